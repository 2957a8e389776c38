// Stand-in for Google UMP consent (not rebuilt here): consent is never required, no form is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /** Succeeds (posted to the main looper); canRequestAds() is true from then on. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    /** False until a consent info update has succeeded. */
    boolean canRequestAds();

    /** Back to the state before any update (as in the SDK, for tests). */
    void reset();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
