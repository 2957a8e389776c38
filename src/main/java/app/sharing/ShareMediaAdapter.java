package app.sharing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.x1_2;

import com.alrotia.crossstitch.R;

import app.ui.GroupPictureDiffCallback;
import app.ui.handlers.ViewClickDispatcher;
import checks.Intrinsics;
import functions.Function1;
import itembinding.BeansDialogBinding;
import shareinfo.InviteData;
import viewlookup.ViewLookup;

/**
 * List adapter for media sharing options that renders each {@link InviteData} instance
 * within a reusable view holder and forwards item clicks to a callback function.
 * <p>
 * The adapter uses a diff callback to efficiently update the displayed items
 * and inflates layout resources for the item views on demand.
 */
public final class ShareMediaAdapter extends m0_2 {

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
    public final void onBindViewHolder(x1_2 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item at this position throws. The holder is always a ClickableListAdapter,
        // because that is what onCreateViewHolder returns.
        Object item = b(position);
        ClickableListAdapter holder1 = (ClickableListAdapter) holder;
        Intrinsics.checkNotNull(item);
        InviteData shareItemInfo = (InviteData) item;
        BeansDialogBinding binding = holder1.binding;
        ((ImageView) binding.icon).setImageDrawable(shareItemInfo.icon);

        // apply background resource if defined, otherwise clear it
        int bgRes = shareItemInfo.backgroundRes;
        // Resetting to 0 removes a background left over from a recycled row. Without it, a reused
        // holder would keep the previous item's background.
        if (bgRes != 0)
            ((ImageView) binding.icon).setBackgroundResource(bgRes);
        else
            ((ImageView) binding.icon).setBackgroundResource(0);
        ((TextView) binding.label).setText(shareItemInfo.label);

        // delegate click events to the callback function
        ((LinearLayout) binding.container).setOnClickListener(new ViewClickDispatcher(5, holder1, shareItemInfo));
    }

    // create a new view holder with its layout inflated and binding object set up
    @Override
    public final x1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_media_item, parent, false);

        // bind view references using the inflated root
        int i = com.google.firebase.R.id.icon;
        ImageView ic = (ImageView) ViewLookup.findChild(com.google.firebase.R.id.icon, itemView);
        if (ic != null) {
            // The inflated root is itself the LinearLayout and fills both the root and the
            // container slot of the binding.
            LinearLayout layout = (LinearLayout) itemView;
            i = com.applovin.mediation.R.id.textView;
            TextView textView = (TextView) ViewLookup.findChild(com.applovin.mediation.R.id.textView, itemView);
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
