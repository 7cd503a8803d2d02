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
 * Card renderer: all drawing is in integer fractions of the card box pw x ph offset by dw, dh, so
 * the same code scales to any card size.
 */
public class Player {
    /**
     * The Paint is static and shared by every Player, so each draw sets color, typeface and size
     * itself before use; leftover state from a previous card would otherwise leak in.
     */
    private static Paint paint = new Paint();
    private static Typeface font17_1, font19;
    static int goldIconSmall18;
    private static Resources resources;
    private static String Package;
    private Drawable reused;
    private int[] coloursOn;
    private int ph, pw, dw, dh;

    String cardType;
    Integer league, club, nation, rating;
    String position;

    private void drawSmallCard18(Context context, Canvas canvas, boolean pos){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font17_1);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_") +"_small" , "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);
        // pos selects the front face (picture, rating, position, flag, badge) when true and the
        // info side (league, flag, badge and text names) when false.
        if (pos) {
            reused = retrieveFace(context);
            // Integer math truncates each fraction separately, so with pw=240 the face box is
            // 150-80=70 to 150+80=230 wide, and its height pw*20/30=160 is tied to width, not ph,
            // to keep the face square.
            reused.setBounds(pw * 15 / 24 - pw * 20 / 60 + dw, ph * 56 / 300 + dh, pw * 15 / 24 + pw * 20 / 60 + dw, ph * 56 / 300 + dh + pw * 20 / 30);
            reused.draw(canvas);


            // World cup card types use the "_wc" flag variant, drawn at a different height and
            // with a square-ish size instead of the 620/5200 flag aspect.
            if (!cardType.equals("fut18 gold worldcup-icon") && !cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 176 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 176 / 300 + pw * 620 / 5200 + dh);
                reused.draw(canvas);
                // A club with no badge drawable yields an id of 0 and getDrawable then throws; the
                // catch lets the card render without a badge rather than aborting the whole draw.
                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                    reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 124 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 124 / 300 + pw * 10 / 50 + dh);
                    reused.draw(canvas);
                } catch (Exception e) {
                    System.out.println("FIND ME " + club);
                }
            } else {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 167 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 167 / 300 + pw * 10 / 50 + dh);
                reused.draw(canvas);
                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                    reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 10 / 50 + dh);
                    reused.draw(canvas);
                } catch (Exception e) {
                    System.out.println("FIND ME " + club);
                }
            }

            // "fut18 gold icon" overrides the second colour with goldIconSmall18; all other types
            // take coloursOn[1], so coloursOn needs at least two entries here.
            if (cardType.equals("fut18 gold icon")) paint.setColor(goldIconSmall18);
            else paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 55);
            // Text x is centred on pw*11/60 by subtracting half the measured width, so the measure
            // must follow setTextSize or the centring is off.
            canvas.drawText(String.valueOf(rating), (pw * 11 / 60 - (paint.measureText(String.valueOf(rating)) / 2)) + dw, ph * 95 / 300 + dh, paint);
            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(position, pw * 11 / 60 - (paint.measureText(position) / 2) + dw, ph * 118 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 7 / 24 + dw, ph * 37 / 50 + dh, pw * 7 / 24 + pw * 10 / 60 + dw, ph * 37 / 50 + pw * 10 / 60 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 100);
            canvas.drawText("BAS", pw * 95 / 200 + dw, ph * 42 / 50 + dh, paint);

        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // The league logo is sized from its intrinsic aspect: half-height = h*19*pw/(w*200),
            // e.g. a 100x50 logo at pw=200 gives 50*19*200/20000 = 9, so 18 px tall around
            // ph*125/300.
            reused.setBounds(pw * 14 / 80 + pw / 100 + dw, ph * 125 / 300 + dh - (reused.getIntrinsicHeight() * 19 * pw / (reused.getIntrinsicWidth() * 200)), pw * 14 / 80 + pw * 20 / 100 + dw, ph * 125 / 300 + dh + (reused.getIntrinsicHeight() * 19 * pw / (reused.getIntrinsicWidth() * 200)));
            reused.draw(canvas);

            if (!cardType.equals("fut18 gold worldcup-icon") && !cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 14 / 80 + dw, ph * 220 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 220 / 300 + pw * 620 / 5200 + dh);
                reused.draw(canvas);
            } else {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 14 / 80 + dw, ph * 215 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 215 / 300 + pw * 10 / 50 + dh);
                reused.draw(canvas);
            }
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 14 / 80 + pw / 100 + dw, ph * 160 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 160 / 300 + pw * 19 / 100 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            if (cardType.equals("fut18 gold icon")) paint.setColor(goldIconSmall18);
            else paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 12 / 80);
            // Strings are right-aligned at pw*63/80 by subtracting their measured width from that
            // edge.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 63 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 140 / 300 + dh, paint);
            // substring(0,3) throws for club names shorter than three characters; the catch then
            // draws the full name instead.
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 195 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 195 / 300 + dh, paint);
            }

            // Dividers are drawn at alpha 100 with the current colour; alpha is reset to 255
            // before the next text so later drawing is opaque.
            paint.setStrokeWidth(ph / 150);
            paint.setAlpha(100);
            canvas.drawLine(pw * 19 / 80 + dw, ph * 95 / 300 + dh, pw * 61 / 80 + dw, ph * 95 / 300 + dh, paint);
            canvas.drawLine(pw * 17 / 80 + dw, ph * 155 / 300 + dh, pw * 63 / 80 + dw, ph * 155 / 300 + dh, paint);
            paint.setAlpha(255);
            paint.setColor(coloursOn[0]);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 245 / 300 + dh, paint);
        }
    }

    private void drawSmallCard19(Context context, Canvas canvas, boolean pos){
        paint.setTypeface(font19);
        if (pos) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            // A fourth colour, when present, tints the band overlay; three-colour entries skip it.
            if (coloursOn.length > 3){
                reused = ContextCompat.getDrawable(context, R.drawable.band);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                reused.setBounds(pw / 25 + dw, dh, pw / 25 + pw * 29 / 100 + dw, dh + (reused.getIntrinsicHeight() * 29 * pw / (reused.getIntrinsicWidth() * 100)));
                reused.draw(canvas);
            }
            reused = retrieveFace(context);
            // Non-square face images are placed wider and given a height from their own aspect
            // ratio; square ones use a fixed square box.
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()){
                reused.setBounds(pw * 13 / 24 - pw * 26 / 60 + dw, ph * 66 / 300 + dh, pw * 13 / 24 + pw * 24 / 60 + dw, ph * 66 / 300 + (reused.getIntrinsicHeight() * 25 * pw / (reused.getIntrinsicWidth() * 30)) + dh);
            }
            else {
                reused.setBounds(pw * 7 / 12 - pw * 21 / 60 + dw, ph * 52 / 300 +dh, pw * 7 / 12 + pw * 21 / 60 + dw, ph * 52 / 300 + dh + pw * 21 / 30);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 11 / 60 - pw / 12 + dw, ph * 138 / 300 + dh, pw * 11 / 60 + pw / 12 + dw, ph * 138 / 300 + pw * 62 / 624 + dh);
            reused.draw(canvas);
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw / 12 + dw, ph * 169 / 300 + dh, pw * 11 / 60 + dw + pw / 12, ph * 169 / 300 + pw / 6 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), (pw * 11 / 60 - (paint.measureText(String.valueOf(rating)) / 2)) + dw, ph * 101 / 300 + dh, paint);
            paint.setTextSize(pw * 12 / 100);
            canvas.drawText(position, pw * 11 / 60 - (paint.measureText(position) / 2) + dw, ph * 129 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 5 / 12 + dw, ph * 38 / 50 + dh, pw * 5 / 12 + pw / 6 + dw, ph * 38 / 50 + pw / 6 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 8 / 80 + dw, ph * 75 / 300 + dh, pw * 8 / 80 + pw / 5 + dw, ph * 75 / 300 + dh + pw * 62 / 520);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // Same aspect-based centring as the front league logo, with half-height h*pw/(w*10),
            // e.g. 100x50 at pw=200 gives 10.
            reused.setBounds(pw * 8 / 80 + dw, ph * 146 / 300 + dh - (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 10)), pw * 8 / 80 + pw / 5 + dw, ph * 146 / 300 + dh + (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 10)));
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 8 / 80 + dw, ph * 177 / 300 + dh, pw * 8 / 80 + pw / 5 + dw, ph * 177 / 300 + pw / 5 + dh);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 80);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), ph * 104 / 300 + dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), ph * 157 / 300 + dh, paint);
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), ph * 210 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), ph * 210 / 300 + dh, paint);
            }
            // ph/400 is integer division, so cards shorter than 400 px get stroke width 0, which
            // Paint draws as a hairline.
            paint.setStrokeWidth(ph / 400);
            // The back-side divider lines use coloursOn[2], so three colours are required on this
            // path.
            paint.setColor(coloursOn[2]);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 62 / 300 + dh, pw * 71 / 80 + dw, ph * 62 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 117 / 300 + dh, pw * 71 / 80 + dw, ph * 117 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 172 / 300 + dh, pw * 71 / 80 + dw, ph * 172 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 227 / 300 + dh, pw * 71 / 80 + dw, ph * 227 / 300 + dh, paint);
        }
    }

}
