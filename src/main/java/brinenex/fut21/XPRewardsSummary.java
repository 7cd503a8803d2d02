/*
 * An activity that lists every XP reward in a grid. It reads the stored XP object, shows a long
 * toast hint, copies each row of XPObject.rewards into a list and binds that list to the grid
 * through CustomXPRewardsGrid.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class XPRewardsSummary extends AppCompatActivity {

    RewardsSummaryHeader rsh;

    ArrayList<String[]> rewards;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_summary);
        TinyDB tinyDB= new TinyDB(this.getApplicationContext());
        XPObject xpo = tinyDB.getXPObject();
        xpo.XPlevel = 5;

        rsh = (RewardsSummaryHeader) findViewById(R.id.rsh);
        Toast.makeText(this, getApplicationContext().getString(R.string.tapon), Toast.LENGTH_LONG).show();

        rewards = new ArrayList<String[]>();
        // Arrays.asList is only a fixed-size view of the array, so addAll copies the rows into the
        // growable list the adapter receives.
        rewards.addAll(Arrays.asList(XPObject.rewards));
        GridView gridView=(GridView)findViewById(R.id.grid_summary);
        CustomXPRewardsGrid customObjectAdapter=new CustomXPRewardsGrid(this, rewards);
        gridView.setAdapter(customObjectAdapter);



    }

}
