package com.alrotia.crossstitch.activity;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.catalog.CloudStateRepository;
import app.catalog.DatabaseHolder;
import app.db.WorkDao;
import app.model.InviteParams;

/**
 * Exposes game state and looks up invite links by uid.
 */
public final class InviteViewModel extends ViewModel {
    public final DatabaseHolder inviteLinkRepository;
    public final LiveData<Integer> gameState;

    public InviteViewModel(CloudStateRepository gameStateRepository, DatabaseHolder inviteLinkRepository) {
        super();
        this.inviteLinkRepository = inviteLinkRepository;
        gameState = FlowLiveDataConversions.asLiveData(gameStateRepository.getStateFlow());
    }

    /**
     * The stored invite link of the user, or null. It blocks on the database, so callers run it on
     * the IO dispatcher.
     */
    public final InviteParams findInviteByUid(String uid) {
        WorkDao dao = inviteLinkRepository.database;
        return dao.findInviteByUid(uid);
    }
}
