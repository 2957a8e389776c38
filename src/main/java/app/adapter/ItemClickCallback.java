/*
 * Kotlin one-argument function values used as adapter item callbacks, with three shared instances
 * told apart by kind. Each kind returns Unit without using the item.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickCallback extends Lambda implements Function1 {
    public static final ItemClickCallback CARD_CLICK = new ItemClickCallback(0);
    public static final ItemClickCallback RESULT_CLICK = new ItemClickCallback(1);
    public static final ItemClickCallback NUMBER_CLICK = new ItemClickCallback(2);
    public final int kind;

    public ItemClickCallback(int kind) {
        // The arity passed to Lambda is 1, matching Function1.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                return unit;
            }
            case 1: {
                return unit;
            }
            default: {
                return unit;
            }
        }
    }
}
