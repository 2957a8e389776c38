/*
 * Calls gameState.addBeans with the fixed arguments 200 and 7 only.
 */
package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel

class ProgressPoll200Job(private val viewModel: KnittingViewModel) {
    suspend operator fun invoke() {
        viewModel.gameState.addBeans(200, 7)
    }
}
