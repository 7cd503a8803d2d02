/*
 * Draws a squad button on top of what BasicView paints: a blue-tinted image anchored in the
 * bottom-right area, and the button text in blue near the top-left corner.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class SquadButton extends BasicView {

    Drawable star;
    Drawable starHalf;
    Drawable starOutline;

    TinyDB tinyDB;
    public SquadButton(Context c, AttributeSet attrs){
        super(c,attrs);
        tinyDB = new TinyDB(c);
        starHalf = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
        star = ContextCompat.getDrawable(mcontext, R.drawable.star);
        starOutline = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
    }
    public SquadButton(Context c){
        super(c);
    }

    @Override
    protected void onDraw(Canvas c){
        super.onDraw(c);

        Drawable flav = ContextCompat.getDrawable(mcontext,R.drawable.flavour21_2);
        flav.setColorFilter(new PorterDuffColorFilter(blue1, PorterDuff.Mode.MULTIPLY));
        // The image spans from 16/48 of the width to the right edge, and its height is 18/48 of
        // the width, ending at the bottom. For example, width 480 and height 200 give bounds (160,
        // 20, 480, 200).
        flav.setBounds(mwidth*16/48,mheight-mwidth*18/48,mwidth,mheight);
        flav.draw(c);

        // Resets the tint once the image is drawn, so the multiply filter is not left on the
        // drawable.
        flav.setColorFilter(null);

        // The text size is an eighth of the height, and the baseline sits at 20/125 of the height.
        paint.setTextSize(mheight/8);
        paint.setColor(blue1);
        c.drawText(text,mwidth/60,mheight*20/125,paint);
    }


}
