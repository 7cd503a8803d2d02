package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Draft rank badge: a hexagon in the colour of the rank's tier (20 ranks each) with the rank
 * number in the middle and one pip per prestige level below it. The badge is a square of side
 * givenW whose top left corner is the offset, in the coordinates of the canvas it is drawn on;
 * with no width given it fills its own view.
 */
public class RankView extends BasicView {

    int rank;
    int prestige;
    /**
     * 0 means no width was given and the badge fills its view.
     */
    int givenW;
    int offsetX, offsetY;
    boolean numbers = true;
    /**
     * False after cancelDrawing, until the next setRank.
     */
    boolean drawing = true;
    /**
     * The view that draws this badge on its own canvas through drawToCanvas. That view redraws
     * itself, often from its onDraw, so the setters only invalidate a badge that draws itself.
     */
    View superView;
    int gold;

    public RankView(Context context) {
        super(context);
        gold = ContextCompat.getColor(mcontext, R.color.gold);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gold = ContextCompat.getColor(mcontext, R.color.gold);
    }

    public void setRank(int rank) {
        this.rank = rank;
        drawing = true;
        redraw();
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
        redraw();
    }

    public void setWidth(int givenW) {
        this.givenW = givenW;
        redraw();
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        redraw();
    }

    public void hideNumbers() {
        // Unlike the setters, this does not redraw; it applies at the next draw.
        numbers = false;
    }

    public void setSuperView(View superView) {
        this.superView = superView;
    }

    public void cancelDrawing() {
        drawing = false;
        redraw();
    }

    private void redraw() {
        if (superView == null) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawToCanvas(canvas);
    }

    /**
     * Draws from the current rank field, which callers may also set directly.
     */
    public void drawToCanvas(Canvas canvas) {
        if (!drawing) return;
        int w = givenW;
        int x = offsetX;
        int y = offsetY;
        if (w == 0) {
            // Laid out without setWidth: the largest square that fits, centred in the view.
            w = Math.min(mwidth, mheight);
            x = (mwidth - w) / 2;
            y = (mheight - w) / 2;
        }
        float cx = x + w / 2f;
        float cy = y + w / 2f;
        // Ranks 1-20 are blue, then light blue, purple, pink, and 81-100 gold.
        int tierColour = new int[]{blue2, blue1, purple, pink, gold}[(rank - 1) / 20];

        paint.setColor(tierColour);
        canvas.drawPath(hexagon(cx, cy, w / 2f), paint);
        paint.setColor(blue3);
        // The inner hexagon leaves a rim of tier colour w / 10 wide at the corners.
        canvas.drawPath(hexagon(cx, cy, w * 2 / 5f), paint);

        if (numbers) {
            paint.setColor(white);
            paint.setTextSize(w / 3f);
            canvas.drawText(String.valueOf(rank), cx - paint.measureText(String.valueOf(rank)) / 2, cy + w / 10f, paint);
        }

        // The pips are centred under the number and squeezed to fit 2/5 of the width.
        paint.setColor(tierColour);
        // With no prestige the division gives Infinity, so step is w / 10 and no pip is drawn. At
        // w 100, three pips get step 10, while six are squeezed to 40 / 6, about 6.7.
        float step = Math.min(w / 10f, w * 2 / 5f / prestige);
        for (int i = 0; i < prestige; i++) {
            // For three pips the offsets are -1, 0 and 1 steps from the centre.
            canvas.drawCircle(cx + (i - (prestige - 1) / 2f) * step, cy + w / 4f, step / 3, paint);
        }
    }

    /**
     * Hexagon with a corner at the top, centred on (cx, cy) with corners r away.
     */
    private Path hexagon(float cx, float cy, float r) {
        Path path = new Path();
        path.moveTo(cx, cy - r);
        for (int i = 1; i < 6; i++) {
            // Corners sit every 60 degrees from -90, the top one already placed by moveTo.
            double angle = -Math.PI / 2 + i * Math.PI / 3;
            path.lineTo(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)));
        }
        path.close();
        return path;
    }
}
