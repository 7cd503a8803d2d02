/*
 * Draws a vertical list of selectable rows for one filter kind (league, club, nation, year or
 * position) and stores the picked value in fields of ps.paramsView. The caller sets type, options
 * and ps; onMeasure then sizes the view to one row per option (17 rows for position), each row an
 * eighth of the given height. onDraw paints the rows and highlights the current choice in pink,
 * and onTouchEvent turns a touch's y into a row index. Pressing or dragging changes the choice,
 * dragging off every row clears it, and lifting the finger within the view's width hides
 * paramsScrollView and closes all open flags on paramsView.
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
import java.util.List;

class ParametersListView extends View {
    Paint paint = new Paint();
    /**
     * Set in onMeasure: height is the full height from the measure spec, not this view's height,
     * and each row is height/8 tall; padding is height/38 and is trimmed from the right edge of
     * every row and hit test.
     */
    int height, width, padding;
    /**
     * Must be set before the first draw or touch, because every branch reads or writes the
     * selection fields on ps.paramsView.
     */
    PlayerSearch ps;
    /**
     * Picks the branch in onDraw, onTouchEvent and onMeasure; any other value draws nothing and
     * measures to options.size() rows.
     */
    String type = "";
    /**
     * Ids shown one per row, in list order; row i is options.get(i), and the ids also form the
     * drawable names and the hash-map keys.
     */
    List<Integer> options = new ArrayList<>();
    int white, gray, black, pink, red;
    Typeface font, eafont;
    Context mcontext;

    String Package;
    Resources resources;

    /**
     * Scratch field, replaced with a fresh drawable for each icon row on every draw.
     */
    Drawable reuse;

    public ParametersListView(Context context) {
        super(context);
    }



    /**
     * Only this constructor loads the colours, both fonts and the package and resources used for
     * icon lookup; the one-argument constructor leaves them unset.
     */
    public ParametersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        white= ContextCompat.getColor(context, R.color.white);
        gray=ContextCompat.getColor(context,R.color.grayButton);
        black=ContextCompat.getColor(context,R.color.black);
        pink=ContextCompat.getColor(context,R.color.popuppink);
        red= ContextCompat.getColor(context,R.color.red4);
        font= Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        eafont=Typeface.createFromAsset(context.getAssets(),"fonts/eafont.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);
        // Runs on each construction, so it has run before onDraw reads leagueHash, clubHash and
        // nationHash.
        ListsAndArrays.setHashes();

        Package=mcontext.getPackageName();
        resources=mcontext.getResources();
    }

    /**
     * Each row spans y from i*height/8 to (i+1)*height/8, and its bottom height/200 is a gray
     * separator. Text sits on the baseline row top + height/12, which is two-thirds of the way
     * down the row. For example, with height 800 a row is 100 px, the separator is 4 px and the
     * baseline is 66 px into the row.
     */
    @Override
    protected void onDraw(Canvas c) {
        paint.setColor(white);
        if (type.equals("league")) {
            // White backing for the whole list; the paint colour is still white here because every
            // row below sets its own colour before drawing.
            c.drawRect(0, 0, width - padding, options.size() * height / 8, paint);
            paint.setTextSize(height / 16);
            for (int i = 0; i < options.size(); i++) {
                // Equal ids on the shared selection field mark the row drawn by this pass and by
                // later touches.
                if (options.get(i).equals(ps.paramsView.leagueOn)) {
                    paint.setColor(pink);
                    c.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8 - height / 200, paint);
                }
                paint.setColor(gray);
                c.drawRect(0, (i + 1) * height / 8 - height / 200, width - padding, (i + 1) * height / 8, paint);
                paint.setColor(black);
                String label = ListsAndArrays.leagueHash.get(options.get(i))[1];
                // Text starts at 8/30 of the width, to the right of the icon column, which ends at
                // 7/30.
                c.drawText(label, width * 8 / 30, i * height / 8 + 2 * height / 24, paint);


                // The resource is found by name in the app package, so option 13 loads drawable
                // "league_13"; the returned id must exist for reuse to be non-null.
                reuse = ContextCompat.getDrawable(mcontext,
                        resources.getIdentifier("league_" + String.valueOf(options.get(i)), "drawable", Package));
                // The icon is placed from width/30 to 7*width/30 and centred on the row's middle,
                // height/16 + i*height/8, with its aspect ratio kept. For example, with width 600
                // and a 200x100 intrinsic icon, x runs 20..140 and the half-height is 100*60/200 =
                // 30, so the icon is 60 px tall.
                reuse.setBounds(width / 30, height/16+i * height / 8 - reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth(),
                        width * 7/30, height/16+i * height / 8 + reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth());
                reuse.draw(c);

            }
        }
        if (type.equals("club")) {
            c.drawRect(0, 0, width - padding, options.size() * height / 8, paint);
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(ps.paramsView.clubOn)) {
                    paint.setColor(pink);
                    c.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8 - height / 200, paint);
                }
                paint.setColor(gray);
                c.drawRect(0, (i + 1) * height / 8 - height / 200, width - padding, (i + 1) * height / 8, paint);
                paint.setColor(black);
                paint.setTextSize(height * 12 / 216);
                String label = ListsAndArrays.clubHash.get(options.get(i));
                // shrink the label until it fits beside the badge
                while (paint.measureText(label) > width * 22 / 30 - padding * 3 / 2) {
                    paint.setTextSize(paint.getTextSize() - height / 216);

                }
                c.drawText(label, width * 8 / 30, i * height / 8 + 2 * height / 24, paint);

                reuse = ContextCompat.getDrawable(mcontext,
                        resources.getIdentifier("badge_" + String.valueOf(options.get(i)), "drawable", Package));
                reuse.setBounds(width / 30, height/16+i * height / 8 - reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth(),
                        width * 7/30, height/16+i * height / 8 + reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth());
                reuse.draw(c);

            }
        }
        if (type.equals("year")) {
            c.drawRect(0, 0, width - padding, options.size() * height / 8, paint);
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(ps.paramsView.yearOn)) {
                    paint.setColor(pink);
                    c.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8 - height / 200, paint);
                }
                paint.setColor(gray);
                c.drawRect(0, (i + 1) * height / 8 - height / 200, width - padding, (i + 1) * height / 8, paint);
                paint.setColor(black);
                paint.setTextSize(height * 12 / 216);
                // The year row is drawn in eafont and switched back to font at the end of the row,
                // so later text keeps the default typeface.
                paint.setTypeface(eafont);
                c.drawText("FUT", width * 8 / 30, i * height / 8 + 2 * height / 24, paint);

                paint.setColor(red);
                String label = String.valueOf(options.get(i));
                // The number in red starts after the measured width of "FUT " with the trailing
                // space, which leaves a gap after the black prefix.
                c.drawText(label, width * 8 / 30 + paint.measureText("FUT "), i * height / 8 + 2 * height / 24, paint);
                paint.setTypeface(font);

            }
        }
        if (type.equals("nation")) {
            c.drawRect(0, 0, width - padding, options.size() * height / 8, paint);
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(ps.paramsView.nationOn)) {
                    paint.setColor(pink);
                    c.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8 - height / 200, paint);
                }
                paint.setColor(gray);
                c.drawRect(0, (i + 1) * height / 8 - height / 200, width - padding, (i + 1) * height / 8, paint);
                paint.setColor(black);
                paint.setTextSize(height * 12 / 216);
                String label = ListsAndArrays.nationHash.get(options.get(i));
                // shrink the label until it fits beside the flag
                while (paint.measureText(label) > width * 22 / 30 - padding * 3 / 2) {
                    paint.setTextSize(paint.getTextSize() - height / 216);

                }
                c.drawText(label,width * 8/30, i * height / 8 + 2 * height / 24, paint);

                reuse = ContextCompat.getDrawable(mcontext,
                        resources.getIdentifier("flag_" + String.valueOf(options.get(i)), "drawable", Package));
                reuse.setBounds(width / 30, height/16+i * height / 8 - reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth(),
                        width * 7/30, height/16+i * height / 8 + reuse.getIntrinsicHeight() * (width * 3 / 30) / reuse.getIntrinsicWidth());
                reuse.draw(c);

            }
        }
        if (type.equals("position")) {
            // Position lists a fixed 17 rows from ListsAndArrays.positions instead of using
            // options; onMeasure and the touch loops use the same count.
            c.drawRect(0, 0, width - padding, 17 * height / 8, paint);
            paint.setTextSize(height / 16);
            for (int i = 0; i < ListsAndArrays.positions.length; i++) {
                if (ListsAndArrays.positions[i].equals(ps.paramsView.positionOn)) {
                    paint.setColor(pink);
                    c.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8 - height / 200, paint);
                }
                paint.setColor(gray);
                c.drawRect(0, (i + 1) * height / 8 - height / 200, width - padding, (i + 1) * height / 8, paint);
                paint.setColor(black);
                String label = ListsAndArrays.positions[i];
                // Each label is centred within the usable width, width-padding, by taking away
                // half its measured width.
                c.drawText(label, (width-padding) / 2 - paint.measureText(ListsAndArrays.positions[i]) / 2, i * height / 8 + 2 * height / 24, paint);
            }
    }


    }


    /**
     * The choice is written straight into ps.paramsView, not kept here, so the list and paramsView
     * share one selection. The method returns true for every event, so the view receives the later
     * move, up and cancel events of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int touchX=(int) motionEvent.getX();
        int touchY=(int) motionEvent.getY();

        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                // On press, the row whose band holds touchY becomes the choice for the current
                // type; a press right of width-padding or below the last row changes nothing and
                // falls through to break.
                if (type.equals("league") || type.equals("club") || type.equals("nation") ||type.equals("year")){

                    for (int i = 0; i < options.size(); i++) {
                        if(touchX <= width-padding){
                            if(touchY >= i*height/8 && touchY< (i+1)*height/8) {
                                if (type.equals("league"))
                                    ps.paramsView.leagueOn = options.get(i);
                                if (type.equals("club"))
                                    ps.paramsView.clubOn = options.get(i);

                                if (type.equals("nation"))
                                    ps.paramsView.nationOn = options.get(i);
                                if (type.equals("year"))
                                    ps.paramsView.yearOn = options.get(i);

                                // Only this list is redrawn here; paramsView is redrawn later in
                                // ACTION_UP.
                                invalidate();
                                return true;
                            }
                        }
                    }
                }
                if (type.equals("position")) {
                    for (int i = 0; i < 17; i++) {
                        if (touchX <= width-padding) {
                            if (touchY >= i * height / 8 && touchY < (i + 1) * height / 8) {
                            ps.paramsView.positionOn = ListsAndArrays.positions[i];

                                invalidate();
                                return true;

                            }
                        }
                    }
                }
                break;



            // Lifting the finger ends picking. The scroll container is hidden, all five open flags
            // are cleared whatever the type, and paramsView is redrawn to show the new values.
            case MotionEvent.ACTION_UP:
                if(touchX <= width){
                    ps.paramsScrollView.setVisibility(INVISIBLE);
                    ps.paramsView.leagueOpen=false;
                    ps.paramsView.clubOpen=false;
                    ps.paramsView.nationOpen=false;
                    ps.paramsView.yearOpen = false;
                    ps.paramsView.positionOpen=false;
                    ps.paramsView.invalidate();
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // While dragging, the row under the finger becomes the choice and is redrawn only
                // when the value changes.
                if (type.equals("league") || type.equals("club") || type.equals("nation") ||type.equals("year")){
                    for (int i = 0; i < options.size(); i++) {
                        if (touchX <= width - padding) {
                            if (touchY >= i * height / 8 && touchY < (i + 1) * height / 8) {
                                if(type.equals("league") &&ps.paramsView.leagueOn != options.get(i)){
                                    ps.paramsView.leagueOn  = options.get(i);
                                    invalidate();
                                }

                                if(type.equals("club") &&ps.paramsView.clubOn != options.get(i)){
                                    ps.paramsView.clubOn  = options.get(i);
                                    invalidate();
                                }
                                if(type.equals("year") && ps.paramsView.yearOn != options.get(i)){
                                    ps.paramsView.yearOn  = options.get(i);
                                    invalidate();
                                }

                                if(type.equals("nation") &&ps.paramsView.nationOn != options.get(i)){
                                    ps.paramsView.nationOn  = options.get(i);
                                    invalidate();
                                }
                                return true;
                            }
                        }
                    }
                    // Reached only when the drag is outside every row or in the padding strip; -1
                    // then marks no choice for that filter.
                    if(type.equals("league"))ps.paramsView.leagueOn=-1;
                    if(type.equals("club"))ps.paramsView.clubOn=-1;
                    if(type.equals("nation"))ps.paramsView.nationOn=-1;
                    if(type.equals("year"))ps.paramsView.yearOn=-1;
                    invalidate();
                }

                if (type.equals("position")){
                    for (int i = 0; i < 17; i++) {
                        if (touchX <= width - padding) {
                            if (touchY >= i * height / 8 && touchY < (i + 1) * height / 8) {
                                if (!ps.paramsView.positionOn.equals(ListsAndArrays.positions[i]) ){
                                    ps.paramsView.positionOn = ListsAndArrays.positions[i];
                                    invalidate();
                                }
                                return true;
                            }
                        }
                    }
                    // An empty string is the no-choice marker for position, matching the -1 used
                    // by the numeric filters.
                    ps.paramsView.positionOn="";
                }
                break;
            // A cancelled gesture clears the choice for the active type, using the same -1 and ""
            // markers as a drag off the list.
            case MotionEvent.ACTION_CANCEL:
                if(type.equals("league"))ps.paramsView.leagueOn=-1;
                if(type.equals("club"))ps.paramsView.clubOn=-1;
                if(type.equals("nation"))ps.paramsView.nationOn=-1;
                if(type.equals("position"))ps.paramsView.positionOn="";
                if(type.equals("year"))ps.paramsView.yearOn=-1;
                invalidate();
                break;



        }
        return true;

    }



    /**
     * Takes the full size from the specs and not from this view's own rows. For example, a height
     * of 760 with 5 options measures to 5*760/8 = 475 px, and padding is 760/38 = 20.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        padding=height/38;
        if(type.equals("position"))setMeasuredDimension(width,17*height / 8);
        else setMeasuredDimension(width, options.size() * height / 8);
    }


}
