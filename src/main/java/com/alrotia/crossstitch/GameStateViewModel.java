/*
 * Exposes game data from the repository as LiveData for the UI. The state field comes from
 * observeBeans, and imports comes from the local store's "imports" value passed through MappedFlow
 * with argument 4. The "clears" value (argument 3) and the "last_open_date" value (argument 8) are
 * converted too, but those LiveData objects are not kept in any field.
 */
package com.alrotia.crossstitch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import app.catalog.CloudStateRepository;

import loader.MappedFlow;

import app.db.GameStateDao;

import kotlinx.coroutines.flow.Flow;

public final class GameStateViewModel extends ViewModel {

    public final CloudStateRepository repository;

    public final LiveData state;

    public final LiveData imports;

    public GameStateViewModel(CloudStateRepository repository) {
        this.repository = repository;
        this.state = FlowLiveDataConversions.asLiveData(repository.observeBeans());

        GameStateDao localStore = repository.localStore;

        Flow clears = localStore.observeValue("clears");
        FlowLiveDataConversions.asLiveData(new MappedFlow(clears, 3));

        Flow imports = localStore.observeValue("imports");
        MappedFlow finalImports = new MappedFlow(imports, 4);
        this.imports = FlowLiveDataConversions.asLiveData(finalImports);

        Flow lastOpen = localStore.observeValue("last_open_date");
        FlowLiveDataConversions.asLiveData(new MappedFlow(lastOpen, 8));
    }
}
