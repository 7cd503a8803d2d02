/*
 * Runs a pack store screen: a tab header picks a category, the activity fills the pack list layout
 * with one card per pack in it, and a detail view shows the selected pack with its buy, open or
 * challenge buttons. onCreate gives the header one runnable per category, and each runnable
 * rebuilds the list. The activity and the detail view each keep a packOn index, so a touched card
 * and a pressed button refer to the same pack. Buying or opening a pack draws player cards from
 * local player databases in setPack and passes their ids to an animation screen, taking coins or
 * points stored through TinyDB. onResume sets up a rewarded-video button that grants points and
 * counts down a remaining-ads counter.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PackStoreActivity extends AppCompatActivity {

    HeaderView header;
    PackStoreHeader tabs;
    LinearLayout scroll;
    /**
     * Detail panel for the selected pack; onCreate hands it the list layout and the header so
     * that, after an owned pack is opened, it can make the header rebuild the list.
     */
    PackView2 packView2;
    SbcDatabase sbcdb;
    TinyDB tinyDB;
    /**
     * Index in scroll of the highlighted card. Each tab runnable resets it to 0, because the first
     * card each one adds is created with on set to true.
     */
    int packOn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_store);

        tinyDB = new TinyDB(this);


        header = findViewById(R.id.headerView);
        scroll = findViewById(R.id.scroll);
        tabs = findViewById(R.id.packHeader);
        packView2 = findViewById(R.id.packView2);
        packView2.scroll = scroll;
        packView2.header = tabs;

        sbcdb = MyApplication.getSbcDb();

        // Groups the SBC entries of category PACKS by masterName. sbcNames keeps each name once,
        // in first-seen order, and ids holds at the same index the ids of every entry with that
        // name. For example, entries A(1), B(2), A(3) give sbcNames [A, B], and ids becomes
        // [[1,3],[2]] if findByMasterName returns entries 1 and 3 for A. The SBC tab adds cards in
        // sbcNames order, so a card's index in scroll is also its index into ids.
        List<SbcEntity> sbcs = sbcdb.sbcDao().findByCategory("PACKS");

        List<String> sbcNames = new ArrayList<>();
        ArrayList<ArrayList<Integer>> ids = new ArrayList<>();
        for (SbcEntity sbc : sbcs) {
            if (!sbcNames.contains(sbc.masterName)) {
                sbcNames.add(sbc.masterName);

                List<SbcEntity> sbcs2 = sbcdb.sbcDao().findByMasterName(sbc.masterName);
                ArrayList<Integer> ids2 = new ArrayList<>();
                for (SbcEntity sbc2 : sbcs2) {
                    ids2.add(sbc2.id);
                }
                ids.add(ids2);
            }

        }

        // PackView2 reads ids.get(packOn) when the SBC button is released, so the list must stay
        // aligned with the order in which the SBC tab adds its cards.
        packView2.ids = ids;

        // Fills Pack.packs before any runnable runs; addPack looks up every card by key in that
        // map, and a missing key leaves the card with no pack.
        Pack.setHashmap(this);


        //my packs
        tabs.runnables[0] = () -> {


            // My-packs tab: adds one card per owned pack name, in stored order and with duplicates
            // kept, so a card's index equals its position in the stored list;
            // tinydb.removePack(packOn) relies on this when the pack is opened. Each stored name
            // must be a key of Pack.packs.
            scroll.removeAllViews();
            ArrayList<String> pck = tinyDB.getPacks();

            for (int k = 0; k < pck.size(); k++) {
                addPack(pck.get(k), k == 0);
            }
            scroll.scrollTo(0, 0);
            // Setting both packOn copies to 0 keeps the activity's highlight and the detail view's
            // action target on the first card, which addPack marked on; setTab then switches the
            // detail view's button layout.
            packOn = 0;
            packView2.packOn = 0;
            packView2.setTab(0);
        };

        //gold packs
        tabs.runnables[1] = () -> {


            // Gold tab: three fixed keys; the first is marked on so the detail view shows it
            // straight away.
            scroll.removeAllViews();
            addPack("GOLD PACK", true);
            addPack("PREMIUM GOLD PACK", false);
            addPack("JUMBO PREMIUM GOLD PACK", false);
            scroll.scrollTo(0, 0);
            packOn = 0;
            packView2.packOn = 0;
            packView2.setTab(1);
        };

        //special packs
        tabs.runnables[2] = () -> {
            // Special tab, built the same way with five fixed keys.
            scroll.removeAllViews();
            addPack("RULEBREAKER PACK", true);
            addPack("RARE PLAYERS PACK", false);
            addPack("JUMBO RARE PLAYERS PACK", false);
            addPack("GUARANTEED INFORM PACK", false);
            addPack("ICON PACK", false);
            scroll.scrollTo(0, 0);
            packOn = 0;
            packView2.packOn = 0;
            packView2.setTab(2);
        };


        //retro packs
        tabs.runnables[3] = () -> {
            // Retro tab: five keys whose packs carry year pairs, so setPack draws them from the
            // retro database.
            scroll.removeAllViews();
            addPack("RETRO PACK 1", true);
            addPack("RETRO PACK 2", false);
            addPack("RETRO PACK 3", false);
            addPack("RETRO PACK 4", false);
            addPack("RETRO PACK 5", false);
            scroll.scrollTo(0, 0);
            packOn = 0;
            packView2.packOn = 0;
            packView2.setTab(3);
        };

        //sbc packs
        tabs.runnables[4] = () -> {
            // SBC tab: cards follow sbcNames, which keeps card index k matched to ids.get(k).
            scroll.removeAllViews();
            for (int k = 0; k < sbcNames.size(); k++) {
                addPack(sbcNames.get(k), k == 0);
            }
            scroll.scrollTo(0, 0);
            packOn = 0;
            packView2.packOn = 0;
            packView2.setTab(4);
        };

        // Four tabs means the header found no owned packs and has no my-packs slot, so the gold
        // list comes first; the header's tabOn of 0 then stands for gold, because in that mode
        // slot i runs runnables[i + 1]. Posting to the handler runs the list build after onCreate
        // has returned.
        if (tabs.numOfTabs == 4) {
            tabs.handler.post(tabs.runnables[1]);
        } else {
            tabs.handler.post(tabs.runnables[0]);
        }


    }

    /**
     * Creates a card for the pack stored under the given key and appends it to scroll. When on is
     * true it also shows that pack in the detail view, which is how each tab's first card becomes
     * the initial selection.
     */
    void addPack(String string, boolean on) {
        PackView pack = new PackView(this, Pack.packs.get(string));
        pack.on = on;

        // On any touch event the card at packOn is cleared and this card highlighted. The card's
        // index is read from scroll at touch time rather than when the card was added. Returning
        // false leaves the event unconsumed.
        pack.setOnTouchListener((v, event) -> {

            ((PackView) scroll.getChildAt(packOn)).on = false;
            ((PackView) scroll.getChildAt(packOn)).invalidate();
            packOn = scroll.indexOfChild(pack);
            packView2.packOn = scroll.indexOfChild(pack);
            pack.on = true;
            pack.invalidate();
            // The detail view takes this card's pack, so its buttons act on it together with the
            // packOn just copied.
            packView2.setPack(Pack.packs.get(string));

            return false;
        });

        scroll.addView(pack);

        if (on) {
            packView2.setPack(Pack.packs.get(string));
        }
    }

    /**
     * Removes only the view at the index; packOn and the stored owned packs are left unchanged.
     */
    void removePack(int index) {
        scroll.removeViewAt(index);
    }


    /**
     * Shows the follow popup with a fade-in and sets the asset font on its text and button. Both
     * close controls fade it out. The follow button grants a pack, sets the "instagram" flag,
     * hides the popup and opens the profile link with ACTION_VIEW. onResume checks the flag with
     * preferences.contains, so once it is set the popup is not offered again.
     */
    public void instagram_follow() {


        TinyDB tinyDB = new TinyDB(getApplicationContext());
        LinearLayout insta = findViewById(R.id.insta_layout);
        TextView instatext = findViewById(R.id.insta_description);
        TextView exit1 = findViewById(R.id.exit_11);
        TextView exit2 = findViewById(R.id.exit_22);
        Button follow = findViewById(R.id.follow_button);
        Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        insta.startAnimation(fadein);
        insta.setVisibility(View.VISIBLE);
        instatext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        follow.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        exit1.setOnClickListener(v3 -> {
            insta.startAnimation(fadeout);
            insta.setVisibility(View.INVISIBLE);

        });

        exit2.setOnClickListener(v22 -> {
            insta.startAnimation(fadeout);
            insta.setVisibility(View.INVISIBLE);
        });

        follow.setOnClickListener(v4 -> {

            Uri uri = Uri.parse("https://www.instagram.com/sample.studio/");

            // Adds the pack key to the owned list; it appears as a card the next time the my-packs
            // tab is rebuilt.
            tinyDB.putPack("RARE PLAYERS PACK");
            tinyDB.putBoolean("instagram", true);
            insta.startAnimation(fadeout);
            insta.setVisibility(View.INVISIBLE);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        });

    }


    /**
     * Opens the store popup over the screen. bringToFront makes it draw above its siblings; then
     * the title is set, the popup fades in, and the grid gets a CustomStoreGrid adapter. PackView2
     * calls this when a purchase lacks coins or points. Both exit controls fade the popup out and
     * hide it again.
     */
    public void expand_store() {

        LinearLayout store = findViewById(R.id.store_popup);
        store.bringToFront();
        MenuTitle title = findViewById(R.id.store_title);
        TextView exit1 = findViewById(R.id.exit_1);
        TextView exit2 = findViewById(R.id.exit_2);
        Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);

        exit1.setOnClickListener(v3 -> {
            store.startAnimation(fadeout);
            store.setVisibility(View.INVISIBLE);

        });

        exit2.setOnClickListener(v22 -> {
            store.startAnimation(fadeout);
            store.setVisibility(View.INVISIBLE);
        });

        title.text = getApplicationContext().getString(R.string.premium_points_title);
        store.startAnimation(fadein);
        store.setVisibility(View.VISIBLE);

        GridView gridView = findViewById(R.id.store_grid);
        // Copies column 1 of each inAppPurchases row into a string array.
        String[] gridViewString = new String[ListsAndArrays.inAppPurchases.length];
        for (int i = 0; i < ListsAndArrays.inAppPurchases.length; i++) {
            gridViewString[i] = ListsAndArrays.inAppPurchases[i][1];
        }

        gridView.setAdapter(new CustomStoreGrid(this));


    }

    /**
     * Static definition of one pack. It holds the card count and how many of those cards are rare,
     * the price in coins and in points, each with a display string, the texts and two colours used
     * to draw its card, and the filters for the rare draw: card types, rating range and retro
     * years.
     */
    static class Pack {

        String name;
        /**
         * Total cards; setPack fills the rare slots first and then common slots up to this count.
         */
        int size;
        /**
         * Number of cards drawn from the rare pool. When it equals size, as with 12 of 12 in RARE
         * PLAYERS PACK, no common cards are drawn.
         */
        int rares;
        /**
         * Short label drawn under the rare count on the card's shield.
         */
        String special;
        int coins;
        /**
         * Display text drawn on the coin button. It is not computed from coins, so both must
         * change together; the same holds for pointsString and points.
         */
        String coinsString;
        int points;
        String pointsString;
        /**
         * flavourText1 is wrapped onto two lines when too wide; flavourText2 is always drawn on
         * one line below it.
         */
        String flavourText1;
        String flavourText2;
        /**
         * colour1 tints the white shield through MULTIPLY; colour2 colours the rare count and
         * special label drawn on that shield.
         */
        int colour1;
        int colour2;
        /**
         * When non-null and years is null, the rare slots come from packPlayerSpecific limited to
         * these card types, using quarter-based odds instead of the five bands.
         */
        String[] cardsTypes;
        /**
         * Inclusive-looking rating bounds passed to each rare-pool query; how they are applied is
         * decided by the queries.
         */
        int minimumRating;
        int maximumRating;
        int drawable;
        /**
         * When non-null, every card, rare and common, comes from the retro database limited to
         * these years, and cardsTypes is not consulted.
         */
        int[] years;

        Pack(String name, int[] years, int size, int rares, int coins, String coinsString, int points, String pointsString,
             String special, String flavourText1, String flavourText2, int colour1, int colour2,
             String[] cardsTypes, int minimumRating, int maximumRating, int drawable) {
            this.name = name;
            this.size = size;
            this.rares = rares;
            this.special = special;
            this.coins = coins;
            this.coinsString = coinsString;
            this.points = points;
            this.pointsString = pointsString;
            this.flavourText1 = flavourText1;
            this.flavourText2 = flavourText2;
            this.colour1 = colour1;
            this.colour2 = colour2;
            this.cardsTypes = cardsTypes;
            this.minimumRating = minimumRating;
            this.maximumRating = maximumRating;
            this.drawable = drawable;
            this.years = years;

        }

        /**
         * Keyed by fixed English names, which the tab runnables and the stored owned packs use,
         * while Pack.name holds the display name, localised for some packs. Each call to
         * setHashmap overwrites the same keys.
         */
        static HashMap<String, Pack> packs = new HashMap<>();

        /**
         * Strings come from MyApplication.getContext() and colours from the given context. The
         * constructor's argument order is name, years, size, rares, coins, coinsString, points,
         * pointsString, special, flavourText1, flavourText2, colour1, colour2, cardsTypes,
         * minimumRating, maximumRating, drawable.
         */
        static void setHashmap(Context context) {

            // 6 cards, 1 rare drawn from the general 75–99 pool and 5 from the common pool, priced
            // at 5,000 coins or 100 points.
            packs.put("GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.goldpack),
                    null,
                    6, 1, 5000,
                    "5,000", 100, "100",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.goldpackdesc),
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.gold_pack));

            packs.put("PREMIUM GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.premgoldpack),
                    null, 6, 2, 8500, "8,500", 170, "170",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.premgolddesc1),
                    MyApplication.getContext().getString(R.string.premgolddesc2),
                    ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.gold_pack));

            packs.put("JUMBO PREMIUM GOLD PACK", new Pack(MyApplication.getContext().getString(R.string.jumbopremgoldpack),
                    null, 12, 4, 17000, "17,000", 340, "340",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.jumbopremgolddesc1),
                    MyApplication.getContext().getString(R.string.jumbopremgolddesc2),
                    ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.gold_pack));

            // All 12 cards are rare, so the common loop in setPack is skipped.
            packs.put("RARE PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.rareplayerspack),
                    null, 12, 12, 50000, "50,000", 1000, "1,000",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.rareplayersdesc1),
                    MyApplication.getContext().getString(R.string.rareplayersdesc2),
                    ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.special_pack));

            packs.put("JUMBO RARE PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.jumborareplayerspack),
                    null, 24, 24, 100000, "100,000", 2000, "2,000",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.jumborareplayersdesc1),
                    MyApplication.getContext().getString(R.string.jumborareplayersdesc2),
                    ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.special_pack));

            // Size 1 and rares 1 with a single card type: setPack draws one card through the
            // type-filtered quarter path and adds no commons.
            packs.put("GUARANTEED INFORM PACK", new Pack(MyApplication.getContext().getString(R.string.informpack),
                    null,
                    1, 1, 25000, "25,000", 500, "500", MyApplication.getContext().getString(R.string.INFORM),
                    MyApplication.getContext().getString(R.string.informdesc1),
                    "", ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.white), new String[]{"fut21 gold if"}, 75, 99, R.drawable.inform_pack));

            packs.put("ICON PACK", new Pack(MyApplication.getContext().getString(R.string.iconpack),
                    null,
                    1, 1, 1000000, "1,000,000", 20000, "20,000",
                    MyApplication.getContext().getString(R.string.ICON),
                    MyApplication.getContext().getString(R.string.icondesc1),
                    "", ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.icon19), new String[]{"fut21 gold icon"}, 85, 99, R.drawable.icon_pack));

            // TWO PLAYERS PACK and NT CHALLENGE PACK appear in no fixed tab list; they are shown
            // only where a key list names them, such as the owned-pack list.
            packs.put("TWO PLAYERS PACK", new Pack(MyApplication.getContext().getString(R.string.twoplayerspack),
                    null,
                    2, 2, 8500, "8,500", 170, "170",
                    MyApplication.getContext().getString(R.string.RARE),
                    MyApplication.getContext().getString(R.string.two_rare_player_items),
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.gold_pack));

            // Its minimum rating of 82 narrows the rare pool compared with the 75 used by the gold
            // packs.
            packs.put("NT CHALLENGE PACK", new Pack("NT CHALLENGE PACK",
                    null,
                    4, 4, 80000, "80,000", 1600, "1,600",
                    "RARE",
                    "The Daily Challenge Pack",
                    "", ContextCompat.getColor(context, R.color.ntpink),
                    ContextCompat.getColor(context, R.color.black), null, 82, 99, R.drawable.nt_pack));

            // The year pair sends both rare and common draws to the retro database; 12 cards, half
            // of them rare.
            packs.put("RETRO PACK 1", new Pack("RETRO PACK 1",
                    new int[]{11, 12},
                    12, 6, 10000, "10,000", 200, "200",
                    "RARE",
                    "Find Retro player items from FUT 11-12!",
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.retro_pack_1));

            packs.put("RETRO PACK 2", new Pack("RETRO PACK 2",
                    new int[]{13, 14},
                    12, 6, 10000, "10,000", 200, "200",
                    "RARE",
                    "Find Retro player items from FUT 13-14!",
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.retro_pack_2));

            packs.put("RETRO PACK 3", new Pack("RETRO PACK 3",
                    new int[]{15, 16},
                    12, 6, 10000, "10,000", 200, "200",
                    "RARE",
                    "Find Retro player items from FUT 15-16!",
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.retro_pack_3));

            packs.put("RETRO PACK 4", new Pack("RETRO PACK 4",
                    new int[]{17, 18},
                    12, 6, 10000, "10,000", 200, "200",
                    "RARE",
                    "Find Retro player items from FUT 17-18!",
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.retro_pack_4));

            packs.put("RETRO PACK 5", new Pack("RETRO PACK 5",
                    new int[]{19, 20},
                    12, 6, 10000, "10,000", 200, "200",
                    "RARE",
                    "Find Retro player items from FUT 19-20!",
                    "", ContextCompat.getColor(context, R.color.gold),
                    ContextCompat.getColor(context, R.color.black), null, 75, 99, R.drawable.retro_pack_5));

            // One rare from the rule breaker card type; pointsString has no thousands separator,
            // unlike the other packs of the same price.
            packs.put("RULEBREAKER PACK", new Pack("RULEBREAKER PACK",
                    null,
                    1, 1, 100000, "100,000", 2000, "2000",
                    "RB",
                    "One Gauranteed Rulebreaker Item!",
                    "", ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.newGreen), new String[]{"fut21 gold rule breaker"}, 75, 99, R.drawable.rulebreaker_pack));

        }
    }

    /**
     * Draws one pack card in the list: an optional highlight background, the pack name, its image,
     * and an item count beside a tinted shield showing the rare count. Its size follows the height
     * it is given.
     */
    public static class PackView extends BasicView {

        Pack pack;
        /**
         * Highlight flag, set by addPack and by the touch listener; onDraw uses it for the
         * background and the colour of the item count.
         */
        boolean on = false;

        public PackView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PackView(Context mcontext, Pack pack) {
            super(mcontext);
            this.pack = pack;
        }

        /**
         * Positions are written in 312 by 656 design units and scaled by mwidth and mheight, so
         * the card keeps its layout at any height.
         */
        @Override
        protected void onDraw(Canvas canvas) {

            if (on) {
                paint.setColor(purple2);
                canvas.drawRect(0, 0, mwidth, mheight, paint);
            }
            paint.setColor(blue0);
            paint.setTextSize(mheight / 20);
            // A name wider than the card is split at the space nearest its middle. Example: "JUMBO
            // PREMIUM GOLD PACK" has length 23, so center is 11, before is 5 and after is 13; 11 −
            // 5 = 6 is not less than 13 − 11 = 2, so the split is at 13, giving "JUMBO PREMIUM"
            // and "GOLD PACK".
            if (paint.measureText(pack.name) > mwidth) {

                int center = (int) Math.floor(pack.name.length() / 2);
                int before = pack.name.lastIndexOf(" ", center);
                int after = pack.name.indexOf(" ", center + 1);

                if (center - before < after - center) {
                    center = before;
                } else {
                    center = after;
                }
                // If only one side has a space, that space is used; with no space at all center
                // becomes 0. substring(center + 1) skips the split character.
                if (before < 0) center = Math.max(after, 0);
                if (after < 0) center = Math.max(before, 0);

                String s1 = pack.name.substring(0, center);
                String s2 = pack.name.substring(center + 1);

                canvas.drawText(s1, mwidth / 2 - paint.measureText(s1) / 2, mheight * 43 / 656, paint);
                canvas.drawText(s2, mwidth / 2 - paint.measureText(s2) / 2, mheight * 71 / 656, paint);
            } else {
                // One-line names sit midway between the two baselines used for wrapped names.
                canvas.drawText(pack.name, mwidth / 2 - paint.measureText(pack.name) / 2, mheight * 54 / 656, paint);
            }

            // The image is 252/312 of the card width and centred at 280/656 of the height. Its
            // half-height scales the half-width by the intrinsic height/width ratio, so the aspect
            // ratio is kept. Example: mwidth 312 and a 200×300 drawable give a half-width of 126
            // and a half-height of 300·126·312/(200·312) = 189.
            Drawable i = ContextCompat.getDrawable(mcontext, pack.drawable);
            i.setBounds(
                    mwidth / 2 - 126 * mwidth / (2 * 156),
                    mheight * 280 / 656 - i.getIntrinsicHeight() * 126 * mwidth / (i.getIntrinsicWidth() * 312),
                    mwidth / 2 + 126 * mwidth / (2 * 156),
                    mheight * 280 / 656 + i.getIntrinsicHeight() * 126 * mwidth / (i.getIntrinsicWidth() * 312));

            i.draw(canvas);

            //ITEMS
            Drawable s = ContextCompat.getDrawable(mcontext, R.drawable.shield_white);
            // The shield sits right of centre, offset by mwidth/30, with a width of 92/312 of the
            // card and its centre at 578/656; the rare count and the special label are both
            // centred on it.
            s.setColorFilter(new PorterDuffColorFilter(pack.colour1, PorterDuff.Mode.MULTIPLY));
            s.setBounds(mwidth / 2 + mwidth / 30,
                    mheight * 578 / 656 - mwidth * 46 / 312,
                    mwidth / 2 + mwidth / 30 + mwidth * 92 / 312,
                    mheight * 578 / 656 + mwidth * 46 / 312);
            s.draw(canvas);
            paint.setColor(pack.colour2);
            paint.setTextSize(mwidth / 7);
            canvas.drawText(String.valueOf(pack.rares), mwidth / 2 + mwidth / 30 + mwidth * 46 / 312 - paint.measureText(String.valueOf(pack.rares)) / 2, mheight * 573 / 656, paint);
            paint.setTextSize(mwidth / 12);
            canvas.drawText(pack.special, mwidth / 2 + mwidth / 30 + mwidth * 46 / 312 - paint.measureText(pack.special) / 2, mheight * 600 / 656, paint);

            // The item count switches to blue0 on the highlighted background and is white
            // otherwise.
            if (on) {
                paint.setColor(blue0);
            } else {
                paint.setColor(white);
            }
            paint.setTextSize(mwidth / 7);
            // The item count and its label mirror the shield's position to the left of centre.
            canvas.drawText(String.valueOf(pack.size), mwidth / 2 - mwidth / 30 - mwidth * 46 / 312 - paint.measureText(String.valueOf(pack.size)) / 2, mheight * 573 / 656, paint);
            paint.setTextSize(mwidth / 12);
            canvas.drawText(mcontext.getString(R.string.items), mwidth / 2 - mwidth / 30 - mwidth * 46 / 312 - paint.measureText(mcontext.getString(R.string.items)) / 2, mheight * 600 / 656, paint);


        }

        /**
         * Width is derived from height in a 312:656 ratio and the width spec is ignored. Example:
         * a height of 1312 gives a width of 624.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            mheight = MeasureSpec.getSize(heightMeasureSpec);
            mwidth = mheight * 312 / 656;

            setMeasuredDimension(mwidth, mheight);
        }

    }

    /**
     * Category tab strip split into five equal slots, each a fifth of the width. In four-tab mode
     * the my-packs label is skipped and slot i stands for runnable i + 1. Picking a slot animates
     * the selection bar and posts that category's runnable, which the activity fills in.
     */
    public static class PackStoreHeader extends BasicView {

        /**
         * Left x of the pink selection bar; the animator moves it from oldWidth to newWidth.
         */
        int selectedWidth = 0;
        int newWidth = 0;
        int oldWidth = 0;
        /**
         * Selected slot index in header terms, not runnable terms; in four-tab mode slot 0 is
         * gold.
         */
        int tabOn = 0;
        int numOfPacks = 0;
        /**
         * 4 or 5; the fifth tab is the my-packs slot at index 0, present only when packs are
         * owned.
         */
        int numOfTabs = 4;

        /**
         * Labels indexed by runnable index, so four-tab mode draws tabs[i + 1] in slot i.
         */
        String[] tabs = {getContext().getString(R.string.mypacks),
                getContext().getString(R.string.GOLD),
                getContext().getString(R.string.SPECIAL),
                "RETRO",
                getContext().getString(R.string.SBC)};

        Handler handler = new Handler();
        /**
         * Indexed 0 my packs, 1 gold, 2 special, 3 retro, 4 SBC; the activity fills all five in
         * onCreate.
         */
        Runnable[] runnables = new Runnable[5];

        ValueAnimator anim;
        TinyDB tinyDB;

        public PackStoreHeader(Context context) {
            super(context);
        }

        public PackStoreHeader(Context context, AttributeSet attrs) {
            super(context, attrs);

            tinyDB = new TinyDB(mcontext);

            // Ten linear steps over 150 ms drive the selection bar.
            anim = ValueAnimator.ofInt(0, 10);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(150);
            anim.addUpdateListener(valueAnimator -> {
                // Example: oldWidth 0 and newWidth 400 (slot 2 of a 1000-pixel strip); an animated
                // value of 5 gives 0 + 5·400/10 = 200.
                selectedWidth = oldWidth + (int) anim.getAnimatedValue() * (newWidth - oldWidth) / 10;
                invalidate();
            });

            // The tab count is fixed here from the owned-pack count, and is changed later only by
            // PackView2 after a pack is opened.
            numOfPacks = tinyDB.getPacks().size();
            if (numOfPacks > 0) {
                numOfTabs = 5;
            }

        }

        /**
         * ACTION_DOWN and ACTION_MOVE both select the slot under the finger, so dragging across
         * the strip switches tabs. Every event is consumed.
         */
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();


            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                for (int i = 0; i < numOfTabs; i++) {
                    // Bounds are strict, so x exactly on a slot edge matches nothing. Example:
                    // width 1000 and x 450 fall in slot 2 (400 to 600), which runs runnables[3],
                    // retro, in four-tab mode or runnables[2], special, with five tabs.
                    if ((x > mwidth * i / 5) && (x < mwidth * (i + 1) / 5)) {

                        // Touching the slot that is already selected does nothing, so the list is
                        // not rebuilt again.
                        if (tabOn != i) {
                            anim.cancel();
                            // Restarting from the bar's current position lets a new selection
                            // during an animation carry on from where the bar is.
                            oldWidth = selectedWidth;
                            newWidth = mwidth * i / 5;
                            tabOn = i;
                            anim.start();
                            if (numOfTabs > 4) {
                                handler.post(runnables[i]);
                            } else {
                                handler.post(runnables[i + 1]);
                            }
                        }

                        // A hit returns at once; a touch past the last tab falls through to the
                        // final return and changes nothing.
                        return true;
                    }
                }

            }

            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                for (int i = 0; i < numOfTabs; i++) {
                    if ((x > mwidth * i / 5) && (x < mwidth * (i + 1) / 5)) {

                        if (tabOn != i) {
                            anim.cancel();
                            oldWidth = selectedWidth;
                            newWidth = mwidth * i / 5;
                            tabOn = i;
                            anim.start();
                            if (numOfTabs > 4) {
                                handler.post(runnables[i]);
                            } else {
                                handler.post(runnables[i + 1]);
                            }
                        }

                        return true;
                    }
                }

            }


            // Events other than down and move, and touches outside every slot, are still reported
            // as handled.
            return true;

        }

        @Override
        protected void onDraw(Canvas canvas) {
            //UNSELECTED TAB
            paint.setColor(gray2);
            // The gray background covers only the slots in use, so four-tab mode leaves the last
            // fifth undrawn.
            canvas.drawRect(0, 0, numOfTabs * mwidth / 5, mheight, paint);

            //SELECTED TAB
            paint.setColor(pink);
            // The selection bar is one slot wide and fills the bottom fourteenth of the height.
            canvas.drawRect(selectedWidth, mheight * 13 / 14, selectedWidth + mwidth / 5, mheight, paint);

            //tabs
            for (int i = 0; i < numOfTabs; i++) {

                if (tabOn == i) paint.setColor(blue1);
                else paint.setColor(white);

                // Text starts at 19/30 of the height and shrinks by a thirtieth of the height
                // until it fits 6/50 of the width (12%, inside a 20% slot). It is then centred on
                // the slot at i·w/5 + w/10 with a baseline at 6/8 of the height.
                paint.setTextSize(mheight * 19 / 30);
                if (numOfTabs == 4) {
                    while (paint.measureText(tabs[i + 1]) > mwidth * 6 / 50) {
                        paint.setTextSize(paint.getTextSize() - mheight / 30);
                    }
                    canvas.drawText(tabs[i + 1], i * mwidth / 5 + mwidth / 10 - paint.measureText(tabs[i + 1]) / 2, mheight * 6 / 8, paint);
                } else {
                    while (paint.measureText(tabs[i]) > mwidth * 6 / 50) {
                        paint.setTextSize(paint.getTextSize() - mheight / 30);
                    }
                    canvas.drawText(tabs[i], i * mwidth / 5 + mwidth / 10 - paint.measureText(tabs[i]) / 2, mheight * 6 / 8, paint);
                }


            }

            //owned packs count
            if (numOfTabs > 4) {
                // A badge on the my-packs slot shows the owned count, read again from storage on
                // every draw so it follows opened packs; counts above 30 show as "30+".
                paint.setColor(pink);
                canvas.drawCircle(14 * mwidth / 80, 13 * mheight / 28, 9 * mheight / 28, paint);
                paint.setTextSize(mheight * 13 / 30);
                paint.setColor(white);
                numOfPacks = tinyDB.getPacks().size();
                String s = String.valueOf(numOfPacks);
                if (numOfPacks > 30) s = "30+";
                canvas.drawText(s, 14 * mwidth / 80 - paint.measureText(s) / 2, mheight * 17 / 28, paint);
            }


        }

    }

    /**
     * Detail panel for the selected pack. It draws the name, the texts and the buttons for the
     * current tab, turns button presses into opening, buying or going to a challenge, and
     * generates a pack's cards in setPack.
     */
    public static class PackView2 extends BasicView {

        Pack pack;
        /**
         * Pressed flags for the first and second button: set on ACTION_DOWN inside a button, and
         * an action runs only if the flag is still set when ACTION_UP lands inside the same
         * button.
         */
        boolean down1 = false;
        boolean down2 = false;
        /**
         * Index of the selected card in the list, copied by the activity. On tab 0 it is the
         * position in the stored owned list, and on tab 4 the index into ids.
         */
        int packOn = 0;
        /**
         * Runnable index, 0 to 4, which chooses the button layout; it is not the header's slot
         * index.
         */
        int tab = 0;
        TinyDB tinydb;
        PlayerDatabase pd21;
        PlayerDatabase pdRetro;
        /**
         * Per SBC card, the ids sharing its masterName, built by the activity in onCreate.
         */
        ArrayList<ArrayList<Integer>> ids;

        public PackView2(Context context) {
            super(context);
        }

        public PackView2(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinydb = new TinyDB(mcontext);
            pd21 = MyApplication.get21PlayersDb();
            pdRetro = MyApplication.getRetroPlayersDb();
        }

        /**
         * Set by the activity; used after an owned pack is opened to recount tabs and rebuild the
         * list.
         */
        PackStoreHeader header;

        LinearLayout scroll;

        /**
         * Both setters only store the value and request a redraw; the tab decides which buttons
         * are drawn and which are hit.
         */
        public void setTab(int tab) {
            this.tab = tab;
            invalidate();
        }

        public void setPack(Pack pack) {
            this.pack = pack;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            paint.setColor(blue1);
            paint.setTextSize(mwidth / 10);
            // Any exception during drawing, such as pack still being null before the first
            // setPack, stops the frame without drawing the rest.
            try {
                // The name is wrapped at the space nearest its middle, the same way PackView does
                // it, here against 29/30 of the width; its two lines go at 6/70 and 12/70 of the
                // height.
                if (paint.measureText(pack.name) > mwidth * 29 / 30) {

                    int center = (int) Math.floor(pack.name.length() / 2);
                    int before = pack.name.lastIndexOf(" ", center);
                    int after = pack.name.indexOf(" ", center + 1);

                    if (center - before < after - center) {
                        center = before;
                    } else {
                        center = after;
                    }
                    if (before < 0) center = Math.max(after, 0);
                    if (after < 0) center = Math.max(before, 0);

                    String s1 = pack.name.substring(0, center);
                    String s2 = pack.name.substring(center + 1);


                    canvas.drawText(s1, mwidth / 30, mheight * 6 / 70, paint);
                    canvas.drawText(s2, mwidth / 30, mheight * 12 / 70, paint);
                } else {
                    canvas.drawText(pack.name, mwidth / 30, mheight * 1 / 7, paint);
                }
                paint.setColor(white);
                paint.setTextSize(mwidth / 15);


                //BODY TEXT
                if (paint.measureText(pack.flavourText1) > mwidth * 29 / 30) {

                    int center = (int) Math.floor(pack.flavourText1.length() / 2);
                    int before = pack.flavourText1.lastIndexOf(" ", center);
                    int after = pack.flavourText1.indexOf(" ", center + 1);

                    if (center - before < after - center) {
                        center = before;
                    } else {
                        center = after;
                    }
                    if (before < 0) center = Math.max(after, 0);
                    if (after < 0) center = Math.max(before, 0);

                    String s1 = pack.flavourText1.substring(0, center);
                    String s2 = pack.flavourText1.substring(center + 1);

                    canvas.drawText(s1, mwidth / 30, mheight * 18 / 70, paint);
                    canvas.drawText(s2, mwidth / 30, mheight * 24 / 70, paint);


                } else {
                    canvas.drawText(pack.flavourText1, mwidth / 30, mheight * 2 / 7, paint);
                }

                // Second flavour line, never wrapped; an empty string draws nothing.
                canvas.drawText(pack.flavourText2, mwidth / 30, mheight * 30 / 70, paint);


                // Tabs 1–3 show a coin button and a points button. Their rectangles must match the
                // hit tests in onTouchEvent.
                if (tab == 1 || tab == 2 || tab == 3) {
                    paint.setTextSize(mheight / 15);
                    paint.setColor(down1 ? purple2 : white);
                    // The coin button spans mwidth/30 to 29/30 of the width and 17/30 to 22/30 of
                    // the height. "Open for" and the price sit on two lines, and the coin icon is
                    // a square one sixth of the height tall, centred at 3/4 of the width.
                    canvas.drawRect(mwidth / 30, mheight * 17 / 30, mwidth * 29 / 30, mheight * 22 / 30, paint);

                    paint.setColor(down1 ? blue0 : black);
                    canvas.drawText(mcontext.getString(R.string.open_for),
                            mwidth / 30 + mwidth / 30, mheight * 77 / 120, paint);

                    canvas.drawText(pack.coinsString, mwidth / 30 + mwidth / 30, mheight * 43 / 60, paint);

                    Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coins_big);
                    //ICON BOUNDS
                    coin.setBounds(mwidth * 3 / 4 - mheight * 5 / 60,
                            mheight * 17 / 30,
                            mwidth * 3 / 4 + mheight * 5 / 60,
                            mheight * 22 / 30);
                    //DRAW ICON
                    coin.draw(canvas);

                    // The points button repeats that layout one band lower, pushed down by an
                    // extra gap of mwidth/30.
                    paint.setColor(down2 ? purple2 : white);
                    canvas.drawRect(mwidth / 30, mheight * 22 / 30 + mwidth / 30, mwidth * 29 / 30, mheight * 27 / 30 + mwidth / 30, paint);

                    paint.setColor(down2 ? blue0 : black);
                    canvas.drawText(mcontext.getString(R.string.open_for),
                            mwidth / 30 + mwidth / 30, mheight * 97 / 120 + mwidth / 30, paint);

                    canvas.drawText(pack.pointsString, mwidth / 30 + mwidth / 30, mheight * 53 / 60 + mwidth / 30, paint);

                    Drawable point = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_big);
                    //ICON BOUNDS
                    point.setBounds(mwidth * 3 / 4 - mheight * 5 / 60,
                            mheight * 22 / 30 + mwidth / 30,
                            mwidth * 3 / 4 + mheight * 5 / 60,
                            mheight * 27 / 30 + mwidth / 30);
                    //DRAW ICON
                    point.draw(canvas);
                } else if (tab == 4) {
                    // SBC tab: one button from 19/30 to 24/30 of the height with a centred label.
                    paint.setColor(down1 ? purple2 : white);
                    canvas.drawRect(mwidth / 30, mheight * 19 / 30, mwidth * 29 / 30, mheight * 24 / 30, paint);

                    paint.setColor(down1 ? blue0 : black);
                    paint.setTextSize(mheight / 12);
                    String string = mcontext.getString(R.string.go_to_sbc);
                    canvas.drawText(string, mwidth / 2 - paint.measureText(string) / 2, mheight * 45 / 60, paint);

                } else if (tab == 0) {
                    // My-packs tab: one OPEN button in the same rectangle as the SBC button.
                    paint.setColor(down1 ? purple2 : white);
                    canvas.drawRect(mwidth / 30, mheight * 19 / 30, mwidth * 29 / 30, mheight * 24 / 30, paint);

                    paint.setColor(down1 ? blue0 : black);
                    paint.setTextSize(mheight / 12);
                    String string = mcontext.getString(R.string.OPEN);
                    canvas.drawText(string, mwidth / 2 - paint.measureText(string) / 2, mheight * 45 / 60, paint);

                }

            } catch (Exception e) {
            }

        }

        /**
         * Every event returns true, so this view receives the whole gesture from its first
         * ACTION_DOWN.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // A press only marks the button under the finger and redraws it highlighted; the
            // action waits for the release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (tab == 0) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 19 / 30 && y < mheight * 24 / 30) {
                        down1 = true;
                        invalidate();
                    }
                }

                if (tab == 1 || tab == 2 || tab == 3) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 17 / 30 && y < mheight * 22 / 30) {
                        down1 = true;
                        invalidate();
                    }
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 22 / 30 + mwidth / 30 && y < mheight * 27 / 30 + mwidth / 30) {
                        down2 = true;
                        invalidate();
                    }
                }
                if (tab == 4) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 19 / 30 && y < mheight * 24 / 30) {
                        down1 = true;
                        invalidate();
                    }
                }


            }

            // On release inside a button whose flag is still set, the flag is cleared and the
            // action runs; a release elsewhere only clears the highlight.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (tab == 0) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 19 / 30 && y < mheight * 24 / 30) {
                        if (down1) {
                            down1 = false;
                            invalidate();

                            // The owned pack is removed at packOn before its cards are made; this
                            // works because the my-packs list was built in stored order.
                            tinydb.removePack(packOn);

                            // Recounts tabs after the removal. When the last owned pack has gone,
                            // the header drops to four tabs and shows gold; otherwise the my-packs
                            // list is rebuilt without the opened pack. The redraw refreshes the
                            // badge.
                            header.numOfPacks = tinydb.getPacks().size();
                            if (header.numOfPacks > 0) header.numOfTabs = 5;
                            else header.numOfTabs = 4;
                            if (header.numOfTabs == 4) header.handler.post(header.runnables[1]);
                            else header.handler.post(header.runnables[0]);

                            header.invalidate();

                            // The posted runnable runs only after this handler returns, so pack
                            // still holds the opened pack while its cards are generated here.
                            Intent intent = new Intent(mcontext, PackAnimationActivity.class);
                            ArrayList<PlayerEntity> cards = new ArrayList<>();
                            setPack(cards, pack);
                            // Cards are sorted with playerComparator and sent as an ArrayList of
                            // ids under "ids", with the display name under "packName".
                            Collections.sort(cards, PlayerEntity.playerComparator);
                            ArrayList<Integer> ids = new ArrayList<>();
                            for (PlayerEntity card : cards) {
                                ids.add(card.id);
                            }
                            intent.putExtra("ids", ids);
                            intent.putExtra("packName", pack.name);
                            mcontext.startActivity(intent);

                        }
                        return true;

                    } else {
                        if (down1) {
                            down1 = false;
                            invalidate();
                        }
                    }
                }

                if (tab == 1 || tab == 2 || tab == 3) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 17 / 30 && y < mheight * 22 / 30) {
                        if (down1) {
                            down1 = false;
                            invalidate();

                            // Equal balances are enough: a 5,000-coin pack with exactly 5,000
                            // coins opens and leaves 0. The coins are taken before the cards are
                            // generated.
                            if (tinydb.getCoins() >= pack.coins) {

                                tinydb.removeCoins(pack.coins);
                                Intent intent = new Intent(mcontext, PackAnimationActivity.class);
                                ArrayList<PlayerEntity> cards = new ArrayList<>();
                                setPack(cards, pack);
                                Collections.sort(cards, PlayerEntity.playerComparator);

                                ArrayList<Integer> ids = new ArrayList<>();
                                for (PlayerEntity card : cards) {
                                    ids.add(card.id);
                                }
                                intent.putExtra("ids", ids);
                                intent.putExtra("packName", pack.name);
                                mcontext.startActivity(intent);
                            } else {

                                // Shortage path: a custom toast with a rounded background (radius
                                // 50), a coin icon and the asset font is shown, then the store
                                // popup is opened. The cast needs mcontext to be a
                                // PackStoreActivity.
                                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.not_enough_coins_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_layout_id));


                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setCornerRadius(50);
                                gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));


                                TextView text = layout.findViewById(R.id.text);
                                ImageView coin = layout.findViewById(R.id.image);
                                coin.setImageDrawable(getResources().getDrawable(R.drawable.coin_small));
                                text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
                                layout.setBackground(gradientDrawable);


                                Toast toast = new Toast(getContext());
                                text.setText("NOT ENOUGH COINS!   ");
                                toast.setGravity(Gravity.BOTTOM, 0, 60);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                ((PackStoreActivity) mcontext).expand_store();
                            }

                        }
                        return true;

                    }
                    // Points button: the same flow as the coin button, checked against and charged
                    // in points, with a points icon in the shortage toast.
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 22 / 30 + mwidth / 30 && y < mheight * 27 / 30 + mwidth / 30) {
                        if (down2) {
                            down2 = false;
                            invalidate();
                            if (tinydb.getPoints() >= pack.points) {

                                tinydb.removePoints(pack.points);
                                Intent intent = new Intent(mcontext, PackAnimationActivity.class);
                                ArrayList<PlayerEntity> cards = new ArrayList<>();
                                setPack(cards, pack);
                                Collections.sort(cards, PlayerEntity.playerComparator);
                                ArrayList<Integer> ids = new ArrayList<>();
                                for (PlayerEntity card : cards) {
                                    ids.add(card.id);
                                }
                                intent.putExtra("ids", ids);
                                intent.putExtra("packName", pack.name);

                                mcontext.startActivity(intent);

                            } else {

                                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.not_enough_coins_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_layout_id));


                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setCornerRadius(50);
                                gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));


                                TextView text = layout.findViewById(R.id.text);
                                ImageView coin = layout.findViewById(R.id.image);
                                coin.setImageDrawable(getResources().getDrawable(R.drawable.futpoints_1));
                                text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
                                layout.setBackground(gradientDrawable);


                                Toast toast = new Toast(getContext());
                                text.setText("NOT ENOUGH NT POINTS!   ");
                                toast.setGravity(Gravity.BOTTOM, 0, 60);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                ((PackStoreActivity) mcontext).expand_store();
                            }

                        }
                        return true;
                    }
                    // A release outside both buttons clears whichever highlight was set.
                    if (down1) {
                        down1 = false;
                        invalidate();
                    }
                    if (down2) {
                        down2 = false;
                        invalidate();
                    }
                }

                if (tab == 4) {
                    if (x > mwidth / 30 && x < mwidth * 29 / 30 && y > mheight * 19 / 30 && y < mheight * 24 / 30) {
                        if (down1) {
                            down1 = false;
                            invalidate();
                            // When the master name covers several SBCs, the menu screen receives
                            // the whole id list; with exactly one, the squad screen receives that
                            // single id.
                            if (ids.get(packOn).size() > 1) {
                                Intent intent = new Intent(mcontext, SbcMenuTwoActivity.class);
                                intent.putExtra("ids", ids.get(packOn));
                                mcontext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                                intent.putExtra("id", ids.get(packOn).get(0));
                                mcontext.startActivity(intent);

                            }
                        }
                        return true;
                    } else {
                        if (down1) {
                            down1 = false;
                            invalidate();
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Appends the pack's cards to players: pack.rares rare cards first, then common cards up
         * to pack.size. Duplicates are avoided with players.contains, which relies on PlayerEntity
         * equality. Each re-draw loop ends only once an unused, eligible player turns up in its
         * range.
         */
        public void setPack(ArrayList<PlayerEntity> players, Pack pack) {

            Random rand = new Random();

            // The path depends on the pack. Years select the retro database; otherwise card types
            // select the quarter-odds draw; with neither, the five-band draw over the general rare
            // pool is used.
            if (pack.years == null) {

                if (pack.cardsTypes == null) {

                    int pos = 0;
                    PlayerEntity playero;
                    // The rare pool in the rating range is sorted with playerComparatorReverse,
                    // and the bands below are index ranges in that order.
                    List<PlayerEntity> players2 = pd21.playerDao().packPlayerRare(pack.minimumRating, pack.maximumRating);
                    Collections.sort(players2, PlayerEntity.playerComparatorReverse);
                    int size = players2.size();

                    for (int j = 0; j < pack.rares; j++) {

                        // r is uniform over 0–999 and picks a band: below 771 is 77.1%, 771–964 is
                        // 19.4%, 965–987 is 2.3%, 988–995 is 0.8%, and 996–999 is 0.4%.
                        int r = rand.nextInt(1000);

                        //nif
                        boolean nif = false;
                        // nif is true one time in four and icons one time in three; both are
                        // rolled again for each rare slot.
                        if (rand.nextInt(4) == 0) nif = true;

                        //icons
                        boolean icons = false;
                        if (rand.nextInt(3) == 0) icons = true;


                        // First band: any of the first 45% of the pool; with 1000 players that is
                        // indexes 0–449.
                        if (r < 771) {

                            pos = 45 * size / 100;
                            playero = players2.get(rand.nextInt(pos));
                            // Since && binds tighter than ||, a draw is rejected if it is already
                            // taken, if it is an icon card while icons is false, or, while nif is
                            // false, if it is neither a "fut21 gold nif" nor a "fut21 gold
                            // champions-league" card. So three times in four only those two types
                            // are accepted.
                            while (players.contains(playero) ||
                                    (!icons) && (playero.cardType.equals("fut21 gold icon")) ||
                                    !(nif) && !(playero.cardType.equals("fut21 gold nif")) && !(playero.cardType.equals("fut21 gold champions-league"))) {
                                playero = players2.get(rand.nextInt(pos));
                            }
                        } else if (r < 965) {
                            // Second band: 15% starting at 45%; with 1000 players, indexes
                            // 450–599.
                            pos = 45 * size / 100;
                            int pos2 = 15 * size / 100;
                            playero = players2.get(pos + rand.nextInt(pos2));
                            while (players.contains(playero) ||
                                    (!icons) && (playero.cardType.equals("fut21 gold icon")) ||
                                    !(nif) && !(playero.cardType.equals("fut21 gold nif")) && !(playero.cardType.equals("fut21 gold champions-league"))) {
                                playero = players2.get(pos + rand.nextInt(pos2));
                            }
                        } else if (r < 988) {
                            // Third band: with 1000 players, indexes 600–749.
                            pos = 60 * size / 100;
                            int pos2 = 15 * size / 100;
                            playero = players2.get(pos + rand.nextInt(pos2));
                            while (players.contains(playero) ||
                                    (!icons) && (playero.cardType.equals("fut21 gold icon")) ||
                                    !(nif) && !(playero.cardType.equals("fut21 gold nif")) && !(playero.cardType.equals("fut21 gold champions-league"))) {
                                playero = players2.get(pos + rand.nextInt(pos2));
                            }
                        } else if (r < 996) {
                            // Fourth band: 13% starting at 75%; with 1000 players, indexes
                            // 750–879.
                            pos = 75 * size / 100;
                            int pos2 = 13 * size / 100;
                            playero = players2.get(pos + rand.nextInt(pos2));
                            while (players.contains(playero) ||
                                    (!icons) && (playero.cardType.equals("fut21 gold icon")) ||
                                    !(nif) && !(playero.cardType.equals("fut21 gold nif")) && !(playero.cardType.equals("fut21 gold champions-league"))) {
                                playero = players2.get(pos + rand.nextInt(pos2));
                            }
                        } else {
                            // Last band: everything from 88% to the end; with 1000 players,
                            // indexes 880–999.
                            pos = 88 * size / 100;
                            playero = players2.get(pos + rand.nextInt(size - pos));
                            while (players.contains(playero) ||
                                    (!icons) && (playero.cardType.equals("fut21 gold icon")) ||
                                    !(nif) && !(playero.cardType.equals("fut21 gold nif")) && !(playero.cardType.equals("fut21 gold champions-league"))) {
                                playero = players2.get(pos + rand.nextInt(size - pos));
                            }
                        }
                        players.add(playero);
                    }

                } else {

                    int pos = 0;
                    PlayerEntity playero;
                    // The type-limited pool is sorted with playerComparator and split into
                    // quarters.
                    List<PlayerEntity> players2 = pd21.playerDao().packPlayerSpecific(pack.minimumRating, pack.maximumRating, pack.cardsTypes);
                    Collections.sort(players2, PlayerEntity.playerComparator);

                    for (int j = 0; j < pack.rares; j++) {


                        int r = rand.nextInt(1000);

                        // r below 150 (15%) draws from the last quarter, 150–549 (40%) from the
                        // third, 550–849 (30%) from the second, and 850–999 (15%) from the first.
                        // Example: with 40 players a quarter is 10, so r = 100 gives indexes
                        // 30–39.
                        if (r < 150) {
                            pos = players2.size() * 3 / 4;

                            playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            while (players.contains(playero)) {
                                playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            }
                        } else if (r < 550) {
                            pos = players2.size() * 2 / 4;

                            playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            while (players.contains(playero)) {
                                playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            }
                        } else if (r < 850) {
                            pos = players2.size() / 4;

                            playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            while (players.contains(playero)) {
                                playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            }
                        } else {
                            pos = 0;

                            playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            while (players.contains(playero)) {
                                playero = players2.get(pos + rand.nextInt(players2.size() / 4));
                            }
                        }
                        players.add(playero);
                    }
                }


                // Remaining slots are filled uniformly from the common pool, skipping players
                // already in the pack.
                if (pack.rares < pack.size) {

                    PlayerEntity player;
                    List<PlayerEntity> players2 = pd21.playerDao().packPlayerCommon();

                    for (int j = pack.rares; j < pack.size; j++) {

                        player = players2.get(rand.nextInt(players2.size()));
                        while (players.contains(player)) {
                            player = players2.get(rand.nextInt(players2.size()));
                        }
                        players.add(player);

                    }
                }

            } else {

                PlayerEntity playero;
                // Retro rare pool for the pack's years and rating range, sorted in reverse order,
                // with the same five bands as the general draw.
                List<PlayerEntity> players2 = pdRetro.playerDao().packPlayerRareRetro(pack.minimumRating, pack.maximumRating, pack.years);
                Collections.sort(players2, PlayerEntity.playerComparatorReverse);
                int size = players2.size();

                for (int j = 0; j < pack.rares; j++) {

                    int r = rand.nextInt(1000);

                    //nif
                    boolean nif = false;
                    // Three times in four only cards whose cardType contains "nif" are accepted;
                    // there is no icon filter on this path.
                    if (rand.nextInt(4) == 0) nif = true;


                    if (r < 771) {

                        int pos = 45 * size / 100;
                        playero = players2.get(rand.nextInt(pos));
                        // Band ranges match the general draw: with 1000 players the first band is
                        // 0–449, then 450–599, 600–749, 750–879 and 880–999.
                        while (players.contains(playero) ||
                                !(nif) && !(playero.cardType.contains("nif"))) {
                            playero = players2.get(rand.nextInt(pos));
                        }
                    } else if (r < 965) {
                        int pos0 = 45 * size / 100;
                        int pos = 15 * size / 100;
                        playero = players2.get(pos0 + rand.nextInt(pos));
                        while (players.contains(playero) ||
                                !(nif) && !(playero.cardType.contains("nif"))) {
                            playero = players2.get(pos0 + rand.nextInt(pos));
                        }
                    } else if (r < 988) {
                        int pos0 = 60 * size / 100;
                        int pos = 15 * size / 100;
                        playero = players2.get(pos0 + rand.nextInt(pos));
                        while (players.contains(playero) ||
                                !(nif) && !(playero.cardType.contains("nif"))) {
                            playero = players2.get(pos0 + rand.nextInt(pos));
                        }
                    } else if (r < 996) {
                        int pos0 = 75 * size / 100;
                        int pos = 13 * size / 100;
                        playero = players2.get(pos0 + rand.nextInt(pos));
                        while (players.contains(playero) ||
                                !(nif) && !(playero.cardType.contains("nif"))) {
                            playero = players2.get(pos0 + rand.nextInt(pos));
                        }
                    } else {
                        int pos0 = 88 * size / 100;
                        playero = players2.get(pos0 + rand.nextInt(size - pos0));
                        while (players.contains(playero) ||
                                !(nif) && !(playero.cardType.contains("nif"))) {
                            playero = players2.get(pos0 + rand.nextInt(size - pos0));
                        }
                    }
                    players.add(playero);
                }


                if (pack.rares < pack.size) {

                    PlayerEntity player;
                    // Retro commons come from the same years, again without duplicates.
                    players2 = pdRetro.playerDao().packPlayerCommonRetro(pack.years);

                    for (int j = pack.rares; j < pack.size; j++) {

                        player = players2.get(rand.nextInt(players2.size()));
                        while (players.contains(player)) {
                            player = players2.get(rand.nextInt(players2.size()));
                        }
                        players.add(player);

                    }
                }
            }
        }

    }

    /**
     * Runs on every resume. It may offer the follow popup, shows the remaining rewarded ads as
     * five indicators, registers the video callbacks, and sets the watch button's behaviour for
     * whether any ads remain.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Random rand = new Random();

        // didi lies between 1 and 99, so the check below offers the popup for 32 of 99 values,
        // about 32%, until the "instagram" key exists.
        int didi = rand.nextInt(99) + 1;

        if (!tinyDB.preferences.contains("instagram") && didi < 33) {
            instagram_follow();
        }

        LinearLayout watch = findViewById(R.id.rewarded_layout);

        TextView watch2 = findViewById(R.id.getfree);
        watch2.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/font19.otf"));

        ImageView background[] = new ImageView[5];
        background[0] = findViewById(R.id.ad_1);
        background[1] = findViewById(R.id.ad_2);
        background[2] = findViewById(R.id.ad_3);
        background[3] = findViewById(R.id.ad_4);
        background[4] = findViewById(R.id.ad_5);

        // Indicator i is bright when more than i ads remain; with 2 remaining, ad_1 and ad_2 are
        // bright and the other three dimmed to 0.3.
        for (int i = 0; i <= 4; i++) {
            if (tinyDB.getInt("rewardedAdsRemaining") > i && tinyDB.getInt("rewardedAdsRemaining") > 0) {
                background[i].setAlpha(1f);
            } else {
                background[i].setAlpha(.3f);
            }
        }


        // Callbacks are registered again on each resume and replace the earlier set.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean precache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {
                Toast.makeText(MyApplication.getContext(), "Watch Full Video for Reward!!", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onRewardedVideoShowFailed() {

            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {
                // A finished video grants 50 points and lowers the remaining count by one. Calling
                // onResume then redraws the indicators and switches the button to its exhausted
                // behaviour once the count reaches 0.
                tinyDB.addPoints(50);
                Toast.makeText(MyApplication.getContext(), "50 NT Points Earned!", Toast.LENGTH_LONG).show();
                tinyDB.putInt("rewardedAdsRemaining", tinyDB.getInt("rewardedAdsRemaining") - 1);
                onResume();

            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {

            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });


        // The press shows a purple background and the release restores it; a cancelled gesture
        // also restores it, without showing anything.
        if (tinyDB.getInt("rewardedAdsRemaining") > 0) {
            watch.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curvedbackground_purple));
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                    // The video is shown only if one is already loaded; otherwise a toast asks the
                    // user to try again.
                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                        Appodeal.show(this, Appodeal.REWARDED_VIDEO);
                    } else {
                        Toast.makeText(this, "Rewarded ad Loading, Try Again in a Bit!", Toast.LENGTH_SHORT).show();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                }
                return true;
            });
        } else {
            // With no ads left the button is dimmed, and a release only shows a toast.
            watch.setAlpha(.3f);
            watch.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curvedbackground_purple));
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                    Toast.makeText(this, "YOU HAVE NO MORE REWARDED ADS REMAINING TODAY!", Toast.LENGTH_SHORT).show();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                }
                return true;
            });
        }


    }
}
