/*
 * Walks the first run from the launcher through sign-in, profile creation, badge choice and
 * consent to the home screen, then launches again to check that the saved profile skips sign-in.
 * launch() resolves the launcher activity from the manifest rather than naming the splash class.
 * Each later screen is taken from the one before with TestScreens.next, and results persist in
 * TinyDB and in FirebaseAuth's current user, which the second launch depends on.
 */
package brinenex.fut21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * The program's start: the launcher activity of the manifest, sign-in, profile, badge, consent and
 * the home screen; then a second start with that profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Launches what the manifest names as the launcher and moves the splash on to its next screen. */
    static Activity launch() throws Exception {
        // setPackage limits the launcher lookup to this app's activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() takes the splash through create, start and resume; the 2.5-second idle lets its
        // delayed work run.
        Activity splash = Robolectric.buildActivity(cls, main).setup().get();
        TestScreens.idle(2500);
        return splash;
    }

    @Test
    public void freshProfileSignsInAndReachesHomeThenSecondStartGoesStraightHome() throws Exception {
        // No current user, so the splash must start sign-in.
        FirebaseAuth.setCurrentUserForTest(null);
        Activity splash = launch();
        assertEquals(SplashScreenActivity.class, splash.getClass());
        for (int logo : new int[]{R.id.logo_top, R.id.logo_mid, R.id.logo_bot}) {
            assertEquals(View.VISIBLE, splash.findViewById(logo).getVisibility());
        }
        TestScreens.save(splash, "splash");

        // Sign-in is started for a result, so the splash only moves on once that result is
        // delivered.
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity signInScreen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ArrayList<View> button = new ArrayList<>();
        signInScreen.getWindow().getDecorView().findViewsWithText(button, "SIGN IN", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertTrue(signInScreen.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // Delivers RESULT_OK back to the splash as if the sign-in screen had returned.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, null);

        Activity profile = TestScreens.next(splash);
        assertEquals(CreateProfileActivity.class, profile.getClass());
        ((EditText) profile.findViewById(R.id.editText)).setText("Ulbrook");
        profile.findViewById(R.id.gotomainactivity).performClick();
        // Runs tasks posted by the click before the stored club name and players are read.
        TestScreens.idle(0);
        TinyDB tinyDB = new TinyDB(profile);
        assertEquals("Ulbrook", tinyDB.getClubName());
        assertEquals(18, tinyDB.getMyClubPlayers().size());

        Activity badge = TestScreens.next(profile);
        assertEquals(ChooseBadgeActivity.class, badge.getClass());
        // Choosing this badge view is expected to store "badge_11".
        badge.findViewById(R.id.badge_3).performClick();
        badge.findViewById(R.id.creat_button).performClick();
        assertEquals("badge_11", tinyDB.getBadge());

        Activity home = TestScreens.next(badge);
        assertEquals(Fut21HomeActivity.class, home.getClass());
        // On this first visit the home screen opens consent, which returns to a new home screen.
        Activity consent = TestScreens.next(home);
        assertEquals(ConsentActivity.class, consent.getClass());
        consent.findViewById(R.id.lambos).performClick();
        assertTrue(tinyDB.getBoolean("consent"));
        home = TestScreens.next(consent);
        assertEquals(Fut21HomeActivity.class, home.getClass());
        assertFalse(home.isFinishing());
        TestScreens.save(home, "home");

        // A second start with this profile goes past sign-in and profile creation to the home screen.
        Activity splash2 = launch();
        Activity profile2 = TestScreens.next(splash2);
        assertEquals(CreateProfileActivity.class, profile2.getClass());
        Activity home2 = TestScreens.next(profile2);
        assertEquals(Fut21HomeActivity.class, home2.getClass());
        assertFalse(home2.isFinishing());
        // Still 18 players, so the second start does not add another starting set.
        assertEquals(18, tinyDB.getMyClubPlayers().size());
    }
}
