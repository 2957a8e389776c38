package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.R;

import results.ResultCallback;
import runtime.Intrinsics;
import signin.SignInResult;

/**
 * Handles two callbacks: the sign-in result and the consent info update.
 */
public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ResultCallback {
    public final HomeActivity activity;

    public ConsentListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        SignInResult signInResult = (SignInResult)result;
        int flag = HomeActivity.initialFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null sign-in result throws here.
        Intrinsics.checkNotNull(signInResult);
        String response = String.valueOf(signInResult.response);
        Integer resultCode = signInResult.resultCode;
        Log.d("main", "login response----------------" + response + "  " + resultCode + " ");
        // -1 is Activity.RESULT_OK. A null code or any other code, such as a cancel, is only
        // logged.
        if (resultCode != null && resultCode == -1) {
            activity.getMainViewModel().setLoggedIn( true);
            Toast.makeText(activity, R.string.login_success_msg, Toast.LENGTH_SHORT).show();
            FirebaseAnalytics analytics = activity.analytics;
            if (analytics == null) {
                Intrinsics.throwUninitialized("firebaseAnalytics");
                throw null;
            }

            analytics.logEvent("login", null);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        int flag = HomeActivity.initialFlag;
        HomeActivity homeActivity = activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // The UMP SDK shows the consent form only when it is required. ConsentDismissedListener
        // receives the outcome.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(homeActivity, new ConsentDismissedListener());
    }
}
