package loader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stored game-state value as a non-null number: a key with no row reads as 0. index tells the
 * call sites apart (3 clears, 4 imports, 5 login_sync, 8 last_open_date, 9 locks, 10 paintings).
 */
class MappedFlow(private val source: Flow<Int?>, val index: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { collector.emit(it ?: 0) }
    }
}
