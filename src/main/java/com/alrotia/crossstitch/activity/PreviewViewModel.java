/*
 * Keeps a WorkRepository for callers and an acc LiveData that starts with no value until the
 * screen sets one. The constructor also converts the cloud state repository's flow to LiveData.
 */
package com.alrotia.crossstitch.activity;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.catalog.CloudStateRepository;
import app.catalog.WorkRepository;

public final class PreviewViewModel extends ViewModel {
    public final WorkRepository knittingRepository;
    /** The ratio picked on the screen (120 square, 60 portrait, 36 landscape). */
    public final MutableLiveData<Integer> acc = new MutableLiveData<>();

    public PreviewViewModel(CloudStateRepository gameStateRepository, WorkRepository knittingRepository) {
        super();
        this.knittingRepository = knittingRepository;
        FlowLiveDataConversions.asLiveData(gameStateRepository.getStateFlow());
    }
}
