/*
 * Shows the bean transaction history in a dimmed AlertDialog with Close and Recharge buttons.
 * onCreateDialog binds the three required views, sets up the dialog window and observes purchase
 * errors to show a toast. It also feeds a TransactionAdapter from a Room query of the newest 200
 * Transaction rows. That query is turned into LiveData, so the list refreshes whenever the table
 * changes. binding lives from onCreateDialog to onDestroyView, and both observers use this
 * fragment as their lifecycle owner.
 */
package app.purchase.coroutines;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseDialogFragment;
import app.adapter.OwnerProvider;
import app.adapter.StoreProvider;
import app.ui.DialogShowListener;
import app.ui.GroupPictureDiffCallback;
import app.reflect.ObjectRef;

import bindings.BeansDialogBinding;
import app.db.CursorCallable;
import app.db.GameStateDao;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import observers.ObserverWrapper;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.CreationExtrasProvider;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;
import com.alrotia.crossstitch.ui.purchase.ViewModelFactoryProvider;

public final class TransactionDialogFragment extends BaseDialogFragment {
    /**
     * Set in onCreateDialog and set to null in onDestroyView.
     */
    public BeansDialogBinding binding;
    /**
     * Created on the first getValue; supplies the purchase error feed and the repository's local
     * store.
     */
    public final ViewModelLazy viewModel;

    public TransactionDialogFragment() {
        super(16);
        // The owner lazy returns this fragment, is computed once without synchronization, and is
        // shared by the store, factory and extras providers.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(6, () -> this));
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new StoreProvider(ownerLazy, 6), new ViewModelFactoryProvider(this, ownerLazy), new CreationExtrasProvider(ownerLazy));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.beans_transaction_dialog, null, false);
        // viewId tracks the id being looked up so the error message names the missing view.
        int viewId = R.id.description;
        TextView descriptionView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
        if (descriptionView != null) {
            viewId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, viewId);
            if (recyclerView != null) {
                viewId = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (titleView != null) {
                    this.binding = new BeansDialogBinding((LinearLayout) inflate, descriptionView, recyclerView, titleView, 11);
                    // objectRef is filled with the dialog after create and handed to
                    // DialogShowListener together with this fragment.
                    ObjectRef objectRef = new ObjectRef();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                    BeansDialogBinding beansDialogBinding = this.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(beansDialogBinding);
                    dialogBuilder.setView(beansDialogBinding.getRoot());
                    dialogBuilder.setNegativeButton(R.string.close, null);
                    // Recharge opens the bean store.
                    dialogBuilder.setPositiveButton(R.string.recharge, (dialogInterface, which) -> new BeansPurchaseDialogFragment(false).show(requireActivity().getSupportFragmentManager(), "PurchaseBeansDialog"));
                    Dialog create = dialogBuilder.create();
                    objectRef.element = create;
                    Window window = create.getWindow();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(window);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Assigning FLAG_DIM_BEHIND replaces every other window flag instead of
                    // adding to them.
                    attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    // 0.9 dims the screen behind almost fully; it takes effect because
                    // FLAG_DIM_BEHIND is set.
                    attributes.dimAmount = 0.9f;
                    Window dialogWindow = ((AlertDialog) objectRef.element).getWindow();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dialogWindow);
                    // setAttributes pushes the edited fields to the window; changing them on the
                    // object alone does not update it.
                    dialogWindow.setAttributes(attributes);
                    ((AlertDialog) objectRef.element).setOnShowListener(new DialogShowListener(2, objectRef, this));
                    LiveData purchaseError = ((PurchaseViewModel) this.viewModel.getValue()).getPurchaseError();
                    // A failed purchase (a positive response code) is told with a toast.
                    kotlin.jvm.functions.Function1 toastPurchaseError = code -> {
                        if ((Integer) code > 0) {
                            Toast.makeText(getActivity(), R.string.buy_fail, Toast.LENGTH_LONG).show();
                        }
                        return Unit.INSTANCE;
                    };
                    ObserverWrapper observerWrapper = new ObserverWrapper(21, toastPurchaseError);
                    purchaseError.observe(this, observerWrapper);
                    // GroupPictureDiffCallback(14) supplies the item comparisons that submitList
                    // relies on.
                    final TransactionAdapter transactionAdapter = new TransactionAdapter(new GroupPictureDiffCallback(14));
                    BeansDialogBinding beansDialogBinding2 = this.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(beansDialogBinding2);
                    ((RecyclerView) beansDialogBinding2.recyclerView).setAdapter(transactionAdapter);
                    GameStateDao gameStateDao = ((PurchaseViewModel) this.viewModel.getValue()).repository.localStore;
                    gameStateDao.getClass();
                    // The query takes no bind arguments, hence 0, and returns at most 200 rows
                    // with the newest createTime first, so older transactions are never listed.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `Transaction` ORDER BY createTime desc limit 200", 0);
                    // Room re-runs the query whenever this table is invalidated.
                    String[] strArr = {"Transaction"};
                    CursorCallable cursorCallable = new CursorCallable(gameStateDao, query, 1);
                    kotlin.jvm.functions.Function1 submitTransactions = list -> {
                        transactionAdapter.submitList((List) list);
                        return Unit.INSTANCE;
                    };
                    // The flow emits a fresh result on each table change, and asLiveData collects
                    // it while this fragment is at least started. Each emission replaces the
                    // adapter's list through submitList.
                    FlowLiveDataConversions.asLiveData(CoroutinesRoom.createFlow(gameStateDao.database, false, strArr, cursorCallable)).observe(this, new ObserverWrapper(21, submitTransactions));
                    return (Dialog) objectRef.element;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // getResourceName turns the id of the first missing view into its full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are released here, while the observers stay registered until the fragment itself
        // is destroyed.
        this.binding = null;
    }
}
