/*
 * Shows the user's sold items, market listings and unlisted transfer items in one horizontal card
 * row. onCreate loads the lists from TinyDB into TransferListView, which draws the cards and, for
 * the selected card, fills TransferListView2 with text, button labels and matching runnables.
 * TransferListView2 draws those and runs the pressed button's runnable. Each runnable changes
 * TinyDB or starts an upload, and the TinyDB actions then call setLists to rebuild the row and the
 * detail view. Firebase fetches receive the list view so their results reach the same row.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

/**
 * The user's sold items, market listings and items waiting to be listed, shown as one row of
 * cards with the selected card's details and actions below.
 */
public class TransferListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list);

        // view2, priceText and header must be set before setLists, because setLists calls
        // setView2, which writes to view2 and priceText, and then invalidates header.
        TransferListView listView = findViewById(R.id.transferListView);
        listView.view2 = findViewById(R.id.transferListView2);
        listView.priceText = findViewById(R.id.price);
        listView.header = findViewById(R.id.coinHeader);
        listView.setLists();
        listView.tinyDB.setNewSold(false);

        // Sales are collected and expired listings removed from the market; the local selling
        // list is only filled from the market when it holds nothing, as the fetch appends.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseBid.getExecutedBids(listView);
            FirebaseBid.getExpiredBids(listView);
            if (listView.selling.isEmpty()) {
                FirebaseBid.getListOfActiveBidsForUser(listView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Player.setResources call in TransferListView's constructor.
        Player.removeAllResources();
    }

    /**
     * A transfer-list or sold entry, stored with Gson under the field names id and price.
     */
    public static class TransferItem {
        int id;
        int price;

        public TransferItem(int id, int price) {
            this.id = id;
            this.price = price;
        }
    }

    /**
     * Sold items first, then selling bids, then transfer-list items; playerOn indexes that one
     * sequence.
     */
    public static class TransferListView extends BasicView {
        TinyDB tinyDB;
        PlayerDatabase pd;
        /**
         * sold and transfer hold TransferItem objects and selling holds FirebaseBid objects; the
         * casts in setLists, setView2 and onDraw depend on this.
         */
        ArrayList<Object> sold = new ArrayList<>();
        ArrayList<Object> selling = new ArrayList<>();
        ArrayList<Object> transfer = new ArrayList<>();
        /**
         * Parallel to the sequence sold, selling, transfer, so players.get(i) is the card of the
         * i-th entry of that sequence.
         */
        ArrayList<Player> players = new ArrayList<>();
        int playerOn = 0;
        int cardWidth;
        int padding;
        /**
         * Set when an upload starts; while it is set, this view ignores every touch.
         */
        boolean off = false;
        TransferListView2 view2;
        EditText priceText;
        View header;

        public TransferListView(Context context) {
            super(context);
        }

        public TransferListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinyDB = new TinyDB(mcontext);
            pd = MyApplication.get21PlayersDb();
            Player.setResources(this);
        }

        /**
         * Rebuilds players from TinyDB's three lists in that order, one database lookup per entry.
         */
        void setLists() {
            sold = tinyDB.getSoldList();
            selling = tinyDB.getSellingList();
            transfer = tinyDB.getTransferList();
            players.clear();
            for (Object item : sold) {
                players.add(new Player(pd.playerDao().findByID(((TransferItem) item).id)));
            }
            for (Object bid : selling) {
                players.add(new Player(pd.playerDao().findByID(((FirebaseBid) bid).card)));
            }
            for (Object item : transfer) {
                players.add(new Player(pd.playerDao().findByID(((TransferItem) item).id)));
            }
            // Clamps the selection to the new list. With 3 players and playerOn 5 it becomes 2;
            // with none, min gives -1 and max gives 0, so setView2 matches no branch and leaves
            // the detail view blank.
            playerOn = Math.max(Math.min(playerOn, players.size() - 1), 0);
            setView2();
            header.invalidate();
            // The measured width depends on players.size(), so a new layout pass is needed as well
            // as a redraw.
            requestLayout();
            invalidate();
        }

        static boolean expired(FirebaseBid bid) {
            // True once the bid is more than 86400 seconds old. Created at second t, it is expired
            // at t+86401, since t < t+1.
            return bid.creationTime.getSeconds() < Timestamp.now().getSeconds() - 24 * 60 * 60;
        }

        /**
         * Fills view2 for the card at playerOn, after clearing every field first so nothing from
         * the previous selection stays. Index ranges pick the section: with 2 sold, 3 selling and
         * 1 transfer item, 0-1 are sold, 2-4 are selling bids 0-2, and 5 is transfer item 0.
         */
        void setView2() {
            view2.string1 = "";
            view2.string2 = "";
            view2.string3 = "";
            // actions is not cleared, but an empty labels array means no button is drawn and no
            // row can be pressed.
            view2.labels = new String[0];
            priceText.setVisibility(INVISIBLE);
            if (playerOn < sold.size()) {
                view2.string1 = MarketResultsActivity.coinString(((TransferItem) sold.get(playerOn)).price);
                view2.string3 = mcontext.getString(R.string.sold);
                view2.labels = new String[]{mcontext.getString(R.string.clear_sold)};
                view2.actions = new Runnable[]{() -> {
                    tinyDB.clearSoldList();
                    setLists();
                }};
            } else if (playerOn < sold.size() + selling.size()) {
                FirebaseBid bid = (FirebaseBid) selling.get(playerOn - sold.size());
                view2.string1 = MarketResultsActivity.coinString((int) bid.price);
                view2.string2 = FirebaseBid.formatHoursLeft(bid);
                view2.string3 = mcontext.getString(R.string.Selling);
                // An unsold listing past its 24 hours goes back to the club.
                if (expired(bid)) {
                    view2.labels = new String[]{mcontext.getString(R.string.take_back)};
                    view2.actions = new Runnable[]{() -> {
                        // The bid leaves the selling list and its card returns to the club before
                        // setLists rebuilds the row.
                        tinyDB.removeFromSellingList(bid);
                        tinyDB.putPlayer(bid.card);
                        setLists();
                    }};
                }
            } else if (playerOn < players.size()) {
                TransferItem item = (TransferItem) transfer.get(playerOn - sold.size() - selling.size());
                Player player = players.get(playerOn);
                view2.string3 = mcontext.getString(R.string.transfer_list);
                priceText.setVisibility(VISIBLE);
                view2.labels = new String[]{mcontext.getString(R.string.list_for_sale)};
                view2.actions = new Runnable[]{() -> {
                    String typed = priceText.getText().toString();
                    // An empty field counts as 0, which the price < 1 check below rejects with a
                    // toast.
                    int price = typed.isEmpty() ? 0 : Integer.parseInt(typed);
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (price < 1) {
                        Toast.makeText(mcontext, mcontext.getString(R.string.enter_price), Toast.LENGTH_SHORT).show();
                    } else if (user == null || !MarketResultsActivity.isOnline()) {
                        Toast.makeText(mcontext, mcontext.getString(R.string.login_to_sell), Toast.LENGTH_SHORT).show();
                    } else {
                        // Touches stay off until the upload answers.
                        off = true;
                        view2.off = true;
                        new FirebaseBid(user.getEmail(), item.id, price, player.club, player.league, player.nation, player.position).uploadNewBid(this);
                    }
                }};
            }
            view2.invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super.onMeasure is not called, so mwidth and mheight are set here from the specs.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            // Seven cards fit one screen width, overlapping by one padding, as in the market
            // results.
            cardWidth = mwidth / 6;
            padding = cardWidth / 7;
            // The view grows past the screen so a scroll view can move it. With mwidth 1200,
            // cardWidth is 200, padding 28 and the step 172; 10 cards give 172*10+28 = 1748.
            setMeasuredDimension(Math.max(mwidth, (cardWidth - padding) * players.size() + padding), mheight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (players.isEmpty()) {
                String empty = mcontext.getString(R.string.transfer_list_empty);
                paint.setColor(white);
                paint.setTextSize(mheight / 10);
                canvas.drawText(empty, mwidth / 2 - paint.measureText(empty) / 2, mheight / 2, paint);
            }
            for (int i = 0; i < players.size(); i++) {
                // Each card starts one step further right, and the first starts half a padding
                // left of 0.
                int x = (cardWidth - padding) * i - padding / 2;
                // Sold cards carry a check and expired listings a cross.
                if (i < sold.size()) {
                    players.get(i).drawBigCardTransfer(mcontext, canvas, true, cardWidth, mheight, x, 0, true);
                } else if (i < sold.size() + selling.size() && expired((FirebaseBid) selling.get(i - sold.size()))) {
                    players.get(i).drawBigCardTransfer(mcontext, canvas, true, cardWidth, mheight, x, 0, false);
                } else {
                    players.get(i).drawBigCard(mcontext, canvas, true, cardWidth, mheight, x, 0);
                }
                if (playerOn == i) {
                    Player.drawBigSelector(canvas, cardWidth, mheight, x, 0);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (off) {
                return true;
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Inverts the card x formula. With step 172 and padding 28, a tap at x 400 gives
                // (400+14)/172 = 2.
                int i = ((int) ev.getX() + padding / 2) / (cardWidth - padding);
                // A tap past the last card changes nothing.
                if (i < players.size()) {
                    playerOn = i;
                    setView2();
                    invalidate();
                }
                // The scroll view takes the rest of the gesture.
                return false;
            }
            // Events other than ACTION_DOWN get the default View handling.
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Price, time left and section of the selected card, with up to three action buttons stacked
     * on the right.
     */
    public static class TransferListView2 extends BasicView {
        String string1 = "";
        String string2 = "";
        String string3 = "";
        String[] labels = new String[0];
        /**
         * Parallel to labels: the button in row i runs actions[i].
         */
        Runnable[] actions = new Runnable[0];
        int down = -1;
        boolean off = false;

        public TransferListView2(Context context) {
            super(context);
        }

        public TransferListView2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(white2);
            // The two light bands behind the section title and the buy now price sit in the left
            // two thirds, and the buttons in the right third.
            canvas.drawRect(0, 0, mwidth * 2 / 3, mheight / 5, paint);
            canvas.drawRect(0, mheight * 2 / 5, mwidth * 2 / 3, mheight * 3 / 5, paint);
            paint.setTextSize(mheight / 9);
            paint.setColor(gray0);
            canvas.drawText(mcontext.getString(R.string.buynowprice) + ":", mwidth / 100, mheight * 17 / 50, paint);
            canvas.drawText(mcontext.getString(R.string.time_remaining) + ":", mwidth / 100, mheight * 27 / 50, paint);
            canvas.drawText(string1, mwidth / 3 - mwidth / 100 - paint.measureText(string1), mheight * 17 / 50, paint);
            canvas.drawText(string2, mwidth / 3 - mwidth / 100 - paint.measureText(string2), mheight * 27 / 50, paint);
            canvas.drawText(string3, mwidth / 3 - paint.measureText(string3) / 2, mheight * 7 / 50, paint);
            for (int i = 0; i < labels.length; i++) {
                paint.setColor(down == i ? purple : blue2);
                // Each button fills a third of the view's height, so three fit; it turns purple
                // while pressed.
                canvas.drawRect(mwidth * 2 / 3 + mwidth / 100, i * mheight / 3 + mwidth / 200, mwidth - mwidth / 100, (i + 1) * mheight / 3 - mwidth / 200, paint);
                paint.setColor(white);
                canvas.drawText(labels[i], mwidth * 2 / 3 + mwidth / 50, i * mheight / 3 + mheight * 67 / 300, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (off) {
                return true;
            }
            // Divides the height into three rows. With mheight 300, y 150 gives row 1.
            int row = (int) ev.getY() * 3 / mheight;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A press counts only in the right third and on a row that has a label, so down
                // always indexes actions.
                if (ev.getX() > mwidth * 2 / 3 && row < labels.length) {
                    down = row;
                    invalidate();
                }
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // As in the market results, a pressed button fires wherever the finger lifts.
                if (down > -1) {
                    // down is cleared before the action runs, because the action may call
                    // setLists, which replaces labels and actions, possibly with a shorter array.
                    Runnable action = actions[down];
                    down = -1;
                    invalidate();
                    action.run();
                }
                return true;
            }
            // Other events, such as ACTION_MOVE, get the default View handling.
            return super.onTouchEvent(ev);
        }
    }
}
