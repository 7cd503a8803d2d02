/*
 * Shows every card of one club for a chosen game year in a grid of eight columns, draws owned and
 * unowned cards differently, and opens a detail panel to quick-sell, transfer-list or
 * market-search the card. onCreate links the grid view, its header and a PlayerSelectView, reads
 * "club" and "year" from the launching intent, and fills the grid through setResults. The activity
 * and the grid share the results and owned lists and the cardOn index. After an action, the TinyDB
 * club map is read again to decide whether the card stays owned, and the owned flag and header
 * count are updated to match.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyPlayersActivity extends AppCompatActivity {
    /**
     * Maps player id to the number of copies owned; onDraw reads the value as a copy count.
     */
    HashMap<Integer, Integer> ownedPlayers;
    PlayerDatabase db;
    TinyDB tinydb;
    Context mcontext;
    MyPlayersView myPlayers;
    MyPlayersHeaderView mpheader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players);
        mcontext = this;
        tinydb = new TinyDB(this);
        myPlayers = findViewById(R.id.myPlayersView);
        mpheader = findViewById(R.id.myPlayersHeaderView);
        // The grid needs the header before any sale, because its own resetResults lowers the
        // header's owned count.
        myPlayers.header = mpheader;
        // The launching intent must carry an int "club" extra; getExtras returns null when the
        // intent has no extras at all.
        club = getIntent().getExtras().getInt("club");
        // year defaults to 21 and is copied to the grid before setResults, because the grid also
        // uses it to pick the retro or current map and to decide whether to offer transfer
        // actions.
        year = getIntent().getIntExtra("year",21);
        myPlayers.year = year;
        setResults(club);
        PlayerSelectView psv = (PlayerSelectView) findViewById(R.id.playerSelectView);
        // Slot 0 only hides and redraws the panel; the grid selection is left as it is.
        psv.setListener(0,mcontext.getString(R.string.close), "close", v -> {
            psv.setVisibility(View.INVISIBLE);
            psv.invalidate();
        });
        // Next wraps around: with 10 cards, cardOn goes from 9 to 10 and is reset to 0. The slot 7
        // and slot 4 listeners are bound again because they act on the newly shown card.
        psv.setListener(1,mcontext.getString(R.string.nextplayer), "arrowright", v -> {
            myPlayers.cardOn++;
            if(myPlayers.cardOn>=myPlayers.numOfCards)
                myPlayers.cardOn=0;
            psv.setPlayer(myPlayers.results.get(myPlayers.cardOn));
            // A positive psv.num after setPlayer binds the sell and transfer actions; otherwise
            // the sell slot is cleared and only a market search is offered.
            if(psv.num>0){
                psv.setListener(7,mcontext.getString(R.string.sell), "coin", w -> {
                    HashMap<Integer, Integer> cplayers = tinydb.getMyClubPlayers();
                    // Ids below 37261 are checked against the retro club map, all others against
                    // the current one.
                    if(psv.player.id < 37261)
                        cplayers=tinydb.getMyClubPlayersRetro();
                    // The sale runs only while the id is still in the map, so tapping again after
                    // the last copy has gone does nothing.
                    if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)) {
                        tinydb.removePlayer(myPlayers.results.get(myPlayers.cardOn).id);
                        tinydb.addCoins(ListsAndArrays.quickSellPrice(myPlayers.results.get(myPlayers.cardOn)));
                        // The map is read again after removal. With 3 copies, one sale leaves 2,
                        // so the card stays owned and the panel count refreshes. Selling the last
                        // copy marks the card unowned, lowers the header count and hides the
                        // panel.
                        cplayers = tinydb.getMyClubPlayers();
                        if(psv.player.id < 37261)
                            cplayers=tinydb.getMyClubPlayersRetro();
                        if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)){
                            resetResults(myPlayers.cardOn,true);
                            psv.setNumber();
                        }
                        else{
                            resetResults(myPlayers.cardOn,false);
                            psv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Transfer listing is offered only for year 21.
                if(year==21)
                    psv.setListener(4,mcontext.getString(R.string.lc_transfer_list), "transfer", w -> {
                        // The selling, sold and transfer lists together are capped below 30. For
                        // example, 12 + 5 + 12 = 29 allows one more listing, while a total of 30
                        // shows the toast.
                        if(tinydb.getSellingList().size()+tinydb.getSoldList().size()+tinydb.getTransferList().size()<30){
                            tinydb.addToTransferList(myPlayers.results.get(myPlayers.cardOn).id,0);
                            HashMap<Integer, Integer> cplayers = tinydb.getMyClubPlayers();
                            if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)) {
                                resetResults(myPlayers.cardOn,true);
                                psv.setNumber();
                            }
                            else{
                                resetResults(myPlayers.cardOn,false);
                                psv.setVisibility(View.INVISIBLE);
                            }
                        }
                        else
                            Toast.makeText(mcontext,getString(R.string.transfer_list_full),Toast.LENGTH_SHORT).show();
                    });
            }
            else{
                // Clearing texts[7] removes a sell button left over from an owned card shown
                // earlier.
                psv.texts[7]=null;
                if(year==21)
                    psv.setListener(4,mcontext.getString(R.string.searchmarket), "search", w -> {
                        Intent play = new Intent(mcontext,MarketSearchResults.class);
                        play.putExtra("player",myPlayers.results.get(myPlayers.cardOn).id);
                        mcontext.startActivity(play);
                        psv.setVisibility(View.INVISIBLE);
                    });
            }
            psv.invalidate();
        });
        // This mirrors the next button; moving back from index 0 wraps to numOfCards - 1.
        psv.setListener(6,mcontext.getString(R.string.lastplayer), "arrowleft", v -> {
            myPlayers.cardOn--;
            if(myPlayers.cardOn<0)
                myPlayers.cardOn=myPlayers.numOfCards-1;
            psv.setPlayer(myPlayers.results.get(myPlayers.cardOn));
            if(psv.num>0){
                psv.setListener(7,mcontext.getString(R.string.sell), "coin", w -> {
                    HashMap<Integer, Integer> cplayers = tinydb.getMyClubPlayers();
                    if(psv.player.id < 37261)
                        cplayers=tinydb.getMyClubPlayersRetro();
                    if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)) {
                        tinydb.removePlayer(myPlayers.results.get(myPlayers.cardOn).id);
                        tinydb.addCoins(ListsAndArrays.quickSellPrice(myPlayers.results.get(myPlayers.cardOn)));
                        cplayers = tinydb.getMyClubPlayers();
                        if(psv.player.id < 37261)
                            cplayers=tinydb.getMyClubPlayersRetro();
                        if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)){
                            resetResults(myPlayers.cardOn,true);
                            psv.setNumber();
                        }
                        else{
                            resetResults(myPlayers.cardOn,false);
                            psv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                if(year==21)
                    psv.setListener(4,mcontext.getString(R.string.lc_transfer_list), "transfer", w -> {
                        if(tinydb.getSellingList().size()+tinydb.getSoldList().size()+tinydb.getTransferList().size()<30){
                            tinydb.addToTransferList(myPlayers.results.get(myPlayers.cardOn).id,0);
                            HashMap<Integer, Integer> cplayers = tinydb.getMyClubPlayers();
                            if(cplayers.containsKey(myPlayers.results.get(myPlayers.cardOn).id)) {
                                resetResults(myPlayers.cardOn,true);
                                psv.setNumber();
                            }
                            else{
                                resetResults(myPlayers.cardOn,false);
                                psv.setVisibility(View.INVISIBLE);
                            }
                        }
                        else
                            Toast.makeText(mcontext,getString(R.string.transfer_list_full),Toast.LENGTH_SHORT).show();
                    });
            }
            else{
                psv.texts[7]=null;
                if(year==21)
                    psv.setListener(4,mcontext.getString(R.string.searchmarket), "search", w -> {
                        Intent play = new Intent(mcontext,MarketSearchResults.class);
                        play.putExtra("player",myPlayers.results.get(myPlayers.cardOn).id);
                        mcontext.startActivity(play);
                        psv.setVisibility(View.INVISIBLE);
                    });
            }
            psv.invalidate();
        });
        // The grid uses this reference on ACTION_UP to open the panel for the card that was
        // tapped.
        myPlayers.playerSelectView = psv;
    }
    /**
     * owned and notowned are only ever added to, and setResults appends to the grid's lists
     * without clearing them, so setResults is meant to run once per activity.
     */
    int club=0,year=0,owned=0,notowned=0;
    /**
     * Chooses the current or retro database by year, loads that club's players, sorts them with
     * playerComparator, and appends one Player and one owned flag for each row.
     */
    void setResults(int club) {
        if(year==21)
            db = MyApplication.get21PlayersDb();
        else
            db = MyApplication.getRetroPlayersDb();
        ownedPlayers = tinydb.getMyClubPlayers();
        if(year!=21)
            ownedPlayers = tinydb.getMyClubPlayersRetro();
        // The year is passed to the query as well as being used to choose the database.
        List<PlayerEntity> results = db.playerDao().findByClub(club,year);
        Collections.sort(results, PlayerEntity.playerComparator);
        // The owned list stays index-aligned with results, and both onDraw and the touch handler
        // depend on that.
        for(PlayerEntity r: results){
            if(ownedPlayers.containsKey(r.id)) {
                myPlayers.owned.add(true);
                owned++;
            }
            else {
                notowned++;
                myPlayers.owned.add(false);
            }
            myPlayers.results.add(new Player(r));
        }
        // numOfCards sets the row count in onMeasure, which is why requestLayout follows and not
        // just invalidate.
        myPlayers.numOfCards=owned+notowned;
        mpheader.numOwned=owned;
        mpheader.numOfPlayers=owned+notowned;
        mpheader.club=club;
        mpheader.year=year;
        myPlayers.requestLayout();
        myPlayers.invalidate();
        mpheader.invalidate();
    }
    /**
     * Passing true means a copy remains, so only the flag and the redraw change; false also lowers
     * the header's owned count by one.
     */
    void resetResults(int cardOn, boolean owned) {
        myPlayers.owned.set(cardOn,owned);
        if(!owned) {
            mpheader.numOwned--;
            mpheader.invalidate();
        }
        myPlayers.invalidate();
    }
    /**
     * Grid cells are mwidth/8 wide and 12/40 of mheight tall, and card r sits at column r % 8 and
     * row r / 8.
     */
    public static class MyPlayersView extends BasicView {

        int numOfCards,cardOn;
        boolean front = true;
        MyPlayersHeaderView header;
        PlayerSelectView playerSelectView;
        List<Player> results = new ArrayList<Player>();
        List<Boolean> owned = new ArrayList<Boolean>();
        int dragX,dragY;
        int year = 21;
        TinyDB tinyDB;
        public MyPlayersView(Context context) {
            super(context);
        }
        /**
         * This is the constructor used when the view is inflated from the layout. It clears
         * Player's shared resources and registers them again for this view, and the activity's
         * onDestroy removes that reference.
         */
        public MyPlayersView(Context context, AttributeSet attrs) {
            super(context, attrs);
            Player.removeAllResources();
            Player.setResources(this);
            tinyDB = new TinyDB(mcontext);
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf"));
        }
        @Override
        protected void onDraw(Canvas canvas) {
            // Text size is 1/25 of the measured height and is used for the copy-count badges.
            paint.setTextSize(mheight/25);
            for(int r =0;r<results.size();r++){
                if(owned.get(r)){
                    // The club map is read on every draw, so the copy badges show TinyDB's current
                    // counts.
                    HashMap<Integer, Integer> cplayers = tinyDB.getMyClubPlayers();
                    if(year!=21)
                        cplayers=tinyDB.getMyClubPlayersRetro();
                    results.get(r).drawSmallCard(mcontext,canvas, front, mwidth/8, mheight*12/40, mwidth*(r%8)/8, mheight*12*(r/8)/40,true);
                    int numOfCards = cplayers.get(results.get(r).id);
                    // A badge appears only when more than one copy is owned. For r = 9 with mwidth
                    // 800 and mheight 1000, the cell is at column 1, row 1, so the circle centre
                    // is at x = 100 + 85 = 185 and y = 300 + 28 = 328.
                    if (numOfCards > 1) {
                        paint.setColor(blue1);
                        canvas.drawCircle(mwidth * (r % 8) / 8 + mwidth * 85 / 800, mheight * 12 * (r / 8) / 40 + mheight / 35, mwidth * 6 / 500, paint);
                        paint.setColor(white);
                        canvas.drawText(String.valueOf(numOfCards), mwidth * (r % 8) / 8 + mwidth * 85 / 800 - paint.measureText(String.valueOf(numOfCards)) / 2, mheight * 12 * (r / 8) / 40 + mheight / 23, paint);
                    }
                }
                else
                    results.get(r).drawSmallUnownedCard(mcontext,canvas,mwidth/8,mheight*12/40,mwidth*(r%8)/8,mheight*12*(r/8)/40,true);
                // The selector is drawn only while a finger is held on this card.
                if(down&&cardOn==r)
                   Player.drawSmallSelector(canvas,mwidth/8,mheight*12/40,mwidth*(r%8)/8,mheight*12*(r/8)/40);
            }
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragX = (int) event.getX();
            dragY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    for (int r = 0; r < results.size(); r++) {
                        // The hit test uses strict bounds, so a touch exactly on a cell edge
                        // misses. For r = 9 with mwidth 800 and mheight 1000, x must be between
                        // 100 and 200 and y between 300 and 600.
                        if(dragX > mwidth*(r%8)/8 && dragX < mwidth*(r%8+1)/8 && dragY > mheight*12*(r/8)/40 && dragY < mheight*12*(r/8+1)/40){
                            cardOn = r;
                            down=true;
                            invalidate();
                            return true;
                        }
                    }
                    break;
                // Dragging onto another card moves the selection there. Leaving every card clears
                // down, so lifting the finger opens nothing.
                case MotionEvent.ACTION_MOVE:
                    for (int r = 0; r < results.size(); r++) {
                        if(dragX > mwidth*(r%8)/8 && dragX < mwidth*(r%8+1)/8 && dragY > mheight*12*(r/8)/40 && dragY < mheight*12*(r/8+1)/40){
                            if(cardOn != r){
                                cardOn=r;
                                down=true;
                                invalidate();
                            }
                            return true;
                        }
                    }
                    // dragged outside of every card
                    down=false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // The panel opens only if the finger was still over a card when it was lifted.
                    if(down) {
                        playerSelectView.setPlayer(results.get(cardOn));
                        playerSelectView.setVisibility(VISIBLE);
                        // Here the owned flag decides which actions are bound, while the
                        // activity's next and previous buttons use psv.num.
                        if (owned.get(cardOn)) {
                            playerSelectView.setListener(7, getContext().getString(R.string.sell), "coin", v -> {
                                HashMap<Integer, Integer> cplayers = tinyDB.getMyClubPlayers();
                                if (playerSelectView.player.id < 37261)
                                    cplayers = tinyDB.getMyClubPlayersRetro();
                                if (cplayers.containsKey(results.get(cardOn).id)) {
                                    tinyDB.removePlayer(results.get(cardOn).id);
                                    tinyDB.addCoins(ListsAndArrays.quickSellPrice(results.get(cardOn)));
                                    cplayers = tinyDB.getMyClubPlayers();
                                    if (playerSelectView.player.id < 37261)
                                        cplayers = tinyDB.getMyClubPlayersRetro();
                                    if (cplayers.containsKey(results.get(cardOn).id)) {
                                        resetResults(cardOn, true);
                                        playerSelectView.setNumber();
                                    } else {
                                        resetResults(cardOn, false);
                                        playerSelectView.setVisibility(INVISIBLE);
                                    }
                                }
                            });
                            if (year == 21)
                                playerSelectView.setListener(4, getContext().getString(R.string.lc_transfer_list), "transfer", v -> {
                                    if (tinyDB.getSellingList().size() + tinyDB.getSoldList().size() + tinyDB.getTransferList().size() < 30) {
                                        tinyDB.addToTransferList(results.get(cardOn).id, 0);
                                        HashMap<Integer, Integer> cplayers = tinyDB.getMyClubPlayers();
                                        if (cplayers.containsKey(results.get(cardOn).id)) {
                                            resetResults(cardOn, true);
                                            playerSelectView.setNumber();
                                        } else {
                                            resetResults(cardOn, false);
                                            playerSelectView.setVisibility(INVISIBLE);
                                        }
                                    } else
                                        Toast.makeText(mcontext, getContext().getString(R.string.transfer_list_full), Toast.LENGTH_SHORT).show();
                                });
                        } else {
                            if (year == 21)
                                playerSelectView.setListener(4, getContext().getString(R.string.searchmarket), "search", v -> {
                                    Intent play = new Intent(mcontext, MarketSearchResults.class);
                                    play.putExtra("player", results.get(cardOn).id);
                                    mcontext.startActivity(play);
                                    playerSelectView.setVisibility(INVISIBLE);
                                });
                            // This clears a sell button left over from an owned card shown
                            // earlier.
                            playerSelectView.texts[7] = null;
                        }
                    }
                    // down is cleared after every release, whether or not the panel opened.
                    down=false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    down=false;
                    invalidate();
                    break;
                default:
                    break;
            }
            // Every event is consumed, so after ACTION_DOWN the view keeps receiving the MOVE, UP
            // and CANCEL events of the same gesture.
            return true;
        }
        /**
         * Same as the activity's resetResults, but it uses the header reference set in onCreate.
         */
        void resetResults(int cardOn, boolean owned) {
            this.owned.set(cardOn,owned);
            if(!owned) {
                header.numOwned--;
                header.invalidate();
            }
            invalidate();
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // mheight keeps the parent-given height, and row height is derived from it, so rows
            // stay at 12/40 of the visible height however tall the view becomes.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            // (numOfCards + 7) / 8 rounds the row count up. With 20 cards there are 3 rows, which
            // is 36/40 of mheight, so the height stays mheight. With 30 cards there are 4 rows,
            // which is 48/40, so the view is 1.2 times as tall and scrolls.
            setMeasuredDimension(mwidth, Math.max(mheight,((numOfCards+7)/8)*12*mheight/40));
        }
    }

    @Override
    protected void onDestroy() {
        // This drops the view that was registered with Player in the view's constructor before the
        // activity is destroyed.
        Player.removeReference(myPlayers);
        super.onDestroy();
    }
}
