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

/**
 * A card's data, with drawing code that scales every element from the card size pw by ph placed at
 * dw,dh.
 */
public class Player {

    Integer rating,rating1,rating2,rating3,rating4,rating5,rating6;
    Integer club;
    Integer nation;
    String position;
    private int[] coloursOn;
    String cardName;
    String cardType;
    static int black;
    static int gray2;

    private Drawable reused;
    private static Resources resources;
    private static String Package;
    /**
     * This paint is static and shared by every Player. Each draw sets colour, typeface and alpha
     * before use, and puts alpha back to 255 afterwards.
     */
    private static Paint paint=new Paint();
    private int dw,dh;
    private int pw;
    private int ph;
    private static Typeface font14_2;

    // The card is revealed in stages: each element fades in once the scaled size passes its threshold.
    void drawBigPackCard15(Context context, Canvas canvas, float size){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        // The frame drawable is looked up by name, taken from cardType with spaces and hyphens
        // turned into underscores. For example, "fut14 gold non-rare nif" becomes
        // fut14_gold_non_rare_nif. A drawable with that exact name must exist in the package.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        // The flag fades in while 3.35*size goes from 1.1 to 1.4, so for size between about 0.33
        // and 0.42. For example, size 0.38 gives 1.273, and (1.273 - 1.1) * 255 / 0.3 gives an
        // alpha of about 147.
        if (3.35f*size>1.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // All bounds use integer division on the card size and then shift by the dw,dh offset.
            // With pw 300, the flag spans x 52 to 118. It is 39 high, because 300*682/5200
            // truncates to 39.
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 132 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 132 / 300 + pw * 682 / 5200 + dh);
            if (3.35f*size<1.4f)
                reused.setAlpha((int) ((3.35f*size - 1.1f) * 255 / 0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to full after each faded draw, so the next use of this drawable
            // starts opaque.
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        // The position text fades in while 2.15*size goes from 1.9 to 2.4, so for size between
        // about 0.88 and 1.12.
        if (2.15f*size>1.9f) {
            if (2.15f * size < 2.4f)
                paint.setAlpha((int) (((2.15f * size) - 1.9f)/0.5f * 255));
            else
                paint.setAlpha(255);
            paint.setTextSize(9 * pw / 100);
            canvas.drawText(position, pw*20/60 + dw, ph*66/300 + dh, paint);
            paint.setAlpha(255);
        }
        // The club badge fades in while 1.35*size goes from 3.1 to 4.1, so for size between about
        // 2.30 and 3.04.
        if (1.35f*size>3.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 84 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 84 / 300 + pw * 11 / 50 + dh);
            if ((1.35f*size)<4.1f)
                reused.setAlpha((int) ((1.35f*size - 3.1f) / 1.0f * 255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        // The face fades in for size between 2.8 and 3.2. The name, ratings and labels follow
        // last, between 4.5 and 4.9.
        if (size>2.8f) {
            reused = retrieveFace(context);
            reused.setBounds(pw * 164 / 240 - pw * 178 / 600 + dw,
                     ph * 96 / 600 + dh,
                    pw * 164 / 240 + pw * 174 / 600 + dw,
                    ph * 96 / 600 + pw * 176 / 300 + dh);
            if (size < 3.2f)
                reused.setAlpha((int) ((size - 2.8f) * 255 / 0.4f));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>4.5f) {
            if (size < 4.9f)
                paint.setAlpha((int) ((size - 4.5f) * 255 / 0.4f));
            else
                paint.setAlpha(255);
            paint.setTextSize(13 * pw / 110);
            // The name font shrinks by pw/110 per step until the upper-cased name fits in 80% of
            // the card width. The step is zero whenever pw is under 110, so the card must be at
            // least that wide.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph*13/100 + dh, paint);
            paint.setTextSize(9*pw/55);
            // Each rating value is centred on its column by subtracting half of its measured
            // width. The labels next to them start at a fixed left edge.
            canvas.drawText(String.valueOf(rating), pw*24/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph*68/300 + dh, paint);
            paint.setTextSize(11*pw/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph*144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph*163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph*182/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph*144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph*163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph*182/200 + dh, paint);
            // Labels are drawn at alpha 200, a little fainter than the values. Alpha 200 replaces
            // the fade value here, even while the block is still fading in.
            paint.setAlpha(200);
            // Goalkeepers get their own six labels, in the same slots as the outfield ones.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*59/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("SHO", pw*59/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("PAS", pw*59/200 + dw, ph*182/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*182/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*59/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("HAN", pw*59/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("KIC", pw*59/200 + dw, ph*182/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*182/200 + dh, paint);
            }
            // The badge icon and the BASIC label are drawn at full alpha, whatever the fade level
            // of the text above.
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw*13/48 + dw,
                    ph*112/200 + dh,
                    pw*13/48 + pw*9/70 + dw,
                    ph*112/200 + pw*9/70 + dh);
            // Multiply tints the icon with the card's text colour, coloursOn[0].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*17/40 + dw, ph*125/200 + dh, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * This method draws the same staged card as drawBigPackCard15, with a text shadow and slightly
     * shifted positions for each element.
     */
    void drawBigPackCard14(Context context, Canvas canvas, float size){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        if (3.35f*size>1.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 132 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 132 / 300 + pw * 682 / 5200 + dh);
            if (3.35f*size<1.4f)
                reused.setAlpha((int) ((3.35f*size - 1.1f) * 255 / 0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        if (2.15f*size>1.9f) {
            if (!cardType.equals("fut14 gold non-rare nif")) {
                // Every frame except the plain gold one gives its text a small gray offset shadow.
                // That shadow stays on the shared paint for all later text in this call.
                paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
            } else {
                paint.setShadowLayer(0, 0, 0, black);
            }
            if (2.15f * size < 2.4f)
                paint.setAlpha((int) (((2.15f * size) - 1.9f)/0.5f * 255));
            else
                paint.setAlpha(255);
            paint.setTextSize(9 * pw / 100);
            canvas.drawText(position, pw*20/60 + dw, ph*67/300 + dh, paint);
            paint.setAlpha(255);
        }
        if (1.35f*size>3.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 10 / 100 + dw,
                    ph * 88 / 300 + dh,
                    pw * 34 / 120 + pw * 10 / 100 + dw,
                    ph * 88 / 300 + pw * 10 / 50 + dh);
            if ((1.35f*size)<4.1f)
                reused.setAlpha((int) ((1.35f*size - 3.1f) / 1.0f * 255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>2.8f) {
            reused = retrieveFace(context);
            reused.setBounds(pw * 164 / 240 - pw * 178 / 600 + dw,
                     ph * 101 / 600 + dh,
                    pw * 164 / 240 + pw * 174 / 600 + dw,
                    ph * 101 / 600 + pw * 176 / 300 + dh);
            if (size < 3.2f)
                reused.setAlpha((int) ((size - 2.8f) * 255 / 0.4f));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>4.5f) {
            if (size < 4.9f)
                paint.setAlpha((int) ((size - 4.5f) * 255 / 0.4f));
            else
                paint.setAlpha(255);
            paint.setTextSize(13 * pw / 110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph*14/100 + dh, paint);
            paint.setTextSize(9*pw/55);
            canvas.drawText(String.valueOf(rating), pw*23/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph*71/300 + dh, paint);
            paint.setTextSize(11*pw/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph*179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph*179/200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SHO", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("PAS", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*179/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("HAN", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("KIC", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*179/200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw*14/48 + dw,
                    ph*112/200 + dh,
                    pw*14/48 + pw*9/70 + dw,
                    ph*112/200 + pw*9/70 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*18/40 + dw, ph*125/200 + dh, paint);
            paint.setAlpha(255);
        }
    }

}
