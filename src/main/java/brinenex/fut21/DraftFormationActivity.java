/*
 * Lets the player pick one of five randomly chosen formations before a draft, then opens the draft
 * screen selected by the "type" extra: 0 and 1 open two offline draft activities, and 2 opens the
 * online one. onCreate wires a SquadView preview into the DraftFormationView, which holds the
 * current choice, redraws the five-row picker and pushes each new pick to the squad. For type 2
 * the activity first shows a match preview of both clubs, slides it away after three seconds and
 * then starts a TimerView. The view ignores touches until that timer has started and passes its
 * time value on to the online draft.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class DraftFormationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_formation);

        SquadView squadView = findViewById(R.id.squad);
        squadView.setChemLines(false);
        squadView.setDraftCardBacks(true);

        DraftFormationView draftFormationView = findViewById(R.id.draftFormationView);
        // Index 0 matches the view's initial formationOn of 0, so the pitch and the highlighted
        // row agree before the first touch.
        squadView.setFormation(draftFormationView.formations[0]);
        // This must happen before any touch, because every selection in the view calls
        // squad.setFormation.
        draftFormationView.setSquad(squadView);
        // A missing extra gives 0, so a release on the enter button then opens DraftActivity.
        draftFormationView.type = getIntent().getIntExtra("type", 0);

        // Only type 2 gets a match preview and a countdown. Other types leave the view's timer
        // unset, which works because each access to timer in the view comes after a type == 2
        // check.
        if (draftFormationView.type == 2) {

            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");

            LinearLayout leftside = findViewById(R.id.leftsideofmatchpreview);
            LinearLayout rightside = findViewById(R.id.rightsideofmatchpreview);
            LinearLayout matchPreview = findViewById(R.id.match_preview);

            TextView player1Name = findViewById(R.id.player1_name);
            TextView player2Name = findViewById(R.id.player2_name);
            RankView rankView1 = findViewById(R.id.rankView1);
            RankView rankView2 = findViewById(R.id.rankView2);
            ImageView flag1 = findViewById(R.id.flag1);
            ImageView flag2 = findViewById(R.id.flag2);
            ImageView badge1 = findViewById(R.id.badge1);
            ImageView badge2 = findViewById(R.id.badge2);

            player1Name.setTypeface(font);
            player2Name.setTypeface(font);
            TextView vs1 = findViewById(R.id.text8);
            vs1.setTypeface(font);
            TextView vs2 = findViewById(R.id.text9);
            vs2.setTypeface(font);

            // The left half describes the local player from data stored in TinyDB, and the right
            // half describes the opponent from the caller's intent extras.
            TinyDB tinyDB = new TinyDB(this);
            rankView1.setRank(tinyDB.getOnlineDraftObject().rank);
            player1Name.setText(tinyDB.getClubName());
            try {
                // Drawable names are built at runtime. Any exception while resolving or setting
                // the flag or badge is swallowed, so the preview still opens with the layout's own
                // images.
                flag1.setImageResource(getResources().getIdentifier("flag_" + tinyDB.getUserFlag(), "drawable", getPackageName()));
                badge1.setImageResource(getResources().getIdentifier(tinyDB.getBadge(), "drawable", getPackageName()));
            }
            catch (Exception ignored) {}

            String otherFlag = getIntent().getStringExtra("flag");
            // Missing level or prestige extras fall back to 0.
            int otherRank = getIntent().getIntExtra("level", 0);
            int otherPrestige = getIntent().getIntExtra("prestige", 0);
            String otherName = getIntent().getStringExtra("club");
            String otherBadge = getIntent().getStringExtra("badge");
            rankView2.setRank(otherRank);
            rankView2.setPrestige(otherPrestige);
            player2Name.setText(otherName);
            try {
                flag2.setImageResource(getResources().getIdentifier("flag_" + otherFlag, "drawable", getPackageName()));
                badge2.setImageResource(getResources().getIdentifier(otherBadge, "drawable", getPackageName()));
            }
            catch (Exception ignored) {}

            TimerView timer = findViewById(R.id.timer);
            timer.setVisibility(View.VISIBLE);

            // The view reads timer.started to gate touches and timer.time when entering the online
            // draft, so it must get this same instance.
            draftFormationView.setTimer(timer);

            matchPreview.setVisibility(View.VISIBLE);

            // After 3000 ms both halves slide off toward their own side over 300 ms. Visibility is
            // set to INVISIBLE right after the animations start; a parent keeps drawing a child
            // while its animation runs, so the panels visibly slide out and then stay hidden.
            matchPreview.postDelayed(() -> {
                leftside.startAnimation(outToLeftAnimation());
                rightside.startAnimation(outToRightAnimation());
                rightside.setVisibility(View.INVISIBLE);
                leftside.setVisibility(View.INVISIBLE);
            }, 3000);

            // At 3300 ms, when the 300 ms slide-out has ended, the timer starts, and from then on
            // the picker accepts touches.
            matchPreview.postDelayed(timer::start, 3300);
        }
    }

    /**
     * The left third of the view holds a header, five formation rows and an enter button, and the
     * rest is a panel naming the chosen formation. Vertical positions are measured in 1/37 units
     * of the inner height h = height - 2*gap.
     */
    public static class DraftFormationView extends View {

        Random rand = new Random();

        int width, height, gap;
        /**
         * Index 0..4 of the highlighted row. formations[formationOn] is the value sent to the
         * squad and to the next activity.
         */
        int formationOn = 0;
        /**
         * Five distinct indexes into ListsAndArrays.formations. The same index selects
         * formationNames, formations_short and the formation_<n> drawable.
         */
        public int[] formations = new int[5];
        Paint paint = new Paint();
        /**
         * True while the finger rests on the enter button. It drives the button's pink highlight
         * and, on release, the launch.
         */
        boolean enter = false;
        Context mcontext;
        Resources resources;
        int gray1, gray2, blue, white1, white2;
        int pink, black;
        String Package;
        Typeface font;
        SquadView squad;
        TimerView timer;
        /**
         * Set by the activity from its intent. The values 0, 1 and 2 select which draft activity
         * ACTION_UP opens.
         */
        int type = 0;

        public DraftFormationView(Context context) {
            super(context);
        }

        /**
         * Inflation from XML uses this constructor. It caches the colours, font and resources that
         * onDraw needs and chooses the formations.
         */
        public DraftFormationView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mcontext = context;
            Package = context.getPackageName();
            resources = context.getResources();
            gray1 = ContextCompat.getColor(context, R.color.gray21_1);
            gray2 = ContextCompat.getColor(context, R.color.chembargrey1);
            blue = ContextCompat.getColor(context, R.color.lightblue21);
            white1 = ContextCompat.getColor(context, R.color.white);
            white2 = ContextCompat.getColor(context, R.color.popupwhite);
            pink = ContextCompat.getColor(context, R.color.purple21);
            black = ContextCompat.getColor(context, R.color.black);
            font = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
            paint.setTypeface(font);
            paint.setAntiAlias(true);

            // pick five distinct random formations
            int i = 0;
            // Rejection sampling: a draw already present in formations[0..i-1] is discarded and
            // redrawn. ListsAndArrays.formations must therefore hold at least five entries, or the
            // loop never ends.
            while (i < 5) {
                int temp = rand.nextInt(ListsAndArrays.formations.length);
                boolean noRepeat = true;
                for (int j = 0; j < i; j++) {
                    if (formations[j] == temp) {
                        noRepeat = false;
                        break;
                    }
                }
                if (noRepeat) {
                    formations[i] = temp;
                    i++;
                }
            }
        }

        public void setSquad(SquadView squad) {this.squad = squad;}

        public void setTimer(TimerView timer) {this.timer = timer;}

        /**
         * The header spans 0..3/37, row i spans (6i+3)/37 to (6i+9)/37, and the enter button spans
         * 33/37 to the bottom. For example, height 1110 and gap 20 give h = 1070, so row 0 covers
         * y 106 to 280 and row 4 covers 800 to 974.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            paint.setColor(gray1);
            canvas.drawRect(gap, gap, width/3, gap + (height - gap*2)*3/37, paint);

            paint.setColor(white1);
            paint.setTextSize(height / 20);
            canvas.drawText(getContext().getString(R.string.chooseform), gap * 2, gap + (height - gap*2)*2/35, paint);

            paint.setColor(white2);
            // Rows 0, 2 and 4 are filled with white2 and rows 1 and 3 with white1, giving
            // alternating stripes. The loop below repaints the selected row pink.
            canvas.drawRect(gap, gap + (height - gap*2)*3/37, width/3, gap + (height - gap*2)*9/37, paint);
            canvas.drawRect(gap, gap + (height - gap*2)*15/37, width/3, gap + (height - gap*2)*21/37, paint);
            canvas.drawRect(gap, gap + (height - gap*2)*27/37, width/3, gap + (height - gap*2)*33/37, paint);

            paint.setColor(white1);
            canvas.drawRect(gap, gap + (height - gap*2)*9/37, width/3, gap + (height - gap*2)*15/37, paint);
            canvas.drawRect(gap, gap + (height - gap*2)*21/37, width/3, gap + (height - gap*2)*27/37, paint);

            for (int i = 0; i < 5; i++) {
                if (formationOn == i) {
                    paint.setColor(pink);
                    canvas.drawRect(gap, gap + (6*i+3)*(height - gap*2)/37, width / 3, gap + (6*i+9)*(height - gap*2)/37, paint);
                    paint.setColor(white1);
                    // The baseline at (12i+13)/74 equals (6i+6.5)/37, half a unit below the row's
                    // centre at (6i+6)/37. With the numbers above, row 0's text sits at y 207
                    // inside the band from 106 to 280.
                    canvas.drawText(ListsAndArrays.formationNames[formations[i]], width/7, gap + (12*i+13)*(height - gap*2)/74, paint);
                }
                else {
                    paint.setColor(gray2);
                    canvas.drawText(ListsAndArrays.formationNames[formations[i]], width/7, gap + (12*i+13)*(height - gap*2)/74, paint);
                }
                // The thumbnail is inset by gap from the row's top and bottom. Its height is
                // 6*h/37 - 2*gap, written out as height*6/37 - gap*86/37, and its width is that
                // height times 65/34, keeping a 65:34 shape.
                Drawable destination = ContextCompat.getDrawable(mcontext, resources.getIdentifier("formation_" + formations[i], "drawable", Package));
                destination.setBounds(gap*2, gap*2 + (6*i+3)*(height - gap*2)/37, gap*2 + (height*6/37 - gap*86/37)*65/34, (6*i+9)*(height - gap*2)/37);
                destination.draw(canvas);
            }

            paint.setColor(gray2);
            canvas.drawRect(width / 3 + gap, gap, width - gap, height - gap, paint);

            paint.setColor(white1);
            paint.setTextSize(height / 13);
            canvas.drawText(getContext().getString(R.string.formation), width / 3 + gap * 2, gap * 2 + height / 20, paint);

            paint.setColor(blue);
            // The short name is drawn in blue after the label, shifted by the measured width of
            // the label plus a space, so both share one baseline.
            canvas.drawText(ListsAndArrays.formations_short[formations[formationOn]], width / 3 + gap * 2 + paint.measureText(getContext().getString(R.string.formation) + " "), gap * 2 + height / 20, paint);

            // The enter button is pink with black text while pressed, and gray with white text
            // otherwise.
            if (enter) {
                paint.setColor(pink);
                canvas.drawRect(gap, gap + (height - gap*2)*33/37, width / 3, height - gap, paint);
                paint.setColor(black);
                canvas.drawText(getContext().getString(R.string.enterdraft), gap*2, gap + (height - gap*2)*36/37, paint);
            }
            else {
                paint.setColor(gray1);
                canvas.drawRect(gap, gap + (height - gap*2)*33/37, width / 3, height - gap, paint);
                paint.setColor(white1);
                canvas.drawText(getContext().getString(R.string.enterdraft), gap*2, gap + (height - gap*2)*36/37, paint);
            }


        }

        /**
         * Sizes come straight from the measure specs, and gap is 1/75 of the width, so 1500 px
         * gives 20 px. Every drawing and hit-test coordinate is derived from these three fields.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            gap = width/75;

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        /**
         * This method always returns true, so the view keeps receiving MOVE and UP for a gesture
         * it took on DOWN.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            int act = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (act) {
                case MotionEvent.ACTION_DOWN:
                    // In the online draft, every touch is ignored until the timer reports started.
                    if (type == 2 && !timer.started) {break;}
                    // Hit tests reuse onDraw's row bounds and only count x strictly between gap
                    // and width/3.
                    if (x > gap && x < width / 3) {
                        for (int i = 0; i < 5; i++) {
                            if (y >= gap + (6*i+3)*(height - gap*2)/37 && y <= gap + (6*i+9)*(height - gap*2)/37) {
                                formationOn = i;
                                squad.setFormation(formations[i]);
                                invalidate();
                                // A row hit returns at once, so a single DOWN never both selects a
                                // row and presses enter.
                                return true;
                            }
                        }

                        if (y >= gap + (height - gap*2)*33/37 && y <= height - gap) {
                            enter = true;
                            invalidate();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (type == 2 && !timer.started) {break;}
                    // Dragging onto the enter band arms it. Dragging off disarms it and lets the
                    // finger slide across rows, changing the selection; setFormation and
                    // invalidate run only when the row actually changes.
                    if (x > gap && x < width / 3 && y >= gap + (height - gap*2)*33/37 && y <= height - gap) {
                        if (!enter) {
                            enter = true;
                            invalidate();
                        }
                        break;
                    }
                    if (enter) {
                        enter = false;
                        invalidate();
                    }
                    if (x > gap && x < width / 3) {
                        for (int i = 0; i < 5; i++) {
                            if (y >= gap + (6*i+3)*(height - gap*2)/37 && y <= gap + (6*i+9)*(height - gap*2)/37) {
                                if (formationOn != i) {
                                    formationOn = i;
                                    squad.setFormation(formations[i]);
                                    invalidate();
                                }
                                break;
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (type == 2 && !timer.started) {break;}
                    // Only a release while enter is armed launches anything; a release elsewhere
                    // just ends the gesture.
                    if (enter) {
                        enter = false;
                        // Each type opens its own draft activity with the chosen formation index
                        // under "formation". The online draft also receives "time" from the timer.
                        if (type == 0) {
                            Intent intent = new Intent(mcontext, DraftActivity.class);
                            intent.putExtra("formation", formations[formationOn]);
                            mcontext.startActivity(intent);
                        }
                        if (type == 1) {
                            Intent intent = new Intent(mcontext, RetroDraftActivity.class);
                            intent.putExtra("formation", formations[formationOn]);
                            mcontext.startActivity(intent);
                        }
                        if (type == 2) {
                            Intent intent = new Intent(mcontext, OnlineDraftActivity.class);
                            intent.putExtra("formation", formations[formationOn]);
                            intent.putExtra("time", timer.time);
                            mcontext.startActivity(intent);
                        }
                        ((Activity) mcontext).finish();
                    }
            }

            return true;
        }
    }
    /**
     * Slides a view one parent width to the right over 300 ms with accelerating speed, leaving y
     * unchanged. outToLeftAnimation mirrors it using -1.0.
     */
    public static Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(300);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }
}
