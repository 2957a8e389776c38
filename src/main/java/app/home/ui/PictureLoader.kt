/*
 * Counts saved pictures for a picture's absolute source path, then opens it on the main thread
 * through OpenPictureCoroutine.
 */
package app.home.ui

import android.view.View
import com.alrotia.crossstitch.model.Picture
import com.alrotia.crossstitch.ui.home.HomeFragment
import com.alrotia.crossstitch.ui.home.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadPicture(fragment: HomeFragment, picture: Picture, view: View): Unit {
    val count = Ref.IntRef()
    // The count runs on the caller's dispatcher before the switch to Main, and is passed to the
    // coroutine inside an IntRef.
    count.element = (fragment.viewModel.value as HomeViewModel).countPictures(picture.getAbsoluteSrcPath())
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, OpenPictureCoroutine(count, picture, fragment, view, null) as suspend CoroutineScope.() -> Unit)
}
