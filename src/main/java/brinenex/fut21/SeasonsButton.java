/*
 * Draws a season summary card from the season stored in TinyDB, re-read on each onDraw so it
 * reflects the latest saved results. The card shows the division, the persisted all-time record,
 * games remaining, the last-ten form as coloured letter squares, and a horizontal points bar. The
 * bar is marked with the promotion and relegation lines from divisionThresholds plus a
 * projected-points line. Sizes and positions are fractions of mwidth and mheight, and the paint
 * and base colours are inherited from BasicView.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class SeasonsButton extends BasicView {
    TinyDB tinyDb;
    SeasonObject sObj;
    int green;
    int red;

    public SeasonsButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one layout inflation calls, creates tinyDb and the green and red
     * colours that onDraw uses.
     */
    public SeasonsButton(Context context, AttributeSet attrs){
        super(context,attrs);
        this.tinyDb = new TinyDB(this.mcontext);
        this.background =gray2;
        this.green = ContextCompat.getColor(mcontext, R.color.green2);
        this.red = ContextCompat.getColor(mcontext,R.color.red4);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

       sObj = tinyDb.getSeason();

       paint.setTextSize(mheight/9);
       paint.setColor(blue1);
       canvas.drawText(mcontext.getString(R.string.division)+" " + sObj.division,mwidth/30, mheight*21/125, paint);

       Drawable record = ContextCompat.getDrawable(mcontext,R.drawable.record);
       record.setBounds(mwidth*72/100,mheight*22/125-mwidth*7/100, mwidth*72/100 + mwidth*7/100, mheight*22/125);
       record.draw(canvas);
       paint.setTextSize(mheight/17);
       paint.setColor(white);
       canvas.drawText(mcontext.getString(R.string.record),mwidth*80/100,mheight*14/125, paint);
       String recordtxt = tinyDb.getRecord();
       paint.setColor(white);
       paint.setTextSize(mheight/15);
       canvas.drawText(recordtxt,mwidth*80/100,mheight*23/125,paint);
       //onDraw form
        paint.setColor(white);
        paint.setTextSize(mheight/13);
        canvas.drawText(mcontext.getString(R.string.form),mwidth/30,mheight*47/50,paint);

        //onDraw gamesRemaining
        canvas.drawText(mcontext.getString(R.string.games_remaining),mwidth/30,mheight*40/50,paint);
        paint.setColor(white);
        // The count is placed right after the label, offset by the measured width of the label
        // plus a space.
        canvas.drawText(String.valueOf(sObj.gamesLeft),mwidth/30+paint.measureText(mcontext.getString(R.string.games_remaining)+" "),mheight*40/50,paint);

        String formtxt = sObj.getForm();
        paint.setTextSize(mheight/13);
        int formx = mwidth/30 + (int)(paint.measureText(mcontext.getString(R.string.form)+" "));
        int formSquareWidth = mwidth/17;
        int spaceBetween =mwidth/200;
        // Squares run left to right from formx, each formSquareWidth wide plus a small gap. The
        // fill colour comes from the letter, and the paint is reset to white for the centred
        // letter drawn on top.
        for(int i=0;i<formtxt.length();i++){
            if(formtxt.substring(i,i+1).equals("W")){paint.setColor(green);}
            if(formtxt.substring(i,i+1).equals("D")){paint.setColor(gray1);}
            if(formtxt.substring(i,i+1).equals("L")){paint.setColor(red);}
            canvas.drawRect(formx+(formSquareWidth+spaceBetween)*(i),mheight*47/50-formSquareWidth+mheight/100,formx+formSquareWidth+(formSquareWidth+spaceBetween)*(i),mheight*47/50+mheight/100,paint);
            paint.setColor(white);
            canvas.drawText(formtxt.substring(i,i+1),formx+formSquareWidth/2+(formSquareWidth+spaceBetween)*(i)-paint.measureText(formtxt.substring(i,i+1))/2f,mheight*47/50,paint);
        }

        paint.setColor(gray1);
        // The bar spans mwidth/30 to 29*mwidth/30. At 28*mwidth/900 per point that covers 30
        // points, so with mwidth 900 a score of 12 fills to 30 + 336 = 366 px. Multiplying before
        // dividing keeps integer precision.
        canvas.drawRect(mwidth/30,mheight/2-mheight/8,mwidth*29/30,mheight/2+mheight/8,paint);

        paint.setColor(purple);
        canvas.drawRect(mwidth/30,mheight/2-mheight/8,mwidth/30+sObj.divisionPoints*28*mwidth/900,mheight/2+mheight/8,paint);

        // The dash effect and stroke width stay on the shared paint for the threshold and
        // projection lines drawn below.
        paint.setPathEffect(new DashPathEffect(new float[]{10,20},0));
        paint.setStrokeWidth(mwidth/150);
        paint.setTextSize(mheight/16);
        //relegation threshold
        if(sObj.division<10) {
            paint.setColor(red);
            canvas.drawLine(mwidth / 30 + sObj.divisionThresholds[sObj.division][1]*28*mwidth/900,mheight / 2 - mheight * 14 / 80, mwidth / 30 + sObj.divisionThresholds[sObj.division][1]*28*mwidth/900, mheight / 2 + mheight * 12 / 80, paint);
            Drawable down_triangle = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);
            down_triangle.setColorFilter(new PorterDuffColorFilter(red, PorterDuff.Mode.MULTIPLY));
            // The triangle is mwidth/25 wide, centred on the threshold line and placed just above
            // it.
            down_triangle.setBounds(mwidth / 30 + (sObj.divisionThresholds[sObj.division][1])*28*mwidth/900 - mwidth / 50, mheight / 2 - mheight * 15 / 80 - mwidth / 25, mwidth / 30 + sObj.divisionThresholds[sObj.division][1]*28*mwidth/900 + mwidth / 50, mheight / 2 - mheight * 15 / 80);
            down_triangle.draw(canvas);
        }
        paint.setColor(green);
        //promotion threshold
        canvas.drawLine(mwidth/30 + sObj.divisionThresholds[sObj.division][0]*28*mwidth/900,mheight/2-mheight*14/80,mwidth/30 + sObj.divisionThresholds[sObj.division][0]*28*mwidth/900,mheight/2+mheight*12/80,paint);
        Drawable up_triangle = ContextCompat.getDrawable(mcontext,R.drawable.up_triangle);
        up_triangle.setColorFilter(new PorterDuffColorFilter(green, PorterDuff.Mode.MULTIPLY));
        up_triangle.setBounds(mwidth/30+(sObj.divisionThresholds[sObj.division][0])*28*mwidth/900-mwidth/50,mheight/2-mheight*15/80-mwidth/25,mwidth/30+sObj.divisionThresholds[sObj.division][0]*28*mwidth/900+mwidth/50,mheight/2-mheight*15/80);
        up_triangle.draw(canvas);

        // This guard matters because getProjectedPoints divides by gamesPlayed.
        if(sObj.gamesPlayed>0) {
            int projectedPoints = sObj.getProjectedPoints();

            paint.setColor(gray0);
            // Uses the same 28*mwidth/900 per-point scale as the bar, so a projection above 30
            // points draws past the bar's right end.
            canvas.drawLine(mwidth / 30 + mwidth*projectedPoints*28 / 900, mheight / 2 - mheight*14 /80, mwidth / 30 + projectedPoints*28*mwidth/900, mheight / 2 + mheight * 12 / 80, paint);
        }
        //display string containing division points
        paint.setTextSize(mheight/12);
        paint.setColor(white);
        canvas.drawText(sObj.divisionPoints + " pts",mwidth/30+mwidth/60,mheight/2+mheight/26,paint);

    }
}
