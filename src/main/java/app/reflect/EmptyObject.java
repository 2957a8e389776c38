/*
 * Serializable singleton with no state; readResolve makes every deserialized copy resolve to
 * INSTANCE.
 */
package app.reflect;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class EmptyObject implements Serializable {

    public static final EmptyObject INSTANCE = new EmptyObject();

    /**
     * Keeps the single instance when deserialized.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
