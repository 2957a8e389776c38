package app.gallery.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.b2_2;
import androidx.fragment.app.s_2;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.lottie.LottieAnimationView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel;
import com.alrotia.crossstitch.ui.view.CategoryImageView;

import alert.AlertDialogHolder;
import alert.DialogBuilder;
import app.adapter.BaseDialogFragment;
import app.adapter.ExtrasProvider;
import app.adapter.FactoryProvider;
import app.adapter.OwnerProvider;
import app.adapter.ShowListener;
import app.adapter.StoreProvider;
import app.db.KtxSupport;
import app.reflect.ObjectRef;
import app.reflect.Reflection;
import bindings.GroupDialogBinding;
import observers.ObserverWrapper;
import viewlookup.ViewFinder;

/**
 * Dialog that offers to unlock a category. Index, total, price, name and packageId are fixed when
 * it is built.
 */
public final class UnlockCategoryDialog extends BaseDialogFragment {

    public final ViewModelLazy viewModel$delegate;
    public final int index;
    public final String name;
    public final int total;
    public final String packageId;
    public final int price;
    public GroupDialogBinding binding;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    /**
     * This no-argument form leaves every value at 0 or null. It is the form used when the fragment
     * is rebuilt without its arguments.
     */
    public UnlockCategoryDialog() {
        this(0, 0, 0, null, null);
    }

