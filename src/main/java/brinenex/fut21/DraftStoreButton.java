/*
 * Draws the draft store tile on top of BasicView's own drawing: a blue1 title near the top-left
 * and a white boost caption near the bottom, both sized from the view height.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class DraftStoreButton extends BasicView {

    public DraftStoreButton(Context context)
    {
        super(context);
    }

    public DraftStoreButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // For a 240 px tall view the title is 40 units high with its baseline at 48.
        paint.setTextSize(mheight/6);
        paint.setColor(blue1);
        canvas.drawText(getContext().getString(R.string.draftstore), mwidth/50, mheight/5, paint);

        paint.setTextSize(mheight/8);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.draftboosts),mwidth/50, mheight * 117 /125, paint);

    }
}
