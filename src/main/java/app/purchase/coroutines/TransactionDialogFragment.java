package app.purchase.coroutines;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.b2_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseDialogFragment;
import app.adapter.ExtrasProvider;
import app.adapter.FactoryProvider;
import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import app.ui.DialogShowListener;
import app.ui.GroupPictureDiffCallback;

import bindings.BeansDialogBinding;
import app.db.CursorCallable;
import app.db.GameStateDao;
import observer.ObserverWrapper;
import xd.g_2;
import xd.h_2;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

/**
 * Dialog listing recent coin transactions, with a recharge button.
 */
public final class TransactionDialogFragment extends BaseDialogFragment {
    public BeansDialogBinding binding;
    public final ViewModelLazy viewModel;

    public TransactionDialogFragment() {
        super(16);
        // The view model is resolved lazily on first getValue(), not at construction.
        g_2 a10 = lb.a_2.A0(h_2.NONE, new OwnerProvider(6, new b2_2(this, 7)));
        this.viewModel = new ViewModelLazy(ke.r_2.a(PurchaseViewModel.class), new StoreProvider(a10, 6), new FactoryProvider(this, a10, 7), new ExtrasProvider(a10, 7));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated with a null parent because the dialog becomes the view's container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.beans_transaction_dialog, null, false);
        // i10 tracks the id being looked up so the error message names the missing view.
        int i10 = R.id.description;
        TextView textView = (TextView) a2.f_2.f(i10, inflate);
        if (textView != null) {
            i10 = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) a2.f_2.f(i10, inflate);
            if (recyclerView != null) {
                i10 = com.google.firebase.R.id.title;
                TextView textView2 = (TextView) a2.f_2.f(i10, inflate);
                if (textView2 != null) {
                    this.binding = new BeansDialogBinding((LinearLayout) inflate, textView, recyclerView, textView2, 11);
                    // The dialog is kept in this holder so the show listener can reach it after it
                    // is built.
                    ke.q_2 objectRef = new ke.q_2();
                    h.j_2 dialogBuilder = new h.j_2(requireActivity());
                    BeansDialogBinding beansDialogBinding = this.binding;
                    ud.b_2.A(beansDialogBinding);
                    dialogBuilder.g(beansDialogBinding.getRoot());
                    dialogBuilder.d(R.string.close, null);
                    dialogBuilder.e(R.string.recharge, new com.facebook.login.h_2(this, 6));
                    Dialog create = dialogBuilder.b();
                    objectRef.b = create;
                    Window window = create.getWindow();
                    ud.b_2.A(window);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Assigning 2 (FLAG_DIM_BEHIND) replaces every other window flag instead of
                    // adding to them.
                    attributes.flags = 2;
                    // 0.9 dims the screen behind the dialog almost fully.
                    attributes.dimAmount = 0.9f;
                    Window window2 = ((h.k_2) objectRef.b).getWindow();
                    ud.b_2.A(window2);
                    window2.setAttributes(attributes);
                    ((h.k_2) objectRef.b).setOnShowListener(new DialogShowListener(2, objectRef, this));
                    LiveData g10 = ((PurchaseViewModel) this.viewModel.getValue()).getPurchaseError();
                    androidx.fragment.app.s_2 s_2Var = new androidx.fragment.app.s_2(this, 14);
                    ObserverWrapper observerWrapper = new ObserverWrapper(21, s_2Var);
                    // Purchase errors are observed with the fragment as lifecycle owner, so
                    // updates stop once it is destroyed.
                    g10.observe(this, observerWrapper);
                    final TransactionAdapter transactionAdapter = new TransactionAdapter(new GroupPictureDiffCallback(14));
                    BeansDialogBinding beansDialogBinding2 = this.binding;
                    ud.b_2.A(beansDialogBinding2);
                    ((RecyclerView) beansDialogBinding2.recyclerView).setAdapter(transactionAdapter);
                    GameStateDao gameStateDao = ((PurchaseViewModel) this.viewModel.getValue()).repository.dao;
                    gameStateDao.getClass();
                    // Only the newest 200 transactions are read, ordered by createTime from latest
                    // to earliest.
                    b2.g0_2 f10 = b2.g0_2.f(0, "SELECT * FROM `Transaction` ORDER BY createTime desc limit 200");
                    // Names the table the query reads, so changes to it can refresh the list.
                    String[] strArr = {"Transaction"};
                    CursorCallable cursorCallable = new CursorCallable(gameStateDao, f10, 1);
                    androidx.fragment.app.s_2 s_2Var2 = new androidx.fragment.app.s_2(transactionAdapter, 15);
                    // Each new result is submitted to the adapter while the fragment is alive.
                    s2.g0_2.g(b2.h_2.a(gameStateDao.database, strArr, cursorCallable)).observe(this, new ObserverWrapper(21, s_2Var2));
                    return (Dialog) objectRef.b;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references. Code that reads binding after this must not run.
        this.binding = null;
    }
}
