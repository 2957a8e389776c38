package mywork.actions;

import android.view.View;

import com.alrotia.crossstitch.model.Work;

/** Kind 0 runs the card's tap action, any other kind its action button's, with (view, work, position). */
public final class WorkClickListener implements View.OnClickListener {
    public final WorkViewHolder holder;
    public final Work work;
    public final int position;
    public final int kind;

    public WorkClickListener(WorkViewHolder holder, Work work, int position, int kind) {
        this.holder = holder;
        this.work = work;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            holder.primaryAction.invoke(view, work, position);
        } else {
            holder.secondaryAction.invoke(view, work, position);
        }
    }
}
