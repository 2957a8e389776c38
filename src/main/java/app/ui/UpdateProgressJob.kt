/*
 * Passes x and y straight to the repository's spendBeans.
 */
package app.ui

import com.alrotia.crossstitch.GameStateViewModel

class UpdateProgressJob(val model: GameStateViewModel, val x: Int, val y: Int) {
    suspend fun run() {
        model.repository.spendBeans(x, y)
    }
}
