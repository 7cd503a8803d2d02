/*
 * Scroll container that measures itself at 38/40 of the height it is given and passes that size
 * down to its first child.
 */
package brinenex.fut21;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

class ParametersScrollView extends ScrollView {

    public ParametersScrollView(Context context) {
        super(context);
    }

    public ParametersScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, 800 becomes 800*38/40 = 760; the integer maths rounds down.
        int height = View.MeasureSpec.getSize(heightMeasureSpec)*38/40;
        setMeasuredDimension(width,height);
        getChildAt(0).measure(width,height);

    }}
