package brinenex.fut21;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Moves tests from screen to screen the way the program does, and saves screenshots. */
final class TestScreens {
    private TestScreens() {
    }

    /** Creates and resumes an activity for the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // An intent without a component (an implicit one) throws NullPointerException here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate and resume, and makes the activity visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from) {
        // Each call takes one started intent from the queue, so a second call gives another intent
        // or fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    /** Sends the view one touch event at (x, y). */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; meta state 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Dispatch has returned, so the event can go back to the pool.
        event.recycle();
    }

    /** A finger put down and lifted at (x, y) of the view. */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Runs the main looper's work that is due within the given time. */
    static void idle(long millis) {
        // Advances the looper's clock too, so delayed posts come due; idle(0) runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A fresh profile made through the program's own screens (signed in as the local user, club
     * "Ulbrook", the third badge, ads consent given), ending on the home screen.
     */
    static Fut21HomeActivity home() {
        // The store and the user are static for the process, so each profile starts from nothing.
        FirebaseFirestore.clearForTest();
        FirebaseAuth.setCurrentUserForTest("player@localhost");
        Activity profile = start(new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class));
        ((EditText) profile.findViewById(R.id.editText)).setText("Ulbrook");
        profile.findViewById(R.id.gotomainactivity).performClick();
        // Runs the stubs' posted callbacks before the started screen is read.
        idle(0);
        Activity badge = next(profile);
        badge.findViewById(R.id.badge_3).performClick();
        badge.findViewById(R.id.creat_button).performClick();
        // The screen the badge one starts goes on to the consent screen, so it is passed through.
        Activity consent = next(next(badge));
        consent.findViewById(R.id.lambos).performClick();
        return next(consent);
    }

    /** Lays the activity out at 1280x720, as the screens are seen. */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces this size, whatever the window would choose.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        return root;
    }

    /** Lays the activity out at 1280x720, draws it and saves it as target/screens/name.png. */
    static Bitmap save(Activity activity, String name) {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return bitmap;
    }
}
