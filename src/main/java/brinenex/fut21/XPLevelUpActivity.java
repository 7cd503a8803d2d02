/*
 * Shows the XP level-up screen. It reads the stored XPObject and finds the reward row for the
 * level just completed, then credits the player, pack and coins from that row a single time. A
 * timed run of fades, a progress-bar fill and confetti follows. The level moves forward only when
 * the user leaves through the skip button or back; both paths call endXP and write the object back
 * through TinyDB.
 */
package brinenex.fut21;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.jinatonic.confetti.CommonConfetti;

public class XPLevelUpActivity extends AppCompatActivity {
    TextView inital_xp, end_xp, descriptionofaccomplishment;
    ImageView trophyinpostseason;
    LinearLayout achievementslayout, confettilayout;
    ImageButton skip;
    GenericRewardsView grv;
    /**
     * Loaded in onCreate and changed only on exit, where endXP moves it to the next level before
     * it is stored again.
     */
    XPObject activeSeason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");

        setContentView(R.layout.activity_xp_level_up);

        inital_xp = (TextView) findViewById(R.id.initial_xp);
        end_xp = (TextView) findViewById(R.id.end_xp);
        skip = (ImageButton) findViewById(R.id.skipbutton);
        // Runs before grv.pack is read from Pack.packs further down.
        PackStoreActivity.Pack.setHashmap(this);

        inital_xp.setTypeface(font);
        end_xp.setTypeface(font);



        trophyinpostseason = findViewById(R.id.trophyinpostseason);


        achievementslayout = findViewById(R.id.achievementslayout);

        confettilayout = findViewById(R.id.confettilayout);

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadeoutfast);

        AnimationUtils.loadAnimation(this,
                R.anim.appear_bounceone_anim);

        Animation appearanimationgone = AnimationUtils.loadAnimation(this,
                R.anim.fadeinfast_anim);

        Animation disappearanimation = AnimationUtils.loadAnimation(this,
                R.anim.fadeinfast_anim);

        Animation descriptionanimation = AnimationUtils.loadAnimation(this,
                R.anim.fadeinfast_anim);

         AnimationUtils.loadAnimation(this,
                R.anim.fadeinfast_anim);

        Animation sliderightanimation = AnimationUtils.loadAnimation(this,
               R.anim.small_to_bigtopleft_anim);


        AnimationUtils.loadAnimation(this,R.anim.small_to_bigtopleft_anim);


        AnimationUtils.loadAnimation(this,R.anim.small_to_bigtopleft_anim);


        int finalcolor = Color.parseColor("#c49e2b");
        int silver = Color.parseColor("#C0C0C0");
        TinyDB mData = new TinyDB(getApplicationContext());
        activeSeason = mData.getXPObject();

       grv = (GenericRewardsView) findViewById(R.id.rewards);

       // Rows are indexed by XPlevel-1, so level 1 uses row 0. An empty first column means the row
       // grants no player, and this check keeps Integer.valueOf from being handed an empty string.
       if(!(activeSeason.rewards[activeSeason.XPlevel-1][0].equals(""))){
           grv.setPlayerReward(activeSeason.rewards[activeSeason.XPlevel-1][0]);
           // Rewards are credited only on a fresh start. When the activity is recreated with saved
           // state, the row is shown again but nothing is granted a second time.
           if (savedInstanceState == null) {
               mData.putPlayer(Integer.valueOf(activeSeason.rewards[activeSeason.XPlevel-1][0]));
           }
       }

       // Column 2 is the pack key and column 1 the coin amount as a string. The same fresh-start
       // guard below covers crediting both, and column 1 must parse as an integer.
       grv.pack = PackStoreActivity.Pack.packs.get(activeSeason.rewards[activeSeason.XPlevel-1][2]);
       grv.coins = activeSeason.rewards[activeSeason.XPlevel-1][1];
       if (savedInstanceState == null) {
           mData.putPack(activeSeason.rewards[activeSeason.XPlevel-1][2]);
           mData.addCoins(Integer.valueOf(activeSeason.rewards[activeSeason.XPlevel-1][1]));
       }

       skip = (ImageButton) findViewById(R.id.skipbutton);
       ContextCompat.getColor(this, R.color.popuppink);
       ContextCompat.getColor(this, R.color.white);



       // With XPlevel 3 the labels read LEVEL 3 and LEVEL 4.
       inital_xp.setText("LEVEL " + String.valueOf(activeSeason.XPlevel));
       end_xp.setText("LEVEL " + String.valueOf(activeSeason.XPlevel+1));

        ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.determinateBar);
        descriptionofaccomplishment = (TextView) findViewById(R.id.descriptionofaccomplishment);


        descriptionofaccomplishment.setText("XP LEVEL UP!");
        descriptionofaccomplishment.setTypeface(font);

        // Every step is posted at the same moment, so each delay counts from onCreate. Labels and
        // bar appear at 0.5 s, the caption at 1.5 s, the fill and confetti at 2.5 s, the rewards
        // view at 3.5 s, the skip button at 5.5 s, and the confetti fades at 10 s.
        achievementslayout.postDelayed(() -> {
            end_xp.startAnimation(appearanimationgone);
            end_xp.setVisibility(View.VISIBLE);
            inital_xp.startAnimation(appearanimationgone);
            inital_xp.setVisibility(View.VISIBLE);
            mProgressBar.startAnimation(appearanimationgone);
            mProgressBar.setVisibility(View.VISIBLE);
        }, 500);

        achievementslayout.postDelayed(() -> {
            descriptionofaccomplishment.startAnimation(descriptionanimation);
            descriptionofaccomplishment.setVisibility(View.VISIBLE);
        }, 1500);
        // Fill the progress bar and start the confetti
        achievementslayout.postDelayed(() -> {

            // The bar animates from 0 up to its maximum of 10000 over 2.5 s, so it always ends
            // completely full.
            mProgressBar.setMax(10000);
            final ProgressBarAnimation anim =
                    new ProgressBarAnimation(mProgressBar,0 ,10000);
            anim.setDuration(2500);
            mProgressBar.startAnimation(anim);

            confettilayout.bringToFront();
            // infinite() keeps confetti falling until the 10 s step hides its layout; bringToFront
            // draws it above the other views.
            CommonConfetti.rainingConfetti(confettilayout, new int[]{finalcolor, Color.BLACK, silver}).infinite();

        }, 2500);

        achievementslayout.postDelayed(() -> {
            confettilayout.startAnimation(fadeOutAnimation);
            confettilayout.setVisibility(View.INVISIBLE);

        }, 10000);
        achievementslayout.postDelayed(() -> {
            grv.startAnimation(sliderightanimation);
            grv.setVisibility(View.VISIBLE);
        }, 3500);

        achievementslayout.postDelayed(() -> {
            skip.startAnimation(disappearanimation);
            skip.setVisibility(View.VISIBLE);
            // The listener is attached only when the button appears, so skip offers no way out
            // before 5.5 s.
            skip.setOnClickListener(view -> {
                activeSeason.endXP();
                mData.putXPObject(activeSeason);
                finish();
            });
        }, 5500);

    }

    /**
     * Back does the same as skip: it advances the level, saves and finishes. activeSeason is set
     * in onCreate, so it is already loaded here.
     */
    @Override
    public void onBackPressed() {
        TinyDB mData = new TinyDB(getApplicationContext());
        activeSeason.endXP();
        mData.putXPObject(activeSeason);
        finish();


    }
}
