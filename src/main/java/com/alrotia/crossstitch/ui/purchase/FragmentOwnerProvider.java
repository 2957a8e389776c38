package com.alrotia.crossstitch.ui.purchase;

import androidx.fragment.app.q_2;

import ue.a_2;

import ve.m_2;

/** Supplies the fragment itself as the view model owner. */
public final class FragmentOwnerProvider extends m_2 implements a_2 {
    public final q_2 fragment;

    public FragmentOwnerProvider(q_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Always returns the fragment given at construction, so every resolution sees the same owner.
     */
    @Override
    public final Object d() {
        return this.fragment;
    }
}
