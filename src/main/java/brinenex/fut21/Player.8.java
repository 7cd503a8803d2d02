package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
    // ph/pw: card height and width, dw/dh: horizontal and vertical drawing offset
    private int ph, pw, dw, dh;
    private Drawable reused;
    Integer club, nation, rating,
            rating1, rating2, rating3,
            rating4, rating5, rating6;
    private int[] coloursOn;
    private static String Package;
    private static Paint paint = new Paint();
    private static Typeface font17_1,
            font18,
            font17_3;
    private static Resources resources;
    String cardName, cardType, position;

    private void drawBigPackCardLow18(Context context, Canvas canvas, float opacity) {
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (opacity*255));
        // Card background drawable is looked up by cardType with spaces and hyphens turned into
        // underscores, so "fut18 gold worldcup" resolves to fut18_gold_worldcup. An unknown name
        // gives identifier 0 and getDrawable then fails, so every cardType needs a matching
        // drawable.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        // Each drawable's alpha is set for this draw and put back to 255 afterwards, because
        // drawables from the same resource can share state and a faded card would otherwise leave
        // later draws translucent.
        reused.setAlpha((int) (opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // Face is a square of side pw*19/30 centred at pw*28/48 across. With pw=480 the centre is
        // at 280 and the square runs from 128 to 432, 304 pixels tall.
        reused.setBounds(dw+pw*28/48 - pw*19/60, dh+ph* 37 /600, dw+pw*28/48 + pw*19/60, dh+ph*37/600+pw*19/30);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // World Cup card types use their own flag drawable (suffix "_wc"), a taller flag box and
        // font18 for the name. All other fut18 types fall back to the plain flag and font17_1.
        if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
            reused.setBounds(dw + pw * 17 / 120 - pw * 9 / 120, dh + ph * 122 / 300, dw + pw * 17 / 120 + pw * 9 / 120, dh + ph * 122 / 300 + pw * 9 / 60);
            reused.setAlpha((int)(opacity*255));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font18);
        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Plain flags are pw*9/60 wide and pw*558/6240 tall, a 1.67:1 box. With pw=480 that is
            // 72 by 42 pixels.
            reused.setBounds(dw + pw * 17 / 120 - pw * 9 / 120, dh + ph * 122 / 300, dw + pw * 17 / 120 + pw * 9 / 120, dh + ph * 122 / 300 + pw * 558 / 6240);
            reused.setAlpha((int)(opacity*255));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font17_1);
        }
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw*17/120 - pw*9/120, dh + ph *88/300, dw + pw*17/120 + pw*9/120, dh + ph *88/300 + pw*9/60);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // Name starts at pw/10 and shrinks by pw/110 per step until it fits within 71% of the card
        // width. With an empty name the loop never runs, but a size that reaches zero or below
        // before fitting leaves no exit.
        paint.setTextSize(pw*11/110);
        while (paint.measureText(cardName.toUpperCase()) > pw*71/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), dw + pw*14/24 - paint.measureText(cardName.toUpperCase())/2, dh + ph*55/100, paint);
        // coloursOn holds three colours: index 0 for rating and position, 1 for the name, 2 for
        // the stats. It must have at least three entries. Each setColor resets alpha, so opacity
        // is applied again after every colour change.
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (opacity*255));
        paint.setTextSize(pw*8/100);
        paint.setTypeface(font17_1);
        canvas.drawText(position, dw + pw*17/120 - paint.measureText(position)/2, dh + ph*83/300, paint);
        paint.setTextSize(pw*9/55);
        // Integer ratings go through String.valueOf, so a null rating prints "null" instead of
        // throwing.
        canvas.drawText(String.valueOf(rating), dw + pw*17/120 - paint.measureText(String.valueOf(rating))/2, dh + ph*67/300, paint);
        paint.setTextSize(pw*11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(String.valueOf(rating1), dw + pw*33/100 - paint.measureText(String.valueOf(rating1))/2, dh + ph*129/200, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw*33/100 - paint.measureText(String.valueOf(rating2))/2, dh + ph*145/200, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw*33/100 - paint.measureText(String.valueOf(rating3))/2, dh + ph*161/200, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw*64/100 - paint.measureText(String.valueOf(rating4))/2, dh + ph*129/200, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw*64/100 - paint.measureText(String.valueOf(rating5))/2, dh + ph*145/200, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw*64/100 - paint.measureText(String.valueOf(rating6))/2, dh + ph*161/200, paint);
        paint.setTextSize(pw*10/110);
        // Stat labels use a fixed alpha of 200 that ignores opacity, so they stay half-visible
        // while the rest of the card fades.
        paint.setAlpha(200);
        // Goalkeepers match only on the exact string "GK". Any other position gets the outfield
        // labels.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw*79/200, dh + ph*257/400, paint);
            canvas.drawText("SHO", dw + pw*79/200, dh + ph*289/400, paint);
            canvas.drawText("PAS", dw + pw*79/200, dh + ph*321/400, paint);
            canvas.drawText("DRI", dw + pw* 142 /200, dh + ph*257/400, paint);
            canvas.drawText("DEF", dw + pw* 142 /200, dh + ph*289/400, paint);
            canvas.drawText("PHY", dw + pw* 142 /200, dh + ph*321/400, paint);
        } else {
            canvas.drawText("DIV", dw + pw*79/200, dh + ph*257/400, paint);
            canvas.drawText("HAN", dw + pw*79/200, dh + ph*289/400, paint);
            canvas.drawText("KIC", dw + pw*79/200, dh + ph*321/400, paint);
            canvas.drawText("REF", dw + pw* 142 /200, dh + ph*257/400, paint);
            canvas.drawText("SPE", dw + pw* 142 /200, dh + ph*289/400, paint);
            canvas.drawText("POS", dw + pw* 142 /200, dh + ph*321/400, paint);
        }
        paint.setAlpha(255);
        paint.setTextSize(pw*8/110);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw*31/96, dh + ph* 84 /100, dw + pw*31/96 + pw/8, dh + ph* 84 /100 + pw/8);
        // The BASIC icon is tinted with stat colour coloursOn[2] through MULTIPLY. The filter
        // stays on the drawable, so the next getDrawable of R.drawable.basic must set its own
        // filter, as the fut17 layout does with coloursOn[0].
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", dw + pw*19/40, dh + ph* 90 /100, paint);
        paint.setAlpha(255);
    }

    /**
     * fut17 layout: face, flag, badge, rating and position sit in different spots than fut18. The
     * name is drawn in coloursOn[1] with font17_1, and the rating uses font17_3. Unlike the fut18
     * method, the paint colour is set only after the images.
     */
    private void drawBigPackCardLow17(Context context, Canvas canvas, float opacity) {
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int) (opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        reused.setBounds(dw+pw*16/24 - pw*16/60, dh+ph*84/600, dw+pw*16/24 + pw*16/60, dh+ph*84/600+pw*16/30);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag is pw*9/50 wide and pw*558/5200 tall. With pw=480 that is 86 by 51 pixels, centred
        // at pw*35/120 across.
        reused.setBounds(dw + pw*35/120 - pw*9/100, dh + ph *121/300, dw + pw *35/120 + pw *9/100, dh + ph *121/300 + pw*558/5200);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw*35/120 - pw*9/100, dh + ph *81/300, dw + pw *35/120 + pw *9/100, dh + ph *81/300 + pw*9/50);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(opacity*255));
        paint.setTextSize(pw*11/110);
        paint.setTypeface(font17_1);
        // Name may fill up to 80% of the width here, against 71% in fut18, because it is centred
        // at pw/2 instead of pw*14/24.
        while (paint.measureText(cardName.toUpperCase()) > pw *80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase())/2, dh + ph *225/400, paint);
        paint.setTextSize(pw*12/100);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(position, dw + pw*35/120 - paint.measureText(position)/2, dh + ph *77/300, paint);
        paint.setTextSize(pw*9/55);
        paint.setTypeface(font17_3);
        canvas.drawText(String.valueOf(rating), dw + pw*35/120 - paint.measureText(String.valueOf(rating))/2, dh + ph *55/300, paint);
        paint.setTextSize(pw*11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(String.valueOf(rating1), dw + pw*21/100 - paint.measureText(String.valueOf(rating1))/2, dh + ph *129/200, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw*21/100 - paint.measureText(String.valueOf(rating2))/2, dh + ph *144/200, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw*21/100 - paint.measureText(String.valueOf(rating3))/2, dh + ph *159/200, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw*61/100 - paint.measureText(String.valueOf(rating4))/2, dh + ph *129/200, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw*61/100 - paint.measureText(String.valueOf(rating5))/2, dh + ph *144/200, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw*61/100 - paint.measureText(String.valueOf(rating6))/2, dh + ph *159/200, paint);
        paint.setTextSize(pw*11/110);
        paint.setTypeface(font17_1);
        paint.setAlpha(200);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw* 59 /200, dh + ph *129/200, paint);
            canvas.drawText("SHO", dw + pw* 59 /200, dh + ph *144/200, paint);
            canvas.drawText("PAS", dw + pw* 59 /200, dh + ph *159/200, paint);
            canvas.drawText("DRI", dw + pw* 141 /200, dh + ph *129/200, paint);
            canvas.drawText("DEF", dw + pw* 141 /200, dh + ph *144/200, paint);
            canvas.drawText("PHY", dw + pw* 141 /200, dh + ph *159/200, paint);
        } else {
            canvas.drawText("DIV", dw + pw* 59 /200, dh + ph *129/200, paint);
            canvas.drawText("HAN", dw + pw* 59 /200, dh + ph *144/200, paint);
            canvas.drawText("KIC", dw + pw* 59 /200, dh + ph *159/200, paint);
            canvas.drawText("REF", dw + pw* 141 /200, dh + ph *129/200, paint);
            canvas.drawText("SPE", dw + pw* 141 /200, dh + ph *144/200, paint);
            canvas.drawText("POS", dw + pw* 141 /200, dh + ph *159/200, paint);
        }

        paint.setAlpha(255);
        // setColor resets alpha, so opacity is applied again after it. BASIC text then follows the
        // card fade, unlike the fut18 version, which draws it at full alpha.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(opacity*255));
        paint.setTextSize(pw*12/110);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw* 15 /48, dh + ph* 83 /100, dw + pw* 15 /48 + pw/9, dh + ph* 83 /100 + pw/9);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", dw + pw* 18 /40, dh + ph* 89 /100, paint);
        paint.setAlpha(255);
    }

}
