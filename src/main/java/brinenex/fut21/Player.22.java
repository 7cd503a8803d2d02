package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
    public static int formation = 0;
    private static Resources resources;
    private static String Package;
    static int silverInform11;
    static int black;
    static int gray2;
    String cardName;
    String position;
    Integer rating, rating1, rating2, rating3, rating4, rating5, rating6;
    String cardType;
    private int[] coloursOn;
    private static int[][] dimensionsSmall={{400,471},{400,471},{34,43},{34,43},{4,5},{4,5},{4,5},{111,140},{34,43},{34,43},{34,43}};
    Integer club, league, nation;
    private Drawable reused;
    private int pw;
    private int ph;
    private int dw;
    private int dh;
    private static Paint paint = new Paint();
    private static Typeface font11;
    private static Typeface font19;

    /**
     * Layers are drawn in order flag, card frame, face, badge, then text, so each one paints over
     * the one before it; the flag sits under the frame. Every position is a fraction of pw/ph plus
     * the dw/dh offset.
     */
    private void drawBigCard12(Context context, Canvas c, boolean ST){
        paint.setTypeface(font11);
        // Resource names are built from the field values; getIdentifier returns 0 when no such
        // drawable exists, so the getDrawable call then fails.
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable", Package));
        // The flag height comes from pw instead of ph, so the flag keeps its own aspect ratio.
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+pw*30/80+dw,ph*108/300+pw*1860/8320+dh);
        reused.draw(c);
        // Spaces and hyphens in cardType become underscores to form a drawable resource name.
        reused=ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"),"drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(c);
        reused=retrieveFace(context);
        reused.setBounds(pw*157/240-pw*155/600+dw,ph*215/600+dh,pw*157/240+pw*155/600+dw,ph*215/600+pw*155/300+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable", Package));
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(c);
        paint.setColor(coloursOn[0]);
        paint.setShadowLayer(pw/100,-pw/100,pw/100,gray2);
        paint.setTextSize(pw*9/110);
        // The formation label is right-aligned: its x is the right edge minus its measured width,
        // so longer labels grow to the left.
        c.drawText(ListsAndArrays.formations_short[formation],pw*87/100+dw-paint.measureText(ListsAndArrays.formations_short[formation]),ph*16/50+dh,paint);
        while(paint.measureText(cardName.toUpperCase())>pw*54/100) paint.setTextSize(paint.getTextSize()-pw/110);
        c.drawText(cardName.toUpperCase(),pw*128/200-paint.measureText(cardName.toUpperCase())/2+dw,ph*68/300+dh,paint);
        // Text size is set after the name has been drawn, so the shrunken name size never carries
        // over to the rating.
        paint.setTextSize(pw*11/55);
        c.drawText(String.valueOf(this.rating),pw*29/120-paint.measureText(String.valueOf(this.rating))/2+dw,ph*82/300+dh,paint);
        paint.setTextSize(pw*10/100);
        c.drawText(this.position,pw*29/120-paint.measureText(this.position)/2+dw,ph*100/300+dh,paint);
        // Clears the shadow so the lower text on the card is drawn flat; the paint is static and
        // shared, so a set shadow would otherwise stay on for every later draw.
        paint.setShadowLayer(0,0,0,black);
        // ST selects the six-stat layout; without it the league, nation and club names are drawn
        // instead. drawBigCard11 tests the flag the other way round but draws the same two
        // branches.
        if(!ST){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            // Uses element 1 of the league entry; a league, nation or club missing from its map
            // makes get return null and the measuring throws.
            c.drawText(ListsAndArrays.leagueHash.get(this.league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])/2+dw,ph*185/200+dh,paint);
            while(paint.measureText(ListsAndArrays.nationHash.get(this.nation))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.nationHash.get(this.nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(this.nation))/2+dw,ph*155/200+dh,paint);
            // Resets the size before the club name, because the nation loop may have shrunk it.
            paint.setTextSize(pw*11/110);
            while(paint.measureText(ListsAndArrays.clubHash.get(this.club))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.clubHash.get(this.club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(this.club))/2+dw,ph*169/200+dh,paint);
        }
        else{
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            c.drawText(String.valueOf(rating1),pw*19/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*153/200+dh,paint);
            c.drawText(String.valueOf(rating2),pw*19/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*169/200+dh,paint);
            c.drawText(String.valueOf(rating3),pw*19/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*185/200+dh,paint);
            c.drawText(String.valueOf(rating4),pw*60/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*153/200+dh,paint);
            c.drawText(String.valueOf(rating5),pw*60/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*169/200+dh,paint);
            c.drawText(String.valueOf(rating6),pw*60/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*185/200+dh,paint);
            // Any position other than exactly "GK" gets outfield stat labels; goalkeepers get
            // keeper labels in the same six slots.
            if(!this.position.equals("GK")){
                c.drawText("PAC",pw*53/200+dw,ph*153/200+dh,paint);
                c.drawText("SHO",pw*53/200+dw,ph*169/200+dh,paint);
                c.drawText("PAS",pw*53/200+dw,ph*185/200+dh,paint);
                c.drawText("DRI",pw*135/200+dw,ph*153/200+dh,paint);
                c.drawText("DEF",pw*135/200+dw,ph*169/200+dh,paint);
                c.drawText("HEA",pw*135/200+dw,ph*185/200+dh,paint);
            }
            else{
                c.drawText("DIV",pw*53/200+dw,ph*153/200+dh,paint);
                c.drawText("HAN",pw*53/200+dw,ph*169/200+dh,paint);
                c.drawText("KIC",pw*53/200+dw,ph*185/200+dh,paint);
                c.drawText("REF",pw*135/200+dw,ph*153/200+dh,paint);
                c.drawText("SPE",pw*135/200+dw,ph*169/200+dh,paint);
                c.drawText("POS",pw*135/200+dw,ph*185/200+dh,paint);
            }
        }
    }

    /**
     * Same layer order as drawBigCard12, but with a larger face, a left-aligned rating and
     * position, and different text rows.
     */
    private void drawBigCard11(Context context, Canvas c, boolean ST){
        paint.setTypeface(font11);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable", Package));
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+pw*30/80+dw,ph*108/300+pw*1860/8320+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"),"drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(c);
        reused=retrieveFace(context);
        reused.setBounds(pw*156/240-pw*170/600+dw,ph*202/600+dh,pw*156/240+pw*170/600+dw,ph*202/600+pw*170/300+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable", Package));
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(c);
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw*11/110);
        while(paint.measureText(cardName.toUpperCase())>pw*60/100) paint.setTextSize(paint.getTextSize()-pw/110);
        c.drawText(cardName.toUpperCase(),pw*132/200-paint.measureText(cardName.toUpperCase())/2+dw,ph*64/300+dh,paint);
        paint.setTextSize(pw*13/55);
        c.drawText(String.valueOf(this.rating),pw*12/120+dw,ph*82/300+dh,paint);
        paint.setTextSize(pw*12/100);
        c.drawText(this.position,pw*13/120+dw,ph*103/300+dh,paint);
        if(ST){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            c.drawText(String.valueOf(rating1),pw*16/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*155/200+dh,paint);
            c.drawText(String.valueOf(rating2),pw*16/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*172/200+dh,paint);
            c.drawText(String.valueOf(rating3),pw*16/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*189/200+dh,paint);
            c.drawText(String.valueOf(rating4),pw*62/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*155/200+dh,paint);
            c.drawText(String.valueOf(rating5),pw*62/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*172/200+dh,paint);
            c.drawText(String.valueOf(rating6),pw*62/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*189/200+dh,paint);
            if(!this.position.equals("GK")){
                c.drawText("PAC",pw*47/200+dw,ph*155/200+dh,paint);
                c.drawText("SHO",pw*47/200+dw,ph*172/200+dh,paint);
                c.drawText("PAS",pw*47/200+dw,ph*189/200+dh,paint);
                c.drawText("DRI",pw*139/200+dw,ph*155/200+dh,paint);
                c.drawText("DEF",pw*139/200+dw,ph*172/200+dh,paint);
                c.drawText("HEA",pw*139/200+dw,ph*189/200+dh,paint);
            }
            else{
                c.drawText("DIV",pw*47/200+dw,ph*155/200+dh,paint);
                c.drawText("HAN",pw*47/200+dw,ph*172/200+dh,paint);
                c.drawText("KIC",pw*47/200+dw,ph*189/200+dh,paint);
                c.drawText("REF",pw*139/200+dw,ph*155/200+dh,paint);
                c.drawText("SPE",pw*139/200+dw,ph*172/200+dh,paint);
                c.drawText("POS",pw*139/200+dw,ph*189/200+dh,paint);
            }
        }
        else{
            paint.setTextSize(pw*11/110);
            paint.setColor(coloursOn[1]);
            c.drawText(ListsAndArrays.leagueHash.get(this.league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])/2+dw,ph*189/200+dh,paint);
            while(paint.measureText(ListsAndArrays.nationHash.get(this.nation))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.nationHash.get(this.nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(this.nation))/2+dw,ph*155/200+dh,paint);
            paint.setTextSize(pw*11/110);
            while(paint.measureText(ListsAndArrays.clubHash.get(this.club))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.clubHash.get(this.club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(this.club))/2+dw,ph*172/200+dh,paint);
        }
    }

    public void drawSmallUnownedCard(Context context, Canvas c, int w, int h, int x, int y, boolean middle){
        int adaptedWidth, adaptedHeight, offsetHeight, offsetWidth, offsetY2;
        // Fit a 400x471 box inside w x h keeping its aspect ratio: if the area is relatively wider
        // than the card, height is the limit, otherwise width is. Example: w=400, h=300 gives
        // 471*400 >= 400*300, so height 300 and width 300*400/471 = 254.
        if(dimensionsSmall[0][1]*w>=dimensionsSmall[0][0]*h) {
            adaptedHeight = h;
            adaptedWidth = h * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        }
        else {
            adaptedWidth = w;
            adaptedHeight = w * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        // Leftover vertical space; by default the card sits at the bottom of the area, and only
        // when middle is set is it centred vertically. Horizontally it is always centred.
        offsetHeight = h-adaptedHeight;
        offsetY2 = offsetHeight+y;
        if(middle) offsetY2 = offsetHeight/2+y;
        offsetWidth = (w-adaptedWidth)/2+x;
        Drawable unowned=ContextCompat.getDrawable(context,R.drawable.unowned_small);
        unowned.setBounds(offsetWidth,offsetY2,offsetWidth+adaptedWidth,offsetY2+adaptedHeight);
        unowned.draw(c);
        reused=retrieveFace(context);
        // Square face images and non-square ones get different boxes. In both, the face height is
        // derived from adaptedWidth rather than adaptedHeight, so it keeps the image's proportions
        // whatever the card's scale.
        if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()){reused.setBounds(adaptedWidth*130/471+offsetWidth,adaptedHeight*100/471+offsetY2,adaptedWidth*410/471+offsetWidth,adaptedHeight*100/471+adaptedWidth*280/471+offsetY2);}
        else{reused.setBounds(adaptedWidth*70/471+offsetWidth,adaptedHeight*100/471+offsetY2,adaptedWidth*390/471+offsetWidth,adaptedHeight*100/471+adaptedWidth*20480/25905+offsetY2);}
        // Multiplying by black darkens the face to a silhouette for an unowned card. The filter is
        // set on the drawable returned by retrieveFace, so whether it carries over to later draws
        // depends on whether that drawable is shared.
        reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
        reused.draw(c);
        paint.setColor(silverInform11);
        paint.setTypeface(font19);
        paint.setTextSize(adaptedWidth*11/55);
        c.drawText(String.valueOf(rating),offsetWidth+adaptedWidth*94/400-paint.measureText(String.valueOf(rating))/2,offsetY2+adaptedHeight*170/471,paint);
        paint.setTextSize(adaptedWidth*12/100);
        c.drawText(position,offsetWidth+adaptedWidth*94/400-paint.measureText(position)/2,offsetY2+adaptedHeight*213/471,paint);
    }

}
