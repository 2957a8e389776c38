package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.x1_2;

import binding.GroupItemBinding;
import binding.GroupItemBindingImpl;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Group;

import app.gallery.ui.ClickHandler;

import je.q_2;

import ud.b_2;

import app.ui.GroupPictureDiffCallback;

import util.ViewExtensions;

/**
 * spanCount holds the constructor's width, not a column count. It is handed to every holder as its
 * width.
 */
public final class GroupAdapter extends m0_2 {
    public final int spanCount;

    public q_2 clickCallback;

    public GroupAdapter(int width) {
        super(new GroupPictureDiffCallback(10));

        this.spanCount = width;
        this.clickCallback = DefaultCallbacks.ON_GROUP_CLICK;
    }

    @Override
    public final void onBindViewHolder(x1_2 holder, int position) {
        b_2.E(holder, "holder");
        Group item = (Group)b(position);
        GroupViewHolder2 groupViewHolder2 = (GroupViewHolder2)holder;

        b_2.A(item);

        GroupItemBinding groupItemBinding = groupViewHolder2.binding;

        Context context = groupItemBinding.e.getContext();

        b_2.C(context, "getContext(...)");

        String displayName = item.displayName(context);
        GroupItemBindingImpl groupItemBindingImpl = (GroupItemBindingImpl)groupItemBinding;

        groupItemBindingImpl.name = displayName;

        synchronized (groupItemBindingImpl) {
            groupItemBindingImpl.dirtyFlags |= 4L;
        }

        groupItemBindingImpl.a(17);
        groupItemBindingImpl.j();

        groupItemBinding.setCoverPath(item.coverPath());
        groupItemBinding.setSizeText(item.getSize() + " " + groupItemBinding.e.getResources().getString(R.string.pictures));
        groupItemBinding.setPrice(String.valueOf(item.getPrice()));

        int dp8 = groupItemBinding.e.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
        // three per row, or two per row when that would be too small
        int size = (groupViewHolder2.width - dp8 * 4) / 3;

        // Example at 3x density (8dp = 24px, 180dp = 540px) with a width of 1080: (1080 - 96) / 3
        // = 328 is below 540, so (1080 - 72) / 2 = 504 is used.
        if (size < groupItemBinding.e.getResources().getDimensionPixelOffset(R.dimen.dimen_180dp)) {
            size = (groupViewHolder2.width - dp8 * 3) / 2;
        }

        // Height and width are both set to the same value, so the cover is always square.
        groupItemBinding.coverImage.getLayoutParams().height = size;
        groupItemBinding.coverImage.getLayoutParams().width = size;

        ClickHandler clickHandler = new ClickHandler(groupViewHolder2, groupItemBinding, position, item, 1);
        groupItemBinding.setOnItemClick(clickHandler);

        groupItemBinding.c();
    }

    @Override
    public final x1_2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        b_2.E(viewGroup, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        int groupInit = GroupItemBinding.CLASS_INIT;
        DataBinderMapperImpl mapper = b1.d_2.a;

        GroupItemBinding groupItemBinding = (GroupItemBinding)b1.n_2.e(layoutInflater, R.layout.group_item, viewGroup, false, null);
        b_2.C(groupItemBinding, "inflate(...)");

        groupItemBinding.l(ViewExtensions.findLifecycleOwner(viewGroup));

        // The callback is captured when the holder is created, so reassigning clickCallback later
        // affects only new holders.
        return new GroupViewHolder2(groupItemBinding, this.spanCount, this.clickCallback);
    }
}
