/*
 * Runs the DemoView demo as a chain of ValueAnimators. On end, each step builds the next animator
 * and gives it a listener of another kind, and the last steps post a DemoRestartTask that starts
 * over. All kinds share the view's single animator field, its stepIndex, effects list,
 * fingerDrawable and locked flag. From kind 3, mode 6 goes to kind 2 and other modes go to kind 4.
 * Kind 4 leads to kind 0 in mode 1 and to kind 1 otherwise, and kinds 0, 1 and 2 end by scheduling
 * a restart.
 */
package app.knitting.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.alrotia.crossstitch.ui.view.DemoView;

/**
 * Chains the steps of the demo animation; {@code kind} selects the step this listener belongs to.
 */
public final class DemoViewAnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final DemoView view;

    public DemoViewAnimListener(final DemoView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * n is ignored; this builds the same listener as the two-argument constructor.
     */
    public DemoViewAnimListener(final DemoView view, final int kind, int n) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (this.kind) {
            case 0: {
                // getHandler returns null while the view is not attached to a window, so a
                // detached view stops looping instead of posting a restart.
                Handler handler = this.view.getHandler();
                if (handler != null) {
                    handler.postDelayed(new DemoRestartTask(this.view, 0), 1000L);
                }
                break;
            }
            case 1: {
                // Resetting stepIndex and clearing the effects here means the restart 800 ms later
                // begins with nothing left over from the previous run.
                this.view.stepIndex = 0;
                this.view.effects.clear();
                Handler handler = this.view.getHandler();
                if (handler != null) {
                    handler.postDelayed(new DemoRestartTask(this.view, 1), 800L);
                }
                break;
            }
            case 2: {
                // Unlike kind 1, the effects are kept, so the idle effects added when this step
                // started stay on screen through the 1000 ms pause.
                this.view.stepIndex = 0;
                Handler handler = this.view.getHandler();
                if (handler != null) {
                    handler.postDelayed(new DemoRestartTask(this.view, 2), 1000L);
                }
                break;
            }
            case 3:
                // Mode 6 takes a short accelerating 0→5 step that ends in kind 2; every other mode
                // takes the 4→8 step that ends in kind 4.
                if (this.view.mode == 6) {
                    if (!this.view.animationCancelled) {
                        ValueAnimator current = this.view.animator;
                        // A new animator is built only when the shared one is absent or neither
                        // running nor started. isStarted also covers the start-delay window, when
                        // isRunning is still false, so a step waiting on its delay is not
                        // replaced.
                        if (current == null || !current.isRunning()) {
                            current = this.view.animator;
                            if (current == null || !current.isStarted()) {
                                // The field is overwritten with the new animator, and listeners,
                                // interpolator, delay and duration are all set before start so no
                                // callback or setting is missed.
                                this.view.animator = ValueAnimator.ofFloat(0.0F, 5.0F);
                                ValueAnimator next = this.view.animator;
                                if (next != null) {
                                    next.addUpdateListener(new DemoAnimatorListener(this.view, 2));
                                }
                                next = this.view.animator;
                                if (next != null) {
                                    next.addListener(new DemoViewAnimListener(this.view, 2, 0));
                                }
                                next = this.view.animator;
                                if (next != null) {
                                    next.setInterpolator(new AccelerateInterpolator());
                                }
                                next = this.view.animator;
                                if (next != null) {
                                    next.setStartDelay(200L);
                                }
                                next = this.view.animator;
                                if (next != null) {
                                    next.setDuration(300L);
                                }
                                next = this.view.animator;
                                if (next != null) {
                                    next.start();
                                }
                            }
                        }
                    }
                } else if (!this.view.animationCancelled) {
                    ValueAnimator current = this.view.animator;
                    if (current == null || !current.isRunning()) {
                        current = this.view.animator;
                        if (current == null || !current.isStarted()) {
                            this.view.animator = ValueAnimator.ofFloat(4.0F, 8.0F);
                            ValueAnimator next = this.view.animator;
                            if (next != null) {
                                next.addUpdateListener(new DemoAnimatorListener(this.view, 1));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.addListener(new DemoViewAnimListener(this.view, 4));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setInterpolator(new LinearInterpolator());
                            }
                            next = this.view.animator;
                            if (next != null) {
                                // Mode 1 plays this linear step in 500 ms, other modes in 800 ms.
                                next.setDuration(this.view.mode == 1 ? 500L : 800L);
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setStartDelay(100L);
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.start();
                            }
                        }
                    }
                }
                break;
            default:
                // Mode 1 leads through kind 0, which restarts after 1000 ms. Other modes lead
                // through kind 1, which drops the finger image when it starts, clears the effects
                // when it ends and restarts after 800 ms.
                if (this.view.mode == 1) {
                    ValueAnimator current = this.view.animator;
                    if (current == null || !current.isRunning()) {
                        current = this.view.animator;
                        if (current == null || !current.isStarted()) {
                            this.view.animator = ValueAnimator.ofFloat(0.0F, 4.0F);
                            ValueAnimator next = this.view.animator;
                            if (next != null) {
                                next.addUpdateListener(new DemoAnimatorListener(this.view, 3));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.addListener(new DemoViewAnimListener(this.view, 0, 0));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setDuration(300L);
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setStartDelay(200L);
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.start();
                            }
                        }
                    }
                } else if (!this.view.animationCancelled) {
                    ValueAnimator current = this.view.animator;
                    if (current == null || !current.isRunning()) {
                        current = this.view.animator;
                        if (current == null || !current.isStarted()) {
                            // This step has the same accelerating 0→5 shape as the mode 6 step in
                            // kind 3, but it has no start delay and uses update listener kind 4.
                            this.view.animator = ValueAnimator.ofFloat(0.0F, 5.0F);
                            ValueAnimator next = this.view.animator;
                            if (next != null) {
                                next.addUpdateListener(new DemoAnimatorListener(this.view, 4));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.addListener(new DemoViewAnimListener(this.view, 1, 0));
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setInterpolator(new AccelerateInterpolator());
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.setDuration(300L);
                            }
                            next = this.view.animator;
                            if (next != null) {
                                next.start();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        // Start callbacks prepare state for the step about to play: kind 0 rewinds stepIndex, kind
        // 1 drops the finger image and kind 2 adds the idle effects.
        switch (this.kind) {
            case 0:
                this.view.stepIndex = 0;
                break;
            case 1:
                // The finger drawable is taken out of the effects and its bounds are invalidated
                // so that area is redrawn without it. Its callback is cleared so it no longer
                // refers back to the view.
                Drawable drawable = this.view.fingerDrawable;
                if (drawable != null) {
                    this.view.effects.remove(drawable);
                    this.view.invalidate(drawable.getBounds());
                    drawable.setCallback(null);
                    this.view.fingerDrawable = null;
                }
                // locked is flipped rather than set, so successive kind-1 steps alternate it:
                // false becomes true on one run and false again on the next.
                this.view.locked ^= true;
                break;
            case 2:
                DemoView.addIdleEffects(this.view);
                break;
            default:
                break;
        }
    }
}
