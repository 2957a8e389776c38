package com.alrotia.crossstitch.ui.gallery;

import android.os.Bundle;

import com.alrotia.crossstitch.R;

import app.ui.BaseInjectedActivity;

/** The player's imported pictures as a screen of its own (variant 5). Nothing in the app starts it. */
public final class LocalPicturesActivity extends BaseInjectedActivity {
    public LocalPicturesActivity() {
        super(5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_pictures);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.local_pictures_container, new UserPicturesFragment())
                    .commitNow();
        }
    }
}
