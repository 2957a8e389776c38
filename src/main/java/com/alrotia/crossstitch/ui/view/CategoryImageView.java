/*
 * Shows an image fixed to CENTER_CROP and, for bitmap drawables, sets its height from its width by
 * a portrait or landscape ratio that setPortrait switches.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CategoryImageView extends AppCompatImageView {
   public boolean portrait = true;

   public CategoryImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Drawable drawable = this.getDrawable();
      // Other drawables, or none, keep the size super.onMeasure chose.
      if (drawable != null && drawable instanceof BitmapDrawable) {
         int width = View.MeasureSpec.getSize(widthMeasureSpec);
         // Filtering off keeps pixels sharp when scaled. For width 1080, portrait gives 1080 * 9 /
         // 16 = 607 and otherwise 1080 * 678 / 2048 = 357, truncated.
         drawable.setFilterBitmap(false);
         // Height follows 9:16 in portrait, 678:2048 otherwise
         this.setMeasuredDimension(width, width * (this.portrait ? 9 : 678) / (this.portrait ? 16 : 2048));
      }

   }

   public void setPortrait(boolean portrait) {
      this.portrait = portrait;
      // requestLayout makes onMeasure run again so the new ratio takes effect.
      this.requestLayout();
   }

   @Override
   public void setScaleType(ImageView.ScaleType scaleType) {
      // The argument is ignored, so every scale type, including one from XML, becomes CENTER_CROP.
      super.setScaleType(ImageView.ScaleType.CENTER_CROP);
   }

   public CategoryImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, 0);
   }
}
