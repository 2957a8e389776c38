package mywork.actions;

import androidx.recyclerview.widget.RecyclerView;

import binding.WorkItemBinding;

import kotlin.jvm.functions.Function3;

/** A work card; primary gets card taps, secondary the action button (view, work, position). */
public final class WorkViewHolder extends RecyclerView.ViewHolder {
    public final WorkItemBinding binding;
    public final Function3 primary;
    public final Function3 secondary;

    public WorkViewHolder(WorkItemBinding binding, Function3 primary, Function3 secondary) {
        super(binding.getRoot());
        this.binding = binding;
        this.primary = primary;
        this.secondary = secondary;
    }
}
