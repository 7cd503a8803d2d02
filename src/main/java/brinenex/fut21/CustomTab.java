/*
 * Draws a tab entirely on a Canvas instead of through child views. onMeasure stores the width and
 * height, and every coordinate, text size and stroke in onDraw is a fraction of them. The on flag
 * switches between a selected style (full purple fill, pink side bar) and an unselected one (inset
 * dark fill with a transparent strip on the right). text and img must be set before the first
 * draw, since onDraw uses them directly.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabItem;

public class CustomTab extends TabItem {

    Context mcontext;
    String text;
    int img;
    int blue1;
    int blue2;
    int blue3;
    int purple;
    int tabcolour1;
    int tabcolour2;
    int pink;
    Paint paint = new Paint();
    boolean on = false;
    int width;
    int height;

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets mcontext, the font and the colours that onDraw reads. The
     * software layer is needed for the CLEAR drawing at the end of onDraw to punch through to the
     * background.
     */
    public CustomTab(Context context) {
        super(context);

        mcontext = context;

        Typeface fontpath = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf");
        paint.setTypeface(fontpath);
        paint.setAntiAlias(true);

        blue1 = ContextCompat.getColor(mcontext, R.color.skyblue21);
        blue2 = ContextCompat.getColor(mcontext, R.color.blue21);
        blue3 = ContextCompat.getColor(mcontext, R.color.darkblue21);
        purple = ContextCompat.getColor(mcontext, R.color.purple21_2);
        tabcolour1 = ContextCompat.getColor(mcontext, R.color.tabcolour1);
        tabcolour2 = ContextCompat.getColor(mcontext, R.color.tabcolour2);
        pink = ContextCompat.getColor(mcontext, R.color.red4);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes as given, whatever the mode, so the tab fills the space it is
        // offered.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Integer arithmetic: with a width of 400, the text size is 50, the stroke is 2 and the
        // edge-line inset (width / 400) is 1.
        paint.setTextSize(width * 5 / 40);
        paint.setStrokeWidth(width / 200);

        Drawable drawable = ContextCompat.getDrawable(mcontext, img);

        if (on == true) {
            //draw background
            paint.setColor(purple);
            canvas.drawRect(0, 0, width, height, paint);

            //draw side rect
            paint.setColor(pink);
            // The pink bar runs from 1/15 to 1/2 of the height along the left edge.
            canvas.drawRect(width / 200, height / 15, width / 60, height * 10 / 20, paint);

            drawable.setColorFilter(tabcolour1, PorterDuff.Mode.MULTIPLY);
            // The icon starts at 13/24 of the width and is as tall as it is wide, so it overflows
            // the right edge. For example, width 240 gives bounds 130..260 by 0..130. The filter
            // is cleared after drawing so the next draw starts untinted.
            drawable.setBounds(width * 13 / 24, 0, width * 26 / 24, width * 26 / 48);
            drawable.draw(canvas);
            drawable.setColorFilter(null);
            //draw Outer Line
            paint.setColor(blue1);
            paint.setAlpha(200);

            //top inner line for 3d effect
            canvas.drawLine(0, width / 400, width, width/400, paint);

            //right inner line for 3d effect
            canvas.drawLine(width - width / 400, 0, width - width / 400, height, paint);

            //bottom inner line for 3d effect
            canvas.drawLine(width, height - width / 400, 0, height - width / 400, paint);

            //left inner line for 3d effect
            canvas.drawLine(-width / 400, height, -width / 400, 0, paint);

            //draw text
            paint.setColor(blue1);
            canvas.drawText(text, width / 15, height * 13 / 30, paint);
        }
        else{

            //draw background
            paint.setColor(blue3);
            // The unselected background is inset by width/60 on each side; width 240 gives a fill
            // from 4 to 236.
            canvas.drawRect(width / 60, 0, width * 59 / 60, height, paint);

            drawable.setColorFilter(tabcolour2, PorterDuff.Mode.MULTIPLY);
            drawable.setBounds(width * 13 / 24, 0, width * 26 / 24, width * 26 / 48);
            drawable.draw(canvas);
            drawable.setColorFilter(null);

            //draw Outer Line
            paint.setColor(blue1);
            paint.setAlpha(200);

            //top inner line for 3d effect
            canvas.drawLine(width / 60, width / 400, width * 59 / 60, width/400, paint);

            //right inner line for 3d effect
            canvas.drawLine(width * 59 / 60 - width / 400, 0, width * 59 / 60 - width / 400, height, paint);

            //bottom inner line for 3d effect
            canvas.drawLine(width * 59 / 60, height - width / 400, width / 60, height - width / 400, paint);

            //left inner line for 3d effect
            canvas.drawLine(width / 60 - width / 400, height, width / 60 - width / 400, 0, paint);

            //draw text
            paint.setColor(blue2);
            canvas.drawText(text, width / 15, height * 13 / 30, paint);

            //draw transparent line to show background
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(width * 59 / 60, 0, width, height, paint);
            paint.setXfermode(null);

        }
    }
}
