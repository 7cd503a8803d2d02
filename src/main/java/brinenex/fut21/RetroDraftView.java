/*
 * Runs a draft screen on top of a squad view: five random players are dealt as animated cards, the
 * user takes one into an empty slot, rearranges cards between pitch, bench and reserves, and
 * finally submits the squad for a summary and rewards screen. Picks come from getDraftPick, which
 * queries the retro player database, keeps a random quarter of the sorted results and draws five
 * names not already in the squad. The pick overlay state (pickOpen, choice, draftAnimValue,
 * preview) is shared by onDraw, onTouchEvent and the long-press runnable. A quick release on a
 * revealed card commits it, while holding it past 400 ms places it as a preview that is undone on
 * release. Both setter methods must be called before the user submits, because submission drives
 * the summary and rewards views.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Uses fields inherited from SquadView such as squad, years, formation, places and the dw, dh,
 * width and height layout values; every hit box below is derived from them.
 */
@SuppressLint({"ClickableViewAccessibility", "CheckResult"})
public class RetroDraftView extends SquadView {
    // Time of the last press or column change on a revealed pick; the long-press runnable measures
    // the hold from it.
    long startTime;
    // Runs the long-press runnable on the thread that created the view;
    // removeCallbacksAndMessages(null) on it is how a pending hold is cancelled.
    Handler handler;
    Runnable runnable;
    private ValueAnimator pickAnimator = new ValueAnimator();
    // True while the five-card overlay is shown, so touches go to the picks instead of the pitch.
    boolean pickOpen = false;
    Player[] draftPicks = new Player[5];
    // pickOn counts committed picks, so zero means the captain pick; choice is the highlighted
    // column 0 to 4, with 5 meaning none; positionOn is the squad slot the next pick fills.
    int pickOn = 0, choice = 5, positionOn;
    // Set when a held card was placed temporarily, so the next release removes it again.
    boolean preview = false;
    // Current pick animation step from 0 to 180, used both for drawing and for deciding which
    // cards can be chosen.
    int draftAnimValue;
    Random rand = new Random();
    // Once set after submission, onTouchEvent rejects every touch.
    boolean submitted = false;
    DraftSummaryView summaryView;
    DraftRewardsView rewardsView;
    PlayerDatabase db;
    // Leaves the draft state at field defaults; the database, long-press timer and pick animation
    // are set up only by the attribute-set constructor.
    public RetroDraftView(Context context) {
        super(context);
    }

    public RetroDraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        db = MyApplication.getRetroPlayersDb();
        // places the held pick as a preview once the touch has lasted long enough
        runnable = () -> {
            // Instead of a delayed post, the runnable re-posts itself on every pass until more
            // than 400 ms have gone by since startTime.
            if (System.currentTimeMillis() - startTime > 400) {
                if (pickOn == 0) {
                    setCaptainPosition(draftPicks[choice]);
                }
                // Unlike a release, this neither increments pickOn nor cancels the other cards'
                // face loads, so the overlay can come back with the same five cards.
                squad[positionOn] = draftPicks[choice];
                years[positionOn] = draftPicks[choice].year;
                pickOpen = false;
                choice = 5;
                getChemistryandRating();
                invalidate();
                // Marks the placement as temporary; with pickOpen now false, the next ACTION_UP
                // goes to the preview branch.
                preview = true;
            } else {
                handler.post(runnable);
            }
        };
        handler = new Handler();
        // pickOn is still zero here, so getDraftPick uses tier 0 and allows every league for this
        // captain pick.
        draftPicks = getDraftPick("FREE");

        // Steps 0 to 180 linearly over 1800 ms, ten milliseconds per step; onDraw spends steps 0
        // to 60 dealing the cards and later steps turning them face up.
        pickAnimator = ValueAnimator.ofInt(0, 180);
        pickAnimator.setInterpolator(new LinearInterpolator());
        pickAnimator.setDuration(1800);
        pickAnimator.addUpdateListener(valueAnimator -> {
            draftAnimValue = (int) valueAnimator.getAnimatedValue();
            invalidate();
        });

