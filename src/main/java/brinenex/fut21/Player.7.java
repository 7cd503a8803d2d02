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
    private int[] coloursOn;

    String cardType;

    Integer nation;
    Integer club;

    private int dw;
    private int dh;
    private int pw;
    private int ph;

    private Drawable reused;

    String cardName;

    Integer rating;
    String position;
    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;

    private static String Package;
    private static Resources resources;
    private static Paint paint = new Paint();
    private static Typeface font19;

    private void drawBigPackCardLow20(Context context, Canvas c, float alpha) {
        paint.setTypeface(font19);

        // Resource names cannot hold spaces or hyphens, so both become underscores before the
        // lookup. For example, a cardType of "rare gold-if" becomes "rare_gold_if". A name with
        // any other character outside the allowed set finds no resource, and getDrawable then
        // fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        // The card background fills the whole pw by ph box at (dw, dh). Every other offset in this
        // method is a fraction of that box, with 644 as the width base and 900 as the height base.
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        // The drawable's alpha is set back to full after each draw. Drawables from the same
        // resource can share state, so leaving a fade on one would carry over to later draws.
        reused.setAlpha(255);

        reused = retrieveFace(context);
        // A square face image gets a square box. Its height comes from pw, not ph, so it stays
        // square whatever the card's aspect ratio.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(
                    dw + 226 * pw / 644,
                    dh + 142 * ph / 900,
                    dw + 556 * pw / 644,
                    dh + 142 * ph / 900 + 330 * pw / 644);
        } else {
            // A non-square face gets a 400/644-wide box with a fixed height of 25600/35420 of pw,
            // about 0.723 pw. The image's own intrinsic ratio is not used here.
            reused.setBounds(
                    dw + 140 * pw / 644,
                    dh + 142 * ph / 900,
                    dw + 540 * pw / 644,
                    dh + 142 * ph / 900 + 25600 * pw / 35420);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is 82/644 of pw wide and 5084/66976 of pw tall, about 0.0759 pw. With pw = 644
        // that is an 82 by 48 box.
        reused.setBounds(
                dw + 140 * pw / 644,
                dh + 299 * ph / 900,
                dw + 222 * pw / 644,
                dh + 299 * ph / 900 + 5084 * pw / 66976);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(
                dw + 138 * pw / 644,
                dh + 375 * ph / 900,
                dw + 224 * pw / 644,
                dh + 375 * ph / 900 + 86 * pw / 644);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        paint.setTypeface(font19);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * alpha));

        // Size and position math is int division, so results truncate. With pw = 644 the rating
        // text is 10*644/55 = 117 px, not 117.09.
        paint.setTextSize(10 * pw / 55);
        // The rating is centred on x = 181/644 of pw by subtracting half its measured width.
        c.drawText(String.valueOf(rating), 181 * pw / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, 220 * ph / 900 + dh, paint);
        paint.setTextSize(9 * pw / 100);
        c.drawText(position, 181 * pw / 644 - paint.measureText(position) / 2 + dw, 272 * ph / 900 + dh, paint);

        // The stroke width is an int division. When ph is under 400 it becomes 0, which Paint
        // draws as a hairline.
        paint.setStrokeWidth((ph / 400));
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (255 * alpha));

        // This fixed 150 replaces the faded alpha just set, so the divider lines ignore the alpha
        // argument.
        paint.setAlpha(150);
        c.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
        c.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
        c.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
        // The vertical divider is shifted left by half the stroke width, ph/800, so it sits
        // centred on the card's midline.
        c.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
        c.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * alpha));

        // The alpha is reset to full here. For a goalkeeper the stat labels then draw opaque,
        // while outfield labels use the faded alpha set inside the branch.
        paint.setAlpha(255);

        // The comparison is exact and case-sensitive: only "GK" gets the goalkeeper labels. A null
        // position throws here.
        if (!this.position.equals("GK")) {
            paint.setAlpha((int) (255 * alpha));
            c.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            c.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        } else {
            c.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            c.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        // Typeface.create builds a new bold typeface on every call. The bold setting stays on the
        // shared static paint until it is changed again.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        // String.valueOf on a null Integer gives "null", so a missing stat prints as that text
        // instead of throwing.
        c.drawText(String.valueOf(rating1), 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 617 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 675 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 733 * ph / 900 + dh, paint);

        c.drawText(String.valueOf(rating4), 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 617 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 675 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 733 * ph / 900 + dh, paint);

        // Text size stays at the position label's size until here, so the stat labels and values
        // share it.
        paint.setTextSize(10 * pw / 100);
        c.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 535 * ph / 900 + dh, paint);

        // The shared static paint keeps this method's typeface, colour, size and stroke for the
        // next caller.
        paint.setAlpha(255);
    }

    /**
     * This is the same card built on a different layout grid: mostly 60ths and 100ths of pw and
     * 300ths and 200ths of ph.
     */
    private void drawBigPackCardLow19(Context context, Canvas c, float alpha) {
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        // The band is drawn only when coloursOn has a fourth entry. Index 3 is its tint, applied
        // by multiplying.
        if (this.coloursOn.length > 3) {
            reused = ContextCompat.getDrawable(context, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(this.coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36/100 of pw wide, and its height keeps the drawable's intrinsic aspect
            // ratio. An intrinsic width of 0 or -1, which drawables without a fixed size report,
            // breaks this division.
            reused.setBounds(
                    dw + pw / 23,
                    dh,
                    dw + pw / 23 + 36 * pw / 100,
                    dh + 36 * pw * reused.getIntrinsicHeight() / 100 / reused.getIntrinsicWidth());
            reused.setAlpha((int) (255 * alpha));
            reused.draw(c);
            reused.setAlpha(255);
        }

        reused = retrieveFace(context);
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            // With pw = 600 the square face spans from 400 - 210 = 190 to 400 + 170 = 570, a width
            // of 380 px. Its height is 18/30 of pw, which is 360 px, so the box is not exactly
            // square.
            reused.setBounds(
                    dw + 16 * pw / 24 - 21 * pw / 60,
                    dh + 167 * ph / 1200,
                    dw + 16 * pw / 24 + 17 * pw / 60,
                    dh + 167 * ph / 1200 + 18 * pw / 30);
        } else {
            // The height is scaled by the image's intrinsic aspect ratio over a width of 48/60 of
            // pw. This also divides by intrinsic width.
            reused.setBounds(
                    dw + 6 * pw / 12 - 23 * pw / 60,
                    dh + 43 * ph / 300,
                    dw + 6 * pw / 12 + 25 * pw / 60,
                    dh + 43 * ph / 300 + 24 * pw * reused.getIntrinsicHeight() / 30 / reused.getIntrinsicWidth());
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag and badge are both centred on x = 14/60 of pw, the same column as the rating
        // and position text.
        reused.setBounds(
                dw + 14 * pw / 60 - pw / 14,
                dh + 101 * ph / 300,
                dw + 14 * pw / 60 + pw / 14,
                dh + 101 * ph / 300 + 62 * pw / 728);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(
                dw + 14 * pw / 60 - pw / 14,
                dh + 127 * ph / 300,
                dw + 14 * pw / 60 + pw / 14,
                dh + 127 * ph / 300 + pw / 7);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        //draw rating, position and basic

        paint.setColor(coloursOn[0]);
        // The colour is set before the alpha because setColor also overwrites alpha.
        paint.setAlpha((int) (255 * alpha));
        paint.setTextSize(11 * pw / 55);
        c.drawText(String.valueOf(rating), 14 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2 + dw, 70 * ph / 300 + dh, paint);
        paint.setTextSize(10 * pw / 100);
        c.drawText(position, 14 * pw / 60 - paint.measureText(position) / 2 + dw, 89 * ph / 300 + dh, paint);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + 7 * pw / 16, dh + 87 * ph / 100, dw + 7 * pw / 16 + pw / 8, dh + 87 * ph / 100 + pw / 8);
        // The basic icon is tinted with coloursOn[2], so the array needs at least three entries.
        reused.setColorFilter(new PorterDuffColorFilter(this.coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        paint.setStrokeWidth((ph / 400));
        // The line alpha is fixed at 150 no matter what fade is passed in.
        paint.setAlpha(150);

        c.drawLine(dw + 15 * pw / 80, dh + 95 * ph / 300, dw + 23 * pw / 80, dh + 95 * ph / 300, paint);
        c.drawLine(dw + 15 * pw / 80, dh + 122 * ph / 300, dw + 23 * pw / 80, dh + 122 * ph / 300, paint);

        c.drawLine(dw + 15 * pw / 80, dh + 187 * ph / 300, dw + 66 * pw / 80, dh + 187 * ph / 300, paint);
        c.drawLine(dw + pw / 2 - ph / 800, dh + 195 * ph / 300, dw + pw / 2 - ph / 800, dh + 252 * ph / 300, paint);
        c.drawLine(dw + 34 * pw / 80, dh + 260 * ph / 300, dw + 46 * pw / 80, dh + 260 * ph / 300, paint);

        // Full opacity is restored before the labels, so in this layout the text after this point
        // is never faded.
        paint.setAlpha(255);
        if (!this.position.equals("GK")) {
            c.drawText("PAC", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("SHO", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("PAS", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            c.drawText("DRI", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("DEF", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("PHY", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        } else {
            c.drawText("DIV", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("HAN", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("KIC", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            c.drawText("REF", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("SPE", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("POS", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }

        c.drawText(String.valueOf(rating1), 19 * pw / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 139 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating2), 19 * pw / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 154 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating3), 19 * pw / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 169 * ph / 200 + dh, paint);

        c.drawText(String.valueOf(rating4), 64 * pw / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 139 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating5), 64 * pw / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 154 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating6), 64 * pw / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 169 * ph / 200 + dh, paint);

        paint.setTextSize(11 * pw / 100);
        c.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 122 * ph / 200 + dh, paint);

        paint.setAlpha(255);
    }

}
