/*
 * Builds the home screen and sends each tile to its screen, but first sends a user with no stored
 * consent answer to the consent screen. onCreate wires the tiles through press, which also records
 * them in tiles. When the device is online, onCreate starts Firestore reads whose results are
 * written into TinyDB later, when they arrive. onResume runs on every return: it moves newly
 * bought items into the club, refreshes the tiles' state, redraws every recorded tile and shows
 * the daily rewards popup when the stored date is not today. Sign-in goes through FirebaseUI and
 * is reported back in onActivityResult under RC_SIGN_IN.
 */
package brinenex.fut21;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: the header and a scrolling grid of tiles that open the game's screens, with
 * the daily rewards and draft store popups over them.
 */
public class Fut21HomeActivity extends AppCompatActivity {

    /**
     * Request code that ties the launch in loginWithFirebaseUI to the check in onActivityResult.
     */
    private static final int RC_SIGN_IN = 123;
    TinyDB tinyDB;
    /**
     * Every view that is redrawn on resume and when the rewards popup closes. press adds each tile
     * it wires, and onCreate adds the header and the seasons view by hand.
     */
    ArrayList<View> tiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tinyDB = new TinyDB(this);

        // Ads wait for the user's answer on the consent screen, which comes back here.
        if (!tinyDB.preferences.contains("consent")) {
            startActivity(new Intent(this, ConsentActivity.class));
            // finish and return stop the rest of onCreate, so ads are not initialised and no tile
            // is wired until a consent answer is stored.
            finish();
            return;
        }
        // The stored consent answer is passed to the ads library as its consent flag.
        Appodeal.initialize(this, getString(R.string.appodeal_app_key), Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO | 64 | 256, tinyDB.getBoolean("consent"));

        SquadButton draft = findViewById(R.id.draftButton);
        draft.setText(getString(R.string.draft1));

        open(R.id.packButton, PackStoreActivity.class);
        open(R.id.sbcButton, SbcMenuZeroActivity.class);
        open(R.id.marketSearchButton, MarketSearchActivity.class);
        open(R.id.transferListButton, TransferListActivity.class);
        open(R.id.myPlayersButton, MyPlayersMenuZeroActivity.class);
        open(R.id.mySquadsButton, MySquadsActivity.class);
        open(R.id.activeSquadButton, SeasonsSquadActivity.class);
        open(R.id.seasonsSimButton, Matchsimulator.class);
        open(R.id.xpRewardsButton, XPRewardsSummary.class);
        open(R.id.newCardsButton, NewCardsActivity.class);
        open(R.id.changeBadgeButton, BadgeChangeActivity.class);
        open(R.id.draftButton, DraftMenuActivity.class);
        // Sign-in and the draft store use press directly because their actions are not plain
        // screen launches.
        press(R.id.signInButton, this::loginWithFirebaseUI);
        tiles.add(findViewById(R.id.headerView));
        tiles.add(findViewById(R.id.seasonsButton));

