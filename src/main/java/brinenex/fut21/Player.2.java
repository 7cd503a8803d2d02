package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {

    Integer rating,rating1,rating2,rating3,rating4,rating5,rating6,club,nation;
    String position,cardName,cardType;

    private static Resources resources;
    private static String Package;

    private Drawable reused;
    private static Paint paint = new Paint();
    private static Typeface font19;
    private int pw;
    private int ph;

    private int[]coloursOn;
    private int dw,dh;


    // Layout positions are scaled from a 644x900 card template; elements fade in as time advances.
    void drawBigPackCard20(Context context,Canvas canvas,float time){

        // The paint is static and shared, and the bold typeface set below carries over. Setting
        // the typeface again here undoes that on every call.
        paint.setTypeface(font19);

        // The resource name is cardType with spaces and hyphens turned into underscores, so "a-b
        // c" looks up "a_b_c". If no drawable has that name, getIdentifier returns 0 and
        // getDrawable throws.
        reused = ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh,dw+pw,dh+ph);
        reused.draw(canvas);

        if (time*3.35F>1.1F){
            reused = ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable",Package));
            // The height is worked out from pw, not ph, so the flag keeps its shape when it scales
            // with the card width.
            reused.setBounds(dw+pw*140/644,dh+ph*299/900,dw+pw*222/644,dh+ph*299/900+pw*5084/66976);
            if (time*3.35F<1.4F){
                // The flag fades in while time*3.35 runs from 1.1 to 1.4. At time 0.4 the value is
                // 1.34, so alpha is 0.24/0.3*255, about 204.
                reused.setAlpha((int)((255*(time*3.35F-1.1F))/0.3));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource can share state, so alpha is reset to 255
            // here. Otherwise the next card showing this flag could start out faded.
            reused.setAlpha(255);
        }

        // setColor also replaces alpha, so any fade has to be set after the colour.
        paint.setColor(coloursOn[0]);
        if (time*2.15F>1.9F) {
            paint.setTextSize(pw*9/100);
            if (time*2.15F<2.4F){
                // The position text fades in while time*2.15 runs from 1.9 to 2.4.
                paint.setAlpha((int)(255*(time*2.15F-1.9F)/0.5F));
            }else{
                paint.setAlpha(255);
            }
            // Subtracting half the measured width centres the text on x = 181/644 of the card.
            canvas.drawText(position, dw + pw*181/644 - paint.measureText(position) / 2F, dh + ph*272/900, paint);
            paint.setAlpha(255);
        }

        if (time*1.35F>3.1F) {
            reused = ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable",Package));
            reused.setBounds(dw+pw*138/644,dh+ph*375/900,dw+pw*224/644,dh+ph*375/900+pw*86/644);
            if (time*1.35F<4.1F){
                reused.setAlpha((int)(255*(time*1.35F-3.1F)/1.0F));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (time>2.8F){
            reused = retrieveFace(context);
            // Square face images and non-square ones get different boxes, so neither is stretched.
            if (reused.getIntrinsicWidth()==reused.getIntrinsicHeight()){
                reused.setBounds(dw+pw*226/644,dh+ph*142/900,dw+pw*556/644,dh+ph*142/900+pw*330/644);
            }else{
                reused.setBounds(dw+pw*140/644,dh+ph*142/900,dw+pw*540/644,dh+ph*142/900+pw*25600/35420);
            }
            if (time<3.2F){
                reused.setAlpha((int)(255*(time-2.8F)/0.4F));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (time>4.5F){
            if (time<4.9F){
                paint.setAlpha((int)(255*(time-4.5F)/0.4F));
            }else{
                paint.setAlpha(255);
            }

            paint.setTextSize(pw*10/55);
            // String.valueOf on a null Integer draws the text "null".
            canvas.drawText(String.valueOf(rating), dw + pw*181/644 - paint.measureText(String.valueOf(rating)) / 2F, dh + ph*220/900, paint);
            paint.setTextSize(pw*9/100);
            paint.setStrokeWidth(ph/400);
            // The colour is set first because setColor would wipe out the semi-transparent alpha
            // of 150.
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw+pw*152/644,dh+ph*288/900,dw+pw*210/644,dh+ph*288/900,paint);
            canvas.drawLine(dw+pw*152/644,dh+ph*364/900,dw+pw*210/644,dh+ph*364/900,paint);
            canvas.drawLine(dw+pw*147/644,dh+ph*549/900,dw+pw*497/644,dh+ph*549/900,paint);
            // ph/800 is half the stroke width of ph/400, so the divider is centred on the middle
            // of the card.
            canvas.drawLine(dw+pw/2-ph/800,dh+ph*574/900,dw+pw/2-ph/800,dh+ph*734/900,paint);
            canvas.drawLine(dw+pw*282/644,dh+ph*748/900,dw+pw*362/644,dh+ph*748/900,paint);
            // The text colour and full alpha are restored after the divider lines.
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers show a different set of six stat labels in the same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + pw*204/644, dh + ph*617/900, paint);
                canvas.drawText("SHO", dw + pw*204/644, dh + ph*675/900, paint);
                canvas.drawText("PAS", dw + pw*204/644, dh + ph*733/900, paint);
                canvas.drawText("DRI", dw + pw*438/644, dh + ph*617/900, paint);
                canvas.drawText("DEF", dw + pw*438/644, dh + ph*675/900, paint);
                canvas.drawText("PHY", dw + pw*438/644, dh + ph*733/900, paint);
            } else {
                canvas.drawText("DIV", dw + pw*204/644, dh + ph*617/900, paint);
                canvas.drawText("HAN", dw + pw*204/644, dh + ph*675/900, paint);
                canvas.drawText("KIC", dw + pw*204/644, dh + ph*733/900, paint);
                canvas.drawText("REF", dw + pw*438/644, dh + ph*617/900, paint);
                canvas.drawText("SPE", dw + pw*438/644, dh + ph*675/900, paint);
                canvas.drawText("POS", dw + pw*438/644, dh + ph*733/900, paint);
            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), dw + pw*162/644 - paint.measureText(String.valueOf(rating1)) / 2F, dh + ph*617/900, paint);
            canvas.drawText(String.valueOf(rating2), dw + pw*162/644 - paint.measureText(String.valueOf(rating2)) / 2F, dh + ph*675/900, paint);
            canvas.drawText(String.valueOf(rating3), dw + pw*162/644 - paint.measureText(String.valueOf(rating3)) / 2F, dh + ph*733/900, paint);
            canvas.drawText(String.valueOf(rating4), dw + pw*398/644 - paint.measureText(String.valueOf(rating4)) / 2F, dh + ph*617/900, paint);
            canvas.drawText(String.valueOf(rating5), dw + pw*398/644 - paint.measureText(String.valueOf(rating5)) / 2F, dh + ph*675/900, paint);
            canvas.drawText(String.valueOf(rating6), dw + pw*398/644 - paint.measureText(String.valueOf(rating6)) / 2F, dh + ph*733/900, paint);
            paint.setTextSize(pw*10/100);
            canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase()) / 2F, dh + ph*535/900, paint);
            paint.setAlpha(255);
        }
    }

}
