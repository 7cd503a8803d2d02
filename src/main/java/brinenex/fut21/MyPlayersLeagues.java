/*
 * Supplies a grid with one square MyPlayersGridView tile per league id, copying owned and total
 * from the map for that league. Touch handling shows the tile pressed while touched. When the
 * finger lifts, it opens the club screen for that league, passing league and year.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public class MyPlayersLeagues extends BaseAdapter {
    private Context mContext;
    LayoutInflater inflater;
    List<Integer> leagues;
    /**
     * Maps a league id to {owned, total}; each id in leagues must have an entry, or indexing the
     * lookup result throws.
     */
    HashMap<Integer,Integer[]> ownedHash;
    int year;

    //Class Constructor
    public MyPlayersLeagues(Context c, int year, List<Integer> clubs,
                            HashMap<Integer, Integer[]> ownerHash) {
        mContext=c;
        // The constructor's list argument holds league ids, despite the parameter name.
        this.leagues=clubs;
        this.ownedHash=ownerHash;
        this.year=year;
        // Fills the lookup hashes that tiles read for league captions.
        ListsAndArrays.setHashes();
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return leagues.size();
    }

    public Object getItem(int position) {
        return leagues.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final Integer league = leagues.get(position);

        // A fresh tile is built per call and convertView is never reused.
        View convertView1 = new MyPlayersGridView(mContext);
        convertView1.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth()/6,
                parent.getWidth()/6));
        ((MyPlayersGridView)convertView1).league = league;
        ((MyPlayersGridView)convertView1).owned = ownedHash.get(league)[0];
        ((MyPlayersGridView)convertView1).total = ownedHash.get(league)[1];

        convertView1.setOnTouchListener((view, event) -> {
            if(event.getAction()== MotionEvent.ACTION_DOWN) {
                ((MyPlayersGridView) view).down = true;
                view.invalidate();
            }
            if(event.getAction()==MotionEvent.ACTION_UP) {
                // The launch happens only if the press flag survived; a cancel clears it first and
                // suppresses the launch.
                if(((MyPlayersGridView) view).down) {
                    ((MyPlayersGridView) view).down = false;
                    view.invalidate();
                    // Opens the club screen for this league, passing league and year as extras.
                    Intent intent = new Intent(mContext, MyPlayersMenuTwoActivity.class);
                    intent.putExtra("league", league);
                    intent.putExtra("year", year);
                    mContext.startActivity(intent);
                }
            }
            if(event.getAction()==MotionEvent.ACTION_MOVE) {
                if(!((MyPlayersGridView) view).down) {
                    ((MyPlayersGridView) view).down = true;
                    view.invalidate();
                }
            }
            if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                ((MyPlayersGridView) view).down = false;
                view.invalidate();
            }
            // Consuming every event keeps the rest of the gesture flowing to this listener.
            return true;
        });

        return convertView1;
    }
}
