/*
 * Shows market bids found for a search as a horizontally paged strip of player cards, with a
 * detail panel for the selected bid and a purchase confirmation overlay. onCreate reads the search
 * filters from the intent, links the three nested views to each other and to the arrow images,
 * scroll view and coin header, then starts FirebaseBid.getListOfBidsForCard with MarketResultsView
 * as its target. MarketResultsView owns the result lists and the shared page and playerOn state,
 * which the arrow listeners, the detail panel and the overlay all read. The detail panel's Buy
 * buttons open the overlay, which checks balance, login and connectivity before calling
 * FirebaseBid.executeBuyTransaction.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

/**
 * Hosts the results screen; the views declared inside are found by id in the layout and linked
 * together here rather than through their constructors.
 */
public class MarketResultsActivity extends AppCompatActivity {
    MarketResultsView resultsView;
    MarketResultsView2 resultsView2;
    ConfirmPurchaseView confirmView;
    PackCoinHeader header;
    ImageView left;
    ImageView right;
    HorizontalScrollView scroll;
    /**
     * Search filters; int extras that are absent become -1 and are passed to the bid query
     * unchanged.
     */
    int id;
    int league;
    int club;
    int nation;
    String position;
    int price;
    String[] items;
    /**
     * Set only by the compare-price action just before this activity finishes, so onDestroy leaves
     * the shared Player resources loaded.
     */
    boolean keepPlayerResources=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_results);
        Intent intent=getIntent();
        id=intent.getIntExtra("id",-1);
        league=intent.getIntExtra("league",-1);
        club=intent.getIntExtra("club",-1);
        nation=intent.getIntExtra("nation",-1);
        position=intent.getStringExtra("position");
        // Normalized to an empty string so neither the query nor resultsView ever receives a null
        // position.
        if(position==null){
            position="";
        }
        price=intent.getIntExtra("price",0);

        left=findViewById(R.id.triangleLeft);
        // Both arrows are tinted with MULTIPLY and start hidden; addResult reveals the right arrow
        // only once results overflow the first page.
        left.getDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this,R.color.purple21), PorterDuff.Mode.MULTIPLY));
        right=findViewById(R.id.triangleRight);
        right.getDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this,R.color.purple21), PorterDuff.Mode.MULTIPLY));
        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);
        scroll=findViewById(R.id.scroll);
        resultsView=findViewById(R.id.marketResultsView);
        resultsView2=findViewById(R.id.marketResultsView2);

        confirmView=findViewById(R.id.confirmView);
        // This wiring must be complete before any result arrives or any touch happens, because the
        // nested views dereference these fields without null checks.
        confirmView.scroll=scroll;
        confirmView.arrow1=left;
        confirmView.arrow2=right;
        header=findViewById(R.id.coinHeader);
        confirmView.header=header;
        confirmView.resultsView=resultsView;
        resultsView2.confirmView=confirmView;
        resultsView.view2=resultsView2;

        resultsView.leftImg=left;
        resultsView.rightImg=right;

        resultsView.id=id;
        resultsView.league=league;
        resultsView.club=club;
        resultsView.nation=nation;
        resultsView.position=position;
        resultsView.price=price;

        // Called only after resultsView holds the filters and arrow references, since results are
        // delivered to that view.
        FirebaseBid.getListOfBidsForCard(id,league,club,nation,position,resultsView,price);

        // Each page is one view width wide (onMeasure sizes the strip as mwidth times the page
        // count), so going from page 2 to page 1 scrolls to x = mwidth*1.
        left.setOnClickListener(v -> {
            if(resultsView.page>0){
                resultsView.page=resultsView.page-1;
                scroll.smoothScrollTo(resultsView.mwidth*resultsView.page,0);
            }
            if(resultsView.page<1){
                left.setVisibility(View.INVISIBLE);
            }
            // With 7 per page and 10 results, on page 0 the check 1*7 < 10 holds, so the right
            // arrow is shown again.
            if((resultsView.page+1)*resultsView.resultsperpage < resultsView.results.size()){
                right.setVisibility(View.VISIBLE);
            }
            // Moving to a page always selects that page's first card, e.g. page 1 selects index 7,
            // and the detail panel is refreshed to match.
            resultsView.playerOn=resultsView.page*resultsView.resultsperpage;
            resultsView.setView2();
            resultsView.invalidate();
        });

        right.setOnClickListener(v -> {
            // Advances only when another page exists; with 10 results going from page 0 to page 1,
            // the next check 2*7 >= 10 hides the right arrow.
            if((resultsView.page+1)*resultsView.resultsperpage < resultsView.results.size()){
                resultsView.page=resultsView.page+1;
                scroll.smoothScrollTo(resultsView.mwidth*resultsView.page,0);
            }
            if((resultsView.page+1)*resultsView.resultsperpage >= resultsView.results.size()){
                right.setVisibility(View.INVISIBLE);
            }
            if(resultsView.page>0){
                left.setVisibility(View.VISIBLE);
            }
            resultsView.playerOn=resultsView.page*resultsView.resultsperpage;
            resultsView.setView2();
            resultsView.invalidate();
        });

        // Returning true consumes every touch before the HorizontalScrollView sees it, so the
        // strip cannot be dragged and moves only through the arrows.
        scroll.setOnTouchListener((v, event) -> true);
    }
    /**
     * Shows the store popup and fills items with the second column of each row of
     * ListsAndArrays.inAppPurchases; the exit listeners are set again on every call and only hide
     * the popup.
     */
    public void notenough(){
        LinearLayout store_popup=findViewById(R.id.store_popup);
        MenuTitle store_title=findViewById(R.id.store_title);
        TextView exit_11= findViewById(R.id.exit_11);
        TextView exit_22= findViewById(R.id.exit_22);
        exit_11.setOnClickListener(v -> store_popup.setVisibility(View.INVISIBLE));
        exit_22.setOnClickListener(v -> store_popup.setVisibility(View.INVISIBLE));
        store_title.text= MyApplication.getContext().getString(R.string.ntpoints);
        store_popup.setVisibility(View.VISIBLE);
        GridView store_grid=findViewById(R.id.store_grid);
        items=new String[ListsAndArrays.inAppPurchases.length];
        for(int i=0;i<items.length;i++){
            items[i]=ListsAndArrays.inAppPurchases[i][1];
        }

        store_grid.setAdapter(new CustomStoreGrid(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the shared Player resources loaded by the views' setResources calls,
        // unless a new results screen has replaced this one and is still using them.
        if(!keepPlayerResources){
            Player.removeAllResources();
        }
    }
    /**
     * Inserts a comma every three digits from the right by recursion, e.g. "1234567" becomes
     * coinString("1234") + ",567", then "1" + ",234", giving "1,234,567"; strings shorter than
     * four characters come back unchanged.
     */
    static String coinString(String s){
        if(s.length()<4){
            return s;
        }
        return coinString(s.substring(0,s.length()-3))+","+s.substring(s.length()-3);
    }
    static String coinString(int coins){
        return coinString(String.valueOf(coins));
    }
    /**
     * getActiveNetworkInfo is null when no network is active, which counts as offline.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Detail panel for the selected bid: the left two thirds show price, time remaining and the
     * page label, and the right third holds three stacked buttons for buying with coins, buying
     * with points and comparing prices.
     */
    public static class MarketResultsView2 extends BasicView{
        String string1="";
        String string2="";
        String string3="PAGE 1";
        /**
         * Stays null until setView2 supplies a bid; every action runnable does nothing while it is
         * null.
         */
        FirebaseBid bid=null;
        /**
         * Pressed state of the three buttons, top to bottom; each is set on touch down and cleared
         * when its action is posted on touch up.
         */
        boolean[] downs={false,false,false};
        ConfirmPurchaseView confirmView;
        /**
         * When true, every touch is consumed and ignored.
         */
        boolean off=false;
        Drawable coin;
        Drawable point;
        Handler handler=new Handler();
        Runnable comparePrice;
        Runnable buyCoins;
        Runnable buyPoints;
        /**
         * Only the AttributeSet constructor, the one used by layout inflation, creates the
         * drawables and runnables; a view built with this one would have them null.
         */
        public MarketResultsView2(Context context) {
            super(context);
        }

        public MarketResultsView2(Context context, AttributeSet attrs) {
            super(context, attrs);
            coin= ContextCompat.getDrawable(mcontext,R.drawable.coin_small);
            point= ContextCompat.getDrawable(mcontext,R.drawable.futpoints_small);
            // Opens a fresh results screen searching only by this bid's card id, using the same
            // defaults (-1 and price 0) as absent extras; the view's context must be a
            // MarketResultsActivity for the casts below.
            comparePrice=()->{
                if(bid!=null){
                    Intent intent=new Intent(mcontext, MarketResultsActivity.class);
                    intent.putExtra("id", bid.card);
                    intent.putExtra("league", -1);
                    intent.putExtra("club", -1);
                    intent.putExtra("nation", -1);
                    intent.putExtra("position", "");
                    intent.putExtra("price", 0);

                    mcontext.startActivity(intent);
                    ((MarketResultsActivity) mcontext).keepPlayerResources=true;
                    ((Activity) mcontext).finish();
                }
            };
            // The coins flag tells the overlay which currency to display and charge before it is
            // made visible.
            buyCoins=()->{
                if(bid!=null){
                    confirmView.coins=true;
                    confirmView.setVisibility(View.VISIBLE);
                }
            };
            buyPoints=()->{
                if(bid!=null){
                    confirmView.coins=false;
                    confirmView.setVisibility(View.VISIBLE);
                }
            };
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(white2);
            canvas.drawRect(0,0,mwidth*2/3,mheight/5,paint);
            canvas.drawRect(0,mheight*2/5,mwidth*2/3,mheight*3/5,paint);
            paint.setTextSize(mheight/9);
            paint.setColor(gray0);
            canvas.drawText(mcontext.getString(R.string.buynowprice)+":",mwidth/100,mheight*17/50,paint);
            canvas.drawText(mcontext.getString(R.string.time_remaining)+":",mwidth/100,mheight*27/50,paint);
            canvas.drawText(string1,mwidth/3-mwidth/100-paint.measureText(string1),mheight*17/50,paint);
            canvas.drawText(string2,mwidth/3-mwidth/100-paint.measureText(string2),mheight*27/50,paint);
            canvas.drawText(string3,mwidth/2-paint.measureText(string3)/2,mheight*7/50,paint);
            paint.setColor(downs[0] ? purple : blue2);
            canvas.drawRect(mwidth*2/3+mwidth/100,mwidth/100,mwidth-mwidth/100,mheight/3-mwidth/200,paint);
            paint.setColor(downs[1] ? purple : blue2);
            canvas.drawRect(mwidth*2/3+mwidth/100,mheight/3+mwidth/200,mwidth-mwidth/100,mheight*2/3-mwidth/200,paint);
            paint.setColor(downs[2] ? purple : blue2);
            canvas.drawRect(mwidth*2/3+mwidth/100,mheight*2/3+mwidth/200,mwidth-mwidth/100,mheight-mwidth/100,paint);
            paint.setColor(white);
            canvas.drawText("Buy",mwidth*2/3+mwidth/50,mheight*67/300,paint);
            canvas.drawText("Buy",mwidth*2/3+mwidth/50,mheight*162/300,paint);
            canvas.drawText("Compare Price",mwidth*2/3+mwidth/50,mheight*259/300,paint);

            if(bid!=null){
                // The coin icon sits left of the price text: its right edge is mwidth minus
                // 2*mwidth/50 minus the text width, it is mheight*5/30 wide, and it is vertically
                // centered on mheight/6, the middle of the top button.
                canvas.drawText(coinString((int)bid.price),mwidth-mwidth/50-paint.measureText(coinString((int)bid.price)),mheight*67/300,paint);
                coin.setBounds((int)(mwidth-mwidth*2/50-paint.measureText(coinString((int)bid.price))-mheight*5/30),mwidth/400+mheight/6-mheight*5/60,(int)(mwidth-mwidth*2/50-paint.measureText(coinString((int)bid.price))),mwidth/400+mheight/6+mheight*5/60);
                coin.draw(canvas);
                // The points price is bid.price/50 with integer division, so 15000 coins shows 300
                // and 1020 coins shows 20.
                canvas.drawText(coinString((int)bid.price/50),mwidth-mwidth/50-paint.measureText(coinString((int)bid.price/50)),mheight*162/300,paint);
                point.setBounds((int)(mwidth-mwidth*2/50-paint.measureText(coinString((int)bid.price))-mheight*5/30),mheight/3+mheight/6-mheight*5/60,(int)(mwidth-mwidth*2/50-paint.measureText(coinString((int)bid.price))),mheight/3+mheight/6+mheight*5/60);
                point.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if(off){
                return true;
            }
            int x=(int)ev.getX();
            int y=(int)ev.getY();
            // A press counts only inside the right-hand button column, and the y band picks which
            // of the three buttons is highlighted.
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                if(x>mwidth*2/3+mwidth/100 && x<mwidth-mwidth/100){
                    if(y>mwidth/100 && y<mheight/3-mheight/200){
                        downs[0]=true;
                        invalidate();
                    }else if(y>mheight/3+mwidth/200 && y<mheight*2/3-mwidth/200){
                        downs[1]=true;
                        invalidate();
                    }else if(y>mheight*2/3+mwidth/200 && y<mheight-mwidth/100){
                        downs[2]=true;
                        invalidate();
                    }
                }
                return true;
            }else if(ev.getAction()==MotionEvent.ACTION_UP){
                if(downs[0]){
                    downs[0]=false;
                    handler.post(buyCoins);
                    invalidate();
                }if(downs[1]){
                    downs[1]=false;
                    handler.post(buyPoints);
                    invalidate();
                }
                if(downs[2]){
                    downs[2]=false;
                    handler.post(comparePrice);
                    invalidate();
                }
                return true;
            }
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Strip of overlapping cards for every result; results and resultPlayers are parallel lists,
     * always appended together in addResult so each index matches a bid to its Player.
     */
    public static class MarketResultsView extends BasicView{
        MarketResultsView2 view2;
        ArrayList<FirebaseBid> results=new ArrayList<>();
        ArrayList<Player> resultPlayers=new ArrayList<>();
        int padding;
        /**
         * Current page and selected card index; the arrow listeners, setView2 and
         * ConfirmPurchaseView all read these.
         */
        int page=0;
        int playerOn=0;
        ImageView leftImg;
        ImageView rightImg;
        /**
         * With 7 cards per page, onMeasure makes cardWidth mwidth/6 and padding cardWidth/7, so
         * the stride cardWidth-padding is mwidth/7 and exactly seven cards span one page; for
         * mwidth 1050 that is 175, 25 and 150.
         */
        int resultsperpage=7;
        int cardWidth;
        int id;
        int league;
        int club;
        int nation;
        String position;
        int price;
        TinyDB tinyDB;
        /**
         * Set by setNoResults; onDraw then shows a placeholder message.
         */
        boolean noResults=false;
        /**
         * When true, every touch is consumed and ignored.
         */
        boolean off=false;
        PlayerDatabase pd;
        public MarketResultsView(Context context) {
            super(context);
        }

        public MarketResultsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            tinyDB =new TinyDB(mcontext);
            pd= MyApplication.get21PlayersDb();
            // Loads the shared Player drawing resources that the activity's onDestroy releases.
            Player.setResources(this);
        }

        void setView2(){
            // The range check keeps the panel unchanged while there are no results or playerOn is
            // out of bounds.
            if(playerOn<results.size() && playerOn>-1){
                view2.string1=coinString((int)results.get(playerOn).price);
                view2.string2=FirebaseBid.formatHoursLeft(results.get(playerOn));
                view2.string3="PAGE "+(page+1);
                view2.bid=results.get(playerOn);
                view2.invalidate();
            }
        }
        /**
         * Hides both arrows so an empty result set cannot be paged.
         */
        void setNoResults(){
            rightImg.setVisibility(View.INVISIBLE);
            leftImg.setVisibility(View.INVISIBLE);
            noResults=true;
            invalidate();
        }
        void addResult(FirebaseBid result){
            results.add(result);
            // Looks the card up in the local player database by id synchronously, while the bid is
            // stored alongside it.
            resultPlayers.add(new Player(pd.playerDao().findByID(result.card)));
            // requestLayout makes onMeasure widen the strip when the new result opens another
            // page, and setView2 fills the panel as soon as the selected index has a result.
            requestLayout();
            setView2();
            if((page+1)*resultsperpage < results.size()){
                rightImg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mwidth= MeasureSpec.getSize(widthMeasureSpec);
            mheight= MeasureSpec.getSize(heightMeasureSpec);
            cardWidth=7*mwidth/(resultsperpage*6);
            padding=cardWidth/7;
            int pages=results.size()/resultsperpage;
            if(pages*resultsperpage<results.size()){
                pages++;
            }
            if(pages==0){
                pages=1;
            }
            setMeasuredDimension(mwidth*pages, mheight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The message is drawn in the middle of the first page.
            if(noResults){
                paint.setColor(white);
                paint.setTextSize(mheight/8);
                canvas.drawText("NO RESULTS",mwidth/2-paint.measureText("NO RESULTS")/2,mheight/2,paint);
            }
            for(int i=0;i<results.size();i++){
                // Draws only indices from (page-1)*7 through (page+1)*7 inclusive, so on page 1
                // cards 0 to 14 are painted and the neighbouring pages stay visible during a
                // smooth scroll.
                if(i>=(page-1)*resultsperpage && i<=(page+1)*resultsperpage){
                    // Card i starts at (cardWidth-padding)*i - padding/2, so each card overlaps
                    // its neighbour by padding and the first begins half a padding left of the
                    // edge.
                    resultPlayers.get(i).drawBigCard(mcontext,canvas,true,cardWidth,mheight,(cardWidth-padding)*i-padding/2,0);
                    if(playerOn==i){
                        Player.drawBigSelector(canvas,cardWidth,mheight,(cardWidth-padding)*i-padding/2,0);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if(off){
                return true;
            }
            int x=(int)ev.getX();
            // x is in strip coordinates, so the card under the finger is found with the same
            // stride onDraw uses, and the first match is selected.
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                for(int i=0;i<results.size();i++){
                    if(x>(cardWidth-padding)*i-padding/2 && x<(cardWidth-padding)*(i+1)-padding/2){
                        playerOn=i;
                        setView2();
                        invalidate();
                        break;
                    }
                }
                return false;
            }else if(ev.getAction()==MotionEvent.ACTION_MOVE){
                // While dragging, the panel is refreshed only when the finger crosses onto a
                // different card.
                for(int i=0;i<results.size();i++){
                    if(x>(cardWidth-padding)*i-padding/2 && x<(cardWidth-padding)*(i+1)-padding/2){
                        if(playerOn!=i){
                            playerOn=i;
                            setView2();
                            invalidate();
                        }
                        break;
                    }
                }
                return false;
            }
            return super.onTouchEvent(ev);
        }
    }
    /**
     * Purchase confirmation overlay; both onDraw and onTouchEvent read results.get(playerOn), so
     * it needs at least one result and a valid selection whenever it is drawn or touched.
     */
    public static class ConfirmPurchaseView extends BasicView{
        HorizontalScrollView scroll;
        ImageView arrow1;
        ImageView arrow2;
        PackCoinHeader header;
        MarketResultsView resultsView;
        Drawable coin;
        Drawable point;
        Drawable flavour;
        TinyDB tinyDB;
        /**
         * Chooses coins (true) or points (false) for the displayed price and the balance check;
         * set by the detail panel before it shows this view.
         */
        boolean coins=true;
        /**
         * Pressed state of the confirm button, set on touch down inside it and required again on
         * touch up.
         */
        boolean down=false;
        public ConfirmPurchaseView(Context context) {
            super(context);
        }

        public ConfirmPurchaseView(Context context, AttributeSet attrs) {
            super(context, attrs);
            Player.setResources(this);
            coin= ContextCompat.getDrawable(mcontext,R.drawable.coin_small);
            point= ContextCompat.getDrawable(mcontext,R.drawable.futpoints_small);
            flavour=ContextCompat.getDrawable(mcontext,R.drawable.flavour21);
            flavour.setColorFilter(new PorterDuffColorFilter(blue0, PorterDuff.Mode.MULTIPLY));
            tinyDB =new TinyDB(mcontext);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A black layer at alpha 200 dims the screen, and the white panel covers the middle
            // half of the width and three quarters of the height.
            paint.setColor(black);
            paint.setAlpha(200);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            paint.setColor(white);
            canvas.drawRect(mwidth/4,mheight/8,mwidth*3/4,mheight*7/8,paint);
            // The artwork is mwidth/2 wide and mwidth*9/32 tall, a 16:9 box whose bottom edge sits
            // at five eighths of the height.
            flavour.setBounds(mwidth/4,mheight*5/8-mwidth*9/32,mwidth*3/4,mheight*5/8);
            flavour.draw(canvas);
            flavour.setColorFilter(null);
            paint.setColor(gray0);
            canvas.drawRect(mwidth/4,mheight*50/80,mwidth*3/4,mheight*70/80,paint);
            FirebaseBid bid=resultsView.results.get(resultsView.playerOn);
            Player player=resultsView.resultPlayers.get(resultsView.playerOn);
            // A card mwidth/4 wide placed at x = mwidth*3/8 is centered horizontally.
            player.drawBigCard(mcontext,canvas,true,mwidth/4,mheight*8/16,mwidth*3/8,mheight*2/16);
            paint.setColor(down ? purple2 : blue2);
            canvas.drawRect(mwidth*3/8,mheight*55/80,mwidth*5/8,mheight*65/80,paint);
            paint.setTextSize(mheight/17);
            paint.setColor(white);
            if(coins){
                canvas.drawText("BUY",mwidth*31/80,mheight*123/160,paint);
                // The price is right-aligned at 49/80 of the width, with the currency icon
                // mheight*10/160 wide just left of the text.
                canvas.drawText(coinString((int)bid.price),mwidth*49/80-paint.measureText(coinString((int)bid.price)),mheight*123/160,paint);
                coin.setBounds((int)(mwidth*49/80-paint.measureText(coinString((int)bid.price))-mheight*12/160),mheight*115/160,(int)(mwidth*49/80-paint.measureText(coinString((int)bid.price))-mheight*2/160),mheight*125/160);
                coin.draw(canvas);
            }else{
                canvas.drawText("BUY",mwidth*31/80,mheight*123/160,paint);
                canvas.drawText(coinString((int)bid.price/50),mwidth*49/80-paint.measureText(coinString((int)bid.price/50)),mheight*123/160,paint);
                point.setBounds((int)(mwidth*49/80-paint.measureText(coinString((int)bid.price/50))-mheight*12/160),mheight*115/160,(int)(mwidth*49/80-paint.measureText(coinString((int)bid.price/50))-mheight*2/160),mheight*125/160);
                point.draw(canvas);
            }

            // Two crossing lines form a close mark mwidth/30 square near the panel's top-left
            // corner.
            paint.setStrokeWidth(mheight/70);
            paint.setColor(black);
            canvas.drawLine(mwidth/4+mwidth/60,mheight/8+mwidth/60,mwidth/4+mwidth/60+mwidth/30,mheight/8+mwidth/60+mwidth/30,paint);
            canvas.drawLine(mwidth/4+mwidth/60,mheight/8+mwidth/60+mwidth/30,mwidth/4+mwidth/60+mwidth/30,mheight/8+mwidth/60,paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int x=(int)ev.getX();
            int y=(int)ev.getY();
            FirebaseBid bid=resultsView.results.get(resultsView.playerOn);
            Player player=resultsView.resultPlayers.get(resultsView.playerOn);
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                // Highlights only when the press lands in the confirm button's vertical band
                // between mwidth*2/8 and mwidth*5/8 horizontally.
                if(x>mwidth*2/8 && x<mwidth*5/8 && y>mheight*55/80 && y<mheight*65/80){
                    down=true;
                    invalidate();
                }
                return true;
            }else if(ev.getAction()==MotionEvent.ACTION_UP){
                // Requiring both down and a release inside the same area lets the user cancel by
                // dragging off the button.
                if(x>mwidth*2/8 && x<mwidth*5/8 && y>mheight*55/80 && y<mheight*65/80 && down){
                    down=false;
                    invalidate();
                    if(coins){
                        // Checks run in order: enough balance, a signed-in FirebaseAuth user, then
                        // a network connection, and each failure gets its own message.
                        if(tinyDB.getCoins() >= bid.price){
                            if(FirebaseAuth.getInstance().getCurrentUser()!=null){
                                if(isOnline()){
                                    LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View layout = inflater.inflate(R.layout.player_purchased_toast,
                                            (ViewGroup) findViewById(R.id.player_purchased_toast_1));
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setCornerRadius(50);
                                    gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
                                    TextView text = layout.findViewById(R.id.text);
                                    text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),"fonts/font19.otf"));
                                    text.setText(player.fullName+" "+getContext().getString(R.string.purchased));
                                    PlayerViewBig card=layout.findViewById(R.id.bigcard_purchased);
                                    card.setPlayer(player);
                                    layout.setBackground(gradientDrawable);
                                    Toast toast = new Toast(MyApplication.getContext());
                                    toast.setGravity(80,30,30);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(layout);
                                    toast.show();
                                    // Before the transaction the strip returns to its start and
                                    // both arrows are hidden; the second argument to
                                    // executeBuyTransaction is false for coins and true for
                                    // points.
                                    scroll.scrollTo(0,0);
                                    arrow1.setVisibility(View.INVISIBLE);
                                    arrow2.setVisibility(View.INVISIBLE);
                                    FirebaseBid.executeBuyTransaction(bid,false,tinyDB,mcontext,resultsView,header);
                                }else{
                                    Toast.makeText(mcontext,"CONNECT TO INTERNET TO BUY PLAYER ITEMS",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(mcontext,"LOGIN TO BUY PLAYERS ITEMS",Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            // Besides the message, a shortfall opens the activity's store popup,
                            // which needs this view's context to be a MarketResultsActivity.
                            Toast.makeText(mcontext,mcontext.getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                            ((MarketResultsActivity)mcontext).notenough();
                        }
                    }else{
                        // The points balance is compared with bid.price/50, the same truncated
                        // value the overlay displays.
                        if(tinyDB.getPoints() >= bid.price/50){
                            if(FirebaseAuth.getInstance().getCurrentUser()!=null){
                                if(isOnline()){
                                    LayoutInflater inflater = (LayoutInflater) MyApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View layout = inflater.inflate(R.layout.player_purchased_toast,
                                            (ViewGroup) findViewById(R.id.player_purchased_toast_1));
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setCornerRadius(50);
                                    gradientDrawable.setColor(getResources().getColor(R.color.toastcolor));
                                    TextView text = layout.findViewById(R.id.text);
                                    text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),"fonts/font19.otf"));
                                    text.setText(player.fullName+" "+getContext().getString(R.string.purchased));
                                    PlayerViewBig card=layout.findViewById(R.id.bigcard_purchased);
                                    card.setPlayer(player);
                                    layout.setBackground(gradientDrawable);
                                    Toast toast = new Toast(MyApplication.getContext());
                                    toast.setGravity(80,30,30);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(layout);
                                    toast.show();
                                    scroll.scrollTo(0,0);
                                    arrow1.setVisibility(View.INVISIBLE);
                                    arrow2.setVisibility(View.INVISIBLE);
                                    FirebaseBid.executeBuyTransaction(bid,true,tinyDB,mcontext,resultsView,header);
                                }else{
                                    Toast.makeText(mcontext,"CONNECT TO INTERNET TO BUY PLAYER ITEMS",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(mcontext,"LOGIN TO BUY PLAYERS ITEMS",Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(mcontext,mcontext.getString(R.string.not_enough_nt_points), Toast.LENGTH_SHORT).show();
                            ((MarketResultsActivity)mcontext).notenough();
                        }
                    }
                    // After any completed press on the button the overlay closes, whether or not
                    // the purchase went ahead.
                    setVisibility(View.INVISIBLE);
                }
                // The close area is everything left of and above the close mark's lower-right
                // corner, which includes the dimmed area outside the panel's top-left.
                if(x<mwidth/4+mwidth/60+mwidth/30 && y<mheight/8+mwidth/60+mwidth/30){
                    setVisibility(View.INVISIBLE);
                }
            }
            // Always consuming keeps touches from reaching the views beneath the overlay.
            return true;
        }
    }
}
