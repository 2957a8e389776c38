package com.alrotia.crossstitch.ui.purchase;

import androidx.activity.k_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.q_2;

import ke.e_2;

import ue.a_2;

import ve.m_2;

/** Supplies the owner's default creation extras, or the empty extras. */
public final class CreationExtrasProvider extends m_2 implements a_2 {
    public final e_2 owner;

    public CreationExtrasProvider(e_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object d() {
        f2.a_2 extras = null;
        c1_2 storeOwner = k_2.b(this.owner);
        // An owner that is not an androidx.lifecycle.q_2 yields no extras. A null from y() is also
        // replaced by f2.a_2.a_3.b, so d() never returns null.
        q_2 factoryOwner = storeOwner instanceof q_2 ? (q_2) storeOwner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.y();
        }
        return extras == null ? f2.a_2.a_3.b : extras;
    }
}
