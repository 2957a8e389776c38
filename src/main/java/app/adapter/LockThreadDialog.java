package app.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.audio.AdManager;
import app.databinding.LockThreadDialogBinding;
import app.db.Preconditions;
import app.dialog.DialogBuilder;
import app.format.ViewExtensions;
import sb.ColorIdxState;
import sb.DecrementLocksJob;
import sb.SecondColorRangeJob;
import app.knitting.ui.ThreadLabels;
import app.observer.ObserverWrapper;
import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.util.ViewFinder;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

import kotlin.Lazy;

/**
 * Dialog offering to protect the selected thread's color, paid with beans, free locks or a
 * rewarded video.
 */
public final class LockThreadDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bean price of one protection; used for the balance check, the purchase job and both price
     * texts.
     */
    public final int requiredBeans = 80;
    public LockThreadDialogBinding binding;
    public String threadCount = "0";
    public final Lazy viewModel = Preconditions.lazy(new androidx.lifecycle.i_2(this, 17));

    public LockThreadDialog() {
        super(10);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onClick(View view) {
        // Cancel only dismisses. Free lock and price start a job, mark the stitch done and
        // dismiss. Any other id is ignored.
        int clickedId = view.getId();
        if (clickedId != R.id.cancel) {
            if (clickedId != R.id.free_lock) {
                if (clickedId == R.id.price) {
                    // A missing balance counts as 0 beans, so the purchase dialog opens instead of
                    // the job.
                    Integer num = (Integer) getViewModel().gameStateFlow.d();
                    int balance = (num != null ? num : 0);
                    // Below 80 beans nothing is spent. The bean purchase dialog opens on the
                    // activity's manager and this dialog closes.
                    if (balance < this.requiredBeans) {
                        new BeansPurchaseDialogFragment(true).show(requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
                        dismiss();
                        return;
                    }
                    KnittingViewModel viewModel = getViewModel();
                    int price = this.requiredBeans;
                    // The job receives the price. markStitchDone and dismiss run right after the
                    // launch call, without waiting for the job.
                    Preconditions.launch(androidx.lifecycle.h1_2.f(viewModel), te.n0_2.b, new SecondColorRangeJob(viewModel, price, 6, null), 2);
                    getViewModel().markStitchDone();
                    dismiss();
                    return;
                }
                return;
            }
            KnittingViewModel viewModel2 = getViewModel();
            // Uses a free lock instead of beans; the follow-up steps are the same as for a bean
            // purchase.
            Preconditions.launch(androidx.lifecycle.h1_2.f(viewModel2), te.n0_2.b, new DecrementLocksJob(viewModel2, null), 2);
            getViewModel().markStitchDone();
            dismiss();
            return;
        }
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.lock_thread_dialog, null, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first absent one.
        int missingId = R.id.balance;
        CountAnimationTextView countAnimationTextView = (CountAnimationTextView) ViewFinder.findChildView(R.id.balance, inflate);
        if (countAnimationTextView != null) {
            missingId = R.id.balance_icon;
            if (((ImageView) ViewFinder.findChildView(R.id.balance_icon, inflate)) != null) {
                missingId = R.id.cancel;
                TextView textView = (TextView) ViewFinder.findChildView(R.id.cancel, inflate);
                if (textView != null) {
                    missingId = R.id.demo_view;
                    DemoView demoView = (DemoView) ViewFinder.findChildView(R.id.demo_view, inflate);
                    if (demoView != null) {
                        missingId = R.id.description;
                        TextView textView2 = (TextView) ViewFinder.findChildView(R.id.description, inflate);
                        if (textView2 != null) {
                            missingId = R.id.free_lock;
                            TextView textView3 = (TextView) ViewFinder.findChildView(R.id.free_lock, inflate);
                            if (textView3 != null) {
                                missingId = R.id.price;
                                TextView textView4 = (TextView) ViewFinder.findChildView(R.id.price, inflate);
                                if (textView4 != null) {
                                    missingId = com.google.firebase.R.id.title;
                                    TextView textView5 = (TextView) ViewFinder.findChildView(com.google.firebase.R.id.title, inflate);
                                    if (textView5 != null) {
                                        missingId = R.id.title_layout;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.title_layout, inflate);
                                        if (constraintLayout != null) {
                                            missingId = R.id.video_ad;
                                            TextView textView6 = (TextView) ViewFinder.findChildView(R.id.video_ad, inflate);
                                            if (textView6 != null) {
                                                // Every required view has been found; anything after
                                                // this may use the binding without null checks.
                                                this.binding = new LockThreadDialogBinding((LinearLayout) inflate, countAnimationTextView, textView, demoView, textView2, textView3, textView4, textView5, constraintLayout, textView6);
                                                DialogBuilder dialogBuilder = new DialogBuilder(requireActivity());
                                                LockThreadDialogBinding lockThreadDialogBinding = this.binding;
                                                dialogBuilder.setView((LinearLayout) lockThreadDialogBinding.root);
                                                Dialog dialog = dialogBuilder.create();
                                                Window window = dialog.getWindow();
                                                WindowManager.LayoutParams attributes = window.getAttributes();
                                                // Flag 2 is FLAG_DIM_BEHIND, so dimAmount 0.9
                                                // darkens the screen behind the dialog almost fully.
                                                attributes.flags = 2;
                                                attributes.dimAmount = 0.9f;
                                                Window window2 = dialog.getWindow();
                                                window2.setAttributes(attributes);
                                                // Without a view model or a selected color the
                                                // dialog is dismissed but still returned, because
                                                // onCreateDialog must return a Dialog.
                                                if (getViewModel() == null) {
                                                    dismiss();
                                                    return dialog;
                                                }
                                                ColorIdxState colorIdxState = (ColorIdxState) getViewModel().stitchState.d();
                                                Integer num = colorIdxState != null ? colorIdxState.selectedColorIdx : null;
                                                if (num == null) {
                                                    dismiss();
                                                    return dialog;
                                                }
                                                // The selected color index must lie within
                                                // ThreadLabels.names.
                                                this.threadCount = ThreadLabels.names[num.intValue()];
                                                androidx.lifecycle.o0_2 beansLiveData = getViewModel().gameStateFlow;
                                                // The balance, app and locks updaters are registered
                                                // with this dialog and differ only by their kind
                                                // argument.
                                                StitchCountUpdater stitchCountUpdater = new StitchCountUpdater(this, 0);
                                                beansLiveData.e(this, new ObserverWrapper(13, stitchCountUpdater));
                                                LockThreadDialogBinding lockThreadDialogBinding2 = this.binding;
                                                int price = this.requiredBeans;
                                                lockThreadDialogBinding2.price.setText(ViewExtensions.formatNumber(price));
                                                LockThreadDialogBinding lockThreadDialogBinding3 = this.binding;
                                                String string = requireContext().getString(R.string.protect_thread);
                                                // The title formats the thread label into
                                                // protect_thread. The description formats the
                                                // 80-bean price into protect_ad_msg.
                                                lockThreadDialogBinding3.title.setText(com.applovin.impl.adview.t_2.l(new Object[]{this.threadCount}, 1, string, "format(...)"));
                                                LockThreadDialogBinding lockThreadDialogBinding4 = this.binding;
                                                String string2 = requireContext().getString(R.string.protect_ad_msg);
                                                lockThreadDialogBinding4.description.setText(com.applovin.impl.adview.t_2.l(new Object[]{Integer.valueOf(price)}, 1, string2, "format(...)"));
                                                // The video button is forced visible but enabled
                                                // only if a rewarded ad is loaded. That state is
                                                // read once, here.
                                                LockThreadDialogBinding lockThreadDialogBinding5 = this.binding;
                                                ((TextView) lockThreadDialogBinding5.videoAd).setVisibility(0);
                                                LockThreadDialogBinding lockThreadDialogBinding6 = this.binding;
                                                TextView textView7 = (TextView) lockThreadDialogBinding6.videoAd;
                                                KnittingApp knittingApp = KnittingApp.instance;
                                                AdManager.getApp();
                                                textView7.setEnabled(KnittingApp.isRewardedAdLoaded());
                                                LockThreadDialogBinding lockThreadDialogBinding7 = this.binding;
                                                ((TextView) lockThreadDialogBinding7.videoAd).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 14));
                                                androidx.lifecycle.o0_2 appLiveData = getViewModel().appFlow;
                                                // appFlow is null-checked before registering; the
                                                // other two flows are used directly.
                                                if (appLiveData != null) {
                                                    StitchCountUpdater stitchCountUpdater2 = new StitchCountUpdater(this, 1);
                                                    appLiveData.e(this, new ObserverWrapper(13, stitchCountUpdater2));
                                                }
                                                LockThreadDialogBinding lockThreadDialogBinding8 = this.binding;
                                                lockThreadDialogBinding8.price.setOnClickListener(this);
                                                LockThreadDialogBinding lockThreadDialogBinding9 = this.binding;
                                                lockThreadDialogBinding9.cancel.setOnClickListener(this);
                                                LockThreadDialogBinding lockThreadDialogBinding10 = this.binding;
                                                lockThreadDialogBinding10.freeLock.setOnClickListener(this);
                                                androidx.lifecycle.o0_2 locksLiveData = getViewModel().locksFlow;
                                                StitchCountUpdater stitchCountUpdater3 = new StitchCountUpdater(this, 2);
                                                locksLiveData.e(this, new ObserverWrapper(13, stitchCountUpdater3));
                                                return dialog;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes this dialog's balance and app observers. The binding is then cleared, so onStart
        // and onStop skip the demo view.
        getViewModel().gameStateFlow.i(this);
        getViewModel().appFlow.i(this);
        this.binding = null;
    }

    @Override
    public final void onStart() {
        // The demo view runs only while the dialog is started. It is skipped when no binding
        // exists.
        super.onStart();
        LockThreadDialogBinding lockThreadDialogBinding = this.binding;
        if (lockThreadDialogBinding != null) {
            DemoView demoView = (DemoView) lockThreadDialogBinding.demoView;
            if (demoView != null) {
                demoView.resume();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LockThreadDialogBinding lockThreadDialogBinding = this.binding;
        if (lockThreadDialogBinding != null) {
            DemoView demoView = (DemoView) lockThreadDialogBinding.demoView;
            if (demoView != null) {
                demoView.pause();
            }
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // A plain show can throw once the manager has saved its state; the catch keeps that from
        // crashing the caller.
        try {
            super.show(manager, tag);
        } catch (Exception unused) {
            // Fall back to adding the dialog through a transaction that allows state loss
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
            transaction.e(0, this, tag, 1);
            transaction.h(true);
        }
    }
}
