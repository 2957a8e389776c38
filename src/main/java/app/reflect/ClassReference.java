/*
 * Class container that wraps a Java Class without Kotlin reflection. Equality and hash follow the
 * wrapped class, and toString appends a note that reflection is unavailable.
 */
package app.reflect;

import ud.b_2;

public final class ClassReference implements ClassContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {
        super();
        b_2.E(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ClassReference can be equal, even if some other container wraps the same
        // class.
        return other instanceof ClassReference && b_2.m(this.jClass, ((ClassReference) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
