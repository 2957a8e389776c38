/*
 * An image view that, while selected and enabled, draws a rounded outline behind its image; the
 * outline's rectangle, corner radius and stroke are fixed from dimension resources at
 * construction.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrotia.crossstitch.R;

public class CutImageView extends AppCompatImageView {
   public final float cornerRadius;
   public final Paint strokePaint;
   public final RectF cutRect;

   public CutImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // Selection outline is drawn beneath the image
      if (this.isSelected() && this.isEnabled()) {
         // The rectangle is fixed, so the outline does not follow the view's own size.
         RectF rect = this.cutRect;
         float radius = this.cornerRadius;
         canvas.drawRoundRect(rect, radius, radius, this.strokePaint);
      }

      super.onDraw(canvas);
   }

   public CutImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, 0);
      this.cornerRadius = (float)this.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
      this.strokePaint = new Paint();
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
      this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
      this.strokePaint.setStrokeWidth((float)this.getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
      this.strokePaint.setColor(-593330);
      int inset = this.getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
      int size = this.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
      // Both edges are inset: if dimen_6dp were 18 px and dimen_40dp 120 px, the outline would
      // span 18 to 102 on each axis, with the stroke centred on that edge.
      this.cutRect = new RectF((float)inset, (float)inset, (float)(size - inset), (float)(size - inset));
   }
}
