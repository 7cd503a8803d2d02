/*
 * Draws an animated summary panel for a drafted squad: a dimmed backdrop, the best attacker,
 * midfielder and defender as cards, rings for each line's average rating, the team chemistry plus
 * rating total with a gauge and stars, and the three most frequent leagues or nations. setValues
 * reads a SquadView, fills the fields that onDraw reads, then starts a ValueAnimator whose 0–105
 * value is stored before each invalidate, so every redraw reveals more stages. onMeasure fits the
 * panel into the view and prebuilds the ring rectangles. Every position is a fraction of a
 * 2980×1214 design grid scaled to areaWidth×areaHeight.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class DraftSummaryView extends View {
    /**
     * Full view size as measured in onMeasure; onDraw uses it only for the translucent backdrop.
     */
    int width;
    int height;
    /**
     * Margin kept around the panel, one fortieth of the view height.
     */
    int padding;
    Context mcontext;
    /**
     * Panel size in pixels, kept at the 1490:607 ratio of the design grid; a design coordinate
     * x/2980 or y/1214 is scaled by these.
     */
    int areaWidth;
    int areaHeight;
    /**
     * Pixel offset of the panel's top-left corner inside the view, added to the scaled
     * coordinates.
     */
    int top;
    int left;
    /**
     * Colours resolved once in the two-argument constructor from the app's colour resources.
     */
    int blue;
    int gray1;
    int gray2;
    int gray3;
    int white;
    int black;
    Paint paint=new Paint();
    /**
     * Holds whichever drawable is being placed; it is fetched again before most uses and gets its
     * bounds set right before drawing.
     */
    Drawable reuse;
    /**
     * att, mid and def first collect rating sums in setValues and are then divided into integer
     * averages, which onDraw treats as percentages of a full ring.
     */
    int rating, chem, att, mid, def;
    /**
     * Top three league or nation slots: num holds how many players share the entry and img its id,
     * with slot 1 holding the largest count.
     */
    int num1, num2, num3, img1, img2, img3;
    /**
     * Tells onDraw whether the matching img id names a league (true, drawable prefix league_) or a
     * nation (false, prefix flag_).
     */
    boolean league1, league2, league3;
    /**
     * Highest-rated attacker, midfielder and defender; they stay null until setValues runs.
     */
    Player p1, p2, p3;

    ValueAnimator anim;
    /**
     * Current animator value from 0 to 105; onDraw reveals stages at 5, 25, 45, 65, 85 and 105,
     * about 476 ms apart since the 2500 ms run spans 105 units.
     */
    int animValue;
    /**
     * c1–c3 are ring centres measured from left, not absolute, so left is added where they are
     * used; r1 and r2 are the outer and inner ring radii.
     */
    int c1, c2, c3, r1, r2;
    /**
     * Each rect*Outer bounds the full disc of a ring and the matching rect*Inner a smaller
     * concentric disc; outer and inner frame the semicircular gauge.
     */
    RectF outer, inner, rect1Outer, rect2Outer, rect3Outer, rect1Inner, rect2Inner, rect3Inner;
    int pink;

    public DraftSummaryView(Context context) {
        super(context);
    }

    /**
     * Loads the asset font and resolves the colours once, so onDraw only switches them on the
     * shared paint.
     */
    public DraftSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
        blue= ContextCompat.getColor(mcontext, R.color.summary3);
        gray1= ContextCompat.getColor(mcontext, R.color.summary1);
        gray2= ContextCompat.getColor(mcontext, R.color.summary4);
        gray3= ContextCompat.getColor(mcontext, R.color.summary2);
        white= ContextCompat.getColor(mcontext, R.color.white);
        black= ContextCompat.getColor(mcontext, R.color.black);
        pink= ContextCompat.getColor(mcontext, R.color.popuppink);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        //Background

        paint.setColor(black);
        // The alpha applies to the black only; each later setColor replaces the whole ARGB value,
        // so later shapes are opaque again unless setAlpha follows.
        paint.setAlpha(180);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(gray3);
        // Header band covering the first 170 of 1214 design rows.
        canvas.drawRect(left, top, left+areaWidth, top+170*areaHeight/1214, paint);
        paint.setColor(white);
        paint.setTextSize(areaHeight/13);
        // Centred by subtracting half the measured text width from the panel's middle x; the
        // baseline sits at row 115.
        canvas.drawText(getContext().getString(R.string.futdraftsummary), left+areaWidth/2-paint.measureText(getContext().getString(R.string.futdraftsummary))/2, top+115*areaHeight/1214, paint);
        // The paint is still white here, so this fills the body below the header.
        canvas.drawRect(left, top+170*areaHeight/1214, left+areaWidth, top+areaHeight, paint);


        //pitch
        reuse=ContextCompat.getDrawable(mcontext, R.drawable.pitch_summary);
        // Pitch image spans design columns 75–1424 and rows 466–752, behind the player cards.
        reuse.setBounds(left+areaWidth*75/2980, top+466*areaHeight/1214, left+areaWidth*1424/2980, top+752*areaHeight/1214);
        reuse.draw(canvas);
        paint.setColor(gray2);
        paint.setStrokeWidth(areaWidth*7/2980);
        // Translucent dividers: the vertical line at column 1465 separates the cards and rings
        // from the right half, which the horizontal line at row 635 splits into the chemistry
        // block and the league block.
        paint.setAlpha(80);
        canvas.drawLine(left+areaWidth*1465/2980, top+232*areaHeight/1214, left+areaWidth*1465/2980, top+1037*areaHeight/1214, paint);
        canvas.drawLine(left+areaWidth*1566/2980, top+635*areaHeight/1214,left+areaWidth*2890/2980, top+635*areaHeight/1214, paint);

        // setColor resets the alpha of 80, so the title is opaque.
        paint.setColor(gray1);
        paint.setTextSize(areaHeight/19);
        canvas.drawText(getContext().getString(R.string.topplayers), left+c2-paint.measureText(getContext().getString(R.string.topplayers))/2, top+264*areaHeight/1214, paint);


        //cards
        if (animValue>=5) p1.drawBigCard(mcontext, canvas, true, 302*areaWidth/2980, 419*areaHeight/1214, left+211*areaWidth/2980, top+287*areaHeight/1214);
        // Cards appear one after another at 5, 25 and 45, each 302×419 design units and 386
        // columns apart; p1–p3 must be non-null by the time their stage is reached.
        if (animValue>=25) p2.drawBigCard(mcontext, canvas, true, 302*areaWidth/2980, 419*areaHeight/1214, left+597*areaWidth/2980, top+287*areaHeight/1214);
        if (animValue>=45) p3.drawBigCard(mcontext, canvas, true, 302*areaWidth/2980, 419*areaHeight/1214, left+983*areaWidth/2980, top+287*areaHeight/1214);

        //circles
        if (animValue>=65) {

            // Each ring is layered: a gray full disc, a blue wedge from 270 degrees (the top)
            // going clockwise, then a white inner disc that cuts out the centre.
            paint.setColor(gray2);
            canvas.drawArc(rect1Outer, 0, 360, true, paint);
            canvas.drawArc(rect2Outer, 0, 360, true, paint);
            canvas.drawArc(rect3Outer, 0, 360, true, paint);
            paint.setColor(blue);
            // Between 65 and 85 the sweep grows linearly, and at 85 the factor 20/2000 equals the
            // final 1/100. Example: att 80 at value 75 gives 10*80*360/2000 = 144 degrees, ending
            // at 288.
            if (animValue<85) {
                canvas.drawArc(rect1Outer, 270, (animValue - 65) * att * 360 / 2000, true, paint);
                canvas.drawArc(rect2Outer, 270, (animValue - 65) * mid * 360 / 2000, true, paint);
                canvas.drawArc(rect3Outer, 270, (animValue - 65) * def * 360 / 2000, true, paint);
            }
            else {
                canvas.drawArc(rect1Outer, 270, att * 360 / 100, true, paint);
                canvas.drawArc(rect2Outer, 270, mid * 360 / 100, true, paint);
                canvas.drawArc(rect3Outer, 270, def * 360 / 100, true, paint);
            }
            paint.setColor(white);
            canvas.drawArc(rect1Inner, 0, 360, true, paint);
            canvas.drawArc(rect2Inner, 0, 360, true, paint);
            canvas.drawArc(rect3Inner, 0, 360, true, paint);
            paint.setColor(gray1);
            paint.setTextSize(areaHeight / 9);
            canvas.drawText(String.valueOf(att), c1 - paint.measureText(String.valueOf(att)) / 2 + left, 1048 * areaHeight / 1214 + top, paint);
            canvas.drawText(String.valueOf(mid), c2 - paint.measureText(String.valueOf(mid)) / 2 + left, 1048 * areaHeight / 1214 + top, paint);
            canvas.drawText(String.valueOf(def), c3 - paint.measureText(String.valueOf(def)) / 2 + left, 1048 * areaHeight / 1214 + top, paint);

            //team ratings
            paint.setColor(gray1);
            // Line labels sit above the rings at row 828, centred on the same columns as the
            // averages.
            paint.setTextSize(areaHeight / 20);
            canvas.drawText(getContext().getString(R.string.forwards), c1 + left - paint.measureText(getContext().getString(R.string.forwards)) / 2, 828 * areaHeight / 1214 + top, paint);
            canvas.drawText(getContext().getString(R.string.midfielders), c2 + left - paint.measureText(getContext().getString(R.string.midfielders)) / 2, 828 * areaHeight / 1214 + top, paint);
            canvas.drawText(getContext().getString(R.string.defenders), c3 + left - paint.measureText(getContext().getString(R.string.defenders)) / 2, 828 * areaHeight / 1214 + top, paint);

        }

        if (animValue>=85) {
            paint.setColor(gray1);
            paint.setTextSize(areaHeight / 9);
            // Builds the row chem + rating = total at baseline 427, each item centred on its own
            // column.
            canvas.drawText(String.valueOf(chem), left + areaWidth * 1629 / 2980 - paint.measureText(String.valueOf(chem)) / 2, top + areaHeight * 427 / 1214, paint);
            canvas.drawText("+", left + areaWidth * 1971 / 2980 - paint.measureText("+") / 2, top + areaHeight * 427 / 1214, paint);
            canvas.drawText(String.valueOf(rating), left + areaWidth * 2113 / 2980 - paint.measureText(String.valueOf(rating)) / 2, top + areaHeight * 427 / 1214, paint);
            canvas.drawText("=", left + areaWidth * 2409 / 2980 - paint.measureText("=") / 2, top + areaHeight * 427 / 1214, paint);
            canvas.drawText(String.valueOf(chem + rating), left + areaWidth * 2694 / 2980 - paint.measureText(String.valueOf(chem + rating)) / 2, top + areaHeight * 427 / 1214, paint);
            paint.setTextSize(areaHeight/24);
            canvas.drawText(getContext().getString(R.string.team), left+areaWidth*1724/2980, top+areaHeight*369/1214, paint);
            canvas.drawText(getContext().getString(R.string.capchemistry), left+areaWidth*1724/2980, top+areaHeight*422/1214, paint);
            canvas.drawText(getContext().getString(R.string.team), left+areaWidth*2204/2980, top+areaHeight*369/1214, paint);
            canvas.drawText(getContext().getString(R.string.caprating), left+areaWidth*2204/2980, top+areaHeight*422/1214, paint);
            canvas.drawText(getContext().getString(R.string.squad), left+areaWidth*2642/2980, top+areaHeight*484/1214, paint);
            canvas.drawText(getContext().getString(R.string.caprating), left+areaWidth*2642/2980, top+areaHeight*537/1214, paint);
            paint.setColor(gray2);
            // Gray track for the chemistry bar, 334 columns wide.
            canvas.drawRect(left+areaWidth*1574/2980, top+areaHeight*458/1214, left+areaWidth*1908/2980, top+areaHeight*494/1214, paint);


            //circle
            RectF outer=new RectF(left+areaWidth*2497/2980, top+areaHeight*224/1214, left+areaWidth*2891/2980, top+areaHeight*622/1214);
            RectF inner=new RectF(left+areaWidth*2542/2980, top+areaHeight*270/1214, left+areaWidth*2846/2980, top+areaHeight*576/1214);
            // The gauge is an upper half ring: the outer arc runs from 180 through 360 degrees,
            // then the inner arc runs back from 0 by -180, and arcTo joins the ends with straight
            // lines to close the band.
            Path p=new Path();
            p.arcTo(outer, 180, 180);
            p.arcTo(inner, 0, -180);
            canvas.drawPath(p, paint);
            // reset clears the gray band so the same Path is refilled with the blue part.
            p.reset();
            paint.setColor(blue);
            // Bar width is chem/100 of the 334-column track, written as chem*334*areaWidth/298000,
            // so chemistry 100 fills it.
            canvas.drawRect(left+areaWidth*1574/2980, top+areaHeight*458/1214, left+areaWidth*1574/2980+chem*334*areaWidth/298000, top+areaHeight*494/1214, paint);
            // The blue gauge sweeps (chem+rating)*9/10 degrees, so a total of 200 fills the half
            // ring; e.g. 90 + 80 = 170 gives 153 degrees. From 85 to 105 the factor
            // (animValue-85)/200 ramps up to 20/200 = 1/10. The inner arc starts where the outer
            // one ends and sweeps back by the same angle.
            if (animValue<105) {
                p.arcTo(outer, 180, (chem+rating)*9*(animValue-85)/200);
                p.arcTo(inner, 180+(chem+rating)*9*(animValue-85)/200, (chem+rating)*-9*(animValue-85)/200);
            } else {
                p.arcTo(outer, 180, (chem+rating)*9/10);
                p.arcTo(inner, 180+(chem+rating)*9/10, (chem+rating)*-9/10);
            }
            canvas.drawPath(p, paint);


            //stars
            int starSize=areaWidth*58/2980;
            // Four full stars are drawn in every case, starSize apart from column 2051; the fifth
            // depends on rating.
            reuse=ContextCompat.getDrawable(mcontext, R.drawable.star);
            for (int i = 0; i < 4; i++) {
                reuse.setBounds(left+areaWidth*2051/2980+starSize*i, top+areaHeight*446/1214, left+areaWidth*2051/2980+starSize*(i+1), top+areaHeight*446/1214+starSize);
                reuse.draw(canvas);
            }

            // Fifth star: outline below 79, half from 79 to 82, full from 83 upward.
            if (rating<79) {
                reuse=ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
                reuse.setBounds(left+areaWidth*2051/2980+starSize*4, top+areaHeight*446/1214, left+areaWidth*2051/2980+starSize*5, top+areaHeight*446/1214+starSize);
                reuse.draw(canvas);
            } if (rating>78 && rating<83) {
                reuse=ContextCompat.getDrawable(mcontext, R.drawable.star_half);
                reuse.setBounds(left+areaWidth*2051/2980+starSize*4, top+areaHeight*446/1214, left+areaWidth*2051/2980+starSize*5, top+areaHeight*446/1214+starSize);
                reuse.draw(canvas);
            } if (rating>82) {
                // No drawable is fetched here: reuse still holds the full star from the loop,
                // because neither earlier branch ran when rating is above 82.
                reuse.setBounds(left+areaWidth*2051/2980+starSize*4, top+areaHeight*446/1214, left+areaWidth*2051/2980+starSize*5, top+areaHeight*446/1214+starSize);
                reuse.draw(canvas);
            }

        }

        //leagues and nations
        if (animValue>=105) {
            // Three gray panels; the taller middle one holds slot 1, with slot 2 on the left and
            // slot 3 on the right.
            paint.setColor(gray2);
            canvas.drawRect(left+areaWidth*1614/2980, top+areaHeight*705/1214, left+areaWidth*1994/2980, top+areaHeight*1098/1214, paint);
            canvas.drawRect(left+areaWidth*1999/2980, top+areaHeight*678/1214, left+areaWidth*2428/2980, top+areaHeight*1125/1214, paint);
            canvas.drawRect(left+areaWidth*2433/2980, top+areaHeight*705/1214, left+areaWidth*2813/2980, top+areaHeight*1098/1214, paint);

            paint.setTextSize(areaHeight / 26);
            paint.setColor(white);
            // The drawable is resolved by name from the prefix and the stored id; the caption
            // comes from ListsAndArrays, the first array entry for a league or the nation string.
            if (league2) {
                reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("league_"+img2, "drawable", mcontext.getPackageName()));
                canvas.drawText(ListsAndArrays.leagueHash.get(img2)[0], left + areaWidth * 1804 / 2980 - paint.measureText(ListsAndArrays.leagueHash.get(img2)[0]) / 2, top + areaHeight * 1021 / 1214, paint);
            }
            else {
                reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_"+img2, "drawable", mcontext.getPackageName()));
                canvas.drawText(ListsAndArrays.nationHash.get(img2), left + areaWidth * 1804 / 2980 - paint.measureText(ListsAndArrays.nationHash.get(img2)) / 2, top + areaHeight * 1021 / 1214, paint);
            }
            // w and h are half-extents around the icon centre, so the icon is 2w wide and keeps
            // its intrinsic aspect ratio, e.g. a 100×60 drawable with w 37 gets h 22.
            int w=areaWidth*105/2980;
            int h=reuse.getIntrinsicHeight()*w/reuse.getIntrinsicWidth();
            reuse.setBounds(left+areaWidth*1804/2980-w, top+areaHeight*873/1214-h, left+areaWidth*1804/2980+w, top+areaHeight*873/1214+h);
            reuse.draw(canvas);

            if (league1) {
                reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("league_"+img1, "drawable", mcontext.getPackageName()));
                canvas.drawText(ListsAndArrays.leagueHash.get(img1)[0], left + areaWidth * 4427 / 5960 - paint.measureText(ListsAndArrays.leagueHash.get(img1)[0]) / 2, top + areaHeight * 1054 / 1214, paint);
            }
            else {
                reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_"+img1, "drawable", mcontext.getPackageName()));
                canvas.drawText(ListsAndArrays.nationHash.get(img1), left + areaWidth * 4427 / 5960 - paint.measureText(ListsAndArrays.nationHash.get(img1)) / 2, top + areaHeight * 1054 / 1214, paint);
            }
            // the most common league/nation is drawn larger than the other two
            int centerW=areaWidth*140/2980;
            // Centred at 4427/5960 of the width, which is column 2213.5 of the 2980 grid, the
            // middle of the centre panel spanning 1999–2428.
            int centerH=reuse.getIntrinsicHeight()*centerW/reuse.getIntrinsicWidth();
            reuse.setBounds(left+areaWidth*4427/5960-centerW, top+areaHeight*853/1214-centerH, left+areaWidth*4427/5960+centerW, top+areaHeight*853/1214+centerH);
            reuse.draw(canvas);

            // img3 keeps its initial 0 when no third entry was ranked, and then the right icon and
            // caption are skipped.
            if (img3!=0) {
                if (league3) {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("league_"+img3, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ListsAndArrays.leagueHash.get(img3)[0], left + areaWidth * 2623 / 2980 - paint.measureText(ListsAndArrays.leagueHash.get(img3)[0]) / 2, top + areaHeight * 1021 / 1214, paint);
                }
                else {
                    reuse = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("flag_"+img3, "drawable", mcontext.getPackageName()));
                    canvas.drawText(ListsAndArrays.nationHash.get(img3), left + areaWidth * 2623 / 2980 - paint.measureText(ListsAndArrays.nationHash.get(img3)) / 2, top + areaHeight * 1021 / 1214, paint);
                }
                // Reuses w from the left slot, so both side icons get the same width.
                h=reuse.getIntrinsicHeight()*w/reuse.getIntrinsicWidth();
                reuse.setBounds(left+areaWidth*2623/2980-w, top+areaHeight*873/1214-h, left+areaWidth*2623/2980+w, top+areaHeight*873/1214+h);
                reuse.draw(canvas);
            }

            // Player counts go under each icon in blue, the centre one lower to match its larger
            // icon.
            paint.setColor(blue);
            canvas.drawText(num2+" "+getContext().getString(R.string.players), left + areaWidth * 1804 / 2980 - paint.measureText(num2+" "+getContext().getString(R.string.players)) / 2, top + areaHeight * 1063 / 1214, paint);
            canvas.drawText(num1+" "+getContext().getString(R.string.players), left + areaWidth * 4427 / 5960 - paint.measureText(num1+" "+getContext().getString(R.string.players)) / 2, top + areaHeight * 1096 / 1214, paint);
            canvas.drawText(num3+" "+getContext().getString(R.string.players), left + areaWidth * 2623 / 2980 - paint.measureText(num3+" "+getContext().getString(R.string.players)) / 2, top + areaHeight * 1063 / 1214, paint);
        }
    }

    public void setValues(SquadView squad) {
        // The animator is built first but started only at the end, after the fields that onDraw
        // reads have been filled.
        anim=ValueAnimator.ofInt(0, 105);
        anim.setDuration(2500);
        anim.setInterpolator(new LinearInterpolator());
        // Each frame stores the value and calls invalidate, which schedules onDraw.
        anim.addUpdateListener(animation -> {
            animValue=(int)animation.getAnimatedValue();
            invalidate();
        });

        rating=squad.rating;
        chem=squad.chemistry;
        int attacking=0, midfield=0, defending=0;

        ArrayList<Integer> n= new ArrayList<>(), l= new ArrayList<>();
        ArrayList<Integer> nc= new ArrayList<>(), lc= new ArrayList<>();

        // Walks the 23 slots of squad.squad, skipping empty ones.
        for (int i=0; i<23; i++) {
            Player p=squad.squad[i];
            if (p==null) continue;
            // Positions are matched as exact strings and GK counts as a defender; a player whose
            // position is in none of the three lists still counts toward leagues and nations.
            if (p.position.equals("LW") || p.position.equals("RW") || p.position.equals("LF") || p.position.equals("RF") || p.position.equals("CF") || p.position.equals("ST")) {
                attacking++;
                att+=p.rating;
                // Using >= means a later player with an equal rating replaces the earlier one, so
                // ties go to the higher slot index.
                if (p1==null) p1=p;
                else if (p.rating>=p1.rating) p1=p;
            } if (p.position.equals("LM") || p.position.equals("RM") || p.position.equals("CAM") || p.position.equals("CM") || p.position.equals("CDM")) {
                midfield++;
                mid+=p.rating;
                if (p2==null) p2=p;
                else if (p.rating>=p2.rating) p2=p;
            } if (p.position.equals("LWB") || p.position.equals("RWB") || p.position.equals("LB") || p.position.equals("RB") || p.position.equals("CB") || p.position.equals("GK")) {
                defending++;
                def+=p.rating;
                if (p3==null) p3=p;
                else if (p.rating>=p3.rating) p3=p;
            }
            // l and lc are parallel lists, with entry i a league id and lc at i its player count;
            // n and nc do the same for nations.
            if (l.contains(p.league)) {
                int j=lc.get(l.indexOf(p.league));
                j++;
                lc.set(l.indexOf(p.league), j);
            } else {
                l.add(p.league);
                lc.add(1);
            }
            if (n.contains(p.nation)) {
                int j=nc.get(n.indexOf(p.nation));
                j++;
                nc.set(n.indexOf(p.nation), j);
            } else {
                n.add(p.nation);
                nc.add(1);
            }
        }
        // Integer averages; each line needs at least one player, since its player count is the
        // divisor.
        att/=attacking;
        mid/=midfield;
        def/=defending;
        // Keeps one running top three across nations and then leagues. A count equal to a slot's
        // value takes that slot and pushes the rest down, so later entries win ties. Example:
        // nation counts 5, 3, 6 give slot 1 = 5, then slot 2 = 3, then 6 shifts them to 6, 5, 3.
        for (int i=0; i<n.size(); i++) {
            if (nc.get(i)>=num1) {
                num3=num2;
                img3=img2;
                league3=league2;
                num2=num1;
                img2=img1;
                league2=league1;
                num1=nc.get(i);
                img1=n.get(i);
                league1=false;
            } else if (nc.get(i)>=num2) {
                num3=num2;
                img3=img2;
                league3=league2;
                num2=nc.get(i);
                img2=n.get(i);
                league2=false;
            } else if (nc.get(i)>=num3) {
                num3=nc.get(i);
                img3=n.get(i);
                league3=false;
            }
        }
        // Same insertion for leagues, compared against the slots the nations already filled; the
        // league flags mark which entries came from here.
        for (int i=0; i<l.size(); i++) {
            if (lc.get(i)>=num1) {
                num3=num2;
                img3=img2;
                league3=league2;
                num2=num1;
                img2=img1;
                league2=league1;
                num1=lc.get(i);
                img1=l.get(i);
                league1=true;
            } else if (lc.get(i)>=num2) {
                num3=num2;
                img3=img2;
                league3=league2;
                num2=lc.get(i);
                img2=l.get(i);
                league2=true;
            } else if (lc.get(i)>=num3) {
                num3=lc.get(i);
                img3=l.get(i);
                league3=true;
            }
        }

        // Runs before anim.start, so it has finished before any frame reaches stage 105, where
        // onDraw reads ListsAndArrays.leagueHash and nationHash.
        ListsAndArrays.setHashes();
        anim.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        padding = height/40;
        // The panel below is the largest 1490:607 box inside the view minus padding;
        // cross-multiplying compares aspect ratios without division. If the free space is
        // relatively wider, height is the limit and the box is centred horizontally.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //1490*607
        if ((width-padding*2)*607>(height-padding*2)*1490) {
            areaHeight=height-padding*2;
            top=padding;
            areaWidth=areaHeight*1490/607;
            left=(width-areaWidth)/2;
        } else {
            // Width-limited case. Example 1080×600: padding 15, and 1050*607 = 637350 is not above
            // 570*1490 = 849300, so areaWidth 1050, areaHeight 427, left 15, top 86.
            areaWidth=width-padding*2;
            left=padding;
            areaHeight=areaWidth*607/1490;
            top=(height-areaHeight)/2;
        }
        // Column centres at design columns 350, 748 and 1141; both radii are scaled by width only,
        // so the rings stay circular.
        c1=areaWidth*350/2980;
        c2=areaWidth*748/2980;
        c3=areaWidth*1141/2980;
        r1=areaWidth*140/2980;
        r2=areaWidth*109/2980;
        // Each outer box starts at row 864 and is 2*r1 tall; the inner box is inset by r1-r2 on
        // every side, so both discs share a centre.
        rect1Outer=new RectF(c1-r1+left, top+areaHeight*864/1214, c1+r1+left, top+areaHeight*864/1214+r1*2);
        rect1Inner=new RectF(c1-r2+left, top+areaHeight*864/1214+r1-r2, c1+r2+left, top+areaHeight*864/1214+r1+r2);
        rect2Outer=new RectF(c2-r1+left, top+areaHeight*864/1214, c2+r1+left, top+areaHeight*864/1214+r1*2);
        rect2Inner=new RectF(c2-r2+left, top+areaHeight*864/1214+r1-r2, c2+r2+left, top+areaHeight*864/1214+r1+r2);
        rect3Outer=new RectF(c3-r1+left, top+areaHeight*864/1214, c3+r1+left, top+areaHeight*864/1214+r1*2);
        rect3Inner=new RectF(c3-r2+left, top+areaHeight*864/1214+r1-r2, c3+r2+left, top+areaHeight*864/1214+r1+r2);
        // Gauge boxes: the outer spans columns 2497–2891 and the inner is inset by about 45
        // columns, giving the band its thickness.
        outer=new RectF(left+areaWidth*2497/2980, top+areaHeight*224/1214, left+areaWidth*2891/2980, top+areaHeight*622/1214);
        inner=new RectF(left+areaWidth*2542/2980, top+areaHeight*270/1214, left+areaWidth*2846/2980, top+areaHeight*576/1214);
    }
}
