/*
 * Forwards dismissal of the consent form to the AdManager singleton, ignoring any FormError.
 */
package app.ui;

import app.audio.AdManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
	@Override
    public final void onConsentFormDismissed(FormError formError) {
		AdManager.getInstance().onConsentDismissed();
    }
}
