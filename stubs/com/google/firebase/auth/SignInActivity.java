// Stand-in for the FirebaseUI sign-in screen: its button signs the local user in and returns RESULT_OK; Back returns RESULT_CANCELED.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class SignInActivity extends Activity {
    static final String LOCAL_EMAIL = "player@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button signIn = new Button(this);
        signIn.setText("SIGN IN");
        signIn.setOnClickListener(v -> {
            // This stub signs in a fixed user and returns no data, while FirebaseUI attaches an
            // IdpResponse to its result.
            FirebaseAuth.currentUser = new FirebaseUser(LOCAL_EMAIL);
            setResult(RESULT_OK);
            finish();
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(signIn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }
}
