/*
 * Draws a horizontal strip of rewards on a dark background: coins, points, a pack, XP and a player
 * card, each centered in its own slot with a caption below. Callers assign the coins, NTpoints, xp
 * and pack fields directly, and set the player through setPlayerReward. The view then lays out
 * only the rewards that are non-null. onMeasure records the view size, and onDraw uses it for
 * every position and text size.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class GenericRewardsView extends View {

    Paint paint = new Paint();
    int mheight;
    int mwidth;
    Context mcontext;
    Player reward;
    /**
     * Display values for each reward type. A null value means that reward is not shown.
     */
    String playerId, xp, coins, NTpoints;
    PackStoreActivity.Pack pack;
    PlayerDatabase playerdb;
    int white, white2, white3, white4, black, gray, blue, pink;

    public GenericRewardsView(Context context) {
        super(context);
    }

    public GenericRewardsView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        mcontext = context;

        // Set global color
        white = ContextCompat.getColor(mcontext, R.color.white);
        white2 = ContextCompat.getColor(mcontext, R.color.whiteNew);
        white3 = ContextCompat.getColor(mcontext, R.color.popupwhite);
        white4 = ContextCompat.getColor(mcontext, R.color.packOffWhite);
        black = ContextCompat.getColor(mcontext, R.color.black);
        gray = ContextCompat.getColor(mcontext, R.color.darkblue21);
        blue = ContextCompat.getColor(mcontext, R.color.lightblue21);
        pink = ContextCompat.getColor(mcontext, R.color.popuppink);

        playerdb = MyApplication.get21PlayersDb();

        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);

        Player.setResources(this);
        PackStoreActivity.Pack.setHashmap(mcontext);

    }

    public void setPlayerReward(String playerId){
        this.playerId = playerId;
        // The id must parse as an integer, otherwise parseInt throws NumberFormatException.
        reward = new Player(playerdb.playerDao().findByID(Integer.parseInt(this.playerId)));
    }

    @Override
    protected void onDraw(Canvas canvas){
        paint.setColor(gray);
        canvas.drawRect(0,0,mwidth,mheight,paint);
        paint.setTextSize(mwidth/20);

        // Counts the rewards present so the slots can spread evenly. The player is counted through
        // playerId.
        int itemCount;
        if(xp!=null)itemCount=1;
        else itemCount=0;
        if(pack!=null)itemCount++;
        if(coins!=null)itemCount++;
        if(playerId!=null)itemCount++;
        if(NTpoints!=null)itemCount++;

        paint.setColor(white);
        // Gives the x center of the first slot. Slot i is centered at baseWidth + (baseWidth +
        // mwidth/8) * i. With mwidth 800 and 2 items: 100 + 200*2/3 = 233, so the centers are 233
        // and 566. With 4 items the centers are 100, 300, 500 and 700.
        int baseWidth = mwidth/8 + mwidth/4*(4 - itemCount)/(itemCount+1);
        // Index of the next free slot. Slots fill in a fixed order: coins, points, pack, XP, then
        // player.
        int itemCount2 = 0;
        if(coins!=null){
            Drawable drawableCoins = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
            // Square icon mwidth/6 wide, centered on the slot's x and on half the view height.
            drawableCoins.setBounds(baseWidth - mwidth/12 + (baseWidth+mwidth/8)*itemCount2 ,
                    mheight/2 - mwidth/12,
                    (baseWidth+mwidth/8)*itemCount2 + baseWidth + mwidth/12 ,
                    mheight/2 + mwidth/12);
            drawableCoins.draw(canvas);
            // Subtracting half the measured text width centers the caption on the slot. The
            // baseline sits at seven eighths of the height.
            canvas.drawText(coinString(coins),(baseWidth+mwidth/8)*itemCount2
                    + baseWidth - paint.measureText(coinString(coins))/2,
                    mheight*7/8,
                    paint);
            itemCount2++;
        }
        if(NTpoints!=null){
            Drawable drawablePoints = ContextCompat.getDrawable(mcontext,R.drawable.futpoints_big);
            drawablePoints.setBounds(baseWidth - mwidth/12 + (baseWidth+mwidth/8)*itemCount2 ,
                    mheight/2 - mwidth/12,
                    (baseWidth+mwidth/8)*itemCount2 + baseWidth + mwidth/12 ,
                    mheight/2 + mwidth/12);
            drawablePoints.draw(canvas);
            canvas.drawText(coinString(NTpoints),(baseWidth+mwidth/8)*itemCount2
                            + baseWidth - paint.measureText(coinString(NTpoints))/2,
                    mheight*7/8,
                    paint);
            itemCount2++;
        }
        if(pack!=null){
            Drawable drawablePack = ContextCompat.getDrawable(mcontext,pack.drawable);
            // The pack image is taller than the other icons, with a half-height of mwidth*7/54
            // instead of mwidth/12.
            drawablePack.setBounds(baseWidth - mwidth/12 + (baseWidth+mwidth/8)*itemCount2 ,
                    mheight/2 - mwidth*7/54,
                    (baseWidth+mwidth/8)*itemCount2 + baseWidth + mwidth/12 ,
                    mheight/2 + mwidth*7/54);
            drawablePack.draw(canvas);
            // The smaller text size is never reset, so the XP and player captions drawn after a
            // pack also use mwidth/27.
            paint.setTextSize(mwidth/27);
            canvas.drawText(pack.name,(baseWidth+mwidth/8)*itemCount2
                            + baseWidth - paint.measureText(pack.name)/2,
                    mheight*7/8,
                    paint);
            itemCount2++;
        }
        if(xp!=null){
            Drawable drawableXP = ContextCompat.getDrawable(mcontext,R.drawable.xp_image);
            drawableXP.setBounds(baseWidth - mwidth/12 + (baseWidth+mwidth/8)*itemCount2 ,
                    mheight/2 - mwidth/12,
                    (baseWidth+mwidth/8)*itemCount2 + baseWidth + mwidth/12 ,
                    mheight/2 + mwidth/12);
            drawableXP.draw(canvas);
            canvas.drawText(coinString(xp),(baseWidth+mwidth/8)*itemCount2
                    + baseWidth - paint.measureText(coinString(xp))/2,
                    mheight*7/8,
                    paint);
            itemCount2++;
        }
        if(reward!=null){
            // The card is mwidth/4 wide, so its left edge is placed mwidth/8 before the slot
            // center.
            reward.drawSmallCard(mcontext,canvas,true,mwidth/4,mheight,(baseWidth+mwidth/8)*itemCount2
                            + baseWidth - mwidth/8,0,true);
            canvas.drawText(reward.cardName.toUpperCase(),baseWidth + (baseWidth+mwidth/8)*itemCount2
                            - paint.measureText(reward.cardName.toUpperCase())/2,
                    mheight*7/8,
                    paint);
        }
    }

    /**
     * Adds thousands separators by recursing on everything except the last three digits. For
     * example, 1234567 becomes coinString("1234") + ",567", which becomes "1,234,567".
     */
    String coinString(int coins) {
        String inputString = String.valueOf(coins);

        if (inputString.length() < 4) {
            return inputString;
        } else {
            String coins1 = coinString(inputString.substring(0, inputString.length() - 3)) + "," + inputString.substring(inputString.length() - 3);
            return (coins1);
        }
    }
    /**
     * Splits the text from the right in the same way as the int version, without checking that it
     * contains only digits.
     */
    String coinString(String coins) {
        if (coins.length() < 4) {
            return coins;
        } else {
            String coins1 = coinString(coins.substring(0, coins.length() - 3)) + "," + coins.substring(coins.length() - 3);
            return (coins1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw spec sizes are stored whatever the measure mode, and onDraw scales everything
        // from them.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mheight = height;
        mwidth = width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
