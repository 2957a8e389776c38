package app.math;

/** Card-set masks: one bit per card. */
public final class MathUtils {
    private MathUtils() {
    }

    /** 2 to the power n, e.g. 6 gives 64. */
    public static int powerOfTwo(int n) {
        return 1 << n;
    }
}
