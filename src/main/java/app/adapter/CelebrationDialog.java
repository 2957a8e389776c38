/*
 * Shows a heavily dimmed alert dialog built from the celebration layout, with a demo animation and
 * cancel, apply and upgrade buttons. onCreateDialog reads the try_celebration preference once. It
 * hands that flag, with this fragment, to a RewardStateListener observing the activity-scoped
 * KnittingViewModel's appFlow and to a RewardClickListener on the apply button. Cancel dismisses
 * directly, and upgrade uses SubscribeClickListener. onStart and onStop drive the demo animation,
 * onStart also unlocks apply for VIP players, and onDestroyView unsubscribes before dropping the
 * binding.
 */
package app.adapter;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.databinding.DialogBinding;
import app.knitting.ui.StitchHintDrawable;
import observers.ObserverWrapper;
import app.material.util.MaterialUtils;
import app.ui.SubscribeClickListener;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.DemoView;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CelebrationDialog extends BaseDialogFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    public DialogBinding binding;
    /**
     * Hint badge for the apply button's overlay, created in onCreateDialog; onStart removes it for
     * VIP players.
     */
    public StitchHintDrawable hintDrawable;
    /**
     * The lazy resolves the view model from the hosting activity's store, so this dialog shares
     * the activity's instance rather than owning one.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KnittingViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

    public CelebrationDialog() {
        super(0);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.celebration_dialog, null, false);
        // missingId tracks the view about to be looked up, so the first lookup that returns null
        // leaves it pointing at that view. The thrown exception then names it; if only upgradeBtn
        // is absent, the message names upgradeBtn.
        int missingId = R.id.apply_btn;
        TextView applyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.apply_btn);
        if (applyView != null) {
            missingId = R.id.cancel;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel);
            if (cancelView != null) {
                missingId = R.id.demo_view;
                DemoView demoView = (DemoView) ViewBindings.findChildViewById(rootView, R.id.demo_view);
                if (demoView != null) {
                    missingId = R.id.description_limited;
                    // Title and description only need to be present in the layout; the binding
                    // does not hold them.
                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.description_limited)) != null) {
                        missingId = R.id.title;
                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.title)) != null) {
                            missingId = R.id.upgradeBtn;
                            TextView upgradeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgradeBtn);
                            if (upgradeView != null) {
                                this.binding = new DialogBinding((LinearLayout) rootView, applyView, cancelView, demoView, upgradeView, 1);
                                FragmentActivity requireActivity = requireActivity();
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity);
                                DialogBinding dialogBinding = this.binding;
                                Intrinsics.checkNotNull(dialogBinding);
                                dialogBuilder.setView(dialogBinding.root);
                                // No setCancelable call is made on this builder, so it keeps the
                                // builder's default.
                                Dialog alertDialog = dialogBuilder.create();
                                Window window = alertDialog.getWindow();
                                Intrinsics.checkNotNull(window);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                // Assigning FLAG_DIM_BEHIND replaces every existing window
                                // flag rather than adding to them. A dimAmount of 0.9 on the 0–1
                                // scale leaves the content behind almost black.
                                attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                attributes.dimAmount = 0.9f;
                                Window window2 = alertDialog.getWindow();
                                Intrinsics.checkNotNull(window2);
                                window2.setAttributes(attributes);
                                // Read once with default false. The same value goes to both the
                                // state observer and the click listener, so neither sees a
                                // preference change made while the dialog is open.
                                boolean celebrationTried = MaterialUtils.getPrefBoolean(requireContext(), "try_celebration", false);
                                Resources resources = getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                                StitchHintDrawable stitchHintDrawable = new StitchHintDrawable(resources);
                                this.hintDrawable = stitchHintDrawable;
                                // The badge is 16 by 10 dp, converted to pixels, anchored at the
                                // overlay's top-left corner.
                                stitchHintDrawable.setBounds(new Rect(0, 0, MaterialUtils.dpToPxInt(16), MaterialUtils.dpToPxInt(10)));
                                // Observed with this fragment as lifecycle owner; onDestroyView
                                // removes it before the binding is cleared.
                                getViewModel().appFlow.observe(this, new ObserverWrapper(7, new RewardStateListener(celebrationTried, this)));
                                DialogBinding cancelBinding = this.binding;
                                Intrinsics.checkNotNull(cancelBinding);
                                // Cancel only closes the dialog, without touching the view model
                                // or preferences.
                                cancelBinding.cancelBtn.setOnClickListener(view -> dismiss());
                                DialogBinding applyBinding = this.binding;
                                Intrinsics.checkNotNull(applyBinding);
                                applyBinding.applyBtn.setOnClickListener(new RewardClickListener(celebrationTried, this));
                                DialogBinding upgradeBinding = this.binding;
                                Intrinsics.checkNotNull(upgradeBinding);
                                upgradeBinding.upgradeBtn.setOnClickListener(new SubscribeClickListener(4));
                                return alertDialog;
                            }
                        }
                    }
                }
            }
        }
        // Thrown when the inflated layout lacks any required view; the message carries the
        // resource name of the id recorded in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        getViewModel().appFlow.removeObservers(this);
        // The binding is cleared only after the observer has been detached.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        DialogBinding dialogBinding = this.binding;
        // binding may be null if the view was already destroyed, so the animation start is
        // guarded.
        if (dialogBinding != null) {
            DemoView demoView = dialogBinding.demoView;
            if (demoView != null) {
                demoView.startAnimation();
            }
        }
        KnittingApp knittingApp = KnittingApp.instance;
        // For VIP users the upgrade button is hidden, apply is enabled, and the hint
        // drawable is taken off the apply button's overlay. Non-VIP users keep whatever state was
        // set elsewhere.
        if (!KnittingApp.isVip) {
            return;
        }
        // binding is taken as set here, since onCreateDialog runs before onStart.
        DialogBinding dialogBinding2 = this.binding;
        Intrinsics.checkNotNull(dialogBinding2);
        dialogBinding2.upgradeBtn.setVisibility(View.GONE);
        DialogBinding dialogBinding3 = this.binding;
        Intrinsics.checkNotNull(dialogBinding3);
        dialogBinding3.applyBtn.setEnabled(true);
        // hintDrawable stays null only if onCreateDialog never created it. Otherwise the badge is
        // removed from the apply button if anything attached it.
        StitchHintDrawable stitchHintDrawable = this.hintDrawable;
        if (stitchHintDrawable != null) {
            DialogBinding dialogBinding4 = this.binding;
            Intrinsics.checkNotNull(dialogBinding4);
            ViewOverlay overlay = dialogBinding4.applyBtn.getOverlay();
            if (overlay != null) {
                overlay.remove(stitchHintDrawable);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Stops the animation that onStart began, guarded in case the binding is already cleared.
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            DemoView demoView = dialogBinding.demoView;
            if (demoView != null) {
                demoView.stopAnimation();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void show(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        try {
            // If the normal show fails, the exception is discarded and the fragment is added with
            // commitAllowingStateLoss. That call succeeds even after the manager has saved its
            // state.
            super.show(fragmentManager, tag);
        } catch (Exception unused) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }
}
