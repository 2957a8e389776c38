/*
 * RecyclerView.LayoutParams subclass whose constructors only forward to the matching superclass
 * constructor, adding no fields or behavior.
 */
package app.knitting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutParams extends RecyclerView.LayoutParams {
    /**
     * n and n2 go to the width and height constructor, which accepts pixel sizes or MATCH_PARENT
     * and WRAP_CONTENT.
     */
    public RecyclerLayoutParams(final int n, final int n2) {
        super(n, n2);
    }

    public RecyclerLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public RecyclerLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public RecyclerLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
