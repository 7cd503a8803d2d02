/*
 * Drives a season match from the home screen through the match and rewards screens, then checks
 * the stored season, coins and XP, and at the last fixture the end-of-season screen and the next
 * season's division. play() is the shared driver: it taps the home tile, waits out each screen
 * with TestScreens.idle and returns the rewards activity, so it must be called with the home
 * screen on top. The other tests build SeasonObject directly, with season() and decided() setting
 * points and games left, and check points, record, form, thresholds and fixtures without screens.
 * The @After hook undoes the zero animator speed the first test sets.
 */
package brinenex.fut21;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Seasons: a match simulated from the home screen, its rewards, and the end of the season; then
 * the season's rules (points, thresholds, fixtures).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeasonsTest {

    /** Presses and releases a view the way its touch listener expects. */
    static void tap(View v) {
        TestScreens.tap(v, 1, 1);
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails the test
     * with an exception rather than an assertion.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Plays the next fixture from the home tile: preview, countdown, the 7-second match; returns
     * the rewards screen once its reveal (and a win's bonus, skipped before its confetti) is over.
     */
    static Activity play(Activity home, boolean look) {
        tap(home.findViewById(R.id.seasonsSimButton));
        Activity match = TestScreens.next(home);
        // The waits add up to 12.5 seconds past the tap: 1 s of preview and countdown, the
        // 7-second match, then 4.5 s more so the full-time text is set and the match screen is
        // finishing.
        TestScreens.idle(1000);
        if (look) TestScreens.save(match, "match_before");
        TestScreens.idle(7000);
        if (look) TestScreens.save(match, "match_during");
        TestScreens.idle(4500);
        assertEquals(match.getString(R.string.fulltime), text(match, R.id.time));
        if (look) TestScreens.save(match, "match_fulltime");
        assertTrue(match.isFinishing());
        Activity rewards = TestScreens.next(match);
        TestScreens.idle(3000);
        // Only a win carries the bonus step; the extra defaults to false, so a draw or loss goes
        // straight to the last wait.
        if (rewards.getIntent().getBooleanExtra("isWin", false)) {
            if (look) TestScreens.save(rewards, "rewards_bonus");
            rewards.findViewById(R.id.skipbutton).performClick();
        }
        // Lets the rewards reveal finish, so callers read its final numbers.
        TestScreens.idle(1000);
        return rewards;
    }

    @After
    public void animatorsAtNormalSpeed() {
        // ValueAnimator.setDurationScale is a static, process-wide setting, so a zero scale left
        // by one test would carry into later tests run in the same process.
        ValueAnimator.setDurationScale(1);
    }

    @Test
    public void matchFromHomeLandsInSeasonAndLastGameChangesDivision() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        SeasonObject season = tinyDB.getSeason();
        int coins = tinyDB.getCoins();
        int xp = tinyDB.getXPObject().xp;

        Activity rewards = play(home, true);
        Bundle b = rewards.getIntent().getExtras();
        int ours = b.getInt("yourScore");
        int theirs = b.getInt("oppScore");
        // Points for the match just played, e.g. 2-1 gives 3, 1-1 gives 1, 0-3 gives 0.
        int points = ours > theirs ? 3 : ours == theirs ? 1 : 0;
        String id = null;
        // Finds the opponent's id by matching the first fixture's name against column 1 of
        // clubTable and taking column 0; if no row matches, id stays null and the crest lookup
        // builds "badge_null".
        for (String[] club : ListsAndArrays.clubTable) {
            if (club[1].equals(season.fixtures[0])) id = club[0];
        }
        assertEquals(home.getResources().getIdentifier("badge_" + id, "drawable", home.getPackageName()), b.getInt("oppCrest"));

        SeasonObject after = tinyDB.getSeason();
        assertEquals(1, after.gamesPlayed);
        assertEquals(9, after.gamesLeft);
        assertEquals(points, after.divisionPoints);
        assertEquals(points == 3 ? "W" : points == 1 ? "D" : "L", after.getForm());
        assertEquals((points == 3 ? 1 : 0) + "-" + (points == 1 ? 1 : 0) + "-" + (points == 0 ? 1 : 0), tinyDB.getRecord());
        assertArrayEquals(season.fixtures, after.fixtures);
        // Worked prize: a 2-1 win gives 1300 + 200 - 50 + 1000 = 2450, a 1-1 draw 1300 + 100 - 50
        // = 1350, a 0-3 loss 1300 - 150 = 1150.
        int prize = 1300 + 100 * ours - 50 * theirs + (points == 3 ? 2000 - 100 * 10 : 0);
        assertEquals(coins + prize, tinyDB.getCoins());
        assertEquals(xp + (points == 3 ? 350 : points == 1 ? 250 : 100), tinyDB.getXPObject().xp);
        assertEquals(String.valueOf(ours), text(rewards, R.id.goalsforplayerteam));
        assertEquals(String.valueOf(points), text(rewards, R.id.numberofpointsuser));
        assertEquals(String.valueOf(prize), text(rewards, R.id.numberofcoinsuser));
        TestScreens.save(rewards, "rewards");
        // Leaving the rewards finishes that screen without starting another, so the home screen
        // underneath is back on top for the next play().
        tap(rewards.findViewById(R.id.seasonsButton));
        assertTrue(rewards.isFinishing());
        assertNull(shadowOf(rewards).getNextStartedActivity());

        // The last game: 11 points in division 10 with one game left; 12 promote, nobody goes down.
        after.gamesPlayed = 9;
        after.gamesLeft = 1;
        after.divisionPoints = 11;
        // Stored, so the next simulated match reads the edited season rather than the one on
        // screen.
        tinyDB.putSeason(after);
        rewards = play(home, false);
        assertTrue(rewards.getIntent().getBooleanExtra("end", false));
        // Read after the last match: from 11 points a win (14) or a draw (12) reaches 12 and
        // promotes, a loss leaves 11 and the club stays in division 10.
        boolean promoted = tinyDB.getSeason().divisionPoints >= 12;
        coins = tinyDB.getCoins();
        int packs = tinyDB.getPacks().size();
        // A promotion's confetti rains for ever, which would keep the looper busy: animators end at once.
        ValueAnimator.setDurationScale(0);
        tap(rewards.findViewById(R.id.seasonsButton));
        Activity end = TestScreens.next(rewards);
        assertEquals(EndOfSeasonActivity.class, end.getClass());
        // Lets the end-of-season animations and reward run before the text and coins are read.
        TestScreens.idle(6000);
        TestScreens.save(end, "end_of_season");
        assertEquals(end.getString(promoted ? R.string.prom : R.string.remained), text(end, R.id.descriptionofaccomplishment));
        assertEquals(coins + (promoted ? 70000 : 50000), tinyDB.getCoins());
        assertEquals(packs + 1, tinyDB.getPacks().size());
        end.findViewById(R.id.skipbutton).performClick();
        assertTrue(end.isFinishing());
        SeasonObject next = tinyDB.getSeason();
        // Promotion moves the club one division up, from 10 to 9; staying keeps 10, and the new
        // season starts with no games played.
        assertEquals(promoted ? 9 : 10, next.division);
        assertEquals(0, next.gamesPlayed);
        assertEquals(2, tinyDB.getInt("SeasonNumber"));
    }

    @Test
    public void resultsGivePointsRecordAndForm() {
        Context ctx = RuntimeEnvironment.getApplication();
        SeasonObject s = new SeasonObject(5);
        // A fresh SeasonObject starts with no points and 10 games left, as the 7 left after three
        // results shows.
        s.recordResult(2, 1, ctx);
        s.recordResult(1, 1, ctx);
        s.recordResult(0, 3, ctx);
        assertEquals(4, s.divisionPoints);
        assertEquals("1-1-1", s.getSeasonRecord());
        assertEquals(3, s.gamesPlayed);
        assertEquals(7, s.gamesLeft);
        // recordResult also writes the record to storage, so a new TinyDB reads the same "1-1-1".
        assertEquals("1-1-1", new TinyDB(ctx).getRecord());
        assertEquals("WDL", s.getForm());
        // 4 points from 3 games, 7 left: 4/3*7 + 4 = 13.3
        assertEquals(13, s.getProjectedPoints());
        // Twelve results in all, yet the form shows ten: only the ten most recent are kept, oldest
        // first, so the opening W and D drop out and the L leads.
        for (int i = 0; i < 9; i++) s.recordResult(1, 0, ctx);
        assertEquals("LWWWWWWWWW", s.getForm());
        assertEquals("10-1-1", new TinyDB(ctx).getRecord());
    }

    @Test
    public void thresholdsEndTheSeasonAndMoveTheDivision() {
        Context ctx = RuntimeEnvironment.getApplication();
        TinyDB tinyDB = new TinyDB(ctx);
        // Each of the three endSeason calls below adds one, taking 1 to 4.
        tinyDB.putInt("SeasonNumber", 1);
        // Division 5: 18 points promote, under 9 go down.
        assertEquals(Arrays.asList(false, true, true, false, true, true),
                Arrays.asList(decided(5, 17, 1), decided(5, 18, 3), decided(5, 9, 2),
                        decided(5, 8, 2), decided(5, 2, 2), decided(5, 12, 0)));
        // endSeason returns 1 for promotion, 0 for staying and -1 for relegation, and stores a
        // next season whose division is the old one minus that result.
        assertEquals(1, season(5, 18).endSeason(ctx));
        assertEquals(4, tinyDB.getSeason().division);
        assertEquals(0, season(5, 17).endSeason(ctx));
        assertEquals(5, tinyDB.getSeason().division);
        assertEquals(-1, season(5, 8).endSeason(ctx));
        assertEquals(6, tinyDB.getSeason().division);
        assertEquals(4, tinyDB.getInt("SeasonNumber"));
        // The top stays the top, and the bottom division cannot be left downwards.
        assertEquals(1, season(1, 23).endSeason(ctx));
        assertEquals(1, tinyDB.getSeason().division);
        assertEquals(0, season(10, 0).endSeason(ctx));
        assertEquals(10, tinyDB.getSeason().division);
    }

    /**
     * gamesLeft 0 makes the season count as over, so endSeason decides purely on points.
     */
    static SeasonObject season(int division, int points) {
        SeasonObject s = new SeasonObject(division);
        s.divisionPoints = points;
        s.gamesLeft = 0;
        return s;
    }

    /**
     * The traces above fit a season being decided when no games remain, or when the outcome can no
     * longer change at 3 points a game: 9 points with 2 left are already safe yet cannot reach 18,
     * 2 with 2 left cannot reach 9, while 17 with 1 left can still reach 18 and 8 with 2 left can
     * still reach 9.
     */
    static boolean decided(int division, int points, int gamesLeft) {
        SeasonObject s = season(division, points);
        s.gamesLeft = gamesLeft;
        return s.checkSeason();
    }

    /** Every division's ten fixtures have a club with a crest and attackers who can score. */
    @Test
    public void everyFixtureHasACrestAndAttackers() {
        Context ctx = RuntimeEnvironment.getApplication();
        PlayerDao dao = MyApplication.get21PlayersDb().playerDao();
        for (int d = 1; d <= 10; d++) {
            String[] fixtures = new SeasonObject(d).fixtures;
            assertEquals(10, fixtures.length);
            for (String name : fixtures) {
                int club = -1;
                for (String[] row : ListsAndArrays.clubTable) {
                    // Column 0 of the matching row is the club id; a name with no row leaves -1,
                    // which the next assertion reports with the club's name.
                    if (row[1].equals(name)) club = Integer.parseInt(row[0]);
                }
                assertNotEquals(name, -1, club);
                assertNotEquals(name, 0, ctx.getResources().getIdentifier("badge_" + club, "drawable", ctx.getPackageName()));
                // Each club needs at least one attacker in the 21 database for the simulated match
                // to have scorers.
                assertFalse(name, dao.findAttackersByTeam(club).isEmpty());
            }
        }
    }
}
