package app.catalog

import kotlinx.coroutines.CoroutineScope

/**
 * Credits the beans of every bean pack bought through the billing source, for as long as the
 * process lives.
 */
class SyncCollectJob(private val manager: PurchaseManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.billingSource.newPurchaseFlow.collect(RewardSyncCollector(manager))
    }
}
