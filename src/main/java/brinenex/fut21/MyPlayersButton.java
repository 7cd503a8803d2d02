/*
 * Draws a home-screen tile with a title, a description, a tinted image in the lower-right corner
 * and a ring showing what share of all players in the database are in the user's club, with the
 * percentage in its centre. The database and TinyDB handles are set only by the attribute
 * constructor, and onDraw reads both on every draw. onMeasure builds rect1, which the ring is
 * drawn into, so a measure pass must come before the first draw.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class MyPlayersButton extends BasicView{

    public MyPlayersButton(Context context) {
        super(context);
    }

    PlayerDatabase db;
    TinyDB tinyDB;
    RectF rect1,rect2;

    public MyPlayersButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        db = MyApplication.get21PlayersDb();
        tinyDB = new TinyDB(mcontext);
        background = gray2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable image = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
        image.setColorFilter(new PorterDuffColorFilter(blue1, PorterDuff.Mode.MULTIPLY));
        // The image fills the right third horizontally and a bottom strip mwidth*9/48 tall; for
        // mwidth 480 its bounds are 320..480 across and mheight-90..mheight down.
        image.setBounds(mwidth*2/3,mheight-mwidth*9/48, mwidth, mheight);
        image.draw(canvas);
        // Clears the tint once the image is drawn so the multiply filter does not stay set on the
        // drawable.
        image.setColorFilter(null);

        int myPlayers = db.playerDao().getSize();
        int numOfOwn = tinyDB.getMyClubPlayers().size();
        //Draw title
        paint.setTextSize(mheight*9/50);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.myPlayers),mwidth/50, mheight*25/125, paint);
        paint.setTextSize(mheight/10);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.myPlayers_desc),mwidth/50, mheight*120/125, paint);
        //Draw circle
        paint.setColor(gray1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mwidth/20);
        canvas.drawArc(rect1, 0, 360, false, paint);
        paint.setColor(blue0);
        // The sweep starts at the top (-90) and multiplies before dividing so small shares do not
        // truncate to zero; for 30 owned of 120 it is 360*30/120 = 90 degrees. myPlayers must be
        // nonzero, because integer division by zero throws.
        canvas.drawArc(rect1, -90, 360*numOfOwn/myPlayers, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mheight/4);
        paint.setColor(blue0);
        // Integer percentage, truncated: 30*100/120 = 25.
        int percent = numOfOwn*100/myPlayers;
        // Centres the text on mwidth*15/20, the horizontal centre of rect1, and drops it by
        // mheight/22 so the text sits near the middle of the ring.
        canvas.drawText(percent+"%",mwidth*15/20-paint.measureText(percent+"%")/2,mheight/2+mheight/22, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mwidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Both sides are inset by mwidth/32, so width and height both equal 8/20*mwidth -
        // mwidth/16 and the arc is a circle centred at (15/20*mwidth, mheight/2 - mwidth/40).
        rect1 = new RectF(mwidth*11/20+mwidth/32,mheight/2-mwidth*9/40+mwidth/32,mwidth*19/20-mwidth/32,mheight/2+mwidth*7/40-mwidth/32);
        setMeasuredDimension(mwidth, mheight);
    }
}
