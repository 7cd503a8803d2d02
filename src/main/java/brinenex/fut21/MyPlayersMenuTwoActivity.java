/*
 * Screen listing the clubs of one league and year as ownership tiles, with a header showing the
 * league badge and the league's overall owned share. onCreate reads league and year from the
 * intent, picks the database from the year, loads the clubs and sorts them by name. onResume
 * recounts owned and total players per club from the stored club map, installs a new adapter and
 * updates the header totals.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyPlayersMenuTwoActivity extends AppCompatActivity {

    List<Integer> clubs;
    GridView grid;
    PlayerDatabase db;
    HashMap<Integer,Integer[]> ownedHash = new HashMap<>();
    TinyDB tinyDB;
    int year, league;
    MyPlayersHeaderView header;

    /**
     * Compares names from clubHash; every club id must have an entry.
     */
    public static Comparator<Integer> clubComparator = (c1, c2) -> ListsAndArrays.clubHash.get(c1).compareTo(ListsAndArrays.clubHash.get(c2));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players_menu_two);
        // Defaults to 0, which makes the header fall back to its free text.
        league = getIntent().getIntExtra("league", 0);
        year = getIntent().getIntExtra("year", 21);
        grid = (GridView)findViewById(R.id.grid1);
        if (year ==21) db = MyApplication.get21PlayersDb();
        else db = MyApplication.getRetroPlayersDb();
        tinyDB = new TinyDB(this);
        clubs = db.playerDao().getAllClubsbyLeague(league, year);
        // This class never fills the hashes itself, so the sort depends on clubHash already being
        // populated.
        Collections.sort(clubs,clubComparator);
        header = (MyPlayersHeaderView) findViewById(R.id.myPlayersHeaderView);
        header.league = league;
        header.year = year;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that repeated onResume calls do not keep stale counts.
        ownedHash.clear();
        HashMap<Integer, Integer> ownedPlayers = tinyDB.getMyClubPlayers();
        if (year !=21) ownedPlayers = tinyDB.getMyClubPlayersRetro();
        int owned=0, total=0;
        for (int club:clubs){
            int own = 0, miss = 0;
            for (PlayerEntity player : db.playerDao().findByClub(club, year)){
                // Owned means the player's id is a key of the club map chosen for this year.
                if (ownedPlayers.containsKey(player.id)) own++;
                else miss++;
            }
            // Stored as {owned, total}, the form MyPlayersClubs reads.
            ownedHash.put(club, new Integer[]{own, own + miss});
            total+=own+miss;
            owned+=own;
        }
        MyPlayersClubs Adapter = new MyPlayersClubs(this, year, clubs, ownedHash);
        grid.setAdapter(Adapter);
        header.numOwned=owned;
        header.numOfPlayers=total;
        // Redraws the header with the league-wide totals summed over all clubs.
        header.invalidate();
    }
}
