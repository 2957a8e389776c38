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
import androidx.fragment.app.b2_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseDialogFragment;
import app.adapter.ExtrasProvider;
import app.adapter.FactoryProvider;
import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import app.app_placeholder.OverlayHost;
import app.home.ui.MultiTypeAdapter;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;
import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import observer.ObserverWrapper;

import viewbinding.CardBinding;

import xd.g_2;
import xd.h_2;

/**
 * Coin shop dialog. notEnoughCoins switches the title and message to the shortfall text.
 */
public final class BeansPurchaseDialogFragment extends BaseDialogFragment {
    public CardBinding binding;
    /**
     * Current coin balance. The reward callback reads it as the starting value for the count
     * animation.
     */
    public int balance;
    public final boolean notEnoughCoins;
    public final ViewModelLazy viewModel;
    /**
     * Created once per fragment and shared with the floating reward text.
     */
    public final OverlayHost overlayHost;

    /**
     * Fragments are recreated through this constructor, so a restored dialog always has
     * notEnoughCoins false.
     */
    public BeansPurchaseDialogFragment() {
        this(false);
    }

    /**
     * The first call creates or fetches the view model. Later calls return the same instance.
     */
    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated with a null parent because the dialog hosts the view.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.purchae_beans_dialog, null, false);
        // i tracks the id being looked up so the error names the missing view.
        int i = R.id.balance;
        CountAnimationTextView countAnimationTextView = (CountAnimationTextView) a2.f_2.f(i, inflate);
        if (countAnimationTextView != null) {
            i = R.id.balance_icon;
            ImageView imageView = (ImageView) a2.f_2.f(i, inflate);
            if (imageView != null) {
                i = R.id.description;
                TextView textView = (TextView) a2.f_2.f(i, inflate);
                if (textView != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) a2.f_2.f(i, inflate);
                    if (recyclerView != null) {
                        i = com.google.firebase.R.id.title;
                        TextView textView2 = (TextView) a2.f_2.f(i, inflate);
                        if (textView2 != null) {
                            this.binding = new CardBinding((LinearLayout) inflate, countAnimationTextView, imageView, textView, recyclerView, textView2, 7);
                            PurchaseViewModel viewModel = getViewModel();
                            FragmentActivity fragmentActivity = requireActivity();
                            ud.b_2.C(fragmentActivity, "requireActivity(...)");
                            ListAdapter adapter = new MultiTypeAdapter(viewModel, fragmentActivity);
                            CardBinding cardBinding = this.binding;
                            ud.b_2.A(cardBinding);
                            ((RecyclerView) cardBinding.contentView).setAdapter(adapter);
                            // The special offer comes first, with no title and kind 1. The four
                            // bean levels follow with kind 2, in ascending level order.
                            adapter.submitList(ud.b_2.n(new ProductItem[]{new ProductItem("special_offer", null, 1), new ProductItem("beans_level1", getString(R.string.beans_level1), 2), new ProductItem("beans_level2", getString(R.string.beans_level2), 2), new ProductItem("beans_level3", getString(R.string.beans_level3), 2), new ProductItem("beans_level4", getString(R.string.beans_level4), 2)}));
                            FragmentActivity dialogActivity = requireActivity();
                            h.j_2 dialogBuilder = new h.j_2(dialogActivity);
                            CardBinding cardBinding2 = this.binding;
                            ud.b_2.A(cardBinding2);
                            dialogBuilder.g(cardBinding2.getRoot());
                            dialogBuilder.d(R.string.close, null);
                            Dialog create = dialogBuilder.b();
                            Window window = create.getWindow();
                            ud.b_2.A(window);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Assigning 2 (FLAG_DIM_BEHIND) replaces every other window flag
                            // instead of adding to them.
                            attributes.flags = 2;
                            // 0.9 dims the screen behind the dialog almost fully.
                            attributes.dimAmount = 0.9f;
                            Window window2 = create.getWindow();
                            ud.b_2.A(window2);
                            window2.setAttributes(attributes);
                            // The title and detail text are chosen after the binding exists and
                            // before the dialog is shown.
                            if (this.notEnoughCoins) {
                                CardBinding cardBinding3 = this.binding;
                                ud.b_2.A(cardBinding3);
                                ((TextView) cardBinding3.titleView).setText(R.string.not_enough_coins);
                                CardBinding cardBinding4 = this.binding;
                                ud.b_2.A(cardBinding4);
                                ((TextView) cardBinding4.detailView).setText(R.string.not_enough_coins_msg);
                            } else {
                                CardBinding cardBinding5 = this.binding;
                                ud.b_2.A(cardBinding5);
                                ((TextView) cardBinding5.titleView).setText(R.string.purchase_beans);
                                CardBinding cardBinding6 = this.binding;
                                ud.b_2.A(cardBinding6);
                                ((TextView) cardBinding6.detailView).setText(R.string.beans_desc);
                            }
                            LiveData purchaseErrorLiveData = getViewModel().getPurchaseError();
                            BeansDialogCallback callback = new BeansDialogCallback(this, 0);
                            // Error and purchase observers are tied to the fragment's lifecycle
                            // and stop when it is destroyed.
                            purchaseErrorLiveData.observe(this, new ObserverWrapper(23, callback));
                            LiveData purchasedSkusLiveData = getViewModel().getPurchasedSkus();
                            BeansDialogCallback callback1 = new BeansDialogCallback(this, 1);
                            purchasedSkusLiveData.observe(this, new ObserverWrapper(23, callback1));
                            // Started after the binding and observers are in place, since it works
                            // on this dialog's state.
                            lb.a_2.z0(lb.a_2.o0(this), te.n0_2.b, new BeansFlyCoroutine(this, null), 2);
                            return create;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views. Callbacks that read binding must not run after this point.
        this.binding = null;
    }

    public BeansPurchaseDialogFragment(boolean z) {
        super(17);
        this.notEnoughCoins = z;
        // Only sets up lazy lookup. The view model is resolved on first use.
        g_2 a10 = lb.a_2.A0(h_2.NONE, new OwnerProvider(7, new b2_2(this, 8)));
        this.viewModel = new ViewModelLazy(ke.r_2.a(PurchaseViewModel.class), new StoreProvider(a10, 7), new FactoryProvider(this, a10, 8), new ExtrasProvider(a10, 8));
        this.overlayHost = new OverlayHost();
    }
}
