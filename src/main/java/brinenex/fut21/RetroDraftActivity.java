/*
 * Hosts the retro draft screen: it hands the RetroDraftView the formation from the starting intent
 * (extra formation, default 0) along with the summary and rewards views, then routes the back
 * button through an Appodeal interstitial. When an interstitial is loaded and showable and the
 * stored ads flag is on, back shows the ad, and the activity finishes once that ad is closed or
 * clicked; otherwise back finishes at once.
 */
package brinenex.fut21;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import java.util.Random;

public class RetroDraftActivity extends AppCompatActivity {

    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retro_draft);
        tinyDB = new TinyDB(getApplicationContext());

        Random random = new Random();

        brinenex.fut21.RetroDraftView squadView = findViewById(R.id.squad);
        squadView.setFormation(getIntent().getIntExtra("formation", 0));
        squadView.setSummaryViews((DraftSummaryView) findViewById(R.id.summaryView));
        squadView.setRewardsViews((DraftRewardsView) findViewById(R.id.rewardsView));


        // Of these callbacks only click and close do anything, and both end the activity after an
        // ad shown from onBackPressed.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {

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
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
            Appodeal.show(RetroDraftActivity.this, Appodeal.INTERSTITIAL);
        } else{
            finish();
        }
    }
}
