/*
 * Shows a grid of card years from 21 down to 11, each with how many of that year's players the
 * user owns. onCreate builds the year list and gets the two player databases. onResume recounts
 * ownership from TinyDB each time the screen returns, fills ownedHash, pushes the grand totals
 * into the header and hands the list and map to a new MyPlayersYears adapter.
 */
package brinenex.fut21;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPlayersMenuZeroActivity extends AppCompatActivity {
    GridView grid;
    List<Integer> years = new ArrayList<Integer>();
    Context mcontext;
    MyPlayersHeaderView header;
    PlayerDatabase db;
    PlayerDatabase dbRetro;
    TinyDB tinyDB;
    /**
     * Maps each year to {owned, total}. It is cleared and refilled in onResume, and the adapter
     * reads it by year.
     */
    HashMap<Integer,Integer[]> ownedHash = new HashMap<Integer, Integer[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players_menu_zero);
        mcontext = this;

        grid = (GridView)findViewById(R.id.grid1);

        // Adds 21, 20, ... 11, eleven years with the newest first; this order is the grid order.
        for (int i = 21; i>10; i--){
            years.add(i);
        }
        db = MyApplication.get21PlayersDb();
        dbRetro = MyApplication.getRetroPlayersDb();
        tinyDB = new TinyDB(this);

        header = findViewById(R.id.myPlayersHeaderView);
        header.text = "YEARS";
    }

    protected void onResume(){
        super.onResume();
        HashMap<Integer, Integer> myClubPlayers = tinyDB.getMyClubPlayers();
        HashMap<Integer, Integer> myClubPlayersRetro = tinyDB.getMyClubPlayersRetro();
        ownedHash.clear();
        List<PlayerEntity> year21list;
        List<PlayerEntity> yearRetroList;
        int totalOwned = 0;
        int total = 0;
        for (Integer i:years){
            int owned = 0;
            int missing = 0;
            // For year 21, every entry in the club map counts as owned, so missing is the database
            // size minus the map size. Retro years instead test each player id of that year
            // against the retro map.
            if (i==21){
                year21list = db.playerDao().getAll();
                owned = myClubPlayers.size();
                missing = year21list.size() - owned;
            }else{
                yearRetroList = dbRetro.playerDao().getAllbyYear(i);
                for (PlayerEntity pe:yearRetroList){
                    if (myClubPlayersRetro.containsKey(pe.id)){
                        owned++;
                    }else{
                        missing++;
                    }
                }
            }
            ownedHash.put(i,new Integer[]{owned,owned+missing});
            totalOwned+=owned;
            total+=owned+missing;
        }

        header.numOwned = totalOwned;
        header.numOfPlayers = total;
        header.invalidate();

        MyPlayersYears yearsadapter = new MyPlayersYears(this,years,ownedHash);
        grid.setAdapter(yearsadapter);
    }
}
