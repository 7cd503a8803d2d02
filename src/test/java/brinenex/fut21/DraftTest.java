package brinenex.fut21;

import static brinenex.fut21.TestScreens.touch;
import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Offline and retro drafts: from the home screen's draft tile through the draft menu, the
 * formation picker, 23 picks, the summary and the rewards; and the draft's rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DraftTest {

    /** Once the five cards have turned, takes the one in the given column. */
    static void pick(SquadView view, int column) {
        // Waits for the five cards to finish turning; a tap before that is not taken as a pick.
        TestScreens.idle(1800);
        // Five equal columns, tapped at their centres: with mwidth 1000, column 2 is tapped at x
        // 500. The height is 32/58 down the card row, shifted by dh.
        tap(view, column * view.mwidth / 5 + view.mwidth / 10, 32 * view.height / 58 + view.dh);
    }

    static void tapSubmit(Activity activity, SquadView view) {
        // The screenshot is taken before the tap, so it shows the squad as it is submitted.
        TestScreens.save(activity, "draft_submit");
        tap(view, (view.left + view.right) / 2f, view.bottom - view.h - view.height / 6f);
    }

    /**
     * Home → draft tile → the menu's tile → the picker's first formation → the draft screen; takes
     * the captain, then fills every empty slot (pitch, bench, reserves), trying to submit once the
     * eleven are in; then submits and waits for the rewards.
     */
    static Activity draftFromHome(int tile, String name) {
        Fut21HomeActivity home = TestScreens.home();
        tap(home.findViewById(R.id.draftButton), 10, 10);
        Activity menu = TestScreens.next(home);
        TestScreens.save(menu, "draft_menu");
        tap(menu.findViewById(tile), 10, 10);
        Activity picker = TestScreens.next(menu);
        TestScreens.save(picker, name + "_formation");
        DraftFormationActivity.DraftFormationView formations = picker.findViewById(R.id.draftFormationView);
        int gap = formations.getWidth() / 75, h = formations.getHeight();
        // Picker geometry: gap is one 75th of the width, and the tap sits two gaps in from the
        // left and 35/37 down the area inside the top and bottom gaps. With width 750 and height
        // 400, gap 10 gives the point (20, 370).
        tap(formations, gap * 2, gap + (h - gap * 2) * 35 / 37);
        Activity draft = TestScreens.next(picker);
        SquadView view = draft.findViewById(R.id.squad);
        // The tapped card must be the first formation, or the slot places used below would belong
        // to another layout.
        assertEquals(formations.formations[0], view.formation);
        TestScreens.idle(1800);
        TestScreens.save(draft, name + "_pick");

        // The first pick is the captain and needs no slot tap; it already fills one of the eleven,
        // which the loop then skips.
        pick(view, 0);
        for (int i = 0; i < 11; i++) {
            if (view.squad[i] == null) {
                // Slots are tapped 5/36 of the height above their place point, shifted by the
                // view's dw and dh offsets.
                tap(view, view.places[i][0] + view.dw, view.places[i][1] - 5 * view.height / 36 + view.dh);
                // i % 5 spreads the picks over all five columns rather than always taking one of
                // them.
                pick(view, i % 5);
            }
        }
        // Submitting needs the bench and reserves too.
        tapSubmit(draft, view);
        // With only the eleven filled, submitting shows the subs toast and keeps the summary
        // hidden.
        assertEquals(draft.getString(R.string.choosesubs), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, draft.findViewById(R.id.summaryView).getVisibility());

        // The bottom-left control brings up the bench row, whose seven slots the next loop fills.
        tap(view, view.dw + view.width / 8, view.mheight - view.height / 18);
        TestScreens.idle(300);
        for (int i = 11; i < 18; i++) {
            if (view.squad[i] == null) {
                // Seven bench slots, each 3/21 (a seventh) of the width wide and tapped at its
                // middle (+3/42). With width 700, slot 11 is at dw + 50 and slot 12 at dw + 150.
                tap(view, view.dw + (i - 11) * 3 * view.width / 21 + 3 * view.width / 42, view.mheight - view.benchHeight / 2);
                pick(view, i % 5);
            }
        }
        // The same control, now raised by the bench's height, puts the bench away again before the
        // reserves are opened.
        tap(view, view.dw + view.width / 8, view.mheight - view.height / 18 - view.benchHeight);
        TestScreens.idle(300);
        tap(view, view.dw + view.width * 7 / 8, view.mheight - view.height / 18);
        TestScreens.idle(300);
        for (int i = 18; i < 23; i++) {
            if (view.squad[i] == null) {
                // Reserves use (i - 17), so the five reserves sit in the second to sixth of seven
                // columns.
                tap(view, view.dw + (i - 17) * 3 * view.width / 21 + 3 * view.width / 42, view.mheight - view.reserveHeight / 2);
                pick(view, i % 5);
            }
        }
        TestScreens.save(draft, name + "_squad");

        // Eleven starters who fit their slots, and 23 different players.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 23; i++) {
            // add returns false on a repeated name, so a player drafted twice fails here.
            assertTrue(names.add(view.squad[i].fullName));
            // Only the starters (0 to 10) must fit their slot; bench and reserves are not checked.
            assertTrue(i > 10 || view.positionFit(i) > 0);
        }

        TinyDB tinyDB = new TinyDB(draft);
        // Coins, packs and XP are read before submitting, so the rewards can be checked as
        // differences.
        int coins = tinyDB.getCoins(), packs = tinyDB.getPacks().size(), xp = tinyDB.getXPObject().xp;
        tapSubmit(draft, view);
        TestScreens.idle(1000);
        TestScreens.save(draft, name + "_summary");
        DraftSummaryView summary = draft.findViewById(R.id.summaryView);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals(view.rating, summary.rating);
        assertEquals(view.chemistry, summary.chem);

        // The summary stays for several seconds before the rewards appear.
        TestScreens.idle(7000);
        TestScreens.save(draft, name + "_rewards");
        DraftRewardsView rewards = draft.findViewById(R.id.rewardsView);
        assertEquals(View.VISIBLE, rewards.getVisibility());
        Set<Integer> leagues = new HashSet<>(), clubs = new HashSet<>(), nations = new HashSet<>();
        int top = 0;
        for (int i = 0; i < 11; i++) {
            leagues.add(view.squad[i].league);
            clubs.add(view.squad[i].club);
            nations.add(view.squad[i].nation);
            top = Math.max(top, view.squad[i].rating);
        }
        // Reward is 100 per distinct league, club and nation among the eleven, plus the square of
        // the best rating above 50. Three leagues, eight clubs, five nations and a top rating of
        // 88 give 1600 + 1444 = 3044.
        int reward = 100 * (leagues.size() + clubs.size() + nations.size()) + (top - 50) * (top - 50);
        assertEquals(reward, rewards.totalReward);
        assertEquals(coins + reward, tinyDB.getCoins());
        assertEquals(packs + rewards.packNumber, tinyDB.getPacks().size());
        assertEquals(xp + rewards.xp, tinyDB.getXPObject().xp);
        // The XP gain is shown in a custom toast whose text is "+xp " with a trailing space.
        assertEquals("+" + rewards.xp + " ",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        return draft;
    }

    @Test
    public void offlineDraftRunsFromHomeToItsRewards() {
        Activity draft = draftFromHome(R.id.draft, "draft");
        SquadView view = draft.findViewById(R.id.squad);
        for (Player player : view.squad) {
            // Offline drafts draw only from the year-21 cards.
            assertEquals(21, (int) player.year);
        }
        // The stored best draft is rating plus chemistry.
        assertEquals(view.rating + view.chemistry, new TinyDB(draft).getBestDraft());

        // MAIN MENU leaves the draft (no ad is loaded).
        DraftRewardsView rewards = draft.findViewById(R.id.rewardsView);
        // Button positions are fractions of the rewards card: 200/2980 across and 170/1214 down.
        tap(rewards, rewards.left + rewards.cardWidth * 200 / 2980f, rewards.top + rewards.cardHeight * 170 / 1214f);
        assertTrue(draft.isFinishing());
    }

    @Test
    public void retroDraftRunsFromHomeToItsRewards() {
        Activity draft = draftFromHome(R.id.retro, "retro");
        SquadView view = draft.findViewById(R.id.squad);
        assertEquals(RetroDraftView.class, view.getClass());
        for (Player player : view.squad) {
            assertTrue(player.year >= 11 && player.year <= 20);
        }
        TinyDB tinyDB = new TinyDB(draft);
        assertEquals(view.rating + view.chemistry, tinyDB.getBestRetroDraft());
        // A retro draft records only the retro best and leaves the offline best at 0.
        assertEquals(0, tinyDB.getBestDraft());

        // DRAFT AGAIN opens the formation picker for another retro draft.
        DraftRewardsView rewards = draft.findViewById(R.id.rewardsView);
        tap(rewards, rewards.left + rewards.cardWidth * 2700 / 2980f, rewards.top + rewards.cardHeight * 170 / 1214f);
        Intent again = shadowOf(draft).getNextStartedActivity();
        assertEquals(DraftFormationActivity.class.getName(), again.getComponent().getClassName());
        // The "type" extra 1 marks the new picker as a retro one.
        assertEquals(1, again.getIntExtra("type", 0));
        assertTrue(draft.isFinishing());
    }

    /** A Random whose first nextInt answers are the given draws (the draft's odds), then random. */
    static Random draws(int... first) {
        // Seed 21 makes the draws after the scripted ones repeatable.
        return new Random(21) {
            int n;

            @Override
            public int nextInt(int bound) {
                // Scripted answers ignore the bound, so each must already lie within the bound its
                // caller uses.
                return n < first.length ? first[n++] : super.nextInt(bound);
            }
        };
    }

    /**
     * The five choices of a draw all come from the group's quarter that the draw names, rated
     * high to low (the first quarter is the strongest), are five different players, and leave out
     * the players already in the squad.
     */
    static void assertChoices(SquadView view, Player[] choices, List<String> positions, List<PlayerEntity> list, int quarter) {
        // Sorts the caller's list in place, best first, so the band matches the draft's own order.
        list.sort((a, b) -> b.rating - a.rating);
        // Quarter q covers indices q*n/4 to (q+1)*n/4; with 100 players, quarter 2 is 50 to 74.
        // Fewer than four players can leave a band empty, and get(0) would then throw.
        List<PlayerEntity> band = list.subList(quarter * list.size() / 4, (quarter + 1) * list.size() / 4);
        Set<String> names = new HashSet<>();
        for (Player p : choices) {
            assertTrue(positions == null || positions.contains(p.position));
            assertTrue(p.fullName + " " + p.rating + " in quarter " + quarter,
                    p.rating <= band.get(0).rating && p.rating >= band.get(band.size() - 1).rating);
            assertTrue(names.add(p.fullName));
            for (Player taken : view.squad) {
                // Empty slots are null and are skipped.
                assertTrue(taken == null || !taken.fullName.equals(p.fullName));
            }
        }
    }

    /** Puts the strongest three of the band in the squad (so the draw must leave them out). */
    static void takeThree(SquadView view, List<PlayerEntity> list, int quarter) {
        list.sort((a, b) -> b.rating - a.rating);
        for (int k = 0; k < 3; k++) {
            // Bench slots 12 to 14 are overwritten on every call, so only the latest band's top
            // three are excluded.
            view.squad[12 + k] = new Player(list.get(quarter * list.size() / 4 + k));
        }
    }

    @Test
    public void choicesComeFromTheDrawnBandOfTheirPositionsAndNoPlayerTwice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftActivity.class);
        DraftView draft = TestScreens.<Activity>start(intent).findViewById(R.id.squad);
        draft.pickOn = 1;
        PlayerDao dao21 = MyApplication.get21PlayersDb().playerDao();
        // nextInt(22) draws that give the quarters 0 to 3
        int[] roll22 = {10, 3, 1, 0};
        // The first entry is the slot passed to getDraftPick and the rest are the positions it may
        // draw; "FREE" has none and uses the free query.
        String[][] slots = {{"CB", "CB"}, {"LWB", "LB", "LWB"}, {"ATT", "RW", "RF", "LW", "LF", "ST", "CF"}, {"FREE"}};
        for (String[] slot : slots) {
            String[] positions = Arrays.copyOfRange(slot, 1, slot.length);
            for (int quarter = 0; quarter < 4; quarter++) {
                for (boolean commons : new boolean[]{false, true}) {
                    List<PlayerEntity> list = positions.length == 0 ? dao21.draftSelectionFree21(75, 99, commons)
                            : dao21.draftSelection21(75, 99, positions, commons);
                    takeThree(draft, list, quarter);
                    // The first draw chooses between the commons list (0) and the other list (1);
                    // the second names the quarter.
                    draft.rand = draws(commons ? 0 : 1, roll22[quarter]);
                    Player[] choices = draft.getDraftPick(slot[0]);
                    assertChoices(draft, choices, positions.length == 0 ? null : Arrays.asList(positions), list, quarter);
                    for (Player p : choices) {
                        // Icons come only with the commons.
                        assertTrue(commons || p.league != 2118);
                    }
                }
            }
        }

        intent = new Intent(RuntimeEnvironment.getApplication(), RetroDraftActivity.class);
        RetroDraftView retro = TestScreens.<Activity>start(intent).findViewById(R.id.squad);
        retro.pickOn = 1;
        PlayerDao daoRetro = MyApplication.getRetroPlayersDb().playerDao();
        // nextInt(12) draws that give the tiers 0 to 3, and the free picks' rating bands per tier
        int[] roll12 = {5, 2, 1, 0};
        int[][] freeBands = {{87, 99}, {85, 89}, {81, 86}, {75, 82}};
        for (int tier = 0; tier < 4; tier++) {
            List<PlayerEntity> list = daoRetro.draftSelectionRetro(75, 99, new String[]{"CM"});
            takeThree(retro, list, tier);
            retro.rand = draws(0, roll12[tier]);
            Player[] choices = retro.getDraftPick("CM");
            assertChoices(retro, choices, List.of("CM"), list, tier);
            for (Player p : choices) {
                assertTrue(p.year >= 11 && p.year <= 20);
            }

            // The previous call used up the scripted draws, so they are set again for the free
            // pick.
            retro.rand = draws(0, roll12[tier]);
            for (Player p : retro.getDraftPick("FREE")) {
                // The free bands are fixed ratings per tier and overlap; they are not quarters of
                // a list.
                assertTrue(p.rating >= freeBands[tier][0] && p.rating <= freeBands[tier][1]);
            }
        }
    }

    @Test
    public void summaryShowsTheSquadsChemistryAndRatingAndTheRewardsFollowThem() {
        Fut21HomeActivity home = TestScreens.home();
        Activity activity = TestScreens.start(new Intent(home, DraftActivity.class).putExtra("formation", 0));
        DraftView view = activity.findViewById(R.id.squad);
        // Formation 0's eleven, with goalkeepers on the two striker slots; then bench and reserves.
        String[] positions = {"GK", "CB", "CB", "CB", "CDM", "LM", "CM", "CM", "RM", "GK", "GK",
                "GK", "CB", "CB", "CM", "CM", "ST", "ST", "GK", "CB", "CM", "ST", "LW"};
        List<PlayerEntity> cards = MyApplication.get21PlayersDb().playerDao().getAll(23);
        for (int i = 0; i < 23; i++) {
            Player p = new Player(cards.get(i));
            // One league, club and nation, so every link is full.
            p.league = cards.get(0).league;
            p.club = cards.get(0).club;
            p.nation = cards.get(0).nation;
            p.position = positions[i];
            // Slot 5 is rated 91, the other first 18 are rated 80, and the five reserves 70.
            p.rating = i == 5 ? 91 : i < 18 ? 80 : 70;
            view.squad[i] = p;
        }
        view.getChemistryandRating();
        DraftSummaryView summary = activity.findViewById(R.id.summaryView);
        summary.setValues(view);
        // Nine at 10 and two out of position at 3; the 91 lifts the 18-player average of 80.6 to 81.
        assertEquals(96, summary.chem);
        assertEquals(81, summary.rating);
        // Integer averages of each line over all 23: 300/4, 641/8 and 860/11.
        assertEquals(75, summary.att);
        assertEquals(80, summary.mid);
        assertEquals(78, summary.def);
        assertEquals(91, (int) summary.p2.rating);

        // 177 is a first round exit; one league, club and nation plus (91 - 50)² coins.
        TinyDB tinyDB = new TinyDB(activity);
        int coins = tinyDB.getCoins();
        DraftRewardsView rewards = activity.findViewById(R.id.rewardsView);
        rewards.setValues(view);
        assertEquals(0, rewards.round);
        // 100 for each of one league, club and nation, plus 41², gives 300 + 1681.
        assertEquals(1981, rewards.totalReward);
        assertEquals(coins + 1981, tinyDB.getCoins());

        // Strikers in the striker slots: 100 + 81 wins the first round.
        view.squad[9].position = "ST";
        view.squad[10].position = "ST";
        view.getChemistryandRating();
        // Only the two striker slots changed, so chemistry goes from 96 to 100 and the score
        // becomes 181.
        assertEquals(100, view.chemistry);
        rewards.setValues(view);
        assertEquals(1, rewards.round);
        // Winning a round gives a pack, which is stored with the profile.
        assertTrue(tinyDB.getPacks().contains(rewards.pack.name));
    }
}
