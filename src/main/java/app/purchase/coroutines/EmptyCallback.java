/*
 * A single shared zero-argument function that does nothing and returns Unit, passed where a
 * callback is required.
 */
package app.purchase.coroutines;

public final class EmptyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyCallback INSTANCE = new EmptyCallback(0);

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public EmptyCallback(int i) {
        super(i);
    }
}
