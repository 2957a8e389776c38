/*
 * Enlarges the pixel bitmap by a whole-number factor into a cached copy during measurement, then
 * draws that copy into the measured area. setPixelBitmap must come before measuring, because
 * onMeasure builds scaledBitmap and both rects, and onDraw draws nothing until that has happened.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ShareAnimatorView extends View {
    public Bitmap pixelBitmap;
    public Bitmap scaledBitmap;
    public Rect dstRect;
    public Rect srcRect;
    public List<Integer> orderList;
    public int scaledHeight;
    public int scaledWidth;
    public int scale;

    public ShareAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setPixelBitmap(Bitmap pixelBitmap) {
        this.pixelBitmap = pixelBitmap;
        // Passing null throws NullPointerException here.
        pixelBitmap.getHeight();
        pixelBitmap.getWidth();
    }

    public void setOrderList(List<Integer> orderList) {
        this.orderList = orderList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Skips drawing until onMeasure has built scaledBitmap; any exception while drawing is
        // swallowed.
        if (this.scaledBitmap != null) {
            try {
                canvas.drawBitmap(this.scaledBitmap,
                    this.srcRect,
                    this.dstRect,
                    null);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                                int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSize > 0 &&
                heightSize > 0 &&
                this.pixelBitmap != null) {
            // Smallest whole-number scale that covers the measured area
            int coverScale = Math.max((widthSize / this.pixelBitmap.getWidth()) + 1, (heightSize / this.pixelBitmap.getHeight()) + 1);
            // With a 50x80 bitmap in a 1080x1920 area: max(21+1, 24+1) = 25, giving a 1250x2000
            // copy; an exact fit such as 1000/50 still adds one, giving 21.
            this.scale = coverScale;
            this.scaledWidth = this.pixelBitmap.getWidth() * coverScale;
            this.scaledHeight = this.pixelBitmap.getHeight() * this.scale;
            Bitmap bitmap = this.scaledBitmap;
            // The scaled copy is rebuilt only when its size changes; a new pixel bitmap of the
            // same size is not redrawn into it.
            if (bitmap == null || bitmap.getWidth() != this.scaledWidth || this.scaledBitmap.getHeight() != this.scaledHeight) {
                Bitmap newBitmap = Bitmap.createBitmap(this.scaledWidth, this.scaledHeight, Bitmap.Config.ARGB_8888);
                this.scaledBitmap = newBitmap;
                new Canvas(newBitmap).drawBitmap(this.pixelBitmap, null, new Rect(0, 0, this.scaledWidth, this.scaledHeight), null);
                this.srcRect = new Rect(0, 0, this.scaledWidth, this.scaledHeight);
            }
            // srcRect covers the whole scaled copy, so onDraw fits it into this rect, for example
            // 1250x2000 into 1080x1920.
            this.dstRect = new Rect(0, 0, widthSize, heightSize);
        }
    }
}
