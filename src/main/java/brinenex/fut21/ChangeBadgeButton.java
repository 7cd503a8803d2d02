/*
 * Custom view that draws the change-badge button. It draws a tinted flavour graphic in the lower
 * right, a title and a description, and, when a badge name is stored, the matching drawable near
 * the right side. Every position and text size is scaled from the width and height that onMeasure
 * stores before drawing.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * This class deals with displaying the "Change Badge" button logo
 */
public class ChangeBadgeButton extends BasicView {
    public ChangeBadgeButton(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor, and it sets up the database and the TinyDB that
     * onDraw reads the badge name from.
     */
    public ChangeBadgeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        db=MyApplication.get21PlayersDb();
        tinyDB=new TinyDB(mcontext);
    }

    PlayerDatabase db;
    RectF rect;
    TinyDB tinyDB;

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);


        // The graphic is tinted with MULTIPLY and its filter is cleared after drawing; for width
        // 480 and height 250 its bounds are 160,70 to 480,250.
        Drawable flavour= ContextCompat.getDrawable(mcontext, R.drawable.flavour21_2);
        flavour.setColorFilter(new PorterDuffColorFilter(blue1, PorterDuff.Mode.MULTIPLY));
        flavour.setBounds(mwidth/3, mheight-(18*mwidth/48), mwidth, mheight);
        flavour.draw(canvas);
        flavour.setColorFilter(null);

        // At height 250 the title is 45 px with its baseline at 50, and the description below it
        // is 25 px with its baseline at 236.
        paint.setTextSize(9*mheight/50);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.change_badge), mwidth/50, (25*mheight/125),  paint);

        paint.setTextSize(mheight/10);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.changelogodesc), mwidth/50, (118*mheight/125),  paint);

        // The stored name is resolved as a drawable resource by name; an empty name skips the
        // badge.
        String badge=tinyDB.getBadge();
        if (!badge.equals("")) {
            Drawable logo_lambo = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier(badge, "drawable", mcontext.getPackageName()));
            // The square has side 80*h/125 and is centred at three quarters of the width and half
            // the height, e.g. 480x250 gives 280,45 to 440,205.
            logo_lambo.setBounds((3 * mwidth) / 4 - (40 * mheight / 125), (mheight / 2) - (40 * mheight / 125), ((3 * mwidth) / 4) + (40 * mheight / 125), (mheight / 2) + 40 * mheight / 125);
            logo_lambo.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size of each spec is taken whatever its mode, so the view takes the full size its
        // parent offers.
        mwidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mheight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mwidth, mheight);
    }
}
