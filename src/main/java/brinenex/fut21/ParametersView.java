/*
 * Draws and handles a search-filter panel of six stacked rows: back, league, club (a year row in
 * its place in retro mode), nation, position and a search button. The current choice lives in
 * leagueOn, clubOn, nationOn, yearOn and positionOn, where -1 or an empty string means unset. Each
 * row also has an open flag that decides which options list the shared ps.paramsScrollView shows.
 * onMeasure stores the size and padding that onDraw and onTouchEvent both use to work out the same
 * row rectangles. A tap on a row toggles its list or clears its choice, and a tap on search
 * queries the player DAO with the current filters and hands the results to ps.resultsView.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Custom View whose whole appearance is painted in onDraw from the fields below; it has no child
 * views, and all hit testing is done by hand in onTouchEvent.
 */
class ParametersView extends View {
    /**
     * font is the default text face; eafont is switched in only while the retro year caption is
     * drawn, and font is set back right after.
     */
    Typeface font;
    Typeface eafont;
    /**
     * One Paint is shared by every draw call, and its colour, alpha, text size, stroke width and
     * typeface carry over between calls. Each step therefore sets what it needs and restores
     * values such as alpha 255 or the base text size after changing them.
     */
    Paint paint = new Paint();
    /**
     * Holds whichever drawable is being drawn at that moment; it is reassigned before each use.
     */
    Drawable reuse;
    /**
     * Set in onMeasure to a fortieth of the view height; every row position and size is derived
     * from it.
     */
    int padding;
    /**
     * Owning search screen; onTouchEvent reaches the options list, the database and the results
     * view through it, so it must be set before the first touch arrives.
     */
    PlayerSearch ps;
    int width, height;
    int blue, gray, pink, red, white, black, gray2;
    /**
     * Open flags for the per-row option lists. Each tap handler toggles its own flag and clears
     * most of the others, and the flag left true decides what ps.paramsScrollView shows.
     */
    boolean leagueOpen = false;
    boolean clubOpen = false;
    boolean nationOpen = false;
    boolean positionOpen = false;
    boolean yearOpen = false;
    /**
     * Selected ids, with -1 meaning unset. League, club and nation ids are also used to build
     * drawable names league_<id>, badge_<id> and flag_<id>, and to look up names in
     * ListsAndArrays.
     */
    int leagueOn = -1;
    int clubOn = -1;
    int nationOn = -1;
    int yearOn = -1;
    /**
     * An empty string means no position; otherwise the text is drawn as-is in the position row and
     * passed to fullSearch.
     */
    String positionOn = "";
    /**
     * True while a finger is pressed on the search row; onDraw paints that row pink instead of
     * gray.
     */
    boolean searchDown = false;
    Context mcontext;
    Resources resources;
    /**
     * Package name passed to getIdentifier so drawables can be resolved from built names.
     */
    String Package;
    /**
     * Options for the retro year list, filled by the two-argument constructor.
     */
    List<Integer> years = new ArrayList<>();
    /**
     * When true, the year row replaces the club row, the club row is never dimmed, and the search
     * reads the retro id map.
     */
    boolean retro = false;


