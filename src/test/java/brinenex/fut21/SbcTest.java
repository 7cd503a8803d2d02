package brinenex.fut21;

import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Squad-building challenges: from the home tile through the menus to a submitted squad, the
 * requirement rules SBCSquadView checks, and the rewards a submission gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SbcTest {
    /** Ten owned cards rated 89 to 91, above anything in a starter club. */
    static final int[] CARDS = {38572, 38653, 38660, 38451, 38499, 38540, 38649, 38779, 38790, 38402};
    /** A card of club 312 rated 83, the one the "Flashback Yorov" challenge asks for. */
    static final int CLUB_312_CARD = 38651;
    /**
     * The reward player of "Flashback Yorov", which the submission must hand out.
     */
    static final int YOROV = 38516;
    /** A card of nation 14 rated 89, the nation the "Second Half" challenge asks for. */
    static final int NATION_14_CARD = 38800;

    /** Taps the empty slot, searches the club and taps the card with the given id on the first results page. */
    static void pick(Activity screen, SBCSquadView squad, int slot, int id) {
        // The slot is tapped a 36th of the view height above its stored place, offset by the
        // squad's draw origin.
        tap(squad, squad.places[slot][0] + squad.dw, squad.places[slot][1] + squad.dh - squad.height / 36f);
        TestScreens.idle(100);
        View params = screen.findViewById(R.id.paramsView);
        // Ninety percent down the parameters view starts the club search.
        tap(params, params.getWidth() / 2f, params.getHeight() * 0.9f);
        ResultsView results = screen.findViewById(R.id.resultsView);
        int n = 0;
        while (!results.results.get(n).id.equals(id)) n++;
        assertTrue(n < 10);
        // The first page is five columns by two rows; result 7 is tapped at the centre of column
        // 2, row 1.
        tap(results, (n % 5 + 0.5f) * results.width / 5, (n / 5 + 0.5f) * results.height / 2);
        assertEquals(id, (int) squad.squad[slot].id);
    }

    /** Taps the requirements tab, which opens (and checks) or closes the requirements panel. */
    static void requirementsTab(SBCSquadView squad) {
        // Ten pixels from the right edge, just above the reserve strip.
        tap(squad, squad.getWidth() - 10, squad.getHeight() - squad.reserveHeight - squad.height / 18f);
        TestScreens.idle(500);
    }

    static void submit(SBCSquadView squad) {
        // The submit panel is the view height less 16/90 of its width: a width of 900 leaves
        // height − 160.
        int panel = squad.height - squad.width * 16 / 90;
        tap(squad, squad.getWidth() / 4f, squad.getHeight() - squad.reserveHeight + panel * 0.87f);
        TestScreens.idle(0);
    }

    static boolean owns(TinyDB tinyDB, int id) {
        return tinyDB.getMyClubPlayers().containsKey(id);
    }

    @Test
    public void challengeFromHomeSpendsOwnedCardsAndGivesItsPlayer() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        for (int id : CARDS) tinyDB.putPlayer(id);
        tinyDB.putPlayer(CLUB_312_CARD);
        // The challenge menu has not been seen yet, so the home tap below is what records the
        // version.
        assertTrue(tinyDB.getInt("newSbcs") != SbcDatabase.version);

        tap(home.findViewById(R.id.sbcButton), 10, 10);
        Activity categories = TestScreens.next(home);
        assertEquals(SbcDatabase.version, tinyDB.getInt("newSbcs"));
        TestScreens.save(categories, "sbc_categories");
        // The seventh category row opens FLASHBACK, as the next assertion checks.
        tap(((LinearLayout) categories.findViewById(R.id.scrollLayout)).getChildAt(6), 50, 50);
        TestScreens.idle(0);
        Activity flashback = TestScreens.next(categories);
        assertEquals("FLASHBACK", flashback.getIntent().getStringExtra("category"));
        TestScreens.save(flashback, "sbc_flashback");
        tap(((LinearLayout) flashback.findViewById(R.id.scrollLayout)).getChildAt(0), 50, 50);
        TestScreens.idle(0);
        SbcSquadActivity screen = TestScreens.next(flashback);
        TestScreens.idle(1000);
        SBCSquadView squad = screen.findViewById(R.id.squad);
        assertEquals("Flashback Yorov", squad.sbcInfo.masterName);

        // Ten players, the club 312 card among them: one short, so the squad is refused and nothing is spent.
        for (int i = 0; i < 9; i++) pick(screen, squad, i, CARDS[i]);
        pick(screen, squad, 10, CLUB_312_CARD);
        requirementsTab(squad);
        TestScreens.save(screen, "sbc_ten_players");
        // The first flag is the player count, the only rule ten players fail.
        assertEquals(Arrays.asList(false, true, true), squad.requirementsBooleans);
        submit(squad);
        assertEquals("Your Squad does not meet all the Requirements", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Challenge 11 is "Flashback Yorov"; a refused submission must neither complete it nor
        // spend a card.
        assertFalse(tinyDB.getSBCCompleted(11));
        assertTrue(owns(tinyDB, CARDS[0]));

        // The eleventh: submitted, the cards are spent and the reward player is given.
        requirementsTab(squad);
        pick(screen, squad, 9, CARDS[9]);
        requirementsTab(squad);
        TestScreens.save(screen, "sbc_eleven_players");
        assertEquals(Arrays.asList(true, true, true), squad.requirementsBooleans);
        submit(squad);
        assertTrue(screen.isFinishing());
        assertTrue(tinyDB.getSBCCompleted(11));
        for (int id : CARDS) assertFalse(owns(tinyDB, id));
        assertFalse(owns(tinyDB, CLUB_312_CARD));
        // The reward first goes to the new items, not the club.
        assertEquals(Collections.singletonList(YOROV), tinyDB.getNewItems());

        // Resuming the home screen is what moves the new items into the club.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertTrue(owns(tinyDB, YOROV));
        home.exitRewards();
        TestScreens.save(home, "sbc_home_after");
    }

    /** An SBC squad screen (formation 0) whose challenge the rule tests replace. */
    static SBCSquadView squadScreen() {
        Activity screen = TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), SbcSquadActivity.class).putExtra("id", 1));
        return screen.findViewById(R.id.squad);
    }

    /** Eleven rare cards of year 21 rated 80, in formation 0's own positions, of one league, club and nation. */
    static PlayerEntity[] eleven() {
        PlayerEntity[] cards = new PlayerEntity[11];
        for (int i = 0; i < 11; i++) {
            // The position comes from formation 0's own list, so every card plays in its place and
            // links fully.
            cards[i] = new PlayerEntity(39000 + i, 21, 41, 101, 5, 80, 80, 80, 80, 80, 80, 80,
                    "Card " + i, "Card " + i, "Card" + i, ListsAndArrays.chem1List[0][i], "fut21 gold nif");
        }
        return cards;
    }

    /** Whether a squad of the given cards meets the challenge's one requirement. */
    static boolean meets(SBCSquadView view, SbcEntity sbc, PlayerEntity... cards) {
        view.sbcInfo = sbc;
        // Slots past the given cards are cleared, so fewer than eleven cards leave a short squad.
        Arrays.fill(view.squad, null);
        for (int i = 0; i < cards.length; i++) view.squad[i] = new Player(cards[i]);
        // Rating and chemistry must be computed before checkRequirements reads them.
        view.getChemistryandRating();
        view.checkRequirements();
        // A fresh SbcEntity sets only the one field the test fills, so exactly one row is
        // expected.
        assertEquals(1, view.requirementsBooleans.size());
        return view.requirementsBooleans.get(0);
    }

    @Test
    public void playerCountRatingRaresAndChemistryRules() {
        SBCSquadView view = squadScreen();
        PlayerEntity[] cards = eleven();

        SbcEntity sbc = new SbcEntity();
        sbc.numberOfPlayers = 11;
        assertTrue(meets(view, sbc, cards));
        assertFalse(meets(view, sbc, Arrays.copyOf(cards, 10)));

        sbc = new SbcEntity();
        sbc.rating = 80;
        assertTrue(meets(view, sbc, cards));
        // The cards are changed in place and the changes carry into the later checks. This one
        // stays at 79, which the later rules do not look at.
        cards[0].rating = 79;
        assertFalse(meets(view, sbc, cards));

        // Common and non-rare cards are not rares.
        sbc = new SbcEntity();
        sbc.rares = 3;
        // Cards 0 to 2 stay "fut21 gold nif", exactly three rares.
        for (int i = 3; i < 11; i++) cards[i].cardType = "fut21 gold non-rare nif";
        assertTrue(meets(view, sbc, cards));
        cards[2].cardType = "fut21 gold champions-league-common";
        assertFalse(meets(view, sbc, cards));

        // Linked cards in their own positions give 100; with no links each gives 4.
        sbc = new SbcEntity();
        sbc.chemistry = 50;
        assertTrue(meets(view, sbc, cards));
        // All eleven linked and in position give the maximum of 100.
        assertEquals(100, view.chemistry);
        for (int i = 0; i < 11; i++) {
            cards[i].league = 41 + i;
            cards[i].club = 101 + i;
            cards[i].nation = 5 + i;
        }
        assertFalse(meets(view, sbc, cards));
        // Eleven unlinked cards at 4 each: 11 × 4 = 44.
        assertEquals(44, view.chemistry);
    }

    @Test
    public void leagueClubAndNationSpreadRules() {
        SBCSquadView view = squadScreen();
        // Four leagues, clubs and nations, in groups of 3, 3, 3 and 2.
        PlayerEntity[] cards = eleven();
        for (int i = 0; i < 11; i++) {
            // i % 4 makes groups {0,4,8}, {1,5,9}, {2,6,10} and {3,7}.
            cards[i].league = 41 + i % 4;
            cards[i].club = 101 + i % 4;
            cards[i].nation = 5 + i % 4;
        }
        SbcEntity sbc = new SbcEntity();
        // The fromOne* values are maximums and pass at 3. The counts of distinct leagues, clubs
        // and nations are minimums and pass at 4.
        sbc.fromOneLeague = 3;
        assertTrue(meets(view, sbc, cards));
        sbc.fromOneLeague = 2;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.fromOneClub = 3;
        assertTrue(meets(view, sbc, cards));
        sbc.fromOneClub = 2;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.fromOneNation = 3;
        assertTrue(meets(view, sbc, cards));
        sbc.fromOneNation = 2;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.leagues = 4;
        assertTrue(meets(view, sbc, cards));
        sbc.leagues = 5;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.clubs = 4;
        assertTrue(meets(view, sbc, cards));
        sbc.clubs = 5;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.nations = 4;
        assertTrue(meets(view, sbc, cards));
        sbc.nations = 5;
        assertFalse(meets(view, sbc, cards));

        // The shipped "League Mix" checks six rules on the same squad; each row keeps its own label, flag and value.
        view.sbcInfo = MyApplication.getSbcDb().sbcDao().findByID(18);
        view.checkRequirements();
        assertEquals(Arrays.asList("Number of players in the Squad: 11", "Team Overall Rating: Min. 78", "Leagues: Min. 3",
                "Players from one club: Max. 3", "Clubs: Min. 5", "Nations: Min. 4"), view.requirements);
        assertEquals(Arrays.asList(true, true, true, true, false, true), view.requirementsBooleans);
        // These are the squad's own values, so only clubs fails: 4 against a minimum of 5.
        assertEquals(Arrays.asList(11, 80, 4, 3, 4, 4), view.requirementsInts);
    }

    @Test
    public void specificLeagueClubNationCardTypeAndYearRules() {
        SBCSquadView view = squadScreen();
        PlayerEntity[] cards = eleven();

        SbcEntity sbc = new SbcEntity();
        sbc.specificLeague = 41;
        sbc.specificLeagueNum = 11;
        assertTrue(meets(view, sbc, cards));
        // More than the eleven cards in the squad can never pass.
        sbc.specificLeagueNum = 12;
        assertFalse(meets(view, sbc, cards));
        sbc.specificLeague = 42;
        sbc.specificLeagueNum = 1;
        // No card is of league 42, so even one is too many to ask for.
        assertFalse(meets(view, sbc, cards));

        sbc = new SbcEntity();
        sbc.specificClub = 101;
        sbc.specificClubNum = 11;
        assertTrue(meets(view, sbc, cards));
        sbc.specificClub = 312;
        sbc.specificClubNum = 1;
        assertFalse(meets(view, sbc, cards));

        sbc = new SbcEntity();
        sbc.specificNation = 5;
        sbc.specificNationNum = 11;
        assertTrue(meets(view, sbc, cards));
        sbc.specificNation = 14;
        sbc.specificNationNum = 1;
        assertFalse(meets(view, sbc, cards));

        // Card types count exact matches.
        cards[0].cardType = "fut21 gold if";
        sbc = new SbcEntity();
        sbc.cardtypeOne = "fut21 gold if";
        sbc.cardtypeOneNum = 1;
        assertTrue(meets(view, sbc, cards));
        sbc.cardtypeOneNum = 2;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.cardtypeTwo = "fut21 gold nif";
        sbc.cardtypeTwoNum = 10;
        assertTrue(meets(view, sbc, cards));
        sbc.cardtypeTwoNum = 11;
        assertFalse(meets(view, sbc, cards));

        cards[0].year = 15;
        cards[1].year = 15;
        sbc = new SbcEntity();
        sbc.year1 = 15;
        sbc.year1Num = 2;
        assertTrue(meets(view, sbc, cards));
        sbc.year1Num = 3;
        assertFalse(meets(view, sbc, cards));
        sbc = new SbcEntity();
        sbc.year2 = 21;
        // Two cards moved to year 15 leave nine of year 21.
        sbc.year2Num = 9;
        assertTrue(meets(view, sbc, cards));
        sbc.year2Num = 10;
        assertFalse(meets(view, sbc, cards));
    }

    /** Opens the challenge, puts eleven owned cards in the squad and submits it. */
    static void submitOwned(TinyDB tinyDB, int id) {
        SbcSquadActivity screen = TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), SbcSquadActivity.class).putExtra("id", id));
        TestScreens.idle(1000);
        SBCSquadView squad = screen.findViewById(R.id.squad);
        for (int i = 0; i < 11; i++) {
            // Ten high-rated cards plus the nation 14 card that "Second Half" asks for.
            int card = i < 10 ? CARDS[i] : NATION_14_CARD;
            // The cards are granted again each time, since every submission spends them.
            tinyDB.putPlayer(card);
            // Cards go straight into the squad without picking, so rating and chemistry are
            // computed by hand below.
            squad.squad[i] = new Player(MyApplication.get21PlayersDb().playerDao().findByID(card));
        }
        squad.getChemistryandRating();
        requirementsTab(squad);
        submit(squad);
        assertTrue(screen.isFinishing());
        assertFalse(owns(tinyDB, CARDS[0]));
    }

    static List<String> lastPacks(TinyDB tinyDB, int n) {
        List<String> packs = tinyDB.getListString("myPacks");
        // New packs are appended, so the last n entries are the ones this test added.
        return packs.subList(packs.size() - n, packs.size());
    }

    @Test
    public void submittingGivesEachRewardThenTheGroupsReward() {
        TinyDB tinyDB = new TinyDB(TestScreens.home());

        // "Moment Fenens": a pack for each half, the player once both are done; both stay done.
        submitOwned(tinyDB, 9);
        // Challenge 9 is the first half and gives one pack.
        assertEquals(Collections.singletonList("PREMIUM GOLD PACK"), lastPacks(tinyDB, 1));
        assertTrue(tinyDB.getSBCCompleted(9));
        // No player yet; the group's player waits for the other half.
        assertTrue(tinyDB.getNewItems().isEmpty());
        submitOwned(tinyDB, 10);
        assertEquals(Arrays.asList("PREMIUM GOLD PACK", "PREMIUM GOLD PACK"), lastPacks(tinyDB, 2));
        // Completing both halves adds the group's player.
        assertEquals(Collections.singletonList(38443), tinyDB.getNewItems());
        assertTrue(tinyDB.getSBCCompleted(9) && tinyDB.getSBCCompleted(10));

        // "Rare Players Pack" repeats: a gold pack for each, the rare players pack once both are done, then both open again.
        submitOwned(tinyDB, 3);
        assertTrue(tinyDB.getSBCCompleted(3));
        submitOwned(tinyDB, 4);
        assertEquals("RARE PLAYERS PACK Added to Your Inventory", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("GOLD PACK", "GOLD PACK", "RARE PLAYERS PACK"), lastPacks(tinyDB, 3));
        // The repeatable group clears both completions so they can be done again.
        assertFalse(tinyDB.getSBCCompleted(3) || tinyDB.getSBCCompleted(4));
    }
}
