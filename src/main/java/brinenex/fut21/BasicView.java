/*
 * Base for the app's drawn panels. Both constructors run init, which sets the shared Paint's font
 * and anti-aliasing and resolves a fixed palette into int fields. onMeasure records the view size
 * in mwidth and mheight. onDraw fills the whole view with purple while down is true and with
 * background otherwise; subclasses call super.onDraw first and then paint over it with the same
 * Paint.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class BasicView extends View {

    String text;
    Context mcontext;
    /**
     * The paint is shared with subclasses, and colour or text size changes persist into the next
     * draw, so each draw sets what it uses first.
     */
    Paint paint = new Paint();
    int white, black, gray0, gray1, gray2, pink, white2, background, blue1, blue0, blue2, blue3, blue4, purple, purple2;
    int mwidth, mheight;
    boolean down = false;

    public BasicView(Context c) {
        super(c);
        init(c);
    }

    public BasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context mcontext) {
        // The parameter shadows the field, hence this.mcontext below. The font is loaded through
        // getContext(), which returns the context passed to super.
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);

        this.mcontext = mcontext;
        white = ContextCompat.getColor(mcontext, R.color.white);
        white2 = ContextCompat.getColor(this.mcontext, R.color.whiteNew);
        black = ContextCompat.getColor(this.mcontext, R.color.black);
        gray0 = ContextCompat.getColor(this.mcontext, R.color.gray1);
        gray1 = ContextCompat.getColor(this.mcontext, R.color.gray21_1);
        gray2 = ContextCompat.getColor(this.mcontext, R.color.gray21_2);
        blue0 = ContextCompat.getColor(this.mcontext, R.color.skyblue21);
        blue1 = ContextCompat.getColor(this.mcontext, R.color.lightblue21);
        blue2 = ContextCompat.getColor(this.mcontext, R.color.blue21);
        blue3 = ContextCompat.getColor(this.mcontext, R.color.darkblue21);
        blue4 = ContextCompat.getColor(this.mcontext, R.color.darkblue21_2);
        purple = ContextCompat.getColor(this.mcontext, R.color.purple21);
        purple2 = ContextCompat.getColor(this.mcontext, R.color.purple21_2);
        pink = ContextCompat.getColor(this.mcontext, R.color.pink21);

        // This is the idle fill colour, and a subclass can reassign it; the down colour is fixed
        // to purple in onDraw.
        background = gray1;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // down only picks the colour here; nothing in this class sets it.
        if(down)
            paint.setColor(purple);
        else
            paint.setColor(background);
        canvas.drawRect(0, 0, mwidth, mheight, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the measure specs, and every subclass scales its drawing from
        // them.
        mwidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mheight = View.MeasureSpec.getSize(heightMeasureSpec);
    }
}
