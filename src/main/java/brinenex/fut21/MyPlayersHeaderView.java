/*
 * Draws a white header bar with a title (club name and year, league name and year, or free text),
 * a back chevron on the left and an ownership ring on the right. Releasing a touch over the
 * chevron finishes the host activity. The attribute constructor starts an animator that steps
 * animValue from 0 to 20 over 700 ms and redraws on each step. The ring's sweep scales with
 * animValue, so it grows from empty to the owned share. Activities set club or league, year, text
 * and the two counts, then invalidate.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class MyPlayersHeaderView extends BasicView{
    int club, league, year = 21, numOfPlayers, numOwned, animValue;
    String text;
    RectF rect1,rect2;

    public MyPlayersHeaderView(Context context) {
        super(context);
    }

    public MyPlayersHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ListsAndArrays.setHashes();
        // Runs 0..20 so that animValue*18 spans 0..360 degrees.
        ValueAnimator anim = ValueAnimator.ofInt(0, 20);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(700);
        anim.addUpdateListener(animation -> {
            animValue = (int) animation.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int _x = (int)event.getX();
        int _y = (int)event.getY();
        if (action==MotionEvent.ACTION_UP) {
            // The hit box matches the chevron's bounds; for mheight 100 it is x 22..69 and y
            // 20..80.
            if(_x>=mheight*22/100&&_x<=mheight*57/100+mheight/8) {
                if(_y>=mheight/5&&_y<=mheight*4/5) {
                    // Runs just before finishing the activity; mcontext must be an Activity for
                    // the cast.
                    Player.removeReference(null);
                    ((Activity) mcontext).finish();
                }
            }
        }
        // Returns true for every event so that the ACTION_UP of the gesture is delivered here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(white);
        canvas.drawRect(0,0,mwidth,mheight,paint);
        paint.setColor(black);
        paint.setTextSize(mheight*8/20);
        // Club takes priority over league, and league over the free text; each title is centred on
        // the bar's midpoint.
        if(club!=0)
            canvas.drawText(ListsAndArrays.clubHash.get(club)+" "+year,mwidth*10/20-paint.measureText(ListsAndArrays.clubHash.get(club)+" "+year)/2,mheight*2/3,paint);
        else if(league!=0)
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[0]+" "+year,mwidth*10/20-paint.measureText(ListsAndArrays.leagueHash.get(league)[0]+" "+year)/2,mheight*2/3,paint);
        else if( text!=null)
            canvas.drawText(text,mwidth*10/20-paint.measureText(text)/2,mheight*2/3,paint);

        //Draw back arrow
        paint.setColor(black);
        // The same triangle is drawn black and then white, shifted right by mheight/8, leaving a
        // black chevron mheight/8 thick.
        Path star = new Path();
        star.moveTo(mheight*57/100, mheight/5);
        star.lineTo(mheight*22/100, mheight/2);
        star.lineTo(mheight*57/100, mheight*4/5);
        canvas.drawPath(star,paint);

        star.reset();
        star.moveTo(mheight*57/100+mheight/8, mheight/5);
        star.lineTo(mheight*22/100+mheight/8, mheight/2);
        star.lineTo(mheight*57/100+mheight/8, mheight*4/5);
        paint.setColor(white);
        canvas.drawPath(star,paint);

        //Draw ownership ring
        rect1 = new RectF(mwidth*9/10-mheight*8/20,
                mheight*1/10,
                mwidth*9/10+mheight*8/20,
                mheight*9/10);
        rect2 = new RectF(mwidth*9/10-mheight*3/10,
                mheight*1/5,
                mwidth*9/10+mheight*3/10,
                mheight*4/5);
        // The outer circle has radius 8/20*mheight and the inner one 3/10*mheight, both centred at
        // (9/10 of mwidth, mheight/2); filling the inner one white turns the pie into a ring.
        paint.setColor(gray0);
        canvas.drawArc(rect1, 0, 360, true, paint);
        paint.setColor(blue1);
        // Multiplies before dividing; numOfPlayers must be nonzero. For 50 owned of 200 the sweep
        // is 45 degrees at animValue 10 and 90 degrees at 20.
        canvas.drawArc(rect1, 270, animValue*18*numOwned/numOfPlayers, true, paint);
        paint.setColor(white);
        canvas.drawArc(rect2, 0, 360, true, paint);
        Drawable image;
        //Draw league badge, club badge
        if (club!=0){
            // The badge is a square of half-side 11/50*mheight centred inside the ring.
            image = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("badge_" + club, "drawable", mcontext.getPackageName()));
            image.setBounds(mwidth*9/10-mheight*11/50,
                    mheight*14/50,
                    mwidth*9/10+mheight*11/50,
                    mheight*36/50);
            image.draw(canvas);
        }
        // If club and league are both set, the league badge is drawn over the club badge.
        if (league!=0){
            image = ContextCompat.getDrawable(mcontext, mcontext.getResources().getIdentifier("league_" + league, "drawable", mcontext.getPackageName()));
            image.setBounds(mwidth*9/10-mheight*11/50,
                    mheight*14/50,
                    mwidth*9/10+mheight*11/50,
                    mheight*36/50);
            image.draw(canvas);
        }
        // The percentage appears only when neither badge is shown; 50 of 200 gives 25%.
        if(club==0&&league==0){
            paint.setTextSize(mheight*6/20);
            paint.setColor(black);
            canvas.drawText((numOwned*100/numOfPlayers)+"%",mwidth*9/10-paint.measureText((numOwned*100/numOfPlayers)+"%")/2,mheight*18/30,paint);
        }
    }
}
