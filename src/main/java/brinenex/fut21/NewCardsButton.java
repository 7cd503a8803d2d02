/*
 * Menu tile for the new cards screen. It draws a title, a tinted background image, three big
 * player cards from the saved new card ids, and a flavour line. The title, flavour and ids are
 * read from TinyDB on every draw, so later saves appear on the next redraw without rebuilding the
 * view.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.List;

public class NewCardsButton extends BasicView{
    TinyDB tinydb;
    List<Integer> ids;
    String flavourText;
    String title;
    PlayerDatabase db;

    public NewCardsButton(Context context){
        super(context);
    }

    public NewCardsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tinydb = new TinyDB(context);
        background = gray1;
        db = MyApplication.get21PlayersDb();
        Player.setResources(this);
    }
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ids = tinydb.getListInt("newCardIds");
        title = tinydb.getString("newCardsTitle");
        flavourText = tinydb.getString("newCardsFlavour");
        // An empty stored string falls back to the default English title or flavour text.
        if (title.equals("")){
            title = "New Player Items";
        }
        if (flavourText.equals("")){
            flavourText = "Check out the newest Player Items in FUT";
        }

        paint.setTextSize(mheight/8);
        paint.setColor(blue1);
        canvas.drawText(title,mwidth/50,mheight*20/125,paint);

        Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.flavour21);
        d.setColorFilter(new PorterDuffColorFilter(purple, PorterDuff.Mode.MULTIPLY));
        d.setBounds(mwidth / 3, mheight - (mwidth) * 18 / 48, mwidth, mheight);
        d.draw(canvas);
        d.setColorFilter(null);

        // Ids 1 and 2 go to the smaller left and right cards, and id 0 goes to the centre card.
        // The centre card is drawn last, so it lies on top, and it is taller: 3/4 of the height
        // against 28/40.
        try {
            Player player1 = new Player(db.playerDao().findByID(ids.get(1)));
            Player player2 = new Player(db.playerDao().findByID(ids.get(0)));
            Player player3 = new Player(db.playerDao().findByID(ids.get(2)));

            player1.drawBigCard(mcontext, canvas, true, mwidth/3, mheight*28/40, mwidth / 15, mheight/6+mheight*3/8-mheight*14/40);
            player3.drawBigCard(mcontext, canvas, true, mwidth/3, mheight*28/40, mwidth*2/3-mwidth/15, mheight/6+mheight*3/8-mheight*14/40);
            player2.drawBigCard(mcontext, canvas, true, mwidth/3, mheight*3/4, mwidth/3, mheight/6);

        } catch (Exception e) {
            Player.drawBigEmptyCard(mcontext, canvas, mwidth / 3, mheight*28/40, mwidth / 15, mheight/6+mheight*3/8-mheight*14/40);
            Player.drawBigEmptyCard(mcontext, canvas, mwidth / 3, mheight*28/40, mwidth*2/3-mwidth/15, mheight/6+mheight*3/8-mheight*14/40);
            Player.drawBigEmptyCard(mcontext, canvas, mwidth / 3, mheight*3/4, mwidth/3, mheight/6);
        }


        paint.setTextSize(mheight/16);
        paint.setColor(white);
        canvas.drawText(flavourText,mwidth/50,mheight*120/125,paint);

    }
}
