/*
 * Lets the user search players by name. At creation it loads every player from the 21 players
 * database, sorts them with PlayerEntity.playerComparator and prepares card colours, then filters
 * again on every text change. Up to twenty matches are shown in the grid through a new
 * MarketResultsView, and only once the query is at least two characters long.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketSearchPlayers extends AppCompatActivity {

    PlayerDatabase db;
    List<PlayerEntity> allPlayers;
    EditText search;
    GridView grid;
    ArrayList<PlayerEntity> players_searched;
    Context mcontext;
    TinyDB tinyDB;
    private Drawable reused;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_search_players);
        mcontext = this;
        tinyDB = new TinyDB(getApplicationContext());
        // An ad is shown only when the stored "ads" flag is true.
        if (tinyDB.getBoolean("ads"))
            Appodeal.show(this, 256);
        db = MyApplication.get21PlayersDb();
        allPlayers = db.playerDao().getAll();
        grid = (GridView) findViewById(R.id.grid1);
        search = (EditText) findViewById(R.id.edit_search);
        players_searched = new ArrayList<>();
        // Fills Player.colours, which MarketResultsView reads for each row's rating colour.
        Player.setColours(mcontext);
        // Because the list is sorted first, the twenty-match cap keeps the first matches in
        // comparator order.
        Collections.sort(allPlayers, PlayerEntity.playerComparator);
        search.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                players_searched.clear();
                for (int i = 0; i < allPlayers.size(); i++) {
                    // A player matches when the query appears in cardName, with or without case,
                    // or in shortName ignoring case.
                    if (allPlayers.get(i).cardName.contains(search.getText().toString()) || allPlayers.get(i).cardName.toLowerCase().contains(search.getText().toString().toLowerCase()) || allPlayers.get(i).shortName.toLowerCase().contains(search.getText().toString().toLowerCase()))
                        players_searched.add(allPlayers.get(i));
                    // The loop stops once twenty players have matched.
                    if (players_searched.size() > 19)
                        break;
                }
                // The same list object is handed to each new adapter, so clearing it at the next
                // change also empties the previous adapter's data.
                MarketResultsView results = new MarketResultsView(MarketSearchPlayers.this, players_searched);
                // An empty or one-character query clears the grid, though the list was still
                // filled.
                if (search.getText().toString().length() > 1)
                    grid.setAdapter(results);
                else
                    grid.setAdapter(null);
            }
        });
    }
}
