/*
 * Plays a staged logo intro and then routes the user. The top logo bounces in at 100 ms, the
 * bottom at 1000 ms and the middle fades in at 2100 ms, all posted on the background view. At
 * SPLASH_TIME_OUT a signed-out user is sent to the FirebaseUI sign-in flow, whose result returns
 * through onActivityResult under RC_SIGN_IN; a signed-in user goes straight on. The signed-in path
 * and both sign-in results end by starting CreateProfileActivity and finishing this activity.
 */
package brinenex.fut21;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    // This is the loading time of the splash screen
    private static int SPLASH_TIME_OUT = 2400;
    /**
     * Request code matched in onActivityResult to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen2);

        FrameLayout back = findViewById(R.id.back);

        ImageView logo_mid = findViewById(R.id.logo_mid);
        ImageView logo_top = findViewById(R.id.logo_top);
        ImageView logo_bot = findViewById(R.id.logo_bot);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        Animation animation_three = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);

        back.postDelayed(() -> {logo_top.startAnimation(animation);
            logo_top.setVisibility(View.VISIBLE);
            // Both bounce animations use MyBounceInterpolator with 0.2 and 10, and each logo is
            // made visible in the same runnable that starts its animation.
            animation.setInterpolator(new MyBounceInterpolator(0.2, 10));
        },100L);

        back.postDelayed(() -> {logo_bot.startAnimation(animation_three);
            logo_bot.setVisibility(View.VISIBLE);
            animation_three.setInterpolator(new MyBounceInterpolator(0.2, 10));
        },1000L);

        back.postDelayed(() -> {logo_mid.startAnimation(fadeIn);
            logo_mid.setVisibility(View.VISIBLE);
        },2100L);

        // Runs 300 ms after the middle logo starts fading; whether FirebaseAuth has a current user
        // decides between sign-in and moving on.
        back.postDelayed(() -> {
            if(FirebaseAuth.getInstance().getCurrentUser() == null){
                loginWithFirebaseUI();
            } else {
                Intent i = new Intent(SplashScreenActivity.this, CreateProfileActivity.class);
                startActivity(i);

                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private void loginWithFirebaseUI() {
        // Google is the only sign-in provider offered.
        List<AuthUI.IdpConfig> providers = Collections.singletonList(
                new AuthUI.IdpConfig.GoogleBuilder().build());

// Create and launch sign-in intent
        startActivityForResult(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(),
                RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Success and failure both continue to CreateProfileActivity and finish this activity;
            // only the toast differs, short on success and long on failure.
            if (resultCode == RESULT_OK) {
                // Successfully signed in
                Intent i = new Intent(SplashScreenActivity.this, CreateProfileActivity.class);
                startActivity(i);

                finish();

                Toast.makeText(SplashScreenActivity.this, MyApplication.getContext().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            } else {
                // Sign in failed
                Intent i = new Intent(SplashScreenActivity.this, CreateProfileActivity.class);
                startActivity(i);

                finish();
                Toast.makeText(SplashScreenActivity.this, MyApplication.getContext().getString(R.string.login_not_success), Toast.LENGTH_LONG).show();
            }
        }


    }
}
