/*
 * Lists the saved squads as rows drawn on one canvas, lets the user open, delete or activate each,
 * and creates new named squads. Every row reads its name, chemistry and rating from TinyDB by
 * index and draws a chemistry bar, a 0 to 5 star rating and a three-cell action column. The list
 * view keeps three pressed flags per squad in `downs`; that list must be rebuilt to three times
 * the squad count whenever squads are added or deleted. The activity hands the squad preview and
 * the create button to the list view, and `setSquad` fills that preview from the active squad on
 * start and on resume. New squads are capped at ten: the create button ignores touches at ten, and
 * the activity hides it once more than nine exist.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MySquadsActivity extends AppCompatActivity {
    /**
     * Preview of the active squad's lineup; the list view writes its slots through `setSquad`.
     */
    SquadView squad;
    LinearLayout nameLayout;
    EditText editText;
    CreateButton create;
    Button button1,button2;
    TinyDB tinydb;
    MySquadsView mySquads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_squads);

        tinydb = new TinyDB(this);

        // The font is loaded once from assets and applied to the title, the name field and both
        // panel buttons.
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        create = findViewById(R.id.create);
        squad = findViewById(R.id.squad);
        TextView title = findViewById(R.id.title);
        mySquads = findViewById(R.id.mySquadsView);
        nameLayout = findViewById(R.id.nameLayout);
        editText = findViewById(R.id.editText);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);

        // These links must be set before `setSquad` runs at the end of `onCreate`, since it writes
        // into `squad`; `create` is shown again by the list view after a delete.
        mySquads.squad = squad;
        mySquads.create = create;

        squad.setChemLines(false);
        // The create button shows this panel when released, so it needs the reference before any
        // touch.
        create.nameLayout = nameLayout;

        title.setTypeface(font);
        editText.setTypeface(font);
        button1.setTypeface(font);
        button2.setTypeface(font);


        // Cancels the name panel: clears the text, hides the panel and the keyboard, and saves
        // nothing.
        button1.setOnClickListener(v -> {
            editText.setText("");
            nameLayout.setVisibility(View.INVISIBLE);
            //Hide keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        button2.setOnClickListener(v -> {
            // Only an exactly empty name is refused; a name of spaces passes this check and is
            // saved.
            if(String.valueOf(editText.getText()).equals("")){
                Toast.makeText(this,"GIVE YOUR SQUAD A NAME",Toast.LENGTH_SHORT).show();
            } else {
                // A new squad gets 23 null player slots, rating 0, chemistry 0 and formation 22,
                // then the panel is cleared and hidden.
                ArrayList<Object> list = new ArrayList<>();
                for(int i =0;i<23;i++) list.add(null);
                tinydb.putSquad(new SquadObject(String.valueOf(editText.getText()),0,0,list,22));
                editText.setText("");
                nameLayout.setVisibility(View.INVISIBLE);

                // `downs` is rebuilt to three flags per stored squad so the new row has cells at
                // indices pos*3 to pos*3+2; without it `drawSquad` would read past the end for
                // that row. `requestLayout` is needed because the measured height grows with the
                // squad count.
                ArrayList<String> list2 = tinydb.getSquadList();
                mySquads.downs.clear();
                for (String s:list2){
                    mySquads.downs.add(false);
                    mySquads.downs.add(false);
                    mySquads.downs.add(false);
                }
                mySquads.requestLayout();
                mySquads.invalidate();
                //Hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // `list2` already includes the new squad, so saving the tenth squad gives size 10
                // and hides the create button.
                if(list2.size()>9) create.setVisibility(View.INVISIBLE);
            }
        });

        // Fills the preview from stored data, then applies the same ten-squad limit to the button
        // for squads saved earlier.
        mySquads.setSquad();
        if(tinydb.getSquadList().size()>9) create.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the active squad each time the screen returns, so changes made in another
        // activity appear in the preview.
        mySquads.setSquad();
    }
    /**
     * Plain holder for one saved squad; it is passed to `putSquad` and cast back from `getSquad`,
     * and its fields are copied into the active keys when the squad is made active.
     */
    static class SquadObject {
        String name;
        int rating;
        int chemistry;
        ArrayList<Object> players;
        int formation;
        SquadObject(String n, int r, int c, ArrayList<Object> p, int f) {
            name = n;
            rating = r;
            chemistry = c;
            players = p;
            formation = f;
        }
    }
    /**
     * Custom list of saved squads, one row per squad, each row a quarter of the view's width tall,
     * with taps handled only in the right third.
     */
    public static class MySquadsView extends BasicView {
        SquadView squad;
        CreateButton create;
        /**
         * Pressed flags, three per squad in the order manage, delete, make active; squad k uses
         * indices k*3, k*3+1 and k*3+2, so the size must stay three times the squad count.
         */
        ArrayList<Boolean> downs = new ArrayList<>();
        int height,rowHeight,width;
        TinyDB tinydb;
        Drawable star,starHalf,starOutline;
        public MySquadsView(Context context) {
            super(context);
        }
        /**
         * Layout constructor: builds the store, loads the full, half and outline star drawables,
         * and sizes `downs` to the stored squads.
         */
        public MySquadsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mcontext = context;
            tinydb = new TinyDB(mcontext);
            star = ContextCompat.getDrawable(mcontext,R.drawable.star);
            starHalf = ContextCompat.getDrawable(mcontext,R.drawable.star_half);
            starOutline = ContextCompat.getDrawable(mcontext,R.drawable.star_outline);

            ArrayList<String> list = tinydb.getSquadList();
            for (String s:list){
                downs.add(false);
                downs.add(false);
                downs.add(false);
            }
        }
        @Override
        protected void onMeasure(int w, int h) {
            width = MeasureSpec.getSize(w);
            height = MeasureSpec.getSize(h);
            rowHeight = width/4;
            setMeasuredDimension(width,Math.max(rowHeight*tinydb.getSquadList().size(),height));
        }
        @Override
        protected void onDraw(Canvas canvas) {
            ArrayList<String> squadList = tinydb.getSquadList();

            paint.setColor(white2);
            canvas.drawRect(0,0,width,height,paint);

            for(int k =0;k<squadList.size();k++) drawSquad(canvas,squadList.get(k),k);
        }
        /**
         * Draws row `pos`: name, chemistry and rating labels and values, the chemistry bar, stars,
         * and the action column. All x positions shift right by `marg` for the active squad.
         */
        private void drawSquad(Canvas canvas, String name, int pos) {
            SquadObject squad = (SquadObject) tinydb.getSquad(pos);
            int marg = 0;
            // The active row is indented by width/80, and that same width is later filled with a
            // blue1 strip at the row's left edge.
            if(tinydb.getActiveNum()==pos) marg = width/80;

            paint.setTextSize(rowHeight/5);
            paint.setColor(white);
            canvas.drawRect(0,pos*rowHeight,width,(pos+1)*rowHeight,paint);
            paint.setColor(black);
            canvas.drawText(name,width/50+marg, (pos*rowHeight+rowHeight/3), paint);

            paint.setTextSize(rowHeight/6);
            paint.setColor(gray1);
            // `free` is a negative offset and `r` a third of the width. The chemistry value is
            // right-aligned at r+free+marg and the rating value at 2*(r+free)+marg. Example: width
            // 800 gives free -13 and r 266, so the values end at x 253 and 506 in an inactive row.
            int free = -13*width/800;
            int r = width/3;
            canvas.drawText(getContext().getString(R.string.chemistry)+":",width/50+marg, (pos*rowHeight+rowHeight*2/3), paint);
            canvas.drawText(getContext().getString(R.string.rating)+":",width/50+marg+r+free, (pos*rowHeight+rowHeight*2/3), paint);
            paint.setColor(black);
            int c = squad.chemistry;
            int rating = squad.rating;
            canvas.drawText(String.valueOf(c), r+free+marg-paint.measureText(String.valueOf(c)),(pos*rowHeight+rowHeight*2/3),paint);
            canvas.drawText(String.valueOf(rating), r+free+r+free+marg-paint.measureText(String.valueOf(rating)),(pos*rowHeight+rowHeight*2/3),paint);
            paint.setColor(gray0);

            // The bar track is a pill of height 2*width/50 centred at 5/6 of the row: a circle at
            // each end joined by `rect1`. `rect2` and `rect3` are the squares bounding the left
            // and right end caps.
            RectF rect1 = new RectF((width/50+width/50+marg),pos* rowHeight +rowHeight*5/6-width/50,
                    r+free+marg-width/50,pos* rowHeight +rowHeight*5/6+width/50);
            RectF rect2 = new RectF(width/50+marg, pos* rowHeight +rowHeight*5/6-width/50,
                    width/50+marg+width/50*2, pos* rowHeight +rowHeight*5/6+width/50);
            RectF rect3 = new RectF(r+free+marg-width/50*2, pos* rowHeight +rowHeight*5/6-width/50,
                    r+free+marg, pos* rowHeight +rowHeight*5/6+width/50);

            canvas.drawCircle(width/50+width/50+marg, pos*rowHeight+rowHeight*5/6, width/50, paint);
            canvas.drawRect(rect1,paint);
            canvas.drawCircle(r+free+marg-width/50, pos*rowHeight+rowHeight*5/6, width/50, paint);

            paint.setColor(blue0);
            // For chemistry 0 to 7 only part of the left cap is drawn, centred on 180 degrees with
            // sweep sin(c/7)*180. Example: c=0 draws nothing, and c=7 gives sin(1)*180, about 151
            // degrees.
            if(c<8) canvas.drawArc(rect2,180-(float)Math.sin((double)c/7)*90,(float)Math.sin((double)c/7)*180,false,paint);

            // For chemistry 8 to 93 the left cap is full and the body grows linearly by (c-7)/86
            // of its span. Example: c=50 fills half, and c=93 reaches the full span.
            if(c>7 && c<94){
                canvas.drawArc(rect2,90,180,false,paint);
                canvas.drawRect(width/50+width/50+marg,pos*rowHeight+rowHeight*5/6-width/50,width/50+width/50+marg+(c-7)*(r+free-width/50*2-width/50)/86,pos*rowHeight+rowHeight*5/6+width/50,paint);
            }

            // Above 93 the left cap and body are full and the right cap arc grows with
            // sin((c-93)/7), so c=100 gives the same fraction as c=7 on the left.
            if(c>93){
                canvas.drawArc(rect2,90,180,false,paint);
                canvas.drawRect(rect1, paint);
                canvas.drawArc(rect3, 90-(float)Math.sin((double)(c-93)/7)*90, 180+(float)Math.sin((double)(c-93)/7)*180, false, paint);
            }

            // Each star is a square of side `wid`, one fifth of the space after the bar. Five
            // slots run right from r+free+width/50+marg and are centred on the bar's line.
            int wid = (r+free-width/50)/5;
            // The rating ranges below are disjoint and cover every int, so exactly one branch
            // draws all five slots. Stars by rating: 0 or below gives 0, 1 to 61 gives 0.5, 62
            // gives 1, 63 to 64 gives 1.5, 65 to 66 gives 2, 67 to 68 gives 2.5, 69 to 70 gives 3,
            // 71 to 74 gives 3.5, 75 to 78 gives 4, 79 to 82 gives 4.5, and 83 or more gives 5.
            if(rating<62){
                if(rating>0){
                    starHalf.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starHalf.draw(canvas);
                }
                else {
                    starOutline.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starOutline.draw(canvas);
                }
                starOutline.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
            }
            // Example: rating 63 skips the first branch, draws one full star and a half star since
            // it is not 62, then three outlines.
            if(rating>61 && rating<65){
                star.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                if(rating!=62){
                    starHalf.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starHalf.draw(canvas);
                } else {
                    starOutline.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starOutline.draw(canvas);
                }
                starOutline.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
            }
            if(rating>64 && rating<69){
                star.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                if(rating>66){
                    starHalf.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starHalf.draw(canvas);
                } else {
                    starOutline.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starOutline.draw(canvas);
                }
                starOutline.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
                starOutline.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
            }
            if(rating>68 && rating<75){
                star.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                if(rating>70){
                    starHalf.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starHalf.draw(canvas);
                } else {
                    starOutline.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starOutline.draw(canvas);
                }
                starOutline.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                starOutline.draw(canvas);
            }
            if(rating>74 && rating<83){
                star.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                if(rating>78){
                    starHalf.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starHalf.draw(canvas);
                } else {
                    starOutline.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                    starOutline.draw(canvas);
                }
            }
            if(rating>82){
                star.setBounds(r+free+width/50+marg, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*2, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*3, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
                star.setBounds(r+free+width/50+marg+wid*4, pos*rowHeight +rowHeight*5/6-wid/2, r+free+width/50+marg+wid*5, pos*rowHeight +rowHeight*5/6-wid/2+wid);
                star.draw(canvas);
            }

            // A grey line marks the top of each row; the stroke width scales with the view width.
            paint.setStrokeWidth(width/300);
            paint.setColor(gray2);
            canvas.drawLine(0,pos*rowHeight,width,pos*rowHeight,paint);

            // The action column covers the right third and is split into three cells of
            // rowHeight/3. It is repainted white2 and a cell turns purple while its flag in
            // `downs` is set. This needs `downs` to hold at least 3*(pos+1) entries.
            paint.setColor(white2);
            canvas.drawRect(width*2/3,pos*rowHeight,width,pos*rowHeight+rowHeight,paint);
            if(downs.get(pos*3)){
                paint.setColor(purple);
                canvas.drawRect(width*2/3,pos*rowHeight,width,pos*rowHeight+rowHeight/3,paint);
            }
            if(downs.get(pos*3+1)){
                paint.setColor(purple);
                canvas.drawRect(width*2/3,pos*rowHeight+rowHeight/3,width,pos*rowHeight+rowHeight*2/3,paint);
            }
            if(downs.get(pos*3+2)){
                paint.setColor(purple);
                canvas.drawRect(width*2/3,pos*rowHeight+rowHeight*2/3,width,pos*rowHeight+rowHeight,paint);
            }
            // The column borders start at y 0 for every row, so each row redraws them down to its
            // own bottom edge.
            paint.setColor(gray2);
            canvas.drawLine(width*2/3,0,width*2/3,(pos+1)*rowHeight,paint);
            canvas.drawLine(width-width/600,0,width-width/600,(pos+1)*rowHeight,paint);

            canvas.drawLine(width*2/3,0,width,0,paint);
            canvas.drawLine(width*2/3,pos*rowHeight+rowHeight/3,width,pos*rowHeight+rowHeight/3,paint);
            canvas.drawLine(width*2/3,pos*rowHeight+rowHeight*2/3,width,pos*rowHeight+rowHeight*2/3,paint);
            canvas.drawLine(width*2/3,pos*rowHeight+rowHeight,width,pos*rowHeight+rowHeight,paint);

            paint.setColor(blue1);
            canvas.drawRect(0,pos*rowHeight,marg,pos*rowHeight+rowHeight,paint);

            // The three labels are centred at width*5/6, the middle of the column, with baselines
            // at 7/30, 17/30 and 27/30 of the row, near the bottom of each cell.
            paint.setTextSize(rowHeight/6);
            paint.setColor(gray1);
            canvas.drawText(getContext().getString(R.string.MANAGE), width*5/6-paint.measureText(getContext().getString(R.string.MANAGE))/2
                    ,pos*rowHeight+rowHeight*7/30,paint);
            // For the active row the delete and make-active labels are drawn in gray0, matching
            // the touch handler, which ignores those two cells for that row.
            if(tinydb.getActiveNum()==pos) paint.setColor(gray0);
            canvas.drawText(getContext().getString(R.string.DELETE), width*5/6-paint.measureText(getContext().getString(R.string.DELETE))/2
                    ,pos*rowHeight+rowHeight*17/30,paint);
            canvas.drawText(getContext().getString(R.string.makeactive), width*5/6-paint.measureText(getContext().getString(R.string.makeactive))/2
                    ,pos*rowHeight+rowHeight*27/30,paint);

        }
        /**
         * Copies the stored formation and the first 11 active entries into the preview, wrapping
         * each non-null entry in a new Player and clearing empty slots. This needs `squad` set and
         * an active list of at least 11 entries.
         */
        public void setSquad(){
            squad.setFormation(tinydb.getFormation());
            ArrayList<PlayerEntity> activeSquad = tinydb.getActiveSquad();
            for(int k=0;k<11;k++){
                if(activeSquad.get(k)!=null) squad.squad[k] = new Player(activeSquad.get(k));
                else squad.squad[k] = null;
            }
            squad.invalidate();
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int)event.getY();
            int size = tinydb.getSquadList().size();
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Comparisons are strict, so a touch exactly on a cell border marks nothing.
                    // Example: rowHeight 270 and y=300 fail every cell of row 0, then match the
                    // first third of row 1 (270 to 360), setting `downs` index 3.
                    if(x>width*2/3){
                        for (int k=0;k<size;k++){
                            if(y>k*rowHeight && y<(k*rowHeight+rowHeight/3)){
                                downs.set(k*3,true);
                                invalidate();
                                break;
                            }
                            if(y>k*rowHeight+rowHeight/3 && y<(k*rowHeight+rowHeight*2/3)){
                                // For the active squad, delete and make active are not marked, but
                                // the loop still stops because the touch was inside that cell.
                                if(k!=tinydb.getActiveNum()){
                                    downs.set(k*3+1,true);
                                    invalidate();
                                }
                                break;
                            }
                            if(y>k*rowHeight+rowHeight*2/3 && y<(k*rowHeight+rowHeight)){
                                if(k!=tinydb.getActiveNum()){
                                    downs.set(k*3+2,true);
                                    invalidate();
                                }
                                break;
                            }
                        }
                    }
                    break;
                // The action runs on release wherever the finger lifts, based only on what was
                // marked at press time.
                case MotionEvent.ACTION_UP:
                    for (int k=0;k<size;k++){
                        if(downs.get(k*3)){
                            downs.set(k*3,false);
                            invalidate();
                            // Opens the editor with the row index as extra "num".
                            Intent intent = new Intent(mcontext,SquadEditorActivity.class);
                            intent.putExtra("num", k);
                            mcontext.startActivity(intent);
                            break;
                        }
                        if(downs.get(k*3+1)){
                            downs.set(k*3+1,false);
                            // After deleting, `downs` is rebuilt for the smaller count and the
                            // view re-measured because its height shrinks. The create button is
                            // shown since the count is now below the limit. The break is needed
                            // because the loop bound `size` is now stale.
                            tinydb.deleteSquad(k);

                            ArrayList<String> list = tinydb.getSquadList();
                            downs.clear();
                            for (String s:list){
                                downs.add(false);
                                downs.add(false);
                                downs.add(false);
                            }
                            requestLayout();
                            invalidate();
                            create.setVisibility(View.VISIBLE);
                            break;
                        }
                        if(downs.get(k*3+2)){
                            downs.set(k*3+2,false);
                            // Making a squad active stores its index and copies its players,
                            // formation, chemistry and rating into the active keys. `setSquad`
                            // then reloads the preview from those keys.
                            tinydb.putActiveNumber(k);
                            SquadObject s = (SquadObject) tinydb.getSquad(k);
                            tinydb.putActiveSquad(s.players);
                            tinydb.putFormation(s.formation);
                            tinydb.putInt("chemistry",s.chemistry);
                            tinydb.putInt("rating",s.rating);
                            invalidate();
                            setSquad();
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture clears every mark without running any action.
                    for (int k = 0;k<downs.size();k++){
                        if(downs.get(k)){
                            downs.set(k,false);
                            invalidate();
                        }
                    }
                    break;
            }
            return true;
        }
    }
    /**
     * Full-width button, a seventh of its width tall, that opens the name panel; it does nothing
     * while ten or more squads exist.
     */
    public static class CreateButton extends BasicView {
        TinyDB tinydb;
        boolean createDown = false;
        public LinearLayout nameLayout;
        public CreateButton(Context context) {
            super(context);
        }
        public CreateButton(Context context,  AttributeSet attrs) {
            super(context, attrs);
            // The store is built from `mcontext`, a field from BasicView.
            tinydb = new TinyDB(mcontext);
        }

        @Override
        protected void onMeasure(int w, int h) {
            mwidth = MeasureSpec.getSize(w);
            mheight = mwidth/7;
            setMeasuredDimension(mwidth,mheight);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(blue1);
            canvas.drawRect(0,0,mwidth,mheight,paint);

            // Purple while pressed, otherwise blue3, inside a blue1 border width/200 thick.
            paint.setColor((createDown)? purple:blue3);
            canvas.drawRect(mwidth/200,mwidth/200,mwidth*199/200,mheight-mwidth/200,paint);

            paint.setColor(blue1);
            paint.setTextSize(mheight*14/40);
            // The label is centred horizontally with its baseline at 25/40 of the height, and its
            // text size is 14/40 of the height.
            canvas.drawText(getContext().getString(R.string.createnewsquad), mwidth/2-paint.measureText(getContext().getString(R.string.createnewsquad))/2, mheight*25/40,paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // At ten or more squads all touches are consumed and ignored, matching the activity
            // hiding the button once more than nine exist.
            if(tinydb.getSquadList().size()>=10) return true;
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    createDown = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Acts only if the press started on this button. It shows the name panel and
                    // asks the input method to show the keyboard for the panel's `editText`.
                    if(createDown){
                        createDown = false;
                        nameLayout.setVisibility(View.VISIBLE);
                        //Show keyboard
                        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(((LinearLayout)nameLayout).findViewById(R.id.editText), 0);
                        invalidate();
                    }
                    break;
            }
            return true;
        }

    }
}