        pickOpen = true;
        setBench(true);
        setChemBar(true);
        draft = true;
        draftCardBacks = true;
        // Computes the initial rating and chemistry of the empty squad before the first frame is
        // drawn.
        getChemistryandRating();
        pickAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay draws after the squad so it dims the pitch with a black rectangle at alpha
        // 170, then resets alpha so later paints are opaque.
        if (pickOpen) {
            paint.setColor(black);
            paint.setAlpha(170);
            canvas.drawRect(0, 0, mwidth, mheight, paint);
            paint.setAlpha(255);

            paint.setColor(white);
            // The card band spans 16/58 to 48/58 of height below dh, the same band the touch code
            // tests, and each of the five columns is a fifth of mwidth.
            canvas.drawRect(0, dh + height * 16 / 58, mwidth, dh + height * 48 / 58, paint);

            paint.setColor(white2);
            canvas.drawRect(mwidth * 1 / 5, dh + height * 16 / 58, mwidth * 2 / 5, dh + height * 48 / 58, paint);
            canvas.drawRect(mwidth * 3 / 5, dh + height * 16 / 58, mwidth * 4 / 5, dh + height * 48 / 58, paint);

            // Highlights the held column in pink behind the card.
            if (choice != 5) {
                paint.setColor(pink);
                canvas.drawRect(choice * mwidth / 5, dh + height * 16 / 58, (choice + 1) * mwidth / 5, dh + height * 48 / 58, paint);
            }

            // Card i moves while t = draftAnimValue − 6i runs from 0 to 36, so each card starts
            // six steps after the one before; card 2 moves from step 12 to 48. At t = 0 it is
            // 108/900 of mwidth wide at x = 0.44·mwidth, centred; at t = 36 it is 180/900 = 1/5
            // wide at x = i/5, and its height 2880/5220 equals 32/58, the resting size.
            if (draftAnimValue <= 60) {
                // Going from card 4 down to 0 draws card 0 last, so it lies on top of the stack.
                for (int i = 4; i > -1; i--) {
                    if (draftAnimValue >= 6 * i && draftAnimValue <= 36 + 6 * i) {
                        Player.drawBigEmptyCard(mcontext, canvas, mwidth * (108 + 2 * (draftAnimValue - 6 * i)) / 900, height * (1728 + 32 * (draftAnimValue - 6 * i)) / 5220, mwidth * i * (draftAnimValue - 6 * i) / 180 + mwidth * 22 * (36 - (draftAnimValue - 6 * i)) / 1800, dh + height * 13 * (36 - (draftAnimValue - 6 * i)) / 2088 + height * 16 * (draftAnimValue - 6 * i) / 2088);
                    }
                    // Cards that have finished moving stay drawn face down in their column until
                    // the reveal phase.
                    if (draftAnimValue > 36 + 6 * i) {
                        Player.drawBigEmptyCard(mcontext, canvas, mwidth * 1 / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    }
                }
            }
            else{
                // Card i turns face up once the step reaches 60 + 25i, so card 0 shows at step 60
                // and card 4 at step 160; onTouchEvent uses the same threshold to allow choosing
                // it.
                for (int i = 0; i < 5; i++) {
                    if (draftAnimValue < 60 + 25 * i) {
                        Player.drawBigEmptyCard(mcontext, canvas, mwidth * 1 / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    } else {
                        // front is toggled by taps outside the card band and decides which side of
                        // each revealed card drawBigCard shows.
                        draftPicks[i].drawBigCard(mcontext, canvas, front, mwidth * 1 / 5, height * 32 / 58, mwidth * i / 5, dh + height * 16 / 58);
                    }
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while a formation change animates or after submission means the view
        // does not claim the gesture, so its later events are not delivered here.
        if (formationAnim1.isRunning() || formationAnim2.isRunning() || submitted) {
            return false;
        }

        int action = event.getAction();
        dragX = (int) event.getX();
        dragY = (int) event.getY();
        int saveDropTo;

        if (action == MotionEvent.ACTION_DOWN) {
            if (pickOpen) {
                // A press only selects a card that is already face up, and starts the 400 ms hold
                // timer.
                if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                    for (int i = 0; i < 5; i++) {
                        if (dragX > mwidth * i / 5 && dragX < (i + 1) * mwidth / 5) {
                            if (draftAnimValue >= 60 + 25 * i) {
                                choice = i;
                                startTime = System.currentTimeMillis();
                                handler.post(runnable);
                                invalidate();
                            }
                        }
                    }
                } else {
                    // Pressing outside the card band clears the highlight.
                    choice = 5;
                }
            } else {
                // Bench cards 11 to 17 each take 3/21 = 1/7 of width from dw; card 13 spans dw +
                // 6·width/21 to dw + 9·width/21.
                if (dragY >= mheight - benchHeight) {
                    for (int i = 11; i < 18; i++) {
                        if (dragX >= dw + 3 * width * (i - 11) / 21 && dragX <= dw + 3 * width * (i - 10) / 21) {
                            touchDownonCard(i);
                            return true;
                        }
                    }
                } else if (dragY >= mheight - reserveHeight) {
                    // Reserve cards 18 to 22 start one slot in, covering width/7 to 6·width/7, so
                    // the five sit centred.
                    for (int i = 18; i < 23; i++) {
                        if (dragX >= dw + 3 * width * (i - 17) / 21 && dragX <= dw + 3 * width * (i - 16) / 21) {
                            touchDownonCard(i);
                            return true;
                        }
                    }
                } else if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                    // Press on the bench tab, the left quarter of a band 2/18 of height tall just
                    // above the bench; the drawer toggles on release.
                    benchTouch = true;
                } else if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                    // Press on the reserves tab, the right quarter of the band above the reserves.
                    reservesTouch = true;
                } else if (dragX > left && dragX < right && dragY > bottom - h * 3 / 2 - height / 6 && dragY < bottom - h / 2 - height * 6 / 36) {
                    // The finish button works only when every squad slot is filled; otherwise a
                    // short toast with the choosesubs string appears.
                    if (!Arrays.asList(squad).contains(null)) {
                        finishTouch = true;
                        invalidate();
                    } else {
                        Toast.makeText(mcontext, getContext().getString(R.string.choosesubs), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    for (int i = 0; i < 11; i++) {
                        // Pitch card i is hit within width/14 either side of its place and from
                        // 5/18 of height above its place down to height/100 below it.
                        if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw && dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                            touchDownonCard(i);
                            return true;
                        }
                    }
                }
            }
        }
        // MOVE, UP and CANCEL form one chain; a DOWN that matches nothing above falls through to
        // the final return true.
        if (action == MotionEvent.ACTION_MOVE) {
            if (pickOpen) {
                if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                    for (int i = 0; i < 5; i++) {
                        if (dragX > mwidth * i / 5 && dragX < (i + 1) * mwidth / 5) {
                            if (draftAnimValue >= 60 + 25 * i) {
                                // Sliding to another face-up card restarts the hold timer, so the
                                // 400 ms count always refers to the card under the finger.
                                saveDropTo = choice;
                                choice = i;
                                if (choice != saveDropTo) {
                                    handler.removeCallbacksAndMessages(null);
                                    startTime = System.currentTimeMillis();
                                    handler.post(runnable);
                                    invalidate();
                                }
                            } else if (choice != 5) {
                                // Sliding onto a card still face down drops the highlight and
                                // cancels the pending hold.
                                choice = 5;
                                handler.removeCallbacksAndMessages(null);
                                invalidate();
                            }
                        }
                    }
                } else {
                    // Leaving the card band also cancels the hold.
                    if (choice != 5) {
                        choice = 5;
                        handler.removeCallbacksAndMessages(null);
                        invalidate();
                    }
                }
            } else {
                // Cleared on each move so the chemistry hint shows only while hovering a target
                // slot.
                chemDifference = 0;
                if (playerTouched) {
                    if (dragging) {
                        // The dragged card's own slot stays empty during the drag; saved holds the
                        // card until touchUpOnCard or returnDraggedCard puts it somewhere.
                        squad[on1] = null;
                        if (benchAdded) {
                            if (benchHeight != 0) {
                                // Counts the finger as inside the open bench when it is over the
                                // drawer or its tab.
                                if (dragY > mheight - benchHeight || (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight)) {
                                    inBench = true;
                                }
                                // Hovering a bench card previews the chemistry change a swap would
                                // bring.
                                for (int i = 11; i < 18; i++) {
                                    if (dragX >= dw + 3 * width * (i - 11) / 21 && dragX <= dw + 3 * width * (i - 10) / 21 && dragY > mheight - benchHeight) {
                                        checkChemistry(i);
                                        return true;
                                    }
                                }
                                // Leaving both the drawer and its tab closes the bench over 200
                                // ms, only if the finger was in it and no drawer animation is
                                // running.
                                if (((dragY < mheight - benchHeight && dragX > dw + width / 4) || dragY < mheight - benchHeight - height * 2 / 18) && !benchAnimator.isRunning() && inBench) {
                                    benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(valueAnimator -> {
                                        benchHeight = (int) valueAnimator.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    inBench = false;
                                    return true;
                                }
                            } else if (reserveHeight == 0 && dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight && !benchAnimator.isRunning()) {
                                // Hovering the bench tab while dragging opens the bench only when
                                // the reserves are closed, so at most one drawer is open; the open
                                // height is 5/18 of height.
                                benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                benchAnimator.setDuration(200);
                                benchAnimator.addUpdateListener(valueAnimator -> {
                                    benchHeight = (int) valueAnimator.getAnimatedValue();
                                    invalidate();
                                });
                                benchAnimator.start();
                                inBench = true;
                                return true;
                            }
                            // Same enter, hover and close logic for the reserves drawer, whose tab
                            // is the right quarter.
                            if (reserveHeight != 0) {
                                if (dragY > mheight - reserveHeight || (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight)) {
                                    inBench = true;
                                }
                                for (int i = 18; i < 23; i++) {
                                    if (dragX >= dw + 3 * width * (i - 17) / 21 && dragX <= dw + 3 * width * (i - 16) / 21 && dragY > mheight - reserveHeight) {
                                        checkChemistry(i);
                                        return true;
                                    }
                                }

                                if (((dragY < mheight - reserveHeight && dragX < mwidth - dw - width / 4) || dragY < mheight - reserveHeight - height * 2 / 18) && !benchAnimator.isRunning() && inBench) {
                                    benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                    benchAnimator.setDuration(200);
                                    benchAnimator.addUpdateListener(valueAnimator -> {
                                        reserveHeight = (int) valueAnimator.getAnimatedValue();
                                        invalidate();
                                    });
                                    benchAnimator.start();
                                    inBench = false;
                                    return true;
                                }
                            } else if (benchHeight == 0 && dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight && !benchAnimator.isRunning()) {
                                // Opens the reserves on hover only when the bench is closed.
                                benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                                benchAnimator.setDuration(200);
                                benchAnimator.addUpdateListener(valueAnimator -> {
                                    reserveHeight = (int) valueAnimator.getAnimatedValue();
                                    invalidate();
                                });
                                benchAnimator.start();
                                inBench = true;
                                return true;
                            }
                        }
                        // Hovering a pitch card previews the chemistry change of swapping with it.
                        for (int i = 0; i < 11; i++) {
                            if (dragX > places[i][0] - 3 * width / 42 + dw && dragX < places[i][0] + 3 * width / 42 + dw && dragY > places[i][1] - 5 * height / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                checkChemistry(i);
                                return true;
                            }
                        }
                        invalidate();
                    }
                }

                // Highlights the finish button while the finger is over it and the squad is full,
                // and drops the highlight when it leaves.
                if (dragX > left && dragX < right && dragY > bottom - h * 3 / 2 - height / 6 && dragY < bottom - h / 2 - height * 6 / 36) {
                    if (!Arrays.asList(squad).contains(null)) {
                        if (!finishTouch) {
                            finishTouch = true;
                            invalidate();
                        }
                    }
                } else if (finishTouch) {
                    finishTouch = false;
                    invalidate();
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (pickOpen) {
                if (dragY > dh + height * 16 / 58 && dragY < dh + height * 48 / 58) {
                    for (int i = 0; i < 5; i++) {
                        if (dragX > mwidth * i / 5 && dragX < (i + 1) * mwidth / 5) {
                            // A release on a face-up card before the hold fired commits it for
                            // good.
                            if (draftAnimValue >= 60 + 25 * i) {
                                choice = i;
                                if (pickOn == 0) {
                                    // The captain pick chooses its own slot by its position before
                                    // being placed.
                                    setCaptainPosition(draftPicks[i]);
                                }
                                squad[positionOn] = draftPicks[choice];
                                years[positionOn] = draftPicks[choice].year;
                                pickOpen = false;
                                // The four unchosen cards are discarded, so their pending face
                                // loads are cancelled.
                                for (int j = 0; j < 5; j++) {
                                    if (j != choice) {
                                        draftPicks[j].cancelFaceLoad();
                                    }
                                }
                                choice = 5;
                                // Counting the pick makes later getDraftPick calls use random
                                // tiers and league rules.
                                pickOn++;
                                getChemistryandRating();
                                invalidate();
                                handler.removeCallbacksAndMessages(null);

                                return true;
                            }
                        }
                    }
                } else {
                    // A release outside the band flips front and keeps the overlay open.
                    choice = 5;
                    front = !front;
                    invalidate();
                    return true;
                }
            }
            // Reached after a hold placed a preview, because the runnable closed the overlay; the
            // previewed slot is cleared and the same five cards return. For the captain pick
            // positionOn is the slot setCaptainPosition chose, so that slot is the one emptied.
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
                // A bench tab tap toggles the drawer only if the release is still on the tab;
                // otherwise the press is dropped.
                if (benchTouch) {
                    if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                        // Opens the bench from zero to 5/18 of height over 200 ms, or closes it
                        // from its current height below.
                        if (benchHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (int) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (int) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        }
                    }
                    benchTouch = false;
                } else if (reservesTouch) {
                    // Same toggle for the reserves tab.
                    if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                        if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (int) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (int) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        }
                    }
                    reservesTouch = false;
                } else {
                    // Drop of a pressed card: the target slot is looked up in the bench, the
                    // reserves and then the pitch.
                    if (playerTouched) {
                        playerTouched = false;
                        if (benchAdded) {
                            // The y test uses each drawer's current height, so only an open
                            // drawer's slots can match.
                            for (int i = 11; i < 18; i++) {
                                if (dragX >= dw + 3 * width * (i - 11) / 21 && dragX <= dw + 3 * width * (i - 10) / 21 && dragY > mheight - benchHeight) {
                                    touchUpOnCard(i);
                                    return true;
                                }
                            }
                            for (int i = 18; i < 23; i++) {
                                if (dragX >= dw + 3 * width * (i - 17) / 21 && dragX <= dw + 3 * width * (i - 16) / 21 && dragY > mheight - reserveHeight) {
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
                        // A drop on no slot sends the card back where it came from.
                        returnDraggedCard();
                        return true;
                    } else if (finishTouch) {
                        // Submitting locks the view, stores rating plus chemistry as the best
                        // retro draft if it beats the saved value, and shows the summary.
                        finishTouch = false;
                        submitted = true;
                        // This local db is the TinyDB store and shadows the player database field.
                        TinyDB db = new TinyDB(mcontext);
                        if (rating + chemistry > db.getBestRetroDraft()) {
                            db.putBestRetroDraft(rating + chemistry);
                        }
                        summaryView.setValues(RetroDraftView.this);
                        summaryView.setVisibility(VISIBLE);
                        // Places the rewards view one screen width to the right so it can slide
                        // in.
                        rewardsView.setX(mwidth);
                        invalidate();

                        Handler handler = new Handler();
                        // After four seconds the daily draft count rises if still below the daily
                        // limit, then summary and rewards slide left by one screen width over 500
                        // ms.
                        handler.postDelayed(() -> {
                            if (db.getInt("yourdailyDrafts") < db.getInt("dailyDrafts")) {
                                db.putInt("yourdailyDrafts", db.getInt("yourdailyDrafts") + 1);
                            } else {
                                if (tinydb.getInt("yourdailyDrafts") >= tinydb.getInt("dailyDrafts")) {
                                    tinydb.putInt("yourdailyDrafts", tinydb.getInt("dailyDrafts"));
                                }
                            }
                            summaryView.animate().translationXBy(-mwidth).setDuration(500);
                            rewardsView.animate().translationXBy(-mwidth).setDuration(500);
                            rewardsView.setVisibility(VISIBLE);
                        }, 4000);

                        // The rewards are filled in half a second after the slide begins.
                        handler.postDelayed(() -> rewardsView.setValues(RetroDraftView.this), 4500);
                    }
                    // Any other release, including a tap on empty pitch, flips front.
                    front = !front;
                    invalidate();
                }

            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled drag returns the card to its source slot, as a drop on no slot does.
            playerTouched = false;
            returnDraggedCard();
        }
        return true;
    }

    // Swaps the dragged card saved with the card at position, computes chemistry, swaps back and
    // computes again, so chemDifference is the swap's gain; 85 after the swap against 80 now gives
    // 5. Years are not swapped, and the origin slot is emptied again because the drag continues.
    private void checkChemistry(int position) {
        squad[on1] = squad[position];
        squad[position] = saved;
        getChemistryandRating();
        int saveChem = chemistry;
        squad[position] = squad[on1];
        squad[on1] = saved;
        getChemistryandRating();
        chemDifference = saveChem - chemistry;
        squad[on1] = null;
        invalidate();
    }

    // While dragging, a drop on an empty slot returns the card to on1, and a drop on a filled slot
    // swaps the two cards with their years. Without a drag, a tap that pressed and released on the
    // same empty slot opens a new pick for it.
    private void touchUpOnCard(int position) {
        if (dragging) {
            if (squad[position] == null) {
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            } else {
                on2 = position;
                squad[on1] = squad[on2];
                years[on1] = years[on2];
                squad[on2] = saved;
                years[on2] = saved.year;
                getChemistryandRating();
                chemDifference = 0;
                dragging = false;
                invalidate();
            }
        } else if (positionOn == position) {

            // The wanted position string for this slot and formation decides which players
            // getDraftPick queries.
            draftPicks = getDraftPick(ListsAndArrays.draftList[formation][position]);
            pickOpen = true;
            pickAnimator.start();
        }
    }

    // A press on a filled slot starts a drag from it; a press on an empty slot only records it as
    // the slot a later release may open picks for.
    private void touchDownonCard(int position) {
        playerTouched = true;
        if (squad[position] != null) {
            on1 = position;
            saved = squad[position];
            dragging = true;
        } else {
            positionOn = position;
        }
    }

    // Searches chem1List from slot 10 down to 0 for the player's position, then chem2List, then
    // chem3List, so within each list the highest matching slot wins.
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
        // With no match, the captain goes to slot 17, the last bench card.
        positionOn = 17;
    }

    // Picks a random tier, then queries players either by rating range for the captain pick or by
    // position group, and draws five distinct names.
    public Player[] getDraftPick(String position) {
        List<PlayerEntity> players;
        Player[] picks = new Player[5];
        // Players from two league ids are allowed with chance 1/7, and always for the first pick.
        boolean allowLeague = rand.nextInt(7) == 6;
        // From twelve equal outcomes, tier 3 has 1/12, tier 2 1/12, tier 1 2/12 and tier 0 8/12.
        int tier, itemNum = rand.nextInt(12);
        switch (itemNum) {
            case 0:
                tier = 3;
                break;
            case 1:
                tier = 2;
                break;
            case 2:
            case 3:
                tier = 1;
                break;
            default:
                tier = 0;
                break;
        }
        if (pickOn == 0) {
            allowLeague = true;
            tier = 0;
        }

        // Any position string without its own case, such as the FREE captain request, uses a
        // rating range per tier, from 87 to 99 for tier 0 down to 75 to 82 for tier 3.
        switch (position) {
            default:
                if (tier == 0)
                    players = db.playerDao().draftSelectionFreeRetro(87, 99);
                else if (tier == 1) {
                    players = db.playerDao().draftSelectionFreeRetro(85, 89);
                } else if (tier == 2) {
                    players = db.playerDao().draftSelectionFreeRetro(81, 86);
                } else
                    players = db.playerDao().draftSelectionFreeRetro(75, 82);
                break;
            case "DEF":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LWB", "RWB", "LB", "RB", "CB"});
                Collections.sort(players, PlayerEntity.playerComparator);
                // After sorting, tier t keeps the quarter from size·t/4 to size·(t+1)/4; with 40
                // players, tier 1 keeps indices 10 to 19.
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "MID":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CDM", "CM", "CAM", "LM", "RM"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "ATT":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RW", "RF", "LW", "LF", "ST", "CF"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "GK":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"GK"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "LWB":
            case "LB":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LB", "LWB"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "RWB":
            case "RB":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RB", "RWB"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "CB":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CB"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "CDM":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CDM"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "CM":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CM"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "CAM":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CAM", "CF"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "RM":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RM"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "RW":
            case "RF":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"RW", "RF"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "ST":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"ST", "CF"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "CF":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"CF", "CAM", "ST"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "LM":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LM"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
            case "LW":
            case "LF":
                players = db.playerDao().draftSelectionRetro(75, 99, new String[]{"LW", "LF"});
                Collections.sort(players, PlayerEntity.playerComparator);
                players = players.subList(players.size() * tier / 4, players.size() * (tier + 1) / 4);
                break;
        }

        // Draws at random until five players pass the checks; an empty list makes nextInt throw,
        // and the loop ends only once five eligible distinct names are found.
        int n = 0;
        main:
        while (n < 5) {
            PlayerEntity player = players.get(rand.nextInt(players.size()));

            // Skips the two league ids unless this draw allows them.
            if (!allowLeague && (player.league == 2118 || player.league == 1002118)) {
                continue main;
            }

            // Rejects names already in any of the 23 squad slots, comparing by full name.
            for (int i = 0; i < 23; i++) {
                if (squad[i] != null) {
                    if (squad[i].fullName.equals(player.fullName)) {
                        continue main;
                    }
                }
            }

            // Rejects names already among this set of picks.
            for (int i = 0; i < n; i++) {
                if (picks[i].fullName.equals(player.fullName)) {
                    continue main;
                }
            }

            picks[n] = new Player(player);
            n++;
        }
        return picks;
    }

    // Must be called before submission, which sets values on and shows this view.
    public void setSummaryViews(DraftSummaryView view) {
        summaryView = view;
    }

    // Must be called before submission, which moves, shows and fills this view.
    public void setRewardsViews(DraftRewardsView view) {
        rewardsView = view;
    }


}
