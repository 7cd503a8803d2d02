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


    private static Resources resources;
    private static String Package;
    static int gray2, black;

    private static Typeface font11;
    private static Typeface font14_2;
    /**
     * One Paint is shared by every card, so colour, typeface, size, alpha and shadow carry over
     * between calls. Each draw has to set every property it relies on.
     */
    private static Paint paint = new Paint();

    public static int formation = 0;


    Integer rating;
    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;
    Integer nation;
    Integer club;
    Integer league;
    String cardName;
    String position;

    String cardType;

    private Drawable reused;
    private int[] coloursOn;

    // card width, card height and the card's drawing offset on the canvas
    private int pw;
    private int ph;
    private int dw;
    private int dh;


    /**
     * Draws a large card in the FUT 14 layout at offset (dw, dh) with size pw by ph. When complete
     * is true it shows the six stats, otherwise the league, nation and club names. All positions
     * are integer fractions of pw or ph, and the multiplication happens before the division so the
     * truncation stays small. For example, pw = 300 gives a name size of 300*13/110 = 35.
     */
    private void drawBigCard14(Context context, Canvas canvas, boolean complete) {

        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);

        // The drawable name is the card type with spaces and hyphens turned into underscores, so
        // "fut14 gold non-rare nif" looks up "fut14_gold_non_rare_nif". If no such drawable
        // exists, getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        reused = retrieveFace(context);
        // Both width and height scale with pw, so the face stays square: (178+174)/600 = 352/600
        // of pw wide and 176/300 = 352/600 of pw tall. For pw = 600 that is a 352 by 352 box.
        reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*101/600, dw + pw*164/240 + pw*174/600, dh + ph*101/600 + pw*176/300);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        // The flag height also follows pw, which keeps its aspect ratio. For pw = 520 it is 114
        // wide (2 × 52) and 68 tall (520 × 682 / 5200).
        reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300, dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
        // The badge is square, 20/100 of pw each way, centred on the same column as the flag.
        reused.setBounds(dw + pw*34/120 - pw*10/100, dh + ph*88/300, dw + pw*34/120 + pw*10/100, dh + ph*88/300 + pw*10/50);
        reused.draw(canvas);

        // Every card type gets a grey drop shadow except the plain gold non-rare one, which is
        // drawn flat.
        if (!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw/100,-pw/100,pw/100,gray2);
        else paint.setShadowLayer(0, 0, 0, black);
        paint.setTextSize(pw*13/110);
        while (paint.measureText(cardName.toUpperCase()) > pw * 80/100) paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(),pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*14/100 + dh,paint);

        paint.setTextSize(pw*9/55);
        canvas.drawText(String.valueOf(rating),pw*23/120-paint.measureText(String.valueOf(rating))/2+dw, ph*71/300 + dh,paint);

        paint.setTextSize(pw*9/100);
        canvas.drawText(position , pw*20/60+dw, ph*67/300 + dh,paint);

        if (complete) {

            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*143/200 +dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100-paint.measureText(String.valueOf(rating3))/2+dw, ph*179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100-paint.measureText(String.valueOf(rating4))/2+dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100-paint.measureText(String.valueOf(rating5))/2+dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100-paint.measureText(String.valueOf(rating6))/2+dw, ph*179/200 + dh, paint);

            paint.setAlpha(200);
            // Goalkeepers show their own six stat labels in place of the outfield ones.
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
            // Restores full opacity after the dimmed stat labels, because the paint is shared.
            paint.setAlpha(255);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(dw + pw*14/48, dh+ph*112/200, dw + pw*14/48 + pw*9/70, dh+ph*112/200 + pw*9/70);
            // MULTIPLY tints the icon with the card's main text colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw*18/40 + dw,ph*125/200 + dh,paint);

        } else {
            // In this branch the card shows league, nation and club names instead of stats. Each
            // fit loop leaves the size reduced, so the size is reset before the next name.
            paint.setTextSize(pw*11/110);

            paint.setColor(coloursOn[1]);
            // League entries are arrays, and index 1 is the text printed here. The league name
            // gets no fit loop, so it can overflow the card.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2+dw, ph*179/200 + dh,paint);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw*85/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.nationHash.get(nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(nation))/2+dw, ph*143/200 + dh,paint);

            paint.setTextSize(pw*11/110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw*85/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.clubHash.get(club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(club))/2+dw, ph*161/200 + dh,paint);

        }
        // Clears the shadow so that later users of the shared paint do not inherit it.
        paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Draws a large card in the FUT 13 layout, which adds the short formation name under the
     * player's name. The paint is not reset at the end, so whatever colour it ends on carries over
     * to the next user.
     */
    private void drawBigCard13(Context context, Canvas canvas, boolean complete) {

        paint.setTypeface(font11);

        paint.setColor(coloursOn[0]);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        reused = retrieveFace(context);
        // The face is square here too, 320/600 of pw in both directions, centred at 157/240 of the
        // width.
        reused.setBounds(dw + pw*157/240 - pw*160/600, dh + ph*215/600, dw + pw*157/240 + pw*160/600, dh + ph*215/600 + pw*160/300);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(dw + pw*28/120 - pw*13/100, dh + ph*175/300, dw + pw*28/120 + pw*13/100, dh + ph*175/300 + pw*806/5200);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
        reused.setBounds(dw + pw*28/120 - pw*13/100, dh + ph*120/300, dw + pw*28/120 + pw*13/100, dh + ph*120/300 + pw*13/50);
        reused.draw(canvas);

        paint.setTextSize(pw*10/110);
        while (paint.measureText(cardName.toUpperCase()) > pw*54/100) paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(),pw*135/200-paint.measureText(cardName.toUpperCase())/2+ dw, ph*79/300 +dh,paint);

        paint.setTextSize(pw*9/110);
        // The static formation value indexes formations_short, so it must stay within that array's
        // bounds.
        canvas.drawText(ListsAndArrays.formations_short[formation],pw*135/200+dw-paint.measureText(ListsAndArrays.formations_short[formation])/2, ph*162/500 +dh,paint);

        paint.setTextSize(pw*10/55);
        canvas.drawText(String.valueOf(rating),pw*26/120-paint.measureText(String.valueOf(rating))/2+dw, ph*90/300 + dh,paint);

        paint.setTextSize(pw*9/100);
        canvas.drawText(position , pw*26/120-paint.measureText(position)/2+dw, ph*106/300 + dh,paint);

        if (complete) {

            // The stats and labels use the secondary colour, while the name and rating above use
            // the primary colour.
            paint.setColor(coloursOn[1]);

            paint.setTextSize(pw*10/110);
            canvas.drawText(String.valueOf(rating1), pw*17/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*157/200 +dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*17/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*173/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*17/100-paint.measureText(String.valueOf(rating3))/2+dw, ph*189/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100-paint.measureText(String.valueOf(rating4))/2+dw, ph*157/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100-paint.measureText(String.valueOf(rating5))/2+dw, ph*173/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100-paint.measureText(String.valueOf(rating6))/2+dw, ph*189/200 + dh, paint);


            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*49/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("SHO", pw*49/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("PAS", pw*49/200 + dw, ph*189/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*189/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*49/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("HAN", pw*49/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("KIC", pw*49/200 + dw, ph*189/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*189/200 + dh, paint);
            }


        } else {

            paint.setTextSize(pw*10/110);

            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2+dw, ph*189/200 + dh,paint);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw*80/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.nationHash.get(nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(nation))/2+dw, ph*157/200 + dh,paint);

            paint.setTextSize(pw*11/110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw*80/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.clubHash.get(club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(club))/2+dw, ph*173/200 + dh,paint);

        }
    }

}
