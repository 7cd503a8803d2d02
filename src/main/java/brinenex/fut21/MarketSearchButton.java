/*
 * Draws a search button on top of BasicView's base: a title, a search icon tinted green when
 * connected and red otherwise, and a smaller subtitle. setConnected redraws only when the state
 * actually changes.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class MarketSearchButton extends BasicView {
    int pink2,green,red;
    boolean connected = false;
    TinyDB tinyDB;
    public void setConnected(boolean status){
        if(this.connected!=status) {
            this.connected = status;
            invalidate();
        }
    }
    public MarketSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is BasicView's gray2.
        background=gray2;
        tinyDB = new TinyDB(mcontext);
    }

    public MarketSearchButton(Context context) {
        super(context);
    }
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pink2 = ContextCompat.getColor(mcontext, R.color.transferPink);
        green = ContextCompat.getColor(mcontext, R.color.green4);
        red = ContextCompat.getColor(mcontext, R.color.red4);
        paint.setTextSize(mheight*10/40);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.search_market),mwidth/50,mheight*235/800,paint);
        Drawable search = ContextCompat.getDrawable(mcontext, R.drawable.search);
        if(!connected) {
            // MULTIPLY tints the icon by red or green. The paint gets the same colour, but the
            // subtitle below resets it to white.
            search.setColorFilter(red, PorterDuff.Mode.MULTIPLY);
            paint.setColor(red);
        }
        else {
            search.setColorFilter(green, PorterDuff.Mode.MULTIPLY);
            paint.setColor(green);
        }
        // The icon is a square 0.6 times the height on each side, centred at three quarters of the
        // width and shifted up by 4% of the height.
        search.setBounds(mwidth*3/4-mheight*3/10,mheight/2-mheight*34/100,mwidth*3/4+mheight*3/10,mheight/2+mheight*26/100);
        search.draw(canvas);
        // The filter is cleared after drawing so the drawable is not left carrying the tint.
        search.setColorFilter(null);
        paint.setTextSize(mheight*6/40);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.find_players),mwidth/50,mheight*117/125,paint);
    }
}
