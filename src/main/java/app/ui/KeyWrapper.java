package app.ui;

import ud.b_2;

// Compares equal to any adapter that wraps the same function
public final class KeyWrapper implements ke.f_2 {

    public final je.a_2 key;

    public KeyWrapper(DefaultValueSupplier supplier) {
        key = supplier;
    }

    @Override
    public final xd.c_2 a() {
        return key;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality depends only on the wrapped key, so hashCode uses the key alone to stay
        // consistent.
        return o instanceof KeyWrapper && o instanceof ke.f_2 && b_2.m(key, ((ke.f_2) o).a());
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
