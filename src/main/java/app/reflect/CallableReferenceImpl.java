/*
 * Callable reference fixed to a class-simple-name getter in ReflectionSupport, whose equality,
 * hashing and text are built from owner, name and signature. When no reflected value is set,
 * getReflected stores and returns this object, and toString then gives the fallback property text.
 * invoke returns the simple class name of a BoundFunction's receiver.
 */
package app.reflect;

import reference.BoundFunction;

import support.ReflectionSupport;

import text.StringFormatter;

import ud.b_2;

import util.HashCodes;

public abstract class CallableReferenceImpl extends CallableReference implements pe.e_2, je.a_2 {
    public final boolean isLocal;

    public CallableReferenceImpl(Object receiver) {
        super(receiver, ReflectionSupport.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        this.isLocal = false;
    }

    /**
     * isLocal is false from the constructor, so the first call discards computeReflected's result
     * and caches this object itself.
     */
    public final pe.a_2 getReflected() {
        pe.a_2 reflected;
        if (!isLocal) {
            reflected = this.reflected;
            if (reflected != null) {
                return reflected;
            }
            computeReflected();
            this.reflected = this;
        }
        reflected = this;
        return reflected;
    }

    public final pe.a_2 computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    /**
     * Another CallableReferenceImpl is equal when owners, names and signatures are equal and the
     * receivers pass b_2.m. Any other pe.e_2 decides for itself, compared against getReflected.
     */
    public final boolean equalsImpl(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CallableReferenceImpl) {
            CallableReference other = (CallableReferenceImpl) o;
            return getOwner().equals(other.getOwner())
                    && name.equals(other.name)
                    && signature.equals(other.signature)
                    && b_2.m(receiver, other.receiver);
        }
        if (o instanceof pe.e_2) {
            return o.equals(getReflected());
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return equalsImpl(other);
    }

    /**
     * Leaves out the receiver, so references that differ only by receiver hash alike while
     * comparing unequal.
     */
    public final int hashCodeImpl() {
        int hash = getOwner().hashCode() * 31;
        int combined = HashCodes.combine(name, hash, 31);
        return signature.hashCode() + combined;
    }

    @Override
    public final int hashCode() {
        return hashCodeImpl();
    }

    public final String toStringImpl() {
        pe.a_2 reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        return StringFormatter.concat(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
    }

    // Simple class name of the bound receiver
    @Override
    public final Object invoke() {
        // The cast fails with ClassCastException unless this object is a BoundFunction.
        return ((BoundFunction) this).receiver.getClass().getSimpleName();
    }

    @Override
    public final String toString() {
        return toStringImpl();
    }
}
