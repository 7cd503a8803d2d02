/*
 * Draws one square grid tile: a card that turns purple while pressed, a ring filled clockwise from
 * the top in proportion to owned/total, and at its centre an image with a caption above. The
 * content is chosen by the first nonzero of league, club and year: a league badge, a club badge,
 * or a card image for that year. Adapters set the public fields before the tile is drawn.
 * onMeasure builds the gap and both arc rectangles that onDraw uses.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class MyPlayersGridView extends BasicView {
    /**
     * Set directly by the adapters; total must be nonzero when drawn, because it divides the
     * sweep.
     */
    public int club, league, owned, total, year;
    RectF rect1,rect2;
    int gap;

    public MyPlayersGridView(Context context) {
        super(context);
        // This is the constructor the adapters use, and it fills the lookup hashes that the
        // captions read.
        ListsAndArrays.setHashes();
    }

    public MyPlayersGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (down) {
            paint.setColor(purple);
        } else {
            paint.setColor(white);
        }

        // The card is inset by gap (mwidth/50) on every side.
        canvas.drawRect(gap,gap, mwidth-gap, mheight-gap,paint);

        paint.setColor(gray0);
        canvas.drawArc(rect1, 0, 360, true, paint);
        paint.setColor(blue1);
        // For 3 owned of 12, the sweep is 3*360/12 = 90 degrees, starting from 270 (the top).
        canvas.drawArc(rect1, 270, owned*360/total, true, paint);
        if (down) {
            paint.setColor(purple);
        } else {
            paint.setColor(white);
        }
        // Painting the inner circle in the card colour hollows the pie into a ring mwidth/3 -
        // 8*mwidth/30 = mwidth/15 thick.
        canvas.drawArc(rect2, 0, 360, true, paint);
        Drawable image;
        int imageWidth = mwidth/3;
        if (league!=0){
            try {
                // The drawable is looked up by building the name "league_" plus the id. Any
                // exception in this block, such as a missing resource, is caught and the league id
                // printed, leaving that tile without a badge or caption.
                image = ContextCompat.getDrawable(mcontext,mcontext.getResources().getIdentifier("league_" + league, "drawable", mcontext.getPackageName()));
                image.setBounds(mwidth/2-imageWidth/2,mheight*12/20-imageWidth/2,
                        mwidth/2+imageWidth/2,mheight*12/20+imageWidth/2);
                image.draw(canvas);
                //Write text
                paint.setTextSize(mwidth/8);
                paint.setColor(down?blue0:gray2);
                // The caption is the second entry of leagueHash, centred horizontally at one fifth
                // of the height.
                canvas.drawText(ListsAndArrays.leagueHash.get(league)[1],mwidth/2- paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2,mheight/5,paint);
            }
            catch(Exception e){
                System.out.println(league);
            }
        }
        else if (club!=0){
            image = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("badge_" + club, "drawable", mcontext.getPackageName()));
            image.setBounds(mwidth/2-imageWidth/2,mheight*12/20-imageWidth/2,
                    mwidth/2+imageWidth/2,mheight*12/20+imageWidth/2);
            image.draw(canvas);
            //Write text
            paint.setTextSize(mwidth/8);
            // Shrinks the text size in steps of mwidth/40 until the club name is narrower than the
            // card minus both gaps; for mwidth 300 it starts at 37 and drops 7 per step.
            while(paint.measureText(ListsAndArrays.clubHash.get(club))>=mwidth-gap*2){
                paint.setTextSize(paint.getTextSize()-mwidth/40);
            }
            paint.setColor(down?blue0:gray2);
            canvas.drawText(ListsAndArrays.clubHash.get(club),mwidth/2- paint.measureText(ListsAndArrays.clubHash.get(club))/2,mheight/5,paint);
        }
        else if(year!=0){
            image = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("fut"+year+"_gold_nif_small", "drawable", mcontext.getPackageName()));
            // The height keeps the image's intrinsic aspect ratio; with imageWidth 100 and an
            // intrinsic size of 100x150, the bounds run 75 above and 75 below the centre line.
            image.setBounds(mwidth/2-imageWidth/2,mheight*12/20-imageWidth*image.getIntrinsicHeight()/2/image.getIntrinsicWidth(),
                    mwidth/2+imageWidth/2,mheight*12/20+imageWidth*image.getIntrinsicHeight()/2/image.getIntrinsicWidth());
            image.draw(canvas);
            //Write text
            paint.setTextSize(mwidth/8);
            paint.setColor(down?blue0:gray2);
            canvas.drawText("FUT "+year,mwidth/2- paint.measureText("FUT "+year)/2,mheight/5,paint);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gap = mwidth/50;
        // The outer ring circle has radius mwidth/3 and the inner one radius 8*mwidth/30, both
        // centred at (mwidth/2, 12/20 of mheight), the same centre as the image.
        rect1 = new RectF(mwidth/2-mwidth/3,mheight*12/20-mwidth/3,
                mwidth/2+mwidth/3,mheight*12/20+mwidth/3);
        rect2 = new RectF(mwidth/2-mwidth*8/30,mheight*12/20-mwidth*8/30,
                mwidth/2+mwidth*8/30,mheight*12/20+mwidth*8/30);
    }
}
