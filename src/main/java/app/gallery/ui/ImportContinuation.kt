/*
 * Counts the stored pictures for item.src through the view model on the calling dispatcher and
 * logs the count. It then passes the count, the item and the view to showImportDialog on the main
 * dispatcher.
 */
package app.gallery.ui

import android.util.Log
import android.view.View
import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Counts the pictures for the item, then continues on the main thread.
suspend fun UserPicturesFragment.importItem(item: UserPicture, view: View) {
    val current = Ref.IntRef()
    current.element = viewModel.countPictures(item.src)
    Log.d(
        "Knitting",
        "ImportDialog==================" + current.element
    )
    withContext(Dispatchers.Main) {
        showImportDialog(current.element, item, view)
    }
}
