package com.alrotia.crossstitch.activity;

import android.os.CancellationSignal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import app.catalog.CloudStateRepository;
import app.catalog.DatabaseHolder;
import app.db.WorkDao;
import app.ui2.ActionLambda;

import b2.d0_2;
import b2.i0_2;

import be.g_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.db.a_2;

import s2.g0_2;

import te.a0_2;
import te.a1_2;
import te.c2_2;
import te.m_2;

/**
 * Exposes game state and looks up invite links by uid.
 */
public final class InviteViewModel extends ViewModel {
    public final DatabaseHolder inviteLinkRepository;
    public final k_2 gameState;

    public InviteViewModel(CloudStateRepository gameStateRepository, DatabaseHolder inviteLinkRepository) {
        super();
        this.inviteLinkRepository = inviteLinkRepository;
        gameState = g0_2.g(gameStateRepository.getStateFlow());
    }

    /**
     * Suspend-style call. It returns either the row for the uid or the coroutine-suspended marker,
     * with the result delivered later through the continuation.
     */
    public final Object findInviteByUid(String uid, g_2 continuation) {
        WorkDao dao = inviteLinkRepository.dao;
        // One bind argument. SQLite bind indexes start at 1, so index 1 is the uid.
        b2.g0_2 query = b2.g0_2.f(1, "SELECT * FROM invitelink WHERE uid = ?");
        query.g(1, uid);
        CancellationSignal signal = new CancellationSignal();
        androidx.loader.content.g_2 callable = new androidx.loader.content.g_2(2, dao, query);
        d0_2 db = dao.db;
        Object result;
        // Inside an open transaction the query runs directly, otherwise on the query dispatcher.
        if (db.l() && db.g().getWritableDatabase().H()) {
            result = callable.call();
        } else {
            a2.d_2.v(continuation.getContext().get(i0_2.b));
            a0_2 dispatcher = a2.f_2.h(db);
            m_2 cancellable = new m_2(1, a_2.u0(continuation));
            cancellable.u();
            c2_2 job = a_2.z0(a1_2.b, dispatcher, new b2.g_2(callable, cancellable, null), 2);
            // Cancelling the waiting continuation runs a handler built from the signal and the
            // dispatched job.
            cancellable.w(new ActionLambda(4, signal, job));
            result = cancellable.t();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return result;
    }
}
