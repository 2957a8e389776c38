/*
 * Click listener that forwards a tap to the fragment's onReceiveClicked; the action code picks a
 * switch branch, but both branches make the same call, so every action value behaves the same.
 */
package app.adapter;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MakeUpFragment fragment;

    public ActionClickListener(MakeUpFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MakeUpFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.onReceiveClicked();
                return;
            default:
                fragment.onReceiveClicked();
                return;
        }
    }
}
