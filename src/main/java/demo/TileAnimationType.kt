package demo

/** When a demo tile's callback runs: ON_END, once its animation has finished. */
enum class TileAnimationType {
    ON_END
}
