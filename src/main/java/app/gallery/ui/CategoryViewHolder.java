/*
 * Holds a category row's binding, together with the view model and the click listener that its
 * items use.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CategoryItemBinding;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;

    public final CategoryViewModel viewModel;

    public final GroupItemListener itemClickListener;


    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    public  CategoryViewHolder(CategoryItemBinding binding, CategoryViewModel viewModel, GroupItemListener itemClickListener) {
        super(binding.root);
        // viewModel and itemClickListener throw if null. binding is not checked here, but a null
        // binding already fails in the super call when its root is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.binding = binding;
        this.viewModel = viewModel;
        this.itemClickListener = itemClickListener;
    }

}
