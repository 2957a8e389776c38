package binding;

import android.view.View;

public final class WorkItemBindingImpl extends WorkItemBinding {
    public View.OnClickListener clickListener;
    /** One bit per variable that changed and is not yet applied to the views. */
    public long dirtyFlags;

    public WorkItemBindingImpl(View root) {
        super(root);
        dirtyFlags = -1L;
    }

    /** fieldId is the variable's BR id; the views follow at the next rebind. */
    public final void notifyPropertyChanged(int fieldId) {
    }

    public final void requestRebind() {
        executePendingBindings();
    }

    @Override
    public final void executePendingBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags != 0) {
            root.setOnClickListener(clickListener);
        }
    }
}
