/*
 * Holds the nine views of the video share layout. Each is set once in the constructor and never
 * reassigned. Every field has the plain View type, so callers have to cast to reach methods of a
 * specific widget. getRoot returns the root view passed in.
 */
package app.widgets;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of activity_share_video (the video share screen). */
public final class ActivityShareVideoBinding implements ViewBinding {
    public final View root;
    public final View adViewContainer;
    public final View divider;
    public final View listView;
    public final View mainContent;
    public final View play;
    public final View preview;
    public final View previewLayout;
    public final View toolBar;

    public ActivityShareVideoBinding(View root, View adViewContainer, View divider, View listView, View mainContent,
            View play, View preview, View previewLayout, View toolBar) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.divider = divider;
        this.listView = listView;
        this.mainContent = mainContent;
        this.play = play;
        this.preview = preview;
        this.previewLayout = previewLayout;
        this.toolBar = toolBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
