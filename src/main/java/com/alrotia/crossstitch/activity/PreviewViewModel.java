package com.alrotia.crossstitch.activity;

import androidx.lifecycle.ViewModel;

import app.catalog.CloudStateRepository;
import app.catalog.WorkRepository;

import s2.g0_2;

/**
 * Gives the preview screen access to the work repository.
 */
public final class PreviewViewModel extends ViewModel {
    public final WorkRepository knittingRepository;

    public PreviewViewModel(CloudStateRepository gameStateRepository, WorkRepository knittingRepository) {
        super();
        this.knittingRepository = knittingRepository;
        g0_2.g(gameStateRepository.getStateFlow());
    }
}
