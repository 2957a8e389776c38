package com.alrotia.crossstitch.model

/**
 * One row of the `GameState` key/value table, e.g. ("beans", 1200). A NULL value reads as null.
 */
data class GameState(
    var key: String,
    var value: Int? = null,
)
