package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Builds a drawable card for one player of a given game year (11 to 21) and animates its parts
 * onto a Canvas; layout state is shared through static resources set by setResources.
 */
public class Player {

    /**
     * Rows are indexed by year - 11, so row 0 is year 11 and row 10 is year 21. Column 0 scales
     * the cell width, column 1 shifts the card vertically as a fraction of its height.
     */
    static double[][] sizeAdjustmentsBig = new double[][]{{0.85, -0.046875}, {0.85, -0.046875},{0.85, -0.078125}, {0.8125, 0}, {0.85, 0},{0.85, 0}, {0.85, 0}, {0.85, 0}, {0.85, 0}, {1, 0}, {1, 0}};
    static double[][] sizeAdjustmentsSmall = new double[][]{{0.8125, -0.028125}, {0.8125, -0.0328125},{0.85, -0.03125}, {0.8125, -0.0546875}, {0.8125, -0.046875},{0.8375, -0.03125}, {0.85, 0}, {0.85, -0.03125}, {0.85, -0.03125}, {1, 0}, {1, 0}};

    Integer id;
    Integer year;
    Integer league;
    Integer club;
    Integer nation;
    Integer rating;
    Integer rating1;
    Integer rating2;
    Integer rating3;
    Integer rating4;
    Integer rating5;
    Integer rating6;
    String fullName;
    String shortName;
    String cardName;
    String position;
    String cardType;
    private Drawable faceBit;

    private Drawable reused;
    private int ph;
    private int pw;
    private int dh;
    private int dw;
    private int[] coloursOn;
    private Target picassoTarget;

    private static Resources resources;
    private static String Package;
    static int black;
    static int gray2;
    static int goldPG18_2;
    static int goldIconSmall18;
    static int lightBlue19;
    static int silverInform11;
    private static Paint paint = new Paint();
    private static Typeface font19;
    private static Typeface font17_2;
    private static Typeface font17_1;
    private static Typeface font17_3;
    private static Typeface font18;
    private static Typeface font14_1;
    private static Typeface font14_2;
    private static Typeface font16;
    private static Typeface font11;
    public static int formation = 0;
    static HashMap<String, int[]> colours = new HashMap<>();
    private static ArrayList<View> views = new ArrayList<>();
    /**
     * Width/height aspect pairs, indexed by 21 - year (the reverse of sizeAdjustments), so row 0
     * is year 21 and row 10 is year 11. Year 21 uses 644x900, which matches the 644 and 900
     * divisors in drawBigPackCard21.
     */
    private static int[][] dimensionsBig = new int[][]{{644, 900}, {644, 900}, {27, 41}, {27, 41}, {2, 3}, {2, 3}, {2, 3}, {527, 810}, {27, 41}, {27, 41}, {27, 41}};
    private static int[][] dimensionsSmall = new int[][]{{400, 471}, {400, 471},{34, 43}, {34, 43}, {4, 5},{4, 5}, {4, 5}, {111, 140},{34, 43}, {34, 43}, {34, 43}};
    static TinyDB tinyDB;

    Player(PlayerEntity playerEntity) {
        id = playerEntity.id;
        year = playerEntity.year;
        league = playerEntity.league;
        club = playerEntity.club;
        nation = playerEntity.nation;
        rating = playerEntity.rating;
        rating1 = playerEntity.rating1;
        rating2 = playerEntity.rating2;
        rating3 = playerEntity.rating3;
        rating4 = playerEntity.rating4;
        rating5 = playerEntity.rating5;
        rating6 = playerEntity.rating6;
        fullName = playerEntity.fullName;
        shortName = playerEntity.shortName;
        cardName = playerEntity.cardName;
        position = playerEntity.position;
        cardType = playerEntity.cardType;
        getPlayerFace();
    }

