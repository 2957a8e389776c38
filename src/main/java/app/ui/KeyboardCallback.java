/*
 * Provides one shared three-argument callback that checks its view and keyboard state are
 * non-null, returns Unit and does nothing else.
 */
package app.ui;

import android.view.View;

/** Keyboard click callback that only validates its arguments. */
public final class KeyboardCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final KeyboardCallback INSTANCE = new KeyboardCallback(3);

    public KeyboardCallback(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object viewArg, Object stateArg, Object positionArg) {
        // The casts and unboxing run before the null checks, so a wrongly typed argument fails
        // first with ClassCastException.
        View view = (View) viewArg;
        KeyboardState keyboardState = (KeyboardState) stateArg;
        ((Number) positionArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardState, "Keyboard");
        return kotlin.Unit.INSTANCE;
    }
}
