/*
 * Title bar view on BasicView. The attribute constructor sets a gray background, and onDraw paints
 * the text in blue at 60% of the view height.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class MenuTitle extends BasicView {
    public MenuTitle(Context context) {
        super(context);
    }

    public MenuTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.background = gray2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize((mheight*6)/10);
        paint.setColor(blue1);
        if (text != null) {
            // Left inset is one fortieth of the width, and the baseline sits at 72.5% of the
            // height.
            canvas.drawText(text, mwidth/40 ,(mheight*580)/800, paint);
        }
    }
}
