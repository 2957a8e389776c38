package app.knitting.ui

/** The label of each palette colour: its number, 1 to 128. */
object ThreadNames {
    @JvmField
    val NAMES: Array<String> = (1..128).map { it.toString() }.toTypedArray()
}
