package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
    String cardType;
    private int pw, ph, dw, dh;
    private static String Package;
    private static Resources resources;
    private static Paint paint = new Paint();
    private static Typeface font19;

    Integer league;
    Integer club;
    Integer nation;
    Integer rating;

    String cardName;
    String position;
    Integer rating1, rating2, rating3, rating4, rating5, rating6;

    private int[] coloursOn;

    private Drawable reused;

    /**
     * Draws one card side into the box at (dw, dh) of size pw by ph. All positions are fractions
     * of a 644-wide, 900-high layout, so the card scales with pw and ph.
     */
    private void drawBigCard20(final Context context, Canvas canvas, boolean front) {
        paint.setTypeface(font19);
        if (front) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            // square faces and non-square faces are placed with different bounds
            reused = retrieveFace(context);
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                // Integer arithmetic multiplies before dividing so the fraction is not truncated
                // to zero. For example, with pw = 322, pw * 226 / 644 = 113, whereas 226 / 644
                // alone would be 0.
                reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, pw * 330 / 644 + ph * 142 / 900 + dh);
            } else {
                // The bottom edge is derived from pw, not ph, so the face keeps its own aspect
                // ratio whatever the card's height.
                reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, pw * 25600 / 35420 + ph * 142 / 900 + dh);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // The flag's height comes from pw through the 5084 / 66976 ratio, which keeps the
            // flag's proportions tied to the card width.
            reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222/ 644 + dw, pw * 5084 / 66976 + ph * 299 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, pw * 86 / 644 + ph * 375 / 900 + dh);
            reused.draw(canvas);
            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 55);
            // Subtracting half the measured width centres the rating on x = pw * 181 / 644.
            canvas.drawText(String.valueOf(rating), pw * 181 / 644 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 220 / 900 + dh, paint);
            paint.setTextSize(pw * 9 / 100);
            canvas.drawText(position, pw * 181 / 644 - paint.measureText(position) / 2 + dw, ph * 272 / 900 + dh, paint);
            // Integer division gives 0 when ph < 400. A stroke width of 0 draws a hairline.
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            // setAlpha after setColor only dims the divider lines. Alpha is reset to 255 before
            // the labels because the paint is static and shared.
            paint.setAlpha(150);
            canvas.drawLine(pw * 152 / 644+ dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
            canvas.drawLine(pw * 152 / 644+ dw, ph * 364 / 900 + dh, pw * 210 / 644+ dw, ph * 364 / 900 + dh, paint);
            canvas.drawLine(pw * 147 / 644+ dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
            // Offsetting by half the stroke width (ph / 800) centres the vertical divider on pw /
            // 2.
            canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
            canvas.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers get a different set of six stat labels, while rating1 to rating6 are
            // drawn in the same slots either way.
            if (!position.equals("GK")) {
                // The labels use the last text size set, pw * 9 / 100, which was set for the
                // position.
                canvas.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }
            // A new bold Typeface is created on every draw. Everything drawn after this point on
            // the front is bold.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 617 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 675 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 733 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 617 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 675 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 733 / 900 + dh, paint);
            paint.setTextSize(pw * 10/100);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 535 / 900 + dh, paint);
        } else {
            // The back drawable name is the front name with "_back" appended, using the same space
            // and hyphen replacement.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 78 / 466 + dw, ph * 273 / 900 + dh, pw * 162/ 466 + dw, pw * 5208 / 48464 + ph * 273 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // The league logo's top edge is found from its intrinsic aspect ratio at a width of
            // 82/466 of pw, so the logo sits with its bottom at ph * 510 / 900.
            reused.setBounds(pw * 79 / 466 + dw, ph * 510 / 900 - reused.getIntrinsicHeight() * 82 * pw / (reused.getIntrinsicWidth() * 466) + dh, pw * 161 / 466+ dw, ph * 510 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 80 / 466 + dw, ph * 550 / 900 + dh, pw * 160 / 466 + dw, pw * 80 / 466 + ph * 550 / 900 + dh);
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw * 9 / 80);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 215 / 900 + dh, paint);
            paint.setTextSize(pw * 7 / 80);
            // The nation, league and club names are right-aligned to x = pw * 532 / 644 by
            // subtracting their measured width.
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw * 532 / 644 - paint.measureText(ListsAndArrays.nationHash.get(nation)) + dw, ph * 111 / 300 + dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 532 / 644 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 160 / 300 + dh, paint);
            // shrink the text until the club name fits
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) >= pw * 190 / 400) paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw * 532 / 644 - paint.measureText(ListsAndArrays.clubHash.get(club)) + dw, ph * 209 / 300 + dh, paint);
            // The lines inherit the current stroke width and alpha from the static paint.
            paint.setColor(coloursOn[2]);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 239 / 900 + dh, pw * 532 / 644 + dw, ph * 239 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 385 / 900 + dh, pw * 532 / 644 + dw, ph * 385 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 532 / 900 + dh, pw * 532 / 644 + dw, ph * 532 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 680 / 900 + dh, pw * 532 / 644 + dw, ph * 680 / 900 + dh, paint);
        }
    }

}
