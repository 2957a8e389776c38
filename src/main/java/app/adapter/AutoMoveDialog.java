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

import app.databinding.DialogBinding;
import app.db.Preconditions;
import app.dialog.DialogBuilder;
import app.dialog.DialogParams;
import app.knitting.ui.StitchHintDrawable;
import app.livedata.ObserverWrapper;
import app.material.util.MaterialUtils;
import app.ui.SubscribeClickListener;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.DemoView;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog offering the auto-move option. Cancel and apply are handled by AutoMoveButtonListener
 * with ids 0 and 1.
 */
public final class AutoMoveDialog extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    public boolean autoPanEnabled;
    public DialogBinding binding;
    public StitchHintDrawable hintDrawable;
    public final Lazy viewModelLazy = Preconditions.lazy(new androidx.lifecycle.i_2(this, 16));

    public AutoMoveDialog() {
        super(9);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // Views are looked up one by one. missingId always holds the id being checked, so the
        // exception below names the first view the layout lacks.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.auto_move_dialog, null, false);
        int missingId = R.id.apply_btn;
        TextView textView = (TextView) a2.f_2.f(R.id.apply_btn, inflate);
        if (textView != null) {
            missingId = R.id.cancel;
            TextView textView2 = (TextView) a2.f_2.f(R.id.cancel, inflate);
            if (textView2 != null) {
                missingId = R.id.demo_view;
                DemoView demoView = (DemoView) a2.f_2.f(R.id.demo_view, inflate);
                if (demoView != null) {
                    missingId = R.id.description_limited;
                    if (((TextView) a2.f_2.f(R.id.description_limited, inflate)) != null) {
                        missingId = com.google.firebase.R.id.title;
                        if (((TextView) a2.f_2.f(com.google.firebase.R.id.title, inflate)) != null) {
                            missingId = R.id.upgradeBtn;
                            TextView textView3 = (TextView) a2.f_2.f(R.id.upgradeBtn, inflate);
                            if (textView3 != null) {
                                // description_limited and title are only checked for presence.
                                // They are not kept in the binding.
                                this.binding = new DialogBinding((LinearLayout) inflate, textView, textView2, demoView, textView3, 0);
                                FragmentActivity requireActivity = requireActivity();
                                DialogBuilder dialogBuilder = new DialogBuilder(requireActivity);
                                DialogBinding dialogBinding = this.binding;
                                Intrinsics.checkNotNull(dialogBinding);
                                dialogBuilder.setView(dialogBinding.root);
                                ((DialogParams) dialogBuilder.params).cancelable = false;
                                Dialog create = dialogBuilder.create();
                                Window window = create.getWindow();
                                Intrinsics.checkNotNull(window);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                // Assigning 2 (FLAG_DIM_BEHIND) replaces every existing window
                                // flag. A dimAmount of 0.9 on the 0–1 scale leaves the content
                                // behind almost black.
                                attributes.flags = 2;
                                attributes.dimAmount = 0.9f;
                                Window window2 = create.getWindow();
                                Intrinsics.checkNotNull(window2);
                                window2.setAttributes(attributes);
                                // Read from "never_use_auto_pan_canvas" with default true, so the
                                // field is true until that key is stored. The apply listener
                                // writes true to the key only when this field is false.
                                this.autoPanEnabled = MaterialUtils.getPrefBoolean(getContext(), "never_use_auto_pan_canvas", true);
                                Resources resources = getResources();
                                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                                StitchHintDrawable stitchHintDrawable = new StitchHintDrawable(resources);
                                this.hintDrawable = stitchHintDrawable;
                                // The hint is 16×10 dp. At a density of 2.0 that is 32×20 px.
                                stitchHintDrawable.setBounds(new Rect(0, 0, MaterialUtils.dpToPxInt(16), MaterialUtils.dpToPxInt(10)));
                                // Observed with the fragment as owner. The observers are also
                                // removed explicitly in onDestroyView.
                                getViewModel().appFlow.observe(this, new ObserverWrapper(12, new androidx.fragment.app.s_2(this, 9)));
                                DialogBinding dialogBinding2 = this.binding;
                                Intrinsics.checkNotNull(dialogBinding2);
                                // The id selects the branch in AutoMoveButtonListener: 0 dismisses
                                // only, and 1 runs the ad or apply logic.
                                dialogBinding2.cancelBtn.setOnClickListener(new AutoMoveButtonListener(this, 0));
                                DialogBinding dialogBinding3 = this.binding;
                                Intrinsics.checkNotNull(dialogBinding3);
                                dialogBinding3.applyBtn.setOnClickListener(new AutoMoveButtonListener(this, 1));
                                DialogBinding dialogBinding4 = this.binding;
                                Intrinsics.checkNotNull(dialogBinding4);
                                dialogBinding4.upgradeBtn.setOnClickListener(new SubscribeClickListener(5));
                                return create;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers go before the binding is cleared. onStop checks for a null binding before
        // touching it.
        getViewModel().appFlow.removeObservers(this);
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            DemoView demoView = dialogBinding.demoView;
            if (demoView != null) {
                demoView.startAnimation();
            }
        }
        KnittingApp knittingApp = KnittingApp.instance;
        // For VIP users the upgrade button is hidden (8 is GONE), apply is enabled, and the hint
        // drawable is taken off the apply button's overlay.
        if (!KnittingApp.isVip) {
            return;
        }
        DialogBinding dialogBinding2 = this.binding;
        Intrinsics.checkNotNull(dialogBinding2);
        dialogBinding2.upgradeBtn.setVisibility(8);
        DialogBinding dialogBinding3 = this.binding;
        Intrinsics.checkNotNull(dialogBinding3);
        dialogBinding3.applyBtn.setEnabled(true);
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
        if (dialogBinding != null) {
            DemoView demoView = dialogBinding.demoView;
            if (demoView != null) {
                demoView.stopAnimation();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void show(FragmentManager fragmentManager, String str) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        try {
            // super.show can throw, for example once the host's state is saved. The fallback adds
            // the fragment directly and tolerates state loss, so the dialog still appears but may
            // not survive a restore.
            super.show(fragmentManager, str);
        } catch (Exception unused) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, str);
            transaction.commitAllowingStateLoss();
        }
    }
}
