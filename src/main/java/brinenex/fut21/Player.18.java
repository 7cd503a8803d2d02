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

    String cardName;
    String position;

    Integer league;
    Integer nation;
    Integer club;
    Integer rating;

    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;

    String cardType;

    private static String Package;
    private static Typeface font19;
    private static Resources resources;

    private static Paint paint = new Paint();

    private int dw;
    private int dh;

    private Drawable reused;

    private int[] coloursOn;

    private int ph;
    private int pw;

    /**
     * Draws one card in the pw by ph box whose top-left corner is (dw, dh). Every offset is an
     * integer fraction of pw or ph, so the layout scales with the card size. The front is drawn
     * when on is true, the back otherwise. The order matters because later drawables paint over
     * earlier ones. The shared static paint keeps whatever typeface, size, colour and alpha the
     * last call left on it.
     */
    private void drawBigCard19 (Context context, Canvas canvas, boolean on) {
        paint.setTypeface(font19);

        // we are looking at front of the card
        if (on) {


            // draw the card drawable itself
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            // The card background is drawn first so that everything after it lands on top of it.
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // draw team color band on the card
            if (coloursOn.length > 3) {
                // The band is drawn only when coloursOn has a fourth entry, which supplies its
                // tint.
                reused = ContextCompat.getDrawable(context, R.drawable.band2);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                // Band width is 36% of the card width; height keeps the band's intrinsic aspect
                // ratio at that width. Integer math multiplies before dividing so small ratios are
                // not truncated to zero.
                reused.setBounds(dw + pw / 23, dh, dw + pw / 23 + pw * 36 / 100, dh + reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100));
                reused.draw(canvas);
            }

            // draw the central portrait
            reused = retrieveFace(context);

            // non-square faces are placed differently from square ones
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()) {
                // Non-square face: horizontally spans from 23/60 left of the card centre to 25/60
                // right of it, so it is 48/60 of the card wide. The top uses ph but the bottom
                // offset uses pw * 43 / 300, so the two only line up when ph and pw match that
                // ratio.
                reused.setBounds(dw + (pw * 6 / 12) - (pw * 23 / 60), dh + (ph * 43 / 300), dw + (pw * 6 / 12) + (pw * 25 / 60), dh + (pw * 43 / 300) + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30));
            } else {
                // Square face sits right of centre: with pw = 600, the left edge is dw + 400 - 210
                // = dw + 190 and the right edge is dw + 570, giving a box 380 wide and 360 tall
                // (pw * 18 / 30).
                reused.setBounds(dw + (pw * 16 / 24) - (pw * 21 / 60), dh + ph * 167 / 1200, dw + (pw * 16 / 24) + (pw * 17 / 60), dh + (ph * 167 / 1200) + (pw * 18 / 30));
            }
            reused.draw(canvas);

            // draw the flag next to the rating and position
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (pw * 14 / 60) - (pw / 14), dh + (ph * 101 / 300), dw + (pw * 14 / 60) + (pw / 14), dh + (ph * 101 / 300) + (pw * 62 / 728));
            reused.draw(canvas);


            // draw team badge next to the rating and position
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(dw + (pw * 14 / 60) - (pw / 14), dh + (ph * 127 / 300), dw + (pw * 14 / 60) + (pw / 14), dh + (ph * 127 / 300) + (pw / 7));
            reused.draw(canvas);

            // write rating
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 55);
            canvas.drawText(String.valueOf(rating), dw + (pw * 14 / 60) - paint.measureText(String.valueOf(rating)) / 2, dh + (ph * 70 / 300), paint);

            // write position
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, dw + (pw * 14 / 60) - paint.measureText(position) / 2, dh + (ph * 89 / 300), paint);

            // draw accent icon at the bottom of the card
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(dw + (pw * 7 / 16), dh + ph * 87 / 100, dw + (pw * 7 / 16) + pw / 8, dh + ph * 87 / 100 + pw / 8);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            // draw in the color lines between stats and name
            paint.setStrokeWidth(ph / 400);
            // set alpha
            paint.setAlpha(150);
            // These lines use alpha 150 and the rating colour set above, so the alpha has to be
            // restored before the text below.
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 95 / 300), dw + (pw * 23 / 80), dh + (ph * 95 / 300), paint);
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 122 / 300), dw + (pw * 23 / 80), dh + (ph * 122 / 300), paint);
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 187 / 300), dw + (pw * 66 / 80), dh + (ph * 187 / 300), paint);
            canvas.drawLine(dw + (pw / 2) - (ph / 800), dh + (ph * 195 / 300), dw + (pw / 2) - (ph / 800), dh + (ph * 252 / 300), paint);
            canvas.drawLine(dw + (pw * 34 / 80), dh + (ph * 260 / 300), dw + (pw * 46 / 80), dh + (ph * 260 / 300), paint);
            // restore full opacity
            paint.setAlpha(255);

            // draw in descriptions of stats
            if (position.equals("GK")) {
                canvas.drawText("DIV", dw + (pw * 27 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("HAN", dw + (pw * 27 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("KIC", dw + (pw * 27 / 100), dh + (ph * 169 / 200), paint);
                canvas.drawText("REF", dw + (pw * 72 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("SPE", dw + (pw * 72 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("POS", dw + (pw * 72 / 100), dh + (ph * 169 / 200), paint);

            } else {
                canvas.drawText("PAC", dw + (pw * 27 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("SHO", dw + (pw * 27 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("PAS", dw + (pw * 27 / 100), dh + (ph * 169 / 200), paint);
                canvas.drawText("DRI", dw + (pw * 72 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("DEF", dw + (pw * 72 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("PHY", dw + (pw * 72 / 100), dh + (ph * 169 / 200), paint);
            }

            // draw in stat values
            canvas.drawText(String.valueOf(rating1), dw + (pw * 19 / 100) - paint.measureText(String.valueOf(rating1)) / 2, dh + (ph * 139 / 200), paint);
            canvas.drawText(String.valueOf(rating2), dw + (pw * 19/ 100) - paint.measureText(String.valueOf(rating2)) / 2, dh + (ph * 154 / 200), paint);
            canvas.drawText(String.valueOf(rating3), dw + (pw * 19 / 100) - paint.measureText(String.valueOf(rating3)) / 2, dh + (ph * 169 / 200), paint);
            canvas.drawText(String.valueOf(rating4), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating4)) / 2, dh + (ph * 139 / 200), paint);
            canvas.drawText(String.valueOf(rating5), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating5)) / 2, dh + (ph * 154 / 200), paint);
            canvas.drawText(String.valueOf(rating6), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating6)) / 2, dh + (ph * 169 / 200), paint);

            // write player name
            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(cardName.toUpperCase(), dw + pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh + (ph * 122 / 200), paint);


        // card is off, so we draw the backside of it
        } else {

            // draw card back according to rarity
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // draw in flag
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 97 / 300), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 97 / 300) + (pw * 62 / 624));
            reused.draw(canvas);

            // draw in league
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 153 / 300) - (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 12)), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 153 / 300) + (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 12)));
            reused.draw(canvas);

            // draw in badge
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 185 / 300), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 185 / 300) + pw / 6);
            reused.draw(canvas);

            // shrink the text size until the player name fits the card width
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 80);
            // Each pass shrinks the text by pw / 160. If pw is under 160, that step is 0 and the
            // loop never ends for a name that is too wide.
            while (paint.measureText(cardName.toUpperCase()) >= pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }

            // draw in player name
            canvas.drawText(cardName.toUpperCase(), dw + pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh + (ph * 13 / 60), paint);

            // calculate correct size of text to fit space
            paint.setTextSize(pw * 7 / 80);
            // The text size is reset to 7/80 of pw before each label is sized, so one long label
            // does not shrink the next. The club label, however, starts from the league label's
            // size, since it has no reset of its own.
            while ( paint.measureText(ListsAndArrays.nationHash.get(nation)) >= pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.nationHash.get(nation)), dh + (ph * 115 / 300), paint);

            paint.setTextSize(pw * 7 / 80);
            // The league label is not fitted to the width, so a long name can run past the left
            // margin.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), dh + (ph * 162 / 300), paint);

            while ( paint.measureText(ListsAndArrays.clubHash.get(club)) >= pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.clubHash.get(club)), dh + (ph * 209 / 300), paint);

            // draw coloured divider lines
            paint.setColor(coloursOn[2]);
            // Dividers separate the name, nation, league and club rows. All of them span from 8/80
            // to 72/80 of the width, the same right edge the labels are aligned to.
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 84 / 300), dw + (pw * 72 / 80), dh + (ph * 84 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 131 / 300), dw + (pw * 72 / 80), dh + (ph * 131 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 178 / 300), dw + (pw * 72 / 80), dh + (ph * 178 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 225 / 300), dw + (pw * 72 / 80), dh + (ph * 225 / 300), paint);

        }

    }

}