        View storePopup = findViewById(R.id.store_popup);
        ((MenuTitle) findViewById(R.id.store_title)).text = getString(R.string.draftstore);
        ((GridView) findViewById(R.id.store_grid)).setAdapter(new DraftStoreGrid(this));
        // The close button is a plain click listener rather than a press tile, so it is never
        // added to tiles.
        findViewById(R.id.exit_11).setOnClickListener(v -> storePopup.setVisibility(View.GONE));
        press(R.id.draftStoreButton, () -> storePopup.setVisibility(View.VISIBLE));
        ((MenuTitle) findViewById(R.id.daily_title)).text = getString(R.string.daily_rewards);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Everything below needs the network. Offline, the TinyDB values from earlier runs are
        // simply not refreshed.
        if (isOnline()) {
            FirebasePlayer.updateAllNew21Players();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The date is matched as text with English month names, so the query string is the
            // same whatever the device's language.
            String serverDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // The listener runs later on the main thread. If several documents match the date, the
            // last one read wins, because each overwrites the same three keys.
            db.collection("dailyChallenge").whereEqualTo("date", serverDate).get().addOnSuccessListener(result -> {
                for (QueryDocumentSnapshot doc : result) {
                    FirebaseDailyChallenge challenge = FirebaseDailyChallenge.buildFromOnlineData(doc);
                    if (challenge != null) {
                        tinyDB.putInt("dailyPacks", challenge.packs);
                        tinyDB.putInt("dailyMatches", challenge.matches);
                        tinyDB.putInt("dailyDrafts", challenge.drafts);
                    }
                }
            });
            // Descending order with a limit of one fetches only the document with the highest
            // updatenumber.
            db.collection("newPlayers").orderBy("updatenumber", Query.Direction.DESCENDING).limit(1).get().addOnSuccessListener(result -> {
                for (QueryDocumentSnapshot doc : result) {
                    FirebaseNewPlayers n = FirebaseNewPlayers.buildFromOnlineData(doc);
                    if (n != null) {
                        // The 23 ids are stored in field order, starting with player1.
                        tinyDB.putListInt("newCardIds", new ArrayList<>(Arrays.asList(n.player1, n.player2, n.player3, n.player4,
                                n.player5, n.player6, n.player7, n.player8, n.player9, n.player10, n.player11, n.player12,
                                n.player13, n.player14, n.player15, n.player16, n.player17, n.player18, n.player19,
                                n.player20, n.player21, n.player22, n.player23)));
                        tinyDB.putString("newCardsTitle", n.title);
                        tinyDB.putString("newCardsFlavour", n.Description);
                    }
                }
            });
            FirebaseUserProfile.updateUserLocation(LocationServices.getFusedLocationProviderClient(this), this);
            // The referral check needs a signed-in user, so it is skipped when no one is signed
            // in.
            if (user != null) {
                FirebaseUserProfile.checkReferralCodeUsed(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cards bought on the market join the club here.
        for (Integer id : tinyDB.getNewItems()) {
            tinyDB.putPlayer(id);
        }
        // Clearing comes after the ids have been moved. Clearing first would lose them, and never
        // clearing would add them to the club again on the next resume.
        tinyDB.clearNewItems();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ((MarketSearchButton) findViewById(R.id.marketSearchButton)).setConnected(isOnline() && user != null);
        ((TransferListButton) findViewById(R.id.transferListButton)).setNumbers();
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        findViewById(R.id.signInButton).setVisibility(user == null ? View.VISIBLE : View.INVISIBLE);
        for (View tile : tiles) {
            tile.invalidate();
        }

        // The grid lists the rewards from the stored day on; claiming one stores today's date.
        if (!tinyDB.getString("date").equals(today())) {
            // Example: with rewardDayNumber 2 and a seven-entry reward array, the grid gets
            // entries 2 to 6.
            int day = tinyDB.getInt("rewardDayNumber");
            ((GridView) findViewById(R.id.rewards_grid)).setAdapter(new DailyRewardsGrid(this, Arrays.copyOfRange(XPObject.daily_rewards, day, XPObject.daily_rewards.length)));
            findViewById(R.id.rewards_popup).setVisibility(View.VISIBLE);
        }
        // The level-up screen starts on every resume on which checkXP returns true.
        if (tinyDB.getXPObject().checkXP()) {
            startActivity(new Intent(this, XPLevelUpActivity.class));
        }
    }

    public static boolean isOnline() {
        return CreateProfileActivity.isOnline();
    }

    /**
     * Hides the rewards popup and redraws every view in tiles.
     */
    public void exitRewards() {
        findViewById(R.id.rewards_popup).setVisibility(View.GONE);
        for (View tile : tiles) {
            tile.invalidate();
        }
    }

    /**
     * Today in the form DailyRewardsGrid stores under "date".
     */
    static String today() {
        // Uses the device's default locale, unlike the English date in onCreate, so the month text
        // follows the device language.
        return new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
    }

    void open(int id, Class<?> screen) {
        // Shorthand for a press tile whose action starts the given screen with no extras.
        press(id, () -> startActivity(new Intent(this, screen)));
    }

    /**
     * The tile shows its pressed state from down to up and runs the action on release.
     */
    void press(int id, Runnable action) {
        BasicView tile = findViewById(id);
        tiles.add(tile);
        // The listener returns true for every event, so it consumes the whole gesture. Moves are
        // ignored, and the action runs on ACTION_UP wherever the finger is lifted, while a cancel
        // only clears the pressed state.
        tile.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tile.down = true;
                tile.invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                tile.down = false;
                tile.invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                tile.down = false;
                tile.invalidate();
                action.run();
            }
            return true;
        });
    }

    private void loginWithFirebaseUI() {
        // Google is the only sign-in provider offered.
        List<AuthUI.IdpConfig> providers = Collections.singletonList(new AuthUI.IdpConfig
                .GoogleBuilder()
                .build());
        startActivityForResult(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Success shows a short toast. Any other result, including the user backing out, shows
            // a long one.
            boolean ok = resultCode == RESULT_OK;
            Toast.makeText(this, getString(ok ? R.string.login_success : R.string.login_not_success), ok ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }
}
