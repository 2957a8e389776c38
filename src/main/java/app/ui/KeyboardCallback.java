package app.ui;

import android.view.View;

/** Keyboard click callback that only validates its arguments. */
public final class KeyboardCallback extends ke.j_2 implements je.q_2 {
    /**
     * Shared instance with arity 3.
     */
    public static final KeyboardCallback INSTANCE = new KeyboardCallback(3);

    public KeyboardCallback(int i) {
        super(i);
    }

    @Override
    public Object f(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        KeyboardState keyboardState = (KeyboardState) obj2;
        ((Number) obj3).intValue();
        ud.b_2.E(view, "view");
        ud.b_2.E(keyboardState, "Keyboard");
        return xd.a0_2.a;
    }
}
