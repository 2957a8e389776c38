/*
 * A single shared two-argument callback that ignores its inputs and always returns Unit.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Callback that ignores both of its arguments. */
public final class NoOpCallback extends Lambda implements Function2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(2);

    public NoOpCallback(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts and the null check still run. A first argument that is null or not a
        // FreePicItem throws, and so does a second argument that is null or not a Number.
        FreePicItem item = (FreePicItem) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
