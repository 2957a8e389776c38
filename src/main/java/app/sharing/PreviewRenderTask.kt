package app.sharing

import android.app.ProgressDialog
import android.content.Context
import app.anim.StopRecordingTask
import app.anim.VideoExporter
import app.ui2.FragmentLambda
import com.alrotia.crossstitch.activity.PreviewActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PreviewRenderTask(
    private val name: String?,
    private val activity: PreviewActivity,
    private val widthSpec: Ref.IntRef,
    private val heightSpec: Ref.IntRef,
    private val dithered: Boolean,
    private val file: File,
    private val dialog: ProgressDialog
) {
    suspend operator fun invoke() {
        // A name is stored only when one is given. Null keeps any earlier NAME_ON_VIDEO.
        if (name != null) {
            activity.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE).edit()
                .putString("NAME_ON_VIDEO", name).commit()
        }

        // The width and height are read from the refs once, here. Later changes to them do not
        // reach this renderer.
        val exporter = VideoExporter(
            activity.resources,
            activity.player!!,
            widthSpec.element,
            heightSpec.element,
            dithered,
            file,
            FragmentLambda(4, activity, dialog, file)
        )
        // The render runs on IO and is awaited before invoke returns. When it fails, the progress
        // dialog is closed, so the screen can be used again. Either way the exporter's two threads
        // end with it.
        try {
            withContext(Dispatchers.IO) { StopRecordingTask(exporter)(this) }
        } catch (e: Exception) {
            dialog.dismiss()
        } finally {
            exporter.dispatcher.close()
        }
    }
}
