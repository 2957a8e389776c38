package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel

/**
 * Calls gameState.addBeans with the fixed arguments 60 and 9 only.
 */
class ProgressPoll60Job(private val viewModel: KnittingViewModel) {
    suspend operator fun invoke() {
        viewModel.gameState.addBeans(60, 9)
    }
}
