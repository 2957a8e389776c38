/*
 * Builds an asynchronous Handler on the main Looper once, when the companion is first loaded, and
 * keeps it inside a HandlerWrapper. The extension chooses how to create the handler from the
 * platform level, so callers never need to know which API exists.
 */
package main.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerCompat {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * runCatching turns any failure thrown by createHandler into a null wrapper, so companion
         * initialisation does not fail.
         */
        private val handlerWrapper: HandlerWrapper? = runCatching {
            HandlerWrapper(Looper.getMainLooper().createHandler())
        }.getOrNull()

        // Creates an asynchronous handler through reflection, or a plain one if the constructor is missing
        @JvmStatic
        fun Looper.createHandler(): Handler {
            // From API 28 the public static factory is found by name; reflection errors in this
            // branch are not caught inside this method.
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, this) as Handler
            } else {
                // Below 28, true is passed as the third constructor argument to request async
                // messages; only NoSuchMethodException falls back to a plain handler.
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(this, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(this)
                }
            }
        }

    }
}
