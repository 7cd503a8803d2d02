/*
 * Draws a login button: after the base view draws, a square logo the height of the view is placed
 * at the left edge with the black text "LOG IN" beside it.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class SignInButton extends BasicView {

    public SignInButton(Context context) {
        super(context);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(black);
        paint.setTextSize(mheight/2);
        // Text size is half the view height with the baseline at 54/80 of it; x starts past the
        // logo plus a gap of 1/40 of the width.
        canvas.drawText("LOG IN",mheight+mwidth/40,mheight*54/80, paint);
        Drawable d = ContextCompat.getDrawable(mcontext, R.drawable.logo_transparent);
        d.setBounds(0,0,mheight,mheight);
        d.draw(canvas);
    }
}
