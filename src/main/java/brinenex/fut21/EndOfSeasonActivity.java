/*
 * Shows the end-of-season result: it loads the saved season, compares its division points with the
 * current division's two thresholds to choose promotion, staying or relegation, and grants that
 * outcome's XP, pack and coins. Grants are stored only on a first creation, while the XP toast and
 * reward view are set up on every creation. A timed sequence then reveals the summary, outcome
 * text, outcome image (with confetti on promotion), reward view and skip button. Skip and back
 * share the rewardGiven flag, so endSeason runs at most once before the screen finishes.
 */
package brinenex.fut21;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jinatonic.confetti.CommonConfetti;

public class EndOfSeasonActivity extends AppCompatActivity {

    LinearLayout achievementslayout;
    SeasonObject activeSeason;
    ImageButton skip;
    ImageView trophyinpostseason;
    TextView descriptionofaccomplishment;
    TextView seasonresultheader;
    SeasonsButton season_results;
    /**
     * Set by whichever of skip or back runs first, so endSeason is not called a second time.
     */
    boolean rewardGiven = false;
    LinearLayout confettilayout;
    GenericRewardsView grv;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface myTypePosition = Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        setContentView(R.layout.activity_end_of_season);
        seasonresultheader = findViewById(R.id.seasonresultheader);
        seasonresultheader.setTypeface(myTypePosition);
        grv = findViewById(R.id.grv);
        final TinyDB tinydb = new TinyDB(this.getApplicationContext());
        PackStoreActivity.Pack.setHashmap(this);
        skip = findViewById(R.id.skipbutton);
        activeSeason = tinydb.getSeason();
        trophyinpostseason = findViewById(R.id.trophyinpostseason);
        season_results = findViewById(R.id.season_results);
        season_results.setText(MyApplication.getContext().getString(R.string.seasonsummary));
        achievementslayout = findViewById(R.id.achievementslayout);
        confettilayout = findViewById(R.id.confettilayout);
        Animation confettiAnim = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        Animation trophyAnim = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        Animation seasonresultAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation promolayoutAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation lineAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation descriptionAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        final int gold = Color.parseColor("#c49e2b");
        final int black = Color.BLACK;
        final int white = Color.parseColor("#C0C0C0");
        // SeasonNumber comes from TinyDB, not from the loaded season object.
        seasonresultheader.setText(MyApplication.getContext().getString(R.string.season) + " "+ tinydb.getInt("SeasonNumber")+ " "+ MyApplication.getContext().getString(R.string.result) );
        // outcome is 1 for promotion, 0 for staying and -1 for relegation; descriptionOfOutcome
        // carries the matching text.
        int outcome = 0;
        String descriptionOfOutcome = "";

        // Column 0 of a division's thresholds is the promotion minimum and column 1 the relegation
        // cutoff; with thresholds {20, 10}, 22 points promotes, 15 stays and 8 relegates. The
        // checks run in order, so if the thresholds overlapped the relegation check, run after the
        // promotion check, would win.
        if(activeSeason.divisionPoints >= activeSeason.divisionThresholds[activeSeason.division][0]){
            descriptionOfOutcome = MyApplication.getContext().getString(R.string.prom);
            outcome = 1;

        }

        if(activeSeason.divisionPoints < activeSeason.divisionThresholds[activeSeason.division][1]){
            descriptionOfOutcome = MyApplication.getContext().getString(R.string.rel);
            outcome = -1;

        }

