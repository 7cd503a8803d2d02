package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {

    private static Paint paint = new Paint();

    // A system resources object to obtain assets from
    private static Resources resources;

    // A name for the package of this program, used to identify resources
    private static String Package;

    // The typeface used for card text
    private static Typeface font11;

    // Colour values
    static int black, gray2;

    // Drawable object reused by the drawing methods
    private Drawable reused;

    // Card attributes
    Integer club, nation, rating1, rating2, rating3, rating4, rating5, rating6, rating;
    String position, cardName, cardType;
    private int[] coloursOn;

    // Values for the offset of the current card we are drawing
    private int dw, dh;

    // Card dimensions
    private int pw, ph;

    // Index of the chosen formation
    public static int formation = 0;

    /**
     * Draws a card in the "13" layout, scaled to pw by ph at offset dw, dh. The step value drives
     * a staged fade-in, and the background is always drawn in full.
     */
    void drawBigPackCard13(Context context, Canvas canvas, float step) {
        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);

        //background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh, dw+pw, dh+ph);
        reused.draw(canvas);
        // The flag fades in from step ≈ 0.328 (1.1 / 3.35) to step ≈ 0.418 (1.4 / 3.35). Each
        // element scales step by its own factor, so the pieces appear one after another: flag,
        // then position, club, face and text.
        if (3.35F * step > 1.1F) {
            //flag
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // Integer maths multiplies before dividing, so pw = 600 gives a centre of 600 * 28 /
            // 120 = 140. The height is taken from pw rather than ph so the flag keeps its shape:
            // 0.26pw wide by 0.155pw high, about 1.68 to 1.
            reused.setBounds(dw +pw *28/120 - pw *13/100, dh +ph *175/300, dw +pw *28/120 + pw *13/100, dh +ph *175/300 + pw *806/5200);
            // This maps 3.35 * step over the range 1.1 to 1.4 onto alpha 0 to 255. For example,
            // 3.35 * step = 1.25 gives an alpha of 127.
            if (3.35F * step < 1.4F) reused.setAlpha((int) ((3.35F * step - 1.1F) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to full after drawing. Drawables loaded from the same resource
            // share state, so a faded value left here could carry over to the next draw.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        //position
        if (2.15F * step > 1.9F) {
            // Position fades in between step ≈ 0.884 (1.9 / 2.15) and step ≈ 1.116 (2.4 / 2.15).
            if (2.15F * step < 2.4F) paint.setAlpha((int) ((2.15F * step - 1.9F) / 0.5F * 255));
            else paint.setAlpha(255);
            paint.setTextSize(pw *9/100);
            canvas.drawText(position, dw +pw *26/120 - paint.measureText(position)/2.0F, dh +ph *106/300, paint);
            // The paint is static and shared by every Player, so its alpha must be reset to full
            // before the next draw.
            paint.setAlpha(255);
        }

        //club image
        if (1.35F * step > 3.1F) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused.setBounds(dw +pw *28/120 - pw *13/100, dh +ph *120/300, dw +pw *28/120 + pw *13/100, dh +ph *120/300 + pw *13/50);
            // The club badge fades in between step ≈ 2.296 (3.1 / 1.35) and step ≈ 3.037 (4.1 /
            // 1.35).
            if (1.35F * step < 4.1F) reused.setAlpha((int) ((1.35F * step - 3.1F) / 1.0F * 255));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //player face
        if (step > 2.8F) {
            reused = retrieveFace(context);
            reused.setBounds(dw +pw *157/240 - pw *160/600, dh +ph *215/600, dw +pw *157/240 + pw *160/600, dh +ph *215/600 + pw *160/300);
            // The face fades in over step 2.8 to 3.2. The text block follows over step 4.5 to 4.9.
            if (step < 3.2F) reused.setAlpha((int) (255 * (step - 2.8F) / 0.4F));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //text
        if (step > 4.5F) {
            paint.setColor(coloursOn[0]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);

            //cardName
            paint.setTextSize(pw *10/110);
            while (paint.measureText(cardName.toUpperCase()) > pw *54/100) paint.setTextSize(paint.getTextSize()-pw/110);
            // The text is shrunk in steps of pw/110 until it fits 54% of the card width. The x
            // position subtracts half the measured width, so the name is centred at 135/200 of the
            // width.
            canvas.drawText(cardName.toUpperCase(), dw +pw *135/200 - paint.measureText(cardName.toUpperCase())/2.0F, dh +ph *79/300, paint);

            //rating
            paint.setTextSize(pw *10/55);
            canvas.drawText(String.valueOf(rating), dw +pw *26/120 - paint.measureText(String.valueOf(rating)) /2.0F, dh +ph *90/300, paint);

            //formation
            paint.setTextSize(pw *9/110);
            // The formation index selects an entry of formations_short, so it must stay within
            // that array.
            canvas.drawText(ListsAndArrays.formations_short[formation], dw +pw *135/200 - paint.measureText(ListsAndArrays.formations_short[formation])/2.0F, dh +ph *162/500, paint);

            //stat ratings
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw *10/110);
            canvas.drawText(String.valueOf(rating1), dw +pw *17/100 - paint.measureText(String.valueOf(rating1))/2.0F, dh +ph *157/200, paint);
            canvas.drawText(String.valueOf(rating2), dw +pw *17/100 - paint.measureText(String.valueOf(rating2))/2.0F, dh +ph *173/200, paint);
            canvas.drawText(String.valueOf(rating3), dw +pw *17/100 - paint.measureText(String.valueOf(rating3))/2.0F, dh +ph *189/200, paint);
            canvas.drawText(String.valueOf(rating4), dw +pw *61/100 - paint.measureText(String.valueOf(rating4))/2.0F, dh +ph *157/200, paint);
            canvas.drawText(String.valueOf(rating5), dw +pw *61/100 - paint.measureText(String.valueOf(rating5))/2.0F, dh +ph *173/200, paint);
            canvas.drawText(String.valueOf(rating6), dw +pw *61/100 - paint.measureText(String.valueOf(rating6))/2.0F, dh +ph *189/200, paint);

            // Goalkeepers show a different set of six stat labels against the same six ratings.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw +pw *49/200, dh +ph *157/200, paint);
                canvas.drawText("SHO", dw +pw *49/200, dh +ph *173/200, paint);
                canvas.drawText("PAS", dw +pw *49/200, dh +ph *189/200, paint);
                canvas.drawText("DRI", dw +pw *137/200, dh +ph *157/200, paint);
                canvas.drawText("DEF", dw +pw *137/200, dh +ph *173/200, paint);
                canvas.drawText("HEA", dw +pw *137/200, dh +ph *189/200, paint);
            }
            else {
                canvas.drawText("DIV", dw +pw *49/200, dh +ph *157/200, paint);
                canvas.drawText("HAN", dw +pw *49/200, dh +ph *173/200, paint);
                canvas.drawText("KIC", dw +pw *49/200, dh +ph *189/200, paint);
                canvas.drawText("REF", dw +pw *137/200, dh +ph *157/200, paint);
                canvas.drawText("SPE", dw +pw *137/200, dh +ph *173/200, paint);
                canvas.drawText("POS", dw +pw *137/200, dh +ph *189/200, paint);
            }
            paint.setAlpha(255);
        }
    }

    /**
     * Draws the same card in the "12" layout. Positions, sizes and colour use differ from the "13"
     * layout, while the fade timing is the same.
     */
    void drawBigPackCard12(Context context, Canvas canvas, float step) {
        paint.setTypeface(font11);

        //flag
        if (3.35F * step > 1.1F) {
            // In this layout the flag is drawn before the background, so the background is painted
            // over it.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // The flag is 0.375pw wide and 1860/8320 ≈ 0.224pw high. This is the same 1.68 to 1
            // shape as in the "13" layout.
            reused.setBounds(dw +pw *37/600, dh +ph *108/300, dw +pw *37/600 + pw *30/80, dh +ph *108/300 + pw *1860/8320);
            if (3.35F * step < 1.4F) reused.setAlpha((int) ((3.35F * step - 1.1F) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh, dw+pw, dh+ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        //position
        paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        if (2.15F * step > 1.9F) {
            if (2.15F * step < 2.4F) paint.setAlpha((int) ((2.15F * step - 1.9F) / 0.5F * 255));
            else paint.setAlpha(255);
            paint.setTextSize(pw *10/100);
            canvas.drawText(position, dw +pw *29/120 - paint.measureText(position)/2.0F, dh +ph *100/300, paint);
            paint.setAlpha(255);
        }

        //club image
        if (1.35F * step > 3.1F) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused.setBounds(dw +pw *30/120 - pw *15/100, dh +ph *146/300, dw +pw *30/120 + pw *15/100, dh +ph *146/300 + pw *15/50);
            if (1.35F * step < 4.1F) reused.setAlpha((int) ((1.35F * step - 3.1F) / 1.0F * 255));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //player face
        if (step > 2.8F) {
            reused = retrieveFace(context);
            reused.setBounds(dw +pw *157/240 - pw *155/600, dh +ph *215/600, dw +pw *157/240 + pw *155/600, dh +ph *215/600 + pw *155/300);
            if (step < 3.2F) reused.setAlpha((int) (255 * (step - 2.8F) / 0.4F));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //text
        if (step > 4.5F) {
            // In this layout every text item uses the second colour, whereas the "13" layout draws
            // most of its text in the first colour.
            paint.setColor(coloursOn[1]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);

            //formation
            paint.setTextSize(pw *9/110);
            // The width is subtracted in full rather than halved, so the formation is
            // right-aligned at 87% of the card width.
            canvas.drawText(ListsAndArrays.formations_short[formation], dw +pw *87/100 - paint.measureText(ListsAndArrays.formations_short[formation]), dh +ph *16/50, paint);

            //cardName
            while (paint.measureText(cardName.toUpperCase()) > pw *54/100) paint.setTextSize(paint.getTextSize()-pw/110);
            canvas.drawText(cardName.toUpperCase(), dw +pw *128/200 - paint.measureText(cardName.toUpperCase())/2.0F, dh +ph *68/300, paint);

            //rating
            paint.setTextSize(pw *11/55);
            canvas.drawText(String.valueOf(rating), dw +pw *29/120 - paint.measureText(String.valueOf(rating)) /2.0F, dh +ph *82/300, paint);

            //stat ratings
            paint.setShadowLayer(0,0,0, black);
            paint.setTextSize(pw *11/110);
            canvas.drawText(String.valueOf(rating1), dw +pw *19/100 - paint.measureText(String.valueOf(rating1))/2.0F, dh +ph *153/200, paint);
            canvas.drawText(String.valueOf(rating2), dw +pw *19/100 - paint.measureText(String.valueOf(rating2))/2.0F, dh +ph *169/200, paint);
            canvas.drawText(String.valueOf(rating3), dw +pw *19/100 - paint.measureText(String.valueOf(rating3))/2.0F, dh +ph *185/200, paint);
            canvas.drawText(String.valueOf(rating4), dw +pw *60/100 - paint.measureText(String.valueOf(rating4))/2.0F, dh +ph *153/200, paint);
            canvas.drawText(String.valueOf(rating5), dw +pw *60/100 - paint.measureText(String.valueOf(rating5))/2.0F, dh +ph *169/200, paint);
            canvas.drawText(String.valueOf(rating6), dw +pw *60/100 - paint.measureText(String.valueOf(rating6))/2.0F, dh +ph *185/200, paint);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw +pw *53/200, dh +ph *153/200, paint);
                canvas.drawText("SHO", dw +pw *53/200, dh +ph *169/200, paint);
                canvas.drawText("PAS", dw +pw *53/200, dh +ph *185/200, paint);
                canvas.drawText("DRI", dw +pw *135/200, dh +ph *153/200, paint);
                canvas.drawText("DEF", dw +pw *135/200, dh +ph *169/200, paint);
                canvas.drawText("HEA", dw +pw *135/200, dh +ph *185/200, paint);
            }
            else {
                canvas.drawText("DIV", dw +pw *53/200, dh +ph *153/200, paint);
                canvas.drawText("HAN", dw +pw *53/200, dh +ph *169/200, paint);
                canvas.drawText("KIC", dw +pw *53/200, dh +ph *185/200, paint);
                canvas.drawText("REF", dw +pw *135/200, dh +ph *153/200, paint);
                canvas.drawText("SPE", dw +pw *135/200, dh +ph *169/200, paint);
                canvas.drawText("POS", dw +pw *135/200, dh +ph *185/200, paint);
            }
            paint.setAlpha(255);
        }
    }
}
