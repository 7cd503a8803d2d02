/*
 * Runs a squad draft on top of the squad view. A five-card overlay deals random player choices,
 * and the chosen card fills the target slot; the first pick instead takes the slot that best
 * matches its position. Between picks the user taps an empty slot to draw five choices for that
 * slot's position. The user can also drag filled cards between pitch, bench and reserve slots
 * while a chemistry difference previews the swap, or hold a card for 400 ms to preview it in the
 * squad. pickAnimator drives draftAnimValue, which onDraw and onTouchEvent both read, so a card
 * can be chosen only after it has turned over.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DraftView extends SquadView {
    /**
     * Runs draftAnimValue from 0 to 180; each new pick restarts it, so the deal and the reveal
     * play again.
     */
    private ValueAnimator pickAnimator = new ValueAnimator();
    /**
     * Progress from 0 to 180. Up to 60 the five backs fly into their columns; after that card i
     * turns over at 60 + 25*i, so card 2 turns at 110 and card 4 at 160.
     */
    int draftAnimValue;
    /**
     * True while the five-card overlay is shown; it switches onTouchEvent between choosing a card
     * and editing the squad.
     */
    boolean pickOpen = false;
    /**
     * The five current choices, refilled by getDraftPick; each index is its column, with 0 at the
     * left.
     */
    Player[] draftPicks = new Player[5];
    /**
     * Number of committed picks; while it is 0 the pick is the captain, drawn from the whole pool
     * and placed by setCaptainPosition.
     */
    int pickOn = 0;
    /**
     * Highlighted column from 0 to 4, with 5 meaning none; onDraw paints the highlighted column
     * pink.
     */
    int choice = 5;
    /**
     * True after a held card has been put in the squad for a look; the next release removes it and
     * reopens the choices.
     */
    boolean preview = false;
    /**
     * Slot the next pick fills: 0 to 10 on the pitch, 11 to 17 on the bench and 18 to 22 in
     * reserve, as the touch code lays them out.
     */
    int positionOn;
    Random rand = new Random();
    /**
     * Set when the finished squad is submitted; from then on onTouchEvent returns false for every
     * event.
     */
    boolean submitted = false;
    int round = 0;
    /**
     * Queried by getDraftPick; it is assigned only in the two-argument constructor.
     */
    PlayerDatabase db;
    /**
     * Both views are set through the setters at the end and are used when the finish button is
     * released.
     */
    DraftSummaryView summaryView;
    DraftRewardsView rewardsView;

    /**
     * The database, handler, hold runnable and first pick are set up only in the two-argument
     * constructor, not in this one.
     */
    public DraftView(Context context) {
        super(context);
    }

    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before getDraftPick below runs its queries.
        db = MyApplication.get21PlayersDb();
        // Previews the highlighted pick in the squad once it has been held for 400 ms
        runnable = () -> {
            // Until 400 ms have passed since startTime, the runnable re-posts itself to the
            // handler on each pass. The touch code resets startTime for each new choice and stops
            // the loop by removing the handler's callbacks.
            if (System.currentTimeMillis() - startTime > 400) {
                // For the captain pick the target slot depends on the card's position, so it is
                // worked out again for each previewed card.
                if (pickOn == 0) {
                    setCaptainPosition(draftPicks[choice]);
                }
                squad[positionOn] = draftPicks[choice];
                years[positionOn] = draftPicks[choice].year;
                pickOpen = false;
                // Clearing the choice and setting preview sends the next ACTION_UP into the
                // preview branch, which brings the overlay back.
                choice = 5;
                getChemistryandRating();
                invalidate();
                preview = true;
            }else {
                handler.post(runnable);
            }
        };
        // Created after the lambda above; the lambda reads this field only when it runs.
        handler = new Handler();
        // pickOn is still 0, so this first draw is the captain pick. "FREE" falls to the default
        // query, with rank 0 and an even chance for the single flag.
        draftPicks = getDraftPick("FREE");
        // 180 units over 1800 ms with a linear interpolator gives 10 ms per unit, so the deal ends
        // at 600 ms and card 4 turns at 1600 ms.
        pickAnimator = ValueAnimator.ofInt(0, 180);
        pickAnimator.setInterpolator(new LinearInterpolator());
        pickAnimator.setDuration(1800);
        // Each frame stores the value and redraws; onTouchEvent reads the same value to keep
        // face-down cards from being picked.
        pickAnimator.addUpdateListener((ValueAnimator animation) -> {
            draftAnimValue = (int) animation.getAnimatedValue();
            invalidate();
        });
        // The overlay opens at once, so the first pick must be chosen before the squad can be
        // edited.
        pickOpen = true;
        setBench(true);
        setChemBar(true);
        draft = true;
        draftCardBacks = true;
        // Works out rating and chemistry for the squad as it stands before the first frame.
        getChemistryandRating();
        pickAnimator.start();
    }

    long startTime;
    Runnable runnable;

    Handler handler;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn over the squad only while picks are open: a dimming layer, then a white band from
        // 16/58 to 48/58 of the height. Columns 1 and 3 are drawn in white2 so the five columns
        // alternate.
        if(pickOpen){
            paint.setColor(black);
            // Alpha 170 of 255 leaves the squad faintly visible underneath.
            paint.setAlpha(170);
            canvas.drawRect(0,0,mwidth,mheight,paint);
            paint.setAlpha(255);
            paint.setColor(white);
            canvas.drawRect(0,16*height/58+dh,mwidth,48*height/58+dh,paint);
            paint.setColor(white2);
            canvas.drawRect(mwidth/5,16*height/58+dh,2*mwidth/5,48*height/58+dh,paint);
            canvas.drawRect(3*mwidth/5,16*height/58+dh,4*mwidth/5,48*height/58+dh,paint);
            if(choice!=5){
                paint.setColor(pink);
                canvas.drawRect(choice*mwidth/5,16*height/58+dh,(choice+1)*mwidth/5,48*height/58+dh,paint);
            }
            // Deal phase: card i is in flight during units 6i to 6i+36, so card 0 starts first and
            // card 4 lands last, at 60. Looping from 4 down to 0 draws card 0 on top.
            if(draftAnimValue<=60){
                for(int i=4; i>-1; i--){
                    // time runs from 0 to 36 for the card in flight. At 0 the card is 108/900 of
                    // mwidth wide, 0.44 mwidth across and about 468/2088 of the height down. At 36
                    // it reaches mwidth/5 wide, 2880/5220 = 32/58 high, at i*mwidth/5 and 576/2088
                    // = 16/58, which is its resting place.
                    int time = draftAnimValue-i*6;
                    if(draftAnimValue>=i*6 && draftAnimValue<=i*6+36){
                        Player.drawBigEmptyCard(mcontext,canvas,(108+time*2)*mwidth/(4*225),(1728+time*32)*height/(1740*3),time*i*mwidth/(180)+(36-time)*22*mwidth/1800,time*16*height/2088+(36-time)*13*height/2088+dh);
                    }
                    // A card that has landed stays drawn at rest as a back.
                    if(draftAnimValue>i*6+36){
                        Player.drawBigEmptyCard(mcontext,canvas,mwidth/5,32*height/58,i*mwidth/5,16*height/58+dh);
                    }
                }
            }else{
                // Reveal phase: card i shows its back until 60+25i and its face after that. The
                // face is drawn with the front flag, which taps toggle.
                for(int i=0; i<5; i++){
                    if(draftAnimValue<60+i*(25)){
                        Player.drawBigEmptyCard(mcontext,canvas,mwidth/5,32*height/58,i*mwidth/5,16*height/58+dh);
                    }else{
                        draftPicks[i].drawBigCard(mcontext,canvas,front,mwidth/5,32*height/58,i*mwidth/5,16*height/58+dh);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches are refused while a formation animation runs or after submission; returning
        // false also keeps the rest of that gesture from reaching the view.
        if(!formationAnim1.isRunning() && !formationAnim2.isRunning() && !submitted) {
            int action = event.getAction();
            // Stored in the shared fields for every action, since the drag and hover code below
            // compares them with the slot bounds.
            dragX = (int) event.getX();
            dragY = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // With picks open, a press on a turned card highlights it and starts the 400
                    // ms hold timer; a press outside the band clears the highlight.
                    if (pickOpen) {
                        if (dragY > 16 * height / 58 + dh && dragY < 48 * height / 58 + dh) {
                            for (int i = 0; i < 5; i++) {
                                // Only a turned card reacts: at value 100, for example, only cards
                                // 0 and 1 (turned at 60 and 85) can be pressed.
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5 && draftAnimValue >= 60 + i * (25)) {
                                    choice = i;
                                    startTime = System.currentTimeMillis();
                                    handler.post(runnable);
                                    invalidate();
                                    return true;
                                }
                            }
                        } else {
                            choice = 5;
                        }
                    } else if (dragY >= mheight - benchHeight) {
                        for (int i = 11; i < 18; i++) {
                            if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                    } else if (dragY >= mheight - reserveHeight) {
                        for (int i = 18; i < 23; i++) {
                            if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                    } else if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                        benchTouch = true;
                    } else if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                        reservesTouch = true;
                    } else if (dragX > left && dragX < right && dragY > bottom - h * 3 / 2 - height / 6 && dragY < bottom - h / 2 - height * 6 / 36) {
                        if (!Arrays.asList(squad).contains(null)) {
                            finishTouch = true;
                            invalidate();
                        } else {
                            Toast.makeText(mcontext, getContext().getString(R.string.choosesubs), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Pitch slot i is hit inside a box 3*width/21 wide centred on
                        // places[i][0], and 5*height/18 tall ending just below places[i][1], both
                        // offset by dw and dh.
                        for (int i = 0; i < 11; i++) {
                            if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw && dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding onto another turned card moves the highlight and restarts the hold
                    // timer. Sliding onto a face-down card or out of the band drops the highlight
                    // and cancels any pending preview.
                    if (pickOpen) {
                        if (dragY > 16 * height / 58 + dh && dragY < 48 * height / 58 + dh) {
                            for (int i = 0; i < 5; i++) {
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5 && draftAnimValue >= 60 + i * (25) && i != choice) {
                                    choice = i;
                                    // removeCallbacksAndMessages(null) clears every pending post
                                    // on this handler, so the old hold cannot fire for the new
                                    // card.
                                    handler.removeCallbacksAndMessages(null);
                                    startTime = System.currentTimeMillis();
                                    handler.post(runnable);
                                    invalidate();
                                } else if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5 && draftAnimValue < 60 + i * (25) && choice != 5) {
                                    choice = 5;
                                    handler.removeCallbacksAndMessages(null);
                                    invalidate();
                                }
                            }
                        } else if (choice != 5) {
                            choice = 5;
                            handler.removeCallbacksAndMessages(null);
                            invalidate();
                        }
                    }else {
                        // Reset on each move; checkChemistry sets it again only while a slot is
                        // hovered.
                        chemDifference = 0;
                        if (playerTouched && dragging) {
                            // The source slot stays null for the whole drag, with the card kept in
                            // saved, so hovering over the source slot reads as empty.
                            squad[on1] = null;
                            if (benchAdded) {
                                if (benchHeight != 0) {
                                    // While the bench is open, hovering it or its tab sets
                                    // inBench, so that moving away later closes it.
                                    if (dragY > mheight - benchHeight || (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight)) {
                                        inBench = true;
                                    }
                                    for (int i = 11; i < 18; i++) {
                                        if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 && dragY > mheight - benchHeight) {
                                            checkChemistry(i);
                                            return true;
                                        }
                                    }
                                    // Moving off the open bench during a drag closes it over 200
                                    // ms. Bench and reserves share benchAnimator, so only one of
                                    // them animates at a time.
                                    if (((dragY < mheight - benchHeight && dragX > dw + width / 4) || dragY < mheight - benchHeight - height * 2 / 18) && !benchAnimator.isRunning() && inBench) {
                                        benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                            benchHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        });
                                        benchAnimator.start();
                                        inBench = false;
                                        return true;
                                    }
                                } else if (reserveHeight == 0 && (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        benchHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    inBench = true;
                                    return true;
                                }
                                // Mirrors the bench logic for the reserves and their right-hand
                                // tab; the reserve row opens only while the bench is closed.
                                if (reserveHeight != 0) {
                                    if (dragY > mheight - reserveHeight || (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight)) {
                                        inBench = true;
                                    }
                                    for (int i = 18; i < 23; i++) {
                                        if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21 && dragY > mheight - reserveHeight) {
                                            checkChemistry(i);
                                            return true;
                                        }
                                    }
                                    if (((dragY < mheight - reserveHeight && dragX < mwidth - dw - width / 4) || dragY < mheight - reserveHeight - height * 2 / 18) && !benchAnimator.isRunning() && inBench) {
                                        benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                        benchAnimator.setDuration(200);
                                        benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                            reserveHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        });
                                        benchAnimator.start();
                                        inBench = false;
                                        return true;
                                    }
                                } else if (benchHeight == 0 && dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        reserveHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    inBench = true;
                                    return true;
                                }
                            }
                            // Hovering a pitch slot previews the chemistry change of swapping with
                            // it.
                            for (int i = 0; i < 11; i++) {
                                if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw && dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            invalidate();
                        }
                        // The finish button lights up while the finger is over it and the squad is
                        // full, and goes dark again once the finger leaves.
                        if (dragX > left && dragX < right && dragY > bottom - h * 3 / 2 - height / 6 && dragY < bottom - h / 2 - height * 6 / 36) {

                            if (!Arrays.asList(squad).contains(null) && !finishTouch) {
                                finishTouch = true;
                                invalidate();
                            }
                        } else {
                            if (finishTouch) {
                                finishTouch = false;
                                invalidate();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag returns the card to its source slot, as a drop on no slot
                    // does.
                    playerTouched = false;
                    returnDraggedCard();
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing on a turned card commits it at once; releasing outside the band
                    // flips all choices between front and back.
                    if(pickOpen){
                        if (dragY > 16 * height / 58 + dh && dragY < 48 * height / 58 + dh) {
                            for (int i = 0; i < 5; i++) {
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5 && draftAnimValue >= 60 + i * (25)) {
                                    choice = i;
                                    // For the captain, the slot comes from the card's position
                                    // rather than from the slot the user tapped.
                                    if (pickOn == 0) {
                                        setCaptainPosition(draftPicks[i]);
                                    }
                                    squad[positionOn] = draftPicks[choice];
                                    years[positionOn] = draftPicks[choice].year;
                                    pickOpen = false;
                                    // Face loads for the four unchosen cards are cancelled, since
                                    // those cards are discarded.
                                    for (int j = 0; j < 5; j++) {
                                        if (j != choice) {
                                            draftPicks[j].cancelFaceLoad();
                                        }
                                    }
                                    choice = 5;
                                    // Counting this pick ends the captain phase after the first
                                    // commit.
                                    pickOn++;
                                    getChemistryandRating();
                                    invalidate();
                                    // Stops a hold timer still pending from the press.
                                    handler.removeCallbacksAndMessages(null);
                                    return true;
                                }
                            }
                        } else{
                            choice =5;
                            front = !front;
                            invalidate();
                            return true;
                        }
                    }
                    // A release after a 400 ms preview takes the card back out of the squad and
                    // shows the choices again, so a hold only shows the card.
                    if(preview){
                        pickOpen = true;
                        squad[positionOn] = null;
                        years[positionOn] = 20;
                        getChemistryandRating();
                        invalidate();
                        preview = false;
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        inBench = false;
                        // A tab toggles its row only if the release is still on the tab and no row
                        // animation is running; otherwise the press is dropped.
                        if (benchTouch) {
                            if (dragX <= dw + width / 4 && dragY >= mheight - (height * 2 / 18) - benchHeight && dragY < mheight - benchHeight) {
                                if (benchHeight == 0 && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        benchHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    benchTouch = false;
                                    return true;
                                } else if (!benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        benchHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    benchTouch = false;
                                    return true;
                                }
                            }
                            benchTouch = false;
                        } else if (reservesTouch) {
                            if (dragX >= dw + width * 3 / 4 && dragY >= mheight - (height * 2 / 18) - reserveHeight && dragY < mheight - reserveHeight) {
                                if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        reserveHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    reservesTouch = false;
                                    return true;
                                } else if (!benchAnimator.isRunning()) {

                                    benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener((ValueAnimator animation) -> {
                                        reserveHeight = (int) animation.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    reservesTouch = false;
                                    return true;
                                }
                            }
                            reservesTouch = false;
                        } else {
                            // A pressed card released on a bench or reserve slot, then on a pitch
                            // slot, goes to touchUpOnCard; anywhere else, returnDraggedCard puts
                            // it back.
                            if (playerTouched) {
                                playerTouched = false;
                                if (benchAdded) {
                                    for (int i = 11; i < 18; i++) {
                                        if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 && dragY > mheight - benchHeight) {
                                            touchUpOnCard(i);
                                            return true;
                                        }
                                    }
                                    for (int i = 18; i < 23; i++) {
                                        if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21 && dragY > mheight - reserveHeight) {
                                            touchUpOnCard(i);
                                            return true;
                                        }
                                    }
                                }
                                for (int i = 0; i < 11; i++) {
                                    if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw && dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                        touchUpOnCard(i);
                                        return true;
                                    }
                                }
                                returnDraggedCard();
                                return true;
                            }
                            // Setting submitted blocks all later touches. The stored best score is
                            // replaced by rating plus chemistry only when that sum beats it.
                            if (finishTouch) {
                                finishTouch = false;
                                submitted = true;
                                // This local db hides the database field inside this block and its
                                // lambda.
                                TinyDB db = new TinyDB(mcontext);
                                if (rating + chemistry > db.getBestDraft()) {
                                    db.putBestDraft(rating + chemistry);
                                }
                                summaryView.setValues(this);
                                summaryView.setVisibility(View.VISIBLE);
                                // The rewards view starts one view width to the right, off screen,
                                // so the later slide of -mwidth brings it in as the summary
                                // leaves.
                                rewardsView.setX(mwidth);
                                invalidate();
                                Handler summaryHandler = new Handler();
                                // After 4 s the daily draft count goes up by one while it is below
                                // dailyDrafts, and otherwise the tinydb count is held at that
                                // limit; then both views slide left over 500 ms.
                                summaryHandler.postDelayed(() -> {
                                    if (db.getInt("yourdailyDrafts") < db.getInt("dailyDrafts")) {
                                        db.putInt("yourdailyDrafts", db.getInt("yourdailyDrafts") + 1);
                                    } else {
                                        if (tinydb.getInt("yourdailyDrafts") >= tinydb.getInt("dailyDrafts")) {
                                            tinydb.putInt("yourdailyDrafts", tinydb.getInt("dailyDrafts"));
                                        }
                                    }
                                    summaryView.animate().translationXBy(-mwidth).setDuration(500);
                                    rewardsView.animate().translationXBy(-mwidth).setDuration(500);
                                    rewardsView.setVisibility(View.VISIBLE);
                                }, 4000);
                                // The rewards are filled 4.5 s after submission, once the 500 ms
                                // slide has finished.
                                summaryHandler.postDelayed(() -> {
                                    rewardsView.setValues(this);
                                }, 4500);
                            }
                            // Any other release flips the card faces.
                            front = !front;
                            invalidate();
                        }
                        break;
                    }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Works out the chemistry gained by swapping the dragged card with slot i, then leaves the
     * squad as it is during the drag. It places saved in i and i's card in on1 and measures, then
     * puts both back with saved in on1 to measure the base, then empties on1 again. For example,
     * 80 with the swap and 76 without gives chemDifference 4; a negative value means the swap
     * loses chemistry.
     */
    private void checkChemistry(int i) {
        squad[on1] = squad[i];
        squad[i] = saved;
        getChemistryandRating();
        int combinedchem = chemistry;
        squad[i] = squad[on1];
        squad[on1] = saved;
        getChemistryandRating();
        chemDifference = combinedchem - chemistry;
        squad[on1] = null;
        invalidate();
    }

    /**
     * While dragging, an empty target puts the card back; this includes the source slot, which is
     * null during the drag. A filled target swaps both cards and their years with on1. Without a
     * drag, releasing on the same empty slot that was pressed draws choices for that slot's
     * draftList code.
     */
    private void touchUpOnCard(int i) {
        if(dragging) {
            if (squad[i] == null) {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            } else{
                on2 = i;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            }
        } else if(positionOn==i){
            draftPicks = getDraftPick(ListsAndArrays.draftList[formation][i]);
            pickOpen = true;
            // start() plays the animator again from 0, so the new choices are dealt and revealed
            // as before.
            pickAnimator.start();
        }
    }

    /**
     * A filled slot starts a drag, remembering its index in on1 and its card in saved. An empty
     * slot only records itself in positionOn for the pick its release may open. playerTouched is
     * set in both cases, so the release goes through touchUpOnCard.
     */
    private void touchDownonCard(int i) {
        playerTouched = true;
        if(squad[i]!=null) {
            on1 = i;
            saved = squad[on1];
            dragging = true;
        }else {
            positionOn = i;
        }
    }

    /**
     * Finds the captain's slot: first the pitch slot whose chem1List entry equals the card's
     * position, then any slot listing it in chem2List, then in chem3List. Each pass scans slots 10
     * down to 0, so the highest index wins; with no match the card goes to slot 17, the last bench
     * slot. For example, a position found only in chem2List for slots 3 and 7 gives slot 7.
     */
    public void setCaptainPosition(Player player) {
        for (int i = 10; i > -1; i--) {
            if (ListsAndArrays.chem1List[formation][i].equals(player.position)) {
                positionOn = i;
                return;
            }
        }
        for (int i = 10; i > -1; i--) {
            for (int j = 0; j < ListsAndArrays.chem2List[formation][i].length; j++) {
                if (ListsAndArrays.chem2List[formation][i][j].equals(player.position)) {
                    positionOn = i;
                    return;
                }
            }
        }
        for (int i = 10; i > -1; i--) {
            for (int j = 0; j < ListsAndArrays.chem3List[formation][i].length; j++) {
                if (ListsAndArrays.chem3List[formation][i][j].equals(player.position)) {
                    positionOn = i;
                    return;
                }
            }
        }
        positionOn = 17;
    }

    /**
     * Draws five distinct choices for a slot code, from one random quarter of the sorted matching
     * players.
     */
    public Player[] getDraftPick(String position){
        List<PlayerEntity> list;
        // single is set with odds of 1 in 7, or 1 in 2 for the first pick; it is passed to the
        // query and also lifts the league check below.
        boolean single = rand.nextInt(7) == 0;
        // chance runs from 0 to 21: 0 gives rank 3 (1/22), 1 or 2 give rank 2 (2/22), 3 to 7 give
        // rank 1 (5/22), and 8 to 21 leave rank 0 (14/22). The first pick is always rank 0.
        int chance = rand.nextInt(22);
        int rank=0;
        switch (chance){
            case 0:
                rank=3;
                break;
            case 1:
            case 2:
                rank = 2;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                rank=1;
                break;
        }
        if(pickOn==0){
            single = rand.nextInt(2) == 0;
            rank=0;
        }
        // Slot codes map to the positions they accept: "CF" takes CF, CAM and ST, while "DEF",
        // "MID" and "ATT" take whole lines. Any other code, such as "FREE", uses the unfiltered
        // query. Every query passes the same 75 and 99 bounds, and every result is sorted by
        // playerComparator.
        switch (position) {
            case "GK":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"GK"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "LWB":
            case "LB":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"LB", "LWB"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "RWB":
            case "RB":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"RB", "RWB"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "CB":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CB"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "CDM":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CDM"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "CM":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CM"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "CAM":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CAM", "CF"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "CF":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CF", "CAM", "ST"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "ST":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"ST", "CF"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "RM":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"RM"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "RW":
            case "RF":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"RW", "RF"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "LM":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"LM"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "LW":
            case "LF":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"LW", "LF"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "DEF":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"LWB", "RWB", "LB", "RB", "CB"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "MID":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"CDM", "CM", "CAM", "LM", "RM"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            case "ATT":
                list = db.playerDao().draftSelection21(75, 99, new String[]{"RW", "RF", "LW", "LF", "ST", "CF"}, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
            default:
                list = db.playerDao().draftSelectionFree21(75, 99, single);
                Collections.sort(list, PlayerEntity.playerComparator);
                break;
        }
        // Keeps the quarter of the sorted list given by rank: with 100 entries, rank 2 keeps
        // indices 50 to 74. The quarter must not be empty, since Random.nextInt throws on a bound
        // of 0.
        list = list.subList(rank*list.size()/4,(rank+1)*list.size()/4);
        Player[] choices = new Player[5];
        pick:
        for (int i = 0; i < 5; i++) {
            PlayerEntity player = list.get(rand.nextInt(list.size()));
            // Unless single is set, players with league 2118 or 1002118 are drawn again.
            if(single || (player.league.intValue()!=2118 && player.league.intValue()!=1002118)) {
                // Redraw when the player is already in the squad or among the current choices
                for (int j = 0; j < 23; j++) {
                    if (squad[j]!=null && squad[j].fullName.equals(player.fullName)) {
                        i--;
                        continue pick;
                    }
                }
                // Entries before i are always filled, since a slot is written only when its draw
                // is accepted.
                for (int j = 0; j < i; j++) {
                    if (choices[j].fullName.equals(player.fullName)) {
                        i--;
                        continue pick;
                    }
                }
                choices[i] = new Player(player);
            }else{
                i--;
            }
        }
        return choices;
    }

    /**
     * Both setters must be called before the finish button is released, since the ACTION_UP
     * handler uses both views.
     */
    public void setSummaryViews(DraftSummaryView summaryView) {
        this.summaryView = summaryView;
    }
    public void setRewardsViews(DraftRewardsView rewardsViews) {
        this.rewardsView = rewardsViews;
    }
}
