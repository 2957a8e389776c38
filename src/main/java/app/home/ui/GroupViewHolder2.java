package app.home.ui;

import androidx.recyclerview.widget.x1_2;

import binding.GroupItemBinding;

import je.q_2;

import ud.b_2;

/**
 * width is the pixel width that GroupAdapter divides to size each cover image.
 */
public final class GroupViewHolder2 extends x1_2 {
    public static final int DEFAULT_TYPE;

    public final GroupItemBinding binding;

    public final q_2 itemClickCallback;

    public final int width;

    static {
        DEFAULT_TYPE = 0;
    }

    public GroupViewHolder2(GroupItemBinding groupItemBinding, int width, q_2 itemClickCallback) {
        super(groupItemBinding.e);

        b_2.E(itemClickCallback, "itemClickCallback");
        this.binding = groupItemBinding;
        this.width = width;
        this.itemClickCallback = itemClickCallback;
    }
}
