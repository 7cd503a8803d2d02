/*
 * Draws a summary tile for SBC progress on top of the BasicView background. It paints a tinted
 * flavour image, two title lines, and a ring whose arc sweeps in proportion to the non-repeatable
 * SBCs that TinyDB marks completed. It also draws the SBC image inside the ring, a completed/total
 * label above it, and a two-line description. The ring's base turns pink when the stored newSbcs
 * value differs from SbcDatabase.version. Every draw runs the DAO query and TinyDB lookups again.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.List;

public class SBCButton extends BasicView {

    SbcDatabase SBCdb;
    TinyDB tinydb;

    public SBCButton(Context context) {
        super(context);
    }

    public SBCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tinydb = new TinyDB(context);
        // Also used for the disc painted over the centre of the arc, which turns the filled wedge
        // into a thin ring.
        background = gray2;
        SBCdb = MyApplication.getSbcDb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable flavour = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
        flavour.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
        // Aligns the image to the bottom with a height of 27/48 of the width, a 16:9 shape. For
        // example, a width of 480 gives 270 px.
        flavour.setBounds(0, mheight - (27 * mwidth / 48), mwidth, mheight);
        flavour.draw(canvas);
        // Clears the filter after drawing, so the tint isn't left set on the drawable.
        flavour.setColorFilter(null);


        paint.setTextSize(mheight / 12);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.sbc1), mwidth / 30, 7 * mheight / 70, paint);
        canvas.drawText(mcontext.getString(R.string.sbc2), mwidth / 30, 13 * mheight / 70, paint);


        int completed = 0;
        int total = 0;
        // Counts only rows where repeatable is 0. completed counts those whose id TinyDB reports
        // as done.
        List<SbcEntity> list = SBCdb.sbcDao().findByRepeatable(0);
        for(SbcEntity s : list) {
            total++;
            if (tinydb.getSBCCompleted(s.id))
                completed++;
        }

        paint.setColor(gray1);
        // The pink ring marks unseen SBCs when the stored version differs from SbcDatabase.version.
        if (tinydb.getInt("newSbcs") != SbcDatabase.version) {
            paint.setColor(pink);
        }
        int radius = (mwidth / 3) + mwidth / 40;
        canvas.drawCircle(mwidth / 2, (11 * mheight / 20), radius, paint);

        paint.setColor(blue0);
        // Starts at the top (-90°) and sweeps clockwise by an integer angle. For example, 3 of 8
        // gives 3 × 360 / 8 = 135°.
        canvas.drawArc(mwidth/2 - radius, (11 * mheight / 20) - radius, mwidth/2 + radius, (11 * mheight / 20) + radius, -90f, (completed * 360 / total), true, paint);

        paint.setColor(background);
        // This radius is w/3 + w/100, smaller than the ring's w/3 + w/40. At width 400 that is 137
        // against 143, which leaves a 6 px coloured band.
        canvas.drawCircle(mwidth / 2, (11 * mheight / 20), (mwidth / 3) + (4 * mwidth / 400), paint);

        Drawable sbcImg = ContextCompat.getDrawable(mcontext, R.drawable.sbc_img);
        sbcImg.setBounds(mwidth / 2 - mwidth / 3, (11 * mheight / 20) - (mwidth / 3), mwidth / 2 + mwidth / 3, (11 * mheight / 20) + (mwidth / 3));
        sbcImg.draw(canvas);

        paint.setTextSize(mheight / 18);
        paint.setColor(white);
        String [] ar = split(mcontext.getString(R.string.sbc_desc1));
        canvas.drawText(ar[0], mwidth / 30, 133 * mheight / 150, paint);
        canvas.drawText(ar[1], mwidth / 30, 145 * mheight / 150, paint);



        paint.setTextSize(mheight / 18);
        // Centres the count horizontally and places it mheight/50 above the top of the ring.
        canvas.drawText(completed + "/" + total, (mwidth / 2) - (paint.measureText(completed + "/" + total) / 2), ((11 * mheight / 20) - radius - mheight / 50), paint);

    }

    /**
     * Splits msg at the space nearest its middle and drops that space. For "one two three", mid is
     * 6, the space before is at 3 and the space after is at 7. 3 is not less than 1, so the split
     * is at 7, giving "one two" and "three". If there is no space on one side, the other side's
     * space is used. If there is no space at all, the target is 0.
     */
    public String[] split(String msg) {
        int mid = (int) Math.floor(msg.length() / 2);
        int nextpos = msg.lastIndexOf(" ", mid);
        int prevpos = msg.indexOf(" ", mid + 1);

        int target = mid - nextpos < prevpos - mid ? nextpos : prevpos;
        if (nextpos < 0) {
            target = Math.max(prevpos, 0);
        }
        if (prevpos < 0) {
            target = Math.max(nextpos, 0);
        }

        return new String[]{msg.substring(0, target), msg.substring(target + 1)};
    }
}
