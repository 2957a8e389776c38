/*
 * Backs the main screen with the group catalog, cloud state, works and purchase repositories and a
 * root reference into the Firebase Realtime Database. gameState turns the cloud repository's bean
 * flow into LiveData. The invite, loading and message LiveData start as null and are filled by
 * listeners and jobs outside this class. listenForInvites keeps at most one value listener on the
 * invites query and replaces it on each call; onCleared removes it. acceptInvite writes the
 * invitee's profile under users, then reads mgm/invitee for that uid and passes the result to
 * ActionLambda.
 */
package com.alrotia.crossstitch;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;

import app.ui.InvitedListListener;
import app.ui.LoginSyncJob;
import app.ui.SuccessCallbackDispatcher;

import account.UserProfile;

import app.catalog.PurchaseManager;
import app.catalog.CloudStateRepository;
import app.catalog.WorkRepository;
import app.catalog.GroupCatalog;

import app.ui2.ActionLambda;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainViewModel extends ViewModel {
    public final GroupCatalog repository;
    public final CloudStateRepository gameStateRepository;
    public final WorkRepository knittingRepository;
    public final PurchaseManager billRepository;
    public final DatabaseReference databaseReference;
    public final LiveData gameState;
    public final MutableLiveData invitesLiveData;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData messageLiveData;
    /**
     * The query and the listener are kept as a pair so exactly that listener can be detached
     * later.
     */
    private Query invitesQuery;
    private InvitedListListener invitesListener;

    public MainViewModel(GroupCatalog repository, CloudStateRepository gameStateRepository, WorkRepository knittingRepository, PurchaseManager billRepository) {
        super();
        this.repository = repository;
        this.gameStateRepository = gameStateRepository;
        this.knittingRepository = knittingRepository;
        this.billRepository = billRepository;
        // MutableLiveData.setValue below must run on the main thread, so this constructor must be
        // called there.
        DatabaseReference reference = DatabaseKt.getDatabase(Firebase.INSTANCE).getReference();
        this.databaseReference = reference;
        this.gameState = FlowLiveDataConversions.asLiveData(gameStateRepository.observeBeans());
        MutableLiveData invites = new MutableLiveData();
        invites.setValue(null);
        this.invitesLiveData = invites;
        MutableLiveData loading = new MutableLiveData();
        loading.setValue(null);
        this.loadingLiveData = loading;
        MutableLiveData message = new MutableLiveData();
        message.setValue(null);
        this.messageLiveData = message;
    }

    public final void listenForInvites(String uid) {
        // Listens to mgm/<uid>/invited, limited to the last 60 children; any earlier listener is
        // removed first.
        removeInvitesListener();
        Query query = databaseReference.child("mgm").child(uid).child("invited").limitToLast(60);
        InvitedListListener listener = new InvitedListListener(this, uid);
        query.addValueEventListener(listener);
        // Stored so the next call or onCleared can detach this listener.
        invitesQuery = query;
        invitesListener = listener;
    }

    private void removeInvitesListener() {
        // Both fields are cleared whether or not a listener was attached.
        if (invitesQuery != null && invitesListener != null) {
            invitesQuery.removeEventListener(invitesListener);
        }
        invitesQuery = null;
        invitesListener = null;
    }

    @Override
    protected void onCleared() {
        removeInvitesListener();
        super.onCleared();
    }

    /**
     * Runs LoginSyncJob on the IO dispatcher inside viewModelScope, so the job is cancelled when
     * this ViewModel is cleared.
     */
    public final void setVipStatus(boolean value) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoginSyncJob(this, value).run(continuation));
    }

    public final void acceptInvite(UserProfile invite) {
        // The flag is set before any write starts, so it stays set whether the writes succeed or
        // fail.
        if (KnittingApp.inviteHandled) {
            return;
        }
        KnittingApp.inviteHandled = true;
        DatabaseReference root = this.databaseReference;
        DatabaseReference reference = root.child("users");
        String uid = invite.uid;
        // updateChildren merges only these three keys under users/<uid>, leaving that user's other
        // children unchanged.
        reference.child(uid).updateChildren(MapsKt.mapOf(new Pair("username", invite.name), new Pair("avatar", invite.avatarUrl), new Pair("uid", uid)));
        // A one-time read; only a success listener is attached, so a failed read reaches no code
        // here.
        Task task = root.child("mgm").child("invitee").child(uid).get();
        ActionLambda listener = new ActionLambda(9, invite, this);
        task.addOnSuccessListener(new SuccessCallbackDispatcher(1, listener));
    }
}
