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
import app.databinding.PictureListBinding;
import app.db.AppExtensions;
import sb.ColorIdxState;
import sb.DecrementPaintingsJob;
import sb.SecondColorRangeJob;
import app.observer.ObserverWrapper;
import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.sharing.RadioCheckListener;
import app.util.ViewExtensions;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;
import com.alrotia.crossstitch.ui.view.DemoView;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog for starting a painting of 1000, 2000 or 3000 stitches. It costs 100, 200 or 300 beans,
 * or uses a free painting, or is reached through a rewarded video.
 */
public final class PaintingThreadDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_SELECTION;
    public PictureListBinding binding;
    /**
     * Drives both the price and the stitch count. Any id other than stitch1000 and stitch2000 is
     * treated as the 3000 option.
     */
    public int selectedStitchId = R.id_2.stitch1000;
    public final Lazy viewModel = AppExtensions.lazy(new androidx.lifecycle.i_2(this, 15));

    public PaintingThreadDialog() {
        super(8);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent and without attaching, because the dialog builder
        // hosts it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.painting_thread_dialog, null, false);
        // id always holds the view being looked up, so the final exception names whichever
        // required view was missing.
        int id = R.id_2.balance;
        CountAnimationTextView balance = (CountAnimationTextView) a2.f_2.f(R.id_2.balance, view);
        if (balance != null) {
            id = R.id_2.balance_icon;
            ImageView balanceIcon = (ImageView) a2.f_2.f(R.id_2.balance_icon, view);
            if (balanceIcon != null) {
                id = R.id_2.cancel;
                TextView cancel = (TextView) a2.f_2.f(R.id_2.cancel, view);
                if (cancel != null) {
                    id = R.id_2.demo_view;
                    DemoView demoView = (DemoView) a2.f_2.f(R.id_2.demo_view, view);
                    if (demoView != null) {
                        id = R.id_2.description;
                        TextView description = (TextView) a2.f_2.f(R.id_2.description, view);
                        if (description != null) {
                            id = R.id_2.free_painting;
                            TextView freePainting = (TextView) a2.f_2.f(R.id_2.free_painting, view);
                            if (freePainting != null) {
                                id = R.id_2.price;
                                TextView price = (TextView) a2.f_2.f(R.id_2.price, view);
                                if (price != null) {
                                    id = R.id_2.stitch1000;
                                    RadioButton stitch1000 = (RadioButton) a2.f_2.f(R.id_2.stitch1000, view);
                                    if (stitch1000 != null) {
                                        // For the 2000 and 3000 buttons, id is set in the else
                                        // branches after the lookup fails, not before it.
                                        RadioButton stitch2000 = (RadioButton) a2.f_2.f(R.id_2.stitch2000, view);
                                        if (stitch2000 != null) {
                                            RadioButton stitch3000 = (RadioButton) a2.f_2.f(R.id_2.stitch3000, view);
                                            if (stitch3000 != null) {
                                                id = R.id_2.stitch_group;
                                                RadioGroup stitchGroup = (RadioGroup) a2.f_2.f(R.id_2.stitch_group, view);
                                                if (stitchGroup != null) {
                                                    id = com.google.firebase.R.id_2.title;
                                                    TextView title = (TextView) a2.f_2.f(com.google.firebase.R.id_2.title, view);
                                                    if (title != null) {
                                                        id = R.id_2.title_layout;
                                                        ConstraintLayout titleLayout = (ConstraintLayout) a2.f_2.f(R.id_2.title_layout, view);
                                                        if (titleLayout != null) {
                                                            id = R.id_2.video_ad;
                                                            TextView videoAd = (TextView) a2.f_2.f(R.id_2.video_ad, view);
                                                            if (videoAd != null) {
                                                                // binding is created only after all fourteen views
                                                                // are found. Otherwise control falls through to the
                                                                // exception.
                                                                binding = new PictureListBinding((LinearLayout) view, balance, balanceIcon, cancel, demoView, description, freePainting, price, stitch1000, stitch2000, stitch3000, stitchGroup, title, titleLayout, videoAd);
                                                                h.j_2 dialogBuilder = new h.j_2(requireActivity());
                                                                PictureListBinding rootBinding = binding;
                                                                Intrinsics.checkNotNull(rootBinding);
                                                                dialogBuilder.g((LinearLayout) rootBinding.root);
                                                                Dialog create = dialogBuilder.b();
                                                                Window window = create.getWindow();
                                                                Intrinsics.checkNotNull(window);
                                                                WindowManager.LayoutParams attributes = window.getAttributes();
                                                                // Replaces the window flags with FLAG_DIM_BEHIND. A
                                                                // dimAmount of 0.9 nearly hides the background.
                                                                attributes.flags = 2;
                                                                attributes.dimAmount = 0.9f;
                                                                Window window2 = create.getWindow();
                                                                Intrinsics.checkNotNull(window2);
                                                                window2.setAttributes(attributes);
                                                                ColorIdxState value = (ColorIdxState) getViewModel().stitchState.d();
                                                                // Without a selected color index the fragment
                                                                // dismisses itself. It still returns a dialog
                                                                // because one is required, and no observers or click
                                                                // listeners are attached in that case.
                                                                if ((value != null ? Integer.valueOf(value.selectedColorIdx) : null) == null) {
                                                                    dismiss();
                                                                    return create;
                                                                }
                                                                androidx.lifecycle.o0_2 gameState = getViewModel().gameStateFlow;
                                                                ValueListener valueListener = new ValueListener(this, 0);
                                                                // gameStateFlow holds the bean balance that onClick
                                                                // reads. The fragment is the lifecycle owner.
                                                                gameState.e(this, new ObserverWrapper(11, valueListener));
                                                                PictureListBinding pictureListBinding = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding);
                                                                // The price must match the amounts charged in
                                                                // onClick (100, 200, 300).
                                                                pictureListBinding.price.setText(ViewExtensions.formatCount(this.selectedStitchId == R.id_2.stitch1000 ? 100 : this.selectedStitchId == R.id_2.stitch2000 ? 200 : 300));
                                                                PictureListBinding pictureListBinding2 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding2);
                                                                ((TextView) pictureListBinding2.title).setText(requireContext().getString(R.string.painting3x3));
                                                                PictureListBinding pictureListBinding3 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding3);
                                                                pictureListBinding3.description.setText(requireContext().getString(R.string.paint_thread_msg));
                                                                PictureListBinding pictureListBinding4 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding4);
                                                                ((TextView) pictureListBinding4.videoAd).setVisibility(0);
                                                                PictureListBinding pictureListBinding5 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding5);
                                                                TextView textView = (TextView) pictureListBinding5.videoAd;
                                                                AdManager.getApp();
                                                                // Enabled only if a rewarded ad is already loaded.
                                                                // The appFlow observer below updates it afterwards.
                                                                textView.setEnabled(KnittingApp.isRewardedAdLoaded());
                                                                PictureListBinding pictureListBinding6 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding6);
                                                                ((TextView) pictureListBinding6.videoAd).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 13));
                                                                androidx.lifecycle.o0_2 appState = getViewModel().appFlow;
                                                                ValueListener valueListener2 = new ValueListener(this, 1);
                                                                appState.e(this, new ObserverWrapper(11, valueListener2));
                                                                PictureListBinding pictureListBinding7 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding7);
                                                                pictureListBinding7.price.setOnClickListener(this);
                                                                PictureListBinding pictureListBinding8 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding8);
                                                                pictureListBinding8.cancel.setOnClickListener(this);
                                                                PictureListBinding pictureListBinding9 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding9);
                                                                pictureListBinding9.freePainting.setOnClickListener(this);
                                                                PictureListBinding pictureListBinding10 = binding;
                                                                Intrinsics.checkNotNull(pictureListBinding10);
                                                                ((RadioGroup) pictureListBinding10.stitchGroup).setOnCheckedChangeListener(new RadioCheckListener(this, 1));
                                                                androidx.lifecycle.o0_2 paintingsState = getViewModel().paintingsFlow;
                                                                ValueListener valueListener3 = new ValueListener(this, 2);
                                                                // This count decides whether the free option or the
                                                                // price is shown (ValueListener id 2).
                                                                paintingsState.e(this, new ObserverWrapper(11, valueListener3));
                                                                return create;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                id = R.id_2.stitch3000;
                                            }
                                        } else {
                                            id = R.id_2.stitch2000;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String errMsg = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(errMsg));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes observers before binding is cleared, because ValueListener dereferences binding
        // with checkNotNull.
        getViewModel().gameStateFlow.i(this);
        getViewModel().appFlow.i(this);
        binding = null;
    }

    public final KnittingViewModel getViewModel() {
        return (KnittingViewModel) viewModel.getValue();
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id_2.cancel:
                dismiss();
                return;
            case R.id_2.price:
                // A missing balance counts as 0, which sends the player to the purchase dialog.
                Integer coins = (Integer) getViewModel().gameStateFlow.d();
                if (coins == null) {
                    coins = 0;
                }
                int balance = coins.intValue();
                int price;
                if (selectedStitchId == R.id_2.stitch1000) {
                    price = 100;
                } else if (selectedStitchId == R.id_2.stitch2000) {
                    price = 200;
                } else {
                    price = 300;
                }
                // When beans are short, nothing is charged. The purchase dialog opens and this one
                // closes.
                if (balance < price) {
                    new BeansPurchaseDialogFragment(true).show(requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog");
                    dismiss();
                    return;
                } else {
                    KnittingViewModel viewModel = getViewModel();
                    Objects.requireNonNull(viewModel);
                    // The charge runs as a launched coroutine. setPaintingCount is called right
                    // after the launch, not after the charge finishes.
                    AppExtensions.launch(androidx.lifecycle.h1_2.f(viewModel), te.n0_2.b, new SecondColorRangeJob(viewModel, price, 12, null), 2);
                    getViewModel().setPaintingCount(getStitchCount());
                    dismiss();
                    return;
                }
            case R.id_2.free_painting:
                // There is no count check here. The free button is visible only when ValueListener
                // saw a count above 0 with stitch1000 selected.
                getViewModel().setPaintingCount(getStitchCount());
                KnittingViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                AppExtensions.launch(androidx.lifecycle.h1_2.f(viewModel), te.n0_2.b, new DecrementPaintingsJob(viewModel, null), 2);
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public final void show(androidx.fragment.app.h1_2 manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // If the normal show throws, the exception is discarded and the fragment is added through
        // a transaction on the same manager.
        try {
            super.show(manager, tag);
        } catch (Exception unused) {
            androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(manager);
            backStackRecord.e(0, this, tag, 1);
            backStackRecord.h(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PictureListBinding pictureListBinding = binding;
        // binding is null before onCreateDialog and after onDestroyView, so it is checked here
        // instead of asserted.
        if (pictureListBinding != null) {
            DemoView demoView = (DemoView) pictureListBinding.demoView;
            if (demoView != null) {
                demoView.i();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PictureListBinding pictureListBinding = binding;
        if (pictureListBinding != null) {
            DemoView demoView = (DemoView) pictureListBinding.demoView;
            if (demoView != null) {
                demoView.j();
            }
        }
    }

    public final int getStitchCount() {
        // For example, stitch2000 gives 2000, and any unmatched id gives 3000.
        return selectedStitchId == R.id_2.stitch1000 ? 1000 : selectedStitchId == R.id_2.stitch2000 ? 2000 : 3000;
    }

    static {
        DEFAULT_SELECTION = 0;
    }
}
