/*
 * Paints a squad status panel on top of the plain background from BasicView: a heading, a row of
 * five stars chosen from the stored "rating", the rating and "chemistry" numbers with their
 * labels, and a capsule-shaped bar filled in proportion to chemistry. Both values are read from
 * TinyDB on every onDraw, so the panel shows whatever was last saved each time it is redrawn.
 * Every position is a fraction of mwidth and mheight, which BasicView.onMeasure records. The
 * stars, the labels and the bar share one horizontal span, left_side to right_side, centred on the
 * view.
 */
package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class ActiveSquadButton extends BasicView {
    TinyDB tinyDB;

    public ActiveSquadButton(Context c) {
        super(c);
    }

    public ActiveSquadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used when the view is inflated from a layout, creates
        // tinyDB.
        tinyDB = new TinyDB(mcontext);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view first (purple while down, otherwise the background colour), so
        // everything below is painted over it.
        super.onDraw(canvas);
        // At mheight 150 the heading text is 30 px, with its baseline 30 px down and starting
        // mwidth/30 from the left.
        paint.setTextSize(mheight / 5);
        paint.setColor(blue1);
        canvas.drawText(mcontext.getString(R.string.active), mwidth / 30, mheight / 5, paint);

        int rating = tinyDB.getInt("rating");
        int chemistry = tinyDB.getInt("chemistry");
        // Each drawable is reused for several slots, and a Drawable paints at its current bounds,
        // so every draw call below is preceded by its own setBounds.
        Drawable star_outline = ContextCompat.getDrawable(mcontext, R.drawable.star_outline);
        Drawable star_half = ContextCompat.getDrawable(mcontext, R.drawable.star_half);
        Drawable star = ContextCompat.getDrawable(mcontext, R.drawable.star);

        // star size and the gap between stars
        int size = mheight * 36 / 150;
        // Both scale with height alone: at mheight 150, size is 36 and gap is 1, so the five-star
        // row is 5*36 + 4*1 = 184 px wide.
        int gap = mheight * 1 / 150;
        // Slot k, from -2 to 2, is centred at mwidth/2 + k*(size+gap) and at 43/50 of the height,
        // and the bands fill slots from the left. Below 62, the first slot is an outline at
        // exactly 0 and a half star for 1 to 61, and the other four are outlines. A negative
        // rating passes neither inner test and leaves the first slot empty.
        if (rating < 62) {
            if (rating == 0) {
                star_outline.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
                star_outline.draw(canvas);
            }
            if (rating > 0) {
                star_half.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
                star_half.draw(canvas);
            }
            star_outline.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
        }
        // 62 gives one full star and four outlines; 63 and 64 put a half star in the second slot.
        if (rating > 61 && rating < 65) {
            star.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            if (rating == 62) {
                star_outline.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
                star_outline.draw(canvas);
            } else {
                star_half.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
                star_half.draw(canvas);
            }
            star_outline.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
        }

        // 65 and 66 give two full stars; 67 and 68 turn the third slot into a half star.
        if (rating > 64 && rating < 69) {
            star.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            if (rating < 67) {
                star_outline.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
                star_outline.draw(canvas);
            } else {
                star_half.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
                star_half.draw(canvas);
            }
            star_outline.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
            star_outline.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
        }
        // 69 and 70 give three full stars; 71 to 74 put a half star in the fourth slot.
        if (rating > 68 && rating < 75) {
            star.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            if (rating < 71) {
                star_outline.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
                star_outline.draw(canvas);
            } else {
                star_half.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
                star_half.draw(canvas);
            }
            star_outline.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
            star_outline.draw(canvas);
        }
        // 75 to 78 give four full stars and an outline; 79 to 82 make the fifth slot a half star.
        if (rating > 74 && rating < 83) {
            star.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            if (rating < 79) {
                star_outline.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
                star_outline.draw(canvas);
            } else {
                star_half.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
                star_half.draw(canvas);
            }
        }
        // From 83 up, all five slots are full. The bands cover every integer without overlap, so
        // exactly one branch runs for any rating.
        if (rating > 82) {
            star.setBounds(mwidth / 2 - 5 * size / 2 - 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 - 3 * size / 2 - 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - 3 * size / 2 - gap, mheight * 43 / 50 - size / 2, mwidth / 2 - size / 2 - gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 - size / 2, mheight * 43 / 50 - size / 2, mwidth / 2 + size / 2, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 + size / 2 + gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 3 * size / 2 + gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
            star.setBounds(mwidth / 2 + 3 * size / 2 + 2 * gap, mheight * 43 / 50 - size / 2, mwidth / 2 + 5 * size / 2 + 2 * gap, mheight * 43 / 50 + size / 2);
            star.draw(canvas);
        }

        // These are the outer edges of the first and fifth star slots. Numbers are right-aligned
        // to right_side and labels left-aligned to left_side, so the text and the bar line up with
        // the star row.
        int left_side = mwidth / 2 - 5 * size / 2 - 2 * gap;
        int right_side = mwidth / 2 + 5 * size / 2 + 2 * gap;

        paint.setColor(white);
        paint.setTextSize(mheight / 8);
        // The text size is set before measureText, which measures with the paint's current size.
        // Subtracting the width puts each number's right edge on right_side. The rating baseline
        // is at 36/50 of the height and chemistry's at 18/50, with the bar between them at 25/50.
        canvas.drawText(String.valueOf(rating), right_side - paint.measureText(String.valueOf(rating)), 36 * mheight / 50, paint);
        canvas.drawText(String.valueOf(chemistry), right_side - paint.measureText(String.valueOf(chemistry)), 18 * mheight / 50, paint);
        canvas.drawText(getContext().getString(R.string.rating), left_side, 36 * mheight / 50, paint);
        canvas.drawText(getContext().getString(R.string.chemistry), left_side, 18 * mheight / 50, paint);

        // The gray track is a circle of radius r = mwidth/27 at each end, joined by a rectangle
        // between the two centres. At mwidth 270, r is 10 and the capsule is 20 px tall.
        paint.setColor(gray2);
        canvas.drawCircle(left_side + mwidth / 27, 25 * mheight / 50, mwidth / 27, paint);
        canvas.drawRect(left_side + mwidth / 27, 25 * mheight / 50 - mwidth / 27, right_side - mwidth / 27, 25 * mheight / 50 + mwidth / 27, paint);
        canvas.drawCircle(right_side - mwidth / 27, 25 * mheight / 50, mwidth / 27, paint);

        // These are the bounding squares of the left and right end caps, used for the partial
        // fills below. Blue is drawn after the gray, so it covers the track.
        RectF oval1 = new RectF(left_side, 25 * mheight / 50 - mwidth / 27, left_side + 2 * (mwidth / 27), 25 * mheight / 50 + mwidth / 27);
        RectF oval2 = new RectF(right_side - 2 * (mwidth / 27), 25 * mheight / 50 - mwidth / 27, right_side, 25 * mheight / 50 + mwidth / 27);
        paint.setColor(blue1);
        // Chemistry 0 to 7 fills only part of the left cap. The paint keeps its default fill style
        // and useCenter is false, so drawArc fills the segment between the arc and its chord,
        // centred on 180 degrees, the cap's leftmost point. The half-angle is sin(chemistry/7)*90:
        // 0 draws nothing, while 7 gives about 75.7 degrees, a sweep of about 151.
        if (chemistry < 8) {
            double proc = (double)chemistry / (double)7;
            float degrees = (float)Math.sin(proc)*90;
            canvas.drawArc(oval1, 180 - degrees, (float)Math.sin(proc)*180, false, paint);
        }
        // For 8 to 93, the whole left half-circle is filled (starting at 90, the bottom, and
        // sweeping 180 through the left). A rectangle also covers (chemistry - 7)/86 of the
        // straight part, in integer maths. With a 200 px straight part, chemistry 50 fills
        // 43*200/86 = 100 px, and 93 fills all of it.
        if (chemistry > 7 && chemistry < 94) {
            canvas.drawArc(oval1, 90, 180, false, paint);
            canvas.drawRect(left_side + mwidth / 27, 25 * mheight / 50 - mwidth / 27, left_side + mwidth / 27 + (chemistry - 7) * (right_side - mwidth / 27 - (left_side + mwidth / 27)) / 86, 25 * mheight / 50 + mwidth / 27, paint);
        }
        // Above 93, the left cap and the straight part are full. The right cap gets a segment
        // starting at 90 - d and sweeping 180 + 2d, where d = sin((chemistry - 93)/7)*90. This
        // covers the cap's left half and grows round its bottom and top; 100 gives d of about 75.7
        // and a sweep of about 331 degrees.
        if (chemistry > 93) {
            canvas.drawArc(oval1, 90, 180, false, paint);
            canvas.drawRect(left_side + mwidth / 27, 25 * mheight / 50 - mwidth / 27, right_side - mwidth / 27, 25 * mheight / 50 + mwidth / 27, paint);
            double proc = (double)(chemistry - 93)/(double)7;
            float degrees = (float)Math.sin(proc)*90;
            canvas.drawArc(oval2, 90 - degrees, 180 + (float)Math.sin(proc)*180, false, paint);
        }
    }
}
