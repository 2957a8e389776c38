/*
 * Serializable mutable box for one object reference; toString prints it, or null.
 */
package app.reflect;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
