/*
 * Shows one player card, loaded from the local player database by the "player" intent extra, with
 * two ways to buy it: a fixed house price from housePrice, or bids from other players fetched from
 * Firebase into a grid. A house purchase is settled locally: TinyDB is checked for coins, or for
 * points worth price/50, then the card is added and the cost deducted. A bid purchase also needs a
 * signed-in user and a network connection, and is handed to
 * FirebaseBid.executeFirebaseBuyTransaction. The players list and clu adapter are shared with
 * every Firebase call, which refills them. The header's price and search runnable steer which bids
 * are fetched. One expanded panel serves both kinds of purchase, and its buy listeners are rebound
 * each time it opens.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public class MarketSearchResults extends AppCompatActivity {

    /**
     * Room database from MyApplication, queried once in onCreate to load the shown player.
     */
    PlayerDatabase db;
    String[] items;
    /**
     * Coin and points header, invalidated after a house purchase so it redraws with the new
     * balance.
     */
    PackCoinHeader header;
    LinearLayout houseBid;
    PlayerEntity player;
    BuyPlayersGrid clu;
    GridView grid;
    Animation myAnim;
    Animation fadeout;
    PlayerViewSmall small_house_sale;
    Button buy;
    TextView coins_price;
    TextView nt_price;
    TextView name;
    TextView expiry;
    /**
     * Bid list owned here but filled by FirebaseBid.getListOfBidsForCard, and passed to the buy
     * transaction with clu so the grid can be refreshed after a sale.
     */
    ArrayList<FirebaseBid> players;
    /**
     * Purchase panel shared by house and bid purchases; buyCoins and buyPoints inside it are
     * rebound by whichever open method ran last.
     */
    LinearLayout expanded_view;
    TextView player_name;
    TextView coins_number;
    TextView points_number;
    TextView expiry_big;
    TextView exit_1;
    TextView exit_2;
    LinearLayout buyCoins;
    LinearLayout buyPoints;
    TinyDB tinyDB;
    PlayerViewBig bidcard_custom;
    /**
     * Search header that holds the price used to filter bid queries and the runnable run when a
     * search is requested.
     */
    MarketResultsHeader mrh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_search_results);
        header=findViewById(R.id.coinHeader);
        buyCoins=findViewById(R.id.buy_coins);
        buyPoints=findViewById(R.id.buy_points);
        mrh = findViewById(R.id.mrh);
        bidcard_custom=findViewById(R.id.bidcard_custom);
        player_name=findViewById(R.id.player_name);
        coins_number=findViewById(R.id.coins_number);
        points_number=findViewById(R.id.points_number);
        expiry_big=findViewById(R.id.expiry_big);
        exit_1=findViewById(R.id.exit_1);
        exit_2=findViewById(R.id.exit_2);
        expanded_view=findViewById(R.id.expanded_buy);
        grid=findViewById(R.id.grid);
        small_house_sale=findViewById(R.id.card);
        coins_price=findViewById(R.id.coins_number_fromnt);
        nt_price=findViewById(R.id.points_number_nt);
        buy=findViewById(R.id.buy);
        name=findViewById(R.id.name);
        expiry=findViewById(R.id.expiry);
        houseBid=findViewById(R.id.level_layout);
        myAnim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        Typeface type= Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        player_name.setTypeface(type);
        coins_number.setTypeface(type);
        points_number.setTypeface(type);
        nt_price.setTypeface(type);
        coins_price.setTypeface(type);
        name.setTypeface(type);
        expiry.setTypeface(type);
        buy.setTypeface(type);
        db = MyApplication.get21PlayersDb();
        tinyDB=new TinyDB(this);
        // Ads are shown only when the "ads" flag in TinyDB is true.
        if(tinyDB.getBoolean("ads")) {
            Appodeal.show(this, 64);
        }
        // A missing extra falls back to id 0, which is passed straight to findByID.
        final int playerId = getIntent().getIntExtra("player", 0);
        player=db.playerDao().findByID(playerId);
        mrh.setPlayer(player.id);
        small_house_sale.setPlayer(player);
        name.setText(player.cardName);
        coins_price.setText(coinString(String.valueOf(housePrice(player))));
        // Points are the coin price divided by 50 with integer division: for example, 390625 coins
        // gives 7812 points.
        nt_price.setText(coinString(String.valueOf((housePrice(player))/50)));
        buy.setOnClickListener(view -> {
            house_expandedView_open(coinString(String.valueOf(housePrice(player))),coinString(String.valueOf((housePrice(player))/50)));
        });

        bidcard_custom.setPlayer(player);
        player_name.setText(player.cardName);
        // Created empty and given to the adapter before any fetch, so the grid and the Firebase
        // callbacks share the same list instance.
        players=new ArrayList<>();

        clu=new BuyPlayersGrid(this,players,db);
        grid.setAdapter(clu);

        exit_1.setOnClickListener(view ->expandedView_closed());

        exit_2.setOnClickListener(view ->expandedView_closed());

        // Reruns the bid query with the current header price each time mrh triggers a search;
        // queries are skipped while no Firebase user is signed in.
        mrh.setSearchRunnable(new Runnable() {
            @Override
            public void run() {
                if(FirebaseAuth.getInstance().getCurrentUser()!=null) {
                    FirebaseBid.getListOfBidsForCard(playerId, players, clu, mrh.getPrice());
                }
            }
        });

        // Initial fetch, so bids appear without a search; it uses whatever price mrh holds at this
        // point.
        if(FirebaseAuth.getInstance().getCurrentUser()!=null) {
            FirebaseBid.getListOfBidsForCard(playerId, players, clu, mrh.getPrice());
        }
    }



    /**
     * Plays the fade-out, then hides the panel with INVISIBLE rather than GONE, so it keeps its
     * layout space.
     */
    public void expandedView_closed(){
        expanded_view.startAnimation(fadeout);
        expanded_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the panel for a player-listed bid, showing its expiry and binding both buy buttons to
     * this bid. The bindings replace any house-sale listeners left by house_expandedView_open.
     */
    public void expandedView_open(String expiry, String coins, String points, FirebaseBid bid){
        expiry_big.setVisibility(View.VISIBLE);
        expiry_big.setText(MyApplication.getContext().getString(R.string.expires_in)+" "+expiry);
        expiry_big.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));
        coins_number.setText(coins);
        points_number.setText(points);

        buyCoins.setOnClickListener(view ->{
            buyPlayerwithCoins(bid);
        });

        buyPoints.setOnClickListener(view ->{
            buyPlayerwithPoints(bid);
        });

        expanded_view.startAnimation(myAnim);
        expanded_view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the panel for the fixed house sale. The expiry line is hidden with GONE because a
     * house sale has none. Both buy buttons are rebound to settle locally against TinyDB, with no
     * sign-in or network check.
     */
    public void house_expandedView_open(String coins,String points){
        coins_number.setText(coins);
        points_number.setText(points);
        expiry_big.setVisibility(View.GONE);
        expanded_view.startAnimation(myAnim);
        expanded_view.setVisibility(View.VISIBLE);
        buyCoins.setOnClickListener(view -> {
            // The price is recomputed on each click rather than captured, so it always matches the
            // current player.
            if(tinyDB.getCoins()<housePrice(player)){
                notenough();
                Toast.makeText(this, MyApplication.getContext().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            }else{
                LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.player_purchased_toast, (ViewGroup) findViewById(R.id.player_purchased_toast_1));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(50);
                gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));
                text.setText(player.fullName+" "+MyApplication.getContext().getString(R.string.purchased));
                PlayerViewBig small_house_sale = (PlayerViewBig) layout.findViewById(R.id.bigcard_purchased);
                small_house_sale.setPlayer(player);
                layout.setBackground(gradientDrawable);

                // The card is added before the coins are deducted; both writes go only to TinyDB.
                tinyDB.addNewItem(player.id);
                tinyDB.removeCoins(housePrice(player));


                Toast toast = new Toast(MyApplication.getContext());
                toast.setGravity(Gravity.BOTTOM, 30, 30);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                expandedView_closed();
                header.invalidate();
            }
        });

        buyPoints.setOnClickListener(view -> {
            // The required points follow the same price/50 rule shown in nt_price: for example,
            // 25^4 = 390625 coins needs 7812 points.
            if(tinyDB.getPoints()<((Integer)(housePrice(player)/50))){
                notenough();
                Toast.makeText(MarketSearchResults.this, MyApplication.getContext().getString(R.string.not_enough_nt_points), Toast.LENGTH_SHORT).show();
            }else{

                LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.player_purchased_toast, (ViewGroup) findViewById(R.id.player_purchased_toast_1));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(50);
                gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));
                text.setText(player.fullName+" "+MyApplication.getContext().getString(R.string.purchased));
                PlayerViewBig small_house_sale = (PlayerViewBig) layout.findViewById(R.id.bigcard_purchased);
                small_house_sale.setPlayer(player);
                layout.setBackground(gradientDrawable);

                tinyDB.addNewItem(player.id);
                // Deducts the points cost, matching the amount checked above.
                tinyDB.removePoints(housePrice(player)/50);


                Toast toast = new Toast(MyApplication.getContext());
                toast.setGravity(Gravity.BOTTOM, 30, 30);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                expandedView_closed();
                header.invalidate();
            }
        });
    }

    /**
     * Checks are made in order: enough coins for the bid price, then a signed-in Firebase user,
     * then connectivity. Only when all three pass is the confirmation toast shown and the
     * transaction started; each failure shows its own message and changes nothing.
     */
    private void buyPlayerwithCoins(FirebaseBid bid){
        if(tinyDB.getCoins()<bid.price){
            notenough();
            Toast.makeText(MarketSearchResults.this, MyApplication.getContext().getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
        }else if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            if(isOnline()){
                LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.player_purchased_toast, (ViewGroup) findViewById(R.id.player_purchased_toast_1));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(50);
                gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));
                text.setText(player.fullName+" "+MyApplication.getContext().getString(R.string.purchased));
                PlayerViewBig small_house_sale = (PlayerViewBig) layout.findViewById(R.id.bigcard_purchased);
                small_house_sale.setPlayer(player);
                layout.setBackground(gradientDrawable);
                Toast toast = new Toast(MyApplication.getContext());
                toast.setGravity(Gravity.BOTTOM, 30, 30);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                // The boolean is the only argument that differs from buyPlayerwithPoints, which
                // passes true; players, clu and the current search price are passed so the
                // transaction can refresh the bid list.
                FirebaseBid.executeFirebaseBuyTransaction(bid,false,tinyDB,this,players,clu,mrh.getPrice(),header);
                expandedView_closed();
            }else{
                Toast.makeText(this, "CONNECT TO INTERNET TO BUY PLAYER ITEMS", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "LOGIN TO BUY PLAYERS ITEMS", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Mirrors buyPlayerwithCoins, except that the funds check uses points at bid.price/50: a
     * 100000-coin bid needs 2000 points.
     */
    private void buyPlayerwithPoints(FirebaseBid bid){
        if(tinyDB.getPoints()<(bid.price/50)){
            Toast.makeText(MarketSearchResults.this, MyApplication.getContext().getString(R.string.not_enough_nt_points), Toast.LENGTH_SHORT).show();
            notenough();
        }else if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            if(isOnline()){
            LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.player_purchased_toast, (ViewGroup) findViewById(R.id.player_purchased_toast_1));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(50);
            gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/font19.otf"));
            text.setText(player.fullName+" "+MyApplication.getContext().getString(R.string.purchased));
            PlayerViewBig small_house_sale = (PlayerViewBig) layout.findViewById(R.id.bigcard_purchased);
            small_house_sale.setPlayer(player);
            layout.setBackground(gradientDrawable);

            Toast toast = new Toast(MyApplication.getContext());
            toast.setGravity(Gravity.BOTTOM, 30, 30);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
                FirebaseBid.executeFirebaseBuyTransaction(bid,true,tinyDB,this,players,clu,mrh.getPrice(),header);
                expandedView_closed();
            }else{
                Toast.makeText(this, "CONNECT TO INTERNET TO BUY PLAYER ITEMS", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "LOGIN TO BUY PLAYERS ITEMS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the in-app store popup after a failed funds check. It rebinds both of the popup's exit
     * buttons to fade it out, fills items from the second column of ListsAndArrays.inAppPurchases,
     * and attaches a fresh CustomStoreGrid on each call.
     */
    public void notenough(){
        LinearLayout store = findViewById(R.id.store_popup);
        MenuTitle store_title=findViewById(R.id.store_title);
        TextView exit_1=findViewById(R.id.exit_11);
        TextView exit_2=findViewById(R.id.exit_22);
        exit_1.setOnClickListener(view -> {
            store.startAnimation(fadeout);
            store.setVisibility(View.INVISIBLE);
        });
        exit_2.setOnClickListener(view -> {
            store.startAnimation(fadeout);
            store.setVisibility(View.INVISIBLE);
        });
        store_title.text= MyApplication.getContext().getString(R.string.ntpoints);
        store.startAnimation(myAnim);
        store.setVisibility(View.VISIBLE);
        GridView grid = findViewById(R.id.store_grid);
        items=new String[ListsAndArrays.inAppPurchases.length];
        for(int i=0; i<ListsAndArrays.inAppPurchases.length;i++){
            items[i]=ListsAndArrays.inAppPurchases[i][1];
        }
        CustomStoreGrid customStoreGrid=new CustomStoreGrid(this);
        grid.setAdapter(customStoreGrid);
    }

    /**
     * Uses the active network only, and counts a connection that is still being set up as online;
     * a null NetworkInfo (no active network) returns false.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Derives the house price from cardType and rating; the type strings must match exactly. Most
     * types use (rating-60)^4 scaled by a multiplier: "fut20 gold nif" at rating 85 gives 25^4 =
     * 390625. "fut20 gold icon" at 90 gives 30^4 × 4 = 3240000. The non-rare type is linear, so
     * rating 80 gives 40000. Because the power is even, a rating below 60 still gives a positive
     * price: rating 58 gives 16.
     */
    public static int housePrice(PlayerEntity player){
         if(player.cardType.equals("fut20 gold nif")){
            return (int) Math.pow((player.rating-60),4);
        }else if (player.cardType.equals("fut20 gold non-rare nif")){
            return 500*player.rating;
        }else if (player.cardType.equals("fut20 gold prime-icon-moments")||player.cardType.equals("fut20 gold icon")){
             return (int) Math.pow((player.rating-60),4)*4;
        }else if (player.cardType.equals("fut20 gold toty")){
             return (int) Math.pow((player.rating-60),4)*3;
         } else if (player.cardType.equals("fut20 gold tots")){
             return (int) Math.pow((player.rating-60),4)*3;
         }else{
             return (int) Math.pow((player.rating-60),4)*3;
         }
    }

    /**
     * Inserts thousands separators by recursing on all but the last three digits: "1234567"
     * becomes coinString("1234") + ",567", which becomes "1,234,567". Inputs under four characters
     * are returned unchanged.
     */
    static String coinString(String input){
        if(input.length()<4)return input;
        return coinString(input.substring(0,input.length()-3))+","+input.substring(input.length()-3);
    }


}
