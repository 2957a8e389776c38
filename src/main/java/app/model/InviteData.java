package app.model;

import android.graphics.drawable.Drawable;

/**
 * One share target row: its icon and label, and the target it stands for ("album", "more" or the
 * package name of an app, with that app's activity class).
 */
public final class InviteData {
    public Drawable icon;
    public String label;
    public String target;
    public String className;
    public int backgroundRes;
}
