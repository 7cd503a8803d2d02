/*
 * Grid adapter that turns each year into a square MyPlayersGridView showing owned and total
 * counts, and opens MyPlayersMenuOneActivity for that year when the cell is tapped. The
 * constructor keeps the activity's map itself, so getView reads whatever the activity last stored
 * in it.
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

public class MyPlayersYears extends BaseAdapter {
    private Context mContext;
    public List<Integer> years;
    HashMap<Integer,Integer[]> ownedHash;

    public MyPlayersYears(Context c, List<Integer> yearlist, HashMap<Integer,Integer[]> hash) {
        mContext = c;
        years = yearlist;
        ownedHash = hash;
    }

    public int getCount() {
        return years.size();
    }

    public Object getItem(int position) {
        return years.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each year in the list needs an entry in ownedHash, because indexes 0 and 1 of its array
        // are read without a check.
        final Integer year = years.get(position);

            // Every call builds a new cell rather than reusing convertView. The cell's side is a
            // sixth of the grid width, so a grid 1080 px wide gives 180 px cells.
            convertView = new MyPlayersGridView(mContext);
            convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / 6, parent.getWidth() / 6));

            ((MyPlayersGridView)convertView).year = year;
            ((MyPlayersGridView)convertView).owned = ownedHash.get(year)[0];
            ((MyPlayersGridView)convertView).total = ownedHash.get(year)[1];


        // down drives the pressed look: it is set on down and again on any move, and cleared on
        // cancel. Only an up that arrives while down is still set opens the year screen. The
        // listener consumes every event by returning true.
        convertView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((MyPlayersGridView) view).down = true;
                view.invalidate();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (((MyPlayersGridView) view).down) {
                    ((MyPlayersGridView) view).down = false;
                    view.invalidate();

                    Intent myintent = new Intent(mContext, MyPlayersMenuOneActivity.class);
                    myintent.putExtra("year", year);
                    mContext.startActivity(myintent);

                }

            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!((MyPlayersGridView) view).down) {
                    ((MyPlayersGridView) view).down = true;
                    view.invalidate();
                }

            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                ((MyPlayersGridView) view).down = false;
                view.invalidate();
            }
            return true;
        });

        return convertView;
    }

}
