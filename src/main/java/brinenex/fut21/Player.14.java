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
 * Draws a player as a small card in one of three layouts (drawSmallCard17, 16, 15). Every position
 * and size is a fraction of pw and ph, offset by dw and dh, so the card scales to any box.
 */
public class Player {
    static int black;
    static int gray2;
    private static Resources resources;
    private static String Package;
    private int[] coloursOn;
    private int dh;
    private int dw;
    /**
     * One Paint is shared by every Player. Each draw method sets its own colour, size and
     * typeface, so no setting may be assumed to carry over between calls.
     */
    private static Paint paint = new Paint();
    private int pw;
    private int ph;

    private static Typeface font17_1, font17_3;
    private static Typeface font16;
    private static Typeface font14_2;

    Integer nation;
    Integer club;
    Integer league;
    String position;
    String cardType;

    Integer rating;
    /**
     * Holds whichever drawable was last loaded. It is reassigned before every draw, so it never
     * carries meaning between steps.
     */
    private Drawable reused;


    /**
     * Draws the 17-style card. It draws the background first so the face, flag, badge and text
     * land on top of it. onFront picks the face, rating and position layout. Otherwise it draws a
     * layout with flag and badge plus nation, club and league text.
     */
    private void drawSmallCard17(Context c, Canvas canvas, boolean onFront) {
        paint.setColor(coloursOn[0]);
        // The drawable name is the card type with spaces and hyphens turned into underscores, plus
        // "_small". For example, "gold-rare" becomes "gold_rare_small". An unknown name gives
        // identifier 0 and the following setBounds fails.
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
        reused.draw(canvas);


        if (onFront) {


            reused = retrieveFace(c);
            // The face box is centred near 17/24 of the width but extends 20/60 of pw to the left
            // and 14/60 to the right. For example, with pw = 240 it spans from 170 - 80 to 170 +
            // 56. Its height uses pw, not ph, so the face keeps its proportions.
            reused.setBounds(this.dw + this.pw * 17 / 24 - this.pw * 20 / 60,
                    this.dh + this.ph * 69 / 300,
                    this.dw + this.pw * 17 / 24 + this.pw * 14 / 60,
                    this.dh + this.ph * 69 / 300 + this.pw * 17/30);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // The flag height is pw * 682/5200, against a width of 22/100 of pw. This keeps a
            // fixed aspect ratio of about 0.59 of the width.
            reused.setBounds(this.dw + this.pw * 17 / 60 - this.pw * 11 / 100,
                    this.dh + this.ph * 163 / 300,
                    this.dw + this.pw * 17 / 60 + this.pw * 11 / 100,
                    this.dh + this.ph * 163 / 300 + this.pw * 682/5200);
            reused.draw(canvas);

            // A missing badge resource makes getDrawable or setBounds throw. The card is still
            // drawn without the badge, and only the club id is printed.
            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 17 / 60 - this.pw * 10 / 100,
                        this.dh + this.ph * 111 / 300,
                        this.dw + this.pw * 17 / 60 + this.pw * 10 / 100,
                        this.dh + this.ph * 111 / 300 + this.pw * 10/50);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 55);
            paint.setTypeface(font17_3);
            // Integer division makes the text size, for example 240 * 11 / 55 = 48. Subtracting
            // half the measured width centres the rating on x = 17/60 of pw.
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 17 / 60 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 74 / 300, paint);
            paint.setTypeface(font17_1);
            paint.setTextSize(this.pw * 13 / 100);
            // The position text is centred on the same x as the rating, so the two columns line
            // up.
            canvas.drawText(this.position, this.dw + this.pw * 17 / 60 - paint.measureText(this.position) / 2, this.dh + this.ph * 101 / 300, paint);


            // The tint is applied with MULTIPLY after setBounds and before draw. Drawables from
            // getDrawable may share state with other users of the same resource.
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 6 / 24,
                    this.dh + this.ph * 36 / 50,
                    this.dw + this.pw * 6 / 24 + this.pw * 11 / 60,
                    this.dh + this.ph * 36 / 50 + this.pw * 11 / 60);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setTextSize(this.pw * 16 / 100);
            // Sets the text colour to the tint colour so the label matches the icon drawn just
            // before it.
            paint.setColor(coloursOn[1]);
            canvas.drawText("BAS", this.dw + this.pw * 92 / 200, this.dh + this.ph * 42 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 25 / 80 - this.pw * 12 / 120,
                    this.dh + this.ph * 95 / 300,
                    this.dw + this.pw * 25 / 80 + this.pw * 12 / 120,
                    this.dh + this.ph * 95 / 300 + this.pw * 744/6240);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 25 / 80 - this.pw * 12 / 120,
                        this.dh + this.ph * 145 / 300,
                        this.dw + this.pw * 25 / 80 + this.pw * 12 / 120,
                        this.dh + this.ph * 145 / 300 + this.pw * 12/60);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }


            paint.setTextSize(this.pw * 12 / 80);
            paint.setTypeface(font17_1);
            // Nation and club text are right-aligned by ending at x = 61/80 of pw minus the
            // measured width. The nation name must have at least 3 characters, because
            // substring(0,3) has no fallback here.
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 123 / 300, paint);

            try{

            // Club names shorter than 3 characters make substring throw. The catch then draws the
            // whole name, right-aligned at the same spot.
            canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 183 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 183 / 300, paint);

            }
            // The league label uses the second colour and is taken from index 1 of the league
            // entry, so every entry needs at least two elements.
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 243 / 300, paint);

        }

    }

    /**
     * This layout mirrors drawSmallCard17 but sets font16 once for all text. Its anchors and sizes
     * differ slightly, with the columns at 15/60 and 20/80 instead of 17/60 and 25/80.
     */
    private void drawSmallCard16(Context c, Canvas canvas, boolean onFront) {
        paint.setTypeface(font16);
        paint.setColor(coloursOn[0]);
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
        reused.draw(canvas);


        if (onFront) {

            reused = retrieveFace(c);
            reused.setBounds(this.dw + this.pw * 17 / 24 - this.pw * 20 / 60,
                    this.dh + this.ph * 71 / 300,
                    this.dw + this.pw * 17 / 24 + this.pw * 14 / 60,
                    this.dh + this.ph * 71 / 300 + this.pw * 17/30);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 11 / 100,
                    this.dh + this.ph * 167 / 300,
                    this.dw + this.pw * 15 / 60 + this.pw * 11 / 100,
                    this.dh + this.ph * 167 / 300 + this.pw * 682/5200);
            reused.draw(canvas);


            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 10 / 100,
                        this.dh + this.ph * 114 / 300,
                        this.dw + this.pw * 15 / 60 + this.pw * 10 / 100,
                        this.dh + this.ph * 114 / 300 + this.pw * 10/50);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }


            paint.setTextSize(this.pw * 12 / 55);
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 15 / 60 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 78 / 300, paint);
            paint.setTextSize(this.pw * 12 / 100);
            canvas.drawText(this.position, this.dw + this.pw * 15 / 60 - paint.measureText(this.position) / 2, this.dh + this.ph * 105 / 300, paint);


            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 7 / 24,
                    this.dh + this.ph * 36 / 50,
                    this.dw + this.pw * 7 / 24 + this.pw * 11 / 60,
                    this.dh + this.ph * 36 / 50 + this.pw * 11 / 60);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setTextSize(this.pw * 14 / 100);
            paint.setColor(coloursOn[1]);
            // Drawn at half the width, on the left edge of the text, so it sits just right of the
            // icon placed at 7/24 + 11/60 of pw.
            canvas.drawText("BAS", this.dw + this.pw/2, this.dh + this.ph * 42 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 20 / 80 - this.pw * 10 / 100,
                    this.dh + this.ph * 112 / 300,
                    this.dw + this.pw * 20 / 80 + this.pw * 10 / 100,
                    this.dh + this.ph * 112 / 300 + this.pw * 620/5200);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 20 / 80 - this.pw * 10 / 100,
                        this.dh + this.ph * 154 / 300,
                        this.dw + this.pw * 20 / 80 + this.pw * 10 / 100,
                        this.dh + this.ph * 154 / 300 + this.pw * 10/50);
                reused.draw(canvas);} catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 80);


            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 139 / 300, paint);
            try{

                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 191 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 191 / 300, paint);

            }
            paint.setColor(coloursOn[1]);
            // This uses 61/80 while the nation and club lines above use 63/80, so the league label
            // ends slightly further left.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 243 / 300, paint);

        }

    }






    /**
     * The 15-style card draws its background inside each branch, because the back side uses its
     * own "_small_back" drawable. Any shadow set here stays on the shared Paint until the reset at
     * the end of the method.
     */
    private void drawSmallCard15(Context c, Canvas canvas, boolean onFront) {
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);
        // Every card type except "fut15 gold non-rare nif" gets a shadow offset left and down by
        // pw/100. If pw is below 100, the radius is 0 and no shadow is drawn.
        if(!cardType.equals("fut15 gold non-rare nif")){
            paint.setShadowLayer(this.pw/100, -this.pw/100, this.pw/100, gray2);
        }
        if (onFront) {



            reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
            reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
            reused.draw(canvas);

            reused = retrieveFace(c);
            // The face box here is symmetric around 16/24 of the width, with a half-width of
            // 39/120 of pw and a square size of 39/60 of pw.
            reused.setBounds(this.dw + this.pw * 16 / 24 - this.pw * 39 / 120,
                    this.dh + this.ph * 69 / 300,
                    this.dw + this.pw * 16 / 24 + this.pw * 39 / 120,
                    this.dh + this.ph * 69 / 300 + this.pw * 39/60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 11 / 80,
                    this.dh + this.ph * 168 / 300,
                    this.dw + this.pw * 15 / 60 + this.pw * 11 / 80,
                    this.dh + this.ph * 168 / 300 + this.pw * 682/4160);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 9 / 80,
                        this.dh + this.ph * 105 / 300,
                        this.dw + this.pw * 15 / 60 + this.pw * 9 / 80,
                        this.dh + this.ph * 105 / 300 + this.pw * 9/40);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 13 / 55);
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 27 / 120 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 72 / 300, paint);
            paint.setTextSize(this.pw * 14 / 100);
            // The position text starts at 24/60 of pw (left-aligned) instead of being centred,
            // unlike the other layouts.
            canvas.drawText(this.position, this.dw + this.pw * 24 / 60, this.dh + this.ph * 66 / 300, paint);


            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 7 / 24,
                    this.dh + this.ph * 38 / 50,
                    this.dw + this.pw * 7 / 24 + this.pw / 5,
                    this.dh + this.ph * 38 / 50 + this.pw / 5);
            // The icon is tinted with the first colour, and the label after it keeps that colour,
            // unlike the 16 and 17 layouts, which use coloursOn[1].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BAS", this.dw + this.pw * 21 / 40, this.dh + this.ph * 44 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small_back", "drawable", Package));
            reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 19 / 80 - this.pw * 11 / 100,
                    this.dh + this.ph * 120 / 300,
                    this.dw + this.pw * 19 / 80 + this.pw * 11 / 100,
                    this.dh + this.ph * 120 / 300 + this.pw * 682/5200);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 19 / 80 - this.pw * 10 / 100,
                        this.dh + this.ph * 174 / 300,
                        this.dw + this.pw * 19 / 80 + this.pw * 10 / 100,
                        this.dh + this.ph * 174 / 300 + this.pw * 10/50);
                reused.draw(canvas);} catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 80);

            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 149 / 300, paint);
            try{
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 208 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 208 / 300, paint);
            }
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 263 / 300, paint);

        }
        // Clears the shadow so later users of the shared Paint do not inherit it. The colour
        // argument is irrelevant when the radius is 0.
        paint.setShadowLayer(0, 0, 0, black);

    }

}
