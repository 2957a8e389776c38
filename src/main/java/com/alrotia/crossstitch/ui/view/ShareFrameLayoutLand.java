/*
 * Draws the same four white corner masks, here over every child once they are drawn, and resizes
 * itself to the aspect ratio of the bitmap shown in the img child. onMeasure lets the superclass
 * measure first. Then, when img holds a BitmapDrawable, it fits that image into the offered space
 * less a cornerSize margin on each side and gives the result to itself and to each child's layout
 * params.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alrotia.crossstitch.R;

public class ShareFrameLayoutLand extends FrameLayout {
    public Bitmap cornerBottomLeft;
    public Bitmap cornerBottomRight;
    public int cornerSize;
    public Bitmap cornerTopLeft;
    public Bitmap cornerTopRight;

    public ShareFrameLayoutLand(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A zero size here makes Bitmap.createBitmap below throw IllegalArgumentException.
        this.cornerSize = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        Paint corner = new Paint();
        corner.setAntiAlias(true);
        corner.setStrokeCap(Paint.Cap.ROUND);
        corner.setStrokeJoin(Paint.Join.ROUND);
        corner.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.cornerTopLeft = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerTopRight = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerBottomLeft = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        this.cornerBottomRight = Bitmap.createBitmap(this.cornerSize, this.cornerSize, Bitmap.Config.ARGB_8888);
        // White masks with a cleared quarter circle, drawn over the corners to round them
        Canvas canvas1 = new Canvas(this.cornerTopLeft);
        canvas1.drawColor(Color.WHITE);
        int topLeftRadius = this.cornerSize;
        // Each circle is centred on the mask point that faces the inside, as in ShareFrameLayout,
        // so white remains only in the outer corner.
        canvas1.drawCircle(topLeftRadius, topLeftRadius, topLeftRadius, corner);
        Canvas canvas2 = new Canvas(this.cornerTopRight);
        canvas2.drawColor(Color.WHITE);
        int topRightRadius = this.cornerSize;
        canvas2.drawCircle(0.0f, topRightRadius, topRightRadius, corner);
        Canvas canvas3 = new Canvas(this.cornerBottomLeft);
        canvas3.drawColor(Color.WHITE);
        int bottomLeftRadius = this.cornerSize;
        canvas3.drawCircle(bottomLeftRadius, 0.0f, bottomLeftRadius, corner);
        Canvas canvas4 = new Canvas(this.cornerBottomRight);
        canvas4.drawColor(Color.WHITE);
        canvas4.drawCircle(0.0f, 0.0f, this.cornerSize, corner);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This must follow super.dispatchDraw; if it were called first, the children would cover
        // the masks.
        onDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The masks are drawn here, and dispatchDraw calls this again after the children, so they
        // end up over img as in ShareFrameLayout.
        super.onDraw(canvas);
        try {
            // The masks sit cornerSize in from each edge; any exception while drawing is
            // swallowed.
            canvas.drawBitmap(this.cornerTopLeft, this.cornerSize, this.cornerSize, null);
            canvas.drawBitmap(this.cornerTopRight, getWidth() - (this.cornerSize * 2), this.cornerSize, null);
            canvas.drawBitmap(this.cornerBottomLeft, this.cornerSize, getHeight() - (this.cornerSize * 2), null);
            canvas.drawBitmap(this.cornerBottomRight, getWidth() - (this.cornerSize * 2), getHeight() - (this.cornerSize * 2), null);
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                                int heightMeasureSpec) {
        // If img is missing or its drawable is not a BitmapDrawable, the superclass's measurement
        // stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ImageView imgView = findViewById(R.id.img);
        if (imgView != null &&
                imgView.getDrawable() != null &&
                (imgView.getDrawable() instanceof BitmapDrawable)) {
            // Fit the image's aspect ratio inside the available space, plus the corner margins
            int paddingWidth = MeasureSpec.getSize(widthMeasureSpec) - (this.cornerSize * 2);
            int paddingHeight = MeasureSpec.getSize(heightMeasureSpec) - (this.cornerSize * 2);
            int newWidth;
            int newHeight;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imgView.getDrawable();
            // Aspect test by cross-multiplying: for a 400x300 image in a 1000x600 spec with
            // cornerSize 4, 300*992 > 400*592, so the height fills and the width is 400*592/300 =
            // 789, plus 8, giving 797x600.
            if ((bitmapDrawable.getIntrinsicHeight() * paddingWidth) > (bitmapDrawable.getIntrinsicWidth() * paddingHeight)) {
                newWidth = (bitmapDrawable.getIntrinsicWidth() * paddingHeight) / bitmapDrawable.getIntrinsicHeight() + (this.cornerSize * 2);
                newHeight = paddingHeight + (this.cornerSize * 2);
            } else {
                // For a 400x100 image in the same spec the width fills: height 100*992/400 = 248,
                // plus 8, giving 1000x256; integer division truncates.
                newHeight = (bitmapDrawable.getIntrinsicHeight() * paddingWidth) / bitmapDrawable.getIntrinsicWidth();
                newWidth = paddingWidth + (this.cornerSize * 2);
                newHeight += this.cornerSize * 2;
            }
            // Replaces the size set by super.onMeasure above.
            setMeasuredDimension(newWidth, newHeight);
            for (int i = 0; i < getChildCount(); i++) {
                // The children were already measured by super.onMeasure, and writing layout param
                // fields does not request a layout, so these sizes take effect on a later measure
                // pass.
                getChildAt(i).getLayoutParams().width = newWidth;
                getChildAt(i).getLayoutParams().height = newHeight;
            }
        }
    }
}
