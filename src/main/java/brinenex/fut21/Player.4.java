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

    Integer rating, nation, club, rating1, rating2, rating3, rating4, rating5, rating6;
    String cardType, cardName, position;
    private int dw, dh, pw, ph;
    private static Resources resources;
    private static String Package;
    private Drawable reused;
    private int[] coloursOn;
    private static Typeface font17_3, font16, font17_1;
    private static Paint paint = new Paint();
    
        // tOn drives the reveal: each element fades in once tOn passes its own threshold
        void drawBigPackCard17(Context context, Canvas canvas, float tOn) {
            // paint is static and shared by every Player, so each block sets the typeface, colour,
            // size and alpha it needs rather than relying on what an earlier call left behind.
            paint.setTypeface(font17_1);
            // Resource names may only use letters, digits and underscores, so spaces and hyphens
            // in cardType become underscores. If no drawable has that name, getIdentifier returns
            // 0 and getDrawable throws.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            // 3.35 * tOn passes 1.1 at tOn ≈ 0.328 and reaches 1.4 at tOn ≈ 0.418. That 0.3-wide
            // window is the divisor in the alpha formula.
            if (3.35f * tOn > 1.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                // Multiplying before dividing keeps integer precision. For example, with pw = 240
                // the centre is 240*35/120 = 70 and the half-width is 240*9/100 = 21, so the flag
                // spans x = 49..91 plus dw. Its height is derived from pw, not ph, to keep the
                // flag's aspect ratio.
                reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw, ph * 121 / 300 + dh, pw * 35 / 120 + pw * 9 / 100 + dw, ph * 121 / 300 + pw * 558 / 5200 + dh);
                if (3.35f * tOn < 1.4f)
                    reused.setAlpha((int) ((3.35f * tOn - 1.1f) * 255 / 0.3));
                else reused.setAlpha(255);
                reused.draw(canvas);
                // Resetting alpha means the next draw of this resource starts fully opaque.
                reused.setAlpha(255);
            }
            
            paint.setColor(coloursOn[0]);
            // 4.3 * tOn / 2 goes from 1.9 to 2.4 as tOn goes from about 0.884 to 1.116. That 0.5
            // span is the alpha divisor.
            if (4.3f * tOn / 2 > 1.9f) {
                paint.setTextSize(pw * 12 / 100);
                paint.setColor(coloursOn[0]);
                if (4.3f * tOn / 2 < 2.4f) paint.setAlpha((int) (255 * (4.3f * tOn / 2 - 1.9f) / 0.5f));
                else paint.setAlpha(255);
                canvas.drawText(position, pw * 35 / 120 - paint.measureText(position) / 2 + dw, ph * 77 / 300 + dh, paint);
                paint.setAlpha(255);
            }

            // 1.35 * tOn goes from 3.1 to 4.1 as tOn goes from about 2.296 to 3.037. The span is
            // 1, which explains the "/ 1f".
            if (2.7f * tOn / 2 > 3.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                // The badge is square. Its side is pw*9/50, twice the half-width pw*9/100, and it
                // sits in the same column as the flag and position.
                reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw, ph * 81 / 300 + dh, pw * 35 / 120 + pw * 9 / 100 + dw, ph * 81 / 300 + pw * 9 / 50 + dh);
                if (2.7f * tOn / 2 < 4.1f)
                    reused.setAlpha((int) (255 * (2.7f * tOn / 2 - 3.1f) / 1f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 2.8f) {
                reused = retrieveFace(context);
                // The face box is centred at 2/3 of the card width with side pw*16/30. Both
                // dimensions come from pw, so the face stays square.
                reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16 / 30 + dh);
                if (tOn < 3.2f) reused.setAlpha((int) (255 * (tOn - 2.8f) / 0.4f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            // The rating, name, stats and footer all appear together in one final fade.
            if (tOn > 4.5f) {
                
                paint.setColor(coloursOn[1]);
                // This alpha is changed again later in the block. The rating and stat values pick
                // it up, but the labels use a fixed 200 and the footer uses 255.
                if (tOn < 4.9f) paint.setAlpha((int) (255 * (tOn - 4.5f) / 0.4f));
                else paint.setAlpha(255);
    
                paint.setTextSize(11 * pw / 110);
                paint.setTypeface(font17_1);
    
                // The name starts at pw/10 and shrinks one pw/110 step at a time until it fits
                // within 80% of the card width, then it is centred.
                while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100)
                    paint.setTextSize(paint.getTextSize() - pw / 110);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 225 / 400 + dh, paint);
                
                paint.setColor(coloursOn[0]);
                paint.setTextSize(9 * pw / 55);
                paint.setTypeface(font17_3);
                // The rating uses the larger font17_3 face. The stats below return to font17_1.
                canvas.drawText(String.valueOf(rating), pw * 35 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 55 / 300 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);
    
                // Stat values sit in two columns centred at 21% and 61% of the width, on three
                // rows at 129/200, 144/200 and 159/200 of the height. The labels share those rows.
                paint.setColor(coloursOn[2]);
                canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);
                paint.setTypeface(font17_1);
                // Labels are drawn slightly translucent, at 200 out of 255, so they read as
                // secondary to the values.
                paint.setAlpha(200);

                // Goalkeepers use a different set of six stat labels. Which set appears depends
                // only on an exact match of position with "GK".
                if (!position.equals("GK")) {
                    canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("DRI", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("DEF", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PHY", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
                } else {
                    canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("REF", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SPE", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("POS", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
                }

                paint.setAlpha(255);
    
                paint.setColor(coloursOn[1]);
                paint.setTextSize(12 * pw / 110);
                reused = ContextCompat.getDrawable(context, R.drawable.basic);
                // The icon is square, pw/9 on each side, placed at 15/48 of the width and 83% of
                // the height.
                reused.setBounds(15 * pw / 48 + dw, 83 * ph / 100 + dh, 15 * pw / 48 + pw / 9 + dw, 83 * ph / 100 + pw / 9 + dh);
                // A MULTIPLY filter tints the icon with coloursOn[0]. The filter stays on this
                // Drawable instance after it is drawn.
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);

                canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 89 / 100 + dh, paint);
                paint.setAlpha(255);
            }
        }
    
        /**
         * This is the same staged reveal as drawBigPackCard17, using the font16 layout. Offsets
         * and sizes differ slightly, and here the rating uses coloursOn[1] instead of
         * coloursOn[0].
         */
        void drawBigPackCard16(Context context, Canvas canvas, float tOn) {
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font16);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            if (3.35f * tOn > 1.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 620 / 5200 + dh);
                if (3.35f * tOn < 1.4f)
                    reused.setAlpha((int) ((3.35f * tOn - 1.1f) * 255 / 0.3));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            // The position's alpha is set before its colour in this version. setColor also
            // replaces alpha, so this colour call resets the fade to the alpha in coloursOn[0].
            paint.setColor(coloursOn[0]);
            if (4.3f * tOn / 2 > 1.9f) {
                if (4.3f * tOn / 2 < 2.4f) paint.setAlpha((int) (255 * (4.3f * tOn / 2 - 1.9f) / 0.5f));
                else paint.setAlpha(255);
                // Re-applying the colour after the alpha overrides the fade that was just
                // computed.
                paint.setColor(coloursOn[0]);
                paint.setTextSize(10 * pw / 100);
                canvas.drawText(position, pw * 37 / 120 - paint.measureText(position) / 2 + dw, ph * 69 / 300 + dh, paint);
                paint.setAlpha(255);
            }

            if (2.7f * tOn / 2 > 3.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 75 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 75 / 300 + pw * 10 / 50 + dh);
                if (2.7f * tOn / 2 < 4.1f)
                    reused.setAlpha((int) (255 * (2.7f * tOn / 2 - 3.1f) / 1f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 2.8f) {
                reused = retrieveFace(context);
                reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16 / 30 + dh);
                if (tOn < 3.2f) reused.setAlpha((int) (255 * (tOn - 2.8f) / 0.4f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 4.5f) {
                if (tOn < 4.9f) paint.setAlpha((int) (255 * (tOn - 4.5f) / 0.4f));
                else paint.setAlpha(255);

                paint.setColor(coloursOn[1]);
                paint.setTextSize(9 * pw / 55);
                canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 50 / 300 + dh, paint);

                paint.setColor(coloursOn[1]);
                paint.setTextSize(11 * pw / 110);
                while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100)
                    paint.setTextSize(paint.getTextSize() - pw / 110);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);

                paint.setColor(coloursOn[2]);
                canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);

                paint.setAlpha(200);

                if (!position.equals("GK")) {
                    canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    // The right-hand label column sits at 139/200 here, compared with 141/200 in
                    // the 17 layout.
                    canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
                } else {
                    canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
                }

                paint.setAlpha(255);
    
                reused = ContextCompat.getDrawable(context, R.drawable.basic);
                reused.setBounds(15 * pw / 48 + dw, 82 * ph / 100 + dh, 15 * pw / 48 + pw / 7 + dw, 82 * ph / 100 + pw / 7 + dh);
                // In this layout the icon is tinted with coloursOn[2], and it is larger: pw/7 on
                // each side.
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);
                canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
                paint.setAlpha(255);
            }
        }

}
