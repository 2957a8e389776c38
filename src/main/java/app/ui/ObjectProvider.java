package app.ui;

/**
 * Each call to get creates a new qd.g_2.
 */
public final class ObjectProvider implements ud.c_2 {
    @Override
    public final Object get() {
        return new qd.g_2();
    }
}
