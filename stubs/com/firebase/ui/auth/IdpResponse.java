// Stand-in for FirebaseUI Auth (not served here): the outcome of a sign-in attempt.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    private final String providerType;

    IdpResponse(String providerType) {
        this.providerType = providerType;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        return data == null || data.getStringExtra("provider") == null ? null : new IdpResponse(data.getStringExtra("provider"));
    }

    public String getProviderType() {
        return providerType;
    }

    @Override
    public String toString() {
        return "IdpResponse{providerType=" + providerType + "}";
    }
}
