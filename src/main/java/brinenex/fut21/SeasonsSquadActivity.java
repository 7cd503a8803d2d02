/*
 * Shows the active squad in a touch-editable squad view and wires up a player panel whose buttons
 * step through players or remove, replace, transfer-list or quick-sell the selected one. onCreate
 * loads 23 stored slots and the formation into the view. onPause writes the slots, formation,
 * rating and chemistry back to TinyDB, and also into the saved squad at the active number. The
 * view and the panel share the selected slot index squad.on1 and the squad.front flag, which every
 * handler reads and writes on the view.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SeasonsSquadActivity extends AppCompatActivity {

    SeasonsSquadView squad;
    TinyDB tinyDB;
    PlayerDatabase Playerdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seasons_squad);

        tinyDB = new TinyDB(this);
        Playerdb = MyApplication.get21PlayersDb();

        squad = findViewById(R.id.squad);

        squad.setBench(true);

        squad.formationSpinnerAdded = true;

        PlayerSelectView playerSelect = findViewById(R.id.playerSelectView);
        LinearLayout search = findViewById(R.id.search);
        PlayerSearch playerSearch = new PlayerSearch(search, squad, false);

        // Flips front on the view and copies it to the panel so both show the same side.
        playerSelect.setToggleListener(v -> {
            squad.front = !squad.front;
            playerSelect.front = squad.front;
            playerSelect.invalidate();
            squad.invalidate();
        });

        playerSelect.setListener(0, getApplicationContext().getString(R.string.close), "close", v -> {
            playerSelect.setVisibility(View.INVISIBLE);
            playerSelect.invalidate();
        });

        playerSelect.setListener(1, getApplicationContext().getString(R.string.nextplayer), "arrowright", v -> {
            // Moves to the next filled slot, wrapping from 22 to 0. For example, from 21 with slot
            // 22 empty it lands on 0 if that slot is filled. The loop stops on the first filled
            // slot it reaches, such as the one the panel is showing.
            squad.on1 += 1;
            if (squad.on1 >= 23) squad.on1 = 0;

            while (squad.squad[squad.on1] == null) {
                squad.on1 += 1;
                if (squad.on1 >= 23) squad.on1 = 0;
            }
            playerSelect.setPlayer(squad.squad[squad.on1]);
            playerSelect.invalidate();
        });

        playerSelect.setListener(3, getApplicationContext().getString(R.string.removeplayer), "exit", v -> {
            // Chemistry and rating are recomputed before redrawing so the view's totals match the
            // lineup without this player.
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            playerSelect.setVisibility(View.INVISIBLE);
            playerSelect.setPlayer(null);
            playerSelect.invalidate();
        });

        playerSelect.setListener(4, getApplicationContext().getString(R.string.replaceplayer), "replace", v -> {
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            playerSelect.setVisibility(View.INVISIBLE);
            playerSelect.setPlayer(null);
            playerSelect.invalidate();

            // The slot is now empty, so the search view built for this squad opens to pick a
            // replacement.
            playerSearch.setVisibility(true);
        });

        playerSelect.setListener(5, getApplicationContext().getString(R.string.transfer_list), "transfer", v -> {
            // Listing is allowed only while the selling, sold and transfer lists hold fewer than
            // 30 players together. For example, 12 + 10 + 7 = 29 passes, while a total of 30 shows
            // the full-list toast.
            if ((tinyDB.getSellingList().size() + tinyDB.getSoldList().size() + tinyDB.getTransferList().size()) < 30) {
                tinyDB.addToTransferList(squad.squad[squad.on1].id, 0);

                // The card leaves the squad only if the club no longer holds that id after
                // listing; otherwise it stays and the panel's setNumber is called.
                if (!tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)) {
                    squad.squad[squad.on1] = null;
                    squad.getChemistryandRating();
                    squad.invalidate();
                    playerSelect.setVisibility(View.INVISIBLE);
                    playerSelect.setPlayer(null);
                    playerSelect.invalidate();
                } else {
                    playerSelect.setNumber();
                }
            } else {

                Toast.makeText(SeasonsSquadActivity.this, getApplicationContext().getString(R.string.transfer_list_full), Toast.LENGTH_SHORT).show();

            }
        });

        playerSelect.setListener(6, getApplicationContext().getString(R.string.lastplayer), "arrowleft", v -> {
            squad.on1 -= 1;
            if (squad.on1 < 0) squad.on1 = 22;

            while (squad.squad[squad.on1] == null) {
                squad.on1 -= 1;
                if (squad.on1 < 0) squad.on1 = 22;
            }
            playerSelect.setPlayer(squad.squad[squad.on1]);
            playerSelect.invalidate();
        });

        playerSelect.setListener(7, "Sell", "coin", v -> {
            // Selling requires the id to be in the club. The player is removed and its quick-sell
            // price credited, then the slot is cleared as for transfer listing if the id is gone.
            if (tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)) {
                tinyDB.removePlayer(squad.squad[squad.on1].id);
                tinyDB.addCoins(ListsAndArrays.quickSellPrice((squad.squad[squad.on1])));
                if (!tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)) {
                    squad.squad[squad.on1] = null;
                    squad.getChemistryandRating();
                    squad.invalidate();
                    playerSelect.setVisibility(View.INVISIBLE);
                    playerSelect.setPlayer(null);
                    playerSelect.invalidate();
                } else {
                    playerSelect.setNumber();
                }
            }
        });

        squad.setSearchViews(playerSearch,playerSelect);

        squad.setChemBar(true);

        ArrayList<PlayerEntity> roster = tinyDB.getActiveSquad();


        // Reads exactly 23 entries; onPause always writes 23, with null for empty slots.
        for (int i = 0; i < 23; i++) {
            if (roster.get(i) != null) {
                Player p = new Player(roster.get(i));
                squad.squad[i] = p;
            }
        }

        squad.setFormation(tinyDB.getFormation());

        ListsAndArrays.setHashes();

    }

    @Override
    protected void onPause() {
        ArrayList<Object> roster = new ArrayList<>();

        for (int i = 0; i < 23; i++) {
            if (squad.squad[i] == null) {
                roster.add(null);
            } else {
                // Each filled slot is stored as the DAO record for its id rather than the view's
                // Player object.
                roster.add(Playerdb.playerDao().findByID(squad.squad[i].id));
            }
        }

        tinyDB.putActiveSquad(roster);
        tinyDB.putFormation(squad.formation);
        tinyDB.putInt("rating",squad.rating);
        tinyDB.putInt("chemistry",squad.chemistry);

        MySquadsActivity.SquadObject so = (MySquadsActivity.SquadObject) tinyDB.getSquad(tinyDB.getActiveNum());

        String name = "squad"+tinyDB.getActiveNum();

        // Only the old name is kept. The rest of the saved squad, under the key squad plus the
        // active number (for example squad3), is rebuilt from the current view.
        tinyDB.putObject(name, new MySquadsActivity.SquadObject(so.name,squad.rating,squad.chemistry,roster,squad.formation));


        super.onPause();
    }

    /**
     * Inserts a comma every three digits from the right by recursing on all but the last three
     * characters. For example, "1234567" gives coinString("1234") + ",567" = "1,234,567". Input
     * under four characters comes back unchanged.
     */
    String coinString(String in) {
        if (in.length()<4) return in;
            else return (coinString(in.substring(0, in.length()-3)) + "," + in.substring(in.length()-3));
    }


}
