/*
 * Shows the end-of-match summary for an online draft and applies its rewards once, when the screen
 * is created. onCreate counts the draft towards the daily limit, picks a random pack from a tier
 * set by the player's rating plus chemistry, and records the passed-in result on the stored
 * OnlineDraftObject, paying rank-up rewards. It then saves the object and grants the pack and XP.
 * Next it fills both squads from the player ID lists in the intent, pays coins based on the first
 * squad's variety and top player, and passes every figure to the overlay view. Four delayed posts
 * then reveal the squads, the summary animations and the overlay in turn.
 */
package brinenex.fut21;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class OnlineDraftSummaryActivty extends AppCompatActivity {

    int formation1;
    int formation2;
    int chemistry1;
    int chemistry2;
    int rating1;
    int rating2;
    ArrayList<Integer> ids1;
    ArrayList<Integer> ids2;
    String club1;
    String club2;
    String badge1;
    String badge2;

    boolean win = true;

    SummaryOverlayView overlayView;

    Random rand = new Random();

    /**
     * Reward tiers, lowest first; each row lists options of {pack name, count, XP}, and one option
     * from the tier reached is picked at random.
     */
    public String[][][] rewards = { { {"GOLD PACK", "1", "110"}, {"PREMIUM GOLD PACK", "1", "120"} },
            { {"PREMIUM GOLD PACK", "1", "150"}, {"JUMBO PREMIUM GOLD PACK", "1", "160"} },
            { {"GUARANTEED INFORM PACK", "1","220"}, {"PREMIUM GOLD PACK", "2", "250"} },
            { {"GUARANTEED INFORM PACK", "1", "300"}, {"RARE PLAYERS PACK", "1", "300"}, {"JUMBO PREMIUM GOLD PACK", "1", "350"} },
            { {"GUARANTEED INFORM PACK", "1", "400"}, {"RARE PLAYERS PACK", "1", "350"}, {"RARE PLAYERS PACK", "1", "400"} } };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_draft_summary);

        TinyDB tinydb = new TinyDB(this);


        // Counts this draft towards the daily total without going past dailyDrafts; with a limit
        // of 3, a stored 2 becomes 3 and a stored 5 is set back to 3.
        if (tinydb.getInt("yourdailyDrafts") < tinydb.getInt("dailyDrafts")) {
            tinydb.putInt("yourdailyDrafts", tinydb.getInt("yourdailyDrafts")+1);
        } else if (tinydb.getInt("yourdailyDrafts") >= tinydb.getInt("dailyDrafts")){
            tinydb.putInt("yourdailyDrafts", tinydb.getInt("dailyDrafts"));
        }

        OnlineDraftObject obj1 = tinydb.getOnlineDraftObject();

        overlayView = (SummaryOverlayView) findViewById(R.id.summaryOverlay);
        PlayerDatabase database = MyApplication.get21PlayersDb();

        formation1 = getIntent().getIntExtra("formation1", 0);
        formation2 = getIntent().getIntExtra("formation2", 0);
        chemistry1 = getIntent().getIntExtra("chemistry1", 0);
        chemistry2 = getIntent().getIntExtra("chemistry2", 0);
        rating1 = getIntent().getIntExtra("rating1", 0);
        rating2 = getIntent().getIntExtra("rating2", 0);
        ids1 = (ArrayList<Integer>) getIntent().getIntegerArrayListExtra("ids1");
        ids2 = (ArrayList<Integer>) getIntent().getIntegerArrayListExtra("ids2");
        club1 = tinydb.getClubName();
        club2 = getIntent().getStringExtra("club");
        badge1 = tinydb.getBadge();
        badge2 = getIntent().getStringExtra("badge");

        // Each threshold that passes overwrites the earlier pick, so the highest tier reached
        // decides; a total of 183 passes 180 and 182 but not 184 and ends on a random entry of
        // rewards[2].
        String[] rewardn = rewards[0][rand.nextInt(rewards[0].length)];

        if (rating1+chemistry1 >= 180) {
            rewardn = rewards[1][rand.nextInt(rewards[1].length)];
        }
        if (rating1+chemistry1 >= 182) {
            rewardn = rewards[2][rand.nextInt(rewards[2].length)];
        }
        if (rating1+chemistry1 >= 184) {
            rewardn = rewards[3][rand.nextInt(rewards[3].length)];
        }
        if (rating1+chemistry1 >= 185) {
            rewardn = rewards[4][rand.nextInt(rewards[4].length)];
        }

        overlayView.rew = rewardn;

        win = getIntent().getBooleanExtra("win", true);

        obj1.recordResult(win);

        if (obj1.checkRankup()) {
            // The row (rank-1)/5 is read before rankUp changes the rank: ranks 1 to 5 use row 0
            // and ranks 6 to 10 use row 1, with columns for points, coins and a pack name.
            tinydb.addPoints(Integer.valueOf(OnlineDraftObject.rankRewards[(obj1.rank-1)/5][0]));
            tinydb.addCoins(Integer.valueOf(OnlineDraftObject.rankRewards[(obj1.rank-1)/5][1]));
            tinydb.putPack(OnlineDraftObject.rankRewards[(obj1.rank-1)/5][2]);
            obj1.rankUp();
            overlayView.rankedUp = true;
        }

        // Saved after rankUp so the stored object holds both this result and any new rank.
        tinydb.putOnlineDraftObject(obj1);

        // The match pack and its XP are granted whatever the result was.
        tinydb.putPack(rewardn[0]);
        tinydb.addXP(Integer.valueOf(rewardn[2]));


        final SquadView squad1 = (SquadView) findViewById(R.id.squad1);
        final SquadView squad2 = (SquadView) findViewById(R.id.squad2);

        // Both squads are for display only: no touch, no chemistry lines, and draft card backs.
        squad1.setTouchable(false);
        squad2.setTouchable(false);

        squad1.setChemLines(false);
        squad2.setChemLines(false);

        squad1.setDraftCardBacks(true);
        squad2.setDraftCardBacks(true);

        // An ID of 0 marks an empty slot, which stays null; a failed lookup in the opponent's
        // squad is ignored and also leaves that slot empty. ids2 needs at least as many entries as
        // ids1.
        for(int i=0; i<ids1.size(); i++) {
            int id1 = (int) ids1.get(i);
            int id2 = (int) ids2.get(i);

            if(id1 != 0) {
                squad1.squad[i] = new Player(database.playerDao().findByID(id1));
                overlayView.orderedSquad1[i] = squad1.squad[i];
            }

            if(id2 != 0) {
                try {
                    squad2.squad[i] = new Player(database.playerDao().findByID(id2));
                    overlayView.orderedSquad2[i] = squad2.squad[i];
                } catch (Exception e){}
            }
        }
        // The first entry of the sorted player squad supplies the top-rated bonus below.
        Arrays.sort(overlayView.orderedSquad1, Player.playerComparator);
        Arrays.sort(overlayView.orderedSquad2, Player.playerComparator);

        ArrayList<Integer> leagues = new ArrayList<Integer>();
        ArrayList<Integer> nations = new ArrayList<Integer>();
        ArrayList<Integer> clubs = new ArrayList<Integer>();

        // Collects distinct leagues, nations and clubs over the 18 slots of the player's squad,
        // skipping empty ones.
        for (int i=0; i<18; i++) {
            Player player = squad1.squad[i];
            if (player != null) {
                if (!leagues.contains(player.league)) leagues.add(player.league);
                if (!nations.contains(player.nation)) nations.add(player.nation);
                if (!clubs.contains(player.club)) clubs.add(player.club);
            }
        }

        int topRated = 0;
        if(overlayView.orderedSquad1[0] != null) topRated = overlayView.orderedSquad1[0].rating;
        int leagueBonus = leagues.size()*100;
        int clubBonus = clubs.size()*100;
        int nationBonus = nations.size()*100;
        // Coins are 100 per distinct league, club and nation, plus the square of the top rating
        // minus 50; 5 leagues, 8 clubs, 6 nations and a top rating of 86 give 500+800+600+36*36 =
        // 3196.
        int topratedBonus = topRated-50;
        int topratedBonus2 = (int) Math.pow(topratedBonus, 2);

        tinydb.addCoins(leagueBonus+clubBonus+nationBonus+topratedBonus2);

        overlayView.leagueCoin = leagueBonus;
        overlayView.clubCoin = clubBonus;
        overlayView.nationCoin = nationBonus;
        overlayView.topRatedCoin = topratedBonus2;

        Player.setResources(squad1);
        Player.setResources(squad2);

        // Formations are first set without animation; the delayed posts set them again as each
        // squad becomes visible.
        squad1.noAnimationSetFormation(formation1);
        squad2.noAnimationSetFormation(formation2);

        final OnlineDraftSummaryView sum1 = (OnlineDraftSummaryView) findViewById(R.id.summary1);
        sum1.rating = rating1;
        sum1.chem = chemistry1;
        sum1.club = club1;
        sum1.badge = badge1;

        final OnlineDraftSummaryView sum2 = (OnlineDraftSummaryView) findViewById(R.id.summary2);
        sum2.yourDraft = false;
        sum2.rating = rating2;
        sum2.chem = chemistry2;
        sum2.club = club2;
        sum2.badge = badge2;

        // Winner code for the overlay: 0 when the player's rating plus chemistry is higher, 1 on a
        // tie, 2 when the opponent's is higher.
        if(rating1+chemistry1 > rating2+chemistry2) {
            overlayView.winner = 0;
        }
        if(rating1+chemistry1 == rating2+chemistry2) {
            overlayView.winner = 1;
        }
        if(rating1+chemistry1 < rating2+chemistry2) {
            overlayView.winner = 2;
        }

        // The posts run on this thread's looper: squad one at 1s, squad two at 2s, both summary
        // animations at 3s and the overlay at 7s.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                squad1.setVisibility(View.VISIBLE);
                squad1.setFormation(formation1);
            }
        }, 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                squad2.setVisibility(View.VISIBLE);
                squad2.setFormation(formation2);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sum1.anim.start();
                sum2.anim.start();
            }
        }, 3000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                overlayView.setVisibility(View.VISIBLE);
                overlayView.anim.start();
            }
        }, 7000);
    }
}
