/*
 * Lays out and draws a 23-slot squad of player cards. Eleven starter cards sit at the formation's
 * places with chemistry links and fit markers, and there are optional chemistry/rating bar,
 * formation list, bench and reserve drawers, submit banner and boost button. Slots 0–10 are
 * starters, 11–17 bench and 18–22 reserves; the parallel years array picks each slot's card style.
 * onMeasure sets the pitch box and places, and getChemistryandRating caches fitArray,
 * chemistryArray, chemistry and rating for onDraw, so it must rerun after any squad or formation
 * change. onTouchEvent drags cards between slots, previewing the chemistry change by trial swaps.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class SquadView extends View {

    /**
     * Per-starter chemistry score: 0 to 10 for a filled slot and 0 for an empty one. Written only
     * by getChemistryandRating and drawn as the number and bar on card backs.
     */
    int chemistryArray[] = new int[11];
    /**
     * Per-starter position fit from positionFit: 3 for the exact position, 2 or 1 for the
     * secondary and tertiary lists, 0 otherwise. onDraw maps 0 to red, 1 and 2 to yellow and 3 to
     * green.
     */
    int[] fitArray = new int[11];
    /**
     * Team chemistry: the sum of chemistryArray, capped at 100 by getChemistryandRating.
     */
    int chemistry = 0;
    /**
     * Team rating from getChemistryandRating; the chem bar shows it as a number and as five stars.
     */
    int rating = 0;
    /**
     * Card per slot, null when empty: 0–10 starters, 11–17 bench, 18–22 reserves. The two-argument
     * constructor sizes it to 23.
     */
    Player[] squad;
    /**
     * Card style per slot, with the same 23 indices as squad. Below 16 a starter gets only a
     * coloured dot; 16 to 21 pick the base and panel artwork and the dimensionsSmall row. A swap
     * moves years with the cards, and the dropped card's entry is taken from saved.year.
     */
    int[] years = new int[]{20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20};
    /**
     * Pitch coordinates of the eleven starter slots for the current formation, without the dw/dh
     * offset. Each entry holds x then y, and card boxes, link lines, markers and touch boxes are
     * all placed from them.
     */
    int [][] places;
    boolean drawPitch = true;
    /**
     * Index into every ListsAndArrays table keyed by formation; each formation setter also copies
     * it into the static Player.formation.
     */
    int formation = 0;
    /**
     * Card side for the whole squad, toggled by a plain tap. The back shows the chemistry panel in
     * place of the bare position label.
     */
    boolean front = true;
    /**
     * Width of the pitch box inside the view; onMeasure keeps it at 7:5 with height.
     */
    int width;
    /**
     * Measured view width, with mheight the view height. Drawers, tabs, the formation list and the
     * buttons are placed against these rather than the pitch box.
     */
    int mwidth;
    int height;
    int mheight;
    /**
     * Offsets that centre the pitch box in the view; every pitch coordinate adds them when drawn
     * or hit-tested.
     */
    int dw;
    int dh;
    /**
     * First half of a formation change: moves cards from their places to the pitch centre. Its end
     * listener then swaps in the new places and starts formationAnim2.
     */
    ValueAnimator formationAnim1 = new ValueAnimator();
    /**
     * Second half: moves cards from the pitch centre out to places. While either animator runs,
     * onDraw skips lines and markers and onTouchEvent ignores input.
     */
    ValueAnimator formationAnim2 = new ValueAnimator();
    boolean touchable = true;
    /**
     * Set on ACTION_DOWN over any card column or slot, filled or not. It decides whether
     * ACTION_MOVE and ACTION_UP treat the gesture as a card drag.
     */
    boolean playerTouched = false;
    /**
     * Source slot of the current drag; on2 below is the slot it is dropped on.
     */
    int on1;
    int on2;
    /**
     * Card lifted out of squad[on1] for the drag. squad[on1] holds null during ACTION_MOVE so the
     * source slot draws empty.
     */
    Player saved = null;
    /**
     * True only when the touched slot held a card, so an empty slot can be touched but not
     * dragged.
     */
    boolean dragging = false;
    /**
     * Last touch position; the dragged card is drawn centred on it.
     */
    int dragX;
    int dragY;
    /**
     * Set when ACTION_DOWN lands on the bench tab. ACTION_UP toggles the bench only if the finger
     * is still on the tab; reservesTouch does the same for the reserves tab.
     */
    boolean benchTouch = false;
    boolean reservesTouch = false;
    /**
     * Current open height of the bench drawer in pixels: 0 when closed and 5*height/18 (one card
     * height) when open, animated in between. reserveHeight is the same for the reserves drawer.
     */
    int benchHeight;
    int reserveHeight;
    /**
     * One animator shared by bench and reserves, rebuilt for every open or close. The isRunning
     * checks keep a second slide from starting while one is under way.
     */
    ValueAnimator benchAnimator = new ValueAnimator();
    /**
     * Projected chemistry change for a drop at the finger, from trial swaps in ACTION_MOVE. It is
     * reset to 0 on each move and after a drop, and the chem bar draws the gap between current and
     * projected chemistry.
     */
    int chemDifference = 0;
    /**
     * Set while a drag is inside an open drawer or over its tab, so that leaving that area closes
     * the drawer only once.
     */
    boolean inBench = false;
    /**
     * Paints the submit banner or boost button pink instead of white.
     */
    boolean finishTouch = false;
    boolean chemBarAdded = false;
    boolean benchAdded = false;
    /**
     * Whether the formation list is expanded below its header; formSpinnerScroll is the list's
     * scroll offset in pixels.
     */
    boolean formSpinnerOpen = false;
    int formSpinnerScroll;
    boolean chemLinesAdded = true;
    /**
     * When set, empty slots draw as draft card backs; this is checked before the SBC style.
     */
    public boolean draftCardBacks = false;
    /**
     * draft shows the submit banner unless onlinedraft is set. onlinedraft instead shows the boost
     * button until boostUsed or boostDisabled is set.
     */
    boolean draft = false;
    boolean onlinedraft = false;
    boolean boostUsed = false;
    boolean boostDisabled = false;
    boolean sbcAdded = false;
    boolean formationSpinnerAdded = false;
    /**
     * Paints the formation header pink instead of white; formOn is the list row painted pink, and
     * -1 matches no row.
     */
    boolean formFeedback = false;
    int formOn = -1;

    /**
     * Arrow triangles for the chem bar and outlines of the bench and reserves tabs; the two tab
     * paths are reset and rebuilt on every frame.
     */
    Path pathUp = new Path();
    Path pathDown = new Path();
    Path pathBench = new Path();
    Path pathReserves = new Path();

    /**
     * Layout scratch written inside onDraw by the formation list, submit banner and boost button.
     * cw is width/5, and the bar, list and buttons are measured in 150ths of it.
     */
    int left, right, top, top2, bottom, bottom2, h, totalH, cw;

    Paint paint = new Paint();

    /**
     * Colours resolved once in the constructor, so onDraw only sets them on the shared paint.
     */
    int red, red2, yellow, yellow2, green, green2, green3, gray1, gray2, gray3, blue, blue2, black, white, white2, pink;
    /**
     * Card bases, chemistry panels, pitch and star images. base_20 holds the base_21 resource and
     * serves years 20 and 21.
     */
    Drawable base_16, base_17, base_18, base_20, panel_16, panel_18, panel_20, pitch, star, starHalf, starOultine;

    Context mcontext;
    /**
     * Local store read for the boost count printed on the boost button.
     */
    TinyDB tinydb;
    Typeface font19;

    // dimensionsSmall for smallview (width, height)
    int[][] dimensionsSmall = {
            {400, 471}, {400, 471}, {34, 43},
            {34, 43}, {4, 5}, {4, 5},
            {4, 5}, {111, 140}, {34, 43},
            {34, 43}, {34, 43}};

    /**
     * Only the View base is set up here. squad, colours, drawables, font, tinydb and the
     * animators' listeners are all prepared by the two-argument constructor.
     */
    public SquadView(Context context) {
        super(context);

    }

    /**
     * Loads resources and builds both formation animators. It ends with getChemistryandRating so
     * the cached totals exist before the first draw: with all 23 slots null the rating is 0 / 11 =
     * 0 and chemistry is 0.
     */
    public SquadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mcontext = context;
        // removeAllResources runs before setResources, so this view's registration comes after the
        // clearing and is not undone by it.
        Player.removeAllResources();
        Player.setResources(this);

        squad = new Player[23];
        tinydb = new TinyDB(context);

        // Player.formation is static, so the view that set it last decides the value every Player
        // sees.
        Player.formation = formation;

        // load colours
        red = ContextCompat.getColor(context, R.color.red2);
        red2 = ContextCompat.getColor(context, R.color.redBack);
        yellow = ContextCompat.getColor(context, R.color.yellow);
        yellow2 = ContextCompat.getColor(context, R.color.yellowBack);
        green = ContextCompat.getColor(context, R.color.green);
        green2 = ContextCompat.getColor(context, R.color.greenBack);
        green3 = ContextCompat.getColor(context, R.color.green4);
        gray1 = ContextCompat.getColor(context, R.color.chembargrey1);
        gray2 = ContextCompat.getColor(context, R.color.chembargrey2);
        gray3 = ContextCompat.getColor(context, R.color.grayButton);
        blue = ContextCompat.getColor(context, R.color.sbc19);
        blue2 = ContextCompat.getColor(context, R.color.lightBlue19);
        black = ContextCompat.getColor(context, R.color.chembarblack);
        white = ContextCompat.getColor(context, R.color.white);
        white2 = ContextCompat.getColor(context, R.color.popupwhite);
        pink = ContextCompat.getColor(context, R.color.purple21);

        // load Drawables
        base_16 = ContextCompat.getDrawable(context, R.drawable.base_16);
        base_17 = ContextCompat.getDrawable(context, R.drawable.base_17);
        base_18 = ContextCompat.getDrawable(context, R.drawable.base_18);
        base_20 = ContextCompat.getDrawable(context, R.drawable.base_21);
        panel_16 = ContextCompat.getDrawable(context, R.drawable.chem_panel_16);
        panel_18 = ContextCompat.getDrawable(context, R.drawable.chem_panel_18);
        panel_20 = ContextCompat.getDrawable(context, R.drawable.chem_panel_20);
        panel_16 = ContextCompat.getDrawable(context, R.drawable.chem_panel_16);
        panel_18 = ContextCompat.getDrawable(context, R.drawable.chem_panel_18);
        pitch = ContextCompat.getDrawable(context, R.drawable.pitch);
        star = ContextCompat.getDrawable(context, R.drawable.star);
        starHalf = ContextCompat.getDrawable(context, R.drawable.star_half);
        starOultine = ContextCompat.getDrawable(context, R.drawable.star_outline);

        // load font
        font19 = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        // One paint serves all drawing. Anti-aliasing and the font are set once here, while
        // colour, alpha, text size, stroke and xfermode are set again by each block of onDraw.
        paint.setAntiAlias(true);
        paint.setTypeface(font19);

        // ofInt with a single value animates from 0 to 10. onDraw reads the value as tenths of the
        // way to the centre over 300 ms, and the update listener redraws each frame.
        formationAnim1 = ValueAnimator.ofInt(10);
        formationAnim1.setDuration(300);
        formationAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        formationAnim1.setInterpolator(new LinearInterpolator());
        // When the cards have met at the centre, places switches to the new formation's layout and
        // the totals are recomputed before formationAnim2 fans them out.
        formationAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
                getChemistryandRating();
                formationAnim2.start();
            }

        });

        // Mirror of formationAnim1 without an end listener; places must already hold the target
        // layout when it starts.
        formationAnim2 = ValueAnimator.ofInt(10);
        formationAnim2.setDuration(300);
        formationAnim2.setInterpolator(new LinearInterpolator());
        formationAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });

        getChemistryandRating();
    }

    /**
     * Read by onMeasure to reserve room for the bar and by onDraw to paint it. The box only
     * changes on the next measure pass, since nothing here requests layout.
     */
    public void setChemBar(boolean b) {
        chemBarAdded = b;
    }

    /**
     * Also changes the rating rule: with the bench on, filled bench slots 11–17 join the average.
     * The totals change on the next getChemistryandRating call.
     */
    public void setBench(boolean b) {
        benchAdded = b;
    }

    /**
     * When off, onDraw skips the link lines and paints every fit label grey.
     */
    public void setChemLines(boolean b) {
        chemLinesAdded = b;
    }

    public void setDraftCardBacks(boolean b) {
        draftCardBacks = b;
    }

    /**
     * SBC mode draws empty slots with SBC art and labels the drawers WORKAREA and REQUIREMENTS. It
     * also shows slots 11–22 in two rows inside the bench drawer.
     */
    public void setSBCAdded(boolean b) {
        sbcAdded = b;
    }

    public void setTouchable(boolean b) {
        touchable = b;
    }

    /**
     * Sets the new layout at once, then spreads the cards out from the centre with formationAnim2.
     * places is built from width and height, so onMeasure must have run first.
     */
    public void setFormation(int _formation) {
        formation = _formation;
        Player.formation = _formation;
        places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
        getChemistryandRating();
        formationAnim2.start();
    }

    /**
     * places keeps the old layout while formationAnim1 gathers the cards, and its end listener
     * loads the new places. formation already points at the new tables meanwhile, which is why
     * onDraw skips links and markers during either animation.
     */
    public void changeFormation(int _formation) {
        formation = _formation;
        Player.formation = _formation;
        formationAnim1.start();
    }

    /**
     * Same update as setFormation without any animation; nothing here invalidates, so the caller
     * must trigger the redraw.
     */
    public void noAnimationSetFormation(int _formation) {
        formation = _formation;
        Player.formation = _formation;
        places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
        getChemistryandRating();
    }

    PlayerSearch playerSearch;
    PlayerSelectView playerSelect;

    public void setSearchViews(PlayerSearch _playerSearch, PlayerSelectView _playerSelect) {
        playerSearch = _playerSearch;
        playerSelect = _playerSelect;
    }

    /**
     * Paints in layers, each on top of the last: pitch, link lines, fit markers, the eleven cards,
     * chem bar, formation list, drawers, submit banner, boost button, and finally the dragged
     * card. A card is 3*width/21 by 5*height/18, so seven cards span the pitch width, and a card's
     * bottom sits height/100 below its place point.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        if (drawPitch) {
            // Fits the 16:9 pitch image into the box: a box wider than 48:27 is filled by height,
            // otherwise by width. Example: width 1400, height 1000 gives 1400*27 < 1000*48, so the
            // image spans the width with half-height 1400*27/96 = 393, centred vertically.
            if (width * 27 >= height * 48) {
                pitch.setBounds(width / 2 - height * 48 / 54 + dw, dh, width / 2 + height * 48 / 54 + dw, height + dh);
            } else {
                pitch.setBounds(dw, height / 2 - width * 27 / 96 + dh, width + dw, height / 2 + width * 27 / 96 + dh);
            }
            pitch.draw(canvas);
        }

        //paint chem lines
        if (chemLinesAdded) {
            // Both animators must be idle, because mid-change formation already indexes the new
            // link table while places may still hold the old layout.
            if (!formationAnim1.isRunning() && !formationAnim2.isRunning()) {
                for (int i = 0; i < 11; i++) {
                    // links_list names each link from both ends, so only pairs with element >= i
                    // are drawn, giving one line per link.
                    for (int element : ListsAndArrays.links_list[formation][i]) {
                        if (element < i) {
                            continue;
                        }
                        // Line colour from the pair's chemistry: 0 red, 1 yellow, 2 or 3 green.
                        if (chem(i, element) == 0) {
                            paint.setColor(red);
                        }
                        if (chem(i, element) == 1) {
                            paint.setColor(yellow);
                        }
                        if (chem(i, element) > 1) {
                            paint.setColor(green);
                        }
                        // A wide translucent stroke under a thin opaque one gives each line a
                        // glow; with width 1400 the strokes are 10 px and 4 px after integer
                        // division.
                        paint.setAlpha(80);
                        paint.setStrokeWidth(width / 130);
                        canvas.drawLine(places[i][0] + dw, places[i][1] + dh, places[element][0] + dw, places[element][1] + dh, paint);
                        paint.setAlpha(255);
                        paint.setStrokeWidth(width / 300);
                        canvas.drawLine(places[i][0] + dw, places[i][1] + dh, places[element][0] + dw, places[element][1] + dh, paint);
                    }
                }
            }
        }

        // draw names fit dots
        if (!formationAnim1.isRunning() && !formationAnim2.isRunning()) {
            // Fit markers follow the same animation rule as the lines; their colour comes from
            // fitArray.
            for (int i = 0; i < 11; i++) {
                // Years below 16 get only a small dot or oval at the place point, sized from width
                // and height, with no base art or label.
                if (years[i] < 16) {
                    if (fitArray[i] == 0) {
                        paint.setColor(red);
                    }
                    if (fitArray[i] == 1 || fitArray[i] == 2) {
                        paint.setColor(yellow);
                    }
                    if (fitArray[i] == 3) {
                        paint.setColor(green);
                    }
                    if (years[i] == 11 || years[i] == 12) {
                        canvas.drawOval(new RectF(places[i][0] + dw - width / 63, places[i][1] + dh - height / 73, places[i][0] + dw + width / 63, places[i][1] + dh + height / 73), paint);
                    }
                    if (years[i] == 13) {
                        canvas.drawCircle(places[i][0] + dw, places[i][1] + dh, width / 85, paint);
                    }
                    if (years[i] == 14 || years[i] == 15) {
                        canvas.drawOval(new RectF(places[i][0] + dw - width / 73, places[i][1] + dh - height / 73, places[i][0] + dw + width / 73, places[i][1] + dh + height / 73), paint);
                    }
                } else {
                    // cardScale starts at the card width and shrinks when the dimensionsSmall
                    // ratio for this year would make the art taller than 5*height/18. Row 21 -
                    // years[i] gives row 0 for 21 and row 5 for 16. Example: year 20 uses row
                    // {400, 471}; with width 1400 and height 1000, 471*200 = 94200 < 277*400 =
                    // 110800, so cardScale stays 200 and the text size is 25.
                    int cardScale = 3 * width / 21;
                    if (dimensionsSmall[21 - years[i]][1] * 3 * width / 21 >= height * 5 / 18 * dimensionsSmall[21 - years[i]][0]) {
                        cardScale = height * 5 * dimensionsSmall[21 - years[i]][0] / 18 / dimensionsSmall[21 - years[i]][1];
                    }
                    paint.setTextSize(cardScale / 8);

                    if (fitArray[i] == 0) {
                        paint.setColor(red);
                    }
                    if (fitArray[i] == 1 || fitArray[i] == 2) {
                        paint.setColor(yellow);
                    }
                    if (fitArray[i] == 3) {
                        paint.setColor(green);
                    }
                    // With chem lines off the label is grey whatever the fit.
                    if (!chemLinesAdded) {
                        paint.setColor(gray2);
                    }
                    // Year 16 base: the front shows the slot's required position. The back adds a
                    // panel with that label moved left, the score, and a grey track with a blue
                    // bar growing 46/1600 of cardScale per point. Ten points fill the 46/160 track
                    // exactly: with cardScale 200 that is 57 px.
                    if (years[i] == 16) {
                        base_16.setBounds(places[i][0] - cardScale / 4 + dw, places[i][1] - cardScale * 9 / 80 + dh, places[i][0] + cardScale / 4 + dw, places[i][1] + cardScale * 11 / 80 + dh);
                        base_16.draw(canvas);
                        if (front) {
                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw,
                                    places[i][1] + cardScale * 15 / 140 + dh, paint);
                        } else {
                            panel_16.setBounds(places[i][0] - cardScale * 2 / 5 + dw, places[i][1] - cardScale * 10 / 715 + dh, places[i][0] + cardScale * 2 / 5 + dw, places[i][1] + cardScale * 86 / 715 + dh);
                            panel_16.draw(canvas);
                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - cardScale * 3 / 14 + dw,
                                    places[i][1] + cardScale * 15 / 140 + dh, paint);

                            paint.setColor(gray2);
                            canvas.drawRect(places[i][0] - cardScale * 12 / 160 + dw, places[i][1] + cardScale * 6 / 160 + dh, places[i][0] + cardScale * 34 / 160 + dw, places[i][1] + cardScale * 12 / 160 + dh, paint);
                            paint.setColor(blue2);
                            canvas.drawText(String.valueOf(chemistryArray[i]),
                                    places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + cardScale * 4 / 14 + dw,
                                    places[i][1] + cardScale * 15 / 140 + dh, paint);
                            canvas.drawRect(places[i][0] - cardScale * 12 / 160 + dw, places[i][1] + cardScale * 6 / 160 + dh,
                                    places[i][0] - cardScale * 12 / 160 + chemistryArray[i] * 46 * cardScale / 1600 + dw,
                                    places[i][1] + cardScale * 12 / 160 + dh, paint);
                        }
                    }
                    // Year 17 draws no grey track, and its bar grows 48/1600 of cardScale per
                    // point.
                    if (years[i] == 17) {
                        base_17.setBounds(places[i][0] - cardScale * 11 / 40 + dw, places[i][1] - cardScale * 9 / 80 + dh, places[i][0] + cardScale * 11 / 40 + dw, places[i][1] + cardScale * 13 / 80 + dh);
                        base_17.draw(canvas);

                        if (front) {
                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw,
                                    places[i][1] + cardScale * 40 / 280 + dh, paint);
                        } else {
                            panel_18.setBounds(places[i][0] - cardScale * 2 / 5 + dw, places[i][1] + cardScale * 20 / 715 + dh, places[i][0] + cardScale * 2 / 5 + dw, places[i][1] + cardScale * 116 / 715 + dh);
                            panel_18.draw(canvas);

                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - cardScale * 3 / 14 + dw,
                                    places[i][1] + cardScale * 40 / 280 + dh, paint);

                            paint.setColor(blue);
                            canvas.drawText(String.valueOf(chemistryArray[i]),
                                    places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + cardScale * 4 / 14 + dw,
                                    places[i][1] + cardScale * 40 / 280 + dh, paint);
                            canvas.drawRect(places[i][0] - cardScale * 12 / 160 + dw, places[i][1] + cardScale * 11 / 160 + dh,
                                    places[i][0] - cardScale * 12 / 160 + chemistryArray[i] * 48 * cardScale / 1600 + dw,
                                    places[i][1] + cardScale * 19 / 160 + dh, paint);
                        }
                    }
                    // Years 18 and 19 use a rounded track: caps of radius 3/160 centred at -1/20
                    // and +4/20 of cardScale, joined by a rect.
                    if (years[i] == 18 || years[i] == 19) {
                        base_18.setBounds(places[i][0] - cardScale * 11 / 40 + dw, places[i][1] - cardScale * 9 / 80 + dh, places[i][0] + cardScale * 11 / 40 + dw, places[i][1] + cardScale * 13 / 80 + dh);
                        base_18.draw(canvas);

                        if (front) {
                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw,
                                    places[i][1] + cardScale * 37 / 280 + dh, paint);
                        } else {
                            panel_18.setBounds(places[i][0] - cardScale * 2 / 5 + dw, places[i][1] + cardScale * 10 / 715 + dh, places[i][0] + cardScale * 2 / 5 + dw, places[i][1] + cardScale * 106 / 715 + dh);
                            panel_18.draw(canvas);

                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - cardScale * 3 / 14 + dw,
                                    places[i][1] + cardScale * 37 / 280 + dh, paint);

                            paint.setColor(gray2);
                            canvas.drawCircle(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 12 / 160 + dh, cardScale * 3 / 160, paint);
                            canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 9 / 160 + dh, places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 15 / 160 + dh, paint);
                            canvas.drawCircle(places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 12 / 160 + dh, cardScale * 3 / 160, paint);

                            paint.setColor(blue);
                            canvas.drawText(String.valueOf(chemistryArray[i]),
                                    places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + cardScale * 4 / 14 + dw,
                                    places[i][1] + cardScale * 37 / 280 + dh, paint);
                            RectF oval = new RectF(places[i][0] - cardScale / 20 - cardScale * 4 / 160 + dw,
                                    places[i][1] + cardScale * 9 / 160 + dh, places[i][0] - cardScale / 20 + cardScale * 4 / 160 + dw,
                                    places[i][1] + cardScale * 15 / 160 + dh);
                            // Fill by score: 1 draws the left half cap, and 2 to 9 add a rect of
                            // (score - 1)/32 of cardScale. At 9 the rect reaches -1/20 + 8/32 =
                            // 4/20, the right cap's centre, and 10 redraws the whole track with
                            // both caps.
                            if (chemistryArray[i] == 1) {
                                canvas.drawArc(oval, 90, 180, false, paint);
                            }
                            if (chemistryArray[i] > 1 && chemistryArray[i] < 10) {
                                canvas.drawArc(oval, 90, 180, false, paint);
                                canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 9 / 160 + dh,
                                        places[i][0] - cardScale / 20 + (chemistryArray[i] - 1) * cardScale / 32 + dw,
                                        places[i][1] + cardScale * 15 / 160 + dh, paint);
                            }
                            if (chemistryArray[i] == 10) {
                                canvas.drawCircle(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 12 / 160 + dh, cardScale * 3 / 160, paint);
                                canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 9 / 160 + dh, places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 15 / 160 + dh, paint);
                                canvas.drawCircle(places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 12 / 160 + dh, cardScale * 3 / 160, paint);
                            }
                        }
                    }
                    // Years 20 and 21 use the same scheme as 18 and 19, but higher on the card and
                    // with caps of radius 4/160.
                    if (years[i] == 20 || years[i] == 21) {
                        base_20.setBounds(places[i][0] - cardScale / 4 + dw, places[i][1] - cardScale / 8 + dh, places[i][0] + cardScale / 4 + dw, places[i][1] + cardScale / 8 + dh);
                        base_20.draw(canvas);
                        if (front) {
                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 + dw,
                                    places[i][1] + cardScale * 6 / 70 + dh, paint);
                        } else {
                            panel_20.setBounds(places[i][0] - cardScale * 2 / 5 + dw, places[i][1] - cardScale * 4 / 80 + dh, places[i][0] + cardScale * 2 / 5 + dw, places[i][1] + cardScale * 11 / 80 + dh);
                            panel_20.draw(canvas);

                            canvas.drawText(ListsAndArrays.chem1List[formation][i],
                                    places[i][0] - paint.measureText(ListsAndArrays.chem1List[formation][i]) / 2 - cardScale * 3 / 14 + dw,
                                    places[i][1] + cardScale * 6 / 70 + dh, paint);

                            paint.setColor(gray2);
                            canvas.drawCircle(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 6 / 160 + dh, cardScale * 4 / 160, paint);
                            canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 2 / 160 + dh, places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 10 / 160 + dh, paint);
                            canvas.drawCircle(places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 6 / 160 + dh, cardScale * 4 / 160, paint);

                            paint.setColor(blue);
                            canvas.drawText(String.valueOf(chemistryArray[i]),
                                    places[i][0] - paint.measureText(String.valueOf(chemistryArray[i])) / 2 + cardScale * 4 / 14 + dw,
                                    places[i][1] + cardScale * 6 / 70 + dh, paint);
                            RectF oval = new RectF(places[i][0] - cardScale / 20 - cardScale * 4 / 160 + dw,
                                    places[i][1] + cardScale * 2 / 160 + dh, places[i][0] - cardScale / 20 + cardScale * 4 / 160 + dw,
                                    places[i][1] + cardScale * 10 / 160 + dh);
                            if (chemistryArray[i] == 1) {
                                canvas.drawArc(oval, 90, 180, false, paint);
                            }
                            if (chemistryArray[i] > 1 && chemistryArray[i] < 10) {
                                canvas.drawArc(oval, 90, 180, false, paint);
                                canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 2 / 160 + dh,
                                        places[i][0] - cardScale / 20 + (chemistryArray[i] - 1) * cardScale / 32 + dw,
                                        places[i][1] + cardScale * 10 / 160 + dh, paint);
                            }
                            if (chemistryArray[i] == 10) {
                                canvas.drawCircle(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 6 / 160 + dh, cardScale * 4 / 160, paint);
                                canvas.drawRect(places[i][0] - cardScale / 20 + dw, places[i][1] + cardScale * 2 / 160 + dh, places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 10 / 160 + dh, paint);
                                canvas.drawCircle(places[i][0] + cardScale * 4 / 20 + dw, places[i][1] + cardScale * 6 / 160 + dh, cardScale * 4 / 160, paint);
                            }
                        }
                    }
                }
            }
        }

        //draw cards
        for (int i = 0; i < 11; i++) {
            // Gathering: x and y move from the place toward the pitch centre by the animated value
            // in tenths. Example: place x 300, width 1400, value 5 gives 300 + 5*(700 - 300)/10 =
            // 500. Empty slots pick draft backs first, then SBC art, then the year's empty card.
            if (formationAnim1.isRunning()) {
                if (squad[i] == null) {
                    if (draftCardBacks) {
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, places[i][0] + (Integer) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - 3 * width / 42 + dw,
                                places[i][1] + (Integer) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    } else if (sbcAdded) {
                        Player.drawSmallEmptySBCCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, places[i][0] + (Integer) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - 3 * width / 42 + dw,
                                places[i][1] + (Integer) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    } else {
                        Player.drawSmallEmptyCard(mcontext, canvas, years[i], 3 * width / 21, 5 * height / 18, places[i][0] + (Integer) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - 3 * width / 42 + dw,
                                places[i][1] + (Integer) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    }
                } else {
                    squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, places[i][0] + (Integer) formationAnim1.getAnimatedValue() * (width / 2 - places[i][0]) / 10 - 3 * width / 42 + dw,
                            places[i][1] + (Integer) formationAnim1.getAnimatedValue() * (height / 2 - places[i][1]) / 10 - 5 * height / 18 + height / 100 + dh, false);
                }
            } else if (formationAnim2.isRunning()) {
                if (squad[i] == null) {
                    if (draftCardBacks) {
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, width / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - 3 * width / 42 + dw,
                                height / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    } else if (sbcAdded) {
                        Player.drawSmallEmptySBCCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, width / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - 3 * width / 42 + dw,
                                height / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    } else {
                        Player.drawSmallEmptyCard(mcontext, canvas, years[i], 3 * width / 21, 5 * height / 18, width / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - 3 * width / 42 + dw,
                                height / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - 5 * height / 18 + height / 100 + dh, false);
                    }
                } else {
                    squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, width / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][0] - width / 2) / 10 - 3 * width / 42 + dw,
                            height / 2 + (Integer) formationAnim2.getAnimatedValue() * (places[i][1] - height / 2) / 10 - 5 * height / 18 + height / 100 + dh, false);
                }
            } else {
                // At rest the card is drawn at its place. onTouchEvent hit-tests the same box, so
                // the two must change together.
                if (squad[i] == null) {
                    if (draftCardBacks) {
                        Player.drawSmallEmptyDraftCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, places[i][0] - 3 * width / 42 + dw, places[i][1] - 5 * height / 18 + height / 100 + dh, false);
                    } else if (sbcAdded) {
                        Player.drawSmallEmptySBCCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, places[i][0] - 3 * width / 42 + dw, places[i][1] - 5 * height / 18 + height / 100 + dh, false);
                    } else {
                        Player.drawSmallEmptyCard(mcontext, canvas, years[i], 3 * width / 21, 5 * height / 18, places[i][0] - 3 * width / 42 + dw, places[i][1] - 5 * height / 18 + height / 100 + dh, false);
                    }
                } else {
                    squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, places[i][0] - 3 * width / 42 + dw, places[i][1] - 5 * height / 18 + height / 100 + dh, false);
                }
            }
        }

        // draw chem bar
        if (chemBarAdded) {
            // Bar geometry is in 150ths of cw = width/5 and is drawn from the view's top-left
            // corner, without the dw/dh offset.
            cw = width * 6 / 30;
            paint.setColor(gray2);
            paint.setTextSize(cw * 23 / 150);
            canvas.drawText(String.valueOf(rating), cw * 124 / 150 - paint.measureText(String.valueOf(rating)), cw * 100 / 150, paint);
            canvas.drawText(String.valueOf(chemistry), cw * 124 / 150 - paint.measureText(String.valueOf(chemistry)), cw * 50 / 150, paint);
            canvas.drawText(getContext().getString(R.string.rating), cw * 10 / 150, cw * 100 / 150, paint);
            canvas.drawText(getContext().getString(R.string.chemistry), cw * 10 / 150, cw * 50 / 150, paint);

            // Grey track: caps of radius 8/150 at x 20 and 116, joined by a rect 96/150 long.
            paint.setColor(gray1);
            canvas.drawCircle(cw * 20 / 150, cw * 21 / 150, cw * 8 / 150, paint);
            canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
            canvas.drawCircle(cw * 116 / 150, cw * 21 / 150, cw * 8 / 150, paint);
            RectF f = new RectF(cw * 12 / 150, cw * 13 / 150, cw * 28 / 150, cw * 29 / 150);
            RectF f2 = new RectF(cw * 108 / 150, cw * 13 / 150, cw * 124 / 150, cw * 29 / 150);
            // Change figure to the right of the chemistry number: red with a minus sign or green
            // with a plus sign; nothing is drawn for 0.
            if (chemDifference < 0) {
                paint.setColor(red);
                canvas.drawText(String.valueOf(-chemDifference), cw * 143 / 150 - paint.measureText(String.valueOf(-chemDifference)) / 2, cw * 50 / 150, paint);
                canvas.drawText("-", cw * 143 / 150 - paint.measureText(String.valueOf(-chemDifference)) / 2 - paint.measureText("-"), cw * 50 / 150, paint);
            }
            if (chemDifference > 0) {
                paint.setColor(green3);
                canvas.drawText(String.valueOf(chemDifference), cw * 143 / 150 - paint.measureText(String.valueOf(chemDifference)) / 2, cw * 50 / 150, paint);
                canvas.drawText("+", cw * 143 / 150 - paint.measureText(String.valueOf(chemDifference)) / 2 - paint.measureText("+"), cw * 50 / 150, paint);
            }
            // Loss preview: the current level is drawn in red, then a down arrow, then the lower
            // projected level in blue over it, so the red tail shows the loss.
            if (chemDifference < 0) {
                // Fill rule for a level n: below 8, an arc in the left cap centred on 180° with
                // sweep sin(n/7)*180. From 8 to 93, the full left cap plus (n - 7)*96*cw/12900, so
                // 93 fills the 96/150 track. Above 93 it also adds a right cap arc grown by sin((n
                // - 93)/7). Example: n = 3 gives a sweep of about 75°.
                if (chemistry < 8) {
                    canvas.drawArc(f, 180 - (float) Math.sin(chemistry / (double) 7) * 90, (float) Math.sin(chemistry / (double) 7) * 180, false, paint);
                }
                if (chemistry > 7 && chemistry < 94) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 20 / 150 + (chemistry - 7) * 96 * cw / 12900, cw * 29 / 150, paint);
                }
                if (chemistry > 93) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
                    canvas.drawArc(f2, 90 - (float) Math.sin((chemistry - 93) / (double) 7) * 90, (float) Math.sin((chemistry - 93) / (double) 7) * 180 + 180, false, paint);
                }
                pathDown.moveTo(cw * 132 / 150, cw * 15 / 150);
                pathDown.lineTo(cw * 154 / 150, cw * 15 / 150);
                pathDown.lineTo(cw * 143 / 150, cw * 27 / 150);
                pathDown.lineTo(cw * 132 / 150, cw * 15 / 150);
                canvas.drawPath(pathDown, paint);

                // Projected level chemistry + chemDifference, drawn in blue over the red current
                // level.
                paint.setColor(blue);
                if (chemistry + chemDifference < 8) {
                    canvas.drawArc(f, 180 - (float) Math.sin((chemistry + chemDifference) / (double) 7) * 90, (float) Math.sin((chemistry + chemDifference) / (double) 7) * 180, false, paint);
                }
                if (chemistry + chemDifference > 7 && chemistry + chemDifference < 94) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 20 / 150 + (chemistry + chemDifference - 7) * 96 * cw / 12900, cw * 29 / 150, paint);
                }
                if (chemistry + chemDifference > 93) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
                    canvas.drawArc(f2, 90 - (float) Math.sin((chemistry + chemDifference - 93) / (double) 7) * 90, (float) Math.sin((chemistry + chemDifference - 93) / (double) 7) * 180 + 180, false, paint);
                }

            }
            // Gain preview: the higher projected level is drawn in green, then an up arrow, then
            // the current level in blue over it, so the green tail shows the gain.
            if (chemDifference > 0) {
                if (chemistry + chemDifference < 8) {
                    canvas.drawArc(f, 180 - (float) Math.sin(chemistry / (double) 7) * 90, (float) Math.sin(chemistry / (double) 7) * 180, false, paint);
                }
                if (chemistry + chemDifference > 7 && chemistry + chemDifference < 94) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 20 / 150 + (chemistry + chemDifference - 7) * 96 * cw / 12900, cw * 29 / 150, paint);
                }
                if (chemistry + chemDifference > 93) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
                    canvas.drawArc(f2, 90 - (float) Math.sin((chemistry + chemDifference - 93) / (double) 7) * 90, (float) Math.sin((chemistry + chemDifference - 93) / (double) 7) * 180 + 180, false, paint);
                }
                pathUp.moveTo(cw * 132 / 150, cw * 27 / 150);
                pathUp.lineTo(cw * 154 / 150, cw * 27 / 150);
                pathUp.lineTo(cw * 143 / 150, cw * 15 / 150);
                pathUp.lineTo(cw * 132 / 150, cw * 27 / 150);
                canvas.drawPath(pathUp, paint);
                paint.setColor(blue);
                if (chemistry < 8) {
                    canvas.drawArc(f, 180 - (float) Math.sin(chemistry / (double) 7) * 90, (float) Math.sin(chemistry / (double) 7) * 180, false, paint);
                }
                if (chemistry > 7 && chemistry < 94) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 20 / 150 + (chemistry - 7) * 96 * cw / 12900, cw * 29 / 150, paint);
                }
                if (chemistry > 93) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
                    canvas.drawArc(f2, 90 - (float) Math.sin((chemistry - 93) / (double) 7) * 90, (float) Math.sin((chemistry - 93) / (double) 7) * 180 + 180, false, paint);
                }
            }
            // No pending change: only the current level, in blue.
            if (chemDifference == 0) {
                paint.setColor(blue);
                if (chemistry < 8) {
                    canvas.drawArc(f, 180 - (float) Math.sin(chemistry / (double) 7) * 90, (float) Math.sin(chemistry / (double) 7) * 180, false, paint);
                }
                if (chemistry > 7 && chemistry < 94) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 20 / 150 + (chemistry - 7) * 96 * cw / 12900, cw * 29 / 150, paint);
                }
                if (chemistry > 93) {
                    canvas.drawArc(f, 90, 180, false, paint);
                    canvas.drawRect(cw * 20 / 150, cw * 13 / 150, cw * 116 / 150, cw * 29 / 150, paint);
                    canvas.drawArc(f2, 90 - (float) Math.sin((chemistry - 93) / (double) 7) * 90, (float) Math.sin((chemistry - 93) / (double) 7) * 180 + 180, false, paint);
                }
            }

            // Five star slots at x 14, 36, 58, 80 and 102 of 150, each 20 wide. Rating 0 shows
            // five outlines and 1–61 a half star. Then come one star at 62, 1.5 at 63–64, 2 at
            // 65–66, 2.5 at 67–68, 3 at 69–70, 3.5 at 71–74, 4 at 75–78, 4.5 at 79–82 and 5 from
            // 83.
            if (rating < 62) {
                if (rating == 0) {
                    starOultine.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                    starOultine.draw(canvas);
                }
                if (rating > 0) {
                    starHalf.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                    starHalf.draw(canvas);
                }
                starOultine.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
            }
            if (rating > 61 && rating < 65) {
                star.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                star.draw(canvas);
                if (rating == 62) {
                    starOultine.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                    starOultine.draw(canvas);

                } else {
                    starHalf.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                    starHalf.draw(canvas);
                }
                starOultine.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
            }
            if (rating > 64 && rating < 69) {
                star.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                star.draw(canvas);
                if (rating < 67) {
                    starOultine.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                    starOultine.draw(canvas);
                } else {
                    starHalf.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                    starHalf.draw(canvas);
                }
                starOultine.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
                starOultine.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
            }
            if (rating > 68 && rating < 75) {
                star.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                star.draw(canvas);
                if (rating < 71) {
                    starOultine.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                    starOultine.draw(canvas);
                } else {
                    starHalf.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                    starHalf.draw(canvas);
                }
                starOultine.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                starOultine.draw(canvas);
            }
            if (rating > 74 && rating < 83) {
                star.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                star.draw(canvas);
                if (rating < 79) {
                    starOultine.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                    starOultine.draw(canvas);
                } else {
                    starHalf.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                    starHalf.draw(canvas);
                }
            }
            if (rating > 82) {
                star.setBounds(cw * 14 / 150, cw * 58 / 150, cw * 34 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 36 / 150, cw * 58 / 150, cw * 56 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 58 / 150, cw * 58 / 150, cw * 78 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 80 / 150, cw * 58 / 150, cw * 100 / 150, cw * 78 / 150);
                star.draw(canvas);
                star.setBounds(cw * 102 / 150, cw * 58 / 150, cw * 122 / 150, cw * 78 / 150);
                star.draw(canvas);
            }
        }

        //draw formation spinner
        if (formationSpinnerAdded) {
            // Formation list at the right edge, in view coordinates. The header row runs from top
            // to top2 with rows of height h below it, and bottom stays above the tab band, which
            // is height*2/18 tall.
            cw = width * 6 / 30;
            top = cw * 13 / 150;
            h = cw * 55 / 150;
            top2 = top + h;
            bottom = mheight - height * 2 / 18 - cw * 13 / 150;
            bottom2 = bottom - h;
            totalH = bottom2 - top2;
            left = mwidth - cw * 142 / 150;
            right = mwidth - cw * 8 / 150;

            paint.setTextSize(cw / 6);
            if (formSpinnerOpen) {
                paint.setColor(white);
                canvas.drawRect(left, top, right, bottom, paint);
                // totalH / h + 1 rows are drawn so a partly scrolled row at the foot also shows.
                // Each row index is scroll / h + i, shifted up by scroll % h: with h 100 and
                // scroll 250 the first row is formation 2, moved up 50 px. The scroll value must
                // keep every index inside ListsAndArrays.formations.
                for (int i = 0; i < totalH / h + 1; i++) {
                    int formationIndex = formSpinnerScroll / h + i;
                    int scrollOffset = formSpinnerScroll % h;
                    if (formationIndex == formOn) {
                        paint.setColor(pink);
                        canvas.drawRect(left, top2 - scrollOffset + i * h, right, top2 - scrollOffset + i * h + h, paint);
                    }
                    paint.setColor(gray3);
                    canvas.drawRect(left, top2 - scrollOffset + i * h + cw * 53 / 150, right, top2 - scrollOffset + i * h + cw * 55 / 150, paint);

                    paint.setColor(black);
                    canvas.drawText(ListsAndArrays.formations[formationIndex], mwidth - cw * 118 / 150, top2 + cw * 38 / 150 - scrollOffset + i * h, paint);
                }
                // CLEAR wipes the strip from bottom2 to bottom, cutting off rows that run past the
                // list.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(left, bottom2, right, bottom, paint);
            }
            // Reset on the shared paint; otherwise every later shape would clear pixels too.
            paint.setXfermode(null);

            // The header is drawn after the rows so it covers any row scrolled above top2; it
            // always names the current formation.
            if (formFeedback) {
                paint.setColor(pink);
                canvas.drawRect(left, top, right, top2, paint);
                paint.setColor(white);
                canvas.drawRect(left, top2 - cw * 2 / 150, right, top2, paint);
            } else {
                paint.setColor(white);
                canvas.drawRect(left, top, right, top2, paint);
                paint.setColor(blue2);
                canvas.drawRect(left, top2 - cw * 3 / 150, right, top2, paint);
            }
            paint.setColor(black);
            canvas.drawText(ListsAndArrays.formations[formation], mwidth - cw * 118 / 150, top + cw * 38 / 150, paint);
        }

        //draw bench
        if (benchAdded || sbcAdded) {
            // The tabs are trapezoids riding on their drawers: each base sits at mheight minus the
            // drawer height, so the tab slides up with it. The slanted edge runs height*2/18
            // across for height*2/18 up.
            paint.setColor(gray2);
            paint.setTextSize(mwidth / 30);
            pathBench.reset();
            pathBench.moveTo(0, mheight - benchHeight);
            pathBench.lineTo(dw + width / 4, mheight - benchHeight);
            pathBench.lineTo(dw + width / 4 - height * 2 / 18, mheight - height * 2 / 18 - benchHeight);
            pathBench.lineTo(0, mheight - height * 2 / 18 - benchHeight);
            pathBench.lineTo(0, mheight - benchHeight);
            pathReserves.reset();
            pathReserves.moveTo(mwidth, mheight - reserveHeight);
            pathReserves.lineTo(width * 3 / 4 + dw, mheight - reserveHeight);
            pathReserves.lineTo(width * 3 / 4 + dw + height * 2 / 18, mheight - height * 2 / 18 - reserveHeight);
            pathReserves.lineTo(mwidth, mheight - height * 2 / 18 - reserveHeight);
            pathReserves.lineTo(mwidth, mheight - reserveHeight);
            canvas.drawPath(pathBench, paint);
            canvas.drawPath(pathReserves, paint);
        }

        // Bench cards fill seven columns of 3*width/21 from dw, exactly the pitch width. Reserves
        // start one column in at (i - 17), which centres five cards.
        if (benchAdded) {
            //draw bench banner
            paint.setTextSize(width / 20);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.BENCH), dw + width / 4 - height * 2 / 18 - paint.measureText(getContext().getString(R.string.BENCH)), mheight - benchHeight - height / 36, paint);
            canvas.drawText(getContext().getString(R.string.RESERVES), width * 3 / 4 + dw + height * 2 / 18, mheight - reserveHeight - height / 36, paint);

            //draw bench
            if (benchHeight > 0) {
                // The drawer background is white, because the paint still holds the colour set for
                // the banner text.
                canvas.drawRect(0, mheight - benchHeight, mwidth, mheight, paint);
                for (int i = 11; i < 18; i++) {
                    if (squad[i] == null) {
                        if (draftCardBacks) {
                            Player.drawSmallEmptyDraftCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, (i - 11) * 3 * width / 21 + dw, mheight - benchHeight, true);
                        } else {
                            Player.drawSmallEmptyCard(mcontext, canvas, years[i], 3 * width / 21, 5 * height / 18, (i - 11) * 3 * width / 21 + dw, mheight - benchHeight, true);
                        }
                    } else {
                        squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, (i - 11) * 3 * width / 21 + dw, mheight - benchHeight, true);
                    }
                }
            }

            //draw reserves
            if (reserveHeight > 0) {
                canvas.drawRect(0, mheight - reserveHeight, mwidth, mheight, paint);
                for (int i = 18; i < 23; i++) {
                    if (squad[i] == null) {
                        if (draftCardBacks) {
                            Player.drawSmallEmptyDraftCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, (i - 17) * 3 * width / 21 + dw, mheight - reserveHeight, true);
                        } else {
                            Player.drawSmallEmptyCard(mcontext, canvas, years[i], 3 * width / 21, 5 * height / 18, (i - 17) * 3 * width / 21 + dw, mheight - reserveHeight, true);
                        }
                    } else {
                        squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, (i - 17) * 3 * width / 21 + dw, mheight - reserveHeight, true);
                    }
                }
            }
        }

        // In SBC mode the bench drawer holds both rows: slots 11–17 on top, and 18–22 one card
        // height lower from the left column. Only benchHeight decides whether they show.
        if (sbcAdded) {
            //draw bench banner
            paint.setTextSize(width / 20);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.WORKAREA), dw + width / 4 - height * 2 / 18 - paint.measureText(getContext().getString(R.string.WORKAREA)), mheight - benchHeight - height / 36, paint);
            canvas.drawText(getContext().getString(R.string.REQUIREMENTS), width * 3 / 4 + dw + height * 2 / 18, mheight - reserveHeight - height / 36, paint);

            //draw bench
            if (benchHeight > 0) {
                canvas.drawRect(0, mheight - benchHeight, mwidth, mheight, paint);
                for (int i = 11; i < 18; i++) {
                    if (squad[i] == null) {
                        Player.drawSmallEmptySBCCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, (i - 11) * 3 * width / 21 + dw, mheight - benchHeight, true);
                    } else {
                        squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, (i - 11) * 3 * width / 21 + dw, mheight - benchHeight, true);
                    }
                }
                for (int i = 18; i < 23; i++) {
                    if (squad[i] == null) {
                        Player.drawSmallEmptySBCCard(mcontext, canvas, 3 * width / 21, 5 * height / 18, (i - 18) * 3 * width / 21 + dw, mheight - benchHeight + 5 * height / 18, true);
                    } else {
                        squad[i].drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18, (i - 18) * 3 * width / 21 + dw, mheight - benchHeight + 5 * height / 18, true);
                    }
                }
            }
        }

        //draw draft banner
        if (draft && !onlinedraft) {
            // The banner uses cw as last assigned by the chem bar or formation list blocks; this
            // block does not compute it.
            bottom = mheight - height * 15 / 36;
            h = cw * 55 / 150;
            left = mwidth - cw * 142 / 150;
            right = mwidth - cw * 8 / 150;
            if (finishTouch) {
                paint.setColor(pink);
            } else {
                paint.setColor(white);
            }
            paint.setTextSize(cw * 25 / 150);
            // Dimmed while any of the 23 slots, bench and reserves included, is empty. The
            // following setColor replaces alpha along with the colour, so the label is not dimmed.
            if (Arrays.asList(squad).contains(null)) {
                paint.setAlpha(100);
            }
            canvas.drawRect(left, bottom - 3 * h / 2 - height * 6 / 36, right, bottom - h / 2 - height * 6 / 36, paint);
            paint.setColor(black);
            canvas.drawText(getContext().getString(R.string.SUBMIT), mwidth - cw * 79 / 150 - paint.measureText(getContext().getString(R.string.SUBMIT)) / 2,
                    bottom - h * 5 / 6 - height * 6 / 36, paint);
        }

        //draw boost button
        if (onlinedraft && !boostUsed & !boostDisabled) {
            bottom = mheight - height * 21 / 36 - h / 2;
            h = cw * 70 / 150;
            left = mwidth - cw * 142 / 150;
            right = mwidth - cw * 8 / 150;
            if (finishTouch) {
                paint.setColor(pink);
            } else {
                paint.setColor(white);
            }
            paint.setTextSize(cw * 23 / 150);
            canvas.drawRect(left, bottom - h, right, bottom, paint);
            paint.setColor(black);
            canvas.drawText("+30 Seconds", left + (right - left) / 2 - paint.measureText("+30 Seconds") / 2, bottom - h * 4 / 6, paint);
            // The lower line centres "(", the plus30 image and "N)" as one group of width txt +
            // img. txt measures the whole "(N)" text, and the square image is 3/10 of the button
            // width.
            float txt = paint.measureText("(" + tinydb.getBoosts() + ")");
            float img = (right - left) * 3 / 10;
            Drawable plus30 = ContextCompat.getDrawable(mcontext, R.drawable.plus30);
            plus30.setBounds((int) (left + (right - left) / 2 - (int) (txt + img) / 2 + paint.measureText("(")),
                    bottom - h * 11 / 20, (int) (left + (right - left) / 2 - (int) (txt + img) / 2 + paint.measureText("(") + img), (int) (bottom - h * 11 / 20 + img));
            plus30.draw(canvas);

            // "(" starts the group, the image follows after the width of "(", and the count with
            // ")" follows after the image.
            canvas.drawText("(", left + (right - left) / 2 - (int) (txt + img) / 2, bottom - h / 6, paint);
            canvas.drawText(tinydb.getBoosts() + ")", left + (right - left) / 2 - (int) (txt + img) / 2 + img + paint.measureText("("), bottom - h / 6, paint);
        }

        //dragging
        if (dragging) {
            // Drawn last so the lifted card is on top, centred on the finger.
            saved.drawSmallCard(mcontext, canvas, front, 3 * width / 21, 5 * height / 18,
                    dragX - 3 * width / 42, dragY - 5 * height / 36 + height / 200, true);
        }
    }

    // returns chemistry between 2players
    public int chem(int i, int j) {
        // Pair score from 0 to 3: one point each for a league, nation and club match; an empty
        // slot on either side scores 0. A player in league 1002118 or 2118 matches any partner's
        // league. Example: same nation and club in different leagues outside those two scores 2.
        if (squad[i] == null || squad[j] == null) {
            return 0;
        }

        int c = 0;
        if (squad[i].league == 1002118 || squad[j].league == 1002118 || squad[i].league == 2118 || squad[j].league == 2118 || squad[i].league.equals(squad[j].league)) {
            c++;
        }
        if (squad[i].nation.equals(squad[j].nation)) {
            c++;
        }
        if (squad[i].club.equals(squad[j].club)) {
            c++;
        }
        return c;
    }

    // returns how well the player in slot i fits the formation position (0-3)
    public int positionFit(int i) {
        // Bench and reserve slots never fit. The lists are tried in order, so an exact chem1List
        // match wins over a listing in chem2List or chem3List.
        if (i > 10) {
            return 0;
        }
        if (squad[i] == null) {
            return 0;
        }
        if (squad[i].position.equals(ListsAndArrays.chem1List[formation][i])) {
            return 3;
        }
        for (int h = 0; h < ListsAndArrays.chem2List[formation][i].length; h++) {
            if (squad[i].position.equals(ListsAndArrays.chem2List[formation][i][h])) {
                return 2;
            }
        }
        for (int h = 0; h < ListsAndArrays.chem3List[formation][i].length; h++) {
            if (squad[i].position.equals(ListsAndArrays.chem3List[formation][i][h])) {
                return 1;
            }
        }
        return 0;
    }

    // returns slot chemistry
    public int chm(int slot) {
        // Sum of chem over the slot's links, 0 to 3 per link. Example: three links scoring 2, 1
        // and 0 give 3.
        int c = 0;
        int m = 0;
        for (int h = 0; h < ListsAndArrays.links_list[formation][slot].length; h++) {
            c += chem(slot, ListsAndArrays.links_list[formation][slot][h]);
            if (squad[ListsAndArrays.links_list[formation][slot][h]] == null) {
                m++;
            }
        }
        // When every linked slot is empty the result is 0.
        if (m == ListsAndArrays.links_list[formation][slot].length) {
            return 0;
        }
        return c;
    }

    /** Puts a dragged card back in its source slot; without a drag nothing changes. */
    void returnDraggedCard() {
        // squad[on1] holds null during a drag, so saved goes back and the totals are recomputed.
        // chemDifference is cleared so the bar stops showing a preview.
        if (dragging) {
            squad[on1] = saved;
            getChemistryandRating();
            chemDifference = 0;
            dragging = false;
            invalidate();
        }
    }

    // updates rating, fitArray, chemistryArray and chemistry
    public void getChemistryandRating() {
        // rating
        float r = 0;
        // Rating: starter ratings are summed, with empty slots adding 0 but still counting in the
        // divisor of 11. With the bench on, each filled bench slot 11–17 (reserves excluded) adds
        // its rating and one to the divisor.
        int c = 0;
        for (int i = 0; i < 11; i++) {
            if (squad[i] != null) {
                r += squad[i].rating;
            }
        }
        if (benchAdded) {
            c = 11;
            for (int i = 0; i < 7; i++) {
                if (squad[i + 11] != null) {
                    c++;
                    r += squad[i + 11].rating;
                }
            }
        } else {
            c = 11;
        }
        float average = r / c;

        // Bonus: each starter above the average adds its excess, and each counted bench player
        // adds half of its excess.
        float bench = 0;
        for (int i = 0; i < 11; i++) {
            if (squad[i] != null && squad[i].rating > average) {
                bench += squad[i].rating - average;
            }
        }
        if (benchAdded) {
            for (int i = 0; i < 7; i++) {
                if (squad[i + 11] != null && squad[i + 11].rating > average) {
                    bench += (squad[i + 11].rating - average) / 2;
                }
            }
        }
        // The cast truncates r + bench before the integer division by c. Example with the bench
        // off, ten starters at 80 and one at 90: r = 890, average 80.91, bonus 9.09, (int) 899.09
        // = 899, and 899 / 11 = 81.
        rating = (int) (r + bench) / c;

        // chemistry
        chemistry = 0;
        // Slot chemistry comes from fit and the link score chm(i), against link count L with
        // thresholds below L/3, at least L/3 and at least L. Scores are 4/7/10 for fit 3, 3/6/9
        // for fit 2 (10 from 1.75L), 2/4/6 for fit 1 and 1/2/3 for fit 0. Later ifs overwrite
        // earlier ones, so the highest threshold met wins. Example, L = 3: chm 0 is low, 1 or 2
        // middle, 3 or more high.
        for (int i = 0; i < 11; i++) {
            fitArray[i] = positionFit(i);
            if (squad[i] == null) {
                chemistryArray[i] = 0;
            } else {
                if (fitArray[i] == 3) {
                    if (chm(i) < ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 4;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 7;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length) {
                        chemistryArray[i] = 10;
                    }
                    chemistry += chemistryArray[i];
                } else if (fitArray[i] == 2) {
                    if (chm(i) < ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 3;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 6;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length) {
                        chemistryArray[i] = 9;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length * 7 / (double) 4) {
                        chemistryArray[i] = 10;
                    }
                    chemistry += chemistryArray[i];
                } else if (fitArray[i] == 1) {
                    if (chm(i) < ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 2;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 4;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length) {
                        chemistryArray[i] = 6;
                    }
                    chemistry += chemistryArray[i];
                } else {
                    if (chm(i) < ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 1;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length / (double) 3) {
                        chemistryArray[i] = 2;
                    }
                    if (chm(i) >= ListsAndArrays.links_list[formation][i].length) {
                        chemistryArray[i] = 3;
                    }
                    chemistry += chemistryArray[i];
                }
            }
        }
        // Eleven slots can reach 110, so the team total is capped at 100.
        if (chemistry > 100) {
            chemistry = 100;
        }
    }

    /**
     * Returns false while the view is not clickable or a formation change runs, leaving the
     * gesture to others; every other event is consumed. ACTION_DOWN decides what was touched and
     * ACTION_MOVE drags and previews. ACTION_UP drops the card, toggles a drawer or flips the
     * cards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!isClickable() || formationAnim1.isRunning() || formationAnim2.isRunning()) {
            return false;
        }
        int action = ev.getAction();
        dragX = (int) ev.getX();
        dragY = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Inside the open bench drawer: column i spans (i - 11) to (i - 10) card widths
                // from dw. A touch between columns is still consumed but starts no drag.
                if (dragY >= mheight - benchHeight) {
                    for (int i = 11; i < 18; i++) {
                        if ((dragX >= (i - 11) * 3 * width / 21 + dw) && dragX <= (i - 10) * 3 * width / 21 + dw) {
                            playerTouched = true;
                            if (squad[i] != null) {
                                on1 = i;
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                    return true;
                } else if (dragY >= mheight - reserveHeight) {
                    for (int i = 18; i < 23; i++) {
                        if ((dragX >= (i - 17) * 3 * width / 21 + dw) && dragX <= (i - 16) * 3 * width / 21 + dw) {
                            playerTouched = true;
                            if (squad[i] != null) {
                                on1 = i;
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                    return true;
                }

                // Tab bands are height*2/18 tall, directly above each drawer: the left tab reaches
                // dw + width/4 and the right tab starts at dw + 3*width/4.
                if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                    benchTouch = true;
                    return true;
                }
                if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                    reservesTouch = true;
                    return true;
                }

                // The starter hit box matches the card drawn at rest.
                for (int i = 0; i < 11; i++) {
                    if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw) {
                        if (dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                            playerTouched = true;
                            if (squad[i] != null) {
                                on1 = i;
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                }

                // A press on nothing is still consumed, so its ACTION_UP arrives; if no touch flag
                // is set there, the cards flip.
                break;
            case MotionEvent.ACTION_MOVE:
                // Cleared first, so the bar shows no change unless the finger is over a drop
                // target below.
                chemDifference = 0;
                if (playerTouched) {
                    if (dragging) {
                        // The source slot shows empty while the card follows the finger.
                        squad[on1] = null;
                        if (benchAdded) {
                            if (benchHeight != 0) {
                                // Being inside the open bench drawer or over its tab marks the
                                // drag as in the bench, so leaving that area can close the drawer.
                                if (dragY > mheight - benchHeight || (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight)) {
                                    inBench = true;
                                }
                                for (int i = 11; i < 18; i++) {
                                    if ((dragX >= (i - 11) * 3 * width / 21 + dw) && dragX <= (i - 10) * 3 * width / 21 + dw) {
                                        // The swap is undone and the totals recomputed, so the
                                        // cached totals still describe the real squad with saved
                                        // in its source. Example: 85 chemistry after the swap and
                                        // 80 before gives chemDifference 5. Hovering over the
                                        // source slot itself gives 0.
                                        if (dragY > mheight - benchHeight) {
                                            // try the swap to measure the chemistry difference
                                            squad[on1] = squad[i];
                                            squad[i] = saved;
                                            getChemistryandRating();
                                            int swappedChemistry = chemistry;
                                            squad[i] = squad[on1];
                                            squad[on1] = saved;
                                            getChemistryandRating();
                                            chemDifference = swappedChemistry - chemistry;
                                            // The source is emptied again after the restore, since
                                            // the drag is still under way.
                                            squad[on1] = null;
                                            invalidate();
                                            return true;
                                        }
                                    }
                                }
                                // Above the drawer and right of the tab, or above the tab band:
                                // the bench closes, once only, because inBench is cleared when the
                                // slide starts.
                                if (dragY < mheight - benchHeight && dragX > dw + width / 4 || dragY < mheight - benchHeight - height * 2 / 18) {
                                    if (!benchAnimator.isRunning() && inBench) {
                                        // Slides from the current height to 0 over 200 ms, each
                                        // frame writing benchHeight and redrawing.
                                        benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                                invalidate();
                                            }
                                        });
                                        benchAnimator.start();
                                        inBench = false;
                                        return true;
                                    }
                                }
                            } else {
                                // With the bench closed, hovering its tab opens it, but only while
                                // the reserves are closed, so a drag opens at most one drawer.
                                if (reserveHeight == 0) {
                                    if ((dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) && !benchAnimator.isRunning()) {
                                        benchAnimator = ValueAnimator.ofInt(0, 5 * height / 18);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                                invalidate();
                                            }
                                        });
                                        benchAnimator.start();
                                        inBench = true;
                                        return true;
                                    }
                                }
                            }

                            // Reserves mirror the bench. mwidth - dw - width/4 is the same edge as
                            // dw + 3*width/4, because dw splits the spare width evenly.
                            if (reserveHeight != 0) {
                                if (dragY > mheight - reserveHeight || (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight)) {
                                    inBench = true;
                                }
                                for (int i = 18; i < 23; i++) {
                                    if ((dragX >= (i - 17) * 3 * width / 21 + dw) && dragX <= (i - 16) * 3 * width / 21 + dw) {
                                        if (dragY > mheight - reserveHeight) {
                                            // try the swap to measure the chemistry difference
                                            squad[on1] = squad[i];
                                            squad[i] = saved;
                                            getChemistryandRating();
                                            int swappedChemistry = chemistry;
                                            squad[i] = squad[on1];
                                            squad[on1] = saved;
                                            getChemistryandRating();
                                            chemDifference = swappedChemistry - chemistry;
                                            squad[on1] = null;
                                            invalidate();
                                            return true;
                                        }
                                    }
                                }
                                if (dragY < mheight - reserveHeight && dragX < mwidth - dw - width / 4 || dragY < mheight - reserveHeight - height * 2 / 18) {
                                    if (!benchAnimator.isRunning() && inBench) {
                                        benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                                invalidate();
                                            }
                                        });
                                        benchAnimator.start();
                                        inBench = false;
                                        return true;
                                    }
                                }
                            } else {
                                // Opens the reserves from their tab only while the bench is
                                // closed.
                                if (benchHeight == 0) {
                                    if ((dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) && !benchAnimator.isRunning()) {
                                        benchAnimator = ValueAnimator.ofInt(0, 5 * height / 18);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                                invalidate();
                                            }
                                        });
                                        benchAnimator.start();
                                        inBench = true;
                                        return true;
                                    }
                                }
                            }
                        }
                        // Over a starter slot: the same trial swap as for the drawers, using the
                        // drawn card's box.
                        for (int i = 0; i < 11; i++) {
                            if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw) {
                                if (dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                    // try the swap to measure the chemistry difference
                                    squad[on1] = squad[i];
                                    squad[i] = saved;
                                    getChemistryandRating();
                                    int swappedChemistry = chemistry;
                                    squad[i] = squad[on1];
                                    squad[on1] = saved;
                                    getChemistryandRating();
                                    chemDifference = swappedChemistry - chemistry;
                                    squad[on1] = null;
                                    invalidate();
                                    return true;
                                }
                            }
                        }
                        // No target: redraw so the card follows the finger.
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared so the next drag starts outside any drawer.
                inBench = false;
                if (benchTouch) {
                    // A tab toggles only if released on the tab it was pressed on: a closed drawer
                    // opens to one card height and an open one closes. Nothing happens while a
                    // slide is running.
                    if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                        if (benchHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, 5 * height / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        }
                    }
                    benchTouch = false;
                } else if (reservesTouch) {
                    if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                        if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, 5 * height / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        }
                    }
                    reservesTouch = false;
                } else if (playerTouched) {
                    // Drops on bench or reserve columns are accepted only with benchAdded. In SBC
                    // mode a drop there falls through, and the card returns unless it was released
                    // over a starter.
                    if (benchAdded) {
                        for (int i = 11; i < 18; i++) {
                            if ((dragX >= (i - 11) * 3 * width / 21 + dw) && dragX <= (i - 10) * 3 * width / 21 + dw) {
                                if (dragY > mheight - benchHeight) {
                                    // Swap: the target's card and year move to the source, and
                                    // saved and its own year move to the target. A drop on an
                                    // empty slot leaves the source empty.
                                    on2 = i;
                                    squad[on1] = squad[on2];
                                    years[on1] = years[on2];
                                    squad[on2] = saved;
                                    years[on2] = saved.year;
                                    getChemistryandRating();
                                    chemDifference = 0;
                                    playerTouched = false;
                                    dragging = false;
                                    invalidate();
                                    return true;
                                }
                            }
                        }
                        for (int i = 18; i < 23; i++) {
                            if ((dragX >= (i - 17) * 3 * width / 21 + dw) && dragX <= (i - 16) * 3 * width / 21 + dw) {
                                if (dragY > mheight - reserveHeight) {
                                    on2 = i;
                                    squad[on1] = squad[on2];
                                    years[on1] = years[on2];
                                    squad[on2] = saved;
                                    years[on2] = saved.year;
                                    getChemistryandRating();
                                    chemDifference = 0;
                                    playerTouched = false;
                                    dragging = false;
                                    invalidate();
                                    return true;
                                }
                            }
                        }
                    }

                    // Starter drop, using the same swap and the same hit box as the drawn card.
                    for (int i = 0; i < 11; i++) {
                        if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw) {
                            if (dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                on2 = i;
                                squad[on1] = squad[on2];
                                years[on1] = years[on2];
                                squad[on2] = saved;
                                years[on2] = saved.year;
                                getChemistryandRating();
                                chemDifference = 0;
                                playerTouched = false;
                                dragging = false;
                                invalidate();
                                return true;
                            }
                        }
                    }
                    // Released away from every slot: the card returns to its source.
                    squad[on1] = saved;
                    getChemistryandRating();
                    chemDifference = 0;
                    playerTouched = false;
                    dragging = false;
                    invalidate();
                } else {
                    // A gesture that began on no card or tab flips every card between front and
                    // back.
                    front = !front;
                    invalidate();
                }
                break;
        }

        return true;
    }

    /**
     * Takes both spec sizes as given and fits a 7:5 pitch box inside. With the chem bar the view
     * needs 952/700 of the box width, so the test is mwidth/mheight >= 238/125. Example: 1904 x
     * 1000 gives height 1000, width 1400 and dw 252.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        mheight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mwidth, mheight);
        if (chemBarAdded) {
            if (mwidth * 125 >= mheight * 238) {
                height = mheight;
                width = height * 7 / 5;
            } else {
                // Narrower views: the box takes 700/952 of the view width, and its height follows
                // at 5/7.
                width = mwidth * 700 / 952;
                height = width * 5 / 7;
            }
        } else {
            // Without the bar the box fits the view at 7:5: a 1000 x 1000 view gives width 1000,
            // height 714 and dh 143.
            if (mwidth * 5 >= mheight * 7) {
                height = mheight;
                width = height * 7 / 5;
            } else {
                height = mwidth * 5 / 7;
                width = mwidth;
            }
        }
        dw = (mwidth - width) / 2;
        dh = (mheight - height) / 2;
        // places is rebuilt for the new size, so a resize keeps the slots on the pitch.
        places = ListsAndArrays.places_list_getter_landscape(width, height)[formation];
    }
}
