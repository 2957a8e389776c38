/*
 * One-argument function that writes an integer count into a TextView as decimal text; the view may
 * be absent, in which case every update is dropped.
 */
package app.ui;

import android.widget.TextView;

/**
 * Both variants behave the same way: each formats the integer with String.valueOf and sets it on
 * the view.
 */
public final class TextUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final TextView textView;

    public TextUpdater(TextView textView, int variant) {
        // Arity 1 matches Function1.
        super(1);
        this.variant = variant;
        this.textView = textView;
    }

    /**
     * With a non-null view, a null count throws NullPointerException from checkNotNull; with a
     * null view, a null count is accepted silently. Example: 42 sets the text "42".
     */
    public final void updateText(Integer count) {
        switch (this.variant) {
            case 0:
                TextView textView = this.textView;
                if (textView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(count);
                    textView.setText(String.valueOf(count.intValue()));
                    return;
                }
                return;
            default:
                TextView view = this.textView;
                if (view != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(count);
                    view.setText(String.valueOf(count.intValue()));
                    return;
                }
                return;
        }
    }

    /**
     * Any argument that is not an Integer throws ClassCastException. Always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object value) {
        // A null value passes the cast and reaches updateText, where the null rules above apply.
        switch (this.variant) {
            case 0:
                updateText((Integer) value);
                return kotlin.Unit.INSTANCE;
            default:
                updateText((Integer) value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
