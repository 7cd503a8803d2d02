package brinenex.fut21;

import static brinenex.fut21.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.appodeal.ads.Appodeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** Opening packs: the store, buying with coins and with points, the animation and the contents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksTest {

    /** Taps tab slot i of the store header (five slots while packs are owned). */
    static void tab(PackStoreActivity store, int i) {
        tap(store.tabs, store.tabs.mwidth * (2 * i + 1) / 10, store.tabs.mheight / 2);
        TestScreens.idle(200);
    }

    /** Taps the detail panel's coins button, or its points button. */
    static void buy(PackStoreActivity store, boolean coins) {
        PackStoreActivity.PackView2 p = store.packView2;
        tap(p, p.mwidth / 2, coins ? p.mheight * 19 / 30 : p.mheight * 49 / 60 + p.mwidth / 30);
    }

    static Player selected(PackContentsActivity contents) {
        PackContentsActivity.ContentsView v = contents.contentsView;
        return v.playerOn < v.packContentsNew.size() ? v.packContentsNew.get(v.playerOn)
                : v.packContentsDuplicate.get(v.playerOn - v.packContentsNew.size());
    }

    static int count(java.util.Map<Integer, Integer> club) {
        int n = 0;
        for (int c : club.values()) n += c;
        return n;
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Saves the animation at a fraction of its run as a device composes it: the board under its
     * scale animation, then the tunnel view in its own layer, whose cleared door shows the board.
     */
    static void saveAnimation(PackAnimationActivity a, float fraction, String name) {
        a.animationView.anim.pause();
        a.animationView.anim.setCurrentFraction(fraction);
        a.animationView2.clearAnimation();
        a.animationView2.setScaleX(0.05f + 1.05f * fraction);
        a.animationView2.setScaleY(0.05f + 1.05f * fraction);
        a.animationView.setVisibility(View.INVISIBLE);
        Bitmap screen = TestScreens.save(a, name);
        a.animationView.setVisibility(View.VISIBLE);
        Bitmap layer = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        a.animationView.draw(new Canvas(layer));
        new Canvas(screen).drawBitmap(layer, 0, 0, null);
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Buys the pack on show, skips its animation and returns the contents screen. */
    static PackContentsActivity open(PackStoreActivity store, boolean coins, String screens) {
        String name = store.packView2.pack.name;
        int size = store.packView2.pack.size;
        buy(store, coins);
        PackAnimationActivity animation = TestScreens.next(store);
        assertEquals(name, animation.getIntent().getStringExtra("packName"));
        assertEquals(size, animation.ids.size());
        TestScreens.idle(700);
        if (screens != null) {
            saveAnimation(animation, 0.3f, screens + "_mid");
            saveAnimation(animation, animation.animationView.player.rating < 83 ? 0.45f : 1f, screens + "_walkout");
        }
        tap(animation.animationView, animation.animationView.mwidth - 1, 1);
        PackContentsActivity contents = TestScreens.next(animation);
        List<Integer> shown = new ArrayList<>();
        for (Player p : contents.contentsView.packContentsNew) shown.add(p.id);
        for (Player p : contents.contentsView.packContentsDuplicate) shown.add(p.id);
        List<Integer> drawn = new ArrayList<>(animation.ids);
        Collections.sort(shown);
        Collections.sort(drawn);
        assertEquals(drawn, shown);
        return contents;
    }

    @Test
    public void buyAGoldPackForCoinsAndARetroPackForPointsKeepAndSellCardsAndAShortBalanceTakesNothing() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB db = new TinyDB(home);
        tap(home.findViewById(R.id.packButton), 5, 5);
        PackStoreActivity store = TestScreens.next(home);
        TestScreens.idle(0);
        store.findViewById(R.id.exit_22).performClick(); // the follow popup, when it came up
        int coins = db.getCoins(), points = db.getPoints(), club = count(db.getMyClubPlayers());

        // A gold pack for coins: keep the first card, quick-sell the next, keep the rest on back.
        tab(store, 1);
        TestScreens.save(store, "pack_store");
        assertEquals("GOLD PACK", store.packView2.pack.name);
        PackContentsActivity contents = open(store, true, "pack_animation");
        TestScreens.save(contents, "pack_contents");
        assertEquals(coins - 5000, db.getCoins());
        Player kept = selected(contents);
        int keptBefore = db.getMyClubPlayers().getOrDefault(kept.id, 0);
        tap(contents.keepBar, 5, contents.keepBar.mheight / 2);
        assertEquals(keptBefore + 1, (int) db.getMyClubPlayers().get(kept.id));
        Player sold = selected(contents);
        int soldBefore = db.getMyClubPlayers().getOrDefault(sold.id, 0);
        tap(contents.sellBar, 5, contents.sellBar.mheight / 2);
        assertEquals(coins - 5000 + ListsAndArrays.quickSellPrice(sold), db.getCoins());
        assertEquals(soldBefore, (int) db.getMyClubPlayers().getOrDefault(sold.id, 0));
        assertEquals(4, contents.backingView.numOfItems);
        // Re-created (a configuration change), the screen stores nothing and offers only the four left.
        contents.recreate();
        TestScreens.idle(0);
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof PackContentsActivity) contents = (PackContentsActivity) a;
        }
        assertEquals(club + 1, count(db.getMyClubPlayers()));
        assertEquals(4, contents.backingView.numOfItems);
        contents.onBackPressed();
        assertTrue(contents.isFinishing());
        assertEquals(club + 5, count(db.getMyClubPlayers()));
        coins = db.getCoins();

        // A retro pack for points; keep all puts its twelve cards in the retro club.
        tab(store, 3);
        assertEquals("RETRO PACK 1", store.packView2.pack.name);
        contents = open(store, false, null);
        assertEquals(points - 200, db.getPoints());
        assertEquals(coins, db.getCoins());
        tap(contents.keepBar, contents.keepBar.mwidth - 5, contents.keepBar.mheight / 2);
        assertTrue(contents.isFinishing());
        assertEquals(12, count(db.getMyClubPlayersRetro()));

        // The icon pack costs more coins and points than the balance holds: a toast, the store
        // popup and nothing taken.
        tab(store, 2);
        tap(store.scroll.getChildAt(4), 5, 5);
        assertEquals("ICON PACK", store.packView2.pack.name);
        buy(store, true);
        assertEquals("NOT ENOUGH COINS!   ", toastText());
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_popup).getVisibility());
        store.findViewById(R.id.store_popup).clearAnimation(); // Robolectric draws it at its fade's start
        TestScreens.save(store, "pack_store_short");
        store.findViewById(R.id.exit_2).performClick();
        buy(store, false);
        assertEquals("NOT ENOUGH NT POINTS!   ", toastText());
        assertNull(shadowOf(store).getNextStartedActivity());
        assertEquals(coins, db.getCoins());
        assertEquals(points - 200, db.getPoints());
    }

    /**
     * Every pack of the catalogue, drawn many times on the shipped data: its size, no card twice,
     * rares in its rating band and card types, commons from the common cards, retro cards from its
     * years; and the generic rare draw mostly picks from the low end of its pool.
     */
    @Test
    public void everyPackDrawsItsSizeWithinItsRulesWithoutRepeats() {
        PackStoreActivity store = TestScreens.start(new Intent(RuntimeEnvironment.getApplication(), PackStoreActivity.class));
        assertEquals(15, PackStoreActivity.Pack.packs.size());
        for (PackStoreActivity.Pack pack : PackStoreActivity.Pack.packs.values()) {
            for (int k = 0; k < 30; k++) {
                ArrayList<PlayerEntity> cards = new ArrayList<>();
                store.packView2.setPack(cards, pack);
                assertEquals(pack.name, pack.size, cards.size());
                HashSet<Integer> ids = new HashSet<>();
                for (int j = 0; j < cards.size(); j++) {
                    PlayerEntity card = cards.get(j);
                    assertTrue(pack.name + " repeats " + card.id, ids.add(card.id));
                    if (pack.years != null) {
                        assertTrue(pack.name + " year " + card.year, card.year == pack.years[0] || card.year == pack.years[1]);
                    }
                    if (j >= pack.rares) {
                        assertTrue(pack.name + " common " + card.cardType, card.cardType.contains("non-rare"));
                        continue;
                    }
                    assertTrue(pack.name + " rating " + card.rating, card.rating >= pack.minimumRating && card.rating <= pack.maximumRating);
                    assertTrue(pack.name + " rare " + card.cardType, pack.cardsTypes == null
                            ? !card.cardType.contains("non-rare") : Arrays.asList(pack.cardsTypes).contains(card.cardType));
                }
            }
        }

        // Gold-pack rares come from the lowest 45% of the rare pool 771 times in 1000.
        List<PlayerEntity> pool = MyApplication.get21PlayersDb().playerDao().packPlayerRare(75, 99);
        List<Integer> ratings = new ArrayList<>();
        for (PlayerEntity p : pool) ratings.add(p.rating);
        Collections.sort(ratings);
        int low = ratings.get(45 * ratings.size() / 100 - 1), lows = 0;
        for (int k = 0; k < 100; k++) {
            ArrayList<PlayerEntity> cards = new ArrayList<>();
            store.packView2.setPack(cards, PackStoreActivity.Pack.packs.get("GOLD PACK"));
            if (cards.get(0).rating <= low) lows++;
        }
        assertTrue(lows + " of 100 from the low band", lows > 50);
    }

    /**
     * The store's other entries: an owned pack opens for nothing and leaves the list; SBC packs
     * lead to their challenges; the follow popup grants its pack and opens the page; the ad panel
     * grants points only for a finished video.
     */
    @Test
    public void ownedPacksOpenFreeSbcPacksLeadToChallengesAndOnlyFinishedAdsReward() {
        Fut21HomeActivity home = TestScreens.home();
        TinyDB db = new TinyDB(home);
        tap(home.findViewById(R.id.packButton), 5, 5);
        PackStoreActivity store = TestScreens.next(home);
        TestScreens.idle(0);
        int coins = db.getCoins(), points = db.getPoints();

        PackStoreActivity.PackView2 panel = store.packView2;
        tap(store.scroll.getChildAt(1), 5, 5);
        tap(panel, panel.mwidth / 2, panel.mheight * 43 / 60);
        TestScreens.idle(0);
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals("GUARANTEED INFORM PACK", opened.getStringExtra("packName"));
        int card = opened.getIntegerArrayListExtra("ids").get(0);
        assertEquals("fut21 gold if", MyApplication.get21PlayersDb().playerDao().findByID(card).cardType);
        assertEquals(Arrays.asList("PREMIUM GOLD PACK"), db.getPacks());
        assertEquals(1, store.scroll.getChildCount());
        assertEquals(coins, db.getCoins());
        assertEquals(points, db.getPoints());

        tab(store, 4);
        tap(panel, panel.mwidth / 2, panel.mheight * 43 / 60);
        Intent sbc = shadowOf(store).getNextStartedActivity();
        assertEquals(SbcSquadActivity.class.getName(), sbc.getComponent().getClassName());
        tap(store.scroll.getChildAt(2), 5, 5);
        tap(panel, panel.mwidth / 2, panel.mheight * 43 / 60);
        sbc = shadowOf(store).getNextStartedActivity();
        assertEquals(SbcMenuTwoActivity.class.getName(), sbc.getComponent().getClassName());
        assertEquals(2, sbc.getIntegerArrayListExtra("ids").size());

        store.instagram_follow();
        store.findViewById(R.id.follow_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(store).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList("PREMIUM GOLD PACK", "RARE PLAYERS PACK"), db.getPacks());

        tap(store.findViewById(R.id.rewarded_layout), 5, 5);
        assertEquals(points, db.getPoints());
        Appodeal.rewardedVideoCallbacksForTest().onRewardedVideoFinished(50, "points");
        assertEquals(points + 50, db.getPoints());
        assertEquals(4, db.getInt("rewardedAdsRemaining"));
    }
}
