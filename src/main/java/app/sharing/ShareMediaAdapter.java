package app.sharing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alrotia.crossstitch.R;

import app.ui.GroupPictureDiffCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import bindings.BeansDialogBinding;
import app.model.InviteData;

/**
 * List adapter for media sharing options that renders each {@link InviteData} instance
 * within a reusable view holder and forwards item clicks to a callback function.
 * <p>
 * The adapter uses a diff callback to efficiently update the displayed items
 * and inflates layout resources for the item views on demand.
 */
public final class ShareMediaAdapter extends ListAdapter {

    // callback invoked when an item is clicked
    public final Function1 clickListener;

    // constructor sets up diffing logic and click handler
    public ShareMediaAdapter(Function1 clickListener) {
        // Row changes are computed by the GroupPictureDiffCallback passed here.
        super(new GroupPictureDiffCallback(1));
        this.clickListener = clickListener;
    }

    // bind a view holder to its data item and set up click handling
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item at this position throws. The holder is always a ClickableListAdapter,
        // because that is what onCreateViewHolder returns.
        Object item = getItem(position);
        ClickableListAdapter holder1 = (ClickableListAdapter) holder;
        Intrinsics.checkNotNull(item);
        InviteData shareItemInfo = (InviteData) item;
        BeansDialogBinding binding = holder1.binding;
        ((ImageView) binding.description).setImageDrawable(shareItemInfo.icon);

        // apply background resource if defined, otherwise clear it
        int bgRes = shareItemInfo.backgroundRes;
        // Resetting to 0 removes a background left over from a recycled row. Without it, a reused
        // holder would keep the previous item's background.
        if (bgRes != 0)
            ((ImageView) binding.description).setBackgroundResource(bgRes);
        else
            ((ImageView) binding.description).setBackgroundResource(0);
        ((TextView) binding.title).setText(shareItemInfo.label);

        // delegate click events to the callback function
        ((LinearLayout) binding.recyclerView).setOnClickListener(v -> holder1.itemClickListener.invoke(shareItemInfo));
    }

    // create a new view holder with its layout inflated and binding object set up
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_media_item, parent, false);

        // bind view references using the inflated root
        int i = R.id.icon;
        ImageView ic = (ImageView) ViewBindings.findChildViewById(itemView, R.id.icon);
        if (ic != null) {
            // The inflated root is itself the LinearLayout and fills both the root and the
            // container slot of the binding.
            LinearLayout layout = (LinearLayout) itemView;
            i = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.textView);
            if (textView != null) {
                BeansDialogBinding binding = new BeansDialogBinding(layout, ic, layout, textView, 13);
                ClickableListAdapter viewHolder = new ClickableListAdapter(binding, clickListener);
                return viewHolder;
            }

            // This is reached when the icon exists but the text view does not, so i holds the text
            // view id.
            String ss = itemView.getResources().getResourceName(i);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(ss));
            throw e;
        }

        // required view is missing, throw descriptive exception
        String ss = itemView.getResources().getResourceName(i);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(ss));
        throw e;
    }
}
