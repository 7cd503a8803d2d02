/*
 * Full-screen overlay that plays a match result in stages and then a draft-battle rank and rewards
 * screen. The attrs constructor sets up colours, drawables, an ad callback and three
 * ValueAnimators whose update listeners store their current value and call invalidate(). onDraw
 * branches on viewType: 0 draws the win, lose or tiebreak summary driven by animValue; 1 draws
 * nothing while waiting for a touch; 2 draws rank progress and rewards driven by animValue2.
 * viewType moves from 0 to 1 when anim ends and from 1 to 2 on a touch release, and a release
 * after anim2 ends finishes the Activity. Fields such as winner, the ordered squads, rankedUp, rew
 * and the coin amounts are read here but never assigned, so they must be set before the frames
 * that use them.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import brinenex.fut21.PackStoreActivity.Pack;

public class SummaryOverlayView extends BasicView{
    TinyDB tinyDB;

    RankView rankView;

    /**
     * The tiebreak block in onDraw replaces 1 with 0 or 2, so the draft screen's win check sees
     * the decided result.
     */
    int winner = 0; //0-> YouWin, 1-> Tie, 2->Player2 Wins
    int animValue;
    ValueAnimator anim;
    ValueAnimator anim2;
    ValueAnimator tieBreakAnim;
    int animValue2;
    int tieBreakValue;
    /**
     * Both arrays are compared slot by slot during a tie. A null slot counts as no player, and
     * whichever side has one loses at that slot.
     */
    Player[] orderedSquad1 = new Player[18];
    Player[] orderedSquad2 = new Player[18];
    /**
     * -1 means no pair has been shown yet. The first tiebreak step only moves it to 0, and each
     * tied pair after that moves it up by one.
     */
    int tieBreakerIndex = -1;
    boolean tie = false; //To be able to make changes to visuals when there is a tie
    int viewType = 0; //0->Summary Screen, 1->Waiting for touch, 2->Draft Battle Screen.

    /*DRAFTBATTLE*/
    OnlineDraftObject obj;
    boolean rankedUp = false;
    /**
     * Set when anim2 ends. Until then, touches on the draft screen are ignored.
     */
    boolean done = false;
    int wins1;
    int wins2;
    int rank1;
    int rank2;
    /**
     * Used as a divisor in the progress bar width, so it must not be zero while viewType is 2.
     */
    int winsneeded;
    int clubCoin;
    int nationCoin;
    int leagueCoin;
    int topRatedCoin;
    /**
     * Only rew[0], a pack key, and rew[2], the XP text, are read here.
     */
    String[] rew;

    /**
     * Filled in onMeasure. Every size and position drawn below is a fraction of these two values.
     */
    int mwidth;
    int mheight;

    int shade;
    int gray1;
    int gray2;
    int blue;
    int pink;
    int green;
    int red;

    Drawable packImg;
    Drawable pointImg;
    Drawable coinImg;
    Drawable coinImgSmall;
    Drawable xpImg;

    public SummaryOverlayView(Context context) {
        super(context);
    }

    /**
     * All setup happens in this constructor, the one used when the view is inflated from layout
     * XML.
     */
    public SummaryOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These callbacks are set globally on Appodeal. Clicking or closing an interstitial
        // finishes the host Activity, which ends the screen after the ad shown in onTouchEvent.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {}

            @Override
            public void onInterstitialFailedToLoad() {}

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {
                ((Activity) mcontext).finish();
            }

            @Override
            public void onInterstitialClosed() {
                ((Activity) mcontext).finish();
            }

            @Override
            public void onInterstitialExpired() {

            }

            @Override
            public void onInterstitialShowFailed() {}
        });

        shade = ContextCompat.getColor(mcontext,R.color.shade);
        gray1 = ContextCompat.getColor(mcontext,R.color.grayButton);
        gray2 = ContextCompat.getColor(mcontext,R.color.gray2);
        blue = ContextCompat.getColor(mcontext,R.color.summaryBlue);
        pink = ContextCompat.getColor(mcontext,R.color.popuppink);
        green = ContextCompat.getColor(mcontext,R.color.green4);
        red = ContextCompat.getColor(mcontext,R.color.red4);

        pointImg = ContextCompat.getDrawable(mcontext,R.drawable.futpoints_big);
        coinImg = ContextCompat.getDrawable(mcontext,R.drawable.coins_big);
        xpImg = ContextCompat.getDrawable(mcontext,R.drawable.xp_image);
        coinImgSmall = ContextCompat.getDrawable(mcontext,R.drawable.coin_small);

        Pack.setHashmap(mcontext);
        Player.setResources(this);

        // 0 to 300 over 2.5 s, linear, is about 120 units per second. The heading appears after
        // about 0.17 s (value > 20), and the tie check starts after about 0.83 s (value > 100).
        anim = ValueAnimator.ofInt(0, 300);
        anim.setDuration(2500);
        anim.setInterpolator(new LinearInterpolator());

        anim.addUpdateListener(animation1 -> {
            animValue = (Integer) animation1.getAnimatedValue();
            invalidate();
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching 1 makes onDraw return at once. The next touch release moves on to the
                // draft screen.
                viewType=1;
                Toast.makeText(getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
            }
        });

        // 0 to 600 over 6 s is 100 units per second. For example, the coin reward threshold of 250
        // is passed after 2.5 s, and the last coin row (> 560) appears after 5.6 s.
        anim2 = ValueAnimator.ofInt(0, 600);
        anim2.setDuration(6000);
        anim2.setInterpolator(new LinearInterpolator());

        anim2.addUpdateListener(animation1 -> {
            animValue2 = (Integer) animation1.getAnimatedValue();
            invalidate();
        });

        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                done = true;
                Toast.makeText(getContext(),"TOUCH TO CONTINUE",Toast.LENGTH_SHORT).show();
            }
        });

        // Each tied pair replays this 0.8 s run. Cards become visible once the value passes 10,
        // after about 0.16 s.
        tieBreakAnim = ValueAnimator.ofInt(0, 50);
        tieBreakAnim.setDuration(800);
        tieBreakAnim.setInterpolator(new LinearInterpolator());

        tieBreakAnim.addUpdateListener(animation2 -> {
            tieBreakValue = (Integer) animation2.getAnimatedValue();
            invalidate();
        });
        tinyDB = new TinyDB(context);

        rankView = new RankView(context);
        rankView.setSuperView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* WAITING FOR TOUCH */
        if(viewType==1) return;

        /* DRAFT BATTLE */
        if(viewType==2) {
            // The object is read from TinyDB on every frame, and the rank and wins for the bar are
            // derived from it.
            obj = tinyDB.getOnlineDraftObject();

            if(rankedUp) {
                // When ranked up, the stored rank is treated as the rank reached. rank1 is the
                // rank before it, rank2 the new one, and the bar fills its last step up to
                // winsneeded.
                obj.rank--;
                rank1 = obj.rank;
                rank2 = obj.rank+1;

                winsneeded = obj.winsNeeded();
                wins1 = winsneeded-1;
                wins2 = winsneeded;
            }
            else {
                rank1 = obj.rank;
                rank2 = obj.rank;

                winsneeded = obj.winsNeeded();
                // On a win the bar grows from one below the stored win count. On a loss wins1
                // equals wins2, so the bar stays still.
                if(winner==0) wins1 = obj.currentRankWins-1;
                else wins1 = obj.currentRankWins;
                wins2 = obj.currentRankWins;
            }

            // The old rank is drawn while animValue2 is between 50 and 150. From 150 on,
            // rankView.rank is set to rank2 and drawn instead.
            rankView.setRank(rank1);
            rankView.setPrestige(obj.prestige);

            paint.setColor(black);
            paint.setAlpha(220);
            // Translucent black backdrop (alpha 220). Alpha is reset to 255 because the paint is
            // shared by later draws.
            canvas.drawRect(0,0,mwidth,mheight,paint);
            paint.setAlpha(255);

            // Two panels split at 3/5 of the width, the rank panel on the left and the rewards
            // panel on the right. The inner blue3 rects are inset by mwidth/1000, which leaves a
            // thin blue0 border.
            int margin = mwidth/50;

            paint.setColor(blue0);
            canvas.drawRect(margin,margin,mwidth*3/5-margin/2,mheight-margin,paint);
            canvas.drawRect(mwidth*3/5+margin/2,margin,mwidth-margin,mheight-margin,paint);

            paint.setColor(blue3);
            canvas.drawRect(margin+mwidth/1000,margin+mwidth/1000,mwidth*3/5-margin/2-mwidth/1000,
                    mheight-margin-mwidth/1000,paint);
            canvas.drawRect(mwidth*3/5+margin/2+mwidth/1000,margin+mwidth/1000,mwidth-margin-mwidth/1000,
                    mheight-margin-mwidth/1000,paint);

            paint.setColor(blue1);
            paint.setTextSize(mwidth/25);
            canvas.drawText("DRAFT RANK",(mwidth*3/10)-(paint.measureText("DRAFT RANK")/2),
                    mheight/8,paint);
            canvas.drawText("DRAFT REWARDS",(mwidth*4/5)-(paint.measureText("DRAFT REWARDS")/2),
                    mheight/8,paint);

            rankView.setOffset(margin+mwidth/40,margin+mheight/6);
            rankView.setWidth(mwidth/8);

            if(animValue2>50&&animValue2<150) {
                rankView.drawToCanvas(canvas);
            }
            if(animValue2>100) {
                paint.setColor(blue2);
                canvas.drawRect(margin+mwidth/20+mwidth/8,margin+mheight/6+mheight/30,margin+mwidth/20+mwidth/8+mwidth/3,
                        margin+mheight/6+mwidth/8-mheight/30,paint);

                paint.setColor(purple);
                if(animValue2<150) {
                    // A full bar is mwidth/3 wide, and each win is mwidth/(winsneeded*3). During
                    // 100 to 150 the extra term moves linearly from wins1 to wins2. Example:
                    // mwidth 1500, winsneeded 5, wins 2 to 3 gives 200 px growing to 300 px.
                    // Multiplying before dividing keeps integer truncation small.
                    canvas.drawRect(margin + mwidth / 20 + mwidth / 8, margin + mheight / 6 + mheight / 30,
                            margin + mwidth / 20 + mwidth / 8 + wins1 * mwidth / (winsneeded * 3)
                                    + (animValue2-100) * (wins2 - wins1) * mwidth / (winsneeded * 3 * 50),
                            margin + mheight / 6 + mwidth / 8 - mheight / 30, paint);

                }
                else {
                    canvas.drawRect(margin + mwidth / 20 + mwidth / 8, margin + mheight / 6 + mheight / 30,
                            margin + mwidth / 20 + mwidth / 8 + wins2 * mwidth / (winsneeded * 3),
                            margin + mheight / 6 + mwidth / 8 - mheight / 30, paint);
                }

                paint.setColor(white);
                paint.setTextSize(mwidth/30);
                // Singular "WIN" is used when wins2 is 0 or 1.
                canvas.drawText(wins2+(wins2>1?" WINS":" WIN"),
                        margin+mwidth/20+mwidth/8+margin,
                        margin+mheight/6+mwidth/16+mwidth/70,paint);
            }
            if(animValue2>=150) {
                rankView.rank = rank2;
                rankView.drawToCanvas(canvas);
            }

            // Three-point path at the bar's right end, painted in the inner panel colour after the
            // bar so it covers the bar's lower-right corner.
            Path path1 = new Path();
            path1.moveTo(margin+mwidth/20+mwidth/8+mwidth/3,
                    margin+mheight/6+mheight/30);
            path1.lineTo(margin+mwidth/20+mwidth/8+mwidth/3,
                    margin+mheight/6+mwidth/8-mheight/30);
            path1.lineTo(margin+mwidth/20+mwidth/8+9*mwidth/30,
                    margin+mheight/6+mwidth/8-mheight/30);
            paint.setColor(blue3);
            canvas.drawPath(path1,paint);

            if(animValue2>200) {
                paint.setColor(blue1);
                paint.setTextSize(mwidth / 30);
                // Without a rank up, the text counts the wins still needed. For example,
                // winsneeded 5 and wins2 3 give "WIN 2 MORE DRAFT BATTLES TO UNLOCK:".
                if(rankedUp) canvas.drawText("RANK UP REWARDS",(3*mwidth/10)-(paint.measureText("RANK UP REWARDS")/2),
                        mheight/2+mheight/15,paint);
                else canvas.drawText("WIN "+(winsneeded-wins2)+" MORE DRAFT "+(winsneeded-wins2>1?"BATTLES":"BATTLE")+" TO UNLOCK:",(3*mwidth/10)-(paint.measureText(
                        "WIN "+(winsneeded-wins2)+" MORE DRAFT "+(winsneeded-wins2>1?"BATTLES":"BATTLE")+" TO UNLOCK:")/2),
                        mheight/2+mheight/15,paint);
            }

            paint.setTextSize(mwidth/45);
            paint.setColor(white);

            // Rank rewards come from the rankRewards row (rank1-1)/5, so ranks 1 to 5 use row 0
            // and 6 to 10 use row 1. Column 1 holds coins, column 2 a pack key and column 0
            // points. When not ranked up they are drawn at alpha 150 as a locked preview, then
            // reset to 255 because the drawable and paint are reused.
            if(animValue2>250) {
                if(!rankedUp) {
                    coinImg.setAlpha(150);
                    paint.setAlpha(150);
                }
                String coinString = MarketResultsActivity.coinString(OnlineDraftObject.rankRewards[(rank1-1)/5][1]);
                canvas.drawText(coinString,(mwidth/10)-(paint.measureText(coinString)/2),
                        mheight*92/100,paint);
                coinImg.setBounds(mwidth/10-mwidth/18,mheight*75/100-mwidth/18,
                        mwidth/10+mwidth/18,mheight*75/100+mwidth/18);
                coinImg.draw(canvas);
                coinImg.setAlpha(255);
                paint.setAlpha(255);
            }
            if(animValue2>300) {
                Pack pack = Pack.packs.get(OnlineDraftObject.rankRewards[(rank1 - 1) / 5][2]);
                // The pack drawable is fetched again on every frame after 300, because the pack
                // depends on rank1.
                packImg = ContextCompat.getDrawable(mcontext, pack.drawable);
                if (!rankedUp) {
                    packImg.setAlpha(150);
                    paint.setAlpha(150);
                }
                canvas.drawText(pack.name,(mwidth*3/10)-(paint.measureText(pack.name)/2),
                        mheight*92/100,paint);
                // The half height mwidth*14/198 against the half width mwidth/22 makes the pack
                // about 1.56 times taller than wide.
                packImg.setBounds(mwidth*3/10-mwidth/22,mheight*75/100-mwidth*14/198,
                        mwidth*3/10+mwidth/22,mheight*75/100+mwidth*14/198);
                packImg.draw(canvas);
                packImg.setAlpha(255);
                paint.setAlpha(255);
            }
            if(animValue2>350) {
                if(!rankedUp) {
                    pointImg.setAlpha(150);
                    paint.setAlpha(150);
                }
                String pointString = MarketResultsActivity.coinString(OnlineDraftObject.rankRewards[(rank1-1)/5][0]);
                canvas.drawText(pointString,(mwidth*5/10)-(paint.measureText(pointString)/2),
                        mheight*92/100,paint);
                pointImg.setBounds(mwidth*5/10-mwidth/18,mheight*75/100-mwidth/18,
                        mwidth*5/10+mwidth/18,mheight*75/100+mwidth/18);
                pointImg.draw(canvas);
                pointImg.setAlpha(255);
                paint.setAlpha(255);
            }


            // Rewards for this battle go in the right panel: the pack from rew[0] at 36/50 of the
            // width, then the XP text from rew[2] at 44/50.
            if(animValue2>400) {
                Pack pack = Pack.packs.get(rew[0]);
                Drawable packImg1 = ContextCompat.getDrawable(mcontext, pack.drawable);
                packImg1.setBounds(mwidth*36/50-mwidth/22,margin+mheight/6+mwidth/16-mwidth*14/198,
                        mwidth*36/50+mwidth/22,margin+mheight/6+mwidth/16+mwidth*14/198);
                packImg1.setAlpha(255);
                packImg1.draw(canvas);

                paint.setColor(white);
                canvas.drawText(pack.name,(mwidth*36/50)-(paint.measureText(pack.name)/2),
                        mheight*10/20,paint);

            }

            if(animValue2>450) {
                xpImg.setBounds(mwidth*44/50-mwidth/22,margin+mheight/6+mwidth/16-mwidth/22,
                        mwidth*44/50+mwidth/22,margin+mheight/6+mwidth/16+mwidth/22);
                xpImg.draw(canvas);

                paint.setColor(white);
                canvas.drawText(rew[2],(mwidth*44/50)-(paint.measureText(rew[2])/2),
                        mheight*10/20,paint);
            }

            // Four coin rows appear at 500, 520, 540 and 560, with blue2 strips behind the first
            // and third rows. Text baselines sit at 11/20 of the height plus 7, 17, 27 and 37
            // hundredths. Each amount is right-aligned to end at mwidth minus four margins, just
            // left of the small coin icon.
            if(animValue2>500) {
                paint.setTextSize(mwidth/35);
                paint.setColor(blue2);
                canvas.drawRect(mwidth*3/5+margin,mheight*11/20,
                        mwidth-margin*3/2,mheight*11/20+mheight/10,paint);

                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.leagues),mwidth*3/5+margin*3/2,
                        mheight*11/20+mheight*7/100,paint);

                canvas.drawText(MarketResultsActivity.coinString(leagueCoin),mwidth-(margin*8/2)-paint.measureText(MarketResultsActivity.coinString(leagueCoin)),
                        mheight*11/20+mheight*7/100,paint);

                coinImgSmall.setBounds(mwidth-(margin*7/2), (mheight*11/20+mheight/20)
                        -(margin*3/4), mwidth-(margin*4/2),
                        (mheight*11/20+mheight/20)+(margin*3/4));
                coinImgSmall.draw(canvas);
            }

            if(animValue2>520) {
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.clubs),mwidth*3/5+margin*3/2,
                        mheight*11/20+mheight*17/100,paint);

                canvas.drawText(MarketResultsActivity.coinString(clubCoin),mwidth-(margin*8/2)-paint.measureText(MarketResultsActivity.coinString(clubCoin)),
                        mheight*11/20+mheight*17/100,paint);

                coinImgSmall.setBounds(mwidth-(margin*7/2), (mheight*11/20+mheight*3/20)
                        -(margin*3/4), mwidth-(margin*4/2),
                        (mheight*11/20+mheight*3/20)+(margin*3/4));
                coinImgSmall.draw(canvas);
            }

            if(animValue2>540) {
                paint.setColor(blue2);
                canvas.drawRect(mwidth*3/5+margin,mheight*11/20+mheight*2/10,
                        mwidth-margin*3/2,mheight*11/20+mheight*3/10,paint);

                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.nations),mwidth*3/5+margin*3/2,
                        mheight*11/20+mheight*27/100,paint);

                canvas.drawText(MarketResultsActivity.coinString(nationCoin),mwidth-(margin*8/2)-paint.measureText(MarketResultsActivity.coinString(nationCoin)),
                        mheight*11/20+mheight*27/100,paint);

                coinImgSmall.setBounds(mwidth-(margin*7/2), (mheight*11/20+mheight*5/20)
                        -(margin*3/4), mwidth-(margin*4/2),
                        (mheight*11/20+mheight*5/20)+(margin*3/4));
                coinImgSmall.draw(canvas);
            }

            if(animValue2>560) {
                paint.setColor(white);
                canvas.drawText(getContext().getString(R.string.topplayer),mwidth*3/5+margin*3/2,
                        mheight*11/20+mheight*37/100,paint);

                canvas.drawText(MarketResultsActivity.coinString(topRatedCoin),mwidth-(margin*8/2)-paint.measureText(MarketResultsActivity.coinString(topRatedCoin)),
                        mheight*11/20+mheight*37/100,paint);

                coinImgSmall.setBounds(mwidth-(margin*7/2), (mheight*11/20+mheight*7/20)
                        -(margin*3/4), mwidth-(margin*4/2),
                        (mheight*11/20+mheight*7/20)+(margin*3/4));
                coinImgSmall.draw(canvas);
            }
        }

        /* SUMMARY SCREEN */
        if(viewType==0) {

            paint.setColor(black);
            paint.setAlpha(220);
            canvas.drawRect(0, 0, mwidth, mheight, paint);
            paint.setAlpha(255);

            // During a tie the result is drawn small at the top, leaving room for the compared
            // cards. Otherwise it is drawn large near the middle.
            if (animValue > 20) {
                paint.setColor(white);

                paint.setTextSize(mwidth / 15);
                if (winner == 0) {
                    paint.setColor(green);
                    if (tie) {
                        canvas.drawText(getContext().getString(R.string.YOUWIN), (mwidth / 2) - paint.measureText(getContext().getString(R.string.YOUWIN)) / 2,
                                mheight / 8, paint);
                    } else {
                        paint.setTextSize(mwidth / 10);
                        canvas.drawText(getContext().getString(R.string.YOUWIN), (mwidth / 2) - paint.measureText(getContext().getString(R.string.YOUWIN)) / 2,
                                mheight * 22 / 40, paint);
                    }
                }
                if (winner == 2) {
                    paint.setColor(red);
                    if (tie) {
                        canvas.drawText("BETTER LUCK NEXT TIME!", (mwidth / 2) - paint.measureText("BETTER LUCK NEXT TIME!") / 2,
                                mheight / 8, paint);
                    } else {
                        paint.setTextSize(mwidth / 10);
                        canvas.drawText("BETTER LUCK NEXT TIME!", (mwidth / 2) - paint.measureText("BETTER LUCK NEXT TIME!") / 2,
                                mheight * 22 / 40, paint);
                    }
                }
                if (winner == 1) {
                    paint.setColor(white);
                    canvas.drawText(getContext().getString(R.string.TIEBREAKER), (mwidth / 2) - paint.measureText(getContext().getString(R.string.TIEBREAKER)) / 2,
                            mheight / 8, paint);
                }
            }

            // anim is paused while pairs are compared, and a step runs only when tieBreakAnim is
            // not running. A null in squad 2, then a null in squad 1, then reaching index 17
            // decide the result before ratings are compared. Example: 85 against 85 at index 0
            // moves to index 1, and 84 against 86 there sets winner 2 and resumes anim.
            if (animValue > 100 && winner == 1 && !tieBreakAnim.isStarted()) {
                anim.pause();
                tie = true;
                if (tieBreakerIndex > -1) {
                    if (orderedSquad2[tieBreakerIndex] == null) {
                        winner = 0;
                        anim.resume();
                    } else if (orderedSquad1[tieBreakerIndex] == null) {
                        winner = 2;
                        anim.resume();
                    } else if (tieBreakerIndex == 17) {
                        winner = 0;
                        anim.resume();
                    } else {
                        if (orderedSquad1[tieBreakerIndex].rating > orderedSquad2[tieBreakerIndex].rating) {
                            winner = 0;
                            anim.resume();
                        } else if (orderedSquad2[tieBreakerIndex].rating > orderedSquad1[tieBreakerIndex].rating) {
                            winner = 2;
                            anim.resume();
                        } else {
                            tieBreakAnim.start();
                            tieBreakerIndex++;
                        }
                    }
                } else {
                    tieBreakAnim.start();
                    tieBreakerIndex++;
                }
            }

            // Cards are drawn for the current tieBreakerIndex, with an empty card for a null slot.
            // Squad 1 uses mwidth/5 and squad 2 mwidth*3/5 as the position argument.
            if (tie) {
                if (tieBreakValue > 10) {
                    if (orderedSquad1[tieBreakerIndex] == null) Player.drawSmallEmptyCard(mcontext, canvas, 20, mwidth / 5, mheight, mwidth / 5, 0, true);
                    else orderedSquad1[tieBreakerIndex].drawSmallCard(mcontext, canvas, true, mwidth / 5, mheight, mwidth / 5, 0, true);

                    if (orderedSquad2[tieBreakerIndex] == null) Player.drawSmallEmptyCard(mcontext, canvas, 20, mwidth / 5, mheight, mwidth * 3 / 5, 0, true);
                    else orderedSquad2[tieBreakerIndex].drawSmallCard(mcontext, canvas, true, mwidth / 5, mheight, mwidth * 3 / 5, 0, true);

                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored while the summary animation plays.
        if(viewType==0) return true;
        if(event.getAction()== MotionEvent.ACTION_UP) {
            if(viewType==1) {
                viewType=2;
                anim2.start();
            }
            else {
                if(done) {
                    // An interstitial is shown only if one is loaded, the stored "ads" flag is
                    // true and Appodeal allows showing. finish() is called right after in every
                    // case.
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL) && tinyDB
                            .getBoolean("ads")) {
                        if (Appodeal.canShow(Appodeal.INTERSTITIAL)) {
                            Appodeal.show((Activity) mcontext, Appodeal.INTERSTITIAL);
                        }
                    }

                    ((Activity) mcontext).finish();
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are stored before the super call, and they are what onDraw uses for layout.
        mwidth = MeasureSpec.getSize(widthMeasureSpec);
        mheight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
