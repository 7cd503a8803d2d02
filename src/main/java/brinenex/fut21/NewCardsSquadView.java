/*
 * Squad view for the new cards screen whose touch handling opens players but never moves them. A
 * tap on a pitch, bench or reserve slot opens the player panel for that card. The two buttons
 * above the bench and reserve strips slide those strips open or shut, and any other release flips
 * the cards between front and back. ACTION_DOWN records the slot, button and start point, and
 * ACTION_UP reads them back to decide which of these happened.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewCardsSquadView extends SquadView {
    /**
     * Touch-down point, compared with later moves to decide whether the gesture was a tap.
     */
    int downX;
    int downY;
    /**
     * Set once the finger strays more than mwidth/150 pixels from the down point; a moved gesture
     * does not open the player panel.
     */
    boolean moved = false;

    public NewCardsSquadView(Context c) {
        super(c);
    }

    public NewCardsSquadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onTouchEvent(MotionEvent event) {

        // While a formation animation runs, returning false refuses the gesture, so none of its
        // later events reach this view.
        if (formationAnim1.isRunning() || formationAnim2.isRunning()) {
            return false;
        }
        final int action = event.getAction();
        dragX = (int) event.getX();
        dragY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = dragX;
                downY = dragY;
                moved = false;
                playerTouched = false;
                saved = null;
                // The bench row can be hit only while it is open, because its top is mheight -
                // benchHeight. Slot i starts at dw + (i-11)*3*width/21, about a seventh of the
                // width per slot. The loop has no return, so the last matching slot wins.
                if (dragY >= mheight - benchHeight) {
                    for (int i = 11; i < 18; i++) {
                        if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21) {
                            playerTouched = true;
                            on1 = i;
                        }
                    }
                } else if (dragY >= mheight - reserveHeight) {
                    // Reserves use slots 18 to 22 shifted one slot to the right, so slot 18 starts
                    // at dw + 3*width/21 rather than at dw.
                    for (int i = 18; i < 23; i++) {
                        if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21) {
                            playerTouched = true;
                            on1 = i;
                            return true;
                        }
                    }
                } else if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                    benchTouch = true;
                } else if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                    reservesTouch = true;
                } else {
                    // A pitch card is hit inside a box width*3/42 to either side of its x,
                    // reaching height*5/18 up from just below its y, shifted by dw and dh.
                    for (int i = 0; i < 11; i++) {
                        if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw && dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                            playerTouched = true;
                            on1 = i;
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: with mwidth 1080, a move counts once the finger is more than 7.2 px
                // away, because distance*150 must exceed 1080.
                double distance = Math.sqrt(Math.pow(dragX-downX,2)+Math.pow(dragY-downY,2));
                distance*=150;

                if (distance>mwidth){
                    moved = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                inBench = false;
                // A toggle acts only if the finger is still inside the same band on release;
                // otherwise the flag is just cleared.
                if (benchTouch) {
                    if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                        // A shut strip opens from 0 to height*5/18 over 200 ms, and an open one
                        // closes from its current height to 0. Both strips use benchAnimator and
                        // wait for it to finish, so only one strip moves at a time.
                        if (benchHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0,height*5/18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                benchHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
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
                            benchAnimator = ValueAnimator.ofInt(0,height*5/18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        } else if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(valueAnimator -> {
                                reserveHeight = (Integer) valueAnimator.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        }
                    }
                    reservesTouch = false;
                } else {


                    // The panel opens only if the release lands on the same slot as the down, the
                    // finger did not move, and the slot holds a card. A release on that slot
                    // returns without flipping even when one of those conditions fails.
                    if (playerTouched) {
                        for (int i = 11; i < 18; i++) {
                            if (dragX >= dw + (i - 11) * 3 * width / 21 && dragX <= dw + (i - 10) * 3 * width / 21 && dragY > mheight - benchHeight) {
                                if (i == on1) {
                                    if (!moved) {
                                        if (squad[i] != null) {
                                            playerSelect.setPlayer(squad[on1]);
                                            playerSelect.setVisibility(VISIBLE);
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        for (int i = 18; i < 23; i++) {
                            if (dragX >= dw + (i - 17) * 3 * width / 21 && dragX <= dw + (i - 16) * 3 * width / 21 && dragY > mheight - reserveHeight) {
                                if (i == on1) {
                                    if (!moved) {
                                        if (squad[i] != null) {
                                            playerSelect.setPlayer(squad[on1]);
                                            playerSelect.setVisibility(VISIBLE);
                                        }
                                    }
                                    return true;
                                }
                            }
                        }


                        for (int i = 0; i < 11; i++) {
                            if (dragX > places[i][0] - width * 3 / 42 + dw && dragX < places[i][0] + width * 3 / 42 + dw && dragY > places[i][1] - height * 5 / 18 + height / 100 + dh && dragY < places[i][1] + height / 100 + dh) {
                                if (i == on1) {

                                    if (!moved) {
                                        if (squad[i] != null) {
                                            playerSelect.setPlayer(squad[on1]);
                                            playerSelect.setVisibility(VISIBLE);
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    // Reached by a tap on empty pitch or by a release away from the touched slot;
                    // it flips the cards between front and back.
                    front = !front;
                    invalidate();

                }
            }
        }
        return true;
    }
}
