package com.alrotia.crossstitch.ui.purchase;

import androidx.lifecycle.c1_2;

import ue.a_2;

import ve.m_2;

/** Resolves the owner producer's result as a view model store owner. */
public final class ViewModelStoreOwnerProvider extends m_2 implements a_2 {
    public final a_2 ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.ownerProducer = fragmentOwnerProvider;
    }

    /**
     * Casts the producer's result to c1_2; a producer returning another type throws
     * ClassCastException here.
     */
    @Override
    public final Object d() {
        return (c1_2) this.ownerProducer.d();
    }
}
