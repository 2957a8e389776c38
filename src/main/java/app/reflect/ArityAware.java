/*
 * Extends xd.c_2 with a getter for an int arity.
 */
package app.reflect;

public interface ArityAware extends xd.c_2 {
    int getArity();
}
