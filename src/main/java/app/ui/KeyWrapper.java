/*
 * Adapts a Kotlin function into the navigation up listener, so onNavigateUp answers with whatever
 * the wrapped supplier returns.
 */
package app.ui;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Compares equal to any adapter that wraps the same function
public final class KeyWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final Function0 key;

    public KeyWrapper(DefaultValueSupplier supplier) {
        key = supplier;
    }

    @Override
    public final boolean onNavigateUp() {
        // Unboxes to Boolean; a supplier that returns anything else, such as Unit, throws
        // ClassCastException here.
        return (Boolean) key.invoke();
    }

    @Override
    public final Function getFunctionDelegate() {
        return key;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof KeyWrapper && o instanceof FunctionAdapter && Intrinsics.areEqual(key, ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Hashes the key so that wrappers that are equal under equals share a hash code.
        return key.hashCode();
    }
}
