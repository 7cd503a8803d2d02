/*
 * Draws a header bar: a white background, a centred title, and a back arrow. The arrow is a black
 * triangle with a white copy painted over it, shifted right by height/8, so only a black chevron
 * shows. Releasing a touch inside the arrow's bounding box finishes the hosting activity. All
 * sizes are scaled from the width and height saved in onMeasure, so drawing and hit testing line
 * up at any size.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RewardsSummaryHeader extends View {

    Context mcontext;
    Paint paint;
    int width;
    int height;
    int black;
    int white;
    int blue;
    int gray;

    public RewardsSummaryHeader(Context context) {
        super(context);
        paint = new Paint();
    }

    /**
     * The XML constructor sets up the font, colours and mcontext that drawing and touch handling
     * rely on. It also calls ListsAndArrays.setHashes().
     */
    public RewardsSummaryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        mcontext = context;
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);

        white = ContextCompat.getColor(mcontext, R.color.white);
        black = ContextCompat.getColor(mcontext, R.color.black);
        gray = ContextCompat.getColor(mcontext, R.color.gray1);
        blue = ContextCompat.getColor(mcontext, R.color.summaryBlue);

        ListsAndArrays.setHashes();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The hit box runs from x = 0.22h to 0.57h + h/8 and y = 0.2h to 0.8h, matching the
        // chevron. With a height of 100 that is x 22–69 and y 20–80. The context is cast to
        // Activity, so the view must be placed in an activity.
        if (event.getAction() == MotionEvent.ACTION_UP && x >= 22 * height / 100 && x <= 57 * height / 100 + height / 8 && y >= height / 5 && y <= (height * 4) / 5) {

                ((Activity) mcontext).finish();
        }

        // Returning true for every event, including DOWN, is what lets the later ACTION_UP reach
        // this method.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(white);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setColor(black);
        paint.setTextSize(height * 8 / 20);
        // Text size is 8/20 of the height. The title is centred by taking half its measured width
        // away from width/2, and its baseline sits at two thirds of the height.
        canvas.drawText(getContext().getString(R.string.xpRewards), width * 10 / 20 - paint.measureText(getContext().getString(R.string.xpRewards)) / (float) 2, height * 2 / 3, paint);


        paint.setColor(black);
        Path p = new Path();
        p.moveTo(height * 57 / 100, height / 5);
        p.lineTo(22 * height / 100, height / 2);
        p.lineTo(57 * height / 100, (height * 4) / 5);
        canvas.drawPath(p, paint);

        // One Path is reused, so it is reset before the offset triangle is built.
        p.reset();
        p.moveTo(height * 57 / 100 + height / 8, height / 5);
        p.lineTo(22 * height / 100 + height / 8, height / 2);
        p.lineTo(57 * height / 100 + height / 8, (height * 4) / 5);
        paint.setColor(white);
        canvas.drawPath(p, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the raw spec sizes for the drawing maths above.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

}
