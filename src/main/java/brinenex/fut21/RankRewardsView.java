/*
 * Shows a vertical strip of five rank badges, five ranks apart, around a center rank, with up and
 * down arrows that scroll the strip by five ranks. The constructor loads the stored draft object,
 * whose rank seeds the center and decides how much of the left-hand progress line and which
 * circles are blue. setRankAt gives ranks to the five RankView slots and hides those whose rank
 * would be below 1 or above 100, and onMeasure places them in their resting slots. A tap released
 * on an arrow runs a 200 ms animator whose update listener slides the badges one slot, and whose
 * end listener snaps them back, shifts rankAt by five and passes it to view2.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class RankRewardsView extends BasicView 
{
	public RankRewardsView(Context context)
	{
		super(context);
	}

	/**
	 * Five badge slots from top to bottom; rank3 is the large center slot, and setRankAt gives the
	 * others the ranks 10 and 5 below and 5 and 10 above it.
	 */
	RankView rank1, rank2, rank3, rank4, rank5;
	Drawable up, down;
	/**
	 * Rank in the center slot; setRankAt, onDraw and onTouchEvent test it against the same bounds
	 * to decide which side slots and arrows exist.
	 */
	int rankAt;
	/**
	 * circleBlue marks progress-line nodes reached by obj.rank, circleGray the rest.
	 */
	Drawable circleBlue, circleGray;
	
	ValueAnimator animUp, animDown;
	/**
	 * Current percent, 0 to 100, of each animator, kept in fields so onDraw can move the end of
	 * the blue line with the badges; each end listener resets its own to 0.
	 */
	int animValueUp, animValueDown;
	RankRewardsView2 view2;
	/**
	 * Stored draft state; its rank seeds rankAt and is compared with the slot ranks in onDraw to
	 * color the progress line.
	 */
	OnlineDraftObject obj;
	
	public RankRewardsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		background = gray2;
		TinyDB db = new TinyDB(mcontext);
		obj = db.getOnlineDraftObject();
		rank1 = new RankView(mcontext);
		rank1.hideNumbers();
		rank1.setSuperView(this);
		rank2 = new RankView(mcontext);
		rank2.hideNumbers();
		rank2.setSuperView(this);
		rank3 = new RankView(mcontext);
		rank3.hideNumbers();
		rank3.setSuperView(this);
		rank4 = new RankView(mcontext);
		rank4.hideNumbers();
		rank4.setSuperView(this);
		rank5 = new RankView(mcontext);
		rank5.hideNumbers();
		rank5.setSuperView(this);
		
		// Needs all five RankView objects built first, since it sets a rank on or hides every
		// slot.
		setRankAt(obj.rank);
		
		up = ContextCompat.getDrawable(mcontext, R.drawable.up_triangle);
        // MULTIPLY with purple21 tints the triangle in that color.
        up.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));
        down = ContextCompat.getDrawable(mcontext, R.drawable.down_triangle);
        down.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.purple21), PorterDuff.Mode.MULTIPLY));
        
        circleBlue = ContextCompat.getDrawable(mcontext, R.drawable.circle_blue);
        circleGray = ContextCompat.getDrawable(mcontext, R.drawable.circle_gray);
        
        // Both animators count 0 to 100 linearly over 200 ms, so each frame's value works as a
        // percentage of the slide.
        animUp = ValueAnimator.ofInt(0, 100);
        animUp.setDuration(200);
        animUp.setInterpolator(new LinearInterpolator());
        
        animUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		{
            public void onAnimationUpdate(ValueAnimator animation) 
            {
                animValueUp = (int)animUp.getAnimatedValue();
                
                // Each term is start - (start - end) * v / 100, moving every badge to the slot
                // below: rank1 into rank2's spot, rank2 growing into the center, rank3 shrinking
                // into rank4's, rank4 into rank5's, and rank5 shrinking to zero past the bottom
                // edge. With mwidth 1200 and v 50, rank1's width is 100 - (100 - 150) * 50 / 100 =
                // 125.
                rank1.setWidth(mwidth/12-(mwidth/12-mwidth/8)*animValueUp/100);
        		// Offsets subtract half of givenW, read right after setWidth, from the target
        		// center coordinates.
        		rank1.setOffset(mwidth/6-rank1.givenW/2, mheight/8-(mheight/8-mheight*17/50)*animValueUp/100-rank1.givenW/2);
        		rank2.setWidth(mwidth/8-(mwidth/8-mwidth/4)*animValueUp/100);
        		rank2.setOffset(mwidth/6-(mwidth/6-mwidth*11/30)*animValueUp/100-rank2.givenW/2, mheight*17/50-(mheight*17/50-mheight/2)*animValueUp/100-rank2.givenW/2);
        		rank3.setWidth(mwidth/4-(mwidth/4-mwidth/8)*animValueUp/100);
	    		rank3.setOffset(mwidth*11/30-(mwidth*11/30-mwidth/6)*animValueUp/100-rank3.givenW/2, mheight/2-(mheight/2-mheight*33/50)*animValueUp/100-rank3.givenW/2);
                rank4.setWidth(mwidth/8-(mwidth/8-mwidth/12)*animValueUp/100);
        		rank4.setOffset(mwidth/6-rank4.givenW/2, mheight*33/50-(mheight*33/50-mheight*7/8)*animValueUp/100-rank4.givenW/2);
        		rank5.setWidth(mwidth/12-(mwidth/12)*animValueUp/100);
        		// rank5's target center y is mheight plus 1.5 givenW, so after subtracting half of
        		// givenW its offset ends one givenW below the bottom edge.
        		rank5.setOffset(mwidth/6-rank5.givenW/2, mheight*7/8-(mheight*7/8-mheight-rank5.givenW*3/2)*animValueUp/100-rank5.givenW/2);
	    		
                // Redraw each frame; onDraw also reads animValueUp for the blue line.
                invalidate();
            }
        });
        
        animDown = ValueAnimator.ofInt(0, 100);
        animDown.setDuration(200);
        animDown.setInterpolator(new LinearInterpolator());
        
        animDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		{
            public void onAnimationUpdate(ValueAnimator animation) 
            {
                animValueDown = (int)animDown.getAnimatedValue();
                
                // Mirror of animUp: each badge moves to the slot above, rank4 grows into the
                // center and rank1 shrinks off the top. mwidth/12 - v*mwidth/1200 reaches zero at
                // v 100: with mwidth 1200 it is 100 - 100 = 0.
                rank1.setWidth(mwidth/12-animValueDown*mwidth/1200);
        		// Target center y is -givenW/2, above the top edge.
        		rank1.setOffset(mwidth/6-rank1.givenW/2, mheight/8-(mheight/8+rank1.givenW/2)*animValueDown/100-rank1.givenW/2);
        		rank2.setWidth(mwidth/8-(mwidth/8-mwidth/12)*animValueDown/100);
        		rank2.setOffset(mwidth/6-rank2.givenW/2, mheight*17/50-(mheight*17/50-mheight/8)*animValueDown/100-rank2.givenW/2);
        		rank3.setWidth(mwidth/4-(mwidth/4-mwidth/8)*animValueDown/100);
	    		rank3.setOffset(mwidth*11/30-(mwidth*11/30-mwidth/6)*animValueDown/100-rank3.givenW/2, mheight/2-(mheight/2-mheight*17/50)*animValueDown/100-rank3.givenW/2);
                rank4.setWidth(mwidth/8-(mwidth/8-mwidth/4)*animValueDown/100);
        		rank4.setOffset(mwidth/6-(mwidth/6-mwidth*11/30)*animValueDown/100-rank4.givenW/2, mheight*33/50-(mheight*33/50-mheight/2)*animValueDown/100-rank4.givenW/2);
        		rank5.setWidth(mwidth/12-(mwidth/12-mwidth/8)*animValueDown/100);
        		rank5.setOffset(mwidth/6-rank5.givenW/2, mheight*7/8-(mheight*7/8-mheight*33/50)*animValueDown/100-rank5.givenW/2);
                
	    		invalidate();
            }
        });
        
        // On end the badges snap back to onMeasure's resting slots and the ranks shift instead, so
        // each slot now holds the rank that had just slid into it.
        animDown.addListener(new AnimatorListenerAdapter() 
        {
            @Override
            public void onAnimationEnd(Animator animation) 
            {
                // Reset first so onDraw's blue-line term falls back to the resting position.
                animValueDown = 0;
                
                rank1.setWidth(mwidth/12);
        		rank1.setOffset(mwidth/6-mwidth/24, mheight/8-mwidth/24);
        		rank2.setWidth(mwidth/8);
        		rank2.setOffset(mwidth/6-mwidth/16, mheight*17/50-mwidth/16);
        		rank3.setWidth(mwidth/4);
	    		rank3.setOffset(mwidth*11/30-mwidth/8, mheight/2-mwidth/8);
                rank4.setWidth(mwidth/8);
        		rank4.setOffset(mwidth/6-mwidth/16, mheight*33/50-mwidth/16);
        		rank5.setWidth(mwidth/12);
        		rank5.setOffset(mwidth/6-mwidth/24, mheight*7/8-mwidth/24);
                
                // Down moves toward higher ranks: rankAt 20 becomes 25. onTouchEvent starts this
                // only below 96, so the result stays at most 100.
                setRankAt(rankAt + 5);
	    		invalidate();
	    		// Passes the new center to view2 after this view has updated.
	    		view2.setRank(rankAt);
            }
        });
        
        animUp.addListener(new AnimatorListenerAdapter() 
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Reset first so onDraw's blue-line term falls back to the resting position.
                animValueUp = 0;
                
                rank1.setWidth(mwidth/12);
        		rank1.setOffset(mwidth/6-mwidth/24, mheight/8-mwidth/24);
        		rank2.setWidth(mwidth/8);
        		rank2.setOffset(mwidth/6-mwidth/16, mheight*17/50-mwidth/16);
        		rank3.setWidth(mwidth/4);
	    		rank3.setOffset(mwidth*11/30-mwidth/8, mheight/2-mwidth/8);
                rank4.setWidth(mwidth/8);
        		rank4.setOffset(mwidth/6-mwidth/16, mheight*33/50-mwidth/16);
        		rank5.setWidth(mwidth/12);
        		rank5.setOffset(mwidth/6-mwidth/24, mheight*7/8-mwidth/24);
        		
                // Up moves toward lower ranks: rankAt 25 becomes 20; the rankAt > 5 check in
                // onTouchEvent keeps the result at least 1.
                setRankAt(rankAt - 5);
	    		invalidate();
	    		view2.setRank(rankAt);
            }
        });
	}

	/**
	 * Draws the badges, a track at x = mwidth/15 with one circle per slot, the arrows and the
	 * group label; each rankAt test here matches a range where setRankAt hides that slot.
	 */
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		rank3.drawToCanvas(canvas);
		if(rankAt > 10)
			rank1.drawToCanvas(canvas);
		if(rankAt > 5)
			rank2.drawToCanvas(canvas);
		if(rankAt < 96)
			rank4.drawToCanvas(canvas);
		if(rankAt < 91)
			rank5.drawToCanvas(canvas);
		
		paint.setStrokeWidth(mwidth/150);
		paint.setColor(gray1);
		// Gray track over the full height; the blue part is drawn over it.
		canvas.drawLine(mwidth/15, 0, mwidth/15, mheight, paint);
		
		paint.setColor(blue1);
		// The branch is picked by which slot holds obj.rank: the blue line runs from the top to
		// that slot, which gets a blue circle along with the slots above it, while those below are
		// gray. The center circle has radius mwidth/36, the others mwidth/48; circles stay put
		// during a slide and only the line end moves.
		if(obj.rank == rank3.rank)
		{
			// The line end follows rank3: with mheight 1000 and animValueDown 50 it is 500 - (500
			// - 340) * 50 / 100 = 420, halfway to rank2's slot. Only one animValue field is
			// nonzero at a time, since the touch guard never runs both animators.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight/2-(mheight/2-mheight*17/50)*animValueDown/100-(mheight/2-mheight*33/50)*animValueUp/100, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			circleBlue.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleBlue.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
		}
		else if(obj.rank == rank2.rank)
		{
			// The line end follows rank2 toward rank1's slot or the center.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight*17/50-(mheight*17/50-mheight/8)*animValueDown/100-(mheight*17/50-mheight/2)*animValueUp/100, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			circleGray.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleGray.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
		}
		else if(obj.rank == rank1.rank)
		{
			// On a down slide the line shrinks to zero length as rank1 leaves the top.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight/8-(mheight/8)*animValueDown/100-(mheight/8-mheight*17/50)*animValueUp/100, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			circleGray.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleGray.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
		}
		else if(obj.rank == rank4.rank)
		{
			// The line end follows rank4 toward the center or rank5's slot.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight*33/50-(mheight*33/50-mheight/2)*animValueDown/100-(mheight*33/50-mheight*7/8)*animValueUp/100, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			circleBlue.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleBlue.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
		}
		else if(obj.rank == rank5.rank)
		{
			// On an up slide rank5 leaves the bottom, so the line grows to the full height
			// mheight.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight*7/8-(mheight*7/8-mheight*33/50)*animValueDown/100-(mheight*7/8-mheight)*animValueUp/100, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			circleBlue.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleBlue.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
		}
		else if(obj.rank > rank5.rank)
		{
			// obj.rank is above every shown slot's rank, so the whole track and every circle are
			// blue.
			canvas.drawLine(mwidth/15, 0, mwidth/15, mheight, paint);
			
			if(rankAt > 10)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			circleBlue.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleBlue.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleBlue.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleBlue.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleBlue.draw(canvas);
    		}
		}
		else
		{
			// Every remaining case draws no blue line and only gray circles.
			if(rankAt > 10)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight/8-mwidth/48, mwidth/15+mwidth/48, mheight/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			if(rankAt > 5)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*17/50-mwidth/48, mwidth/15+mwidth/48, mheight*17/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			circleGray.setBounds(mwidth/15-mwidth/36, mheight/2-mwidth/36, mwidth/15+mwidth/36, mheight/2+mwidth/36);
			circleGray.draw(canvas);
			
			if(rankAt < 96)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*33/50-mwidth/48, mwidth/15+mwidth/48, mheight*33/50+mwidth/48);
    			circleGray.draw(canvas);
    		}
			
			if(rankAt < 91)
    		{
    			circleGray.setBounds(mwidth/15-mwidth/48, mheight*7/8-mwidth/48, mwidth/15+mwidth/48, mheight*7/8+mwidth/48);
    			circleGray.draw(canvas);
    		}
		}
		
		// Arrows appear only where a slide is allowed, the same checks onTouchEvent makes.
		if(rankAt > 5)
			up.draw(canvas);
		if(rankAt < 96)
			down.draw(canvas);
		
		paint.setColor(blue1);
		// The label sits right of the center badge, with its baseline just below mid-height.
		paint.setTextSize(mheight/8);
		// Label for the group of five containing rankAt: rankAt 7 gives "RANK 6-10" and rankAt 12
		// gives "RANK 11-15". A multiple of 5 closes its own group, so rankAt 5 gives
		// "RANK 1-5".
		canvas.drawText("RANK "+((rankAt-1)/5*5+1)+"-"+((rankAt-1)/5*5+5), mwidth*11/30+mwidth/8+mwidth/50, mheight/2+mheight/32, paint);
	}
	
	/**
	 * Returns true for every event so the view keeps the gesture through ACTION_UP; a slide starts
	 * on release, not on press.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			if(x >= mwidth*11/30-mwidth/20 && x <= mwidth*11/30+mwidth/20 && y >= mheight/4-mwidth*3/40)
    		{
    			
    		}
			break;
			
		case MotionEvent.ACTION_UP:
			// The up hit box is larger than the drawn triangle by mwidth/40 on each side: the
			// triangle spans mwidth/40 either side of x and mheight/4 - mwidth/20 to mheight/4 in
			// y, the box mwidth/20 either side and mheight/4 - 3mwidth/40 to mheight/4 +
			// mwidth/40.
			if(x >= mwidth*11/30-mwidth/20 && x <= mwidth*11/30+mwidth/20 && y >= mheight/4-mwidth*3/40 && y <= mheight/4+mwidth/40)
    		{
				// Refuses to start while either animator runs, so two end listeners never shift
				// rankAt or reset the badges over each other.
				if(rankAt > 5 && !animUp.isRunning() && !animDown.isRunning())
					animUp.start();
    		}
			// Down hit box, likewise mwidth/40 larger all round than the drawn triangle.
			if(x >= mwidth*11/30-mwidth/20 && x <= mwidth*11/30+mwidth/20 && y >= mheight*3/4-mwidth/40 && y <= mheight*3/4+mwidth*3/40)
    		{
				if(rankAt < 96 && !animUp.isRunning() && !animDown.isRunning())
					animDown.start();
    		}
			break;
		}
		return true;
	}
	
	/**
	 * Resting layout from mwidth and mheight, read after super.onMeasure; both end listeners
	 * restore these same values. Each offset subtracts half the slot width: rank3 is mwidth/4
	 * wide, so its offset is its center minus mwidth/8.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		rank1.setWidth(mwidth/12);
		rank1.setOffset(mwidth/6-mwidth/24, mheight/8-mwidth/24);
		rank2.setWidth(mwidth/8);
		rank2.setOffset(mwidth/6-mwidth/16, mheight*17/50-mwidth/16);
		rank3.setWidth(mwidth/4);
		rank3.setOffset(mwidth*11/30-mwidth/8, mheight/2-mwidth/8);
		rank4.setWidth(mwidth/8);
		rank4.setOffset(mwidth/6-mwidth/16, mheight*33/50-mwidth/16);
		rank5.setWidth(mwidth/12);
		rank5.setOffset(mwidth/6-mwidth/24, mheight*7/8-mwidth/24);
		
		// The arrows sit above and below the center badge, at a quarter and three quarters of the
		// height.
		up.setBounds(mwidth*11/30-mwidth/40, mheight/4-mwidth/20, mwidth*11/30+mwidth/40, mheight/4);
		down.setBounds(mwidth*11/30-mwidth/40, mheight*3/4, mwidth*11/30+mwidth/40, mheight*3/4+mwidth/20);
	}
	
	/**
	 * The five ranges below cover every int exactly once, so each call sets or hides all four side
	 * slots. A slot is hidden when its rank would be below 1 or above 100: rankAt 8 gives rank2 3,
	 * rank4 13 and rank5 18, and hides rank1, whose rank would be -2.
	 */
	public void setRankAt(int rank)
	{
		this.rankAt = rank;
		rank3.setRank(rankAt);
		if(rankAt < 6)
		{
			rank1.cancelDrawing();
			rank2.cancelDrawing();
			rank4.setRank(rankAt + 5);
			rank5.setRank(rankAt + 10);
		}
		if(rankAt > 5 && rankAt < 11)
		{
			rank1.cancelDrawing();
			rank2.setRank(rankAt - 5);
			rank4.setRank(rankAt + 5);
			rank5.setRank(rankAt + 10);
		}
		if(rankAt > 10 && rankAt < 91)
		{
			rank1.setRank(rankAt - 10);
			rank2.setRank(rankAt - 5);
			rank4.setRank(rankAt + 5);
			rank5.setRank(rankAt + 10);
		}
		if(rankAt > 90 && rankAt < 96)
		{
			rank1.setRank(rankAt - 10);
			rank2.setRank(rankAt - 5);
			rank4.setRank(rankAt + 5);
			rank5.cancelDrawing();
		}
		if(rankAt > 95)
		{
			rank1.setRank(rankAt - 10);
			rank2.setRank(rankAt - 5);
			rank4.cancelDrawing();
			rank5.cancelDrawing();
		}
	}
}
