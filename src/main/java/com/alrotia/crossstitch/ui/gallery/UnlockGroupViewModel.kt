package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.catalog.CloudStateRepository

/** The unlock dialog's view model: the bean balance and the spending of beans on a group. */
class UnlockGroupViewModel(@JvmField val cloudStateRepository: CloudStateRepository) : ViewModel() {
    /** The player's bean balance (0 while none is stored). */
    @JvmField
    val coins: LiveData<Int> = cloudStateRepository.observeBeans().asLiveData()

    /** The same balance, which the dialog shows as it changes. */
    @JvmField
    val state: LiveData<Int> = coins
}
