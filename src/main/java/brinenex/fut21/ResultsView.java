/*
 * Shows player search results as a horizontally paged grid of ten cards (five columns, two rows).
 * A tap places the chosen card into the squad slot that PlayerSearch's squad view is editing.
 * checkResults filters and sorts the raw results and builds the owned counts, while loadPage and
 * removePage keep resultsPlayers as a fifty-slot window of Player cards: the current page plus two
 * pages on each side. onTouchEvent turns horizontal drags into scrollAmount, then animates a snap
 * that either returns to zero or moves page by one and slides the window. onDraw reads page,
 * scrollAmount and that window to paint the visible pages and their ownership badges.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ResultsView extends View {

    Context mcontext;
    int width;
    int height;
    /**
     * Set in onMeasure to a fortieth of the specified height.
     */
    int padding;

    /**
     * Search results in display order once checkResults has run; page p shows indices p*10 to
     * p*10+9, and their count decides whether a next page can be scrolled to.
     */
    List<PlayerEntity> results;
    /**
     * Horizontal pixel offset of the current page while dragging or snapping: positive reveals the
     * previous page drawn at -width, negative the next page at +width, and zero means at rest.
     */
    int scrollAmount = 0;
    /**
     * Slot in resultsPlayers (20 to 29) of the card being pressed, drawn with the selector; -1
     * means none.
     */
    int playerOn = -1;
    int dragX;
    int dragY;

    /**
     * Where the gesture started; a downX of 0 means no origin yet, and each snap resets it to 0 so
     * the next move takes its own position as origin.
     */
    int downX;
    int downY;

    /**
     * Set once the finger travels past the drag threshold; while set, ACTION_UP does not treat the
     * gesture as a tap that picks a card.
     */
    boolean moved = false;
    /**
     * Window of Player cards in fixed blocks of ten: slots 0-9 hold page-2, 10-19 page-1, 20-29
     * the current page, 30-39 page+1 and 40-49 page+2, with null wherever a page index falls
     * before the first or after the last result.
     */
    List<Player> resultsPlayers = new ArrayList<>();
    /**
     * Club counts index-aligned with results as sorted by checkResults; onDraw shows a badge when
     * a count is above 1.
     */
    List<Integer> ownedNumbers = new ArrayList<>();
    /**
     * Zero-based current page of ten results.
     */
    int page = 0;

    /**
     * Owning search screen; its squadView supplies the squad checked for duplicates and receives
     * the chosen card.
     */
    PlayerSearch ps;

    int white;

    Paint paint = new Paint();

    TinyDB tinyDB;

    int blue;

    Typeface font;

    /**
     * Switches checkResults to the retro club store.
     */
    boolean retro = false;

    /**
     * Only this constructor loads the colours, the font and the TinyDB store.
     */
    public ResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mcontext = context;

        white = ContextCompat.getColor(mcontext, R.color.white);

        blue = ContextCompat.getColor(mcontext, R.color.summaryBlue);

        font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        paint.setTypeface(font);
        paint.setAntiAlias(true);

        tinyDB = new TinyDB(mcontext);

    }

    public ResultsView(Context context) {
        super(context);
    }

    /**
     * Adds the ten cards of newPage to the window: to the front when newPage comes before the
     * current page, otherwise to the back, so page must already hold its new value when this is
     * called. Front insertion walks the indices downward so the block ends up ascending; e.g.
     * newPage 2 inserts 29, 28 … 20 at index 0, leaving 20 … 29 in order.
     */
    public void loadPage(int newPage) {
        if (newPage < page) {
            for (int i = (newPage + 1) * 10 - 1; i > newPage * 10 - 1; i--) {
                // A page before page 0 (newPage -1 or -2) becomes ten nulls, which keeps every
                // block exactly ten slots long.
                if (i < 0) {
                    resultsPlayers.add(0, null);
                } else {
                    resultsPlayers.add(0, new Player(results.get(i)));
                }
            }
        }
        if (newPage >= page) {
            for (int i = newPage * 10; i < (newPage + 1) * 10; i++) {
                // Slots past the last result are filled with null; onDraw stops drawing a block at
                // its first null.
                if (i >= results.size()) {
                    resultsPlayers.add(null);
                } else {
                    resultsPlayers.add(new Player(results.get(i)));
                }
            }
        }
    }

    /**
     * Drops ten slots from the front when oldPage precedes the current page, else from the back,
     * cancelling each dropped card's pending face load. Like loadPage it compares against page,
     * which the snap handlers update first; when oldPage equals page nothing is removed.
     */
    public void removePage(int oldPage) {
        if (oldPage < page) {
            for (int i = 0; i < 10; i++) {

                if (resultsPlayers.get(0) != null) {
                    resultsPlayers.get(0).cancelFaceLoad();
                }
                resultsPlayers.remove(0);
            }
        }
        if (oldPage > page) {
            for (int i = 0; i < 10; i++) {
                if (resultsPlayers.get(resultsPlayers.size() - 1) != null) {
                    resultsPlayers.get(resultsPlayers.size() - 1).cancelFaceLoad();
                }
                resultsPlayers.remove((resultsPlayers.size() - 1));
            }
        }
    }

    /**
     * Prepares results for display: returns at once when there are none, drops any result already
     * in the squad, sorts the rest and records the club count for each. ownedNumbers only lines up
     * with results after this has run.
     */
    public void checkResults() {
        if (results == null) {
            return;
        }
        if (results.size() == 0) {
            return;
        }


        // Club map keyed by player id; retro mode swaps in the retro store.
        HashMap<Integer, Integer> myclub = tinyDB.getMyClubPlayers();
        if (retro) myclub = tinyDB.getMyClubPlayersRetro();


        //remove results if they are already in the squad
        int i =0;
        // After a removal the labelled continue skips the i++, because the next result has shifted
        // into index i and must be checked too. Matching here is by id.
        l: while (i < results.size()){
            for (Player p: ps.squadView.squad){
                if (p != null)
                    if (p.id.equals(results.get(i).id)){
                        results.remove(i);

                        continue l;
                    }
            }
            i++;
        }

        // Sorting before filling ownedNumbers keeps the two lists index-aligned.
        Collections.sort(results, PlayerEntity.playerComparator);


        ownedNumbers.clear();
        for (PlayerEntity p : results) {
            ownedNumbers.add(myclub.get(p.id));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no results only a centred message is drawn, with its baseline at 11/20 of the
        // height.
        if (results.size() == 0) {
            paint.setTextSize(height / 8);
            paint.setColor(white);
            canvas.drawText(getContext().getString(R.string.NoResults), (width/2 - paint.measureText(getContext().getString(R.string.NoResults))/2), height*11/20, paint);
            return;
        }

        // Cells are a fifth of the width by half the height. Slot i sits in column i%5 and row
        // (i/5)%2, which holds for every block because each block starts at a multiple of ten.
        // E.g. width 1000, height 600: slot 27 is column 2, row 1, drawn at x 400 + scrollAmount,
        // y 300.
        int playerWidth = width / 5;
        int playerHeight = height / 2;

        //currentPage
        for (int i = 20; i < 30; i++) {
            if (resultsPlayers.get(i) == null) {
                break;
            }
            resultsPlayers.get(i).drawBigCard(mcontext, canvas, true, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount, (i / 5) % 2 * playerHeight);

            // Slot i maps to result page*10 + i - 20; e.g. on page 1, slot 23 reads result 13.
            int owned = ownedNumbers.get(page * 10 + i - 20);
            // The badge is a circle of radius playerWidth/12, centred five-sixths across and an
            // eighth down the cell, with the count centred on it; in the example above it sits at
            // x 566 + scrollAmount, y 337, radius 16.
            if (owned > 1) {
                paint.setColor(blue);
                canvas.drawCircle((i % 5) * playerWidth + scrollAmount + playerWidth *5/6, (i/5) %2 * playerHeight + playerHeight/8, playerWidth/12, paint);

                paint.setTextSize(height / 26);
                paint.setColor(white);
                canvas.drawText(String.valueOf(owned), (i % 5) * playerWidth + scrollAmount + playerWidth *5/6 - paint.measureText(String.valueOf(owned))/2, (i/5) %2 * playerHeight + playerHeight/8 + playerWidth/24, paint);
            }
            // Only the current page gets the selector, and only up to its first empty slot, since
            // the loop breaks there.
            if (playerOn == i) Player.drawBigSelector(canvas, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount, (i / 5) % 2 * playerHeight);
        }


        // A leftward drag brings the next page in from the right, offset by one width.
        if (scrollAmount < 0) {
            for (int i = 30; i < 40; i++) {
                if(resultsPlayers.get(i) == null) break;
                int owned = ownedNumbers.get(page * 10 + i - 20);
                if (owned > 1) {
                    paint.setColor(blue);
                    canvas.drawCircle((i % 5) * playerWidth + scrollAmount + playerWidth *5/6 + width, (i/5) %2 * playerHeight + playerHeight/8, playerWidth/12, paint);

                    paint.setTextSize(height / 26);
                    paint.setColor(white);
                    canvas.drawText(String.valueOf(owned), (i % 5) * playerWidth + width + scrollAmount + playerWidth *5/6 - paint.measureText(String.valueOf(owned))/2, (i/5) %2 * playerHeight + playerHeight/8 + playerWidth/24, paint);
                }
                resultsPlayers.get(i).drawBigCard(mcontext, canvas, true, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount + width, (i / 5) % 2 * playerHeight);
            }
        }

        // Page+2 shows only once a leftward drag passes a full width.
        if (scrollAmount < -width) {
            for (int i = 40; i < 50; i++) {
                if(resultsPlayers.get(i) == null) break;

                resultsPlayers.get(i).drawBigCard(mcontext, canvas, true, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount + width * 2, (i / 5) % 2 * playerHeight);

                int owned = ownedNumbers.get(page * 10 + i - 20);
                if (owned > 1) {
                    paint.setColor(blue);
                    canvas.drawCircle((i % 5) * playerWidth + scrollAmount + playerWidth *5/6 + width *2, (i/5) %2 * playerHeight + playerHeight/8, playerWidth/12, paint);

                    paint.setTextSize(height / 26);
                    paint.setColor(white);
                    canvas.drawText(String.valueOf(owned), (i % 5) * playerWidth + width*2 + scrollAmount + playerWidth *5/6 - paint.measureText(String.valueOf(owned))/2, (i/5) %2 * playerHeight + playerHeight/8 + playerWidth/24, paint);
                }

            }
        }

        // No null check here: scrollAmount only turns positive when page > 0, so the previous page
        // is a full block of ten results.
        if (scrollAmount > 0) {
            for (int i = 10; i < 20; i++) {
                resultsPlayers.get(i).drawBigCard(mcontext, canvas, true, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount - width, (i / 5) % 2 * playerHeight);

                int owned = ownedNumbers.get(page * 10 + i - 20);
                if (owned > 1) {
                    paint.setColor(blue);
                    canvas.drawCircle((i % 5) * playerWidth + scrollAmount + playerWidth *5/6 - width, (i/5) %2 * playerHeight + playerHeight/8, playerWidth/12, paint);

                    paint.setTextSize(height / 26);
                    paint.setColor(white);
                    canvas.drawText(String.valueOf(owned), (i % 5) * playerWidth - width + scrollAmount + playerWidth *5/6 - paint.measureText(String.valueOf(owned))/2, (i/5) %2 * playerHeight + playerHeight/8 + playerWidth/24, paint);
                }
            }
        }

        // The page two back is drawn only when it exists (page > 1) and the drag exceeds a full
        // width.
        if (scrollAmount > width && page > 1) {
            for (int i = 0; i < 10; i++) {
                resultsPlayers.get(i).drawBigCard(mcontext, canvas, true, playerWidth, playerHeight, (i % 5) * playerWidth + scrollAmount - width * 2, (i / 5) % 2 * playerHeight);

                int owned = ownedNumbers.get(page * 10 + i - 20);
                if (owned > 1) {
                    paint.setColor(blue);
                    canvas.drawCircle((i % 5) * playerWidth + scrollAmount + playerWidth *5/6 - width*2, (i/5) %2 * playerHeight + playerHeight/8, playerWidth/12, paint);

                    paint.setTextSize(height / 26);
                    paint.setColor(white);
                    canvas.drawText(String.valueOf(owned), (i % 5) * playerWidth - width*2 + scrollAmount + playerWidth *5/6 - paint.measureText(String.valueOf(owned))/2, (i/5) %2 * playerHeight + playerHeight/8 + playerWidth/24, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored on every event so ACTION_UP can hit-test the lift position.
        dragX = (int) event.getX();
        dragY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while a snap animation runs, so the animator alone drives
                // scrollAmount until it ends.
                if (scrollAnimator.isRunning()) {
                    break;
                }
                // Re-establishes the origin after a snap has reset downX to 0.
                if (downX == 0) downX = dragX;
                // Movement beyond width/100 (10 px on a 1000 px view) counts as a drag. Dragging
                // right scrolls only when a previous page exists, but any such drag still cancels
                // the tap and the highlight.
                if (dragX - downX > width / 100) {
                    //scrolling right
                    if (page > 0) scrollAmount = dragX - downX;
                    moved = true;
                    playerOn = -1;
                    invalidate();
                } else if (dragX - downX < -width / 100 && results.size() > (page + 1) * 10) {
                    //scrolling left
                    if (results.size() > (page + 1) * 10) {
                        scrollAmount = dragX - downX;
                    }
                    moved = true;
                    playerOn = -1;
                    invalidate();
                } else if (Math.abs(dragY - downY) > width / 100) {
                    moved = true;
                    playerOn = -1;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // On press, hit-test the ten cells of the current page at their resting position;
                // a hit stores slot i+20 in playerOn and highlights it. Cell edges are exclusive,
                // so a press exactly on a border selects nothing.
                if (!scrollAnimator.isRunning()) {
                    moved = false;
                    downX = dragX;
                    downY = dragY;
                    int playerWidth = width / 5;
                    int playerHeight = height / 2;

                    for (int i = 0; i < 10; i++) {
                        if (dragX > (i % 5) * playerWidth && dragX < (i % 5 + 1) * playerWidth && dragY > (i / 5) * playerHeight && dragY < (i / 5 + 1) * playerHeight) {
                            //correct player
                            i += 20;
                            playerOn = i;
                            invalidate();
                            return true;
                        }
                    }
                }
                // Reached when the press hits no cell or an animation is running.
                playerOn = -1;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollAnimator.isRunning()) break;
                //snap to the neighbouring page or back, depending on how far the results were dragged

                if (scrollAmount >= width / 4 && page > 0 && scrollAmount < width) {
                    // Dragged right by at least a quarter width: slide on to the previous page.
                    // The duration is the remaining fraction of 500 ms; e.g. width 1000 and
                    // scrollAmount 400 give 300 ms.
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, width);
                    scrollAnimator.setDuration(500 - scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(valueAnimator -> {
                        scrollAmount = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // page is decremented before removePage and loadPage because both
                            // compare their argument with page: page+3 is the old page+2 and is
                            // dropped from the back, then page-2 is prepended, restoring the
                            // five-block window.
                            page--;
                            scrollAmount = 0;
                            removePage(page + 3);
                            loadPage(page - 2);
                            invalidate();
                        }
                    });
                    scrollAnimator.start();

                }
                // A shorter right drag springs back to 0 in proportional time; e.g. 200 of 1000 px
                // takes 100 ms.
                if (scrollAmount < width / 4 && scrollAmount > 0) {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, 0);
                    scrollAnimator.setDuration((scrollAmount) * 500 / width);
                    scrollAnimator.addUpdateListener(valueAnimator -> {
                        scrollAmount = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            scrollAmount = 0;
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                // Left drag of at least a quarter width with a further page available: slide to
                // the next page; e.g. scrollAmount -400 on width 1000 takes 500 - 200 = 300 ms.
                if (scrollAmount <= -width / 4 && scrollAmount > -width && results.size() > (page + 1) * 10) {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, -width);
                    scrollAnimator.setDuration(500 + scrollAmount * 500 / width);
                    scrollAnimator.addUpdateListener(valueAnimator -> {
                        scrollAmount = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Mirror of the backward case: page-3 (the old page-2) leaves the
                            // front and page+2 is appended at the back.
                            page++;
                            scrollAmount = 0;
                            removePage(page - 3);
                            loadPage(page + 2);
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }
                // A short left drag springs back to 0.
                if (scrollAmount > -width / 4 && scrollAmount < 0) {
                    playerOn = -1;
                    downX = 0;
                    scrollAnimator = ValueAnimator.ofInt(scrollAmount, 0);
                    scrollAnimator.setDuration((-scrollAmount) * 500 / width);
                    scrollAnimator.addUpdateListener(valueAnimator -> {
                        scrollAmount = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    });
                    scrollAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            scrollAmount = 0;
                            invalidate();
                        }
                    });
                    scrollAnimator.start();
                }


                // A tap is a gesture that never crossed the drag threshold and ends at rest; the
                // lift point picks the cell.
                if (scrollAmount == 0 && !moved) {
                    int playerWidth = width / 5;
                    int playerHeight = height / 2;

                    for (int i = 0; i < 10; i++) {
                        if (dragX > (i % 5) * playerWidth && dragX < (i % 5 + 1) * playerWidth && dragY > (i / 5) * playerHeight && dragY < (i / 5 + 1) * playerHeight) {
                            //correct player
                            if (page * 10 + i >= results.size()) {
                                // An empty cell past the last result consumes the tap without
                                // effect.
                                return true;
                            }

                            // Refuses the card when any of the 23 squad slots holds a player with
                            // the same fullName, so a different card of the same player is refused
                            // too, not only the same id that checkResults removed.
                            for (int k = 0; k < 23; k++) {
                                if (ps.squadView.squad[k] != null)
                                    if (ps.squadView.squad[k].fullName.equals(results.get(page * 10 + i).fullName)) {
                                        Toast.makeText(mcontext, getContext().getString(R.string.squadalreadycontains), Toast.LENGTH_SHORT).show();
                                        playerOn = -1;
                                        invalidate();
                                        return true;
                                    }
                            }
                            // The chosen card goes into squad slot on1 along with its year and
                            // leaves the window; the squad then recomputes chemistry and rating
                            // and redraws, and the search view is hidden.
                            ps.squadView.squad[ps.squadView.on1] = resultsPlayers.get(i + 20);
                            ps.squadView.years[ps.squadView.on1] = resultsPlayers.get(i+20).year;
                            resultsPlayers.remove(i + 20);
                            ps.squadView.getChemistryandRating();
                            ps.squadView.invalidate();
                            ps.setVisibility(false);

                            return true;
                        }
                    }

                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Starts as an animator that was never started, so the isRunning checks work before the first
     * snap; each snap replaces it with a new one.
     */
    ValueAnimator scrollAnimator = new ValueAnimator();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fields take the full specified size, while the reported size is narrower by padding
        // and 38/40 as tall.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        padding = height / 40;
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - padding;
        int height = View.MeasureSpec.getSize(heightMeasureSpec) * 38 / 40;
        setMeasuredDimension(width, height);

        // The fields are then shrunk, with the width reduced by a fortieth of the already reduced
        // height; e.g. a 1000 by 800 spec gives height 760 and width 1000 - 19 = 981.
        this.height = this.height * 38 / 40;
        this.width -= this.height / 40;
    }
}
