package app.data

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

/**
 * Google Play Billing for the app: knows the product details, launches purchases, consumes the
 * bean packs and reports the purchases that went through and the current subscription.
 */
class AppRepository(
    application: Application,
    private val knownInappSkus: Array<String>,
    private val knownSubscriptionSkus: Array<String>,
    private val autoConsumeSkus: Array<String>,
) : PurchasesUpdatedListener, BillingClientStateListener {
    private val handler = Handler(Looper.getMainLooper())
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    private val skuDetails = HashMap<String, SkuDetails>()
    private val consumeInProcess = HashSet<String>()
    private var reconnectDelay = RECONNECT_DELAY_MS

    /** Product ids of each purchase that went through; consumables once they are consumed. */
    val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)

    /** Response codes of purchases that failed; a purchase the user cancels is not reported. */
    val purchaseErrorFlow = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    /**
     * The subscription: (purchase token, product id, purchase date). The product id is "" when
     * there is none; the value is null until the purchases have been read once.
     */
    val subscriptionState = MutableStateFlow<Triple<String, String, Date>?>(null)

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectDelay = RECONNECT_DELAY_MS
            querySkuDetails(BillingClient.SkuType.INAPP, knownInappSkus)
            querySkuDetails(BillingClient.SkuType.SUBS, knownSubscriptionSkus)
            refreshPurchases()
        }
    }

    // Tries again later, waiting twice as long each time, up to 15 minutes.
    override fun onBillingServiceDisconnected() {
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectDelay)
        reconnectDelay = minOf(reconnectDelay * 2, RECONNECT_DELAY_MAX_MS)
    }

    private fun querySkuDetails(type: String, skus: Array<String>) {
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus.toList()).build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (details in list) {
                    skuDetails[details.sku] = details
                }
            } else {
                Log.w(TAG, "querySkuDetails($type): ${result.responseCode} ${result.debugMessage}")
            }
        }
    }

    /** Reads what the user owns: bean packs not yet consumed and the subscription. */
    fun refreshPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                processPurchases(purchases.filter { purchase -> purchase.skus.any { it in knownInappSkus } })
            }
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                processPurchases(purchases.filter { purchase -> purchase.skus.any { it in knownSubscriptionSkus } })
                val subscription = purchases.firstOrNull { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        purchase.skus.any { it in knownSubscriptionSkus }
                }
                subscriptionState.value = if (subscription == null) {
                    Triple("", "", Date())
                } else {
                    Triple(subscription.purchaseToken, subscription.skus.first { it in knownSubscriptionSkus }, Date(subscription.purchaseTime))
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
            if (purchases.any { purchase -> purchase.skus.any { it in knownSubscriptionSkus } }) {
                refreshPurchases()
            }
        } else {
            Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
            if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                purchaseErrorFlow.tryEmit(billingResult.responseCode)
            }
        }
    }

    // Bean packs are consumed, then reported; anything else is acknowledged once and reported.
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val skus = purchase.skus
            if (skus.any { it in autoConsumeSkus }) {
                // A purchase being consumed is not consumed (and credited) a second time.
                if (!consumeInProcess.add(purchase.purchaseToken)) continue
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.consumeAsync(params) { result, _ ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        newPurchaseFlow.tryEmit(skus)
                    } else {
                        consumeInProcess.remove(purchase.purchaseToken)
                    }
                }
            } else if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        newPurchaseFlow.tryEmit(skus)
                    }
                }
            }
        }
    }

    /**
     * Opens Google Play's purchase screen for sku. For a subscription, an owned plan among
     * upgradeSkus is replaced by the new one.
     */
    fun launchPurchase(activity: Activity, sku: String, vararg upgradeSkus: String) {
        val details = skuDetails[sku]
        if (details == null) {
            Log.e(TAG, "SkuDetails not found for: $sku")
            purchaseErrorFlow.tryEmit(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        val builder = BillingFlowParams.newBuilder().setSkuDetails(details)
        val owned = subscriptionState.value
        if (owned != null && owned.second in upgradeSkus) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(owned.first)
                    .build()
            )
        }
        val result = billingClient.launchBillingFlow(activity, builder.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
            purchaseErrorFlow.tryEmit(result.responseCode)
        }
    }

    companion object {
        private const val TAG = "Knitting"
        private const val RECONNECT_DELAY_MS = 1000L
        private const val RECONNECT_DELAY_MAX_MS = 15L * 60L * 1000L

        /** The process-wide instance; DependencyProvider creates it under the Companion lock. */
        @JvmField
        @Volatile
        var instance: AppRepository? = null
    }
}
