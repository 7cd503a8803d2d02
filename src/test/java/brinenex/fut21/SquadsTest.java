/*
 * Builds squads through the screens at a 1280×720 dp landscape size and checks the chemistry rules
 * and search filters they depend on. The helpers turn slot, row, option and result indices into
 * tap points from the views' own size fields (places, dw, dh, padding, width, height), so they
 * follow the drawn layout. One long test goes from My Squads through the editor and its search,
 * saving on pause, reopening, replacing a player, making the squad active, moving a player to the
 * bench and deleting. State passes through TinyDB: players put there form the owned pool the
 * search shows, and pausing a squad screen writes the squad and the home tile's rating and
 * chemistry.
 */
package brinenex.fut21;

import static brinenex.fut21.TestScreens.touch;
import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Squads: My Squads, the squad editor with its player search, the active squad and its home tile;
 * the chemistry rules and the search filters they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SquadsTest {

    /** Taps pitch slot i of the squad. */
    static void tapSlot(SquadView sq, int i) {
        // Offsets the slot's stored point by the pitch origin (dw, dh) and raises it by 5/36 of
        // the view height before tapping.
        tap(sq, sq.places[i][0] + sq.dw, sq.places[i][1] + sq.dh - 5 * sq.height / 36);
    }

    /** Taps row i (0 back, 1 league, 2 club, 3 nation, 4 position, 5 search) of the filters. */
    static void row(ParametersView pv, int i) {
        // Six rows and seven paddings share the height; e.g. height 700 and padding 10 give h =
        // 105 and row 5 centred at 10 + 5 × 115 + 52 = 637.
        int h = (pv.height - 7 * pv.padding) / 6;
        tap(pv, pv.width / 2, pv.padding + (h + pv.padding) * i + h / 2);
    }

    /** Opens filter row i and picks the given option of its list. */
    static void filter(Activity a, PlayerSearch ps, int i, int option) {
        row(ps.paramsView, i);
        TestScreens.save(a, "squads_options");
        ParametersListView lv = ps.paramsListView;
        // Options are laid out eight to the list height, option k centred at k/8 + 1/16 of it;
        // with this formula an index of 8 or more lands below the view.
        tap(lv, lv.width / 3, option * lv.height / 8 + lv.height / 16);
    }

    /** Searches with position and league set and picks the given player from the results. */
    static void pick(Activity a, PlayerSearch ps, PlayerEntity p) {
        // A row whose filter is already set is tapped once to reset it, so the filter() call that
        // follows opens its list again; leagueOn of -1 means no league is set.
        if (!ps.paramsView.positionOn.equals("")) row(ps.paramsView, 4);
        filter(a, ps, 4, Arrays.asList(ListsAndArrays.positions).indexOf(p.position));
        if (ps.paramsView.leagueOn != p.league) {
            if (ps.paramsView.leagueOn != -1) row(ps.paramsView, 1);
            // The option index comes from the same league list sorted with
            // ParametersView.leagueComparator, so it matches only if the list on screen uses that
            // order.
            List<Integer> leagues = ps.Playerdb.playerDao().getAllLeagues();
            leagues.sort(ParametersView.leagueComparator);
            filter(a, ps, 1, leagues.indexOf(p.league));
        }
        row(ps.paramsView, 5);
        TestScreens.save(a, "squads_results");
        ResultsView rv = ps.resultsView;
        int n = -1;
        for (int k = 0; k < rv.results.size(); k++) {
            PlayerEntity r = rv.results.get(k);
            assertEquals(p.position, r.position);
            assertEquals(p.league, r.league);
            if (r.id.equals(p.id)) n = k;
        }
        // Results are drawn ten to a page, so the player must be among the first ten to be reached
        // without paging.
        assertTrue("not found: " + p.id, n >= 0 && n < 10);
        // Five columns by two rows: e.g. n = 7 is column 2, row 1, tapped at x = 2w/5 + w/10 = w/2
        // and y = h/2 + h/4 = 3h/4.
        tap(rv, (n % 5) * rv.width / 5 + rv.width / 10, (n / 5) * rv.height / 2 + rv.height / 4);
    }

    static void pause(Activity a) {
        // Runs onPause directly; the save checks that follow depend on pausing writing the squad
        // to TinyDB.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    @Test
    public void squadIsCreatedFilledThroughTheSearchSavedReopenedAndMadeActive() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        PlayerDao dao = MyApplication.get21PlayersDb().playerDao();
        // Eleven players of one league join the club, for a 4-4-2 with a forward up front.
        List<PlayerEntity> league = dao.findByLeague(41);
        List<PlayerEntity> team = new ArrayList<>();
        // Positions in slot order of the 4-4-2 used below; each takes the first unused player of
        // that position, and a league lacking one leaves the team short so team.get fails.
        for (String pos : new String[]{"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "CF"}) {
            for (PlayerEntity p : league) {
                if (p.position.equals(pos) && !team.contains(p)) {
                    team.add(p);
                    break;
                }
            }
        }
        // Putting the players in TinyDB makes them owned, which is what the squad search lists.
        for (PlayerEntity p : team) tinyDB.putPlayer(p);

        tap(home.findViewById(R.id.mySquadsButton), 10, 10);
        MySquadsActivity my = TestScreens.next(home);
        TestScreens.save(my, "squads_my");
        tap(my.create, 100, 20);
        ((EditText) my.findViewById(R.id.editText)).setText("Second");
        TestScreens.save(my, "squads_name");
        my.button2.performClick();
        assertEquals(Arrays.asList("Ulbrook", "Second"), tinyDB.getSquadList());
        TestScreens.save(my, "squads_created");

        MySquadsActivity.MySquadsView list = my.mySquads;
        // Row height is taken as a quarter of the list's width; taps at 5/6 of the width and 1/6,
        // 1/2 or 5/6 of a row reach that row's controls used below to edit, delete or make active.
        int rh = list.getWidth() / 4;
        tap(list, list.getWidth() * 5 / 6, rh + rh / 6);
        SquadEditorActivity editor = TestScreens.next(my);
        TestScreens.idle(1000);
        TestScreens.save(editor, "squads_editor");
        SeasonsSquadView sq = editor.squad;
        PlayerSearch ps = sq.playerSearch;
        // Each slot tap opens the search, and each pick closes it and fills that slot with the
        // chosen player.
        for (int i = 0; i < 11; i++) {
            tapSlot(sq, i);
            assertEquals(View.VISIBLE, ps.search.getVisibility());
            TestScreens.save(editor, "squads_search");
            pick(editor, ps, team.get(i));
            assertEquals(View.GONE, ps.search.getVisibility());
            assertEquals(team.get(i).id, sq.squad[i].id);
        }
        TestScreens.save(editor, "squads_filled");
        pause(editor);
        // Index 1 is the squad created above, second in the list.
        MySquadsActivity.SquadObject saved = (MySquadsActivity.SquadObject) tinyDB.getSquad(1);
        assertEquals("Second", saved.name);
        assertEquals(editor.squad.rating, saved.rating);
        assertEquals(editor.squad.chemistry, saved.chemistry);
        assertTrue(saved.rating > 0 && saved.chemistry > 0);

        // Reopened, the squad shows the same players, chemistry and rating.
        tap(list, list.getWidth() * 5 / 6, rh + rh / 6);
        editor = TestScreens.next(my);
        TestScreens.idle(1000);
        TestScreens.save(editor, "squads_reopened");
        sq = editor.squad;
        ps = sq.playerSearch;
        for (int i = 0; i < 11; i++) assertEquals(team.get(i).id, sq.squad[i].id);
        assertEquals(saved.rating, sq.rating);
        assertEquals(saved.chemistry, sq.chemistry);

        // The striker makes way for the best owned player of another league and nation.
        PlayerEntity other = null;
        // Takes the highest-rated player outside league 41, league 2118 and both forwards'
        // nations, so he can share nothing with those neighbours; with >, the first of equal
        // ratings is kept.
        for (PlayerEntity p : dao.getAllByRating(0, 100)) {
            if (p.league != 41 && p.league != 2118 && !p.nation.equals(team.get(9).nation) && !p.nation.equals(team.get(10).nation)
                    && (other == null || p.rating > other.rating)) other = p;
        }
        tinyDB.putPlayer(other);
        tapSlot(sq, 9);
        PlayerSelectView select = editor.findViewById(R.id.playerSelectView);
        assertEquals(View.VISIBLE, select.getVisibility());
        TestScreens.save(editor, "squads_select");
        // 0.383 and 0.924 are the sine and cosine of 22.5°, so the tap lands on the ring midway
        // between radius1 and radius3, 22.5° left of straight down.
        int r = (select.radius1 + select.radius3) / 2;
        tap(select, select.getWidth() / 2 - r * 383 / 1000, select.getHeight() / 2 + r * 924 / 1000);
        assertEquals(View.INVISIBLE, select.getVisibility());
        TestScreens.save(editor, "squads_replace");
        pick(editor, ps, other);
        assertEquals(other.id, sq.squad[9].id);
        // The new striker shares no league or nation with his linked neighbours, so chemistry must
        // fall.
        assertTrue(sq.chemistry < saved.chemistry);
        assertNotEquals(saved.rating, sq.rating);
        pause(editor);
        saved = (MySquadsActivity.SquadObject) tinyDB.getSquad(1);
        assertEquals(sq.rating, saved.rating);
        assertEquals(sq.chemistry, saved.chemistry);

        // Made active, its rating and chemistry are the home tile's.
        tap(list, list.getWidth() * 5 / 6, rh * 11 / 6);
        TestScreens.idle(1000);
        TestScreens.save(my, "squads_active");
        assertEquals(1, tinyDB.getActiveNum());
        assertEquals(saved.rating, tinyDB.getInt("rating"));
        assertEquals(saved.chemistry, tinyDB.getInt("chemistry"));
        home.exitRewards();
        TestScreens.save(home, "squads_home");

        // The active squad's screen: the striker goes to the bench, and the tile follows.
        tap(home.findViewById(R.id.activeSquadButton), 10, 10);
        SeasonsSquadActivity seasons = TestScreens.next(home);
        TestScreens.idle(1000);
        sq = seasons.squad;
        for (int i = 0; i < 11; i++) assertEquals(i == 9 ? other.id : team.get(i).id, sq.squad[i].id);
        // Opens the bench with a tap near the bottom edge; the half-second idle lets that finish
        // before the drag starts.
        tap(sq, sq.dw + sq.width / 8, sq.mheight - sq.height / 18);
        TestScreens.idle(500);
        int x = sq.places[9][0] + sq.dw, y = sq.places[9][1] + sq.dh - 5 * sq.height / 36;
        // Drags slot 9's player down to the first bench spot, half a bench height above the
        // bottom; bench places follow the eleven on the pitch, so he ends in slot 11 and slot 9 is
        // left empty.
        touch(sq, MotionEvent.ACTION_DOWN, x, y);
        touch(sq, MotionEvent.ACTION_MOVE, sq.dw + sq.width / 14, sq.mheight - sq.benchHeight / 2);
        touch(sq, MotionEvent.ACTION_UP, sq.dw + sq.width / 14, sq.mheight - sq.benchHeight / 2);
        TestScreens.save(seasons, "squads_seasons");
        assertEquals(other.id, sq.squad[11].id);
        assertNull(sq.squad[9]);
        pause(seasons);
        // Pausing this screen writes its rating and chemistry both to the home tile's keys and to
        // the stored squad 1.
        assertEquals(sq.rating, tinyDB.getInt("rating"));
        assertEquals(sq.chemistry, tinyDB.getInt("chemistry"));
        assertNotEquals(saved.rating, sq.rating);
        assertTrue(sq.chemistry < saved.chemistry);
        assertEquals(sq.rating, ((MySquadsActivity.SquadObject) tinyDB.getSquad(1)).rating);
        TestScreens.save(home, "squads_home_after");

        // The active squad cannot be deleted; deleting the other one moves it to the top.
        tap(list, list.getWidth() * 5 / 6, rh * 3 / 2);
        assertEquals(2, tinyDB.getSquadList().size());
        // Deleting the first squad leaves "Second" alone, and the active index moves from 1 to 0
        // with it.
        tap(list, list.getWidth() * 5 / 6, rh / 2);
        assertEquals(Arrays.asList("Second"), tinyDB.getSquadList());
        assertEquals(0, tinyDB.getActiveNum());
        assertEquals(sq.rating, ((MySquadsActivity.SquadObject) tinyDB.getSquad(0)).rating);
    }

    /** A card of the given league, club, nation, position and rating. */
    static Player card(int league, int club, int nation, String position, int rating) {
        // Every stat is 70 and the id is 38000 plus the rating, so cards of equal rating share an
        // id.
        return new Player(new PlayerEntity(38000 + rating, 21, league, club, nation, rating, 70, 70, 70, 70, 70, 70,
                "P" + rating, "P" + rating, "P" + rating, position, "fut21 gold nif"));
    }

    @Test
    public void chemistryLinksByClubLeagueAndNationAndRatesSlotsByPositionAndLinks() {
        SquadView sq = new SquadView(RuntimeEnvironment.getApplication(), null);
        // Formation 22 is the 4-4-2 whose links the checks below rely on.
        sq.noAnimationSetFormation(22);
        // 4-4-2: the goalkeeper links the two centre backs (slots 2 and 3).
        sq.squad[0] = card(41, 101, 10, "GK", 80);
        sq.squad[2] = card(41, 101, 10, "CB", 80);
        sq.squad[3] = card(42, 102, 10, "CB", 80);
        // Same league, club and nation give 3; sharing only a nation, a league or a club gives 1;
        // nothing gives 0; a league-2118 card gives 1 even across leagues; slots 0 and 1 are not
        // linked.
        assertEquals(3, sq.chem(0, 2));
        assertEquals(1, sq.chem(0, 3));
        sq.squad[3] = card(41, 102, 14, "CB", 80);
        assertEquals(1, sq.chem(0, 3));
        sq.squad[3] = card(42, 101, 14, "CB", 80);
        assertEquals(1, sq.chem(0, 3));
        sq.squad[3] = card(42, 102, 14, "CB", 80);
        assertEquals(0, sq.chem(0, 3));
        sq.squad[3] = card(2118, 900, 14, "CB", 80);
        assertEquals(1, sq.chem(0, 3));
        assertEquals(0, sq.chem(0, 1));

        // Slot chemistry by position fit and link points against the slot's number of links.
        sq.getChemistryandRating();
        // A goalkeeper in his own slot with link points 3 and 1 gets 10; a CB there drops to 3; a
        // goalkeeper with 1 point gets 7, and with none 4.
        assertEquals(10, sq.chemistryArray[0]);
        sq.squad[0] = card(41, 101, 10, "CB", 80);
        sq.getChemistryandRating();
        assertEquals(3, sq.chemistryArray[0]);
        sq.squad[0] = card(42, 102, 16, "GK", 80);
        sq.getChemistryandRating();
        assertEquals(7, sq.chemistryArray[0]);
        sq.squad[3] = card(43, 103, 5, "CB", 80);
        sq.getChemistryandRating();
        assertEquals(4, sq.chemistryArray[0]);

        // The striker in slot 9 links slots 5, 6 and 10: one nation point with 5, slot 6 empty,
        // none with 10, so one point of three links.
        sq.squad[9] = card(43, 103, 5, "ST", 80);
        sq.squad[5] = card(44, 104, 5, "LM", 80);
        sq.squad[10] = card(45, 105, 21, "ST", 80);
        sq.getChemistryandRating();
        assertEquals(7, sq.chemistryArray[9]);
        sq.squad[9] = card(43, 103, 5, "CF", 80);
        sq.getChemistryandRating();
        assertEquals(6, sq.chemistryArray[9]);
        sq.squad[9] = card(43, 103, 5, "CAM", 80);
        sq.getChemistryandRating();
        assertEquals(4, sq.chemistryArray[9]);
        int total = 0;
        for (int c : sq.chemistryArray) total += c;
        assertEquals(total, sq.chemistry);
    }

    @Test
    public void searchFiltersOwnedPlayersByLeagueClubNationAndPosition() {
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        PlayerDao dao = MyApplication.get21PlayersDb().playerDao();
        List<PlayerEntity> league = dao.findByLeague(41);
        // The first league-41 player stays unowned; the rest of league 41 and all of league 42 are
        // owned.
        PlayerEntity notOwned = league.get(0), inSquad = null;
        List<PlayerEntity> owned = new ArrayList<>();
        for (PlayerEntity p : league) {
            if (p != notOwned) owned.add(p);
        }
        owned.addAll(dao.findByLeague(42));
        for (PlayerEntity p : owned) {
            tinyDB.putPlayer(p);
            // The first owned player from the unowned player's club goes into the saved squad, so
            // club filtering has a player who must be left out.
            if (inSquad == null && p.club.equals(notOwned.club)) inSquad = p;
        }
        ArrayList<Object> players = new ArrayList<>(Arrays.asList(new Object[23]));
        players.set(0, inSquad);
        // Twenty-three empty places with that one player in slot 0, in formation 22; the active
        // squad is stored empty.
        tinyDB.putSquad(new MySquadsActivity.SquadObject("A", 0, 0, players, 22));
        tinyDB.putActiveSquad(new ArrayList<>(Arrays.asList(new Object[23])));
        SquadEditorActivity editor = TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), SquadEditorActivity.class));
        TestScreens.idle(1000);
        PlayerSearch ps = editor.squad.playerSearch;
        tapSlot(editor.squad, 1);
        TestScreens.save(editor, "squads_filters");

        List<Integer> leagues = dao.getAllLeagues();
        leagues.sort(ParametersView.leagueComparator);
        filter(editor, ps, 1, leagues.indexOf(41));
        List<Integer> clubs = dao.getAllClubsbyLeague(41);
        clubs.sort(ParametersView.clubComparator);
        filter(editor, ps, 2, clubs.indexOf(notOwned.club));
        row(ps.paramsView, 5);
        // The search shows only owned players not already in the squad, so the unowned and squad
        // players are both left out of the expected ids.
        assertEquals(expected(owned, inSquad, p -> p.league == 41 && p.club.equals(notOwned.club)), ids(ps.resultsView.results));

        // Resets the club filter so the nation filter applies with league 41 alone.
        row(ps.paramsView, 2);
        List<Integer> nations = dao.getAllNations();
        nations.sort(ParametersView.nationComparator);
        filter(editor, ps, 3, nations.indexOf(notOwned.nation));
        row(ps.paramsView, 5);
        assertEquals(expected(owned, inSquad, p -> p.league == 41 && p.nation.equals(notOwned.nation)), ids(ps.resultsView.results));

        // Resets league and nation so the CB search spans both owned leagues.
        row(ps.paramsView, 1);
        row(ps.paramsView, 3);
        filter(editor, ps, 4, Arrays.asList(ListsAndArrays.positions).indexOf("CB"));
        row(ps.paramsView, 5);
        TestScreens.save(editor, "squads_filtered");
        assertEquals(expected(owned, inSquad, p -> p.position.equals("CB")), ids(ps.resultsView.results));

        // Two picks from the same results: each takes the card shown first.
        ResultsView rv = ps.resultsView;
        List<PlayerEntity> shown = new ArrayList<>(rv.results);
        tap(rv, rv.width / 10, rv.height / 4);
        tapSlot(editor.squad, 2);
        TestScreens.save(editor, "squads_results_again");
        // The first pick leaves the results, so the same first tile now holds the card that was
        // second.
        tap(rv, rv.width / 10, rv.height / 4);
        assertEquals(shown.get(0).id, editor.squad.squad[1].id);
        assertEquals(shown.get(1).id, editor.squad.squad[2].id);

        // Quick sell pays the price its menu shows.
        int coins = tinyDB.getCoins();
        tapSlot(editor.squad, 0);
        // Option 7 of the player menu is quick sell.
        MyPlayersTest.tapSlot(editor.findViewById(R.id.playerSelectView), 7);
        assertNull(editor.squad.squad[0]);
        assertEquals(coins + ListsAndArrays.quickSellPrice(new Player(inSquad)), tinyDB.getCoins());
        tapSlot(editor.squad, 3);
        // After two picks the results are the shown list without its first two cards.
        assertEquals(shown.subList(2, shown.size()), rv.results);

        // On the second page of all the results, a drag right past the whole width still draws.
        row(ps.paramsView, 4);
        row(ps.paramsView, 5);
        assertTrue(rv.results.size() > 20);
        TestScreens.touch(rv, MotionEvent.ACTION_DOWN, rv.width * 9 / 10f, rv.height / 2f);
        TestScreens.touch(rv, MotionEvent.ACTION_MOVE, rv.width / 10f, rv.height / 2f);
        TestScreens.touch(rv, MotionEvent.ACTION_UP, rv.width / 10f, rv.height / 2f);
        TestScreens.idle(600);
        // A right-to-left drag moves to page 1, the second page counted from zero.
        assertEquals(1, rv.page);
        TestScreens.touch(rv, MotionEvent.ACTION_DOWN, 5, rv.height / 2f);
        // The move goes to 6/5 of the width from near the left edge; nothing is asserted, the save
        // only has to draw without an exception.
        TestScreens.touch(rv, MotionEvent.ACTION_MOVE, rv.width * 6 / 5f, rv.height / 2f);
        TestScreens.save(editor, "squads_results_dragged");
    }

    static Set<Integer> expected(List<PlayerEntity> owned, PlayerEntity inSquad, Predicate<PlayerEntity> filter) {
        Set<Integer> ids = new HashSet<>();
        for (PlayerEntity p : owned) {
            if (filter.test(p) && p != inSquad) ids.add(p.id);
        }
        // A non-empty expected set keeps a filter that matches nothing from passing; comparing
        // sets ignores result order.
        assertTrue(ids.size() > 0);
        return ids;
    }

    static Set<Integer> ids(List<PlayerEntity> players) {
        Set<Integer> ids = new HashSet<>();
        for (PlayerEntity p : players) ids.add(p.id);
        return ids;
    }
}
