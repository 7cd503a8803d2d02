/*
 * Draws a draft squad summary card: a white panel with a pink accent, the club name (or a fixed
 * fallback title) and badge, then a strip that reads chemistry + rating = squad rating. The strip
 * uses a 1330 by 313 unit design, scaled to fit the lower ten thirty-sevenths of the view. The
 * animator counts animValue from 0 to 300 and redraws on every step, and onDraw shows each part
 * once animValue passes its threshold. onMeasure supplies width, height and padding, so it has to
 * run before any drawing.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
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

public class OnlineDraftSummaryView extends View
{
    Paint paint = new Paint();
    Context mcontext;
    /**
     * width and height are the raw sizes from onMeasure and padding is width / 75; the colour ints
     * are resolved once in the two-argument constructor.
     */
    int width, height, padding, blue, gray1, gray2, white, black, pink;
    boolean yourDraft = true;
    /**
     * star holds the drawable picked for the current slot in the rating loop; the other three are
     * the full, half and outline variants it picks from.
     */
    Drawable fullstar, starHalf, starOutline, star;
    String club, badge;
    /**
     * Set by callers; the bar treats chem as out of 100 and the gauge treats chem + rating as out
     * of 200.
     */
    public int chem, rating;
    ValueAnimator anim;
    /**
     * Animation progress from 0 to 300; 0 hides the whole strip.
     */
    int animValue;

    public OnlineDraftSummaryView(Context context)
    {
        super(context);
    }

    public OnlineDraftSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mcontext = context;
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);

        blue = ContextCompat.getColor(mcontext, R.color.summaryBlue);
        gray1 = ContextCompat.getColor(mcontext, R.color.gray1);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
        white = ContextCompat.getColor(mcontext, R.color.white);
        black = ContextCompat.getColor(mcontext, R.color.black);
        pink = ContextCompat.getColor(mcontext, R.color.purple21_2);
        fullstar = ContextCompat.getDrawable(mcontext, R.drawable.star);
        starOutline = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
        starHalf = ContextCompat.getDrawable(mcontext, R.drawable.star_half);

        // Counts 0 to 300 linearly over 3000 ms, one unit per 10 ms, so the thresholds 50, 100,
        // 150 and 200 in onDraw fall at 0.5, 1, 1.5 and 2 seconds.
        anim = ValueAnimator.ofInt(0,300);
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation ->
        {
            animValue = (int) animation.getAnimatedValue();
            // Each update invalidates, so onDraw runs again with the new animValue.
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setColor(white);
        // The white panel spans the full width but is inset from the top and bottom by padding.
        canvas.drawRect(0, padding, width, height - padding, paint);

        paint.setColor(pink);
        // The pink accent sits at the left edge, width / 75 wide, from height / 50 down to height
        // / 9.
        canvas.drawRect(0, height / 50, width / 75, height / 9, paint);

        // 1. Team title
        paint.setColor(gray2);
        paint.setTextSize(height / 11);
        if(club != null)
            canvas.drawText(club, width * 2 / 75, height * 9 / 90, paint);
        else
            canvas.drawText("OPPONENT'S SQUAD", width * 2 / 75, height * 9 / 90, paint);

        // 2. Team Badge
        try
        {
            // The badge drawable is found by its resource name; if that lookup or the draw throws,
            // the exception is swallowed and no badge is drawn.
            Drawable badgeS = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(badge, "drawable", mcontext.getPackageName()));
            // A square width * 3 / 18 on a side, near the top right.
            badgeS.setBounds(width * 14 / 18, height / 90, width * 17 / 18, height / 90 + width * 3 / 18);
            badgeS.draw(canvas);
        }catch(Exception ignored){}

        // ratio is the top of the strip: 27/37 of the height plus padding. w and h are the box the
        // design must fit.
        int ratio = 27 * (height) / 37 + padding;
        int w = (width - 2 * padding);
        int h = (height) * 10 / 37 - 3 * padding;
        int sw = 313; // layout height units
        int lw = 1330; // layout width units

        int xpad = padding;
        int ypad = ratio;

        // Keeps the 1330:313 aspect ratio. If the box is relatively wider, w shrinks and the strip
        // is centred horizontally; otherwise h shrinks and it is centred vertically. Example:
        // width 1000, height 740, padding 13 gives w 974 and h 161; 974*313 > 161*1330, so w
        // becomes 684 and xpad 158.
        if(w * sw > h * lw)
        {
            w = h * lw / sw;
            xpad = (width - w) / 2;
        }
        else
        {
            h = w * sw / lw;
            // Centres the shrunk h inside the band from 27/37 of the height, using the same band
            // height as the h calculation above.
            ypad = 27 * (height) / 37 + ((height) * 10 / 37 - 3 * padding - h) / 2;
        }

        // Outer and inner ellipse bounds for the squad rating gauge, in design units. They reach
        // 398 units tall, past the 313-unit strip, and only their top halves are drawn.
        RectF bigArc1 = new RectF(xpad + 933 * w / lw, ypad, xpad + 1327 * w / lw, ypad + 398 * h / sw);

        RectF smallArc2 = new RectF(xpad + 978 * w / lw, ypad + 46 * h / sw, xpad + 1282 * w / lw, ypad + 352 * h / sw);

        /////////////////////////////////////////
        // MAIN BAR                            //
        /////////////////////////////////////////
        if(animValue > 0)
        {
            paint.setColor(gray2);
            paint.setTextSize(18 * h / 40);

            // 3. chemistry
            canvas.drawText(String.valueOf(chem), xpad + 64 * w / lw - paint.measureText(String.valueOf(chem)) / 2, ypad + 203 * h / sw, paint);

            paint.setTextSize(63 * h / 400);
            canvas.drawText(getContext().getString(R.string.team), xpad + 160 * w / lw, ypad + 145 * h / sw, paint);
            canvas.drawText(getContext().getString(R.string.capchemistry), xpad + 160 * w / lw, ypad + 198 * h / sw, paint);

            paint.setColor(gray1);
            // Gray track from design x 10 to 344, which is 334 units long.
            canvas.drawRect(xpad + 10 * w / lw, ypad + 234 * h / sw, xpad + 344 * w / lw, ypad + 270 * h / sw, paint);

            paint.setColor(blue);
            // For the first 50 steps the fill grows: 334*w*animValue*chem/6650000 equals
            // (334*w/1330)*(animValue/50)*(chem/100). Example: w 1330, chem 80, animValue 25 gives
            // 133 px, half of the final 267.
            if(animValue <= 50)
                canvas.drawRect(xpad + 10 * w / lw, ypad + 234 * h / sw, xpad + 10 * w / lw + 334 * w * animValue  * chem / 6650000 , ypad + 270 * h / sw, paint);
            else
                canvas.drawRect(xpad + 10 * w / lw, ypad + 234 * h / sw, xpad + 10 * w / lw + 334 * w * chem / 133000, ypad + 270 * h / sw, paint);
        }

        // 4. +
        if(animValue >= 50)
        {
            paint.setColor(gray2);
            paint.setTextSize(18 * h / 40);
            canvas.drawText("+", xpad + 407 * w / lw - paint.measureText("+") / 2, ypad + 203 * h / sw, paint);
        }

        // 5. rating
        if(animValue >= 100)
        {
            paint.setColor(gray2);
            paint.setTextSize(18 * h / 40);
            canvas.drawText(String.valueOf(rating), xpad + 549 * w / lw - paint.measureText(String.valueOf(rating)) / 2, ypad + 203 * h / sw, paint);

            paint.setTextSize(63 * h / 400);
            canvas.drawText(getContext().getString(R.string.team), xpad + 640 * w / lw, ypad + 145 * h / sw, paint);
            canvas.drawText(getContext().getString(R.string.caprating), xpad + 640 * w / lw, ypad + 198 * h / sw, paint);

            // Each star is 58 design units square, so the five stars span x 487 to 777.
            int starfullSize = 58 * w / lw;

            for(int x = 0; x < 5; x ++)
            {
                // Slot x appears at 100 + 10x, so the stars appear one every 100 ms.
                if(animValue >= 100 + 10 * x)
                {
                    // rating below 62
                    if(rating < 62)
                    {
                        if (rating == 0)
                            star = starOutline;
                        if(rating > 0)
                            if(x == 0)
                                star = starHalf;
                            else
                                star = starOutline;
                    }

                    // rating 62 - 64
                    if(rating > 61 && rating < 65)
                    {
                        if(rating == 62)
                        {
                            if(x == 0)
                                star = fullstar;
                            else
                                star = starOutline;
                        }
                        else
                        {
                            if(x == 0)
                                star = fullstar;
                            else if(x == 1)
                                star = starHalf;
                            else
                                star = starOutline;
                        }
                    }

                    // rating 65 - 68
                    if(rating > 64 && rating < 69)
                    {
                        if(rating < 67)
                        {
                            if (x == 0 || x == 1)
                                star = fullstar;
                            else
                                star = starOutline;
                        }
                        else
                        {
                            if (x == 0 || x == 1)
                                star = fullstar;
                            else if (x == 2)
                                star = starHalf;
                            else
                                star = starOutline;
                        }
                    }

                    // rating 69 - 74
                    if(rating > 68 && rating < 75)
                    {
                        if(rating < 71)
                        {
                            if (x == 0 || x == 1 || x == 2)
                                star = fullstar;
                            else
                                star = starOutline;
                        }
                        else
                        {
                            if (x == 0 || x == 1 || x == 2)
                                star = fullstar;
                            else if (x == 3)
                                star = starHalf;
                            else
                                star = starOutline;
                        }
                    }

                    // rating 75 - 82
                    if(rating > 74 && rating < 83)
                    {
                        if(rating < 79)
                        {
                            if (x == 0 || x == 1 || x == 2 || x == 3)
                                star = fullstar;
                            else
                                star = starOutline;
                        }
                        else
                        {
                            if (x == 0 || x == 1 || x == 2 || x == 3)
                                star = fullstar;
                            else
                                star = starHalf;
                        }
                    }

                    // rating 83 and above
                    if(rating > 82)
                        star = fullstar;


                    // Slots sit side by side, starfullSize apart, on the track's row.
                    star.setBounds(xpad + 487 * w / lw + x * starfullSize, ypad + 222 * h / sw, xpad + 487 * w / lw + (x+1) * starfullSize, ypad + 222 * h / sw + starfullSize);
                    star.draw(canvas);
                }
            }
        }

        // 6. =
        if(animValue >= 150)
        {
            paint.setColor(gray2);
            paint.setTextSize(18 * h / 40);
            canvas.drawText("=", xpad + 845 * w / lw - paint.measureText("=") / 2, (ypad + 203 * h / sw), paint);
        }

        // 7. squad rating arc
        if(animValue >= 200)
        {
            paint.setColor(gray2);
            paint.setTextSize(18 * h / 40);
            canvas.drawText(String.valueOf(chem + rating), xpad + 1130 * w / lw - paint.measureText(String.valueOf(chem + rating)) / 2, (ypad + 203 * h / sw), paint);

            paint.setTextSize(63 * h / 400);
            canvas.drawText(getContext().getString(R.string.squad), xpad + 1078 * w / lw, (ypad + 260 * h / sw), paint);
            // The second label line sits on the bottom edge of the design box, ypad + h.
            canvas.drawText(getContext().getString(R.string.caprating), xpad + 1078 * w / lw, (ypad + h), paint);

            paint.setColor(gray1);

            // The gray band is the outer arc from 180° sweeping clockwise over the top, then the
            // inner arc swept back from 0°. Together they close a half ring, which is filled.
            Path pathBigArc = new Path();
            pathBigArc.arcTo(bigArc1, 180, 180);
            pathBigArc.arcTo(smallArc2, 0, -180);
            canvas.drawPath(pathBigArc, paint);
            pathBigArc.reset();

            if(animValue <= 300)
            {
                paint.setColor(blue);

                // The sweep grows to (animValue-200)*9*sum/1000 degrees. The inner arc starts
                // where the outer one ends and runs back, so the filled segment stays closed.
                // Example: sum 150 at animValue 250 gives 67°.
                pathBigArc.arcTo(bigArc1, 180, (animValue - 200) * 9 * (chem + rating) / 1000);
                pathBigArc.arcTo(smallArc2, 180 + (animValue - 200) * 9 * (chem + rating) / 1000, (animValue - 200) * -9 * (chem + rating) / 1000);

                canvas.drawPath(pathBigArc, paint);
            }
            else
            {
                paint.setColor(blue);

                // The same final sweep as the animated branch reaches at 300: sum*9/10 degrees, so
                // a sum of 200 fills the half ring.
                pathBigArc.arcTo(bigArc1, 180, (chem + rating) * 9 / 10);
                pathBigArc.arcTo(smallArc2, 180 + (chem + rating) * 9 / 10, (chem + rating) * -9 / 10);

                canvas.drawPath(pathBigArc, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // All other sizes are derived from width / 75.
        padding = width / 75;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
