/*
 * Draws a profile header strip: a badge square at the left, then the club name, level, coin and
 * point totals, a club player count and a rounded XP progress bar. onMeasure derives all geometry
 * (padding, the info width w, the cap radius and the two cap rectangles) from the measured size,
 * and onDraw uses those fields, so drawing depends on measure having run first. Each onDraw pass
 * re-reads the badge, club name, XP, coins, points and club players from TinyDB, so the header
 * shows whatever is stored when it is redrawn.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class HeaderView extends View {
    Paint paint;
    Context mcontext;
    int padding;
    int white,black,gray,gray2,gray3;
    int blue,blue2;
    TinyDB tinyDB;
    int level;
    int xp;
    int xpNeeded;
    String badge;
    String clubName;
    int height;
    int width;
    int radius;
    /**
     * Width of the info area, 44% of the measured width; most x offsets in onDraw are fractions of
     * it in sixtieths.
     */
    int w;
    /**
     * Bounding squares of the bar's left and right round caps, built in onMeasure.
     */
    RectF rect1,rect2;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        mcontext = context;
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
        white = ContextCompat.getColor(mcontext, R.color.white);
        black = ContextCompat.getColor(mcontext, R.color.black);
        gray = ContextCompat.getColor(mcontext, R.color.gray1);
        gray2 = ContextCompat.getColor(mcontext, R.color.popupwhite);
        gray3 = ContextCompat.getColor(mcontext, R.color.gray21_1);
        blue = ContextCompat.getColor(mcontext, R.color.lightblue21);
        blue2 = ContextCompat.getColor(mcontext, R.color.blue21);
        tinyDB = new TinyDB(mcontext);
    }

    public HeaderView(Context context) {
        super(context);
        paint = new Paint();
    }

    @Override protected void onDraw(Canvas canvas) {
        badge = tinyDB.getBadge();
        clubName = tinyDB.getClubName();
        XPObject xpObject = tinyDB.getXPObject();
        level = xpObject.XPlevel;
        xp = xpObject.xp;
        // xpNeeded is the threshold for the current level and is the divisor of the progress
        // calculation below.
        xpNeeded = XPObject.xpthresholds(level);
        paint.setColor(gray);
        // The left square, height by height, sits behind the badge; the darker strip runs from its
        // edge to x = w.
        canvas.drawRect(0,0,height,height,paint);
        paint.setColor(gray3);
        canvas.drawRect(height,0,w,height,paint);
        if(!badge.equals("")) {
            // The badge string is a drawable resource name, resolved at draw time; an empty name
            // skips the badge.
            Drawable badgeDrawable = ContextCompat.getDrawable(mcontext,
                    mcontext.getResources().getIdentifier(badge, "drawable", mcontext.getPackageName()));
            // The badge is inset by half the padding on each side; for example, height 100 gives
            // padding 10 and bounds from 5 to 95.
            badgeDrawable.setBounds(padding / 2, padding / 2, height - padding / 2,
                    height - padding / 2);
            badgeDrawable.draw(canvas);
        }
        if(!clubName.equals("")) {
            paint.setColor(white);
            paint.setTextSize(height * 9 / 30);
            canvas.drawText(clubName, padding / 2 + height, height / 3, paint);
        }
        paint.setTextSize(height * 8 / 30);
        paint.setColor(gray2);
        canvas.drawText(mcontext.getString(R.string.level)+" ", padding / 2 + height, height * 20 / 30, paint);
        Drawable coin = ContextCompat.getDrawable(mcontext, R.drawable.coin_small);
        coin.setBounds(height+w*16/60+padding,height*43/60-w*2/60,height+w*20/60+padding,height*43/60+w*2/60);
        coin.draw(canvas);
        Drawable futpoints = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_small);
        futpoints.setBounds(height+w*34/60+padding,height*43/60-w*2/60,height+w*38/60+padding,height*43/60+w*2/60);
        futpoints.draw(canvas);
        Drawable gold = ContextCompat.getDrawable(mcontext, R.drawable.fut20_gold_nif_small_back);
        gold.setBounds(height + w * 34 / 60 + padding, height * 15 / 60 - w*942/24000, height + w * 38 / 60 + padding, height * 15 / 60 + w*942/24000);
        gold.draw(canvas);
        canvas.drawText(mcontext.getString(R.string.coins), padding+height+w*21/60, height * 20 / 30, paint);
        canvas.drawText("NT "+mcontext.getString(R.string.points), padding+height+w*39/60, height * 20 / 30, paint);
        paint.setTextSize(height * 9 / 30);
        canvas.drawText(coinString(String.valueOf(tinyDB.getCoins())), padding+height+w*21/60, height * 28 / 30, paint);
        canvas.drawText(coinString(String.valueOf(tinyDB.getPoints())), padding+height+w*39/60, height * 28 / 30, paint);
        // The level number is placed right after the label text measured at the same 8/30 size, so
        // the size is set back to 8/30 before measuring and drawing it.
        paint.setTextSize(height * 8 / 30);
        canvas.drawText(String.valueOf(level), height + padding / 2+paint.measureText(mcontext.getString(R.string.level)+" "), height *20/ 30, paint);
        paint.setColor(white);
        // The number of club players goes in the points column, on the same baseline as the club
        // name.
        canvas.drawText(coinString(String.valueOf(tinyDB.getMyClubPlayers().size())), padding + height + w * 39 / 60, height/ 3, paint);
        paint.setColor(blue2);
        // The empty track in blue2 is a left half-disc, a right half-disc and the rectangle
        // joining them, so it spans 13/60 of w plus one radius at each end.
        canvas.drawArc(rect1, 90, 180, true, paint);
        canvas.drawArc(rect2, 270, 180, true, paint);
        canvas.drawRect(padding / 2 + height + radius, height * 25 / 30 - radius, padding / 2 + height + w * 13 / 60+radius, height * 25 / 30 + radius, paint);
        paint.setColor(blue);
        // XP progress on a 0..150 scale: 10 for each rounded end, 130 for the bar between them
        int progress = xp*150/xpNeeded;
        if(progress<=10)
            canvas.drawArc(rect1, 180-progress*9, progress*18, false, paint);
        if(progress>10 && progress<=140) {

            canvas.drawArc(rect1, 90, 180, false, paint);
            // The bar grows by 13w/7800 per step, so at progress 140 it reaches 130*13w/7800 =
            // 13w/60, the same end as the track rectangle.
            canvas.drawRect(padding / 2 + height + radius, height * 25 / 30 - radius, padding / 2 + height + radius + (progress-10)*13*w/7800, height * 25 / 30 + radius, paint);
        }
        if(progress>140){
            canvas.drawArc(rect1, 90, 180, false, paint);
            canvas.drawRect(padding / 2 + height + radius, height * 25 / 30 - radius, padding / 2 + height + w * 13 / 60+radius, height * 25 / 30 + radius, paint);
            // The right cap opens out from its inner edge: progress 145 starts at 45 and sweeps
            // 270, and 150 starts at 0 and sweeps a full 360.
            canvas.drawArc(rect2, 90-((progress-140)*9), 180+((progress-140)*18), false, paint);
        }
    }
    /**
     * Inserts a comma before each group of three digits counted from the right by recursing on all
     * but the last three characters, e.g. "1234567" gives "1,234,567". Strings shorter than four
     * characters come back unchanged.
     */
    String coinString(String coins){
        if(coins.length()<4)
            return coins;
        else{
            return coinString(coins.substring(0,coins.length()-3))+","+coins.substring(coins.length()-3);
        }
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used directly, whatever their mode; the super call still sets the
        // measured dimension.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 1000 by 100 gives padding 10, w 440 and radius 7, with the bar centred at y =
        // 83 and rect2's left edge at 5 + 100 + 95 = 200.
        padding = height/10;
        w = width*44/100;
        radius = w/60;
        rect1 = new RectF(padding / 2 + height, height * 25 / 30 - radius, padding / 2 + height + radius * 2, height * 25 / 30 + radius);
        rect2 = new RectF(padding / 2 + height + w * 13 / 60, height * 25 / 30 - radius, padding / 2 + height + w * 13 / 60 + radius * 2, height * 25 / 30 + radius);
    }
}
