package mywork.actions

import android.widget.Toast
import com.alrotia.crossstitch.R
import kotlinx.coroutines.CoroutineScope
import mywork.MyWorksFragment

// The main-thread steps that follow the three saves to the gallery: each tells the player it is done.

fun SaveToGalleryBlock(fragment: MyWorksFragment): suspend CoroutineScope.() -> Unit = { savedToast(fragment) }

fun SaveBitmapBlock(fragment: MyWorksFragment): suspend CoroutineScope.() -> Unit = { savedToast(fragment) }

fun SaveCachedFileBlock(fragment: MyWorksFragment): suspend CoroutineScope.() -> Unit = {
    fragment.pendingSavePath = null
    savedToast(fragment)
}

private fun savedToast(fragment: MyWorksFragment) {
    val context = fragment.context ?: return
    Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show()
}
