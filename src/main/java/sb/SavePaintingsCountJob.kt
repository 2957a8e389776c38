package sb

import com.alrotia.crossstitch.ui.game.KnittingViewModel

class SavePaintingsCountJob(private val viewModel: KnittingViewModel) {
    suspend operator fun invoke() {
        // Without a work key nothing is saved. An id of -1 counts as missing.
        val workKey = viewModel.workKey ?: return
        val workId = viewModel.workId
        // Without a valid id the work is looked up by its key.
        val existing = if (workId == null || workId == -1) viewModel.repository.findWorkByPicPath(workKey)
            else viewModel.repository.dao.findWork(workId)
        // If no work is found, nothing is written.
        existing?.let {
            // A null count is stored as 0.
            it.paintings = viewModel.paintingCount.value ?: 0
            it.modifyTime = System.currentTimeMillis()
            viewModel.repository.saveWork(it, it,  false)
        }
    }
}
