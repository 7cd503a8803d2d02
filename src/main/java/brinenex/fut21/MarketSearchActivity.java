/*
 * Builds a market search screen where the user sets player filters and a maximum price, then
 * starts MarketResultsActivity with them. The activity wires together three custom views and a
 * text field. ParametersView draws six stacked rows (player name, league, club or year, nation,
 * position, clear) and holds every selection in its fields. Tapping one of its rows fills
 * ParametersListView with options from the player database and shows it inside
 * ParametersScrollView, and touches on that list write the chosen value straight back into
 * ParametersView. PriceView is a drawn keypad that builds the price digit by digit; on SEARCH
 * MARKET it copies ParametersView's selections into the Intent.
 */
package brinenex.fut21;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static brinenex.fut21.ListsAndArrays.clubHash;
import static brinenex.fut21.ListsAndArrays.leagueHash;
import static brinenex.fut21.ListsAndArrays.nationHash;

/**
 * The activity keeps no filter state of its own. onCreate inflates the layout, hooks the text
 * field to the name search and gives each view references to the others, so that later touches can
 * read and write each other's fields directly.
 */
public class MarketSearchActivity extends AppCompatActivity {

    /**
     * These four fields are filled from the layout in onCreate. The text watcher below reads them,
     * so they must be set before the first text change.
     */
    ParametersView params;
    ParametersScrollView paramsScroll;
    ParametersListView paramsList;
    PriceView priceView;

    /**
     * Loaded from assets here and used only for the title. The custom views load their own copies
     * in their constructors.
     */
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById call, because the views looked up below exist only
        // once this layout has been inflated.
        setContentView(R.layout.activity_market_search);

        // Grabs the font we use for the text
        font = Typeface.createFromAsset(this.getAssets(), "fonts/font19.otf");

        // Grabs the local database
        PlayerDatabase database = MyApplication.get21PlayersDb();

        // The title is the only view in the activity itself that gets the asset font.
        TextView title = (TextView)findViewById(R.id.title);
        title.setTypeface(font);


        // The contents of this text field drive the player-name search. ParametersView also clears
        // it, focuses it and opens the soft keyboard for it when the name row is opened.
        EditText etext = (EditText)findViewById(R.id.editText);

