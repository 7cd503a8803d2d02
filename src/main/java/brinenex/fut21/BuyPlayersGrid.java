/*
 * Adapter for the market search results grid. For each cell it looks up the player record for the
 * bid's card id, fills the card view and the name with the position in upper case, and shows the
 * price in coins, the price divided by 50 as points, and the formatted time left. The bid list
 * passed in is held by reference in items, so count and positions follow that list. Tapping a
 * cell's buy button passes the cell's formatted strings and its bid to the hosting
 * MarketSearchResults screen, which must be the context given to the constructor.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * class provides for the View for each cell on the Gridview of the search results. This class is
 * implicitly reused as each cell may be reused again and again when the user scrolls through the
 * gridview. This class' getView method is called for each and every cell whenever the user scrolls
 * to view more results
 */
public class BuyPlayersGrid extends BaseAdapter {
    /**
     * Used for inflating cells and loading font assets, and cast to MarketSearchResults when buy
     * is pressed.
     */
    private Context mContext;
    TinyDB tinyDB;
    public ArrayList<FirebaseBid> items;
    PlayerDatabase db;

    public BuyPlayersGrid(Context c, ArrayList<FirebaseBid> bids, PlayerDatabase database) {
        mContext = c;
        tinyDB=new TinyDB(c);
        items=bids;
        db=database;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    //gets View for each cell. If convertView is null, inflates view
    public View getView(int position, View convertView, ViewGroup parent) {
        // The database lookup runs on every getView call, including each time scrolling rebinds a
        // reused cell.
        FirebaseBid bid=items.get(position);
        PlayerEntity player=db.playerDao().findByID(bid.card);

        // A recycled cell keeps its inflated layout, so every view below is set again for the new
        // position; otherwise the previous bid's values would show.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.marketsearchresults_grid, parent,false);
        }

        final TextView coinsnum=(TextView) convertView.findViewById(R.id.coins_number);
        final Button buy=(Button) convertView.findViewById(R.id.buy);
        final TextView name=(TextView) convertView.findViewById(R.id.name);
        final TextView pointsnum=(TextView) convertView.findViewById(R.id.points_number);
        final TextView timerem=(TextView) convertView.findViewById(R.id.time_remaining);
        final PlayerViewSmall card=(PlayerViewSmall) convertView.findViewById(R.id.card);
        card.setPlayer(player);

        final LinearLayout buycoins=(LinearLayout) convertView.findViewById(R.id.buy_coins);
        final LinearLayout buypoints=(LinearLayout) convertView.findViewById(R.id.buy_points);

        // US grouping, e.g. a price of 12500 shows as "12,500" coins and "250" points.
        final String coins = NumberFormat.getNumberInstance(Locale.US).format(bid.price);
        final String points=NumberFormat.getNumberInstance(Locale.US).format(bid.price/50);

        coinsnum.setText(coins);
        pointsnum.setText(points);

        pointsnum.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        coinsnum.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        buy.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        final String hoursleft=FirebaseBid.formatHoursLeft(bid);
        timerem.setText(hoursleft);

        timerem.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        // Label is the card name, a space, then the upper-cased position in brackets, e.g.
        // position "st" gives "... (ST)".
        name.setText(player.cardName+" "+"("+player.position.toUpperCase()+")");


        // The listener is replaced on each bind, so a reused cell acts on its current bid; it
        // captures the strings computed above, so the expanded view shows the same text as the
        // cell.
        buy.setOnClickListener(v -> {

            MarketSearchResults activity= ((MarketSearchResults) mContext);
            if (activity!=null){
                activity.expandedView_open(hoursleft, coins,points,bid);
            }
        });

        return convertView;
    }




}
