/*
 * Serializable mutable box for one float, printed by toString.
 */
package app.reflect;

import java.io.Serializable;

public final class FloatRef implements Serializable {
    public float element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
