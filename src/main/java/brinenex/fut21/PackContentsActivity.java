/*
 * Shows the cards from one opened pack and lets the player keep, transfer-list or quick-sell them
 * one at a time or all at once. onCreate reads the pack's player IDs from the launching intent, or
 * from saved state after re-creation, and splits them into new and duplicate cards by looking each
 * one up in the club held by TinyDB. ContentsView owns those two lists (the same objects the
 * activity holds), draws the cards and tracks the selected one. KeepItemsView and SellItemsView
 * are button bars that call into ContentsView, and ContentsBackingView shows the remaining count
 * and the selected card's name. Once the last card is handled, or an all-at-once action runs, an
 * interstitial is shown if loaded, allowed and enabled; otherwise the activity finishes, and
 * closing or clicking that interstitial also finishes it.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

public class PackContentsActivity extends AppCompatActivity {

    ContentsView contentsView;
    KeepItemsView keepBar;
    SellItemsView sellBar;
    ContentsBackingView backingView;
    TinyDB tinyDB;

    /**
     * ContentsView receives these exact list objects, so the cards it removes are also gone here
     * when onSaveInstanceState writes out what is left.
     */
    ArrayList<Player> packContentsNew = new ArrayList<>();
    ArrayList<Player> packContentsDuplicate = new ArrayList<>();

    PlayerDatabase pd;
    /**
     * Maps player ID to a value; only containsKey is read here, to decide whether a pulled card is
     * a duplicate.
     */
    HashMap<Integer, Integer> myPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_contents);

        TextView title = findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        contentsView = findViewById(R.id.packcontentsView);
        keepBar = findViewById(R.id.keepView);
        sellBar = findViewById(R.id.sellView);
        backingView = findViewById(R.id.backingView);

        // The views reach each other only through these fields, and their touch handlers
        // dereference them, so this wiring must be in place before any touch arrives.
        keepBar.backingView = backingView;
        keepBar.contentsView = contentsView;
        sellBar.backingView = backingView;
        sellBar.contentsView = contentsView;
        contentsView.sellItemsView = sellBar;
        contentsView.backingView = backingView;

        tinyDB = new TinyDB(this);

        // Only a click on the interstitial or its closing ends the activity, so after
        // Appodeal.show this screen stays open until one of those two callbacks runs.
        InterstitialCallbacks callbacks = new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {}

            @Override
            public void onInterstitialFailedToLoad() {}

            @Override
            public void onInterstitialShown() {}

            @Override
            public void onInterstitialShowFailed() {}

            @Override
            public void onInterstitialClicked() {
                PackContentsActivity.this.finish();
            }

            @Override
            public void onInterstitialClosed() {
                PackContentsActivity.this.finish();
            }

            @Override
            public void onInterstitialExpired() {}
        };
        Appodeal.setInterstitialCallbacks(callbacks);

        // Player's shared resources are cleared and then set from contentsView before any card is
        // drawn.
        Player.removeAllResources();
        Player.setResources(contentsView);


        // Builds the custom toast view with a rounded background in the toast colour and the same
        // asset font as the title.
        LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(50);
        drawable.setColor(getResources().getColor(R.color.toastcolor));
        TextView text = layout.findViewById(R.id.text);
        text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        text.setText("+150 ");
        // Every opening of this screen grants 150 XP, matching the toast text; re-creating the
        // activity, for example after a configuration change, grants nothing more.
        if (savedInstanceState == null) tinyDB.addXP(150);

        layout.setBackground(drawable);
        Toast toast = new Toast(MyApplication.getContext());
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();


        // A re-created screen goes on with the cards that were not yet kept or sold.
        ArrayList<Integer> packCont = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState).getIntegerArrayList("packContents");
        // Retro or not is decided from the first ID alone, so the pack is expected to hold at
        // least one ID; get(0) on an empty list throws.
        boolean retro;
        if(packCont.get(0) < 37261){
            retro = true;
        } else {
            retro = false;
        }
        // Both bars need the flag: the keep bar dims its transfer label and refuses to transfer
        // retro cards.
        keepBar.retro = retro;
        sellBar.retro = retro;

        //Here it needs to split the ArrayList of new&dupe players into the correct lists

        if((!retro)) {
            // The database and the club map are chosen together so that the duplicate check and
            // the card lookup use the same set of players.
            pd = MyApplication.get21PlayersDb();
            myPlayers = tinyDB.getMyClubPlayers();
        } else {
            pd = MyApplication.getRetroPlayersDb();
            myPlayers = tinyDB.getMyClubPlayersRetro();
        }
        // Pack order is kept within each group. For example, with the pack [5, 9, 7] and only 9 in
        // the club, the new list is [5, 7] and the duplicate list is [9].
        for(int playerID : packCont){
            if(myPlayers.containsKey(playerID)){
                packContentsDuplicate.add(new Player(pd.playerDao().findByID(playerID)));
            } else {
                packContentsNew.add(new Player(pd.playerDao().findByID(playerID)));
            }
        }


        // This must run before the first measure, because ContentsView.onMeasure reads both list
        // sizes.
        contentsView.setPlayerLists(packContentsNew, packContentsDuplicate);
        backingView.setNumOfItems(packContentsNew.size() + packContentsDuplicate.size());
        // Shows the first card's name, matching playerOn starting at 0, which indexes the new
        // cards first and then the duplicates.
        backingView.setName((packContentsNew.size() > 0 ? packContentsNew : packContentsDuplicate).get(0).cardName);

        // The measured width depends on the number of cards, so a new layout pass is requested and
        // not only a redraw.
        contentsView.requestLayout();
        contentsView.invalidate();


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Integer> left = new ArrayList<>();
        for (Player player : packContentsNew) left.add(player.id);
        for (Player player : packContentsDuplicate) left.add(player.id);
        outState.putIntegerArrayList("packContents", left);
    }

    @Override
    protected void onDestroy() {
        // Any cards still left when the activity is destroyed are kept rather than lost; when it
        // is only re-created, they stay on offer instead.
        if (!isChangingConfigurations()) contentsView.keepAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        contentsView.keepAll();
        if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads") && Appodeal.canShow(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        } else {
            finish();
        }
    }

    /**
     * Two-button bar: the left half sells the selected card and the right half sells every
     * remaining card. A press only highlights a half, and the action runs on release inside the
     * bar's height.
     */
    public static class SellItemsView extends BasicView {
        boolean retro = false;
        ContentsView contentsView;
        ContentsBackingView backingView;
        boolean[] downs = {false, false}; //sell and sell all

        public SellItemsView(Context context) {
            super(context);
        }

        public SellItemsView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();

            // With no cards left every touch is consumed and ignored, so neither sale can run on
            // empty lists.
            if(contentsView.packContentsNew.size() + contentsView.packContentsDuplicate.size() < 1){
                return true;
            }

            // A press exactly on the midline (x == mwidth / 2) selects neither half and is not
            // consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (eventX < mwidth / 2) {
                    downs[0] = true;
                    invalidate();
                    return true;
                } else if (eventX > mwidth / 2) {
                    downs[1] = true;
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
            // Dragging off the top or bottom cancels both highlights. Sliding across the midline
            // moves the highlight to the other half.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (eventY < 0 || eventY > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    invalidate();
                    return false;
                } else if (eventX < mwidth / 2 && !downs[0]) {
                    downs[0] = true;
                    downs[1] = false;
                    invalidate();
                    return true;
                } else if (eventX > mwidth / 2 && !downs[1]) {
                    downs[1] = true;
                    downs[0] = false;
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
            // The action comes from whichever half is highlighted, not from the release x. A
            // release above or below the bar cancels without acting.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (eventY < 0 || eventY > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    invalidate();
                    return false;
                } else {
                    if (downs[0]) {
                        downs[0] = false;
                        downs[1] = false;
                        invalidate();
                        contentsView.sellPlayer();
                        return true;
                    } else if (downs[1]) {
                        downs[1] = false;
                        invalidate();
                        contentsView.sellAll();
                        return true;
                    } else {
                        return true;
                    }
                }
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Each half is inset by mheight / 100 and turns pink while pressed. For example, with
            // mheight 200 the inset is 2 px, the text size is 70 and the label baseline sits at y
            // 125.
            paint.setColor(blue0);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            paint.setColor(downs[0] ? pink : blue3);
            canvas.drawRect(mheight / 100, mheight / 100, mwidth / 2, mheight - mheight / 100, paint);

            paint.setColor(downs[1] ? pink : blue3);
            canvas.drawRect(mwidth / 2 + mheight / 100, mheight / 100, mwidth - mheight / 100, mheight - mheight / 100, paint);

            paint.setColor(blue0);
            paint.setTextSize(mheight * 7 / 20);
            canvas.drawText(getContext().getString(R.string.SELLITEM), mwidth / 100, mheight * 25 / 40, paint);
            canvas.drawText(getContext().getString(R.string.SELLALLITEMS), mwidth / 2 + mwidth / 100, mheight * 25 / 40, paint);
        }
    }

    /**
     * Three-button bar split into thirds: keep the selected card, send it to the transfer list, or
     * keep all. Its press, drag and release handling works like SellItemsView.
     */
    public static class KeepItemsView extends BasicView {
        ContentsView contentsView;
        ContentsBackingView backingView;
        boolean[] downs = {false, false, false}; //keep, transfer list and keep all
        boolean retro = false;
        TinyDB tinyDB;

        public KeepItemsView(Context context) {
            super(context);
        }

        public KeepItemsView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(mcontext);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue0);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            paint.setColor(downs[0] ? pink : blue3);
            // For example, with mwidth 900 the thirds end at x 300 and 600, and each inner edge is
            // inset by mheight / 100.
            canvas.drawRect(mheight / 100, mheight / 100, mwidth / 3, mheight - mheight / 100, paint);

            paint.setColor(downs[1] ? pink : blue3);
            canvas.drawRect(mwidth / 3 + mheight / 100, mheight / 100, mwidth * 2 / 3, mheight - mheight / 100, paint);

            paint.setColor(downs[2] ? pink : blue3);
            canvas.drawRect(mwidth * 2 / 3 + mheight / 100, mheight / 100, mwidth - mheight / 100, mheight - mheight / 100, paint);

            paint.setColor(blue0);
            paint.setTextSize(mheight * 7 / 20);
            canvas.drawText(getContext().getString(R.string.KEEPITEM), mwidth / 100, mheight * 26 / 40, paint);
            canvas.drawText(getContext().getString(R.string.KEEPALLITEMS), mwidth * 2 / 3 + mwidth / 100, mheight * 26 / 40, paint);
            // Retro packs draw the transfer label at alpha 100. Alpha is reset to 255 afterwards
            // so that later draws with this shared paint are opaque.
            if(retro){
                paint.setAlpha(100);
            }
            canvas.drawText(getContext().getString(R.string.TRANSFERLISTITEM), mwidth / 3 + mwidth / 100, mheight * 26 / 40, paint);
            paint.setAlpha(255);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();

            if(contentsView.packContentsNew.size() + contentsView.packContentsDuplicate.size() < 1){
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press exactly on x == mwidth / 3 or x == mwidth * 2 / 3 falls between the
                // ranges and is not consumed.
                if (eventX < mwidth / 3) {
                    downs[0] = true;
                    invalidate();
                    return true;
                } else if (eventX > mwidth / 3 && eventX < mwidth * 2 / 3) {
                    downs[1] = true;
                    invalidate();
                    return true;
                } else if (eventX > mwidth * 2 / 3) {
                    downs[2] = true;
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (eventY < 0 || eventY > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    return false;
                } else if (eventX < mwidth / 3 && !downs[0]) {
                    downs[0] = true;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                    return true;
                } else if (eventX > mwidth / 3 && eventX < mwidth * 2 / 3 && !downs[1]) {
                    downs[1] = true;
                    downs[0] = false;
                    downs[2] = false;
                    invalidate();
                    return true;
                } else if (eventX > mwidth * 2 / 3 && !downs[2]) {
                    downs[2] = true;
                    downs[1] = false;
                    downs[0] = false;
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
            // A release inside the bar runs the highlighted action. For retro packs the transfer
            // button only shows a toast, so the card stays on offer.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (eventY < 0 || eventY > mheight) {
                    downs[0] = false;
                    downs[1] = false;
                    downs[2] = false;
                    invalidate();
                } else {
                    if (downs[0]) {
                        downs[0] = false;
                        downs[1] = false;
                        downs[2] = false;
                        invalidate();
                        contentsView.keepPlayer();
                        return true;
                    } else if (downs[1]) {
                        downs[1] = false;
                        downs[2] = false;
                        if(!retro) {
                            contentsView.transferListPlayer();
                        } else {
                            Toast.makeText(mcontext, "YOU CANNOT TRANSFER RETRO CARDS", Toast.LENGTH_SHORT).show();
                        }
                        invalidate();
                        return true;
                    } else if (downs[2]) {
                        downs[2] = false;
                        contentsView.keepAll();
                        return true;
                    } else {
                        return true;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Header panel behind the cards: a thin purple-framed box with a tinted backdrop image, the
     * remaining item count right-aligned with a gold shield, and the selected card's name.
     */
    public static class ContentsBackingView extends BasicView {
        String name;
        int numOfItems;

        public ContentsBackingView(Context context) {
            super(context);
        }

        public ContentsBackingView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Each setter invalidates so that the header redraws at once with the new value.
         */
        public void setNumOfItems(int num){
            numOfItems = num;
            invalidate();
        }
        public void setName(String name){
            this.name = name;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue0);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            paint.setColor(purple2);
            // The purple panel leaves a border of mheight / 400 on every side in the blue
            // background colour.
            canvas.drawRect(mheight / 400, mheight / 400, mwidth - mheight / 400, mheight - mheight / 400, paint);

            // The backdrop is tinted by multiplying with purple and fills the lower right, from
            // mwidth / 3 across. The filter is removed after drawing so the drawable is left
            // untinted.
            Drawable flavour = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
            flavour.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
            flavour.setBounds(mwidth / 3, mheight - mwidth * 18 / 48, mwidth, mheight);
            flavour.draw(canvas);
            flavour.setColorFilter(null);

            paint.setColor(white);
            paint.setTextSize(mheight * 9 / 80);
            // The count text is right-aligned by subtracting its measured width from mwidth * 185
            // / 200. For example, with mwidth 1000 the text ends at x 925, just left of the
            // shield.
            canvas.drawText(numOfItems + " " + mcontext.getString(R.string.items), mwidth * 185 / 200 - paint.measureText(numOfItems + " " + mcontext.getString(R.string.items)), mheight * 7 / 50, paint);

            Drawable shield = ContextCompat.getDrawable(mcontext, R.drawable.shield_white);
            shield.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mcontext, R.color.gold), PorterDuff.Mode.MULTIPLY));
            // The shield is a square mwidth / 20 wide, spanning x 187/200 to 197/200 of the width
            // and centred vertically at mheight / 10.
            shield.setBounds(mwidth * 187 / 200, mheight * 10 / 100 - mwidth * 5 / 200, mwidth * 197 / 200, mheight * 10 / 100 + mwidth * 5 / 200);
            shield.draw(canvas);
            shield.setColorFilter(null);

            paint.setColor(blue1);
            paint.setTextSize(mheight * 8 / 50);
            // name stays null until setName is called, which onCreate does before the first draw.
            canvas.drawText(name, mwidth / 70, mheight * 8/50, paint);
        }
    }

    /**
     * Card strip for the pack. playerOn indexes the new cards followed by the duplicates, so an
     * index at or above packContentsNew.size() refers to packContentsDuplicate at playerOn -
     * packContentsNew.size().
     */
    public static class ContentsView extends BasicView {
        int width;
        /**
         * For example, with 3 new and 2 duplicate cards, playerOn 4 is
         * packContentsDuplicate.get(1).
         */
        int playerOn = 0;
        /**
         * Set once the remaining cards have been granted or sold in bulk, so that keepAll, reached
         * again from onBackPressed and then onDestroy, puts nothing into the club twice.
         */
        boolean playersGiven = false;
        ArrayList<Player> packContentsNew;
        ArrayList<Player> packContentsDuplicate;
        TinyDB tinyDB;
        SellItemsView sellItemsView;
        ContentsBackingView backingView;

        public ContentsView(Context context) {
            super(context);
        }

        public ContentsView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(mcontext);
        }

        /**
         * Adds the selected card to the club and removes it from its list, then keeps playerOn in
         * range. When nothing is left it shows the interstitial or finishes; otherwise it updates
         * the header.
         */
        public void keepPlayer() {
            if(playerOn < packContentsNew.size()) {
                tinyDB.putPlayer(packContentsNew.get(playerOn).id);
                packContentsNew.remove(playerOn);
            } else {
                tinyDB.putPlayer(packContentsDuplicate.get(playerOn - packContentsNew.size()).id);
                packContentsDuplicate.remove(playerOn - packContentsNew.size());
            }
            // After removing the last card playerOn is pulled back by one. For example, with 4
            // cards and playerOn 3, the removal leaves 3 cards and playerOn becomes 2.
            if(playerOn > packContentsNew.size() + packContentsDuplicate.size() - 1) playerOn--;
            if(packContentsNew.size() + packContentsDuplicate.size() < 1) {
                if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                    Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                } else {
                    ((Activity) mcontext).finish();
                }
            } else {
                // The count is decremented rather than recomputed, so it stays correct only while
                // every removal passes through one of these methods.
                backingView.setNumOfItems(backingView.numOfItems - 1);
                backingView.setName((playerOn < packContentsNew.size() ? packContentsNew.get(playerOn) : packContentsDuplicate.get(playerOn - packContentsNew.size())).cardName);
                requestLayout();
                invalidate();
            }
        }

        public void transferListPlayer(){
            // Transferring is allowed only while the selling, sold and transfer lists hold fewer
            // than 30 entries in total. Otherwise a toast is shown and the card stays selected.
            if(tinyDB.getSellingList().size() + tinyDB.getSoldList().size() + tinyDB.getTransferList().size() < 30) {
                if (playerOn < packContentsNew.size()) {
                    // The card goes into the club and also onto the transfer list, and only then
                    // is it removed from the pack.
                    tinyDB.putPlayer(packContentsNew.get(playerOn).id);
                    tinyDB.addToTransferList(packContentsNew.get(playerOn).id, 0);
                    packContentsNew.remove(playerOn);
                } else {
                    tinyDB.putPlayer(packContentsDuplicate.get(playerOn - packContentsNew.size()).id);
                    tinyDB.addToTransferList(packContentsDuplicate.get(playerOn - packContentsNew.size()).id, 0);
                    packContentsDuplicate.remove(playerOn - packContentsNew.size());
                }
                if (playerOn > packContentsNew.size() + packContentsDuplicate.size() - 1) playerOn--;
                if (packContentsNew.size() + packContentsDuplicate.size() < 1) {
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                        Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                    } else {
                        ((Activity) mcontext).finish();
                    }
                } else {
                    backingView.setNumOfItems(backingView.numOfItems - 1);
                    backingView.setName((playerOn < packContentsNew.size() ? packContentsNew.get(playerOn) : packContentsDuplicate.get(playerOn - packContentsNew.size())).cardName);
                    requestLayout();
                    invalidate();
                }
            }else {
                invalidate();
                Toast.makeText(mcontext, getContext().getString(R.string.transfer_list_full), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Grants all remaining cards once, guarded by playersGiven, then always shows the
         * interstitial or finishes. The lists are not cleared, so they still hold the cards
         * afterwards.
         */
        public void keepAll() {
            if(!(playersGiven)) {
                for (Player player : packContentsNew) {
                    tinyDB.putPlayer(player.id);
                }
                for (Player player : packContentsDuplicate) {
                    tinyDB.putPlayer(player.id);
                }
                playersGiven = true;
            }
            if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
            } else {
                ((Activity) mcontext).finish();
            }
        }

        /**
         * Credits the selected card's quick-sell price as coins instead of adding it to the club.
         * It uses the same removal, clamping and end-of-pack handling as keepPlayer.
         */
        public void sellPlayer() {
            if (playerOn < packContentsNew.size()) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(packContentsNew.get(playerOn)));
                packContentsNew.remove(playerOn);
            } else {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(packContentsDuplicate.get(playerOn - packContentsNew.size())));
                packContentsDuplicate.remove(playerOn - packContentsNew.size());
            }
            if (playerOn > packContentsNew.size() + packContentsDuplicate.size() - 1) playerOn--;
            if (packContentsNew.size() + packContentsDuplicate.size() < 1) {
                if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                    Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                } else {
                    ((Activity) mcontext).finish();
                }
            } else {
                backingView.setNumOfItems(backingView.numOfItems - 1);
                backingView.setName((playerOn < packContentsNew.size() ? packContentsNew.get(playerOn) : packContentsDuplicate.get(playerOn - packContentsNew.size())).cardName);
                requestLayout();
                invalidate();
            }
        }

        /**
         * Sets playersGiven after crediting coins, so that a later keepAll from onBackPressed or
         * onDestroy does not also add the sold cards to the club.
         */
        public void sellAll() {

            for (Player player : packContentsNew) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(player));
            }

            for (Player player : packContentsDuplicate) {
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(player));
            }

            playersGiven = true;
            if(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && tinyDB.getBoolean("ads")){
                Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
            } else {
                ((Activity) mcontext).finish();
            }

        }

        /**
         * Stores the references, not copies, so that removals here change the activity's lists as
         * well.
         */
        public void setPlayerLists(ArrayList<Player> newPLayers, ArrayList<Player> dupePlayers){
            this.packContentsNew = newPLayers;
            this.packContentsDuplicate = dupePlayers;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);

            if(packContentsDuplicate.size() == 0) {
                width = Math.max(packContentsNew.size() * 5 * mwidth / 36 + mwidth / 12, mwidth);
            } else {
                width = Math.max((packContentsNew.size() + packContentsDuplicate.size()) * 5 * mwidth / 36 + mwidth * 5 / 148 + mwidth / 12, mwidth);
            }
            setMeasuredDimension(width,  mheight);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Cards are a sixth of the given width and overlap by a sixth of a card. For example,
            // with mwidth 720: cardWidth 120, overLap 20, so each card starts 100 px after the
            // previous one.
            int cardWidth = mwidth / 6;
            int overLap = cardWidth / 6;

            for(int i = 0; i < packContentsNew.size(); i++){ //Draw cards from left to write, so right covers left
                packContentsNew.get(i).drawBigCard(mcontext, canvas, true, mwidth / 6, mheight * 4/5, mwidth / 24 - overLap / 2 + i * (cardWidth - overLap), mheight / 5);
            }

            // Duplicates are shifted right by mwidth * 5 / 148. Before the first duplicate, a grey
            // strip with a vertical label is drawn in that gap.
            for(int i = 0; i < packContentsDuplicate.size(); i++){
                if(i == 0){
                    paint.setColor(gray0);
                    canvas.drawRect(mwidth / 24 + packContentsNew.size() * (cardWidth - overLap), mheight * 11 / 50, mwidth / 24 + mwidth / 18 + packContentsNew.size() * (cardWidth - overLap), mheight * 49/50, paint);
                    paint.setTextSize(mheight / 12);
                    paint.setColor(white);
                    canvas.save();
                    // After rotating by -90 degrees, text x runs up the screen and text y becomes
                    // screen x. The negative x of -mheight * 30 / 50, minus half the text width,
                    // centres the label at 3/5 of the height.
                    canvas.rotate(-90);
                    canvas.drawText(mcontext.getString(R.string.dupe) , (-mheight * 30/50) - paint.measureText(mcontext.getString(R.string.dupe)) / 2, mwidth / 24 + mwidth / 36 + packContentsNew.size()*(cardWidth - overLap), paint);
                    canvas.restore();
                }
                packContentsDuplicate.get(i).drawBigCard(mcontext, canvas, true, mwidth / 6, mheight * 4/5, mwidth*5/148 + mwidth / 24 - overLap / 2 + (packContentsNew.size() + i) * (cardWidth - overLap), mheight / 5);
            }



            // The selector is drawn over the card at playerOn, with the same duplicate shift as
            // the cards.
            if(playerOn < packContentsNew.size()) {
                Player.drawBigSelector(canvas, mwidth / 6, mheight * 4/5, mwidth / 24 - overLap / 2 + playerOn * (cardWidth - overLap), mheight / 5);
            } else {
                Player.drawBigSelector(canvas, mwidth / 6, mheight * 4/5, mwidth / 24 - overLap / 2 + mwidth * 5 / 148 + playerOn * (cardWidth - overLap), mheight / 5);
            }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();

            int cardWidth = mwidth / 6;
            int overLap = cardWidth / 6;

            // Presses in the top fifth, above the cards, are not consumed. The hit slots start at
            // mwidth / 24 and are one card step wide. The first matching slot becomes the
            // selection and its name goes to the header.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(eventY < mheight / 5) return false;
                for(int i = 0; i < packContentsNew.size(); i++){
                    if(eventX > mwidth / 24 + i * (cardWidth - overLap) && eventX < mwidth / 24 + (i + 1) * (cardWidth - overLap)){
                        playerOn = i;
                        invalidate();
                        backingView.setName(packContentsNew.get(i).cardName);
                        return true;
                    }
                }
                for(int i = packContentsNew.size(); i < packContentsNew.size() + packContentsDuplicate.size(); i++){
                    if(eventX > mwidth*5/148 + mwidth / 24 + i * (cardWidth - overLap) && eventX < mwidth*5/148 + mwidth / 24 + (i + 1) * (cardWidth - overLap)){
                        playerOn = i;
                        invalidate();
                        backingView.setName(packContentsDuplicate.get(i - packContentsNew.size()).cardName);
                        return true;
                    }
                }
            }
            // Dragging retargets the selection only within the bottom fifth. The slots here are
            // shifted left by overLap / 2 to match the drawn card positions, and the
            // already-selected card is skipped.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if(eventY < mheight * 4 / 5) return false;
                for(int i = 0; i < packContentsNew.size(); i++){
                    if(playerOn != i) {
                        if (eventX > mwidth / 24 - overLap / 2 + i * (cardWidth - overLap) && eventX < mwidth / 24 - overLap / 2 + (i + 1) * (cardWidth - overLap)) {
                            playerOn = i;
                            invalidate();
                            backingView.setName(packContentsNew.get(i).cardName);
                            return true;
                        }
                    }
                }
                for(int i = packContentsNew.size(); i < packContentsNew.size() + packContentsDuplicate.size(); i++){
                    if(playerOn != i) {
                        if (eventX > mwidth * 5 / 148 + mwidth / 24 - overLap / 2 + i * (cardWidth - overLap) && eventX < mwidth * 5 / 148 + mwidth / 24 - overLap / 2 + (i + 1) * (cardWidth - overLap)) {
                            playerOn = i;
                            invalidate();
                            backingView.setName(packContentsDuplicate.get(i - packContentsNew.size()).cardName);
                            return true;
                        }
                    }
                }
            }
            // Touches that select no card fall through to the default View handling.
            return super.onTouchEvent(event);
        }

    }
}
