/*
 * Marks every level's card as collected, touches the work, then adds beans for colorIdx before
 * publishing colorIdx to luckyPoints.
 */
package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitColorsJob(private val viewModel: KnittingViewModel, private val colorIdx: Int) {
    suspend operator fun invoke() {
        // Sets the lowest size+1 bits, e.g. three level sizes give (1 shl 4) - 1 = 15, binary
        // 1111.
        viewModel.collectedCards = (1 shl (viewModel.getLevelSizes().size + 1)) - 1
        viewModel.touchWork()
        viewModel.gameState.addBeans(colorIdx, 17)
        // Continue on the main thread once the state is stored.
        withContext(Dispatchers.Main) {
            viewModel.luckyPoints.value = colorIdx
        }
    }
}