    /**
     * Only the two-argument constructor loads colours, fonts, resources and the year list; this
     * one leaves those fields at their defaults.
     */
    public ParametersView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout; it caches colours, fonts and resources once so
     * onDraw does not look them up on every frame.
     */
    public ParametersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        black = ContextCompat.getColor(mcontext, R.color.black);
        blue = ContextCompat.getColor(mcontext, R.color.rating6);
        gray = ContextCompat.getColor(mcontext, R.color.grayButton);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
        pink = ContextCompat.getColor(mcontext, R.color.popuppink);
        red = ContextCompat.getColor(mcontext, R.color.red4);
        white = ContextCompat.getColor(mcontext, R.color.white);
        // Both typefaces are loaded from the app's assets folder.
        font = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf");
        eafont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/eafont.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);
        Package = mcontext.getPackageName();
        resources = mcontext.getResources();

        // Adds ten entries, 20, 19, ... 11, largest first; this is the order the year list shows
        // them in.
        for (int i = 20; i > 10; i -= 1) {
            years.add(i);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The six rows share the height with seven paddings around and between them. For example,
        // height 800 gives padding 20 and paramsH (800 - 140) / 6 = 110, so row i spans y =
        // 20*(i+1) + 110*i to 20*(i+1) + 110*(i+1), and row 1 runs from 150 to 260.
        int paramsW = width - 2 * padding;
        int paramsH = (height - 7 * padding) / 6;

        // Row 0, the back row, gets no box; rows 1 to 4 get white boxes.
        paint.setColor(white);
        canvas.drawRect(padding, padding * 2 + paramsH, padding + paramsW, padding * 2 + paramsH * 2, paint);

        // In normal mode the club row box is dimmed to alpha 190 until a league is picked, because
        // the club list is fetched per league.
        if (leagueOn == -1 && !retro){
            paint.setAlpha(190);
        }
        canvas.drawRect(padding, padding * 3 + paramsH * 2, padding + paramsW, padding * 3 + paramsH * 3, paint);

        // Put alpha back to full, since setAlpha stays on the shared Paint.
        paint.setAlpha(255);

        canvas.drawRect(padding, padding * 4 + paramsH * 3, padding + paramsW, padding * 4 + paramsH * 4, paint);

        canvas.drawRect(padding, padding * 5 + paramsH * 4, padding + paramsW, padding * 5 + paramsH * 5, paint);

        // The stroke width is used by the chevrons and crosses. The base text size is 12/30 of a
        // row, for example 44 when paramsH is 110.
        paint.setStrokeWidth(paramsH / 15);
        paint.setTextSize(paramsH * 12 / 30);
        // A pressed search row turns pink; both branches leave gray2 set for the row labels drawn
        // next.
        if (searchDown) {
            paint.setColor(pink);
            canvas.drawRect(padding, padding * 6 + paramsH * 5, padding + paramsW, padding * 6 + paramsH * 6, paint);
            paint.setColor(gray2);
        } else {
            paint.setColor(gray2);
            canvas.drawRect(padding, padding * 6 + paramsH * 5, padding + paramsW, padding * 6 + paramsH * 6, paint);
        }


        // League row with no choice: generic icon, label and a chevron showing whether its list is
        // open.
        if (leagueOn == -1) {
            //League Image
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.league_img);
            // The icon sits in a box from 1.5 paddings in from the left to just short of paramsH,
            // inset one padding from the row's top and bottom.
            reuse.setBounds(padding * 3 / 2, padding * 3 + paramsH, paramsH - padding / 2, padding + paramsH * 2);
            reuse.draw(canvas);
            paint.setColor(gray2);
            String string_league = getContext().getString(R.string.League);
            canvas.drawText(string_league, paramsH - padding / 4, padding * 2 + paramsH * 49 / 30, paint);

            // Arrow
            if (leagueOpen) {
                // When the list is open, the two strokes meet at 10/12 of the width and form a
                // left-pointing chevron. The else branch mirrors them to point right. The
                // paramsH/35 shift on the first stroke makes the two strokes overlap at the tip.
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 2 + paramsH * 40 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                        padding * 2 + paramsH * 46 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 2 + paramsH * 46 / 30,
                        padding + paramsW * 11 / 12, padding * 2 + paramsH * 52 / 30, paint);
            } else {
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 2 + paramsH * 40 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                        padding * 2 + paramsH * 46 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 2 + paramsH * 46 / 30,
                        padding + paramsW * 10 / 12, padding * 2 + paramsH * 52 / 30, paint);
            }

            // With no league chosen, normal mode also draws the club row here at alpha 190 as a
            // disabled hint. In retro mode that row is drawn later as the year row.
            if (!retro) {
                //Club Image
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                reuse.setBounds(padding * 3 / 2, padding * 4 + paramsH * 2, paramsH - padding / 2, padding * 2 + paramsH * 3);
                // The drawable's own alpha dims the icon, and the paint alpha below dims the label
                // and chevron.
                reuse.setAlpha(190);
                reuse.draw(canvas);
                paint.setAlpha(190);
                String string_club = getContext().getString(R.string.Club);
                canvas.drawText(string_club, paramsH - padding / 4, padding * 3 + paramsH * 79 / 30, paint);

                if (clubOpen) {
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 11 / 12, padding * 3 + paramsH * 82 / 30, paint);
                } else {
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 10 / 12, padding * 3 + paramsH * 82 / 30, paint);
                }
            }
            // Restore full alpha after the dimmed club row, or the remaining rows would inherit
            // it.
            paint.setAlpha(255);

        } else {
            //league logo
            reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("league_" + leagueOn, "drawable", Package));
            // The logo keeps its aspect ratio. Its x range is fixed, and its half-height is
            // (paramsH/2 - padding) scaled by intrinsic height over width, centred on the row
            // middle. For example, paramsH 110, padding 20 and a 100x50 image give a half-height
            // of 35*50/100 = 17, so y runs from 188 to 222 around 205.
            reuse.setBounds(padding * 7 / 4, padding * 2 + paramsH * 3 / 2 - (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth(),
                    paramsH - padding / 4, padding * 2 + paramsH * 3 / 2 + (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
            reuse.draw(canvas);
            //league
            paint.setColor(pink);
            // Index 1 of the leagueHash entry is the shown name, the same field leagueComparator
            // sorts on.
            canvas.drawText(ListsAndArrays.leagueHash.get(leagueOn)[1], paramsH, padding * 2 + paramsH * 49 / 30, paint);

            //line
            paint.setColor(blue);
            // A blue bar on the left edge marks a row that holds a choice.
            canvas.drawRect(padding, padding * 2 + paramsH, padding * 6 / 4, padding * 2 + paramsH * 2, paint);
            //cross
            paint.setColor(gray2);
            // An X near the right edge, spanning from three quarters of a padding before paramsW
            // to half a padding after it; tapping the row while a choice exists clears it in
            // onTouchEvent.
            canvas.drawLine(paramsW - padding * 3 / 4, paramsH + padding * 10 / 4,
                    paramsW + padding * 2 / 4, paramsH + padding * 15 / 4, paint);
            canvas.drawLine(paramsW + padding * 2 / 4, paramsH + padding * 10 / 4,
                    paramsW - padding * 3 / 4, paramsH + padding * 15 / 4, paint);

        }


        //**************************************
        //League chosen, no club yet
        //**************************************
        if (!retro){
            // Full-opacity club row, shown only after a league is picked and before a club is.
            if (leagueOn != -1 && clubOn == -1) {
                //Club Image
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                reuse.setBounds(padding * 3 / 2, padding * 4 + paramsH * 2, paramsH - padding / 2, padding * 2 + paramsH * 3);
                reuse.setAlpha(255);
                reuse.draw(canvas);
                paint.setColor(gray2);
                String string_club = getContext().getString(R.string.Club);
                canvas.drawText(string_club, paramsH - padding / 4, padding * 3 + paramsH * 79 / 30, paint);

                // Same left/right chevron as the league row, moved down one row by one more
                // padding and 30/30 of paramsH.
                if (clubOpen) {
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 11 / 12, padding * 3 + paramsH * 82 / 30, paint);
                } else {
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 10 / 12, padding * 3 + paramsH * 82 / 30, paint);
                }
            }
        }

        //**************************************
        //Club chosen
        //**************************************
        if (!retro && clubOn != -1) {
            //badge
            reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("badge_" + clubOn, "drawable", Package));
            // Badge bounds use the same aspect-preserving formula as the league logo, centred on
            // the club row's middle at padding*3 + paramsH*5/2.
            reuse.setBounds(padding * 7 / 4, padding * 3 + paramsH * 5 / 2 - (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth(),
                    paramsH - padding / 4, padding * 3 + paramsH * 5 / 2 + (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
            reuse.draw(canvas);
            //club
            paint.setColor(pink);
            // Shrinks the text in steps of paramsH/60 until the name fits between the icon and the
            // cross, a width of paramsW - paramsH + padding/2. For example, width 480, padding 20
            // and paramsH 110 give paramsW 440, a limit of 340 px and steps of about 1.83.
            while (paint.measureText(ListsAndArrays.clubHash.get(clubOn)) > paramsW - paramsH + padding / 2) {
                paint.setTextSize(paint.getTextSize() - paramsH / 60f);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(clubOn), paramsH, padding * 3 + paramsH * 79 / 30, paint);
            // Reset to the base size so the shrink does not carry into later rows.
            paint.setTextSize(paramsH * 12 / 30);
            //line
            paint.setColor(blue);
            // Same blue bar and cross as the league row, shifted down one row.
            canvas.drawRect(padding, padding * 3 + paramsH * 2, padding * 6 / 4, padding * 3 + paramsH * 3, paint);
            //cross
            paint.setColor(gray2);
            canvas.drawLine(paramsW - padding * 3 / 4, paramsH * 2 + padding * 14 / 4,
                    paramsW + padding * 2 / 4, paramsH * 2 + padding * 19 / 4, paint);
            canvas.drawLine(paramsW + padding * 2 / 4, paramsH * 2 + padding * 14 / 4,
                    paramsW - padding * 3 / 4, paramsH * 2 + padding * 19 / 4, paint);
        }

        //**************************************
        //Retro: year row
        //**************************************
        if (retro) {
            // Retro year row with no year chosen: icon, a literal "Year" label and a chevron
            // driven by yearOpen.
            if (yearOn == -1) {
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.retro_img);
                reuse.setBounds(padding * 3 / 2, padding * 4 + paramsH * 2, paramsH - padding / 2, padding * 2 + paramsH * 3);
                reuse.setAlpha(255);
                reuse.draw(canvas);
                paint.setColor(gray2);
                String string_league = "Year";
                canvas.drawText(string_league, paramsH - padding / 4, padding * 3 + paramsH * 79 / 30, paint);

                if (yearOpen) {
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 11 / 12, padding * 3 + paramsH * 82 / 30, paint);
                } else {
                    canvas.drawLine(padding + paramsW * 10 / 12, padding * 3 + paramsH * 70 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                            padding * 3 + paramsH * 76 / 30 + paramsH / 35, paint);
                    canvas.drawLine(padding + paramsW * 11 / 12, padding * 3 + paramsH * 76 / 30,
                            padding + paramsW * 10 / 12, padding * 3 + paramsH * 82 / 30, paint);
                }

            } else {

                // The chosen year is shown as "FUT" in black followed by the number in red, in
                // eafont at 25/40 of a row. Both are centred as one string: the start x is the row
                // centre minus half the width of "FUT " + yearOn.
                paint.setTypeface(eafont);
                paint.setTextSize(paramsH * 25 / 40);
                paint.setColor(black);
                float y0year = padding * 3 + paramsH * 81 / 30;
                canvas.drawText("FUT", padding + paramsW / 2 - paint.measureText("FUT " + yearOn) / 2, y0year, paint);
                paint.setColor(red);
                // The number starts at the same origin moved right by the width of "FUT "
                // including its space, so the two colours join into one centred caption.
                float xadj = paint.measureText("FUT ");
                canvas.drawText(String.valueOf(yearOn), padding + paramsW / 2 - paint.measureText("FUT " + yearOn) / 2 + xadj, y0year, paint);
                // Switch back to the normal face and base size before the remaining rows are
                // drawn.
                paint.setTypeface(font);
                paint.setTextSize(paramsH * 12 / 30);


                // Blue bar and clearing cross for a chosen year, in the same place as for a chosen
                // club.
                paint.setColor(blue);
                canvas.drawRect(padding, padding * 3 + paramsH * 2, padding * 6 / 4, padding * 3 + paramsH * 3, paint);
                //cross
                paint.setColor(gray2);
                canvas.drawLine(paramsW - padding * 3 / 4, paramsH * 2 + padding * 14 / 4,
                        paramsW + padding * 2 / 4, paramsH * 2 + padding * 19 / 4, paint);
                canvas.drawLine(paramsW + padding * 2 / 4, paramsH * 2 + padding * 14 / 4,
                        paramsW - padding * 3 / 4, paramsH * 2 + padding * 19 / 4, paint);


            }
        }


        // Nation row with no choice: icon, label and chevron, one row below the club or year row.
        if (nationOn == -1) {
            //Nation Image
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.nation_img);
            // Same icon box as the other rows, moved down to the nation row.
            reuse.setBounds(padding * 3 / 2, padding * 5 + paramsH * 3, paramsH - padding / 2, padding * 3 + paramsH * 4);
            reuse.draw(canvas);
            paint.setColor(gray2);
            String string_nation = getContext().getString(R.string.Nation);
            canvas.drawText(string_nation, paramsH - padding / 4, padding * 4 + paramsH * 109 / 30, paint);

            // Arrow
            if (nationOpen) {
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 4 + paramsH * 100 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                        padding * 4 + paramsH * 106 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 4 + paramsH * 106 / 30,
                        padding + paramsW * 11 / 12, padding * 4 + paramsH * 112 / 30, paint);
            } else {
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 4 + paramsH * 100 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                        padding * 4 + paramsH * 106 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 4 + paramsH * 106 / 30,
                        padding + paramsW * 10 / 12, padding * 4 + paramsH * 112 / 30, paint);
            }
        } else {
            //flag
            reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nationOn, "drawable", Package));
            // Flag bounds use the aspect-preserving formula, centred on the nation row's middle at
            // padding*4 + paramsH*7/2.
            reuse.setBounds(padding * 7 / 4, padding * 4 + paramsH * 7 / 2 - (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth(),
                    paramsH - padding / 4, padding * 4 + paramsH * 7 / 2 + (paramsH / 2 - padding) * reuse.getIntrinsicHeight() / reuse.getIntrinsicWidth());
            reuse.draw(canvas);
            //nation
            paint.setColor(pink);
            // Same shrink-to-fit loop as the club name, against the same width limit.
            while (paint.measureText(ListsAndArrays.nationHash.get(nationOn)) > paramsW - paramsH + padding / 2) {
                paint.setTextSize(paint.getTextSize() - paramsH / 60f);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nationOn), paramsH, padding * 4 + paramsH * 109 / 30, paint);
            // Reset after the possible shrink.
            paint.setTextSize(paramsH * 12 / 30);
            //line
            paint.setColor(blue);
            canvas.drawRect(padding, padding * 4 + paramsH * 3, padding * 6 / 4, padding * 4 + paramsH * 4, paint);
            //cross
            paint.setColor(gray2);
            canvas.drawLine(paramsW - padding * 3 / 4, paramsH * 3 + padding * 18 / 4,
                    paramsW + padding * 2 / 4, paramsH * 3 + padding * 23 / 4, paint);
            canvas.drawLine(paramsW + padding * 2 / 4, paramsH * 3 + padding * 18 / 4,
                    paramsW - padding * 3 / 4, paramsH * 3 + padding * 23 / 4, paint);
        }


        // An empty positionOn means unset, so the row shows its icon, label and chevron.
        if (positionOn.equals("")) {
            //Position Image
            reuse = ContextCompat.getDrawable(mcontext, R.drawable.position_img);
            reuse.setBounds(padding * 3 / 2, padding * 6 + paramsH * 4, paramsH - padding / 2, padding * 4 + paramsH * 5);
            reuse.draw(canvas);
            paint.setColor(gray2);
            String string_nation = getContext().getString(R.string.Position);
            canvas.drawText(string_nation, paramsH - padding / 4, padding * 5 + paramsH * 14 / 3, paint);

            // Arrow
            if (positionOpen) {
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 5 + paramsH * 130 / 30 + paramsH / 35, padding + paramsW * 10 / 12,
                        padding * 5 + paramsH * 136 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 5 + paramsH * 136 / 30,
                        padding + paramsW * 11 / 12, padding * 5 + paramsH * 142 / 30, paint);
            } else {
                canvas.drawLine(padding + paramsW * 10 / 12, padding * 5 + paramsH * 130 / 30 + paramsH / 35, padding + paramsW * 11 / 12,
                        padding * 5 + paramsH * 136 / 30 + paramsH / 35, paint);
                canvas.drawLine(padding + paramsW * 11 / 12, padding * 5 + paramsH * 136 / 30,
                        padding + paramsW * 10 / 12, padding * 5 + paramsH * 142 / 30, paint);
            }
        } else {
            // line
            paint.setColor(blue);
            // Bar and cross for a chosen position; unlike the other rows, no image is drawn for
            // it.
            canvas.drawRect(padding, padding * 5 + paramsH * 4, padding * 6 / 4, padding * 5 + paramsH * 5, paint);
            // cross
            paint.setColor(gray2);
            canvas.drawLine(paramsW - padding * 3 / 4, paramsH * 4 + padding * 22 / 4,
                    paramsW + padding * 2 / 4, paramsH * 4 + padding * 27 / 4, paint);
            canvas.drawLine(paramsW + padding * 2 / 4, paramsH * 4 + padding * 22 / 4,
                    paramsW - padding * 3 / 4, paramsH * 4 + padding * 27 / 4, paint);
            //position
            paint.setColor(pink);
            // Position text uses a larger size, 15/30 of a row; it is not shrunk to fit.
            paint.setTextSize(paramsH * 15 / 30);
            canvas.drawText(positionOn, paramsH, padding * 5 + paramsH * 141 / 30, paint);

        }

        // The label colour follows the pressed state: black on pink when pressed, white on gray
        // otherwise.
        if (searchDown) {
            paint.setColor(black);
        } else {
            paint.setColor(white);
        }
        paint.setTextSize(paramsH * 15 / 30);
        // Centred horizontally in the search row: the x is the row centre paramsW/2 + padding
        // minus half the label's measured width.
        canvas.drawText(getContext().getString(R.string.SEARCH), paramsW / 2 + padding
                        - paint.measureText(getContext().getString(R.string.SEARCH)) / 2, padding * 6 + paramsH * 57 / 10,
                paint);

        // A thicker stroke draws the back chevron in row 0. Its tip is at 1.5 paddings from the
        // left and its arms reach 8/40 of the width. The ±paramsH/30 offsets make the two strokes
        // overlap at the tip.
        paint.setStrokeWidth(paramsH / 10);
        paint.setColor(white);
        canvas.drawLine(padding + paramsW * 8 / 40, padding * 2,
                padding * 3 / 2, padding + paramsH / 2 + paramsH / 30, paint);
        canvas.drawLine(padding * 3 / 2, padding + paramsH / 2 - paramsH / 30,
                padding + paramsW * 8 / 40, paramsH, paint);
        paint.setTextSize(paramsH * 24 / 30);
        // Literal "BACK" at 24/30 of a row, with its baseline at 29/30 of paramsH.
        canvas.drawText("BACK", padding + paramsW * 12 / 40, paramsH * 29 / 30, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the default measured size and records the spec sizes. padding is height/40, for
        // example 20 for 800. onDraw and onTouchEvent read these values, so neither has real
        // geometry before the first measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        padding = height / 40;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touch coordinates are cut to int to match the integer row bounds.
        int x0 = (int) motionEvent.getX();
        int y0 = (int) motionEvent.getY();
        // Same row geometry as onDraw, so hit bands line up with what is drawn.
        int paramsW = width - 2 * padding;
        int paramsH = (height - 7 * padding) / 6;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Every lift clears the pressed look of the search row, wherever the finger ends
                // up.
                searchDown = false;
                //Rows
                for (int i = 0; i < 6; i++) {
                    // Each hit band runs from the row's top to the next row's top, so it also
                    // covers the gap below the row. With padding 20 and paramsH 110, row 1 is y
                    // 150 to 280. The shared edge 280 matches rows 1 and 2, and the break after a
                    // match keeps the lower one.
                    if (x0 >= padding && x0 <= padding + paramsW && y0 >= padding + (paramsH + padding) * i
                            && y0 <= padding + (paramsH + padding) * (i + 1)) {
                        if (i == 0) { //Back
                            // The back row hides the owning search screen; no repaint is needed
                            // here.
                            ps.setVisibility(false);
                        } else if (i == 1) { //League
                            // With no league set, the tap toggles the league list and closes the
                            // club, nation and position lists. With a league set, it clears the
                            // league and also the club and club list, because the club list is
                            // fetched by league.
                            if (leagueOn == -1) {
                                leagueOpen = !leagueOpen;
                                clubOpen = false;
                                nationOpen = false;
                                positionOpen = false;
                            } else {
                                leagueOn = -1;
                                clubOpen = false;
                                clubOn = -1;
                            }
                            // The single shared list is pointed at this row: scrolled to the top,
                            // given its type and options, sorted by shown name, laid out again and
                            // made visible.
                            if (leagueOpen) {
                                ps.paramsScrollView.scrollTo(0, 0);
                                ps.paramsListView.type = "league";
                                ps.paramsListView.options = ps.Playerdb.playerDao().getAllLeagues();
                                Collections.sort(ps.paramsListView.options, leagueComparator);
                                ps.paramsListView.requestLayout();
                                ps.paramsScrollView.setVisibility(VISIBLE);
                            } else {
                                //closing options list
                                ps.paramsScrollView.setVisibility(INVISIBLE);
                            }
                            invalidate();
                        } else if (i == 2) { //Club
                            if (!retro) {
                                // A club list only opens once a league is set, so a tap does
                                // nothing to the list flags before that. A tap with a club set
                                // clears the club instead.
                                if (clubOn == -1) {
                                    if (leagueOn != -1) {
                                        leagueOpen = false;
                                        clubOpen = !clubOpen;
                                        nationOpen = false;
                                        positionOpen = false;
                                    }
                                } else {
                                    clubOn = -1;
                                }
                                if (clubOpen) {
                                    ps.paramsScrollView.scrollTo(0, 0);
                                    ps.paramsListView.type = "club";
                                    // Lists only the clubs of the league chosen in this panel,
                                    // reached through ps.paramsView.
                                    ps.paramsListView.options = ps.Playerdb.playerDao().getAllClubsbyLeague(ps.paramsView.leagueOn);
                                    Collections.sort(ps.paramsListView.options, clubComparator);
                                    ps.paramsListView.requestLayout();
                                    ps.paramsScrollView.setVisibility(VISIBLE);
                                } else {
                                    //closing options list
                                    ps.paramsScrollView.setVisibility(INVISIBLE);
                                }
                            }else{
                                // In retro mode this row toggles the year list or clears the
                                // chosen year, the same way the other rows do.
                                if (yearOn == -1) {
                                    leagueOpen = false;
                                    yearOpen = !yearOpen;
                                    nationOpen = false;
                                    positionOpen = false;
                                } else {
                                    yearOn = -1;
                                }
                                if (yearOpen) {
                                    ps.paramsScrollView.scrollTo(0, 0);
                                    ps.paramsListView.type = "year";
                                    // The years list is used directly as the options without
                                    // sorting, so it shows in the descending order built by the
                                    // constructor.
                                    ps.paramsListView.options = years;
                                    ps.paramsListView.requestLayout();
                                    ps.paramsScrollView.setVisibility(VISIBLE);
                                } else {
                                    //closing options list
                                    ps.paramsScrollView.setVisibility(INVISIBLE);
                                }
                            }
                            invalidate();
                        } else if (i == 3) { //Nation
                            if (nationOn == -1) {
                                leagueOpen = false;
                                clubOpen = false;
                                nationOpen = !nationOpen;
                                positionOpen = false;
                            } else {
                                nationOn = -1;
                            }
                            if (nationOpen) {
                                ps.paramsScrollView.scrollTo(0, 0);
                                ps.paramsListView.type = "nation";
                                ps.paramsListView.options = ps.Playerdb.playerDao().getAllNations();
                                Collections.sort(ps.paramsListView.options, nationComparator);
                                ps.paramsListView.requestLayout();
                                ps.paramsScrollView.setVisibility(VISIBLE);
                            } else {
                                //closing options list
                                ps.paramsScrollView.setVisibility(INVISIBLE);
                            }
                            invalidate();
                        } else if (i == 4) { //Position
                            // Same toggle-or-clear pattern as the nation row, keyed on the empty
                            // string instead of -1.
                            if (positionOn.equals("")) {
                                leagueOpen = false;
                                clubOpen = false;
                                nationOpen = false;
                                positionOpen = !positionOpen;
                            } else {
                                positionOn = "";
                            }
                            if (positionOpen) {
                                ps.paramsScrollView.scrollTo(0, 0);
                                ps.paramsListView.type = "position";
                                ps.paramsListView.requestLayout();
                                ps.paramsScrollView.setVisibility(VISIBLE);
                            } else {
                                //closing options list
                                ps.paramsScrollView.setVisibility(INVISIBLE);
                            }
                            invalidate();
                        } else { //SEARCH
                            // Search closes every list and hides the shared scroll view before
                            // loading results.
                            leagueOpen = false;
                            clubOpen = false;
                            nationOpen = false;
                            yearOpen = false;
                            positionOpen = false;
                            ps.paramsScrollView.setVisibility(INVISIBLE);
                            invalidate();
                            //LOAD PLAYERS
                            ps.resultsView.scrollAmount = 0;
                            for (Player obj : ps.resultsView.resultsPlayers) {
                                if (obj != null) {
                                    obj.cancelFaceLoad();
                                }
                            }
                            ps.resultsView.resultsPlayers = new ArrayList<>();
                            ps.resultsView.results = new ArrayList<>();
                            // Only ids that are keys of the stored club map are searched; retro
                            // mode swaps in the retro map.
                            HashMap<Integer, Integer> playerIds = new TinyDB(MyApplication.getContext()).getMyClubPlayers();
                            if (retro) {
                                playerIds = new TinyDB(MyApplication.getContext()).getMyClubPlayersRetro();
                            }
                            ArrayList<Integer> items = new ArrayList<>(playerIds.keySet());
                            // query in chunks of 900 ids
                            int j = 0;
                            while (j < items.size()) {
                                Integer[] chunk = items.subList(j, Math.min(j + 900, items.size())).toArray(new Integer[0]);
                                // Every filter is passed whatever the mode, with -1 or an empty
                                // position standing for "any", together with yearOn.
                                List<PlayerEntity> lst = ps.Playerdb.playerDao().fullSearch(leagueOn, clubOn,
                                        nationOn, positionOn, yearOn, chunk);
                                ps.resultsView.results.addAll(lst);
                                j += 900;
                            }

                            // Once all chunks are in, the results are checked, the page resets to
                            // 0, pages -2 to 2 around it are loaded, and the results view is
                            // repainted.
                            ps.resultsView.checkResults();
                            ps.resultsView.page = 0;
                            ps.resultsView.resultsPlayers = new ArrayList<Player>(); //delete the old ones
                            ps.resultsView.loadPage(-2);
                            ps.resultsView.loadPage(-1);
                            ps.resultsView.loadPage(0);
                            ps.resultsView.loadPage(1);
                            ps.resultsView.loadPage(2);
                            ps.resultsView.invalidate();
                        }
                        break;

                    }
                }
                break;
            // Tracks whether the finger is still over the search row and repaints only when that
            // changes, so sliding off the button un-presses it.
            case MotionEvent.ACTION_MOVE:
                if (x0 >= padding && x0 <= padding + paramsW && y0 >= padding + (paramsH + padding) * 5
                        && y0 <= padding + (paramsH + padding) * 6) {
                    if (!searchDown) {
                        searchDown = true;
                        invalidate();
                    }
                } else {
                    if (searchDown) {
                        searchDown = false;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (x0 >= padding && x0 <= padding + paramsW && y0 >= padding + (paramsH + padding) * 5
                        && y0 <= padding + (paramsH + padding) * 6) {
                    // A press that starts on the search row shows the pressed colour at once.
                    searchDown = true;
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including presses outside the search row, keeps the
        // later MOVE and UP events coming to this view.
        return true;
    }


    /**
     * Sorts league ids alphabetically by the name at index 1 of their leagueHash entry; used when
     * the league list opens.
     */
    public static Comparator<Integer> leagueComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer x, Integer y) {
            return ListsAndArrays.leagueHash.get(x)[1].compareTo(ListsAndArrays.leagueHash.get(y)[1]);
        }
    };
    /**
     * Sorts club ids alphabetically by their clubHash name for the per-league club list.
     */
    public static Comparator<Integer> clubComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer x, Integer y) {
            return ListsAndArrays.clubHash.get(x).compareTo(ListsAndArrays.clubHash.get(y));
        }
    };
    /**
     * Sorts nation ids by their nationHash name. Any id not in nationHash is printed to standard
     * output before the comparison is made.
     */
    public static Comparator<Integer> nationComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer x, Integer y) {
            if (! ListsAndArrays.nationHash.keySet().contains(x)){
                System.out.println("FIND ME nation " + x);
            }
            if (! ListsAndArrays.nationHash.keySet().contains(y)){
                System.out.println("FIND ME nation " + y);
            }
            return ListsAndArrays.nationHash.get(x).compareTo(ListsAndArrays.nationHash.get(y));
        }
    };


}
