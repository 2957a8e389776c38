/*
 * Adapts a Kotlin two-argument function into a raw java.util.Comparator, so a function returning a
 * number can drive Java sorting.
 */
package app.knitting.ui;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 comparator;

    public ComparatorAdapter(final Function2 comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Function2 comparator = this.comparator;
        // The result must be a Number and intValue truncates it, so a result of 0.7 sorts the pair
        // as equal; a null or non-Number result throws.
        return ((Number) comparator.invoke(o, o2)).intValue();
    }
}
