/*
 * Draws a header bar: a white background, the text field centred in black, and a back arrow. The
 * arrow is a black triangle overlapped by a white copy shifted right by height/8, which leaves a
 * chevron. A touch released inside the arrow's box calls Player.removeReference(null) and finishes
 * the hosting Activity. All geometry comes from width and height captured in onMeasure.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class SbcHeader extends View {
    int width,height,white,black,blue;
    String text;
    Context mcontext;
    Paint paint = new Paint();

    public SbcHeader(Context context) {
        super(context);
    }

    public SbcHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf"));
        paint.setAntiAlias(true);
        white=ContextCompat.getColor(mcontext,R.color.white);
        black=ContextCompat.getColor(mcontext,R.color.black);
    }

    public boolean onTouchEvent(MotionEvent event){
        int x=(int)event.getX();
        int y=(int)event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP) {
            // The hit box spans x from 22% of height to 57% of height plus height/8, and y from
            // height/5 to 4/5 of height. For a height of 100 that is x 22..69 and y 20..80. The
            // cast requires mcontext to be an Activity.
            if(x>=height*22/100 && x<=height*57/100 +height/8 && y>=height/5 && y<=height*4/5){
                Player.removeReference(null);
                ((Activity)mcontext).finish();
            }
        }
        // Returns true for every event so that ACTION_UP keeps arriving after ACTION_DOWN.
        return true;
    }

    protected void onDraw(Canvas canvas) {

        paint.setColor(white);
        canvas.drawRect(0,0,width,height,paint);

        paint.setColor(black);
        paint.setTextSize(height*8/20);
        // Centred by subtracting half the measured text width from mid-width. The baseline sits at
        // two thirds of the height.
        if(text!=null) canvas.drawText(text,width*10/20-paint.measureText(text)/2,height*2/3,paint);

        paint.setColor(black);
        Path triangle=new Path();
        triangle.moveTo(height*57/100,height/5);
        triangle.lineTo(height*22/100,height/2);
        triangle.lineTo(height*57/100,height*4/5);
        canvas.drawPath(triangle,paint);

        // The same triangle moved right by height/8 and drawn white cuts the black one into an
        // arrow outline.
        triangle.reset();
        triangle.moveTo(height*57/100+height/8,height/5);
        triangle.lineTo(height*22/100+height/8,height/2);
        triangle.lineTo(height*57/100+height/8,height*4/5);
        paint.setColor(white);
        canvas.drawPath(triangle,paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        // Stored for onDraw and onTouchEvent, which scale every coordinate from these two values.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }
}
