/*
 * Draws the find-opponent tile on top of BasicView's own drawing: a blue1 title near the top, a
 * white caption near the bottom, and the earth drawable centred in the view.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class FindOpponentButton extends BasicView {
    TinyDB tinydb;
    Drawable earth;

    public FindOpponentButton(Context context)
    {
        super(context);
    }

    public FindOpponentButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // tinydb and earth are loaded only in this two-argument constructor.
        tinydb = new TinyDB(context);
        earth = ContextCompat.getDrawable((mcontext), R.drawable.earth);
    }
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        paint.setTextSize(mheight/6);
        paint.setColor(blue1);
        canvas.drawText(getContext().getString(R.string.find_opp), mwidth/50, mheight/5, paint);

        paint.setTextSize(mheight/8);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.find_opp_desc),mwidth/50, mheight * 117 /125, paint);
        //Earth
        earth.setBounds(mwidth/2-mheight/4,mheight/2-mheight/4,mwidth/2+mheight/4,mheight/2+mheight/4);
        earth.draw(canvas);
    }
}
