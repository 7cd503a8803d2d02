/*
 * Draws the transfer-list tile: a title, the total item count, a divider, then the selling and
 * sold counts and an image on the right. All counts are read from TinyDB on every draw. The image
 * is tinted white unless new sales are flagged, in which case it keeps its own colours and a pink
 * "new" label is drawn. setNumbers asks FirebaseBid for executed and expired bids, passing this
 * view, but only when a user is signed in.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

public class TransferListButton extends BasicView {

    TinyDB tinyDB;
    int pink2;

    public TransferListButton(Context c){
        super(c);
    }

    public TransferListButton(Context c,AttributeSet a){
        super(c,a);
        background = gray2;
        tinyDB = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas c){
        super.onDraw(c);

        pink2 = ContextCompat.getColor(mcontext,R.color.transferPink);
        paint.setTextSize(mheight*10/40);
        paint.setColor(blue1);
        c.drawText(mcontext.getString(R.string.transfer_list),mwidth/50,mheight*235/800,paint);

        int selling = tinyDB.getSellingList().size();
        int sold = tinyDB.getSoldList().size();
        // The total counts the selling, sold and transfer lists together, the same sum the squad
        // editor checks against its limit of 30.
        int items = selling+sold+tinyDB.getTransferList().size();

        paint.setTextSize(mheight/6);
        paint.setColor(white);


        c.drawText(mcontext.getString(R.string.items),mwidth/50,mheight * 640/ 800,paint);

        // w is the width of the "items" label. The count above it is centred on that label, at x =
        // mwidth/50 + w/2 − countWidth/2.
        int w = (int)paint.measureText(mcontext.getString(R.string.items));
        paint.setTextSize(mheight/4);
        c.drawText(String.valueOf(items),(mwidth/50) + w/2-paint.measureText(String.valueOf(items))/2,mheight * 500/ 800,paint);

        paint.setStrokeWidth(mwidth/300);

        // The divider sits just right of the label, at 4% of the width plus w. The selling and
        // sold lines start at 6% plus w.
        c.drawLine((mwidth*4/100)+w,mheight * 350 / 800,(mwidth*4/100)+w,mheight * 670 / 800,paint);

        paint.setTextSize(mheight*11/60);
        c.drawText(mcontext.getString(R.string.Selling) + " " +selling,(mwidth*6/100)+w,mheight * 470/ 800,paint);
        c.drawText(mcontext.getString(R.string.sold) + " " +sold, (mwidth * 6/100) + w, mheight * 640 / 800,paint);

        Drawable transfer = ContextCompat.getDrawable(mcontext,R.drawable.transfer_img);

        if(!tinyDB.getNewSold()){
            transfer.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
        }
        else {
            paint.setTextSize(mheight/9);
            paint.setColor(pink);
            c.drawText(mcontext.getString(R.string.new_), mwidth*32/40, mheight*33/40,paint);
        }

        // A square with side three quarters of the height, centred at three quarters of the width
        // and half the height. For example, width 800 and height 160 give (540, 20, 660, 140).
        transfer.setBounds((mwidth*3/4)-(mheight*3/8),(mheight/2)-(mheight*3/8),(mwidth*3/4)+(mheight*3/8),(mheight/2)+(mheight*3/8));
        transfer.draw(c);

        // Removes the tint again after drawing, so the white filter is not left on the drawable.
        transfer.setColorFilter(null);
    }

    public void setNumbers(){
        if(FirebaseAuth.getInstance().getCurrentUser()!=null) {
             FirebaseBid.getExecutedBids(this);
             FirebaseBid.getExpiredBids(this);
        }
    }

}
