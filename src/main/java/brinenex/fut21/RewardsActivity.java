/*
 * Shows the post-match rewards screen. It reads the result from the launching intent's extras,
 * fills in the scores, points and coins, credits experience, and reveals each value on a fixed
 * timeline of delayed runnables posted on the root layout. A win also gets a bonus-coin panel with
 * confetti that the player can skip. The shared skipped flag stops later runnables from showing
 * that panel again. Leaving by the continue button or by back follows one order: the end-of-season
 * screen when the season check passes, otherwise an interstitial when allowed, otherwise a plain
 * finish.
 */
package brinenex.fut21;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.github.jinatonic.confetti.CommonConfetti;

import java.util.Objects;
import java.util.Random;

public class RewardsActivity extends AppCompatActivity {

    RelativeLayout startanim;
    LinearLayout confettilayout;
    LinearLayout bigrewardlayout;
    /**
     * True when the active network was connected or connecting at the moment onCreate ran.
     */
    Boolean isConnected;
    TextView goalsforplayerteam;
    TextView goalsforCPUteam;
    TextView numberofpointsuser;
    TextView numberofpointscpu;
    TextView numberofcoinsuser;
    ProgressBar determinateBar;
    ProgressBar determinateBarpoints;
    SeasonsButton playnextmatch;
    /**
     * Loaded from TinyDB in onCreate and checked on every exit path to decide whether the season
     * has ended.
     */
    SeasonObject currentSeason;
    /**
     * Boxed flag shared by the skip button and the win-only runnables. It is assigned only in the
     * win branch, and only that branch posts runnables that unbox it.
     */
    Boolean skipped;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);

        // Copies the stored amountPlayed1 value into amountPlayed before the season is read.
        TinyDB tinydb = new TinyDB(getApplicationContext());
        tinydb.putInt("amountPlayed",tinydb.getInt("amountPlayed1"));
        currentSeason = tinydb.getSeason();

        // Shows an ad straight away, but only when the stored ads flag is set.
        if (tinydb.getBoolean("ads")) {
            Appodeal.show(this, 64);
        }


        confettilayout = (LinearLayout) findViewById(R.id.confettilayout);
        bigrewardlayout = (LinearLayout) findViewById(R.id.bigrewardlayout);
        Typeface myfont = Typeface.createFromAsset(getAssets(),"fonts/font19.otf");

        Random rand = new Random();


        // Registered before the continue button can call Appodeal.show. Clicking or closing the
        // interstitial then ends this activity, and the other callbacks do nothing.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                // Called when interstitial is loaded
            }

            @Override
            public void onInterstitialFailedToLoad() {
                // Called when interstitial failed to load
            }

            @Override
            public void onInterstitialShown() {
                // Called when interstitial is shown
            }

            @Override
            public void onInterstitialShowFailed() {
                // Called when interstitial was loaded but showing failed
            }

            @Override
            public void onInterstitialClicked() {
                // Called when interstitial is clicked
                finish();
            }

            @Override
            public void onInterstitialClosed() {
                // Called when interstitial was closed
                finish();
            }

            @Override
            public void onInterstitialExpired() {
                // Called when cached interstitial is expired
            }
        });


        startanim = (RelativeLayout) findViewById(R.id.surface);


        goalsforplayerteam = (TextView) findViewById(R.id.goalsforplayerteam);
        goalsforCPUteam = (TextView) findViewById(R.id.goalsforCPUteam);

        determinateBar = (ProgressBar) findViewById(R.id.determinateBar);

        playnextmatch = (SeasonsButton) findViewById(R.id.seasonsButton);
        playnextmatch.setText(MyApplication.getContext().getString(R.string.CONTINUE));

        numberofpointsuser = (TextView) findViewById(R.id.numberofpointsuser);
        numberofpointscpu = (TextView) findViewById(R.id.numberofpointscpu);
        numberofcoinsuser = (TextView) findViewById(R.id.numberofcoinsuser);

        numberofcoinsuser.setTypeface(myfont);
        numberofpointscpu.setTypeface(myfont);
        numberofpointsuser.setTypeface(myfont);
        goalsforCPUteam.setTypeface(myfont);
        goalsforplayerteam.setTypeface(myfont);
        TextView goalsforsetup =  findViewById(R.id.goalsforsetup);
        TextView numberofpointssetup =  findViewById(R.id.numberofpointssetup);
        goalsforsetup.setTypeface(myfont);
        numberofpointssetup.setTypeface(myfont);


        determinateBarpoints = (ProgressBar) findViewById(R.id.determinateBarpoints);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Throws at once if the system returns no connectivity service, instead of failing at the
        // next call. A null active network counts as not connected.
        Objects.requireNonNull(cm);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();


        // Each animated view gets its own Animation instance, so the start times and running
        // states of the staggered reveals stay independent.
        final Animation myAnim4 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator4 = new MyBounceInterpolator(0.3, 20);
        myAnim4.setInterpolator(interpolator4);

        final Animation myAnimgoalsonecpu = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolatorgoalscpu = new MyBounceInterpolator(0.3, 20);
        myAnimgoalsonecpu.setInterpolator(interpolatorgoalscpu);

        final Animation myAnim5 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator5 = new MyBounceInterpolator(0.3, 20);
        myAnim5.setInterpolator(interpolator5);

        final Animation myAnim6 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator6 = new MyBounceInterpolator(0.3, 20);
        myAnim6.setInterpolator(interpolator6);

        final Animation myAnim10 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator10 = new MyBounceInterpolator(0.3, 20);
        myAnim10.setInterpolator(interpolator10);

        final Animation myAnim11 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator11 = new MyBounceInterpolator(0.3, 20);
        myAnim11.setInterpolator(interpolator11);

        final Animation myAnim12 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator12 = new MyBounceInterpolator(0.3, 20);
        myAnim12.setInterpolator(interpolator12);

        final Animation myAnim13 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolator13 = new MyBounceInterpolator(0.3, 20);
        myAnim13.setInterpolator(interpolator13);

        final Animation myAnimpointscpu = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        MyBounceInterpolator interpolatorpointscpu = new MyBounceInterpolator(0.3, 20);
        myAnimpointscpu.setInterpolator(interpolatorpointscpu);

        // Fade-out used at the end of the win sequence on both the confetti layout and the bonus
        // panel.
        final Animation myAnim7 = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);


        final Animation myAnimFadeInFast = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        final Animation myAnimFadeInFast1 = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);

        final ImageView yourCrest = (ImageView) findViewById(R.id.yourCrest);
        final ImageView opponentCrest = (ImageView) findViewById(R.id.opponentCrest);

        int yourCrestId;


        Intent in = getIntent();

        Bundle b = in.getExtras();

        // Fails here if the activity was started without extras. Keys that are missing from the
        // bundle read as 0 through Bundle.getInt.
        yourCrestId = Objects.requireNonNull(b).getInt("crest");
        int opponentCrestId = b.getInt("oppCrest");
        yourCrest.setImageResource(yourCrestId);
        opponentCrest.setImageResource(opponentCrestId);

        int yourScore = b.getInt("yourScore");
        goalsforplayerteam.setText(String.valueOf(yourScore));

        int oppScore = b.getInt("oppScore");
        goalsforCPUteam.setText(String.valueOf(oppScore));

        b.getInt("yourXP");

        int yourPoints = b.getInt("yourPoints");
        numberofpointsuser.setText(String.valueOf(yourPoints));

        int oppPoints = b.getInt("oppPoints");
        numberofpointscpu.setText(String.valueOf(oppPoints));

        int coins = b.getInt("coins");
        numberofcoinsuser.setText(String.valueOf(coins));

        // Inflates the custom toast layout and gives it a rounded background with a 50 px corner
        // radius. The text is filled in below once the result is known.
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast,
                findViewById(R.id.custom_toast_layout_id));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(50);
        shape.setColor(getResources().getColor(R.color.toastcolor));


        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        layout.setBackground(shape);


        Toast toast = new Toast(MyApplication.getContext());

        // Exactly one of the three comparisons holds, so the toast shows 350 for a win, 250 for a
        // draw and 100 for a loss. XP is added only when savedInstanceState is null, so a
        // recreated activity shows the toast again but doesn't credit the same match twice.
        if (yourScore > oppScore) {
            text.setText("+" + 350 + " ");
            if (savedInstanceState == null) tinydb.addXP(350);
        }
        if (yourScore == oppScore) {
            text.setText("+" + 250 + " ");
            if (savedInstanceState == null) tinydb.addXP(250);
        }
        if (yourScore < oppScore) {
            text.setText("+" + 100 + " ");
            if (savedInstanceState == null) tinydb.addXP(100);
        }

        // Anchors the toast to the bottom-right corner, 30 px in from each edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

        // Consumes every event, so no click listener ever runs. DOWN and CANCEL only toggle the
        // custom pressed look, and UP performs the exit.
        playnextmatch.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playnextmatch.down=true;
                    playnextmatch.invalidate();
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    playnextmatch.down=false;
                    playnextmatch.invalidate();
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // An ended season takes priority over ads and routes to the end-of-season
                    // screen.
                    if (currentSeason.checkSeason() ) {
                        Intent in = new Intent(RewardsActivity.this, EndOfSeasonActivity.class);
                        startActivity(in);
                        finish();
                    } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinydb.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)) {
                        Appodeal.show(RewardsActivity.this, Appodeal.INTERSTITIAL);
                    } else {
                        finish();
                    }

                    // Reset after the branch, so the button redraws unpressed even when an ad
                    // covers the screen.
                    playnextmatch.down=false;
                    playnextmatch.invalidate();
                }

                return true;
            }
        });


        // Every reveal step is posted independently, with a delay counted from now rather than
        // chained to the previous step. The sequence runs at 100, 400, 700, 1100, 1400, 1700, 2100
        // and 2500 ms, so changing one delay doesn't shift the others.
        startanim.postDelayed(new Runnable() {
            public void run() {
                goalsforplayerteam.startAnimation(myAnim4);
                goalsforplayerteam.setVisibility(View.VISIBLE);
            }
        }, 100);

        startanim.postDelayed(new Runnable() {
            public void run() {
                goalsforCPUteam.startAnimation(myAnimgoalsonecpu);
                goalsforCPUteam.setVisibility(View.VISIBLE);
            }
        }, 400);


        startanim.postDelayed(new Runnable() {
            public void run() {
                determinateBar.setVisibility(View.VISIBLE);
                determinateBar.setMax(100);
                // Your share of all goals as a percentage. Float division keeps the fraction: 1-2
                // gives 1/3 × 100 ≈ 33.3, and 3-1 gives 75.
                float goalratio = ((float) yourScore / (float) (yourScore + oppScore)) * 100;
                // Animates the bar from 0 up to the goal share over 500 ms.
                ProgressBarAnimation progbaranim = new ProgressBarAnimation(determinateBar, 0, goalratio);
                progbaranim.setDuration(500);
                determinateBar.startAnimation(progbaranim);
                determinateBar.setProgress(75); // Main Progress
            }
        }, 700);


        startanim.postDelayed(new Runnable() {
            public void run() {
                numberofpointsuser.startAnimation(myAnim10);
                numberofpointsuser.setVisibility(View.VISIBLE);
            }
        }, 1100);

        startanim.postDelayed(new Runnable() {
            public void run() {
                numberofpointscpu.startAnimation(myAnimpointscpu);
                numberofpointscpu.setVisibility(View.VISIBLE);
            }
        }, 1400);

        startanim.postDelayed(new Runnable() {
            public void run() {
                determinateBarpoints.setVisibility(View.VISIBLE);
                determinateBarpoints.setMax(100);
                // The same percentage for points. For example, 6 points against 3 gives 6/9 × 100
                // ≈ 66.7.
                float pointsratio = ((float) yourPoints / (float) (yourPoints + oppPoints)) * 100;
                ProgressBarAnimation progbaranim = new ProgressBarAnimation(determinateBarpoints, 0, pointsratio);
                progbaranim.setDuration(500);
                determinateBarpoints.startAnimation(progbaranim);
                determinateBarpoints.setProgress(66); // Main Progress
            }
        }, 1700);

        startanim.postDelayed(new Runnable() {
            public void run() {
                numberofcoinsuser.startAnimation(myAnim13);
                numberofcoinsuser.setVisibility(View.VISIBLE);
            }
        }, 2100);


        startanim.postDelayed(new Runnable() {
            public void run() {
                myAnim6.setInterpolator(interpolator6);
                playnextmatch.startAnimation(myAnimFadeInFast1);
                playnextmatch.setVisibility(View.VISIBLE);
            }
        }, 2500);




        // The bonus panel exists only for wins. coinsbeforeskip captures the base coins, so
        // whichever comes first, the skip button or the 5500 ms step, shows coins plus bonus, e.g.
        // 500 + 200 = 700.
        if (b.getBoolean("isWin")) {
            skipped=false;
            final int coinsbeforeskip = coins;
            ImageButton closebonus;
            closebonus = (ImageButton) findViewById(R.id.skipbutton);
            closebonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before anything else, so every pending win runnable checks it and does
                    // nothing. The panels go GONE at once instead of fading.
                    skipped=true;
                    confettilayout.setVisibility(View.GONE);
                    bigrewardlayout.setVisibility(View.GONE);
                    // Recomputes from the captured base rather than from the text shown, so the
                    // total never gets the bonus added twice.
                    int coinstocount = coinsbeforeskip + b.getInt("bonus");
                    numberofcoinsuser.setText(String.valueOf(coinstocount));
                    numberofcoinsuser.startAnimation(myAnim11);
                    myAnim11.setInterpolator(new MyBounceInterpolator(0.6, 20));
                    numberofcoinsuser.setVisibility(View.VISIBLE);
                }
            });
            TextView bonuscoins = (TextView) findViewById(R.id.bonuscoins);
            bonuscoins.setText(String.valueOf(b.getInt("bonus")));
            bonuscoins.setTypeface(myfont);

            // The win steps continue the timeline at 2800, 3100, 3110 and 5500 ms. Each one does
            // nothing once skipped is true.
            startanim.postDelayed(new Runnable() {
                public void run() {
                    if (!skipped) {
                        bigrewardlayout.startAnimation(myAnimFadeInFast);
                        bigrewardlayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 2800);
            startanim.postDelayed(new Runnable() {
                public void run() {
                    if (!skipped) {
                        myAnim5.setInterpolator(interpolator5);
                    }
                }
            }, 3100);
            startanim.postDelayed(new Runnable() {
                public void run() {
                    if (!skipped) {
                        // The layout is made visible first, so the confetti has a visible
                        // container to fall in.
                        confettilayout.setVisibility(View.VISIBLE);
                        // Confetti rains from the top of the screen in three colors.
                        CommonConfetti.rainingConfetti(confettilayout, new int[]{Color.YELLOW, Color.BLACK, Color.WHITE}).infinite();
                    }
                }
            }, 3110);
            // Final step when nothing was skipped. Both panels fade out and are left INVISIBLE,
            // which stops the endless confetti from showing, and then the coin count rises to
            // include the bonus.
            startanim.postDelayed(new Runnable() {
                public void run() {
                    if (!skipped) {
                        confettilayout.startAnimation(myAnim7);
                        bigrewardlayout.startAnimation(myAnim7);
                        confettilayout.setVisibility(View.INVISIBLE);
                        bigrewardlayout.setVisibility(View.INVISIBLE);
                        int coinstocount = coinsbeforeskip + b.getInt("bonus");
                        numberofcoinsuser.setText(String.valueOf(coinstocount));
                        numberofcoinsuser.startAnimation(myAnim11);
                        myAnim11.setInterpolator(new MyBounceInterpolator(0.6, 20));
                        numberofcoinsuser.setVisibility(View.VISIBLE);
                    }
                }
            }, 5500);
        }



        }


    @Override
    public void onResume() {

        super.onResume();

        // Requests a garbage collection each time the screen comes back to the foreground.
        System.gc();

        TinyDB tinydb = new TinyDB(getApplicationContext());



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Uses the same exit order as the continue button, so going back can't skip the end-of-season
     * screen. It builds its own TinyDB to read the ads flag.
     */
    @Override
    public void onBackPressed() {
        TinyDB tinydb = new TinyDB(getApplicationContext());

        if (currentSeason.checkSeason() ) {
            Intent in = new Intent(RewardsActivity.this, EndOfSeasonActivity.class);
            startActivity(in);
            finish();
        } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinydb.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        } else {
            finish();
        }


    }




}
