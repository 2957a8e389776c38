/*
 * Shows Group items as a grid of cards. onCreateViewHolder inflates a GroupItemBinding and wraps
 * it in a GroupViewHolder2, together with the adapter's width value and the click callback current
 * at that moment. onBindViewHolder fills in the name, cover, picture count, price and click
 * handler for the row's Group. It then sizes the cover as a square from the holder's width and
 * executes pending bindings, so the row is drawn with the new item in the same pass.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.GroupItemBinding;
import binding.GroupItemBindingImpl;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Group;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.gallery.ui.ClickHandler;
import app.ui.GroupPictureDiffCallback;

public final class GroupAdapter extends ListAdapter {
    /**
     * Despite its name, this holds the value passed in as width; it becomes each holder's width,
     * from which the cover size is computed.
     */
    public final int spanCount;

    /**
     * Read only when a holder is created, so replacing it later leaves holders already made with
     * the old callback.
     */
    public Function3 clickCallback;

    public GroupAdapter(int width) {
        super(new GroupPictureDiffCallback(10));

        this.spanCount = width;
        this.clickCallback = NoOpClickLambda.SECOND;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Group item = (Group)getItem(position);
        GroupViewHolder2 viewHolder = (GroupViewHolder2)holder;

        Intrinsics.checkNotNull(item);

        GroupItemBinding groupItemBinding = viewHolder.binding;

        Context context = groupItemBinding.getRoot().getContext();

        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        String displayName = item.displayName(context);
        GroupItemBindingImpl groupItemBindingImpl = (GroupItemBindingImpl)groupItemBinding;

        groupItemBindingImpl.name = displayName;

        synchronized (groupItemBindingImpl) {
            groupItemBindingImpl.dirtyFlags |= 4L;
        }

        groupItemBindingImpl.notifyPropertyChanged(17);
        groupItemBindingImpl.requestRebind();

        groupItemBinding.setCoverPath(item.coverPath());
        groupItemBinding.setSizeText(item.getSize() + " " + groupItemBinding.getRoot().getResources().getString(R.string.pictures));
        groupItemBinding.setPrice(String.valueOf(item.getPrice()));

        int dp8 = groupItemBinding.getRoot().getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
        // three per row, or two per row when that would be too small
        int size = (viewHolder.width - dp8 * 4) / 3;

        // Example: a width of 1080 with an 8dp offset of 24 gives (1080 − 96) / 3 = 328; if the
        // 180dp offset is 540 that is too small, so the size becomes (1080 − 72) / 2 = 504, which
        // is not checked again.
        if (size < groupItemBinding.getRoot().getResources().getDimensionPixelOffset(R.dimen.dimen_180dp)) {
            size = (viewHolder.width - dp8 * 3) / 2;
        }

        groupItemBinding.coverImage.getLayoutParams().height = size;
        groupItemBinding.coverImage.getLayoutParams().width = size;

        ClickHandler clickHandler = new ClickHandler(viewHolder, groupItemBinding, position, item, 1);
        groupItemBinding.setOnItemClick(clickHandler);

        groupItemBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        GroupItemBinding groupItemBinding = GroupItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(groupItemBinding, "inflate(...)");

        groupItemBinding.setLifecycleOwner(ViewTreeLifecycleOwner.get(viewGroup));

        return new GroupViewHolder2(groupItemBinding, this.spanCount, this.clickCallback);
    }
}
