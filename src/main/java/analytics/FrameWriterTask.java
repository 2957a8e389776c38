/*
 * One two-argument function class whose id picks its behavior. Ids 2 and 4 pass a drawable and a
 * frame count to drawFrame, and id 3 orders two grid points. Under id 2, drawFrame only refreshes
 * a preview view. Other ids run the video export path: several worker threads claim frame numbers
 * under a shared lock and draw into pooled bitmaps. They then hand the frames to the recorder's
 * input surface strictly in ascending order and report progress.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import app.anim.VideoExporter;
import app.anim.VideoRecorder;
import app.knitting.ui.StitchDrawable;
import kotlin.jvm.internal.Lambda;

import com.alrotia.crossstitch.activity.PreviewActivity;

import kotlin.jvm.functions.Function2;

import com.alrotia.crossstitch.databinding.ActivityPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import java.util.HashMap;
import java.util.List;

public final class FrameWriterTask extends Lambda implements Function2 {

    /**
     * Picks the branch in both invoke and drawFrame, and so decides the type this$0 is cast to: a
     * PreviewActivity for id 2, a StitchDrawable for id 3, a VideoExporter for the export path.
     */
    public final int $$id;

    public final Object this$0;

    public FrameWriterTask(Object object, int id) {
        // Arity 2 matches Function2, so the instance can be passed wherever a two-argument
        // callback is expected.
        super(2);
        this.$$id = id;
        this.this$0 = object;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        int result;
        switch ($$id) {
            // Cases 0 and 1 (the picture list's item and the letter guide) wait for their classes.
            case 2:
                StitchDrawable frameDrawable = (StitchDrawable) obj;
                int currentFrameCnt = ((Number) obj2).intValue();
                drawFrame(frameDrawable, currentFrameCnt);
                return Unit.INSTANCE;
            // Compares two cells by the palette index of their color, then by row, then by column.
            // A cell's color is cellColors[y * gridWidth + x]; with gridWidth 10, the point (3, 2)
            // reads cellColors[23].
            case 3:
                Point lhs = (Point) obj;
                Point rhs = (Point) obj2;
                StitchDrawable stitchDrawable = (StitchDrawable) this.this$0;
                HashMap lhsIndices = stitchDrawable.colorIndices;
                int[] lhsColors = stitchDrawable.cellColors;
                Intrinsics.checkNotNull(lhsColors);
                int width = stitchDrawable.gridWidth;
                // cells without a known color sort as index 0
                Integer lhsIndex = (Integer) lhsIndices.get(lhsColors[lhs.y * width + lhs.x]);
                int colorIndexLHS = lhsIndex != null ? lhsIndex : 0;
                HashMap rhsIndices = stitchDrawable.colorIndices;
                int[] rhsColors = stitchDrawable.cellColors;
                Intrinsics.checkNotNull(rhsColors);
                Integer rhsIndex = (Integer) rhsIndices.get(rhsColors[width * rhs.y + rhs.x]);
                int colorIndexRHS = rhsIndex != null ? rhsIndex : 0;
                // When colors tie, cells fall back to row-major order, so each color's cells sort
                // top to bottom and then left to right.
                if (colorIndexLHS == colorIndexRHS) {
                    int lhsY = lhs.y;
                    int rhsY = rhs.y;
                    result = lhsY == rhsY ? Intrinsics.compare(lhs.x, rhs.x) : Intrinsics.compare(lhsY, rhsY);
                } else {
                    result = Intrinsics.compare(colorIndexLHS, colorIndexRHS);
                }
                return Integer.valueOf(result);
            case 4:
                StitchDrawable frameDrawable2 = (StitchDrawable) obj;
                int currentFrameCnt2 = ((Number) obj2).intValue();
                drawFrame(frameDrawable2, currentFrameCnt2);
                return Unit.INSTANCE;
            // The default case (a kotlinx flow's context check, copied here) waits for its classes.
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * Every throwable is funneled into the catch below, so the checked InterruptedException from
     * Thread.sleep needs no throws clause.
     */
    public final void drawFrame(StitchDrawable frameDrawable, int currentFrameCnt) {
        try {
            switch ($$id) {
                case 2: {
                    // The preview branch checks only that the drawable is non-null; it uses
                    // neither the drawable nor the count beyond that and just invalidates the
                    // preview view.
                    Intrinsics.checkNotNullParameter(frameDrawable, "<anonymous parameter 0>");
                    ActivityPreviewBinding binding = ((PreviewActivity) this.this$0).binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.videoPreview.invalidate();
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(frameDrawable, "frameCreator");
                    VideoExporter vExporter = (VideoExporter) this.this$0;
                    // only the worker that claims the next frame index renders this frame
                    boolean skip;
                    // The check and the increment share one lock, so no two threads can claim the
                    // same index. With frameIndex 5, a count of 5 claims it and moves frameIndex
                    // to 6. A later count of 4 is skipped because that frame is already taken.
                    synchronized (vExporter.lock) {
                        int frameIndex = vExporter.frameIndex;
                        skip = true;
                        if (currentFrameCnt >= frameIndex) {
                            vExporter.frameIndex = frameIndex + 1;
                            skip = false;
                        }
                    }
                    if (!skip) {
                        Log.d("Knitting", Thread.currentThread().getName() + "==========currentFrameCnt=====" + currentFrameCnt + "=====" + vExporter.frameIndex);
                        // take() blocks until the pool has a free Canvas and Bitmap pair. The
                        // pair's canvas is first filled with -1, opaque white, so no pixels from
                        // the previous frame remain.
                        Pair buffer = (Pair) vExporter.bitmapPool.take();
                        ((Canvas) buffer.getFirst()).drawColor(-1);
                        frameDrawable.draw((Canvas) buffer.getFirst());

                        // frames must reach the encoder in order, so wait for the previous one
                        while (true) {
                            // The wait polls every 10 ms until currentFrameCnt - 1 appears in
                            // pendingFrames. Rendering can therefore run in parallel, but posting
                            // to the surface happens one frame at a time in order.
                            List list = vExporter.pendingFrames;
                            int previousFrame = currentFrameCnt - 1;
                            if (list.contains(previousFrame)) {
                                break;
                            }
                            Log.d("Knitting", "======finishList not contain====" + previousFrame);
                            Thread.sleep(10L);
                        }

                        VideoRecorder videoRecorder = vExporter.recorder;
                        if (videoRecorder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recorder");
                            throw null;
                        }

                        Bitmap currentFrame = (Bitmap) buffer.getSecond();
                        Intrinsics.checkNotNullParameter(currentFrame, "currentFrame");
                        System.currentTimeMillis();
                        Surface inputSurface = videoRecorder.inputSurface;
                        if (inputSurface == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputSurface");
                            throw null;
                        }
                        // Locks the whole surface; the finally block unlocks and posts the canvas
                        // even if drawing throws, so the surface is never left locked.
                        Canvas canvas = inputSurface.lockCanvas(null);
                        try {
                            long timestamp = System.currentTimeMillis();
                            canvas.drawColor(-1);
                            // A null source rectangle takes the whole bitmap, which is scaled to
                            // fill the recorder's full width by height.
                            canvas.drawBitmap(currentFrame, null,
                                    new Rect(0, 0, videoRecorder.width, videoRecorder.height),
                                    null);
                            Log.d("Knitting", Thread.currentThread().getName() + "==========nextFrame draw==========" + (System.currentTimeMillis() - timestamp));
                        } finally {
                            Surface postSurface = videoRecorder.inputSurface;
                            if (postSurface == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("inputSurface");
                                throw null;
                            }
                            postSurface.unlockCanvasAndPost(canvas);
                        }

                        // Returning the pair lets another worker reuse it. Adding this frame's
                        // number to pendingFrames releases whichever worker is waiting on the next
                        // frame.
                        vExporter.bitmapPool.put(buffer);
                        vExporter.pendingFrames.add(Integer.valueOf(currentFrameCnt));
                        // Progress is frameIndex divided by frameRate * zoomLevel. For example,
                        // frameIndex 30 with frameRate 30 and zoomLevel 2 reports 0.5. Once
                        // frameIndex reaches the total, no further progress is reported.
                        float progress = vExporter.frameIndex;
                        float total = vExporter.frameRate * vExporter.zoomLevel;
                        if (progress < total) {
                            vExporter.screen.invoke(progress / total);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
