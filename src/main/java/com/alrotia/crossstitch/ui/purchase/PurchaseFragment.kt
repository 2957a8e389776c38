package com.alrotia.crossstitch.ui.purchase

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.purchase.coroutines.runPurchaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The bean shop as a fragment (the other build's navigation destination). The tree keeps only its
 * view model, shared with the host activity, and the start-up refresh of owned purchases.
 */
class PurchaseFragment : Fragment() {
    val viewModel: PurchaseViewModel by lazy { ViewModelProvider(requireActivity())[PurchaseViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) { runPurchaseFragment() }
    }
}
