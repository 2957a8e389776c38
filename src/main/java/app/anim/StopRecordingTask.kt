package app.anim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Runs the animation sequence on two resized copies of the frame source at the same time,
 * then ends the recording and recycles both copies.
 */
class StopRecordingTask(private val exporter: VideoExporter) {
    /**
     * Two copies are taken so the same sequence can run on each at the same time without sharing
     * drawable state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val frameStitch = exporter.frameSource.resized(exporter.width, exporter.height, exporter.frameWriter)
        val sourceStitch = exporter.frameSource.resized(exporter.width, exporter.height, exporter.frameWriter)

        val play = scope.async(exporter.dispatcher) {
            exporter.runAnimationSequence(frameStitch)
        }
        withContext(exporter.dispatcher) {
            exporter.runAnimationSequence(sourceStitch)
        }
        // Both sequences must finish before the encoder is told that input has ended.
        play.await()

        var stopError: Exception? = null
        try {
            val onStopped = { exporter.screen?.invoke(1f) }
            exporter.recorder.videoEncoder.signalEndOfInputStream()
            exporter.recorder.close()
            onStopped()
        } catch (e: Exception) {
            stopError = e
        }
        // Recycling sits outside the try, so both copies are recycled even if stopping the
        // recorder throws.
        frameStitch.recycleBitmaps()
        sourceStitch.recycleBitmaps()
        stopError?.let { throw it }
    }
}
