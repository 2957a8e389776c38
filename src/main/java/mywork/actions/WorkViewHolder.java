package mywork.actions;

import androidx.recyclerview.widget.RecyclerView;

import binding.WorkItemBinding;
import kotlin.jvm.functions.Function3;

/** A work card: its binding and the two actions a tap on it or on its action button runs. */
public final class WorkViewHolder extends RecyclerView.ViewHolder {
    public final WorkItemBinding binding;
    public final Function3 primaryAction;
    public final Function3 secondaryAction;

    public WorkViewHolder(WorkItemBinding binding, Function3 primaryAction, Function3 secondaryAction) {
        super(binding.getRoot());
        this.binding = binding;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
