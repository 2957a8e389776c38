package app.knitting.ui

/** Display mode of the stitch canvas; COMPLETE shows every cell stitched. */
enum class StitchMode { COMPLETE }
