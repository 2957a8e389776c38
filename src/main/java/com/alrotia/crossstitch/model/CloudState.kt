package com.alrotia.crossstitch.model

/**
 * Progress of one mode: one row of the `CloudState` table, keyed by mode.
 */
data class CloudState(
    var mode: Int = 0,
    var done: Int = 0,
    var total: Int = 0,
)
