/*
 * Draws the retro draft menu button on top of BasicView's drawing: a semicircular gauge in the
 * top-right corner filled by the best retro draft score, the title, a logo and a description. The
 * inner disc changes colour while down is set, giving press feedback.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class RetroDraftButton extends BasicView{

    TinyDB tinydb;

    public RetroDraftButton(Context context) {
        super(context);
    }

    public RetroDraftButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // onDraw reads the best score from this store, which only this constructor creates.
        tinydb = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Both rectangles are squares centred at mwidth*35/40: the gauge one is a fifth of the
        // width wide and the disc is inset by mwidth/40, so the disc covers the middle and leaves
        // a ring. E.g. mwidth 400 gives x 310 to 390 and 320 to 380.
        RectF blueCircle = new RectF(mwidth*31/40, mheight/40, mwidth*39/40, mheight/40 + mwidth/5);
        RectF orangeCircle = new RectF(mwidth*32/40, mheight/40 + mwidth/40, mwidth*38/40, mheight/40 + mwidth*7/40);

        paint.setColor(gray2);
        canvas.drawArc(blueCircle, 180, 180, true, paint);

        paint.setColor(blue1);

        // The gauge spans scores 100 to 200 over the upper 180 degrees with sweep (best - 100) *
        // 180 / 100, so a best of 150 fills 90 degrees; below 100 the sweep is 0.
        if (tinydb.getBestRetroDraft() >= 100) canvas.drawArc(blueCircle, 180, (tinydb.getBestRetroDraft() -100)*180/100, true, paint);
        else canvas.drawArc(blueCircle, 180, 0, true, paint);

        if (down) paint.setColor(purple);
        else paint.setColor(gray1);
        canvas.drawArc(orangeCircle, 0, 360, true, paint);

        paint.setColor(white);
        paint.setTextSize(mheight/14);
        // Both texts are centred on the disc's centre at mwidth*35/40.
        canvas.drawText(getContext().getString(R.string.top_draft), mwidth*35/40 - paint.measureText(getContext().getString(R.string.top_draft))/2, mheight/40 + mwidth/10 + mwidth/21, paint);
        paint.setTextSize(mheight*11/90);
        canvas.drawText(String.valueOf(tinydb.getBestRetroDraft()), mwidth*35/40 - paint.measureText(String.valueOf(tinydb.getBestRetroDraft()))/2, mwidth/10 + mheight/40, paint);

        paint.setTextSize(mheight*11/70);
        paint.setColor(blue1);
        canvas.drawText(getContext().getString(R.string.retrodraft), mwidth/50, mheight*20/125, paint);


        Drawable logo = ContextCompat.getDrawable(mcontext, R.drawable.retrodraft_img);

        logo.setBounds(mwidth/7, mheight*10/50, mwidth*6/7,   mheight*10/50 + mwidth*5/14);
        logo.draw(canvas);

        paint.setTextSize(mheight/11);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.retrodraftdesc), mwidth/50, mheight*120/125, paint);
    }
}
