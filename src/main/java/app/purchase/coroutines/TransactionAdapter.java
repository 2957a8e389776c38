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

/**
 * Shows one transaction per row. The list is diffed through the callback given to the constructor.
 */
public final class TransactionAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The list is declared without a type, so each item is cast to BeanChange here.
        Object item = getItem(i10);
        BeanChange transaction = (BeanChange) item;
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNull(transaction);
        Resources resources = transactionViewHolder.binding.getRoot().getResources();
        int i11 = transaction.type;
        // Type codes 1 to 18 each map to a label. Any other code, including 0, keeps this fallback
        // label.
        int i2 = R.string.unknow;
        switch (i11) {
            case 1:
                i2 = R.string.recharge;
                break;
            case 2:
                i2 = R.string.rewarded;
                break;
            case 3:
                i2 = R.string.purchase_album;
                break;
            case 4:
                i2 = R.string.purchase_picture;
                break;
            case 5:
                i2 = R.string.purchase_autopan;
                break;
            case 6:
                i2 = R.string.purchase_lockcolor;
                break;
            case 7:
                i2 = R.string.reward_finish;
                break;
            case 8:
                i2 = R.string.reward_check_in;
                break;
            case 9:
                i2 = R.string.reward_progress;
                break;
            case 10:
                i2 = R.string.reward_first_time;
                break;
            case 11:
                i2 = R.string.sync_from_backup;
                break;
            case 12:
                i2 = R.string.purchase_paint;
                break;
            case 13:
                i2 = R.string.lucky_wheel;
                break;
            case 14:
                i2 = R.string.share_image;
                break;
            case 15:
                i2 = R.string.share_video;
                break;
            case 16:
                i2 = R.string.unpick;
                break;
            case 17:
                i2 = R.string.collect_cards;
                break;
            case 18:
                i2 = R.string.first_time_log;
                break;
        }
        // Text for an unmapped code stays on the fallback label and is never left blank.
        String string = resources.getString(i2);
        ((TextView) transactionViewHolder.binding.titleView).setText(string);
        ((TextView) transactionViewHolder.binding.detailView).setText(new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new Date(transaction.createTime)));
        // Positive amounts get an explicit "+" (5 shows "+5"). Zero shows "0", and negatives
        // already carry their minus sign (-3 shows "-3").
        int i12 = transaction.beans;
        if (i12 > 0) {
            ((TextView) transactionViewHolder.binding.valueView).setText("+" + i12);
        } else {
            ((TextView) transactionViewHolder.binding.valueView).setText(String.valueOf(i12));
        }
        ((TextView) transactionViewHolder.binding.balanceView).setText(resources.getString(R.string.balance, Integer.valueOf(transaction.balance)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed only for layout params. attachToRoot is false because RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        // i10 always holds the id being looked up, so the exception below names the first view
        // that is missing from the layout.
        int i10 = R.id.balance_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i10);
        if (textView != null) {
            i10 = R.id.beans_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i10);
            if (textView2 != null) {
                i10 = R.id.date_view;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i10);
                if (textView3 != null) {
                    i10 = R.id.image_item;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, i10);
                    if (materialCardView != null) {
                        i10 = R.id.title_view;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i10);
                        if (textView4 != null) {
                            // Every required view was found. The holder now owns this binding for
                            // as long as it is recycled.
                            return new TransactionViewHolder(new CardBinding((LinearLayout) inflate, textView, textView2, textView3, materialCardView, textView4, 8));
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The diff callback decides when two transactions are the same item and when their content
     * changed.
     */
    public TransactionAdapter(GroupPictureDiffCallback groupPictureDiffCallback) {
        super(groupPictureDiffCallback);
    }
}
