package brinenex.fut21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The transfer market and transfer list: search by filters and by name, buy, list an owned card,
 * collect a sale, take back an expired listing; and the rules the market's bids follow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MarketTest {
    /**
     * A seller other than "player@localhost", the user's own address in these tests, so the market
     * offers this seller's listings to the user.
     */
    static final String RIVAL = "rival@elsewhere";

    /**
     * Idling 100 ms after each tap lets the work the tap posts run before the test reads any
     * state.
     */
    static void tap(View view, float x, float y) {
        TestScreens.tap(view, x, y);
        TestScreens.idle(100);
    }

    /** Closes the home screen's daily-rewards popup the way the user does: collecting day 1. */
    static void collectDailyReward(Fut21HomeActivity home) {
        // Saving the screen lays it out first; without that the rewards grid has no children and
        // getChildAt(0) returns null.
        TestScreens.save(home, "home");
        ((GridView) home.findViewById(R.id.rewards_grid)).getChildAt(0).findViewById(R.id.get).performClick();
    }

    /** The user comes back to the home screen. */
    static void resume(Activity home) {
        // Pausing and then resuming runs the home screen's onResume. That is where it collects
        // finished sales and moves newly bought cards into the club.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        TestScreens.idle(100);
    }

    /** Taps a home tile and saves the screen it opens (which also lays it out). */
    static <T extends Activity> T openTile(Fut21HomeActivity home, int tile, String name) {
        View view = home.findViewById(tile);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        T screen = TestScreens.next(home);
        TestScreens.save(screen, name);
        return screen;
    }

    /** A listing in the market's "bids" collection, put there as FirebaseBid.uploadNewBid stores one. */
    static String putBid(String email, PlayerEntity card, int price, int hoursAgo) {
        Map<String, Object> bid = new HashMap<>();
        bid.put("email", email);
        bid.put("card", card.id);
        bid.put("price", price);
        bid.put("executed", false);
        // The literal is a long, so 25 hours is computed as 90,000,000 ms back without int
        // overflow.
        bid.put("creationTime", new Timestamp(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L)));
        bid.put("club", card.club);
        bid.put("league", card.league);
        bid.put("nation", card.nation);
        bid.put("position", card.position);
        // The result is read straight away; Task.getResult throws if the write has not completed
        // by then.
        return FirebaseFirestore.getInstance().collection("bids").add(bid).getResult().getId();
    }

    static DocumentSnapshot bid(String id) {
        return FirebaseFirestore.getInstance().collection("bids").document(id).get().getResult();
    }

    /** A year-21 card the fresh club does not own. */
    static PlayerEntity unownedCard(TinyDB tinyDB, int skip) {
        for (PlayerEntity p : MyApplication.get21PlayersDb().playerDao().getAll()) {
            // skip is decremented only for unowned cards, so skip = 2 returns the third unowned
            // card. Each test passes a different skip so they use different cards.
            if (!tinyDB.getMyClubPlayers().containsKey(p.id) && skip-- == 0) return p;
        }
        throw new AssertionError("no unowned card");
    }

    /** Taps row i of the search screen's filter panel (0 name ... 5 clear). */
    static void tapFilterRow(MarketSearchActivity.ParametersView params, int i) {
        // The panel stacks six boxes with seven paddings around them. With height 700 and padding
        // 10, a box is 105, and row 2's centre is 10 + 2·115 + 52.5 = 292.5.
        int box = (params.height - 7 * params.padding) / 6;
        tap(params, params.width / 2f, params.padding + i * (params.padding + box) + box / 2f);
    }

    /** Picks the option at index i of the open drop-down list. */
    static void pickOption(MarketSearchActivity.ParametersListView list, int i) {
        // Each option takes an eighth of the list's height, so an index of 8 or more lands below
        // the view.
        tap(list, list.width / 3f, (i + 0.5f) * list.height / 8);
    }

    /** Taps the max-price keypad's digit keys, then SEARCH MARKET. */
    static void typePriceAndSearch(MarketSearchActivity.PriceView price, String digits) {
        // The keypad has three digit columns, centred, with the display as the first box row.
        int gap = price.mheight / 40, box = (price.mheight - 7 * gap) / 6, col = price.mwidth / 8;
        int startX = price.mwidth / 2 - 2 * gap - 3 * col / 2;
        for (char c : digits.toCharArray()) {
            // Digits 1–9 fill rows 0–2 left to right, and 0 sits in the middle of row 3. For
            // example, 9 gives i = 2, j = 2, and 0 gives i = 1, j = 3.
            int d = c - '0', i = d == 0 ? 1 : (d - 1) % 3, j = d == 0 ? 3 : (d - 1) / 3;
            tap(price, (i + 1) * gap + startX + i * col + col / 2f, (j + 2) * gap + (j + 1) * box + box / 2f);
        }
        // SEARCH MARKET is the sixth box row. With no digits typed, the search runs without a
        // price limit.
        tap(price, price.mwidth / 2f, 6 * gap + 5 * box + box / 2f);
    }

    /** Presses the action button in row i of the market or transfer list's lower panel. */
    static void pressPanelButton(View panel, int i) {
        // The panel has three rows, and each row's button is centred in the right-hand third.
        tap(panel, panel.getWidth() * 5 / 6f, (i + 0.5f) * panel.getHeight() / 3);
    }

    /** Types digits on a market results header's keys (B is BACK), then taps its SEARCH. */
    static void headerSearch(MarketResultsHeader header, String keys) {
        float keyY = (header.keysY + header.mheight - header.gap) / 2f;
        for (char c : keys.toCharArray()) {
            // '1'–'9' map to keys 0–8, '0' to key 9, and 'B' (BACK) to key 10.
            int key = c == 'B' ? 10 : c == '0' ? 9 : c - '1';
            tap(header, header.keysX + key * header.keyW + header.keyW / 2f, keyY);
        }
        tap(header, (header.searchX + header.mwidth - header.gap) / 2f, header.mheight / 2f);
    }

    /** Opens the buy panel of the first listing in a card's market results and presses a buy button. */
    static void buyFirstListing(MarketSearchResults screen, boolean points) {
        TestScreens.save(screen, "market_search_results");
        ((GridView) screen.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.buy).performClick();
        TestScreens.save(screen, "market_buy_panel");
        (points ? screen.buyPoints : screen.buyCoins).performClick();
        TestScreens.idle(100);
    }

    @Test
    public void listingFoundByFiltersAndByNameIsBoughtAndJoinsTheClub() {
        Fut21HomeActivity home = TestScreens.home();
        collectDailyReward(home);
        TinyDB tinyDB = new TinyDB(home);
        int coins = tinyDB.getCoins();
        PlayerEntity card = unownedCard(tinyDB, 0);
        String listing = putBid(RIVAL, card, 5000, 1);

        // By filters: league, club, nation, position and a maximum price.
        MarketSearchActivity search = openTile(home, R.id.marketSearchButton, "market_search");
        // A name typed before any row is opened lists the matching players to pick from.
        ((EditText) search.findViewById(R.id.editText)).setText(card.cardName);
        // The rows are only opened after picking, so the typed name alone fills optionPlayers.
        int typedRow = 0;
        while (!search.paramsList.optionPlayers.get(typedRow).id.equals(card.id)) typedRow++;
        pickOption(search.paramsList, typedRow);
        assertEquals((int) card.id, search.params.idOn);
        tapFilterRow(search.params, 0);
        tapFilterRow(search.params, 1);
        pickOption(search.paramsList, search.paramsList.options.indexOf(card.league));
        tapFilterRow(search.params, 2);
        pickOption(search.paramsList, search.paramsList.options.indexOf(card.club));
        tapFilterRow(search.params, 3);
        pickOption(search.paramsList, search.paramsList.options.indexOf(card.nation));
        tapFilterRow(search.params, 4);
        // Position options come in the order of ListsAndArrays.positions, not from the options
        // list the other rows use.
        pickOption(search.paramsList, Arrays.asList(ListsAndArrays.positions).indexOf(card.position));
        assertEquals(card.position, search.params.positionOn);
        TestScreens.save(search, "market_search_filters");
        // A limit of 9000 is above the listing's 5000, so the filters alone decide whether it is
        // found.
        typePriceAndSearch(search.priceView, "9000");
        MarketResultsActivity results = TestScreens.next(search);
        TestScreens.idle(100);
        TestScreens.save(results, "market_results");
        assertEquals(1, results.resultsView.results.size());
        assertEquals(listing, results.resultsView.results.get(0).firebaseID);
        // Finishing the results returns to the same search screen, which is reused for the search
        // by name.
        results.finish();

        // By name: the filters are cleared, the name typed and the card picked from the list.
        tapFilterRow(search.params, 5);
        tapFilterRow(search.params, 0);
        ((EditText) search.findViewById(R.id.editText)).setText(card.cardName);
        TestScreens.save(search, "market_search_name");
        int row = 0;
        while (!search.paramsList.optionPlayers.get(row).id.equals(card.id)) row++;
        pickOption(search.paramsList, row);
        assertEquals((int) card.id, search.params.idOn);
        // No price is typed, so no limit applies.
        typePriceAndSearch(search.priceView, "");
        results = TestScreens.next(search);
        TestScreens.idle(100);
        assertEquals(listing, results.resultsView.results.get(0).firebaseID);

        // Buying with coins: the confirm view's BUY runs the transaction.
        pressPanelButton(results.resultsView2, 0);
        View confirm = results.findViewById(R.id.confirmView);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        TestScreens.save(results, "market_confirm");
        // BUY sits at 60/80 of the confirm view's height.
        tap(confirm, confirm.getWidth() / 2f, confirm.getHeight() * 60 / 80f);
        TestScreens.save(results, "market_bought");
        assertEquals(coins - 5000, tinyDB.getCoins());
        assertTrue(bid(listing).getBoolean("executed"));
        // The bought card waits in new items, not in the club, until the home screen resumes.
        assertTrue(tinyDB.getNewItems().contains(card.id));
        // The panel keeps no bid of the emptied results, so Buy opens nothing.
        pressPanelButton(results.resultsView2, 0);
        assertEquals(View.INVISIBLE, confirm.getVisibility());

        // Back on the home screen the bought card joins the club.
        resume(home);
        // Resuming moves the card into the club with a count of 1 and empties new items.
        assertEquals(Integer.valueOf(1), tinyDB.getMyClubPlayers().get(card.id));
        assertTrue(tinyDB.getNewItems().isEmpty());
    }

    @Test
    public void ownedCardIsListedAndItsSaleCollectedFromTheTransferList() {
        Fut21HomeActivity home = TestScreens.home();
        collectDailyReward(home);
        TinyDB tinyDB = new TinyDB(home);
        int coins = tinyDB.getCoins();
        int card = tinyDB.getMyClubPlayers().keySet().iterator().next();
        // As the transfer-list button of My Players, the squads or a pack's contents does.
        tinyDB.addToTransferList(card, 0);
        assertFalse(tinyDB.getMyClubPlayers().containsKey(card));

        TransferListActivity list = openTile(home, R.id.transferListButton, "transfer_list");
        ((EditText) list.findViewById(R.id.price)).setText("7000");
        // Row 0's button lists the item at the typed price. It moves from the transfer list to the
        // selling list and is uploaded as a bid.
        pressPanelButton(list.findViewById(R.id.transferListView2), 0);
        assertTrue(tinyDB.getTransferList().isEmpty());
        assertEquals(1, tinyDB.getSellingList().size());
        String listing = ((FirebaseBid) tinyDB.getSellingList().get(0)).firebaseID;
        DocumentSnapshot doc = bid(listing);
        assertEquals("player@localhost", doc.getString("email"));
        assertEquals(Long.valueOf(card), doc.getLong("card"));
        assertEquals(Long.valueOf(7000), doc.getLong("price"));
        assertFalse(doc.getBoolean("executed"));
        TestScreens.save(list, "transfer_list_selling");
        list.finish();

        // Another user buys it; back home the tile collects the coins and shows the "new" mark.
        FirebaseFirestore.getInstance().collection("bids").document(listing).update("executed", true);
        resume(home);
        TestScreens.idle(100);
        // On resume the home screen credits the price, moves the listing to the sold list, deletes
        // the bid and sets the "new sold" flag.
        assertEquals(coins + 7000, tinyDB.getCoins());
        assertTrue(tinyDB.getSellingList().isEmpty());
        assertEquals(1, tinyDB.getSoldList().size());
        assertTrue(tinyDB.getNewSold());
        assertFalse(bid(listing).exists());
        TestScreens.save(home, "home_sold");

        list = openTile(home, R.id.transferListButton, "transfer_list_sold");
        // Opening the transfer list clears the flag.
        assertFalse(tinyDB.getNewSold());
        pressPanelButton(list.findViewById(R.id.transferListView2), 0);
        assertTrue(tinyDB.getSoldList().isEmpty());
        // Clearing the sold item pays nothing, because the coins were credited at home.
        assertEquals(coins + 7000, tinyDB.getCoins());
        assertFalse(tinyDB.getMyClubPlayers().containsKey(card));
    }

    @Test
    public void marketOffersOthersListingsUnderThePriceLimitAndRefusesWhatTheBuyerCannotPay() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        PlayerEntity card = unownedCard(tinyDB, 1);
        String cheap = putBid(RIVAL, card, 3000, 1);
        String dear = putBid(RIVAL, card, 8000, 2);
        // This is the cheapest listing, but it belongs to the user, so it must never appear in
        // results.
        putBid("player@localhost", card, 1000, 1);

        // The search screen's maximum price; the user's own listing is never offered.
        MarketResultsActivity results = TestScreens.start(new Intent(home, MarketResultsActivity.class)
                .putExtra("id", card.id).putExtra("price", 5000));
        TestScreens.idle(100);
        assertEquals(1, results.resultsView.results.size());
        assertEquals(cheap, results.resultsView.results.get(0).firebaseID);

        // The card's own results screen, as My Players' "search market" opens it; its header's price.
        MarketSearchResults screen = TestScreens.start(new Intent(home, MarketSearchResults.class).putExtra("player", card.id));
        TestScreens.idle(100);
        // Three bids exist, but only the two rival listings count.
        assertEquals(2, screen.players.size());
        headerSearch(screen.mrh, "5000");
        assertEquals(1, screen.players.size());
        assertEquals(cheap, screen.players.get(0).firebaseID);

        // Too few coins: refused, the store opens, nothing moves.
        tinyDB.putCoins(2999);
        buyFirstListing(screen, false);
        assertEquals(home.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.store_popup).getVisibility());
        TestScreens.save(screen, "market_not_enough");
        assertEquals(2999, tinyDB.getCoins());
        assertFalse(bid(cheap).getBoolean("executed"));

        // Points pay a fiftieth of the price.
        int points = tinyDB.getPoints();
        buyFirstListing(screen, true);
        // 3000 / 50 = 60 points.
        assertEquals(points - 60, tinyDB.getPoints());
        assertTrue(bid(cheap).getBoolean("executed"));
        assertTrue(tinyDB.getNewItems().contains(card.id));

        // Without a limit the dearer listing shows; bought by someone else meanwhile, it is refused.
        headerSearch(screen.mrh, "BBBB");
        assertEquals(dear, screen.players.get(0).firebaseID);
        // The listing is marked executed after the results loaded, so the refusal proves the
        // purchase re-reads the bid.
        FirebaseFirestore.getInstance().collection("bids").document(dear).update("executed", true);
        tinyDB.putCoins(10000);
        buyFirstListing(screen, false);
        assertEquals("CARD NO LONGER AVAILABLE", ShadowToast.getTextOfLatestToast());
        assertEquals(10000, tinyDB.getCoins());
        // The only new item is the card bought with points.
        assertEquals(1, tinyDB.getNewItems().size());
    }

    @Test
    public void listingsExpireAfterADayAndTheTransferListSettlesTheUsersOwn() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        PlayerEntity card = unownedCard(tinyDB, 2);
        // Listings of 23 and 25 hours fall either side of the one-day cutoff.
        String live = putBid(RIVAL, card, 4000, 23);
        putBid(RIVAL, card, 4000, 25);
        MarketResultsActivity results = TestScreens.start(new Intent(home, MarketResultsActivity.class).putExtra("id", card.id));
        TestScreens.idle(100);
        assertEquals(1, results.resultsView.results.size());
        assertEquals(live, results.resultsView.results.get(0).firebaseID);

        // Two owned cards listed yesterday, as uploadNewBid leaves them: one expired unsold, one sold
        // since the home screen last collected.
        Integer[] club = tinyDB.getMyClubPlayers().keySet().toArray(new Integer[0]);
        String expired = listOwn(tinyDB, club[0], 6000);
        String sold = listOwn(tinyDB, club[1], 2000);
        FirebaseFirestore.getInstance().collection("bids").document(sold).update("executed", true);
        int coins = tinyDB.getCoins();

        TransferListActivity list = TestScreens.start(new Intent(home, TransferListActivity.class));
        TestScreens.idle(100);
        // Opening the transfer list credits only the sold listing's 2000 and deletes both bids.
        assertEquals(coins + 2000, tinyDB.getCoins());
        assertEquals(1, tinyDB.getSoldList().size());
        assertFalse(bid(sold).exists());
        assertFalse(bid(expired).exists());
        // The sold card comes first; the expired listing after it offers TAKE BACK.
        View cards = list.findViewById(R.id.transferListView);
        // 1.5/6 of the width is the centre of the second of six card slots.
        tap(cards, cards.getWidth() * 1.5f / 6, cards.getHeight() / 2f);
        TestScreens.save(list, "transfer_list_expired");
        View panel = list.findViewById(R.id.transferListView2);
        assertEquals(home.getString(R.string.expired), ((TransferListActivity.TransferListView2) panel).string2);
        // TAKE BACK returns the expired card to the club; the sold card stays out.
        pressPanelButton(panel, 0);
        assertTrue(tinyDB.getSellingList().isEmpty());
        assertEquals(Integer.valueOf(1), tinyDB.getMyClubPlayers().get(club[0]));
        assertFalse(tinyDB.getMyClubPlayers().containsKey(club[1]));
    }

    /** An owned card put on the transfer list and listed 25 hours ago, as uploadNewBid leaves it. */
    static String listOwn(TinyDB tinyDB, int id, int price) {
        PlayerEntity card = MyApplication.get21PlayersDb().playerDao().findByID(id);
        // Adding and then removing at index 0 takes the card out of the club and off the transfer
        // list. This relies on the transfer list being empty beforehand.
        tinyDB.addToTransferList(id, 0);
        tinyDB.removeFromTransferList(0);
        String listing = putBid("player@localhost", card, price, 25);
        // The creationTime is read back from the stored bid so the local entry carries the same
        // timestamp as the market.
        tinyDB.addToSellingList(new FirebaseBid("player@localhost", id, price, false,
                bid(listing).getTimestamp("creationTime"), listing, card.club, card.league, card.nation, card.position));
        return listing;
    }

    @Test
    public void transferListTakesAtMostThirtyItems() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB tinyDB = new TinyDB(home);
        // 29 sold entries leave one of the transfer list's 30 places free.
        for (int i = 0; i < 29; i++) tinyDB.addToSoldList(38477, 0);
        Integer[] club = tinyDB.getMyClubPlayers().keySet().toArray(new Integer[0]);
        assertTrue(sendToTransferListFromMyPlayers(home, club[0]));
        assertEquals(1, tinyDB.getTransferList().size());
        assertFalse(tinyDB.getMyClubPlayers().containsKey(club[0]));
        // The second card finds the list full, so it stays in the club.
        assertFalse(sendToTransferListFromMyPlayers(home, club[1]));
        assertEquals(home.getString(R.string.transfer_list_full), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tinyDB.getTransferList().size());
        assertTrue(tinyDB.getMyClubPlayers().containsKey(club[1]));

        // The user's live listings fetched from the market fill the selling list up to the same 30.
        tinyDB.clearSoldList();
        PlayerEntity card = unownedCard(tinyDB, 0);
        // 31 listings priced 1000–1030, one more than the selling list takes.
        for (int i = 0; i < 31; i++) putBid("player@localhost", card, 1000 + i, 1);
        TestScreens.start(new Intent(home, TransferListActivity.class));
        TestScreens.idle(100);
        assertEquals(30, tinyDB.getSellingList().size());
    }

    /** Taps the card in its club's My Players grid and the selector's transfer-list slot; true if it left the club. */
    static boolean sendToTransferListFromMyPlayers(Activity home, int id) {
        PlayerEntity card = MyApplication.get21PlayersDb().playerDao().findByID(id);
        MyPlayersActivity screen = TestScreens.start(new Intent(home, MyPlayersActivity.class).putExtra("club", (int) card.club).putExtra("year", 21));
        TestScreens.save(screen, "my_players");
        MyPlayersActivity.MyPlayersView grid = screen.myPlayers;
        int r = 0;
        while (grid.results.get(r).id != id) r++;
        // The grid has eight columns and each row is 12/40 of the height, with centres at 6/40
        // into the row. For example, r = 9 is column 1, row 1.
        tap(grid, grid.mwidth * (r % 8) / 8f + grid.mwidth / 16f, grid.mheight * 12 * (r / 8) / 40f + grid.mheight * 6 / 40f);
        PlayerSelectView select = screen.findViewById(R.id.playerSelectView);
        TestScreens.save(screen, "my_players_select");
        // The tap lands midway between radius1 and radius3, 202.5° clockwise from the top (sin
        // −0.38, cos −0.92). That is slot 4, the transfer-list slot.
        float ring = (select.radius1 + select.radius3) / 2f;
        tap(select, select.getWidth() / 2f - ring * 0.38f, select.getHeight() / 2f + ring * 0.92f);
        // A new TinyDB reads the stored state as it is after the tap.
        return !new TinyDB(home).getMyClubPlayers().containsKey(id);
    }
}