        // Used as a listener to pick up the change in text
        etext.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This changes the nameOn (name of the player input by the user) to match the text
            public void afterTextChanged(Editable s) {

                // This also runs for text that ParametersView sets with setText(""), not only for
                // typing. Storing the text in nameOn and invalidating makes the name row show what
                // was typed.
                params.nameOn = s.toString();
                params.invalidate();

                // The typed text is wrapped in % signs before it reaches findByName, so "abc"
                // becomes "%abc%" and empty input becomes "%%".
                String target ="%"+s.toString()+"%";

                // sorts through the database and stores the matching names in optionPlayers
                paramsList.type = "name";
                // Setting type to "name" makes ParametersListView draw, measure and hit-test
                // optionPlayers rather than options.
                paramsList.optionPlayers = database.playerDao().findByName(target);
                // Collections.sort reorders the list in place, so findByName must return a list
                // that allows element replacement.
                Collections.sort(paramsList.optionPlayers,PlayerEntity.playerComparator);

                // The list is shown on every edit, even when the name row was not opened with a
                // tap.
                paramsScroll.setVisibility(View.VISIBLE);

                // The list view's measured height is height * optionPlayers.size() / 8, so a new
                // result count needs a fresh layout pass. For example, 20 players with a height of
                // 760 gives 1900 pixels, which the scroll view can then scroll.
                paramsList.requestLayout();

            }
        });

        // These lookups run after the watcher is registered. That still works because the watcher
        // reads params and paramsList only when the text changes, which happens after onCreate has
        // assigned them.
        params = (ParametersView)findViewById(R.id.paramsView);
        paramsScroll = (ParametersScrollView)findViewById(R.id.paramsScrollView);
        paramsList = (ParametersListView)findViewById(R.id.paramsListView);
        priceView = (PriceView)findViewById(R.id.priceView);

        // Links the views with each other and with the text field
        params.paramsScrollView = paramsScroll;
        // ParametersView needs the list and scroll view to fill and show them when a row opens,
        // and it needs etext to clear or focus the name search.
        params.paramsListView = paramsList;
        params.etext = etext;
        // The list view writes selections into paramsView and hides paramsScrollView when a touch
        // is released.
        paramsList.paramsView = params;
        paramsList.paramsScrollView = paramsScroll;
        paramsList.etext = etext;
        // PriceView reads the selections only when SEARCH MARKET is released, so it always sends
        // the current values.
        priceView.parametersView = params;

    }


    /**
     * A drawn keypad for the maximum price. It has digit keys 1 to 9 in three columns, a 0 key at
     * the bottom centre, BACK and CLEAR at either side of the 0, minus and plus buttons around the
     * price box, and a full-width SEARCH MARKET button. Both onDraw and onTouchEvent work out the
     * same geometry from mwidth and mheight (inherited from BasicView), so the hit areas line up
     * with the drawn boxes only while the two formulas stay identical.
     */
    public static class PriceView extends BasicView {

        /**
         * This is assigned by the activity, and it must be set before SEARCH MARKET is released,
         * because that is when the Intent reads its fields.
         */
        ParametersView parametersView;
        // Is the button pressed or not
        boolean[][] numbers = new boolean[3][4];
        /**
         * Each flag is set when the touch goes down in its button and cleared on every release. An
         * action only fires when the release lands in the same button while its flag is still
         * true, so sliding off a button and releasing elsewhere does nothing.
         */
        boolean priceUpBoo = false;
        boolean priceDownBoo = false;
        boolean clearBoo = false;
        boolean delBoo = false;
        boolean searchBoo = false;
        /**
         * This is the price built so far. 0 means nothing has been entered, and the box then shows
         * the MAX PRICE hint. Keypad entry caps it at 10,000,000.
         */
        int price = 0;

        // Constructor
        public PriceView(Context context) {
            super(context);
        }

        // Constructor
        public PriceView(Context context, AttributeSet attrs) {
            // Only this two-argument constructor clears the keypad flags. The fields of a new
            // boolean array already start as false in Java.
            super(context, attrs);

            // no key of the keypad starts pressed
            for(int i=0; i<3;i++) {
                for (int j = 0; j < 4; j++) {
                    numbers[i][j] = false;
                }
            }
        }

        @SuppressLint("DrawAllocation")
        @Override
        protected void onDraw(Canvas canvas) {


            paint.setColor(white);
            // The digit text is one eighth of the view height, for example 100 pixels when mheight
            // is 800.
            paint.setTextSize(mheight/8);

            // sizes of the gaps, the keys and the columns
            int heightBox1 = mheight/40;
            // Six key-height rows and seven gaps fill the height. With mheight and mwidth both
            // 800, the gap heightBox1 is 20, heightBox is (800 - 140) / 6 = 110 and widthBox is
            // 100.
            int heightBox = (mheight-7*heightBox1)/6;
            int widthBox = mwidth/8;

            // Start of x for the keypad
            int startX = mwidth/2 - 2*heightBox1 - 3*widthBox/2;

            // Draws the keypad
            for(int i=0; i<3;i++) {
                for (int j = 0; j < 4; j++) {

                    // The two bottom corner cells are skipped, so the bottom row only holds the 0
                    // key in the middle column. BACK and CLEAR are drawn over the skipped cells
                    // further down.
                    if(!(i == 0  && j==3) && !(i==2 && j ==3)) {

                        // Make box purple when its pressed
                        if (numbers[i][j]) {
                            paint.setColor(purple);
                            // Column i runs from (i+1) gaps plus i keys past startX, and row j
                            // starts below the price row. With the numbers above, column 1 and row
                            // 2 cover x 350 to 450 and y 410 to 520.
                            canvas.drawRect((i + 1) * heightBox1 + startX + i * widthBox, (j + 2) * heightBox1 + (j + 1) * heightBox, (i + 1) * heightBox1 + startX + (i + 1) * widthBox, (j + 2) * heightBox1 + (j + 2) * heightBox, paint);
                            paint.setColor(white);
                        } else {
                            // An unpressed key is white with its label in gray1. A pressed key is
                            // purple, and its label is drawn in white because the colour is reset
                            // after the rectangle.
                            paint.setColor(white);
                            canvas.drawRect((i + 1) * heightBox1 + startX + i * widthBox, (j + 2) * heightBox1 + (j + 1) * heightBox, (i + 1) * heightBox1 + startX + (i + 1) * widthBox, (j + 2) * heightBox1 + (j + 2) * heightBox, paint);
                            paint.setColor(gray1);
                        }

                        // Labels the keypad
                        if (j == 3) {
                            // The bottom row reaches this branch only for column 1, so it is
                            // labelled 0. The text is centred horizontally, with its baseline at
                            // 8/10 of the key height.
                            canvas.drawText("0", (i + 1) * heightBox1 + startX + i * widthBox + widthBox / 2 - paint.measureText("0") / 2, (j + 2) * heightBox1 + (j + 1) * heightBox + 8*heightBox/ 10, paint);
                        } else {
                            // The label is j * 3 + i + 1, so rows read 1 2 3, 4 5 6 and 7 8 9. For
                            // example, column 2 in row 1 shows 6. The same formula decides the
                            // digit appended on release.
                            canvas.drawText(String.valueOf((j*3)+(i+1)), (i + 1) * heightBox1 + startX + i * widthBox + widthBox / 2 - paint.measureText(String.valueOf((j*3)+(i+1))) / 2, (j + 2) * heightBox1 + (j + 1) * heightBox + 8*heightBox/ 10, paint);

                        }
                    }
                }
            }

            // The word buttons use a smaller size, mheight / 14, so labels such as SEARCH MARKET
            // fit their boxes.
            paint.setTextSize(mheight/14);


            // Draws the BACK button and detects when its pressed
            if(delBoo){
                paint.setColor(purple);
            }else {
                paint.setColor(white);
            }
            // BACK spans from one key width left of startX to the right edge of column 0, over the
            // bottom-row corner cell. With the example sizes that is x 110 to 330 and y 540 to
            // 650.
            canvas.drawRect(startX-widthBox,heightBox1*5+4*heightBox,startX+heightBox1+widthBox,heightBox1*5+5*heightBox,paint);
            paint.setColor(black);
            canvas.drawText("BACK" ,startX+heightBox1/2-paint.measureText("BACK")/2, heightBox1*5+4*heightBox+3*heightBox/4,paint);

            // Draws the CLEAR button and detects when its pressed
            if(clearBoo){
                paint.setColor(purple);
            }else {
                paint.setColor(white);
            }
            // CLEAR mirrors BACK on the right, over column 2 of the bottom row. With the example
            // sizes that is x 470 to 690.
            canvas.drawRect(startX+3*heightBox1+2*widthBox,heightBox1*5+4*heightBox,mwidth-startX+widthBox,heightBox1*5+5*heightBox,paint);
            paint.setColor(black);
            canvas.drawText("CLEAR" ,mwidth-startX-heightBox1/2-paint.measureText("CLEAR")/2, heightBox1*5+4*heightBox+3*heightBox/4,paint);

            // Draws the "Enter Max Price" rectangle
            paint.setColor(white);
            // The price box sits between the minus and plus buttons, at x 210 to 590 and y 20 to
            // 130 in the example.
            canvas.drawRect(startX,heightBox1,mwidth-startX,heightBox1+heightBox,paint);

            // Draws the SEARCH MARKET button and detects its pressed
            if(searchBoo){
                paint.setColor(purple);
            }else {
                paint.setColor(gray0);
            }
            // SEARCH MARKET is the full-width bottom row, at x 110 to 690 and y 670 to 780 in the
            // example. It is gray0 when idle and purple while pressed.
            canvas.drawRect(startX-widthBox,heightBox1*6+5*heightBox,mwidth-startX+widthBox,heightBox1*6+6*heightBox,paint);
            if(searchBoo){
                paint.setColor(black);
            }else {
                paint.setColor(white);
            }
            canvas.drawText("SEARCH MARKET" ,mwidth/2-paint.measureText("SEARCH MARKET")/2, heightBox1*6+5*heightBox+3*heightBox/4,paint);

            // Draws the add and subtract price buttons and detects when changed
            if(priceDownBoo){
                paint.setColor(purple);
            }else {
                paint.setColor(gray0);
            }
            // The minus button fills the key-width strip left of the price box (x 110 to 210 in
            // the example), and the plus button fills the strip to its right (x 590 to 690).
            canvas.drawRect(startX-widthBox,heightBox1,startX,heightBox1+heightBox,paint);

            if(priceUpBoo){
                paint.setColor(purple);
            }else {
                paint.setColor(gray0);
            }
            canvas.drawRect(mwidth-startX,heightBox1,mwidth-startX+widthBox,heightBox1+heightBox,paint);
            paint.setColor(black);
            paint.setTextSize(mheight/7);
            canvas.drawText("-" ,startX-widthBox/2-paint.measureText("-")/2, heightBox1+heightBox*4/5,paint);
            // The plus sign's x is mwidth / 2 + 2 * heightBox1 + 2 * widthBox, for example 640,
            // which is the centre of the 590 to 690 plus button.
            canvas.drawText("+" ,mwidth/2+2*heightBox1+2*widthBox-paint.measureText("+")/2, heightBox1+heightBox*4/5,paint);


            paint.setTextSize(mheight/12);
            // While the price is 0, a semi-transparent hint is shown. The alpha of 120 stays on
            // the paint until the next setColor call, which replaces alpha along with the colour.
            if( price==0){
                paint.setColor(gray1);
                paint.setAlpha(120);
                canvas.drawText("MAX PRICE" ,mwidth-startX-heightBox1-paint.measureText("MAX PRICE"), heightBox1+6*heightBox/8,paint);
            }
            else {
                // The formatted price is right-aligned to end one gap before the box's right edge.
                // coinString is called twice so the text can be measured.
                canvas.drawText(MarketResultsActivity.coinString(price), mwidth - startX - heightBox1 - paint.measureText(MarketResultsActivity.coinString(price)), heightBox1 + 6 * heightBox / 8, paint);
            }
        }


        /**
         * Every event returns true, so the view keeps getting the move and release events of a
         * gesture that started on it, even when the touch-down hit nothing.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Coordinates are truncated to whole pixels, and every bound test below is strict. A
            // touch exactly on a box edge therefore belongs to no box.
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();

            // sizes of the gaps, the keys and the columns
            int heightBox1 = mheight/40;
            // This repeats the geometry from onDraw, and any change to one copy must be made in
            // the other.
            int heightBox = (mheight-7*heightBox1)/6;
            int widthBox = mwidth/8;

            int startX = mwidth/2 - 2*heightBox1 - 3*widthBox/2;

            // On touch-down, the first button whose box contains the touch sets its flag, repaints
            // and returns. The keypad loop does not return, but key boxes never overlap, so at
            // most one key is marked.
            if(event.getAction() == MotionEvent.ACTION_DOWN){

                // detects if the subtract price button is pressed
                if(touchX>startX-widthBox && touchX<startX && touchY>heightBox1 && touchY<heightBox1+heightBox){
                    priceDownBoo=true;
                    invalidate();
                    return true;

                }

                // detects if the add price button is pressed
                if(touchX>(mwidth-startX) && touchX<startX+4*heightBox1+4*widthBox && touchY>heightBox1 && touchY<heightBox1+heightBox){
                    // The right bound startX + 4 * heightBox1 + 4 * widthBox equals onDraw's
                    // mwidth - startX + widthBox up to integer rounding, for example 690 in both.
                    priceUpBoo=true;
                    invalidate();
                    return true;

                }

                // detects if the CLEAR button is pressed
                if(touchX>startX+3*heightBox1+2*widthBox && touchX<startX+4*heightBox1+4*widthBox){

                    // CLEAR needs both the x range and the bottom-row y range. The x range alone
                    // overlaps key column 2, and the y range alone overlaps the 0 key.
                    if(touchY>4*heightBox+heightBox1*5 && touchY<5*heightBox+heightBox1*5){
                        clearBoo=true;
                        invalidate();
                        return true;
                    }
                }

                // detects if the Back button is pressed
                if(touchX>startX-widthBox && touchX<startX+heightBox1+widthBox){

                    // The BACK x range (110 to 330 in the example) overlaps key column 0. Because
                    // of that, the bottom-row y test is what separates BACK from the 1, 4 and 7
                    // keys.
                    if(touchY>4*heightBox+heightBox1*5 && touchY<5*heightBox+heightBox1*5){
                        delBoo=true;
                        invalidate();
                        return true;
                    }
                }

                // detects if the Search Market button is pressed
                if(touchX>startX-widthBox && touchX<mwidth-startX+widthBox){

                    // The SEARCH MARKET row lies below every other control, so its wide x range
                    // cannot catch other buttons.
                    if(touchY>5*heightBox+heightBox1*6 && touchY<6*heightBox+heightBox1*6){
                        searchBoo=true;
                        invalidate();
                        return true;
                    }

                }

                // detects if any of the keypads are pressed
                for(int i=0; i<3;i++) {
                    for (int j = 0; j < 4; j++) {

                        if(!(i == 0  && j==3) && !(i==2 && j ==3)) {

                            // Make box purple when its pressed
                            if (touchX > (i + 1) * heightBox1 + startX + i * widthBox && touchX < (i + 1) * heightBox1 + startX + (i + 1) * widthBox && touchY > (j + 2) * heightBox1 + (j + 1) * heightBox && touchY < (j + 2) * heightBox1 + (j + 2) * heightBox) {
                                // The pressed key turns purple on the next draw. Its digit is only
                                // added if the release also lands on this key.
                                numbers[i][j] = true;
                                invalidate();

                            }
                        }
                    }
                }

            }

            // Releases only act where the matching press flag is set. Afterwards all flags are
            // cleared, whether or not anything fired.
            if(event.getAction() == MotionEvent.ACTION_UP){

                // When Subtract price button is released
                if(touchX>startX-widthBox && touchX<startX && touchY>heightBox1 && touchY<heightBox1+heightBox){
                    if(priceDownBoo){
                        // The step size depends on the current price band. For example, 1,200 goes
                        // down by 100 to 1,100.
                        priceDown();
                    }
                }

                // When Add price button is released
                if(touchX>(mwidth-startX) && touchX<startX+4*heightBox1+4*widthBox && touchY>heightBox1 && touchY<heightBox1+heightBox){
                    if(priceUpBoo){
                        // For example, 950 goes up by 50 to 1,000, and the next press goes up by
                        // 100 to 1,100.
                        priceUp();
                    }
                }

                // When CLEAR button is released
                if(touchX>startX+3*heightBox1+2*widthBox && touchX<startX+4*heightBox1+4*widthBox){

                    if(touchY>4*heightBox+heightBox1*5 && touchY<5*heightBox+heightBox1*5 && clearBoo){
                        // CLEAR returns the price to 0, and the next draw shows the MAX PRICE hint
                        // again.
                        price= 0;
                    }
                }

                // When BACK button is released
                if(touchX>startX-widthBox && touchX<startX+heightBox1+widthBox){

                    if(touchY>4*heightBox+heightBox1*5 && touchY<5*heightBox+heightBox1*5 && delBoo){
                        // BACK drops the last typed digit by integer division, so 1,234 becomes
                        // 123 and a single digit becomes 0.
                        price= price/10;

                    }
                }

                // When SEARCH MARKET button is released
                if(touchX>startX-widthBox && touchX<mwidth-startX+widthBox){

                    if(touchY>5*heightBox+heightBox1*6 && touchY<6*heightBox+heightBox1*6 && searchBoo){
                        // The extra keys "id", "league", "club", "nation", "position" and "price"
                        // are what MarketResultsActivity receives. Unset filters travel as -1, or
                        // as "" for position.
                        Intent intent = new Intent(mcontext, MarketResultsActivity.class);
                        // Grabs all the parameter inputs and sends them through
                        // to find the correct players
                        intent.putExtra("id", parametersView.idOn);
                        intent.putExtra("league",parametersView.leagueOn);
                        intent.putExtra("club",parametersView.clubOn);
                        intent.putExtra("nation",parametersView.nationOn);
                        intent.putExtra("position",parametersView.positionOn);
                        intent.putExtra("price",price);
                        // The activity is started through the view's stored context, mcontext,
                        // which is inherited from BasicView.
                        mcontext.startActivity(intent);

                    }
                }


                // detects if any of the keypads are released
                for(int i=0; i<3;i++) {
                    for (int j = 0; j < 4; j++) {

                        if(!(i == 0  && j==3) && !(i==2 && j ==3)) {

                            // Adds the released key's digit to the price
                            if (touchX > (i + 1) * heightBox1 + startX + i * widthBox && touchX < (i + 1) * heightBox1 + startX + (i + 1) * widthBox &&
                                    touchY > (j + 2) * heightBox1 + (j + 1) * heightBox && touchY < (j + 2) * heightBox1 + (j + 2) * heightBox && (numbers[i][j])) {

                                // the bottom row only holds the 0 key
                                if(j ==3){
                                    // The bottom row only reaches here for the 0 key, so the price
                                    // is shifted one decimal place, for example 25 becomes 250.
                                    price= price*10;
                                }
                                else {
                                    // The digit is computed as in the label, for example column 1
                                    // in row 2 is 8, so a price of 12 becomes 128.
                                    price = price * 10 + (i + 1) + j * 3;
                                }
                                // The cap is checked after each digit. From 9,999,999, pressing 3
                                // gives 99,999,993, which is cut back to 10,000,000. Since the
                                // price is at most 10,000,000 before a digit, price * 10 + 9 stays
                                // well inside the int range.
                                if (price > 10000000){
                                    price = 10000000;
                                }

                            }
                        }
                    }
                }

                // Reverts back all buttons to their original form
                priceUpBoo=false;
                // All press states are cleared on every release, including releases that hit
                // nothing, so no button stays purple after a drag away.
                priceDownBoo=false;
                searchBoo=false;
                for(int i=0; i<3;i++) {
                    for (int j = 0; j < 4; j++) {
                        numbers[i][j] = false;
                    }
                }
                clearBoo=false;
                delBoo=false;
                // One repaint shows both the new price and the released buttons.
                invalidate();


            }



            // Returning true consumes the touch-down as well, which is what makes Android deliver
            // the matching release to this view.
            return true;
        }

        // Method for adding to the price
        private void priceUp(){
            // Bands work on the current value: below 1,000 the step is +50, below 10,000 it is
            // +100, below 50,000 it is +250, below 100,000 it is +500, and otherwise it is +1,000.
            // At or above 10,000,000 nothing changes.
            if(price>=10000000){
                return;
            }
            if( price<1000){
                price = price +50;
                invalidate();
                return;
            }
            if( price<10000){
                price = price +100;
                invalidate();
                return;
            }
            if( price<50000){
                price = price +250;
                invalidate();
                return;
            }
            if( price<100000){
                price = price +500;
                invalidate();
                return;
            }
            price = price+1000;
        }

        // Method for subtracting from the price
        private void priceDown(){
            // The bands use <= while priceUp uses <, so each boundary steps back down by the
            // smaller amount. For example, 1,000 goes down 50 to 950, while 1,100 goes down 100 to
            // 1,000. Below 50 the result is clamped to 0, so 30 becomes 0.
            if(price<=1000){
                price = price -50;
                if(price<0){
                    price=0;
                }
                invalidate();
                return;
            }
            if( price<=10000){
                price = price -100;
                invalidate();
                return;
            }
            if( price<=50000){
                price = price -250;
                invalidate();
                return;
            }
            if( price<=100000){
                price = price -500;
                invalidate();
                return;
            }
            price = price-1000;
        }
    }

    /**
     * The scroll view that holds ParametersListView. It is shown and hidden by the other views
     * rather than by its own code.
     */
    public static class ParametersScrollView extends ScrollView {


        // Constructor
        public ParametersScrollView(Context context) {
            super(context);
        }

        // Constructor
        public ParametersScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        // Allows the scrollview to have a predetermined size (width and height)
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The scroll view takes the full offered width but only 38/40 of the offered height.
            // For example, 800 becomes 760.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 38*MeasureSpec.getSize(heightMeasureSpec)/40;

            setMeasuredDimension(width,height);
            // The sizes are passed to the child as plain pixel values rather than built
            // MeasureSpecs. With the mode bits zero, MeasureSpec.getSize returns them unchanged,
            // and getSize is all ParametersListView.onMeasure reads. The layout must give the
            // scroll view a child, or getChildAt(0) is null.
            getChildAt(0).measure(width,height);
        }
    }


    /**
     * A drop-down list of options drawn in rows one eighth of the view's height tall. type selects
     * the data: "name" uses optionPlayers, "position" uses the positions array, and league, club,
     * nation and year use options. Touching or dragging over a row writes that row's value
     * straight into paramsView, and releasing hides the scroll view and closes every open row.
     * When type is any other value, including the initial "", nothing is drawn and touches select
     * nothing.
     */
    public static class ParametersListView extends View {


        ParametersView paramsView;
        ParametersScrollView paramsScrollView;
        /**
         * This must be set together with the matching list and followed by requestLayout, because
         * onMeasure reads type to decide how many rows to size for.
         */
        String type = "";
        /**
         * These are the ids for league, club and nation lists, or the year numbers for the year
         * list. The drawing code looks up names and drawables by these values.
         */
        List<Integer> options = new ArrayList<Integer>();
        List<PlayerEntity> optionPlayers = new ArrayList<>();
        Paint paint =  new Paint();
        Context mcontext;
        Drawable reuse;
        int width;
        int height;
        /**
         * This is set in onMeasure to height / 38. The rightmost padding pixels are left out of
         * every row, both when drawing and in the touch hit test.
         */
        int padding;
        int white ;
        int gray ;
        int black ;
        int pink ;
        int red ;
        Typeface font;
        Typeface eafont;
        EditText etext;
        /**
         * The app's package name, which getIdentifier uses to find drawables by name at draw time.
         */
        String Package;
        Resources resources;
        PlayerDatabase database;

        // Constructor
        public ParametersListView(Context context) {
            super(context);
        }

        // Constructor
        public ParametersListView(Context context, AttributeSet attrs) {
            super(context, attrs);

            mcontext = context;
            white = ContextCompat.getColor(mcontext, R.color.white);
            gray = ContextCompat.getColor(mcontext, R.color.grayButton);
            black = ContextCompat.getColor(mcontext, R.color.black);
            pink = ContextCompat.getColor(mcontext, R.color.purple21);
            red = ContextCompat.getColor(mcontext, R.color.red4);
            font = Typeface.createFromAsset(mcontext.getAssets() , "fonts/font19.otf");
            eafont = Typeface.createFromAsset(mcontext.getAssets() , "fonts/eafont.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);

            // initiates hashmap
            ListsAndArrays.setHashes();

            // The drawables for cards, leagues, badges and flags are looked up by name with these
            // two values.
            Package =mcontext.getPackageName();
            resources = mcontext.getResources();
            database = MyApplication.get21PlayersDb();
        }

        @SuppressLint("DrawAllocation")
        @Override
        protected void onDraw(Canvas canvas) {

            // sets background color and draws it
            paint.setColor(white);

            // names
            if(type.equals("name")) {

                // The white background covers exactly the rows present. With height 760, for
                // example, each row is 95 pixels.
                canvas.drawRect(0, 0, width - padding, height * optionPlayers.size() / 8, paint);

                paint.setTextSize(height / 16);


                // Draws all the names in the list view
                for(int i=0; i<optionPlayers.size(); i++) {

                    // Highlight the currently selected player
                    if (optionPlayers.get(i).id == paramsView.idOn) {
                        paint.setColor(pink);
                        // The highlight stops height / 200 pixels short of the row bottom (3
                        // pixels for 760), leaving room for the gray separator drawn next.
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the rows
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);


                    // sets the text color
                    paint.setColor(black);
                    // The name starts at 8/30 of the width, to the right of the image column, with
                    // its baseline one twelfth of the height below the row top.
                    canvas.drawText(optionPlayers.get(i).cardName, width * 8 / 30, i * height / 8 + height * 2 / 24, paint);

                    // The drawable name is built from cardType by turning spaces and hyphens into
                    // underscores and adding "_small", so "a b-c" becomes "a_b_c_small". A
                    // drawable with that name must exist for each card type.
                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier(optionPlayers.get(i).cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package));
                    // The image fills x from width / 30 to 7 * width / 30 and is centred
                    // vertically on the row's middle line. Its height is scaled to keep the aspect
                    // ratio: with a width of 480 and a 40 by 60 image, the half height is 60 * 48
                    // / 40 = 72 pixels.
                    reuse.setBounds(width / 30, i*height / 8 + height / 16 - reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth(), 7 * width / 30, i* height / 8 + height / 16 + reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }

            }

            // leagues
            if(type.equals("league")) {

                canvas.drawRect(0, 0, width - padding, height * options.size() / 8, paint);

                paint.setTextSize(height / 16);


                // Draws all the leagues in the list view
                for(int i=0; i<options.size(); i++) {

                    // Highlight the currently selected league
                    if (options.get(i).equals(paramsView.leagueOn)) {
                        paint.setColor(pink);
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the leagues
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);


                    // sets the text color
                    paint.setColor(black);
                    // Element [1] of a leagueHash entry is the display name. The same index is
                    // used by leagueComparator, so the rows appear in the order they are named.
                    canvas.drawText(ListsAndArrays.leagueHash.get(options.get(i))[1], width * 8 / 30, i * height / 8 + height * 2 / 24, paint);

                    // League images are found by the name "league_" plus the league id.
                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("league_" + String.valueOf(options.get(i)), "drawable", Package));
                    reuse.setBounds(width / 30, i*height / 8 + height / 16 - reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth(), 7 * width / 30, i* height / 8 + height / 16 + reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                }

            }


            // clubs
            if(type.equals("club")) {

                canvas.drawRect(0, 0, width -padding, height * options.size() / 8, paint);


                // Draws all the clubs in the list view
                for(int i=0; i<options.size(); i++) {


                    // Highlight the currently selected club
                    if (options.get(i).equals(paramsView.clubOn)) {
                        paint.setColor(pink);
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the clubs
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);

                    // sets the text color
                    paint.setColor(black);
                    // changes text font size to accommodate different club name lengths
                    paint.setTextSize(height*12/216);
                    // Names start at height * 12 / 216 and shrink by height / 216 until they fit
                    // 22/30 of the width less 1.5 padding. With height 760 that is a start of 42
                    // pixels and steps of 3. The size carries over to the next row and is reset at
                    // the top of each pass through the loop.
                    while(paint.measureText(ListsAndArrays.clubHash.get(options.get(i)))>22*width/30-3*padding/2){
                        paint.setTextSize(paint.getTextSize()-height/216);
                    }
                    canvas.drawText(ListsAndArrays.clubHash.get(options.get(i)), width * 8 / 30, i * height / 8 + height * 2 / 24, paint);

                    // Club images are found by the name "badge_" plus the club id.
                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("badge_" + String.valueOf(options.get(i)), "drawable", Package));
                    reuse.setBounds(width / 30, i*height / 8 + height / 16 - reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth(), 7 * width / 30, i* height / 8 + height / 16 + reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth());

                    reuse.draw(canvas);
                }

            }

            // years
            if(type.equals("year")) {

                canvas.drawRect(0, 0, width - padding, height * options.size() / 8, paint);


                // Draws all the years in the list view
                for(int i=0; i<options.size(); i++) {


                    // Highlight the currently selected year
                    if (options.get(i).equals(paramsView.yearOn)) {
                        paint.setColor(pink);
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the years
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);

                    // sets the text color
                    paint.setColor(black);
                    // sets the text size and font
                    paint.setTextSize(height*12/216);
                    // Years are drawn in eafont, and font is restored at the end of each row so
                    // the other list types still draw in font.
                    paint.setTypeface(eafont);

                    canvas.drawText("FUT", width * 8 / 30, i * height / 8 + height * 2 / 24, paint);
                    paint.setColor(red);
                    // The year is drawn in red immediately after the width of "FUT ", so 19 reads
                    // as "FUT 19" in two colours.
                    canvas.drawText(String.valueOf(options.get(i)), width * 8 / 30+paint.measureText("FUT "), i * height / 8 + height * 2 / 24, paint);

                    paint.setTypeface(font);

                }

            }

            // nations
            if(type.equals("nation")) {

                canvas.drawRect(0, 0, width -padding, height * options.size() / 8, paint);


                // Draws all the nations in the list view
                for(int i=0; i<options.size(); i++) {


                    // Highlight the currently selected nation
                    if (options.get(i).equals(paramsView.nationOn)) {
                        paint.setColor(pink);
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the nations
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);

                    // sets the text color
                    paint.setColor(black);
                    // changes text font size to accommodate different nation name lengths
                    paint.setTextSize(height*12/216);
                    while(paint.measureText(ListsAndArrays.nationHash.get(options.get(i)))>22*width/30-3*padding/2){
                        paint.setTextSize(paint.getTextSize()-height/216);
                    }
                    canvas.drawText(ListsAndArrays.nationHash.get(options.get(i)), width * 8 / 30, i * height / 8 + height * 2 / 24, paint);

                    // Nation images are found by the name "flag_" plus the nation id.
                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + String.valueOf(options.get(i)), "drawable", Package));
                    reuse.setBounds(width / 30, i*height / 8 + height / 16 - reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth(), 7 * width / 30, i* height / 8 + height / 16 + reuse.getIntrinsicHeight() * (3 * width / 30) / reuse.getIntrinsicWidth());

                    reuse.draw(canvas);
                }

            }


            // positions
            if(type.equals("position")) {

                // Positions always take 17 rows. The background, onMeasure and the touch loops
                // assume that many entries, while the drawing loop uses the array's length.
                canvas.drawRect(0, 0, width - padding, height * 17 / 8, paint);
                paint.setTextSize(height / 16);


                // Draws all the positions in the list view
                for(int i=0; i<ListsAndArrays.positions.length; i++) {

                    // Highlight the currently selected position
                    if (ListsAndArrays.positions[i].equals(paramsView.positionOn)) {
                        paint.setColor(pink);
                        canvas.drawRect(0, i * height / 8, width - padding, (i + 1) * height / 8-height/200, paint);
                    }

                    // Draws a line between all the positions
                    paint.setColor(gray);
                    canvas.drawRect(0, ( i + 1) * height /8 -height /200, width - padding, (i + 1) * height / 8, paint);

                    // sets the text color
                    paint.setColor(black);
                    // Positions have no image, so each one is centred across the row width that
                    // excludes the padding strip.
                    canvas.drawText(ListsAndArrays.positions[i], (width-padding)/2 - paint.measureText(ListsAndArrays.positions[i])/2, i * height / 8 + height * 2 / 24, paint);

                }

            }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {

            int touchX = (int)event.getX();
            int touchY = (int)event.getY();

            switch(event.getAction()){

                case MotionEvent.ACTION_DOWN:

                    // All four option-id types share one hit test. Only the paramsView field that
                    // matches type changes.
                    if(type.equals("league") || type.equals("club") || type.equals("nation") || type.equals("year")) {
                        // Gets the touched option
                        for(int i=0; i<options.size(); i++){
                            // The row index comes from the touch's y: with 95-pixel rows, a y of
                            // 200 falls in row 2 (190 to 285). Touches in the right padding strip
                            // hit nothing.
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8){


                                if(type.equals("league")) {
                                    paramsView.leagueOn=options.get(i);
                                }
                                if(type.equals("club")) {
                                    paramsView.clubOn=options.get(i);
                                }
                                if(type.equals("nation")) {
                                    paramsView.nationOn=options.get(i);
                                }
                                if(type.equals("year")) {
                                    paramsView.yearOn=options.get(i);
                                }
                                invalidate();
                                return true;
                            }
                        }
                    }
                    if(type.equals("name")) {
                        // Gets the touched player
                        for(int i=0; i<optionPlayers.size(); i++){
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8){


                                // Choosing a player clears the league, club, nation and position
                                // filters, so a chosen player replaces the other filters. The
                                // typed nameOn is left as it is.
                                paramsView.idOn=optionPlayers.get(i).id;
                                paramsView.leagueOn=-1;
                                paramsView.clubOn=-1;
                                paramsView.nationOn=-1;
                                paramsView.positionOn="";
                                invalidate();
                                return true;
                            }
                        }
                    }
                    if(type.equals("position")) {
                        // Gets the touched position
                        for(int i=0; i<17; i++){
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8 ){


                                paramsView.positionOn=ListsAndArrays.positions[i];
                                invalidate();
                                return true;
                            }
                        }
                    }
                    break;


                // Dragging keeps reselecting whichever row is under the finger, and it only
                // repaints when the selection actually changes.
                case MotionEvent.ACTION_MOVE:

                    // follows the finger and selects the row under it
                    if(type.equals("league") || type.equals("club") || type.equals("nation") || type.equals("year")) {
                        for(int i=0; i<options.size(); i++){
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8){
                                // leagueOn is an int, so the Integer from options is unboxed and
                                // compared by value.
                                if(type.equals("league") && paramsView.leagueOn != options.get(i)) {
                                    paramsView.leagueOn=options.get(i);
                                    invalidate();
                                }
                                if(type.equals("club") && paramsView.clubOn != options.get(i)) {
                                    paramsView.clubOn=options.get(i);
                                    invalidate();
                                }
                                if(type.equals("year") && paramsView.yearOn != options.get(i)) {
                                    paramsView.yearOn=options.get(i);
                                    invalidate();
                                }
                                if(type.equals("nation") && paramsView.nationOn != options.get(i)) {
                                    paramsView.nationOn=options.get(i);
                                    invalidate();
                                }
                                return true;
                            }
                        }
                        // finger left the rows, so nothing is selected
                        if(type.equals("league")) {
                            // When the finger is dragged off every row, the league, club, nation
                            // or year selection is cleared.
                            paramsView.leagueOn = -1;
                        }
                        if(type.equals("club")) {
                            paramsView.clubOn = -1;
                        }
                        if(type.equals("nation")) {
                            paramsView.nationOn = -1;
                        }
                        if(type.equals("year")) {
                            paramsView.yearOn = -1;
                        }
                        invalidate();
                    }
                    if(type.equals("position")) {
                        for(int i=0; i<17; i++){
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8 ){
                                if(!paramsView.positionOn.equals(ListsAndArrays.positions[i])) {
                                    paramsView.positionOn=ListsAndArrays.positions[i];
                                    invalidate();
                                }
                                return true;
                            }
                        }
                        // When the finger is dragged off the position rows, the position is
                        // cleared, as with the other option types. The name list has no such step,
                        // so a player stays chosen.
                        paramsView.positionOn = "";
                    }
                    if(type.equals("name")) {
                        for(int i=0; i<optionPlayers.size(); i++){
                            if (touchX <= width - padding && touchY >= i * height / 8 && touchY < (i + 1) * height / 8){
                                if(paramsView.idOn != optionPlayers.get(i).id) {
                                    paramsView.idOn=optionPlayers.get(i).id;
                                    invalidate();
                                }
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // Releasing inside the view hides the list and closes every row in paramsView,
                    // whether or not a row was hit. The selection was already made on touch-down
                    // or while dragging. paramsView.invalidate() redraws the row chevrons and the
                    // chosen values.
                    if (touchX <= width ) {
                        paramsScrollView.setVisibility(View.INVISIBLE);
                        paramsView.leagueOpen=false;
                        paramsView.clubOpen=false;
                        paramsView.nationOpen=false;
                        paramsView.yearOpen=false;
                        paramsView.positionOpen=false;
                        paramsView.nameOpen=false;
                        paramsView.invalidate();
                        break;
                    }
                    break;
                // A parent ScrollView that takes over a gesture in order to scroll sends
                // ACTION_CANCEL to the child. Here the cancel undoes the selection the touch-down
                // made for the current type.
                case MotionEvent.ACTION_CANCEL:
                    if(type.equals("league")) {
                        paramsView.leagueOn = -1;
                    }
                    if(type.equals("club")) {
                        paramsView.clubOn = -1;
                    }
                    if(type.equals("nation")) {
                        paramsView.nationOn = -1;
                    }
                    if(type.equals("position")) {
                        paramsView.positionOn = "";
                    }
                    if(type.equals("year")) {
                        paramsView.yearOn = -1;
                    }
                    if(type.equals("name")) {
                        paramsView.idOn = -1;
                    }

                    invalidate();
                // The cancel case falls through into default, which only breaks.
                default:
                    break;

            }

            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // width and height are the plain sizes passed by ParametersScrollView, for example 800
            // by 760. The measured height is one eighth of that height per row, so 17 positions
            // give 1615 pixels.
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            padding = height/38;
            if(type.equals("position")){
                setMeasuredDimension(width,height*17/8);
            }else {
                if(type.equals("name")){
                    setMeasuredDimension(width,height*optionPlayers.size()/8);
                }else {
                    setMeasuredDimension(width, height * options.size() / 8);
                }
            }
        }
    }


    /**
     * The six-row filter panel, and the shared state for the whole screen. The *On fields hold the
     * chosen values (-1 or "" when unset), and the *Open flags record which row's list is showing.
     * A chosen player (idOn != -1) dims rows 1 to 4 and makes taps on them do nothing. retro
     * switches row 2 from club to year. On release, onTouchEvent first updates these fields for
     * the tapped row and then fills and shows ParametersListView to match.
     */
    public static class ParametersView extends View {

        // Initializes all the on fields
        Paint paint = new Paint();
        ParametersScrollView paramsScrollView;
        ParametersListView paramsListView;
        int width;
        int height;
        int padding;
        /**
         * Only one row is meant to be open at a time, so opening one row clears the other row
         * flags. ParametersListView clears all of them on release.
         */
        boolean leagueOpen=false;
        boolean clubOpen=false;
        boolean nationOpen=false;
        boolean positionOpen=false;
        boolean yearOpen=false;
        boolean nameOpen = false;
        /**
         * -1 means unset. clubOn is only meaningful together with leagueOn, because the club list
         * is loaded for the chosen league.
         */
        int leagueOn=-1;
        int clubOn=-1;
        int nationOn=-1;
        int yearOn=-1;
        int idOn=-1;
        String positionOn = "";
        String nameOn = "";
        /**
         * This is true while a finger is down on row 5, which is drawn in pink with black text.
         */
        boolean searchDown=false;
        /**
         * These are the year values 20 down to 11, filled in the constructor and handed as-is to
         * the list view for the year row.
         */
        List<Integer> years = new ArrayList<Integer>();
        int black ;
        int blue ;
        int gray ;
        int gray0 ;
        int gray2 ;
        int pink ;
        int red ;
        int white ;
        Typeface font;
        Typeface eafont;
        Context mcontext;
        EditText etext;
        Drawable reuse;
        /**
         * When true, row 2 offers years instead of clubs, and the club row no longer depends on
         * the chosen league.
         */
        boolean retro = false;
        String Package;
        Resources resources;
        PlayerDatabase database;

        /**
         * Sorts league ids by the display name at index [1] of their leagueHash entry.
         */
        public static Comparator<Integer> leagueComparator = (p1, p2) ->
             leagueHash.get(p1)[1].compareTo(leagueHash.get(p2)[1]);



        /**
         * Sorts club ids by their clubHash names.
         */
        public static Comparator<Integer> clubComparator = (p1, p2) ->
             clubHash.get(p1).compareTo(clubHash.get(p2));



        /**
         * Prints any nation id missing from nationHash before comparing by name.
         */
        public static Comparator<Integer> nationComparator = (p1, p2) -> {
            if(!nationHash.keySet().contains(p1)){
                System.out.println("FIND ME nation " + p1);
            }
            if(!nationHash.keySet().contains(p2)){
                System.out.println("FIND ME nation " + p2);
            }
            return nationHash.get(p1).compareTo(nationHash.get(p2));};


        // Constructor
        public ParametersView(Context context) { super(context); }

        // Constructor
        public ParametersView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mcontext = context;

            // Grabs the colors which match the color resources
            black = ContextCompat.getColor(mcontext, R.color.black);
            blue = ContextCompat.getColor(mcontext, R.color.rating6);
            gray = ContextCompat.getColor(mcontext, R.color.grayButton);
            gray0 = ContextCompat.getColor(mcontext, R.color.gray1);
            gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
            pink = ContextCompat.getColor(mcontext, R.color.purple21);
            red = ContextCompat.getColor(mcontext, R.color.red4);
            white = ContextCompat.getColor(mcontext, R.color.white);

            // grabs the fonts we use
            font = Typeface.createFromAsset(mcontext.getAssets() , "fonts/font19.otf");
            eafont = Typeface.createFromAsset(mcontext.getAssets() , "fonts/eafont.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);

            Package =mcontext.getPackageName();
            resources = mcontext.getResources();
            database = MyApplication.get21PlayersDb();

            // adds years to years list
            for(int i =20;i>10;i--){
                // Adds 20, 19 and so on down to 11 (ten entries), already in descending order, so
                // the year list is never sorted.
                years.add(i);
            }

        }

        @SuppressLint({"DrawAllocation", "ResourceAsColor"})
        @Override
        protected void onDraw(Canvas canvas) {

            // width of basic boxes
            int widthBox = width-2*padding;
            // Six rows and seven gaps fill the height. With height 800, padding is 20 and
            // heightBox is 110, so the rows start at y 20, 150, 280, 410, 540 and 670.
            int heightBox = (height-7*padding)/6;

            paint.setColor(white);
            // Row 0, the player-name box, is always drawn fully opaque.
            canvas.drawRect(padding,padding,padding+widthBox,padding+heightBox,paint);

            // dims the league box when a player is chosen
            if(idOn!=-1){
                paint.setAlpha(190);
            }
            // The league box is drawn at alpha 190 while a player is chosen, because taps on it
            // are ignored then. Alpha is reset to 255 right after each dimmed box.
            canvas.drawRect(padding,padding*2+heightBox,padding+widthBox,padding*2+heightBox*2,paint);
            paint.setAlpha(255);

            // if league not picked, assume suggestion box
            if(leagueOn==-1 && !retro || idOn!=-1){
                paint.setAlpha(190);
            }
            canvas.drawRect(padding,padding*3+heightBox*2,padding+widthBox,padding*3+heightBox*3,paint);
            paint.setAlpha(255);

            // dims the nation box when a player is chosen
            if(idOn!=-1){
                paint.setAlpha(190);
            }
            canvas.drawRect(padding,padding*4+heightBox*3,padding+widthBox,padding*4+heightBox*4,paint);
            paint.setAlpha(255);

            // dims the position box when a player is chosen
            if(idOn!=-1){
                paint.setAlpha(190);
            }
            canvas.drawRect(padding,padding*5+heightBox*4,padding+widthBox,padding*5+heightBox*5,paint);
            paint.setAlpha(255);

            // This stroke width is used for every chevron and cross line below.
            paint.setStrokeWidth(heightBox / 15);
            paint.setTextSize(heightBox*12/30);

            // Search box is highlighted when pushed
            if(searchDown){
                paint.setColor(pink);
            }else {
                paint.setColor(gray0);
            }
            // Row 5 is the combined search and clear button. Releasing on it clears the filters in
            // onTouchEvent.
            canvas.drawRect(padding, padding * 6 + heightBox * 5, padding + widthBox, padding * 6 + heightBox * 6, paint);

            // if player is chosen, programs players info onto return button
            if(idOn!=-1){

                // The chosen player is read from the database on every draw while idOn is set.
                PlayerEntity player = database.playerDao().findByID(idOn);

                reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier(player.cardType.replaceAll(" ", "_").replaceAll("-", "_") +"_small", "drawable", Package));
                // The card image is centred around x = padding / 2 + heightBox / 2, and its width
                // is scaled from its aspect ratio to fit the row height less two paddings.
                reuse.setBounds(padding/2+heightBox/2-reuse.getIntrinsicWidth()*(heightBox-2*padding)/ (reuse.getIntrinsicHeight()*2), padding*2, padding/2+heightBox/2 + reuse.getIntrinsicWidth()*(heightBox-2*padding)/ (reuse.getIntrinsicHeight()*2), heightBox);
                reuse.draw(canvas);
                paint.setColor(pink);
                canvas.drawText(player.cardName, heightBox- padding/4, padding+heightBox*19/30, paint);
                paint.setColor(blue);
                // A blue strip on the left edge marks a row whose value is set. The cross drawn
                // near the right edge marks that tapping the row clears it.
                canvas.drawRect(padding,padding,padding*6/4,padding+heightBox,paint);
                paint.setColor(gray2);
                canvas.drawLine(widthBox-3*padding/4,padding*6/4,widthBox+2*padding/4,padding*11/4,paint);
                canvas.drawLine(widthBox+2*padding/4,padding*6/4,widthBox-3*padding/4,padding*11/4,paint);
            } else {

                // shows the typed name or the hint
                if (!nameOn.equals("")){
                    paint.setColor(gray2);
                    canvas.drawText(nameOn, heightBox - padding / 4, padding + heightBox * 19 / 30, paint);

                    if (nameOpen) {
                        // An open row draws a left-pointing chevron, with its corner at 10/12 of
                        // the box width. A closed row draws a right-pointing one, with its corner
                        // at 11/12.
                        canvas.drawLine(widthBox * 11 / 12 + padding, padding + heightBox * 10 / 30 + heightBox / 35, widthBox * 10 / 12 + padding, padding + heightBox * 16 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 10 / 12 + padding, padding + heightBox * 16 / 30, widthBox * 11 / 12 + padding, padding + heightBox * 22 / 30, paint);

                    } else {
                        canvas.drawLine(widthBox * 10 / 12 + padding, padding + heightBox * 10 / 30 + heightBox / 35, widthBox * 11 / 12 + padding, padding + heightBox * 16 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 11 / 12 + padding, padding + heightBox * 16 / 30, widthBox * 10 / 12 + padding, padding + heightBox * 22 / 30, paint);

                    }
                }else {
                    paint.setColor(gray2);
                    canvas.drawText("Player Name", heightBox - padding / 4, padding + heightBox * 19 / 30, paint);

                    if (nameOpen) {
                        canvas.drawLine(widthBox * 11 / 12 + padding, padding + heightBox * 10 / 30 + heightBox / 35, widthBox * 10 / 12 + padding, padding + heightBox * 16 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 10 / 12 + padding, padding + heightBox * 16 / 30, widthBox * 11 / 12 + padding, padding + heightBox * 22 / 30, paint);

                    } else {
                        canvas.drawLine(widthBox * 10 / 12 + padding, padding + heightBox * 10 / 30 + heightBox / 35, widthBox * 11 / 12 + padding, padding + heightBox * 16 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 11 / 12 + padding, padding + heightBox * 16 / 30, widthBox * 10 / 12 + padding, padding + heightBox * 22 / 30, paint);

                    }
                }


            }



            // if league is chosen, programs leagues info onto return button
            if(leagueOn==-1) {
                // With no league set, the row shows the generic league image and the localized
                // League label.
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.league_img);
                reuse.setBounds(3*padding/2, 3*padding + heightBox, heightBox-padding/2, padding + heightBox*2);
                reuse.draw(canvas);
                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.League), heightBox- padding/4, 2*padding+heightBox*49/30, paint);
                if(leagueOpen){
                    canvas.drawLine(widthBox*11/12+padding,2*padding+heightBox*40/30+heightBox/35,widthBox*10/12+padding,2*padding+heightBox*46/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*10/12+padding,2*padding+heightBox*46/30,widthBox*11/12+padding,2*padding+heightBox*52/30,paint);

                }else {
                    canvas.drawLine(widthBox*10/12+padding,2*padding+heightBox*40/30+heightBox/35,widthBox*11/12+padding,2*padding+heightBox*46/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*11/12+padding,2*padding+heightBox*46/30,widthBox*10/12+padding,2*padding+heightBox*52/30,paint);

                }


                // With no league chosen, the club row is drawn at alpha 190, because tapping it
                // only opens once a league is set.
                if(!retro) {
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                    reuse.setBounds(3 * padding / 2, 4 * padding + heightBox * 2, heightBox - padding / 2, 2 * padding + heightBox * 3);
                    reuse.setAlpha(190);
                    reuse.draw(canvas);
                    paint.setAlpha(190);
                    canvas.drawText(getContext().getString(R.string.Club), heightBox - padding / 4, 3 * padding + heightBox * 79 / 30, paint);
                    if (clubOpen) {
                        canvas.drawLine(widthBox * 11 / 12 + padding, 3 * padding + heightBox * 70 / 30 + heightBox / 35, widthBox * 10 / 12 + padding, 3 * padding + heightBox * 76 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 10 / 12 + padding, 3 * padding + heightBox * 76 / 30, widthBox * 11 / 12 + padding, 3 * padding + heightBox * 82 / 30, paint);

                    } else {
                        canvas.drawLine(widthBox * 10 / 12 + padding, 3 * padding + heightBox * 70 / 30 + heightBox / 35, widthBox * 11 / 12 + padding, 3 * padding + heightBox * 76 / 30 + heightBox / 35, paint);
                        canvas.drawLine(widthBox * 11 / 12 + padding, 3 * padding + heightBox * 76 / 30, widthBox * 10 / 12 + padding, 3 * padding + heightBox * 82 / 30, paint);

                    }
                }
                paint.setAlpha(255);

            } else {
                // The chosen league's image ("league_" plus the id) is scaled to half the row
                // height less one padding on each side of the row's middle line.
                reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("league_" + leagueOn, "drawable", Package));
                reuse.setBounds(7*padding/4, padding*2 + heightBox*3/2 - reuse.getIntrinsicHeight()*(heightBox/2-padding)/ reuse.getIntrinsicWidth(), heightBox-padding/4, heightBox*3/2 + 2*padding + reuse.getIntrinsicHeight()*(heightBox/2-padding)/ reuse.getIntrinsicWidth());
                reuse.draw(canvas);
                paint.setColor(pink);
                // The display name comes from element [1] of the league's hash entry, as in the
                // list.
                canvas.drawText(leagueHash.get(leagueOn)[1], heightBox, 2 * padding + heightBox * 49 / 30, paint);
                paint.setColor(blue);
                canvas.drawRect(padding,2*padding+heightBox,padding*6/4,2*padding+heightBox*2,paint);
                paint.setColor(gray2);
                canvas.drawLine(widthBox-3*padding/4,10*padding/4+heightBox,widthBox+2*padding/4,15*padding/4+heightBox,paint);
                canvas.drawLine(widthBox+2*padding/4,10*padding/4+heightBox,widthBox-3*padding/4,15*padding/4+heightBox,paint);

            }

            // In retro mode, row 2 shows the year. Otherwise it shows the club.
            if(!retro){
                // if league is chosen, programs clubs info onto return button
                if(leagueOn!=-1 && clubOn == -1){

                    // With a league chosen but no club, the club placeholder is drawn at full
                    // opacity, because the row can now be opened. setAlpha(255) undoes the 190
                    // that the no-league branch may have left on the shared drawable.
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.club_img);
                    reuse.setBounds(3*padding/2, 4*padding + heightBox*2, heightBox-padding/2, 2*padding + heightBox*3);
                    reuse.setAlpha(255);
                    reuse.draw(canvas);
                    paint.setColor(gray2);
                    canvas.drawText(getContext().getString(R.string.Club), heightBox- padding/4, 3*padding+heightBox*79/30, paint);
                    if(clubOpen){
                        canvas.drawLine(widthBox*11/12+padding,3*padding+heightBox*70/30+heightBox/35,widthBox*10/12+padding,3*padding+heightBox*76/30+heightBox/35,paint);
                        canvas.drawLine(widthBox*10/12+padding,3*padding+heightBox*76/30,widthBox*11/12+padding,3*padding+heightBox*82/30,paint);

                    }else {
                        canvas.drawLine(widthBox*10/12+padding,3*padding+heightBox*70/30+heightBox/35,widthBox*11/12+padding,3*padding+heightBox*76/30+heightBox/35,paint);
                        canvas.drawLine(widthBox*11/12+padding,3*padding+heightBox*76/30,widthBox*10/12+padding,3*padding+heightBox*82/30,paint);

                    }
                }

                // if club is chosen, programs clubs info onto return button
                if(clubOn!=-1){

                    reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("badge_" + clubOn, "drawable", Package));
                    reuse.setBounds(7*padding/4, 3*padding + heightBox*5/2 - reuse.getIntrinsicHeight()*(heightBox/2-padding)/ reuse.getIntrinsicWidth(), heightBox-padding/4, heightBox*5/2 + 3*padding + reuse.getIntrinsicHeight()*(heightBox/2-padding)/ reuse.getIntrinsicWidth());
                    reuse.draw(canvas);
                    paint.setColor(pink);
                    // A long club name shrinks by heightBox / 60 until it fits between the badge
                    // and the cross. The size is then reset to heightBox * 12 / 30 so later rows
                    // use the normal size.
                    while(paint.measureText(clubHash.get(clubOn))>widthBox-heightBox+ padding/2){
                        paint.setTextSize(paint.getTextSize()-heightBox/60f);
                    }
                    canvas.drawText(clubHash.get(clubOn), heightBox, 3 * padding + heightBox * 79 / 30, paint);
                    paint.setTextSize(heightBox*12/30);
                    paint.setColor(blue);
                    canvas.drawRect(padding,3*padding+heightBox*2,padding*6/4,3*padding+heightBox*3,paint);
                    paint.setColor(gray2);
                    canvas.drawLine(widthBox-3*padding/4,14*padding/4+heightBox*2,widthBox+2*padding/4,19*padding/4+heightBox*2,paint);
                    canvas.drawLine(widthBox+2*padding/4,14*padding/4+heightBox*2,widthBox-3*padding/4,19*padding/4+heightBox*2,paint);

                }
            }
            else {
                // in retro mode, programs years info onto return button
                if(yearOn==-1) {

                    // With no year set, the row shows the retro image and a "Year" label with a
                    // chevron.
                    reuse = ContextCompat.getDrawable(mcontext, R.drawable.retro_img);
                    reuse.setBounds(3 * padding / 2, 2*heightBox + 4 * padding, heightBox - padding / 2, 2 * padding + heightBox * 3);
                    reuse.setAlpha(255);
                    reuse.draw(canvas);
                    paint.setColor(gray2);
                    canvas.drawText("Year", heightBox - padding / 4, 3 * padding + heightBox * 79 / 30, paint);

                    if(yearOpen){
                        canvas.drawLine(widthBox*11/12+padding,3*padding+heightBox*70/30+heightBox/35,widthBox*10/12+padding,3*padding+heightBox*76/30+heightBox/35,paint);
                        canvas.drawLine(widthBox*10/12+padding,3*padding+heightBox*76/30,widthBox*11/12+padding,3*padding+heightBox*82/30,paint);

                    }else {
                        canvas.drawLine(widthBox*10/12+padding,3*padding+heightBox*70/30+heightBox/35,widthBox*11/12+padding,3*padding+heightBox*76/30+heightBox/35,paint);
                        canvas.drawLine(widthBox*11/12+padding,3*padding+heightBox*76/30,widthBox*10/12+padding,3*padding+heightBox*82/30,paint);

                    }
                }else {
                    paint.setTypeface(eafont);
                    paint.setTextSize(heightBox*25/40);
                    paint.setColor(black);
                    // "FUT" and the year are centred together by measuring the whole string "FUT
                    // 19", and the year is drawn in red after the width of "FUT ". The typeface
                    // and text size are restored afterwards.
                    canvas.drawText("FUT", widthBox/2+padding - paint.measureText("FUT "+yearOn)/2, 3 * padding + heightBox * 81 / 30, paint);

                    paint.setColor(red);
                    canvas.drawText(String.valueOf(yearOn), widthBox/2+padding - paint.measureText("FUT "+yearOn)/2 + paint.measureText("FUT "), 3 * padding + heightBox * 81 / 30, paint);

                    paint.setTypeface(font);
                    paint.setTextSize(heightBox*12/30);
                    paint.setColor(blue);
                    canvas.drawRect(padding,3*padding+heightBox*2,padding*6/4,3*padding+heightBox*3,paint);
                    paint.setColor(gray2);
                    canvas.drawLine(widthBox-3*padding/4,14*padding/4+heightBox*2,widthBox+2*padding/4,19*padding/4+heightBox*2,paint);
                    canvas.drawLine(widthBox+2*padding/4,14*padding/4+heightBox*2,widthBox-3*padding/4,19*padding/4+heightBox*2,paint);

                }
            }
            // Choose the nation
            if(nationOn==-1) {

                // With no nation set, the row shows the generic nation image and label.
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.nation_img);
                reuse.setBounds(3 * padding / 2, 5 * padding + heightBox * 3, heightBox - padding / 2, 3 * padding + heightBox * 4);
                reuse.draw(canvas);
                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.Nation), heightBox - padding / 4, 4 * padding + heightBox * 109 / 30, paint);
                if(nationOpen){
                    canvas.drawLine(widthBox*11/12+padding,4*padding+heightBox*100/30+heightBox/35,widthBox*10/12+padding,4*padding+heightBox*106/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*10/12+padding,4*padding+heightBox*106/30,widthBox*11/12+padding,4*padding+heightBox*112/30,paint);

                }else {
                    canvas.drawLine(widthBox*10/12+padding,4*padding+heightBox*100/30+heightBox/35,widthBox*11/12+padding,4*padding+heightBox*106/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*11/12+padding,4*padding+heightBox*106/30,widthBox*10/12+padding,4*padding+heightBox*112/30,paint);

                }
            } else {


                reuse = ContextCompat.getDrawable(mcontext, resources.getIdentifier("flag_" + nationOn, "drawable", Package));
                reuse.setBounds(7 * padding / 4, 4 * padding + heightBox * 7 / 2 - reuse.getIntrinsicHeight() * (heightBox / 2 - padding) / reuse.getIntrinsicWidth(), heightBox - padding / 4, heightBox * 7 / 2 + 4 * padding + reuse.getIntrinsicHeight() * (heightBox / 2 - padding) / reuse.getIntrinsicWidth());
                reuse.draw(canvas);
                paint.setColor(pink);
                // Nation names shrink with the same rule used for club names.
                while(paint.measureText(nationHash.get(nationOn))>widthBox-heightBox+ padding/2){
                    paint.setTextSize(paint.getTextSize()-heightBox/60f);
                }
                canvas.drawText(nationHash.get(nationOn), heightBox, 4 * padding + heightBox * 109 / 30, paint);
                paint.setTextSize(heightBox*12/30);
                paint.setColor(blue);
                canvas.drawRect(padding,4*padding+heightBox*3,padding*6/4,4*padding+heightBox*4,paint);
                paint.setColor(gray2);
                canvas.drawLine(widthBox-3*padding/4,18*padding/4+heightBox*3,widthBox+2*padding/4,23*padding/4+heightBox*3,paint);
                canvas.drawLine(widthBox+2*padding/4,18*padding/4+heightBox*3,widthBox-3*padding/4,23*padding/4+heightBox*3,paint);

            }

            // Chooses the position
            if(positionOn.equals("")) {
                // With no position set, the row shows the generic image and the Position label.
                reuse = ContextCompat.getDrawable(mcontext, R.drawable.position_img);
                reuse.setBounds(3 * padding / 2, 6 * padding + heightBox * 4, heightBox - padding / 2, 4 * padding + heightBox * 5);
                reuse.draw(canvas);

                paint.setColor(gray2);
                canvas.drawText(getContext().getString(R.string.Position), heightBox - padding / 4, 5 * padding + heightBox * 14 / 3, paint);

                if(positionOpen){

                    canvas.drawLine(widthBox*11/12+padding,5*padding+heightBox*130/30+heightBox/35,widthBox*10/12+padding,5*padding+heightBox*136/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*10/12+padding,5*padding+heightBox*136/30,widthBox*11/12+padding,5*padding+heightBox*142/30,paint);

                }else {
                    canvas.drawLine(widthBox*10/12+padding,5*padding+heightBox*130/30+heightBox/35,widthBox*11/12+padding,5*padding+heightBox*136/30+heightBox/35,paint);
                    canvas.drawLine(widthBox*11/12+padding,5*padding+heightBox*136/30,widthBox*10/12+padding,5*padding+heightBox*142/30,paint);

                }
            }else{

                paint.setColor(blue);
                canvas.drawRect(padding,5*padding+heightBox*4,padding*6/4,5*padding+heightBox*5,paint);
                paint.setColor(gray2);
                canvas.drawLine(widthBox-3*padding/4,22*padding/4+heightBox*4,widthBox+2*padding/4,27*padding/4+heightBox*4,paint);
                canvas.drawLine(widthBox+2*padding/4,22*padding/4+heightBox*4,widthBox-3*padding/4,27*padding/4+heightBox*4,paint);
                paint.setColor(pink);
                paint.setTextSize(heightBox*15/30);
                // A chosen position has no image, so only the blue strip, the cross and the
                // position text are drawn.
                canvas.drawText(positionOn, heightBox, 5 * padding + heightBox * 141 / 30, paint);
            }
            if(searchDown){
                paint.setColor(black);
            }else {
                paint.setColor(white);
            }
            paint.setTextSize(heightBox*15/30);

            // The CLEAR label is centred in row 5 and turns black while searchDown is set, to
            // contrast with the pink box.
            canvas.drawText(getContext().getString(R.string.CLEAR), widthBox/2 +padding- paint.measureText(getContext().getString(R.string.CLEAR))/2, 6 * padding + heightBox * 57 / 10, paint);


        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Row tests use inclusive bounds that take in the gap below each row. With the example
            // sizes, row 5 spans y 670 to 800.
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();

            // width of basic boxes
            int widthBox = width-2*padding;
            int heightBox = (height-7*padding)/6;

            switch(event.getAction()){

                case MotionEvent.ACTION_DOWN:

                    // A touch-down only reacts on row 5, by highlighting it. All other rows act on
                    // release.
                    if(touchX>=padding && touchX<=padding+widthBox && touchY>=5*(padding + heightBox) +padding && touchY<=padding + 6*(heightBox+padding)) {

                        searchDown = true;
                        invalidate();
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging in and out of row 5 turns the highlight on and off, repainting only
                    // when it changes.
                    if(touchX>=padding && touchX<=padding+widthBox && touchY>=5*(padding + heightBox) +padding && touchY<=padding + 6*(heightBox+padding)){

                        if(!searchDown){
                            searchDown = true;
                            invalidate();
                        }
                    } else {
                        if(searchDown){
                            searchDown = false;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The highlight is dropped on every release. The loop then finds the released
                    // row, and a break inside the loop ends it early.
                    searchDown = false;
                    for(int i=0; i<6; i++) {
                        // Row i spans i * (padding + heightBox) + padding to padding + (i + 1) *
                        // (padding + heightBox). A y of 300, for example, lands in row 2.
                        if (touchX >= padding && touchX <= padding + widthBox && touchY >= i * (padding + heightBox) + padding && touchY <= padding + (i+1) * (padding + heightBox)) {


                            if (i == 0) {
                                // Tapping the name row with a player chosen clears the player and
                                // the typed text. The second stage then hides the list.
                                if (idOn != -1) {
                                    nameOn = "";
                                    idOn = -1;
                                    etext.setText("");
                                    nameOpen = false;
                                }else {
                                    System.out.println("FIND ME huh");
                                    // With no player chosen, the name row toggles its list and
                                    // closes the other rows.
                                    nameOpen = !nameOpen;
                                    leagueOpen=false;
                                    clubOpen=false;
                                    nationOpen=false;
                                    positionOpen=false;
                                }
                            } else {
                                if (i == 1) {
                                    if (idOn != -1) {
                                        // With a player chosen, rows 1 to 4 are ignored. The break
                                        // leaves the loop, skipping both the list update and
                                        // invalidate.
                                        break;
                                    }
                                    // Tapping an empty league row toggles its list. Tapping a set
                                    // league clears it and also clears the club, because the club
                                    // list depends on the league.
                                    if (leagueOn == -1) {
                                        leagueOpen = !leagueOpen;
                                        clubOpen=false;
                                        nationOpen=false;
                                        positionOpen=false;
                                    } else {
                                        leagueOn = -1;
                                        clubOpen=false;
                                        clubOn=-1;
                                    }
                                } else {
                                    if (i == 2) {
                                        if (idOn != -1) {
                                            break;
                                        }
                                        if(!retro) {
                                            // An empty club row only opens once a league is set. A
                                            // set club is cleared with one tap.
                                            if (clubOn == -1) {
                                                if (leagueOn != -1) {
                                                    leagueOpen = false;
                                                    clubOpen = !clubOpen;
                                                    nationOpen = false;
                                                    positionOpen = false;
                                                }
                                            } else {
                                                clubOn = -1;
                                            }
                                        } else {
                                            // In retro mode, row 2 toggles the year list, or
                                            // clears the chosen year.
                                            if (yearOn == -1) {
                                                leagueOpen = false;
                                                yearOpen = !yearOpen;
                                                nationOpen = false;
                                                positionOpen = false;
                                            } else {
                                                yearOn = -1;
                                            }

                                        }
                                    } else {
                                        if (i == 3) {
                                            if (idOn != -1) {
                                                break;
                                            }
                                            // The nation row toggles its list when empty, or
                                            // clears the chosen nation.
                                            if (nationOn == -1) {
                                                leagueOpen = false;
                                                clubOpen = false;
                                                nationOpen = !nationOpen;
                                                positionOpen = false;
                                            } else {
                                                nationOn = -1;
                                            }
                                        } else {
                                            if (i == 4) {
                                                if (idOn != -1) {
                                                    break;
                                                }
                                                // The position row toggles its list when empty, or
                                                // clears the chosen position.
                                                if (positionOn.equals("")) {
                                                    leagueOpen = false;
                                                    clubOpen = false;
                                                    nationOpen = false;
                                                    positionOpen = !positionOpen;
                                                } else {
                                                    positionOn = "";
                                                }
                                            } else {
                                                // Row 5 clears the league, player, club, nation,
                                                // position and typed name, closes every row and
                                                // hides the list. The break skips the list-loading
                                                // stage.
                                                leagueOpen = false;
                                                clubOpen = false;
                                                nationOpen = false;
                                                yearOpen = false;
                                                positionOpen = false;
                                                paramsScrollView.setVisibility(View.INVISIBLE);
                                                leagueOn = -1;
                                                idOn = -1;
                                                clubOn = -1;
                                                nationOn = -1;
                                                positionOn = "";
                                                nameOn = "";
                                                invalidate();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The second stage makes the list match the open flag just set: fill
                            // it and show it when the row is open, or hide it when closed.
                            if (i == 0)
                            {
                                    if (nameOpen) {
                                        // Each list opens scrolled to the top, whatever the
                                        // previous list's position was.
                                        paramsScrollView.scrollTo(0, 0);
                                        paramsListView.type = "name";
                                        // The name list starts from getAll(100), sorted with
                                        // playerComparator, before anything is typed.
                                        paramsListView.optionPlayers = database.playerDao().getAll(100);
                                        Collections.sort(paramsListView.optionPlayers, PlayerEntity.playerComparator);
                                        paramsScrollView.setVisibility(View.VISIBLE);
                                        paramsListView.requestLayout();
                                        // Focusing the text field and forcing the soft keyboard
                                        // open lets the user start typing a name right away, which
                                        // then filters the list through the activity's watcher.
                                        etext.requestFocus();
                                        etext.performClick();
                                        ((InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                                    } else {
                                        nameOn = "";
                                        idOn = -1;
                                        etext.setText("");
                                        // setText("") can run the activity's text watcher, which
                                        // makes the list visible again. The list is hidden only
                                        // after that, so it stays hidden.
                                        paramsScrollView.setVisibility(View.INVISIBLE);
                                    }
                            }

                            else {
                                if (i == 1) {
                                    if (leagueOpen) {
                                        paramsScrollView.scrollTo(0, 0);

                                        paramsListView.type = "league";
                                        // Leagues come from the database on every opening and are
                                        // sorted by name.
                                        paramsListView.options = paramsListView.database.playerDao().getAllLeagues();
                                        Collections.sort(paramsListView.options, leagueComparator);
                                        paramsListView.requestLayout();
                                        paramsScrollView.setVisibility(View.VISIBLE);

                                    } else {
                                        paramsScrollView.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    if (i == 2 && !retro) {
                                        if (clubOpen) {
                                            paramsScrollView.scrollTo(0, 0);

                                            paramsListView.type = "club";
                                            // Only clubs of the chosen league are loaded. That is
                                            // why the club row needs leagueOn to be set first.
                                            paramsListView.options = paramsListView.database.playerDao().getAllClubsbyLeague(leagueOn);
                                            Collections.sort(paramsListView.options, clubComparator);
                                            paramsListView.requestLayout();
                                            paramsScrollView.setVisibility(View.VISIBLE);
                                        } else {
                                            paramsScrollView.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        if (i == 2) {
                                            if (yearOpen) {
                                                paramsScrollView.scrollTo(0, 0);

                                                paramsListView.type = "year";

                                                // The year list view gets this same list object,
                                                // which is already in descending order.
                                                paramsListView.options = years;
                                                paramsListView.requestLayout();
                                                paramsScrollView.setVisibility(View.VISIBLE);
                                            } else {
                                                paramsScrollView.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            if (i == 3) {
                                                if (nationOpen) {
                                                    paramsScrollView.scrollTo(0, 0);

                                                    paramsListView.type = "nation";
                                                    // Nations are loaded and sorted by name.
                                                    // nationComparator prints any id missing from
                                                    // nationHash.
                                                    paramsListView.options = paramsListView.database.playerDao().getAllNations();
                                                    Collections.sort(paramsListView.options, nationComparator);
                                                    paramsListView.requestLayout();
                                                    paramsScrollView.setVisibility(View.VISIBLE);
                                                } else {
                                                    paramsScrollView.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                if (i == 4) {
                                                    if (positionOpen) {
                                                        paramsScrollView.scrollTo(0, 0);

                                                        // Positions need no loading, because the list view
                                                        // draws from the positions array once its type is
                                                        // "position".
                                                        paramsListView.type = "position";
                                                        paramsListView.requestLayout();
                                                        paramsScrollView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        paramsScrollView.setVisibility(View.INVISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A repaint after any row release shows the new chevrons and values.
                            invalidate();
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                default:
                    break;

            }

            return true;

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super.onMeasure sets the measured size. The fields keep the raw sizes, and padding
            // is one fortieth of the height, for example 20 for 800.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            padding = height/40;
        }


    }
}
