/*
 * Finds the avatar URI and name for the preview video. Values saved in the "cross_stitch"
 * preferences are preferred, and the signed-in Firebase user's photo and display name are the
 * fallback. After PreviewProfileLoader finishes on the main dispatcher, the name goes to the
 * player and the avatar is loaded through Coil as a 64x64 circle-cropped bitmap.
 */
package app.sharing

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.audio.AdManager
import com.google.firebase.auth.FirebaseAuth
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.PreviewActivity
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewAvatarLoader(val activity: PreviewActivity) {
    suspend fun load() {
        activity.outputUri = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getString("AVATAR_ON_VIDEO", null)
        activity.savedName = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getString("NAME_ON_VIDEO", null)
        val user = FirebaseAuth.getInstance().currentUser
        // With no saved value and no signed-in user, outputUri and savedName both stay null.
        if (activity.outputUri == null) {
            activity.outputUri = user?.photoUrl?.toString()
        }
        if (activity.savedName == null) {
            activity.savedName = user?.displayName
        }
        // load waits until PreviewProfileLoader completes before it touches the player.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, PreviewProfileLoader(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // player must already be set, because the !! throws NullPointerException when it is null.
        activity.player!!.userName = activity.savedName
        val app = AdManager.getApp()
        val request = ImageRequest.Builder(app).apply {
            data(activity.outputUri)
            size(64, 64)
            placeholder(R.drawable.avatar)
            error(R.drawable.avatar)
            fallback(null as android.graphics.drawable.Drawable?)
            transformations(listOf(CircleCropTransformation()))
            // Turning off hardware bitmaps keeps the decoded bitmap in software memory, so the
            // player can read it and draw it on a software canvas.
            allowHardware(false)
        }.build()
        // execute suspends until the request finishes, then returns either a success or an error
        // result.
        val result = AdManager.getApp().imageLoader.execute(request)
        // The avatar is set only for a SuccessResult, otherwise the player keeps its current one.
        // A non-bitmap drawable makes the cast throw.
        if (result is SuccessResult) {
            activity.player!!.avatarBitmap = (result.drawable as BitmapDrawable).bitmap
        }
    }
}
