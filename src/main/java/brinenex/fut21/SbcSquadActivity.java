/*
 * Opens one squad-building challenge, chosen by the intent's "id" extra, and links its squad view
 * to a player detail box and a search panel. onCreate loads the challenge, picks a player database
 * by category, resolves the reward player, then installs the box's button actions. All of these
 * actions share the squad view's cursor on1, its squad and years arrays and its front flag. The
 * formation is set and requirements are checked only after the search and detail views are
 * attached.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SbcSquadActivity extends AppCompatActivity {
    SBCSquadView squad;
    SbcEntity sbcInfo;
    int id = 1;
    SbcDatabase SBCdb;
    PlayerDatabase Playerdb;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_squad);
        // Falls back to challenge 1 when the extra is absent.
        id = getIntent().getIntExtra("id",1);
        SBCdb = MyApplication.getSbcDb();
        squad = findViewById(R.id.squad);
        sbcInfo = SBCdb.sbcDao().findByID(id);
        squad.setInfoandReward(sbcInfo);
        // Only the exact category "RETRO" selects the retro player database, and the same flag is
        // passed to PlayerSearch.
        boolean retro = sbcInfo.category.equals("RETRO");

        if(retro){
            Playerdb = MyApplication.getRetroPlayersDb();
        }
        else{
            Playerdb = MyApplication.get21PlayersDb();
        }

        // masterReward is stored as text and parsed as a player id. Any exception here, such as a
        // non-numeric value, leaves squad.reward as it was and the screen still opens.
        try {
            squad.reward = new Player(Playerdb.playerDao().findByID(Integer.valueOf(sbcInfo.masterReward)));
        }
        catch (Exception e)
        {

        }

        PlayerSelectView playerBox = findViewById(R.id.playerSelectView);
        PlayerSearch startSearch = new PlayerSearch(findViewById(R.id.search), squad,retro);

        // Both views get the same front value, so the box and the pitch always show the same card
        // side.
        playerBox.setToggleListener(view -> {
            squad.front = !squad.front;
            playerBox.front = squad.front;
            playerBox.invalidate();
            squad.invalidate();
        });

        playerBox.setListener(0, "Close","close", view -> {playerBox.setVisibility(View.INVISIBLE); playerBox.invalidate();});

        // Moves forward through the 23 slots (0 to 22), wrapping from 22 to 0 and skipping empty
        // slots. For example, from slot 22 with slots 0 and 1 empty, the cursor lands on 2.
        playerBox.setListener(1,"Next Player","arrowright", view -> {
            squad.on1++;
            if(squad.on1>=23) squad.on1 = 0;
            while(squad.squad[squad.on1] == null) {
                squad.on1++;
                if(squad.on1 >=23) squad.on1 = 0;
            }
            playerBox.setPlayer(squad.squad[squad.on1]);
            playerBox.invalidate();
        });
        // Clearing a slot also resets its year to 21 and recomputes chemistry and rating before
        // the redraw, so the totals drop the removed player.
        playerBox.setListener(3,"Remove From Squad","exit",view -> {squad.squad[squad.on1]=null;
            squad.years[squad.on1] =21;
            squad.getChemistryandRating();
            squad.invalidate();
            playerBox.setVisibility(View.INVISIBLE);
            playerBox.setPlayer(null);
            playerBox.invalidate();});
        // Clears the slot exactly as removal does, then shows the search panel.
        playerBox.setListener(4,"Replace Player","replace", view -> {
            squad.squad[squad.on1]=null;
            squad.years[squad.on1] =21;
            squad.getChemistryandRating();
            squad.invalidate();
            playerBox.setVisibility(View.INVISIBLE);
            playerBox.setPlayer(null);
            playerBox.invalidate();
            startSearch.setVisibility(true);
        });
        // Mirrors the next-player action: it steps backward, wraps from 0 to 22 and skips empty
        // slots.
        playerBox.setListener(6,"Past Player","arrowleft",view -> {
            squad.on1--;
            if(squad.on1<0) squad.on1 = 22;
            while(squad.squad[squad.on1] == null) {
                squad.on1--;
                if(squad.on1 <0) squad.on1 = 22;
            }
            playerBox.setPlayer(squad.squad[squad.on1]);
            playerBox.invalidate();});

        squad.setSearchViews(startSearch,playerBox);
        squad.setSBCAdded(true);
        squad.setChemBar(true);
        squad.setFormation(sbcInfo.formation);
        squad.checkRequirements();
        ListsAndArrays.setHashes();
    }

}
