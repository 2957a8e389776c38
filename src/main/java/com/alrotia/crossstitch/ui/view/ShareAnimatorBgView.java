/*
 * Draws a background image sized to the view and, over it, the pixel bitmap stretched to the full
 * canvas at low alpha. Nothing is drawn until setPixelBitmap supplies a non-null bitmap.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alrotia.crossstitch.R;

public class ShareAnimatorBgView extends View {
    public Bitmap backgroundBitmap;
    public Bitmap pixelBitmap;
    public Paint paint;

    public ShareAnimatorBgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
        Paint paint = new Paint();
        this.paint = paint;
        // 35 of 255, so the pixel bitmap is drawn about 14% opaque.
        paint.setAlpha(35);
    }

    public void setPixelBitmap(Bitmap pixelBitmap) {
        this.pixelBitmap = pixelBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Any exception during drawing is swallowed, which can leave the frame partly drawn.
        try {
            if (this.pixelBitmap != null) {
                Rect dstRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                Rect srcRect = new Rect();
                // A canvas narrower than the background gets it unscaled at the origin, cropped by
                // the canvas edge.
                if (canvas.getWidth() < this.backgroundBitmap.getWidth()) {
                    canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, null);
                } else {
                    // Otherwise the source keeps the canvas aspect ratio: a 1080-wide background
                    // on a 1440x2560 canvas uses a 1080x1920 source, stretched to the full canvas.
                    srcRect.set(0, 0, this.backgroundBitmap.getWidth(), (this.backgroundBitmap.getWidth() * canvas.getHeight()) / canvas.getWidth());
                    canvas.drawBitmap(this.backgroundBitmap, srcRect, dstRect, null);
                }
                srcRect.set(0, 0, this.pixelBitmap.getWidth(), this.pixelBitmap.getHeight());
                canvas.drawBitmap(this.pixelBitmap, srcRect, dstRect, this.paint);
            }
        } catch (Throwable th) {
        }
    }
}
