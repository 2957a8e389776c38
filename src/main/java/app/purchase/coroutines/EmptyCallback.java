package app.purchase.coroutines;

/**
 * No-op completion action, shared as a single instance where a callback is required.
 */
public final class EmptyCallback extends ke.j_2 implements je.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback(0);

    @Override
    public final Object invoke() {
        return xd.a0_2.a;
    }

    public EmptyCallback(int i) {
        super(i);
    }
}