    public UnlockCategoryDialog(int index, int total, int price, String name, String packageId) {
        super(15);
        this.index = index;
        this.total = total;
        this.price = price;
        this.name = name;
        this.packageId = packageId;
        final b2_2 ownerProducer = new b2_2(this, 4);
        // Mode NONE resolves the owner without locking. The first read must stay on one thread, as
        // onCreateDialog does.
        final core.Lazy lazy =
                KtxSupport.lazy(core.LazyThreadSafetyMode.NONE, new OwnerProvider(3, ownerProducer));
        // The view model is only fetched on the first getValue. Here that is in onCreateDialog.
        this.viewModel$delegate =
                new ViewModelLazy(
                        Reflection.getOrCreateKotlinClass(UnlockGroupViewModel.class),
                        new StoreProvider(lazy, 3),
                        new FactoryProvider(this, lazy, 3),
                        new ExtrasProvider(lazy, 3));
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null parent is needed because the dialog window, not a container,
        // becomes the parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.unlock_category_layout, null, false);
        // missingId is set before each lookup. If a lookup fails, the error names the first view
        // that is missing.
        int missingId = R.id.add_coins;
        ImageView addCoins = (ImageView) ViewFinder.findChild(R.id.add_coins, view);
        if (addCoins != null) {
            missingId = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChild(R.id.animation_view, view);
            if (animationView != null) {
                missingId = R.id.balance;
                TextView balance = (TextView) ViewFinder.findChild(R.id.balance, view);
                if (balance != null) {
                    missingId = R.id.blue_botton;
                    ImageView blueButton = (ImageView) ViewFinder.findChild(R.id.blue_botton, view);
                    if (blueButton != null) {
                        missingId = R.id.cancel;
                        TextView cancel = (TextView) ViewFinder.findChild(R.id.cancel, view);
                        if (cancel != null) {
                            missingId = R.id.category_name;
                            TextView categoryName = (TextView) ViewFinder.findChild(R.id.category_name, view);
                            if (categoryName != null) {
                                missingId = R.id.img;
                                CategoryImageView img = (CategoryImageView) ViewFinder.findChild(R.id.img, view);
                                if (img != null) {
                                    missingId = R.id.picture_num;
                                    TextView pictureNum = (TextView) ViewFinder.findChild(R.id.picture_num, view);
                                    if (pictureNum != null) {
                                        missingId = R.id.price;
                                        TextView priceText = (TextView) ViewFinder.findChild(R.id.price, view);
                                        if (priceText != null) {
                                            missingId = R.id.price_button;
                                            LinearLayout priceButton = (LinearLayout) ViewFinder.findChild(R.id.price_button, view);
                                            if (priceButton != null) {
                                                missingId = R.id.price_icon;
                                                ImageView priceIcon = (ImageView) ViewFinder.findChild(R.id.price_icon, view);
                                                if (priceIcon != null) {
                                                    missingId = R.id.sub;
                                                    LinearLayout sub = (LinearLayout) ViewFinder.findChild(R.id.sub, view);
                                                    if (sub != null) {
                                                        missingId = R.id.total_coins;
                                                        TextView totalCoins = (TextView) ViewFinder.findChild(R.id.total_coins, view);
                                                        if (totalCoins != null) {
                                                            // The binding is built only once all thirteen child
                                                            // views are found.
                                                            this.binding = new GroupDialogBinding((FrameLayout) view, addCoins, animationView, balance,
                                                                    blueButton, cancel, categoryName, img, pictureNum, priceText, priceButton,
                                                                    priceIcon, sub, totalCoins);
                                                            // The dialog is kept in a reference holder. The
                                                            // click listeners get that holder, not the dialog.
                                                            ObjectRef dialogRef = new ObjectRef();
                                                            DialogBuilder builder = new DialogBuilder(requireActivity());
                                                            GroupDialogBinding viewBinding = this.binding;
                                                            checks.Intrinsics.checkNotNull(viewBinding);
                                                            builder.setView(viewBinding.root);
                                                            Dialog dialog = builder.create();
                                                            dialogRef.element = dialog;
                                                            Window window = dialog.getWindow();
                                                            checks.Intrinsics.checkNotNull(window);
                                                            WindowManager.LayoutParams wlp = window.getAttributes();
                                                            // This assignment replaces every existing window
                                                            // flag with FLAG_DIM_BEHIND alone.
                                                            wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                            // 0.9 darkens the content behind the dialog almost
                                                            // fully; 1.0 would be opaque black.
                                                            wlp.dimAmount = 0.9f;
                                                            Window dialogWindow = ((AlertDialogHolder) dialogRef.element).getWindow();
                                                            checks.Intrinsics.checkNotNull(dialogWindow);
                                                            // Changed attributes take effect only once they are
                                                            // handed back through setAttributes.
                                                            dialogWindow.setAttributes(wlp);
                                                            ((AlertDialogHolder) dialogRef.element).setOnShowListener(new ShowListener(this, 1));
                                                            UnlockGroupViewModel unlockViewModel = (UnlockGroupViewModel) this.viewModel$delegate.getValue();
                                                            // State updates are observed for as long as this
                                                            // fragment's lifecycle is active.
                                                            unlockViewModel.state.observe(this, new ObserverWrapper(16, new s_2(this, 12)));
                                                            GroupDialogBinding temp1 = this.binding;
                                                            checks.Intrinsics.checkNotNull(temp1);
                                                            // addCoins and priceButton share one listener class.
                                                            // The last argument, 0 or 1, tells them apart.
                                                            temp1.addCoins.setOnClickListener(new UnlockClickListener(this, dialogRef, 0));
                                                            temp1 = this.binding;
                                                            checks.Intrinsics.checkNotNull(temp1);
                                                            temp1.cancel.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(dialogRef, 16));
                                                            temp1 = this.binding;
                                                            checks.Intrinsics.checkNotNull(temp1);
                                                            temp1.sub.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 17));
                                                            temp1 = this.binding;
                                                            checks.Intrinsics.checkNotNull(temp1);
                                                            temp1.priceButton.setOnClickListener(new UnlockClickListener(this, dialogRef, 1));
                                                            return (Dialog) dialogRef.element;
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
                }
            }
        }
        // This is reached only when a lookup returned null. The resource name makes the message
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null, so the checkNotNull calls above would throw if reached.
        binding = null;
    }




}
