/*
 * Declares getOwner, which returns the owner as an xd.c_2.
 */
package app.reflect;

public interface OwnerProvider {
    xd.c_2 getOwner();
}
