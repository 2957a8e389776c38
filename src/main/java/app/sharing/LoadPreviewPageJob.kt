package app.sharing

import com.alrotia.crossstitch.activity.PreviewViewModel

/**
 * The result is nullable, so callers must handle a missing page.
 */
class LoadPreviewPageJob(private val viewModel: PreviewViewModel, private val pageId: Int) : suspend () -> WorkPage? {
    override suspend operator fun invoke() : WorkPage? {
        return viewModel.knittingRepository.dao.findWork(pageId)
    }
}
