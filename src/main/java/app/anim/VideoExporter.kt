/*
 * Sets up a video export of a stitch animation and runs that animation. The constructor scales the
 * source size to 80%, builds a 20 fps recorder at that size and fills a two-slot queue with canvas
 * and bitmap pairs of the same size. runAnimationSequence moves a StitchDrawable through fixed
 * stages in order, changing display flags between them. StopRecordingTask runs this sequence on
 * two copies at once, using the two-thread dispatcher.
 */
package app.anim

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import app.audio.AdManager
import app.knitting.ui.StitchDrawable
import app.ui2.FragmentLambda
import analytics.FrameWriterTask
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.asCoroutineDispatcher

class VideoExporter(
    resources: Resources,
    val frameSource: StitchDrawable,
    srcWidth: Int, srcHeight: Int,
    audio: Boolean,
    outputFile: File,
    @JvmField val screen: FragmentLambda?,
) {
    @JvmField val zoomLevel = 15f
    @JvmField val frameRate = 20

    @JvmField val lock = Any()
    /**
     * The capacity of two matches the two pairs added in init, and put blocks while the queue is
     * full.
     */
    @JvmField val bitmapPool = LinkedBlockingQueue<Pair<Canvas, Bitmap>>(2)
    @JvmField val pendingFrames: MutableList<Int> = Collections.synchronizedList(ArrayList<Int>())

    /**
     * toInt truncates toward zero: a srcWidth of 1080 gives 864.0, so 864, and 1001 gives 800.8,
     * so 800.
     */
    val width = (srcWidth * 0.8f).toInt()
    val height = (srcHeight * 0.8f).toInt()

    /**
     * Property initializers run in declaration order, so the recorder already sees the scaled
     * width and height.
     */
    @JvmField val recorder= VideoRecorder(frameRate, width, height, audio, outputFile, null)

    @JvmField var frameIndex = 0


    init {
        repeat(2) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            bitmapPool.put(Pair(canvas, bitmap))
        }
        pendingFrames.add(-1)
    }


    /**
     * The two threads let StopRecordingTask's two concurrent sequences each run on their own
     * thread.
     */
    val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    val frameWriter = FrameWriterTask(this, 4)



    suspend fun runAnimationSequence(source: StitchDrawable) {
        source.animateSteps()
        Log.d("Knitting", "end=============tapAnim=================")

        // These flags are set after animateSteps returns, so they affect only the stages that
        // follow.
        source.maskDirty = true
        source.showRemaining = true
        source.animateRecenter()
        source.maskEnabled = true
        source.showBackground = false
        Log.d("Knitting", "end=============postZoomin=================")

        source.showOriginal = true
        source.advanceFrames(300)
        Log.d("Knitting", "end=============postShowCurrentScreen=================")

        source.fillNeighbors()
        Log.d("Knitting", "end=============postClearCurrentScreen=================")

        source.advanceFrames(400)
        Log.d("Knitting", "end=============postShowCurrentScreen=================")

        source.animateFit()
        Log.d("Knitting", "end=============animFitToScreenWithKeyboard=================")

        source.zoomToFit = true
        source.gridHidden = false

        source.advanceFrames(500)
        Log.d("Knitting", "end=============postShowCurrentScreen=================")

        // Loads synchronously on the calling thread, which is a dispatcher thread when
        // StopRecordingTask calls this.
        val anim = LottieCompositionFactory.fromAssetSync(AdManager.getAppContext(), "splash.zip")
        val player = LottieDrawable()
        player.setComposition(anim.value)
        source.player = player
        source.animateIntro()

    }




}
