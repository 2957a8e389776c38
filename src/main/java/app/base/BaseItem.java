/*
 * Pins i() to 9 for every subclass, and final blocks any override.
 */
package app.base;

public abstract class BaseItem extends i.e_2 {

    @Override
    public final int i() {
        return 9;
    }
}
