/*
 * Zero-argument function whose invoke always returns Boolean.FALSE; it holds no state, so INSTANCE
 * serves as one shared copy.
 */
package com.alrotia.crossstitch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda implements Function0 {
    public static final FalseProvider INSTANCE = new FalseProvider();

    public FalseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
