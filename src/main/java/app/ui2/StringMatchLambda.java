/*
 * Builds three small string functions around one captured text: an equality test on a String, an
 * equality test on a Pair's first item, and prefixing the argument with the text.
 */
package app.ui2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Merged one-argument lambda; mode selects which body runs.
public final class StringMatchLambda extends Lambda implements Function1 {

    public final int mode;
    public final String text;

    public StringMatchLambda(String text, int mode) {
        super(1);
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                final String it = (String) arg;
                // Intrinsics.areEqual is null-safe, so a null argument matches only a null text
                // and otherwise yields false.
                return Intrinsics.areEqual(it, this.text);
            }
            case 1: {
                Pair it = (Pair) arg;
                // A null Pair throws here instead of being treated as no match.
                Intrinsics.checkNotNullParameter(it, "it");
                return Intrinsics.areEqual(it.getFirst(), this.text);
            }
            default: {
                final String line = (String) arg;
                Intrinsics.checkNotNullParameter(line, "line");
                // Example: text "ab" and line "cd" give "abcd".
                return this.text + line;
            }
        }
    }
}
