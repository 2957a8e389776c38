/*
 * Serializable mutable box for one long, printed by toString.
 */
package app.reflect;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
