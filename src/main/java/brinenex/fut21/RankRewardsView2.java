/*
 * Draws the rewards for a rank down the centre: a heading, a purple-tinted flavour image along the
 * bottom, a coin amount, a pack image with its name, and an amount under the futpoints icon. Every
 * value comes from row (rank-1)/5 of OnlineDraftObject.rankRewards, so ranks 1 to 5 share row 0
 * and 6 to 10 row 1. Integer division truncates toward zero, so the default rank 0 also reads row
 * 0. Paint, sizes and colours are inherited from BasicView.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class RankRewardsView2 extends BasicView{

    int rank;
    Drawable flavour;

    public RankRewardsView2(Context context) {
        super(context);
    }

    public RankRewardsView2(Context context,AttributeSet attrs) {
        super(context,attrs);
        flavour = ContextCompat.getDrawable(mcontext,R.drawable.flavour21);
        // Pack.setHashmap runs here, before onDraw looks up Pack.packs.
        PackStoreActivity.Pack.setHashmap(mcontext);
    }

    public void setRank(int rank){
        this.rank = rank;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(blue1);
        paint.setTextSize(mheight/12);
        canvas.drawText(mcontext.getString(R.string.reward),mwidth/2 - paint.measureText(mcontext.getString(R.string.reward))/2,mheight/11,paint);

        // The purple multiply tint is removed right after drawing so it does not stay on the
        // drawable.
        flavour.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
        flavour.draw(canvas);
        flavour.setColorFilter(null);

        Drawable futpoints = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
        // The coin icon is a square of side mwidth/3 centred at 6/30 of the height; its amount,
        // column 1 of the row, sits mheight/18 below the icon's bottom edge.
        futpoints.setBounds(mwidth/2 - mwidth/6,mheight * 6/30 - mwidth/6,mwidth/2 + mwidth/6,mheight * 6/30 + mwidth/6);
        futpoints.draw(canvas);
        paint.setColor(white);
        paint.setTextSize(mheight/16);
        canvas.drawText(coinString(OnlineDraftObject.rankRewards[(rank - 1)/5][1]),mwidth/2 - paint.measureText(coinString(OnlineDraftObject.rankRewards[(rank - 1)/5][1]))/2,mheight * 6/30 + mwidth/6 + mheight/18,paint);

        // Column 2 of the row is the key into Pack.packs; the pack image is mwidth*18/84 wide and
        // mwidth/3 tall, with its name below it.
        PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(OnlineDraftObject.rankRewards[(rank - 1)/5][2]);
        Drawable packDrawable = ContextCompat.getDrawable(mcontext, pack.drawable);
        packDrawable.setBounds(mwidth/2 - mwidth * 9/84, mheight * 12/ 30, mwidth/2 + mwidth * 9/84,mheight * 12/30 + mwidth/3);
        packDrawable.draw(canvas);
        paint.setTextSize(mheight/22);
        canvas.drawText(pack.name,mwidth/2 - paint.measureText(pack.name)/2,mheight * 12/30 + mwidth/3 + mheight/18,paint);

        Drawable futpoints2 = ContextCompat.getDrawable(mcontext,R.drawable.futpoints_big);
        futpoints2.setBounds(mwidth/2 - mwidth/6,mheight * 49/60 - mwidth/6,mwidth/2 + mwidth/6,mheight * 49/60 + mwidth/6);
        futpoints2.draw(canvas);
        paint.setTextSize(mheight/16);
        // Column 0 of the row is shown under the futpoints icon, centred at 49/60 of the height.
        canvas.drawText(coinString(OnlineDraftObject.rankRewards[(rank - 1)/5][0]),mwidth/2 - paint.measureText(coinString(OnlineDraftObject.rankRewards[(rank - 1)/5][0]))/2,mheight * 49/60 + mwidth/6 + mheight/18,paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // The flavour image spans the full width and is mwidth*27/48 tall, anchored to the bottom;
        // for 480x800 its top is at 800 - 270 = 530.
        flavour.setBounds(0,mheight - mwidth * 27/48, mwidth,mheight);
    }

    /**
     * Same digit grouping as the String overload, applied to the decimal form of i: 25000 becomes
     * 25,000.
     */
    String coinString(int i){
        String s = String.valueOf(i);
        if(s.length() < 4){
            return s;
        }else{
            return coinString(s.substring(0, s.length() -3)) + "," + s.substring(s.length() -3);
        }
    }
    String coinString(String s){
        if(s.length() < 4){
            return s;
        }else{
            return coinString(s.substring(0, s.length() -3)) + "," + s.substring(s.length() -3);
        }
    }
}
