/*
 * Holds a user picture row's binding, its view model and two click callbacks. A kind-0
 * ClickHandler calls itemClick with the clicked view, the picture, its position and a Boolean
 * flag.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import bindings.UserPictureItemBinding;
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;

public final class UserPictureViewHolder extends RecyclerView.ViewHolder {

    public final UserPictureItemBinding binding;

    public final UserPicturesViewModel viewModel;

    /**
     * Four-argument callback taking view, picture, position and flag, in the order ClickHandler
     * passes them. NoOpItemClick fits this shape.
     */
    public final kotlin.jvm.functions.Function4 itemClick;

    public final kotlin.jvm.functions.Function3 itemMoreClick;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    public UserPictureViewHolder(UserPictureItemBinding binding, UserPicturesViewModel viewModel, kotlin.jvm.functions.Function4 itemClick, kotlin.jvm.functions.Function3 itemMoreClick) {
        super(binding.root);
        // The view model and both callbacks throw if null. A null binding fails earlier, when
        // super reads its root.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemMoreClick, "itemMoreClick");
        this.binding = binding;
        this.viewModel = viewModel;
        this.itemClick = itemClick;
        this.itemMoreClick = itemMoreClick;
    }

}
