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
import sb.ColorIdxState;
import sb.DecrementLocksJob;
import sb.SecondColorRangeJob;
import app.purchase.coroutines.BeansPurchaseDialogFragment;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

import kotlin.Lazy;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.knitting.ui.ThreadNames;
import app.sharing.ToolRewardListener;
import observers.ObserverWrapper;

/**
 * The dialog's actions: paying beans, a free lock, a rewarded video and cancel.
 */
public final class LockThreadDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bean price of the paid action. It is used for the balance check, the price label, the
     * description text and the launched job.
     */
    public final int requiredBeans = 80;
    public LockThreadDialogBinding binding;
    /**
     * Replaced in onCreateDialog by the name for the selected color index. It stays "0" if the
     * dialog is dismissed before that point.
     */
    public String threadName = "0";
    /**
     * Scoped to the host activity, so this dialog works on the same KnittingViewModel instance as
     * the game screen's other fragments.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KnittingViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

    public LockThreadDialog() {
        super(10);
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onClick(View view) {
        // Dispatches by view ID. Cancel dismisses, free_lock launches the lock job, and price
        // checks the balance. Any other ID returns without dismissing.
        int clickedId = view.getId();
        if (clickedId != R.id.cancel) {
            if (clickedId != R.id.free_lock) {
                if (clickedId == R.id.price) {
                    // A missing balance value counts as 0, so until gameStateFlow has a value the
                    // purchase dialog opens.
                    Integer balanceValue = (Integer) getViewModel().gameStateFlow.getValue();
                    int balance = (balanceValue != null ? balanceValue : 0);
                    // Example: a balance of 50 is below 80, so the purchase dialog opens and this
                    // one closes. A balance of 80 or more goes on to the paid job.
                    if (balance < this.requiredBeans) {
                        new BeansPurchaseDialogFragment(true).show(requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
                        dismiss();
                        return;
                    }
                    KnittingViewModel viewModel = getViewModel();
                    int price = this.requiredBeans;
                    // The job is launched on the IO dispatcher in the view model's scope, so it
                    // keeps running after this dialog is dismissed. It gets the view model, the
                    // price and 6.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SecondColorRangeJob(viewModel, price, 6).invoke(continuation));
                    // launch returns at once, so markStitchDone runs on the main thread without
                    // waiting for the job to finish.
                    getViewModel().markStitchDone();
                    dismiss();
                    return;
                }
                return;
            }
            KnittingViewModel viewModel2 = getViewModel();
            // The free lock follows the same pattern with DecrementLocksJob, which takes only the
            // view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new DecrementLocksJob(viewModel2).invoke(continuation));
            getViewModel().markStitchDone();
            dismiss();
            return;
        }
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.lock_thread_dialog, null, false);
        // missingId is set before each lookup, so the exception thrown at the end names the first
        // required view that was not found.
        int missingId = R.id.balance;
        CountAnimationTextView balanceView = (CountAnimationTextView) ViewBindings.findChildViewById(rootView, R.id.balance);
        if (balanceView != null) {
            missingId = R.id.balance_icon;
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.balance_icon)) != null) {
                missingId = R.id.cancel;
                TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel);
                if (cancelView != null) {
                    missingId = R.id.demo_view;
                    DemoView demoView = (DemoView) ViewBindings.findChildViewById(rootView, R.id.demo_view);
                    if (demoView != null) {
                        missingId = R.id.description;
                        TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
                        if (descriptionView != null) {
                            missingId = R.id.free_lock;
                            TextView freeLockView = (TextView) ViewBindings.findChildViewById(rootView, R.id.free_lock);
                            if (freeLockView != null) {
                                missingId = R.id.price;
                                TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, R.id.price);
                                if (priceView != null) {
                                    missingId = R.id.title;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (titleView != null) {
                                        missingId = R.id.title_layout;
                                        ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
                                        if (titleLayout != null) {
                                            missingId = R.id.video_ad;
                                            TextView videoAdView = (TextView) ViewBindings.findChildViewById(rootView, R.id.video_ad);
                                            if (videoAdView != null) {
                                                // All ten views were found, so binding stays
                                                // non-null from here until onDestroyView clears it.
                                                this.binding = new LockThreadDialogBinding((LinearLayout) rootView, balanceView, cancelView, demoView, descriptionView, freeLockView, priceView, titleView, titleLayout, videoAdView);
                                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                                                LockThreadDialogBinding currentBinding = this.binding;
                                                dialogBuilder.setView((LinearLayout) currentBinding.root);
                                                Dialog dialog = dialogBuilder.create();
                                                // Assigning the flags field replaces the window's
                                                // existing flags instead of adding to them.
                                                Window window = dialog.getWindow();
                                                WindowManager.LayoutParams attributes = window.getAttributes();
                                                // With FLAG_DIM_BEHIND, dimAmount 0.9
                                                // darkens the screen behind the dialog almost fully.
                                                attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                attributes.dimAmount = 0.9f;
                                                Window window2 = dialog.getWindow();
                                                // The edited params are written back with
                                                // setAttributes so that the window applies them.
                                                window2.setAttributes(attributes);
                                                // On either early exit the dialog is still returned
                                                // but dismissed at once, before any observer or
                                                // click listener is attached.
                                                if (getViewModel() == null) {
                                                    dismiss();
                                                    return dialog;
                                                }
                                                // A null state and a null selected index both lead
                                                // to the same early dismissal.
                                                ColorIdxState colorIdxState = (ColorIdxState) getViewModel().stitchState.getValue();
                                                Integer selectedIdx = colorIdxState != null ? colorIdxState.selectedColorIdx : null;
                                                if (selectedIdx == null) {
                                                    dismiss();
                                                    return dialog;
                                                }
                                                // The selected color index must lie within
                                                // ThreadNames.NAMES.
                                                this.threadName = ThreadNames.NAMES[selectedIdx.intValue()];
                                                // Each of the three observers wraps a
                                                // StitchCountUpdater of a different kind: 0 for the
                                                // balance, 1 for appFlow and 2 for locks. All are
                                                // registered with this fragment as lifecycle owner,
                                                // so LiveData stops delivering to them when that
                                                // lifecycle is destroyed.
                                                LiveData beansLiveData = getViewModel().gameStateFlow;
                                                StitchCountUpdater stitchCountUpdater = new StitchCountUpdater(this, 0);
                                                beansLiveData.observe(this, new ObserverWrapper(13, stitchCountUpdater));
                                                LockThreadDialogBinding priceBinding = this.binding;
                                                int price = this.requiredBeans;
                                                // The price label shows the same requiredBeans value
                                                // that onClick checks.
                                                priceBinding.price.setText(String.valueOf(price));
                                                LockThreadDialogBinding titleBinding = this.binding;
                                                String titleFormat = requireContext().getString(R.string.protect_thread);
                                                // String.format fills the title format with
                                                // threadName and the description format with the
                                                // integer price, so each resource needs a matching
                                                // placeholder.
                                                titleBinding.title.setText(String.format(titleFormat, this.threadName));
                                                LockThreadDialogBinding descriptionBinding = this.binding;
                                                String descriptionFormat = requireContext().getString(R.string.protect_ad_msg);
                                                descriptionBinding.description.setText(String.format(descriptionFormat, Integer.valueOf(price)));
                                                LockThreadDialogBinding videoAdShowBinding = this.binding;
                                                // The video button is always shown, but this code
                                                // enables it only if a rewarded ad is loaded when
                                                // the dialog is created; it is checked once here.
                                                videoAdShowBinding.videoAd.setVisibility(View.VISIBLE);
                                                LockThreadDialogBinding videoAdEnableBinding = this.binding;
                                                TextView videoAdButton = videoAdEnableBinding.videoAd;
                                                KnittingApp knittingApp = KnittingApp.instance;
                                                AdManager.getApp();
                                                videoAdButton.setEnabled(KnittingApp.isRewardedAdLoaded());
                                                LockThreadDialogBinding videoAdClickBinding = this.binding;
                                                // The rewarded ad is shown from the activity with a
                                                // ToolRewardListener that holds this dialog. dismiss
                                                // runs as soon as the ad is requested, not when it
                                                // ends.
                                                videoAdClickBinding.videoAd.setOnClickListener(view -> {
                                                    AdManager.getApp().showRewardedAd(requireActivity(), null, new ToolRewardListener(this, 0));
                                                    dismiss();
                                                });
                                                // appFlow is checked for null, so its observer is
                                                // attached only when the LiveData exists.
                                                LiveData appLiveData = getViewModel().appFlow;
                                                if (appLiveData != null) {
                                                    StitchCountUpdater stitchCountUpdater2 = new StitchCountUpdater(this, 1);
                                                    appLiveData.observe(this, new ObserverWrapper(13, stitchCountUpdater2));
                                                }
                                                LockThreadDialogBinding priceClickBinding = this.binding;
                                                // Price, cancel and free lock all go to onClick,
                                                // which tells them apart by view ID.
                                                priceClickBinding.price.setOnClickListener(this);
                                                LockThreadDialogBinding cancelClickBinding = this.binding;
                                                cancelClickBinding.cancel.setOnClickListener(this);
                                                LockThreadDialogBinding freeLockClickBinding = this.binding;
                                                freeLockClickBinding.freeLock.setOnClickListener(this);
                                                LiveData locksLiveData = getViewModel().locksFlow;
                                                StitchCountUpdater stitchCountUpdater3 = new StitchCountUpdater(this, 2);
                                                locksLiveData.observe(this, new ObserverWrapper(13, stitchCountUpdater3));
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
        // Reached only when a required child view is missing. The message uses the resource name
        // of the ID held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes all observers this fragment added to the balance and app LiveData. locksFlow is
        // not cleared here, so its observer ends with the fragment's lifecycle.
        getViewModel().gameStateFlow.removeObservers(this);
        getViewModel().appFlow.removeObservers(this);
        // onStart and onStop check for null, so they do nothing once this has run or if the
        // binding was never built.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starting the demo in onStart and stopping it in onStop keeps the animation running only
        // while the fragment is started.
        LockThreadDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            DemoView demoView = currentBinding.demoView;
            if (demoView != null) {
                demoView.startAnimation();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LockThreadDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            DemoView demoView = currentBinding.demoView;
            if (demoView != null) {
                demoView.stopAnimation();
            }
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // DialogFragment.show commits a normal transaction, which throws IllegalStateException
            // once the activity has saved its state.
            super.show(manager, tag);
        } catch (Exception unused) {
            // Fall back to adding the dialog through a transaction that allows state loss
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
