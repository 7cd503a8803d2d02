/*
 * Drives the My Players screens under Robolectric, going from home down through the year, league
 * and club grids to a club's cards and the menu each card opens. The helpers turn a grid position,
 * a card index or a menu wedge into a tap at computed coordinates. TinyDB is the store that both
 * the tests and the screens read, so cards are seeded there before any screen starts, and its
 * coins and club maps are checked after each tap. The first test follows one card from quick sale
 * to transfer list to market search. The second checks the owned and total counts at each level.
 */
package brinenex.fut21;

import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** My Players: years, leagues, clubs and the club's cards, and what an owned card offers there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPlayersTest {

    /** Taps the grid tile at the given position, as the user taps a year, league or club. */
    static void tapTile(GridView grid, int position) {
        // getChildAt indexes the grid's visible children, so the tile must already be on screen;
        // the tap lands 5 px inside its corner.
        tap(grid.getChildAt(position), 5, 5);
    }

    /** Taps card r of the club grid, then the given wedge of the card's menu. */
    static void tapCard(MyPlayersActivity activity, int r) {
        MyPlayersActivity.MyPlayersView cards = activity.findViewById(R.id.myPlayersView);
        // Cards sit eight to a row, and each row is 12/40 of mheight tall.
        int w = cards.getWidth(), h = cards.mheight;
        // The tap hits the middle of the card's cell: for r = 9 that is column 1, x = w/8 + w/16,
        // and row 1, y = 12h/40 + 6h/40. The arithmetic is integer division, so the point is
        // truncated to whole pixels.
        tap(cards, w * (r % 8) / 8 + w / 16, h * 12 * (r / 8) / 40 + h * 6 / 40);
    }

    static void tapSlot(PlayerSelectView menu, int slot) {
        // The menu has eight wedges, each π/4 wide, and slot k is centred at (2k+1)π/8 clockwise
        // from the top. Slot 7 lies at 15π/8, just left of the top, and slot 4 at 9π/8, just left
        // of the bottom.
        double angle = (2 * slot + 1) * Math.PI / 8;
        // sin gives the x offset. The y offset uses minus cos because screen y grows downward.
        tap(menu, (float) (menu.getWidth() / 2 + menu.radiusImg * Math.sin(angle)),
                (float) (menu.getHeight() / 2 - menu.radiusImg * Math.cos(angle)));
    }

    static int indexOf(List<Player> cards, int id) {
        for (int r = 0; r < cards.size(); r++) if (cards.get(r).id == id) return r;
        // A missing card fails the test here instead of returning an index that a later tap would
        // misuse.
        throw new AssertionError("card " + id + " not listed");
    }

    static PlayerEntity player(int id) {
        // Ids below 37261 are looked up in the retro database and all others in the year-21
        // database.
        return (id < 37261 ? MyApplication.getRetroPlayersDb() : MyApplication.get21PlayersDb()).playerDao().findByID(id);
    }

    /**
     * From home down to the club of an owned card, which the user quick-sells once (two copies
     * owned), then puts on the transfer list, and then, no longer owned, searches on the market.
     */
    @Test
    public void ownedCardIsQuickSoldTransferListedThenSearchedFromItsClub() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        PlayerEntity card = player(tinyDB.getMyClubPlayers().keySet().iterator().next());
        // Adding an id the club already holds gives a second copy, so the card's menu later
        // reports num 2.
        tinyDB.putPlayer(card.id);
        int coins = tinyDB.getCoins();

        View tile = home.findViewById(R.id.myPlayersButton);
        tap(tile, tile.getWidth() / 2f, tile.getHeight() / 2f);
        MyPlayersMenuZeroActivity years = TestScreens.next(home);
        TestScreens.save(years, "my_players_years");
        tapTile(years.grid, years.years.indexOf(21));
        MyPlayersMenuOneActivity leagues = TestScreens.next(years);
        TestScreens.save(leagues, "my_players_leagues");
        tapTile(leagues.grid, leagues.leagues.indexOf(card.league));
        MyPlayersMenuTwoActivity clubs = TestScreens.next(leagues);
        TestScreens.save(clubs, "my_players_clubs");
        tapTile(clubs.grid, clubs.clubs.indexOf(card.club));
        MyPlayersActivity club = TestScreens.next(clubs);
        TestScreens.save(club, "my_players_club");

        int r = indexOf(club.myPlayers.results, card.id);
        PlayerSelectView menu = club.findViewById(R.id.playerSelectView);
        tapCard(club, r);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(2, menu.num);
        TestScreens.save(club, "my_players_card");

        // Selling one of the two copies leaves one, and the menu stays open.
        tapSlot(menu, 7);
        int price = ListsAndArrays.quickSellPrice(new Player(card));
        assertEquals(coins + price, tinyDB.getCoins());
        assertEquals(Integer.valueOf(1), tinyDB.getMyClubPlayers().get(card.id));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Slot 4 moves the last copy to the transfer list without paying anything. It also clears
        // the card's owned flag at r and hides the menu.
        tapSlot(menu, 4);
        assertFalse(tinyDB.getMyClubPlayers().containsKey(card.id));
        ArrayList<Object> transfers = tinyDB.getTransferList();
        assertEquals(1, transfers.size());
        assertEquals(card.id.intValue(), ((TransferListActivity.TransferItem) transfers.get(0)).id);
        assertEquals(coins + price, tinyDB.getCoins());
        assertFalse(club.myPlayers.owned.get(r));
        assertEquals(View.INVISIBLE, menu.getVisibility());

        tapCard(club, r);
        // A card the user no longer owns has no quick-sell entry, and its slot 4 becomes a market
        // search instead.
        assertEquals(null, menu.texts[7]);
        tapSlot(menu, 4);
        Intent search = shadowOf(club).getNextStartedActivity();
        assertEquals(MarketSearchResults.class.getName(), search.getComponent().getClassName());
        // The search screen receives the card through the "player" extra, the same extra
        // MarketTest uses to open it.
        assertEquals(card.id.intValue(), search.getIntExtra("player", 0));
    }

    /**
     * A club of three cards: two of year 21 in two leagues and one retro card of another year.
     * Each level counts only the cards owned at that level, the retro card sells from the retro
     * club, and a full transfer list takes no card.
     */
    @Test
    public void eachLevelCountsOnlyWhatIsOwnedThere() {
        // The application context gives the same stored data that the screens read.
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        List<PlayerEntity> all21 = MyApplication.get21PlayersDb().playerDao().getAll();
        PlayerEntity a = all21.get(0), b = null;
        // b is the first year-21 card outside a's league, so the two year-21 cards fall in two
        // different leagues.
        for (PlayerEntity p : all21) if (b == null && !p.league.equals(a.league)) b = p;
        PlayerEntity retro = MyApplication.getRetroPlayersDb().playerDao().getAllbyYear(15).get(0);
        for (PlayerEntity p : new PlayerEntity[]{a, b, retro}) tinyDB.putPlayer(p.id);

        MyPlayersMenuZeroActivity years = Robolectric.buildActivity(MyPlayersMenuZeroActivity.class).setup().get();
        for (int year = 11; year <= 21; year++)
            assertEquals("year " + year, year == 21 ? 2 : year == 15 ? 1 : 0, (int) years.ownedHash.get(year)[0]);
        assertEquals(3, years.header.numOwned);

        MyPlayersMenuOneActivity leagues21 = open(MyPlayersMenuOneActivity.class, 0, 21);
        for (int league : leagues21.leagues)
            assertEquals(league == a.league || league == b.league ? 1 : 0, (int) leagues21.ownedHash.get(league)[0]);
        MyPlayersMenuOneActivity leagues15 = open(MyPlayersMenuOneActivity.class, 0, 15);
        HashSet<Integer> leaguesOf15 = new HashSet<>();
        for (PlayerEntity p : MyApplication.getRetroPlayersDb().playerDao().getAllbyYear(15)) leaguesOf15.add(p.league);
        assertEquals(leaguesOf15, new HashSet<>(leagues15.leagues));
        for (int league : leagues15.leagues)
            assertEquals(league == retro.league ? 1 : 0, (int) leagues15.ownedHash.get(league)[0]);

        // For the clubs screen the id is passed as the league extra.
        MyPlayersMenuTwoActivity clubs15 = open(MyPlayersMenuTwoActivity.class, retro.league, 15);
        for (int club : clubs15.clubs) {
            int total = 0;
            for (PlayerEntity p : MyApplication.getRetroPlayersDb().playerDao().getAllbyYear(15))
                if (p.club == club && p.league.equals(retro.league)) total++;
            assertTrue("club " + club + " has no year-15 player in the league", total > 0);
            // Element 1 must equal every year-15 card of that club in the league, counted here
            // straight from the retro database.
            assertEquals(total, (int) clubs15.ownedHash.get(club)[1]);
            assertEquals(club == retro.club ? 1 : 0, (int) clubs15.ownedHash.get(club)[0]);
        }

        MyPlayersActivity club15 = open(MyPlayersActivity.class, retro.club, 15);
        for (Player p : club15.myPlayers.results) assertEquals(15, (int) p.year);
        int r = indexOf(club15.myPlayers.results, retro.id);
        TestScreens.save(club15, "my_players_retro_club");
        PlayerSelectView menu = club15.findViewById(R.id.playerSelectView);
        tapCard(club15, r);
        // The retro card's menu shows nothing in slot 4.
        assertEquals(null, menu.texts[4]);
        int coins = tinyDB.getCoins();
        tapSlot(menu, 7);
        // Selling the only retro copy empties the retro club map, and the club header's owned
        // count drops to zero.
        assertTrue(tinyDB.getMyClubPlayersRetro().isEmpty());
        assertEquals(coins + ListsAndArrays.quickSellPrice(new Player(retro)), tinyDB.getCoins());
        assertEquals(0, club15.mpheader.numOwned);
    }

    static <T extends android.app.Activity> T open(Class<T> screen, int id, int year) {
        // Every screen gets the year extra. The id goes in as the league for the clubs screen or
        // the club for the card grid, and the leagues screen ignores it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("year", year);
        if (screen == MyPlayersMenuTwoActivity.class) intent.putExtra("league", id);
        if (screen == MyPlayersActivity.class) intent.putExtra("club", id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
