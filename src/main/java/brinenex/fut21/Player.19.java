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

// Draws the two big card layouts, placing the card background, face, flag, badge, stats and text on the canvas.
public class Player {

    private static Paint paint = new Paint();
    private static Typeface font17_1;
    private static Typeface font17_3;
    private static Typeface font18;
    private int[] coloursOn;
    private static String Package;
    private static Resources resources;

    private int dw;
    private int dh;
    String cardType;
    String cardName;
    String position;
    Integer league;
    Integer club;
    Integer nation;
    Integer rating;
    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;

    private int pw;
    private int ph;

    private Drawable reused;

    private void drawBigCard18(Context c, Canvas canvas, boolean createInfo) {
        // Paint is static and shared by every Player. Each step sets the colour, typeface, size
        // and alpha it needs before drawing, because the previous draw leaves its own settings
        // behind.
        paint.setColor(coloursOn[1]);

        // The card background drawable is found by name. Spaces and hyphens in cardType become
        // underscores, so "fut18 gold worldcup" looks up fut18_gold_worldcup. A cardType with no
        // matching drawable gives id 0, and getDrawable then has nothing to return.
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        //image
        reused = retrieveFace(c);
        // The face is a square 19*pw/30 wide, centred on 28/48 of the card width. Its top sits at
        // 37/600 of the height and its height is derived from pw, not ph. With pw = 480 the face
        // is 304 px wide and its centre is 280 px from dw.
        reused.setBounds(dw + 28 * pw/48 - 19 * pw/60, dh + 37 * ph/600, dw + 28 * pw/48 + 19 * pw/60, dh + 37 * ph/600 +  19 * pw/30);
        reused.draw(canvas);

        //flag
        if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation + "_wc","drawable",Package));
            // World-cup flags are square, 9*pw/60 tall, matching the badge size. Plain flags use
            // 558*pw/6240 as their height, which is about 0.6 of their 9*pw/60 width.
            reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 122 * ph/300,dw + 17 * pw/120 + 9 * pw/120,dh + 122 * ph/300 + 9 * pw/60);
            reused.draw(canvas);

            // This typeface is applied to the name text drawn below. The rating section then
            // switches to font17_1 for both branches.
            paint.setTypeface(font18);

        } else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation,"drawable",Package));
            reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 122 * ph/300, dw + 17 * pw/120 + 9 * pw/120,dh + 122 * ph/300 +  558 * pw/6240);
            reused.draw(canvas);

            paint.setTypeface(font17_1);
        }

        //club
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club,"drawable",Package));
        reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 88 * ph/300, dw + 17 * pw/120 + 9 * pw/120,dh +  88 * ph/300 + 9 * pw/60);
        reused.draw(canvas);

        //name
        paint.setTextSize(11 * pw/110);
        // Shrinks the text size by pw/110 per pass until the upper-case name fits 71% of the card
        // width. There is no lower bound, so a name that never fits keeps shrinking the size
        // toward zero and below.
        while (paint.measureText(cardName.toUpperCase()) > 71 * pw/100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), 14 * pw/24 - paint.measureText(cardName.toUpperCase())/2 + dw, 55*ph/100 + dh, paint);

        paint.setColor(coloursOn[0]);

        //rating
        paint.setTextSize(8 * pw/100);
        paint.setTypeface(font17_1);
        canvas.drawText(position, 17 * pw/120 - paint.measureText(position)/2 + dw, 83 * ph/300 +  dh, paint);

        paint.setTextSize(9 * pw/55);
        canvas.drawText(String.valueOf(rating), 17 * pw/120 - paint.measureText(String.valueOf(rating))/2 + dw, 67 * ph/300 +  dh, paint);


        if (createInfo) {
            paint.setTextSize(11 * pw/110);
            paint.setColor(coloursOn[2]);
            //stats
            canvas.drawText(String.valueOf(rating1), 33 * pw/100 - paint.measureText(String.valueOf(rating1))/2 + dw, 129 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating2), 33 * pw/100 - paint.measureText(String.valueOf(rating2))/2 + dw, 145 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating3), 33 * pw/100 - paint.measureText(String.valueOf(rating3))/2 + dw, 161 * ph/200 +  dh, paint);

            canvas.drawText(String.valueOf(rating4), 64 * pw/100 - paint.measureText(String.valueOf(rating4))/2 + dw, 129 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating5), 64 * pw/100 - paint.measureText(String.valueOf(rating5))/2 + dw, 145 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating6), 64 * pw/100 - paint.measureText(String.valueOf(rating6))/2 + dw, 161 * ph/200 +  dh, paint);

            //stat names
            paint.setTextSize(10*  pw/110);
            // Stat labels are drawn slightly translucent. Alpha is reset to 255 afterwards,
            // because setColor on the shared paint alone would carry this alpha into later draws.
            paint.setAlpha(200);

            // Goalkeepers get their own six stat labels. Any other position, including an empty
            // one, gets the outfield labels.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", 79 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("SHO", 79 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("PAS", 79 * pw/200 + dw, 321*ph/400 + dh, paint);
                canvas.drawText("DRI", 142 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("DEF", 142 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("PHY", 142 * pw/200 + dw, 321*ph/400 + dh, paint);

            } else {
                canvas.drawText("DIV", 79 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("HAN", 79 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("KIC", 79 * pw/200 + dw, 321*ph/400 + dh, paint);
                canvas.drawText("REF", 142 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("SPE", 142 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("POS", 142 * pw/200 + dw, 321*ph/400 + dh, paint);

            }

            paint.setAlpha(255);

            paint.setTextSize(8 * pw/110);
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(dw + 31 * pw/96, dh + 84 * ph/100, dw + 31 * pw/96 + pw/8, dh + 84 * ph/100 + pw/8);
            // MULTIPLY tints the basic icon with the stat colour. This filter is set on the
            // drawable returned by getDrawable, so it may also show on other uses of that drawable
            // that share its state.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", 19 * pw/40 + dw, 90 * ph/100 + dh, paint);


        } else {
            paint.setColor(coloursOn[2]);
            paint.setAlpha(200);
            paint.setTextSize(7*pw/80);

            // Index 1 of the league entry holds the text drawn here. A league missing from
            // leagueHash makes get return null and this line throws.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 26 * pw/80 + dw, 144 * ph/200 + dh, paint);

            // Nation and club names shrink until they fit 64% of the width. The shrunk size is not
            // reset between the two, so the club name starts from the size the nation name ended
            // at.
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > 64 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.nationHash.get(nation), 26 * pw/80 + dw, 176 * ph/200 + dh, paint);

            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > 64 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.clubHash.get(club), 26 * pw/80 + dw, 160 * ph/200 + dh, paint);

        }

    }

    /**
     * Draws the FUT17 layout in the same order as the 18 layout: background, face, flag, badge,
     * name, rating, then either the stats or the league, nation and club text.
     */
    private void drawBigCard17(Context c, Canvas canvas, boolean createInfo) {

        reused = ContextCompat.getDrawable(c, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        //image
        reused = retrieveFace(c);
        // The face here is a 16*pw/30 square centred at 2/3 of the card width, smaller and further
        // right than in the 18 layout.
        reused.setBounds(dw + 16 * pw/24 - 16 * pw/60, dh + 84 * ph/600, dw + 16 * pw/24 + 16 * pw/60, dh + 84 * ph/600 + 16 * pw/30);
        reused.draw(canvas);

        //flag
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation,"drawable",Package));
        reused.setBounds(dw + 35 * pw/120 - 9 * pw/100, dh + 121 * ph/300, dw + 35 * pw/120 + 9 * pw/100,dh +  121 * ph/300 +  558 * pw/5200);
        reused.draw(canvas);

        //club
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club,"drawable",Package));
        reused.setBounds(dw + 35 * pw/120 - 9 * pw/100, dh + 81*ph/300, dw + 35 * pw/120 + 9 * pw/100,dh + 81*ph/300 + 9 * pw/50);
        reused.draw(canvas);

        paint.setColor(coloursOn[1]);

        //name
        paint.setTextSize(11 * pw/110);
        paint.setTypeface(font17_1);

        while (paint.measureText(cardName.toUpperCase()) > 80 * pw/100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }

        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, 225*ph/400 + dh, paint);

        //rating
        paint.setTextSize(12 * pw/100);
        paint.setColor(coloursOn[0]);
        canvas.drawText(position, 35 * pw/120 - paint.measureText(position)/2 + dw, 77 * ph/300 + dh, paint);

        paint.setTextSize(9 * pw/55);
        // Only the rating number uses font17_3. The stat names switch back to font17_1, because
        // the shared paint would otherwise keep font17_3.
        paint.setTypeface(font17_3);
        canvas.drawText(String.valueOf(rating), 35 * pw/120 - paint.measureText(String.valueOf(rating))/2 + dw, 55*ph/300 + dh, paint);


        if (createInfo) {
            paint.setTextSize(11 * pw/110);
            paint.setColor(coloursOn[2]);

            //stats
            canvas.drawText(String.valueOf(rating1), 21 * pw/100 - paint.measureText(String.valueOf(rating1))/2 + dw, 129 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), 21 * pw/100 - paint.measureText(String.valueOf(rating2))/2 + dw, 144 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), 21 * pw/100 - paint.measureText(String.valueOf(rating3))/2 + dw, 159 * ph/200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), 61 * pw/100  - paint.measureText(String.valueOf(rating4))/2 + dw, 129 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), 61 * pw/100  - paint.measureText(String.valueOf(rating5))/2 + dw, 144 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), 61 * pw/100  - paint.measureText(String.valueOf(rating6))/2 + dw, 159 * ph/200 + dh, paint);

            //stat names
            paint.setTextSize(11 * pw/110);
            paint.setTypeface(font17_1);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", 59 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("SHO", 59 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("PAS", 59 * pw/200 + dw, 159*ph/200 + dh, paint);

                canvas.drawText("DRI", 141 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("DEF", 141 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("PHY", 141 * pw/200 + dw, 159*ph/200 + dh, paint);
            } else {
                canvas.drawText("DIV", 59 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("HAN", 59 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("KIC", 59 * pw/200 + dw, 159*ph/200 + dh, paint);

                canvas.drawText("REF", 141 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("SPE", 141 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("POS", 141 * pw/200 + dw, 159*ph/200 + dh, paint);
            }

            paint.setAlpha(255);

            paint.setColor(coloursOn[1]);

            paint.setTextSize(12 * pw/110);
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(dw + 15 * pw/48, dh + 83 * ph/100, dw + 15 * pw/48 + pw/9, dh + 83 * ph/100 + pw/9);
            // The basic icon is tinted with coloursOn[0] here, while the 18 layout tints it with
            // coloursOn[2].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", 18 * pw/40 + dw, 89 * ph/100 + dh, paint);

        } else {

            paint.setTypeface(font17_1);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(12*pw/110);
            // The league name is centred at pw/2 and is not shrunk, so a long name can run past
            // the card edges.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw/2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2 + dw, 175*ph/200 + dh, paint);

            paint.setColor(coloursOn[2]);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > 85 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw/2 - paint.measureText(ListsAndArrays.nationHash.get(nation))/2 + dw, 141*ph/200 + dh, paint);

            // The size is reset before the club loop so a long nation name does not also shrink
            // the club text. This differs from the 18 layout, which has no such reset.
            paint.setTextSize(12*pw/110);

            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > 85 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.clubHash.get(club), pw/2 - paint.measureText(ListsAndArrays.clubHash.get(club))/2 + dw, 158*ph/200 + dh, paint);

        }
    }

}
