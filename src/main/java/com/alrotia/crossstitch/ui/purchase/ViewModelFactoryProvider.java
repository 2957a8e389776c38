package com.alrotia.crossstitch.ui.purchase;

import androidx.activity.k_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.z0;

import ke.e_2;

import ue.a_2;

import ve.m_2;

/** Supplies the owner's default factory, falling back to the fragment's. */
public final class ViewModelFactoryProvider extends m_2 implements a_2 {
    public final q_2 fragment;
    public final e_2 owner;

    public ViewModelFactoryProvider(q_2 fragment, e_2 owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object d() {
        z0.b_2 factory;
        c1_2 storeOwner = k_2.b(this.owner);
        androidx.lifecycle.q_2 factoryOwner = storeOwner instanceof androidx.lifecycle.q_2
                ? (androidx.lifecycle.q_2) storeOwner : null;
        // The owner's x() is used only when the owner is an androidx.lifecycle.q_2 and the result
        // is non-null. Otherwise the fragment's x() is used, and the field's q_2 is
        // androidx.fragment.app.q_2, a different type.
        if (factoryOwner != null && (factory = factoryOwner.x()) != null) {
            return factory;
        }
        z0.b_2 defaultFactory = this.fragment.x();
        return defaultFactory;
    }
}
