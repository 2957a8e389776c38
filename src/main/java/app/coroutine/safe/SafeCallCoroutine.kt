package app.coroutine.safe

import kotlinx.coroutines.CoroutineScope
import app.coroutine.safe.i_2
import app.coroutine.safe.k_2
import app.coroutine.safe.v_2

/**
 * Catches every Throwable, so cancellation also comes back as a failed result instead of being
 * rethrown.
 */
suspend fun safeCall(scope: CoroutineScope,
                    coroutine: v_2<Any?>,
                     data: Any?): k_2<Unit> {
    // Unit on success, otherwise a failed result holding the thrown error
    return k_2<Unit>(try {
        coroutine.j(data)
        Unit
    } catch (e: Throwable) {
        i_2(e)
    })
}
