/*
 * Sets up the rank rewards screen: it gives the title a font loaded from assets and links the two
 * reward views.
 */
package brinenex.fut21;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OnlineDraftRewardsActivity extends AppCompatActivity {

    RankRewardsView view1;
    RankRewardsView2 view2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_draft_rewards);

        TextView title = findViewById(R.id.title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        title.setTypeface(typeface);

        view1 = (RankRewardsView) findViewById(R.id.rankRewards);

        view2 = (RankRewardsView2) findViewById(R.id.rankRewards2);

        // The first view gets a reference to the second, and the second starts at the rank the
        // first currently holds.
        view1.view2 = view2;
        view2.setRank(view1.rankAt);
    }
}
