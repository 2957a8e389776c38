package app.sharing;

import androidx.recyclerview.widget.x1_2;
import dialogs.BeansDialogBinding;

public final class ClickableListAdapter extends x1_2 {
	public static final int DEFAULT_VIEW_TYPE = 0;
	public final BeansDialogBinding binding;
	public final je.l_2 itemClickListener;

	public ClickableListAdapter(BeansDialogBinding binding, je.l_2 onItemClick) {
		super(binding.diffCallback());
		ud.b_2.E(onItemClick, "onItemClick");
		this.binding = binding;
		this.itemClickListener = onItemClick;
	}
}
