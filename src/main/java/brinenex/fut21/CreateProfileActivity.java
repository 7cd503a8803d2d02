/*
 * Runs the first-launch setup of a club profile, or skips it when one already exists. onCreate
 * sends the user straight to the home screen when a club name, a badge and the "fullAppRelease"
 * flag are all stored. Otherwise it shows a club-name field and a referral field. A valid name
 * seeds a fresh profile of default values in TinyDB and builds a random starter squad from the
 * player database. When the user is signed in and online, it also syncs the online profile and
 * redeems the referral code, then moves on to badge selection. onPause stores the typed name as
 * "tempClubName", and onCreate restores it, so the text survives the activity being paused or
 * recreated.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CreateProfileActivity extends AppCompatActivity {

    FrameLayout gotomainactivity;
    TinyDB tinyDB;
    TextView next_text;
    String clubString;
    boolean crestChosen;
    PlayerDatabase db;
    SbcDatabase sbcd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createprofile);
        db = MyApplication.get21PlayersDb();
        sbcd = MyApplication.getSbcDb();
        db.playerDao().dummyQuery();
        tinyDB = new TinyDB(getApplicationContext());

        // All three conditions must hold: the click handler below writes the club name and the
        // flag, and the badge is stored later. A user who named a club but never picked a badge
        // therefore lands here again. The return stops the reward-key reset below from running on
        // an activity that is already finishing.
        if (!(tinyDB.getClubName().equals("")) && !(tinyDB.getBadge().equals("")) && tinyDB.preferences.contains("fullAppRelease")) {
            startActivity(new Intent(this, Fut21HomeActivity.class));
            finish();
            return;
        }

        // The daily reward counter and its date are reset on every visit that does not skip ahead,
        // including a return after a half-finished profile.
        tinyDB.putInt("rewardDayNumber", 0);
        tinyDB.putString("date", "0");

        TextView referralText = findViewById(R.id.referral_text);
        final EditText referral = findViewById(R.id.referral);
        final Typeface fontpath = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        referral.setTypeface(fontpath);
        referralText.setTypeface(fontpath);
        gotomainactivity = findViewById(R.id.gotomainactivity);
        next_text = findViewById(R.id.next_text);
        final EditText editText = findViewById(R.id.editText);
        editText.setTypeface(fontpath);
        // Restores the name typed before the last onPause. If reading it throws
        // ArrayIndexOutOfBoundsException, the field keeps its layout text and only crestChosen is
        // set to false.
        try {
            editText.setText(tinyDB.getString("tempClubName"));
        } catch (ArrayIndexOutOfBoundsException e) {
            crestChosen = false;
        }
        next_text.setTypeface(fontpath);
        gotomainactivity.setOnClickListener(v -> {
            clubString = editText.getText().toString();
            // Only the blank test trims; the length test counts spaces. So "  ab  " (6 chars)
            // passes, while "Ab" (2) and "Manchester City" (15) get club_name_error.
            if (clubString.trim().equals("")) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.enter_club_name), Toast.LENGTH_LONG).show();
            } else if (clubString.length() >= 3 && clubString.length() <= 11) {

                // Seeds the defaults for a new profile: 50000 coins, 350 points, two starter packs
                // and 3 boosts. Rating 77, chemistry 41 and formation 22 match the SquadObject
                // that setStarterTeam saves.
                XPObject xp = new XPObject();
                SeasonObject tempSeason = new SeasonObject(10);
                tinyDB.putClubName(clubString);
                tinyDB.putXPObject(xp);
                tinyDB.putOnlineDraftObject(new OnlineDraftObject());
                tinyDB.putSeason(tempSeason);
                tinyDB.putBoolean("ads", true);
                tinyDB.putInt("SeasonNumber", 1);
                tinyDB.putInt("chemistry", 41);
                tinyDB.putInt("rating", 77);
                tinyDB.putPoints(350);
                tinyDB.putInt("gamesecs", 7);
                tinyDB.putFormation(22);
                tinyDB.putPack("PREMIUM GOLD PACK");
                tinyDB.putPack("GUARANTEED INFORM PACK");
                tinyDB.putCoins(50000);
                tinyDB.putBestDraft(0);
                tinyDB.putInt("rewardedAdsRemaining", 5);
                tinyDB.giveUnlimitedBoosts(false);
                tinyDB.addBoosts(3);

                tinyDB.putHashMap("image_saved", new HashMap<>());

                tinyDB.putInt("amountPlayed", 0);
                tinyDB.putInt("newSbcs", 0);

                //boolean full app
                tinyDB.putBoolean("fullAppRelease", true);

                // Packs earned before this profile was made are carried over as plain gold packs,
                // one per count. For example, getEarnedPacks() of 3 queues three "GOLD PACK"
                // entries. Nothing is added when the key was never written.
                if (tinyDB.preferences.contains("earnedPacks")) {
                    for (int i = 0; i < tinyDB.getEarnedPacks(); i++) {
                        tinyDB.putPack("GOLD PACK");
                    }
                }


                //give starter team;
                setStarterTeam();
                // setStarterTeam runs after putClubName because it reads the club name back for
                // the squad object. The sync needs both a signed-in user and a connection, and
                // profileSynced records that it ran. A referral code is used only under the same
                // two conditions and when the field is not empty; otherwise it is dropped without
                // a message.
                FirebaseUser auth = FirebaseAuth.getInstance().getCurrentUser();
                if (isOnline() && auth != null) {
                    FirebaseUserProfile.syncOnlineProfile();
                    tinyDB.putBoolean("profileSynced", true);
                }

                if (auth != null && referral.getText().toString().length() > 0 && isOnline()) {
                    FirebaseUserProfile.useReferralCode(referral.getText().toString(), getApplicationContext());
                }

                // finish() removes this screen from the back stack, so the badge screen cannot
                // return to the form.
                startActivity(new Intent(this, ChooseBadgeActivity.class));
                finish();
            } else {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.club_name_error), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Uses the application context, so it works from static callers. It returns false when there
     * is no active network, and true while the network is still connecting.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Left empty so the back button does nothing, which keeps the user on the form until a valid
     * name is entered.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds a 23-entry squad list. The first 11 are 1 keeper, 4 defenders, 4 midfielders and 2
     * attackers, all rated 75–79. Then come 1 keeper, 2 defenders, 2 midfielders and 1 attacker,
     * then one free agent rated 80–84, then 5 null sub slots. Each pick re-rolls a random index
     * until the player is not already in the list, so the 18 players are all distinct by equals().
     */
    void setStarterTeam() {
        Random rand = new Random();
        List<PlayerEntity> defender = db.playerDao().draftSelection21(75, 79, new String[]{"LWB", "LB", "RB", "RWB", "CB"}, false);

        List<PlayerEntity> goalkeeper = db.playerDao().draftSelection21(75, 79, new String[]{"GK"}, false);
        List<PlayerEntity> midfielders = db.playerDao().draftSelection21(75, 79, new String[]{"CDM", "CM", "CAM", "RM", "LM"}, false);
        List<PlayerEntity> attacker = db.playerDao().draftSelection21(75, 79, new String[]{"LW", "LF", "RW", "RF", "CF", "ST"}, false);
        List<PlayerEntity> freeAgent = db.playerDao().draftSelectionFree21(80, 84, false);

        ArrayList<Object> team = new ArrayList<>();

        PlayerEntity gk = goalkeeper.get(rand.nextInt(goalkeeper.size()));
        while (team.contains(gk)) {
            gk = goalkeeper.get(rand.nextInt(goalkeeper.size()));
        }
        team.add(gk);

        for (int i = 0; i < 4; i++) {
            PlayerEntity defenders = defender.get(rand.nextInt(defender.size()));
            while (team.contains(defenders)) {
                defenders = defender.get(rand.nextInt(defender.size()));
            }
            team.add(defenders);
        }

        for (int i = 0; i < 4; i++) {
            PlayerEntity midfielders2 = midfielders.get(rand.nextInt(midfielders.size()));
            while (team.contains(midfielders2)) {
                midfielders2 = midfielders.get(rand.nextInt(midfielders.size()));
            }
            team.add(midfielders2);
        }

        for (int i = 0; i < 2; i++) {
            PlayerEntity attack = attacker.get(rand.nextInt(attacker.size()));
            while (team.contains(attack)) {
                attack = attacker.get(rand.nextInt(attacker.size()));
            }
            team.add(attack);
        }

        PlayerEntity gk2 = goalkeeper.get(rand.nextInt(goalkeeper.size()));
        while (team.contains(gk2)) {
            gk2 = goalkeeper.get(rand.nextInt(goalkeeper.size()));
        }
        team.add(gk2);

        for (int i = 0; i < 2; i++) {
            PlayerEntity defenders = defender.get(rand.nextInt(defender.size()));
            while (team.contains(defenders)) {
                defenders = defender.get(rand.nextInt(defender.size()));
            }
            team.add(defenders);
        }

        for (int i = 0; i < 2; i++) {
            PlayerEntity midfield2 = midfielders.get(rand.nextInt(midfielders.size()));
            while (team.contains(midfield2)) {
                midfield2 = midfielders.get(rand.nextInt(midfielders.size()));
            }
            team.add(midfield2);
        }

        PlayerEntity attack = attacker.get(rand.nextInt(attacker.size()));
        while (team.contains(attack)) {
            attack = attacker.get(rand.nextInt(attacker.size()));
        }
        team.add(attack);

        PlayerEntity free = freeAgent.get(rand.nextInt(freeAgent.size()));
        // The free agent is re-rolled while it is already in the team, is the reward of any SBC
        // (looked up by its id), or has the "fut21 gold storyline" card type. Every rejected pick
        // costs another SBC query.
        while (team.contains(free) || sbcd.sbcDao().findByReward(String.valueOf(free.id)).size() > 0 || free.cardType.equals("fut21 gold storyline")) {
            free = freeAgent.get(rand.nextInt(freeAgent.size()));
        }
        team.add(free);

        //add 5 subs
        for (int i = 0; i < 5; i++) {
            // These nulls mark empty substitute slots. The loop below skips them when storing
            // players one by one.
            team.add(null);
        }

        // The active squad keeps the full list with its nulls, and each real player is also stored
        // individually. The saved SquadObject repeats rating 77, chemistry 41 and formation 22,
        // and active number 0 selects it.
        tinyDB.putActiveSquad(team);
        for (Object a : team) {
            if (a != null) {
                tinyDB.putPlayer((PlayerEntity) a);
            }
        }
        tinyDB.putSquad(new MySquadsActivity.SquadObject(tinyDB.getClubName(), 77, 41, team, 22));
        tinyDB.putActiveNumber(0);

    }

    /**
     * Runs on every pause, including the pause after a successful submit. It looks the field up
     * again and opens its own TinyDB because the onCreate locals are out of scope here.
     */
    @Override
    public void onPause() {
        super.onPause();
        final EditText editText = findViewById(R.id.editText);
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        tinyDB.putString("tempClubName", editText.getText().toString());
    }

}
