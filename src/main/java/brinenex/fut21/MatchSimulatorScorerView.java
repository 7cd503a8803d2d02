/*
 * Draws a scrolling list of goal scorers, one row per goal, with each scorer's small card on the
 * left or right depending on the team, and the goal minute centred between them. goalScored
 * appends to three parallel lists, then requests a new layout. onMeasure makes each row one ninth
 * of the width tall, so the view grows by one row per goal. onDraw reads all three lists by the
 * same index.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Only the two-argument constructor sets up the paint, the colour and mcontext, so the view is
 * meant to be inflated from XML.
 */
public class MatchSimulatorScorerView extends View {
    Paint paint = new Paint();
    int white;
    Context mcontext;
    /**
     * scorers, team and times are parallel lists and must stay the same length, because onDraw
     * indexes all three by i.
     */
    ArrayList<Player> scorers = new ArrayList<>();
    ArrayList<Boolean> team = new ArrayList<>();
    ArrayList<String> times = new ArrayList<>();
    int width, height;
    ScrollView scroll;

    public MatchSimulatorScorerView(Context context) {
        super(context);
    }

    public MatchSimulatorScorerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears any resources Player holds, then registers this view with it before any card is
        // drawn.
        Player.removeAllResources();
        Player.setResources(this);
        mcontext = context;
        white = ContextCompat.getColor(context, R.color.white);
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),"fonts/font19.otf"));
        paint.setAntiAlias(true);
        paint.setColor(white);
    }

    /**
     * Must be called before goalScored, which scrolls this ScrollView after each goal.
     */
    public void setScroll(ScrollView scroll){
        this.scroll=scroll;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // For example, a width of 900 gives rows 100 tall and text 30 in size.
        paint.setTextSize(3*height/10);

        for(int i=0; i<scorers.size();i++){
            if(team.get(i)){ //On the left of the screen
                // Cards are width/5 wide: at x 0 for the left team, and at 4·width/5 for the right
                // team, so they sit flush with the right edge.
                scorers.get(i).drawSmallCard(mcontext,canvas, true, width/5, height, 0, height*i,true);
            }else{ //On the right of the screen
                scorers.get(i).drawSmallCard(mcontext,canvas, true, width/5, height, 4*width/5, height*i, true);
            }
            // The baseline sits two thirds of the way down row i.
            canvas.drawText(times.get(i), width/2-paint.measureText(times.get(i))/2, height*i+2*height/3, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = width/9;
        // The measured height is rows × height, so the view has zero height before the first goal.
        setMeasuredDimension(width, scorers.size()*height);
    }

    public void goalScored(PlayerEntity scorer, Long time, boolean his_team){
        scorers.add(new Player(scorer));
        times.add(time+"'");
        team.add(his_team);
        requestLayout();
        // requestLayout only schedules a new measure, so this scroll may run before the new row
        // has been laid out.
        scroll.fullScroll(FOCUS_DOWN);
    }
}
