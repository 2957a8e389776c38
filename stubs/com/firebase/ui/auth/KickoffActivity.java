// Stand-in for FirebaseUI Auth (not served here): the sign-in screen closes at once, cancelled.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public final class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
