package app.knitting.ui

/** How a zoom of the stitch canvas was asked for: reset to the whole pattern, centre, zoom-in step, toggle. */
enum class ZoomMode { RESET, CENTER, FIT, TOGGLE }
