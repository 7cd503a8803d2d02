/*
 * Screen listing every league of a year as ownership tiles under a header with the overall owned
 * share. onCreate picks the database from the year (21 or retro), loads the league ids and sorts
 * them by league name. onResume recounts owned and total players per league from the stored club,
 * fills ownedHash, updates the header and installs a new adapter. This refreshes the counts on
 * every return to the screen.
 */
package brinenex.fut21;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyPlayersMenuOneActivity extends AppCompatActivity {

    List<Integer> leagues;
    GridView grid;
    PlayerDatabase db;
    HashMap<Integer,Integer[]> ownedHash = new HashMap<>();
    TinyDB tinyDB;
    MyPlayersHeaderView header;
    Context mcontext;
    int year;
    /**
     * Compares the second entries of leagueHash, so the hashes must be filled and every league id
     * must have an entry.
     */
    public static Comparator<Integer> leagueComparator = (l1, l2) -> ListsAndArrays.leagueHash.get(l1)[1].compareTo(ListsAndArrays.leagueHash.get(l2)[1]);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players_menu_one);
        mcontext = this;
        year = getIntent().getIntExtra("year", 21);
        grid = (GridView)findViewById(R.id.grid1);
        if (year ==21) db = MyApplication.get21PlayersDb();
        else db = MyApplication.getRetroPlayersDb();
        tinyDB = new TinyDB(this);
        leagues = db.playerDao().getAllLeagues(year);
        // Must run before the sort, because the comparator reads leagueHash.
        ListsAndArrays.setHashes();
        Collections.sort(leagues,leagueComparator);
        header = (MyPlayersHeaderView) findViewById(R.id.myPlayersHeaderView);
        header.text = mcontext.getString(R.string.leagues) + " " + year;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<Integer, Integer> ownedPlayers = tinyDB.getMyClubPlayers();
        // Any year other than 21 counts against the separate retro club map.
        if (year !=21) ownedPlayers = tinyDB.getMyClubPlayersRetro();

        // Cleared because onResume repeats each time the screen returns.
        ownedHash.clear();
        int owned=0, total=0;
        for (Integer league:leagues){
            int own = 0, miss = 0;
            for (PlayerEntity player : db.playerDao().getAllPlayersByLeague(league, year)){
                // A player counts as owned when its id is a key of the club map.
                if (ownedPlayers.containsKey(player.id)) own++;
                else miss++;
            }
            // Stored as {owned, total}, the layout the adapter and tiles read.
            ownedHash.put(league, new Integer[]{own, own + miss});
            total+=own+miss;
            owned+=own;
        }
        header.numOwned=owned;
        header.numOfPlayers=total;
        // The new totals are set before the redraw so the ring shows them.
        header.invalidate();
        MyPlayersLeagues Adapter = new MyPlayersLeagues(this, year, leagues, ownedHash);
            grid.setAdapter(Adapter);

    }
}
