/*
 * Shows the end-of-draft rewards card over the screen and pays the rewards out. setValues must run
 * first with the finished squad. It picks a round tier from rating plus chemistry, chooses a
 * random pack entry for that tier, works out coin rewards from the starting eleven, saves coins,
 * packs and xp through TinyDB, and starts a 2.5 s animator. onMeasure fits a 1490:607 card in the
 * view. onDraw lays the card out on a 2980×1214 design grid scaled to that card and reveals
 * sections as animValue rises. onTouchEvent tracks presses on the two header buttons through
 * down1/down2, and on release either leaves the screen or starts a new draft, sometimes after an
 * interstitial ad.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import java.util.ArrayList;
import java.util.Random;

/**
 * Built for XML inflation: the attribute constructor sets up the context field, font, colours and
 * pack table that setValues and onDraw read.
 */
public class DraftRewardsView extends View {
    /**
     * One Paint is shared by every drawing step, so each step sets its own colour, alpha and text
     * size first. setColor also replaces the alpha, which is why setAlpha always follows setColor
     * where transparency is wanted.
     */
    Paint paint=new Paint();
    /**
     * All layout values are pixels set in onMeasure and read by onDraw and onTouchEvent. padding
     * is height/40, width/height are the full view, and left/top/cardWidth/cardHeight give the
     * card rectangle.
     */
    int padding;
    int cardHeight;
    int cardWidth;
    int top;
    int left;
    int width;
    int height;

    /**
     * Pack looked up by name from the chosen reward entry; packNumber is that entry's count and
     * sets both the label "name x count" and how many copies are saved.
     */
    PackStoreActivity.Pack pack;
    int packNumber;
    /**
     * Per-source coin amounts computed in setValues; totalReward is their sum and is the amount
     * added to the saved coins.
     */
    int leagueCoin,clubCoin,nationCoin,topPlayerCoin,totalReward;
    Context mcontext;
    /**
     * round is 0 to 4 and picks the title text and ball drawable in onDraw; xp comes from the
     * reward entry and is shown in the toast when the animation ends.
     */
    int round,xp;

    /**
     * Animator created in setValues, running from 0 to 125.
     */
    ValueAnimator anim;
    /**
     * Latest animator value. onDraw reveals the title at 5, then one section at 25, 45, 65, 85,
     * 105 and 125.
     */
    int animValue;

    /**
     * Colours resolved once in the attribute constructor so onDraw does no resource lookups for
     * them.
     */
    int blue,green,gray,gray1,gray2,gray3,white,black,pink;

    /**
     * Pressed state of the main-menu button (down1) and the draft-again button (down2). A pressed
     * button is drawn pink, and ACTION_UP acts on whichever flag is set.
     */
    boolean down1=false;
    boolean down2=false;
    /**
     * Squad the rewards were computed from; its runtime type (DraftView or RetroDraftView) decides
     * which draft type the draft-again button restarts.
     */
    SquadView squad;

    // per round: {pack name, pack count, xp}
    public String[][][] rewards=new String[][][]{
            {{"GOLD PACK","1","110"},{"PREMIUM GOLD PACK","1","120"}},
            {{"PREMIUM GOLD PACK","1","150"},{"JUMBO PREMIUM GOLD PACK","1","160"}},
            {{"GUARANTEED INFORM PACK","1","220"},{"PREMIUM GOLD PACK","2","250"}},
            {{"GUARANTEED INFORM PACK","1","300"},{"RARE PLAYERS PACK","1","300"},{"JUMBO PREMIUM GOLD PACK","1","350"}},
            {{"GUARANTEED INFORM PACK","1","400"},{"RARE PLAYERS PACK","1","350"},{"RARE PLAYERS PACK","1","400"}}
    };

    /**
     * Leaves mcontext, the font and the colours unset, and does not fill the pack table that the
     * other methods read.
     */
    public DraftRewardsView(Context context) {
        super(context);
    }

