/*
 * Draws a white header bar with a back chevron, and closes the hosting Activity when a touch is
 * lifted over that chevron. All geometry is a fraction of the height recorded in onMeasure. onDraw
 * and onTouchEvent use the same figures, so changing the chevron's shape means changing the hit
 * box too.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class BadgeChangeHeader extends View {
    Paint paint;
    int height, width;
    int animValue;
    RectF rect1, rect2;
    Context mcontext;

    int white, black, gray, blue;

    public BadgeChangeHeader(Context c) {
        super(c);
        paint = new Paint();
    }

    public BadgeChangeHeader(Context c, AttributeSet attrs) {
        super(c, attrs);

        paint = new Paint();
        mcontext = c;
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
        int x = (int)event.getX();
        int y = (int)event.getY();
        int action = event.getAction();

        switch (action) {
            // The hit box is the bounding box of both chevron triangles; at height 100 it spans x
            // 22 to 69 and y 20 to 80.
            case MotionEvent.ACTION_UP:
                // tap on the back arrow closes the screen
                if (x >= 22*height/100 && x <= 57*height/100+height/8 && y >= height/5 && y <= 4*height/5) {
                    // Player.removeReference is called with null before closing. The cast needs
                    // the view to have been inflated with an Activity as its context through the
                    // two-argument constructor.
                    Player.removeReference(null);
                    ((Activity)mcontext).finish();
                }
                break;
        }
        // Returning true for every event consumes ACTION_DOWN, which is what lets the later
        // ACTION_UP reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(white);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setColor(black);
        paint.setTextSize(8 * height / 20);

        paint.setColor(black);
        // The chevron is a filled black triangle, with its tip at 22/100 of the height, its back
        // edge at 57/100, and spanning 1/5 to 4/5 down. A white copy shifted right by height/8 is
        // drawn over it, leaving a black band height/8 wide. Filling a path closes it implicitly.
        Path path = new Path();
        path.moveTo(57 * height / 100, height / 5);
        path.lineTo(22 * height / 100, height / 2);
        path.lineTo(57 * height / 100, 4 * height / 5);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(57 * height / 100 + height / 8, height / 5);
        path.lineTo(22 * height / 100 + height / 8, height / 2);
        path.lineTo(57 * height / 100 + height / 8, 4 * height / 5);
        paint.setColor(white);
        canvas.drawPath(path, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
    }
}
