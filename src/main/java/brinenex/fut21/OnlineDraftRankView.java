/*
 * Draws a summary panel for an online draft rank: a rank label, a bar showing wins towards the
 * next rank, the win count and wins still needed, recent form as coloured squares, the win streak,
 * the record and a boost counter. setValues copies the numbers from an OnlineDraftObject into
 * fields that onDraw reads. onMeasure builds the track and tip paths and sizes the attached
 * RankView from the measured dimensions. onDraw therefore relies on a measure pass and a setValues
 * call having run first, and it rebuilds only the progress path, the one shape that depends on
 * wins.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class OnlineDraftRankView extends BasicView {

    int rank;
    int prestige;
    int wins;
    int winsNeeded;
    int streak;
    String record;
    /**
     * One character per recent match; onDraw turns W, D and L into green, gray1 and red squares
     * with the letter on top.
     */
    String form;

    /**
     * Track is the full bar outline, progress the filled part, and tip a triangle painted in the
     * background colour over the track's right end; track and tip depend only on size, so they are
     * built in onMeasure.
     */
    Path trackPath;
    Path progressPath;
    Path tipPath;

    int green;
    int red;

    RankView rankView;

    TinyDB tinydb;

    public OnlineDraftRankView(Context context) {
        super(context);
    }

    public OnlineDraftRankView(Context context, AttributeSet attrs) {
        super(context, attrs);

        green = ContextCompat.getColor(mcontext, R.color.green2);
        red = ContextCompat.getColor(mcontext, R.color.red4);

        tinydb = new TinyDB(mcontext);

        // gray2 is also the colour the tip triangle is painted in, so the triangle reads as a
        // slanted cut in the end of the bar.
        background = gray2;
    }

    /**
     * Only stores the values and requests no redraw, so they appear on the next onDraw; winsNeeded
     * must be non-zero because onDraw divides by it.
     */
    public void setValues(OnlineDraftObject obj) {
        rank = obj.rank;
        prestige = obj.prestige;
        wins = obj.currentRankWins;
        winsNeeded = obj.winsNeeded();
        record = obj.record();
        form = obj.getForm();
        streak = obj.getStreak();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(blue1);
        paint.setTextSize(mheight/10);
        canvas.drawText(getContext().getString(R.string.RANK)+":", mwidth/30, mheight/5, paint);

        // The fill spans 28/30 of the width, from mwidth/30, scaled by wins/winsNeeded in integer
        // arithmetic; with mwidth 300, wins 2 and winsNeeded 4 the right edge is 10 + 2*28*300/120
        // = 150, and when wins equals winsNeeded it reaches 290, the track's end.
        progressPath = new Path();
        progressPath.moveTo(mwidth/30, mheight/2-mheight/3/2);
        progressPath.lineTo(mwidth/30+wins*28*mwidth/(winsNeeded*30), mheight/2-mheight/3/2);
        progressPath.lineTo(mwidth/30+wins*28*mwidth/(winsNeeded*30), mheight/2+mheight/3/2);
        progressPath.lineTo(mwidth/30, mheight/2+mheight/3/2);
        progressPath.lineTo(mwidth/30, mheight/2-mheight/3/2);
        // Order matters: track, then progress over it, then the tip last so it also trims the end
        // of a full progress bar.
        paint.setColor(gray1);
        canvas.drawPath(trackPath, paint);
        paint.setColor(purple);
        canvas.drawPath(progressPath, paint);
        paint.setColor(gray2);
        canvas.drawPath(tipPath, paint);

        paint.setTextSize(mwidth/12);
        paint.setColor(white);
        if (wins == 1) {
            canvas.drawText(wins+" "+getContext().getString(R.string.WIN), mwidth*3/60, mheight/2+mwidth/24,paint);
        } else {
            canvas.drawText(wins+" "+getContext().getString(R.string.WINS), mwidth*3/60, mheight/2+mwidth/24,paint);
        }
        paint.setColor(white);
        paint.setTextSize(mwidth/18);
        canvas.drawText(getContext().getString(R.string.winsneeded)+": "+(winsNeeded-wins), mwidth/30, mheight/2+mheight/3/2+mheight/10, paint);
        canvas.drawText(getContext().getString(R.string.form), mwidth/30, mheight/2+mheight/3/2+mheight*2/10, paint);
        canvas.drawText(getContext().getString(R.string.WINStreak)+" ", mwidth/30, mheight/2+mheight/3/2+mheight*3/10, paint);
        canvas.drawText(String.valueOf(streak), mwidth/30+paint.measureText(getContext().getString(R.string.WINStreak)), mheight/2+mheight/3/2+mheight*3/10, paint);

        int startX = (int) (mwidth/30 + paint.measureText(getContext().getString(R.string.form)+" "));
        int squSize = mwidth/20;
        int squMargin = mwidth/100;

        paint.setTextSize(mwidth/20);
        for (int i=0; i<form.length(); i++) {
            String w = form.substring(i, i+1);
            // Any character other than W, D or L keeps the white set before the loop or at the end
            // of the previous pass.
            if (w.equals("W")) {
                paint.setColor(green);
            }
            if ((w.equals("D"))) {
                paint.setColor(gray1);
            }
            if ((w.equals("L"))) {
                paint.setColor(red);
            }
            // The square runs from 0.9 squSize above the form row's baseline to squSize/10 below
            // it, so the letter drawn on that baseline sits inside it.
            canvas.drawRect(startX+i*(squSize+squMargin), mheight/2+mheight/3/2+mheight*2/10-squSize*9/10, startX+i*(squSize+squMargin)+squSize, mheight/2+mheight/3/2+mheight*2/10+squSize/10, paint);

            paint.setColor(white);
            canvas.drawText(w, startX+i*(squSize+squMargin)+squSize/2-paint.measureText(w)/2, mheight/2+mheight/3/2+mheight*2/10, paint);
        }

        Drawable recordImg = ContextCompat.getDrawable(mcontext, R.drawable.record);
        recordImg.setBounds(mwidth-mwidth*30/100, mheight*22/125-mwidth*7/100, mwidth-mwidth*30/100+mwidth*7/100, mheight*22/125);
        recordImg.draw(canvas);
        paint.setTextSize(mheight/15);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.record), mwidth-mwidth*22/100, mheight*14/125, paint);
        paint.setColor(white);
        paint.setTextSize(mheight/13);
        canvas.drawText(record, mwidth-mwidth*22/100, mheight*23/125, paint);

        Drawable boostImg = ContextCompat.getDrawable(mcontext, R.drawable.plus30);
        boostImg.setBounds(mwidth-mwidth*53/100, mheight*22/125-mwidth*8/100, mwidth-mwidth*53/100+mwidth*9/100, mheight*22/125+mwidth/100);
        boostImg.draw(canvas);

        paint.setColor(white);
        paint.setTextSize(mheight/10);
        // Unlimited boosts show an infinity sign in a larger size instead of the stored count.
        if (tinydb.unlimitedBoosts()) {
            paint.setTextSize(mheight/8);
            canvas.drawText("\u221E", mwidth-mwidth*43/100, mheight*20/125, paint);
        } else {
            canvas.drawText(String.valueOf(tinydb.getBoosts()), mwidth-mwidth*43/100, mheight*20/125, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both paths share the bar's vertical extent with the progress path, mheight/2 plus or
        // minus mheight/6.
        trackPath = new Path();
        trackPath.moveTo(mwidth/30, mheight/2-mheight/3/2);
        trackPath.lineTo(mwidth*29/30, mheight/2-mheight/3/2);
        trackPath.lineTo(mwidth*29/30, mheight/2+mheight/3/2);
        trackPath.lineTo(mwidth/30, mheight/2+mheight/3/2);
        trackPath.lineTo(mwidth/30, mheight/2-mheight/3/2);

        tipPath = new Path();
        tipPath.moveTo(mwidth*29/30, mheight/2-mheight/3/2);
        tipPath.lineTo(mwidth*29/30, mheight/2+mheight/3/2);
        // The tip is a right triangle whose legs are mheight/6, half the bar height.
        tipPath.lineTo(mwidth*29/30-mheight/3/2, mheight/2+mheight/3/2);
        tipPath.lineTo(mwidth*29/30, mheight/2-mheight/3/2);

        rankView.setWidth(mheight*9/30);
        rankView.setOffset(mwidth*6/30, mheight/60);
    }
}
