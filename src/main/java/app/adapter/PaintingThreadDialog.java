/*
 * Shows a dialog where the player picks a stitch count (1000, 2000 or 3000) and then pays coins,
 * uses a free painting or watches a rewarded ad. onCreateDialog inflates and binds the layout,
 * then attaches ValueListener observers to the activity-scoped KnittingViewModel for the coin
 * balance, ad availability and remaining free paintings. selectedStitchId drives both the price
 * (100/200/300) and the painting count handed to the view model. onStart and onStop run and halt
 * the demo animation, and onDestroyView clears binding, which every ValueListener branch requires
 * to be non-null.
 */
package app.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.AdManager;
import app.databinding.PaintingThreadDialogBinding;
import sb.ColorIdxState;
import sb.DecrementPaintingsJob;
import sb.SecondColorRangeJob;
import app.purchase.coroutines.BeansPurchaseDialogFragment;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

import java.util.Objects;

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
import androidx.fragment.app.FragmentManager;
import app.sharing.RadioCheckListener;
import app.sharing.ToolRewardListener;
import observers.ObserverWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingThreadDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_SELECTION;
    /**
     * Null before onCreateDialog builds it and again after onDestroyView, so each access goes
     * through a null check.
     */
    public PaintingThreadDialogBinding binding;
    /**
     * Radio button id of the chosen stitch option. The price and count mappings treat any id other
     * than stitch1000 or stitch2000 as the 3000 option.
     */
    public int selectedStitchId = R.id.stitch1000;
    /**
     * Resolved lazily against the hosting activity's ViewModelStore, so this dialog gets the same
     * KnittingViewModel instance as anything else scoped to that activity.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KnittingViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

    public PaintingThreadDialog() {
        super(8);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view becomes the AlertDialog's content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.painting_thread_dialog, null, false);
        // id follows the view currently being looked up, so the exception at the end names the
        // first child that was not found.
        int id = R.id.balance;
        CountAnimationTextView balance = (CountAnimationTextView) ViewBindings.findChildViewById(view, R.id.balance);
        if (balance != null) {
            id = R.id.balance_icon;
            ImageView balanceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.balance_icon);
            if (balanceIcon != null) {
                id = R.id.cancel;
                TextView cancel = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
                if (cancel != null) {
                    id = R.id.demo_view;
                    DemoView demoView = (DemoView) ViewBindings.findChildViewById(view, R.id.demo_view);
                    if (demoView != null) {
                        id = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            id = R.id.free_painting;
                            TextView freePainting = (TextView) ViewBindings.findChildViewById(view, R.id.free_painting);
                            if (freePainting != null) {
                                id = R.id.price;
                                TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.price);
                                if (price != null) {
                                    id = R.id.stitch1000;
                                    RadioButton stitch1000 = (RadioButton) ViewBindings.findChildViewById(view, R.id.stitch1000);
                                    if (stitch1000 != null) {
                                        // For the two radio buttons below, id is updated only in
                                        // the else branches, which gives the same error message as
                                        // the other lookups.
                                        RadioButton stitch2000 = (RadioButton) ViewBindings.findChildViewById(view, R.id.stitch2000);
                                        if (stitch2000 != null) {
                                            RadioButton stitch3000 = (RadioButton) ViewBindings.findChildViewById(view, R.id.stitch3000);
                                            if (stitch3000 != null) {
                                                id = R.id.stitch_group;
                                                RadioGroup stitchGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.stitch_group);
                                                if (stitchGroup != null) {
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                    if (title != null) {
                                                        id = R.id.title_layout;
                                                        ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_layout);
                                                        if (titleLayout != null) {
                                                            id = R.id.video_ad;
                                                            TextView videoAd = (TextView) ViewBindings.findChildViewById(view, R.id.video_ad);
                                                            if (videoAd != null) {
                                                                // All fourteen children were found. The binding is
                                                                // built once here and shared by every later step and
                                                                // listener.
                                                                binding = new PaintingThreadDialogBinding((LinearLayout) view, balance, balanceIcon, cancel, demoView, description, freePainting, price, stitch1000, stitch2000, stitch3000, stitchGroup, title, titleLayout, videoAd);
                                                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                                                                PaintingThreadDialogBinding rootBinding = binding;
                                                                Intrinsics.checkNotNull(rootBinding);
                                                                dialogBuilder.setView((LinearLayout) rootBinding.root);
                                                                Dialog alertDialog = dialogBuilder.create();
                                                                Window window = alertDialog.getWindow();
                                                                Intrinsics.checkNotNull(window);
                                                                WindowManager.LayoutParams attributes = window.getAttributes();
                                                                // Plain assignment replaces all window flags with
                                                                // FLAG_DIM_BEHIND alone, and dimAmount 0.9 dims what
                                                                // lies behind almost completely.
                                                                attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                                attributes.dimAmount = 0.9f;
                                                                Window window2 = alertDialog.getWindow();
                                                                Intrinsics.checkNotNull(window2);
                                                                window2.setAttributes(attributes);
                                                                // The boxed index is never null, so this test is
                                                                // true only when colorState itself is null. In that
                                                                // case the dialog dismisses itself but still returns
                                                                // the built dialog instead of null.
                                                                ColorIdxState colorState = (ColorIdxState) getViewModel().stitchState.getValue();
                                                                if ((colorState != null ? Integer.valueOf(colorState.selectedColorIdx) : null) == null) {
                                                                    dismiss();
                                                                    return alertDialog;
                                                                }
                                                                LiveData gameState = getViewModel().gameStateFlow;
                                                                // Variant 0 writes each new coin total into the
                                                                // balance text.
                                                                ValueListener valueListener = new ValueListener(this, 0);
                                                                gameState.observe(this, new ObserverWrapper(11, valueListener));
                                                                PaintingThreadDialogBinding currentBinding = binding;
                                                                Intrinsics.checkNotNull(currentBinding);
                                                                // Initial price label for the current selection:
                                                                // stitch1000 gives 100, stitch2000 gives 200, and
                                                                // any other id gives 300.
                                                                currentBinding.price.setText(String.valueOf(this.selectedStitchId == R.id.stitch1000 ? 100 : this.selectedStitchId == R.id.stitch2000 ? 200 : 300));
                                                                PaintingThreadDialogBinding titleBinding = binding;
                                                                Intrinsics.checkNotNull(titleBinding);
                                                                titleBinding.title.setText(requireContext().getString(R.string.painting3x3));
                                                                PaintingThreadDialogBinding descriptionBinding = binding;
                                                                Intrinsics.checkNotNull(descriptionBinding);
                                                                descriptionBinding.description.setText(requireContext().getString(R.string.paint_thread_msg));
                                                                PaintingThreadDialogBinding videoAdShowBinding = binding;
                                                                Intrinsics.checkNotNull(videoAdShowBinding);
                                                                videoAdShowBinding.videoAd.setVisibility(View.VISIBLE);
                                                                PaintingThreadDialogBinding videoAdEnableBinding = binding;
                                                                Intrinsics.checkNotNull(videoAdEnableBinding);
                                                                TextView videoAdButton = videoAdEnableBinding.videoAd;
                                                                AdManager.getApp();
                                                                // The ad button starts enabled only if a rewarded ad
                                                                // is loaded at this moment. The appFlow observer
                                                                // below changes it later.
                                                                videoAdButton.setEnabled(KnittingApp.isRewardedAdLoaded());
                                                                PaintingThreadDialogBinding videoAdClickBinding = binding;
                                                                Intrinsics.checkNotNull(videoAdClickBinding);
                                                                // Requests the rewarded ad with ToolRewardListener
                                                                // variant 4, then dismisses right away without
                                                                // waiting for the ad to finish.
                                                                videoAdClickBinding.videoAd.setOnClickListener(v -> {
                                                                    AdManager.getApp().showRewardedAd(requireActivity(), null, new ToolRewardListener(this, 4));
                                                                    dismiss();
                                                                });
                                                                LiveData appState = getViewModel().appFlow;
                                                                // Variant 1 enables or disables the ad button from
                                                                // each Boolean that appFlow emits.
                                                                ValueListener valueListener2 = new ValueListener(this, 1);
                                                                appState.observe(this, new ObserverWrapper(11, valueListener2));
                                                                PaintingThreadDialogBinding priceClickBinding = binding;
                                                                Intrinsics.checkNotNull(priceClickBinding);
                                                                // The price, cancel and free_painting views all
                                                                // route to onClick, which dispatches on the view id.
                                                                priceClickBinding.price.setOnClickListener(this);
                                                                PaintingThreadDialogBinding cancelClickBinding = binding;
                                                                Intrinsics.checkNotNull(cancelClickBinding);
                                                                cancelClickBinding.cancel.setOnClickListener(this);
                                                                PaintingThreadDialogBinding freeClickBinding = binding;
                                                                Intrinsics.checkNotNull(freeClickBinding);
                                                                freeClickBinding.freePainting.setOnClickListener(this);
                                                                PaintingThreadDialogBinding stitchGroupBinding = binding;
                                                                Intrinsics.checkNotNull(stitchGroupBinding);
                                                                stitchGroupBinding.stitchGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
                                                                LiveData paintingsState = getViewModel().paintingsFlow;
                                                                // Variant 2 switches between the free-painting
                                                                // button and the price button based on the remaining
                                                                // free count.
                                                                ValueListener valueListener3 = new ValueListener(this, 2);
                                                                paintingsState.observe(this, new ObserverWrapper(11, valueListener3));
                                                                return alertDialog;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                id = R.id.stitch3000;
                                            }
                                        } else {
                                            id = R.id.stitch2000;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findChildViewById call returned null. getResourceName turns the
        // tracked id into a readable name for the message.
        String errMsg = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(errMsg));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both of these observers dereference binding, so they are detached before binding is set
        // to null below.
        getViewModel().gameStateFlow.removeObservers(this);
        getViewModel().appFlow.removeObservers(this);
        binding = null;
    }

    public final KnittingViewModel getViewModel() {
        // The first call fetches or creates the view model from the activity's store, and later
        // calls return the cached instance.
        return (KnittingViewModel) viewModel.getValue();
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                return;
            case R.id.price:
                // A coin total that has not been emitted yet counts as 0, and 0 is below every
                // price, so the purchase dialog opens.
                Integer coins = (Integer) getViewModel().gameStateFlow.getValue();
                if (coins == null) {
                    coins = 0;
                }
                int balance = coins.intValue();
                int price;
                // Same mapping as the price label. For example, stitch2000 with 150 coins gives a
                // price of 200; since 150 < 200, the bean purchase dialog opens and nothing is
                // spent.
                if (selectedStitchId == R.id.stitch1000) {
                    price = 100;
                } else if (selectedStitchId == R.id.stitch2000) {
                    price = 200;
                } else {
                    price = 300;
                }
                if (balance < price) {
                    new BeansPurchaseDialogFragment(true).show(requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
                    dismiss();
                    return;
                } else {
                    KnittingViewModel viewModel = getViewModel();
                    Objects.requireNonNull(viewModel);
                    // SecondColorRangeJob gets the price and runs on the IO dispatcher in the view
                    // model's scope, so it keeps going after this dialog is dismissed.
                    // setPaintingCount runs right after launch without waiting for the job.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SecondColorRangeJob(viewModel, price, 12).invoke(continuation));
                    getViewModel().setPaintingCount(getStitchCount());
                    dismiss();
                    return;
                }
            case R.id.free_painting:
                // The free path sets the count first and then launches DecrementPaintingsJob, and
                // no coin check applies. The button is only visible when ValueListener variant 2
                // has seen a positive free count.
                getViewModel().setPaintingCount(getStitchCount());
                KnittingViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new DecrementPaintingsJob(viewModel).invoke(continuation));
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // If the normal show throws, for example after the fragment manager has saved its state,
        // the dialog is added with commitAllowingStateLoss so it still appears.
        try {
            super.show(manager, tag);
        } catch (Exception unused) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // binding is nullable, so the demo animation starts only when the views exist. onStop
        // mirrors this to halt it.
        PaintingThreadDialogBinding currentBinding = binding;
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
        PaintingThreadDialogBinding currentBinding = binding;
        if (currentBinding != null) {
            DemoView demoView = currentBinding.demoView;
            if (demoView != null) {
                demoView.stopAnimation();
            }
        }
    }

    public final int getStitchCount() {
        // Maps the selected radio id to the stitch count sent to the view model: stitch1000 gives
        // 1000, stitch2000 gives 2000, and any other id gives 3000.
        return selectedStitchId == R.id.stitch1000 ? 1000 : selectedStitchId == R.id.stitch2000 ? 2000 : 3000;
    }

    static {
        DEFAULT_SELECTION = 0;
    }
}
