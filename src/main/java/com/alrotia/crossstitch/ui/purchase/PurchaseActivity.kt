package com.alrotia.crossstitch.ui.purchase

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.purchase.coroutines.PurchaseResultCallback
import app.purchase.coroutines.runPurchaseActivity
import app.ui.BaseInjectedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The bean-shop screen. The tree keeps only what its helpers use: the view model, the start-up
 * refresh of owned purchases, and the purchase error and result callbacks. Nothing in the tree
 * starts it.
 */
class PurchaseActivity : BaseInjectedActivity(7) {
    val viewModel: PurchaseViewModel by ViewModelLazy(PurchaseViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val errorCallback = PurchaseResultCallback(this, 0)
        viewModel.purchaseError.observe(this) { errorCallback.invoke(it) }
        val purchaseCallback = PurchaseResultCallback(this, 1)
        viewModel.purchasedSkus.observe(this) { purchaseCallback.invoke(it) }
        lifecycleScope.launch(Dispatchers.IO) { runPurchaseActivity() }
    }
}
