package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import bindings.UserPictureItemBinding;
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;

public final class UserPictureViewHolder extends RecyclerView.ViewHolder {

    public final UserPictureItemBinding binding;

    public final UserPicturesViewModel viewModel;

    /**
     * Gets the view, the UserPicture, its position and a Boolean state when an item is clicked.
     */
    public final functions.Function4 itemClick;

    public final functions.Function3 itemMoreClick;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    /**
     * binding is not null-checked, but super dereferences binding.root. A null binding therefore
     * fails there.
     */
    public UserPictureViewHolder(UserPictureItemBinding binding, UserPicturesViewModel viewModel, functions.Function4 itemClick, functions.Function3 itemMoreClick) {
        super(binding.root);
        checks.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        checks.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        checks.Intrinsics.checkNotNullParameter(itemMoreClick, "itemMoreClick");
        this.binding = binding;
        this.viewModel = viewModel;
        this.itemClick = itemClick;
        this.itemMoreClick = itemMoreClick;
    }

}
