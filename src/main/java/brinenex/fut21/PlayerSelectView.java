/*
 * Draws a ring of eight 45-degree slots around a player card and turns touches on the ring into
 * clicks. setListener fills a slot with a label, a drawable name and a listener. setPlayer reads a
 * stored value for the player from TinyDB, and that value decides whether the owned or unowned
 * card is drawn and whether a number badge appears. onMeasure derives the radii and arc bounds
 * that both onDraw and onTouchEvent use, so drawing and hit-testing share one geometry. Touch
 * events set selectedSlot and down, which onDraw reads to highlight a slot; on release the view
 * swaps in the matching listener and calls performClick.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class PlayerSelectView extends View
{

    private Paint paint = new Paint();
    private int unitWidth;
    private int unitHeight;
    private int width;
    private int height;
    /**
     * Per-slot click handlers, indexed 0 to 7 clockwise from the top, like texts and imgs; a slot
     * whose text is null is drawn empty and can never be armed.
     */
    private OnClickListener[] listeners = new OnClickListener[8];
    /**
     * Fired on any release that does not end on an armed slot.
     */
    private OnClickListener toggleListener;
    public String[] texts = new String[8];
    private String[] imgs = new String[8];
    /**
     * The slot last under the finger; with down true it marks the slot drawn as pressed and
     * clicked on release.
     */
    private int selectedSlot;
    private boolean down = false;
    Player player = null;
    /**
     * Passed unchanged to drawBigCard; this class only reads it.
     */
    boolean front = true;
    private int blue;
    private int blue2;
    private int gray2;
    private int pink;
    private Resources resources;
    private String Package;
    /**
     * Square bounds centred on the view for radius1 to radius5, used as the ovals for arcTo; they
     * stay null until onMeasure runs.
     */
    RectF rectangle1;
    RectF rectangle2;
    RectF rectangle3;
    RectF rectangle4;
    RectF rectangle5;
    /**
     * Radii in pixels scaled from a 945-unit design: radius1 to radius3 bound the resting band and
     * the touch area, radius2 to radius5 the pressed highlight, radiusImg the icon centres and
     * radius6 the label anchors.
     */
    int radius1;
    int radius2;
    int radius3;
    int radius4;
    int radius5;
    int radius6;
    int radiusImg;
    private int white;
    private int black;
    private Path path = new Path();
    /**
     * Value stored in TinyDB for the current player; 0 or less draws the unowned card, and above 1
     * adds a badge showing it.
     */
    int num = 0;
    /**
     * When true the owned card is always drawn and the badge is never shown, whatever num holds.
     */
    boolean alwaysShow = false;


    /**
     * Loads the colours, the asset font and the TinyDB that onDraw and setPlayer read; the
     * geometry is set later in onMeasure.
     */
    public PlayerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        resources = mcontext.getResources();
        Package = mcontext.getPackageName();
        black = ContextCompat.getColor(mcontext, R.color.black);
        blue = ContextCompat.getColor(mcontext, R.color.rating6);
        blue2 = ContextCompat.getColor(mcontext, R.color.summaryBlue);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
        pink = ContextCompat.getColor(mcontext, R.color.purple21);
        white = ContextCompat.getColor(mcontext, R.color.white);
        paint.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),"fonts/font19.otf"));
        paint.setAntiAlias(true);
        tinydb = new TinyDB(mcontext);
    }

    public PlayerSelectView(Context context) {
        super(context);
    }
    
    Context mcontext;
    TinyDB tinydb;
    
    /**
     * Configures slot i, which must be 0 to 7 or the array store throws; img is resolved by
     * resource name only in onDraw, and no redraw is requested here.
     */
    public void setListener(int i,String text,String img,View.OnClickListener listener) {
        listeners[i] = listener;
        texts[i] = text;
        imgs[i] = img;
    }
    
    public void setToggleListener(View.OnClickListener listener){
        toggleListener = listener;
    }
    
    /**
     * Stores the player and refreshes num; a null player sets num to 0. Does not invalidate.
     */
    public void setPlayer(Player player){
        this.player = player;
        if(player == null){
            num = 0;
            return;
        }
        // Player ids below 37261 are looked up in the retro map instead; an id missing from the
        // chosen map gives num 0.
        HashMap<Integer,Integer> map = tinydb.getMyClubPlayers();
        if(player.id < 37261){
            map = tinydb.getMyClubPlayersRetro();
        }
        if(map.containsKey(this.player.id)) {
            num = map.get(this.player.id);
        }else{
            num = 0;
        }
    }

    /**
     * Repeats setPlayer's lookup for the current player, so num can be refreshed after the stored
     * maps change without replacing the player; the caller must invalidate to see it.
     */
    public void setNumber(){
        if(player == null){
            num = 0;
            return;
        }
        HashMap<Integer,Integer> map = tinydb.getMyClubPlayers();
        if(player.id < 37261){
            map = tinydb.getMyClubPlayersRetro();
        }
        if(map.containsKey(this.player.id)) {
            num = map.get(this.player.id);
        }else{
            num = 0;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is fitted as a centred square whose side is the longer view dimension, so
        // it overflows the shorter one; width*128 <= height*128 reduces to width <= height. For
        // 600x1000 the bounds are -200,0 to 800,1000.
        Drawable background = ContextCompat.getDrawable(mcontext,R.drawable.gradient);
        if(width * 128 <= height * 128) {
            background.setBounds(width / 2 - height * 64 / 128, 0, width / 2 + height * 64 / 128, height);
        }else{
            background.setBounds(0,height/2 - width*64/128 , width, height/2 + width*64/128);
        }
        background.draw(canvas);
        // Slot i spans canvas angles (i-2)*45 to (i-1)*45, with 0 at three o'clock and angles
        // growing clockwise, so slot 0 starts at twelve o'clock and the slots go round clockwise.
        for (int i= 0;i<8;i++) {
            if(selectedSlot == i && down){
                paint.setColor(pink);
                // Each sector is an outer arc followed by a reversed inner arc; arcTo joins them
                // with straight lines, so the filled path is an annular sector. The pressed slot
                // gets a pink band from radius2 to radius4 and a blue rim from radius4 to radius5.
                path.arcTo(rectangle2,(float)(i-2)*45,45);
                path.arcTo(rectangle4,(float)(i-1)*45,-45);
                canvas.drawPath(path,paint);
                path.reset();

                // path was reset above, so the blue rim is a separate sector; it is reset after
                // the branch.
                paint.setColor(blue);
                path.arcTo(rectangle4,(float)(i-2)*45,45);
                path.arcTo(rectangle5,(float)(i-1)*45,-45);
                canvas.drawPath(path,paint);

            }else {
                // A resting slot spans radius1 to radius3, inset one degree at each end (start +1,
                // sweep 43), which leaves a 2-degree gap between neighbours.
                path.arcTo(rectangle1,(float)(i-2)*45+1,43);
                path.arcTo(rectangle3,(float)(i-1)*45-1,-43);
                paint.setColor(black);
                // setAlpha must follow setColor, because setColor replaces the whole ARGB value
                // including alpha.
                paint.setAlpha(180);
                canvas.drawPath(path, paint);
            }
            path.reset();

            paint.setTextSize(unitHeight/16);
            // Slots without a label get only their sector, with no icon or text.
            if(texts[i] != null) {
                Drawable drawable = ContextCompat.getDrawable(mcontext, resources.getIdentifier(imgs[i], "drawable", Package));
                if(selectedSlot == i && down){
                    paint.setColor(white);
                }else{
                    // Resting icons are multiplied by gray2; the filter is cleared after drawing
                    // so the tint does not stay on the drawable for later draws.
                    drawable.setColorFilter(gray2, PorterDuff.Mode.MULTIPLY);
                    paint.setColor(gray2);
                }
                // Icon centres lie at radiusImg along the slot's middle angle, (2i+1)*22.5 degrees
                // clockwise from the top, with x from sin and y from minus cos. The sell slot's
                // icon is raised by 3/160 of unitHeight to make room for the quick-sell price
                // below it, drawn only when a player is set.
                if(texts[i].equals(getContext().getString(R.string.sell))) {
                    drawable.setBounds(width / 2 + (int) (radiusImg * Math.sin((double) (2 * i + 1) * Math.PI / 8)) - unitHeight / 16, height / 2 - (int) (radiusImg * Math.cos((double) (2 * i + 1) * Math.PI / 8)) - unitHeight  * 13 / 160, width / 2 + (int) (radiusImg * Math.sin((double) (2 * i + 1) * Math.PI / 8)) + unitHeight / 16, height / 2 - (int) (radiusImg * Math.cos((double) (2 * i + 1) * Math.PI / 8)) + unitHeight * 7 / 160);

                    paint.setTextSize(unitHeight/20);
                    if(player != null) {
                        String price = String.valueOf(ListsAndArrays.quickSellPrice(player));
                        price = coinString(price);
                        // The price is centred on the icon x, with its baseline unitHeight/14
                        // below the icon centre.
                        canvas.drawText(price, width/2 + (int)(radiusImg * Math.sin((double)(2*i+1)*Math.PI/8) - paint.measureText(price) / 2), height / 2 - (int) (radiusImg * Math.cos((double)(2*i+1)*Math.PI/8)) + unitHeight/14, paint);
                    }
                }else {

                    // Other icons are a square of side unitHeight/8 centred on the icon point.
                    drawable.setBounds(width / 2 + (int) (radiusImg * Math.sin((double) (2 * i + 1) * Math.PI / 8)) - unitHeight / 16, height / 2 - (int) (radiusImg * Math.cos((double) (2 * i + 1) * Math.PI / 8)) - unitHeight / 16, width / 2 + (int) (radiusImg * Math.sin((double) (2 * i + 1) * Math.PI / 8)) + unitHeight / 16, height / 2 - (int) (radiusImg * Math.cos((double) (2 * i + 1) * Math.PI / 8)) + unitHeight / 16);
                }
                drawable.draw(canvas);
                drawable.clearColorFilter();
                paint.setTextSize(unitHeight/19);
                // Labels are anchored at radius6 just outside the ring: slots 0 to 3 on the right
                // start at the anchor, slots 4 to 7 on the left end at it by subtracting the
                // measured width, and lower slots 2 to 5 drop by 3% of the view height, so text
                // grows away from the circle.
                if(i == 0 || i == 1){
                    canvas.drawText(texts[i],width/2 + (int)(radius6 * Math.sin((double)(2*i+1)*Math.PI/8)) ,height/2 - (int)(radius6 * Math.cos((double)(2*i+1)*Math.PI/8)) , paint);
                }
                if(i == 2 || i == 3){
                    canvas.drawText(texts[i],width/2 + (int)(radius6 * Math.sin((double)(2*i+1)*Math.PI/8)) ,height/2 - (int)(radius6 * Math.cos((double)(2*i+1)*Math.PI/8)) + height * 6 / 200, paint);
                }
                if(i == 4 || i == 5){
                    canvas.drawText(texts[i],width/2 + (int)(radius6 * Math.sin((double)(2*i+1)*Math.PI/8)) - paint.measureText(texts[i]),height/2 - (int)(radius6 * Math.cos((double)(2*i+1)*Math.PI/8)) + height * 6 / 200, paint);
                }
                if(i == 6 || i == 7){
                    canvas.drawText(texts[i],width/2 + (int)(radius6 * Math.sin((double)(2*i+1)*Math.PI/8)) - paint.measureText(texts[i]),height/2 - (int)(radius6 * Math.cos((double)(2*i+1)*Math.PI/8)), paint);
                }

            }

        }
        // The card box is 22/10 of radius1 on each side and offset by half of that from the
        // centre, so it is centred and slightly wider than the inner circle.
        if(player != null){
            if(num <= 0 && !alwaysShow){
                player.drawBigUnownedCard(mcontext,  canvas ,radius1 * 22/10, radius1 * 22/10, this.width/2 - radius1*22/20, this.height/2 - radius1*22/20);
            }else {
                player.drawBigCard(mcontext, canvas, this.front, radius1 * 22 / 10, radius1 * 22 / 10, this.width / 2 - radius1 * 22 / 20, this.height / 2 - radius1 * 22 / 20);
                // The badge is a blue2 circle above and right of centre, at 0.6 and -0.9 radius1,
                // with num centred horizontally and its baseline lowered by unitWidth/72.
                if(num > 1 && !alwaysShow) {
                    paint.setTextSize(unitWidth / 25);
                    paint.setColor(blue2);
                    canvas.drawCircle(this.width/2 + 6 * radius1/10,this.height/2 - radius1*9/10,unitWidth/35,paint);
                    paint.setColor(white);
                    canvas.drawText(String.valueOf(num), this.width / 2 + 6 * radius1 / 10 - paint.measureText(String.valueOf(num)) / 2, this.height / 2 - radius1 * 9 / 10 + unitWidth / 72, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Distance from the view centre decides whether the touch is on the ring: between radius1
        // and radius3, the same band drawn for resting slots.
        int x = (int)event.getX();
        int y = (int)event.getY();
        int dx = x - width/2;
        int dy = y - height/2;
        int radius = (int)Math.sqrt(Math.pow(dx,2) + Math.pow(dy,2));

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The quadrant picks a pair of slots and comparing |dx| with |dy| picks one:
                // dx=10, dy=-30 is above-right and nearer vertical, so slot 0, while dx=30, dy=-10
                // gives slot 1. dy == 0 falls to the upper slots and dx == 0 to the left half.
                if(radius > radius1 && radius < radius3) {
                    if(dx > 0) {
                        if(dy > 0) {
                            if(dx < dy){
                                selectedSlot = 3;
                            }else{
                                selectedSlot = 2;
                            }
                        }else{
                            if(dx < -dy){
                                selectedSlot = 0;
                            }else{
                                selectedSlot =1;
                            }
                        }
                    }else {
                        if(dy > 0){
                            if(-dx < dy){
                                selectedSlot = 4;
                            }else{
                                selectedSlot =5;
                            }
                        }else{
                            if(dx < dy){
                                selectedSlot = 6;
                            }else{
                                selectedSlot = 7;
                            }
                        }
                    }
                    // Only a labelled slot is armed; a touch in the centre or on an empty slot
                    // leaves down as the last release left it, which is false.
                    if(texts[selectedSlot] != null){
                        down = true;
                    }
                    invalidate();
                }
                break;

            // The view's single click listener is swapped before performClick, so one view
            // dispatches to either the toggle listener or the chosen slot's listener. A release
            // without an armed slot, including a gesture begun in the centre or slid off the ring,
            // fires the toggle listener.
            case MotionEvent.ACTION_UP:
                if(!down){
                    setOnClickListener(toggleListener);
                    performClick();
                    invalidate();
                }else{
                    // down is cleared before the click so the slot is redrawn unpressed.
                    down = false;

                    setOnClickListener(listeners[selectedSlot]);
                    performClick();
                    invalidate();
                }
                break;
            // Dragging reuses the ACTION_DOWN slot rules; state changes and a redraw happen only
            // when the slot changes or was not armed, and moving onto an empty slot disarms.
            case MotionEvent.ACTION_MOVE:
                if(radius > radius1 && radius < radius3) {
                    if(dx > 0) {
                        if(dy > 0) {
                            if(dx < dy){
                                if(selectedSlot != 3 || !down) {
                                    selectedSlot = 3;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }else{
                                if(selectedSlot != 2 || !down) {
                                    selectedSlot = 2;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }
                        }else{
                            if(dx < -dy){
                                if(selectedSlot != 0 || !down) {
                                    selectedSlot = 0;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }else{
                                if(selectedSlot != 1 || !down) {
                                    selectedSlot = 1;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }
                        }
                    }else {
                        if(dy > 0){
                            if(-dx < dy){
                                if(selectedSlot != 4 || !down) {
                                    selectedSlot = 4;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }else{
                                if(selectedSlot != 5 || !down) {
                                    selectedSlot = 5;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }
                        }else{
                            if(dx < dy){
                                if(selectedSlot != 6 || !down) {
                                    selectedSlot = 6;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }else{
                                if(selectedSlot != 7 || !down) {
                                    selectedSlot = 7;
                                    if (texts[selectedSlot] != null) {
                                        down = true;
                                    } else {
                                        down = false;
                                    }
                                    invalidate();
                                }
                            }
                        }
                    }
                }else{
                    // Sliding outside the ring disarms, so the following release goes to the
                    // toggle listener.
                    if(down){
                        down = false;
                        invalidate();
                    }
                }
                break;
        }

        // Returning true for every event keeps the gesture coming to this view; false on
        // ACTION_DOWN would stop the later MOVE and UP events.
        return true;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Sizes come from the spec sizes, not the resolved measured size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The unit box keeps the design aspect: views wider than 3:2 use 1308:945, others 900:945,
        // scaled to the largest box that fits. For 1080x1500, 1080*945 is not above 1500*900, so
        // unitWidth is 1080 and unitHeight 1080*945/900 = 1134.
        if (width > height*3/2) {
            if (width * 945 > height * 1308) {
                unitHeight = height;
                unitWidth = unitHeight * 1308/945;
            } else {
                unitWidth = width;
                unitHeight = unitWidth * 945/1308;
            }
        }else{
            if (width * 945 > height * 900) {
                unitHeight = height;
                unitWidth = unitHeight * 900/945;
            } else {
                unitWidth = width;
                unitHeight = unitWidth * 945/900;
            }
        }
        int pxcircle = 945;
        // Integer fractions of unitHeight; with unitHeight 1134, radius1 is 280 and radius3 508.
        radius1 = unitHeight * 234/pxcircle;
        radius2 = unitHeight * 242/pxcircle;
        radius3 = unitHeight * 424/pxcircle;
        radius4 = unitHeight * 430/pxcircle;
        radius5 = unitHeight * 438/pxcircle;
        radius6 = unitHeight * 453/pxcircle;
        radiusImg = unitHeight * 332/pxcircle;
        rectangle1 = new RectF(width / 2 - radius1,
                height / 2 - radius1,
                width / 2 + radius1,
                height / 2 + radius1);
        rectangle2 = new RectF(width / 2 - radius2,
                height / 2 - radius2,
                width / 2 + radius2,
                height / 2 + radius2);
        rectangle3 = new RectF(width / 2 - radius3,
                height / 2 - radius3,
                width / 2 + radius3,
                height / 2 + radius3);
        rectangle4 = new RectF(width / 2 - radius4,
                height / 2 - radius4,
                width / 2 + radius4,
                height / 2 + radius4);
        rectangle5 = new RectF(width / 2 - radius5,
                height / 2 - radius5,
                width / 2 + radius5,
                height / 2 + radius5);
    }

    /**
     * Recursively splits off the last three digits: 1234567 becomes coinString of 1234 plus ,567,
     * then 1,234,567; strings shorter than four characters come back unchanged.
     */
    String coinString(String s){
        if(s.length() < 4){
            return s;
        }else{
            return coinString(s.substring(0, s.length() -3)) + "," + s.substring(s.length() -3);
        }
    }
    
}
