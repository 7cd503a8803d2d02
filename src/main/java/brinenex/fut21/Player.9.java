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
    private Drawable reused; //shared by every Drawable drawn on the card
    String cardType;
    Integer rating, nation, club, rating1, rating2, rating3, rating4, rating5, rating6;
    private int pw, ph, dw, dh; //card width and height + drawing offsets
    private int[] coloursOn; //stores colours of the card's name etc.
    String cardName, position;
    private static Paint paint = new Paint();
    private static Typeface font16, font14_2;
    private static Resources resources;
    private static String Package;

    /**
     * Draws the card at the pw x ph box offset by (dw, dh), fading every layer by alpha, which is
     * expected in 0..1. Layers go background, face, flag, badge and then text, so later layers
     * paint over earlier ones.
     */
    private void drawBigPackCardLow16(Context context, Canvas canvas, float alpha) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTypeface(font16);
        // Spaces and hyphens in cardType are mapped to underscores so that the name matches a
        // drawable resource name. If no resource matches, getIdentifier gives 0 and getDrawable
        // then fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        // The drawable's alpha is set back to 255 after drawing, so the fade is not left on the
        // drawable that was loaded.
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // Width and height both come from pw (pw*16/30), so the face stays square whatever ph is.
        // With pw=240 it spans x 96..224 from dw and is 128 px tall.
        reused.setBounds(dw + pw * 16/24 - pw * 16/60, dh + ph * 84/600, pw * 16/24 + pw * 16/60 + dw,
                pw * 16/30 + ph * 84/600 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag height is pw*620/5200, tied to the width (48 px wide and about 28 tall at
        // pw=240), which keeps its aspect ratio fixed.
        reused.setBounds(dw + pw * 37/120 - pw * 10/100, dh + ph * 118/300, pw * 37/120 + pw * 10/100 + dw,
                ph * 118/300 + pw * 620/5200 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw * 37/120 - pw * 10/100, dh + ph * 75/300, pw * 37/120 + pw * 10/100 + dw,
                ph * 75/300 + pw * 10/50 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 11/110);
        // The name shrinks by pw/110 per step until it fits 80% of the card width. If pw is under
        // 110 the step is 0 and a name that is too long never stops the loop.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        // The name is measured again at the final size so that it is centred horizontally on the
        // card.
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph * 56/100 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 10/100);
        canvas.drawText(position, pw * 37/120 - paint.measureText(position)/2 + dw, ph * 69/300 + dh, paint);
        paint.setTextSize(pw * 9/55);
        // The rating is centred on the same x (pw*37/120) as the position text, the flag and the
        // badge, so they line up in one column.
        canvas.drawText(String.valueOf(rating), pw * 37/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 50/300 + dh, paint);
        paint.setColor(coloursOn[1]);
        // Both settings here are replaced before any text is drawn, so only coloursOn[2] at alpha
        // is used for the stat values.
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(alpha * 255));
        // There are two columns of three stats at 21% and 61% of the width, with rows 15/200 of
        // the height apart. Each value is centred on its column x.
        canvas.drawText(String.valueOf(rating1), pw * 21/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 129/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 21/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 21/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 159/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 129/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 159/200 + dh, paint);

        // The stat labels use a fixed alpha of 200 that ignores the alpha argument, so they stay
        // partly visible even while the card fades in.
        paint.setAlpha(200);
        // Goalkeepers get their own six labels. The order of rating1..rating6 must match the label
        // order in each branch.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("SHO", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("PAS", pw * 59/200 + dw, ph * 159/200 + dh, paint);
            canvas.drawText("DRI", pw * 139/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("DEF", pw * 139/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("PHY", pw * 139/200 + dw, ph * 159/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw * 59/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("HAN", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("KIC", pw * 59/200 + dw, ph * 159/200 + dh, paint);
            canvas.drawText("REF", pw * 139/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("SPE", pw * 139/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("POS", pw * 139/200 + dw, ph * 159/200 + dh, paint);
        }
        paint.setAlpha(255);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        // The icon is a pw/7 square, sized from the width only.
        reused.setBounds(dw + pw * 15/48, dh + ph * 82/100, dw + pw * 15/48 + pw/7,
                dh + ph * 82/100 + pw/7);
        // The MULTIPLY filter tints the icon with coloursOn[2]. The filter stays set on the
        // drawable returned by getDrawable.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // "BASIC" is drawn with the paint still at alpha 200 from the labels above, and its text
        // size is the stat size.
        canvas.drawText("BASIC", pw * 19/40 + dw, ph * 88/100 + dh, paint);
        paint.setAlpha(255);
    }

    /**
     * This is the older layout: it uses font14_2, puts the name near the top, puts the position to
     * the right of the rating, and labels the sixth outfield stat HEA.
     */
    private void drawBigPackCardLow15(Context context, Canvas canvas, float alpha) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // The face box is not symmetric (178/600 to the left, 174/600 to the right of pw*164/240),
        // and its height pw*176/300 comes from the width.
        reused.setBounds(dw + pw * 164/240 - pw * 178/600, dh + ph * 96/600, pw * 164/240 + pw * 174/600 + dw,
                pw * 176/300 + ph * 96/600 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(dw + pw * 34/120 - pw * 11/100, dh + ph * 132/300, pw * 34/120 + pw * 11/100 + dw,
                ph * 132/300 + pw * 682/5200 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw * 34/120 - pw * 11/100, dh + ph * 84/300, pw * 34/120 + pw * 11/100 + dw,
                ph * 84/300 + pw * 11/50 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Unlike the other layout, the text colour is never changed here, so the name, rating,
        // position and stats are all drawn in coloursOn[0] at the faded alpha.
        paint.setTextSize(pw * 13/110);
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph * 13/100 + dh, paint);
        paint.setTextSize(pw * 9/55);
        canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68/300 + dh, paint);
        paint.setTextSize(pw * 9/100);
        // The position text is left-aligned at pw/3 rather than centred.
        canvas.drawText(position, pw * 20/60 + dw, ph * 66/300 + dh, paint);
        paint.setTextSize(pw * 11/110);
        canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182/200 + dh, paint);
        
        paint.setAlpha(200);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("SHO", pw * 59/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("PAS", pw * 59/200 + dw, ph * 182/200 + dh, paint);
            canvas.drawText("DRI", pw * 137/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("DEF", pw * 137/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("HEA", pw * 137/200 + dw, ph * 182/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("HAN", pw * 59/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("KIC", pw * 59/200 + dw, ph * 182/200 + dh, paint);
            canvas.drawText("REF", pw * 137/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("SPE", pw * 137/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("POS", pw * 137/200 + dw, ph * 182/200 + dh, paint);
        }
        paint.setAlpha(255);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw * 13/48, dh + ph * 112/200, dw + pw * 13/48 + pw * 9/70,
                dh + ph * 112/200 + pw * 9/70);
        // The icon is tinted with coloursOn[0], whereas the other layout uses coloursOn[2].
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 17/40 + dw, ph * 125/200 + dh, paint);
        paint.setAlpha(255);
    }

}
