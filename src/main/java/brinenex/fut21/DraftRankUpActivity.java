/*
 * Shows the XP level-up screen: it loads the saved XP object from TinyDB, takes the reward row for
 * the level just reached and grants its player, pack and coins, then reveals the level labels,
 * progress bar, confetti, reward view and skip button on a schedule posted to achievementslayout.
 * Grants are written only when savedInstanceState is null, so a recreated screen shows the same
 * rewards without granting them again. The skip button and the back key both call endXP, save the
 * object and finish.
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

public class DraftRankUpActivity extends AppCompatActivity {

    LinearLayout achievementslayout;
    XPObject activeSeason;
    ImageButton skip;
    ImageView trophyinpostseason;
    TextView descriptionofaccomplishment;
    LinearLayout confettilayout;
    GenericRewardsView grv;
    TextView inital_xp;
    TextView end_xp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface myTypePosition = Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        setContentView(R.layout.activity_xp_level_up);
        inital_xp = findViewById(R.id.initial_xp);
        end_xp = findViewById(R.id.end_xp);
        skip = findViewById(R.id.skipbutton);
        // Runs before PackStoreActivity.Pack.packs is read for the reward pack further down.
        PackStoreActivity.Pack.setHashmap(this);
        inital_xp.setTypeface(myTypePosition);
        end_xp.setTypeface(myTypePosition);
        trophyinpostseason = findViewById(R.id.trophyinpostseason);
        achievementslayout = findViewById(R.id.achievementslayout);
        confettilayout = findViewById(R.id.confettilayout);

        Animation confettiFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        Animation trophyAnim = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        Animation seasonresultAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation promolayoutAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation lineAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation descriptionAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation keyholeAnim = AnimationUtils.loadAnimation(this, R.anim.small_to_bigtopleft_anim);
        Animation achievement1Anim = AnimationUtils.loadAnimation(this, R.anim.small_to_bigtopleft_anim);
        Animation achievement2Anim = AnimationUtils.loadAnimation(this, R.anim.small_to_bigtopleft_anim);

        final int gold = Color.parseColor("#c49e2b");
        final int black = Color.BLACK;
        final int white = Color.parseColor("#C0C0C0");


        final TinyDB tinydb = new TinyDB(this.getApplicationContext());
        activeSeason = tinydb.getXPObject();
        grv = findViewById(R.id.rewards);
        // Reward rows are indexed by XPlevel-1, so level 1 uses row 0; column 0 is a player id
        // (empty text means no player), column 1 a coin amount and column 2 a pack key. XPlevel
        // must lie between 1 and rewards.length.
        if(!activeSeason.rewards[activeSeason.XPlevel-1][0].equals("")){
            grv.setPlayerReward(activeSeason.rewards[activeSeason.XPlevel-1][0]);
            // savedInstanceState is null only on a first creation, so a rotation does not store
            // the player twice; Integer.valueOf throws NumberFormatException if the id is not
            // numeric.
            if (savedInstanceState == null) {
                tinydb.putPlayer(Integer.valueOf(activeSeason.rewards[activeSeason.XPlevel-1][0]));
            }
        }
        grv.pack = PackStoreActivity.Pack.packs.get(activeSeason.rewards[activeSeason.XPlevel-1][2]);
        grv.coins = activeSeason.rewards[activeSeason.XPlevel-1][1];
        if (savedInstanceState == null) {
            tinydb.putPack(activeSeason.rewards[activeSeason.XPlevel-1][2]);
            tinydb.addCoins(Integer.valueOf(activeSeason.rewards[activeSeason.XPlevel-1][1]));
        }
        skip = findViewById(R.id.skipbutton);
        final int popuppink = ContextCompat.getColor(this, R.color.popuppink);
        final int white2 =  ContextCompat.getColor(this, R.color.white);


        // The labels show the level before and after, e.g. XPlevel 4 gives LEVEL 4 and LEVEL 5.
        inital_xp.setText("LEVEL " + activeSeason.XPlevel);
        end_xp.setText("LEVEL " + (activeSeason.XPlevel+1));
        final ProgressBar bar=findViewById(R.id.determinateBar);

        descriptionofaccomplishment = findViewById(R.id.descriptionofaccomplishment);
        descriptionofaccomplishment.setText("XP LEVEL UP!");
        descriptionofaccomplishment.setTypeface(myTypePosition);
        // All steps are posted from onCreate with fixed delays: labels and bar at 500 ms, text at
        // 1500, bar fill and confetti at 2500, reward view at 3500, skip button at 5500 and
        // confetti fade at 10000.
        achievementslayout.postDelayed(() -> {
            end_xp.startAnimation(seasonresultAnim);
            end_xp.setVisibility(View.VISIBLE);
            inital_xp.startAnimation(seasonresultAnim);
            inital_xp.setVisibility(View.VISIBLE);
            bar.startAnimation(seasonresultAnim);
            bar.setVisibility(View.VISIBLE);
        }, 500);

        achievementslayout.postDelayed(() -> {
            descriptionofaccomplishment.startAnimation(descriptionAnim);
            descriptionofaccomplishment.setVisibility(View.VISIBLE);
        }, 1500);

        // The bar animates from 0 to its max of 10000 over 2500 ms, so it is full about 5000 ms
        // after creation; the confetti rains without end until the 10000 ms step hides its layout.
        achievementslayout.postDelayed(() -> {
            bar.setMax(10000);
            ProgressBarAnimation anim = new ProgressBarAnimation(bar, 0, 10000);
            anim.setDuration(2500);
            bar.startAnimation(anim);
            confettilayout.bringToFront();
            CommonConfetti.rainingConfetti(confettilayout, new int[]{ gold, black, white}).infinite();
        }, 2500);



        achievementslayout.postDelayed(() -> {
            confettilayout.startAnimation(confettiFadeOut);
            confettilayout.setVisibility(View.INVISIBLE);
        }, 10000);


        achievementslayout.postDelayed(() -> {
            grv.startAnimation(keyholeAnim);
            grv.setVisibility(View.VISIBLE);
        }, 3500);




        achievementslayout.postDelayed(() -> {
            skip.startAnimation(promolayoutAnim);
            skip.setVisibility(View.VISIBLE);
            // The listener is attached only when the button appears, so earlier taps do nothing;
            // endXP runs before putXPObject so the saved object includes its change.
            skip.setOnClickListener(view -> {
                activeSeason.endXP();
                tinydb.putXPObject(activeSeason);
                finish();
            });

        }, 5500);


    }
    /**
     * Does the same as the skip button but is available from the start, and closes the screen
     * through finish() instead of the default back handling.
     */
    @Override
    public void onBackPressed() {


        final TinyDB tinydb = new TinyDB(this.getApplicationContext());

        activeSeason.endXP();
        tinydb.putXPObject(activeSeason);
        finish();
    }
}
