package app.sharing

import android.graphics.drawable.BitmapDrawable
import app.audio.AdManager
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.PreviewActivity

class AvatarLoader(
    private val activity: PreviewActivity,
    private val avatarName: String,
    private val avatarUrl: String
) {
    suspend operator fun invoke() {
        // commit writes synchronously, so the chosen avatar is stored before loading starts.
        activity.getSharedPreferences("cross_stitch", 0).edit()
            .putString("AVATAR_ON_VIDEO", avatarName)
            .commit()
        // Throws if the preview player has not been created yet.
        val player = activity.player!!
        player.userName = activity.savedName
        // The avatar is requested at 64 by 64 pixels.
        val targetSize = 64
        val request = p3.i_2(AdManager.context()).apply {
            this.c = avatarUrl
            d(
                targetSize,
                targetSize
            )
            c(R.drawable.avatar)
            this.H = R.drawable.avatar
            this.I = null
            this.m = a3.f_2.I(arrayOf(s3.a_2()).toList())
        }.a()
        val result = (f3.a_2.a(AdManager.context()) as f3.q_2).c(request)
        // Only this result type sets avatarBitmap. Any other result leaves the current avatar in
        // place.
        if (result is p3.s_2) {
            val bitmap = (result.a as BitmapDrawable).bitmap
            activity.player!!.avatarBitmap = bitmap
        }
    }
}
