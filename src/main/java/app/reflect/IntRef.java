/*
 * Serializable mutable box for one int, printed by toString.
 */
package app.reflect;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
