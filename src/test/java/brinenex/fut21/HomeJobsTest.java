/*
 * Robolectric tests that drive the home screen and the small screens it opens, checking what each
 * one stores in the player's profile. Most tests start from a fresh profile and rebuild the home
 * through an ActivityController, so pause and resume can re-run its start-up checks (level-ups,
 * new day, badge, consent). Results are read back through TinyDB (coins, points, packs, boosts, XP
 * level, badge), through the intents the shadows record, and through the latest toast. Where the
 * daily rewards popup would cover the tiles, it is collected first. The animator duration scale is
 * global, so the test that changes it restores it in a finally block.
 */
package brinenex.fut21;

import static brinenex.fut21.TestScreens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's tiles and the smaller jobs reached from it or from the start: XP level-up and
 * rewards summary, badge change, new cards, consent, daily rewards, draft store, push messages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /** A fresh profile, then the home started again, so the test can pause and resume it. */
    static ActivityController<Fut21HomeActivity> home() {
        // The activity TestScreens.home() returns is dropped; only the controller's instance is
        // used, so its pause and resume calls act on the activity under test.
        TestScreens.home();
        return Robolectric.buildActivity(Fut21HomeActivity.class).setup();
    }

    /** Collects the day's reward, which closes the daily rewards popup over the tiles. */
    static void collectDailyReward(Activity home) {
        // Position 0 of the rewards grid is the day that can be claimed now; later positions are
        // refused, as dailyRewardIsGivenOnceAndRefusedTheSameDay shows.
        row(home, R.id.rewards_grid, 0).findViewById(R.id.get).performClick();
    }

    /** Presses and releases a view the way the home tiles listen (touch down, touch up). */
    static void tap(View v) {
        // The (5, 5) offset is from the view's top-left corner, so it lands inside even a small
        // tile.
        TestScreens.tap(v, 5, 5);
    }

    /**
     * Lays the activity out first so the grid has child views, then maps an adapter position to a
     * child index; a GridView only holds children for the visible rows, so the position must be on
     * screen or getChildAt returns null.
     */
    static View row(Activity a, int grid, int position) {
        layout(a);
        GridView g = a.findViewById(grid);
        return g.getChildAt(position - g.getFirstVisiblePosition());
    }

    static String started(Activity a) {
        // Each call takes the next recorded intent off the shadow's queue, so a second call does
        // not see the same start again; null means nothing was started, which the tests use to
        // assert no screen opened.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The colour at the centre of a drawable drawn alone. */
    static int centre(Drawable d) {
        // A 40 by 40 bitmap, so (20, 20) is its centre; the colour is compared with a pixel in a
        // screenshot.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 40, 40);
        d.draw(new Canvas(b));
        return b.getPixel(20, 20);
    }

    @Test
    public void everyHomeTileOpensItsScreen() {
        Fut21HomeActivity home = home().get();
        collectDailyReward(home);
        TestScreens.save(home, "home");

        // Parallel arrays: the tile at index i must start the screen at the same index, so a new
        // tile needs an entry in both.
        int[] tiles = {R.id.packButton, R.id.sbcButton, R.id.marketSearchButton, R.id.transferListButton,
                R.id.myPlayersButton, R.id.mySquadsButton, R.id.activeSquadButton, R.id.seasonsSimButton,
                R.id.xpRewardsButton, R.id.newCardsButton, R.id.changeBadgeButton, R.id.draftButton};
        Class<?>[] screens = {PackStoreActivity.class, SbcMenuZeroActivity.class, MarketSearchActivity.class,
                TransferListActivity.class, MyPlayersMenuZeroActivity.class, MySquadsActivity.class,
                SeasonsSquadActivity.class, Matchsimulator.class, XPRewardsSummary.class, NewCardsActivity.class,
                BadgeChangeActivity.class, DraftMenuActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            // A tile with no size is not laid out on screen, so this guards against tapping a view
            // the user could not reach.
            assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
            tap(tile);
            assertEquals(screens[i].getName(), started(home));
        }
        // The draft store tile opens a popup in the home itself instead of starting a screen, so
        // it stays outside the two arrays.
        tap(home.findViewById(R.id.draftStoreButton));
        assertEquals(View.VISIBLE, home.findViewById(R.id.store_popup).getVisibility());

        // Signed in, the sign-in tile is hidden; signed out, it opens sign-in and tells the result.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.signInButton).getVisibility());
        // Clearing the signed-in user before building a new home makes that home show the sign-in
        // tile.
        FirebaseAuth.setCurrentUserForTest(null);
        Fut21HomeActivity signedOut = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.signInButton).getVisibility());
        tap(signedOut.findViewById(R.id.signInButton));
        // Sign-in is started for a result, so receiveResult can hand back a cancel; the home
        // answers a cancel with the login_not_success toast.
        Intent signIn = shadowOf(signedOut).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(signedOut).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(signedOut.getString(R.string.login_not_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoXpLevelsCrossedGiveTwoRewardsOnce() {
        ActivityController<Fut21HomeActivity> home = home();
        TinyDB tinyDB = new TinyDB(home.get());
        int coins = tinyDB.getCoins();
        int packs = tinyDB.getPacks().size();
        assertNull(started(home.get()));

        // Added one amount per pass; after each pass the level is asserted to be level + 1, so
        // each amount crosses exactly one level, from 1 to 2 and then 2 to 3.
        int[] xp = {1501, 3001};
        // The screen's endless confetti (from 2.5 s on) never yields under Robolectric's animation
        // clock; with animator durations scaled to 0 it ends at once and the timed steps still run.
        ValueAnimator.setDurationScale(0);
        try {
            for (int level = 1; level <= 2; level++) {
                tinyDB.addXP(xp[level - 1]);
                // Pausing and resuming makes the home check the stored XP again and start the
                // level-up screen.
                home.pause().resume();
                Intent next = shadowOf(home.get()).getNextStartedActivity();
                assertEquals(XPLevelUpActivity.class.getName(), next.getComponent().getClassName());
                ActivityController<XPLevelUpActivity> screen = Robolectric.buildActivity(XPLevelUpActivity.class, next).setup();
                // Re-created once (a configuration change), the screen grants its rewards no second time.
                if (level == 1) screen.recreate();
                Activity levelUp = screen.get();
                // Idles past the screen's timed steps, including the confetti start at 2.5 s,
                // before the level text is read.
                TestScreens.idle(5500);
                if (level == 1) TestScreens.save(levelUp, "xp_level_up");
                assertEquals("LEVEL " + (level + 1), ((TextView) levelUp.findViewById(R.id.end_xp)).getText().toString());
                levelUp.findViewById(R.id.skipbutton).performClick();
                assertTrue(levelUp.isFinishing());
                assertEquals(level + 1, tinyDB.getXPObject().XPlevel);
                // Resuming once more after the skip must start nothing, so each crossed level is
                // shown and rewarded once.
                home.pause().resume();
                assertNull(started(home.get()));
            }
        } finally {
            ValueAnimator.setDurationScale(1);
        }
        // Totals over both levels: 100000 coins in all, and the two packs appended in level order.
        assertEquals(coins + 100000, tinyDB.getCoins());
        List<String> got = tinyDB.getPacks().subList(packs, tinyDB.getPacks().size());
        assertEquals(List.of("GOLD PACK", "PREMIUM GOLD PACK"), got);
    }

    @Test
    public void xpRewardsSummaryListsEveryLevelAndDimsThoseReached() {
        ActivityController<Fut21HomeActivity> home = home();
        TinyDB tinyDB = new TinyDB(home.get());
        XPObject xp = tinyDB.getXPObject();
        // The level is stored before the summary opens, since the screen reads it from the
        // profile.
        xp.XPlevel = 3;
        tinyDB.putXPObject(xp);
        collectDailyReward(home.get());
        tap(home.get().findViewById(R.id.xpRewardsButton));
        Activity summary = TestScreens.next(home.get());
        assertEquals(summary.getString(R.string.tapon), ShadowToast.getTextOfLatestToast());
        GridView grid = summary.findViewById(R.id.grid_summary);
        assertEquals(XPObject.rewards.length, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = row(summary, R.id.grid_summary, i);
            assertEquals("LEVEL " + (i + 2), ((TextView) row.findViewById(R.id.level)).getText().toString());
            // Level 3 is reached, so the rows for levels 2 and 3 are dimmed to 0.3 and level 4
            // stays at full alpha.
            assertEquals(i < 2 ? 0.3f : 1f, row.findViewById(R.id.level_layout).getAlpha(), 0.001);
        }
        // Position 2 is the LEVEL 4 row, as the loop above asserts.
        View level4 = row(summary, R.id.grid_summary, 2);
        level4.findViewById(R.id.level_layout).performClick();
        assertEquals(View.VISIBLE, level4.findViewById(R.id.rewards).getVisibility());
        GenericRewardsView rewards = level4.findViewById(R.id.rewardsvieww);
        // The rewards view holds its coins as text, so the amount is compared as the string
        // "50000".
        assertEquals("50000", rewards.coins);
        TestScreens.save(summary, "xp_rewards_summary");
    }

    @Test
    public void twoBadgeChangesShowOnHome() {
        ActivityController<Fut21HomeActivity> home = home();
        TinyDB tinyDB = new TinyDB(home.get());
        collectDailyReward(home.get());
        for (int change = 0; change < 2; change++) {
            tap(home.get().findViewById(R.id.changeBadgeButton));
            Activity screen = TestScreens.next(home.get());
            EditText search = screen.findViewById(R.id.edit_search);
            // The first time nothing is typed: the grid lists every club's crest from the start.
            if (change == 1) search.setText("a");
            GridView grid = screen.findViewById(R.id.grid1);
            layout(screen);
            // Scrolling 300 pixels on the second pass makes the last visible crest a different one
            // from the first pass.
            grid.scrollListBy(change == 0 ? 0 : 300);
            View crest = row(screen, R.id.grid1, grid.getLastVisiblePosition());
            // The adapter's items are club ids, and the chosen badge is stored as "badge_"
            // followed by that id.
            Integer club = ((CustomCrestGrid) grid.getAdapter()).items.get(grid.getLastVisiblePosition());
            crest.findViewById(R.id.crest).performClick();
            assertEquals("badge_" + club, tinyDB.getBadge());
            if (change == 1) TestScreens.save(screen, "badge_change");
            // The header is the first child of the grid's grandparent; a tap at this point on it
            // finishes the badge screen, as the next assertion shows.
            BadgeChangeHeader header = (BadgeChangeHeader) ((android.view.ViewGroup) grid.getParent().getParent()).getChildAt(0);
            TestScreens.tap(header, header.getHeight() * 40 / 100, header.getHeight() / 2);
            assertTrue(screen.isFinishing());

            home.pause().resume();
            Bitmap shot = TestScreens.save(home.get(), "home_badge_" + (change + 1));
            // Draws the stored badge's drawable alone and compares its centre colour with the home
            // screenshot at half the header's height on both axes, where the header draws the
            // badge.
            int badge = centre(home.get().getDrawable(home.get().getResources().getIdentifier(tinyDB.getBadge(), "drawable", home.get().getPackageName())));
            View headerView = home.get().findViewById(R.id.headerView);
            assertEquals(badge, shot.getPixel(headerView.getHeight() / 2, headerView.getHeight() / 2));
        }
    }

    @Test
    public void newCardsOpenTheMarketForTheChosenCard() {
        TestScreens.home();
        Map<String, Object> doc = new HashMap<>();
        // The fields p1 to p23 hold ids 38786 to 38808; the tests check the first, 38786.
        for (int i = 1; i <= 23; i++) doc.put("p" + i, 38785 + i);
        doc.put("title", "Autumn Stars");
        doc.put("Description", "Twenty-three new cards");
        doc.put("updatenumber", 4);
        // Written to Firestore before the home is built, so the home finds this document on start;
        // idle(0) then runs the pending tasks that copy it into the profile.
        FirebaseFirestore.getInstance().collection("newPlayers").document("week4").set(doc);
        Fut21HomeActivity home = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        TestScreens.idle(0);
        TinyDB tinyDB = new TinyDB(home);
        assertEquals(38786, (int) tinyDB.getListInt("newCardIds").get(0));
        assertEquals("Autumn Stars", tinyDB.getString("newCardsTitle"));
        assertEquals("Twenty-three new cards", tinyDB.getString("newCardsFlavour"));
        collectDailyReward(home);
        TestScreens.save(home, "home_new_cards");

        tap(home.findViewById(R.id.newCardsButton));
        NewCardsActivity cards = TestScreens.next(home);
        layout(cards);
        NewCardsSquadView squad = cards.findViewById(R.id.squad);
        assertEquals(38786, (int) squad.squad[0].id);
        // Taps the first slot's card, a tenth of the view's height above its place point, which
        // brings up the player select view.
        TestScreens.tap(squad, squad.places[0][0] + squad.dw, squad.places[0][1] + squad.dh - squad.height / 10);
        PlayerSelectView select = cards.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        TestScreens.save(cards, "new_cards");
        // Taps just left of the centre, half way between the two radii above it; this option
        // starts the market results for the chosen card's id.
        TestScreens.tap(select, select.getWidth() / 2f - 1, select.getHeight() / 2f - (select.radius1 + select.radius3) / 2f);
        Intent market = shadowOf(cards).getNextStartedActivity();
        assertEquals(MarketSearchResults.class.getName(), market.getComponent().getClassName());
        assertEquals(38786, market.getIntExtra("player", 0));
    }

    @Test
    public void bothConsentAnswersAreStored() {
        TinyDB tinyDB = new TinyDB(TestScreens.home());
        // A fresh profile already holds consent; removing the key makes the next home finish and
        // open the consent screen instead.
        assertTrue(tinyDB.getBoolean("consent"));
        tinyDB.remove("consent");
        Fut21HomeActivity home = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Activity consent = TestScreens.next(home);
        assertEquals(ConsentActivity.class, consent.getClass());
        TestScreens.save(consent, "consent");
        consent.findViewById(R.id.no_consent).performClick();
        // Checking contains shows that an answer was written, which the false value from
        // getBoolean would not show by itself.
        assertTrue(tinyDB.preferences.contains("consent"));
        assertEquals(false, tinyDB.getBoolean("consent"));
        Activity back = TestScreens.next(consent);
        assertEquals(Fut21HomeActivity.class, back.getClass());
        assertEquals(false, back.isFinishing());
    }

    @Test
    public void dailyRewardIsGivenOnceAndRefusedTheSameDay() {
        Fut21HomeActivity home = home().get();
        TinyDB tinyDB = new TinyDB(home);
        int points = tinyDB.getPoints();
        int coins = tinyDB.getCoins();
        int packs = tinyDB.getPacks().size();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rewards_popup).getVisibility());
        TestScreens.save(home, "daily_rewards");

        // Row 1 is tomorrow's reward: it is refused with a toast and no points change.
        row(home, R.id.rewards_grid, 1).findViewById(R.id.get).performClick();
        assertEquals(home.getString(R.string.play_another) + " 1 " + home.getString(R.string.days_toclaim), ShadowToast.getTextOfLatestToast());
        assertEquals(points, tinyDB.getPoints());
        collectDailyReward(home);
        assertEquals(View.GONE, home.findViewById(R.id.rewards_popup).getVisibility());
        // Day 1 gives 50 points and appends a GOLD PACK at the end of the pack list.
        assertEquals(points + 50, tinyDB.getPoints());
        assertEquals("GOLD PACK", tinyDB.getPacks().get(packs));
        assertEquals(1, tinyDB.getInt("rewardDayNumber"));

        // A home built the same day keeps the popup hidden, so the reward cannot be claimed twice.
        Fut21HomeActivity sameDay = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        assertEquals(View.GONE, sameDay.findViewById(R.id.rewards_popup).getVisibility());

        // The next day the first row offers the second day's reward.
        tinyDB.putString("date", "01-Jan-2000");
        // With the stored date in the past, the new home treats today as a new day and shows the
        // popup again.
        Fut21HomeActivity nextDay = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        View day2 = row(nextDay, R.id.rewards_grid, 0);
        assertEquals(nextDay.getString(R.string.day) + " 2", ((TextView) day2.findViewById(R.id.level)).getText().toString());
        day2.findViewById(R.id.get).performClick();
        // Day 2 adds 60000 coins and another 50 points, 100 over the starting points in all.
        assertEquals(coins + 60000, tinyDB.getCoins());
        assertEquals(points + 100, tinyDB.getPoints());
        assertEquals(2, tinyDB.getInt("rewardDayNumber"));

        // The day before the last one is claimed; the next day offers the last reward, then day 1 again.
        int last = XPObject.daily_rewards.length - 1;
        // Setting the day number to last - 1 and claiming makes it last, so the next day's first
        // row is the final reward.
        tinyDB.putInt("rewardDayNumber", last - 1);
        tinyDB.putString("date", "01-Jan-2000");
        collectDailyReward(Robolectric.buildActivity(Fut21HomeActivity.class).setup().get());
        tinyDB.putString("date", "01-Jan-2000");
        Fut21HomeActivity lastDay = Robolectric.buildActivity(Fut21HomeActivity.class).setup().get();
        View lastRow = row(lastDay, R.id.rewards_grid, 0);
        assertEquals(lastDay.getString(R.string.day) + " " + (last + 1), ((TextView) lastRow.findViewById(R.id.level)).getText().toString());
        int before = tinyDB.getPoints();
        lastRow.findViewById(R.id.get).performClick();
        // The final reward's points are the first column of the last daily_rewards row, parsed as
        // an int; claiming it resets the day number to 0 so the cycle starts again.
        assertEquals(before + Integer.parseInt(XPObject.daily_rewards[last][0]), tinyDB.getPoints());
        assertEquals(0, tinyDB.getInt("rewardDayNumber"));
    }

    @Test
    public void draftStoreSellsBoostsOnlyWhenPaid() {
        Fut21HomeActivity home = home().get();
        TinyDB tinyDB = new TinyDB(home);
        int boosts = tinyDB.getBoosts();
        collectDailyReward(home);
        tap(home.findViewById(R.id.draftStoreButton));
        View store = home.findViewById(R.id.store_popup);
        assertEquals(View.VISIBLE, store.getVisibility());
        // Fetching a row lays the grid out; idle(0) lets any pending store work finish before the
        // screenshot.
        row(home, R.id.store_grid, 0);
        TestScreens.idle(0);
        TestScreens.save(home, "draft_store");
        // No purchase is staged, so tapping a price changes no boosts.
        row(home, R.id.store_grid, 0).findViewById(R.id.price).performClick();
        TestScreens.idle(0);
        assertEquals(boosts, tinyDB.getBoosts());
        // Stages a paid purchase of this product, so the next price tap completes and credits 10
        // boosts.
        BillingClient.payNextPurchaseForTest("30sec_times_10");
        row(home, R.id.store_grid, 1).findViewById(R.id.price).performClick();
        TestScreens.idle(0);
        assertEquals(boosts + 10, tinyDB.getBoosts());

        // The popup's exit button hides the store with GONE.
        home.findViewById(R.id.exit_11).performClick();
        assertEquals(View.GONE, store.getVisibility());
    }

    @Test
    public void pushMessagesWithDataAndWithANotificationAreHandled() {
        // Clears the log so only the lines from these three intents are compared.
        ShadowLog.clear();
        Intent data = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "news").putExtra("offer", "gold");
        Intent notification = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "news")
                .putExtra("body", "New cards are in");
        Intent token = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("token", "t-1");
        for (Intent i : new Intent[]{data, notification, token}) {
            // Each intent goes to a new service instance through create and startCommand.
            Robolectric.buildService(MyFireBaseMessagingService.class, i).create().startCommand(0, 1);
        }
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) logged.add(item.msg);
        // In order: a data message logs its sender and payload map, a notification logs its sender
        // and body, and the token intent logs only the refreshed token.
        assertEquals(List.of("From: news", "Message data payload: {offer=gold}", "From: news",
                "Message Notification Body: New cards are in", "Refreshed token: t-1"), logged);
    }
}
