package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel

/**
 * Passes its start and end indices unchanged to gameState.spendBeans in one suspend call.
 */
class SecondColorRangeJob(private val viewModel: KnittingViewModel, private val startIdx: Int, private val endIdx: Int) {
    suspend operator fun invoke() {
        viewModel.gameState.spendBeans(startIdx, endIdx)
    }
}
