/*
 * Passes its start and end indices unchanged to gameState.addBeans in one suspend call.
 */
package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel

class FirstColorRangeJob(private val viewModel: KnittingViewModel, private val startIdx: Int, private val endIdx: Int) {
    suspend operator fun invoke() {
        viewModel.gameState.addBeans(startIdx, endIdx)
    }
}
