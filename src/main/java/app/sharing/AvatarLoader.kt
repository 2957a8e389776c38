/*
 * Saves the chosen avatar name to preferences, copies the activity's saved name onto the player,
 * and then fetches the avatar image as a 64-pixel, circle-cropped bitmap for the player.
 */
package app.sharing

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.audio.AdManager
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.PreviewActivity
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation

class AvatarLoader(
    private val activity: PreviewActivity,
    private val avatarName: String,
    private val avatarUrl: String
) {
    suspend operator fun invoke() {
        // commit writes synchronously, so the avatar choice is stored before the image request
        // starts.
        activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).edit()
            .putString("AVATAR_ON_VIDEO", avatarName)
            .commit()
        val player = activity.player!!
        player.userName = activity.savedName
        val targetSize = 64
        val request = ImageRequest.Builder(AdManager.getAppContext()).apply {
            data(avatarUrl)
            size(
                targetSize,
                targetSize
            )
            placeholder(R.drawable.avatar)
            error(R.drawable.avatar)
            fallback(null as android.graphics.drawable.Drawable?)
            transformations(arrayOf(CircleCropTransformation()).toList())
            // Hardware bitmaps are disabled so the result is a normal bitmap that the player can
            // draw from or read.
            allowHardware(false)
        }.build()
        val result = AdManager.getAppContext().imageLoader.execute(request)
        // On an error result the player's avatar bitmap is left unchanged.
        if (result is SuccessResult) {
            val bitmap = (result.drawable as BitmapDrawable).bitmap
            activity.player!!.avatarBitmap = bitmap
        }
    }
}