    /**
     * Loads the face asynchronously into faceBit. Until it arrives, retrieveFace falls back to the
     * silhouette drawable.
     */
    private void getPlayerFace() {
        final Context context = MyApplication.getContext();
        // Kept in a field because Picasso holds only a weak reference to a Target; a local would
        // be collected before the load finishes. cancelFaceLoad also needs the same instance.
        picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bit, Picasso.LoadedFrom from) {
                faceBit = new BitmapDrawable(resources, bit);
                // Every registered view is redrawn so the face appears without waiting for the
                // next animation frame.
                for (View v : views)
                    v.invalidate();

                // Only year 21 faces are written to disk, so only they are ever served from the
                // saved-image path.
                if (year == 21) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        storeImage(bit, context);
                    });
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // Faces already saved are read from internal storage instead of the network.
        if (!tinyDB.getSavedImages().contains(id)) {
            String link;
            if (year == 21) {
                link = "https://storage.example/players/player_" + id + ".png";
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                            Picasso.get()
                                    .load(link)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(picassoTarget);
                        }
                );
            } else {
                // Builds the archive folder from the two-digit year, e.g. year 19 gives ".../20" +
                // 19 = ".../2019/...".
                link = "https://storage.example/archive/player/20" + year + "/player_" + id + ".png";
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                            Picasso.get()
                                    .load(link)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(picassoTarget);
                        }
                );
            }
        } else {
            // createFromPath returns null if the file is gone, in which case retrieveFace shows
            // the silhouette.
            faceBit = Drawable.createFromPath(new File(context.getFilesDir(),"player_" + id + ".png").toString());
        }
    }

    private void storeImage(Bitmap image, Context context) {
        File file = new File(context.getFilesDir(), "player_" + id + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            // The id is recorded only after the file is written and closed, so a failed write
            // leaves the id unsaved and it is fetched again next time.
            tinyDB.putSavedImage(id);
        } catch (FileNotFoundException e) {
            System.out.println("FIND ME NUMBER 1");
        } catch (IOException e) {
            System.out.println("FIND ME NUMBER 2");
        }
    }

    private Drawable retrieveFace(Context context) {
        if (faceBit != null) return faceBit;
        return ContextCompat.getDrawable(context, R.drawable.player_silhouette);
    }

    /**
     * Must run before any Player is constructed, since getPlayerFace reads tinyDB and
     * onBitmapLoaded uses resources.
     */
    static void setResources(View v) {
        Context context = MyApplication.getContext();
        resources = context.getResources();
        Package = context.getPackageName();
        setColours(context);
        ListsAndArrays.setHashes();
        paint.setAntiAlias(true);
        if (!views.contains(v))
            views.add(v);
        tinyDB = new TinyDB(context);
    }

    static void removeAllResources() {
        views.clear();
    }

    /**
     * With a null argument the most recently added view is removed; nothing happens on an empty
     * list.
     */
    public static void removeReference(View v) {
        if (views.size() == 0) return;
        if (v != null)
            views.remove(v);
        else
            views.remove(views.size() - 1);
    }

    /**
     * Sorts by rating, highest first, with nulls at the end. Subtraction is safe from overflow
     * only while ratings stay small.
     */
    public static Comparator<Player> playerComparator = new Comparator<Player>() {
        @Override
        public int compare(Player o1, Player o2) {
            if (o1 == null && o2 == null)
                return 0;
            else if (o1 == null)
                return 1;
            else if (o2 == null)
                return -1;

            return o2.rating - o1.rating;
        }
    };

    public void cancelFaceLoad() {
        Picasso.get().cancelRequest(picassoTarget);
        faceBit = null;
    }

    /**
     * Fits the card into the cell while keeping its aspect ratio, centres it horizontally, and
     * applies the per-year vertical offset.
     */
    void drawBigPackCard(Context context, Canvas canvas, int cellWidth, int cellHeight, int startingX, int startingY, float cycleCount) {
        int tempHeight;

        int tempWidth = (int) (sizeAdjustmentsBig[year - 11][0] * cellWidth);
        // This is a cross-multiplied comparison of ratios that avoids division. If the scaled
        // width is too wide for the cell height, height is the limit. For example, with tempWidth
        // 322, cellHeight 400 and 644x900: 900*322 = 289800 < 644*400 = 257600 is false, so height
        // limits and ph = 400, pw = 286.
        if (dimensionsBig[21 - year][1] * tempWidth >= dimensionsBig[21 - year][0] * cellHeight) {
            ph = cellHeight;
            pw = cellHeight * dimensionsBig[21 - year][0] / dimensionsBig[21 - year][1];
            tempHeight = ph;
        } else {
            ph = tempWidth * dimensionsBig[21 - year][1] / dimensionsBig[21 - year][0];
            pw = tempWidth;
            tempHeight = ph;
        }
        // Leftover vertical space is split evenly, then shifted by a fraction of the card height.
        // A negative fraction moves the card up.
        dh = (int) ((cellHeight - tempHeight) / 2 + startingY + tempHeight * sizeAdjustmentsBig[year - 11][1]);
        dw = (cellWidth - pw) / 2 + startingX;

        coloursOn = colours.get(cardType);
        try {
            // Any drawing exception is swallowed so one bad asset does not stop the rest of the
            // frame.
            if (year == 21) drawBigPackCard21(context, canvas, cycleCount);
            if (year == 20) drawBigPackCard20(context, canvas, cycleCount);
            if (year == 19) drawBigPackCard19(context, canvas, cycleCount);
            if (year == 18) drawBigPackCard18(context, canvas, cycleCount);
            if (year == 17) drawBigPackCard17(context, canvas, cycleCount);
            if (year == 16) drawBigPackCard16(context, canvas, cycleCount);
            if (year == 15) drawBigPackCard15(context, canvas, cycleCount);
            if (year == 14) drawBigPackCard14(context, canvas, cycleCount);
            if (year == 13) drawBigPackCard13(context, canvas, cycleCount);
            if (year == 12) drawBigPackCard12(context, canvas, cycleCount);
            if (year == 11) drawBigPackCard11(context, canvas, cycleCount);
        } catch (Exception e) {
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }

        // This clears the callback on the last drawable drawn. ContextCompat drawables can share
        // state, and clearing the callback stops them holding the view.
        reused.setCallback(null);
    }

    /**
     * cycleCount drives a staged reveal. Each element fades in over its own window, then stays at
     * full alpha.
     */
    void drawBigPackCard21(Context context, Canvas canvas, float cycleCount) {
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType
                .replaceAll(" ", "_")
                .replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        // The flag fades in while cycleCount runs from about 0.328 to 0.418, that is 1.1/3.35 to
        // 1.4/3.35, with alpha rising linearly over the 0.3 span.
        if (cycleCount * 3.35f > 1.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Height 5084/66976 of pw keeps the flag's aspect ratio relative to its width of
            // 82/644 of pw.
            reused.setBounds(dw + pw * 140 / 644, dh + ph * 299 / 900, dw + pw * 222 / 644, dh + ph * 299 / 900 + pw * 5084 / 66976);
            if (cycleCount * 3.35f < 1.4f) {
                reused.setAlpha((int) ((cycleCount * 3.35f - 1.1f) * 255f / 0.3));
            } else reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is restored because drawables from the same resource may share state with
            // later draws.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        // The position text fades in while cycleCount runs from about 0.884 to 1.116.
        if (cycleCount * 2.15f > 1.9f) {
            paint.setTextSize(pw * 9 / 100);
            if (cycleCount * 2.15f < 2.4f) {
                paint.setAlpha((int) ((cycleCount * 2.15f - 1.9f) / 0.5f * 255f));
            } else paint.setAlpha(255);
            canvas.drawText(position, dw + pw * 181 / 644 - (paint.measureText(position) / 2f), dh + ph * 272 / 900, paint);
            paint.setAlpha(255);
        }

        // The badge fades in while cycleCount runs from about 2.30 to 3.04.
        if (cycleCount * 1.35f > 3.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(dw + pw * 138 / 644, dh + ph * 375 / 900, dw + pw * 224 / 644, dh + ph * 375 / 900 + pw * 86 / 644);
            if (cycleCount * 1.35f < 4.1f) {
                reused.setAlpha((int) ((cycleCount * 1.35f - 3.1f) / 1 * 255f));
            } else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        if (cycleCount > 2.8f) {
            reused = retrieveFace(context);
            // Square images get a smaller, right-shifted box. Other shapes get a wider box whose
            // height keeps a 25600:35420 ratio to pw.
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight())
                reused.setBounds(dw + pw * 226 / 644, dh + ph * 142 / 900, dw + pw * 556 / 644, dh + ph * 142 / 900 + pw * 330 / 644);
            else
                reused.setBounds(dw + pw * 140 / 644, dh + ph * 142 / 900, dw + pw * 540 / 644, dh + ph * 142 / 900 + pw * 25600 / 35420);
            if (cycleCount < 3.2f) {
                reused.setAlpha((int) ((cycleCount - 2.8f) * 255f / 0.4f));
            } else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        // Rating, stats and name appear last. Rating and name fade in between 4.5 and 4.9, while
        // the divider lines are fixed at alpha 150.
        if (cycleCount > 4.5f) {
            if (cycleCount < 4.9f) {
                paint.setAlpha((int) ((cycleCount - 4.5f) * 255f / 0.4f));
            } else paint.setAlpha(255);
            paint.setTextSize(pw * 10 / 55);
            canvas.drawText(String.valueOf(rating), dw + pw * 181 / 644 - (paint.measureText(String.valueOf(rating)) / 2f), dh + ph * 220 / 900, paint);
            paint.setTextSize(pw * 9 / 100);
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw + pw * 152 / 644, dh + ph * 288 / 900, dw + pw * 210 / 644, dh + ph * 288 / 900, paint);
            canvas.drawLine(dw + pw * 152 / 644, dh + ph * 364 / 900, dw + pw * 210 / 644, dh + ph * 364 / 900, paint);
            canvas.drawLine(dw + pw * 147 / 644, dh + ph * 549 / 900, dw + pw * 497 / 644 , dh + ph * 549 / 900, paint);
            // The vertical divider is offset by half the stroke width, ph/800, so that it is
            // centred on the card.
            canvas.drawLine(dw + pw / 2 - ph / 800, dh + ph * 574 / 900, dw + pw / 2 - ph / 800, dh + ph * 734 / 900, paint);
            canvas.drawLine(dw + pw * 282 / 644, dh + ph * 748 / 900, dw + pw * 362 / 644, dh + ph * 748 / 900, paint);
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers use a different set of six stat labels; rating1 to rating6 fill the same
            // slots either way.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
                canvas.drawText("SHO", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
                canvas.drawText("PAS", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
                canvas.drawText("DRI", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
                canvas.drawText("DEF", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
                canvas.drawText("PHY", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
            } else {
                canvas.drawText("DIV", dw + pw * 204 / 644, dh + ph * 617 / 900, paint);
                canvas.drawText("HAN", dw + pw * 204 / 644, dh + ph * 675 / 900, paint);
                canvas.drawText("KIC", dw + pw * 204 / 644, dh + ph * 733 / 900, paint);
                canvas.drawText("REF", dw + pw * 438 / 644, dh + ph * 617 / 900, paint);
                canvas.drawText("SPE", dw + pw * 438 / 644, dh + ph * 675 / 900, paint);
                canvas.drawText("POS", dw + pw * 438 / 644, dh + ph * 733 / 900, paint);
            }
            // This sets a bold typeface on the shared paint, and the bold face carries over to
            // later calls that don't reset it.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), dw + pw * 162 / 644 - (paint.measureText(String.valueOf(rating1)) / 2f), dh + ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating2), dw + pw * 162 / 644 - (paint.measureText(String.valueOf(rating2)) / 2f), dh + ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating3), dw + pw * 162 / 644 - (paint.measureText(String.valueOf(rating3)) / 2f), dh + ph * 733 / 900, paint);
            canvas.drawText(String.valueOf(rating4), dw + pw * 398 / 644 - (paint.measureText(String.valueOf(rating4)) / 2f), dh + ph * 617 / 900, paint);
            canvas.drawText(String.valueOf(rating5), dw + pw * 398 / 644 - (paint.measureText(String.valueOf(rating5)) / 2f), dh + ph * 675 / 900, paint);
            canvas.drawText(String.valueOf(rating6), dw + pw * 398 / 644 - (paint.measureText(String.valueOf(rating6)) / 2f), dh + ph * 733 / 900, paint);
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(cardName.toUpperCase(), dw + pw / 2 - (paint.measureText(cardName.toUpperCase()) / 2f), dh + ph * 535 / 900, paint);
            paint.setAlpha(255);
        }
    }
}
