/*
 * Serves HomeActivity as two callbacks. On a successful sign-in activity result, it marks the user
 * VIP, shows a toast and logs a login event. On a consent-info update, it asks the User Messaging
 * Platform to load and show a consent form if one is required.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.R;

import androidx.activity.result.ActivityResultCallback;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ActivityResultCallback {
    public final HomeActivity activity;

    public ConsentListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        FirebaseAuthUIAuthenticationResult signInResult = (FirebaseAuthUIAuthenticationResult) result;
        int flag = HomeActivity.initialFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result throws here, before it can reach the logging below.
        Intrinsics.checkNotNull(signInResult);
        String response = String.valueOf(signInResult.getIdpResponse());
        Integer resultCode = signInResult.getResultCode();
        Log.d("main", "login response----------------" + response + "  " + resultCode + " ");
        // -1 is Activity.RESULT_OK. A cancelled or failed sign-in leaves VIP status unchanged and
        // shows nothing.
        if (resultCode != null && resultCode == -1) {
            activity.getMainViewModel().setVipStatus(true);
            Toast.makeText(activity, R.string.login_success_msg, Toast.LENGTH_SHORT).show();
            FirebaseAnalytics analytics = activity.analytics;
            // analytics must be initialized by the time a sign-in succeeds, or this throws naming
            // firebaseAnalytics.
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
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
        // The activity is passed as the host for any consent form that is shown.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(homeActivity, new ConsentDismissedListener());
    }
}
