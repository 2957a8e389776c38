/*
 * Adapts a Kotlin Function1 to the Tasks OnSuccessListener interface, handing the success value
 * straight to the callback and dropping whatever the callback returns.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Success listener that passes the result to callback unchanged. Variant 0 only adds a read of a
 * static field first, so every variant forwards the same way.
 */
public final class SuccessCallbackDispatcher implements OnSuccessListener {

    /**
     * Any value is accepted; values other than 0 to 3 take the default branch, which matches 1 to
     * 3.
     */
    public final int variant;

    public final Function1 callback;

    /**
     * Neither argument is checked here, so a null callback fails only when onSuccess first runs.
     */
    public SuccessCallbackDispatcher(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.variant) {
            case 0:
                // Reading this static field triggers class initialization of KnittingApp if it has
                // not happened yet.
                KnittingApp app = KnittingApp.instance;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
        }
    }
}
