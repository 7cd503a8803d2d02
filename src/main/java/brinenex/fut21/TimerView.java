/*
 * Counts down from lengthOfTime seconds, drawing the time as m:ss near the top-right corner. One
 * runnable on a Handler drives the countdown and decrements time on each tick. Above five seconds
 * it reposts itself with a one-second delay and fires the partial task at each submit time. In the
 * last five seconds each tick instead runs a one-second ValueAnimator that enlarges the red
 * digits. The animator's end schedules the next tick, posts the disable-boost task once it has
 * reached 5, and posts the complete task once time reaches 0. The task setters must be called
 * before start() or setTime(), since the runnable posts whatever the fields hold when it fires.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class TimerView extends View {

    int width,height,gap;
    Paint paint = new Paint();
    int lengthOfTime = 120;
    int time;
    int animValue;

    Context mcontext;
    int white,black,red,blue;


    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Ticks at which the partial task is posted; all of them are above 5, so they only ever occur
     * on the normal one-second path.
     */
    int[] submitTimes = new int[]{110,70,40,10};
    Runnable complete;
    Runnable partial;
    Runnable disableboost;

    ValueAnimator animator = new ValueAnimator();
    boolean started = false;

    boolean waiting = false;

    public TimerView(Context c){
        super(c);
    }

    public TimerView(Context c, AttributeSet attrs){
        super(c,attrs);
        mcontext = c;
        paint.setTypeface(Typeface.createFromAsset(c.getAssets(),"fonts/font19.otf"));
        paint.setAntiAlias(true);
        white = ContextCompat.getColor(mcontext,R.color.white);
        black = ContextCompat.getColor(mcontext,R.color.black);
        red = ContextCompat.getColor(mcontext,R.color.red4);
        blue = ContextCompat.getColor(mcontext,R.color.lightblue21);
        // Starts one above the length, so the first tick after start() shows 2:00 for a 120-second
        // timer.
        time = lengthOfTime + 1;
        runnable = () -> {
            time--;
            // The value here is the already-decremented time. For example, the tick that goes 6 →
            // 5 animates, and when the animation ends it posts the next tick and disableboost. The
            // tick that reaches 0 posts complete instead of another tick.
            if(time<6){
                animator = ValueAnimator.ofInt(0,10);
                animator.setDuration(1000);
                animator.addUpdateListener(valueAnimator -> {
                    animValue  = (int)animator.getAnimatedValue();
                    invalidate();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation){
                        if(time>0){
                            handler.post(runnable);
                            if(time==5){
                                handler.post(disableboost);
                            }

                        }
                        else{
                            handler.post(complete);
                        }
                    }
                });
                animator.start();
            }
            else {
                for(int n : submitTimes){
                    if(time==n){
                        handler.post(partial);
                    }
                }
                // Set on the first tick that does not animate.
                started=true;
                invalidate();

                handler.postDelayed(runnable,1000);
            }

        };
    }

    /**
     * Listeners are removed before cancel, because cancelling fires onAnimationEnd, which would
     * otherwise post an extra tick. Clearing the handler also drops any partial or complete post
     * still pending. The first decrement happens one second later, so t stays on screen until
     * then.
     */
    public void setTime(int t){
        animator.removeAllListeners();
        animator.cancel();
        handler.removeCallbacksAndMessages(null);
        time = t;
        handler.postDelayed(runnable,1000);
        invalidate();
    }
    /**
     * Posts without delay, so the first decrement happens at once.
     */
    public void start(){
        handler.post(runnable);
    }
    /**
     * Clears handler posts and cancels a running final-seconds animation so no further tick is
     * posted.
     */
    public void stop(){
        animator.removeAllListeners();
        animator.cancel();
        handler.removeCallbacksAndMessages(null);
    }
    public void setOnCompleteTask(Runnable r){
        complete=r;
    }
    public void setPartialTask(Runnable r){
        partial=r;
    }
    public void setDisableBoostTask(Runnable r){
        disableboost = r;
    }

    @Override
    protected void onDraw(Canvas c){
        // Covers the whole view in translucent black (alpha 200) with the message centred at
        // mid-height. It is drawn before the time, so the digits stay on top.
        if(waiting){
            paint.setColor(black);
            paint.setAlpha(200);
            c.drawRect(0,0,width,height,paint);
            paint.setTextSize(height/13);
            paint.setColor(blue);
            c.drawText("YOUR OPPONENT HAS USED A BOOST",width/2-paint.measureText("YOUR OPPONENT HAS USED A BOOST")/2 ,height * 10 / 20,paint);
        }
        if(time<6){
            paint.setColor(red);
            // animValue runs from 0 to 10 over each second, so the digits grow up to 10 × height /
            // 117, a little larger than the normal height / 13.
            paint.setTextSize(animValue*height/117);
            String text;
            // Pads seconds below ten with a zero. For example, 65 gives "1:05" and 5 gives "0:05".
            if(time%60<10){
                text=(time/60)+":0"+time%60;

            }
            else {
                text=(time/60)+":"+time%60;
            }
            // The text is centred on x = width − gap − width/30, with its baseline at 2 × gap +
            // height/20.
            c.drawText(text,width-gap-width/30-paint.measureText(text)/2,gap*2+height/20,paint);
        }
        if(time>5){
            paint.setColor(white);
            paint.setTextSize(height/13);
            String text;
            if(time%60<10){
                text=(time/60)+":0"+time%60;

            }
            else {
                text=(time/60)+":"+time%60;
            }
            c.drawText(text,width-gap-width/30-paint.measureText(text)/2,gap*2+height/20,paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The margin is a seventy-fifth of the width, so it scales with the view.
        gap = width/75;
        setMeasuredDimension(width, height);

    }

}
