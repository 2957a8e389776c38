/*
 * Routes sign-in outcomes to the screen that asked for them, choosing the screen by type. 0 serves
 * credential saving, 1 the auth method picker, 2 single sign-in, and any other value the
 * welcome-back prompt. Successes go through dispatchResult, and failures are wrapped with
 * IdpResponse.fromException. The host's result is either finished right away or posted for further
 * handling.
 */
package app.signin;

import android.content.Intent;

import com.firebase.ui.auth.ui.credentials.CredentialSaveActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.ui.idp.SingleSignInActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

import idp.BeanCostTable;
import idp.IdpResponse;
import idp.ViewModelObserver;

import host.BannerHost;

import listener.ResultListener;

import viewmodel.SignInViewModel;

public final class ResultHandler extends ResultListener {

    /**
     * Fixes both the concrete class that host is cast to and the meaning of owner, so the
     * constructor's arguments must match this value.
     */
    public final int type;
    public final BannerHost host;
    /**
     * Holds an IdpResponse for type 0, a provider id string for types 1 and 2, and a
     * SignInViewModel for any other type.
     */
    public final Object owner;

    public ResultHandler(
            BannerHost host, BannerHost bannerHost,
            Object owner, int type
    ) {

        // bannerHost goes only to the superclass, while host is the screen this handler acts on.
        super(bannerHost);
        this.type = type;
        this.host = host;
        this.owner = owner;
    }

    @Override public final void onSuccess(Object t) {
        // Every type takes the same route, and the cast means a success value that is not an
        // IdpResponse fails with ClassCastException.
        switch (this.type) {
            case 0:
                dispatchResult((IdpResponse) t);
                break;
            case 1:
                dispatchResult((IdpResponse) t);
                break;
            case 2:
                dispatchResult((IdpResponse) t);
                break;
            default:
                dispatchResult((IdpResponse) t);
        }
    }

    @Override public final void onFailure(Exception e) {
        switch (this.type) {
            // On failure, type 0 still finishes with -1 and the owner's intent, exactly as it does
            // on success.
            case 0:
                ((CredentialSaveActivity) this.host).finishWithResult(
                        -1,
                        ((IdpResponse) this.owner).getIntent()
                );
                break;
            case 1:
                // A ViewModelObserver exception ends the screen at once with result 0 and the
                // failure stored under extra_idp_response. Any other failure gets the same
                // handling as a normal result.
                if (e instanceof ViewModelObserver) {
                    ((AuthMethodPickerActivity) this.host).finishWithResult(
                            0,
                            new Intent().putExtra(
                                    "extra_idp_response",
                                    IdpResponse.fromException(e)
                            )
                    );
                }
                else {
                    handleSignInResult(IdpResponse.fromException(e));
                }
                break;
            case 2:
                if (e instanceof ViewModelObserver) {
                    ((SingleSignInActivity) this.host).finishWithResult(
                            0,
                            new Intent().putExtra(
                                    "extra_idp_response",
                                    IdpResponse.fromException(e)
                            )
                    );
                }
                else {
                    ((SingleSignInActivity) this.host).h.setValue(IdpResponse.fromException(e));
                }
                break;
            default:
                ((SignInViewModel) this.owner).setResult(IdpResponse.fromException(e));
        }
    }

    public final void dispatchResult(IdpResponse response) {
        switch (this.type) {
            case 0:
                ((CredentialSaveActivity) this.host).finishWithResult(
                        -1,
                        response.getIntent()
                );
                break;
            case 1:
                handleSignInResult(response);
                break;
            case 2:
                // Listed providers show loading and then fall through to post the response with
                // h.setValue. For other providers, only a successful response finishes here;
                // within that branch result always comes out as -1.
                if (BeanCostTable.PROVIDERS.contains((String) this.owner)) {
                    ((SingleSignInActivity) this.host).showLoading();
                }
                else {
                    if (response.isSuccessful()) {
                        int result;
                        if (!response.isSuccessful()) {
                            result = 0;
                        }
                        else {
                            result = -1;
                        }
                        ((SingleSignInActivity) this.host).finishWithResult(result, response.getIntent());
                        return;
                    }
                }
                ((SingleSignInActivity) this.host).h.setValue(response);
                break;
            default:
                WelcomeBackIdpPrompt prompt = (WelcomeBackIdpPrompt) this.host;
                prompt.showLoading();
                String providerId = response.getProviderId();

                // The view model receives the response when the provider is listed, when a
                // credential came back, or when the view model holds a pending value. Otherwise
                // the prompt finishes with -1 and the response's intent.
                if (BeanCostTable.PROVIDERS.contains(providerId)
                        || response.credential != null
                        || ((SignInViewModel) this.owner).pending != null) {
                    ((SignInViewModel) this.owner).setResult(response);
                }
                else {
                    prompt.finishWithResult(-1, response.getIntent());
                }
        }
    }

    public final void handleSignInResult(IdpResponse response) {
        AuthMethodPickerActivity activity = (AuthMethodPickerActivity) this.host;
        // Membership of the owner's provider id in PROVIDERS decides whether the screen shows
        // loading and hands results to d instead of finishing.
        boolean leadingToWelcomeBackFlow = BeanCostTable.PROVIDERS.contains((String) this.owner);
        if (leadingToWelcomeBackFlow) {
            activity.showLoading();
        }

        // Only a success from an unlisted provider finishes the activity, always with -1. Every
        // failure and every listed-provider success is posted with d.setValue.
        if (response.isSuccessful()) {
            if (leadingToWelcomeBackFlow) {
                activity.d.setValue(response);
            }
            else {
                int result;
                if (!response.isSuccessful()) {
                    result = 0;
                }
                else {
                    result = -1;
                }
                activity.finishWithResult(result, response.getIntent());
            }
        }
        else {
            activity.d.setValue(response);
        }
    }
}
