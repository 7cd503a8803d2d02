/*
 * Shows one group of SBCs that share a master name as rows of two tiles, plus a requirements panel
 * that follows whichever tile the user picks. onCreate loads the SbcEntity list from the "ids"
 * intent extra. onResume rebuilds the rows from TinyDB completion flags, or finishes the screen
 * once every SBC in the group is completed. Tapping a half of an SBCItemView2 posts run1 or run2;
 * these clear the highlight on every row in items, mark the tapped half and pass its SbcEntity to
 * SbcMenuTwoView.setRequirements. The panel keeps that SBC's id and sends it to SbcSquadActivity
 * when its Start button is released.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;

public class SbcMenuTwoActivity extends AppCompatActivity{
    Context mcontext;
    TinyDB tinyDB;
    LinearLayout scroll;
    SbcMenuTwoView rightMenu;

    /**
     * SBCs in the order of the incoming ids; pairs at indexes (0,1), (2,3) and so on become the
     * rows built in onResume.
     */
    ArrayList<SbcEntity> sbcs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_menu_two);
        mcontext = this;

        rightMenu = (SbcMenuTwoView) findViewById(R.id.rightmenu);
        scroll = (LinearLayout) findViewById(R.id.scroll);

        SbcDatabase sbcdb = MyApplication.getSbcDb();

        // Each id is looked up separately through the DAO on the calling thread, and this order
        // decides both the row layout and which SBC is highlighted by default.
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("ids");
        for (Integer i : ids) {
            sbcs.add(sbcdb.sbcDao().findByID(i));
        }

        TextView title = (TextView) findViewById(R.id.title);
        // The header takes the first SBC's master name, so at least one id has to be passed in.
        title.setText(sbcs.get(0).masterName);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        tinyDB = new TinyDB(this);
        // The ad call runs only when the "ads" boolean in TinyDB is set.
        if (tinyDB.getBoolean("ads")){
            Appodeal.show(this, 64);
        }
    }

    /**
     * Rows currently on screen; the tap callbacks walk this list to switch every highlight off
     * before lighting the tapped half.
     */
    ArrayList<SBCItemView2> items = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume, so returning from another screen after the last open SBC was
        // completed closes this one.
        boolean lastSbcDone = true;

        for (SbcEntity sbc : sbcs) {
            if (!tinyDB.getSBCCompleted(sbc.id)) {
                lastSbcDone = false;
                break;
            }
        }

        if (lastSbcDone) {
            finish();
        } else {
            // Rows are rebuilt from scratch each time so that newly completed SBCs turn green and
            // the default highlight moves on.
            items.clear();
            scroll.removeAllViews();
            // Counts completed SBCs at the head of the list. A half gets the default highlight
            // only while its row's first index equals this count, so only the first uncompleted
            // SBC in order is selected. Example: A and B done, C open; at i=0 both are done and
            // gotFirst becomes 2, so at i=2 C is highlighted and sent to the panel.
            int gotFirst = 0;
            for (int i = 0; i < sbcs.size(); i=i+2) {
                // with an odd count the last row has no second SBC and ends up in the catch block
                try {

                    final boolean done1 = tinyDB.getSBCCompleted(sbcs.get(i).id);
                    // get(i + 1) throws here, before any view exists, so the catch branch builds
                    // its row with nothing half made.
                    final boolean done2 = tinyDB.getSBCCompleted(sbcs.get(i + 1).id);

                    final SBCItemView2 item = new SBCItemView2(mcontext, sbcs.get(i), sbcs.get(i + 1), done1, done2);
                    // Each row takes the current value and toggles it, swapping the two neutral
                    // backgrounds row by row.
                    item.flip = flip;
                    flip = !flip;

                    if (i == gotFirst) {
                        if (!done1) {
                            item.ons = new boolean[]{true, false};
                            rightMenu.setRequirements(sbcs.get(i));
                        } else {
                            // Left SBC is done, so the count moves past it and the right SBC of
                            // the same row is tested next.
                            gotFirst++;
                            if (!done2) {
                                item.ons = new boolean[]{false, true};
                                rightMenu.setRequirements(sbcs.get(i + 1));
                            } else {
                                gotFirst++;
                            }
                        }
                    }

                    // Posted by the row's touch handler for a left-half tap: makes this SBC the
                    // only highlighted half and shows its requirements.
                    item.run1 = new Runnable() {
                        @Override
                        public void run() {
                            for (SBCItemView2 t : items) {
                                t.ons = new boolean[]{false, false};
                                t.invalidate();
                            }

                            item.ons = new boolean[]{true, false};
                            item.invalidate();
                            rightMenu.setRequirements(item.leftSbc);
                        }
                    };

                    // Same as run1, but for the right half and rightSbc.
                    item.run2 = new Runnable() {
                        @Override
                        public void run() {
                            for (SBCItemView2 t : items) {
                                t.ons = new boolean[]{false, false};
                                t.invalidate();
                            }

                            item.ons = new boolean[]{false, true};
                            item.invalidate();
                            rightMenu.setRequirements(item.rightSbc);
                        }
                    };

                    items.add(item);

                    scroll.addView(item);
                } catch (Exception e) {
                    final boolean done1 = tinyDB.getSBCCompleted(sbcs.get(i).id);

                    // Single-SBC row: the right slot is null and is passed as not done.
                    final SBCItemView2 item = new SBCItemView2(mcontext, sbcs.get(i), null, done1, false);
                    item.flip = flip;
                    flip = !flip;

                    // gotFirst is not advanced here because this is the final row.
                    if (i == gotFirst) {
                        if (!done1) {
                            item.ons = new boolean[]{true, false};
                            rightMenu.setRequirements(sbcs.get(i));
                        }
                    }

                    item.run1 = new Runnable() {
                        @Override
                        public void run() {
                            for (SBCItemView2 t : items) {
                                t.ons = new boolean[]{false, false};
                                t.invalidate();
                            }

                            item.ons = new boolean[]{true, false};
                            item.invalidate();
                            rightMenu.setRequirements(item.leftSbc);
                        }
                    };

                    // Left empty, so a tap on the blank right half of a single-SBC row has no
                    // effect.
                    item.run2 = new Runnable() {
                        @Override
                        public void run() {

                        }
                    };

                    items.add(item);

                    scroll.addView(item);
                }
            }
        }
    }

    /**
     * Shared by every row this activity builds and toggled once per row.
     */
    boolean flip = false;

    /**
     * One list row split into two halves, each showing an SBC title and a badge, flag, league
     * image or rating number, coloured by completion and selection; its height is a quarter of its
     * width.
     */
    public static class SBCItemView2 extends BasicView {
        SbcEntity leftSbc;
        SbcEntity rightSbc;

        int green;
        /**
         * Selection of the left and right half. It is set by the activity and by run1/run2, and
         * read by onDraw and by the touch handler to ignore taps on a half that is already
         * selected.
         */
        boolean[] ons = {false, false};

        boolean flip = false;

        public SBCItemView2(Context context, AttributeSet attrs) {
            super(context, attrs);

            mcontext = context;
        }

        boolean done1;
        boolean done2;
        TinyDB tinyDB;

        String img1= "";
        String img2= "";
        String name1= "";
        String name2= "";

        /**
         * Derives each half's title and image name by priority: club, then nation, then league,
         * then rating, then the gold-squad default. An SBC's own name is kept when set. Example:
         * no name and no club, nation or league, rating 84, gives "84 Rated Squad" with no image.
         * sbc2 may be null.
         */
        public SBCItemView2(Context context, SbcEntity sbc1, SbcEntity sbc2, boolean done1, boolean done2) {
            super(context);

            tinyDB = new TinyDB(mcontext);
            green = ContextCompat.getColor(mcontext, R.color.green);
            this.leftSbc = sbc1;
            this.rightSbc = sbc2;

            this.done1 = done1;
            this.done2 = done2;

            name1 = sbc1.name;
            if (leftSbc.specificClub != null) {
                if (name1 == null) {
                    name1 = ListsAndArrays.clubHash.get(leftSbc.specificClub);
                }
                // The prefixed name is resolved in onDraw as a drawable resource of this package.
                img1 = "badge_" + leftSbc.specificClub;
            } else if (leftSbc.specificNation != null) {
                if (name1 == null) {
                    name1 = ListsAndArrays.nationHash.get(leftSbc.specificNation);
                }
                img1 = "flag_" + leftSbc.specificNation;
            } else if (leftSbc.specificLeague != null) {
                if (name1 == null) {
                    // The tile title uses the first element of the league entry; the requirements
                    // panel uses the second.
                    name1 = ListsAndArrays.leagueHash.get(leftSbc.specificLeague)[0];
                }
                img1 = "league_" + leftSbc.specificLeague;
            } else if (leftSbc.rating != null) {
                if (name1 == null) {
                    name1 = "" + leftSbc.rating + " Rated Squad";
                }
            } else {
                if (name1 == null) {
                    // With no criteria the tile is treated as a gold squad, and onDraw prints a
                    // fixed 75 for it.
                    name1 = "Gold Squad";
                }
            }

            if (rightSbc != null) {

                name2 = sbc2.name;
                if (rightSbc.specificClub != null) {
                    if (name2 == null) {
                        name2 = ListsAndArrays.clubHash.get(rightSbc.specificClub);
                    }
                    img2 = "badge_" + rightSbc.specificClub;
                } else if (rightSbc.specificNation != null) {
                    if (name2 == null) {
                        name2 = ListsAndArrays.nationHash.get(rightSbc.specificNation);
                    }
                    img2 = "flag_" + rightSbc.specificNation;
                } else if (rightSbc.specificLeague != null) {
                    if (name2 == null) {
                        name2 = ListsAndArrays.leagueHash.get(rightSbc.specificLeague)[0];
                    }
                    img2 = "league_" + rightSbc.specificLeague;
                } else if (rightSbc.rating != null) {
                    if (name2 == null) {
                        name2 = "" + rightSbc.rating + " Rated Squad";
                    }
                } else {
                    if (name2 == null) {
                        name2 = "Gold Squad";
                    }
                }
            }
        }

        /**
         * Left half is green when done, purple when selected, otherwise white or white2 by flip.
         * The right half uses the opposite neutral pair, so neighbouring tiles alternate in both
         * directions. Example at width 1000: height 250, left rect 0 to 500, title baseline at x
         * 20, y 50.
         */
        protected void onDraw(Canvas canvas) {

            if (done1) {
                paint.setColor(green);
            } else {
                if (ons[0]) {
                    paint.setColor(purple);
                } else if (flip) {
                    paint.setColor(white2);
                } else {
                    paint.setColor(white);
                }
            }
            canvas.drawRect(0, 0, mwidth / 2, mheight, paint);


            // The blank badge backdrop sits behind the left tile's image or number, and behind the
            // right one only when a right SBC exists.
            Drawable plus = ContextCompat.getDrawable(mcontext, R.drawable.blank_badge);
            plus.setBounds(mwidth / 4 - mheight * 783 / 2720, mheight * 20 / 80, mwidth / 4 + mheight * 783 / 2720, mheight * 78 / 80);
            plus.draw(canvas);

            paint.setColor(white);

            paint.setTextSize(mheight / 3);

            // With no image name, the rating is printed centred on the quarter-width line; a title
            // of exactly "Gold Squad" prints 75 instead.
            if (img1.equals("")) {
                if (name1.equals("Gold Squad")) {
                    canvas.drawText("75", mwidth / 4 - paint.measureText("75") / 2, mheight * 57 / 80, paint);
                } else {
                    canvas.drawText(String.valueOf(leftSbc.rating), mwidth / 4 - paint.measureText(String.valueOf(leftSbc.rating)) / 2, mheight * 57 / 80, paint);
                }
            } else {
                int res = mcontext.getResources().getIdentifier(img1, "drawable", mcontext.getPackageName());
                Drawable select = ContextCompat.getDrawable(mcontext, res);
                int selectWidth = select.getIntrinsicWidth();
                int selectHeight = select.getIntrinsicHeight();
                // Half-width is a fixed share of the row height, and half-height follows the
                // drawable's intrinsic height-to-width ratio, centred at 49/80 of the height.
                select.setBounds(mwidth / 4 - mheight * 783 / 4080, mheight * 49 / 80 - (mheight * selectHeight * 783 / 4080 / selectWidth), mwidth / 4 + mheight * 783 / 4080, mheight * 49 / 80 + (mheight * selectHeight * 783 / 4080 / selectWidth));
                select.draw(canvas);
            }

            if (done1) {
                paint.setColor(white);
            } else {
                // Title is white on a done tile, blue0 when selected, purple otherwise; the right
                // title uses gray2 instead of purple.
                paint.setColor(ons[0] ? blue0 : purple);
            }
            paint.setTextSize(mheight / 6);
            canvas.drawText(name1, mwidth / 50, mheight / 5, paint);

            if (done2) {
                paint.setColor(green);
            } else {
                if (ons[1]) {
                    paint.setColor(purple);
                } else if (flip) {
                    paint.setColor(white);
                } else {
                    paint.setColor(white2);
                }
            }

            // The right background is painted even for a single-SBC row; the content below it is
            // skipped when rightSbc is null.
            canvas.drawRect(mwidth / 2, 0, mwidth, mheight, paint);

            if (rightSbc != null) {
                plus.setBounds(mwidth * 3 / 4 - mheight * 783 / 2720, mheight * 20 / 80, mwidth * 3 / 4 + mheight * 783 / 2720, mheight * 78 / 80);
                plus.draw(canvas);
                paint.setColor(white);

                paint.setTextSize(mheight / 3);
                if (img2.equals("")) {
                    if (name2.equals("Gold Squad")) {
                        canvas.drawText("75", mwidth * 3 / 4 - paint.measureText("75") / 2, mheight * 57 / 80, paint);
                    } else {
                        canvas.drawText(String.valueOf(rightSbc.rating), mwidth * 3 / 4 - paint.measureText(String.valueOf(rightSbc.rating)) / 2, mheight * 57 / 80, paint);
                    }
                } else {
                    int res = mcontext.getResources().getIdentifier(img2, "drawable", mcontext.getPackageName());
                    Drawable select = ContextCompat.getDrawable(mcontext, res);
                    int selectWidth = select.getIntrinsicWidth();
                    int selectHeight = select.getIntrinsicHeight();
                    select.setBounds(mwidth * 3 / 4 - mheight * 783 / 4080, mheight * 49 / 80 - (mheight * selectHeight * 783 / 4080 / selectWidth), mwidth * 3 / 4 + mheight * 783 / 4080, mheight * 49 / 80 + (mheight * selectHeight * 783 / 4080 / selectWidth));
                    select.draw(canvas);
                }

                if (done2) {
                    paint.setColor(white);
                } else {
                    paint.setColor(ons[1] ? blue0 : gray2);
                }
                paint.setTextSize(mheight / 6);
                canvas.drawText(name2, mwidth * 26 / 50, mheight / 5, paint);
            }
        }

        /**
         * Height is a quarter of the offered width, for example 1080 px wide gives 270 px tall;
         * the height spec is not read.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = mwidth / 4;
            setMeasuredDimension(mwidth, mheight);
        }

        public boolean onTouchEvent(MotionEvent event) {
            final int touchX = (int) event.getX();

            // Only ACTION_DOWN acts, with x below width/2 counting as the left half. A tap on a
            // half that is selected or done posts nothing, and returning true keeps the rest of
            // the gesture here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchX < mwidth / 2) {
                    if (!ons[0] && !done1) {
                        handler.post(run1);
                    }
                } else {
                    if (!ons[1] && !done2) {
                        handler.post(run2);
                    }
                }
            }

            return true;
        }

        /**
         * One Handler shared by all rows; posting defers the selection change until the touch
         * event has returned.
         */
        static Handler handler = new Handler();

        Runnable run1;
        Runnable run2;
    }

    /**
     * Requirements panel: lists the selected SBC's requirement lines and draws a Start button
     * across the middle half of the width near the bottom.
     */
    public static class SbcMenuTwoView extends BasicView {

        public SbcMenuTwoView(Context con, SbcEntity sbcletter) {
            super(con);
        }

        /**
         * The Start hit area is x strictly between width/4 and 3/4 width, y between 86% and 98% of
         * the height. A press inside sets the inherited down flag; a release inside with down set
         * opens SbcSquadActivity for id; a release elsewhere only clears it. Example at 800×1000:
         * x 201 to 599, y 861 to 979.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event)  {
            final int touchX = (int) event.getX();
            final int touchY = (int) event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (touchX > mwidth/4 && touchX < mwidth * 3/4 && touchY > mheight * 86/100 && touchY < mheight * 98/100) {
                        down = true;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchX > mwidth/4 && touchX < mwidth * 3/4 && touchY > mheight * 86/100 && touchY < mheight * 98/100 && down) {
                        down = false;
                        invalidate();
                        Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                        intent.putExtra("id", id);
                        mcontext.startActivity(intent);
                    } else {
                        if (down) {
                            down = false;
                            invalidate();
                        }
                    }
                    break;
            }
            return true;
        }

        TinyDB tinyDB;

        /**
         * Id of the SBC last given to setRequirements, sent as the "id" extra when Start is
         * released.
         */
        int id;

        public SbcMenuTwoView(Context context, AttributeSet attrs) {
            super(context, attrs);

            mcontext = context;
            tinyDB = new TinyDB(mcontext);
        }

        ArrayList<String> requirements;

        /**
         * Rebuilds the line list in a fixed order, adding a line only for each non-null field,
         * then redraws. Chemistry of exactly 100 is shown without "Min."; per-league, per-club and
         * per-nation caps read "Max.", the rest "Min.". It has to run before the first draw,
         * because onDraw reads requirements.
         */
        public void setRequirements(SbcEntity sbcletter) {
            id = sbcletter.id;
            requirements = new ArrayList<>();
            if (sbcletter.chemistry != null) {
                if (sbcletter.chemistry == 100) {
                    requirements.add("Team Chemistry: 100");
                } else {
                    requirements.add("Team Chemistry: Min. " + sbcletter.chemistry);
                }
            }

            if (sbcletter.rating != null) {
                requirements.add("Team Overall Rating: Min. " + sbcletter.rating);

            }

            if (sbcletter.rares != null) {
                requirements.add("Rare Players: Min. " + sbcletter.rares);
            }

            if (sbcletter.fromOneLeague != null) {
                requirements.add("Players from one league: Max. " + sbcletter.fromOneLeague);
            }
            if (sbcletter.leagues != null) {
                requirements.add("Leagues: Min. " + sbcletter.leagues);
            }

            if (sbcletter.specificLeague != null) {
                requirements.add(ListsAndArrays.leagueHash.get(sbcletter.specificLeague)[1] + " players: Min " + sbcletter.specificLeagueNum);
            }

            if (sbcletter.fromOneClub != null) {
                requirements.add("Players from one club: Max. " + sbcletter.fromOneClub);
            }
            if (sbcletter.clubs != null) {
                requirements.add("Clubs: Min. " + sbcletter.clubs);
            }

            if (sbcletter.specificClub != null) {
                requirements.add(ListsAndArrays.clubHash.get(sbcletter.specificClub) + " players: Min " + sbcletter.specificClubNum);
            }

            if (sbcletter.fromOneNation != null) {
                requirements.add("Players from one nation: Max. " + sbcletter.fromOneNation);
            }
            if (sbcletter.nations != null) {
                requirements.add("Nations: Min. " + sbcletter.nations);
            }

            if (sbcletter.specificNation != null) {
                requirements.add(ListsAndArrays.nationHash.get(sbcletter.specificNation) + " players: Min " + sbcletter.specificNationNum);
            }

            if (sbcletter.cardtypeOne != null) {
                requirements.add(getcardType(sbcletter.cardtypeOne) + " players: Min " + sbcletter.cardtypeOneNum);
            }

            if (sbcletter.cardtypeTwo != null) {
                requirements.add(getcardType(sbcletter.cardtypeTwo) + " players: Min " + sbcletter.cardtypeTwoNum);
            }

            if (sbcletter.year1 != null) {
                requirements.add("FUT " + sbcletter.year1 + " players: Min " + sbcletter.year1Num);
            }

            if (sbcletter.year2 != null) {
                requirements.add("FUT " + sbcletter.year2 + " players: Min " + sbcletter.year2Num);
            }
            invalidate();
        }

        /**
         * The first column is the stored card-type identifier; the second is the label used in the
         * requirement line.
         */
        String[][] cardTypeArray = {
                {"fut21 gold nif", "Rare"},
                {"fut21 gold non-rare nif", "Nonrare"},
                {"fut21 gold icon", "Icon"},
                {"fut21 gold if", "Inform"},
                {"fut21 gold otw", "OTW"},
                {"fut21 gold champions-league", "Champions League Rare"},
                {"fut21 gold champions-league-common", "Champions League Nonrare"},
                {"fut21 gold conmebol-libertadores", "Conmebol Libertadores"},
                {"fut21 gold totw-moments", "Inform Moments"},
                {"fut21 gold tots", "TOTS"},
        };


        private String getcardType(String typ) {
            //method to get the actual card type upon a card type parameter identifier

            for (String[] theTypes : cardTypeArray) {
                // The match is an exact string comparison on the first column, and any identifier
                // not in the table comes back as "Special".
                if (typ.equals(theTypes[0])) {
                    return theTypes[1];
                }
            }

            return "Special";
        }

        /**
         * Draws a header at a tenth of the height, then one line per requirement, mheight/10 apart
         * from mheight/5, each with a pink bullet just above its baseline. Example at height 1000:
         * the first baseline is at 200 with its bullet at 182, the second at 300 and 282. The
         * Start fill shows the pressed state.
         */
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRect(0, 0, mwidth, mheight, paint);

            paint.setColor(white);
            paint.setTextSize(mheight/10);
            canvas.drawText(mcontext.getString(R.string.REQUIREMENTS), mwidth / 40, mheight / 10, paint);


            paint.setTextSize(mheight / 18);
            for (int i = 0; i < requirements.size(); i++) {
                paint.setColor(pink);
                canvas.drawCircle(mwidth / 20, mheight * 91 / 500 + mheight * i / 10, mwidth / 40, paint);
                paint.setColor(white);
                canvas.drawText(requirements.get(i), mwidth * 4 / 40, mheight / 5 + mheight * i / 10, paint);
            }


            paint.setColor(down ? purple2 : blue3);
            canvas.drawRect(mwidth / 4, mheight * 86 / 100, mwidth * 3 / 4, mheight * 98 / 100, paint);
            paint.setColor(white);
            paint.setTextSize(mheight / 15);
            canvas.drawText(mcontext.getString(R.string.START), mwidth / 2 - paint.measureText(mcontext.getString(R.string.START)) / 2, mheight * 944 / 1000, paint);

        }
    }
}
