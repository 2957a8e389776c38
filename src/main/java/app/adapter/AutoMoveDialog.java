/*
 * Shows a heavily dimmed alert dialog offering the auto-move feature, with a demo animation and
 * cancel, apply and upgrade buttons. onCreateDialog builds the view binding, reads autoPanEnabled
 * from preferences and subscribes onAdStateChanged to the activity-scoped KnittingViewModel's
 * appFlow. As the ad state changes, that subscription enables the apply button and swaps its
 * label. Button clicks go to AutoMoveButtonListener, which reads autoPanEnabled and the view model
 * back from this fragment. onStart and onStop drive the demo animation, onStart also unlocks the
 * dialog for VIP players, and onDestroyView unsubscribes before dropping the binding.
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
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AutoMoveDialog extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Copied from the never_use_auto_pan_canvas preference (default true) in onCreateDialog. While
     * it is true, a non-VIP player must wait for and watch a rewarded ad before apply works.
     */
    public boolean autoPanEnabled;
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so code that may run outside that window
     * checks it for null.
     */
    public DialogBinding binding;
    /**
     * Small hint badge drawn on the apply button's overlay; it stays null until onCreateDialog
     * creates it.
     */
    public StitchHintDrawable hintDrawable;
    /**
     * Resolved against the hosting activity's ViewModelStore, so this dialog and
     * AutoMoveButtonListener work on the activity's KnittingViewModel instance.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KnittingViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

    public AutoMoveDialog() {
        super(9);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.auto_move_dialog, null, false);
        // missingId is set to each view's id before that view is looked up, so the exception
        // thrown at the end names the first view that is absent. For example, a layout without the
        // cancel view fails with missingId equal to R.id.cancel.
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
                    // The description and title views only have to exist; they are not kept in the
                    // binding.
                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.description_limited)) != null) {
                        missingId = R.id.title;
                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.title)) != null) {
                            missingId = R.id.upgradeBtn;
                            TextView upgradeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.upgradeBtn);
                            if (upgradeView != null) {
                                this.binding = new DialogBinding((LinearLayout) rootView, applyView, cancelView, demoView, upgradeView, 0);
                                FragmentActivity requireActivity = requireActivity();
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity);
                                DialogBinding dialogBinding = this.binding;
                                Intrinsics.checkNotNull(dialogBinding);
                                dialogBuilder.setView(dialogBinding.root);
                                dialogBuilder.setCancelable(false);
                                Dialog alertDialog = dialogBuilder.create();
                                Window window = alertDialog.getWindow();
                                Intrinsics.checkNotNull(window);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                // Assigning FLAG_DIM_BEHIND replaces every existing window
                                // flag. A dimAmount of 0.9 on the 0–1 scale leaves the content
                                // behind almost black.
                                attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                attributes.dimAmount = 0.9f;
                                Window window2 = alertDialog.getWindow();
                                Intrinsics.checkNotNull(window2);
                                window2.setAttributes(attributes);
                                // Because the default is true, a player with no stored value gets
                                // the ad-gated apply flow.
                                this.autoPanEnabled = MaterialUtils.getPrefBoolean(getContext(), "never_use_auto_pan_canvas", true);
                                Resources resources = getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                                StitchHintDrawable stitchHintDrawable = new StitchHintDrawable(resources);
                                this.hintDrawable = stitchHintDrawable;
                                // The badge spans 16 by 10 dp, converted to pixels, from the
                                // overlay's top-left corner.
                                stitchHintDrawable.setBounds(new Rect(0, 0, MaterialUtils.dpToPxInt(16), MaterialUtils.dpToPxInt(10)));
                                // Registered with this fragment as lifecycle owner. Each appFlow
                                // value is passed to onAdStateChanged, which requires binding to
                                // be non-null.
                                getViewModel().appFlow.observe(this, new ObserverWrapper(12, this::onAdStateChanged));
                                DialogBinding cancelBinding = this.binding;
                                Intrinsics.checkNotNull(cancelBinding);
                                // In AutoMoveButtonListener, id 0 only dismisses, while id 1 runs
                                // the ad-gated apply path.
                                cancelBinding.cancelBtn.setOnClickListener(new AutoMoveButtonListener(this, 0));
                                DialogBinding applyBinding = this.binding;
                                Intrinsics.checkNotNull(applyBinding);
                                applyBinding.applyBtn.setOnClickListener(new AutoMoveButtonListener(this, 1));
                                DialogBinding upgradeBinding = this.binding;
                                Intrinsics.checkNotNull(upgradeBinding);
                                upgradeBinding.upgradeBtn.setOnClickListener(new SubscribeClickListener(5));
                                return alertDialog;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child view is missing; getResourceName turns the recorded id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * The apply button follows the ad state: a non-VIP player who has to watch an ad waits for
     * one; while it loads the button says so.
     */
    private Unit onAdStateChanged(Object value) {
        // Example: for a non-VIP player with autoPanEnabled true, value FALSE gives enabled false
        // and the ad_loading label, and value TRUE enables apply. With autoPanEnabled false, apply
        // is enabled whatever the value.
        boolean enabled = KnittingApp.isVip || Boolean.TRUE.equals(value) || !this.autoPanEnabled;
        DialogBinding dialogBinding = this.binding;
        Intrinsics.checkNotNull(dialogBinding);
        dialogBinding.applyBtn.setEnabled(enabled);
        // The hint is attached only when apply is enabled for a player who still has to watch the
        // ad. It is detached and attached again on each such update.
        if (enabled && this.autoPanEnabled && !KnittingApp.isVip && this.hintDrawable != null) {
            ViewOverlay overlay = dialogBinding.applyBtn.getOverlay();
            overlay.remove(this.hintDrawable);
            overlay.add(this.hintDrawable);
        }
        dialogBinding.applyBtn.setText(enabled ? R.string.apply : R.string.ad_loading);
        return Unit.INSTANCE;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers are removed before binding is nulled, because onAdStateChanged would fail its
        // non-null check on any later value.
        getViewModel().appFlow.removeObservers(this);
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        DialogBinding dialogBinding = this.binding;
        // binding can be null here after onDestroyView, so the demo start is guarded.
        if (dialogBinding != null) {
            DemoView demoView = dialogBinding.demoView;
            if (demoView != null) {
                demoView.startAnimation();
            }
        }
        KnittingApp knittingApp = KnittingApp.instance;
        // For VIP users the upgrade button is hidden, apply is enabled, and the hint
        // drawable is taken off the apply button's overlay.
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
        // This removes a hint that onAdStateChanged attached while isVip was still false.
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
        DialogBinding dialogBinding = this.binding;
        // Stops the animation started in onStart, guarded because binding may already be null.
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
            // If the normal show throws, the exception is dropped and the fragment is added with
            // commitAllowingStateLoss instead. That call does not throw when the manager has
            // already saved its state, but the transaction can then be lost if state is restored.
            super.show(fragmentManager, tag);
        } catch (Exception unused) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }
}
