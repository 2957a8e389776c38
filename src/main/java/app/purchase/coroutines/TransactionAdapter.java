/*
 * RecyclerView adapter that turns each BeanChange record into one transaction row.
 * onCreateViewHolder inflates transaction_item, checks that its five views exist and wraps them in
 * a CardBinding inside a TransactionViewHolder. onBindViewHolder maps the record's type code to a
 * label and formats createTime as a date string. It also shows the signed bean change and the
 * record's balance. Which rows count as unchanged or moved is decided by the diff callback passed
 * to the constructor.
 */
package app.purchase.coroutines;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.GroupPictureDiffCallback;

import com.google.android.material.card.MaterialCardView;
import com.alrotia.crossstitch.R;

import entity.BeanChange;

import java.text.SimpleDateFormat;
import java.util.Date;

import viewbinding.CardBinding;

public final class TransactionAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The list is declared without a type, so each item is cast to BeanChange here.
        Object item = getItem(position);
        // An item that is not a BeanChange fails here with ClassCastException.
        BeanChange transaction = (BeanChange) item;
        // Every holder comes from onCreateViewHolder below, so this cast holds for every row.
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNull(transaction);
        Resources resources = transactionViewHolder.binding.getRoot().getResources();
        int type = transaction.type;
        // Any type outside 1 to 18, including 0 or negative values, keeps the unknow label.
        int labelRes = R.string.unknow;
        // For example, type 8 selects reward_check_in, while type 19 matches no case and stays
        // unknow.
        switch (type) {
            case 1:
                labelRes = R.string.recharge;
                break;
            case 2:
                labelRes = R.string.rewarded;
                break;
            case 3:
                labelRes = R.string.purchase_album;
                break;
            case 4:
                labelRes = R.string.purchase_picture;
                break;
            case 5:
                labelRes = R.string.purchase_autopan;
                break;
            case 6:
                labelRes = R.string.purchase_lockcolor;
                break;
            case 7:
                labelRes = R.string.reward_finish;
                break;
            case 8:
                labelRes = R.string.reward_check_in;
                break;
            case 9:
                labelRes = R.string.reward_progress;
                break;
            case 10:
                labelRes = R.string.reward_first_time;
                break;
            case 11:
                labelRes = R.string.sync_from_backup;
                break;
            case 12:
                labelRes = R.string.purchase_paint;
                break;
            case 13:
                labelRes = R.string.lucky_wheel;
                break;
            case 14:
                labelRes = R.string.share_image;
                break;
            case 15:
                labelRes = R.string.share_video;
                break;
            case 16:
                labelRes = R.string.unpick;
                break;
            case 17:
                labelRes = R.string.collect_cards;
                break;
            case 18:
                labelRes = R.string.first_time_log;
                break;
        }
        String label = resources.getString(labelRes);
        ((TextView) transactionViewHolder.binding.titleView).setText(label);
        ((TextView) transactionViewHolder.binding.detailView).setText(new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new Date(transaction.createTime)));
        int beans = transaction.beans;
        // Positive values get an explicit plus sign, so 50 shows as +50; negatives already carry
        // their minus sign, and 0 shows as 0.
        if (beans > 0) {
            ((TextView) transactionViewHolder.binding.valueView).setText("+" + beans);
        } else {
            ((TextView) transactionViewHolder.binding.valueView).setText(String.valueOf(beans));
        }
        ((TextView) transactionViewHolder.binding.balanceView).setText(resources.getString(R.string.balance, Integer.valueOf(transaction.balance)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches row views itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        // viewId always holds the id being looked up, so the exception below names the first view
        // that is missing from the layout.
        int viewId = R.id.balance_view;
        TextView balanceView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
        if (balanceView != null) {
            viewId = R.id.beans_view;
            TextView beansView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
            if (beansView != null) {
                viewId = R.id.date_view;
                TextView dateView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (dateView != null) {
                    viewId = R.id.image_item;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, viewId);
                    if (materialCardView != null) {
                        viewId = R.id.title_view;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                        if (titleView != null) {
                            return new TransactionViewHolder(new CardBinding((LinearLayout) inflate, balanceView, beansView, dateView, materialCardView, titleView, 8));
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // A layout lacking any of the five views fails as soon as the first row is created, naming
        // that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The diff callback lets submitList work out which rows changed between lists.
     */
    public TransactionAdapter(GroupPictureDiffCallback groupPictureDiffCallback) {
        super(groupPictureDiffCallback);
    }
}
