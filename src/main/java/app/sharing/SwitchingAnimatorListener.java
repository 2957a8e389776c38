/*
 * Animator listener whose type selects what happens at start and end, with target and extra
 * holding the objects acted on; the two constructors take the same three values in different
 * orders. Type 0 reveals the invite layout when the animation starts. Type 1 posts a delayed task
 * 300 ms after it ends. Type 2 drops a TileDrawable's background bitmap, then runs the callback in
 * extra. Any other type starts target as a 700 ms ValueAnimator and marks the AnimationState in
 * extra as started.
 */
package app.sharing;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;

import bindings.ActivityInviteBinding;
import com.alrotia.crossstitch.activity.InviteActivity;
import app.knitting.ui.TileDrawable;
import effects.AnimationState;
import tasks.DelayedTask;

import java.io.Serializable;

public final class SwitchingAnimatorListener implements Animator.AnimatorListener {
	public final int type;
	public final Object target;
	public final Object extra;

	public SwitchingAnimatorListener(int i, Object target, Serializable obj) {
		this.type = i;
		this.target = target;
		this.extra = obj;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		int i = this.type;
		final Object targetObject = this.target;
		switch (i) {
			case 0:
				return;
			case 1:
				// new Handler() binds to the Looper of the thread delivering this callback, and
				// the task is posted back to that thread.
				new Handler().postDelayed(new DelayedTask(this, 24), 300L);
				return;
			case 2:
				final TileDrawable drawingBuffer = (TileDrawable) targetObject;
				final Object obj = this.extra;
				// The bitmap is cleared before the callback runs, so the callback already finds it
				// gone.
				drawingBuffer.bgBitmap = null;
				((je.a_2) obj).invoke();
				return;
			default:
				ValueAnimator valueAnimator = (ValueAnimator) targetObject;
				valueAnimator.setDuration(700L);
				valueAnimator.start();
				((AnimationState) this.extra).started = true;
				return;
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		switch (this.type) {
			case 0:
				InviteActivity inviteActivity = (InviteActivity) this.target;
				ActivityInviteBinding activityInviteBinding = inviteActivity.binding;
				if (activityInviteBinding != null) {
					// The layout becomes visible first and then takes its starting vertical offset
					// from the b value of the extra object.
					activityInviteBinding.inviteLayout.setVisibility(0);
					ActivityInviteBinding activityInviteBinding2 = inviteActivity.binding;
					if (activityInviteBinding2 != null) {
						activityInviteBinding2.inviteLayout.setTranslationY(((ke.o_2) this.extra).b);
						return;
					}
				}
				ud.b_2.C0("binding");
				throw null;
			default:
				return;
		}
	}

	public SwitchingAnimatorListener(Object extra, Object target, int i) {
		this.type = i;
		this.extra = extra;
		this.target = target;
	}
}