    /**
     * Loads the asset font, resolves the palette and fills the shared pack table; setValues relies
     * on all of this.
     */
    public DraftRewardsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/font19.otf"));
        paint.setAntiAlias(true);
        blue=ContextCompat.getColor(mcontext,R.color.summary3);
        green=ContextCompat.getColor(mcontext,R.color.green4);
        gray=ContextCompat.getColor(mcontext,R.color.grayButton);
        gray1=ContextCompat.getColor(mcontext,R.color.summary1);
        gray2=ContextCompat.getColor(mcontext,R.color.summary4);
        gray2=ContextCompat.getColor(mcontext,R.color.summary4);
        gray3=ContextCompat.getColor(mcontext,R.color.summary2);
        white=ContextCompat.getColor(mcontext,R.color.white);
        black=ContextCompat.getColor(mcontext,R.color.black);
        pink=ContextCompat.getColor(mcontext,R.color.popuppink);
        // Must run before setValues, which resolves the chosen pack name through
        // PackStoreActivity.Pack.packs.
        PackStoreActivity.Pack.setHashmap(mcontext);
    }

    /**
     * Dims the whole view, draws the card, then adds sections by animValue. Coordinates are
     * design-grid fractions, e.g. cardWidth*1490/2980 is half the card width: for a 1490 px card
     * that is 745.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(black);
        paint.setAlpha(180);
        canvas.drawRect(0,0,width,height,paint);


        // Grey header band covering the top 340/1214 (about 28%) of the card; the white body fills
        // the rest.
        paint.setColor(gray3);
        canvas.drawRect(left,top,left+cardWidth,top+cardHeight*340/1214,paint);
        paint.setColor(white);
        canvas.drawRect(left,top+cardHeight*340/1214,left+cardWidth,top+cardHeight,paint);

        // Faint dividers at 1/2 and 3/4 of the width split the body into the coin list, the
        // coin-total column and the pack column. The integer stroke width is 0 below a 426 px
        // card, which Paint draws as a hairline.
        paint.setColor(gray2);
        paint.setStrokeWidth(cardWidth*7/2980);
        paint.setAlpha(80);
        canvas.drawLine(left+cardWidth*1490/2980,top+cardHeight*402/1214,left+cardWidth*1490/2980,top+cardHeight*1037/1214,paint);
        canvas.drawLine(left+cardWidth*2235/2980,top+cardHeight*402/1214,left+cardWidth*2235/2980,top+cardHeight*1037/1214,paint);

        // Grey backing stripes behind the leagues row (457–597) and the nations row (737–877),
        // alternating with the clubs and top-player rows.
        paint.setColor(gray);
        canvas.drawRect(left+cardWidth*50/2980,top+cardHeight*457/1214,left+cardWidth*1440/2980,top+cardHeight*597/1214,paint);
        canvas.drawRect(left+cardWidth*50/2980,top+cardHeight*737/1214,left+cardWidth*1440/2980,top+cardHeight*877/1214,paint);

        // Title appears after 0.1 s. Text and ball together are centred around 1460/2980: the
        // start is shifted left by half of text width plus ball width (272/1214 of card height).
        if(animValue>=5) {
            paint.setColor(blue);
            paint.setTextSize(cardHeight / 9);
            // Round 0 uses the loss text; rounds 1–3 show a blue ordinal followed by the win text
            // in white; any other value (only 4 is ever set) shows draft_win alone.
            if (round == 0) {
                // Ordinal in blue, then the rest in white starting exactly one ordinal width
                // further right, so the two pieces read as one line.
                canvas.drawText("1st ", left + cardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + cardHeight * 272 / 1214) / 2, top + cardHeight * 209 / 1214, paint);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.roundloss), left + cardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundloss)) + cardHeight * 272 / 1214) / 2 + paint.measureText("1st "), top + cardHeight * 209 / 1214, paint);
                Drawable draftball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_zero);
                // Ball is a square 272/1214 of card height, centred vertically at 170/1214, with
                // its horizontal centre at 1520/2980 plus half the title width so it sits just
                // right of the text.
                draftball.setBounds((int) ((left + cardWidth * 1520 / 2980) - cardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundloss)) / 2),
                        top + cardHeight * 170 / 1214 - cardHeight * 136 / 1214,
                        (int) ((left + cardWidth * 1520 / 2980) + cardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundloss)) / 2),
                        top + cardHeight * 170 / 1214 + cardHeight * 136 / 1214);
                draftball.draw(canvas);
            } else if (round == 1) {
                canvas.drawText("1st ", left + cardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2, top + cardHeight * 209 / 1214, paint);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.roundwin), left + cardWidth * 1460 / 2980 - (paint.measureText("1st " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2 + paint.measureText("1st "), top + cardHeight * 209 / 1214, paint);

                Drawable draftball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_one);
                draftball.setBounds((int) ((left + cardWidth * 1520 / 2980) - cardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 - cardHeight * 136 / 1214,
                        (int) ((left + cardWidth * 1520 / 2980) + cardHeight * 272 / 2428 + paint.measureText("1st " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 + cardHeight * 136 / 1214);
                draftball.draw(canvas);
            } else if (round == 2) {
                canvas.drawText("2nd ", left + cardWidth * 1460 / 2980 - (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2, top + cardHeight * 209 / 1214, paint);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.roundwin), left + cardWidth * 1460 / 2980 - (paint.measureText("2nd " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2 + paint.measureText("2nd "), top + cardHeight * 209 / 1214, paint);

                Drawable draftball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_two);
                draftball.setBounds((int) ((left + cardWidth * 1520 / 2980) - cardHeight * 272 / 2428 + paint.measureText("2nd " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 - cardHeight * 136 / 1214,
                        (int) ((left + cardWidth * 1520 / 2980) + cardHeight * 272 / 2428 + paint.measureText("2nd " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 + cardHeight * 136 / 1214);
                draftball.draw(canvas);
            } else if (round == 3) {
                canvas.drawText("3rd ", left + cardWidth * 1460 / 2980 - (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2, top + cardHeight * 209 / 1214, paint);
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.roundwin), left + cardWidth * 1460 / 2980 - (paint.measureText("3rd " + getContext().getString(R.string.roundwin)) + cardHeight * 272 / 1214) / 2 + paint.measureText("3rd "), top + cardHeight * 209 / 1214, paint);

                Drawable draftball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_three);
                draftball.setBounds((int) ((left + cardWidth * 1520 / 2980) - cardHeight * 272 / 2428 + paint.measureText("3rd " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 - cardHeight * 136 / 1214,
                        (int) ((left + cardWidth * 1520 / 2980) + cardHeight * 272 / 2428 + paint.measureText("3rd " + getContext().getString(R.string.roundwin)) / 2),
                        top + cardHeight * 170 / 1214 + cardHeight * 136 / 1214);
                draftball.draw(canvas);
            } else {
                // Final-win title keeps the blue colour and has no white second part; the ball is
                // placed from this text's width alone.
                canvas.drawText(getContext().getString(R.string.draft_win), left + cardWidth * 1460 / 2980 - (paint.measureText(getContext().getString(R.string.draft_win)) + cardHeight * 272 / 1214) / 2, top + cardHeight * 209 / 1214, paint);
                Drawable draftball = ContextCompat.getDrawable(mcontext, R.drawable.draft_ball_four);
                draftball.setBounds((int) ((left + cardWidth * 1520 / 2980) - cardHeight * 272 / 2428 + paint.measureText(getContext().getString(R.string.draft_win)) / 2),
                        top + cardHeight * 170 / 1214 - cardHeight * 136 / 1214,
                        (int) ((left + cardWidth * 1520 / 2980) + cardHeight * 272 / 2428 + paint.measureText(getContext().getString(R.string.draft_win)) / 2),
                        top + cardHeight * 170 / 1214 + cardHeight * 136 / 1214);
                draftball.draw(canvas);
            }

        }



        // Coin rows use text size cardHeight/15 and appear 20 animator units (about 0.4 s) apart,
        // top to bottom.
        paint.setColor(gray1);
        paint.setTextSize(cardHeight/15);

        // A single coin drawable is reused for every row by resetting its bounds before each draw.
        Drawable coinDrawable=ContextCompat.getDrawable(mcontext,R.drawable.coin_small);
        if(animValue>=25) {
            canvas.drawText(getContext().getString(R.string.leagues), left + cardWidth * 70 / 2980, top + cardHeight * 557 / 1214, paint);
            coinDrawable.setBounds(left + cardWidth * 1420 / 2980 - cardHeight * 60 / 1214, top + cardHeight * 500 / 1214, left + cardWidth * 1420 / 2980, top + cardHeight * 560 / 1214);
            coinDrawable.draw(canvas);
            // Amount is right-aligned so it ends 20/2980 of the width left of the coin icon; the
            // icon spans 1420/2980 minus one 60/1214 icon width up to 1420/2980.
            canvas.drawText(coinString(leagueCoin), left + cardWidth * 1400 / 2980 - cardHeight * 60 / 1214 - paint.measureText(coinString(leagueCoin)), top + cardHeight * 557 / 1214, paint);
        }
        if(animValue>=45) {
            canvas.drawText(getContext().getString(R.string.clubs), left + cardWidth * 70 / 2980, top + cardHeight * 697 / 1214, paint);
            coinDrawable.setBounds(left + cardWidth * 1420 / 2980 - cardHeight * 60 / 1214, top + cardHeight * 640 / 1214, left + cardWidth * 1420 / 2980, top + cardHeight * 700 / 1214);
            coinDrawable.draw(canvas);
            canvas.drawText(coinString(clubCoin), left + cardWidth * 1400 / 2980 - cardHeight * 60 / 1214 - paint.measureText(coinString(clubCoin)), top + cardHeight * 697 / 1214, paint);

        }
        if(animValue>=65) {
            canvas.drawText(getContext().getString(R.string.nations), left + cardWidth * 70 / 2980, top + cardHeight * 837 / 1214, paint);
            coinDrawable.setBounds(left + cardWidth * 1420 / 2980 - cardHeight * 60 / 1214, top + cardHeight * 780 / 1214, left + cardWidth * 1420 / 2980, top + cardHeight * 840 / 1214);
            coinDrawable.draw(canvas);
            canvas.drawText(coinString(nationCoin), left + cardWidth * 1400 / 2980 - cardHeight * 60 / 1214 - paint.measureText(coinString(nationCoin)), top + cardHeight * 837 / 1214, paint);

        }
        if(animValue>=85) {
            canvas.drawText(getContext().getString(R.string.topplayer), left + cardWidth * 70 / 2980, top + cardHeight * 977 / 1214, paint);
            coinDrawable.setBounds(left + cardWidth * 1420 / 2980 - cardHeight * 60 / 1214, top + cardHeight * 920 / 1214, left + cardWidth * 1420 / 2980, top + cardHeight * 980 / 1214);
            coinDrawable.draw(canvas);
            canvas.drawText(coinString(topPlayerCoin), left + cardWidth * 1400 / 2980 - cardHeight * 60 / 1214 - paint.measureText(coinString(topPlayerCoin)), top + cardHeight * 977 / 1214, paint);

        }

        // Coin-total column, centred at 5/8 of the width, midway between the two dividers.
        if(animValue>=105) {
            paint.setColor(gray1);
            paint.setTextSize(cardHeight/16);
            canvas.drawText(getContext().getString(R.string.coinrewards), left + cardWidth*5/8 - paint.measureText(getContext().getString(R.string.coinrewards)) / 2, top + cardHeight*457/1214, paint);

            paint.setColor(green);
            canvas.drawRect(left + cardWidth*1540/2980,top + cardHeight * 947 / 1214,left + cardWidth*3/4-cardWidth*50/2980,top + cardHeight * 1087 / 1214,paint);

            paint.setTextSize(cardHeight/14);
            paint.setColor(white);
            // space is text width plus icon width plus gap. Starting the text at centre minus
            // space/2 centres text and icon as a pair: centre 1000, text 200, icon 50, gap 20
            // gives space 270, text from 865, icon 1085–1135.
            int space=(int) (paint.measureText(coinString(totalReward)) + cardHeight * 80 / 1214+cardWidth*40/2980);
            canvas.drawText(coinString(totalReward), left + cardWidth*5/8 -space/2, top + cardHeight*1050/1214, paint);



            coinDrawable.setBounds((int) (left + cardWidth*5/8 - space/2+paint.measureText(coinString(totalReward)) + cardWidth*40/2980), top + cardHeight * 980 / 1214, (int) (left + cardWidth*5/8 - space/2+paint.measureText(coinString(totalReward)) + cardWidth*40/2980 + cardHeight * 80 / 1214), top + cardHeight * 1060 / 1214);

            coinDrawable.draw(canvas);
            // Large coin art is a square cardWidth/8 wide centred at 5/8 width and 697/1214
            // height.
            Drawable coinsBig=ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
            coinsBig.setBounds(left+cardWidth*5/8-cardWidth/16,top +cardHeight*697/1214-cardWidth/16,left+cardWidth*5/8+cardWidth/16,top +cardHeight*697/1214+cardWidth/16);
            coinsBig.draw(canvas);
        }

        // 125 is the animator's end value, so the pack column and both header buttons appear only
        // on the last frames.
        if(animValue>=125) {
            paint.setColor(gray1);
            paint.setTextSize(cardHeight/16);
            canvas.drawText(getContext().getString(R.string.packrewards), left + cardWidth*7/8 - paint.measureText(getContext().getString(R.string.packrewards)) / 2, top + cardHeight*457/1214, paint);

            paint.setColor(blue);
            canvas.drawRect(left + cardWidth*3/4+cardWidth*50/2980,top + cardHeight * 947 / 1214,left + cardWidth -cardWidth*50/2980,top + cardHeight * 1087 / 1214,paint);
            paint.setColor(white);
            paint.setTextSize(cardHeight/20);
            // shrink the text until the pack label fits its column
            while(paint.measureText(pack.name+" x "+packNumber)>cardWidth/4-cardWidth*100/2980) {
                // Each pass lowers the size by cardHeight/200 pixels until "name x count" fits the
                // column width minus two 50/2980 margins.
                paint.setTextSize(paint.getTextSize()-(cardHeight/200));
            }
            canvas.drawText(pack.name+" x "+packNumber, left + cardWidth*7/8 - paint.measureText(pack.name+" x"+packNumber) / 2, top + cardHeight*1037/1214, paint);

            Drawable packDrawable=ContextCompat.getDrawable(mcontext,pack.drawable);

            // Pack art is cardWidth/12 wide at 7/8 width. Its half-height keeps the intrinsic
            // aspect: a 200×300 image on a 2400 px card gives half-width 100 and half-height
            // 300*2400/(200*24) = 150.
            packDrawable.setBounds(left+cardWidth*7/8-(cardWidth)/24,top+cardHeight*697/1214-(packDrawable.getIntrinsicHeight()*cardWidth/(packDrawable.getIntrinsicWidth()*24)),left+cardWidth*7/8+(cardWidth)/24,top+cardHeight*697/1214+(packDrawable.getIntrinsicHeight()*cardWidth/(packDrawable.getIntrinsicWidth()*24)));

            packDrawable.draw(canvas);


            // Main-menu button spans 50–650 by 85–255 of the grid.
            if(down1) {
                paint.setColor(pink);
                canvas.drawRect(left + cardWidth*50/2980,top + cardHeight * 85 / 1214,left + cardWidth*650/2980,top + cardHeight * 255 / 1214,paint);

            }else {
                paint.setColor(white);
                canvas.drawRect(left + cardWidth*50/2980,top + cardHeight * 85 / 1214,left + cardWidth*650/2980,top + cardHeight * 255 / 1214,paint);
            }

            paint.setColor(black);
            paint.setTextSize(cardHeight/23);
            canvas.drawText(getContext().getString(R.string.mainmenu), left + cardWidth*350/2980 - paint.measureText(getContext().getString(R.string.mainmenu)) / 3, top + cardHeight*190/1214, paint);
            // back arrow: a filled chevron, then the same chevron shifted right in the button colour
            Path path = new Path();
            // size is the button height. The arrow is a filled triangle through (57%,20%),
            // (22%,50%), (57%,80%) of size. The same triangle drawn size/8 further right in the
            // button colour cuts it into a chevron.
            int size = cardHeight * 170 / 1214;
            path.moveTo(left + cardWidth*50/2980 +size*57/100, top + cardHeight * 85 / 1214+size/5);
            path.lineTo(left + cardWidth*50/2980+size*22/100, top + cardHeight * 85 / 1214+size/2);
            path.lineTo(left + cardWidth*50/2980+size*57/100, top + cardHeight * 85 / 1214+ size*4/5);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(left + cardWidth*50/2980 +size*57/100+size/8, top + cardHeight * 85 / 1214+size/5);
            path.lineTo(left + cardWidth*50/2980+size*22/100+size/8, top + cardHeight * 85 / 1214+size/2);
            path.lineTo(left + cardWidth*50/2980+size*57/100+size/8, top + cardHeight * 85 / 1214+ size*4/5);

            if(down1) {
                paint.setColor(pink);

            }else {
                paint.setColor(white);
            }
            canvas.drawPath(path, paint);

            // Draft-again button spans 2330–2930 by 85–255, mirroring the main-menu button on the
            // right side.
            if(down2) {
                paint.setColor(pink);
                canvas.drawRect(left + cardWidth*2330/2980,top + cardHeight * 85 / 1214,left + cardWidth*2930/2980,top + cardHeight * 255 / 1214,paint);

            }else {
                paint.setColor(white);
                canvas.drawRect(left + cardWidth*2330/2980,top + cardHeight * 85 / 1214,left + cardWidth*2930/2980,top + cardHeight * 255 / 1214,paint);
            }
            paint.setColor(black);

            paint.setTextSize(cardHeight/23);
            canvas.drawText(getContext().getString(R.string.draft_again), left + cardWidth*2630/2980 - paint.measureText(getContext().getString(R.string.draft_again)) / 2, top + cardHeight*190/1214, paint);

        }



    }

    // inserts thousands separators
    String coinString(String coin) {
        // Inserts a comma before the last three digits and recurses on the rest: "1234567" becomes
        // coinString("1234")+",567", i.e. "1,234,567". Strings under four characters come back
        // unchanged.
        if(coin.length()<4)
            return coin;
        else return coinString(coin.substring(0,coin.length()-3))+","+coin.substring(coin.length()-3);
    }

    /**
     * Same grouping for an int: it is converted with String.valueOf and the leading part goes
     * through the String overload.
     */
    String coinString(int coinI) {
        String coin=String.valueOf(coinI);
        if(coin.length()<4)
            return coin;
        else return coinString(coin.substring(0,coin.length()-3))+","+coin.substring(coin.length()-3);
    }

    /**
     * Computes and saves every reward, then starts the reveal animation. Each call adds coins,
     * packs and xp to TinyDB again, so it is meant to run once per finished draft.
     */
    public void setValues(SquadView squad) {
        this.squad=squad;
        TinyDB db=new TinyDB(mcontext);
        String[] reward;
        Random random=new Random();
        round=0;
        xp=0;

        // the reward tier depends on rating + chemistry
        reward=rewards[0][random.nextInt(rewards[0].length)];

        // Thresholds are cumulative and each passing check overwrites reward with a fresh pick
        // from the higher tier. A sum of 179 or less gives round 0, 180–181 round 1, 182–183 round
        // 2, 184 round 3 and 185+ round 4. For example, rating 90 plus chemistry 94 gives 184, so
        // round 3.
        if(squad.rating+squad.chemistry>=180) {
            round=1;

            reward=rewards[1][random.nextInt(rewards[1].length)];
        }

        if(squad.rating+squad.chemistry>=182) {
            round=2;

            reward=rewards[2][random.nextInt(rewards[2].length)];
        }

        if(squad.rating+squad.chemistry>=184) {
            round=3;

            reward=rewards[3][random.nextInt(rewards[3].length)];
        }

        if(squad.rating+squad.chemistry>=185) {
            round=4;

            reward=rewards[4][random.nextInt(rewards[4].length)];
        }

        // Reward names must match keys of the pack table filled by setHashmap in the constructor.
        // Count and xp are parsed from the entry's second and third strings.
        pack=PackStoreActivity.Pack.packs.get(reward[0]);
        packNumber=Integer.parseInt(reward[1]);
        xp=Integer.parseInt(reward[2]);

        // Linear from 0 to 125 over 2500 ms, so 20 units take about 400 ms and the five reveal
        // stages come 0.4 s apart. Every update stores the value and invalidates.
        anim=ValueAnimator.ofInt(0, 25*5);
        anim.setDuration(2500);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            animValue=(int) animation.getAnimatedValue();
            invalidate();
        });
        // When the reveal ends, a custom toast at the bottom right shows "+xp " in the card font
        // on a rounded background.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast,(ViewGroup) findViewById(R.id.custom_toast_layout_id));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(50);
                drawable.setColor(getResources().getColor(R.color.toastcolor));
                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),"fonts/font19.otf"));

                text.setText("+"+xp+" ");
                layout.setBackground(drawable);
                Toast toast = new Toast(getContext());
                toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 30, 30);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        });

        // Walks the 11 starting slots, skipping empty ones, and collects distinct league, nation
        // and club ids. contains keeps duplicates out, and the highest rating is tracked along the
        // way.
        ArrayList<Integer> leagues=new ArrayList<>();
        ArrayList<Integer> clubs=new ArrayList<>();
        ArrayList<Integer> nations=new ArrayList<>();
        int topRating=0;
        for(int i=0;i<11;i++) {
            Player p=squad.squad[i];
            if(p!=null) {
                if(!leagues.contains(p.league))
                    leagues.add(p.league);
                if(!nations.contains(p.nation))
                    nations.add(p.nation);
                if(!clubs.contains(p.club))
                    clubs.add(p.club);
                if(p.rating>topRating)
                    topRating=p.rating;
            }
        }

        // 100 coins per distinct league, club and nation: 3 leagues, 8 clubs and 5 nations give
        // 300, 800 and 500.
        leagueCoin=leagues.size()*100;
        clubCoin=clubs.size()*100;
        nationCoin=nations.size()*100;

        // Top-player bonus is the square of the top rating minus 50: a top rating of 90 gives 40²
        // = 1600. With the example above the total is 300+800+500+1600 = 3200.
        topRating-=50;
        topPlayerCoin= (int) Math.pow(topRating, 2);
        totalReward=leagueCoin+clubCoin+nationCoin+topPlayerCoin;
        db.addCoins(totalReward);
        // putPack is called once per pack, so a count of 2 stores the same pack name twice.
        for(int i=0;i<packNumber;i++)
            db.putPack(reward[0]);
        db.addXP(xp);
        // Animation starts only after all rewards are saved; the toast therefore reports xp
        // already added.
        anim.start();
    }

    /**
     * Reads the spec sizes directly into width and height, then fits the card inside the padded
     * area.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        padding=height/40;

        // Card fit compares the available width:height with 1490:607 by cross-multiplying, which
        // avoids division. A wider area makes the card height-limited and centres it horizontally;
        // otherwise it is width-limited and centred vertically.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // fit a 1490:607 card inside the padded view
        if((width-padding*2)*(607)>(height-padding*2)*(1490)) {
            cardHeight= height-padding*2;
            cardWidth=cardHeight*(1490)/(607);
            top=padding;
            left=(width-cardWidth)/2;
        }else {
            // Example at 1920×1080: padding 27 leaves 1866×1026. 1866*607 = 1132662 is not more
            // than 1026*1490 = 1528740, so cardWidth is 1866, cardHeight 760, left 27 and top 160.
            cardWidth= width-padding*2;
            cardHeight=cardWidth*(607)/1490;
            left=padding;
            top=(height-cardHeight)/2;
        }
    }

    /**
     * Hit zones are in the same design grid as the drawing: main menu x 50–500, draft again x
     * 2480–2930, both y 100–240. Every event returns true, so the view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (x >= left+ cardWidth*50/2980 && x <= left + cardWidth*500/2980) {
                    if (y >= top+cardHeight*100/1214 && y <= top + cardHeight*240/1214) {
                        down1=true;
                        invalidate();
                        // A press in the main-menu zone returns at once, so the draft-again zone
                        // is only tested for presses outside it.
                        return true;
                    }
                }
                if (x >= left+ cardWidth*2480/2980 && x <= left + cardWidth*2930/2980) {
                    if (y >= top+cardHeight*100/1214 && y <= top + cardHeight*240/1214) {
                        down2=true;
                        invalidate();
                    }
                }
                break;
            // Release acts only if a button flag is still set; down1 is checked first, so the main
            // menu wins if both are set.
            case MotionEvent.ACTION_UP:
                Random random = new Random();
                int r = random.nextInt(10);
                // Callbacks are registered before any show so the activity finishes when the ad is
                // closed or clicked. The ad is shown only if it is loaded, can be shown and the
                // "ads" flag is true; otherwise the activity finishes at once. mcontext must be an
                // Activity.
                if(down1) {
                    down1 = false;
                    invalidate();
                    TinyDB db = new TinyDB(getContext());
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean isPrecache) {

                        }

                        @Override
                        public void onInterstitialFailedToLoad() {

                        }

                        @Override
                        public void onInterstitialShown() {

                        }

                        @Override
                        public void onInterstitialShowFailed() {

                        }


                        @Override
                        public void onInterstitialClicked() {
                            ((Activity)mcontext).finish();
                        }

                        @Override
                        public void onInterstitialClosed() {
                            ((Activity)mcontext).finish();
                        }

                        @Override
                        public void onInterstitialExpired() {

                        }

                    });
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && db.getBoolean("ads")) {
                        Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                    }else {
                        ((Activity)mcontext).finish();
                    }
                }else
                if (down2) {
                    // Restarts a draft of the same kind. The DraftView path passes type 0 and the
                    // RetroDraftView path type 1 to DraftFormationActivity, either right away or
                    // after the interstitial closes or is clicked. A squad of neither type only
                    // clears the flag.
                    down2 = false;
                    invalidate();

                    TinyDB db = new TinyDB(getContext());
                    // Each path starts DraftFormationActivity, calls Player.removeAllResources and
                    // then finishes this activity, in that order.
                    if (squad instanceof DraftView) {
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean isPrecache) {

                            }

                            @Override
                            public void onInterstitialFailedToLoad() {

                            }

                            @Override
                            public void onInterstitialShown() {

                            }

                            @Override
                            public void onInterstitialShowFailed() {

                            }


                            @Override
                            public void onInterstitialClicked() {
                                Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                                intent.putExtra("type", 0);
                                mcontext.startActivity(intent);
                                Player.removeAllResources();
                                ((Activity) mcontext).finish();
                            }

                            @Override
                            public void onInterstitialClosed() {
                                Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                                intent.putExtra("type", 0);
                                mcontext.startActivity(intent);
                                Player.removeAllResources();
                                ((Activity) mcontext).finish();
                            }

                            @Override
                            public void onInterstitialExpired() {

                            }

                        });
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && db.getBoolean("ads")) {
                            Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        }else {
                            Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                            intent.putExtra("type", 0);
                            mcontext.startActivity(intent);
                            Player.removeAllResources();
                            ((Activity) mcontext).finish();
                        }

                    }
                    // Same flow as the DraftView branch, with type 1 in the intent extras.
                    if (squad instanceof RetroDraftView) {
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean isPrecache) {

                            }

                            @Override
                            public void onInterstitialFailedToLoad() {

                            }

                            @Override
                            public void onInterstitialShown() {

                            }

                            @Override
                            public void onInterstitialShowFailed() {

                            }


                            @Override
                            public void onInterstitialClicked() {
                                Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                                intent.putExtra("type", 1);
                                mcontext.startActivity(intent);
                                Player.removeAllResources();
                                ((Activity) mcontext).finish();
                            }

                            @Override
                            public void onInterstitialClosed() {
                                Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                                intent.putExtra("type", 1);
                                mcontext.startActivity(intent);
                                Player.removeAllResources();
                                ((Activity) mcontext).finish();
                            }

                            @Override
                            public void onInterstitialExpired() {

                            }

                        });

                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.canShow(Appodeal.INTERSTITIAL) && db.getBoolean("ads")) {
                            Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        }else {
                            Intent intent = new Intent(mcontext, DraftFormationActivity.class);
                            intent.putExtra("type", 1);
                            mcontext.startActivity(intent);
                            Player.removeAllResources();
                            ((Activity) mcontext).finish();
                        }

                    }
                }

                break;
            // Dragging into a zone sets its flag, invalidating only on change. Dragging out of
            // both zones clears both flags, so lifting the finger away from a button triggers
            // nothing.
            case MotionEvent.ACTION_MOVE:
                if (x >= left+ cardWidth*50/2980 && x <= left + cardWidth*500/2980) {
                    if (y >= top+cardHeight*100/1214 && y <= top + cardHeight*240/1214) {
                        if(!down1) {
                            down1=true;
                            invalidate();
                        }
                        return true;
                    }
                }
                if (x >= left+ cardWidth*2480/2980 && x <= left + cardWidth*2930/2980) {
                    if (y >= top+cardHeight*100/1214 && y <= top + cardHeight*240/1214) {
                        if(!down2) {
                            down2 = true;
                            invalidate();
                        }
                        return true;
                    }
                }
                // Reached only when the pointer is outside both zones; one redraw restores both
                // buttons to white.
                if(down1||down2){
                    down1=false;
                    down2=false;
                    invalidate();
                }break;
        }
        // Up, move and other actions all consume the event.
        return true;
    }
}
