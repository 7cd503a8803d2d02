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

    private static Paint paint = new Paint();

    private static Typeface font14_2, font11;
    static int goldPG18_2, black, gray2;

    private static String Package;

    private Drawable reused;

    Integer rating, nation, club, league;
    String position, cardType;

    public static int formation = 0;

    private int[] coloursOn;

    private int pw, ph, dw, dh;


    /**
     * Draws a fut14-style small card of size pw x ph with its top-left corner at (dw, dh). The
     * paint is static and shared by every Player, so each draw sets the typeface, colour and text
     * size it needs before using them.
     */
    private void drawSmallCard14(Context context, Canvas canvas, boolean front){

        paint.setTypeface(font14_2);

        paint.setColor(coloursOn[0]);

        // The shadow offset and radius use integer division, so they become 0 when pw is below
        // 100. For example, pw = 240 gives a radius of 2 and an offset of (-2, 2). Only "fut14
        // gold non-rare nif" is drawn without the shadow.
        if(!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if(front){

            // The drawable name comes from cardType with spaces and hyphens turned into
            // underscores. For example, "fut14 gold non-rare nif" becomes
            // "fut14_gold_non_rare_nif_small". The frame is drawn first so that the face, flag and
            // badge paint over it.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The face is a square centred at x = pw*31/48, with a side of pw*39/60. For example,
            // pw = 240 gives a centre of 155, a left edge of 77, a right edge of 233 and a height
            // of 156.
            reused = retrieveFace(context); reused.setBounds(pw * 31 / 48 - pw * 39 / 120 + dw, ph * 74 / 300 + dh, pw * 31 / 48 + pw * 39 / 120 + dw, ph * 74 / 300 + dh + pw * 39 / 60); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 14 / 60 - pw * 11 / 80 + dw, ph * 168 / 300 + dh, pw * 14 / 60 + pw * 11 / 80 + dw, ph * 168 / 300 + pw * 682 / 4160 + dh); reused.draw(canvas);

            // If no "badge_<club>" drawable exists, getIdentifier returns 0 and getDrawable
            // throws. The catch only logs the club, so the rest of the card is still drawn without
            // a badge.
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 14 / 60 - pw * 9 / 80 + dw, ph * 105 / 300 + dh, pw * 14 / 60 + pw * 9 / 80 + dw, ph * 105 / 300 + pw * 9 / 40 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 13 / 55);
            // Subtracting half the measured width centres the rating on x = pw*27/120.
            canvas.drawText(String.valueOf(rating), pw * 27 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 72 / 300 + dh, paint);

            paint.setStrokeWidth(pw / 150);
            canvas.drawLine(pw * 46 / 120 + dw, ph * 39 / 300 + dh, pw * 46 / 120 + dw, ph * 67 / 300 + dh, paint);

            paint.setTextSize(pw * 14 / 100);
            canvas.drawText(position, pw * 25 / 60 + dw, ph * 70 / 300 + dh, paint);

            // MULTIPLY tints the icon with coloursOn[0], so it matches the text colour.
            reused = ContextCompat.getDrawable(context, R.drawable.basic); reused.setBounds(pw * 7 / 24 + dw, ph * 39 / 50 + dh, pw * 7 / 24 + pw / 5 + dw, ph * 39 / 50 + pw / 5 + dh); reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY)); reused.draw(canvas);

            canvas.drawText("BAS", pw * 21 / 40 + dw, ph * 44 / 50 + dh, paint);

        }else{
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 120 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 120 / 300 + pw * 682 / 5200 + dh); reused.draw(canvas);

            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 10 / 100 + dw, ph * 176 / 300 + dh, pw * 19 / 80 + pw * 10 / 100 + dw, ph * 176 / 300 + pw * 10 / 50 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 11 / 80);
            // The text is right-aligned: it ends at x = pw*68/80 because its own width is
            // subtracted. For example, pw = 240 puts the right edge at 204. substring(0, 3) throws
            // if the nation name is shorter than three characters, and this call has no fallback.
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 149 / 300 + dh, paint);
            // A club name shorter than three characters makes substring throw, and the catch then
            // draws the whole name instead.
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 211 / 300 + dh, paint);
            }catch (Exception e){
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 211 / 300 + dh, paint);
            }
            // Element [1] of the league entry is the text drawn on the back.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 68 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 263 / 300 + dh, paint);
        }

        // The shadow is cleared because the shared paint would otherwise carry it into the next
        // card drawn.
        paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Same layout scheme as drawSmallCard14, with fut13 offsets. This method never sets a shadow,
     * so it relies on the other methods clearing it before they return.
     */
    private void drawSmallCard13(Context context, Canvas canvas, boolean front) {

        paint.setTypeface(font11);

        if(front){

            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The face is a square of side pw*36/60, centred at x = pw*29/48.
            reused = retrieveFace(context); reused.setBounds(pw * 29 / 48 - pw * 36 / 120 + dw, ph * 79 / 300 + dh, pw * 29 / 48 + pw * 36 / 120 + dw, ph * 79 / 300 + dh + pw * 36 / 60); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 168 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 168 / 300 + pw * 620 / 4160 + dh); reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 102 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 102 / 300 + pw * 10 / 40 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

            // The colour is set after the images are drawn and before any text, because the static
            // paint may still hold another card's colour.
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - (paint.measureText(position) / 2f) + dw, ph * 51 / 300 + dh, paint);

        }else{

            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The back repeats the rating and position from the front, in the same places.
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - (paint.measureText(position) / 2f) + dw, ph * 51 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 153 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 153 / 300 + pw * 682 / 5200 + dh); reused.draw(canvas);

            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 9 / 100 + dw, ph * 195 / 300 + dh, pw * 19 / 80 + pw * 9 / 100 + dw, ph * 195 / 300 + pw * 9 / 50 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 11 / 80);
            // The formation label uses goldPG18_2. The colour then changes to coloursOn[1] for the
            // nation, club and league labels. formation indexes formations_short, so it must be
            // within that array's bounds.
            paint.setColor(goldPG18_2);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 69 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 131 / 300 + dh, paint);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 179 / 300 + dh, paint);
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }catch (Exception e){
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }

            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 69 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 275 / 300 + dh, paint);
        }
    }

    /**
     * fut12-style small card. Unlike the other two methods, the front draws the flag before the
     * card frame, so the frame overlays the flag.
     */
    private void drawSmallCard12(Context context, Canvas canvas, boolean front) {
            paint.setTypeface(font11);

            if(front){

                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 62 / 600 + dw, ph * 82 / 300 + dh, pw * 262 / 600 + dw, ph * 130 / 300 + dh); reused.draw(canvas);

                reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

                // The top edge includes an extra pw/60. The side spans pw*68/120 horizontally and
                // about pw*35/60 vertically, so the face is not exactly square.
                reused = retrieveFace(context); reused.setBounds(pw * 29 / 48 - pw * 34 / 120 + dw, ph * 84 / 300 + pw / 60 + dh, pw * 29 / 48 + pw * 34 / 120 + dw, ph * 84 / 300 + dh + pw * 35 / 60); reused.draw(canvas);

                try {
                    // The right edge is written as left edge + pw*12/40, so the badge is a square
                    // of side pw*12/40.
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 17 / 60 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 17 / 60 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

                // The shadow is set here for the text on both faces and cleared at the end of the
                // method.
                paint.setColor(coloursOn[0]); paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
                paint.setTextSize(pw * 12 / 55);
                canvas.drawText(String.valueOf(rating), pw * 34 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 64 / 300 + dh, paint);
                paint.setTextSize(pw * 17 / 100);
                // The position is right-aligned to x = pw*50/60 rather than centred.
                canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

            }else{

                reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

                paint.setColor(coloursOn[0]); paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
                paint.setTextSize(pw * 12 / 55);
                canvas.drawText(String.valueOf(rating), pw * 34 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 64 / 300 + dh, paint);
                paint.setTextSize(pw * 17 / 100);
                canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 22 / 80 - pw * 12 / 100 + dw, ph * 143 / 300 + dh, pw * 22 / 80 + pw * 12 / 100 + dw, ph * 143 / 300 + pw * 744 / 5200 + dh); reused.draw(canvas);

                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 22 / 80 - pw * 9 / 100 + dw, ph * 186 / 300 + dh, pw * 22 / 80 + pw * 9 / 100 + dw, ph * 186 / 300 + pw * 9 / 50 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

                // This text size applies to the formation, nation, club and league labels that
                // follow on the back.
                paint.setTextSize(pw * 12 / 80);

            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 67 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 123 / 300 + dh, paint);

            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 171 / 300 + dh, paint);
                try {
                    canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
                }catch (Exception e){
                    canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
                }
                canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 67 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 267 / 300 + dh, paint);
            }
            // This clears the shadow set earlier on either face, so the next card drawn with the
            // shared paint starts without one.
            paint.setShadowLayer(0, 0, 0, black);
    }
}
