/*
 * Extends the menu button into a countdown that updates once a second to a fixed release time. A
 * Handler reruns a Runnable that splits the remaining milliseconds into days, hours, minutes and
 * seconds, stores them in fields and invalidates the view. onDraw then paints the base rectangle,
 * a tinted image and text built from those fields. Attaching restarts the loop and detaching stops
 * it.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

public class CountDownView extends BasicMenuButton {


    Date current;
    Date release;
    Handler handler;
    Runnable runnable;


    int days;
    int hours;
    int minutes;
    int seconds;


    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // months are zero-based: September 30, 2020
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020,8,30,0,0,0);
        release = calendar.getTime();


        // Created on the thread that runs the constructor, so the runnable and invalidate run on
        // that thread's looper. The one-argument constructor never creates it, which is why the
        // lifecycle methods check for null.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                current = Calendar.getInstance().getTime();
                long time_dif_millis = release.getTime() - current.getTime();

                // Each unit subtracts the larger units already taken, and the 1000L factors keep
                // those products in long arithmetic. Example: 90,061,000 ms gives 1 day, 1 hour, 1
                // minute and 1 second. Once the release time has passed, the difference is
                // negative and integer division yields negative or zero parts.
                days = (int) (time_dif_millis / (1000*60*60*24));
                hours = (int) (( time_dif_millis - days*(1000L*60*60*24)) / (1000*60*60));
                minutes = (int) (( time_dif_millis - days*(1000L*60*60*24) - hours * (1000L*60*60)) / (1000*60));
                seconds = (int) (( time_dif_millis - days*(1000L*60*60*24) - hours * (1000L*60*60) - minutes * (1000L*60)) / (1000));

                invalidate();
                // Reposting itself keeps the loop going one second apart, and only removeCallbacks
                // ends it.
                handler.postDelayed(this,1000);
            }
        };
        handler.post(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // Removing first stops a second chain from starting while the constructor's post is
            // still pending.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw the tinted background image
        Drawable player = ContextCompat.getDrawable(mcontext,R.drawable.flavour21_2);
        player.setColorFilter(new PorterDuffColorFilter(blue1,PorterDuff.Mode.MULTIPLY));
        // The bounds cover the right two-thirds of the width and are three-eighths of the width
        // tall, pinned to the bottom edge. For a width of 480 that is 320 by 180, a 16:9 box.
        player.setBounds(mwidth/3, mheight - mwidth*18/48,mwidth,mheight);
        player.draw(canvas);
        player.setColorFilter(null);


        // draw the upper text
        paint.setTextSize(mheight/10);
        paint.setColor(blue1);
        canvas.drawText("COUNTDOWN TO",(mwidth/50),mheight*16/125,paint);
        canvas.drawText("FUT 21 BY DEVSTUDIO",(mwidth/50),mheight*32/125,paint);

        // draw the timer
        paint.setTextSize(mheight/10);
        paint.setColor(white);
        // Each line is centered by subtracting half its measured width from the midpoint, and the
        // baselines step down by 18/125 of the height.
        canvas.drawText(days + " DAYS",mwidth/2 - paint.measureText(days + " DAYS")/2,mheight*52/125,paint);
        canvas.drawText(hours + " HOURS",mwidth/2 - paint.measureText(hours + " HOURS")/2,mheight*70/125,paint);
        canvas.drawText(minutes + " MINUTES",mwidth/2 - paint.measureText(minutes + " MINUTES")/2,mheight*88/125,paint);
        canvas.drawText(seconds + " SECONDS",mwidth/2 - paint.measureText(seconds + " SECONDS")/2,mheight*106/125,paint);




    }
}
