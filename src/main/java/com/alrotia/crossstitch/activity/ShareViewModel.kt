package com.alrotia.crossstitch.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.catalog.CloudStateRepository
import app.catalog.WorkRepository
import com.alrotia.crossstitch.model.Work
import kotlinx.coroutines.Dispatchers

/**
 * The share screens' model: the shared work, read from the database, and whether a share was
 * sent since the screen last came back to the front.
 */
class ShareViewModel(
    @JvmField val cloudRepository: CloudStateRepository,
    @JvmField val workRepository: WorkRepository
) : ViewModel() {
    /** Set when a share goes out; the screen pays the reward when it resumes. */
    @JvmField
    var shareClicked = false

    /** The work [wid], or null when there is none. */
    fun getWork(wid: Int): LiveData<Work?> = liveData(Dispatchers.IO) {
        emit(workRepository.dao.findWork(wid))
    }
}
