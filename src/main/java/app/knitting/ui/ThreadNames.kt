package app.knitting.ui

/** The label of each palette colour: its number, 1 to 128. */
object ThreadNames {
    @JvmField
    val NAMES: Array<String> = Array(128) { (it + 1).toString() }
}
