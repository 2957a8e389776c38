package com.alrotia.crossstitch.activity;

import android.os.Bundle;

import com.alrotia.crossstitch.R;

import h.n_2;

/**
 * Minimal screen that only shows the activity_first layout.
 */
public class FirstActivity extends n_2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
    }
}
