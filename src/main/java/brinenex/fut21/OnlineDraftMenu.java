/*
 * Runs the online draft menu screen: it shows the player's stored rank and prestige, starts and
 * cancels matchmaking through FirebaseDraft, sells a consumable boost pack through Google Play
 * Billing, and grants single boosts for finished Appodeal rewarded videos. A search starts from
 * the find button only for a signed-in Firebase user who is online and has fine location
 * permission. It shows the search overlay and calls enterQueue. The exit buttons, back and
 * onDestroy remove the opponent listener, detach this activity from the draft and delete it.
 * onResume reconnects billing, reloads rank data and rebinds the purchase and ad buttons, and it
 * runs again after each finished rewarded video.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public class OnlineDraftMenu extends AppCompatActivity implements PurchasesUpdatedListener
{

    /**
     * finding_opponent is the search overlay that startFindingOpponent shows and either exit
     * button hides; buyboosts_layout is bound in onResume.
     */
    LinearLayout finding_opponent,buyboosts_layout;
    TextView title,exit1,exit2;
    Animation myAnim;
    Animation myAnim1;
    private static final String TAG = "nico";

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    SpinKitView spinKitView;
    Context context;
    FirebaseDraft fbDraft;
    /**
     * Spinner colors: purple while queued or after a cancel, green once foundOpponent runs.
     */
    int green,purple;
    /**
     * While true, the exit buttons and back no longer cancel the search; onDestroy tears the draft
     * down either way.
     */
    boolean matched = false;
    TinyDB tinyDB;
    private BillingClient mBillingClient;
    /**
     * Product ID of the boost pack; it is the only entry put in skuList, so the purchase flow and
     * handlePurchase both use it.
     */
    static final String _30sec_times_10 = "30sec_times_10";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_draft_menu);
        context = this;
        tinyDB = new TinyDB(this);
        boolean adsOn = tinyDB.getBoolean("ads");

        onlineDraftRankView = findViewById(R.id.onlineDraftRankView);
        rankView = findViewById(R.id.rank);
        // Rank, prestige and progress come from the copy stored in TinyDB; onResume reloads it on
        // each return to this screen.
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
        onlineDraftRankView.rankView = rankView;
        onlineDraftRankView.setValues(onlineDraftObject);
        green = ContextCompat.getColor(this, R.color.successgreen);
        purple = ContextCompat.getColor(this, R.color.purple21);

        finding_opponent = findViewById(R.id.find_opponent_layout);
        exit1 = findViewById(R.id.exit_12);
        exit2 = findViewById(R.id.exit_21);
        TextView find = findViewById(R.id.find);
        find.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        myAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        myAnim1 = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        spinKitView =  findViewById(R.id.spin_kit);



        final FindOpponentButton button = (FindOpponentButton) findViewById(R.id.find_opponent_button);
        // Returning true on ACTION_DOWN keeps the gesture so ACTION_UP reaches this listener; the
        // pressed look is redrawn from button.down after each invalidate.
        button.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                button.down = true;
                button.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                button.down = false;
                button.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                button.down = false;
                button.invalidate();

                // The search needs a signed-in Firebase user and a network; otherwise only a login
                // toast is shown.
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if( currentUser != null && Fut21HomeActivity.isOnline()){
                    // checkLocationPermission runs first and asks for permission when it is
                    // missing, so the search then starts from onRequestPermissionsResult. If
                    // permission is granted but "firstDraftBattle" is not yet stored, the press
                    // only stores it, and the search starts on the next press.
                    if(checkLocationPermission() &&
                            tinyDB.preferences.contains("firstDraftBattle")){
                        startFindingOpponent();
                    } else {
                        tinyDB.putBoolean("firstDraftBattle",true);
                        checkLocationPermission();
                    }

                } else if(currentUser == null || !Fut21HomeActivity.isOnline()) {
                    Toast.makeText(this, MyApplication.getContext().getString(R.string.login_to_use), Toast.LENGTH_SHORT).show();

                }


            }
            return true;
        });

        final DraftRankRewardsButton rankrewards = (DraftRankRewardsButton) findViewById(R.id.rankRewards);
        // Same pressed-state handling as the find button; release opens the rank rewards screen.
        rankrewards.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rankrewards.down = true;
                rankrewards.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                rankrewards.down = false;
                rankrewards.invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                rankrewards.down = false;
                rankrewards.invalidate();

                startActivity(new Intent(this, OnlineDraftRewardsActivity.class));

            }
            return true;
        });



        title = findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));



    }

    OnlineDraftRankView onlineDraftRankView;

    RankView rankView;
    /**
     * Returns true only when fine location is already granted; otherwise it starts the system
     * request, answered in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_LOCATION, and
     * returns false.
     */
    public boolean checkLocationPermission()
    {
        if ( ContextCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED )
        {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] {  android.Manifest.permission.ACCESS_FINE_LOCATION },
                    MY_PERMISSIONS_REQUEST_LOCATION );
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // An empty result array or a denial leaves the menu idle without starting a
                // search.
                if ( grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED )
                {
                    if ( ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED )
                    {

                        startFindingOpponent();

                    }
                }
        }
    }

    /**
     * Each call makes a new FirebaseDraft and rebinds both exit buttons to it, so a cancel acts on
     * the current search.
     */
    public void startFindingOpponent(){

        fbDraft = new FirebaseDraft(this);

        exit1.setOnClickListener(v -> {
            // Cancel works only before a match: fade out the overlay, remove the opponent
            // listener, clear the draft's reference to this activity, delete any queued draft and
            // reset the spinner to purple.
            if(!matched ) {

                finding_opponent.startAnimation(myAnim1);
                finding_opponent.setVisibility(View.GONE);
                if(fbDraft.opponentListener != null)
                    fbDraft.opponentListener.remove();
                fbDraft.onlineDraftMenu=null;
                fbDraft.deleteDraftIfExists();
                spinKitView.setColor(purple);
            }

        });
        exit2.setOnClickListener(v -> {
            if(!matched ) {

                finding_opponent.startAnimation(myAnim1);
                finding_opponent.setVisibility(View.GONE);
                if(fbDraft.opponentListener != null)
                    fbDraft.opponentListener.remove();
                fbDraft.onlineDraftMenu=null;
                fbDraft.deleteDraftIfExists();
                spinKitView.setColor(purple);
            }
        });


        // The overlay and purple spinner are shown before enterQueue, so the waiting state is
        // visible as queueing begins.
        finding_opponent.startAnimation(myAnim);
        finding_opponent.setVisibility(View.VISIBLE);
        spinKitView.setColor(purple);

        fbDraft.enterQueue();


    }

    void foundOpponent(){
        spinKitView.setColor(green);
        Toast.makeText(this, "Opponent found!", Toast.LENGTH_LONG).show();
    }



    @Override
    protected void onDestroy() {
        // fbDraft stays null until a search starts; this teardown runs even after a match, unlike
        // onBackPressed.
        if(fbDraft != null) {
            if(fbDraft.opponentListener != null)
                fbDraft.opponentListener.remove();
            fbDraft.onlineDraftMenu = null;
            fbDraft.deleteDraftIfExists();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if(fbDraft != null && !matched) {
            if(fbDraft.opponentListener != null)
                fbDraft.opponentListener.remove();
            fbDraft.onlineDraftMenu = null;
            fbDraft.deleteDraftIfExists();

        }
        super.onBackPressed();


    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Each purchase is granted through handlePurchase before consumeAsync is started with its
        // token.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

                String purchaseToken = purchase.getPurchaseToken();

                // Consume the purchase so it can be bought again
               ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {
                    }
                };

                mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Log.d("nico", "User Canceled" + responseCode);
        }else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
        } else {
            Log.d("nico", "Other code" + responseCode);
        }
    }

    /**
     * Only the boost pack ID is handled: a toast, a new instance of this menu, and 10 passed to
     * addBoosts; any other product ID does nothing.
     */
    private void handlePurchase(Purchase purchase) {
        if(purchase.getSku().equals(_30sec_times_10)){
            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.ten_30sec_toast), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, OnlineDraftMenu.class));
            tinyDB.addBoosts(10);

        }
    }

    static List<String> skuList;
    @Override
    protected void onResume() {
        super.onResume();
        // skuList is static and rebuilt on every resume, so it holds only the boost pack ID when
        // the buy button reads index 0.
        skuList = new ArrayList<>();
        skuList.add(_30sec_times_10);


        // A new billing client is built and connected on each resume, with this activity as the
        // purchase listener.
        mBillingClient = BillingClient.newBuilder(MyApplication.getContext())
                .setListener(this)

                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode ==  BillingClient.BillingResponse.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    // Product details are queried only after the connection reports OK.
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            (skuResponseCode, skuDetailsList) -> {
                                if(skuResponseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {

                                    }
                                }
                            });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();

        rankView.setRank(onlineDraftObject.rank);
        rankView.setPrestige(onlineDraftObject.prestige);
        onlineDraftRankView.setValues(onlineDraftObject);
        onlineDraftRankView.invalidate();
        LinearLayout rewarded = findViewById(R.id.rewarded_layout);
        TextView getfreetext = findViewById(R.id.getfree);
        TextView buyboost = findViewById(R.id.buy_boosts);
        buyboost.setText(MyApplication.getContext().getString(R.string.ten_30sec).toUpperCase());
        buyboost.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        buyboosts_layout = findViewById(R.id.buy_boosts_layout);

        // Purple background while pressed; release restores it and launches the purchase flow for
        // skuList.get(0); a cancelled touch only restores the background.
        buyboosts_layout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                buyboosts_layout.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curvedbackground_purple));

                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                buyboosts_layout.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSku(skuList.get(0))
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(this, billingFlowParams);
            }if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                buyboosts_layout.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
            }
            return true;
        });
        getfreetext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        ImageView ad1 = findViewById(R.id.ad_1);
        ImageView ad2 = findViewById(R.id.ad_2);
        ImageView ad3 = findViewById(R.id.ad_3);
        ImageView ad4 = findViewById(R.id.ad_4);
        ImageView ad5 = findViewById(R.id.ad_5);
        ImageView[] adArray = {ad1, ad2, ad3, ad4, ad5};

        // Icon i is opaque when more than i rewarded ads remain; with 3 remaining, icons 0 to 2
        // are at 1.0 and icons 3 and 4 at 0.3.
        for(int i=0; i<5;i++){
            if(tinyDB.getInt("rewardedAdsRemaining") > i){
                adArray[i].setAlpha(1.0f);
            } else {
                adArray[i].setAlpha(0.3f);
            }
        }

        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean b) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {
                Toast.makeText(MyApplication.getContext(),"Watch Full Video for Reward!!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoShowFailed() {

            }

            // A finished video adds one boost and lowers rewardedAdsRemaining by one, then calls
            // onResume to redraw the icons and rebind the rewarded button; at 0 the else branch
            // below takes over.
            @Override
            public void onRewardedVideoFinished(double amount, String zoneName) {

                Toast.makeText(MyApplication.getContext(),"Extra 30 Seconds for Draft Boost Earned!", Toast.LENGTH_LONG).show();
                tinyDB.addBoosts(1);
                tinyDB.putInt("rewardedAdsRemaining",tinyDB.getInt("rewardedAdsRemaining")-1);
                onResume();
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {

            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });





        // With ads left, release shows a rewarded video if one is loaded, or asks the user to
        // retry; with none left the layout is dimmed and release only shows a toast.
        if(tinyDB.getInt("rewardedAdsRemaining") > 0) {


            rewarded.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curvedbackground_purple));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                        Appodeal.show(this, Appodeal.REWARDED_VIDEO);


                    } else {
                        Toast.makeText(this, "Rewarded ad Loading, Try Again in a Bit!", Toast.LENGTH_SHORT).show();
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                }

                return true;
            });
        } else {
            rewarded.setAlpha(0.3f);
            rewarded.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curvedbackground_purple));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));
                    Toast.makeText(this, "YOU HAVE NO MORE REWARDED ADS REMAINING TODAY!",Toast.LENGTH_SHORT).show();

                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    rewarded.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.curved_background));

                }
                return true;
            });
        }

    }
    private AlertDialog alertDialog;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;


}
