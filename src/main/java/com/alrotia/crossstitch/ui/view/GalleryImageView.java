/*
 * An image view that, for bitmap drawables, shrinks one measured dimension so the image fits the
 * available width and height at its own aspect ratio, then stretches it with FIT_XY.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class GalleryImageView extends AppCompatImageView {
   public GalleryImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (this.getDrawable() != null && this.getDrawable() instanceof BitmapDrawable) {
         int w = View.MeasureSpec.getSize(widthMeasureSpec);
         int h = View.MeasureSpec.getSize(heightMeasureSpec);
         BitmapDrawable drawable = (BitmapDrawable)this.getDrawable();
         // Fit inside the available space while keeping the aspect ratio
         if (drawable.getIntrinsicHeight() * w > drawable.getIntrinsicWidth() * h) {
            w = drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight();
         } else {
            h = drawable.getIntrinsicHeight() * w / drawable.getIntrinsicWidth();
         }

         this.setMeasuredDimension(w, h);
      }

   }

   public GalleryImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, 0);
      this.setScaleType(ImageView.ScaleType.FIT_XY);
   }
}
