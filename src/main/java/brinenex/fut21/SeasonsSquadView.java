/*
 * Handles touch on the squad pitch: dragging cards between the 11 pitch slots (0–10), the 7 bench
 * slots (11–17) and the 5 reserve slots (18–22), sliding the bench and reserves trays open and
 * shut, and driving the formation dropdown. ACTION_DOWN records which region was hit and, for a
 * filled slot, keeps the card in saved and sets dragging. ACTION_MOVE empties the origin slot and
 * previews the chemistry change over each target. ACTION_UP swaps or returns the card, toggles a
 * tray, picks a formation or flips front. While a card is lifted its origin slot holds null, so
 * the drop, return and cancel paths put saved back or swap it into place.
 */
package brinenex.fut21;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SeasonsSquadView extends SquadView {
    public SeasonsSquadView(Context context) {
        super(context);
    }

    public SeasonsSquadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position of the ACTION_DOWN, used for the move threshold and as the anchor for dropdown
     * scrolling.
     */
    int downX;
    int downY;
    /**
     * Set once the finger is more than mwidth/150 from the down point; on a 1080-wide view that is
     * 7.2 px. It separates taps from drags for cards and for the formation controls.
     */
    boolean moved = false;
    /**
     * Dropdown scroll offset captured at down, so scrolling is applied relative to where the drag
     * began.
     */
    int tempScroll = 0;

    /**
     * formTouch1 marks a gesture that began on the formation header; formTouch2 marks one that
     * began inside the open dropdown list.
     */
    boolean formTouch1 = false;
    boolean formTouch2 = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on a down while a formation change animates means the rest of that
        // gesture is not delivered here.
        if (formationAnim1.isRunning() || formationAnim2.isRunning()) return false;

        int action = ev.getAction();
        dragX = (int) ev.getX();
        dragY = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = dragX;
                downY = dragY;

                // Per-gesture state is reset on each down so a previous gesture's card or
                // formation touch cannot carry into this one.
                moved = false;

                playerTouched = false;
                saved = null;

                formTouch2 = false;
                formTouch1 = false;

                // Regions are tested in a fixed order: bench strip, reserves strip, bench tab,
                // reserves tab, formation header, open dropdown, then pitch. A touch in an open
                // strip is consumed even when it misses every slot, so the tabs are not checked.
                if (dragY >= mheight - benchHeight) { //IN BENCH
                    for (int i = 11; i < 18; i++) {
                        // Bench slot i spans one seventh of width, starting at card i-11. With
                        // width 700 and dw 0, slot 11 covers x 0–100 and slot 17 covers x 600–700.
                        if (dragX >= (dw + (i - 11) * 3 * width / 21) && dragX <= (dw + (i - 10) * 3 * width / 21)) {
                            playerTouched = true;
                            on1 = i;
                            // An empty slot still becomes on1 so a tap can open search for it, but
                            // no drag starts.
                            if (squad[i] != null) {
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                    return true;
                } else if (dragY >= mheight - reserveHeight) { //IN RESERVES
                    for (int i = 18; i < 23; i++) {
                        // Reserve slots start one card in: slot 18 is card 1 and slot 22 is card
                        // 5, so with width 700 and dw 0 they span x 100–600.
                        if ((dragX >= dw + (i - 17) * 3 * width / 21) && (dragX <= (dw + (i - 16) * 3 * width / 21))) {
                            playerTouched = true;
                            on1 = i;

                            if (squad[i] != null) {
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                    return true;
                } else if (dragX <= (dw + width / 4) && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                    benchTouch = true;
                } else if (dragX >= (dw + width * 3 / 4) && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                    reservesTouch = true;
                } else if (dragX >= left && dragX <= right && dragY >= top && dragY <= top2 ) {
                    formTouch1 = true;
                    formFeedback = true;
                    invalidate();
                    return true;
                } else if (dragX >= left && dragX <= right && formSpinnerOpen && dragY > top2 && dragY < bottom2 ) {
                    tempScroll = formSpinnerScroll;
                    // Gives the integer row under the finger, counted from top2 with the scroll
                    // added. For example, top2 200, formSpinnerScroll 30, h 50 and dragY 290 give
                    // (90 + 30) / 50 = 2.
                    formOn = (dragY - top2 + formSpinnerScroll) / h;
                    formTouch2 = true;
                    invalidate();
                    return true;
                } else { //IN SQUAD
                    for (int i = 0; i < 11; i++) {
                        // The pitch hit box extends width*3/42 either side of places[i][0] plus
                        // dw. Vertically it runs height*5/18 up from places[i][1] plus dh, shifted
                        // down by height/100.
                        if ((dragX > (places[i][0] - width * 3 / 42) + dw) && (dragX < places[i][0] + width * 3 / 42 + dw) && (dragY > places[i][1] - height * 5 / 18 + height / 100 + dh) && (dragY < places[i][1] + height / 100 + dh)) {
                            playerTouched = true;
                            on1 = i;
                            if (squad[i] != null) {
                                saved = squad[i];
                                dragging = true;
                            }
                            return true;
                        }
                    }
                    // A miss on the pitch is still consumed; with no flags set, ACTION_UP then
                    // flips front.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                chemDifference = 0;

                if (Math.sqrt((Math.pow(dragX - downX, 2)) + (Math.pow(dragY - downY, 2)))*150 > mwidth) moved = true;

                if (playerTouched && dragging) {
                    // The origin slot is emptied on every move of a drag so chemistry previews
                    // treat the card as lifted, while saved still holds it.
                    squad[on1] = null;
                    // Bench handling runs only while the bench is open. inBench records that the
                    // finger has reached the bench or its tab, so the tray closes only after being
                    // entered.
                    if (benchHeight != 0) {
                        if (dragY > mheight - benchHeight || (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight)) {
                            inBench = true;
                        }


                        for (int i = 11; i < 18; i++) {
                            if (dragX >= (dw + (i - 11) * 3 * width / 21) && dragX <= (dw + (i - 10) * 3 * width / 21)
                                    && dragY > mheight - benchHeight) {
                                // Hovering over a bench slot previews the chemistry change of
                                // dropping there and ends this move event.
                                checkChemistry(i);
                                return true;
                            }
                        }
                        //too far left/too far up: invisible
                        if (((dragY < mheight - benchHeight && dragX > dw + width / 4) || dragY < mheight - benchHeight - height * 2 / 18) && !benchAnimator.isRunning()) {
                            if (inBench) {
                                benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                                benchAnimator.setDuration(300);
                                benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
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
                    } else if (reserveHeight == 0 && (dragX < dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) && !benchAnimator.isRunning()) {
                        benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                        benchAnimator.setDuration(300);
                        benchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                benchHeight = (int) animation.getAnimatedValue();
                                invalidate();
                            }
                        });
                        benchAnimator.start();
                        inBench = true;
                        return true;
                    }

                    // Reserves mirror the bench logic on the right quarter with 200 ms slides.
                    // They share benchAnimator and inBench with the bench, and every slide start
                    // checks isRunning, so only one tray slides at a time.
                    if (reserveHeight != 0) {
                        if (dragY > mheight - reserveHeight || (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight)) {
                            inBench = true;
                        }


                        for (int i = 18; i < 23; i++) {
                            if (dragX >= (dw + (i - 17) * 3 * width / 21) && dragX <= (dw + (i - 16) * 3 * width / 21)
                                    && dragY > mheight - reserveHeight) {
                                checkChemistry(i);
                                return true;
                            }
                        }
                        //too far left/too far up: invisible
                        if (((dragY < mheight - reserveHeight && dragX < mwidth - dw - width / 4) || dragY < mheight - reserveHeight - height * 2 / 18) && !benchAnimator.isRunning()) {
                            if (inBench) {
                                benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                                benchAnimator.setDuration(200);
                                benchAnimator.addUpdateListener(animation -> {
                                    reserveHeight = (int) animation.getAnimatedValue();
                                    invalidate();
                                });
                                benchAnimator.start();
                                inBench = false;
                                return true;
                            }
                        }
                    } else if (benchHeight == 0 && (dragX > mwidth - dw - width / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) && !benchAnimator.isRunning()) {
                        benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                        benchAnimator.setDuration(200);
                        benchAnimator.addUpdateListener(animation -> {
                            reserveHeight = (int) animation.getAnimatedValue();
                            invalidate();
                        });
                        benchAnimator.start();
                        inBench = true;
                        return true;
                    }


                    //right in squad
                    for (int i = 0; i < 11; i++) {
                        // Over its own origin slot the loop stops without a preview; over another
                        // pitch slot the chemistry change is previewed.
                        if ((dragX > (places[i][0] - width * 3 / 42) + dw) && (dragX < places[i][0] + width * 3 / 42 + dw) && (dragY > places[i][1] - height * 5 / 18 + height / 100 + dh) && (dragY < places[i][1] + height / 100 + dh)) {
                            if (i == on1) {
                                break;
                            } else {
                                checkChemistry(i);
                                return true;
                            }
                        }
                    }

                    invalidate();
                }

                // Once the finger has moved, header feedback and the highlighted dropdown row are
                // cleared, so a scroll does not look like a selection.
                if (formFeedback && moved) {
                    formFeedback = false;
                    invalidate();
                }

                if (formOn != -1 && moved) {
                    formOn = -1;
                    invalidate();
                }

                if (dragX >= left && dragX <= right && formSpinnerOpen && formTouch2) {
                    if (dragY>top2 && dragY<bottom2) {
                        // Dragging up raises the scroll: the new offset is the down-time scroll
                        // plus how far the finger rose. It is then held between 0 and
                        // formations.length*h - totalH; for example, 20 formations with h 50 and
                        // totalH 400 cap it at 600.
                        formSpinnerScroll = tempScroll + downY - dragY;
                        if (formSpinnerScroll < 0) formSpinnerScroll = 0;
                        if (formSpinnerScroll > ((ListsAndArrays.formations.length) * h) - totalH) formSpinnerScroll = ((ListsAndArrays.formations.length) * h) - totalH;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // These flags are cleared on every release before any branch can return.
                inBench = false;
                dragging = false;
                formFeedback = false;
                formOn = -1;

                // benchTouch came from a down on the bench tab. The tray toggles only if the
                // release is still on the tab; otherwise the flag is just cleared.
                if (benchTouch) {
                    // tap on the bench tab toggles the bench
                    if (dragX <= dw + width / 4 && dragY >= mheight - height * 2 / 18 - benchHeight && dragY < mheight - benchHeight) {
                        // A closed bench opens to height*5/18 over 200 ms; an open one closes from
                        // its current height. If benchAnimator is still running, neither branch
                        // fires and the tap is dropped.
                        if (benchHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(animation -> {
                                benchHeight = (int) animation.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            benchTouch = false;
                            return true;
                        }
                        if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(benchHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(animation -> {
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
                    // tap on the reserves tab toggles the reserves
                    if (dragX >= dw + width * 3 / 4 && dragY >= mheight - height * 2 / 18 - reserveHeight && dragY < mheight - reserveHeight) {
                        if (reserveHeight == 0 && !benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(0, height * 5 / 18);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(animation -> {
                                reserveHeight = (int) animation.getAnimatedValue();
                                invalidate();
                            });
                            benchAnimator.start();
                            reservesTouch = false;
                            return true;
                        }
                        if (!benchAnimator.isRunning()) {
                            benchAnimator = ValueAnimator.ofInt(reserveHeight, 0);
                            benchAnimator.setDuration(200);
                            benchAnimator.addUpdateListener(animation -> {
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
                    // A card release is resolved against bench, reserves, then pitch slots in that
                    // order, and the first hit goes to touchDownOnCard.
                    if (playerTouched) {
                        playerTouched = false;
                        for (int i = 11; i < 18; i++) {
                            if (dragX >= (dw + (i - 11) * 3 * width / 21) && dragX <= (dw + (i - 10) * 3 * width / 21)
                                    && dragY > mheight - benchHeight) {
                                touchDownOnCard(i);
                                return true;
                            }
                        }
                        for (int i = 18; i < 23; i++) {
                            if (dragX >= (dw + (i - 17) * 3 * width / 21) && dragX <= (dw + (i - 16) * 3 * width / 21)
                                    && dragY > mheight - reserveHeight) {
                                touchDownOnCard(i);
                                return true;
                            }
                        }
                        for (int i = 0; i < 11; i++) {
                            if ((dragX > (places[i][0] - width * 3 / 42) + dw) && (dragX < places[i][0] + width * 3 / 42 + dw) && (dragY > places[i][1] - height * 5 / 18 + height / 100 + dh) && (dragY < places[i][1] + height / 100 + dh)) {
                                touchDownOnCard(i);
                                return true;
                            }
                        }
                        //return card to former spot
                        if (saved != null) {
                            // Released outside every slot, the lifted card goes back to its origin
                            // and the preview is cleared. An empty origin has nothing to restore
                            // and falls through.
                            squad[on1] = saved;
                            chemDifference = 0;
                            invalidate();
                            return true;
                        }
                    }

                    // Formation controls act only on taps (moved false) that began and ended on
                    // the same control.
                    if (dragX >= left && dragX <= right) {
                        if (dragY >= top && dragY <= top2 && formTouch1 && !moved) {
                            formSpinnerOpen = !formSpinnerOpen;
                            invalidate();
                            return true;
                        }
                        if (formSpinnerOpen && formTouch2 && dragY > top2 && dragY < bottom2 && !moved) {
                            // Uses the same row formula as at down, so the row released on is the
                            // one applied.
                            changeFormation((dragY - top2 + formSpinnerScroll) / h);
                            invalidate();
                            return true;
                        }
                    }

                    // Any other release whose gesture began outside the formation controls flips
                    // front.
                    if (!formTouch1 && !formTouch2) {
                        front = !front;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                inBench = false;
                // A cancelled drag puts the lifted card back, since ACTION_MOVE nulled the origin
                // slot.
                if (playerTouched && dragging) {
                    squad[on1] = saved;
                }
                dragging = false;
                playerTouched = false;
                chemDifference = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Resolves a release on slot p, with on1 as the origin and saved as its player (null for an
     * empty origin).
     */
    private void touchDownOnCard(int p) {
        if (p == on1) { //back to position
            // An unmoved release on the same slot is a tap: an empty slot opens search, and a
            // filled one is restored and shown in the select panel.
            if (!moved) {
                if (saved == null) {
                    playerSearch.setVisibility(true);
                } else {
                    squad[on1] = saved;
                    invalidate();
                    playerSelect.setPlayer(squad[on1]);
                    playerSelect.setVisibility(VISIBLE);
                }
            } else {
                // A drag that ends back on its origin just restores the card and recomputes the
                // totals.
                squad[on1] = saved;
                getChemistryandRating();
                chemDifference = 0;
                invalidate();
            }
        } else if (saved != null) {
            on2 = p;
            //move from original spot to temp
            squad[on1] = squad[on2];
            years[on1] = years[on2];
            squad[on2] = saved;
            years[on2] = saved.year;
            getChemistryandRating();
            chemDifference = 0;
            invalidate();
        }
    }

    /**
     * Previews the chemistry change of dropping the lifted card on slot i. It performs the swap,
     * reads chemistry, undoes the swap and recomputes with saved back in its origin, then stores
     * swapped minus current; 87 against 84 gives chemDifference 3. Rating and chemistry end at the
     * pre-swap values, and the origin is nulled again because the card is still lifted.
     */
    private void checkChemistry(int i) {
        squad[on1] = squad[i];
        squad[i] = saved;
        getChemistryandRating();
        int temp = chemistry;
        squad[i] = squad[on1];
        squad[on1] = saved;
        getChemistryandRating();
        chemDifference = temp - chemistry;
        squad[on1] = null;
        invalidate();
    }
}
