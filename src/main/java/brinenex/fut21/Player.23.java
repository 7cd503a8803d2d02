package brinenex.fut21;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Player {
    static int silverInform11;
    static int lightBlue19;

    private static int[][] dimensionsSmall = {{400, 471}, {400, 471}, {34, 43}, {34, 43}, {4, 5}, {4, 5}, {4, 5}, {111, 140}, {34, 43}, {34, 43}, {34, 43}};
    private static int[][] dimensionsBig = {{644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3}, {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}};
    private static Paint paint = new Paint();
    private Drawable reused;

    private static Typeface font19;

    String cardName;
    Integer rating;
    String position;

    public void drawBigUnownedCard(Context context, Canvas canvas, int width, int height, int offsetWidth, int offsetHeight) {
        int sizeWidth;
        int sizeHeight;

        // fit the card's aspect ratio into the given area
        if (dimensionsBig[0][1] * width >= dimensionsBig[0][0] * height) {
            sizeWidth = dimensionsBig[0][0] * height / dimensionsBig[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsBig[0][1] * width / dimensionsBig[0][0];
            sizeWidth = width;
        }

        // Half the unused height goes above the card, so it is centred in both directions.
        int offsetHeightFinal = offsetHeight + (height - sizeHeight) / 2;
        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        Drawable id = ContextCompat.getDrawable(context, R.drawable.unowned_big);
        id.setBounds(offsetWidthFinal, offsetHeightFinal, offsetWidthFinal + sizeWidth, offsetHeightFinal + sizeHeight);
        id.draw(canvas);

        // The face drawable is kept in the field reused, so each call replaces the one left by the
        // previous draw.
        reused = retrieveFace(context);

        // The intrinsic sizes choose the layout; a drawable with no intrinsic size reports -1 for
        // both and takes the square branch.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            // A square face image is placed 330/644 of the card width wide and tall, starting at
            // 226/644 across and 142/900 down the 644x900 big card layout. Height is scaled from
            // sizeWidth, not sizeHeight, so the image keeps its square shape.
            reused.setBounds(offsetWidthFinal + (int)( sizeWidth * 226 / 644),
                    offsetHeightFinal + (int)( sizeHeight * 142 / 900),
                    offsetWidthFinal + (int)( sizeWidth * 556 / 644),
                    offsetHeightFinal + (int)( sizeHeight * 142 / 900) + (int)( sizeWidth * 330 / 644));
        } else {
            // A non-square face image spans 400/644 of the width (140 to 540) and 25600/35420 of
            // the width in height, which is the 400 width scaled by 64/88.55. All these products
            // are int arithmetic, so each edge is truncated before the (int) cast.
            reused.setBounds(offsetWidthFinal + (int)( sizeWidth * 140 / 644),
                    offsetHeightFinal + (int)( sizeHeight * 142 / 900),
                    offsetWidthFinal + (int)( sizeWidth * 540 / 644),
                    offsetHeightFinal + (int)( sizeHeight * 142 / 900) + (int)( sizeWidth * 25600 / 35420));
        }

        reused.draw(canvas);
        // paint is static and shared by every card draw, so typeface, color and size must be set
        // here before each text call rather than relied on from an earlier call.
        paint.setTypeface(font19);

        paint.setColor(silverInform11);
        // The text sizes scale with the card width: the rating is about 18% of it, the position 9%
        // and the name 10%, so a 644 px card gets 117, 57 and 64 px text.
        paint.setTextSize( sizeWidth * 10 / 55);
        // The rating and position are centred at 181/644 of the card width by subtracting half of
        // the measured text width. String.valueOf prints "null" if rating is unset.
        canvas.drawText(
                String.valueOf(rating),
                offsetWidthFinal + (int)( sizeWidth * 181 / 644) - paint.measureText(String.valueOf(rating)) / 2,
                offsetHeightFinal + (int)( sizeHeight * 220 / 900),
                paint);
        paint.setTextSize( sizeWidth * 9 / 100);
        canvas.drawText(
                position,
                offsetWidthFinal + (int)( sizeWidth * 181 / 644) - paint.measureText(position) / 2,
                offsetHeightFinal + (int)( sizeHeight * 272 / 900),
                paint);
        paint.setTextSize( sizeWidth * 10 / 100);
        // The name is centred on the card at 535/900 of its height; cardName must not be null
        // here.
        canvas.drawText(
                cardName.toUpperCase(),
                offsetWidthFinal + sizeWidth / 2 - paint.measureText(cardName.toUpperCase()) / 2,
                offsetHeightFinal + (int)( sizeHeight * 535 / 900),
                paint);
    }

    /**
     * Fits an empty slot image into the given area, keeping the aspect ratio chosen by index, and
     * centres it horizontally.
     */
    static void drawSmallEmptyCard(Context context, Canvas canvas, int index, int width, int height, int offsetWidth, int offsetHeight, boolean isCentered) {
        int sizeWidth;
        int sizeHeight;

        // The row is 21 - index, so only index 11..21 reaches a row of the 11-row table; any other
        // index throws ArrayIndexOutOfBoundsException. Index 21 uses row 0 and index 11 uses row
        // 10.
        if (dimensionsSmall[21 - index][1] * width >= dimensionsSmall[21 - index][0] * height) {
            sizeWidth = dimensionsSmall[21 - index][0] * height / dimensionsSmall[21 - index][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsSmall[21 - index][1] * width / dimensionsSmall[21 - index][0];
            sizeWidth = width;
        }

        // bottom-aligned unless centered
        int offsetHeightFinal = offsetHeight + ((height - sizeHeight)) ;
        if (isCentered) offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );

        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        // Every branch below loads the same drawable as this default, so index only changes the
        // aspect ratio taken from dimensionsSmall, not the image.
        Drawable id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 21) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 20) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 19) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 18) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 17) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 16) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 15) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 14) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 13) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 12) id = ContextCompat.getDrawable(context, R.drawable.empty20);
        if (index == 11) id = ContextCompat.getDrawable(context, R.drawable.empty20);

        id.setBounds(offsetWidthFinal, offsetHeightFinal, offsetWidthFinal + sizeWidth, offsetHeightFinal + sizeHeight);
        id.draw(canvas);
    }

    /**
     * Draws the empty draft slot using the row 0 aspect ratio of the small table (400x471),
     * bottom-aligned unless isCentered is set.
     */
    static void drawSmallEmptyDraftCard(Context context, Canvas canvas, int width, int height, int offsetWidth, int offsetHeight, boolean isCentered) {
        int sizeWidth;
        int sizeHeight;

        if (dimensionsSmall[0][1] * width >= dimensionsSmall[0][0] * height) {
            sizeWidth = dimensionsSmall[0][0] * height / dimensionsSmall[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsSmall[0][1] * width / dimensionsSmall[0][0];
            sizeWidth = width;
        }

        int offsetHeightFinal = offsetHeight + ((height - sizeHeight)) ;
        if (isCentered) offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );

        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        Drawable id = ContextCompat.getDrawable(context, R.drawable.empty_draft);
        id.setBounds(offsetWidthFinal, offsetHeightFinal, offsetWidthFinal + sizeWidth, offsetHeightFinal + sizeHeight);
        id.draw(canvas);
    }

    /**
     * Same layout as drawSmallEmptyDraftCard, drawing the empty SBC slot image instead.
     */
    static void drawSmallEmptySBCCard(Context context, Canvas canvas, int width, int height, int offsetWidth, int offsetHeight, boolean isCentered) {
        int sizeWidth;
        int sizeHeight;

        if (dimensionsSmall[0][1] * width >= dimensionsSmall[0][0] * height) {
            sizeWidth = dimensionsSmall[0][0] * height / dimensionsSmall[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsSmall[0][1] * width / dimensionsSmall[0][0];
            sizeWidth = width;
        }

        int offsetHeightFinal = offsetHeight + ((height - sizeHeight)) ;
        if (isCentered) offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );

        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        Drawable id = ContextCompat.getDrawable(context, R.drawable.empty_sbc);
        id.setBounds(offsetWidthFinal, offsetHeightFinal, offsetWidthFinal + sizeWidth, offsetHeightFinal + sizeHeight);
        id.draw(canvas);
    }

    /**
     * Draws the big empty card centred in both directions in the given area, using the 644x900
     * ratio.
     */
    static void drawBigEmptyCard(Context context, Canvas canvas, int width, int height, int offsetWidth, int offsetHeight) {
        int sizeWidth;
        int sizeHeight;

        if (dimensionsBig[0][1] * width >= dimensionsBig[0][0] * height) {
            sizeWidth = dimensionsBig[0][0] * height / dimensionsBig[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsBig[0][1] * width / dimensionsBig[0][0];
            sizeWidth = width;
        }

        int offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );
        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        Drawable id = ContextCompat.getDrawable(context, R.drawable.big_empty20);

        id.setBounds(offsetWidthFinal, offsetHeightFinal, offsetWidthFinal + sizeWidth, offsetHeightFinal + sizeHeight);
        id.draw(canvas);
    }

    /**
     * Draws four filled corner brackets in lightBlue19 over a big card laid out like
     * drawBigEmptyCard. All points are in the 644x900 card coordinates, with the brackets mirrored
     * about x = 322 and about y = 450.
     */
    static void drawBigSelector(Canvas  canvas, int width, int height, int offsetWidth, int offsetHeight) {
        int sizeWidth;
        int sizeHeight;

        if (dimensionsBig[0][1] * width >= dimensionsBig[0][0] * height) {
            sizeWidth = dimensionsBig[0][0] * height / dimensionsBig[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsBig[0][1] * width / dimensionsBig[0][0];
            sizeWidth = width;
        }

        int offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );
        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        // The shared paint keeps whatever style was last set on it, so the brackets are filled
        // only if no earlier caller changed its style.
        paint.setColor(lightBlue19);

        Path path = new Path();
        // top-left corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 158 / 644,(float)  offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 128 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 136 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal +  sizeHeight * 166 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        canvas.drawPath(path, paint);
        path.reset();

        // bottom-left corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 158 / 644,(float)  offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 128 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 764 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal +  sizeHeight * 734 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        canvas.drawPath(path, paint);

        path.reset();
        // bottom-right corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 486 / 644,(float)  offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 516 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 764 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal +  sizeHeight * 734 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        canvas.drawPath(path, paint);
        path.reset();

        // top-right corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 486 / 644,(float)  offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 516 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 136 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal +  sizeHeight * 166 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        canvas.drawPath(path, paint);
    }

    static void drawSmallSelector(Canvas  canvas, int width, int height, int offsetWidth, int offsetHeight) {
        int sizeWidth;
        int sizeHeight;

        // The card is fitted with the small 400x471 ratio, while the bracket points below still
        // use the 644x900 big card coordinates.
        if (dimensionsSmall[0][1] * width >= dimensionsSmall[0][0] * height) {
            sizeWidth = dimensionsSmall[0][0] * height / dimensionsSmall[0][1];
            sizeHeight = height;
        } else {
            sizeHeight = dimensionsSmall[0][1] * width / dimensionsSmall[0][0];
            sizeWidth = width;
        }

        int offsetHeightFinal = offsetHeight + ((height - sizeHeight) / 2 );
        int offsetWidthFinal = offsetWidth + (width - sizeWidth) / 2;

        paint.setColor(lightBlue19);

        Path path = new Path();

        // top-left corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 158 / 644,(float)  offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 128 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 136 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal +  sizeHeight * 166 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        canvas.drawPath(path, paint);
        path.reset();

        // bottom-left corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 158 / 644,(float)  offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 128 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 62 / 644,(float)  offsetHeightFinal + sizeHeight * 764 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal +  sizeHeight * 734 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 28 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        canvas.drawPath(path, paint);

        path.reset();
        // bottom-right corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 486 / 644,(float)  offsetHeightFinal + sizeHeight * 862 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 516 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 829 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 764 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal +  sizeHeight * 734 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 862 / 900);
        canvas.drawPath(path, paint);
        path.reset();

        // top-right corner
        path.moveTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 486 / 644,(float)  offsetHeightFinal + sizeHeight * 38 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 516 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 71 / 900);
        path.lineTo((float) offsetWidthFinal +  sizeWidth * 582 / 644,(float)  offsetHeightFinal + sizeHeight * 136 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal +  sizeHeight * 166 / 900);
        path.lineTo((float) offsetWidthFinal + sizeWidth * 616 / 644, (float) offsetHeightFinal + sizeHeight * 38 / 900);
        canvas.drawPath(path, paint);
    }
}
