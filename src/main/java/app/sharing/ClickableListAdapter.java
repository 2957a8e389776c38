/*
 * Row holder for a RecyclerView that keeps the row's binding and the item-click callback given at
 * construction, and throws at once if that callback is null.
 */
package app.sharing;

import androidx.recyclerview.widget.RecyclerView;
import bindings.BeansDialogBinding;

public final class ClickableListAdapter extends RecyclerView.ViewHolder {
	public static final int DEFAULT_VIEW_TYPE = 0;
	public final BeansDialogBinding binding;
	public final kotlin.jvm.functions.Function1 itemClickListener;

	public ClickableListAdapter(BeansDialogBinding binding, kotlin.jvm.functions.Function1 onItemClick) {
		super(binding.getRoot());
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
		this.binding = binding;
		this.itemClickListener = onItemClick;
	}
}
