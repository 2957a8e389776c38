/*
 * Callback that ends a reward animation: it takes the two reward views off the container's
 * overlay, counts the host dialog's bean text from startValue up to startValue + delta, and then
 * calls onFinished. The kind code decides how host is read: 0 treats it as a MakeUpFragment and
 * uses its balance view, and any other value treats it as a BeansPurchaseDialogFragment and uses
 * beansText. invoke() is the entry point and runs animate() for every kind.
 */
package app.adapter;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import app.databinding.DailySignDialogBinding;
import app.purchase.coroutines.BeansPurchaseDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import viewbinding.CardBinding;
import app.knitting.ui.FloatingRewardText;
import app.knitting.ui.OverlayBackground;

public final class CountAnimator extends Lambda implements Function0 {
    public final int kind;
    public final LinearLayout container;
    public final OverlayBackground effectView;
    public final FloatingRewardText sparkView;
    public final androidx.fragment.app.DialogFragment host;
    /**
     * Bean count shown before the reward; the count animation starts from this value.
     */
    public final int startValue;
    /**
     * Amount the reward adds; the count animation ends at startValue + delta.
     */
    public final int delta;
    public final Function0 onFinished;

    public CountAnimator(LinearLayout container, OverlayBackground effectView, FloatingRewardText sparkView, androidx.fragment.app.DialogFragment host, int startValue, int delta, Function0 onFinished, int kind) {
        super(0);
        this.kind = kind;
        this.container = container;
        this.effectView = effectView;
        this.sparkView = sparkView;
        this.host = host;
        this.startValue = startValue;
        this.delta = delta;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                animate();
                return result;
            default:
                animate();
                return result;
        }
    }

    // Removes the reward overlays, counts the host's bean text up by delta, then runs the callback.
    public final void animate() {
        int index = this.kind;
        Function0 onFinished = this.onFinished;
        int startValue = this.startValue;
        int delta = this.delta;
        androidx.fragment.app.DialogFragment host = this.host;
        FloatingRewardText sparkView = this.sparkView;
        OverlayBackground effectView = this.effectView;
        ViewGroup container = this.container;
        // A host whose type does not match its kind makes the cast below throw ClassCastException,
        // so kind must match the dialog that built this callback.
        switch (index) {
            case 0: {
                container.getOverlay().remove(effectView);
                container.getOverlay().remove(sparkView);
                DailySignDialogBinding itemBinding = ((MakeUpFragment) host).binding;
                if (itemBinding != null) {
                    CountAnimationTextView beanCountView = (CountAnimationTextView) itemBinding.balance;
                    if (beanCountView != null) {
                        // For example, startValue 120 and delta 30 animate the text from 120 to
                        // 150.
                        int finalBeans = delta + startValue;
                        // If the view is already counting, no new range is set and the running
                        // animation is left to finish.
                        if (!beanCountView.animating) {
                            ValueAnimator animator = beanCountView.animator;
                            animator.setIntValues(startValue, finalBeans);
                            beanCountView.animator.start();
                        }
                    }
                }
                // Runs even when the binding is null or the count was skipped, so the caller's
                // follow-up always happens once the overlays are removed.
                onFinished.invoke();
                return;
            }
            default: {
                // Same steps as kind 0, run against the purchase dialog's binding and its
                // beansText view.
                container.getOverlay().remove(effectView);
                container.getOverlay().remove(sparkView);
                CardBinding cardBinding = ((BeansPurchaseDialogFragment) host).binding;
                if (cardBinding != null) {
                    CountAnimationTextView beanCountView = (CountAnimationTextView) cardBinding.beansText;
                    if (beanCountView != null) {
                        int finalBeans = delta + startValue;
                        if (!beanCountView.animating) {
                            ValueAnimator animator = beanCountView.animator;
                            animator.setIntValues(startValue, finalBeans);
                            beanCountView.animator.start();
                        }
                    }
                }
                onFinished.invoke();
                return;
            }
        }
    }
}
