/*
 * Runs one simulated league fixture. onCreate reads the current season from TinyDB, takes the
 * opponent from the fixture list, sets both crests and loads that club's attackers, then plays a
 * timed intro and countdown before starting a match timer. Each timer tick advances the shown
 * minute and lets the inner MyGame roll for a goal; a goal's side comes from team rating,
 * chemistry, division strength and momentum, and a scorer is then picked and passed to the scorer
 * view. When the timer finishes, the result is recorded in the season and coins are credited. A
 * Bundle of scores, points and crests then goes to RewardsActivity, and this activity closes.
 */
package brinenex.fut21;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Matchsimulator extends AppCompatActivity{
    /**
     * Club number from column 0 of the club table row whose name matches the fixture; it is used
     * to build the opponent badge name and to query the opposing attackers. It stays 0 if no row
     * matches.
     */
    int opponentInt;
    public int i;
    TinyDB tinyDB;
    SeasonObject activeSeason;
    Bundle results;
    /**
     * Attackers of the opposing club, kept unique by full name; chooseOpponentToScore draws
     * opponent scorers from this list.
     */
    ArrayList<PlayerEntity> opponents = new ArrayList<>();
    PlayerDatabase pd;
    MatchSimulatorScorerView matchSimulatorScorerView;
    ScrollView scroll;
    TextView neutral;
    TextView time;
    MyGame testGame;
    MyCountDownTimer gameTime;
    Set<String> userLeagues;
    Set<String> userNations;
    /**
     * isWin and points are set in onFinish before calcCoins reads them, so that order must hold.
     */
    public boolean isWin;
    public int points;
    String opponent;
    int opponentCrestID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchsimulatorfirsthalf);
        tinyDB = new TinyDB(getApplicationContext());
        pd = MyApplication.get21PlayersDb();
        int lightpink = Color.parseColor("#D45194");
        int purple = Color.parseColor("#020030");
        Typeface font22 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        SeekBar seekBar =findViewById(R.id.seekBar);
        TextView allOutAttack = findViewById(R.id.alloutattack);
        allOutAttack.setTypeface(font22);
        TextView parkTheBus = findViewById(R.id.parkthebus);
        parkTheBus.setTypeface(font22);
        LinearLayout match_preview = findViewById(R.id.match_preview);
        FrameLayout rightSideOfMatchPreview = findViewById(R.id.rightsideofmatchpreview);
        FrameLayout leftSideOfMatchPreview = findViewById(R.id.leftsideofmatchpreview);
        RelativeLayout startMatchLayout = findViewById(R.id.start_match_layout);
        LinearLayout adLayout = findViewById(R.id.adlayout);
        testGame = new MyGame();
        int redcol = Color.parseColor("#FD351E");
        matchSimulatorScorerView = findViewById(R.id.matchSimulatorScorerView);
        scroll = findViewById(R.id.scoringPlayers);
        matchSimulatorScorerView.setScroll(scroll);
        neutral =findViewById(R.id.neutral);
        neutral.setTypeface(font22);
        time =findViewById(R.id.time);
        time.setTypeface(font22);
        time.setText("0'");
        // The fixture at index gamesPlayed is taken as this match's opponent name.
        activeSeason = tinyDB.getObject("currentSeason", SeasonObject.class);
        opponent = activeSeason.fixtures[activeSeason.gamesPlayed];

        ImageView yourCrest = findViewById(R.id.playerCrest);
        String crestString = tinyDB.getBadge();
        Resources res = getResources();
        // getIdentifier returns 0 when no drawable has that name, so an unknown badge string
        // leaves the crest without a valid image.
        int resIDs = res.getIdentifier(crestString, "drawable",getPackageName());
        yourCrest.setImageResource(resIDs);

        ImageView yourCrestPreview = findViewById(R.id.yourCrestPreview);
        yourCrestPreview.setImageResource(resIDs);

        ImageView opponentCrest = findViewById(R.id.opponentCrest);
        // Scans every club row; column 1 holds the name and column 0 the number. If more than one
        // row matches, the last match sets opponentInt and the crest.
        for (int i=0; i < ListsAndArrays.clubTable.length; i++) {
            if(opponent.equals(ListsAndArrays.clubTable[i][1])) {
                opponentInt = Integer.parseInt(ListsAndArrays.clubTable[i][0]);
                Resources res2 = getResources();
                String mDrawableName2 = "badge_"+opponentInt;
                int resID = res2.getIdentifier(mDrawableName2, "drawable",getPackageName());
                opponentCrest.setImageResource(resID);
                opponentCrestID = resID;

                ImageView opponentCrestPreview = findViewById(R.id.opponentCrestPreview);
                opponentCrestPreview.setImageResource(resID);
            }
        }
        // Must run after the club lookup above, because it queries by opponentInt.
        setOpponents();
        int gameLength = tinyDB.getInt("gamesecs");

        // Total length is gamesecs seconds and the tick interval is one ninetieth of that, so
        // there are about 90 ticks, one per simulated minute. Example: gamesecs 45 gives 45000 ms
        // in all and 500 ms per tick.
        gameTime = new MyCountDownTimer(gameLength * 1000, (gameLength * 1000)/90) {
            Boolean isRewarded = false;

            public void onTick(long millisUntilFinished) {
                // Converts remaining time to an elapsed minute. With 45000 ms and 500 ms ticks,
                // 30000 ms left gives 90 - 60 = 30'.
                long minute = 90 - (millisUntilFinished/((gameLength*1000)/90));
                time.setText(minute + "'");
                // Goal rolls stop for the rest of the match once either side reaches 12.
                if (testGame.yourScore < 12 && testGame.opponentScore < 12 ) {
                    testGame.isGoal();
                }
                // The minute is stored after the goal roll, so a goal on this tick is logged with
                // the minute stored on the previous tick, which is 0 on the first tick.
                testGame.time = minute;
                tinyDB.putBoolean("running", true);
            }

            public void onFinish() {
                tinyDB.putBoolean("running", false);
                tinyDB.putInt("goalOpp", 0);
                time.setTextSize(14);
                time.setTextColor(redcol);
                time.setText(getApplicationContext().getString(R.string.fulltime));

                // The result goes into the season before it is saved, and checkSeason further down
                // is also called after the result has been recorded.
                activeSeason.recordResult(testGame.yourScore , testGame.opponentScore, getApplicationContext());
                tinyDB.putSeason(activeSeason);
                points = 0;
                isWin = false;
                // Standard league scoring from your side: 3 for a win, 1 for a draw, 0 for a loss.
                if (testGame.yourScore == testGame.opponentScore) {
                    points = 1;
                    isWin = false;
                }
                if (testGame.yourScore > testGame.opponentScore) {
                    isWin = true;
                    points = 3;
                }
                if (testGame.yourScore < testGame.opponentScore) {
                    isWin = false;
                    points = 0;
                }
                userLeagues = new HashSet<String>();
                Set<String> oppLeagues = new HashSet<String>();
                userNations = new HashSet<String>();
                Set<String> oppNations = new HashSet<String>();
                // Mirror of your points from the opponent's side, sent to the rewards screen.
                int oppPoints = 0;
                if (testGame.yourScore > testGame.opponentScore) {
                    oppPoints = 0;
                }
                if (testGame.yourScore < testGame.opponentScore) {
                    oppPoints = 3;
                }
                if (testGame.yourScore == testGame.opponentScore) {
                    oppPoints = 1;
                }
                results = new Bundle();
                results.putInt("yourScore", testGame.yourScore);
                results.putInt("yourPoints", points);
                results.putInt("oppScore", testGame.opponentScore);
                results.putInt("oppPoints", oppPoints);
                results.putInt("userLeagues", userLeagues.size());
                results.putInt("oppLeagues", oppLeagues.size());
                results.putInt("oppNations", oppNations.size());
                results.putInt("nationNumber", userNations.size());
                results.putInt("crest", resIDs);
                results.putInt("oppCrest", opponentCrestID);
                results.putBoolean("isWin", isWin);
                results.putBoolean("end", activeSeason.checkSeason());

                // Raises the daily match count by one, up to the dailyMatches limit. A count
                // already at or above the limit is set to exactly the limit.
                if (tinyDB.getInt("yourdailyMatches") < tinyDB.getInt("dailyMatches")) {
                    tinyDB.putInt("yourdailyMatches", tinyDB.getInt("yourdailyMatches") + 1);
                }
                else if (tinyDB.getInt("yourdailyMatches") >= tinyDB.getInt("dailyMatches")) {
                    tinyDB.putInt("yourdailyMatches", tinyDB.getInt("dailyMatches"));
                }
                // Must run before the intent is built, because it writes the coins and bonus
                // figures into results.
                calcCoins();
                Intent intent = new Intent(Matchsimulator.this, RewardsActivity.class);
                intent.putExtras(results);
                startActivity(intent);
                // Closing this activity keeps the finished match out of the back stack.
                finish();
            }

            // Base prize is 1300, plus 100 per point for each user nation and league, plus 100 per
            // goal scored, minus 50 per goal conceded. A win adds 2000 minus 100 per division
            // number as a bonus. Example: a 3-1 win in division 5 with both sets empty gives 1300
            // + 300 - 50 = 1550, plus a bonus of 2000 - 500 = 1500.
            void calcCoins() {
                int coinPrize = 1300;
                coinPrize  = coinPrize + (points * userNations.size() * 100);
                coinPrize  = coinPrize + (points * userLeagues.size() * 100);
                coinPrize = coinPrize + (testGame.yourScore * 100) - (testGame.opponentScore * 50);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") + coinPrize);
                int bonusCoins = 0;
                if (isWin) {
                    bonusCoins = 2000 - (activeSeason.division*100);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") + bonusCoins);
                }
                // The coin figures reach the rewards screen only while isRewarded is false.
                if (!isRewarded) {
                    results.putInt("coins", coinPrize);
                    results.putInt("bonus", bonusCoins);
                }
            }
        };

        // Maps slider bands to tacticsModifier, the per-tick goal threshold out of 1000 that
        // isGoal uses. Higher values raise the goal rate for both sides, from 18 when parking the
        // bus up to 65 for all-out attack.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                if (progressChangedValue < 10) {
                    parkTheBus.setTextColor(lightpink);
                    neutral.setText(getApplicationContext().getString(R.string.parkbus));
                    testGame.tacticsModifier =18;
                }
                if (progressChangedValue >= 10.1 && progressChangedValue <= 26) {
                    neutral.setText(getApplicationContext().getString(R.string.ultradefensive));
                    parkTheBus.setTextColor(purple);
                    neutral.setTextColor(purple);
                    testGame.tacticsModifier =25;
                }
                if (progressChangedValue >= 26.1 && progressChangedValue <= 42) {
                    testGame.tacticsModifier = 30;
                    neutral.setText(getApplicationContext().getString(R.string.defensive));
                    neutral.setTextColor(purple);
                }
                if (progressChangedValue >= 42.1 && progressChangedValue <= 58) {
                    neutral.setText(getApplicationContext().getString(R.string.neutral));
                    neutral.setTextColor(lightpink);
                    testGame.tacticsModifier = 35;
                }
                if (progressChangedValue >= 58.1 && progressChangedValue <= 74) {
                    neutral.setText(getApplicationContext().getString(R.string.attacking));
                    neutral.setTextColor(purple);
                    testGame.tacticsModifier = 40;
                }
                if (progressChangedValue >= 74.1 &&progressChangedValue <= 90) {
                    neutral.setText(getApplicationContext().getString(R.string.ultraatacking));
                    allOutAttack.setTextColor(purple);
                    testGame.tacticsModifier = 50;
                }
                if (progressChangedValue >= 90.1 && progressChangedValue <= 100) {
                    allOutAttack.setTextColor(lightpink);
                    neutral.setText(getApplicationContext().getString(R.string.alloutattack));
                    testGame.tacticsModifier = 65;
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Intro timeline in milliseconds: the preview slides in at 600 and out at 2000. The 3, 2,
        // 1 countdown animates at 2500, 3000 and 3500, and each number is hidden 1 ms before the
        // next starts. At 4000 the overlay is removed and the match timer starts.
        FrameLayout matchSimLayoutAnim = findViewById(R.id.matchsimlayout);
        final Animation startCounting = AnimationUtils.loadAnimation(this, R.anim.onepointthree_toone_anim);
        final Animation fadeOut2 = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        final Animation end = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        TextView countone =findViewById(R.id.one);
        TextView counttwo =findViewById(R.id.two);
        TextView countthree =findViewById(R.id.three);
        countone.setTypeface(font22);
        counttwo.setTypeface(font22);
        countthree.setTypeface(font22);
        matchSimLayoutAnim.postDelayed(() -> {
            rightSideOfMatchPreview.setVisibility(View.VISIBLE);
            leftSideOfMatchPreview.setVisibility(View.VISIBLE);
            match_preview.bringToFront();
            leftSideOfMatchPreview.startAnimation(inFromLeftAnimation());
            rightSideOfMatchPreview.startAnimation(inFromRightAnimation());
        }, 600);
        matchSimLayoutAnim.postDelayed(() -> {
            adLayout.setVisibility(View.INVISIBLE);
            leftSideOfMatchPreview.startAnimation(outToLeftAnimation());
            rightSideOfMatchPreview.startAnimation(outToRightAnimation());
            rightSideOfMatchPreview.setVisibility(View.INVISIBLE);
            leftSideOfMatchPreview.setVisibility(View.INVISIBLE);
        }, 2000);
        matchSimLayoutAnim.postDelayed(() -> {
            countthree.startAnimation(startCounting);
        }, 2500);
        matchSimLayoutAnim.postDelayed(() -> {
            countthree.setVisibility(View.INVISIBLE);
        }, 2999);
        matchSimLayoutAnim.postDelayed(() -> {
            counttwo.startAnimation(startCounting);
        }, 3000);
        matchSimLayoutAnim.postDelayed(() -> {
            counttwo.setVisibility(View.INVISIBLE);
        }, 3499);
        matchSimLayoutAnim.postDelayed(() -> {
            countone.startAnimation(startCounting);
        }, 3500);
        matchSimLayoutAnim.postDelayed(() -> {
            countone.setVisibility(View.INVISIBLE);
        }, 3999);
        // The timer starts only here, so no minute ticks or goal rolls happen during the intro.
        matchSimLayoutAnim.postDelayed(() -> {
            startMatchLayout.setVisibility(View.GONE);
            gameTime.start();
        }, 4000);
    }

    /**
     * Back presses are ignored, so the activity is left only through finish in onFinish.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Loads the opponent's attackers for opponentInt and appends each one whose full name is not
     * already in the list. Duplicate names are dropped and the first entry is kept.
     */
    public void setOpponents() {
        List<PlayerEntity> players = pd.playerDao().findAttackersByTeam(opponentInt);
        for (PlayerEntity person : players) {
            Boolean isNew = true;
            for (PlayerEntity opponent : opponents) {
                if (person.fullName.equals(opponent.fullName)) {
                    isNew = false;
                }
            }
            if (isNew) {
                opponents.add(person);
            }
        }
    }

    /**
     * Live match state: scores, a signed momentum streak, and parallel 20-slot logs of goal
     * minutes and scorers, both indexed by goalsScored - 1.
     */
    private class MyGame {
        private int yourScore;
        private int opponentScore;
        /**
         * A positive value counts your consecutive goals and a negative value counts the
         * opponent's; applyGoal never lets it drop below momentumBoost.
         */
        private int momentum = 0;
        private int momentumBoost = -50;
        private int chemistryBoost = 0;
        private int ratingBoost = 0;
        private String currentBoost;
        private int currentBoostID;
        private int tacticsModifier = 35;
        private int goalsScored = 0;
        private Long[] goalTimeLog = new Long[20];
        private long time;
        private PlayerEntity[] goalPlayerLog = new PlayerEntity[20];
        private HashMap<String, Integer> boosts;
        private int formationBoost = 0;
        private boolean youScoredLast = true;

        MyGame() {
        }

        /**
         * Draws 0 to 999 and scores when the draw is at most the threshold, so the default 35
         * gives 36 chances in 1000 per tick. goalsScored is raised first because the logs written
         * afterwards use goalsScored - 1.
         */
        private void isGoal() {
            int chance = tacticsModifier;
            int goalChance = new Random().nextInt(1000);
            if (goalChance <= chance) {
                goalsScored++;
                whoScored(time);
                displayScorer();
            }
        }

        /**
         * Your share of goals is (quality + momentum()) / (quality + division strength) × 100,
         * where quality is 0.6 × rating + 0.4 × chemistry. Example: rating 80 and chemistry 90
         * give quality 84. In division 5 (strength 50) with momentum 0, momentum() returns 1, so
         * the share is 85/134 × 100 ≈ 63.4. The side is yours when nextInt(100) is below 63.
         */
        private void whoScored(long time) {
            TinyDB tdb = new TinyDB(getApplicationContext());
            double yourTeamQuality = ((tdb.getInt("rating")*0.6)+(tdb.getInt("chemistry")*0.4));
            double base = yourTeamQuality;
            double subtract = divisionStats(activeSeason.division);
            double totalRating = base + subtract;
            Double chance = ((base + momentum())/totalRating) * 100;
            // Clamps the share to 1..100, so neither side is ever fully shut out by a strong
            // negative momentum.
            if (chance >= 100) {
                chance = (double) 100;
            }
            if (chance <=0) {
                chance = (double) 1;
            }
            Random r = new Random();
            int int_random = r.nextInt(100);
            if (int_random < chance.intValue()) {
                applyGoal(true,time);
            }
            else {
                applyGoal(false,time);
            }
        }

        /**
         * Updates the momentum streak, bumps the scoring side's count and animates it, picks a
         * scorer, then logs the minute in the same slot. Scoring again extends the streak by one;
         * a change of side resets it to +1 or -1. Because youScoredLast starts true, the first
         * opponent goal sets momentum to -1.
         */
        private void applyGoal(boolean isYourTeam, long time) {
            ArrayList<PlayerEntity> squad = new TinyDB(getApplicationContext()).getActiveSquad();
            TextView yourScoreTxt = findViewById(R.id.yourScore);
            TextView opponentScoreTxt = findViewById(R.id.opponentScore);
            Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
            Animation two_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.two_down);
            yourScoreTxt.setTypeface(font2);
            opponentScoreTxt.setTypeface(font2);
            final Animation startScoring = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onepointthree_toone_anim);
            if (isYourTeam) {
                if (youScoredLast) {
                    momentum++;
                } else {
                    momentum = 1;
                }
                // The floor matters only for opponent streaks, which are held at -50.
                if (momentum < momentumBoost) {
                    momentum = momentumBoost;
                }
                yourScore++;
                youScoredLast = true;
                yourScoreTxt.setText(Integer.toString(yourScore));
                yourScoreTxt.startAnimation(startScoring);
                choosePlayerToScore(squad);
            } else {
                if (!youScoredLast) {
                    momentum--;
                }
                else {
                    momentum = -1;
                }
                if (momentum < momentumBoost) {
                    momentum = momentumBoost;
                }
                youScoredLast = false;
                opponentScore++;
                opponentScoreTxt.setText(Integer.toString(opponentScore));
                opponentScoreTxt.startAnimation(startScoring);
                chooseOpponentToScore(opponents);
            }
            // Written after the scorer choice, so the minute and scorer logs stay aligned for
            // displayScorer.
            goalTimeLog[goalsScored-1] = time;
        }

        /**
         * A roll of 0 to 99 chooses the squad band. Above 55 (44%) picks index 9 or 10, 21 to 55
         * (35%) picks 6 to 8, and 0 to 20 (21%) picks 1 to 4. Index 0 is never chosen, and the
         * squad needs at least 11 entries.
         */
        private void choosePlayerToScore(ArrayList<PlayerEntity> squad) {
            Random r = new Random();
            int playerScoreInt = r.nextInt(100);
            PlayerEntity scoringPlayer = null;
            if (playerScoreInt > 55) {
                scoringPlayer = squad.get(r.nextInt(2)+9);
            }
            if (playerScoreInt > 20 && playerScoreInt <= 55) {
                scoringPlayer = squad.get(r.nextInt(3)+6);
            }
            if (playerScoreInt <= 20) {
                scoringPlayer = squad.get(r.nextInt(4)+1);
            }
            goalPlayerLog[goalsScored-1] = scoringPlayer;
        }

        /**
         * Every loaded opposing attacker is equally likely to score.
         */
        private void chooseOpponentToScore(ArrayList<PlayerEntity> opps) {
            Random r = new Random();
            PlayerEntity scoringPlayer = opps.get(r.nextInt(opps.size()));
            goalPlayerLog[goalsScored-1] = scoringPlayer;
        }

        /**
         * Sends the latest log entry to the scorer view. It relies on applyGoal having just set
         * youScoredLast for this goal.
         */
        private void displayScorer() {
            final Animation startScoring = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onepointthree_toone_anim);
            Animation two_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.two_down);
            if (youScoredLast) {
                matchSimulatorScorerView.goalScored(goalPlayerLog[goalsScored-1], goalTimeLog[goalsScored-1], true);
            }
            else {
                matchSimulatorScorerView.goalScored(goalPlayerLog[goalsScored-1], goalTimeLog[goalsScored-1], false);
            }
        }

        // Positive streaks grow as 2^n, negative streaks shrink as -(2^|n|)/2
        private int momentum() {
            int base = momentum;
            int value = 0;
            // Worked values: momentum 3 gives 8, 0 gives 1, -1 gives -1, and -3 gives -4.
            if (base >= 0) {
                value = (int) Math.pow(2, base);
            }
            if (base < 0) {
                value = (int) -(Math.pow(2, Math.abs(base)) / 2);
            }
            return value;
        }
    }

    @Override
    public void onPause() {
        // Asks the runtime for a garbage collection before the normal pause handling.
        System.gc();
        super.onPause();
    }

    /**
     * Slides a view from one parent width to the right into place over 600 ms, speeding up as it
     * goes; inFromLeftAnimation mirrors it from the left.
     */
    public static Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromRight.setDuration(600);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Slides a view from its place out to one parent width right over 300 ms; outToLeftAnimation
     * mirrors it to the left.
     */
    public static Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoRight.setDuration(300);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    public static Animation inFromLeftAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromRight.setDuration(600);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }


    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Opponent strength added to your quality in the denominator of whoScored, so a larger value
     * lowers your share of goals. Divisions 1 to 9 map to 75 down to 30, and any other value gives
     * 25.
     */
    public int divisionStats(int division) {
        int stat = 25;
        if (division == 1) {
            stat = 75;
        }
        if (division == 2) {
            stat = 70;
        }
        if (division == 3) {
            stat = 65;
        }
        if (division == 4) {
            stat = 55;
        }
        if (division == 5) {
            stat = 50;
        }
        if (division == 6) {
            stat = 45;
        }
        if (division == 7) {
            stat = 40;
        }
        if (division == 8) {
            stat = 35;
        }
        if (division == 9) {
            stat = 30;
        }
        return stat;
    }
}
