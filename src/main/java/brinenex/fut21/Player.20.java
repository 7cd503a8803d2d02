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

    private int pw;
    private int ph;
    private int dw;
    private int dh;
    Integer nation;
    Integer club;
    Integer rating;
    String position;
    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;
    String cardName;
    String cardType;
    Integer league;
    private int[] coloursOn;

    private static Typeface font14_2;
    private static Typeface font16;
    private static Paint paint = new Paint();
    private static Resources resources;
    private static String Package;
    private Drawable reused;

    /**
     * Draws a layout-16 card inside the box (dw, dh)-(dw+pw, dh+ph). The frame goes first so the
     * face, flag, badge and text paint over it. Every position is an integer fraction of pw or ph,
     * so the layout scales with the card size.
     */
    private void drawBigCard16(Context context, Canvas canvas, boolean showStats) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);
        // The drawable name is the card type with spaces and hyphens turned into underscores,
        // because resource names allow neither. If no drawable matches, getIdentifier returns 0
        // and the draw that follows fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);
        reused = retrieveFace(context);
        // The face box is centred at 16/24 of the card width and is pw*16/30 wide and tall. On a
        // 240-wide card it runs from x=96 to x=224 and is 128 square.
        reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16/30 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag's height is taken from pw rather than ph, so its aspect ratio stays fixed
        // whatever the card height is.
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 620/5200 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 75 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 75 / 300 + pw * 10/50 + dh);
        reused.draw(canvas);
        paint.setColor(coloursOn[1]);
        paint.setTextSize(pw * 11 / 110);
        while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            // Shrinks the name font by pw/110 per pass until the upper-cased name fits in 80% of
            // the card width. If pw is below 110, pw / 110 is 0 in integer math, the size never
            // drops, and a name that is too wide keeps the loop spinning.
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        // Centres the name using the width measured at the size the shrink loop settled on.
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 10 / 100);
        // Position and rating are centred on the same column, 37/120 of the width.
        canvas.drawText(position, pw * 37/120 - paint.measureText(position) / 2 + dw, ph * 69 / 300 + dh, paint);
        paint.setTextSize(pw * 9 / 55);
        canvas.drawText(String.valueOf(rating), pw * 37/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 50 / 300 + dh, paint);
        paint.setColor(coloursOn[1]);

        if (showStats) {
            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);
            // Stat labels are drawn at alpha 200, which dims them against the numbers. Alpha is
            // reset to 255 afterwards because the Paint is static and shared by every card.
            paint.setAlpha(200);
            // A goalkeeper shows the six keeper stats instead of the outfield ones. The values in
            // rating1 to rating6 are drawn in the same slots either way.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw,  ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            // The "basic" icon is tinted by multiplying with the card's third colour.
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 82 / 100 + dh, pw * 15 / 48 + pw / 7  + dw, ph * 82 / 100 + pw / 7 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
        } else {
            paint.setColor(coloursOn[2]);
            paint.setTextSize(pw * 11 / 110);
            // Element 1 of the league entry is the text shown. A league missing from leagueHash
            // makes get return null, and indexing it throws.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw / 2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) / 2 + dw, ph * 175 / 200 + dh, paint);
            // Nation and club names are allowed 85% of the width, a little more than the card name
            // gets. Each starts again from pw*11/110 before its own shrink loop.
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw / 2 - paint.measureText(ListsAndArrays.nationHash.get(nation)) / 2 + dw, ph * 141/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw / 2 - paint.measureText(ListsAndArrays.clubHash.get(club)) / 2 + dw, ph *  158/200 + dh, paint);
        }
    }

    /**
     * The layout-15 variant of the card. The steps match drawBigCard16, but it uses the font14_2
     * typeface, puts the name near the top and draws all text in coloursOn[0].
     */
    private void drawBigCard15(Context context, Canvas canvas, boolean showStats) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);
        reused = retrieveFace(context);
        // The face box is off-centre on purpose. It reaches 178/600 of pw to the left of its
        // centre line and 174/600 to the right.
        reused.setBounds(pw * 164/240 - pw * 178/600 + dw, ph * 96/600 + dh, pw * 164/240 + pw * 174/600 + dw, ph * 96/600 + pw * 176/300 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 132/300 + dh, pw * 34/120 + pw * 11/100 + dw, ph * 132/300 + pw * 682/5200 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 84/300 + dh, pw * 34/120 + pw * 11/100 + dw, ph * 84/300 + pw * 11 / 50 + dh);
        reused.draw(canvas);
        paint.setTextSize(pw * 13 / 110);
        // Same shrink-to-fit as in the 16 layout, with the same risk of never ending when pw is
        // below 110.
        while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 100 + dh, paint);
        paint.setTextSize(pw * 9 / 55);
        canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 68 / 300 + dh, paint);
        paint.setTextSize(pw * 9 / 100);
        // Position is left-aligned at a third of the width rather than centred.
        canvas.drawText(position, pw * 20/60 + dw, ph * 66 / 300 + dh, paint);
        if (showStats) {
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 22 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 182 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 182 / 200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                // This layout's sixth outfield stat is headed HEA, where the 16 layout uses PHY.
                canvas.drawText("HEA", pw * 137 / 200 + dw,  ph * 182 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 13 / 48 + dw, ph * 112/200 + dh, pw * 13 / 48 + pw * 9/70  + dw, ph * 112/200 + pw * 9/70 + dh);
            // The icon here is tinted with coloursOn[0], because this layout draws its stats in
            // that colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 17/40 + dw, ph * 125 / 200 + dh, paint);
        } else {
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw / 2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) / 2 + dw, ph * 182 / 200 + dh, paint);
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw / 2 - paint.measureText(ListsAndArrays.nationHash.get(nation)) / 2 + dw, ph * 144/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw / 2 - paint.measureText(ListsAndArrays.clubHash.get(club)) / 2 + dw, ph *  163/200 + dh, paint);
        }
    }

}
