/*
 * Hosts the offline draft screen. It passes the "formation" extra, or 0 when it is absent, to the
 * DraftView and links that view to its summary and rewards views. Pressing back shows a loaded
 * interstitial ad when the stored "ads" flag allows it, and otherwise finishes. The ad callbacks
 * finish the activity once the ad is clicked or closed, so the user leaves the screen in both
 * cases.
 */
package brinenex.fut21;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import java.util.Random;

public class DraftActivity extends AppCompatActivity {

    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);

        tinyDB = new TinyDB(getApplicationContext());

        Random random = new Random();

        DraftView draftView = (DraftView) findViewById(R.id.squad);
        int formation = getIntent().getIntExtra("formation", 0);
        draftView.setFormation(formation);
        draftView.setSummaryViews((DraftSummaryView) findViewById(R.id.summaryView));
        draftView.setRewardsViews((DraftRewardsView) findViewById(R.id.rewardsView));

        // Registered in onCreate so the callbacks are in place before onBackPressed can call show.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {
            }

            @Override
            public void onInterstitialFailedToLoad() {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialShowFailed() {

            }

            @Override
            public void onInterstitialClicked() {
                finish();
            }

            @Override
            public void onInterstitialClosed() {
                finish();
            }

            @Override
            public void onInterstitialExpired() {

            }
        });

    }

    @Override
    public void onBackPressed(){
        // All three checks must pass; if any one fails, back exits at once with no ad.
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }else{
            finish();
        }
    }
}
