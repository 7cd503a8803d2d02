/*
 * Plays the pack-opening sequence. onCreate updates a daily pack counter, picks the pack artwork
 * from the pack name, finds the highest-rated player among the passed ids, and hands all of this
 * to the two custom views from the layout. PackAnimationView owns a 9000 ms ValueAnimator, and the
 * cube of its value, tunnelVal, drives every frame. On each update it redraws the tunnel, writes
 * tunnelVal into the PackAnimationBoardView and invalidates that view, so both views stay in step.
 * Both views measure a 2:1 drawing box in onMeasure, which onDraw depends on. A tap on the
 * top-right label, or the back button, opens PackContentsActivity with the same ids.
 */
package brinenex.fut21;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Connects the two animation views in onCreate and then leaves all timing, drawing and touch
 * handling to them. The back button is the only other route out of this screen.
 */
public class PackAnimationActivity extends AppCompatActivity {

    PackAnimationView animationView;
    PackAnimationBoardView animationView2;
    PlayerDatabase pd;
    /**
     * True when the first id is below 37261. It selects the player database that ids are looked up
     * in and is copied into both views.
     */
    boolean retro;
    /**
     * Pack contents taken from the "ids" intent extra. The list is passed unchanged to both views
     * and to PackContentsActivity.
     */
    ArrayList<Integer> ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_animation);

        // The pack counter lives in TinyDB under two int keys. These reads and writes happen on
        // every creation of this screen.
        TinyDB tinydb = new TinyDB(this.getApplicationContext());

        // Counts one more opened pack, capped at the "dailyPacks" limit. For example, 2 of 3
        // becomes 3, and a stored 5 with a limit of 3 is pulled back to 3.
        if (tinydb.getInt("yourdailyPacks") < tinydb.getInt("dailyPacks")) {
            tinydb.putInt("yourdailyPacks", tinydb.getInt("yourdailyPacks") + 1);
        }
        else if (tinydb.getInt("yourdailyPacks") >= tinydb.getInt("dailyPacks")) {
            tinydb.putInt("yourdailyPacks", tinydb.getInt("dailyPacks"));
        }
        
        // Both views must exist and be linked before the animator's first update, because the
        // update listener writes to boardView and invalidates it.
        animationView = findViewById(R.id.animation1);
        animationView2 = findViewById(R.id.animation2);
        animationView.boardView = animationView2;
        Player.setResources(animationView2);
        // The launching intent must supply a non-empty list: ids.get(0) is read at once and the
        // loop below needs at least one entry to pick a player.
        ids = getIntent().getIntegerArrayListExtra("ids");

        // Only the first id decides the database, so a mixed list is resolved as a whole by its
        // first entry.
        if (ids.get(0) < 37261) {
            retro = true;
        }
        else {
            retro = false;
        }
        animationView.retro = retro;
        animationView2.retro = retro;

        if (!retro) {
            pd = MyApplication.get21PlayersDb();
        }
        else {
            pd = MyApplication.getRetroPlayersDb();
        }

        String packName = getIntent().getStringExtra("packName");

        // packName must be non-null because equals is called on it. Some names are compared with
        // localized string resources and others with fixed English text. Any name that matches
        // none of them falls through to the special pack artwork.
        if (packName.equals(MyApplication.getContext().getString(R.string.iconpack)) || packName.equals(MyApplication.getContext().getString(R.string.primeiconpack))) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.icon_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.icon_pack_2);
        }
        else if (packName.equals(MyApplication.getContext().getString(R.string.goldpack)) || packName.equals(MyApplication.getContext().getString(R.string.premgoldpack)) || packName.equals(MyApplication.getContext().getString(R.string.jumbopremgoldpack)) || packName.equals(MyApplication.getContext().getString(R.string.twoplayerspack))) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.gold_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.gold_pack_2);
        }
        else if (packName.equals(MyApplication.getContext().getString(R.string.informpack))) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.inform_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.inform_pack_2);
        }
        else if (packName.equals("NT CHALLENGE PACK")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.nt_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.nt_pack_2);
        }
        else if (packName.equals("RETRO PACK 1")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.retro_pack_1_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.retro_pack_1_2);
        }
        else if (packName.equals("RETRO PACK 2")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.retro_pack_2_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.retro_pack_2_2);
        }
        else if (packName.equals("RETRO PACK 3")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.retro_pack_3_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.retro_pack_3_2);
        }
        else if (packName.equals("RETRO PACK 4")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.retro_pack_4_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.retro_pack_4_2);
        }
        else if (packName.equals("RETRO PACK 5")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.retro_pack_5_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.retro_pack_5_2);
        }
        else if (packName.equals("RULEBREAKER PACK")) {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.rulebreaker_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.rulebreaker_pack_2);
        }
        else {
            animationView.packimg1 = ContextCompat.getDrawable(this, R.drawable.special_pack_1);
            animationView.packimg2 = ContextCompat.getDrawable(this, R.drawable.special_pack_2);
        }

        // Looks up every id and keeps the highest rating. The strict < means the earliest of equal
        // ratings wins: for ratings 84, 86, 86, the player from the second id is chosen.
        Player bestPlayer = null;
        for (Integer id : ids) {
            Player player = new Player(pd.playerDao().findByID(id));
            if (bestPlayer == null || bestPlayer.rating < player.rating) {
                bestPlayer = player;
            }
        }

        animationView.player = bestPlayer;
        // Badge and flag drawables are found by name, as "badge_" plus the club value and "flag_"
        // plus the nation value, in this app's drawable resources.
        animationView.badge = ContextCompat.getDrawable(this, getResources().getIdentifier("badge_" + bestPlayer.club, "drawable", getPackageName()));
        animationView.flag = ContextCompat.getDrawable(this, getResources().getIdentifier("flag_" + bestPlayer.nation, "drawable", getPackageName()));
        // The board view gets the same player but its own getDrawable results, because both views
        // change alpha on these drawables while drawing.
        animationView2.player = bestPlayer;
        animationView2.badge = ContextCompat.getDrawable(this, getResources().getIdentifier("badge_" + bestPlayer.club, "drawable", getPackageName()));
        animationView2.flag = ContextCompat.getDrawable(this, getResources().getIdentifier("flag_" + bestPlayer.nation, "drawable", getPackageName()));
        animationView.ids = ids;
        animationView2.ids = ids;

    }

    @Override
    public void onBackPressed() {
        // Going back still leads to the contents screen with the same ids. super.onBackPressed
        // then closes this activity.
        Intent intent = new Intent(this, PackContentsActivity.class);
        intent.putExtra("packContents", ids);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Draws the second layer: a board image and the best player's big card. Once tunnelVal passes
     * 3.4 it also draws a flag, a club badge and the rating on each of two panels warped by m1 and
     * m2. It has no timer; PackAnimationView writes tunnelVal and invalidates it on every animator
     * update.
     */
    public static class PackAnimationBoardView extends View {

        Player player;
        ArrayList<Integer> ids;
        /**
         * Copied from PackAnimationView on each animator update. It is read only in onDraw.
         */
        float tunnelVal;
        Drawable badge;
        Drawable flag;
        boolean continueButton = false;
        Drawable boardImg;
        boolean retro = false;

        /**
         * Perspective warps for the left and right panels. onMeasure rebuilds them from the
         * current box size.
         */
        Matrix m1 = new Matrix();
        Matrix m2 = new Matrix();
        Paint paint = new Paint();
        int white, black, ratingColour, purple;
        /**
         * mwidth and mheight are the size the view was offered. width, height, offsetX and offsetY
         * describe the 2:1 box from onMeasure. All drawing coordinates here are 600 by 300 design
         * units scaled into that box.
         */
        int mwidth, mheight, offsetX, offsetY, width, height;
        Context mcontext;

        /**
         * This constructor skips setup, so the font, colours, mcontext and boardImg stay unset.
         * Only the two-argument constructor used by layout inflation gives a view that onDraw can
         * handle.
         */
        PackAnimationBoardView(Context context) {
            super(context);
        }

        public PackAnimationBoardView(Context context, AttributeSet attrs) {
            super(context, attrs);

            mcontext = context;

            paint.setAntiAlias(true);
            // Loads the font asset for this instance; PackAnimationView loads the same file for
            // its own paint.
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));

            white = ContextCompat.getColor(mcontext, R.color.white);
            black = ContextCompat.getColor(mcontext, R.color.black);
            ratingColour = ContextCompat.getColor(mcontext, R.color.ratingColour);
            purple = ContextCompat.getColor(mcontext, R.color.purple21_2);
            boardImg = ContextCompat.getDrawable(mcontext, R.drawable.packback1);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // The board image fills the whole 2:1 box, which can extend past the view on the
            // longer side.
            boardImg.setBounds(offsetX, offsetY, offsetX + width, offsetY + height);
            boardImg.draw(canvas);

            // Places the big card at 250/600 of the box width and 30/300 of the height above the
            // box top. Player.drawBigPackCard is given width/6, the full box height, that position
            // and tunnelVal.
            player.drawBigPackCard(mcontext, canvas, width/6, height, offsetX + (250*width/600), offsetY - (30*height/300), tunnelVal);

            String rating = String.valueOf(player.rating);
            paint.setColor(ratingColour);
            // Integer maths puts multiplication before division to keep precision: with height
            // 1200 the rating text is 30*1200/300 = 120 px. Written as 30/300*height it would be
            // 0.
            paint.setTextSize(30*height/300);

            // Flag, badge and rating fade in linearly between tunnelVal 3.4 and 3.8. For example,
            // at 3.6 the alpha is 255*0.2/0.4 = 127, and from 3.8 onward it is 255.
            if (tunnelVal > 3.4f) {
                if (tunnelVal < 3.8f) {
                    int alpha = (int) (255 * (tunnelVal - 3.4f) / 0.4f);
                    flag.setAlpha(alpha);
                    badge.setAlpha(alpha);
                    paint.setAlpha(alpha);
                }
                else {
                    flag.setAlpha(255);
                    badge.setAlpha(255);
                    paint.setAlpha(255);
                }
                // save and restore keep m1 limited to the left panel. Without them the right panel
                // would be warped by m1 and then by m2.
                canvas.save();
                canvas.concat(m1);
                // Left panel layout in design units: the flag spans x 174–228 and y 125–154. The
                // badge is centred at x 201 with a half-width of 155*height/3000 px, and the
                // rating is centred over x 201 on a baseline at y 86.
                flag.setBounds((174*width/600) + offsetX, (125*height/300) + offsetY, (228*width/600) + offsetX, (154*height/300) + offsetY);
                flag.draw(canvas);
                badge.setBounds((201*width/600) + offsetX - (155*height/3000), (90*height/300) + offsetY, (201*width/600) + offsetX + (155*height/3000), (121*height/300) + offsetY);
                badge.draw(canvas);
                canvas.drawText(rating, ((201*width/600) + offsetX) - paint.measureText(rating)/2, (86*height/300) + offsetY, paint);
                canvas.restore();

                // The right panel repeats the left layout around x 397 instead of 201, seen
                // through m2. m2 is concatenated after the restore, so it is the only transform
                // applied here.
                canvas.concat(m2);
                flag.setBounds((370*width/600) + offsetX, (125*height/300) + offsetY, (424*width/600) + offsetX, (154*height/300) + offsetY);
                flag.draw(canvas);
                badge.setBounds((397*width/600) + offsetX - (155*height/3000), (90*height/300) + offsetY, (397*width/600) + offsetX + (155*height/3000), (121*height/300) + offsetY);
                badge.draw(canvas);
                canvas.drawText(rating, ((397*width/600) + offsetX) - paint.measureText(rating)/2, (86*height/300) + offsetY, paint);
                // Alphas are reset to opaque so the next frame's fade starts from a known state.
                // These drawables and this paint are also used again on the next draw.
                flag.setAlpha(255);
                badge.setAlpha(255);
                paint.setAlpha(255);
            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The drawing box is fitted to cover the offered area at a 2:1 ratio and centred on
            // the overflowing axis.
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);

            // Example in landscape, 2400x1080: 2400 > 2160, so the box is 2400x1200 with offsetY
            // -60. Example in portrait, 1080x2000: the box is 4000x2000 with offsetX (1080-4000)/2
            // = -1460.
            if (mwidth > (mheight * 2)) {
                width = mwidth;
                height = width/2;
                offsetX = 0;
                offsetY = (mheight - height)/2;
            }
            else {
                height = mheight;
                width = height * 2;
                offsetY = 0;
                offsetX = (mwidth - width)/2;
            }

            // Corners of the left and right panel rectangles in design units, x 171–231 and
            // 367–427 over y 60–157, scaled into pixels.
            float[] points1 = new float[] {(171*width/600) + offsetX, (60*height/300) + offsetY, (231*width/600) + offsetX, (60*height/300) + offsetY, (231*width/600) + offsetX, (157*height/300) + offsetY, (171*width/600) + offsetX, (157*height/300) + offsetY};
            float[] points2 = new float[] {(367*width/600) + offsetX, (60*height/300) + offsetY, (427*width/600) + offsetX, (60*height/300) + offsetY, (427*width/600) + offsetX, (157*height/300) + offsetY, (367*width/600) + offsetX, (157*height/300) + offsetY};
            // Target quads: each is the matching rectangle with its corners moved by one or two
            // design units. For example, the left top corners go from (171,60) and (231,60) to
            // (173,60) and (231,62). This gives a slight perspective tilt.
            float[] points3 = new float[] {(173*width/600) + offsetX, (60*height/300) + offsetY, (231*width/600) + offsetX, (62*height/300) + offsetY, (230*width/600) + offsetX, (157*height/300) + offsetY, (171*width/600) + offsetX, (157*height/300) + offsetY};
            float[] points4 = new float[] {(367*width/600) + offsetX, (62*height/300) + offsetY, (425*width/600) + offsetX, (60*height/300) + offsetY, (427*width/600) + offsetX, (157*height/300) + offsetY, (368*width/600) + offsetX, (158*height/300) + offsetY};

            // setPolyToPoly with four points builds a perspective matrix that moves each source
            // corner onto the matching target corner. It is redone on every measure pass, so the
            // warps follow size changes.
            m1.setPolyToPoly(points1, 0, points3, 0, 4);
            m2.setPolyToPoly(points2, 0, points4, 0, 4);

            // Reports the offered size unchanged. The computed box is used only for drawing
            // coordinates.
            setMeasuredDimension(mwidth, mheight);

        }
    }

    /**
     * Draws the pack opening: a black cover and two pack halves that slide apart, then a tunnel
     * whose walls, arches, hatches, lights, supports and sunbeams grow out of the centre as
     * tunnelVal rises. The sunbeams reveal the player's flag or card, then the position, then the
     * club badge. The skip or continue label is drawn on top, and a tap on it opens the pack
     * contents.
     */
    public static class PackAnimationView extends View {

        Path path = new Path();
        Paint paint = new Paint();
        PackAnimationBoardView boardView;
        Player player;
        boolean continueButton = false;
        ArrayList<Integer> ids;
        /**
         * Created and started from the constructor. An update can pause it partway, which leaves
         * the continue label showing.
         */
        ValueAnimator anim;
        int val = 0;
        /**
         * tunnelVal = (val / beams4)^3. For example, val 2000 gives 0.125, 4000 gives 1, and the
         * final 7500 gives about 6.59. Changing beams4 rescales every threshold in onDraw.
         */
        float beams4 = 4000f;
        float tunnelVal;
        /**
         * Left and right halves of the pack art. onDraw pushes them apart horizontally by
         * tunnelVal*22*width each.
         */
        Drawable packimg1, packimg2;
        Drawable img1;
        Drawable badge;
        Drawable skipImg;
        Drawable flag;
        Context mcontext;
        boolean retro = false;

        /**
         * Colours resolved once from resources. part2ceiling reads R.color.part1ceiling, and
         * part2wall and part3wall both read R.color.part1wall, so they hold those same values.
         */
        int white, black, purple, transparent, part1floor, part1edge, part2floor, part1ceiling, lines,
                part2ceiling, part1sidewall, part1wall, part2wall, part3wall, part2rafters,
                part2rafters2, beam;

        /**
         * Same measuring scheme as the board view, but tunnel coordinates are mostly in 1000 by
         * 500 design units of the 2:1 box.
         */
        int mwidth, mheight, offsetX, offsetY, width, height;

        /**
         * Set once a tap has launched the contents screen. After that every touch is refused.
         */
        boolean disable = false;

        PackAnimationView(Context context) {
            super(context);
        }

        public PackAnimationView(Context context, AttributeSet attrs) {
            super(context, attrs);

            mcontext = context;
            // Full-box overlay image, scaled outward from the box in onDraw as tunnelVal grows.
            img1 = ContextCompat.getDrawable(mcontext, R.drawable.packanimation_img_1);

            // Int animator ending at 7500, advanced linearly over 9000 ms. Every frame's geometry
            // derives from its current value.
            anim = ValueAnimator.ofInt(7500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(9000);
            // On each frame: compute tunnelVal, push it to the board view, and redraw both views.
            // Invalidating the board first keeps its fade thresholds in step with this view.
            anim.addUpdateListener(valueAnimator -> {
                val = (int) anim.getAnimatedValue();
                tunnelVal = (float) Math.pow((float) val/beams4, 3);
                boardView.tunnelVal = tunnelVal;
                boardView.invalidate();
                invalidate();
                // Stops the sequence early for players rated below 83. tunnelVal exceeds 0.56 once
                // val passes about 3297 (cube root of 0.56 ≈ 0.824, times 4000). That puts
                // tunnelVal*3.35 at about 1.88, which is inside sunbeam 3's full-brightness range,
                // and the continue label replaces SKIP.
                if (player.rating < 83 && tunnelVal > 0.56f) {
                    anim.pause();
                    continueButton = true;
                    invalidate();
                }
            });

            // Runs only when the animator completes, which does not happen while it stays paused.
            // It raises the board view's continueButton flag and redraws it.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    boardView.continueButton = true;
                    boardView.invalidate();
                }
            });

            // Grows the board view from 5% to 110% about its centre over the same 9000 ms.
            // setFillAfter keeps the final 1.1 scale after it ends.
            Animation boardAnimation = new ScaleAnimation(0.05f, 1.1f, 0.05f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            boardAnimation.setFillAfter(true);
            boardAnimation.setDuration(9000);

            // Waits 667 ms before starting. The posted task runs after onCreate has assigned
            // player, and both this block and the update listener read player.rating.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                anim.start();
                // Only best players rated above 81 get the growing board. Otherwise the board view
                // is hidden for the whole sequence.
                if (player.rating > 81) {
                    boardView.startAnimation(boardAnimation);
                }
                else {
                    boardView.setVisibility(View.INVISIBLE);
                }
            }, 667);

            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font19.otf"));

            // Renders this view into an offscreen bitmap, so the CLEAR-mode doorway drawn in
            // onDraw erases this view's pixels to transparent.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            white = ContextCompat.getColor(mcontext, R.color.white);
            black = ContextCompat.getColor(mcontext, R.color.black);
            purple = ContextCompat.getColor(mcontext, R.color.purple21_2);
            transparent = ContextCompat.getColor(mcontext, R.color.transparent);
            part1floor = ContextCompat.getColor(mcontext, R.color.part1floor);
            part1edge = ContextCompat.getColor(mcontext, R.color.part1edge);
            part2floor = ContextCompat.getColor(mcontext, R.color.part2floor);
            part1ceiling = ContextCompat.getColor(mcontext, R.color.part1ceiling);
            lines = ContextCompat.getColor(mcontext, R.color.packLines);
            part2ceiling = ContextCompat.getColor(mcontext, R.color.part1ceiling);
            part1sidewall = ContextCompat.getColor(mcontext, R.color.part1sidewall);
            part1wall = ContextCompat.getColor(mcontext, R.color.part1wall);
            part2wall = ContextCompat.getColor(mcontext, R.color.part1wall);
            part3wall = ContextCompat.getColor(mcontext, R.color.part1wall);
            part2rafters = ContextCompat.getColor(mcontext, R.color.part2rafters);
            part2rafters2 = ContextCompat.getColor(mcontext, R.color.part2rafters2);
            beam = ContextCompat.getColor(mcontext, R.color.beam);
            skipImg = ContextCompat.getDrawable(mcontext, R.drawable.skipbutton);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // The whole scene depends on tunnelVal < 7. The animator's final value 7500 gives
            // about 6.59, so the scene stays drawn to the end; only the label below is drawn
            // outside this block.
            if (tunnelVal < 7) {
                // BACK WALL
                paint.setColor(part3wall);
                // The back wall band starts at y 235–264 of 500 and grows by 252 and 236 units per
                // tunnelVal. At tunnelVal 1 it spans -17 to 500, which covers the box height.
                canvas.drawRect(offsetX, offsetY + (235*height/500) - (tunnelVal*252f*height/500f), offsetX + width, offsetY + (264*height/500) + (tunnelVal*236f*height/500f), paint);

                // TUNNEL ARCS, HATCHES AND LIGHTS
                if (tunnelVal > 0) {
                    // Each multiplier is a depth: a larger one places the arch nearer and makes it
                    // grow faster with tunnelVal. The hatches pair neighbouring depths (4.95 with
                    // 4.1, 4.5 with 3.7, and so on) to draw bracing between arches.
                    drawArc(1.0f, tunnelVal, canvas);
                    drawArc(1.2f, tunnelVal, canvas);
                    drawArc(1.5f, tunnelVal, canvas);
                    drawArc(1.9f, tunnelVal, canvas);
                    drawArc(2.4f, tunnelVal, canvas);
                    drawArc(3.0f, tunnelVal, canvas);
                    drawArc(3.7f, tunnelVal, canvas);
                    drawArc(4.5f, tunnelVal, canvas);
                    drawHatch(4.95f, 4.1f, tunnelVal, canvas);
                    drawHatch(4.5f, 3.7f, tunnelVal, canvas);
                    drawHatch(4.1f, 3.35f, tunnelVal, canvas);
                    drawHatch(3.7f, 3.0f, tunnelVal, canvas);
                    drawHatch(3.35f, 2.7f, tunnelVal, canvas);
                    drawHatch(3.0f, 2.4f, tunnelVal, canvas);
                    drawHatch(2.7f, 2.15f, tunnelVal, canvas);
                    drawHatch(2.4f, 1.9f, tunnelVal, canvas);
                    drawHatch(2.15f, 1.7f, tunnelVal, canvas);
                    drawHatch(1.9f, 1.5f, tunnelVal, canvas);
                    drawHatch(1.7f, 1.35f, tunnelVal, canvas);
                    drawHatch(1.5f, 1.2f, tunnelVal, canvas);
                    drawHatch(1.35f, 1.1f, tunnelVal, canvas);
                    drawHatch(1.2f, 1.0f, tunnelVal, canvas);
                    drawHatch(1.1f, 0.95f, tunnelVal, canvas);
                    // The last argument is the reveal threshold compared with tunnelVal*mult. Each
                    // lamp lights exactly when its matching sunbeam starts: 3.35 with 1.1, 2.15
                    // with 1.9, and 1.35 with 3.1.
                    drawLight(3.35f, tunnelVal, canvas, 1.1f);
                    drawLight(2.15f, tunnelVal, canvas, 1.9f);
                    drawLight(1.35f, tunnelVal, canvas, 3.1f);
                }

                // DOOR OPENING
                path.arcTo(((495*width/1000) + offsetX) - (tunnelVal*843f*width/10000f), offsetY + (244*height/500) - (tunnelVal*393f*height/5000f), offsetX + (505*width/1000) + (tunnelVal*843f*width/10000f), offsetY + (248*height/500) - (tunnelVal*196f*height/5000f), -180, 180, true);
                // The upper half-oval just added ends on its right side. These two lines drop to
                // the floor corners, and close() finishes the doorway outline.
                path.lineTo(offsetX + (506*width/1000) + (tunnelVal*1011f*width/10000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                path.lineTo(offsetX + (494*width/1000) - (tunnelVal*1011f*width/10000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                path.close();

                // The doorway is first erased to transparent; the xfermode is cleared right after
                // so later shapes draw normally.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, paint);
                paint.setXfermode(null);

                // A white glow fills the doorway at alpha 225 while tunnelVal*3.35 < 0.8, then
                // fades linearly to 0 by 3.0. For example, at 1.9 the alpha is 225*(1 - 1.1/2.2) =
                // 112. Past 3.0 (tunnelVal above about 0.896) no glow is drawn.
                if (tunnelVal*3.35f < 0.8f) {
                    paint.setColor(white);
                    paint.setAlpha(225);
                    canvas.drawPath(path, paint);
                    paint.setAlpha(255);
                }
                else if (tunnelVal*3.35f <= 3.0f) {
                    paint.setColor(white);
                    int alpha = (int) (225 * (1f - ((tunnelVal*3.35f-0.8f)/2.2f)));
                    paint.setAlpha(alpha);
                    canvas.drawPath(path, paint);
                    paint.setAlpha(255);
                }

                // path is shared by every shape in this class. It must be reset after each use, or
                // the next shape would add to the old contours.
                path.reset();

                // setColor also sets alpha from the colour, so the door triangles below draw fully
                // opaque after the glow's alpha changes.
                paint.setColor(black);

                // LEFT DOOR
                path.moveTo(offsetX + (472*width/1000) - (tunnelVal*472f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                // The left door is a thin triangle whose corners slide toward the box edge at
                // 472/1000 and 354/1000 of width per tunnelVal. The right door mirrors it about x
                // 500.
                path.lineTo(offsetX + (479*width/1000) - (tunnelVal*354f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + (472*width/1000) - (tunnelVal*472f*width/1000f), offsetY + (264*height/500) + (tunnelVal*236f*height/500f));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                //RIGHT DOOR
                path.moveTo(offsetX + (528*width/1000) + (tunnelVal*472f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + (521*width/1000) + (tunnelVal*354f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + (528*width/1000) + (tunnelVal*472f*width/1000f), offsetY + (264*height/500) + (tunnelVal*236f*height/500f));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                // CEILING
                paint.setColor(part2ceiling);
                // The ceiling band runs from the box top down to the back wall's top edge, so the
                // two stay joined as the wall grows.
                canvas.drawRect(offsetX, offsetY, offsetX + width, offsetY + (235*height/500) - (tunnelVal*252f*height/500f), paint);

                // A triangle from each side of the ceiling reaches to a point 118/1000 of the
                // height above the box top. These triangles are later partly covered by the rafter
                // triangles.
                paint.setColor(part2rafters2);
                path.moveTo(offsetX, offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo((offsetX + (481*width/1000)) - (tunnelVal*320f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX, (offsetY - (118*height/1000)));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                path.moveTo(offsetX + width, offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo((offsetX + (519*width/1000)) + (tunnelVal*320f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + width, (offsetY - (118*height/1000)));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                // Ceiling bands at the same four depths that drawSupport uses later. Each band
                // turns the beam colour once tunnelVal*mult passes 0.3.
                drawSupportCeiling(4.1f, tunnelVal, canvas, 0.3f);
                drawSupportCeiling(2.8f, tunnelVal, canvas, 0.3f);
                drawSupportCeiling(1.8f, tunnelVal, canvas, 0.3f);
                drawSupportCeiling(1.1f, tunnelVal, canvas, 0.3f);

                paint.setColor(part3wall);
                // Fills the strip between the back wall's top and the door tops. This strip widens
                // with the doors.
                canvas.drawRect(offsetX + (479*width/1000) - (tunnelVal*354f*width/1000f), offsetY + (235*height/500) - (tunnelVal*252f*height/500f), offsetX + (521*width/1000) + (tunnelVal*354f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f), paint);

                // RAFTERS
                paint.setColor(part2rafters);
                // Rafter triangles lie over the earlier ceiling triangles. Their tips at 83/1000
                // above the box top are lower than the 118/1000 tips, so a stripe of the other
                // colour stays visible.
                path.moveTo(offsetX, (offsetY + (236*height/500)) - (tunnelVal*236f*height/500f));
                path.lineTo((offsetX + (479*width/1000)) - (tunnelVal*354f*width/1000f), (offsetY + (236*height/500)) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX, (offsetY - (83*height/1000)));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                path.moveTo(offsetX + width, (offsetY + (236*height/500)) - (tunnelVal*236f*height/500f));
                path.lineTo((offsetX + (521*width/1000)) + (tunnelVal*354f*width/1000f), (offsetY + (236*height/500)) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + width, (offsetY - (83*height/1000)));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                // WALLS
                paint.setColor(part2wall);

                // Each side wall is a quad from the box corners to the matching door's outer edge.
                // It hides everything outside the doorway frame, including earlier arcs and
                // hatches that reach past it.
                path.moveTo(offsetX, offsetY);
                path.lineTo(offsetX + (472*width/1000) - (tunnelVal*472f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + (472*width/1000) - (tunnelVal*472f*width/1000f), offsetY + (264*height/500) + (tunnelVal*236f*height/500f));
                path.lineTo(offsetX, offsetY + height);
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                path.moveTo(offsetX + width, offsetY);
                path.lineTo(offsetX + (528*width/1000) + (tunnelVal*472f*width/1000f), offsetY + (236*height/500) - (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + (528*width/1000) + (tunnelVal*472f*width/1000f), offsetY + (264*height/500) + (tunnelVal*236f*height/500f));
                path.lineTo(offsetX + width, offsetY + height);
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                // FLOOR
                paint.setColor(part2floor);

                // Floor trapezoid from the bottom box corners up to the doorway's floor edge. That
                // edge sits at 253/500 plus 506/5000 of the height per tunnelVal.
                path.moveTo((offsetX + (494*width/1000)) - (tunnelVal*101f*width/1000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                path.lineTo(offsetX, offsetY + height);
                path.lineTo(offsetX + width, offsetY + height);
                path.lineTo(offsetX + (506*width/1000) + (tunnelVal*101f*width/1000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                path.close();

                canvas.drawPath(path, paint);
                path.reset();

                // FLOOR LINES

                paint.setColor(lines);

                // Floor lines stop at a fixed 0.75 of the height while the moving floor edge is
                // above that point. The check holds while 0.75 > 0.506 + 0.1012*tunnelVal, which
                // is tunnelVal below about 2.41.
                if (offsetY + (height/2) + (125*height/500) > offsetY + (253*height/500) + (tunnelVal*506f*height/5000f)) {

                    path.moveTo((offsetX + (width/2)) - (350*width/1000), offsetY + height);
                    path.lineTo((offsetX + (width/2)) - (175*width/1000), offsetY + (height/2) + (125*height/500));
                    path.lineTo((offsetX + (width/2)) - (175*width/1000) + (width/200), offsetY + (height/2) + (125*height/500));
                    path.lineTo((offsetX + (width/2)) - (350*width/1000) + (width/200), offsetY + height);
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    path.moveTo((offsetX + (width/2)) + (350*width/1000), offsetY + height);
                    path.lineTo((offsetX + (width/2)) + (175*width/1000), offsetY + (height/2) + (125*height/500));
                    path.lineTo((offsetX + (width/2)) + (175*width/1000) - (width/200), offsetY + (height/2) + (125*height/500));
                    path.lineTo((offsetX + (width/2)) + (350*width/1000) - (width/200), offsetY + height);
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();
                }
                else {

                    // Once the floor edge has passed 0.75 of the height, each line ends on the
                    // floor edge instead. Its inner x follows 708/10000 of the width per
                    // tunnelVal, so the lines keep meeting the doorway corners.
                    path.moveTo((offsetX + (width/2)) - (350*width/1000), offsetY + height);
                    path.lineTo((offsetX + (4958*width/10000)) - (708f*tunnelVal*width/10000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                    path.lineTo((offsetX + (4958*width/10000)) - (708f*tunnelVal*width/10000f) + (width/200), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                    path.lineTo((offsetX + (width/2)) - (350*width/1000) + (width/200), offsetY + height);
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    path.moveTo((offsetX + (width/2)) + (350*width/1000), offsetY + height);
                    path.lineTo((offsetX + (5042*width/10000)) + (708f*tunnelVal*width/10000f), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                    path.lineTo((offsetX + (5042*width/10000)) + (708f*tunnelVal*width/10000f) - (width/200), offsetY + (253*height/500) + (tunnelVal*506f*height/5000f));
                    path.lineTo((offsetX + (width/2)) + (350*width/1000) - (width/200), offsetY + height);
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();
                }

                // SUNBEAM 3

                if (tunnelVal*3.35f > 1.1f && tunnelVal*3.35f < 2.1f) {

                    // Sunbeam 3 is drawn while tunnelVal*3.35 lies in (1.1, 2.1), which is
                    // tunnelVal from about 0.328 to 0.627. The gradient runs from the lines colour
                    // at the beam's outer edge to transparent at its inner edge.
                    paint.setShader(new LinearGradient((offsetX + (width/2)) - (1758.75f*width/100000f) - (tunnelVal*3.35f*885f*width/10000f), 0, (offsetX + (width/2)) - (167.5f*width/100000f) - (tunnelVal*3.35f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    // The fade rises over 0.3 and falls over 0.2. For example, at tunnelVal*3.35 =
                    // 1.25 the flag gets alpha 127 and the beam gets 50, out of a peak of 255 and
                    // 100.
                    if (tunnelVal*3.35f < 1.4f) {
                        flag.setAlpha((int) (255 * ((tunnelVal*3.35f - 1.1f) / 0.3f)));
                        paint.setAlpha((int) (100 * ((tunnelVal*3.35f - 1.1f) / 0.3f)));
                    }
                    else if (tunnelVal*3.35f > 1.9f) {
                        flag.setAlpha((int) (255 * (1f - ((tunnelVal*3.35f - 1.9f) / 0.2f))));
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*3.35f - 1.9f) / 0.2f))));
                    }
                    else {
                        flag.setAlpha(255);
                        paint.setAlpha(100);
                    }

                    // The beam is a quad with its outer side on the mid-height line and its inner
                    // side around the centre. Both sides stretch with tunnelVal*3.35.
                    path.moveTo((offsetX + (width/2)) - (1758.75f*width/100000f) - (tunnelVal*3.35f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) - (1758.75f*width/100000f) - (tunnelVal*3.35f*885f*width/10000f), (offsetY + (height/2)) + (67f*height/5000f) + (tunnelVal*197f*3.35f*height/5000f));
                    path.lineTo((offsetX + (width/2)) - (167.5f*width/100000f) - (tunnelVal*3.35f*84f*width/10000f), ((offsetY + (height/2)) + (134f*height/5000f) + (tunnelVal*394f*3.35f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) - (167.5f*width/100000f) - (tunnelVal*3.35f*84f*width/10000f), (offsetY + (height/2)) - (67f*height/5000f) - (tunnelVal*197f*3.35f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    // The right beam mirrors the left one. The flag's alpha was already set in the
                    // left branch and is used as set there.
                    paint.setShader(new LinearGradient((offsetX + (width/2)) + (1758.75f*width/100000f) + (tunnelVal*3.35f*885f*width/10000f), 0, (offsetX + (width/2)) + (167.5f*width/100000f) + (tunnelVal*3.35f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    if (tunnelVal*3.35f < 1.4f) {
                        paint.setAlpha((int) (100 * ((tunnelVal*3.35f - 1.1f) / 0.3f)));
                    }
                    else if (tunnelVal*3.35f > 1.9f) {
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*3.35f - 1.9f) / 0.2f))));
                    }
                    else {
                        paint.setAlpha(100);
                    }

                    path.moveTo((offsetX + (width/2)) + (1758.75f*width/100000f) + (tunnelVal*3.35f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) + (1758.75f*width/100000f) + (tunnelVal*3.35f*885f*width/10000f), (offsetY + (height/2)) + (67f*height/5000f) + (tunnelVal*197f*3.35f*height/5000f));
                    path.lineTo((offsetX + (width/2)) + (167.5f*width/100000f) + (tunnelVal*3.35f*84f*width/10000f), ((offsetY + (height/2)) + (134f*height/5000f) + (tunnelVal*394f*3.35f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) + (167.5f*width/100000f) + (tunnelVal*3.35f*84f*width/10000f), (offsetY + (height/2)) - (67f*height/5000f) - (tunnelVal*197f*3.35f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    paint.setAlpha(255);
                    paint.setShader(null);

                    // Best players above 82 get the growing flag. Others get the low card, whose
                    // last argument is the progress (tunnelVal*3.35 - 1.1)/0.8, held at 1 from
                    // 1.9. For example, at the pause point near 1.88 it is about 0.97.
                    if (player.rating > 82) {

                        flag.setBounds((int) ((offsetX + (width/2)) - (6*width/1000) - (tunnelVal*472f*6*width/28000f)), (int) ((offsetY + (height/2)) - (2*height/500) - (472*tunnelVal*height/12000f)), (int) (offsetX + (width/2) + (6*width/1000) + (tunnelVal*472f*6*width/28000f)), (int) ((offsetY + (height/2) + (9*height/500)+ (2124*tunnelVal*height/12000f))));
                        flag.draw(canvas);
                    }
                    else {
                        flag.setAlpha(255);
                        if (tunnelVal*3.35f < 1.9) {
                            player.drawBigPackCardLow(mcontext, canvas, (int) ((9*width/500) + (tunnelVal*472f*9*width/14000f)), height, (int) (offsetX + (width/2) - (9*width/1000) - (tunnelVal*472f*9*width/28000f)), offsetY + (height/50), ((tunnelVal*3.35f - 1.1f) / 0.8f));
                        }
                        else {
                            player.drawBigPackCardLow(mcontext, canvas, (int) ((9*width/500) + (tunnelVal*472f*9*width/14000f)), height, (int) (offsetX + (width/2) - (9*width/1000) - (tunnelVal*472f*9*width/28000f)), offsetY + (height/50), 1f);
                        }
                    }

                    // Reset so the flag starts opaque wherever it is drawn next, and so the next
                    // frame's ramp starts from full alpha.
                    flag.setAlpha(255);
                }

                // SUNBEAM 2

                if (tunnelVal*2.15f > 1.9f && tunnelVal*2.15f < 3.1f) {

                    // Sunbeam 2 is drawn while tunnelVal*2.15 lies in (1.9, 3.1), which is
                    // tunnelVal from about 0.884 to 1.442. Its geometry follows sunbeam 3 with
                    // 2.15 as the depth multiplier.
                    paint.setShader(new LinearGradient((offsetX + (width/2)) - (1128.75f*width/100000f) - (tunnelVal*2.15f*885f*width/10000f), 0, (offsetX + (width/2)) - (107.50001f*width/100000f) - (tunnelVal*2.15f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    // Beam alpha rises over 0.5 and falls over 0.2. For example, at tunnelVal*2.15
                    // = 2.15 the alpha is 100*0.25/0.5 = 50.
                    if (tunnelVal*2.15f < 2.4f) {
                        paint.setAlpha((int) (100 * ((tunnelVal*2.15f - 1.9f) / 0.5f)));
                    }
                    else if (tunnelVal*2.15f > 2.9f) {
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*2.15f - 2.9f) / 0.2f))));
                    }
                    else {
                        paint.setAlpha(100);
                    }

                    path.moveTo((offsetX + (width/2)) - (1128.75f*width/100000f) - (tunnelVal*2.15f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) - (1128.75f*width/100000f) - (tunnelVal*2.15f*885f*width/10000f), (offsetY + (height/2)) + (43f*height/5000f) + (tunnelVal*197f*2.15f*height/5000f));
                    path.lineTo((offsetX + (width/2)) - (107.50001f*width/100000f) - (tunnelVal*2.15f*84f*width/10000f), ((offsetY + (height/2)) + (86f*height/5000f) + (tunnelVal*394f*2.15f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) - (107.50001f*width/100000f) - (tunnelVal*2.15f*84f*width/10000f), (offsetY + (height/2)) - (43f*height/5000f) - (tunnelVal*197f*2.15f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    paint.setShader(new LinearGradient((offsetX + (width/2)) + (1128.75f*width/100000f) + (tunnelVal*2.15f*885f*width/10000f), 0, (offsetX + (width/2)) + (107.50001f*width/100000f) + (tunnelVal*2.15f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    if (tunnelVal*2.15f < 2.4f) {
                        paint.setAlpha((int) (100 * ((tunnelVal*2.15f - 1.9f) / 0.5f)));
                    }
                    else if (tunnelVal*2.15f > 2.9f) {
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*2.15f - 2.9f) / 0.2f))));
                    }
                    else {
                        paint.setAlpha(100);
                    }

                    path.moveTo((offsetX + (width/2)) + (1128.75f*width/100000f) + (tunnelVal*2.15f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) + (1128.75f*width/100000f) + (tunnelVal*2.15f*885f*width/10000f), (offsetY + (height/2)) + (43f*height/5000f) + (tunnelVal*197f*2.15f*height/5000f));
                    path.lineTo((offsetX + (width/2)) + (107.50001f*width/100000f) + (tunnelVal*2.15f*84f*width/10000f), ((offsetY + (height/2)) + (86f*height/5000f) + (tunnelVal*394f*2.15f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) + (107.50001f*width/100000f) + (tunnelVal*2.15f*84f*width/10000f), (offsetY + (height/2)) - (43f*height/5000f) - (tunnelVal*197f*2.15f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    paint.setShader(null);
                    // setColor resets the alpha, which is why the position text's fade is applied
                    // afterwards on the same 1.9/2.4/2.9 ramp, peaking at 255.
                    paint.setColor(beam);

                    if (tunnelVal*2.15f < 2.4f) {
                        paint.setAlpha((int) (255 * ((tunnelVal*2.15f - 1.9f) / 0.5f)));
                    }
                    else if (tunnelVal*2.15f > 2.9f) {
                        paint.setAlpha((int) (255 * (1f - ((tunnelVal*2.15f - 2.9f) / 0.2f))));
                    }
                    else {
                        paint.setAlpha(255);
                    }

                    // The position text grows with tunnelVal and is centred on the box's mid-line
                    // by subtracting half its measured width.
                    paint.setTextSize((4*width/1000) + (tunnelVal*472f*5*width/28000f));
                    canvas.drawText(player.position, (offsetX + (width/2)) - (paint.measureText(player.position)/2), (offsetY + (height/2)) + (52*height/5000) + (tunnelVal*236f*52*height/120000f), paint);
                    paint.setAlpha(255);
                }

                // SUNBEAM 1

                if (tunnelVal*1.35f > 3.1f && tunnelVal*1.35f < 4.9f) {

                    // Sunbeam 1 is drawn while tunnelVal*1.35 lies in (3.1, 4.9), which is
                    // tunnelVal from about 2.30 to 3.63. Its fade rises over 1.0 and falls over
                    // 0.4. For example, at 3.6 the beam alpha is 50.
                    paint.setShader(new LinearGradient((offsetX + (width/2)) - (708.75f*width/100000f) - (tunnelVal*1.35f*885f*width/10000f), 0, (offsetX + (width/2)) - (67.5f*width/100000f) - (tunnelVal*1.35f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    if (tunnelVal*1.35f < 4.1f) {
                        paint.setAlpha((int) (100 * ((tunnelVal*1.35f - 3.1f) / 1.0f)));
                    }
                    else if (tunnelVal*1.35f > 4.5f) {
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*1.35f - 4.5f) / 0.4f))));
                    }
                    else {
                        paint.setAlpha(100);
                    }

                    path.moveTo((offsetX + (width/2)) - (708.75f*width/100000f) - (tunnelVal*1.35f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) - (708.75f*width/100000f) - (tunnelVal*1.35f*885f*width/10000f), (offsetY + (height/2)) + (27f*height/5000f) + (tunnelVal*197f*1.35f*height/5000f));
                    path.lineTo((offsetX + (width/2)) - (67.5f*width/100000f) - (tunnelVal*1.35f*84f*width/10000f), ((offsetY + (height/2)) + (54f*height/5000f) + (tunnelVal*394f*1.35f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) - (67.5f*width/100000f) - (tunnelVal*1.35f*84f*width/10000f), (offsetY + (height/2)) - (27f*height/5000f) - (tunnelVal*197f*1.35f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();

                    paint.setShader(new LinearGradient((offsetX + (width/2)) + (708.75f*width/100000f) + (tunnelVal*1.35f*885f*width/10000f), 0, (offsetX + (width/2)) + (67.5f*width/100000f) + (tunnelVal*1.35f*84f*width/10000f), 0, lines, transparent, Shader.TileMode.MIRROR));

                    if (tunnelVal*1.35f < 4.1f) {
                        paint.setAlpha((int) (100 * ((tunnelVal*1.35f - 3.1f) / 1.0f)));
                    }
                    else if (tunnelVal*1.35f > 4.5f) {
                        paint.setAlpha((int) (100 * (1f - ((tunnelVal*1.35f - 4.5f) / 0.4f))));
                    }
                    else {
                        paint.setAlpha(100);
                    }

                    path.moveTo((offsetX + (width/2)) + (708.75f*width/100000f) + (tunnelVal*1.35f*885f*width/10000f), offsetY + (height/2));
                    path.lineTo((offsetX + (width/2)) + (708.75f*width/100000f) + (tunnelVal*1.35f*885f*width/10000f), (offsetY + (height/2)) + (27f*height/5000f) + (tunnelVal*197f*1.35f*height/5000f));
                    path.lineTo((offsetX + (width/2)) + (67.5f*width/100000f) + (tunnelVal*1.35f*84f*width/10000f), ((offsetY + (height/2)) + (54f*height/5000f) + (tunnelVal*394f*1.35f*height/5000f)));
                    path.lineTo((offsetX + (width/2)) + (67.5f*width/100000f) + (tunnelVal*1.35f*84f*width/10000f), (offsetY + (height/2)) - (27f*height/5000f) - (tunnelVal*197f*1.35f*height/5000f));
                    path.close();

                    canvas.drawPath(path, paint);
                    path.reset();
                    paint.setShader(null);

                    // The badge fades on the same ramp as the beam but peaks at 255 instead of
                    // 100.
                    if (tunnelVal*1.35f < 4.1f) {
                        badge.setAlpha((int) (255 * ((tunnelVal*1.35f - 3.1f) / 1.0f)));
                    }
                    else if (tunnelVal*1.35f > 4.5f) {
                        badge.setAlpha((int) (255 * (1f - ((tunnelVal*1.35f - 4.5f) / 0.4f))));
                    }
                    else {
                        badge.setAlpha(255);
                    }

                    // The badge box grows outward from just around the centre; its lower edge
                    // moves 1180/12000 of the height per tunnelVal.
                    badge.setBounds((int) ((offsetX + (width/2)) - (2*width/1000) - (tunnelVal*472f*2*width/28000f)), (int) ((offsetY + (height/2)) - (2*height/500) - (472*tunnelVal*height/12000f)), (int) (offsetX + (width/2) + (2*width/1000) + (tunnelVal*472f*2*width/28000f)), (int) ((offsetY + (height/2) + (5*height/500)) + (1180*tunnelVal*height/12000f)));
                    badge.draw(canvas);
                    badge.setAlpha(255);
                }

                // Supports are drawn after the sunbeams, so the beams pass behind them.
                paint.setColor(part2rafters);
                drawSupport(4.1f, tunnelVal, canvas, 0.3f);
                drawSupport(2.8f, tunnelVal, canvas, 0.3f);
                drawSupport(1.8f, tunnelVal, canvas, 0.3f);
                drawSupport(1.1f, tunnelVal, canvas, 0.3f);

                paint.setColor(black);
                // Two black rects meet in the middle at tunnelVal 0, leaving the black screen with
                // the pack drawn over it. Each moves outward by tunnelVal*22*width, so by
                // tunnelVal 0.023 (22*0.023 ≈ 0.5) both have left the box.
                canvas.drawRect(offsetX, offsetY, (offsetX + (width/2)) - (tunnelVal*22*width), offsetY + height, paint);
                canvas.drawRect((offsetX + (width/2)) + (tunnelVal*22*width), offsetY, offsetX + width, offsetY + height, paint);

                // Pack halves move with the black rects. Their height uses the box width, 336/4500
                // of it each way around 105/200 of the height, so the art keeps its proportions.
                packimg1.setBounds((int) (offsetX + (width/2) - (24*width/500) - (tunnelVal*22*width)), offsetY + (105*height/200) - (336*width/4500), (int) (offsetX + (width/2) + (24*width/500) - (tunnelVal*22*width)), (offsetY + (105*height/200)) + (336*width/4500));
                packimg1.draw(canvas);
                packimg2.setBounds((int) (offsetX + (width/2) - (24*width/500) + (tunnelVal*22*width)), offsetY + (105*height/200) - (336*width/4500), (int) (offsetX + (width/2) + (24*width/500) + (tunnelVal*22*width)), (offsetY + (105*height/200)) + (336*width/4500));
                packimg2.draw(canvas);

                // The overlay grows by tunnelVal*22 box sizes on every side. At tunnelVal 0 it
                // exactly covers the box.
                img1.setBounds((int) (offsetX - (tunnelVal*22*width)), (int) (offsetY - (tunnelVal*22*height)), (int) (offsetX + width + (tunnelVal*22*width)), (int) (offsetY + height + (tunnelVal*22*height)));
                img1.draw(canvas);
            }

            // The skip image and label sit against the view's right edge (mwidth) but are sized
            // from the box width. For example, with width 2400 the image spans x mwidth-140 to
            // mwidth-20 and y 40 to 146, and the label baseline is at y 120.
            skipImg.setBounds(mwidth - (21*width/360), 6*width/360, mwidth - (3*width/360), 22*width/360);
            skipImg.draw(canvas);
            paint.setColor(white);
            paint.setTextSize(height/14);

            // The label switches to the localized CONTINUE text once the animator has paused;
            // otherwise it reads "SKIP". onTouchEvent uses the CONTINUE width for its hit test in
            // both cases.
            if (continueButton) {
                canvas.drawText(mcontext.getString(R.string.CONTINUE), (mwidth - (2*width/30)) - paint.measureText(mcontext.getString(R.string.CONTINUE)), 3*width/60, paint);
            }
            else {
                canvas.drawText("SKIP", (mwidth - (2*width/30) - paint.measureText("SKIP")), 3*width/60, paint);
            }
        }

        /**
         * Draws a pair of vertical posts at depth mult, one on each side, with an inner face
         * between the outer size and a 0.97 copy. The inner face turns the beam colour once
         * tunnel*mult exceeds revealOffset. For example, with 0.3 the post at mult 4.1 lights at
         * tunnel above about 0.073, and the one at 1.1 lights above about 0.273.
         */
        void drawSupport(float mult, float tunnel, Canvas canvas, float revealOffset) {

            paint.setColor(part2rafters);

            canvas.drawRect((offsetX + (width/2)) - (width*(mult*28f)/1000f) - (width*(tunnel*mult*472f)/1000f), (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f), (offsetX + (width/2)) - (width*(mult*27f)/1000f) - (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) + (height*(mult*14f)/500f) + (height*(tunnel*mult*236f)/500f), paint);
            canvas.drawRect((offsetX + (width/2)) + (width*(mult*28f)/1000f) + (width*(tunnel*mult*472f)/1000f), (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f), (offsetX + (width/2)) + (width*(mult*27f)/1000f) + (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) + (height*(mult*14f)/500f) + (height*(tunnel*mult*236f)/500f), paint);

            // inner edge of the support, slightly smaller than the outer one
            float innerMult = 0.97f*mult;

            // The inner face is a quad from the post's inner edge at mult to the same edge at
            // innerMult, which gives the post visible depth.
            path.moveTo((offsetX + (width/2)) - (width*(mult*27f)/1000f) - (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f));
            path.lineTo((offsetX + (width/2)) - (width*(mult*27f)/1000f) - (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) + (height*(mult*14f)/500f) + (height*(tunnel*mult*236f)/500f));
            path.lineTo((offsetX + (width/2)) - (width*(27f*innerMult)/1000f) - (width*(4551f*(tunnel*innerMult))/10000f), (offsetY + (height/2)) + (height*(innerMult*14f)/500f) + (height*((tunnel*innerMult)*236f)/500f));
            path.lineTo((offsetX + (width/2)) - (width*(27f*innerMult)/1000f) - (width*(4551f*(tunnel*innerMult))/10000f), (offsetY + (height/2)) - (height*(innerMult*14f)/500f) - (height*((tunnel*innerMult)*236f)/500f));
            path.close();

            // Evaluated on every frame, so a post switches colour in the frame where tunnel*mult
            // first exceeds revealOffset.
            paint.setColor(revealOffset < tunnel*mult ? beam : part2rafters2);
            canvas.drawPath(path, paint);
            path.reset();

            path.moveTo((offsetX + (width/2)) + (width*(mult*27f)/1000f) + (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f));
            path.lineTo((offsetX + (width/2)) + (width*(mult*27f)/1000f) + (width*(tunnel*mult*4551f)/10000f), (offsetY + (height/2)) + (height*(mult*14f)/500f) + (height*(tunnel*mult*236f)/500f));
            path.lineTo((offsetX + (width/2)) + (width*(27f*innerMult)/1000f) + (width*(4551f*(tunnel*innerMult))/10000f), (offsetY + (height/2)) + (height*(innerMult*14f)/500f) + (height*((tunnel*innerMult)*236f)/500f));
            path.lineTo((offsetX + (width/2)) + (width*(27f*innerMult)/1000f) + (width*(4551f*(tunnel*innerMult))/10000f), (offsetY + (height/2)) - (height*(innerMult*14f)/500f) - (height*((tunnel*innerMult)*236f)/500f));
            path.close();

            paint.setColor(revealOffset < tunnel*mult ? beam : part2rafters2);
            canvas.drawPath(path, paint);
            path.reset();
        }

        /**
         * Draws a full-width ceiling band at depth mult. The outer band uses the second rafter
         * colour, and a slightly thinner band inside it takes the beam colour once tunnel*mult
         * exceeds revealOffset. Both bands share their bottom edge with the top of the matching
         * posts.
         */
        void drawSupportCeiling(float mult, float tunnel, Canvas canvas, float revealOffset) {
            paint.setColor(part2rafters2);
            canvas.drawRect(offsetX, (offsetY + (height/2)) - (mult*155*height/5000) - (tunnel*mult*2613*height/5000), offsetX + width, (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f), paint);

            paint.setColor(revealOffset < (tunnel*mult) ? beam : part2rafters);
            canvas.drawRect(offsetX, (offsetY + (height/2)) - (mult*145*height/5000) - (tunnel*mult*2444*height/5000), offsetX + width, (offsetY + (height/2)) - (height*(mult*14f)/500f) - (height*(tunnel*mult*236f)/500f), paint);
        }

        /**
         * Draws four crossing strokes, two per side. Each stroke goes from the floor corner of the
         * arch at one depth to the top of the arch at the other depth, forming an X between
         * neighbouring arches.
         */
        void drawHatch(float mult1, float mult2, float tunnel, Canvas canvas) {

            paint.setStyle(Paint.Style.STROKE);
            // The stroke grows with depth and tunnelVal. For example, at mult1 2.0 and tunnel 0.5
            // with width 2400 it is 2400 px wide… no: 2.0*0.5*2400/1000 = 2.4 px.
            paint.setStrokeWidth(mult1*tunnel*width/1000);

            paint.setColor(black);
            canvas.drawLine((offsetX + (width/2)) - (width*(mult1*6f)/1000f) - (width*(mult1*tunnel*1011f)/10000f), (offsetY + (height/2)) + (height*(mult1*3f)/500f) + (height*(mult1*tunnel*506f)/5000f), (offsetX + (width/2)) - (width*(mult2*5f)/1000f) - (width*(mult2*tunnel*843f)/10000f), (offsetY + (height/2)) - (height*(mult2*3f)/500f) - (height*(mult2*tunnel*295f)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) - (width*(mult2*6f)/1000f) - (width*(mult2*tunnel*1011f)/10000f), (offsetY + (height/2)) + (height*(mult2*3f)/500f) + (height*(mult2*tunnel*506f)/5000f), (offsetX + (width/2)) - (width*(mult1*5f)/1000f) - (width*(mult1*tunnel*843f)/10000f), (offsetY + (height/2)) - (height*(mult1*3f)/500f) - (height*(mult1*tunnel*295f)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) + (width*(mult1*6f)/1000f) + (width*(mult1*tunnel*1011f)/10000f), (offsetY + (height/2)) + (height*(mult1*3f)/500f) + (height*(mult1*tunnel*506f)/5000f), (offsetX + (width/2)) + (width*(mult2*5f)/1000f) + (width*(mult2*tunnel*843f)/10000f), (offsetY + (height/2)) - (height*(mult2*3f)/500f) - (height*(mult2*tunnel*295f)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) + (width*(mult2*6f)/1000f) + (width*(mult2*tunnel*1011f)/10000f), (offsetY + (height/2)) + (height*(mult2*3f)/500f) + (height*(mult2*tunnel*506f)/5000f), (offsetX + (width/2)) + (width*(mult1*5f)/1000f) + (width*(mult1*tunnel*843f)/10000f), (offsetY + (height/2)) - (height*(mult1*3f)/500f) - (height*(mult1*tunnel*295f)/5000f), paint);

            // Restores FILL because every caller draws filled shapes next with the same shared
            // paint.
            paint.setStyle(Paint.Style.FILL);
        }

        /**
         * Draws a lamp on each wall at depth mult: three black strokes for its bracket, then an
         * outlined oval and a filled oval, coloured as the beam once tunnel*mult exceeds
         * revealOffset.
         */
        void drawLight(float mult, float tunnel, Canvas canvas, float revealOffset) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2*mult*tunnel*width/1000);

            paint.setColor(black);
            canvas.drawLine((offsetX + (width/2)) - (width*(mult*525f)/100000f) - (width*(tunnel*mult*885f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), (offsetX + (width/2)) - (width*(mult*500f)/100000f) - (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) - (width*(mult*575f)/100000f) - (width*(tunnel*mult*969f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), (offsetX + (width/2)) - (width*(mult*550f)/100000f) - (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) - (width*(mult*500f)/100000f) - (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), (offsetX + (width/2)) - (width*(mult*550f)/100000f) - (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) + (width*(mult*525f)/100000f) + (width*(tunnel*mult*885f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), (offsetX + (width/2)) + (width*(mult*500f)/100000f) + (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) + (width*(mult*575f)/100000f) + (width*(tunnel*mult*969f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), (offsetX + (width/2)) + (width*(mult*550f)/100000f) + (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), paint);

            canvas.drawLine((offsetX + (width/2)) + (width*(mult*500f)/100000f) + (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) - (height*(mult*10f)/5000f) - (height*(98f*tunnel*mult)/5000f), (offsetX + (width/2)) + (width*(mult*550f)/100000f) + (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)) + (height*(mult*30f)/5000f) + (height*(296f*tunnel*mult)/5000f), paint);

            paint.setColor(revealOffset < tunnel*mult ? beam : black);

            // The left lamp's ovals are tilted 11 degrees about its anchor point. The right lamp's
            // outline is tilted -11 degrees, and its filled oval is drawn after restore, so that
            // oval is not rotated.
            canvas.save();
            canvas.rotate(11, (offsetX + (width/2)) - (width*(mult*525f)/100000f) - (width*(tunnel*mult*885f)/10000f), (offsetY + (height/2)) + (height*(mult*10f)/5000f) + (height*(98f*tunnel*mult)/5000f));
            canvas.drawOval((offsetX + (width/2)) - (width*(mult*550f)/100000f) - (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)), (offsetX + (width/2)) - (width*(mult*500f)/100000f) - (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) + (height*(mult*20f)/5000f) + (height*(197f*tunnel*mult)/5000f), paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval((offsetX + (width/2)) - (width*(mult*540f)/100000f) - (width*(tunnel*mult*910f)/10000f), (offsetY + (height/2)) + (height*(mult*5f)/5000f) + (height*(49f*tunnel*mult)/5000f), (offsetX + (width/2)) - (width*(mult*510f)/100000f) - (width*(tunnel*mult*860f)/10000f), (offsetY + (height/2)) + (height*(mult*15f)/5000f) + (height*(148f*tunnel*mult)/5000f), paint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-11, (offsetX + (width/2)) + (width*(mult*525f)/100000f) + (width*(tunnel*mult*885f)/10000f), (offsetY + (height/2)) + (height*(mult*10f)/5000f) + (height*(98f*tunnel*mult)/5000f));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawOval((offsetX + (width/2)) + (width*(mult*550f)/100000f) + (width*(tunnel*mult*927f)/10000f), (offsetY + (height/2)), (offsetX + (width/2)) + (width*(mult*500f)/100000f) + (width*(tunnel*mult*843f)/10000f), (offsetY + (height/2)) + (height*(mult*20f)/5000f) + (height*(197f*tunnel*mult)/5000f), paint);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval((offsetX + (width/2)) + (width*(mult*540f)/100000f) + (width*(tunnel*mult*910f)/10000f), (offsetY + (height/2)) + (height*(mult*5f)/5000f) + (height*(49f*tunnel*mult)/5000f), (offsetX + (width/2)) + (width*(mult*510f)/100000f) + (width*(tunnel*mult*860f)/10000f), (offsetY + (height/2)) + (height*(mult*15f)/5000f) + (height*(148f*tunnel*mult)/5000f), paint);
        }

        /**
         * Outlines one tunnel arch at depth mult: an upper half-oval plus straight sides down to
         * the floor. Its size and stroke width both scale with mult*tunnel.
         */
        void drawArc(float mult, float tunnel, Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2*mult*tunnel*width/1000);

            paint.setColor(black);
            // forceMoveTo true starts a new contour at the oval's left point. A sweep of 180 from
            // -180 traces the upper half left to right.
            path.arcTo((offsetX + (width/2)) - (width*(5f*mult)/1000f) - (width*(843f*(mult*tunnel))/10000f), (offsetY + (height/2)) - (4f*mult*height/500f) - (393f*(mult*tunnel)*height/5000f), (offsetX + (width/2)) + (width*(5f*mult)/1000f) + (width*(843f*(mult*tunnel))/10000f), (offsetY + (height/2)) - (2f*mult*height/500f) - (196f*(mult*tunnel)*height/5000f), -180, 180, true);
            path.lineTo((offsetX + (width/2)) + (width*(6f*mult)/1000f) + (width*(1011f*(mult*tunnel))/10000f), (offsetY + (height/2)) + (height*(3f*mult)/500f) + (height*((mult*tunnel)*506f)/5000f));
            path.lineTo((offsetX + (width/2)) - (width*(6f*mult)/1000f) - (width*(1011f*(mult*tunnel))/10000f), (offsetY + (height/2)) + (height*(3f*mult)/500f) + (height*((mult*tunnel)*506f)/5000f));
            path.close();

            canvas.drawPath(path, paint);
            path.reset();
            paint.setStyle(Paint.Style.FILL);
        }

        /**
         * Handles the tap on the top-right label; every event is refused once disable is set.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            if (disable) {
                return false;
            }

            int xpos = (int) event.getX();
            int ypos = (int) event.getY();
            System.out.println("FIND ME 1");

            // Accepting ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts when it falls right of the label's left edge and above its
                // baseline. For example, with width 2400 that means y < 120 and x greater than
                // mwidth - 160 minus the CONTINUE text width.
                if (xpos > mwidth - (2*width/30) - paint.measureText(mcontext.getString(R.string.CONTINUE)) && ypos < 3*width/60) {

                    // Set before launching so a second tap during the transition cannot start the
                    // contents screen twice.
                    disable = true;
                    Intent intent = new Intent(mcontext, PackContentsActivity.class);
                    intent.putExtra("packContents", ids);
                    mcontext.startActivity(intent);
                    Player.removeAllResources();
                    ((Activity) mcontext).finish();

                    return true;
                }
            }

            return false;
        }

        /**
         * Uses the same cover-fit 2:1 box as the board view, but no warp matrices are needed here.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mwidth = MeasureSpec.getSize(widthMeasureSpec);
            mheight = MeasureSpec.getSize(heightMeasureSpec);

            if (mwidth > (mheight * 2)) {
                width = mwidth;
                height = width/2;
                offsetX = 0;
                offsetY = (mheight - height)/2;
            }
            else {
                height = mheight;
                width = height * 2;
                offsetY = 0;
                offsetX = (mwidth - width)/2;
            }

            setMeasuredDimension(mwidth, mheight);
        }
    }
}
