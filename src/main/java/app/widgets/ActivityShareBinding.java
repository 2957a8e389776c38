/*
 * Holds the share layout's views in public mutable fields that its creator fills in. getRoot
 * returns whatever root currently holds, which is null until it is set.
 */
package app.widgets;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of activity_share1 (the share screens' layout). */
public final class ActivityShareBinding implements ViewBinding {
    public View root;
    public View adViewContainer;
    public View divider;
    public View listView;
    public View mainContent;
    public View preview;
    public View toolBar;

    @Override
    public View getRoot() {
        return root;
    }
}
