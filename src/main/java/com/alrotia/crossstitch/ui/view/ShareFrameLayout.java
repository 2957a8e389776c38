/*
 * Rounds the corners of the child with id img by drawing four white masks over it, each with a
 * cleared quarter circle. The masks are built once in the constructor at cornerSize and are placed
 * inset by cornerSize from each edge after img is drawn.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alrotia.crossstitch.R;

public class ShareFrameLayout extends FrameLayout {
    public Bitmap cornerBottomLeft;
    public Bitmap cornerBottomRight;
    public int cornerSize;
    public Bitmap cornerTopLeft;
    public Bitmap cornerTopRight;

    public ShareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Bitmap.createBitmap below throws IllegalArgumentException if this resolves to 0.
        this.cornerSize = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        Paint corner = new Paint();
        corner.setAntiAlias(true);
        corner.setStrokeCap(Paint.Cap.ROUND);
        corner.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes each circle erase to transparent instead of painting.
        corner.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.cornerTopLeft = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerTopRight = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerBottomLeft = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerBottomRight = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        // White masks with a cleared quarter circle, drawn over the image corners to round them
        Canvas cornerTopLeftCanvas = new Canvas(this.cornerTopLeft);
        cornerTopLeftCanvas.drawColor(Color.WHITE);
        float topLeftRadius = this.cornerSize;
        // The circle is centred on the mask's bottom-right point with radius cornerSize, so it
        // clears all but the outer top-left corner: with cornerSize 4, pixel (0,0) stays white and
        // (3,3) is cleared.
        cornerTopLeftCanvas.drawCircle(topLeftRadius, topLeftRadius, topLeftRadius, corner);
        Canvas cornerTopRightCanvas = new Canvas(this.cornerTopRight);
        cornerTopRightCanvas.drawColor(Color.WHITE);
        float topRightRadius = this.cornerSize;
        // The other masks centre the circle on the matching inner point, leaving white in the
        // top-right, bottom-left and bottom-right corners respectively.
        cornerTopRightCanvas.drawCircle(0.0f, topRightRadius, topRightRadius, corner);
        Canvas cornerBottomLeftCanvas = new Canvas(this.cornerBottomLeft);
        cornerBottomLeftCanvas.drawColor(Color.WHITE);
        float bottomLeftRadius = this.cornerSize;
        cornerBottomLeftCanvas.drawCircle(bottomLeftRadius, 0.0f, bottomLeftRadius, corner);
        Canvas cornerBottomRightCanvas = new Canvas(this.cornerBottomRight);
        cornerBottomRightCanvas.drawColor(Color.WHITE);
        cornerBottomRightCanvas.drawCircle(0.0f, 0.0f, this.cornerSize, corner);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so that the masks land on top of it.
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        if (child.getId() == R.id.img) {
            try {
                // With width 300 and cornerSize 4, the right masks span x 292 to 296, cornerSize
                // in from the edge; exceptions while drawing are swallowed.
                canvas.drawBitmap(this.cornerTopLeft, this.cornerSize, this.cornerSize, null);
                canvas.drawBitmap(this.cornerTopRight, getWidth() - (this.cornerSize * 2), this.cornerSize, null);
                canvas.drawBitmap(this.cornerBottomLeft, this.cornerSize, getHeight() - (this.cornerSize * 2), null);
                canvas.drawBitmap(this.cornerBottomRight, getWidth() - (this.cornerSize * 2), getHeight() - (this.cornerSize * 2), null);
            } catch (Throwable th) {
            }
        }
        return drawChild;
    }
}
