/*
 * Turns a list of per-level reward triples into expandable rows for a levels list. Each String[]
 * holds a player reward key, a coin amount and a pack key. getView rebuilds a row, fills a
 * GenericRewardsView from the triple, dims levels the stored XP level has already reached, and
 * toggles the rewards section on tap. The expanded state of each row is kept in the parallel
 * pushed list, which the first constructor sizes to match the items, so the state lasts while rows
 * are rebuilt.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CustomXPRewardsGrid extends BaseAdapter{
    private Context mContext;
    /**
     * One flag per item, true while that row's rewards section is expanded; its indexes match
     * items.
     */
    ArrayList<Boolean> pushed = new ArrayList<>();
    public CustomXPRewardsGrid(Context c, ArrayList<String[]> rewards) {
        mContext = c;
        tinyDB = new TinyDB(c);
        this.items = rewards;
        for(String ff[]: rewards){
            pushed.add(false);
        }
        // Called here, before getView looks up Pack.packs by each item's pack key.
        PackStoreActivity.Pack.setHashmap(mContext);
    }
    TinyDB tinyDB;
    public ArrayList<String[]> items;
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // inflates a level row whose rewards section can be expanded by tapping it
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String[] item = items.get(position);
        final View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.custom_xprewards_grid, null);
        final LinearLayout level_layout = (LinearLayout) grid.findViewById(R.id.level_layout);
        final LinearLayout rewards = (LinearLayout) grid.findViewById(R.id.rewards);
        final GenericRewardsView rewardsview = (GenericRewardsView) grid.findViewById(R.id.rewardsvieww);
        TextView textView = (TextView) grid.findViewById(R.id.level);
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),"fonts/font19.otf");
        textView.setTypeface(custom_font);
        // An empty first field means the level has no player reward, so none is set on the view.
        if(!item[0].equals("")){
            rewardsview.setPlayerReward(item[0]);
        }
        rewardsview.coins=(item[1]);
        rewardsview.pack = PackStoreActivity.Pack.packs.get(item[2]);
        // Rows start at level 2: position 0 shows "Level 2" and position 3 shows "Level 5".
        textView.setText(mContext.getString(R.string.xprewards_level)+" "+String.valueOf(position+2));
        XPObject xpObject = tinyDB.getXPObject();
        int gray = ContextCompat.getColor(mContext,R.color.summaryBlue);
        float alpha = (float) 0.3;
        // Dims rows whose level is at or below the player's level. With XPlevel 5, positions 0 to
        // 3 (levels 2 to 5) pass, since 5 > position+1.
        if(xpObject.XPlevel>position+1){
            level_layout.setBackgroundColor(gray);
            level_layout.setAlpha(alpha);
        }
        level_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then stored, so later getView calls for this
                // position can restore the same state.
                pushed.set(position,!pushed.get(position));
                if(pushed.get(position)){
                    rewards.setVisibility(View.VISIBLE);
                }else{
                    rewards.setVisibility(View.GONE);
                }
            }
        });
        // The row is inflated anew on every call, so the expanded state is reapplied here from
        // pushed.
        if(pushed.get(position)){
            rewards.setVisibility(View.VISIBLE);
        }
        return grid;
    }
    public CustomXPRewardsGrid(Context c, ArrayList<Integer> rewardsnumber, boolean b) {
        mContext = c;
    }

}
