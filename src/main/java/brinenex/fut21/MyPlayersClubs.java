/*
 * Supplies a grid with one square MyPlayersGridView tile per club id, copying that club's owned
 * and total counts from the map passed in. Each tile gets a touch listener that shows it pressed
 * while touched and, when the finger lifts, opens MyPlayersActivity with the club and year as
 * extras.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public class MyPlayersClubs extends BaseAdapter {
    private Context mContext;
    public List<Integer> clubs;
    /**
     * Maps a club id to {owned, total}; every id in clubs needs an entry, or indexing the null
     * lookup result in getView throws.
     */
    HashMap<Integer,Integer[]> ownedHash;
    int year;

    //Class Constructor
    public MyPlayersClubs(Context c, int year, List<Integer> clubs,
                          HashMap<Integer, Integer[]> ownerHash) {
        mContext=c;
        this.clubs=clubs;
        this.ownedHash=ownerHash;
        this.year=year;
    }

    public int getCount() {
        return clubs.size();
    }

    public Object getItem(int position) {
        return clubs.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final Integer club = (Integer) clubs.get(position);

        // A new tile is built on every call and convertView is ignored, so views are never reused.
        View convertView1 = new MyPlayersGridView(mContext);
        // Tiles are square, one sixth of the grid's width on each side.
        convertView1.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth()/6, parent.getWidth()/6));
        ((MyPlayersGridView)convertView1).club = club;
        ((MyPlayersGridView) convertView1).owned = ownedHash.get(club)[0];
        ((MyPlayersGridView) convertView1).total = ownedHash.get(club)[1];

        convertView1.setOnTouchListener((view, event) -> {
            if(event.getAction()== MotionEvent.ACTION_DOWN) {
                ((MyPlayersGridView) view).down = true;
                view.invalidate();
            }
            if(event.getAction()==MotionEvent.ACTION_UP) {
                // Opens the club screen only if the tile is still marked pressed; an ACTION_CANCEL
                // in between clears the flag and suppresses the launch.
                if(((MyPlayersGridView) view).down) {
                    ((MyPlayersGridView) view).down = false;
                    view.invalidate();
                    Intent intent = new Intent(mContext,MyPlayersActivity.class);
                    intent.putExtra("club", club);
                    intent.putExtra("year", year);
                    mContext.startActivity(intent);
                }
            }
            // A move marks the tile pressed again if the flag was cleared.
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
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        });

        return convertView1;
    }
}
