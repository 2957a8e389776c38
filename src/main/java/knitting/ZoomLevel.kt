package knitting

/** Named zoom levels of the stitch canvas. */
enum class ZoomLevel { MEDIUM }
