package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws a player card onto a Canvas inside the box (dw, dh) to (dw+pw, dh+ph); every position is
 * integer arithmetic on pw and ph, so results truncate toward zero.
 */
public class Player{
    private int dw;
    private int dh;
    private int pw;
    private int ph;
    private Drawable reused;

    /**
     * One Paint shared by every Player, so typeface, colour, size, alpha and stroke carry over
     * between calls; each draw method sets what it needs before drawing.
     */
    private static Paint paint = new Paint();

    private static String Package;
    private static Resources resources;

    private static Typeface font11;
    private static Typeface font19;

    String cardName;
    Integer nation;

    Integer league;
    Integer club;

    Integer rating;
    String position;
    String cardType;

    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;

    private int [] coloursOn;
    /**
     * Small card layout. Each drawable is looked up by name, e.g. nation 14 resolves "flag_14"; a
     * name with no drawable gives id 0 and the draw call fails, except for the badge, which is
     * guarded.
     */
    private void drawSmallCard11(Context context, Canvas canvas, boolean isFront){
        paint.setTypeface(font11);

        // The flag is drawn before the card background, so wherever the background is opaque it
        // covers the flag.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(pw*64/600+dw, ph*89/300+dh, pw*64/600+pw*25/80+dw, ph*89/300+pw*17/80+dh);
        reused.draw(canvas);

        // Spaces and hyphens become underscores because resource names allow neither; "a-b c"
        // looks up "a_b_c_small".
        Drawable back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_")+"_small", "drawable", Package));
        reused = back;
        back.setBounds(dw,dh,dw+pw,dh+ph);
        back.draw(canvas);

        Drawable face;
        face = retrieveFace(context);
        reused = face;
        face.setBounds(pw*59/96-pw*40/120+dw, ph*67/300+pw*3/120+dh, pw*59/96+pw*34/120+dw, ph*67/300+dh+pw*40/60);
        face.draw(canvas);
        // Only the badge lookup is caught; a missing club badge logs the club and the card is
        // drawn without it.
        try {
            Drawable badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused = badge;
            badge.setBounds(pw*32/120-pw*12/80+dw, ph*143/300+dh, pw*32/120-pw*12/80+pw*12/40+dw, ph*143/300+pw*12/40+dh);
            badge.draw(canvas);
        }catch(Exception e){
            System.out.println("FIND ME " + club);
        }
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw*13/55);
        // The rating is centred on x = pw*33/120; with pw = 120 that is 33 pixels from the left
        // edge.
        canvas.drawText(String.valueOf(rating), pw*33/120-paint.measureText(String.valueOf(rating))/2+dw, ph*66/300+dh, paint);
        paint.setTextSize(pw*17/100);
        // The position is right-aligned so it ends at pw*52/60.
        canvas.drawText(position, pw*52/60-paint.measureText(position)+dw, ph*57/300+dh, paint);

    }

    /**
     * Big card layout; isFront picks the front (ratings) or the back (nation, league, club names).
     */
    private void drawBigCard21(Context context, Canvas canvas, boolean isFront){
        paint.setTypeface(font19);
        Drawable back;
        if(isFront){
            back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused = back;
            back.setBounds(dw,dh,dw+pw,dh+ph);
            back.draw(canvas);

            Drawable face;
            face = retrieveFace(context);
            reused = face;
            // A square face image gets a narrower box whose height equals its width (pw*330/644);
            // any other aspect gets a wider box.
            if(face.getIntrinsicWidth()==face.getIntrinsicHeight()) face.setBounds(pw*226/644+dw, ph*142/900+dh, pw*556/644+dw, ph*142/900+pw*330/644+dh);
            else face.setBounds(pw*140/644+dw, ph*142/900+dh, pw*540/644+dw, ph*142/900+pw*25600/35420+dh);
            face.draw(canvas);

            Drawable flag;
            flag = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused = flag;
            flag.setBounds(pw*140/644+dw, ph*299/900+dh, pw*222/644+dw, ph*299/900+pw*5084/66976+dh);
            flag.draw(canvas);

            Drawable badge;
            badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused = badge;
            badge.setBounds(pw*138/644+dw, ph*375/900+dh, pw*224/644+dw, ph*375/900+pw*86/644+dh);
            badge.draw(canvas);

            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw*10/55);
            canvas.drawText(String.valueOf(rating), pw*181/644-paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, pw*181/644-paint.measureText(position)/2+dw, ph*272/900+dh, paint);

            // Integer division: when ph is under 400 the stroke width is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644+dw, ph*288/900+dh, pw*210/644+dw, ph*288/900+dh, paint);
            canvas.drawLine(pw*152/644+dw, ph*364/900+dh, pw*210/644+dw, ph*364/900+dh, paint);

            canvas.drawLine(pw*147/644+dw, ph*549/900+dh, pw*497/644+dw, ph*549/900+dh, paint);
            // The vertical divider sits half a stroke left of centre, so the line centres on pw/2.
            canvas.drawLine(pw/2-ph/800+dw, ph*574/900+dh, pw/2-ph/800+dw, ph*734/900+dh, paint);

            canvas.drawLine(pw*282/644+dw, ph*748/900+dh, pw*362/644+dw, ph*748/900+dh, paint);

            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers use their own six stat labels; rating1 to rating6 go into the same slots
            // in both cases.
            if(!position.equals("GK")) {
                canvas.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }
            else{
                canvas.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }

            // Style 1 is bold; Typeface.create makes a new Typeface on each front draw, and the
            // paint keeps it for later calls.
            paint.setTypeface( Typeface.create(font19,1));
            // Values are centred on their column; a null rating prints as "null".
            canvas.drawText(String.valueOf(rating1), pw*162/644-paint.measureText(String.valueOf(rating1))/2+dw, ph*617/900+dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*162/644-paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*162/644-paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*398/644-paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*398/644-paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*398/644-paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);
            paint.setTextSize(pw*10/100);
            canvas.drawText(cardName.toUpperCase(), pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*535/900+dh, paint);

        }
        else{

            back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_")+"_back", "drawable", Package));
            reused = back;
            back.setBounds(dw,dh,dw+pw,dh+ph);
            back.draw(canvas);

            Drawable flag;
            flag = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused = flag;
            flag.setBounds(78*pw/466+dw, 273*ph/900+dh, 162*pw/466+dw, 273*ph/900+dh+5208*pw/48464);
            flag.draw(canvas);

            Drawable league;
            league = ContextCompat.getDrawable(context, resources.getIdentifier("league_"+this.league, "drawable", Package));
            reused = league;
            // The league logo keeps its aspect ratio at width 82*pw/466 and sits with its bottom
            // at 510*ph/900. For example, a 200x100 image with pw = 466 gets height
            // 100*82*466/(200*466) = 41.
            league.setBounds(79*pw/466+dw, 510*ph/900+dh-reused.getIntrinsicHeight()*82*pw/(reused.getIntrinsicWidth()*466), 161*pw/466+dw, 510*ph/900+dh);
            // reused still refers to league here, so this draws the league logo.
            reused.draw(canvas);

            Drawable badge;
            badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused = badge;
            badge.setBounds(80*pw/466+dw, 550*ph/900+dh, 160*pw/466+dw, 550*ph/900+dh+80*pw/466);
            badge.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw*9/80);
            canvas.drawText(cardName.toUpperCase(), pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*215/900+dh, paint);

            paint.setTextSize(pw*7/80);
            // The name maps are indexed by id; a missing key gives null, and measureText would
            // then throw.
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw*532/644-paint.measureText(ListsAndArrays.nationHash.get(nation))+dw, ph*111/300+dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(this.league)[1], pw*532/644-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])+dw, ph*160/300+dh, paint);

            // The font shrinks by pw/160 per step until the club name is narrower than pw*95/200.
            // If pw < 160 the step is 0 and the loop never ends, and the size can go negative when
            // the name never fits.
            while(paint.measureText(ListsAndArrays.clubHash.get(club))>=pw*95/200){
                paint.setTextSize(paint.getTextSize()-pw/160);
            }
            // The size picked by the loop above stays on the shared paint after this draw.
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw*532/644-paint.measureText(ListsAndArrays.clubHash.get(club))+dw, ph*209/300+dh, paint);

            paint.setColor(coloursOn[2]);
            canvas.drawLine(112*pw/644+dw, 239*ph/900+dh, 532*pw/644+dw, 239*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 385*ph/900+dh, 532*pw/644+dw, 385*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 532*ph/900+dh, 532*pw/644+dw, 532*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 680*ph/900+dh, 532*pw/644+dw, 680*ph/900+dh, paint);
        }
    }
}
