/*
 * Lists SBC categories as tiles, each showing how many master SBC groups in that category still
 * have an open SBC; tapping a tile opens SbcMenuOneActivity with the category name. onCreate
 * stores SbcDatabase.version under "newSbcs" in TinyDB and builds the tiles once through setSBCs.
 * Each tile is an SbcItemView0 whose width is derived from its measured height.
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

import java.util.ArrayList;
import java.util.List;

public class SbcMenuZeroActivity extends AppCompatActivity {
    Context mcontext;
    LinearLayout scrollLayout;
    HorizontalScrollView scrollView;


    TinyDB tinydb;

    SbcDatabase sbcdb;

    //category name - item image
    String[][] categories = {
            {"PACKS", "gold_pack"},
            {"EPL POTM", "epl_img"},
            {"LA LIGA POTM", "la_liga_img"},
            {"LIGUE 1 POTM", "ligue_1_img"},
            {"BUNDESLIGA POTM", "bundesliga_img"},
            {"MOMENTS", "moments_img"},
            {"FLASHBACK", "flashback_img"},
            {"OTWS", "fut21_gold_otw_small"},
            {"RETRO", "retrosbc_img"},
            {"ICONS", "fut21_gold_icon_small"},
            {"BRINENEX", "ntlogo"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_menu_zero);
        mcontext = this;

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mcontext.getString(R.string.sbc1) + " " + mcontext.getString(R.string.sbc2));
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        scrollLayout = (LinearLayout) findViewById(R.id.scrollLayout);
        scrollView = findViewById(R.id.scroll);

        sbcdb = MyApplication.getSbcDb();

        tinydb = new TinyDB(mcontext);
        tinydb.putInt("newSbcs", SbcDatabase.version);
        if (tinydb.getBoolean("ads")){
            Appodeal.show(this, 64);
        }

        setSBCs();
    }

    /**
     * For each category, loads its SBCs, takes each master name once, and counts that master if
     * any SBC under it is not completed in TinyDB. Example: master X with three SBCs, two done,
     * and master Y with all done give a count of 1. Each new master name costs one more DAO query.
     */
    public void setSBCs() {

        SbcItemView0 item;

            for (String[] category : categories) {

                List<SbcEntity> sbcS = sbcdb.sbcDao().findByCategory(category[0]);

                ArrayList<String> masters = new ArrayList<>();
                // number of master SBCs in this category that still have an uncompleted SBC
                int availableCount = 0;
                for (SbcEntity sbcI : sbcS) {
                    // The list of seen names means a group with several SBCs in the category is
                    // counted once.
                    if (!masters.contains(sbcI.masterName)) {
                        masters.add(sbcI.masterName);
                        List<SbcEntity> all = sbcdb.sbcDao().findByMasterName(sbcI.masterName);

                        for (SbcEntity sbcIII : all) {
                            if (!tinydb.getSBCCompleted(sbcIII.id)) {
                                availableCount++;
                                // One open SBC is enough to count the group, so the scan of it
                                // stops here.
                                break;
                            }
                        }
                    }
                }

                item = new SbcItemView0(mcontext, category[0], null, category[1], availableCount, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mcontext, SbcMenuOneActivity.class);
                        // The captured loop variable gives each tile its own category.
                        intent.putExtra("category", category[0]);
                        mcontext.startActivity(intent);
                    }
                });

                scrollLayout.addView(item);
            }


    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Category tile with a title at the top, an image or player card in the middle, and the
     * available count in a purple strip at the bottom.
     */
    public static class SbcItemView0 extends BasicView {
        Player player;
        boolean down = false;

        int available;

        public SbcItemView0(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        Runnable runnable;

        String name;
        String image;

        public SbcItemView0(Context context, String name, Player player, String img, int available, Runnable runnable) {
            super(context);

            this.player = player;
            this.name = name;
            this.image = img;
            this.available = available;

            this.runnable = runnable;
        }

        /**
         * A press shows the pressed colour. Any ACTION_UP posts the runnable, wherever the finger
         * was lifted, and a cancel only clears the press.
         */
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                invalidate();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                down = false;
                invalidate();
                handler.post(runnable);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                down = false;
                invalidate();
                return true;
            }

            return super.onTouchEvent(event);
        }

        static Handler handler = new Handler();

        /**
         * shift leaves a width/80 gap on each side between neighbouring tiles, and width/150 is
         * the frame thickness inside it.
         */
        protected void onDraw(Canvas canvas) {
            int shift = mwidth / 80;

            paint.setColor(blue1);
            paint.setAlpha(150);
            canvas.drawRect(shift, 0, mwidth - shift, mheight, paint);

            paint.setColor(down ? purple : blue3);
            canvas.drawRect(mwidth/150 + shift, mwidth/150, mwidth * 149/150 - shift, mheight - (mwidth/150), paint);

            paint.setColor(blue0);
            paint.setTextSize(mwidth / 8);
            canvas.drawText(name, shift + (mwidth / 20), mheight / 9, paint);

            paint.setColor(purple);
            canvas.drawRect(mwidth/150 + shift, mheight * 10/11, mwidth * 149/150 - shift, mheight - (mwidth/150), paint);

            paint.setColor(white);
            paint.setTextSize(mwidth / 12);
            canvas.drawText(available + " " + mcontext.getString(R.string.AVAILABLE), mwidth / 2 - paint.measureText(available + " " + mcontext.getString(R.string.AVAILABLE)) / 2, mheight * 107 / 110, paint);

            if (player != null) {
                player.drawBigCard(mcontext, canvas, true, mwidth, mheight/2, 0, mheight/4);
            } else {
                int res = mcontext.getResources().getIdentifier(image, "drawable", mcontext.getPackageName());
                Drawable select = ContextCompat.getDrawable(mcontext, res);
                int selectWidth = select.getIntrinsicWidth();
                int selectHeight = select.getIntrinsicHeight();
                select.setBounds(mwidth / 2 - mheight * selectWidth / (selectHeight * 4), mheight / 4,mwidth / 2 + mheight * selectWidth / (selectHeight * 4), mheight * 3 / 4);
                select.draw(canvas);
            }

        }

        /**
         * Width is height×151/235, for example 470 px tall gives 302 px wide; the width spec is
         * not read.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mheight = MeasureSpec.getSize(heightMeasureSpec);
            mwidth = mheight*151/235;
            setMeasuredDimension(mwidth, mheight);
        }
    }
}
