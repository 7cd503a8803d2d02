/*
 * Draws a tab's label centred horizontally at two thirds of the height: blue when on is set, white
 * otherwise. Nothing is drawn while text is null. Only the single-argument constructor loads the
 * font and colours.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabItem;

public class TransferTab extends TabItem {

    String text;
    boolean on = false;
    Paint paint = new Paint();

    int white,blue;

    Context mcontext;
    int width,height;

    public TransferTab(Context c, AttributeSet d){
        super(c,d);
    }

    public TransferTab(Context c){
        super(c);
        mcontext = c;
        paint.setTypeface(Typeface.createFromAsset(c.getAssets(),"fonts/font19.otf"));
        paint.setAntiAlias(true);
        white = ContextCompat.getColor(mcontext,R.color.white);
        blue = ContextCompat.getColor(mcontext,R.color.lightblue21);
    }

    @Override
    protected void onDraw(Canvas c){
        // The text size scales with the width; for example, width 200 gives size 30.
        paint.setTextSize(width*6/40);
        if(text!=null){

            if(on){
                paint.setColor(blue);
            }
            else {
                paint.setColor(white);
            }

            // The label is centred on the middle of the width, with its baseline at 20/30 of the
            // height.
            c.drawText(text,(width/2)-paint.measureText(text)/2,height*20/30,paint);

        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // The superclass measures first, then the measured size is overwritten with the full sizes
        // from both specs, which are also kept for drawing.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width,height);
    }
}
