/*
 * Turns a table of daily rewards into rows with a claim button, and pays out a reward when it is
 * claimed. Each row is a String[] of points, coins and pack key, and an empty string means none.
 * The stored "rewardDayNumber" ties rows to days: the label counts from it, only position 0 passes
 * the claim check, and a claim pays out through TinyDB, records today's date under "date", and
 * advances or wraps the day number. On a claim it also casts the context to Fut21HomeActivity to
 * leave the rewards screen, so the adapter expects to be built with that activity.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyRewardsGrid extends BaseAdapter{
    private Context mContext;
    public DailyRewardsGrid(Context c, String[][] rewards) {
        mContext = c;
        tinyDB = new TinyDB(c);
        this.items = rewards;
        PackStoreActivity.Pack.setHashmap(mContext);
    }
    TinyDB tinyDB;
    String[][] items;
    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View grid;
        Date currentTime = Calendar.getInstance().getTime();
        // Formatted once per getView and captured by the click listener, in day, abbreviated
        // month, year form, so the stored date is the day this row was bound.
        final String datenow = new SimpleDateFormat("dd-MMM-yyyy").format(currentTime);
        // Reuses a recycled row when the list offers one. Every view below is then reset from this
        // position, so no values from an earlier row remain.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.dailyrewards_grid, parent,false);
        }else{
            grid = convertView;
        }
        final GenericRewardsView rewardsview = (GenericRewardsView) grid.findViewById(R.id.rewards);
        final Button button = (Button) grid.findViewById(R.id.get);
        TextView textView = (TextView) grid.findViewById(R.id.level);

        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),"fonts/font19.otf");
        textView.setTypeface(custom_font);
        button.setTypeface(custom_font);
        int currentdaynumber;

        currentdaynumber = tinyDB.getInt("rewardDayNumber");

        // Subtracting currentdaynumber from both sides leaves position == 0, so only the first row
        // gets a fully opaque button and later rows are drawn at 0.3 alpha.
        if(currentdaynumber==currentdaynumber+position){
            button.setAlpha(1);
            button.setVisibility(View.VISIBLE);
        }else{
            button.setAlpha((float) 0.3);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentdaynumber = tinyDB.getInt("rewardDayNumber");
                // The day number is read again at click time instead of using the value from
                // binding, and the comparison again passes only for position 0.
                if(currentdaynumber==currentdaynumber+position){
                    Fut21HomeActivity homeActivity = (Fut21HomeActivity) mContext;
                    if(homeActivity != null){
                        homeActivity.exitRewards();
                    }
                    // Points, coins and pack are each optional. A non-empty points or coins field
                    // must parse as an int, or parseInt throws NumberFormatException.
                    if(!items[position][0].equals("")){
                        tinyDB.addPoints(Integer.parseInt(items[position][0]));
                    }
                    if(!items[position][1].equals("")){
                        tinyDB.addCoins(Integer.parseInt(items[position][1]));
                    }
                    if(!items[position][2].equals("")){
                        tinyDB.putPack(items[position][2]);
                    }
                    Toast.makeText(mContext,mContext.getString(R.string.collected),Toast.LENGTH_SHORT).show();
                    tinyDB.putString("date",datenow);
                    // Advances the stored day, then wraps it. With 7 rewards, day 5 becomes 6 and
                    // day 6 is reset to 0 once claimed.
                    if(tinyDB.getInt("rewardDayNumber") < (XPObject.daily_rewards.length-1)){
                        tinyDB.putInt("rewardDayNumber",tinyDB.getInt("rewardDayNumber")+1);
                    }else{
                        tinyDB.putInt("rewardDayNumber",0);
                    }
                }else{

                    if(currentdaynumber>(currentdaynumber+position)){
                        Toast.makeText(mContext,mContext.getString(R.string.already_collected),Toast.LENGTH_SHORT).show();
                    }
                    // For position 2, the message is the play_another text, then "2", then the
                    // days_toclaim text.
                    if(currentdaynumber<(currentdaynumber+position)){
                        Toast.makeText(mContext,mContext.getString(R.string.play_another)+" "+String.valueOf(position)+" "+mContext.getString(R.string.days_toclaim),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Every field is either set or cleared, because a recycled GenericRewardsView can still
        // hold the previous row's values.
        if(!items[position][0].equals("")){
            rewardsview.NTpoints = items[position][0];
        }else{
            rewardsview.NTpoints = null;
        }
        if(!items[position][1].equals("")){
            rewardsview.coins = items[position][1];
        }else{
            rewardsview.coins = null;
        }
        if(!items[position][2].equals("")){
            rewardsview.pack = PackStoreActivity.Pack.packs.get(items[position][2]);
        }else{
            rewardsview.pack = null;
        }
        // Forces a redraw, since the fields were assigned directly instead of through setters.
        rewardsview.invalidate();
        // Numbered from the stored day: with rewardDayNumber 3, position 0 reads "Day 4" and
        // position 2 reads "Day 6".
        textView.setText(mContext.getString(R.string.day)+" "+String.valueOf(position+tinyDB.getInt("rewardDayNumber")+1));

        return grid;
    }
    public DailyRewardsGrid(Context c, String[][] rewards, boolean b) {
        mContext = c;
    }

}
