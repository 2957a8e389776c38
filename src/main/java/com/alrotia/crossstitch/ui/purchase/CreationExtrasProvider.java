package com.alrotia.crossstitch.ui.purchase;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the owner's default creation extras, or the empty extras. */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public CreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras = null;
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        // An owner that is not a HasDefaultViewModelProviderFactory yields no extras. A null from
        // getDefaultViewModelCreationExtras() is also replaced by CreationExtras.Empty, so invoke()
        // never returns null.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
