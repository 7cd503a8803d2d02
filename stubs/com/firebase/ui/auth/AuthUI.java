// Stand-in for FirebaseUI's AuthUI: builds the Intent for the stand-in SignInActivity (the providers are not used).
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.firebase.auth.SignInActivity;

import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        /** The application context stands in for the one FirebaseUI takes from FirebaseApp. */
        public Intent build() {
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class);
        }
    }

    public static class IdpConfig {
        private IdpConfig() {
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
