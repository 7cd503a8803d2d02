/*
 * Draws a white header strip showing the coin and point balances stored in TinyDB. Each balance
 * has its icon and is formatted with thousand separators. onMeasure stores w and h, and onDraw
 * sizes everything from them. The balances are read again on every draw.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class PackCoinHeader extends View
{
    Context mcontext;
    int w, h, white, gray, black;
    Paint paint = new Paint();
    TinyDB tinyDB;

    public PackCoinHeader(Context context)
    {
        super(context);
    }

    public PackCoinHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        tinyDB = new TinyDB(context);
        mcontext = context;
        white = ContextCompat.getColor(mcontext, R.color.white);
        gray = ContextCompat.getColor(mcontext, R.color.gray1);
        black = ContextCompat.getColor(mcontext, R.color.black);

        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setColor(white);
        canvas.drawRect(0, 0, w, h, paint);

        paint.setTextSize(h / 2);
        paint.setColor(black);

        // Both balances are read fresh here, so a redraw shows the latest stored values.
        String coins = coinString(String.valueOf(tinyDB.getCoins()));
        String points = coinString(String.valueOf(tinyDB.getPoints()));


        canvas.drawText(coins, w * 54 / 100, h * 2 / 3, paint);
        Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
        // A square icon w/25 on a side, centred on h/2, just left of the coin text, which starts
        // at 54% of the width.
        coin.setBounds(w * 48 / 100, h / 2 - w / 50, w * 52 / 100, h / 2 + w / 50);
        coin.draw(canvas);

        canvas.drawText(points, w * 83 / 100, h * 2 / 3, paint);
        Drawable fp = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_small);
        fp.setBounds(w * 77 / 100, h / 2 - w / 50, w * 81 / 100, h / 2 + w / 50);
        fp.draw(canvas);
    }

    /**
     * Inserts commas from the right by recursion: "1234567" becomes coinString("1234") + ",567",
     * then "1" + ",234" + ",567", giving "1,234,567". Strings under four characters come back
     * unchanged.
     */
    String coinString(String s)
    {
        if(s.length() < 4)
            return s;
        else
            return coinString(s.substring(0,s.length() - 3)) + "," + s.substring(s.length() - 3);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        w = MeasureSpec.getSize(widthMeasureSpec);
        h = MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
