/*
 * A custom view that draws XP progress toward rewards. On every draw it reloads the stored XP
 * object through TinyDB and splits levels into groups of three. It then draws a four-node track
 * coloured up to the current XP, labels the nodes with level numbers, and shows the group's reward
 * player as a small card. onMeasure records the given size in mwidth/mheight, which every
 * coordinate in onDraw scales from.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class XPRewardsButton extends BasicView {

    XPObject xpobj;
    PlayerDatabase db;
    Player reward;

    /**
     * on is the level's position inside its group of three (0, 1 or 2) and picks which track
     * segment shows partial progress.
     */
    int height,width,top,left,rewardId,level,xp,xpNeeded,on;

    TinyDB tinyDB;

    public XPRewardsButton(Context context) {
        super(context);
    }

    public XPRewardsButton(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        db = MyApplication.get21PlayersDb();
        tinyDB = new TinyDB(mcontext);
        Player.setResources(this);
        xpobj  = tinyDB.getXPObject();
        this.level = xpobj.XPlevel;
        // Levels 1, 4 and 7 give on 0, levels 2 and 5 give on 1, and levels 3 and 6 give on 2.
        this.on = (this.level-1)%3;
        background = gray2;
        // The reward row index is level-on+1, and its first column is parsed as a player ID; for
        // example level 5 gives on 1 and row 5.
        rewardId = Integer.parseInt(XPObject.rewards[(level-on+1)][0]);
        this.reward = new Player(db.playerDao().findByID(rewardId));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        xpobj = tinyDB.getXPObject();
        this.level = xpobj.XPlevel;
        this.xp = xpobj.xp;

        this.on = (this.level-1)%3;

        this.xpNeeded = XPObject.xpthresholds(this.level);

         try {
             // The ID is recomputed on each draw, but the player is reloaded from the database
             // only when it changes. If the index runs past the rewards array or parsing fails,
             // the exception is swallowed and the previous reward stays.
             int rewardId2 = Integer.parseInt(XPObject.rewards[(this.level - this.on+1)][0]);
             if (rewardId2 != this.rewardId) {
                 this.rewardId = rewardId2;
                 this.reward = new Player(db.playerDao().findByID(this.rewardId));
             }
         } catch (Exception e){
             //do nothing
         }

        // The nodes sit 11/50 of the width apart with radius 2/50; for mwidth 500 they fall at 30,
        // 140, 250 and 360 with radius 20.
        int x0 = mwidth*3/50;
        int x1 = mwidth*14/50;
        int x2 = mwidth*25/50;
        int x3 = mwidth*36/50;
        int edge = 2*mwidth/50;

        paint.setTextSize(mheight*11/50);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.xpRewards), mwidth/50, mheight*25/125, paint);


        // One level past the last reward row counts as finished, so the whole track and every node
        // are blue.
        if (this.level == XPObject.rewards.length + 1){
            //draw all
            paint.setColor(blue0);
            canvas.drawRect(x0,mheight*21/40,x3,mheight*23/40,paint);
            canvas.drawCircle(x0,mheight*22/40,edge,paint);
            canvas.drawCircle(x1,mheight*22/40,edge,paint);
            canvas.drawCircle(x2,mheight*22/40,edge,paint);
            canvas.drawCircle(x3,mheight*22/40,edge,paint);

        } else if (this.on == 0){
            //draw light grey
            paint.setColor(gray1);
            canvas.drawRect(x0,mheight*21/40,x3,mheight*23/40,paint);

            //draw blue until xp
            paint.setColor(blue0);

            // The blue length is xp/xpNeeded of 24% of the width, computed in integer math; for
            // mwidth 500, xp 50 and xpNeeded 100 it is 24*500*50/10000 = 60 px. xpNeeded must be
            // nonzero or the division throws.
            canvas.drawRect(
                    x0,
                    mheight*21/40,
                    ((24*mwidth*xp)/(100*xpNeeded))+x0,
                    mheight*23/40,
                    paint);
            canvas.drawCircle(x0,mheight*22/40,edge,paint);
            paint.setColor(gray1);
            canvas.drawCircle(x1,mheight*22/40,edge,paint);
            canvas.drawCircle(x2,mheight*22/40,edge,paint);
            canvas.drawCircle(x3,mheight*22/40,edge,paint);

        } else if (this.on == 1){

            //(blue line) from x0 to x1
            paint.setColor(blue0);
            canvas.drawRect(x0,mheight*21/40,x1,mheight*23/40,paint);

            //(light gray) from |x1 to x3
            paint.setColor(gray1);
            canvas.drawRect(
                    x1,
                    mheight*21/40,
                    x3,
                    mheight*23/40,
                    paint);

            //(blue line) from |x1 to xp = |x1+24*(mwidth)*xp/(100*xpNeeded)
            paint.setColor(blue0);

            canvas.drawRect(
                    x1,
                    mheight*21/40,
                    ((24*mwidth*xp)/(100*xpNeeded))+x1,
                    mheight*23/40,
                    paint);

            //blue circle x0
            canvas.drawCircle(x0,mheight*22/40,edge,paint);

            //blue circle x1
            canvas.drawCircle(x1,mheight*22/40,edge,paint);

            //gray circle x2
            paint.setColor(gray1);
            canvas.drawCircle(x2,mheight*22/40,edge,paint);

            //gray circle x3
            canvas.drawCircle(x3,mheight*22/40,edge,paint);

        } else {

            //(blue line) from x0 to x2
            paint.setColor(blue0);
            canvas.drawRect(x0,mheight*21/40,x2,mheight*23/40,paint);

            //(light gray) from |x2 to x3
            paint.setColor(gray1);
            canvas.drawRect(x2,mheight*21/40,x3,mheight*23/40,paint);

            //(blue line) from |x2 to xp
            paint.setColor(blue0);
            canvas.drawRect(
                    x2,
                    mheight*21/40,
                    ((24*mwidth*xp)/(100*xpNeeded))+x2,
                    mheight*23/40,
                    paint);

            //blue circle x0
            canvas.drawCircle(x0,mheight*22/40,edge,paint);

            //blue circle x1
            canvas.drawCircle(x1,mheight*22/40,edge,paint);

            //blue circle x2
            canvas.drawCircle(x2,mheight*22/40,edge,paint);

            //gray circle x3
            paint.setColor(gray1);
            canvas.drawCircle(x3,mheight*22/40,edge,paint);

        }

        //convert integer to string
        paint.setColor(white);
        paint.setTextSize(mheight/7);
        // The labels run from level-on to level-on+3 (level 5 gives 4, 5, 6, 7), each centred on
        // its node by subtracting half its measured width.
        canvas.drawText(String.valueOf(this.level-on), x0 - paint.measureText(String.valueOf(this.level-on))/2,mheight*48/80,paint);
        canvas.drawText(String.valueOf(this.level-on+1), x1 - paint.measureText(String.valueOf(this.level-on+1))/2,mheight*48/80,paint);
        canvas.drawText(String.valueOf(this.level-on+2), x2 - paint.measureText(String.valueOf(this.level-on+2))/2,mheight*48/80,paint);
        canvas.drawText(String.valueOf(this.level-on+3), x3 - paint.measureText(String.valueOf(this.level-on+3))/2,mheight*48/80,paint);
        try {
            // Any failure while drawing the card is ignored, so the description text below still
            // draws.
            this.reward.drawSmallCard(mcontext,canvas,true,mwidth*22/100,mheight,mwidth*76/100,0,true);
        } catch (Exception e){

        }

        paint.setTextSize(mheight/8);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.xpRewards_desc), mwidth/50, mheight*118/125, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mwidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mheight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Cross-multiplying compares the view's aspect ratio with 1028:468 without division. For
        // 2056x468 the view is wider, so height 468, width 1028 and left (2056-1028)/2 = 514.
        if (mwidth*468 > mheight*1028){
            height = mheight;
            width = mheight*1028/468;
            top = 0;
            left = (mwidth-width)/2;
        } else {
            width = mwidth;
            height = mwidth*468/1028;
            top = (mheight-height)/2;
            left = 0;
        }

        // The full spec sizes are reported, not the fitted box.
        setMeasuredDimension(mwidth, mheight);
    }
}
