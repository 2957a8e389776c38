package app.catalog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the product ids of each purchase that went through and adds the beans PriceTable lists
 * for them (transaction type 1, recharge). Ids without a price, such as the subscriptions, add
 * nothing.
 */
class RewardSyncCollector(private val manager: PurchaseManager) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        applyRewards(value)
    }

    suspend fun applyRewards(skus: List<String>?) {
        for (key in skus.orEmpty()) {
            val beans = PriceTable.prices[key] ?: continue
            manager.gameState.addBeans(beans, RECHARGE)
        }
    }

    companion object {
        const val RECHARGE = 1
    }
}
