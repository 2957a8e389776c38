/*
 * Listens to an Animator on behalf of one of two screens, picked by kind, and casts target to that
 * screen's class inside each callback. In the dialog case the callbacks form a sequence: at start
 * the dialog's content is hidden and its animation view shown, and at end the dialog is dismissed
 * half a second later. The activity case only reacts at end, by removing the animated layout from
 * the view. Cancel and repeat only check that the animator is non-null. A kind that does not match
 * target's class fails with a ClassCastException on the first callback that casts.
 */
package app.gallery.ui;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.alrotia.crossstitch.ui.gallery.PictureListActivity;

import bindings.GroupDialogBinding;
import databinding.PictureListBinding;
import kotlin.jvm.internal.Intrinsics;

// kind 0 hides a layout of PictureListActivity when the animation ends; any other kind drives UnlockCategoryDialog.
public final class DialogAnimatorListener implements Animator.AnimatorListener {
    /**
     * Selects the branch in every callback: 0 for the picture list activity, any other value for
     * the unlock dialog.
     */
    public final int kind;
    /**
     * Either a PictureListActivity or an UnlockCategoryDialog, matching kind; it is cast on use,
     * never checked.
     */
    public final Object target;

    public DialogAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
           case 0:
               Intrinsics.checkNotNullParameter(animator, "animator");
               break;
           default:
              Intrinsics.checkNotNullParameter(animator, "animator");
              break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                PictureListBinding pictureListBinding = ((PictureListActivity) target).binding;
                if (pictureListBinding == null) {
                    // A null binding means the activity was not set up yet; this call throws
                    // UninitializedPropertyAccessException, so the throw null below is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // GONE, not INVISIBLE, so the layout also stops taking space once the animation
                // has finished.
                pictureListBinding.animatedLayout.setVisibility(View.GONE);
                return;

            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                // The no-argument Handler posts to the current thread's looper; the 500 ms delay
                // leaves the finished animation on screen for half a second before dismiss runs.
                new Handler().postDelayed(((UnlockCategoryDialog) target)::dismiss, 500L);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                break;
            default:
               Intrinsics.checkNotNullParameter(animator, "animator");
               break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                break;
            default:
                Intrinsics.checkNotNullParameter(animator, "animator");
                UnlockCategoryDialog unlockCategoryDialog = (UnlockCategoryDialog)target;
                GroupDialogBinding binding = unlockCategoryDialog.binding;
                // checkNotNull throws a NullPointerException if the dialog's binding is already
                // null, for example after its view was destroyed.
                Intrinsics.checkNotNull(binding);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                // The binding is read again rather than reusing the local, so each step checks the
                // dialog's current field.
                GroupDialogBinding currentBinding = unlockCategoryDialog.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.animationView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
