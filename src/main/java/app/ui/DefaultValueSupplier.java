/*
 * Supplies fixed values through a no-argument Kotlin function, with one shared instance per mode
 * from 0 to 5. KeyWrapper unboxes the result to Boolean, so only CASE_ZERO and CASE_ONE can back
 * it; the Unit returned by the other modes would fail that cast.
 */
package app.ui;

// Returns false for modes 0 and 1, Unit for every other mode
public final class DefaultValueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultValueSupplier CASE_ZERO = new DefaultValueSupplier(0);
    public static final DefaultValueSupplier CASE_ONE = new DefaultValueSupplier(1);
    public static final DefaultValueSupplier CASE_TWO = new DefaultValueSupplier(2);
    public static final DefaultValueSupplier CASE_THREE = new DefaultValueSupplier(3);
    public static final DefaultValueSupplier CASE_FOUR = new DefaultValueSupplier(4);
    public static final DefaultValueSupplier CASE_FIVE = new DefaultValueSupplier(5);

    public final int mode;

    public DefaultValueSupplier(int mode) {
        // Passing 0 declares an arity of zero, matching Function0.
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return Boolean.FALSE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
