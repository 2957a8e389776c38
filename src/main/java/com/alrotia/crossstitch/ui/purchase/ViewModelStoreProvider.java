package com.alrotia.crossstitch.ui.purchase;

import androidx.activity.k_2;
import androidx.lifecycle.b1_2;

import ke.e_2;

import ue.a_2;

import ve.m_2;

/** Supplies the view model store of the lazily resolved owner. */
public final class ViewModelStoreProvider extends m_2 implements a_2 {
    public final e_2 owner;

    public ViewModelStoreProvider(e_2 owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Calls F() on the owner resolved through k_2.b on every call; nothing is cached in this
     * class.
     */
    @Override
    public final Object d() {
        b1_2 store = k_2.b(this.owner).F();
        return store;
    }
}
