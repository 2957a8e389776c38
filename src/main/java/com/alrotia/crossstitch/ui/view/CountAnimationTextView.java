/*
 * Shows each value of a one-second ValueAnimator as its text, with a flag that is true while the
 * animator runs. The animator is cancelled when the view leaves the window.
 */
package com.alrotia.crossstitch.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CountAnimationTextView extends AppCompatTextView {
   public static final int $stable;
   public boolean animating;
   public final ValueAnimator animator = new ValueAnimator();

   static {
      $stable = 0;
   }

   public CountAnimationTextView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // The text is the value's toString, so an Int animator shows "42".
      this.animator.addUpdateListener(animation -> setText(animation.getAnimatedValue().toString()));
      // animating is true from the start to the end (or cancel) of a count.
      this.animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            animating = true;
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            animating = false;
         }
      });
      // Each count lasts 1000 ms unless its duration is changed later.
      this.animator.setDuration(1000L);
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ValueAnimator animator = this.animator;
      if (animator != null) {
         // Cancelling stops further setText calls on a detached view; onAnimationEnd then runs as
         // well, so animating returns to false.
         animator.cancel();
      }

   }
}
