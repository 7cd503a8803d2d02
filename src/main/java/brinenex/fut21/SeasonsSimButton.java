/*
 * Draws the simulate-match card: a tinted logo, the sim label, the next opponent's name and, when
 * a match is found, that club's badge. The season is re-read from TinyDB on each draw. The next
 * opponent is fixtures[gamesPlayed], which requires gamesPlayed to be below the fixture count of
 * 10.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class SeasonsSimButton extends BasicView {

    TinyDB tinydb;

    public SeasonsSimButton(Context context) {
        super(context);
    }

    public SeasonsSimButton(Context context, AttributeSet attrs){
        super(context,attrs);
        this.tinydb = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        Drawable fifa21 = ContextCompat.getDrawable(mcontext,R.drawable.flavour21);
        fifa21.setColorFilter(new PorterDuffColorFilter(blue1, PorterDuff.Mode.MULTIPLY));
        fifa21.setBounds(mwidth/3,mheight-mwidth*18/48,mwidth,mheight);
        fifa21.draw(canvas);
        // Clearing the filter after drawing leaves this drawable untinted.
        fifa21.setColorFilter(null);

        String Sim = mcontext.getString(R.string.sim);
        paint.setTextSize(mheight/5);
        paint.setColor(blue1);
        canvas.drawText(Sim,mwidth/30,mheight/5,paint);


        //Next Opposition Draw

        SeasonObject sObj = tinydb.getSeason();
        String nextOpponent = sObj.fixtures[sObj.gamesPlayed];
        paint.setTextSize(mheight/9);
        paint.setColor(white);
        canvas.drawText(mcontext.getString(R.string.next_opponent),mwidth/30,mheight*47/50,paint);
        canvas.drawText(": "+nextOpponent, mwidth/30+paint.measureText(mcontext.getString(R.string.next_opponent)+" "),mheight*47/50,paint);

        // Scans clubTable rows, where column 1 is a name and column 0 an id, and stops at the
        // first name match. The badge is the drawable resource named badge_<id>. With no match, no
        // badge is drawn.
        int DivisionCount = ListsAndArrays.clubTable.length;
        for(int i=0;i<DivisionCount;i++){
            if(nextOpponent.equals(ListsAndArrays.clubTable[i][1])){
                int nextOpponentID = Integer.parseInt(ListsAndArrays.clubTable[i][0]);
                int drawable = mcontext.getResources().getIdentifier("badge_"+nextOpponentID,"drawable",mcontext.getPackageName());
                Drawable badge = mcontext.getDrawable(drawable);
                badge.setBounds(mwidth/2-mheight/4,mheight/4,mwidth/2+mheight/4,mheight*3/4);
                badge.draw(canvas);
                break;
            }
        }


    }
}
