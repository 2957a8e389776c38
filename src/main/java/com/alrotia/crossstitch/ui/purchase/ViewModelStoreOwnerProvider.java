package com.alrotia.crossstitch.ui.purchase;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Resolves the owner producer's result as a view model store owner. */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.ownerProducer = fragmentOwnerProvider;
    }

    /**
     * Casts the producer's result to ViewModelStoreOwner; a producer returning another type throws
     * ClassCastException here.
     */
    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
