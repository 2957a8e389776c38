package mywork.actions;

import android.view.View;

import com.alrotia.crossstitch.model.Work;

/** kind 0 hands a card tap to the holder's primary action, any other kind to its secondary one. */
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
        (kind == 0 ? holder.primary : holder.secondary).invoke(view, work, position);
    }
}
