/*
 * Draws a rank rewards tile over BasicView's own drawing: a blue title near the top, a white
 * description near the bottom and a centred gold pack image. Every size derives from the inherited
 * mwidth and mheight.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class DraftRankRewardsButton extends BasicView {

    Drawable pack;

    public DraftRankRewardsButton(Context context) {
        super(context);
    }

    public DraftRankRewardsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        pack = ContextCompat.getDrawable(mcontext, R.drawable.gold_pack);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(mheight / 6);
        paint.setColor(blue1);
        canvas.drawText(getContext().getString(R.string.rank_rewards), mwidth/50, mheight/5, paint);

        paint.setTextSize(mheight / 8);
        paint.setColor(white);
        canvas.drawText(getContext().getString(R.string.rank_rewards_desc), mwidth/50, mheight*117/125, paint);

        // The pack is mheight*18/56 wide and mheight/2 tall, centred in the view; mheight 560
        // gives 180 by 280 px.
        pack.setBounds(mwidth/2 - mheight*9/56, mheight/2 - mheight/4, mwidth/2 + mheight*9/56,  mheight/2 + mheight/4);
        pack.draw(canvas);

    }
}
