/*
 * Builds the activity's preview player from a saved work. The work is loaded on IO, and its
 * picture comes from a local or URL source or from Firebase Storage. The picture is blurred down
 * to the stitch grid to become the player's source bitmap, and then the grid is rendered in one of
 * two styles. After that, the splash animation is published to shared state, the avatar loads in
 * the background, and the video reveal runs on the main thread.
 */
package app.sharing

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.audio.AdManager
import blur.BlurProcessor
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.PreviewActivity
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.airbnb.lottie.LottieCompositionFactory
import app.knitting.ui.StitchDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.FrameWriterTask

class PreviewLoader(
    private val activity: PreviewActivity,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel.value
        val workId = activity.workId
        // A null work ends the load before any player is created.
        val work = withContext(Dispatchers.IO) { LoadPreviewPageJob(viewModel, workId)() }
            ?: return
        val src = work.picPath
        val bitmap = if ((!work.useFirebaseSrcPath() || KnittingApp.signedInUid == null) &&
            !src.startsWith("gs://", ignoreCase = true)) {
            val request = ImageRequest.Builder(activity).apply {
                data(src)
                bitmapConfig(Bitmap.Config.ARGB_8888)
                allowHardware(false)
            }.build()
            // A drawable that is not a BitmapDrawable ends the load with no player set.
            activity.imageLoader.execute(request).drawable.let { (it as? BitmapDrawable)?.bitmap } ?: return
        } else {
            val reference = Firebase.storage.reference.child(work.firebaseSrcPath())
            val loader = activity.imageLoader
            val request = ImageRequest.Builder(activity).apply {
                data(reference)
                bitmapConfig(Bitmap.Config.ARGB_8888)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
                networkCachePolicy(CachePolicy.ENABLED)
                allowHardware(false)
            }.build()
            loader.execute(request).drawable.let { (it as? BitmapDrawable)?.bitmap } ?: return
        }

        val player = StitchDrawable(
            activity.resources, work.pattern, 720, 720, work.width, work.height,
            20, FrameWriterTask(activity, 2)
        )
        activity.player = player
        val source = bitmap!!
        player.apply {
            try {
                orgBmp = source
                colorCount = work.colorCount
                // The picture is scaled to one pixel per grid cell before it is blurred, so the
                // blur works at grid resolution.
                val blurry = Bitmap.createScaledBitmap(source, gridWidth, gridHeight, true)
                val pixels = BlurProcessor().apply {
                    // This evaluates to 32, since max(32, 8) is 32 and min(32, 256) is 32.
                    radius = Math.min(Math.max(32, 8), 256)
                    preserveAlpha = true
                }.process(blurry)
                val processed = Bitmap.createBitmap(pixels, blurry.width, blurry.height, Bitmap.Config.ARGB_8888)
                sourceBitmap = processed.copy(blurry.config!!, true)
                // Intermediate bitmaps are recycled only when they are not the original, which the
                // player keeps in orgBmp.
                if (blurry != orgBmp) blurry.recycle()
                if (sourceBitmap != processed) {
                    if (processed != orgBmp) processed.recycle()
                }
            } catch (ignored: Exception) {
                // This leaves only the apply block, so the player stays not ready, but the
                // animation and reveal below still run.
                return@apply
            }
            // Mode 1 uses the stitch_2 image and a pattern render, and any other mode uses
            // pattern7 and a grid render.
            val isFrench = mode == 1
            try {
                patternBitmap = resources.getDrawable(
                    if (isFrench) R.drawable.stitch_2 else R.drawable.pattern7, null
                ).let { (it as BitmapDrawable).bitmap }
                initGrid()
                if (isFrench) renderPatternBitmap() else renderGrid()
                ready = true
            } catch (ignored: Exception) {
                // a failed render leaves the player not ready
            }
        }

        val anim = LottieCompositionFactory.fromAssetSync(AdManager.getAppContext(), "splash.zip").value
        activity.sharedState.setValue(anim)
        // The avatar load is launched in the given scope and is not awaited, so the reveal can
        // begin before the avatar arrives.
        scope.launch(Dispatchers.IO) { PreviewAvatarLoader(activity).load() }
        withContext(Dispatchers.Main) { PreviewVideoRevealer(activity).reveal() }
    }
}
