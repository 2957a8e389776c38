// Stand-in for FirebaseUI Auth (not served here): a sign-in screen that signs no one in.
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Each call makes a new AuthUI in this stub, unlike FirebaseUI, which keeps one instance per
     * FirebaseApp.
     */
    public static AuthUI getInstance(FirebaseApp app) {
        return new AuthUI(app);
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int logo;

        /**
         * Duplicate providers are kept here, unlike FirebaseUI, which throws when a provider is
         * set twice.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public Intent build() {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) {
                ids.add(config.getProviderId());
            }
            return new Intent(app.getApplicationContext(), KickoffActivity.class)
                    .putStringArrayListExtra("providers", ids)
                    .putExtra("logo", logo);
        }
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static final class FacebookBuilder {
            public IdpConfig build() {
                return new IdpConfig("facebook.com");
            }
        }
    }
}
