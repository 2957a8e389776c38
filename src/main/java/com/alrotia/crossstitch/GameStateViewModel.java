package com.alrotia.crossstitch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import app.catalog.CloudStateRepository;

import loader.MappedFlow;

import s2.g0_2;

import app.db.GameStateDao;

import w2.h_2;

public final class GameStateViewModel extends ViewModel {

    public final CloudStateRepository repository;

    public final k_2 state;

    public final k_2 imports;

    /**
     * state comes from repository.observeBeans(). imports is the local store's "imports" value
     * passed through MappedFlow.
     */
    public GameStateViewModel(CloudStateRepository repository) {
        this.repository = repository;
        this.state = g0_2.g(repository.observeBeans());

        GameStateDao localStore = repository.localStore;

        h_2 clears = localStore.observeValue("clears");
        g0_2.g(new MappedFlow(clears, 3));

        h_2 imports = localStore.observeValue("imports");
        MappedFlow finalImports = new MappedFlow(imports, 4);
        this.imports = g0_2.g(finalImports);

        h_2 lastOpen = localStore.observeValue("last_open_date");
        g0_2.g(new MappedFlow(lastOpen, 8));
    }
}
