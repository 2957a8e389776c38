/*
 * Fetches the work with id pageId through the knitting repository's DAO and returns it as is, null
 * included.
 */
package app.sharing

import com.alrotia.crossstitch.activity.PreviewViewModel
import com.alrotia.crossstitch.model.Work

class LoadPreviewPageJob(private val viewModel: PreviewViewModel, private val pageId: Int) : suspend () -> Work? {
    override suspend operator fun invoke() : Work? {
        return viewModel.knittingRepository.dao.findWork(pageId)
    }
}
