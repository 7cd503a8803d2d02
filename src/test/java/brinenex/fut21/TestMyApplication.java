package brinenex.fut21;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * Robolectric runs the app with this in place of MyApplication (its naming convention). It starts
 * Picasso's provider, which a device starts from the library's manifest entry.
 */
public class TestMyApplication extends MyApplication {
    /**
     * Picasso.get() reads its context from the provider started here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
