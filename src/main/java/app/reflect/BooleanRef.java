/*
 * Serializable mutable box for one boolean; toString prints the held value.
 */
package app.reflect;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
