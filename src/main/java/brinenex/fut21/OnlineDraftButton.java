/*
 * Menu tile for draft battles. It draws a tinted background image, a title, a description and a
 * half-circle gauge in the top right showing the user's best online draft score from TinyDB.
 * onMeasure sizes and places a RankView at half the tile height.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class OnlineDraftButton extends BasicView {
    TinyDB tinydb;
    RankView rankView;

    public OnlineDraftButton(Context context){
        super(context);
    }

    public OnlineDraftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = gray2;
        tinydb = new TinyDB(mcontext);
    }
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
        d.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
        d.setBounds(mwidth / 3, mheight - (mwidth) * 18 / 48, mwidth, mheight);
        d.draw(canvas);
        d.setColorFilter(null);

        // rect is a circle box a fifth of the width across at the top right. rect2 is inset by a
        // fortieth of the width on each side, so the disc drawn over the arcs leaves only a ring,
        // purple while pressed and gray2 otherwise.
        RectF rect = new RectF(mwidth*31/40,mheight/40,mwidth*39/40,mheight/40+mwidth/5);
        RectF rect2 = new RectF(mwidth*32/40,mheight/40+mwidth/40, mwidth*38/40,mheight/40+mwidth*7/40);

        paint.setColor(gray1);
        canvas.drawArc(rect, 180, 180, true, paint);
        paint.setColor(blue1);

        // The gauge starts at 100. A best score of 150 sweeps (150-100)*180/100 = 90 degrees, 200
        // fills the half-circle, and a score below 100 draws nothing.
        if (tinydb.getBestOnlineDraft()>=100) {
            canvas.drawArc(rect, 180, ((tinydb.getBestOnlineDraft() - 100) * 180) / 100, true, paint);
        }else canvas.drawArc(rect, 180, 0, true, paint);
        if (down) {
            paint.setColor(purple);
        }else paint.setColor(gray2);
        canvas.drawArc(rect2, 0, 360, true, paint);

        paint.setColor(white);
        paint.setTextSize(mheight/17);
        canvas.drawText(getContext().getString(R.string.top_draft),mwidth*35/40-paint.measureText(getContext().getString(R.string.top_draft))/2,mheight/40+mwidth/10+mwidth/24,paint);

        paint.setTextSize(mheight/10);
        canvas.drawText(String.valueOf(tinydb.getBestOnlineDraft()),mwidth*35/40-paint.measureText(String.valueOf(tinydb.getBestOnlineDraft()))/2,mwidth/10+mheight/40,paint);

        paint.setTextSize(mheight/8);
        paint.setColor(blue1);
        canvas.drawText("DRAFT BATTLES",mwidth/50,mheight*20/125,paint);

        paint.setTextSize(mheight/15);
        paint.setColor(white);

        // The description is skipped rather than clipped when it is wider than the tile.
        if (paint.measureText(getContext().getString(R.string.onlinedraftdesc))<mwidth) {
            canvas.drawText(getContext().getString(R.string.onlinedraftdesc), mwidth / 50, mheight*120/125, paint);
        }




    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A RankView mheight/2 wide, placed at mwidth/2 - mheight/4, sits centred horizontally, a
        // quarter of the height down.
        rankView.setWidth(mheight/2);
        rankView.setOffset(mwidth/2-mheight/4,mheight/4);
    }

}
