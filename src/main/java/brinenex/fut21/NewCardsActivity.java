/*
 * Shows the newest player cards as a squad, with bench and reserves. Card ids saved under
 * newCardIds in TinyDB fill the squad slots in order. A player panel, set to always show, lets the
 * user step through the filled slots, close the panel, or search the market for the shown player.
 */
package brinenex.fut21;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class NewCardsActivity extends AppCompatActivity {

    SquadView squad;
    PlayerDatabase db;
    PlayerSelectView pselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cards);

        squad = (SquadView)findViewById(R.id.squad);
        squad.setChemBar(true);
        squad.benchAdded = true;

        pselect = (PlayerSelectView)findViewById(R.id.playerSelectView);
        pselect.alwaysShow = true;
        squad.playerSelect = pselect;

        // The toggle flips the front/back face on both the squad and the panel, so the two stay in
        // step.
        pselect.setToggleListener(view -> {
            squad.front = !squad.front;

            pselect.front = squad.front;
            pselect.invalidate();
            squad.invalidate();
        });

        pselect.setListener(0,getApplicationContext().getString(R.string.close),"close", view -> {
            pselect.setVisibility(View.INVISIBLE);
            pselect.invalidate();
        });

        // Steps to the next filled slot, wrapping from 22 to 0. The inner loop stops only at a
        // non-null slot, so at least one card must be loaded.
        pselect.setListener(1,getApplicationContext().getString(R.string.nextplayer),"arrowright", view -> {
            squad.on1++;
            if (squad.on1 >= 23) {
                squad.on1 = 0;
            }
            while (squad.squad[squad.on1] == null) {
                squad.on1++;
                if (squad.on1 >= 23) {
                    squad.on1 = 0;
                }
            }
            pselect.setPlayer(squad.squad[squad.on1]);
            pselect.invalidate();
        });

        // Mirror of the next button: it steps back, wrapping from 0 to 22.
        pselect.setListener(6,getApplicationContext().getString(R.string.lastplayer),"arrowleft", view -> {
            squad.on1--;
            if (squad.on1 < 0) {
                squad.on1 = 22;
            }
            while (squad.squad[squad.on1] == null) {
                squad.on1--;
                if (squad.on1 < 0) {
                    squad.on1 = 22;
                }
            }
            pselect.setPlayer(squad.squad[squad.on1]);
            pselect.invalidate();
        });

        pselect.setListener(7,getApplicationContext().getString(R.string.searchmarket),"search", view -> {
            Intent myIntent = new Intent(this, MarketSearchResults.class);
            myIntent.putExtra("player", squad.squad[squad.on1].id);
            startActivity(myIntent);
            pselect.setVisibility(View.INVISIBLE);
        });


        db = MyApplication.get21PlayersDb();
        TinyDB tinydb = new TinyDB(this);
        ArrayList<Integer> ids = tinydb.getListInt("newCardIds");

        for (int i = 0; i < ids.size(); i++) {
            // Only the first 23 ids are used, one for each squad slot from 0 to 22. A null or 0 id
            // leaves its slot empty, and so does any id whose lookup throws.
            if (i>22){
                break;
            }
            if (ids.get(i)!=null && ids.get(i)!=0) {
                try {
                    Player p = new Player(db.playerDao().findByID(ids.get(i)));
                    squad.squad[i] = p;
                } catch (Exception e) {
                }
            }
        }
        squad.setFormation(3);
    }

}
