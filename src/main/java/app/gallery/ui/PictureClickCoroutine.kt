package app.gallery.ui

import android.view.View
import com.alrotia.crossstitch.model.Picture
import com.alrotia.crossstitch.ui.gallery.PictureListActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A picture tap in the picture list: counts the player's works of the picture, then opens it on
 * the main thread (the list's twin of app.home.ui.loadPicture).
 */
suspend fun pictureClick(activity: PictureListActivity, picture: Picture, view: View) {
    val count = Ref.IntRef()
    count.element = activity.viewModel.countWorks(picture.getAbsoluteSrcPath())
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, OpenPictureCoroutine(count, picture, activity, view, null) as suspend CoroutineScope.() -> Unit)
}
