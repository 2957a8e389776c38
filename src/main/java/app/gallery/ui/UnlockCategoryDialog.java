/*
 * Dialog fragment that offers to unlock one picture group. It inflates the unlock layout, checks
 * that every required child view exists, and builds an AlertDialog over a dimmed window. The
 * group's cover, picture count, price and name are filled in when the dialog shows, while an
 * observer on UnlockGroupViewModel keeps the coin balance current. The buttons lead to adding
 * coins, paying the price, subscribing or closing. The binding lives from onCreateDialog to
 * onDestroyView, and each use checks it first.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel;
import com.alrotia.crossstitch.ui.purchase.CreationExtrasProvider;
import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;
import com.alrotia.crossstitch.ui.purchase.ViewModelFactoryProvider;
import com.alrotia.crossstitch.ui.view.CategoryImageView;

import app.adapter.BaseDialogFragment;
import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import app.databinding.PlainBinding;
import app.util.ViewExtensions;
import bindings.GroupDialogBinding;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;
import observers.ObserverWrapper;

public final class UnlockCategoryDialog extends BaseDialogFragment {

    /**
     * Resolves UnlockGroupViewModel on the first getValue, which happens in onCreateDialog, scoped
     * to the owner that the lazy producer returns.
     */
    public final ViewModelLazy<UnlockGroupViewModel> viewModelDelegate;
    public final int index;
    /**
     * Passed to PlainBinding.loadImage as the cover source. A null value skips loading.
     */
    public final String name;
    /**
     * Placed before the localized pictures string in the count label.
     */
    public final int total;
    /**
     * Text set on the category name view.
     */
    public final String packageId;
    /**
     * Formatted with formatCount for the price label.
     */
    public final int price;
    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    public GroupDialogBinding binding;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    /**
     * The system uses this constructor when it recreates the fragment. Such an instance has zero
     * counts and a null name and packageId, so no cover is loaded.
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
        // The owner is this fragment itself, so the view model is scoped to the dialog rather than
        // to its activity.
        final kotlin.jvm.functions.Function0 ownerProducer = () -> this;
        final kotlin.Lazy lazy =
                LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new OwnerProvider(3, ownerProducer));
        this.viewModelDelegate =
                new ViewModelLazy(
                        Reflection.getOrCreateKotlinClass(UnlockGroupViewModel.class),
                        new StoreProvider(lazy, 3),
                        new ViewModelFactoryProvider(this, lazy),
                        new CreationExtrasProvider(lazy));
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent. The AlertDialog supplies one when it shows the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.unlock_category_layout, null, false);
        // missingId always names the view about to be looked up, so a failed lookup reaches the
        // throw below with exactly that id. Example: if img is absent, missingId is R.id.img.
        int missingId = R.id.add_coins;
        // findChildViewById searches the inflated tree and returns null for an absent id, which
        // each nested check tests.
        ImageView addCoins = (ImageView) ViewBindings.findChildViewById(view, R.id.add_coins);
        if (addCoins != null) {
            missingId = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animation_view);
            if (animationView != null) {
                missingId = R.id.balance;
                TextView balance = (TextView) ViewBindings.findChildViewById(view, R.id.balance);
                if (balance != null) {
                    missingId = R.id.blue_botton;
                    ImageView blueButton = (ImageView) ViewBindings.findChildViewById(view, R.id.blue_botton);
                    if (blueButton != null) {
                        missingId = R.id.cancel;
                        TextView cancel = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
                        if (cancel != null) {
                            missingId = R.id.category_name;
                            TextView categoryName = (TextView) ViewBindings.findChildViewById(view, R.id.category_name);
                            if (categoryName != null) {
                                missingId = R.id.img;
                                CategoryImageView img = (CategoryImageView) ViewBindings.findChildViewById(view, R.id.img);
                                if (img != null) {
                                    missingId = R.id.picture_num;
                                    TextView pictureNum = (TextView) ViewBindings.findChildViewById(view, R.id.picture_num);
                                    if (pictureNum != null) {
                                        missingId = R.id.price;
                                        TextView priceText = (TextView) ViewBindings.findChildViewById(view, R.id.price);
                                        if (priceText != null) {
                                            missingId = R.id.price_button;
                                            LinearLayout priceButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.price_button);
                                            if (priceButton != null) {
                                                missingId = R.id.price_icon;
                                                ImageView priceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.price_icon);
                                                if (priceIcon != null) {
                                                    missingId = R.id.sub;
                                                    LinearLayout sub = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sub);
                                                    if (sub != null) {
                                                        missingId = R.id.total_coins;
                                                        TextView totalCoins = (TextView) ViewBindings.findChildViewById(view, R.id.total_coins);
                                                        if (totalCoins != null) {
                                                            // This is reached only when all thirteen children
                                                            // were found. Only this branch builds the binding
                                                            // and returns a dialog; every other path falls
                                                            // through to the throw.
                                                            this.binding = new GroupDialogBinding((FrameLayout) view, addCoins, animationView, balance,
                                                                    blueButton, cancel, categoryName, img, pictureNum, priceText, priceButton,
                                                                    priceIcon, sub, totalCoins);
                                                            // Holds the dialog so the listener lambdas below can
                                                            // reach it once it exists.
                                                            ObjectRef dialogRef = new ObjectRef();
                                                            // requireActivity throws if the fragment is not
                                                            // attached when the dialog is built.
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                                                            GroupDialogBinding viewBinding = this.binding;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                                                            builder.setView(viewBinding.root);
                                                            // create builds the dialog without showing it, so
                                                            // the window can be adjusted first.
                                                            Dialog dialog = builder.create();
                                                            dialogRef.element = dialog;
                                                            Window window = dialog.getWindow();
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(window);
                                                            WindowManager.LayoutParams wlp = window.getAttributes();
                                                            // The assignment replaces any flags the window had
                                                            // with FLAG_DIM_BEHIND alone. A dimAmount of 0.9
                                                            // darkens the screen behind almost fully.
                                                            wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                            wlp.dimAmount = 0.9f;
                                                            Window dialogWindow = ((AlertDialog) dialogRef.element).getWindow();
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogWindow);
                                                            // The edited attributes take effect only once they
                                                            // are set back on the window.
                                                            dialogWindow.setAttributes(wlp);
                                                            ((AlertDialog) dialogRef.element).setOnShowListener(dialogInterface -> fillDialog());
                                                            UnlockGroupViewModel unlockViewModel = (UnlockGroupViewModel) this.viewModelDelegate.getValue();
                                                            // The cast in the observer assumes each state value
                                                            // is an Integer.
                                                            unlockViewModel.state.observe(this, new ObserverWrapper(16, beans -> {
                                                                // The balance follows the stored beans.
                                                                if (this.binding != null) {
                                                                    // The null check skips updates that arrive after
                                                                    // onDestroyView has cleared the binding.
                                                                    this.binding.totalCoins.setText(ViewExtensions.formatCount((Integer) beans));
                                                                }
                                                                return Unit.INSTANCE;
                                                            }));
                                                            GroupDialogBinding dialogBinding = this.binding;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
                                                            // The coin and price buttons share
                                                            // UnlockClickListener, with this fragment and the
                                                            // dialog holder, and are told apart by the last
                                                            // argument.
                                                            dialogBinding.addCoins.setOnClickListener(new UnlockClickListener(this, dialogRef, 0));
                                                            dialogBinding = this.binding;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
                                                            // Cancel only dismisses the dialog.
                                                            dialogBinding.cancel.setOnClickListener(v -> ((AlertDialog) dialogRef.element).dismiss());
                                                            dialogBinding = this.binding;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
                                                            // Opens SubscribeActivity without closing this
                                                            // dialog.
                                                            dialogBinding.sub.setOnClickListener(v -> startActivity(new Intent(requireContext(), SubscribeActivity.class)));
                                                            dialogBinding = this.binding;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
                                                            dialogBinding.priceButton.setOnClickListener(new UnlockClickListener(this, dialogRef, 1));
                                                            // The dialog is returned before it shows, so
                                                            // fillDialog runs later through the show listener.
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
        // Reached only when a lookup failed. getResourceName turns the stored id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills the dialog once it shows: the group's cover, its picture count, price and name (the
     * unlock case of app.adapter.ShowListener, a merged listener whose other case is not built).
     */
    public final void fillDialog() {
        // The image loads only when a cover is set. The count, price and name are filled in either
        // way.
        if (this.name != null) {
            // The binding is read here only when a cover source exists.
            GroupDialogBinding groupDialogBinding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(groupDialogBinding);
            PlainBinding.loadImage(groupDialogBinding.img, this.name);
        }
        GroupDialogBinding dialogBinding = this.binding;
        // If this is called after onDestroyView, checkNotNull throws because the binding is null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(dialogBinding);
        // No separator is added. Example: a total of 12 gives "12" followed directly by the
        // pictures string.
        dialogBinding.pictureNum.setText(this.total + requireContext().getString(R.string.pictures));
        // Uses the same formatting as the coin balance.
        dialogBinding.price.setText(ViewExtensions.formatCount(this.price));
        dialogBinding.categoryName.setText(this.packageId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not kept. Later balance updates see null and skip,
        // while fillDialog would throw.
        binding = null;
    }




}
