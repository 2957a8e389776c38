/*
 * Builds the bean store dialog. It inflates the layout, binds its five required views and fills
 * the RecyclerView with a special-offer row and four bean packs. All of this sits in an
 * AlertDialog with a Close button and a heavily dimmed background, and the title and description
 * depend on notEnoughCoins. Two BeansDialogCallback observers tied to this fragment react to
 * purchase errors and purchased SKUs from the PurchaseViewModel, and a coroutine on the IO
 * dispatcher runs runBeansFly. binding is set in onCreateDialog and cleared in onDestroyView, so
 * any code that reads it, including both callbacks, needs it non-null in between.
 */
package app.purchase.coroutines;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.BaseDialogFragment;
import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import com.airbnb.lottie.LottieDrawable;
import app.home.ui.MultiTypeAdapter;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.CreationExtrasProvider;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;
import com.alrotia.crossstitch.ui.purchase.ViewModelFactoryProvider;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import observers.ObserverWrapper;

import viewbinding.CardBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BeansPurchaseDialogFragment extends BaseDialogFragment {
    /**
     * Null before onCreateDialog and after onDestroyView; BeansDialogCallback and
     * BalanceUpdateCoroutine read it through checkNotNull and throw if it is null.
     */
    public CardBinding binding;
    /**
     * Defaults to 0. BalanceUpdateCoroutine displays it, and BeansDialogCallback uses it as the
     * animation's starting value.
     */
    public int balance;
    /**
     * Selects the not_enough_coins title and message instead of the purchase_beans ones.
     */
    public final boolean notEnoughCoins;
    /**
     * Resolved on the first getViewModel call, not at construction.
     */
    public final ViewModelLazy viewModel;
    /**
     * Created once per fragment and handed to every FloatingRewardText built in
     * BeansDialogCallback.
     */
    public final LottieDrawable overlayHost;

    /**
     * Defaults to the plain purchase mode, with notEnoughCoins false.
     */
    public BeansPurchaseDialogFragment() {
        this(false);
    }

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // No parent is given, so the root layout params from the XML are not applied.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.purchae_beans_dialog, null, false);
        // viewId tracks the id being looked up so the error names the missing view.
        int viewId = R.id.balance;
        CountAnimationTextView balanceView = (CountAnimationTextView) ViewBindings.findChildViewById(inflate, viewId);
        if (balanceView != null) {
            viewId = R.id.balance_icon;
            ImageView balanceIcon = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
            if (balanceIcon != null) {
                viewId = R.id.description;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (descriptionView != null) {
                    viewId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, viewId);
                    if (recyclerView != null) {
                        viewId = R.id.title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                        if (titleView != null) {
                            // All five views are non-null once control reaches here; any missing
                            // one skips the nested ifs and falls through to the exception below.
                            this.binding = new CardBinding((LinearLayout) inflate, balanceView, balanceIcon, descriptionView, recyclerView, titleView, 7);
                            PurchaseViewModel viewModel = getViewModel();
                            FragmentActivity fragmentActivity = requireActivity();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                            // The adapter is given the view model and the hosting activity, the
                            // same pair that the row view holders in this package take.
                            ListAdapter adapter = new MultiTypeAdapter(viewModel, fragmentActivity);
                            CardBinding cardBinding = this.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding);
                            ((RecyclerView) cardBinding.contentView).setAdapter(adapter);
                            // Row order is fixed. The special_offer row comes first, with third
                            // argument 1 and no label, followed by the four beans_level SKUs, each
                            // with 2 and its string label.
                            adapter.submitList(CollectionsKt.listOf(new ProductItem[]{new ProductItem("special_offer", null, 1), new ProductItem("beans_level1", getString(R.string.beans_level1), 2), new ProductItem("beans_level2", getString(R.string.beans_level2), 2), new ProductItem("beans_level3", getString(R.string.beans_level3), 2), new ProductItem("beans_level4", getString(R.string.beans_level4), 2)}));
                            FragmentActivity dialogActivity = requireActivity();
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogActivity);
                            CardBinding cardBinding2 = this.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding2);
                            dialogBuilder.setView(cardBinding2.getRoot());
                            // A null listener means the Close button only dismisses the dialog.
                            dialogBuilder.setNegativeButton(R.string.close, null);
                            Dialog create = dialogBuilder.create();
                            Window window = create.getWindow();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(window);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Assigning FLAG_DIM_BEHIND replaces every other window flag
                            // instead of adding to them.
                            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            // 0.9 dims the screen behind almost to black; the value only has
                            // effect because FLAG_DIM_BEHIND is set.
                            attributes.dimAmount = 0.9f;
                            Window dialogWindow = create.getWindow();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(dialogWindow);
                            // The edited attributes are written back through setAttributes so that
                            // the window applies them.
                            dialogWindow.setAttributes(attributes);
                            if (this.notEnoughCoins) {
                                CardBinding cardBinding3 = this.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding3);
                                ((TextView) cardBinding3.titleView).setText(R.string.not_enough_coins);
                                CardBinding cardBinding4 = this.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding4);
                                ((TextView) cardBinding4.detailView).setText(R.string.not_enough_coins_msg);
                            } else {
                                CardBinding cardBinding5 = this.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding5);
                                ((TextView) cardBinding5.titleView).setText(R.string.purchase_beans);
                                CardBinding cardBinding6 = this.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding6);
                                ((TextView) cardBinding6.detailView).setText(R.string.beans_desc);
                            }
                            LiveData purchaseErrorLiveData = getViewModel().getPurchaseError();
                            // Kind 0 handles error codes and kind 1 the purchased SKU list. Both
                            // observe with this fragment as lifecycle owner, so they are removed
                            // when it is destroyed.
                            BeansDialogCallback purchaseErrorCallback = new BeansDialogCallback(this, 0);
                            purchaseErrorLiveData.observe(this, new ObserverWrapper(23, purchaseErrorCallback));
                            LiveData purchasedSkusLiveData = getViewModel().getPurchasedSkus();
                            BeansDialogCallback purchasedSkusCallback = new BeansDialogCallback(this, 1);
                            purchasedSkusLiveData.observe(this, new ObserverWrapper(23, purchasedSkusCallback));
                            // The launch is tied to this fragment's lifecycleScope, so runBeansFly
                            // is cancelled when the fragment is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> BeansFlyCoroutineKt.runBeansFly(this, continuation));
                            return create;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this point, any code that reads binding through checkNotNull throws
        // NullPointerException.
        this.binding = null;
    }

    public BeansPurchaseDialogFragment(boolean notEnoughCoins) {
        super(17);
        this.notEnoughCoins = notEnoughCoins;
        // The owner lazy resolves to this fragment and is computed at most once, without locking.
        Lazy a10 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(7, () -> this));
        // The store, factory and creation extras are all built from that one owner lazy.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new StoreProvider(a10, 7), new ViewModelFactoryProvider(this, a10), new CreationExtrasProvider(a10));
        this.overlayHost = new LottieDrawable();
    }
}
