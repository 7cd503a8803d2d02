/*
 * Drives the online draft flow under Robolectric and checks what it leaves in the `draft`
 * collection and in TinyDB. The static helpers write the rival's side of a match document:
 * queueRival adds an open draft, rivalJoins merges the away fields into one, and rivalFinishes
 * merges a finished squad onto one side. The tests then read the same documents back, along with
 * the preferences and the intents the app starts. All tests share the Firestore instance, the
 * signed-in user set through FirebaseAuth's test hook, and TinyDB, so menu() clears and seeds them
 * before it opens the menu. The writes must follow the app's order: a rival queues before the find
 * tap, joins only after the user's draft exists, and finishes before the clock runs out.
 */
package brinenex.fut21;

import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Online draft battles: from the home tile through matchmaking on the Firestore stand-in, the match preview, the
 * timed draft and the summary; the matchmaking's branches, the match result and the rank rules. The test plays the
 * rival's app by writing the `draft` documents as that app would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OnlineDraftTest {
    /**
     * Email of the signed-in user. menu() sets it as the current user, and the asserts compare the
     * homeEmail and awayEmail fields against it.
     */
    static final String ME = "player@localhost";
    static final String RIVAL = "rival@localhost";
    /** The rival's draft in formation 2: a keeper, two centre backs and a striker, the rest left empty. */
    static final long[] RIVAL_CARDS = {38606, 38688, 38545, 0, 0, 0, 0, 0, 0, 0, 38599, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Every helper reads and writes through this one collection, so the test and the app work on
     * the same match documents.
     */
    static CollectionReference drafts() {
        return FirebaseFirestore.getInstance().collection("draft");
    }

    /**
     * Reads getResult() without waiting, so this relies on the get task being complete when get()
     * returns.
     */
    static DocumentSnapshot draft(String id) {
        return drafts().document(id).get().getResult();
    }

    /**
     * Consumes one started intent per call and returns null when none is pending, which is how the
     * tests check that nothing was started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rival's app has queued: its document as createDraft writes it, created the given minutes ago. */
    static String queueRival(String email, int minutesAgo) {
        // Sets every home and away field to null, so the document has the same shape as the app's
        // own drafts and matches equality-to-null queries such as the one on awayEmail.
        Map<String, Object> d = new HashMap<>();
        // Twelve suffixes with two prefixes give 24 null fields before the home values overwrite
        // some of them.
        for (String f : new String[]{"ClubName", "Rank", "Prestige", "Badge", "Email", "Flag", "TeamRatings", "TeamCards",
                "Rating", "Chem", "Formation", "Finished"}) {
            d.put("home" + f, null);
            d.put("away" + f, null);
        }
        d.put("winner", null);
        d.put("matchStartTime", null);
        d.put("homeClubName", "Rival");
        d.put("homeRank", 7L);
        d.put("homePrestige", 2L);
        d.put("homeBadge", "badge_1");
        d.put("homeEmail", email);
        d.put("homeFlag", "14");
        // Back-dates the creation time in long arithmetic. For example, 1000 minutes is 60,000,000
        // ms, about 16.7 hours, which is old enough for the search branch to skip that draft.
        d.put("creationTime", new Timestamp(new java.util.Date(System.currentTimeMillis() - minutesAgo * 60_000L)));
        // The generated id is returned so callers can address, join or delete this document.
        return drafts().add(d).getResult().getId();
    }

    /** The rival's app, searching, joins the draft the user's app created (as populateMatchedDraft writes). */
    static void rivalJoins(String id) {
        // Holds only the away side and the start time, so the rival's home fields stay as
        // queueRival wrote them.
        Map<String, Object> join = new HashMap<>();
        join.put("awayClubName", "Rival");
        join.put("awayEmail", RIVAL);
        join.put("awayBadge", "badge_1");
        join.put("awayFlag", "14");
        join.put("matchStartTime", Timestamp.now());
        join.put("awayRank", 7L);
        join.put("awayPrestige", 2L);
        // A merge is required here: a plain set would replace the document and erase the home
        // side.
        drafts().document(id).set(join, SetOptions.merge());
    }

    /** The rival's app uploads its finished draft (as uploadDraftData writes) on its side of the document. */
    static void rivalFinishes(String id, String side, long rating, long chem, List<Long> ratings) {
        // Uploads RIVAL_CARDS as a list of Longs, with formation 2. The summary later reads this
        // list, so ids2 starts with 38606.
        Map<String, Object> done = new HashMap<>();
        List<Long> cards = new ArrayList<>();
        for (long card : RIVAL_CARDS) cards.add(card);
        done.put(side + "TeamCards", cards);
        done.put(side + "TeamRatings", ratings);
        done.put(side + "Rating", rating);
        done.put(side + "Chem", chem);
        done.put(side + "Formation", 2L);
        done.put(side + "Finished", true);
        drafts().document(id).set(done, SetOptions.merge());
    }

    /**
     * Pads the ratings to 18 entries, one per squad slot, with zeros. A list that is already 18 or
     * longer is left as it is.
     */
    static List<Long> padded(long... values) {
        List<Long> list = new ArrayList<>();
        for (long v : values) list.add(v);
        while (list.size() < 18) list.add(0L);
        return list;
    }

    /** Picks the first of the five cards once they are dealt. */
    static void pick(OnlineDraftView view) {
        // Waits 2000 ms for the deal, then taps the first fifth of the width, at 32/58 of the
        // height below the dh offset.
        TestScreens.idle(2000);
        tap(view, view.mwidth / 10f, view.dh + view.height * 32 / 58f);
    }

    /** The captain, then a card for each empty starting slot. */
    static void draftEleven(OnlineDraftView view) {
        // The first pick fills the captain's slot. The null check then skips that slot, and every
        // other empty starting slot is tapped slightly above its point and filled.
        pick(view);
        for (int i = 0; i < 11; i++) {
            if (view.squad[i] != null) continue;
            tap(view, view.places[i][0] + view.dw, view.places[i][1] + view.dh - view.height / 36f);
            pick(view);
        }
    }

    @Test
    public void onlineDraftFromHomeAgainstAQueuedRival() {
        Fut21HomeActivity home = TestScreens.home();
        // Location permission is granted before matchmaking, as menu() does for the other tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TinyDB tinyDB = new TinyDB(home);
        tap(home.findViewById(R.id.draftButton), 10, 10);
        DraftMenuActivity draftMenu = TestScreens.next(home);
        tap(draftMenu.findViewById(R.id.online), 10, 10);
        OnlineDraftMenu menu = TestScreens.next(draftMenu);
        TestScreens.idle(0);
        TestScreens.save(menu, "online_menu");

        // Boosts: the purchase is not paid and no ad is loaded; a watched video (played by the test) gives one.
        tap(menu.findViewById(R.id.buy_boosts_layout), 10, 10);
        TestScreens.idle(0);
        assertEquals(3, tinyDB.getBoosts());
        tap(menu.findViewById(R.id.rewarded_layout), 10, 10);
        assertEquals("Rewarded ad Loading, Try Again in a Bit!", ShadowToast.getTextOfLatestToast());
        Appodeal.rewardedVideoCallbacksForTest().onRewardedVideoFinished(1, "");
        assertEquals(4, tinyDB.getBoosts());
        assertEquals(4, tinyDB.getInt("rewardedAdsRemaining"));

        tap(menu.findViewById(R.id.rankRewards), 10, 10);
        Activity rewards = TestScreens.next(menu);
        TestScreens.save(rewards, "online_rank_rewards");

        // The first tap only records the first battle; the second queues.
        String rivalDraft = queueRival(RIVAL, 1);
        tap(menu.findViewById(R.id.find_opponent_button), 10, 10);
        TestScreens.idle(0);
        // The first tap leaves the finding panel hidden; only the second one shows it.
        assertEquals(View.GONE, menu.finding_opponent.getVisibility());
        tap(menu.findViewById(R.id.find_opponent_button), 10, 10);
        TestScreens.idle(0);
        assertEquals(View.VISIBLE, menu.finding_opponent.getVisibility());
        TestScreens.save(menu, "online_finding");
        // The coin flip created the user's own draft instead: the rival leaves its queue and joins that one.
        for (QueryDocumentSnapshot mine : drafts().whereEqualTo("homeEmail", ME).get().getResult()) {
            drafts().document(rivalDraft).delete();
            rivalJoins(mine.getId());
        }
        TestScreens.idle(0);
        // The side depends on which branch the random flip ran, so both sides are read from TinyDB
        // and every assert below works for either one.
        boolean isHome = tinyDB.getIsHomePlayer();
        String id = tinyDB.getCurrentOnlineDraft();
        String mySide = isHome ? "home" : "away";
        String rivalSide = isHome ? "away" : "home";
        DocumentSnapshot doc = draft(id);
        assertEquals(ME, doc.getString(mySide + "Email"));
        assertEquals("Ulbrook", doc.getString(mySide + "ClubName"));
        assertEquals(RIVAL, doc.getString(rivalSide + "Email"));

        // A further second lets the delayed start of the preview run, after which the panel is
        // hidden again.
        TestScreens.idle(1000);
        assertEquals(View.GONE, menu.finding_opponent.getVisibility());
        DraftFormationActivity preview = TestScreens.next(menu);
        // The type 2 extra marks the online preview, and the rival's rank, prestige, badge and
        // flag come from its own fields in the document.
        assertEquals(2, preview.getIntent().getIntExtra("type", 0));
        assertEquals("Rival", ((TextView) preview.findViewById(R.id.player2_name)).getText().toString());
        assertEquals(7, ((RankView) preview.findViewById(R.id.rankView2)).rank);
        assertEquals(2, ((RankView) preview.findViewById(R.id.rankView2)).prestige);
        assertEquals("badge_1", preview.getIntent().getStringExtra("badge"));
        assertEquals("14", preview.getIntent().getStringExtra("flag"));
        TestScreens.save(preview, "online_preview");
        // After 3.3 seconds the preview has moved on to the formation choice, which the next tap
        // picks from near its bottom-left corner.
        TestScreens.idle(3300);
        TestScreens.save(preview, "online_formation");
        DraftFormationActivity.DraftFormationView formations = preview.findViewById(R.id.draftFormationView);
        tap(formations, formations.gap * 3, formations.getHeight() - formations.gap * 3);

        // Builds the draft screen from the intent the preview started. The controller is kept so
        // its lifecycle can be driven later.
        ActivityController<OnlineDraftActivity> draftScreen = Robolectric.buildActivity(OnlineDraftActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        OnlineDraftActivity screen = draftScreen.get();
        OnlineDraftView squad = screen.draft;
        draftEleven(squad);
        TestScreens.save(screen, "online_draft");
        // The user's side must not be marked finished while cards are still being drafted.
        assertFalse(draft(id).getBoolean(mySide + "Finished"));
        int time = screen.timer.time;
        // Taps the centre of the boost button. This adds 30 seconds, takes one boost (4 to 3), and
        // the test expects extraTime to be true for a home user and false for an away one.
        tap(squad, (squad.left + squad.right) / 2f, squad.bottom - squad.h / 2f);
        assertEquals(time + 30, screen.timer.time);
        assertEquals(3, tinyDB.getBoosts());
        assertEquals(isHome, draft(id).getBoolean("extraTime"));

        // The rival totals 44 + 14 = 58 and uploads before the clock runs out, so the result is
        // computed against these values.
        rivalFinishes(id, rivalSide, 44, 14, padded(76, 75, 75, 75));
        // The balances are taken before the end so the rewards can be measured as differences.
        int coins = tinyDB.getCoins();
        int xp = tinyDB.getXPObject().xp;
        // Leaving the app for a moment and coming back keeps the clock running to the end.
        draftScreen.pause().stop().restart().start().resume();
        // Idles two seconds past the remaining time. For example, 150 seconds left gives 152,000
        // ms, so the timer reaches zero and the app uploads and opens the summary.
        TestScreens.idle((screen.timer.time + 2) * 1000L);
        doc = draft(id);
        assertTrue(doc.getBoolean(mySide + "Finished"));
        assertEquals(squad.rating, (long) doc.getLong(mySide + "Rating"));
        OnlineDraftSummaryActivty summary = TestScreens.next(screen);
        assertTrue(screen.isFinishing());

        // Both squads, each on its side.
        SquadView mine = summary.findViewById(R.id.squad1);
        SquadView theirs = summary.findViewById(R.id.squad2);
        // Compares all 18 slots. A zero in RIVAL_CARDS or a null card both mean an empty slot.
        for (int i = 0; i < 18; i++) {
            assertEquals(squad.squad[i] == null ? null : squad.squad[i].id, mine.squad[i] == null ? null : mine.squad[i].id);
            assertEquals(RIVAL_CARDS[i] == 0 ? null : (Integer) (int) RIVAL_CARDS[i], theirs.squad[i] == null ? null : theirs.squad[i].id);
        }
        // A win: the rank object counts it; the rewards are a tier pack, its XP and the coin bonuses.
        OnlineDraftObject rank = tinyDB.getOnlineDraftObject();
        // Starting from a fresh rank object, one win gives rank 1, one win, no losses, one win at
        // the current rank, a streak of 1 and form "W".
        assertEquals(Arrays.asList(1, 1, 0, 1, 1, "W"), Arrays.asList(rank.rank, rank.wins, rank.losses, rank.currentRankWins, rank.streak, rank.form));
        // The best online draft is stored as rating plus chemistry.
        assertEquals(squad.rating + squad.chemistry, tinyDB.getBestOnlineDraft());
        SummaryOverlayView overlay = summary.findViewById(R.id.summaryOverlay);
        assertEquals(0, overlay.winner);
        String[] reward = overlay.rew;
        // rew[0] is the pack name appended at the end of the pack list, and rew[2] is the XP
        // added, parsed from its string.
        assertEquals(reward[0], tinyDB.getPacks().get(tinyDB.getPacks().size() - 1));
        assertEquals(xp + Integer.parseInt(reward[2]), tinyDB.getXPObject().xp);
        // Finds the best card's rating and the distinct leagues in the user's squad.
        int top = 0;
        HashSet<Integer> leagues = new HashSet<>();
        for (Player p : mine.squad) {
            if (p == null) continue;
            top = Math.max(top, p.rating);
            leagues.add(p.league);
        }
        // 100 coins per distinct league, and the top-rated bonus is the square of the best rating
        // above 50. For example, a top rating of 86 gives 36 × 36 = 1296.
        assertEquals(leagues.size() * 100, overlay.leagueCoin);
        assertEquals((top - 50) * (top - 50), overlay.topRatedCoin);
        assertEquals(coins + overlay.leagueCoin + overlay.clubCoin + overlay.nationCoin + overlay.topRatedCoin, tinyDB.getCoins());

        TestScreens.idle(6500);
        TestScreens.save(summary, "online_summary");
        TestScreens.idle(1000);
        assertEquals("TOUCH TO CONTINUE", ShadowToast.getTextOfLatestToast());
        // The result shows while the overlay animates; an animation here ends within one idle, so its middle is drawn.
        overlay.viewType = 0;
        overlay.animValue = 150;
        TestScreens.save(summary, "online_summary_result");
        // viewType is set back to 1 before the taps. The first tap leads to the rank screen after
        // 6.1 seconds, and the second finishes the summary.
        overlay.viewType = 1;
        tap(overlay, 100, 100);
        TestScreens.idle(6100);
        TestScreens.save(summary, "online_summary_rank");
        tap(overlay, 100, 100);
        assertTrue(summary.isFinishing());
    }

    /** The online draft menu of a signed-in user whose first battle is recorded and who lets the app locate it. */
    static OnlineDraftMenu menu() {
        // Clears the collection so documents from earlier tests are gone, then signs in as ME.
        FirebaseFirestore.clearForTest();
        FirebaseAuth.setCurrentUserForTest(ME);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putClubName("Ulbrook");
        tinyDB.putBadge("badge_11");
        // With the first battle already recorded, a single find tap goes straight to matchmaking.
        tinyDB.putBoolean("firstDraftBattle", true);
        OnlineDraftObject rank = new OnlineDraftObject();
        // Rank 12 is what the app writes as the user's rank in the draft documents and shows in
        // the rewards screen.
        rank.rank = 12;
        tinyDB.putOnlineDraftObject(rank);
        return TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), OnlineDraftMenu.class));
    }

    /** Runs one of the coin flip's two branches of FirebaseDraft. */
    static void branch(FirebaseDraft draft, String name) throws Exception {
        // The branch methods are looked up by name and by their (FirebaseFirestore, String,
        // Timestamp) parameters, and made accessible so they can be invoked directly. The idle
        // afterwards runs the callbacks queued on the main looper.
        Method method = FirebaseDraft.class.getDeclaredMethod(name, FirebaseFirestore.class, String.class, Timestamp.class);
        method.setAccessible(true);
        method.invoke(draft, FirebaseFirestore.getInstance(), ME, Timestamp.now());
        TestScreens.idle(0);
    }

    @Test
    public void searchJoinsAnOpenDraftOfAnotherPlayerAndCreateWaitsForOne() throws Exception {
        OnlineDraftMenu menu = menu();
        TinyDB tinyDB = new TinyDB(menu);
        // Four drafts: an open one, one created 1000 minutes ago, one of the user's own, and one
        // that already has an away player. Search should join only the first.
        String open = queueRival(RIVAL, 5);
        String stale = queueRival("old@localhost", 1000);
        String own = queueRival(ME, 3);
        String full = queueRival("other@localhost", 2);
        rivalJoins(full);

        // Search: the rival's open draft is the only one to join.
        FirebaseDraft search = new FirebaseDraft(menu);
        // The menu holds the FirebaseDraft whose branch is run, so that instance's callbacks reach
        // this menu.
        menu.fbDraft = search;
        branch(search, "searchForDraft");
        DocumentSnapshot doc = draft(open);
        // The user's club, badge, rank 12 and prestige 1 are written into the away side of the
        // joined draft.
        assertEquals(Arrays.asList(ME, "Ulbrook", "badge_11", 12L, 1L),
                Arrays.asList(doc.get("awayEmail"), doc.get("awayClubName"), doc.get("awayBadge"), doc.get("awayRank"), doc.get("awayPrestige")));
        assertNull(draft(own).get("awayEmail"));
        assertNull(draft(stale).get("awayEmail"));
        assertEquals(RIVAL, draft(full).get("awayEmail"));
        assertEquals(open, tinyDB.getCurrentOnlineDraft());
        // Joining someone else's draft makes the user the away player.
        assertFalse(tinyDB.getIsHomePlayer());
        TestScreens.idle(1000);
        Intent preview = nextStarted();
        assertEquals(DraftFormationActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(2, "badge_1", "14", 7, 2, "Rival"), Arrays.asList(preview.getIntExtra("type", 0),
                preview.getStringExtra("badge"), preview.getStringExtra("flag"), preview.getIntExtra("level", 0),
                preview.getIntExtra("prestige", 0), preview.getStringExtra("club")));

        // Create: a new open draft of the user's, which starts the match once the rival joins it.
        FirebaseDraft create = new FirebaseDraft(menu);
        branch(create, "createDraft");
        // Lists the user's drafts with no away player and drops the pre-existing one, so the
        // single document left is the one createDraft added.
        List<DocumentSnapshot> mine = drafts().whereEqualTo("homeEmail", ME).whereEqualTo("awayEmail", null).get().getResult().getDocuments();
        mine.removeIf(d -> d.getId().equals(own));
        assertEquals(1, mine.size());
        String created = mine.get(0).getId();
        assertEquals(Arrays.asList("Ulbrook", 12L, 1L), Arrays.asList(mine.get(0).get("homeClubName"), mine.get(0).get("homeRank"), mine.get(0).get("homePrestige")));
        // Five seconds with nobody joining start nothing, so the match begins only on a join.
        TestScreens.idle(5000);
        assertNull(nextStarted());
        rivalJoins(created);
        TestScreens.idle(1000);
        assertEquals(created, tinyDB.getCurrentOnlineDraft());
        // Creating the draft makes the user the home player once the rival joins.
        assertTrue(tinyDB.getIsHomePlayer());
        preview = nextStarted();
        assertEquals(Arrays.asList(2, "badge_1", "14", 7, 2, "Rival"), Arrays.asList(preview.getIntExtra("type", 0),
                preview.getStringExtra("badge"), preview.getStringExtra("flag"), preview.getIntExtra("level", 0),
                preview.getIntExtra("prestige", 0), preview.getStringExtra("club")));
    }

    @Test
    public void rankRewardsOpenOnThePlayersRank() {
        OnlineDraftMenu menu = menu();
        tap(menu.findViewById(R.id.rankRewards), 10, 10);
        OnlineDraftRewardsActivity rewards = TestScreens.next(menu);
        TestScreens.save(rewards, "online_rank_rewards");
        // Both rewards views open on the rank 12 seeded by menu().
        assertEquals(12, rewards.view1.rankAt);
        assertEquals(12, rewards.view2.rank);
    }

    @Test
    public void withNoOpponentTheQueueWaitsAndCanBeLeft() {
        OnlineDraftMenu menu = menu();
        View find = menu.findViewById(R.id.find_opponent_button);

        // Signed out, the tap only shows the login toast; the user is then signed back in.
        FirebaseAuth.setCurrentUserForTest(null);
        tap(find, 10, 10);
        assertEquals(menu.getString(R.string.login_to_use), ShadowToast.getTextOfLatestToast());
        FirebaseAuth.setCurrentUserForTest(ME);

        // Searching finds nobody, so the flips go on until the user's own draft waits in the queue.
        tap(find, 10, 10);
        TestScreens.idle(10000);
        List<DocumentSnapshot> queued = drafts().get().getResult().getDocuments();
        // Exactly one document exists after ten seconds, so the repeated flips left only the
        // user's waiting draft.
        assertEquals(1, queued.size());
        assertEquals(ME, queued.get(0).get("homeEmail"));
        assertNull(queued.get(0).get("awayEmail"));
        assertEquals(View.VISIBLE, menu.finding_opponent.getVisibility());
        assertNull(nextStarted());

        // Leaving with the X: the draft is deleted and a late rival starts nothing.
        menu.findViewById(R.id.exit_12).performClick();
        TestScreens.idle(0);
        assertEquals(View.GONE, menu.finding_opponent.getVisibility());
        assertEquals(0, drafts().get().getResult().size());
        // The late merge recreates a document with only the join fields, which must start nothing.
        // It is deleted again below so that the count after the next queue is one.
        rivalJoins(queued.get(0).getId());
        TestScreens.idle(2000);
        assertNull(nextStarted());

        // Queued again and left with back.
        drafts().document(queued.get(0).getId()).delete();
        tap(find, 10, 10);
        TestScreens.idle(0);
        assertEquals(1, drafts().get().getResult().size());
        // Back removes the queued draft and finishes the menu.
        menu.onBackPressed();
        TestScreens.idle(0);
        assertEquals(0, drafts().get().getResult().size());
        assertTrue(menu.isFinishing());
    }

    /** The summary endOnlineDraft starts for the given side, with the rival's draft as given. */
    static Intent result(OnlineDraftActivity screen, boolean home, long rating, long chem, List<Long> ratings, Long rivalRating, Long rivalChem, List<Long> rivalRatings) {
        // Queues a fresh rival document, marks it as the user's current draft on the given side,
        // writes the user's finished squad, and calls endOnlineDraft. It returns the summary
        // intent that this call starts.
        TinyDB tinyDB = new TinyDB(screen);
        String id = queueRival(RIVAL, 1);
        tinyDB.putCurrentOnlineDraft(id);
        tinyDB.putIsHomePlayer(home);
        String side = home ? "home" : "away";
        String other = home ? "away" : "home";
        Map<String, Object> mine = new HashMap<>();
        // The user's first card 38572 is what ids1 starts with in the away check below.
        mine.put(side + "TeamCards", padded(38572, 38653, 38660));
        mine.put(side + "TeamRatings", ratings);
        mine.put(side + "Rating", rating);
        mine.put(side + "Chem", chem);
        mine.put(side + "Formation", 0L);
        mine.put(side + "Finished", true);
        drafts().document(id).set(mine, SetOptions.merge());
        // A null rival rating skips the upload, so the rival side keeps the nulls written by
        // queueRival.
        if (rivalRating != null) rivalFinishes(id, other, rivalRating, rivalChem, rivalRatings);
        FirebaseDraft.endOnlineDraft(screen);
        TestScreens.idle(0);
        return nextStarted();
    }

    @Test
    public void theHigherRatingPlusChemistryWinsAndTiesGoToTheBestCards() {
        FirebaseFirestore.clearForTest();
        FirebaseAuth.setCurrentUserForTest(ME);
        // endOnlineDraft needs a running draft screen; this one uses formation 0 and 120 seconds.
        OnlineDraftActivity screen = TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), OnlineDraftActivity.class)
                .putExtra("formation", 0).putExtra("time", 120));
        // Both lists total 255, so ties come down to card order. From the top, 90 equals 90 and 85
        // beats 84, so strong wins even though weak's third card, 82, beats 80.
        List<Long> strong = padded(90, 85, 80);
        List<Long> weak = padded(90, 84, 82);

        // 85 + 50 = 135 against 80 + 54 = 134, so the home user wins by one.
        assertTrue(result(screen, true, 85, 50, weak, 80L, 54L, strong).getBooleanExtra("win", false));
        // As away, 80 + 50 = 130 against 85 + 50 = 135, a loss.
        assertFalse(result(screen, false, 80, 50, weak, 85L, 50L, strong).getBooleanExtra("win", true));
        // Equal totals: the first differing card of the sorted ratings decides, for either side.
        assertTrue(result(screen, true, 80, 50, strong, 85L, 45L, weak).getBooleanExtra("win", false));
        assertFalse(result(screen, true, 80, 50, weak, 85L, 45L, strong).getBooleanExtra("win", true));
        assertTrue(result(screen, false, 80, 50, strong, 85L, 45L, weak).getBooleanExtra("win", false));
        // Equal totals and identical ratings: the test expects the away user to get the win.
        assertTrue(result(screen, false, 80, 50, strong, 85L, 45L, strong).getBooleanExtra("win", false));

        // As the away player the summary shows the user's side first.
        Intent away = result(screen, false, 70, 20, weak, 80L, 54L, strong);
        // 70 and 20 are the user's own values, and the rival's 80 + 54 = 134 is the second total.
        assertEquals(Arrays.asList(70, 20, 134), Arrays.asList(away.getIntExtra("rating1", 0), away.getIntExtra("chemistry1", 0),
                away.getIntExtra("rating2", 0) + away.getIntExtra("chemistry2", 0)));
        assertEquals(38572, (int) away.getIntegerArrayListExtra("ids1").get(0));
        assertEquals(38606, (int) away.getIntegerArrayListExtra("ids2").get(0));

        // A rival that never uploaded loses against zeros.
        Intent alone = result(screen, true, 70, 20, weak, null, null, null);
        assertTrue(alone.getBooleanExtra("win", false));
        assertEquals(Collections.nCopies(18, 0), alone.getIntegerArrayListExtra("ids2"));
    }

    /**
     * Starting the summary applies the win or loss to the stored rank, coins, points and packs.
     * The user's squad holds 38606 in slot 0 and 38599 in slot 10; the rival's is empty.
     */
    static OnlineDraftSummaryActivty summary(boolean win, int rating, int chem) {
        ArrayList<Integer> ids = new ArrayList<>(Collections.nCopies(18, 0));
        ids.set(0, 38606);
        ids.set(10, 38599);
        return TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), OnlineDraftSummaryActivty.class)
                .putIntegerArrayListExtra("ids1", ids).putIntegerArrayListExtra("ids2", new ArrayList<>(Collections.nCopies(18, 0)))
                .putExtra("rating1", rating).putExtra("chemistry1", chem).putExtra("win", win).putExtra("club", "Rival").putExtra("badge", "badge_1"));
    }

    @Test
    public void winsNeededGrowEveryFiveRanksAndARankUpGivesItsBandsRewards() {
        OnlineDraftObject rank = new OnlineDraftObject();
        // Indexed by rank 1 to 100; index 0 is unused.
        int[] needed = new int[101];
        for (int r = 1; r <= 100; r++) {
            rank.rank = r;
            needed[r] = rank.winsNeeded();
        }
        // Wins needed rise by 2 every five ranks: 4 for ranks 1 to 5, 6 for 6 to 10, 8 from 11,
        // and 4 + 2 × 19 = 42 at rank 100.
        assertEquals(Arrays.asList(4, 4, 6, 6, 8, 42), Arrays.asList(needed[1], needed[5], needed[6], needed[10], needed[11], needed[100]));
        // Rank 100 is the top: rankUp leaves it there.
        rank.rankUp();
        assertEquals(100, rank.rank);
        // Twelve results with the eighth a loss. The last ten are WWWWWLWWWW, so the form drops
        // its oldest entries, the streak is the four wins after the loss, and the record is 11-1.
        for (int i = 0; i < 12; i++) rank.recordResult(i != 7);
        assertEquals(Arrays.asList("WWWWLWWWW", 4, "11-1"), Arrays.asList(rank.getForm().substring(1), rank.getStreak(), rank.record()));
        assertEquals(10, rank.getForm().length());

        // The last win short of rank 10's six: the second band's points, coins and pack, then rank 11.
        FirebaseFirestore.clearForTest();
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putXPObject(new XPObject());
        rank = new OnlineDraftObject();
        rank.rank = 10;
        rank.currentRankWins = 5;
        tinyDB.putOnlineDraftObject(rank);
        OnlineDraftSummaryActivty won = summary(true, 90, 95);
        SummaryOverlayView overlay = won.findViewById(R.id.summaryOverlay);
        rank = tinyDB.getOnlineDraftObject();
        // Rank 10 needs six wins, so this sixth win moves to rank 11 and resets currentRankWins to
        // 0.
        assertEquals(Arrays.asList(11, 0, 1, true), Arrays.asList(rank.rank, rank.currentRankWins, rank.wins, overlay.rankedUp));
        assertEquals(175, tinyDB.getPoints());
        assertEquals(100000 + overlay.leagueCoin + overlay.clubCoin + overlay.nationCoin + overlay.topRatedCoin, tinyDB.getCoins());
        // Rating plus chemistry of 185 or more draws from the top tier.
        assertEquals(Arrays.asList("PREMIUM GOLD PACK", overlay.rew[0]), tinyDB.getPacks());
        assertTrue(Arrays.asList(won.rewards[4]).contains(overlay.rew));

        // A loss ends the streak and moves no rank.
        OnlineDraftSummaryActivty lost = summary(false, 70, 20);
        rank = tinyDB.getOnlineDraftObject();
        assertEquals(Arrays.asList(11, 0, 1, 1, 0, "WL"), Arrays.asList(rank.rank, rank.currentRankWins, rank.wins, rank.losses, rank.streak, rank.form));
        assertFalse(((SummaryOverlayView) lost.findViewById(R.id.summaryOverlay)).rankedUp);
        assertEquals(175, tinyDB.getPoints());
        assertTrue(Arrays.asList(lost.rewards[0]).contains(((SummaryOverlayView) lost.findViewById(R.id.summaryOverlay)).rew));
    }
}
