package com.alrotia.crossstitch.ui.purchase;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the lazily resolved owner. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Calls getViewModelStore() on the owner resolved through the lazy on every call; nothing is cached in this
     * class.
     */
    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
        return store;
    }
}
