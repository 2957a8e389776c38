/*
 * Loads a saved or new piece of work into KnittingActivity. It applies three preference flags on
 * the main thread and looks up the Work record. It then fetches the source image with Coil, either
 * from Firebase Storage or from the key itself, and marks the canvas read-only if the work is
 * finished. With a stored Work it restores its arrays and fields and builds the pattern directly;
 * with none it hands the bitmap to the level dialog. Any exception ends in LoadImageFailHandler.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.material.util.MaterialUtils
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.model.Work
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.ProgressDialog

internal class WorkLoadTask(
    private val activity: KnittingActivity,
    private val holder: Ref.ObjectRef<ProgressDialog>
) {
    suspend fun run() {
        try {
            // fill_effect is read through MaterialUtils with default false. sound_effect defaults
            // to true and hide_blue_btn to false, and hide_blue_btn lands in paused.
            val fillEffect = MaterialUtils.getPrefBoolean(activity, "fill_effect", false)
            val soundEffect = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getBoolean("sound_effect", true)
            val hideBlueButton = activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).getBoolean("hide_blue_btn", false)

            withContext(Dispatchers.Main) {
                activity.filling = fillEffect
                activity.soundEnabled = soundEffect
                activity.paused = hideBlueButton
            }

            val model = activity.viewModel
            var work: Work? = null
            // While isLoading is true no lookup happens, so work stays null and the level dialog
            // path is taken.
            if (!model.isLoading) {
                val localWid = model.workId
                // A null or -1 workId means there is no stored id, so the record is found by
                // workKey instead. A null workKey throws here and ends in the failure handler.
                work = if (localWid != null && localWid != -1) {
                    model.repository.dao.findWork(localWid)
                } else {
                    model.repository.findWorkByPicPath(model.workKey!!)
                }
            }

            val workKey = model.workKey!!
            val bitmap: Bitmap
            val loader: ImageLoader
            val request: ImageRequest
            val firebaseScheme = "gs://"

            if ((work != null && work.useFirebaseSrcPath() && KnittingApp.signedInUid != null)
                || workKey.startsWith(firebaseScheme, ignoreCase = true)
            ) {
                val storageRef = Firebase.storage.reference.child(work?.firebaseSrcPath() ?: workKey.substring(firebaseScheme.length))
                loader = Coil.imageLoader(activity)
                // Hardware bitmaps are disallowed so the pixels stay readable in software. If the
                // result drawable is not a BitmapDrawable, the cast throws into the catch below.
                request = ImageRequest.Builder(activity)
                    .data(storageRef)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .allowHardware(false)
                    .build()
                val result = loader.execute(request)
                bitmap = (result.drawable as BitmapDrawable).bitmap
            } else {
                loader = Coil.imageLoader(activity)
                request = ImageRequest.Builder(activity)
                    .data(workKey)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .allowHardware(false)
                    .build()
                val result = loader.execute(request)
                bitmap = (result.drawable as BitmapDrawable).bitmap
            }

            model.isWorkFinished = work?.finished == true
            activity.binding.knittingView.setReadonly(model.isWorkFinished)

            var editFlags: BooleanArray? = null
            var errorData: ByteArray? = null

            work?.let {
                // After a turn the canvas takes back the stitches, mistakes and stitch type it had.
                editFlags = model.keptEdits ?: it.booleanArrayData
                errorData = model.keptErrors ?: it.byteArrayErrorData
                model.workId = it.wid!!
                model.createdTime = it.createTime
                model.collectedCards = it.collectCards
                if (!model.isWorkFinished) {
                    model.paintingCount.postValue(it.paintings)
                }
                if (model.keptEdits == null) model.colorCount = if (it.pattern == 1) 1 else 0
                model.keptEdits = null
                model.keptErrors = null
                model.initLuckyPoints = it.initLuckyPoints
                model.drawLuckyPoints = it.drawLuckyPoints
                // Removing first leaves at most one pending message 1 from this sequence.
                activity.handler.removeMessages(1)
                activity.handler.sendEmptyMessage(1)
            }

            if (work == null) {
                // Both arrays are still null here, since only a stored Work sets them.
                val editFlagsCopy = editFlags
                val errorDataCopy = errorData
                val flags = Ref.ObjectRef<BooleanArray?>().also { it.element = editFlagsCopy }
                val errors = Ref.ObjectRef<ByteArray?>().also { it.element = errorDataCopy }
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, GameLevelDialogLauncher(holder, activity, bitmap, flags, errors, null) as suspend CoroutineScope.() -> Unit)
            } else {
                val width = work.width
                val height = work.height
                // Rounds the colour count up to 32, 64 or 128: 20 gives 32, 50 gives 64 and 100
                // gives 128.
                val colorCount = when {
                    work.colorCount <= 32 -> 32
                    work.colorCount <= 64 -> 64
                    else -> 128
                }
                activity.buildPattern(bitmap, width, height, colorCount, work.pattern, editFlags, errorData, work)
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, DialogDismisser(activity, null, holder) as suspend CoroutineScope.() -> Unit)
            }
        } catch (e: Exception) {
            // Any exception raised in the steps above is handled here, on the main thread.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, LoadImageFailHandler(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
