package brinenex.fut21;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Header of the market results for one card: the card and its name, a max price field with a row
 * of keys to type it (digits and BACK, as in MarketSearchActivity.PriceView) and a SEARCH button
 * that runs the search runnable. A price of 0 means no maximum.
 */
public class MarketResultsHeader extends BasicView {

    Player player;
    int price = 0;
    Runnable searchRunnable;
    /**
     * Key held since ACTION_DOWN: 0-8 are the digits 1-9, 9 is 0, 10 is BACK, 11 is SEARCH and -1
     * is none.
     */
    int keyDown = -1;

    // Layout worked out in onMeasure and shared by onDraw and onTouchEvent.
    int gap, keysX, keysY, keyW, searchX;

    public MarketResultsHeader(Context context) {
        super(context);
    }

    public MarketResultsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Card drawing resources are set up only in this constructor, the one layout inflation
        // calls.
        Player.setResources(this);
    }

    public void setPlayer(int id) {
        // The Room lookup runs on the UI thread, which the database allows.
        player = new Player(MyApplication.get21PlayersDb().playerDao().findByID(id));
        invalidate();
    }

    public void setSearchRunnable(Runnable searchRunnable) {
        this.searchRunnable = searchRunnable;
    }

    public int getPrice() {
        return price;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The card fits a square of the view's height on the left.
        if (player != null) {
            player.drawSmallCard(mcontext, canvas, true, mheight, mheight, 0, 0, true);
            paint.setColor(white);
            paint.setTextSize(mheight / 5);
            canvas.drawText(player.cardName, keysX, mheight * 3 / 10, paint);
        }

        // Max price field on the right of the top half; 0 shows the "MAX PRICE" hint.
        int fieldX = keysX + 11 * keyW / 2;
        paint.setColor(white);
        canvas.drawRect(fieldX, gap, keysX + 11 * keyW, mheight / 2 - gap / 2, paint);
        paint.setColor(gray1);
        paint.setTextSize(mheight / 6);
        String priceText = price == 0 ? "MAX PRICE" : MarketResultsActivity.coinString(price);
        if (price == 0) paint.setAlpha(120);
        // Right-aligned one gap inside the field's right edge.
        canvas.drawText(priceText, keysX + 11 * keyW - gap - paint.measureText(priceText), mheight * 3 / 10, paint);
        paint.setAlpha(255);

        // Keys along the bottom half: pressed keys are purple with white labels.
        for (int i = 0; i < 11; i++) {
            paint.setColor(keyDown == i ? purple : white);
            canvas.drawRect(keysX + i * keyW + gap / 4, keysY, keysX + (i + 1) * keyW - gap / 4, mheight - gap, paint);
            paint.setColor(keyDown == i ? white : gray1);
            // (i + 1) % 10 gives 1 to 9 for keys 0-8 and 0 for key 9, matching the keyDown
            // numbering.
            String label = i == 10 ? "BACK" : String.valueOf((i + 1) % 10);
            paint.setTextSize(i == 10 ? keyW / 4 : mheight / 5);
            canvas.drawText(label, keysX + i * keyW + keyW / 2 - paint.measureText(label) / 2, mheight * 17 / 20 - gap, paint);
        }

        paint.setColor(keyDown == 11 ? purple : gray0);
        canvas.drawRect(searchX, gap, mwidth - gap, mheight - gap, paint);
        paint.setColor(keyDown == 11 ? black : white);
        paint.setTextSize(mheight / 6);
        String search = getContext().getString(R.string.SEARCH);
        canvas.drawText(search, (searchX + mwidth - gap) / 2 - paint.measureText(search) / 2, mheight / 2 + mheight / 18, paint);
    }

    /**
     * Bounds are exclusive, so a touch on an edge or in a gap returns -1. Inside the row, (x -
     * keysX) / keyW stays 0-10: with keysX 210 and keyW 52, x 750 gives 10, BACK.
     */
    private int keyAt(int x, int y) {
        if (x > searchX && x < mwidth - gap && y > gap && y < mheight - gap) return 11;
        if (x > keysX && x < keysX + 11 * keyW && y > keysY && y < mheight - gap) return (x - keysX) / keyW;
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int key = keyAt((int) event.getX(), (int) event.getY());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            keyDown = key;
            invalidate();
        }

        // A key acts on release only if the finger is still on the key it went down on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (key == keyDown && key == 11) {
                searchRunnable.run();
            } else if (key == keyDown && key == 10) {
                // BACK drops the last digit: 1234 becomes 123, and 0 stays 0.
                price = price / 10;
            } else if (key == keyDown && key >= 0) {
                // Typed digits are capped at 10000000, as in PriceView.
                price = Math.min(price * 10 + (key + 1) % 10, 10000000);
            }
            // Any release clears the pressed key, including a release off the key.
            keyDown = -1;
            invalidate();
        }
        // Claiming every event keeps the MOVE and UP of the gesture coming here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 1000 by 200 gives gap 10, keysX 210, keysY 105, searchX 800 and keyW 580 / 11 =
        // 52.
        gap = mheight / 20;
        keysX = mheight + gap;
        keysY = mheight / 2 + gap / 2;
        searchX = mwidth * 4 / 5;
        keyW = (searchX - gap - keysX) / 11;
    }
}
