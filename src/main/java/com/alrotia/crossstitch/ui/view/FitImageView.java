/*
 * An image view that, for bitmap drawables, sets its height from the measured width so the bitmap
 * keeps its aspect ratio, then stretches the image with FIT_XY to fill that box.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class FitImageView extends AppCompatImageView {
   public FitImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Drawable drawable = this.getDrawable();
      if (drawable != null && drawable instanceof BitmapDrawable) {
         int width = View.MeasureSpec.getSize(widthMeasureSpec);
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         // A 400 x 300 bitmap at width 1080 gets height 1080 * 300 / 400 = 810, so FIT_XY
         // stretches it without distortion.
         drawable.setFilterBitmap(false);
         // Keep the bitmap's aspect ratio at the measured width
         this.setMeasuredDimension(width, width * bitmap.getHeight() / bitmap.getWidth());
      }

   }

   public FitImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, 0);
      this.setScaleType(ImageView.ScaleType.FIT_XY);
   }
}