        if((activeSeason.divisionPoints >= activeSeason.divisionThresholds[activeSeason.division][1])&&(activeSeason.divisionPoints < activeSeason.divisionThresholds[activeSeason.division][0])){
            descriptionOfOutcome = MyApplication.getContext().getString(R.string.remained);
            outcome = 0;

        }

        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = findViewById(R.id.custom_toast_layout_id);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.custom_toast, container);
        // The toast layout gets a rounded background with a 50 px corner radius in toastcolor, and
        // its text uses the same asset font as the screen.
        GradientDrawable gradientDrawable = new GradientDrawable();

        // Specify the shape of corner with radius
        gradientDrawable.setCornerRadius( 50f);

        // Set the solid color for background
        gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
        TextView text = layout.findViewById(R.id.text);
        text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));

        layout.setBackground(gradientDrawable);

        // Grants to TinyDB run only when savedInstanceState is null, so recreating the screen
        // shows the rewards again without adding them twice.
        final boolean firstCreate = savedInstanceState == null;
        if(outcome == 1) {
            // Reward rows are indexed by division, with column 0 the pack key and column 1 the
            // coin amount as text parsed by Integer.valueOf, the reverse column order of the XP
            // level-up reward rows.
            text.setText("+" + activeSeason.promotionXp());
            if (firstCreate) tinydb.addXP(activeSeason.promotionXp());
            grv.coins = (activeSeason.promotionRewards[activeSeason.division][1]);
            grv.pack =  PackStoreActivity.Pack.packs.get(activeSeason.promotionRewards[activeSeason.division][0]);
            if (firstCreate) tinydb.putPack(activeSeason.promotionRewards[activeSeason.division][0]);
            if (firstCreate) tinydb.addCoins(Integer.valueOf(activeSeason.promotionRewards[activeSeason.division][1]));
        }
        if(outcome == 0) {

            //XP message
            text.setText("+" + activeSeason.stagnationXp());
            if (firstCreate) tinydb.addXP(activeSeason.stagnationXp());
            grv.coins = activeSeason.stagnationRewards[activeSeason.division][1];
            grv.pack =  PackStoreActivity.Pack.packs.get(activeSeason.stagnationRewards[activeSeason.division][0]);
            if (firstCreate) tinydb.putPack(activeSeason.stagnationRewards[activeSeason.division][0]);
            if (firstCreate) tinydb.addCoins(Integer.valueOf(activeSeason.stagnationRewards[activeSeason.division][1]));

        }

        if(outcome == -1) {

            //XP message
            text.setText("+" + activeSeason.relegationXp());
            if (firstCreate) tinydb.addXP(activeSeason.relegationXp());
            if (firstCreate) tinydb.putPack(activeSeason.relegationRewards[activeSeason.division][0]);
            if (firstCreate) tinydb.addCoins(Integer.valueOf(activeSeason.relegationRewards[activeSeason.division][1]));

            grv.coins = activeSeason.relegationRewards[activeSeason.division][1];
            grv.pack =  PackStoreActivity.Pack.packs.get(activeSeason.relegationRewards[activeSeason.division][0]);

        }
        // The toast is shown on every creation, so a recreated screen shows the XP message again
        // even though no XP is added.
        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM|Gravity.RIGHT, 30, 30);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

        descriptionofaccomplishment = findViewById(R.id.descriptionofaccomplishment);
        descriptionofaccomplishment.setText(descriptionOfOutcome);
        descriptionofaccomplishment.setTypeface(myTypePosition);
        // Delays count from onCreate: summary at 500 ms, outcome text at 1500, outcome image at
        // 2500, reward view at 3500 and skip button at 5500; on promotion the confetti fades at
        // 7000.
        achievementslayout.postDelayed(() -> {
            season_results.startAnimation(seasonresultAnim);
            season_results.setVisibility(View.VISIBLE);

        }, 500);

        achievementslayout.postDelayed(() -> {
            descriptionofaccomplishment.startAnimation(descriptionAnim);
            descriptionofaccomplishment.setVisibility(View.VISIBLE);
        }, 1500);

        // Promotion keeps the image already set in the layout and adds endless confetti in the
        // gold, black and #C0C0C0 colors, hidden by the 7000 ms step.
        if(outcome==1){
            achievementslayout.postDelayed(() -> {
                trophyinpostseason.startAnimation(trophyAnim);


                trophyAnim.setInterpolator(new MyBounceInterpolator(0.3, 20));

                trophyinpostseason.setVisibility(View.VISIBLE);
                confettilayout.bringToFront();
                CommonConfetti.rainingConfetti(confettilayout, new int[]{ gold, black, white}).infinite();
            }, 2500);
            achievementslayout.postDelayed(() -> {
                confettilayout.startAnimation(confettiAnim);
                confettilayout.setVisibility(View.INVISIBLE);
            }, 7000);
        }
        if(outcome==-1){
            achievementslayout.postDelayed(() -> {
                // Relegation and staying swap in the upsetloser and neutral drawables by name
                // before the same bounce animation plays.
                int id = getResources().getIdentifier("upsetloser", "drawable", getPackageName());
                trophyinpostseason.setImageResource(id);

                trophyinpostseason.startAnimation(trophyAnim);

                trophyAnim.setInterpolator(new MyBounceInterpolator(0.3, 20));

                trophyinpostseason.setVisibility(View.VISIBLE);
            }, 2500);
        }

        if(outcome== 0){
            achievementslayout.postDelayed(() -> {
                int id = getResources().getIdentifier("neutral", "drawable", getPackageName());
                trophyinpostseason.setImageResource(id);
                trophyinpostseason.startAnimation(trophyAnim);
                trophyAnim.setInterpolator(new MyBounceInterpolator(0.3, 20));

                trophyinpostseason.setVisibility(View.VISIBLE);
            }, 2500);
        }



        achievementslayout.postDelayed(() -> {
            grv.startAnimation(promolayoutAnim);
            grv.setVisibility(View.VISIBLE);

        }, 3500);



        achievementslayout.postDelayed(() -> {
            skip.startAnimation(lineAnim);
            skip.setVisibility(View.VISIBLE);
            // The click listener is attached only when the button appears; rewardGiven makes a
            // second tap do nothing.
            skip.setOnClickListener(view -> {

                if (!rewardGiven) {
                    rewardGiven = true;
                    // endSeason receives the application context and runs before finish closes the
                    // screen.
                    activeSeason.endSeason(getApplicationContext());
                    finish();


                }
            });

        }, 5500);


    }
    /**
     * Available from the start, before the skip button appears; it shares rewardGiven with skip
     * and closes through finish() rather than the default back handling, so after the first press
     * later presses do nothing.
     */
    @Override
    public void onBackPressed() {


        if (!rewardGiven) {
            rewardGiven = true ;
            activeSeason.endSeason(getApplicationContext());
            finish();

        }
    }
}
