/*
 * Function0 whose invoke() returns the fragment given to its constructor; SubscribeFragment passes
 * itself, and ViewModelStoreOwnerProvider casts the result to ViewModelStoreOwner.
 */
package com.alrotia.crossstitch.ui.purchase;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the view model owner. */
public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
