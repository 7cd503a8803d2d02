/*
 * Lists the SBC groups of one category as horizontally scrolled cards, one per distinct master
 * name. Each card shows completion progress and either a reward player card or a pack image.
 * onCreate picks the player database from the category extra. onResume rebuilds the list so
 * completion counts refresh after returning. Tapping an unfinished card opens SbcSquadActivity for
 * a single-challenge group, or SbcMenuTwoActivity with all the group's IDs.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SbcMenuOneActivity extends AppCompatActivity {
    HorizontalScrollView scrollView;
    LinearLayout scrollLayout;
    SbcDatabase sbcdb;
    Context mcontext;
    PlayerDatabase playerdb;
    String category;
    TinyDB tinydb;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_menu_one);
        mcontext=this;

        // The Intent must carry this extra, or the equals call below throws. Only "RETRO" selects
        // the retro player database.
        category=getIntent().getStringExtra("category");

        if(category.equals("RETRO"))playerdb=MyApplication.getRetroPlayersDb();
        else playerdb=MyApplication.get21PlayersDb();

        TextView title=findViewById(R.id.title);
        title.setText(category);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        scrollLayout=findViewById(R.id.scrollLayout);
        scrollView=findViewById(R.id.scroll);
        Player.setResources(scrollLayout);

        sbcdb=MyApplication.getSbcDb();

        tinydb=new TinyDB(mcontext);

        // Shows an Appodeal ad only when the stored ads flag is true.
        if(tinydb.getBoolean("ads"))Appodeal.show(this,64);
    }

    public void setSBCs(){
        // listnames lets each master name produce a single card. The first row seen for a name
        // supplies its masterReward.
        List<SbcEntity> sbcs=sbcdb.sbcDao().findByCategory(category);
        List<String> listnames=new ArrayList<>();
        scrollLayout.removeAllViews();
        for(SbcEntity sbc:sbcs){
            if(!listnames.contains(sbc.masterName)){
                listnames.add(sbc.masterName);
                // Every challenge of the group is fetched to count the total, and TinyDB is
                // checked for completed ones. For example, 3 challenges with 2 completed draw
                // "2/3".
                List<SbcEntity> sbcchallenges=sbcdb.sbcDao().findByMasterName(sbc.masterName);
                List<Integer> sbcIDs=new ArrayList<>();
                int total=0, completed=0;
                for(SbcEntity sbcc:sbcchallenges){
                    sbcIDs.add(sbcc.id);
                    total++;
                    if(tinydb.getSBCCompleted(sbcc.id))completed++;
                }

                try {
                    // masterReward is tried as a player ID. A non-numeric value or any exception
                    // in the lookup falls to the catch, which passes it as a pack name instead.
                    Player player=new Player(playerdb.playerDao().findByID(Integer.parseInt(sbc.masterReward)));
                    scrollLayout.addView(new SbcItemView1(mcontext,sbc.masterName,player,null,completed,total,()->{
                        // sbcIDs is captured per group, so each card opens only its own
                        // challenges.
                        if(sbcIDs.size()==1){
                            Intent sbcintent=new Intent(mcontext, SbcSquadActivity.class);
                            sbcintent.putExtra("id",sbcIDs.get(0));
                            mcontext.startActivity(sbcintent);
                        }else {
                            Intent sbcintent=new Intent(mcontext, SbcMenuTwoActivity.class);
                            sbcintent.putExtra("ids",(Serializable) sbcIDs);
                            mcontext.startActivity(sbcintent);
                        }
                    }));
                }catch (Exception e){
                    scrollLayout.addView(new SbcItemView1(mcontext,sbc.masterName,null,sbc.masterReward,completed,total,()->{
                        if(sbcIDs.size()==1){
                            Intent sbcintent=new Intent(mcontext, SbcSquadActivity.class);
                            sbcintent.putExtra("id",sbcIDs.get(0));
                            mcontext.startActivity(sbcintent);
                        }else {
                            Intent sbcintent=new Intent(mcontext, SbcMenuTwoActivity.class);
                            sbcintent.putExtra("ids",(Serializable) sbcIDs);
                            mcontext.startActivity(sbcintent);
                        }
                    }));
                }
            }
        }
    }

    protected void onResume() {
        super.onResume();
        setSBCs();
    }

    public static class SbcItemView1 extends BasicView {
        /**
         * A single Handler shared by all cards, created when the class loads. Tap actions are
         * posted to it rather than run inline.
         */
        static Handler handler=new Handler();
        String name;
        Player player;
        PackStoreActivity.Pack pack;
        int completed, total, green;
        /**
         * True between press and release; it switches the card fill to purple.
         */
        boolean down=false;
        Runnable runnable;

        public SbcItemView1(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SbcItemView1(Context context, String name, Player player, String packname, int completed, int total, Runnable runnable) {
            super(context);
            PackStoreActivity.Pack.setHashmap(mcontext);
            this.player=player;
            this.name=name;
            pack= PackStoreActivity.Pack.packs.get(packname);
            this.completed=completed;
            this.total=total;
            this.runnable=runnable;
            green=ContextCompat.getColor(mcontext,R.color.green);
            Player.setResources(this);
        }

        public boolean onTouchEvent(MotionEvent event){
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                // A fully completed group still consumes touches but never highlights or opens.
                if(completed==total)return true;
                down=true;
                invalidate();
                return true;
            }
            if(event.getAction()==MotionEvent.ACTION_UP){
                if(completed==total)return true;
                down=false;
                invalidate();
                // Posted to the handler, so the navigation runs after this event returns.
                handler.post(runnable);
                return true;
            }
            if(event.getAction()==MotionEvent.ACTION_CANCEL){
                if(completed==total)return true;
                down=false;
                invalidate();
                return true;
            }
            // Other actions, such as ACTION_MOVE, go to BasicView.
            return super.onTouchEvent(event);
        }

        protected void onDraw(Canvas canvas){

            paint.setColor(blue1);
            paint.setAlpha(150);
            canvas.drawRect(mwidth/80,0,mwidth-mwidth/80,mheight,paint);

            // Green marks a finished group. Otherwise the fill is purple while pressed and blue3
            // at rest.
            if(completed!=total)paint.setColor(down?purple:blue3);
            else paint.setColor(green);
            canvas.drawRect(mwidth/80+mwidth/150,mwidth/150,mwidth*149/150-mwidth/80,mheight-mwidth/150,paint);

            paint.setColor(completed!=total?blue0:white);
            paint.setTextSize(mwidth/8);
            canvas.drawText(name, mwidth/80+mwidth/20, mheight/9, paint);

            paint.setColor(blue4);
            canvas.drawRect(mwidth/80+mwidth/150, mheight*10/11, mwidth*149/150-mwidth/80, mheight-mwidth/150, paint);

            paint.setColor(purple);
            // The fill width is completed/total of the bar's inner span. With mwidth 151 the span
            // is 148 - 2 = 146, so 2 of 3 gives 97 px from a start of 2.
            canvas.drawRect(mwidth/80+mwidth/150, mheight*10/11, mwidth/80+mwidth/150+ completed*(mwidth*148/150-(mwidth/80)*2)/ total, mheight-mwidth/150, paint);

            paint.setColor(white);
            paint.setTextSize(mwidth/12);
            canvas.drawText( completed+"/"+ total+" "+mcontext.getString(R.string.COMPLETED), mwidth / 2 - paint.measureText( completed+"/"+ total+" "+mcontext.getString(R.string.COMPLETED)) / 2, mheight*107/110, paint);

            if(player!=null) player.drawBigCard(mcontext, canvas, true, mwidth, mheight/2, 0,mheight/4);
            else{
                try {
                    Drawable draw=ContextCompat.getDrawable(mcontext,pack.drawable);
                    int w=draw.getIntrinsicWidth(),h=draw.getIntrinsicHeight();
                    // The pack image is scaled to half the view height with its aspect ratio kept,
                    // then centred. Any failure, such as an unknown pack name leaving pack null,
                    // draws no image.
                    draw.setBounds(mwidth/2-w*mheight/h/4,mheight/4,mwidth/2+w*mheight/h/4,mheight*3/4);
                    draw.draw(canvas);
                }catch (Exception ignored){}
            }
        }

        protected void onMeasure(int w, int h){
            mheight = MeasureSpec.getSize(h);
            // Width follows height at 151:235 and ignores the width spec. For example, a height of
            // 470 gives a width of 302.
            mwidth = mheight*(151)/235;
            setMeasuredDimension(mwidth, mheight);
        }
    }
}
