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

    private static Typeface font11;
    private static Typeface font14_2;
    private static Paint paint = new Paint();
    private Drawable reused;
    private static Resources resources;
    private static String Package;
    Integer rating, rating1, rating2, rating3, rating4, rating5, rating6;
    public static int formation = 0;
    private int dw;
    private int dh;
    private int pw;
    private int ph;
    private int[] coloursOn;
    static int gray2;
    static int black;
    String cardName, position, cardType;
    Integer club, nation;

    /**
     * Draws the 2014-style low card into the box at (dw, dh) sized pw by ph; every coordinate is a
     * fraction of pw or ph, so the layout scales with the card. The shared static paint is changed
     * on the way, and color, typeface, text size and alpha are left as set here.
     */
    private void drawBigPackCardLow14(Context context, Canvas canvas, float opacity) {

        // Background
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * opacity));
        paint.setTypeface(font14_2);
        // The drawable name is cardType with spaces and hyphens turned into underscores, so "fut14
        // gold non-rare nif" looks up fut14_gold_non_rare_nif. If no such resource exists,
        // getIdentifier gives 0 and the lookup fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        // Drawables from the same resource can share state, so alpha is put back to full after
        // each draw to keep the fade from carrying over to later users.
        reused.setAlpha(255);


        // Face
        reused = retrieveFace(context);
        // Face height is taken from pw, not ph, so the image keeps its square shape whatever the
        // card's height. Integer division rounds each term down; with pw 240 the left edge is 164
        // - 71 = 93.
        reused.setBounds((pw * 164 / 240 - pw * 178 / 600) + dw, ph * 101 / 600 + dh,
                (pw * 164 / 240) + (pw * 174 / 600) + dw, (ph * 101 / 600) + (pw * 176 / 300) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Flag
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag height pw*682/5200 is about 0.131*pw, roughly the flag width 0.22*pw over 1.68, so
        // the flag keeps a fixed aspect ratio.
        reused.setBounds((pw * 34 / 120 - pw * 11 / 100) + dw, (ph * 132 / 300) + dh, (pw * 34 / 120) + (pw * 11 / 100) + dw, (ph * 132 / 300) + (pw * 682 / 5200) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Badge
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds((pw * 34 / 120) - (pw * 10 / 100) + dw, (ph * 88 / 300) + dh, (pw * 34 / 120) + (pw * 10 / 100) + dw, (ph * 88 / 300) + (pw * 10 / 50) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Name
        if(!cardType.equals("fut14 gold non-rare nif")) {
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
        }
        else{
            paint.setShadowLayer(0, 0, 0, black);
        }
        paint.setTextSize(13 * pw / 110);
        // Shrinks the name one step of pw/110 at a time until it fits in 80% of the card width. If
        // pw is below 110 the step is 0 and the loop never ends for a name that is too long.
        while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        // The name is centred by subtracting half its measured width from the card's midpoint.
        canvas.drawText(cardName.toUpperCase(), (pw / 2 - paint.measureText(cardName.toUpperCase()) / 2) + dw, (ph * 14 / 100) + dh, paint);


        // Rating and position
        paint.setTextSize(9 * pw / 55);
        canvas.drawText(String.valueOf(rating), (pw * 23 / 120 - paint.measureText(String.valueOf(rating)) / 2) + dw, (ph * 71 / 300) + dh, paint);

        paint.setTextSize(9 * pw / 100);
        canvas.drawText(position, pw * 20 / 60 + dw, (ph * 67 / 300) + dh, paint);
        paint.setTextSize(11 * pw / 110);
        canvas.drawText(String.valueOf(rating1), (pw * 22 / 100 - paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 143 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), (pw * 22 / 100 - paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 161 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), (pw * 22 / 100 - paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 179 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), (pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 143 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), (pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 161 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), (pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 179 / 200 + dh, paint);
        // Stat labels are drawn a little see-through so they look dimmer than the numbers beside
        // them.
        paint.setAlpha(200);
        // Goalkeepers show their own six stat labels in the same slots as the outfield ones.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
        } else {
            canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
            canvas.drawText("REF", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("POS", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
        }
        paint.setAlpha(255);

        // Basic
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds((pw * 14 / 48) + dw, (ph * 112 / 200) + dh, (pw * 14 / 48) + (pw * 9 / 70) + dw, (ph * 112 / 200) + (pw * 9 / 70) + dh);
        // MULTIPLY tints the white basic icon with the card's main text colour.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 125 / 200 + dh, paint);


        // Reset shadow
        paint.setShadowLayer(0, 0, 0, black);
        paint.setAlpha(255);


    }

    /**
     * Draws the 2013-style low card. Stats use the second colour, coloursOn[1], while the name,
     * rating and position use the first.
     */
    private void drawBigPackCardLow13(Context context, Canvas canvas, float opacity) {

        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);
        // Text alpha follows opacity so the text fades together with the drawables.
        paint.setAlpha((int) (255 * opacity));

        // Background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Face
        reused = retrieveFace(context);
        reused.setBounds((pw * 157 / 240 - pw * 160 / 600) + dw, ph * 215 / 600 + dh,
                (pw * 157 / 240) + (pw * 160 / 600) + dw, (ph * 215 / 600) + (pw * 160 / 300) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Flag
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds((pw * 28 / 120 - pw * 13 / 100) + dw, (ph * 175 / 300) + dh, (pw * 28 / 120) + (pw * 13 / 100) + dw, (ph * 175 / 300) + (pw * 806 / 5200) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Badge
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds((pw * 28 / 120) - (pw * 13 / 100) + dw, (ph * 120 / 300) + dh, (pw * 28 / 120) + (pw * 13 / 100) + dw, (ph * 120 / 300) + (pw * 13 / 50) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Name
        paint.setTextSize(10 * pw / 110);
        // The name box is only 54% of the width because the name sits in the right column beside
        // the rating. The same endless loop happens here if pw is below 110.
        while (paint.measureText(cardName.toUpperCase()) > 54 * pw / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), (pw * 135 / 200 - paint.measureText(cardName.toUpperCase()) / 2) + dw, (ph * 79 / 300) + dh, paint);
        paint.setTextSize(9 * pw / 110);
        // Shows the short name of the current static formation under the player name. formation
        // must be a valid index into formations_short.
        canvas.drawText(ListsAndArrays.formations_short[formation], (pw * 135 / 200 + dw) - (paint.measureText(ListsAndArrays.formations_short[formation]) / 2), (ph * 162 / 500) + dh, paint);
        paint.setTextSize(10 * pw / 55);
        canvas.drawText(String.valueOf(rating), ((pw * 26 / 120) - paint.measureText(String.valueOf(rating)) / 2) + dw, (ph * 90 / 300) + dh, paint);
        paint.setTextSize(9 * pw / 100);
        canvas.drawText(position, (pw * 26 / 120 - paint.measureText(position) / 2) + dw, (ph * 106 / 300) + dh, paint);
        // setColor resets alpha to the colour's own, so the opacity alpha has to be applied again.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (255 * opacity));
        paint.setTextSize(10 * pw / 110);
        canvas.drawText(String.valueOf(rating1), (pw * 17 / 100 - paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 157 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), (pw * 17 / 100 - paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 173 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), (pw * 17 / 100 - paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 189 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), (pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 157 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), (pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 173 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), (pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 189 / 200 + dh, paint);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
        } else {
            canvas.drawText("DIV", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText("REF", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("POS", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
        }
        paint.setAlpha(255);
    }
}
