/*
 * Slides a footer down by its own height once scrolling in one direction passes that height, and
 * slides it back when scrolling reverses. onScrollDelta sums scroll distance, and footerVisible
 * stops repeated animations; hideFooter and showFooter set that flag, then start a 500 ms
 * decelerating animation.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import coordinator.Behavior;

import app.knitting.ui.FooterAnimListener;

public class FooterBehavior extends Behavior {
   public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
   public int accumulatedDy;
   public boolean footerVisible = true;

   public FooterBehavior(Context context, AttributeSet attrs) {}

   @Override
   public final void onScrollDelta(View child, int dy) {
      // A change of scroll direction restarts the accumulated distance
      if (dy > 0 && this.accumulatedDy < 0 || dy < 0 && this.accumulatedDy > 0) {
         child.animate().cancel();
         this.accumulatedDy = 0;
      }

      this.accumulatedDy += dy;
      // For a 120 px footer, scrolls of 50, 50 and 50 sum to 150 and hide it; a later -10 resets
      // the sum to 0 then makes it -10, which can show it again.
      if (this.accumulatedDy > child.getHeight() && child.getVisibility() == 0) {
         if (this.footerVisible) {
            this.hideFooter(child);
         }
      } else if (this.accumulatedDy < 0 && child.getVisibility() == 4 && !this.footerVisible) {
         this.showFooter(child);
      }

   }

   @Override
   public final boolean acceptsScrollAxes(int axes) {
      // Only scrolls whose axes include bit 2 are accepted.
      return (axes & 2) != 0;
   }

   public final void hideFooter(View child) {
      this.footerVisible = false;
      ViewPropertyAnimator animator = child.animate().translationY((float)child.getHeight()).setInterpolator(INTERPOLATOR).setDuration(500L);
      animator.setListener(new FooterAnimListener(this, child, 0));
      animator.start();
   }

   public final void showFooter(View child) {
      this.footerVisible = true;
      ViewPropertyAnimator animator = child.animate().translationY(0.0F).setInterpolator(INTERPOLATOR).setDuration(500L);
      animator.setListener(new FooterAnimListener(this, child, 1));
      animator.start();
   }
}
