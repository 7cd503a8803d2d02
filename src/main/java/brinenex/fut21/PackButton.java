/*
 * Draws a packs entry tile on top of what BasicView draws: a tinted flavour graphic, the number of
 * stored packs with a label, a heading, pack artwork and a description line. The pack count is
 * read from TinyDB on every draw, so the tile reflects the current count after each invalidate.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class PackButton extends BasicView
{
    TinyDB tinydb;

    public PackButton(Context context)
    {
        super(context);
    }

    public PackButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        tinydb = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Drawable flavour = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
        // MULTIPLY with blue1 tints the graphic; the filter is cleared right after drawing so the
        // tint does not stay on the drawable.
        flavour.setColorFilter(new PorterDuffColorFilter(blue1, PorterDuff.Mode.MULTIPLY));
        flavour.setBounds(mwidth / 3, mheight - 18 * mwidth / 48, mwidth, mheight);
        flavour.draw(canvas);
        flavour.setColorFilter(null);

        paint.setColor(white);
        paint.setTextSize(mheight / 18);
        canvas.drawText(mcontext.getString(R.string.packs), 7 * mwidth / 8 - paint.measureText(mcontext.getString(R.string.packs)) / 2, mheight / 40 + mwidth / 10 + mwidth / 24, paint);

        paint.setTextSize(mheight / 12);
        // The count sits above the "packs" label, and both are centred on 7/8 of the width.
        canvas.drawText(String.valueOf(tinydb.getPacks().size()), 7 * mwidth / 8 - paint.measureText(String.valueOf(tinydb.getPacks().size())) / 2, mwidth / 10 + (mheight / 40), paint);

        paint.setTextSize(mheight / 8);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.open_packs), mwidth / 50, 20 * mheight / 125, paint);

        Drawable pack = ContextCompat.getDrawable(mcontext, R.drawable.pack_artwork);
        // The artwork box is 8/10 of the width wide and 4/10 of the width tall, starting at 13/50
        // of the height.
        pack.setBounds(mwidth / 10, 13 * mheight / 50, 9 * mwidth / 10, 13 * mheight / 50 + 4 * mwidth / 10);
        pack.draw(canvas);

        paint.setTextSize(mheight / 16);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.packsbutton_desc), mwidth / 50, 120 * mheight / 125, paint);

    }
}
