package app.sharing

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.audio.AdManager
import com.google.firebase.auth.FirebaseAuth
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.PreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewAvatarLoader(val activity: PreviewActivity) {
    suspend fun load() {
        // Stored preferences win. The signed-in user's photo URL and display name fill only
        // missing values. With no user, missing values stay null.
        activity.outputUri = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getString("AVATAR_ON_VIDEO", null)
        activity.savedName = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getString("NAME_ON_VIDEO", null)
        val user = FirebaseAuth.getInstance().currentUser
        if (activity.outputUri == null) {
            activity.outputUri = user?.photoUrl?.toString()
        }
        if (activity.savedName == null) {
            activity.savedName = user?.displayName
        }
        // The profile task finishes on the main thread before the player name is set.
        withContext(Dispatchers.Main) { PreviewProfileTask(activity).run() }
        activity.player!!.userName = activity.savedName
        val app = AdManager.getApp()
        val request = p3.i_2(app).apply {
            c = (activity.outputUri)
            d(64, 64)
            c(R.drawable.avatar)
            H = (R.drawable.avatar)
            I = (null)
            m = a3.f_2.I(listOf(s3.a_2()))
        }.a()
        val result = (f3.a_2.a(AdManager.getApp()) as f3.q_2).c(request)
        // The avatar is set only for a p3.s_2 result, otherwise the player keeps its current one.
        // A non-bitmap drawable makes the cast throw.
        if (result is p3.s_2) {
            activity.player!!.avatarBitmap = (result.a as BitmapDrawable).bitmap
        }
    }
}
