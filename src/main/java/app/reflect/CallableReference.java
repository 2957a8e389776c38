/*
 * Serializable base for a callable reference, holding its optional receiver, owning class, name,
 * JVM signature and a top-level flag. The reflected slot is transient, so it is empty again after
 * deserialization.
 */
package app.reflect;

import java.io.Serializable;

public abstract class CallableReference implements pe.a_2, Serializable {

    public final Object receiver;

    public transient pe.a_2 reflected;

    public final Class owner;

    public final String name;

    public final String signature;

    public final boolean isTopLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Null without an owner class; a top-level owner becomes a ClassReference, and any other owner
     * a KotlinClassReference.
     */
    public final ClassContainer getOwner() {
        Class owner = this.owner;
        ClassContainer container;
        if (owner == null) {
            container = null;
        } else if (isTopLevel) {
            Reflection.factory.getClass();
            container = new ClassReference(owner);
        } else {
            container = Reflection.createKotlinClass(owner);
        }
        return container;
    }
}
