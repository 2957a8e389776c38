package com.alrotia.crossstitch.ui.mywork

import androidx.lifecycle.ViewModel
import app.catalog.WorkRepository

/** The user's works, read through the work repository. */
class MyWorkViewModel(@JvmField val repository: WorkRepository) : ViewModel()
