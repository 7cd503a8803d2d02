/*
 * Draws a flat rectangle that fills the view, purple while the down flag is set and gray
 * otherwise. The two-argument constructor, used when the view is inflated from a layout, loads the
 * font and resolves the color palette from resources. onMeasure records the spec sizes that onDraw
 * and subclasses then use for layout.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class BasicMenuButton extends View {

    Paint paint = new Paint();
    int white;
    int black;
    int gray1;
    int gray2;
    int blue;
    int blue1;
    int blue2;
    int blue3;
    int background;
    int purple;
    int pink;

    Context mcontext;

    int mwidth;
    int mheight;

    boolean down = false;

    String text;

    /**
     * Only calls the View constructor, so the typeface, antialiasing, context field and palette
     * stay unset and every color int keeps its default of zero.
     */
    public BasicMenuButton(Context context) {
        super(context);
    }

    public BasicMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);

        mcontext = context;

        white = ContextCompat.getColor(context, R.color.white);
        black = ContextCompat.getColor(mcontext,R.color.black);
        gray1 = ContextCompat.getColor(mcontext,R.color.gray21_1);
        gray2 = ContextCompat.getColor(mcontext,R.color.gray21_2);
        blue1 = ContextCompat.getColor(mcontext,R.color.lightblue21);
        blue2 = ContextCompat.getColor(mcontext,R.color.blue21);
        blue2 = ContextCompat.getColor(mcontext,R.color.darkblue21);
        purple = ContextCompat.getColor(mcontext,R.color.purple21);
        pink = ContextCompat.getColor(mcontext,R.color.pink21);


        // onDraw reads this field on each frame, so changing it and invalidating recolors the idle
        // state.
        background = gray1;

    }

    public void setText(String newtext) {
        this.text = newtext;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (down) {
            paint.setColor(purple);
        } else {
            paint.setColor(background);
        }
        // Fills from the origin to the last measured size, so the rectangle covers the view only
        // once onMeasure has run.
        canvas.drawRect(0, 0, mwidth, mheight, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the spec sizes whatever the spec mode, so with an AT_MOST spec the fields hold
        // the upper bound rather than a size based on content.
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        mheight = MeasureSpec.getSize(heightMeasureSpec);

    }
}
