/*
 * Runs a draft-style squad builder on top of SquadView: a pick overlay offers five randomly drawn
 * players as cards, and the user's choice fills one squad slot. The constructor draws a free first
 * pick and starts pickAnimator, whose value drives both the card animation in onDraw and which
 * cards the touch code will accept. onTouchEvent sends each gesture to one of the overlay, the
 * bench and reserve panels, the finish/boost button or the pitch slots. Tapping an empty slot sets
 * positionOn, and releasing on that same slot calls getDraftPick for the slot's position list and
 * reopens the overlay. Holding a card for 400 ms previews it in the squad, and lifting the finger
 * undoes the preview; choice, pickOn, positionOn and draftPicks are the state these paths share.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OnlineDraftView extends SquadView {

    /**
     * Runs 0 to 180 over 1800 ms with a linear interpolator. Values up to 60 fly the five card
     * backs into their columns, and card i turns face up once the value reaches 60 + 25 * i.
     */
    private ValueAnimator pickAnimator = new ValueAnimator();
    /**
     * While true, onDraw paints the overlay and every touch phase goes to the overlay branches
     * before any squad handling.
     */
    boolean pickOpen = false;
    /**
     * The five candidates on offer, indexed by overlay column 0 to 4. Each call to getDraftPick
     * replaces the whole array.
     */
    Player draftPicks[] = new Player[5];
    /**
     * Counts committed picks. Zero marks the first pick: getDraftPick then forces tier 0 and
     * wildcard, and the pick's slot comes from setCaptainPosition instead of a tapped slot.
     */
    int pickOn = 0;
    /**
     * Squad index the next pick fills. It is set by touchDownonCard on an empty slot or by
     * setCaptainPosition, and it can be a bench index (11 to 17) as well as a pitch slot.
     */
    int positionOn;
    DraftSummaryView summaryView;
    DraftRewardsView rewardsView;
    /**
     * Highlighted overlay column, 0 to 4. The value 5 means none: it is one past the last column,
     * so onDraw and the touch code test for it before using it as an index.
     */
    int choice = 5;
    /**
     * True while a held card sits in squad[positionOn] as a preview. The next ACTION_UP removes it
     * and reopens the overlay.
     */
    boolean preview = false;
    Random rand = new Random();
    /**
     * Its time is raised by 30 when a +30 second boost is spent on ACTION_UP.
     */
    TimerView timer;
    /**
     * Latest pickAnimator value. onDraw reads it to place and reveal cards, and the touch handlers
     * compare it with 60 + 25 * i so that a card cannot be chosen before it is face up.
     */
    int draftAnimValue;
    /**
     * While true, onTouchEvent returns false for every event, so the view takes no gestures at
     * all.
     */
    boolean locked = false;
    TinyDB tinydb;
    PlayerDatabase db;
    /**
     * Hold-to-preview poll: startTime is when the current card was first held, and runnable
     * re-posts itself on handler until 400 ms have passed or the handler's messages are cleared.
     */
    Runnable runnable;
    long startTime;
    Handler handler;

    public OnlineDraftView(Context context) {
        super(context);
    }

    public OnlineDraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Boost counts are read from and written to tinydb in the touch code, and db supplies the
        // candidate queries in getDraftPick.
        tinydb = new TinyDB(context);
        db = MyApplication.get21PlayersDb();
        // Places the hovered pick as a preview once it has been held for a moment
        runnable = () -> {
            // Under 400 ms the runnable posts itself again, so it polls on every turn of the
            // message loop instead of scheduling one delayed run. Clearing the handler's messages
            // is what stops it when the finger moves or lifts.
            if (System.currentTimeMillis() - startTime > 400) {
                // The first pick has no tapped slot, so setCaptainPosition chooses positionOn from
                // the player's position before the card is placed.
                if (pickOn == 0) {
                    setCaptainPosition(draftPicks[choice]);
                }
                squad[positionOn] = draftPicks[choice];
                years[positionOn] = draftPicks[choice].year;
                pickOpen = false;
                // pickOn is not increased here, because a preview is undone on ACTION_UP; only a
                // release on a revealed card commits a pick.
                choice = 5;
                getChemistryandRating();
                invalidate();
                preview = true;
            } else {
                handler.post(runnable);
            }
        };
        // The handler is created after the runnable is assigned, and the runnable reads it only
        // when it runs, so this order is enough for the re-post.
        handler = new Handler();
        // "FREE" matches no case in getDraftPick's switch, so it takes the default query across
        // all positions. pickOn is still 0 here, so the draw is forced to tier 0 with wildcard on.
        draftPicks = getDraftPick("FREE");
        pickAnimator = ValueAnimator.ofInt(0, 180);
        pickAnimator.setInterpolator(new LinearInterpolator());
        pickAnimator.setDuration(1800);
        // Each frame stores the value and redraws, which is the only way draftAnimValue advances.
        pickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                draftAnimValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The overlay opens at once, and the SquadView flags below switch on the bench, the
        // chemistry bar and the draft drawing modes before the first rating pass.
        pickOpen = true;
        setBench(true);
        setChemBar(true);
        draft = true;
        onlinedraft = true;
        draftCardBacks = true;
        getChemistryandRating();
        pickAnimator.start();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // The overlay dims the whole view, then draws a band from 16/58 to 48/58 of the height
        // (offset by dh) split into five columns of mwidth / 5. Columns 1 and 3 are shaded white2
        // so that neighbouring cards stand apart.
        if (pickOpen) {
            paint.setColor(black);
            paint.setAlpha(170);
            c.drawRect(0, 0, mwidth, mheight, paint);
            paint.setAlpha(255);
            paint.setColor(white);
            c.drawRect(0, dh + height * 16 / 58, mwidth, dh + height * 48 / 58, paint);
            paint.setColor(white2);
            c.drawRect(mwidth / 5, dh + height * 16 / 58, mwidth * 2 / 5, dh + height * 48 / 58, paint);
            c.drawRect(mwidth * 3 / 5, dh + height * 16 / 58, mwidth * 4 / 5, dh + height * 48 / 58, paint);
            if (choice != 5) {
                paint.setColor(pink);
                // The highlighted column is painted pink over its band cell. The guard keeps
                // choice 5 from drawing a cell past the right edge.
                c.drawRect(choice * mwidth / 5, dh + height * 16 / 58, (choice + 1) * mwidth / 5, dh + height * 48 / 58, paint);
            }
            // Fly-in phase. Card i moves while t = draftAnimValue - 6 * i runs from 0 to 36. Its
            // width grows from 108/900 to 180/900 of mwidth (that is, mwidth / 5), and its height
            // from 1728/5220 to 2880/5220 of height (that is, 32/58). Its left edge slides from
            // 0.44 * mwidth to i * mwidth / 5, and its top from 13/58 to 16/58 of height. Example:
            // card 2 at value 30 has t = 18 and is 144/900 of mwidth wide.
            if (draftAnimValue <= 60) {
                // Cards are drawn from 4 down to 0, so a lower-indexed card is painted over the
                // higher ones that have already landed.
                for (int i = 4; i > -1; i--) {
                    if (draftAnimValue >= i * 6 && draftAnimValue <= 36 + i * 6) {
                        Player.drawBigEmptyCard(mcontext, c, mwidth * (108 + 2 * (draftAnimValue - 6 * i)) / 900,
                                height * (1728 + 32 * (draftAnimValue - 6 * i)) / 5220,
                                mwidth * 22 * (36 - (draftAnimValue - 6 * i)) / 1800 + mwidth * i * (draftAnimValue - 6 * i) / 180,
                                dh + height * 13 * (36 - (draftAnimValue - 6 * i)) / 2088 + height * 16 * (draftAnimValue - 6 * i) / 2088);
                    }
                    // Once its 36-unit flight is over, a card rests in its column at full size;
                    // card 4 lands last, at 36 + 24 = 60.
                    if (draftAnimValue > 36 + i * 6) {
                        Player.drawBigEmptyCard(mcontext, c, mwidth / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    }
                }
            } else {
                // Reveal phase: card i stays a back until the value reaches 60 + 25 * i, so the
                // last card turns at 160, before the animation ends at 180.
                for (int i = 0; i < 5; i++) {
                    if (draftAnimValue < 60 + i * 25) {
                        Player.drawBigEmptyCard(mcontext, c, mwidth / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    } else {
                        // The front flag picks which face drawBigCard shows; taps outside the band
                        // and taps on open space toggle it.
                        draftPicks[i].drawBigCard(mcontext, c, front, mwidth / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any gesture is refused while a formation change animates, so squad indexes cannot shift
        // under a drag.
        if (formationAnim1.isRunning() || formationAnim2.isRunning()) {
            return false;
        } else if (locked) {
            return false;
        } else {
            int eventaction = event.getAction();

            dragX = (int) event.getX();
            dragY = (int) event.getY();

            switch (eventaction) {

                case MotionEvent.ACTION_DOWN:
                    // A press on a revealed card in the band highlights it and starts the hold
                    // timer. A press outside the band clears choice, while a press on a card still
                    // face down does nothing.
                    if (pickOpen) {
                        if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                            for (int i = 0; i < 5; i++) {
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5) {
                                    if (draftAnimValue >= 60 + i * 25) {
                                        choice = i;
                                        startTime = System.currentTimeMillis();
                                        handler.post(runnable);
                                        invalidate();
                                        break;
                                    }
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
                    } else if (dragX > left && dragX < right && dragY > bottom - h && dragY < bottom) {
                        if (tinydb.getBoosts() > 0 && !boostUsed && !boostDisabled) {
                            finishTouch = true;
                            invalidate();
                        } else {
                            finishTouch = true;
                            invalidate();
                        }
                    } else {
                        // Each pitch slot's hit box is 6/42 of width wide, centred on
                        // places[i][0], and runs from 5/18 of height above places[i][1] down to
                        // height / 100 below it, offset by dw and dh.
                        for (int i = 0; i < 11; i++) {
                            if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
                                    dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                touchDownonCard(i);
                                return true;
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (pickOpen) {
                        // Sliding onto another revealed card moves the highlight and restarts the
                        // 400 ms hold. Clearing the handler's messages first ensures that only one
                        // polling chain runs at a time.
                        if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                            for (int i = 0; i < 5; i++) {
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5) {
                                    if (draftAnimValue >= 60 + i * 25 && i != choice) {
                                        choice = i;
                                        handler.removeCallbacksAndMessages(null);
                                        startTime = System.currentTimeMillis();
                                        handler.post(runnable);
                                        invalidate();
                                    } else if (draftAnimValue < 60 + i * 25 && choice != 5) {
                                        choice = 5;
                                        handler.removeCallbacksAndMessages(null);
                                        invalidate();
                                    }
                                }
                            }
                        } else if (choice != 5) {
                            choice = 5;
                            handler.removeCallbacksAndMessages(null);
                            invalidate();
                        }
                    } else {
                        // The chemistry hint is cleared on every move and is set again only by
                        // checkChemistry when the finger is over a slot.
                        chemDifference = 0;

                        if (playerTouched && dragging) {

                            // The dragged card's home slot stays empty during the drag while saved
                            // holds the card. touchUpOnCard or returnDraggedCard puts it back.
                            squad[on1] = null;

                            if (benchAdded) {
                                if (benchHeight != 0) {
                                    // inBench records that the finger has entered the open bench
                                    // or its tab, so that leaving that area afterwards can close
                                    // the bench.
                                    if (dragY > mheight - benchHeight || (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight &&
                                            dragY < mheight - benchHeight)) {
                                        inBench = true;
                                    }
                                    for (int i = 11; i < 18; i++) {
                                        if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 &&
                                                dragY > mheight - benchHeight) {
                                            checkChemistry(i);
                                            return true;
                                        }
                                    }
                                    // Moving above the tab strip, or to the right of the tab at
                                    // bench height, after having been inside closes the bench over
                                    // 200 ms. The isRunning check keeps a second animator from
                                    // fighting the first.
                                    if (((dragY < mheight - benchHeight && dragX > dw + width / 4) || dragY < mheight - benchHeight - height * 2 / 18) &&
                                            !benchAnimator.isRunning()) {
                                        if (inBench) {
                                            benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                            benchAnimator.setDuration(200);
                                            benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    benchHeight = (int) animation.getAnimatedValue();
                                                    invalidate();
                                                }
                                            });
                                            benchAnimator.start();
                                            inBench = false;
                                            return true;
                                        }
                                    }
                                } else if (reserveHeight == 0 && dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight &&
                                        dragY < mheight - benchHeight && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            benchHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    inBench = true;
                                    return true;
                                }
                                // The reserves mirror the bench logic with the tab on the right
                                // side, and they share the inBench flag and the same animator
                                // field.
                                if (reserveHeight != 0) {
                                    if (dragY > mheight - reserveHeight || (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight &&
                                            dragY < mheight - reserveHeight)) {
                                        inBench = true;
                                    }
                                    for (int i = 18; i < 23; i++) {
                                        if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21 &&
                                                dragY > mheight - reserveHeight) {
                                            checkChemistry(i);
                                            return true;
                                        }
                                    }
                                    if (((dragY < mheight - reserveHeight && dragX < mwidth - dw - width / 4) || dragY < mheight - reserveHeight - height * 2 / 18) &&
                                            !benchAnimator.isRunning()) {
                                        if (inBench) {
                                            benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                            benchAnimator.setDuration(200);
                                            benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    reserveHeight = (int) animation.getAnimatedValue();
                                                    invalidate();
                                                }
                                            });
                                            benchAnimator.start();
                                            inBench = false;
                                            return true;
                                        }
                                    }
                                } else if (benchHeight == 0 && dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight &&
                                        dragY < mheight - reserveHeight && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            reserveHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    inBench = true;
                                    return true;
                                }
                            }

                            // Hovering a pitch slot previews the chemistry change of dropping the
                            // card there.
                            for (int i = 0; i < 11; i++) {
                                if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
                                        dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                    checkChemistry(i);
                                    return true;
                                }
                            }
                            invalidate();
                        }

                        // While the finger is over the finish button, the button is highlighted
                        // only if a boost is available or boosts are unlimited; leaving it clears
                        // the highlight.
                        if (dragX > left && dragX < right && dragY > bottom - h && dragY < bottom) {
                            if (!finishTouch && (tinydb.getBoosts() > 0 || tinydb.unlimitedBoosts())) {
                                finishTouch = true;
                                invalidate();
                            }
                        } else if (finishTouch){
                            finishTouch = false;
                            invalidate();
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    if (pickOpen) {
                        // Releasing on a revealed card commits it: the card fills the slot, the
                        // face loads of the other four candidates are cancelled, pickOn advances
                        // and the poll is stopped. Releasing outside the band flips the card faces
                        // instead of picking.
                        if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                            for (int i = 0; i < 5; i++) {
                                if (dragX > i * mwidth / 5 && dragX < (i + 1) * mwidth / 5) {
                                    if (draftAnimValue >= 60 + i * 25) {
                                        choice = i;
                                        // Same captain rule as the preview: the first pick's slot
                                        // comes from the player's position.
                                        if (pickOn == 0)
                                            setCaptainPosition(draftPicks[choice]);
                                        squad[positionOn] = draftPicks[choice];
                                        years[positionOn] = draftPicks[choice].year;
                                        pickOpen = false;
                                        for (int j = 0; j < 5; j++) {
                                            if (j != choice)
                                                draftPicks[j].cancelFaceLoad();
                                        }
                                        choice = 5;
                                        pickOn++;
                                        getChemistryandRating();
                                        invalidate();
                                        handler.removeCallbacksAndMessages(null);
                                        return true;
                                    }
                                }
                            }
                        } else {
                            choice = 5;
                            front = !front;
                            invalidate();
                            return true;
                        }
                    }
                    // A release after a preview undoes it: the overlay reopens, the slot is
                    // emptied with its year reset to 20, and the ratings are recomputed without
                    // the card.
                    if (preview) {
                        pickOpen = true;
                        squad[positionOn] = null;
                        years[positionOn] = 20;
                        getChemistryandRating();
                        invalidate();
                        preview = false;
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        inBench = false;
                        // A tap on the bench tab toggles the bench, opening it to 5/18 of height
                        // when it is shut and closing it otherwise. It only acts if the finger is
                        // still on the tab when lifted.
                        if (benchTouch) {
                            if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                                if (benchHeight == 0 && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            benchHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    benchTouch = false;
                                    return true;
                                }
                                if (!benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            benchHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    benchTouch = false;
                                    return true;
                                }
                            }
                            benchTouch = false;
                        } else if (reservesTouch) {
                            if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                                if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            reserveHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    reservesTouch = false;
                                    return true;
                                }
                                if (!benchAnimator.isRunning()) {
                                    benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            reserveHeight = (int) animation.getAnimatedValue();
                                            invalidate();
                                        }
                                    });
                                    benchAnimator.start();
                                    reservesTouch = false;
                                    return true;
                                }
                            }
                            reservesTouch = false;
                        } else if (playerTouched) {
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
                                if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw &&
                                        dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                    touchUpOnCard(i);
                                    return true;
                                }
                            }
                            returnDraggedCard();
                        } else if (finishTouch) {
                            // Spending a boost adds 30 seconds, takes one from the stored count,
                            // reports the use through FirebaseDraft and sets boostUsed, so that a
                            // second tap in the same draft spends nothing.
                            if (tinydb.getBoosts() > 0 && !boostUsed && !boostDisabled) {
                                finishTouch = false;
                                timer.setTime(timer.time + 30);
                                tinydb.addBoosts(-1);
                                FirebaseDraft.useExtraTimeBoost();
                                boostUsed = true;
                                invalidate();
                            } else if (tinydb.getBoosts() < 1) {
                                invalidate();
                                finishTouch = false;
                                Toast.makeText(getContext(), "You have No +30 Second Boosts Remaining!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            front = !front;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag returns the card to its source slot, as a drop on no slot
                    // does.
                    playerTouched = false;
                    returnDraggedCard();
                    break;
            }
            // The event is consumed, so the view keeps receiving the MOVE and UP events of the
            // gesture.
            return true;
        }
    }

    /**
     * Measures the chemistry gain of dropping the dragged card on target. It swaps the two cards,
     * reads chemistry, restores the original order and reads it again, then stores the difference.
     * Example: 80 after the swap and 76 before gives chemDifference 4. The home slot is emptied
     * again at the end to match the drag state, and an empty target counts as the card simply
     * leaving its home slot.
     */
    private void checkChemistry(int target) {
        squad[on1] = squad[target];
        squad[target] = saved;
        getChemistryandRating();
        int chem = chemistry;
        squad[target] = squad[on1];
        squad[on1] = saved;
        getChemistryandRating();
        chemDifference = chem - chemistry;
        squad[on1] = null;
        invalidate();
    }

    /**
     * A drag dropped on an occupied slot swaps the two cards and their years. A drag dropped on an
     * empty slot returns the card to its home slot, so cards only move by swapping. A plain tap on
     * the empty slot pressed in touchDownonCard loads new candidates for that slot's draftList
     * position and replays the overlay animation.
     */
    private void touchUpOnCard(int target) {
        if (dragging) {
            if (squad[target] != null) {
                on2 = target;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            } else {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            }
        } else {
            if (positionOn == target) {
                draftPicks = getDraftPick(ListsAndArrays.draftList[formation][target]);
                pickOpen = true;
                pickAnimator.start();
            }
        }
    }

    /**
     * Pressing an occupied slot starts a drag, recording the slot in on1 and the card in saved.
     * Pressing an empty slot only records it in positionOn, so that a release on the same slot can
     * open the overlay.
     */
    private void touchDownonCard(int index) {
        playerTouched = true;
        if (squad[index] != null) {
            on1 = index;
            saved = squad[index];
            dragging = true;
        } else {
            positionOn = index;
        }
    }

    /**
     * Finds a slot for the first pick in three passes over slots 10 down to 0: exact chem1List
     * matches, then chem2List alternatives, then chem3List. The first hit wins, so any chem1 match
     * beats every chem2 match, and higher indexes win within a pass. Example: chem1 matches at
     * slots 3 and 7 give slot 7. With no match at all, the pick goes to bench slot 17.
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
     * Draws five candidates for a position code. wildcard is on one time in six. The tier draw out
     * of 22 gives tier 3 for 1 value, tier 2 for 2, tier 1 for 5 and tier 0 for the other 14.
     */
    public Player[] getDraftPick(String list) {
        Player[] chosen = new Player[5];
        int tier = 0;
        boolean wildcard = rand.nextInt(6) == 5;

        switch (rand.nextInt(22)) {
            case 0:
                tier = 3;
                break;
            case 1:
            case 2:
                tier = 2;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                tier = 1;
                break;
            default:
                tier = 0;
                break;
        }

        // The first pick always comes from the tier-0 quarter with wildcard on, whatever the
        // random draws gave.
        if (pickOn == 0) {
            tier = 0;
            wildcard = true;
        }

        List<PlayerEntity> entities;

        // The default branch serves "FREE" and any code not listed. Some codes widen the pool, for
        // example CAM also takes CF, and DEF, MID and ATT group whole lines. Every query passes
        // the same 75 to 99 bounds.
        switch (list) {
            default:
                entities = db.playerDao().draftSelectionFree21(75, 99, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "GK":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"GK"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "LB":
            case "LWB":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"LB", "LWB"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "RB":
            case "RWB":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"RB", "RWB"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "CB":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CB"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "CDM":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CDM"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "CM":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CM"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "CAM":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CAM", "CF"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "CF":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CF", "CAM", "ST"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "ST":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"ST", "CF"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "RM":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"RM"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "RW":
            case "RF":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"RW", "RF"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "LM":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"LM"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "LW":
            case "LF":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"LW", "LF"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "DEF":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"LWB", "RWB", "LB", "RB", "CB"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "MID":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"CDM", "CM", "CAM", "LM", "RM"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;

            case "ATT":
                entities = db.playerDao().draftSelection21(75, 99, new String[]{"RW", "RF", "LW", "LF", "ST", "CF"}, wildcard);
                Collections.sort(entities, PlayerEntity.playerComparator);
                break;
        }

        // Keeps one quarter of the sorted list, chosen by tier. Example: with 200 entities and
        // tier 2, entries 100 to 149 remain. If the quarter is empty, rand.nextInt(0) below throws
        // IllegalArgumentException.
        entities = entities.subList(entities.size() * tier / 4, entities.size() * (tier + 1) / 4);

        // Draw until five distinct players not already in the squad are found
        int count = 0;
        pickLoop:
        while (count < 5) {
            PlayerEntity entity = entities.get(rand.nextInt(entities.size()));
            // Without wildcard, entities whose league is 2118 or 1002118 are skipped.
            if (!wildcard && (entity.league == 2118 || entity.league == 1002118)) {
                continue;
            }
            // Checks all 23 slots (pitch 0 to 10, bench 11 to 17, reserves 18 to 22) by full name,
            // so a player already in the squad is never offered again.
            for (int j = 0; j < 23; j++) {
                if (squad[j] != null && squad[j].fullName.equals(entity.fullName)) {
                    continue pickLoop;
                }
            }
            // Also rejects a name already drawn in this batch, so the five cards are always
            // distinct.
            for (int j = 0; j < count; j++) {
                if (chosen[j].fullName.equals(entity.fullName)) {
                    continue pickLoop;
                }
            }
            chosen[count] = new Player(entity);
            count++;
        }
        return chosen;
    }

    public void setSummaryViews(DraftSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    public void setRewardsViews(DraftRewardsView rewardsView) {
        this.rewardsView = rewardsView;
    }
}
