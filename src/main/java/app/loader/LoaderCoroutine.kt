package app.loader

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that loads the given page source.
 */
fun loaderCoroutine(source: PageSource): suspend CoroutineScope.() -> Unit = {
    source.load()
}
