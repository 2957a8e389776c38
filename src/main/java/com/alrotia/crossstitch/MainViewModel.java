package com.alrotia.crossstitch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r0_2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;

import app.ui.InvitedListListener;
import app.ui.LoginSyncJob;
import app.ui.SuccessCallbackDispatcher;

import app.db.Preconditions;

import user.ViewModelObserver;

import app.catalog.PurchaseManager;
import app.catalog.CloudStateRepository;
import app.catalog.WorkRepository;
import app.catalog.GroupCatalog;

import app.ui2.ActionLambda;

import extensions.ViewExtensions;

import coroutines.DispatcherProvider;

import pairs.KeyValuePair;

import collections.CollectionUtils;

/**
 * Holds the catalog, cloud-state, work and purchase repositories along with the Firebase root
 * reference and the live data shown by the screen.
 */
public final class MainViewModel extends ViewModel {
    public final GroupCatalog repository;
    public final CloudStateRepository gameStateRepository;
    public final WorkRepository knittingRepository;
    public final PurchaseManager billRepository;
    public final DatabaseReference databaseReference;
    public final k_2 gameState;
    public final r0_2 invitesLiveData;
    public final r0_2 loadingLiveData;
    public final r0_2 messageLiveData;

    public MainViewModel(GroupCatalog repository, CloudStateRepository gameStateRepository, WorkRepository knittingRepository, PurchaseManager billRepository) {
        super();
        this.repository = repository;
        this.gameStateRepository = gameStateRepository;
        this.knittingRepository = knittingRepository;
        this.billRepository = billRepository;
        DatabaseReference reference = DatabaseKt.getDatabase(Firebase.INSTANCE).getReference();
        this.databaseReference = reference;
        this.gameState = ViewExtensions.toLiveData(gameStateRepository.observeBeans());
        // Each live data is given an explicit null value before anyone observes it.
        r0_2 invites = new r0_2();
        invites.j(null);
        this.invitesLiveData = invites;
        r0_2 loading = new r0_2();
        loading.j(null);
        this.loadingLiveData = loading;
        r0_2 message = new r0_2();
        message.j(null);
        this.messageLiveData = message;
    }

    public final void listenForInvites(String s) {
        // Listens to mgm/<s>/invited, limited to the last 60 children; the listener is not removed
        // here.
        Query query = databaseReference.child("mgm").child(s).child("invited").limitToLast(60);
        query.addValueEventListener(new InvitedListListener(this, s));
    }

    public final void setVipStatus(boolean value) {
        // The work runs on the background dispatcher inside LoginSyncJob.
        Preconditions.launch(h1_2.f(this), DispatcherProvider.background, new LoginSyncJob(this, value, null), 2);
    }

    public final void acceptInvite(ViewModelObserver invite) {
        // The flag is static, so an invite is accepted at most once per process, even across view
        // model instances.
        if (KnittingApp.inviteHandled) {
            return;
        }
        // Set before any write, so a repeat call returns even if the writes below fail.
        KnittingApp.inviteHandled = true;
        DatabaseReference root = this.databaseReference;
        DatabaseReference reference = root.child("users");
        String uid = invite.userId;
        // updateChildren merges only these three keys and leaves the user's other fields in place.
        reference.child(uid).updateChildren(CollectionUtils.mapOf(new KeyValuePair("username", invite.username), new KeyValuePair("avatar", invite.avatar), new KeyValuePair("uid", uid)));
        Task task = root.child("mgm").child("invitee").child(uid).get();
        ActionLambda listener = new ActionLambda(9, invite, this);
        task.addOnSuccessListener(new SuccessCallbackDispatcher(1, listener));
    }
}
