/*
 * Edits one saved squad, picked by the "num" intent extra. onCreate reads the stored squad object
 * from TinyDB, turns each of its 23 entries into a Player in the matching SeasonsSquadView slot,
 * and applies the formation. The PlayerSelectView buttons all act on the slot the squad view marks
 * as selected (on1). They can step between filled slots, remove, replace, transfer-list or sell
 * that player, and each change recomputes chemistry and rating. onPause writes the squad back
 * under "squad"+num, and also into the active-squad keys when this squad is the active one.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SquadEditorActivity extends AppCompatActivity {

    SeasonsSquadView squad;
    TinyDB tinyDB;
    int num;
    PlayerDatabase Playerdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_editor);


        tinyDB = new TinyDB(this);

        Playerdb = MyApplication.get21PlayersDb();

        squad = findViewById(R.id.squad);
        squad.setBench(true);
        squad.formationSpinnerAdded = true;
        PlayerSelectView selectView = findViewById(R.id.playerSelectView);

        PlayerSearch search = new PlayerSearch((LinearLayout) findViewById(R.id.search),squad,false);


        // Flips the shared front flag on both views so the squad and the selector always draw the
        // same side of the cards.
        selectView.setToggleListener(view -> {
            squad.front = !squad.front;
            selectView.front = squad.front;
            selectView.invalidate();
            squad.invalidate();
        });

        selectView.setListener(0,"Close","close",view -> {
            selectView.setVisibility(View.INVISIBLE);
            selectView.invalidate();
        });

        // Moves to the next filled slot, wrapping 22 to 0 and skipping empty slots. For example,
        // with on1 = 22, slot 0 empty and slot 1 filled, the index goes 23 → 0 (empty) → 1.
        selectView.setListener(1,"Next Player","arrowright",v->{
            squad.on1++;
            if(squad.on1>=23){
                squad.on1=0;
            }
            while(squad.squad[squad.on1]==null){
                squad.on1++;
                if(squad.on1>=23){
                    squad.on1=0;
                }
            }
            selectView.setPlayer(squad.squad[squad.on1]);
            selectView.invalidate();
        });

        // Empties the selected slot, then recomputes chemistry and rating before the redraw so the
        // totals match the slots shown.
        selectView.setListener(3,"Remove From Squad","exit",view -> {
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            selectView.setVisibility(View.INVISIBLE);
            selectView.setPlayer(null);
            selectView.invalidate();
        });

        // Works like removal, but then opens the search view so a new player can be picked while
        // the selected slot stays empty.
        selectView.setListener(4,"Replace Player","replace",view -> {
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            selectView.setVisibility(View.INVISIBLE);
            selectView.setPlayer(null);
            selectView.invalidate();
            search.setVisibility(true);
        });

        // The combined size of the selling, sold and transfer lists is capped below 30. For
        // example, 10 + 5 + 14 = 29 still accepts a player, while 30 shows the toast. After the
        // player is listed, the slot is cleared only when the club no longer holds that id;
        // otherwise setNumber refreshes the selector.
        selectView.setListener(5,"Transfer List","transfer",view -> {
            if(tinyDB.getSellingList().size()+tinyDB.getSoldList().size()+tinyDB.getTransferList().size()<30){
                tinyDB.addToTransferList(squad.squad[squad.on1].id,0);
                if(!tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)) {
                    squad.squad[squad.on1] = null;
                    squad.getChemistryandRating();
                    squad.invalidate();
                    selectView.setVisibility(View.INVISIBLE);
                    selectView.setPlayer(null);
                    selectView.invalidate();
                }
                else {
                    selectView.setNumber();
                }
            }
            else {
                Toast.makeText(SquadEditorActivity.this, "YOUR TRANSFER LIST IS FULL", Toast.LENGTH_SHORT).show();
            }
        });

        // Mirrors Next Player in the other direction, wrapping below 0 to 22 and skipping empty
        // slots.
        selectView.setListener(6,"Past Player","arrowleft",v->{
            squad.on1--;
            if(squad.on1<0){
                squad.on1=22;
            }
            while(squad.squad[squad.on1]==null){
                squad.on1--;
                if(squad.on1<0){
                    squad.on1=22;
                }
            }
            selectView.setPlayer(squad.squad[squad.on1]);
            selectView.invalidate();
        });

        // Acts only on a player the club owns. It removes that player and credits the quick-sell
        // price from ListsAndArrays. The slot is emptied only if the id is then gone from the
        // club; otherwise the selector's number is refreshed.
        selectView.setListener(7,"Sell","coin",view -> {
            if(tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)){
                tinyDB.removePlayer(squad.squad[squad.on1].id);
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(squad.squad[squad.on1]));
                if(!tinyDB.getMyClubPlayers().containsKey(squad.squad[squad.on1].id)) {
                    squad.squad[squad.on1] = null;
                    squad.getChemistryandRating();
                    squad.invalidate();
                    selectView.setVisibility(View.INVISIBLE);
                    selectView.setPlayer(null);
                    selectView.invalidate();
                }
                else {
                    selectView.setNumber();
                }
            }
        });


        squad.setSearchViews(search,selectView);
        squad.setChemBar(true);

        // Index of the saved squad to edit; it defaults to 0 when the extra is absent.
        num = getIntent().getIntExtra("num",0);

        MySquadsActivity.SquadObject squadObject = (MySquadsActivity.SquadObject) tinyDB.getSquad(num);



        // Each stored entry is serialized to JSON and parsed back as a PlayerEntity, which
        // converts it whatever its runtime type. Null entries leave their slot untouched.
        Gson gson = new Gson();
        Type type = new TypeToken<PlayerEntity>(){}.getType();
        for(int i = 0;i<23;i++){
            if(squadObject.players.get(i)!=null) {
                String json = gson.toJson(squadObject.players.get(i));
                PlayerEntity p =gson.fromJson(json, type);
                Player player = new Player(p);
                squad.squad[i] = player;
            }
        }
        // The formation is applied after all 23 slots are filled.
        squad.setFormation(squadObject.formation);

        ListsAndArrays.setHashes();
    }

    /**
     * Builds a 23-element list that keeps null for empty slots. Each filled slot is looked up
     * again by id in the player database, so the saved entry comes from the database row rather
     * than the in-memory Player.
     */
    @Override
    protected void onPause(){
        ArrayList<Object> squadP = new ArrayList<>();
        for(int i = 0;i<23;i++){
            if(squad.squad[i] == null){
                squadP.add(null);
            }
            else {
                squadP.add(Playerdb.playerDao().findByID(squad.squad[i].id));
            }
        }
        // The squad keeps its name from the squad list at the same index, together with the
        // current rating, chemistry and formation.
        MySquadsActivity.SquadObject squadObject = new MySquadsActivity.SquadObject((String) tinyDB.getSquadList().get(num),squad.rating,squad.chemistry,squadP,squad.formation);
        tinyDB.putObject("squad" + num,squadObject);

        // Only the squad marked active is mirrored into the active squad, formation, "rating" and
        // "chemistry" keys.
        if(tinyDB.getActiveNum()==num){
            tinyDB.putActiveSquad(squadP);
            tinyDB.putFormation(squad.formation);
            tinyDB.putInt("rating",squad.rating);
            tinyDB.putInt("chemistry",squad.chemistry);
        }


        super.onPause();
    }

    /**
     * Multiplies the rating by a per-card-type factor, matched on the exact card-type string. For
     * example, a rating-85 "fut20 gold toty" card gives 68000, and a rating-85 card of any
     * unlisted type gives 85 × 122 = 10370.
     */
    private int quickSellPrice(Player player){
        if (player.cardType.equals("fut20 gold nif")) {
            return player.rating * 8;
        }
        if (player.cardType.equals("fut20 gold non-rare nif")) {
            return player.rating * 4;
        }
        if (player.cardType.equals("fut20 gold prime-icon-moments") || player.cardType.equals("fut20 gold icon")) {
            return player.rating * 750;
        }
        if (player.cardType.equals("fut20 gold toty")) {
            return player.rating * 800;
        }


        return player.rating * 122;
    }

    /**
     * Inserts a comma before every group of three characters counted from the right, by recursing
     * on the prefix. For example, "1234567" becomes coinString("1234") + ",567", which is
     * "1,234,567". Strings shorter than four characters come back unchanged.
     */
    String coinString(String s){
        if(s.length()<4){
            return s;
        }
        else {
            String x = s.substring(0,s.length()-3);
            String y = s.substring(s.length()-3);
            return coinString(x) + "," + y;
        }
    }
}
