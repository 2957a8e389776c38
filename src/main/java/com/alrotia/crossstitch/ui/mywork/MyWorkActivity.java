package com.alrotia.crossstitch.ui.mywork;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alrotia.crossstitch.R;

import app.ui.BaseActivity;

/**
 * "My works" as its own screen (BaseActivity's default variant): the works list with a banner
 * under it. Nothing in the app starts it.
 */
public final class MyWorkActivity extends BaseActivity {
    public MyWorkActivity() {
        super(5);
    }

    @Override
    public FrameLayout getAdContainer() {
        return findViewById(R.id.adViewContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mywork_container, new MyWorkFragment())
                    .commitNow();
        }
    }

    /** After a full-screen ad has shown (or failed to), the banner is loaded. */
    public final void onAdEvent() {
        requestAds();
    }
}
