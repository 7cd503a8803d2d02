/*
 * Lets the user choose a club crest. It previews the crest name saved in TinyDB and shows every
 * club from the player database in a GridView of CustomCrestGrid cells. On each edit of the search
 * box, the grid is rebuilt from a case-insensitive name match. update_badge redraws the preview
 * from TinyDB, so a new choice has to be saved there before it is called.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;
import java.util.List;

public class BadgeChangeActivity extends AppCompatActivity {
    GridView grid;
    EditText search;
    ImageView badge;
    PlayerDatabase pd;
    List<Integer> clubs;
    TinyDB tinyDB;
    Context mcontext;
    String badge1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_change_);

        tinyDB = new TinyDB(getApplicationContext());
        // Ads are shown only when the stored "ads" flag is true.
        if (tinyDB.getBoolean("ads"))
            Appodeal.show(this, 256);

        mcontext = this;
        pd = MyApplication.get21PlayersDb();
        clubs = pd.playerDao().getAllClubs();

        // This runs before the search listener below looks club names up in clubHash.
        ListsAndArrays.setHashes();
        grid = (GridView)findViewById(R.id.grid1);
        search = (EditText)findViewById(R.id.edit_search);
        badge = findViewById(R.id.badge);
        badge1 = tinyDB.getBadge();
        // The saved value is a drawable resource name; getIdentifier returns 0 when no drawable
        // has that name.
        badge.setImageDrawable(ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(badge1, "drawable", mcontext.getPackageName())));
        search.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<Integer> matching = new ArrayList<>();
                // A club matches when its name contains the query, ignoring case, so an empty
                // query matches every club. A fresh adapter replaces the old one on each edit.
                for (Integer i : clubs) {
                    if (ListsAndArrays.clubHash.get(i).toLowerCase().contains(search.getText().toString().toLowerCase()))
                        matching.add(i);
                }
                CustomCrestGrid adapter = new CustomCrestGrid(BadgeChangeActivity.this, matching);
                grid.setAdapter(adapter);
            }
        });
        // Before any typing, the grid shows all clubs, using a copy of the list from the database.
        grid.setAdapter(new CustomCrestGrid(BadgeChangeActivity.this, new ArrayList<>(clubs)));
    }

    public void update_badge() {
        badge.setImageDrawable(ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(tinyDB.getBadge(), "drawable", mcontext.getPackageName())));
    }
}
