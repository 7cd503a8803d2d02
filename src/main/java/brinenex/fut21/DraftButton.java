/*
 * Draws the draft entry tile on the BasicView canvas: a half-circle gauge with the best draft
 * score, a title, an image and a description. Every coordinate and text size is a fraction of
 * mwidth and mheight, so the layout scales with the view. The score is read from TinyDB on every
 * draw, and the inner disc turns purple while the inherited down flag is set.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class DraftButton extends BasicView {


    TinyDB tinydb;
    public DraftButton(Context context) {
        super(context);
    }

    public DraftButton(Context context, AttributeSet attrs){
        super(context, attrs);
        tinydb = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both boxes are square and centred at 35*mwidth/40. The smaller inner disc is drawn over
        // the gauge and leaves only a ring of it showing.
        RectF rectF = new RectF(31*mwidth/40, mheight/40, 39*mwidth/40, mheight/40 + mwidth/5);
        RectF rectF2 = new RectF(32*mwidth/40, mheight/40 + mwidth/40, 38*mwidth/40, mheight/40 + 7*mwidth/40);
        paint.setColor(gray2);
        canvas.drawArc(rectF, 180, 180, true, paint);
        paint.setColor(blue1);
        // Maps scores from 100 up to 200 onto 0 to 180 degrees, starting at the left. A best of
        // 150 gives 90 degrees, and a score below 100 fills nothing.
        if(tinydb.getBestDraft()>=100){
            canvas.drawArc(rectF, 180f, (tinydb.getBestDraft()-100)*180/100
                , true, paint);
        }else{
            canvas.drawArc(rectF, 180f, 0, true, paint);
        }
        if(down){
            paint.setColor(purple);
        }else{
            paint.setColor(gray1);
        }
        canvas.drawArc(rectF2, 0, 360, true, paint);
        paint.setColor(white);
        paint.setTextSize(mheight/14);
        // The title is centred on the gauge by subtracting half its measured width from the centre
        // x. The score below it is centred the same way.
        canvas.drawText(this.getContext().getString(R.string.top_draft), 35*mwidth/40 - paint.measureText(this.getContext().getString(R.string.top_draft)) /2.0f, mheight/40 + mwidth/10 + mwidth/21, paint);
        paint.setTextSize(11*mheight/90);
        canvas.drawText(String.valueOf(tinydb.getBestDraft()), 35*mwidth/40 - paint.measureText(String.valueOf(tinydb.getBestDraft())) /2.0f, mwidth/10 + mheight/40, paint);

        paint.setTextSize(11*mheight/70);
        paint.setColor(blue1);
        canvas.drawText(getContext().getString(R.string.offlinedraft), mwidth/50, 20*mheight/125, paint);

        // The image is stretched to fixed fractions of the view, so its aspect ratio follows the
        // view's shape.
        Drawable logo = ContextCompat.getDrawable(mcontext, R.drawable.draft_img);
        logo.setBounds(mwidth/7, 10*mheight/50, 6*mwidth/7, 10*mheight/50 + 5*mwidth/14);
        logo.draw(canvas);

        paint.setTextSize(mheight/11);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.draft_desc), mwidth /50  , 120*mheight/125, paint);


    }
}
