package brinenex.fut21;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

    // Holds whichever drawable is being drawn; it is reassigned for every image.
    private Drawable reused;
    // Card height and width, and the card's drawing offset on the canvas.
    private int ph;
    private int pw;
    private int dh;
    private int dw;
    private int[] coloursOn;
    private Target picassoTarget;

    private static Resources resources;
    private static String Package;
    // Resolved colour ints, not resource ids; 0 until setColours runs.
    static int black;
    static int gray2;
    static int goldPG18_2;
    static int goldIconSmall18;
    static int lightBlue19;
    static int silverInform11;
    /**
     * Shared by every Player, so colour, typeface, size, alpha, stroke and shadow carry over between
     * calls; each draw sets what it needs before drawing.
     */
    private static Paint paint = new Paint();
    // Loaded from assets/fonts by setColours; null until then.
    private static Typeface font19;
    private static Typeface font17_2;
    private static Typeface font17_1;
    private static Typeface font17_3;
    private static Typeface font18;
    private static Typeface font14_1;
    private static Typeface font14_2;
    private static Typeface font16;
    private static Typeface font11;
    // Index of the chosen formation in ListsAndArrays.formations_short.
    public static int formation = 0;
    /**
     * Text colours per card type: two for years 11 to 15, three or four from 16 (a fourth tints the
     * band). Empty until setColours runs, so a lookup then returns null.
     */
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

    // Layout positions are scaled from a 644x900 card template; elements fade in as time advances.
    void drawBigPackCard20(Context context,Canvas canvas,float time){

        // The paint is static and shared, and the bold typeface set below carries over. Setting
        // the typeface again here undoes that on every call.
        paint.setTypeface(font19);

        // The resource name is cardType with spaces and hyphens turned into underscores, so "a-b
        // c" looks up "a_b_c". If no drawable has that name, getIdentifier returns 0 and
        // getDrawable throws.
        reused = ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh,dw+pw,dh+ph);
        reused.draw(canvas);

        if (time*3.35F>1.1F){
            reused = ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable",Package));
            // The height is worked out from pw, not ph, so the flag keeps its shape when it scales
            // with the card width.
            reused.setBounds(dw+pw*140/644,dh+ph*299/900,dw+pw*222/644,dh+ph*299/900+pw*5084/66976);
            if (time*3.35F<1.4F){
                // The flag fades in while time*3.35 runs from 1.1 to 1.4. At time 0.4 the value is
                // 1.34, so alpha is 0.24/0.3*255, about 204.
                reused.setAlpha((int)((255*(time*3.35F-1.1F))/0.3));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            // Drawables loaded from the same resource can share state, so alpha is reset to 255
            // here. Otherwise the next card showing this flag could start out faded.
            reused.setAlpha(255);
        }

        // setColor also replaces alpha, so any fade has to be set after the colour.
        paint.setColor(coloursOn[0]);
        if (time*2.15F>1.9F) {
            paint.setTextSize(pw*9/100);
            if (time*2.15F<2.4F){
                // The position text fades in while time*2.15 runs from 1.9 to 2.4.
                paint.setAlpha((int)(255*(time*2.15F-1.9F)/0.5F));
            }else{
                paint.setAlpha(255);
            }
            // Subtracting half the measured width centres the text on x = 181/644 of the card.
            canvas.drawText(position, dw + pw*181/644 - paint.measureText(position) / 2F, dh + ph*272/900, paint);
            paint.setAlpha(255);
        }

        if (time*1.35F>3.1F) {
            reused = ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable",Package));
            reused.setBounds(dw+pw*138/644,dh+ph*375/900,dw+pw*224/644,dh+ph*375/900+pw*86/644);
            if (time*1.35F<4.1F){
                reused.setAlpha((int)(255*(time*1.35F-3.1F)/1.0F));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (time>2.8F){
            reused = retrieveFace(context);
            // Square face images and non-square ones get different boxes, so neither is stretched.
            if (reused.getIntrinsicWidth()==reused.getIntrinsicHeight()){
                reused.setBounds(dw+pw*226/644,dh+ph*142/900,dw+pw*556/644,dh+ph*142/900+pw*330/644);
            }else{
                reused.setBounds(dw+pw*140/644,dh+ph*142/900,dw+pw*540/644,dh+ph*142/900+pw*25600/35420);
            }
            if (time<3.2F){
                reused.setAlpha((int)(255*(time-2.8F)/0.4F));
            }else{
                reused.setAlpha(255);
            }
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (time>4.5F){
            if (time<4.9F){
                paint.setAlpha((int)(255*(time-4.5F)/0.4F));
            }else{
                paint.setAlpha(255);
            }

            paint.setTextSize(pw*10/55);
            // String.valueOf on a null Integer draws the text "null".
            canvas.drawText(String.valueOf(rating), dw + pw*181/644 - paint.measureText(String.valueOf(rating)) / 2F, dh + ph*220/900, paint);
            paint.setTextSize(pw*9/100);
            paint.setStrokeWidth(ph/400);
            // The colour is set first because setColor would wipe out the semi-transparent alpha
            // of 150.
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(dw+pw*152/644,dh+ph*288/900,dw+pw*210/644,dh+ph*288/900,paint);
            canvas.drawLine(dw+pw*152/644,dh+ph*364/900,dw+pw*210/644,dh+ph*364/900,paint);
            canvas.drawLine(dw+pw*147/644,dh+ph*549/900,dw+pw*497/644,dh+ph*549/900,paint);
            // ph/800 is half the stroke width of ph/400, so the divider is centred on the middle
            // of the card.
            canvas.drawLine(dw+pw/2-ph/800,dh+ph*574/900,dw+pw/2-ph/800,dh+ph*734/900,paint);
            canvas.drawLine(dw+pw*282/644,dh+ph*748/900,dw+pw*362/644,dh+ph*748/900,paint);
            // The text colour and full alpha are restored after the divider lines.
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers show a different set of six stat labels in the same slots.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw + pw*204/644, dh + ph*617/900, paint);
                canvas.drawText("SHO", dw + pw*204/644, dh + ph*675/900, paint);
                canvas.drawText("PAS", dw + pw*204/644, dh + ph*733/900, paint);
                canvas.drawText("DRI", dw + pw*438/644, dh + ph*617/900, paint);
                canvas.drawText("DEF", dw + pw*438/644, dh + ph*675/900, paint);
                canvas.drawText("PHY", dw + pw*438/644, dh + ph*733/900, paint);
            } else {
                canvas.drawText("DIV", dw + pw*204/644, dh + ph*617/900, paint);
                canvas.drawText("HAN", dw + pw*204/644, dh + ph*675/900, paint);
                canvas.drawText("KIC", dw + pw*204/644, dh + ph*733/900, paint);
                canvas.drawText("REF", dw + pw*438/644, dh + ph*617/900, paint);
                canvas.drawText("SPE", dw + pw*438/644, dh + ph*675/900, paint);
                canvas.drawText("POS", dw + pw*438/644, dh + ph*733/900, paint);
            }
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), dw + pw*162/644 - paint.measureText(String.valueOf(rating1)) / 2F, dh + ph*617/900, paint);
            canvas.drawText(String.valueOf(rating2), dw + pw*162/644 - paint.measureText(String.valueOf(rating2)) / 2F, dh + ph*675/900, paint);
            canvas.drawText(String.valueOf(rating3), dw + pw*162/644 - paint.measureText(String.valueOf(rating3)) / 2F, dh + ph*733/900, paint);
            canvas.drawText(String.valueOf(rating4), dw + pw*398/644 - paint.measureText(String.valueOf(rating4)) / 2F, dh + ph*617/900, paint);
            canvas.drawText(String.valueOf(rating5), dw + pw*398/644 - paint.measureText(String.valueOf(rating5)) / 2F, dh + ph*675/900, paint);
            canvas.drawText(String.valueOf(rating6), dw + pw*398/644 - paint.measureText(String.valueOf(rating6)) / 2F, dh + ph*733/900, paint);
            paint.setTextSize(pw*10/100);
            canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase()) / 2F, dh + ph*535/900, paint);
            paint.setAlpha(255);
        }
    }

// phase drives the staged fade-in of each element of the card
void drawBigPackCard19(Context context,Canvas canvas,float phase) {
		
	paint.setTypeface(font19);

	
// Resource name comes from cardType with spaces and hyphens turned into underscores, so "fut18
// gold worldcup-icon" looks up fut18_gold_worldcup_icon. An unmatched name gives id 0 and
// getDrawable fails.
reused= ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable",Package));
reused.setBounds(dw,dh,pw+dw,ph+dh);
reused.draw(canvas);

// The band is drawn only when coloursOn carries a fourth colour; indexes 0 and 2 are read
// unconditionally, so coloursOn needs at least three entries.
if (coloursOn.length>3) {
reused= ContextCompat.getDrawable(context,R.drawable.band2);
reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3],PorterDuff.Mode.MULTIPLY));
// Band height keeps the drawable's aspect ratio at a width of 36% of pw; a band 200 wide and 50
// tall on pw=500 gets 180 by 45.
reused.setBounds(pw/23+dw,dh, pw/23+pw*36/100+dw,dh+reused.getIntrinsicHeight()*36*pw/(reused.getIntrinsicWidth()*100));

reused.draw(canvas);}

// Flag fades in over phase 1.1/3.35 to 1.4/3.35 (about 0.328 to 0.418); alpha runs 0 to 255 across
// that 0.3 span of phase*3.35.
if (phase*3.35f>1.1f) {
reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation, "drawable", Package));

reused.setBounds(dw+pw*14/60- pw/14, dh+ph*101/300, dw+pw*14/60+pw/14, dh+ph*101/300+pw*62/728);
// At phase*3.35 = 1.25 the flag alpha is (0.15*255/0.3) = 127, half opaque.
if (phase*3.35f <1.4f) reused.setAlpha((int) ((phase*3.35f-1.1f)*255/0.3)); else  reused.setAlpha(255);
// The drawable is reset to full alpha after drawing because later getDrawable calls for the same
// resource can hand back state shared with this one.
reused.draw(canvas);reused.setAlpha(255);
}

paint.setColor(coloursOn[0]);
// Position text fades over phase 1.9/2.15 to 2.4/2.15, about 0.884 to 1.116.
if (phase*2.15f >1.9f) {
paint.setColor(coloursOn[0]);
paint.setTextSize(pw*10/100);
if ((phase*2.15f) < 2.4f) paint.setAlpha((int) ((phase*2.15f-1.9f)/0.5f*255));
else paint.setAlpha(255);

canvas.drawText(position, pw*14/60-paint.measureText(position)/2+dw, dh+ph*89/300, paint);
paint.setAlpha(255);
}


if (phase*1.35f >3.1f) {
reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club, "drawable", Package));

reused.setBounds(dw+pw*14/60-pw/14, dh+ph*127/300, dw+pw*14/60+pw/14, dh+ph*127/300+pw/7);
if ((phase*1.35f) < 4.1f) reused.setAlpha((int) ((phase*1.35f-3.1f)/1f*255)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

// Face fades between phase 2.8 and 3.2; it overlaps the end of the badge ramp.
if (phase>2.8f) {
reused=retrieveFace(context);

// Non-square faces are scaled by their own aspect ratio to a width of 48/60 of pw; square faces
// get a fixed box.
if (reused.getIntrinsicWidth()!=reused.getIntrinsicHeight()) {
	reused.setBounds(dw+pw*6/12-pw*23/60, dh+ph*43/300, dw+pw*6/12+pw*25/60, dh+ph*43/300+reused.getIntrinsicHeight()*24*pw/(reused.getIntrinsicWidth()*30));
	
}
else
reused.setBounds(dw+pw*16/24-pw*21/60, dh+ph*167/1200, dw+pw*16/24+pw*17/60, dh+ph*167/1200+pw*18/30);
if (phase<3.2f) reused.setAlpha((int) ((phase-2.8f)*255/0.4f)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

// Rating, stats and name appear last, fading between phase 4.5 and 4.9. Callers must drive phase
// past 4.9 for the card to be fully drawn.
if (phase>4.5f) {
	paint.setColor(coloursOn[0]);
	if (phase<4.9f) paint.setAlpha((int) ((phase-4.5f)*255/0.4f));
	else paint.setAlpha(255);
	paint.setTextSize(pw*11/55);
	canvas.drawText(String.valueOf(rating), pw*14/60-paint.measureText(String.valueOf(rating))/2+dw, dh+ph*70/300, paint);
	reused=ContextCompat.getDrawable(context,R.drawable.basic);
	reused.setBounds(dw+pw*7/16, dh+ph*87/100, dw+pw*7/16+pw/8, dh+ph*87/100+pw/8);
	reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2],PorterDuff.Mode.MULTIPLY));
	reused.draw(canvas);
	paint.setTextSize(pw*10/100);
	// Stroke width uses integer division; when ph is under 400 it is 0, which Paint draws as a
	// hairline.
	paint.setStrokeWidth(ph/400);
	paint.setAlpha(150);
	canvas.drawLine(pw*15/80+dw, ph*95/300+dh, pw*23/80+dw, ph*95/300+dh,paint);
	canvas.drawLine(pw*15/80+dw, ph*122/300+dh, pw*23/80+dw, ph*122/300+dh,paint);
	canvas.drawLine(pw*15/80+dw, ph*187/300+dh, pw*66/80+dw, ph*187/300+dh,paint);
	canvas.drawLine(pw/2-ph/800+dw, ph*195/300+dh, pw/2-ph/800+dw, ph*252/300+dh,paint);
	canvas.drawLine(pw*34/80+dw, ph*260/300+dh, pw*46/80+dw, ph*260/300+dh,paint);
	
	paint.setAlpha(255);
	// Goalkeepers get a different set of six stat labels; the rating1 to rating6 values are
	// printed in the same slots either way.
	if (!position.equals("GK")) {
		canvas.drawText("PAC",pw*27/100+dw,ph*139/200+dh,paint);
		canvas.drawText("SHO",pw*27/100+dw,ph*154/200+dh,paint);
		canvas.drawText("PAS",pw*27/100+dw,ph*169/200+dh,paint);
		canvas.drawText("DRI",pw*72/100+dw,ph*139/200+dh,paint);
		canvas.drawText("DEF",pw*72/100+dw,ph*154/200+dh,paint);
		canvas.drawText("PHY",pw*72/100+dw,ph*169/200+dh,paint);
	}
	else {
		canvas.drawText("DIV",pw*27/100+dw,ph*139/200+dh,paint);
		canvas.drawText("HAN",pw*27/100+dw,ph*154/200+dh,paint);
		canvas.drawText("KIC",pw*27/100+dw,ph*169/200+dh,paint);
		canvas.drawText("REF",pw*72/100+dw,ph*139/200+dh,paint);
		canvas.drawText("SPE",pw*72/100+dw,ph*154/200+dh,paint);
		canvas.drawText("POS",pw*72/100+dw,ph*169/200+dh,paint);
	}
	canvas.drawText(String.valueOf(rating1),pw*19/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*139/200+dh,paint);
	canvas.drawText(String.valueOf(rating2),pw*19/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*154/200+dh,paint);
	canvas.drawText(String.valueOf(rating3),pw*19/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*169/200+dh,paint);
	canvas.drawText(String.valueOf(rating4),pw*64/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*139/200+dh,paint);
	canvas.drawText(String.valueOf(rating5),pw*64/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*154/200+dh,paint);
	canvas.drawText(String.valueOf(rating6),pw*64/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*169/200+dh,paint);
	
	paint.setTextSize(pw*11/100);
	canvas.drawText(cardName.toUpperCase(),  pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*122/200+dh, paint);
	paint.setAlpha(255);

	
	}
}

void drawBigPackCard18(Context context,Canvas canvas,float phase) {
	

reused= ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable",Package));
reused.setBounds(dw,dh,pw+dw,ph+dh);
reused.draw(canvas);

if (phase*3.35f>1.1f) {
	
	// World Cup card types use their own flag resource, suffixed "_wc", and a taller flag box than
	// the plain flag.
	if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
		reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation+"_wc", "drawable", Package));

		reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*122/300, dw+pw*17/120+pw*9/120, dh+ph*122/300+pw*9/60);
		paint.setTypeface(font18);

	} else {
	
reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation, "drawable", Package));

reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*122/300, dw+pw*17/120+pw*9/120, dh+ph*122/300+pw*558/6240);
// The typeface chosen here persists in the shared static paint; it is only set when the flag stage
// is reached.
paint.setTypeface(font17_1);}
if (phase*3.35f <1.4f) reused.setAlpha((int) ((phase*3.35f-1.1f)*255/0.3)); else  reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);

}

paint.setColor(coloursOn[0]);
if (phase*2.15f >1.9f) {

paint.setTextSize(pw*8/100);
if ((phase*2.15f) < 2.4f) paint.setAlpha((int) ((phase*2.15f-1.9f)/0.5f*255));
else paint.setAlpha(255);
paint.setTypeface(font17_1);
canvas.drawText(position, pw*17/120-paint.measureText(position)/2+dw, dh+ph*83/300, paint);
paint.setAlpha(255);
}

// Badge sits above the flag on 18 cards, at 88/300 of ph, with the same fade timing as card 19.
if (phase*1.35f >3.1f) {reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club, "drawable", Package));

reused.setBounds(dw+pw*17/120-pw*9/120, dh+ph*88/300, dw+pw*17/120+pw*9/120, dh+ph*88/300+pw*9/60);
if ((phase*1.35f) < 4.1f) reused.setAlpha((int) ((phase*1.35f-3.1f)/1f*255)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}


if (phase>2.8f) {
reused=retrieveFace(context);

reused.setBounds(dw+pw*28/48-pw*19/60, dh+ph*37/600, dw+pw*28/48+pw*19/60, dh+ph*37/600+pw*19/30);

if (phase<3.2f) reused.setAlpha((int) ((phase-2.8f)*255/0.4f)); else reused.setAlpha(255);
reused.draw(canvas);reused.setAlpha(255);
}

if (phase>4.5f) {
	// Fade alpha applied after setColor so the name fades; the later setColor on coloursOn[0] and
	// [2] resets alpha to that colour's own value.
	paint.setColor(coloursOn[1]);
	if (phase<4.9f) paint.setAlpha((int) ((phase-4.5f)*255/0.4f));
	else paint.setAlpha(255);
	 paint.setTextSize(pw*11/110);
	 // shrink the name until it fits on the card
	 while (paint.measureText(cardName.toUpperCase())>pw*71/100) paint.setTextSize(paint.getTextSize()-pw/110);
	 
	 canvas.drawText(cardName.toUpperCase(),  pw*14/24-paint.measureText(cardName.toUpperCase())/2+dw,ph*55/100+dh, paint);
	 paint.setColor(coloursOn[0]);
	 paint.setTextSize(pw*9/55);
	 canvas.drawText(String.valueOf(rating), pw*17/120-paint.measureText(String.valueOf(rating))/2+dw, dh+ph*67/300, paint);
	paint.setTextSize(pw*11/110);
	paint.setColor(coloursOn[2]);
	canvas.drawText(String.valueOf(rating1),pw*33/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*129/200+dh,paint);
	canvas.drawText(String.valueOf(rating2),pw*33/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*145/200+dh,paint);
	canvas.drawText(String.valueOf(rating3),pw*33/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*161/200+dh,paint);
	canvas.drawText(String.valueOf(rating4),pw*64/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*129/200+dh,paint);
	canvas.drawText(String.valueOf(rating5),pw*64/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*145/200+dh,paint);
	canvas.drawText(String.valueOf(rating6),pw*64/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*161/200+dh,paint);
	paint.setTextSize(pw*10/110);
	paint.setAlpha(200);
	if (!position.equals("GK")) {
		canvas.drawText("PAC",pw*79/200+dw,ph*257/400+dh,paint);
		canvas.drawText("SHO",pw*79/200+dw,ph*289/400+dh,paint);
		canvas.drawText("PAS",pw*79/200+dw,ph*321/400+dh,paint);
		canvas.drawText("DRI",pw*142/200+dw,ph*257/400+dh,paint);
		canvas.drawText("DEF",pw*142/200+dw,ph*289/400+dh,paint);
		canvas.drawText("PHY",pw*142/200+dw,ph*321/400+dh,paint);
	}
	else {
		canvas.drawText("DIV",pw*79/200+dw,ph*257/400+dh,paint);
		canvas.drawText("HAN",pw*79/200+dw,ph*289/400+dh,paint);
		canvas.drawText("KIC",pw*79/200+dw,ph*321/400+dh,paint);
		canvas.drawText("REF",pw*142/200+dw,ph*257/400+dh,paint);
		canvas.drawText("SPE",pw*142/200+dw,ph*289/400+dh,paint);
		canvas.drawText("POS",pw*142/200+dw,ph*321/400+dh,paint);
	}
	paint.setAlpha(255);
	
	paint.setTextSize(pw*8/110);
	reused=ContextCompat.getDrawable(context,R.drawable.basic);
	reused.setBounds(dw+pw*31/96, dh+ph*84/100, dw+pw*31/96+pw/8, dh+ph*84/100+pw/8);
	reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2],PorterDuff.Mode.MULTIPLY));
	reused.draw(canvas);
	canvas.drawText("BASIC", pw*19/40+dw, ph*90/100+dh, paint);
	paint.setAlpha(255);
	}

}

        // tOn drives the reveal: each element fades in once tOn passes its own threshold
        void drawBigPackCard17(Context context, Canvas canvas, float tOn) {
            // paint is static and shared by every Player, so each block sets the typeface, colour,
            // size and alpha it needs rather than relying on what an earlier call left behind.
            paint.setTypeface(font17_1);
            // Resource names may only use letters, digits and underscores, so spaces and hyphens
            // in cardType become underscores. If no drawable has that name, getIdentifier returns
            // 0 and getDrawable throws.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            // 3.35 * tOn passes 1.1 at tOn ≈ 0.328 and reaches 1.4 at tOn ≈ 0.418. That 0.3-wide
            // window is the divisor in the alpha formula.
            if (3.35f * tOn > 1.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                // Multiplying before dividing keeps integer precision. For example, with pw = 240
                // the centre is 240*35/120 = 70 and the half-width is 240*9/100 = 21, so the flag
                // spans x = 49..91 plus dw. Its height is derived from pw, not ph, to keep the
                // flag's aspect ratio.
                reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw, ph * 121 / 300 + dh, pw * 35 / 120 + pw * 9 / 100 + dw, ph * 121 / 300 + pw * 558 / 5200 + dh);
                if (3.35f * tOn < 1.4f)
                    reused.setAlpha((int) ((3.35f * tOn - 1.1f) * 255 / 0.3));
                else reused.setAlpha(255);
                reused.draw(canvas);
                // Resetting alpha means the next draw of this resource starts fully opaque.
                reused.setAlpha(255);
            }
            
            paint.setColor(coloursOn[0]);
            // 4.3 * tOn / 2 goes from 1.9 to 2.4 as tOn goes from about 0.884 to 1.116. That 0.5
            // span is the alpha divisor.
            if (4.3f * tOn / 2 > 1.9f) {
                paint.setTextSize(pw * 12 / 100);
                paint.setColor(coloursOn[0]);
                if (4.3f * tOn / 2 < 2.4f) paint.setAlpha((int) (255 * (4.3f * tOn / 2 - 1.9f) / 0.5f));
                else paint.setAlpha(255);
                canvas.drawText(position, pw * 35 / 120 - paint.measureText(position) / 2 + dw, ph * 77 / 300 + dh, paint);
                paint.setAlpha(255);
            }

            // 1.35 * tOn goes from 3.1 to 4.1 as tOn goes from about 2.296 to 3.037. The span is
            // 1, which explains the "/ 1f".
            if (2.7f * tOn / 2 > 3.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                // The badge is square. Its side is pw*9/50, twice the half-width pw*9/100, and it
                // sits in the same column as the flag and position.
                reused.setBounds(pw * 35 / 120 - pw * 9 / 100 + dw, ph * 81 / 300 + dh, pw * 35 / 120 + pw * 9 / 100 + dw, ph * 81 / 300 + pw * 9 / 50 + dh);
                if (2.7f * tOn / 2 < 4.1f)
                    reused.setAlpha((int) (255 * (2.7f * tOn / 2 - 3.1f) / 1f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 2.8f) {
                reused = retrieveFace(context);
                // The face box is centred at 2/3 of the card width with side pw*16/30. Both
                // dimensions come from pw, so the face stays square.
                reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16 / 30 + dh);
                if (tOn < 3.2f) reused.setAlpha((int) (255 * (tOn - 2.8f) / 0.4f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            // The rating, name, stats and footer all appear together in one final fade.
            if (tOn > 4.5f) {
                
                paint.setColor(coloursOn[1]);
                // This alpha is changed again later in the block. The rating and stat values pick
                // it up, but the labels use a fixed 200 and the footer uses 255.
                if (tOn < 4.9f) paint.setAlpha((int) (255 * (tOn - 4.5f) / 0.4f));
                else paint.setAlpha(255);
    
                paint.setTextSize(11 * pw / 110);
                paint.setTypeface(font17_1);
    
                // The name starts at pw/10 and shrinks one pw/110 step at a time until it fits
                // within 80% of the card width, then it is centred.
                while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100)
                    paint.setTextSize(paint.getTextSize() - pw / 110);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 225 / 400 + dh, paint);
                
                paint.setColor(coloursOn[0]);
                paint.setTextSize(9 * pw / 55);
                paint.setTypeface(font17_3);
                // The rating uses the larger font17_3 face. The stats below return to font17_1.
                canvas.drawText(String.valueOf(rating), pw * 35 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 55 / 300 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);
    
                // Stat values sit in two columns centred at 21% and 61% of the width, on three
                // rows at 129/200, 144/200 and 159/200 of the height. The labels share those rows.
                paint.setColor(coloursOn[2]);
                canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);
                paint.setTypeface(font17_1);
                // Labels are drawn slightly translucent, at 200 out of 255, so they read as
                // secondary to the values.
                paint.setAlpha(200);

                // Goalkeepers use a different set of six stat labels. Which set appears depends
                // only on an exact match of position with "GK".
                if (!position.equals("GK")) {
                    canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("DRI", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("DEF", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PHY", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
                } else {
                    canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("REF", pw * 141 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SPE", pw * 141 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("POS", pw * 141 / 200 + dw, ph * 159 / 200 + dh, paint);
                }

                paint.setAlpha(255);
    
                paint.setColor(coloursOn[1]);
                paint.setTextSize(12 * pw / 110);
                reused = ContextCompat.getDrawable(context, R.drawable.basic);
                // The icon is square, pw/9 on each side, placed at 15/48 of the width and 83% of
                // the height.
                reused.setBounds(15 * pw / 48 + dw, 83 * ph / 100 + dh, 15 * pw / 48 + pw / 9 + dw, 83 * ph / 100 + pw / 9 + dh);
                // A MULTIPLY filter tints the icon with coloursOn[0]. The filter stays on this
                // Drawable instance after it is drawn.
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);

                canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 89 / 100 + dh, paint);
                paint.setAlpha(255);
            }
        }

        /**
         * This is the same staged reveal as drawBigPackCard17, using the font16 layout. Offsets
         * and sizes differ slightly, and here the rating uses coloursOn[1] instead of
         * coloursOn[0].
         */
        void drawBigPackCard16(Context context, Canvas canvas, float tOn) {
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font16);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);

            if (3.35f * tOn > 1.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 620 / 5200 + dh);
                if (3.35f * tOn < 1.4f)
                    reused.setAlpha((int) ((3.35f * tOn - 1.1f) * 255 / 0.3));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            paint.setColor(coloursOn[0]);
            if (4.3f * tOn / 2 > 1.9f) {
                if (4.3f * tOn / 2 < 2.4f) paint.setAlpha((int) (255 * (4.3f * tOn / 2 - 1.9f) / 0.5f));
                else paint.setAlpha(255);
                paint.setTextSize(10 * pw / 100);
                canvas.drawText(position, pw * 37 / 120 - paint.measureText(position) / 2 + dw, ph * 69 / 300 + dh, paint);
                paint.setAlpha(255);
            }

            if (2.7f * tOn / 2 > 3.1f) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 75 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 75 / 300 + pw * 10 / 50 + dh);
                if (2.7f * tOn / 2 < 4.1f)
                    reused.setAlpha((int) (255 * (2.7f * tOn / 2 - 3.1f) / 1f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 2.8f) {
                reused = retrieveFace(context);
                reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16 / 30 + dh);
                if (tOn < 3.2f) reused.setAlpha((int) (255 * (tOn - 2.8f) / 0.4f));
                else reused.setAlpha(255);
                reused.draw(canvas);
                reused.setAlpha(255);
            }

            if (tOn > 4.5f) {
                paint.setColor(coloursOn[1]);
                if (tOn < 4.9f) paint.setAlpha((int) (255 * (tOn - 4.5f) / 0.4f));
                else paint.setAlpha(255);

                paint.setTextSize(9 * pw / 55);
                canvas.drawText(String.valueOf(rating), pw * 37 / 120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 50 / 300 + dh, paint);

                paint.setColor(coloursOn[1]);
                paint.setTextSize(11 * pw / 110);
                while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100)
                    paint.setTextSize(paint.getTextSize() - pw / 110);
                canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);
    
                paint.setTextSize(11 * pw / 110);

                paint.setColor(coloursOn[2]);
                canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);

                paint.setAlpha(200);

                if (!position.equals("GK")) {
                    canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    // The right-hand label column sits at 139/200 here, compared with 141/200 in
                    // the 17 layout.
                    canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("PHY", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
                } else {
                    canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
    
                    canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                    canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                    canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
                }

                paint.setAlpha(255);
    
                reused = ContextCompat.getDrawable(context, R.drawable.basic);
                reused.setBounds(15 * pw / 48 + dw, 82 * ph / 100 + dh, 15 * pw / 48 + pw / 7 + dw, 82 * ph / 100 + pw / 7 + dh);
                // In this layout the icon is tinted with coloursOn[2], and it is larger: pw/7 on
                // each side.
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
                reused.draw(canvas);
                canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
                paint.setAlpha(255);
            }
        }

    // The card is revealed in stages: each element fades in once the scaled size passes its threshold.
    void drawBigPackCard15(Context context, Canvas canvas, float size){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        // The frame drawable is looked up by name, taken from cardType with spaces and hyphens
        // turned into underscores. For example, "fut14 gold non-rare nif" becomes
        // fut14_gold_non_rare_nif. A drawable with that exact name must exist in the package.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        // The flag fades in while 3.35*size goes from 1.1 to 1.4, so for size between about 0.33
        // and 0.42. For example, size 0.38 gives 1.273, and (1.273 - 1.1) * 255 / 0.3 gives an
        // alpha of about 147.
        if (3.35f*size>1.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // All bounds use integer division on the card size and then shift by the dw,dh offset.
            // With pw 300, the flag spans x 52 to 118. It is 39 high, because 300*682/5200
            // truncates to 39.
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 132 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 132 / 300 + pw * 682 / 5200 + dh);
            if (3.35f*size<1.4f)
                reused.setAlpha((int) ((3.35f*size - 1.1f) * 255 / 0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to full after each faded draw, so the next use of this drawable
            // starts opaque.
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        // The position text fades in while 2.15*size goes from 1.9 to 2.4, so for size between
        // about 0.88 and 1.12.
        if (2.15f*size>1.9f) {
            if (2.15f * size < 2.4f)
                paint.setAlpha((int) (((2.15f * size) - 1.9f)/0.5f * 255));
            else
                paint.setAlpha(255);
            paint.setTextSize(9 * pw / 100);
            canvas.drawText(position, pw*20/60 + dw, ph*66/300 + dh, paint);
            paint.setAlpha(255);
        }
        // The club badge fades in while 1.35*size goes from 3.1 to 4.1, so for size between about
        // 2.30 and 3.04.
        if (1.35f*size>3.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 84 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 84 / 300 + pw * 11 / 50 + dh);
            if ((1.35f*size)<4.1f)
                reused.setAlpha((int) ((1.35f*size - 3.1f) / 1.0f * 255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        // The face fades in for size between 2.8 and 3.2. The name, ratings and labels follow
        // last, between 4.5 and 4.9.
        if (size>2.8f) {
            reused = retrieveFace(context);
            reused.setBounds(pw * 164 / 240 - pw * 178 / 600 + dw,
                     ph * 96 / 600 + dh,
                    pw * 164 / 240 + pw * 174 / 600 + dw,
                    ph * 96 / 600 + pw * 176 / 300 + dh);
            if (size < 3.2f)
                reused.setAlpha((int) ((size - 2.8f) * 255 / 0.4f));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>4.5f) {
            if (size < 4.9f)
                paint.setAlpha((int) ((size - 4.5f) * 255 / 0.4f));
            else
                paint.setAlpha(255);
            paint.setTextSize(13 * pw / 110);
            // The name font shrinks by pw/110 per step until the upper-cased name fits in 80% of
            // the card width. The step is zero whenever pw is under 110, so the card must be at
            // least that wide.
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph*13/100 + dh, paint);
            paint.setTextSize(9*pw/55);
            // Each rating value is centred on its column by subtracting half of its measured
            // width. The labels next to them start at a fixed left edge.
            canvas.drawText(String.valueOf(rating), pw*24/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph*68/300 + dh, paint);
            paint.setTextSize(11*pw/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph*144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph*163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph*182/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph*144/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph*163/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph*182/200 + dh, paint);
            // Labels are drawn at alpha 200, a little fainter than the values. Alpha 200 replaces
            // the fade value here, even while the block is still fading in.
            paint.setAlpha(200);
            // Goalkeepers get their own six labels, in the same slots as the outfield ones.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*59/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("SHO", pw*59/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("PAS", pw*59/200 + dw, ph*182/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*182/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*59/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("HAN", pw*59/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("KIC", pw*59/200 + dw, ph*182/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*144/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*163/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*182/200 + dh, paint);
            }
            // The badge icon and the BASIC label are drawn at full alpha, whatever the fade level
            // of the text above.
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw*13/48 + dw,
                    ph*112/200 + dh,
                    pw*13/48 + pw*9/70 + dw,
                    ph*112/200 + pw*9/70 + dh);
            // Multiply tints the icon with the card's text colour, coloursOn[0].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*17/40 + dw, ph*125/200 + dh, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * This method draws the same staged card as drawBigPackCard15, with a text shadow and slightly
     * shifted positions for each element.
     */
    void drawBigPackCard14(Context context, Canvas canvas, float size){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(canvas);
        if (3.35f*size>1.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 11 / 100 + dw,
                    ph * 132 / 300 + dh,
                    pw * 34 / 120 + pw * 11 / 100 + dw,
                    ph * 132 / 300 + pw * 682 / 5200 + dh);
            if (3.35f*size<1.4f)
                reused.setAlpha((int) ((3.35f*size - 1.1f) * 255 / 0.3));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        paint.setColor(coloursOn[0]);
        if (2.15f*size>1.9f) {
            if (!cardType.equals("fut14 gold non-rare nif")) {
                // Every frame except the plain gold one gives its text a small gray offset shadow.
                // That shadow stays on the shared paint for all later text in this call.
                paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
            } else {
                paint.setShadowLayer(0, 0, 0, black);
            }
            if (2.15f * size < 2.4f)
                paint.setAlpha((int) (((2.15f * size) - 1.9f)/0.5f * 255));
            else
                paint.setAlpha(255);
            paint.setTextSize(9 * pw / 100);
            canvas.drawText(position, pw*20/60 + dw, ph*67/300 + dh, paint);
            paint.setAlpha(255);
        }
        if (1.35f*size>3.1f) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 34 / 120 - pw * 10 / 100 + dw,
                    ph * 88 / 300 + dh,
                    pw * 34 / 120 + pw * 10 / 100 + dw,
                    ph * 88 / 300 + pw * 10 / 50 + dh);
            if ((1.35f*size)<4.1f)
                reused.setAlpha((int) ((1.35f*size - 3.1f) / 1.0f * 255));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>2.8f) {
            reused = retrieveFace(context);
            reused.setBounds(pw * 164 / 240 - pw * 178 / 600 + dw,
                     ph * 101 / 600 + dh,
                    pw * 164 / 240 + pw * 174 / 600 + dw,
                    ph * 101 / 600 + pw * 176 / 300 + dh);
            if (size < 3.2f)
                reused.setAlpha((int) ((size - 2.8f) * 255 / 0.4f));
            else
                reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }
        if (size>4.5f) {
            if (size < 4.9f)
                paint.setAlpha((int) ((size - 4.5f) * 255 / 0.4f));
            else
                paint.setAlpha(255);
            paint.setTextSize(13 * pw / 110);
            while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100)
                paint.setTextSize(paint.getTextSize() - pw / 110);
            canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph*14/100 + dh, paint);
            paint.setTextSize(9*pw/55);
            canvas.drawText(String.valueOf(rating), pw*23/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph*71/300 + dh, paint);
            paint.setTextSize(11*pw/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph*179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph*179/200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SHO", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("PAS", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*179/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("HAN", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("KIC", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*179/200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw*14/48 + dw,
                    ph*112/200 + dh,
                    pw*14/48 + pw*9/70 + dw,
                    ph*112/200 + pw*9/70 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw*18/40 + dw, ph*125/200 + dh, paint);
            paint.setAlpha(255);
        }
        // Clears the shadow so later users of the shared paint do not inherit it.
        paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Draws a card in the "13" layout, scaled to pw by ph at offset dw, dh. The step value drives
     * a staged fade-in, and the background is always drawn in full.
     */
    void drawBigPackCard13(Context context, Canvas canvas, float step) {
        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);

        //background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh, dw+pw, dh+ph);
        reused.draw(canvas);
        // The flag fades in from step ≈ 0.328 (1.1 / 3.35) to step ≈ 0.418 (1.4 / 3.35). Each
        // element scales step by its own factor, so the pieces appear one after another: flag,
        // then position, club, face and text.
        if (3.35F * step > 1.1F) {
            //flag
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // Integer maths multiplies before dividing, so pw = 600 gives a centre of 600 * 28 /
            // 120 = 140. The height is taken from pw rather than ph so the flag keeps its shape:
            // 0.26pw wide by 0.155pw high, about 1.68 to 1.
            reused.setBounds(dw +pw *28/120 - pw *13/100, dh +ph *175/300, dw +pw *28/120 + pw *13/100, dh +ph *175/300 + pw *806/5200);
            // This maps 3.35 * step over the range 1.1 to 1.4 onto alpha 0 to 255. For example,
            // 3.35 * step = 1.25 gives an alpha of 127.
            if (3.35F * step < 1.4F) reused.setAlpha((int) ((3.35F * step - 1.1F) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            // Alpha is put back to full after drawing. Drawables loaded from the same resource
            // share state, so a faded value left here could carry over to the next draw.
            reused.setAlpha(255);
        }

        paint.setColor(coloursOn[0]);
        //position
        if (2.15F * step > 1.9F) {
            // Position fades in between step ≈ 0.884 (1.9 / 2.15) and step ≈ 1.116 (2.4 / 2.15).
            if (2.15F * step < 2.4F) paint.setAlpha((int) ((2.15F * step - 1.9F) / 0.5F * 255));
            else paint.setAlpha(255);
            paint.setTextSize(pw *9/100);
            canvas.drawText(position, dw +pw *26/120 - paint.measureText(position)/2.0F, dh +ph *106/300, paint);
            // The paint is static and shared by every Player, so its alpha must be reset to full
            // before the next draw.
            paint.setAlpha(255);
        }

        //club image
        if (1.35F * step > 3.1F) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused.setBounds(dw +pw *28/120 - pw *13/100, dh +ph *120/300, dw +pw *28/120 + pw *13/100, dh +ph *120/300 + pw *13/50);
            // The club badge fades in between step ≈ 2.296 (3.1 / 1.35) and step ≈ 3.037 (4.1 /
            // 1.35).
            if (1.35F * step < 4.1F) reused.setAlpha((int) ((1.35F * step - 3.1F) / 1.0F * 255));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //player face
        if (step > 2.8F) {
            reused = retrieveFace(context);
            reused.setBounds(dw +pw *157/240 - pw *160/600, dh +ph *215/600, dw +pw *157/240 + pw *160/600, dh +ph *215/600 + pw *160/300);
            // The face fades in over step 2.8 to 3.2. The text block follows over step 4.5 to 4.9.
            if (step < 3.2F) reused.setAlpha((int) (255 * (step - 2.8F) / 0.4F));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //text
        if (step > 4.5F) {
            paint.setColor(coloursOn[0]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);

            //cardName
            paint.setTextSize(pw *10/110);
            while (paint.measureText(cardName.toUpperCase()) > pw *54/100) paint.setTextSize(paint.getTextSize()-pw/110);
            // The text is shrunk in steps of pw/110 until it fits 54% of the card width. The x
            // position subtracts half the measured width, so the name is centred at 135/200 of the
            // width.
            canvas.drawText(cardName.toUpperCase(), dw +pw *135/200 - paint.measureText(cardName.toUpperCase())/2.0F, dh +ph *79/300, paint);

            //rating
            paint.setTextSize(pw *10/55);
            canvas.drawText(String.valueOf(rating), dw +pw *26/120 - paint.measureText(String.valueOf(rating)) /2.0F, dh +ph *90/300, paint);

            //formation
            paint.setTextSize(pw *9/110);
            // The formation index selects an entry of formations_short, so it must stay within
            // that array.
            canvas.drawText(ListsAndArrays.formations_short[formation], dw +pw *135/200 - paint.measureText(ListsAndArrays.formations_short[formation])/2.0F, dh +ph *162/500, paint);

            //stat ratings
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw *10/110);
            canvas.drawText(String.valueOf(rating1), dw +pw *17/100 - paint.measureText(String.valueOf(rating1))/2.0F, dh +ph *157/200, paint);
            canvas.drawText(String.valueOf(rating2), dw +pw *17/100 - paint.measureText(String.valueOf(rating2))/2.0F, dh +ph *173/200, paint);
            canvas.drawText(String.valueOf(rating3), dw +pw *17/100 - paint.measureText(String.valueOf(rating3))/2.0F, dh +ph *189/200, paint);
            canvas.drawText(String.valueOf(rating4), dw +pw *61/100 - paint.measureText(String.valueOf(rating4))/2.0F, dh +ph *157/200, paint);
            canvas.drawText(String.valueOf(rating5), dw +pw *61/100 - paint.measureText(String.valueOf(rating5))/2.0F, dh +ph *173/200, paint);
            canvas.drawText(String.valueOf(rating6), dw +pw *61/100 - paint.measureText(String.valueOf(rating6))/2.0F, dh +ph *189/200, paint);

            // Goalkeepers show a different set of six stat labels against the same six ratings.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw +pw *49/200, dh +ph *157/200, paint);
                canvas.drawText("SHO", dw +pw *49/200, dh +ph *173/200, paint);
                canvas.drawText("PAS", dw +pw *49/200, dh +ph *189/200, paint);
                canvas.drawText("DRI", dw +pw *137/200, dh +ph *157/200, paint);
                canvas.drawText("DEF", dw +pw *137/200, dh +ph *173/200, paint);
                canvas.drawText("HEA", dw +pw *137/200, dh +ph *189/200, paint);
            }
            else {
                canvas.drawText("DIV", dw +pw *49/200, dh +ph *157/200, paint);
                canvas.drawText("HAN", dw +pw *49/200, dh +ph *173/200, paint);
                canvas.drawText("KIC", dw +pw *49/200, dh +ph *189/200, paint);
                canvas.drawText("REF", dw +pw *137/200, dh +ph *157/200, paint);
                canvas.drawText("SPE", dw +pw *137/200, dh +ph *173/200, paint);
                canvas.drawText("POS", dw +pw *137/200, dh +ph *189/200, paint);
            }
            paint.setAlpha(255);
        }
    }

    /**
     * Draws the same card in the "12" layout. Positions, sizes and colour use differ from the "13"
     * layout, while the fade timing is the same.
     */
    void drawBigPackCard12(Context context, Canvas canvas, float step) {
        paint.setTypeface(font11);

        //flag
        if (3.35F * step > 1.1F) {
            // In this layout the flag is drawn before the background, so the background is painted
            // over it.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            // The flag is 0.375pw wide and 1860/8320 ≈ 0.224pw high. This is the same 1.68 to 1
            // shape as in the "13" layout.
            reused.setBounds(dw +pw *37/600, dh +ph *108/300, dw +pw *37/600 + pw *30/80, dh +ph *108/300 + pw *1860/8320);
            if (3.35F * step < 1.4F) reused.setAlpha((int) ((3.35F * step - 1.1F) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh, dw+pw, dh+ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        //position
        paint.setShadowLayer(pw/100, -pw/100, pw/100, gray2);
        if (2.15F * step > 1.9F) {
            if (2.15F * step < 2.4F) paint.setAlpha((int) ((2.15F * step - 1.9F) / 0.5F * 255));
            else paint.setAlpha(255);
            paint.setTextSize(pw *10/100);
            canvas.drawText(position, dw +pw *29/120 - paint.measureText(position)/2.0F, dh +ph *100/300, paint);
            paint.setAlpha(255);
        }

        //club image
        if (1.35F * step > 3.1F) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused.setBounds(dw +pw *30/120 - pw *15/100, dh +ph *146/300, dw +pw *30/120 + pw *15/100, dh +ph *146/300 + pw *15/50);
            if (1.35F * step < 4.1F) reused.setAlpha((int) ((1.35F * step - 3.1F) / 1.0F * 255));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //player face
        if (step > 2.8F) {
            reused = retrieveFace(context);
            reused.setBounds(dw +pw *157/240 - pw *155/600, dh +ph *215/600, dw +pw *157/240 + pw *155/600, dh +ph *215/600 + pw *155/300);
            if (step < 3.2F) reused.setAlpha((int) (255 * (step - 2.8F) / 0.4F));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //text
        if (step > 4.5F) {
            // In this layout every text item uses the second colour, whereas the "13" layout draws
            // most of its text in the first colour.
            paint.setColor(coloursOn[1]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);

            //formation
            paint.setTextSize(pw *9/110);
            // The width is subtracted in full rather than halved, so the formation is
            // right-aligned at 87% of the card width.
            canvas.drawText(ListsAndArrays.formations_short[formation], dw +pw *87/100 - paint.measureText(ListsAndArrays.formations_short[formation]), dh +ph *16/50, paint);

            //cardName
            while (paint.measureText(cardName.toUpperCase()) > pw *54/100) paint.setTextSize(paint.getTextSize()-pw/110);
            canvas.drawText(cardName.toUpperCase(), dw +pw *128/200 - paint.measureText(cardName.toUpperCase())/2.0F, dh +ph *68/300, paint);

            //rating
            paint.setTextSize(pw *11/55);
            canvas.drawText(String.valueOf(rating), dw +pw *29/120 - paint.measureText(String.valueOf(rating)) /2.0F, dh +ph *82/300, paint);

            //stat ratings
            paint.setShadowLayer(0,0,0, black);
            paint.setTextSize(pw *11/110);
            canvas.drawText(String.valueOf(rating1), dw +pw *19/100 - paint.measureText(String.valueOf(rating1))/2.0F, dh +ph *153/200, paint);
            canvas.drawText(String.valueOf(rating2), dw +pw *19/100 - paint.measureText(String.valueOf(rating2))/2.0F, dh +ph *169/200, paint);
            canvas.drawText(String.valueOf(rating3), dw +pw *19/100 - paint.measureText(String.valueOf(rating3))/2.0F, dh +ph *185/200, paint);
            canvas.drawText(String.valueOf(rating4), dw +pw *60/100 - paint.measureText(String.valueOf(rating4))/2.0F, dh +ph *153/200, paint);
            canvas.drawText(String.valueOf(rating5), dw +pw *60/100 - paint.measureText(String.valueOf(rating5))/2.0F, dh +ph *169/200, paint);
            canvas.drawText(String.valueOf(rating6), dw +pw *60/100 - paint.measureText(String.valueOf(rating6))/2.0F, dh +ph *185/200, paint);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw +pw *53/200, dh +ph *153/200, paint);
                canvas.drawText("SHO", dw +pw *53/200, dh +ph *169/200, paint);
                canvas.drawText("PAS", dw +pw *53/200, dh +ph *185/200, paint);
                canvas.drawText("DRI", dw +pw *135/200, dh +ph *153/200, paint);
                canvas.drawText("DEF", dw +pw *135/200, dh +ph *169/200, paint);
                canvas.drawText("HEA", dw +pw *135/200, dh +ph *185/200, paint);
            }
            else {
                canvas.drawText("DIV", dw +pw *53/200, dh +ph *153/200, paint);
                canvas.drawText("HAN", dw +pw *53/200, dh +ph *169/200, paint);
                canvas.drawText("KIC", dw +pw *53/200, dh +ph *185/200, paint);
                canvas.drawText("REF", dw +pw *135/200, dh +ph *153/200, paint);
                canvas.drawText("SPE", dw +pw *135/200, dh +ph *169/200, paint);
                canvas.drawText("POS", dw +pw *135/200, dh +ph *185/200, paint);
            }
            paint.setAlpha(255);
        }
    }

    /**
     * Draws the card in the "11" layout with the same staged fade-in as drawBigPackCard12, at the
     * year-11 positions of drawBigCard11. The text has no shadow, and the rating and position are
     * left-aligned.
     */
    void drawBigPackCard11(Context context, Canvas canvas, float step) {
        paint.setTypeface(font11);

        //flag
        if (3.35F * step > 1.1F) {
            // As in the "12" layout, the flag is drawn before the background, which covers it.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused.setBounds(dw +pw *37/600, dh +ph *108/300, dw +pw *37/600 + pw *30/80, dh +ph *108/300 + pw *1860/8320);
            if (3.35F * step < 1.4F) reused.setAlpha((int) ((3.35F * step - 1.1F) * 255 / 0.3));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"), "drawable", Package));
        reused.setBounds(dw,dh, dw+pw, dh+ph);
        reused.draw(canvas);

        paint.setColor(coloursOn[0]);

        //position
        if (2.15F * step > 1.9F) {
            if (2.15F * step < 2.4F) paint.setAlpha((int) ((2.15F * step - 1.9F) / 0.5F * 255));
            else paint.setAlpha(255);
            paint.setTextSize(pw *12/100);
            canvas.drawText(position, dw +pw *13/120, dh +ph *103/300, paint);
            paint.setAlpha(255);
        }

        //club image
        if (1.35F * step > 3.1F) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused.setBounds(dw +pw *30/120 - pw *15/100, dh +ph *146/300, dw +pw *30/120 + pw *15/100, dh +ph *146/300 + pw *15/50);
            if (1.35F * step < 4.1F) reused.setAlpha((int) ((1.35F * step - 3.1F) / 1.0F * 255));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //player face
        if (step > 2.8F) {
            reused = retrieveFace(context);
            reused.setBounds(dw +pw *156/240 - pw *170/600, dh +ph *202/600, dw +pw *156/240 + pw *170/600, dh +ph *202/600 + pw *170/300);
            if (step < 3.2F) reused.setAlpha((int) (255 * (step - 2.8F) / 0.4F));
            else reused.setAlpha(255);
            reused.draw(canvas);
            reused.setAlpha(255);
        }

        //text
        if (step > 4.5F) {
            paint.setColor(coloursOn[0]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);

            //cardName
            paint.setTextSize(pw *11/110);
            while (paint.measureText(cardName.toUpperCase()) > pw *60/100) paint.setTextSize(paint.getTextSize()-pw/110);
            canvas.drawText(cardName.toUpperCase(), dw +pw *132/200 - paint.measureText(cardName.toUpperCase())/2.0F, dh +ph *64/300, paint);

            //rating
            paint.setTextSize(pw *13/55);
            canvas.drawText(String.valueOf(rating), dw +pw *12/120, dh +ph *82/300, paint);

            //stat ratings
            // setColor also replaces alpha, so the fade is set again for the second colour.
            paint.setColor(coloursOn[1]);
            if (step < 4.9F) paint.setAlpha((int) (255 * (step - 4.5F) / 0.4F));
            else paint.setAlpha(255);
            paint.setTextSize(pw *11/110);
            canvas.drawText(String.valueOf(rating1), dw +pw *16/100 - paint.measureText(String.valueOf(rating1))/2.0F, dh +ph *155/200, paint);
            canvas.drawText(String.valueOf(rating2), dw +pw *16/100 - paint.measureText(String.valueOf(rating2))/2.0F, dh +ph *172/200, paint);
            canvas.drawText(String.valueOf(rating3), dw +pw *16/100 - paint.measureText(String.valueOf(rating3))/2.0F, dh +ph *189/200, paint);
            canvas.drawText(String.valueOf(rating4), dw +pw *62/100 - paint.measureText(String.valueOf(rating4))/2.0F, dh +ph *155/200, paint);
            canvas.drawText(String.valueOf(rating5), dw +pw *62/100 - paint.measureText(String.valueOf(rating5))/2.0F, dh +ph *172/200, paint);
            canvas.drawText(String.valueOf(rating6), dw +pw *62/100 - paint.measureText(String.valueOf(rating6))/2.0F, dh +ph *189/200, paint);

            if (!position.equals("GK")) {
                canvas.drawText("PAC", dw +pw *47/200, dh +ph *155/200, paint);
                canvas.drawText("SHO", dw +pw *47/200, dh +ph *172/200, paint);
                canvas.drawText("PAS", dw +pw *47/200, dh +ph *189/200, paint);
                canvas.drawText("DRI", dw +pw *139/200, dh +ph *155/200, paint);
                canvas.drawText("DEF", dw +pw *139/200, dh +ph *172/200, paint);
                canvas.drawText("HEA", dw +pw *139/200, dh +ph *189/200, paint);
            }
            else {
                canvas.drawText("DIV", dw +pw *47/200, dh +ph *155/200, paint);
                canvas.drawText("HAN", dw +pw *47/200, dh +ph *172/200, paint);
                canvas.drawText("KIC", dw +pw *47/200, dh +ph *189/200, paint);
                canvas.drawText("REF", dw +pw *139/200, dh +ph *155/200, paint);
                canvas.drawText("SPE", dw +pw *139/200, dh +ph *172/200, paint);
                canvas.drawText("POS", dw +pw *139/200, dh +ph *189/200, paint);
            }
            paint.setAlpha(255);
        }
    }

    /**
     * Fits and places the card exactly as drawBigPackCard does, then draws every element of it at
     * once, faded by alpha (0 to 1).
     */
    void drawBigPackCardLow(Context context, Canvas canvas, int width, int height, int xOffset, int yOffset, float alpha) {
        int tempHeight;

        int tempWidth = (int) (sizeAdjustmentsBig[year - 11][0] * width);
        if (dimensionsBig[21 - year][1] * tempWidth >= dimensionsBig[21 - year][0] * height) {
            ph = height;
            pw = height * dimensionsBig[21 - year][0] / dimensionsBig[21 - year][1];
            tempHeight = ph;
        } else {
            ph = tempWidth * dimensionsBig[21 - year][1] / dimensionsBig[21 - year][0];
            pw = tempWidth;
            tempHeight = ph;
        }
        dh = (int) ((height - tempHeight) / 2 + yOffset + tempHeight * sizeAdjustmentsBig[year - 11][1]);
        dw = (width - pw) / 2 + xOffset;

        coloursOn = colours.get(cardType);
        try {
            // There is no year-21 low layout: year 21 uses the year-20 one, as the year-21 card is
            // drawn at the same places as year 20 (drawBigPackCard21/20, drawSmallCard21/20).
            if (year == 21 || year == 20) drawBigPackCardLow20(context, canvas, alpha);
            if (year == 19) drawBigPackCardLow19(context, canvas, alpha);
            if (year == 18) drawBigPackCardLow18(context, canvas, alpha);
            if (year == 17) drawBigPackCardLow17(context, canvas, alpha);
            if (year == 16) drawBigPackCardLow16(context, canvas, alpha);
            if (year == 15) drawBigPackCardLow15(context, canvas, alpha);
            if (year == 14) drawBigPackCardLow14(context, canvas, alpha);
            if (year == 13) drawBigPackCardLow13(context, canvas, alpha);
            if (year == 12) drawBigPackCardLow12(context, canvas, alpha);
            if (year == 11) drawBigPackCardLow11(context, canvas, alpha);
        } catch (Exception e) {
            System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
        }

        reused.setCallback(null);
    }

    private void drawBigPackCardLow20(Context context, Canvas c, float alpha) {
        paint.setTypeface(font19);

        // Resource names cannot hold spaces or hyphens, so both become underscores before the
        // lookup. For example, a cardType of "rare gold-if" becomes "rare_gold_if". A name with
        // any other character outside the allowed set finds no resource, and getDrawable then
        // fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        // The card background fills the whole pw by ph box at (dw, dh). Every other offset in this
        // method is a fraction of that box, with 644 as the width base and 900 as the height base.
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        // The drawable's alpha is set back to full after each draw. Drawables from the same
        // resource can share state, so leaving a fade on one would carry over to later draws.
        reused.setAlpha(255);

        reused = retrieveFace(context);
        // A square face image gets a square box. Its height comes from pw, not ph, so it stays
        // square whatever the card's aspect ratio.
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            reused.setBounds(
                    dw + 226 * pw / 644,
                    dh + 142 * ph / 900,
                    dw + 556 * pw / 644,
                    dh + 142 * ph / 900 + 330 * pw / 644);
        } else {
            // A non-square face gets a 400/644-wide box with a fixed height of 25600/35420 of pw,
            // about 0.723 pw. The image's own intrinsic ratio is not used here.
            reused.setBounds(
                    dw + 140 * pw / 644,
                    dh + 142 * ph / 900,
                    dw + 540 * pw / 644,
                    dh + 142 * ph / 900 + 25600 * pw / 35420);
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag is 82/644 of pw wide and 5084/66976 of pw tall, about 0.0759 pw. With pw = 644
        // that is an 82 by 48 box.
        reused.setBounds(
                dw + 140 * pw / 644,
                dh + 299 * ph / 900,
                dw + 222 * pw / 644,
                dh + 299 * ph / 900 + 5084 * pw / 66976);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(
                dw + 138 * pw / 644,
                dh + 375 * ph / 900,
                dw + 224 * pw / 644,
                dh + 375 * ph / 900 + 86 * pw / 644);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        paint.setTypeface(font19);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * alpha));

        // Size and position math is int division, so results truncate. With pw = 644 the rating
        // text is 10*644/55 = 117 px, not 117.09.
        paint.setTextSize(10 * pw / 55);
        // The rating is centred on x = 181/644 of pw by subtracting half its measured width.
        c.drawText(String.valueOf(rating), 181 * pw / 644 - paint.measureText(String.valueOf(rating)) / 2 + dw, 220 * ph / 900 + dh, paint);
        paint.setTextSize(9 * pw / 100);
        c.drawText(position, 181 * pw / 644 - paint.measureText(position) / 2 + dw, 272 * ph / 900 + dh, paint);

        // The stroke width is an int division. When ph is under 400 it becomes 0, which Paint
        // draws as a hairline.
        paint.setStrokeWidth((ph / 400));
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int) (255 * alpha));

        // This fixed 150 replaces the faded alpha just set, so the divider lines ignore the alpha
        // argument.
        paint.setAlpha(150);
        c.drawLine(dw + 152 * pw / 644, dh + 288 * ph / 900, dw + 210 * pw / 644, dh + 288 * ph / 900, paint);
        c.drawLine(dw + 152 * pw / 644, dh + 364 * ph / 900, dw + 210 * pw / 644, dh + 364 * ph / 900, paint);
        c.drawLine(dw + 147 * pw / 644, dh + 549 * ph / 900, dw + 497 * pw / 644, dh + 549 * ph / 900, paint);
        // The vertical divider is shifted left by half the stroke width, ph/800, so it sits
        // centred on the card's midline.
        c.drawLine(dw + pw / 2 - ph / 800, dh + 574 * ph / 900, dw + pw / 2 - ph / 800, dh + 734 * ph / 900, paint);
        c.drawLine(dw + 282 * pw / 644, dh + 748 * ph / 900, dw + 362 * pw / 644, dh + 748 * ph / 900, paint);

        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * alpha));

        // The comparison is exact and case-sensitive: only "GK" gets the goalkeeper labels. A null
        // position throws here.
        if (!this.position.equals("GK")) {
            paint.setAlpha((int) (255 * alpha));
            c.drawText("PAC", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("SHO", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("PAS", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            c.drawText("DRI", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("DEF", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("PHY", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        } else {
            c.drawText("DIV", dw + 204 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("HAN", dw + 204 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("KIC", dw + 204 * pw / 644, dh + 733 * ph / 900, paint);
            c.drawText("REF", dw + 438 * pw / 644, dh + 617 * ph / 900, paint);
            c.drawText("SPE", dw + 438 * pw / 644, dh + 675 * ph / 900, paint);
            c.drawText("POS", dw + 438 * pw / 644, dh + 733 * ph / 900, paint);
        }
        // Typeface.create builds a new bold typeface on every call. The bold setting stays on the
        // shared static paint until it is changed again.
        paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
        // String.valueOf on a null Integer gives "null", so a missing stat prints as that text
        // instead of throwing.
        c.drawText(String.valueOf(rating1), 162 * pw / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 617 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating2), 162 * pw / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 675 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating3), 162 * pw / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 733 * ph / 900 + dh, paint);

        c.drawText(String.valueOf(rating4), 398 * pw / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 617 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating5), 398 * pw / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 675 * ph / 900 + dh, paint);
        c.drawText(String.valueOf(rating6), 398 * pw / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 733 * ph / 900 + dh, paint);

        // Text size stays at the position label's size until here, so the stat labels and values
        // share it.
        paint.setTextSize(10 * pw / 100);
        c.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 535 * ph / 900 + dh, paint);

        // The shared static paint keeps this method's typeface, colour, size and stroke for the
        // next caller.
        paint.setAlpha(255);
    }

    /**
     * This is the same card built on a different layout grid: mostly 60ths and 100ths of pw and
     * 300ths and 200ths of ph.
     */
    private void drawBigPackCardLow19(Context context, Canvas c, float alpha) {
        paint.setTypeface(font19);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        // The band is drawn only when coloursOn has a fourth entry. Index 3 is its tint, applied
        // by multiplying.
        if (this.coloursOn.length > 3) {
            reused = ContextCompat.getDrawable(context, R.drawable.band2);
            reused.setColorFilter(new PorterDuffColorFilter(this.coloursOn[3], PorterDuff.Mode.MULTIPLY));
            // The band is 36/100 of pw wide, and its height keeps the drawable's intrinsic aspect
            // ratio. An intrinsic width of 0 or -1, which drawables without a fixed size report,
            // breaks this division.
            reused.setBounds(
                    dw + pw / 23,
                    dh,
                    dw + pw / 23 + 36 * pw / 100,
                    dh + 36 * pw * reused.getIntrinsicHeight() / 100 / reused.getIntrinsicWidth());
            reused.setAlpha((int) (255 * alpha));
            reused.draw(c);
            reused.setAlpha(255);
        }

        reused = retrieveFace(context);
        if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
            // With pw = 600 the square face spans from 400 - 210 = 190 to 400 + 170 = 570, a width
            // of 380 px. Its height is 18/30 of pw, which is 360 px, so the box is not exactly
            // square.
            reused.setBounds(
                    dw + 16 * pw / 24 - 21 * pw / 60,
                    dh + 167 * ph / 1200,
                    dw + 16 * pw / 24 + 17 * pw / 60,
                    dh + 167 * ph / 1200 + 18 * pw / 30);
        } else {
            // The height is scaled by the image's intrinsic aspect ratio over a width of 48/60 of
            // pw. This also divides by intrinsic width.
            reused.setBounds(
                    dw + 6 * pw / 12 - 23 * pw / 60,
                    dh + 43 * ph / 300,
                    dw + 6 * pw / 12 + 25 * pw / 60,
                    dh + 43 * ph / 300 + 24 * pw * reused.getIntrinsicHeight() / 30 / reused.getIntrinsicWidth());
        }
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag and badge are both centred on x = 14/60 of pw, the same column as the rating
        // and position text.
        reused.setBounds(
                dw + 14 * pw / 60 - pw / 14,
                dh + 101 * ph / 300,
                dw + 14 * pw / 60 + pw / 14,
                dh + 101 * ph / 300 + 62 * pw / 728);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(
                dw + 14 * pw / 60 - pw / 14,
                dh + 127 * ph / 300,
                dw + 14 * pw / 60 + pw / 14,
                dh + 127 * ph / 300 + pw / 7);
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        //draw rating, position and basic

        paint.setColor(coloursOn[0]);
        // The colour is set before the alpha because setColor also overwrites alpha.
        paint.setAlpha((int) (255 * alpha));
        paint.setTextSize(11 * pw / 55);
        c.drawText(String.valueOf(rating), 14 * pw / 60 - paint.measureText(String.valueOf(rating)) / 2 + dw, 70 * ph / 300 + dh, paint);
        paint.setTextSize(10 * pw / 100);
        c.drawText(position, 14 * pw / 60 - paint.measureText(position) / 2 + dw, 89 * ph / 300 + dh, paint);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + 7 * pw / 16, dh + 87 * ph / 100, dw + 7 * pw / 16 + pw / 8, dh + 87 * ph / 100 + pw / 8);
        // The basic icon is tinted with coloursOn[2], so the array needs at least three entries.
        reused.setColorFilter(new PorterDuffColorFilter(this.coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * alpha));
        reused.draw(c);
        reused.setAlpha(255);

        paint.setStrokeWidth((ph / 400));
        // The line alpha is fixed at 150 no matter what fade is passed in.
        paint.setAlpha(150);

        c.drawLine(dw + 15 * pw / 80, dh + 95 * ph / 300, dw + 23 * pw / 80, dh + 95 * ph / 300, paint);
        c.drawLine(dw + 15 * pw / 80, dh + 122 * ph / 300, dw + 23 * pw / 80, dh + 122 * ph / 300, paint);

        c.drawLine(dw + 15 * pw / 80, dh + 187 * ph / 300, dw + 66 * pw / 80, dh + 187 * ph / 300, paint);
        c.drawLine(dw + pw / 2 - ph / 800, dh + 195 * ph / 300, dw + pw / 2 - ph / 800, dh + 252 * ph / 300, paint);
        c.drawLine(dw + 34 * pw / 80, dh + 260 * ph / 300, dw + 46 * pw / 80, dh + 260 * ph / 300, paint);

        // Full opacity is restored before the labels, so in this layout the text after this point
        // is never faded.
        paint.setAlpha(255);
        if (!this.position.equals("GK")) {
            c.drawText("PAC", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("SHO", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("PAS", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            c.drawText("DRI", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("DEF", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("PHY", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        } else {
            c.drawText("DIV", dw + 27 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("HAN", dw + 27 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("KIC", dw + 27 * pw / 100, dh + 169 * ph / 200, paint);
            c.drawText("REF", dw + 72 * pw / 100, dh + 139 * ph / 200, paint);
            c.drawText("SPE", dw + 72 * pw / 100, dh + 154 * ph / 200, paint);
            c.drawText("POS", dw + 72 * pw / 100, dh + 169 * ph / 200, paint);
        }

        c.drawText(String.valueOf(rating1), 19 * pw / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, 139 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating2), 19 * pw / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, 154 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating3), 19 * pw / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, 169 * ph / 200 + dh, paint);

        c.drawText(String.valueOf(rating4), 64 * pw / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, 139 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating5), 64 * pw / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, 154 * ph / 200 + dh, paint);
        c.drawText(String.valueOf(rating6), 64 * pw / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, 169 * ph / 200 + dh, paint);

        paint.setTextSize(11 * pw / 100);
        c.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, 122 * ph / 200 + dh, paint);

        paint.setAlpha(255);
    }

    private void drawBigPackCardLow18(Context context, Canvas canvas, float opacity) {
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (opacity*255));
        // Card background drawable is looked up by cardType with spaces and hyphens turned into
        // underscores, so "fut18 gold worldcup" resolves to fut18_gold_worldcup. An unknown name
        // gives identifier 0 and getDrawable then fails, so every cardType needs a matching
        // drawable.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        // Each drawable's alpha is set for this draw and put back to 255 afterwards, because
        // drawables from the same resource can share state and a faded card would otherwise leave
        // later draws translucent.
        reused.setAlpha((int) (opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // Face is a square of side pw*19/30 centred at pw*28/48 across. With pw=480 the centre is
        // at 280 and the square runs from 128 to 432, 304 pixels tall.
        reused.setBounds(dw+pw*28/48 - pw*19/60, dh+ph* 37 /600, dw+pw*28/48 + pw*19/60, dh+ph*37/600+pw*19/30);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // World Cup card types use their own flag drawable (suffix "_wc"), a taller flag box and
        // font18 for the name. All other fut18 types fall back to the plain flag and font17_1.
        if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
            reused.setBounds(dw + pw * 17 / 120 - pw * 9 / 120, dh + ph * 122 / 300, dw + pw * 17 / 120 + pw * 9 / 120, dh + ph * 122 / 300 + pw * 9 / 60);
            reused.setAlpha((int)(opacity*255));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font18);
        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // Plain flags are pw*9/60 wide and pw*558/6240 tall, a 1.67:1 box. With pw=480 that is
            // 72 by 42 pixels.
            reused.setBounds(dw + pw * 17 / 120 - pw * 9 / 120, dh + ph * 122 / 300, dw + pw * 17 / 120 + pw * 9 / 120, dh + ph * 122 / 300 + pw * 558 / 6240);
            reused.setAlpha((int)(opacity*255));
            reused.draw(canvas);
            reused.setAlpha(255);
            paint.setTypeface(font17_1);
        }
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw*17/120 - pw*9/120, dh + ph *88/300, dw + pw*17/120 + pw*9/120, dh + ph *88/300 + pw*9/60);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // Name starts at pw/10 and shrinks by pw/110 per step until it fits within 71% of the card
        // width. With an empty name the loop never runs, but a size that reaches zero or below
        // before fitting leaves no exit.
        paint.setTextSize(pw*11/110);
        while (paint.measureText(cardName.toUpperCase()) > pw*71/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), dw + pw*14/24 - paint.measureText(cardName.toUpperCase())/2, dh + ph*55/100, paint);
        // coloursOn holds three colours: index 0 for rating and position, 1 for the name, 2 for
        // the stats. It must have at least three entries. Each setColor resets alpha, so opacity
        // is applied again after every colour change.
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (opacity*255));
        paint.setTextSize(pw*8/100);
        paint.setTypeface(font17_1);
        canvas.drawText(position, dw + pw*17/120 - paint.measureText(position)/2, dh + ph*83/300, paint);
        paint.setTextSize(pw*9/55);
        // Integer ratings go through String.valueOf, so a null rating prints "null" instead of
        // throwing.
        canvas.drawText(String.valueOf(rating), dw + pw*17/120 - paint.measureText(String.valueOf(rating))/2, dh + ph*67/300, paint);
        paint.setTextSize(pw*11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(String.valueOf(rating1), dw + pw*33/100 - paint.measureText(String.valueOf(rating1))/2, dh + ph*129/200, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw*33/100 - paint.measureText(String.valueOf(rating2))/2, dh + ph*145/200, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw*33/100 - paint.measureText(String.valueOf(rating3))/2, dh + ph*161/200, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw*64/100 - paint.measureText(String.valueOf(rating4))/2, dh + ph*129/200, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw*64/100 - paint.measureText(String.valueOf(rating5))/2, dh + ph*145/200, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw*64/100 - paint.measureText(String.valueOf(rating6))/2, dh + ph*161/200, paint);
        paint.setTextSize(pw*10/110);
        // Stat labels use a fixed alpha of 200 that ignores opacity, so they stay half-visible
        // while the rest of the card fades.
        paint.setAlpha(200);
        // Goalkeepers match only on the exact string "GK". Any other position gets the outfield
        // labels.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw*79/200, dh + ph*257/400, paint);
            canvas.drawText("SHO", dw + pw*79/200, dh + ph*289/400, paint);
            canvas.drawText("PAS", dw + pw*79/200, dh + ph*321/400, paint);
            canvas.drawText("DRI", dw + pw* 142 /200, dh + ph*257/400, paint);
            canvas.drawText("DEF", dw + pw* 142 /200, dh + ph*289/400, paint);
            canvas.drawText("PHY", dw + pw* 142 /200, dh + ph*321/400, paint);
        } else {
            canvas.drawText("DIV", dw + pw*79/200, dh + ph*257/400, paint);
            canvas.drawText("HAN", dw + pw*79/200, dh + ph*289/400, paint);
            canvas.drawText("KIC", dw + pw*79/200, dh + ph*321/400, paint);
            canvas.drawText("REF", dw + pw* 142 /200, dh + ph*257/400, paint);
            canvas.drawText("SPE", dw + pw* 142 /200, dh + ph*289/400, paint);
            canvas.drawText("POS", dw + pw* 142 /200, dh + ph*321/400, paint);
        }
        paint.setAlpha(255);
        paint.setTextSize(pw*8/110);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw*31/96, dh + ph* 84 /100, dw + pw*31/96 + pw/8, dh + ph* 84 /100 + pw/8);
        // The BASIC icon is tinted with stat colour coloursOn[2] through MULTIPLY. The filter
        // stays on the drawable, so the next getDrawable of R.drawable.basic must set its own
        // filter, as the fut17 layout does with coloursOn[0].
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", dw + pw*19/40, dh + ph* 90 /100, paint);
        paint.setAlpha(255);
    }

    /**
     * fut17 layout: face, flag, badge, rating and position sit in different spots than fut18. The
     * name is drawn in coloursOn[1] with font17_1, and the rating uses font17_3. Unlike the fut18
     * method, the paint colour is set only after the images.
     */
    private void drawBigPackCardLow17(Context context, Canvas canvas, float opacity) {
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw+pw, dh+ph);
        reused.setAlpha((int) (opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        reused.setBounds(dw+pw*16/24 - pw*16/60, dh+ph*84/600, dw+pw*16/24 + pw*16/60, dh+ph*84/600+pw*16/30);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag is pw*9/50 wide and pw*558/5200 tall. With pw=480 that is 86 by 51 pixels, centred
        // at pw*35/120 across.
        reused.setBounds(dw + pw*35/120 - pw*9/100, dh + ph *121/300, dw + pw *35/120 + pw *9/100, dh + ph *121/300 + pw*558/5200);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw*35/120 - pw*9/100, dh + ph *81/300, dw + pw *35/120 + pw *9/100, dh + ph *81/300 + pw*9/50);
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(opacity*255));
        paint.setTextSize(pw*11/110);
        paint.setTypeface(font17_1);
        // Name may fill up to 80% of the width here, against 71% in fut18, because it is centred
        // at pw/2 instead of pw*14/24.
        while (paint.measureText(cardName.toUpperCase()) > pw *80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), dw + pw/2 - paint.measureText(cardName.toUpperCase())/2, dh + ph *225/400, paint);
        paint.setTextSize(pw*12/100);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(position, dw + pw*35/120 - paint.measureText(position)/2, dh + ph *77/300, paint);
        paint.setTextSize(pw*9/55);
        paint.setTypeface(font17_3);
        canvas.drawText(String.valueOf(rating), dw + pw*35/120 - paint.measureText(String.valueOf(rating))/2, dh + ph *55/300, paint);
        paint.setTextSize(pw*11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(opacity*255));
        canvas.drawText(String.valueOf(rating1), dw + pw*21/100 - paint.measureText(String.valueOf(rating1))/2, dh + ph *129/200, paint);
        canvas.drawText(String.valueOf(rating2), dw + pw*21/100 - paint.measureText(String.valueOf(rating2))/2, dh + ph *144/200, paint);
        canvas.drawText(String.valueOf(rating3), dw + pw*21/100 - paint.measureText(String.valueOf(rating3))/2, dh + ph *159/200, paint);
        canvas.drawText(String.valueOf(rating4), dw + pw*61/100 - paint.measureText(String.valueOf(rating4))/2, dh + ph *129/200, paint);
        canvas.drawText(String.valueOf(rating5), dw + pw*61/100 - paint.measureText(String.valueOf(rating5))/2, dh + ph *144/200, paint);
        canvas.drawText(String.valueOf(rating6), dw + pw*61/100 - paint.measureText(String.valueOf(rating6))/2, dh + ph *159/200, paint);
        paint.setTextSize(pw*11/110);
        paint.setTypeface(font17_1);
        paint.setAlpha(200);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", dw + pw* 59 /200, dh + ph *129/200, paint);
            canvas.drawText("SHO", dw + pw* 59 /200, dh + ph *144/200, paint);
            canvas.drawText("PAS", dw + pw* 59 /200, dh + ph *159/200, paint);
            canvas.drawText("DRI", dw + pw* 141 /200, dh + ph *129/200, paint);
            canvas.drawText("DEF", dw + pw* 141 /200, dh + ph *144/200, paint);
            canvas.drawText("PHY", dw + pw* 141 /200, dh + ph *159/200, paint);
        } else {
            canvas.drawText("DIV", dw + pw* 59 /200, dh + ph *129/200, paint);
            canvas.drawText("HAN", dw + pw* 59 /200, dh + ph *144/200, paint);
            canvas.drawText("KIC", dw + pw* 59 /200, dh + ph *159/200, paint);
            canvas.drawText("REF", dw + pw* 141 /200, dh + ph *129/200, paint);
            canvas.drawText("SPE", dw + pw* 141 /200, dh + ph *144/200, paint);
            canvas.drawText("POS", dw + pw* 141 /200, dh + ph *159/200, paint);
        }

        paint.setAlpha(255);
        // setColor resets alpha, so opacity is applied again after it. BASIC text then follows the
        // card fade, unlike the fut18 version, which draws it at full alpha.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(opacity*255));
        paint.setTextSize(pw*12/110);
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw* 15 /48, dh + ph* 83 /100, dw + pw* 15 /48 + pw/9, dh + ph* 83 /100 + pw/9);
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(opacity*255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", dw + pw* 18 /40, dh + ph* 89 /100, paint);
        paint.setAlpha(255);
    }

    /**
     * Draws the card at the pw x ph box offset by (dw, dh), fading every layer by alpha, which is
     * expected in 0..1. Layers go background, face, flag, badge and then text, so later layers
     * paint over earlier ones.
     */
    private void drawBigPackCardLow16(Context context, Canvas canvas, float alpha) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTypeface(font16);
        // Spaces and hyphens in cardType are mapped to underscores so that the name matches a
        // drawable resource name. If no resource matches, getIdentifier gives 0 and getDrawable
        // then fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        // The drawable's alpha is set back to 255 after drawing, so the fade is not left on the
        // drawable that was loaded.
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // Width and height both come from pw (pw*16/30), so the face stays square whatever ph is.
        // With pw=240 it spans x 96..224 from dw and is 128 px tall.
        reused.setBounds(dw + pw * 16/24 - pw * 16/60, dh + ph * 84/600, pw * 16/24 + pw * 16/60 + dw,
                pw * 16/30 + ph * 84/600 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag height is pw*620/5200, tied to the width (48 px wide and about 28 tall at
        // pw=240), which keeps its aspect ratio fixed.
        reused.setBounds(dw + pw * 37/120 - pw * 10/100, dh + ph * 118/300, pw * 37/120 + pw * 10/100 + dw,
                ph * 118/300 + pw * 620/5200 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw * 37/120 - pw * 10/100, dh + ph * 75/300, pw * 37/120 + pw * 10/100 + dw,
                ph * 75/300 + pw * 10/50 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);

        paint.setColor(coloursOn[1]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 11/110);
        // The name shrinks by pw/110 per step until it fits 80% of the card width. If pw is under
        // 110 the step is 0 and a name that is too long never stops the loop.
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        // The name is measured again at the final size so that it is centred horizontally on the
        // card.
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph * 56/100 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 10/100);
        canvas.drawText(position, pw * 37/120 - paint.measureText(position)/2 + dw, ph * 69/300 + dh, paint);
        paint.setTextSize(pw * 9/55);
        // The rating is centred on the same x (pw*37/120) as the position text, the flag and the
        // badge, so they line up in one column.
        canvas.drawText(String.valueOf(rating), pw * 37/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 50/300 + dh, paint);
        paint.setColor(coloursOn[1]);
        // Both settings here are replaced before any text is drawn, so only coloursOn[2] at alpha
        // is used for the stat values.
        paint.setAlpha((int)(alpha * 255));
        paint.setTextSize(pw * 11/110);
        paint.setColor(coloursOn[2]);
        paint.setAlpha((int)(alpha * 255));
        // There are two columns of three stats at 21% and 61% of the width, with rows 15/200 of
        // the height apart. Each value is centred on its column x.
        canvas.drawText(String.valueOf(rating1), pw * 21/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 129/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 21/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 21/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 159/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 129/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 159/200 + dh, paint);

        // The stat labels use a fixed alpha of 200 that ignores the alpha argument, so they stay
        // partly visible even while the card fades in.
        paint.setAlpha(200);
        // Goalkeepers get their own six labels. The order of rating1..rating6 must match the label
        // order in each branch.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("SHO", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("PAS", pw * 59/200 + dw, ph * 159/200 + dh, paint);
            canvas.drawText("DRI", pw * 139/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("DEF", pw * 139/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("PHY", pw * 139/200 + dw, ph * 159/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw * 59/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("HAN", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("KIC", pw * 59/200 + dw, ph * 159/200 + dh, paint);
            canvas.drawText("REF", pw * 139/200 + dw, ph * 129/200 + dh, paint);
            canvas.drawText("SPE", pw * 139/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("POS", pw * 139/200 + dw, ph * 159/200 + dh, paint);
        }
        paint.setAlpha(255);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        // The icon is a pw/7 square, sized from the width only.
        reused.setBounds(dw + pw * 15/48, dh + ph * 82/100, dw + pw * 15/48 + pw/7,
                dh + ph * 82/100 + pw/7);
        // The MULTIPLY filter tints the icon with coloursOn[2]. The filter stays set on the
        // drawable returned by getDrawable.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        // "BASIC" is drawn with the paint still at alpha 200 from the labels above, and its text
        // size is the stat size.
        canvas.drawText("BASIC", pw * 19/40 + dw, ph * 88/100 + dh, paint);
        paint.setAlpha(255);
    }

    /**
     * This is the older layout: it uses font14_2, puts the name near the top, puts the position to
     * the right of the rating, and labels the sixth outfield stat HEA.
     */
    private void drawBigPackCardLow15(Context context, Canvas canvas, float alpha) {
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int)(alpha * 255));
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = retrieveFace(context);
        // The face box is not symmetric (178/600 to the left, 174/600 to the right of pw*164/240),
        // and its height pw*176/300 comes from the width.
        reused.setBounds(dw + pw * 164/240 - pw * 178/600, dh + ph * 96/600, pw * 164/240 + pw * 174/600 + dw,
                pw * 176/300 + ph * 96/600 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(dw + pw * 34/120 - pw * 11/100, dh + ph * 132/300, pw * 34/120 + pw * 11/100 + dw,
                ph * 132/300 + pw * 682/5200 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(dw + pw * 34/120 - pw * 11/100, dh + ph * 84/300, pw * 34/120 + pw * 11/100 + dw,
                ph * 84/300 + pw * 11/50 + dh);
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Unlike the other layout, the text colour is never changed here, so the name, rating,
        // position and stats are all drawn in coloursOn[0] at the faded alpha.
        paint.setTextSize(pw * 13/110);
        while(paint.measureText(cardName.toUpperCase()) > pw * 80/100)
            paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, ph * 13/100 + dh, paint);
        paint.setTextSize(pw * 9/55);
        canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 68/300 + dh, paint);
        paint.setTextSize(pw * 9/100);
        // The position text is left-aligned at pw/3 rather than centred.
        canvas.drawText(position, pw * 20/60 + dw, ph * 66/300 + dh, paint);
        paint.setTextSize(pw * 11/110);
        canvas.drawText(String.valueOf(rating1), pw * 22/100 - paint.measureText(String.valueOf(rating1))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), pw * 22/100 - paint.measureText(String.valueOf(rating2))/2 + dw, ph * 163/200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), pw * 22/100 - paint.measureText(String.valueOf(rating3))/2 + dw, ph * 182/200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), pw * 61/100 - paint.measureText(String.valueOf(rating4))/2 + dw, ph * 144/200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), pw * 61/100 - paint.measureText(String.valueOf(rating5))/2 + dw, ph * 163/200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), pw * 61/100 - paint.measureText(String.valueOf(rating6))/2 + dw, ph * 182/200 + dh, paint);
        
        paint.setAlpha(200);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("SHO", pw * 59/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("PAS", pw * 59/200 + dw, ph * 182/200 + dh, paint);
            canvas.drawText("DRI", pw * 137/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("DEF", pw * 137/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("HEA", pw * 137/200 + dw, ph * 182/200 + dh, paint);
        }
        else {
            canvas.drawText("DIV", pw * 59/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("HAN", pw * 59/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("KIC", pw * 59/200 + dw, ph * 182/200 + dh, paint);
            canvas.drawText("REF", pw * 137/200 + dw, ph * 144/200 + dh, paint);
            canvas.drawText("SPE", pw * 137/200 + dw, ph * 163/200 + dh, paint);
            canvas.drawText("POS", pw * 137/200 + dw, ph * 182/200 + dh, paint);
        }
        paint.setAlpha(255);

        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds(dw + pw * 13/48, dh + ph * 112/200, dw + pw * 13/48 + pw * 9/70,
                dh + ph * 112/200 + pw * 9/70);
        // The icon is tinted with coloursOn[0], whereas the other layout uses coloursOn[2].
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int)(alpha * 255));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 17/40 + dw, ph * 125/200 + dh, paint);
        paint.setAlpha(255);
    }

    /**
     * Draws the 2014-style low card into the box at (dw, dh) sized pw by ph; every coordinate is a
     * fraction of pw or ph, so the layout scales with the card. The shared static paint is changed
     * on the way, and color, typeface, text size and alpha are left as set here.
     */
    private void drawBigPackCardLow14(Context context, Canvas canvas, float opacity) {

        // Background
        paint.setColor(coloursOn[0]);
        paint.setAlpha((int) (255 * opacity));
        paint.setTypeface(font14_2);
        // The drawable name is cardType with spaces and hyphens turned into underscores, so "fut14
        // gold non-rare nif" looks up fut14_gold_non_rare_nif. If no such resource exists,
        // getIdentifier gives 0 and the lookup fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        // Drawables from the same resource can share state, so alpha is put back to full after
        // each draw to keep the fade from carrying over to later users.
        reused.setAlpha(255);


        // Face
        reused = retrieveFace(context);
        // Face height is taken from pw, not ph, so the image keeps its square shape whatever the
        // card's height. Integer division rounds each term down; with pw 240 the left edge is 164
        // - 71 = 93.
        reused.setBounds((pw * 164 / 240 - pw * 178 / 600) + dw, ph * 101 / 600 + dh,
                (pw * 164 / 240) + (pw * 174 / 600) + dw, (ph * 101 / 600) + (pw * 176 / 300) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Flag
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // Flag height pw*682/5200 is about 0.131*pw, roughly the flag width 0.22*pw over 1.68, so
        // the flag keeps a fixed aspect ratio.
        reused.setBounds((pw * 34 / 120 - pw * 11 / 100) + dw, (ph * 132 / 300) + dh, (pw * 34 / 120) + (pw * 11 / 100) + dw, (ph * 132 / 300) + (pw * 682 / 5200) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Badge
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds((pw * 34 / 120) - (pw * 10 / 100) + dw, (ph * 88 / 300) + dh, (pw * 34 / 120) + (pw * 10 / 100) + dw, (ph * 88 / 300) + (pw * 10 / 50) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Name
        if(!cardType.equals("fut14 gold non-rare nif")) {
            paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
        }
        else{
            paint.setShadowLayer(0, 0, 0, black);
        }
        paint.setTextSize(13 * pw / 110);
        // Shrinks the name one step of pw/110 at a time until it fits in 80% of the card width. If
        // pw is below 110 the step is 0 and the loop never ends for a name that is too long.
        while (paint.measureText(cardName.toUpperCase()) > 80 * pw / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        // The name is centred by subtracting half its measured width from the card's midpoint.
        canvas.drawText(cardName.toUpperCase(), (pw / 2 - paint.measureText(cardName.toUpperCase()) / 2) + dw, (ph * 14 / 100) + dh, paint);


        // Rating and position
        paint.setTextSize(9 * pw / 55);
        canvas.drawText(String.valueOf(rating), (pw * 23 / 120 - paint.measureText(String.valueOf(rating)) / 2) + dw, (ph * 71 / 300) + dh, paint);

        paint.setTextSize(9 * pw / 100);
        canvas.drawText(position, pw * 20 / 60 + dw, (ph * 67 / 300) + dh, paint);
        paint.setTextSize(11 * pw / 110);
        canvas.drawText(String.valueOf(rating1), (pw * 22 / 100 - paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 143 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), (pw * 22 / 100 - paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 161 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), (pw * 22 / 100 - paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 179 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), (pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 143 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), (pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 161 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), (pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 179 / 200 + dh, paint);
        // Stat labels are drawn a little see-through so they look dimmer than the numbers beside
        // them.
        paint.setAlpha(200);
        // Goalkeepers show their own six stat labels in the same slots as the outfield ones.
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
        } else {
            canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 179 / 200 + dh, paint);
            canvas.drawText("REF", pw * 137 / 200 + dw, ph * 143 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 161 / 200 + dh, paint);
            canvas.drawText("POS", pw * 137 / 200 + dw, ph * 179 / 200 + dh, paint);
        }
        paint.setAlpha(255);

        // Basic
        reused = ContextCompat.getDrawable(context, R.drawable.basic);
        reused.setBounds((pw * 14 / 48) + dw, (ph * 112 / 200) + dh, (pw * 14 / 48) + (pw * 9 / 70) + dw, (ph * 112 / 200) + (pw * 9 / 70) + dh);
        // MULTIPLY tints the white basic icon with the card's main text colour.
        reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);
        canvas.drawText("BASIC", pw * 18 / 40 + dw, ph * 125 / 200 + dh, paint);


        // Reset shadow
        paint.setShadowLayer(0, 0, 0, black);
        paint.setAlpha(255);


    }

    /**
     * Draws the 2013-style low card. Stats use the second colour, coloursOn[1], while the name,
     * rating and position use the first.
     */
    private void drawBigPackCardLow13(Context context, Canvas canvas, float opacity) {

        paint.setTypeface(font11);
        paint.setColor(coloursOn[0]);
        // Text alpha follows opacity so the text fades together with the drawables.
        paint.setAlpha((int) (255 * opacity));

        // Background
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Face
        reused = retrieveFace(context);
        reused.setBounds((pw * 157 / 240 - pw * 160 / 600) + dw, ph * 215 / 600 + dh,
                (pw * 157 / 240) + (pw * 160 / 600) + dw, (ph * 215 / 600) + (pw * 160 / 300) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Flag
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds((pw * 28 / 120 - pw * 13 / 100) + dw, (ph * 175 / 300) + dh, (pw * 28 / 120) + (pw * 13 / 100) + dw, (ph * 175 / 300) + (pw * 806 / 5200) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);

        // Badge
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds((pw * 28 / 120) - (pw * 13 / 100) + dw, (ph * 120 / 300) + dh, (pw * 28 / 120) + (pw * 13 / 100) + dw, (ph * 120 / 300) + (pw * 13 / 50) + dh);
        reused.setAlpha((int) (255 * opacity));
        reused.draw(canvas);
        reused.setAlpha(255);


        // Name
        paint.setTextSize(10 * pw / 110);
        // The name box is only 54% of the width because the name sits in the right column beside
        // the rating. The same endless loop happens here if pw is below 110.
        while (paint.measureText(cardName.toUpperCase()) > 54 * pw / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), (pw * 135 / 200 - paint.measureText(cardName.toUpperCase()) / 2) + dw, (ph * 79 / 300) + dh, paint);
        paint.setTextSize(9 * pw / 110);
        // Shows the short name of the current static formation under the player name. formation
        // must be a valid index into formations_short.
        canvas.drawText(ListsAndArrays.formations_short[formation], (pw * 135 / 200 + dw) - (paint.measureText(ListsAndArrays.formations_short[formation]) / 2), (ph * 162 / 500) + dh, paint);
        paint.setTextSize(10 * pw / 55);
        canvas.drawText(String.valueOf(rating), ((pw * 26 / 120) - paint.measureText(String.valueOf(rating)) / 2) + dw, (ph * 90 / 300) + dh, paint);
        paint.setTextSize(9 * pw / 100);
        canvas.drawText(position, (pw * 26 / 120 - paint.measureText(position) / 2) + dw, (ph * 106 / 300) + dh, paint);
        // setColor resets alpha to the colour's own, so the opacity alpha has to be applied again.
        paint.setColor(coloursOn[1]);
        paint.setAlpha((int) (255 * opacity));
        paint.setTextSize(10 * pw / 110);
        canvas.drawText(String.valueOf(rating1), (pw * 17 / 100 - paint.measureText(String.valueOf(rating1)) / 2) + dw, ph * 157 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating2), (pw * 17 / 100 - paint.measureText(String.valueOf(rating2)) / 2) + dw, ph * 173 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating3), (pw * 17 / 100 - paint.measureText(String.valueOf(rating3)) / 2) + dw, ph * 189 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating4), (pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2) + dw, ph * 157 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating5), (pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2) + dw, ph * 173 / 200 + dh, paint);
        canvas.drawText(String.valueOf(rating6), (pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2) + dw, ph * 189 / 200 + dh, paint);
        if (!position.equals("GK")) {
            canvas.drawText("PAC", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("SHO", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("PAS", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("HEA", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
        } else {
            canvas.drawText("DIV", pw * 49 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("HAN", pw * 49 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("KIC", pw * 49 / 200 + dw, ph * 189 / 200 + dh, paint);
            canvas.drawText("REF", pw * 137 / 200 + dw, ph * 157 / 200 + dh, paint);
            canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 173 / 200 + dh, paint);
            canvas.drawText("POS", pw * 137 / 200 + dw, ph * 189 / 200 + dh, paint);
        }
        paint.setAlpha(255);
    }

	/**
	 * This draws one card layout, with every element faded by alpha, which runs from 0 to 1. The
	 * order is flag, then frame, face and badge, so the frame is painted over the flag. All
	 * positions are fractions of pw and ph, offset by dw and dh.
	 */
	private void drawBigPackCardLow12(Context context, Canvas canvas, float alpha) {
	
		Player.paint.setTypeface(Player.font11);

		// The flag size uses pw in both directions, so it keeps a fixed aspect ratio whatever the
		// card height is.
		reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
		reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, 
			dw + pw * 37 / 600 + pw * 30 / 80, 
			dh + ph * 108 / 300 + pw * 1860 / 8320);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		// Alpha is reset to 255 after drawing, so an opaque value is left on the drawable once
		// this call is done.
		reused.setAlpha(255);	

		// Spaces and hyphens in cardType become underscores to form the drawable name.
		// getIdentifier returns 0 when no such drawable exists, and getDrawable then fails.
		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, pw + dw, ph + dh);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = retrieveFace(context);
		// The face is centred on the x position at 157/240 of the width. Its width and height are
		// both pw * 155/300, so it is square.
		reused.setBounds(dw + pw * 157 / 240 - pw * 155 / 600, dh + ph * 215 / 600, 
			dw + pw * 157 / 240 + pw * 155 / 600, dh + ph * 215 / 600 + pw * 155 / 300);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
		reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, 
			dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		Player.paint.setColor(coloursOn[0]);

		Player.paint.setAlpha((int) (alpha * 255));

		// The shadow is set only for the formation, name, rating and position text. It is cleared
		// at line 89, before the six stat rows are drawn.
		Player.paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
		Player.paint.setTextSize(pw * 9 / 110);
		// The text is right-aligned, so it ends at 87% of the card width.
		canvas.drawText(ListsAndArrays.formations_short[formation], dw + pw * 87 / 100 - Player.paint.measureText(ListsAndArrays.formations_short[formation]), dh + ph * 16 / 50, Player.paint);

		// The size steps down by pw/110 until the name fits within 54% of the width. If pw is
		// below 110 the step is 0, and a long name never fits, so the loop never ends.
		while (Player.paint.measureText(cardName.toUpperCase()) > pw * 54 / 100) {
			Player.paint.setTextSize(Player.paint.getTextSize() - pw / 110);
		}
		canvas.drawText(cardName.toUpperCase(), dw + pw * 128 / 200 - Player.paint.measureText(cardName.toUpperCase()) / 2, dh + ph * 68 / 300, Player.paint);

		// Setting the size here also undoes the shrinking done for the name.
		Player.paint.setTextSize(pw * 11 / 55);
		canvas.drawText(String.valueOf(rating), dw + pw * 29 / 120 - Player.paint.measureText(String.valueOf(rating)) / 2, dh + ph * 82 / 300, Player.paint);

		Player.paint.setTextSize(pw * 10 / 100);
		canvas.drawText(position, dw + pw * 29 / 120 - Player.paint.measureText(position) / 2, dh + ph * 100 / 300, Player.paint);		
		Player.paint.setShadowLayer(0, 0, 0, black);

		Player.paint.setColor(coloursOn[1]);

		Player.paint.setAlpha((int) (alpha * 255));

		Player.paint.setTextSize(pw * 11 / 110);
		canvas.drawText(String.valueOf(rating1), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 153 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating2), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 169 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating3), dw + pw * 19 / 100 - Player.paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 185 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating4), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 153 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating5), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 169 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating6), dw + pw * 60 / 100 - Player.paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 185 / 200, Player.paint);
		
		// Goalkeepers get a different set of six stat labels. The values stay in the same
		// rating1..rating6 slots.
		if (!position.equals("GK")) {
			canvas.drawText("PAC", dw + pw * 53 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("SHO", dw + pw * 53 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("PAS", dw + pw * 53 / 200, dh + ph * 185 / 200, Player.paint);
			canvas.drawText("DRI", dw + pw * 135 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("DEF", dw + pw * 135 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("HEA", dw + pw * 135 / 200, dh + ph * 185 / 200, Player.paint);
		} else {
			canvas.drawText("DIV", dw + pw * 53 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("HAN", dw + pw * 53 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("KIC", dw + pw * 53 / 200, dh + ph * 185 / 200, Player.paint);
			canvas.drawText("REF", dw + pw * 135 / 200, dh + ph * 153 / 200, Player.paint);
			canvas.drawText("SPE", dw + pw * 135 / 200, dh + ph * 169 / 200, Player.paint);
			canvas.drawText("POS", dw + pw * 135 / 200, dh + ph * 185 / 200, Player.paint);
		}
		

		// The paint is static and shared by every Player, so alpha is restored here. colour,
		// typeface and text size are left changed for the next caller.
		Player.paint.setAlpha(255);
	
	}

	/**
	 * This layout matches drawBigPackCardLow12, except that the face is larger, the text has no
	 * shadow, and the rating and position are left-aligned.
	 */
	private void drawBigPackCardLow11(Context context, Canvas canvas, float alpha) {
	
		Player.paint.setTypeface(Player.font11);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
		reused.setBounds(dw + pw * 37 / 600, dh + ph * 108 / 300, 
			dw + pw * 37 / 600 + pw * 30 / 80, 
			dh + ph * 108 / 300 + pw * 1860 / 8320);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
		reused.setBounds(dw, dh, pw + dw, ph + dh);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);	

		reused = retrieveFace(context);
		reused.setBounds(dw + pw * 156 / 240 - pw * 170 / 600, dh + ph * 202 / 600, 
			dw + pw * 156 / 240 + pw * 170 / 600, dh + ph * 202 / 600 + pw * 170 / 300);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
		reused.setBounds(dw + pw * 30 / 120 - pw * 15 / 100, dh + ph * 146 / 300, 
			dw + pw * 30 / 120 + pw * 15 / 100, dh + ph * 146 / 300 + pw * 15 / 50);
		reused.setAlpha((int) (alpha * 255));
		reused.draw(canvas);
		reused.setAlpha(255);

		Player.paint.setColor(coloursOn[0]);
		Player.paint.setTextSize(pw * 11 / 110);

		Player.paint.setAlpha((int) (alpha * 255));
		// The name is allowed up to 60% of the width here. The same rule applies as before: if pw
		// is below 110, a name that is too wide makes this loop never end.
		while (Player.paint.measureText(cardName.toUpperCase()) > pw * 60 / 100) {
			Player.paint.setTextSize(Player.paint.getTextSize() - pw / 110);
		}
		canvas.drawText(cardName.toUpperCase(), dw + pw * 132 / 200 - Player.paint.measureText(cardName.toUpperCase()) / 2, dh + ph * 64 / 300, Player.paint);

		Player.paint.setTextSize(pw * 13 / 55);
		canvas.drawText(String.valueOf(rating), dw + pw * 12 / 120, dh + ph * 82 / 300, Player.paint);

		Player.paint.setTextSize(pw * 12 / 100);
		canvas.drawText(position, dw + pw * 13 / 120, dh + ph * 103 / 300, Player.paint);		

		Player.paint.setColor(coloursOn[1]);
		Player.paint.setTextSize(pw * 11 / 110);

		Player.paint.setAlpha((int) (alpha * 255));
		canvas.drawText(String.valueOf(rating1), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating1)) / 2, dh + ph * 155 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating2), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating2)) / 2, dh + ph * 172 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating3), dw + pw * 16 / 100 - Player.paint.measureText(String.valueOf(rating3)) / 2, dh + ph * 189 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating4), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating4)) / 2, dh + ph * 155 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating5), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating5)) / 2, dh + ph * 172 / 200, Player.paint);
		canvas.drawText(String.valueOf(rating6), dw + pw * 62 / 100 - Player.paint.measureText(String.valueOf(rating6)) / 2, dh + ph * 189 / 200, Player.paint);
		
		if (!position.equals("GK")) {
			canvas.drawText("PAC", dw + pw * 47 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("SHO", dw + pw * 47 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("PAS", dw + pw * 47 / 200, dh + ph * 189 / 200, Player.paint);
			canvas.drawText("DRI", dw + pw * 139 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("DEF", dw + pw * 139 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("HEA", dw + pw * 139 / 200, dh + ph * 189 / 200, Player.paint);
		} else {
			canvas.drawText("DIV", dw + pw * 47 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("HAN", dw + pw * 47 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("KIC", dw + pw * 47 / 200, dh + ph * 189 / 200, Player.paint);
			canvas.drawText("REF", dw + pw * 139 / 200, dh + ph * 155 / 200, Player.paint);
			canvas.drawText("SPE", dw + pw * 139 / 200, dh + ph * 172 / 200, Player.paint);
			canvas.drawText("POS", dw + pw * 139 / 200, dh + ph * 189 / 200, Player.paint);
		}

		Player.paint.setAlpha(255);
	
	}

	void drawBigCard(Context context, Canvas canvas, boolean on, int width, int height, int xOffset, int yOffset) {
		// Index 21 - year picks the frame size for years 21 down to 11, and year - 11 picks the
		// size adjustment. Any year outside 11..21 throws before the try block. If the card,
		// shrunk to the scaled width, is at least as tall as the box, the height limits it;
		// otherwise the width does. Cross-multiplying keeps this comparison in whole numbers.
		if (dimensionsBig[21 - year][1] * ((int) (width * sizeAdjustmentsBig[year - 11][0])) >= dimensionsBig[21 - year][0] * height) {
			ph = height;
			// Width follows from height at the frame's aspect ratio. With a 644x900 frame and a
			// height of 900, pw is 644.
			pw = dimensionsBig[21 - year][0] * height / dimensionsBig[21 - year][1];
		} else {
			// The width is scaled first and cast to int, so ph is worked out from the truncated
			// width that is then stored in pw.
			ph = dimensionsBig[21 - year][1] * ((int) (width * sizeAdjustmentsBig[year - 11][0])) / dimensionsBig[21 - year][0];
			pw = ((int) (width * sizeAdjustmentsBig[year - 11][0]));
		}
		// The second adjustment value shifts the card vertically by a fraction of its own height.
		// With -0.046875 and ph = 640, that is a shift of 30 pixels upward.
		dh = (int) ((height - ph) / 2 + yOffset + ph * sizeAdjustmentsBig[year - 11][1]);
		dw = ((width - pw) / 2 + xOffset);
		// coloursOn is null when cardType has no entry in colours. The draw methods then throw
		// when they read coloursOn[0].
		coloursOn = colours.get(cardType);
		
		// Any exception from a per-year draw, such as a missing drawable or colour entry, is
		// caught here and only printed. The card may be left half drawn.
		try {
			if (year == 21) {
				drawBigCard21(context, canvas, on);
			}
			if (year == 20) {
				drawBigCard20(context, canvas, on);
			}
			if (year == 19) {
				drawBigCard19(context, canvas, on);
			}
			if (year == 18) {
				drawBigCard18(context, canvas, on);
			}
			if (year == 17) {
				drawBigCard17(context, canvas, on);
			}
			if (year == 16) {
				drawBigCard16(context, canvas, on);
			}
			if (year == 15) {
				drawBigCard15(context, canvas, on);
			}
			if (year == 14) {
				drawBigCard14(context, canvas, on);
			}
			if (year == 13) {
				drawBigCard13(context, canvas, on);
			}
			if (year == 12) {
				drawBigCard12(context, canvas, on);
			}
			if (year == 11) {
				drawBigCard11(context, canvas, on);
			}
		} catch (Exception e) {
			System.out.println("FIND ME " + cardName + " " + year + " " + cardType);
		}
		// This runs after the try, so it uses whichever drawable was assigned last. If the failure
		// happened before any drawable was set, reused still holds one from an earlier call, or is
		// null on the first call.
		reused.setCallback(null);
	}

	void drawSmallCard(Context context, Canvas canvas, boolean on, int width, int height, int xOffset, int yOffset, boolean below) {
		// This uses the same index scheme and fit rule as drawBigCard, but with the small frame
		// sizes.
		if (dimensionsSmall[21 - year][1] * ((int) (width * sizeAdjustmentsSmall[year - 11][0])) >= dimensionsSmall[21 - year][0] * height) {
			ph = height;
			pw = dimensionsSmall[21 - year][0] * height / dimensionsSmall[21 - year][1];
		} else {
			ph = dimensionsSmall[21 - year][1] * ((int) (width * sizeAdjustmentsSmall[year - 11][0])) / dimensionsSmall[21 - year][0];
			pw = ((int) (width * sizeAdjustmentsSmall[year - 11][0]));
		}
		// With below set, the card is centred vertically. Otherwise it sits at the bottom of the
		// box, shifted by the adjustment fraction.
		if (below) {
			dh = ((height - ph) / 2 + yOffset);
		} else {
			dh = (int) (height - ph + yOffset + ph * sizeAdjustmentsSmall[year - 11][1]);
		}
		dw = ((width - pw) / 2 + xOffset);
		coloursOn = colours.get(cardType);

		// Unlike drawBigCard, there is no try block here, so a missing resource or colour entry
		// propagates to the caller.
		if (year == 21) {
			drawSmallCard21(context, canvas, on);
		}
		if (year == 20) {
			drawSmallCard20(context, canvas, on);
		}
		if (year == 19) {
			drawSmallCard19(context, canvas, on);
		}
		if (year == 18) {
			drawSmallCard18(context, canvas, on);
		}
		if (year == 17) {
			drawSmallCard17(context, canvas, on);
		}
		if (year == 16) {
			drawSmallCard16(context, canvas, on);
		}
		if (year == 15) {
			drawSmallCard15(context, canvas, on);
		}
		if (year == 14) {
			drawSmallCard14(context, canvas, on);
		}
		if (year == 13) {
			drawSmallCard13(context, canvas, on);
		}
		if (year == 12) {
			drawSmallCard12(context, canvas, on);
		}
		if (year == 11) {
			drawSmallCard11(context, canvas, on);
		}
		reused.setCallback(null);
	}

	static void drawBigTransferIndicator(Context context, Canvas canvas, int width, int height, int xOffset, int yOffset, boolean on) {
		// Row 10 is used in both tables. That is the same row that year 11 uses in dimensionsBig.
		int cardWidth = (int) (width * sizeAdjustmentsBig[10][0]);
		int cardHeight;
		if (dimensionsBig[10][1] * cardWidth >= dimensionsBig[10][0] * height) {
			cardWidth = dimensionsBig[10][0] * height / dimensionsBig[10][1];
			cardHeight = height;
		} else {
			cardHeight = dimensionsBig[10][1] * cardWidth / dimensionsBig[10][0];
		}
		// The indicator is aligned to the bottom of the box, not centred. It uses the same
		// bottom-alignment formula as a small card drawn with below unset.
		int offsetY = ((int) (height - cardHeight + yOffset + sizeAdjustmentsBig[10][1] * cardHeight));
		int offsetX = ((width - cardWidth) / 2 + xOffset);
		if (on) {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.check_big);
			drawable.setBounds(offsetX, offsetY, cardWidth + offsetX, cardHeight + offsetY);
			drawable.draw(canvas);
		} else {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ex_big);
			drawable.setBounds(offsetX, offsetY, cardWidth + offsetX, cardHeight + offsetY);
			drawable.draw(canvas);
		}
	}

	/**
	 * Draws the big card first, then overlays a check or cross image over the same fitted
	 * rectangle, so the overlay must come after drawBigCard to appear on top.
	 */
	void drawBigCardTransfer(Context context, Canvas canvas, boolean layout, int widthMax, int heightMax, int offsetX, int offsetY, boolean transfer) {
		
		drawBigCard(context, canvas, layout, widthMax, heightMax, offsetX, offsetY);
		
			// Year must lie in 11..21 so both year-11 and 21-year stay inside the eleven-entry
			// tables; any other year throws ArrayIndexOutOfBoundsException, and a null year throws
			// on unboxing.
			int adjustedWidthMax = (int)(sizeAdjustmentsBig[year-11][0]*widthMax);

			// fit the card into the available area, keeping its aspect ratio
			if(dimensionsBig[21-year][1]*adjustedWidthMax>=dimensionsBig[21-year][0]*heightMax) {
				ph = heightMax;  pw = (dimensionsBig[21-year][0]*heightMax)/dimensionsBig[21-year][1];
			} else {
				ph = (dimensionsBig[21-year][1]*adjustedWidthMax)/dimensionsBig[21-year][0];  pw = adjustedWidthMax;
			}
			
			// The card is anchored to the bottom of the area, then shifted by the per-year offset,
			// a fraction of the drawn height; a negative fraction moves it up. Example: heightMax
			// 1000, ph 1000, offsetY 0, offset -3/64 gives dh = -46 after truncation.
			dh = (int)(heightMax - ph + offsetY + (sizeAdjustmentsBig[year-11][1]*ph));
			// Integer division may drop one pixel when the spare width is odd.
			dw = (widthMax - pw)/2 + offsetX; // centred
						
			if(transfer) {
				reused = ContextCompat.getDrawable(context, R.drawable.check_big);
			} else {
				reused = ContextCompat.getDrawable(context, R.drawable.ex_big);
			}
			reused.setBounds(dw, dh, pw + dw, ph + dh);
			reused.draw(canvas);
		
	}

	private void drawSmallCard21(Context context, Canvas canvas, boolean layout) {
		
		paint.setTypeface(font19);

		if(layout) {
			// Resource names are built from the card type with spaces and hyphens turned into
			// underscores, so a card type must map to an existing drawable or the lookup returns 0
			// and the drawable is null.
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
		
			reused = retrieveFace(context);			
			// Faces with square source images get a narrower box whose height equals its width;
			// other faces get a wider box whose height is pw*20480/25905, about 0.79 of pw.
			if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) { // slight difference for square image files
				reused.setBounds((pw*130/471) + dw, (ph*100/471) + dh, (pw*410/471)+dw, (ph*100/471) + (pw*280/471) + dh);
			} else {
				reused.setBounds((pw*70/471) + dw, (ph*100/471) + dh, (pw*390/471)+dw, (ph*100/471) + (pw*20480/25905) + dh);
			}
			reused.draw(canvas);	
				
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			// Flag height is pw*93/1040 against a width of pw*60/400; for pw 400 that is 35 by 60.
			reused.setBounds((pw*64/400)+dw, (ph*226/471)+dh, (pw*124/400)+dw, (ph*226/471) + ((pw*93)/1040)+dh); // maintain height/width ratio found
			reused.draw(canvas);	

			// A missing club badge is logged and skipped so the rest of the card still draws.
			try {
				reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));			
				reused.setBounds((pw*64/400)+dw, (ph*270/471)+dh, (pw*124/400)+dw, (ph*270/471) + (pw*60/400)+dh); // maintain height/width ratio found
				reused.draw(canvas);			
			} catch(Exception e) {
				System.out.println("FIND ME " + club);
			}

										
			paint.setColor(coloursOn[0]);
			// Text sizes scale with card width; for pw 400 the rating is 80 and the position 48.
			paint.setTextSize((pw*11)/55);
			// Text is centred on x = pw*94/400 by subtracting half its measured width.
			canvas.drawText(String.valueOf(rating), (pw*94/400) - (paint.measureText(String.valueOf(rating))/2) + dw, (ph*170/471) + dh, paint);			
				
			paint.setTextSize((pw*12)/100);
			canvas.drawText(position, (pw*94/400) - (paint.measureText(position)/2) + dw, (ph*213/471) + dh, paint);
			
		} else {	
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small_back", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
			
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds(pw*20/80 - (pw/12) + dw, ph*90/300 + dh, pw*20/80 + (pw/12)+dw, ph*90/300 + dh + ((pw*31)/312));
			reused.draw(canvas);
					
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
			// League logo keeps its own aspect ratio: half-width is pw/14 and half-height is
			// intrinsicHeight*pw/(intrinsicWidth*14), centred vertically at ph*149/300.
			reused.setBounds(pw*20/80 - (pw/14) + dw, (ph*149/300)+dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)), pw*20/80 + (pw/14)+dw, (ph*149/300)+dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)));
			reused.draw(canvas);	

			reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, ph*180/300 + dh, pw*20/80 + (pw/14) + dw, (ph*180/300)+dh + (pw/7));
			reused.draw(canvas);					
			
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/80);
			// Names are right-aligned at 65/80 of the width by subtracting the measured width; a
			// nation name shorter than three letters throws here, unlike the club line below.
			canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), (ph*115/300) + dh, paint);
			
			canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 65*pw/80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), (ph*162/300) + dh, paint);
			
			// substring(0, 3) throws for short club names, and the fallback draws the full name
			// instead.
			try {
				canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), (ph*209/300) + dh, paint);
			} catch(Exception e) {
				// club name shorter than three letters
				canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), (ph*209/300) + dh, paint);
			}
			
			// Integer division gives zero width for ph under 400, which Canvas draws as a
			// hairline.
			paint.setStrokeWidth(ph/400);
			paint.setColor(coloursOn[2]);		
			canvas.drawLine( 15*pw/80 + dw , 78*ph/300 + dh, 65*pw/80 + dw , 78*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 125*ph/300 + dh, 65*pw/80 + dw , 125*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 172*ph/300 + dh, 65*pw/80 + dw , 172*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 219*ph/300 + dh, 65*pw/80 + dw , 219*ph/300 + dh, paint);
			canvas.drawLine( pw/2 - ph/800 + dw , ph*234/300+dh, pw/2 + ph/800 + dw , ph*252/300+dh, paint);
		}	
	}

	/**
	 * Identical layout to drawSmallCard21; a change to one usually needs the same change here.
	 */
	private void drawSmallCard20(Context context, Canvas canvas, boolean layout) {
		
		paint.setTypeface(font19);

		if(layout) {
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
		
			reused = retrieveFace(context);			
			if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()) { // slight difference for square image files
				reused.setBounds((pw*130/471) + dw, (ph*100/471) + dh, (pw*410/471)+dw, (ph*100/471) + (pw*280/471) + dh);
			} else {
				reused.setBounds((pw*70/471) + dw, (ph*100/471) + dh, (pw*390/471)+dw, (ph*100/471) + (pw*20480/25905) + dh);
			}
			reused.draw(canvas);	
				
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds((pw*64/400)+dw, (ph*226/471)+dh, (pw*124/400)+dw, (ph*226/471) + ((pw*93)/1040)+dh); // maintain height/width ratio found
			reused.draw(canvas);	

			try {
				reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));			
				reused.setBounds((pw*64/400)+dw, (ph*270/471)+dh, (pw*124/400)+dw, (ph*270/471) + (pw*60/400)+dh); // maintain height/width ratio found
				reused.draw(canvas);			
			} catch(Exception e) {
				System.out.println("FIND ME " + club);
			}

										
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/55);
			canvas.drawText(String.valueOf(rating), (pw*94/400) - (paint.measureText(String.valueOf(rating))/2) + dw, (ph*170/471) + dh, paint);			
				
			paint.setTextSize((pw*12)/100);
			canvas.drawText(position, (pw*94/400) - (paint.measureText(position)/2) + dw, (ph*213/471) + dh, paint);
			
		} else {	
			reused = ContextCompat.getDrawable(context, resources.getIdentifier((cardType.replaceAll(" ", "_").replaceAll("-", "_")) + "_small_back", "drawable", Package));	
			reused.setBounds(dw, dh, pw+dw, ph+dh);
			reused.draw(canvas);
			
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); // get flag based upon nation
			reused.setBounds(pw*20/80 - (pw/12) + dw, ph*90/300 + dh, pw*20/80 + (pw/12)+dw, ph*90/300 + dh + ((pw*31)/312));
			reused.draw(canvas);
					
			reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, (ph*149/300)+dh - (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)), pw*20/80 + (pw/14)+dw, (ph*149/300)+dh + (reused.getIntrinsicHeight()*pw/(reused.getIntrinsicWidth()*14)));
			reused.draw(canvas);	

			reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
			reused.setBounds(pw*20/80 - (pw/14) + dw, ph*180/300 + dh, pw*20/80 + (pw/14) + dw, (ph*180/300)+dh + (pw/7));
			reused.draw(canvas);					
			
			paint.setColor(coloursOn[0]);
			paint.setTextSize((pw*11)/80);
			canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), (ph*115/300) + dh, paint);
			
			canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 65*pw/80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), (ph*162/300) + dh, paint);
			
			try {
				canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), (ph*209/300) + dh, paint);
			} catch(Exception e) {
				// club name shorter than three letters
				canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), 65*pw/80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), (ph*209/300) + dh, paint);
			}
			
			paint.setStrokeWidth(ph/400);
			paint.setColor(coloursOn[2]);		
			canvas.drawLine( 15*pw/80 + dw , 78*ph/300 + dh, 65*pw/80 + dw , 78*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 125*ph/300 + dh, 65*pw/80 + dw , 125*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 172*ph/300 + dh, 65*pw/80 + dw , 172*ph/300 + dh, paint);
			canvas.drawLine( 15*pw/80 + dw , 219*ph/300 + dh, 65*pw/80 + dw , 219*ph/300 + dh, paint);
			canvas.drawLine( pw/2 - ph/800 + dw , ph*234/300+dh, pw/2 + ph/800 + dw , ph*252/300+dh, paint);
		}	
	}	

    private void drawSmallCard18(Context context, Canvas canvas, boolean pos){
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font17_1);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_") +"_small" , "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);
        // pos selects the front face (picture, rating, position, flag, badge) when true and the
        // info side (league, flag, badge and text names) when false.
        if (pos) {
            reused = retrieveFace(context);
            // Integer math truncates each fraction separately, so with pw=240 the face box is
            // 150-80=70 to 150+80=230 wide, and its height pw*20/30=160 is tied to width, not ph,
            // to keep the face square.
            reused.setBounds(pw * 15 / 24 - pw * 20 / 60 + dw, ph * 56 / 300 + dh, pw * 15 / 24 + pw * 20 / 60 + dw, ph * 56 / 300 + dh + pw * 20 / 30);
            reused.draw(canvas);


            // World cup card types use the "_wc" flag variant, drawn at a different height and
            // with a square-ish size instead of the 620/5200 flag aspect.
            if (!cardType.equals("fut18 gold worldcup-icon") && !cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 176 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 176 / 300 + pw * 620 / 5200 + dh);
                reused.draw(canvas);
                // A club with no badge drawable yields an id of 0 and getDrawable then throws; the
                // catch lets the card render without a badge rather than aborting the whole draw.
                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                    reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 124 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 124 / 300 + pw * 10 / 50 + dh);
                    reused.draw(canvas);
                } catch (Exception e) {
                    System.out.println("FIND ME " + club);
                }
            } else {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 167 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 167 / 300 + pw * 10 / 50 + dh);
                reused.draw(canvas);
                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                    reused.setBounds(pw * 11 / 60 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 11 / 60 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 10 / 50 + dh);
                    reused.draw(canvas);
                } catch (Exception e) {
                    System.out.println("FIND ME " + club);
                }
            }

            // "fut18 gold icon" overrides the second colour with goldIconSmall18; all other types
            // take coloursOn[1], so coloursOn needs at least two entries here.
            if (cardType.equals("fut18 gold icon")) paint.setColor(goldIconSmall18);
            else paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 11 / 55);
            // Text x is centred on pw*11/60 by subtracting half the measured width, so the measure
            // must follow setTextSize or the centring is off.
            canvas.drawText(String.valueOf(rating), (pw * 11 / 60 - (paint.measureText(String.valueOf(rating)) / 2)) + dw, ph * 95 / 300 + dh, paint);
            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(position, pw * 11 / 60 - (paint.measureText(position) / 2) + dw, ph * 118 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 7 / 24 + dw, ph * 37 / 50 + dh, pw * 7 / 24 + pw * 10 / 60 + dw, ph * 37 / 50 + pw * 10 / 60 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 100);
            canvas.drawText("BAS", pw * 95 / 200 + dw, ph * 42 / 50 + dh, paint);

        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // The league logo is sized from its intrinsic aspect: half-height = h*19*pw/(w*200),
            // e.g. a 100x50 logo at pw=200 gives 50*19*200/20000 = 9, so 18 px tall around
            // ph*125/300.
            reused.setBounds(pw * 14 / 80 + pw / 100 + dw, ph * 125 / 300 + dh - (reused.getIntrinsicHeight() * 19 * pw / (reused.getIntrinsicWidth() * 200)), pw * 14 / 80 + pw * 20 / 100 + dw, ph * 125 / 300 + dh + (reused.getIntrinsicHeight() * 19 * pw / (reused.getIntrinsicWidth() * 200)));
            reused.draw(canvas);

            if (!cardType.equals("fut18 gold worldcup-icon") && !cardType.equals("fut18 gold worldcup")) {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
                reused.setBounds(pw * 14 / 80 + dw, ph * 220 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 220 / 300 + pw * 620 / 5200 + dh);
                reused.draw(canvas);
            } else {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation + "_wc", "drawable", Package));
                reused.setBounds(pw * 14 / 80 + dw, ph * 215 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 215 / 300 + pw * 10 / 50 + dh);
                reused.draw(canvas);
            }
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 14 / 80 + pw / 100 + dw, ph * 160 / 300 + dh, pw * 14 / 80 + pw * 10 / 50 + dw, ph * 160 / 300 + pw * 19 / 100 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            if (cardType.equals("fut18 gold icon")) paint.setColor(goldIconSmall18);
            else paint.setColor(coloursOn[1]);
            paint.setTextSize(pw * 12 / 80);
            // Strings are right-aligned at pw*63/80 by subtracting their measured width from that
            // edge.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 63 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 140 / 300 + dh, paint);
            // substring(0,3) throws for club names shorter than three characters; the catch then
            // draws the full name instead.
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 195 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 195 / 300 + dh, paint);
            }

            // Dividers are drawn at alpha 100 with the current colour; alpha is reset to 255
            // before the next text so later drawing is opaque.
            paint.setStrokeWidth(ph / 150);
            paint.setAlpha(100);
            canvas.drawLine(pw * 19 / 80 + dw, ph * 95 / 300 + dh, pw * 61 / 80 + dw, ph * 95 / 300 + dh, paint);
            canvas.drawLine(pw * 17 / 80 + dw, ph * 155 / 300 + dh, pw * 63 / 80 + dw, ph * 155 / 300 + dh, paint);
            paint.setAlpha(255);
            paint.setColor(coloursOn[0]);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 63 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 245 / 300 + dh, paint);
        }
    }

    private void drawSmallCard19(Context context, Canvas canvas, boolean pos){
        paint.setTypeface(font19);
        if (pos) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            // A fourth colour, when present, tints the band overlay; three-colour entries skip it.
            if (coloursOn.length > 3){
                reused = ContextCompat.getDrawable(context, R.drawable.band);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                reused.setBounds(pw / 25 + dw, dh, pw / 25 + pw * 29 / 100 + dw, dh + (reused.getIntrinsicHeight() * 29 * pw / (reused.getIntrinsicWidth() * 100)));
                reused.draw(canvas);
            }
            reused = retrieveFace(context);
            // Non-square face images are placed wider and given a height from their own aspect
            // ratio; square ones use a fixed square box.
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()){
                reused.setBounds(pw * 13 / 24 - pw * 26 / 60 + dw, ph * 66 / 300 + dh, pw * 13 / 24 + pw * 24 / 60 + dw, ph * 66 / 300 + (reused.getIntrinsicHeight() * 25 * pw / (reused.getIntrinsicWidth() * 30)) + dh);
            }
            else {
                reused.setBounds(pw * 7 / 12 - pw * 21 / 60 + dw, ph * 52 / 300 +dh, pw * 7 / 12 + pw * 21 / 60 + dw, ph * 52 / 300 + dh + pw * 21 / 30);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 11 / 60 - pw / 12 + dw, ph * 138 / 300 + dh, pw * 11 / 60 + pw / 12 + dw, ph * 138 / 300 + pw * 62 / 624 + dh);
            reused.draw(canvas);
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(pw * 11 / 60 - pw / 12 + dw, ph * 169 / 300 + dh, pw * 11 / 60 + dw + pw / 12, ph * 169 / 300 + pw / 6 + dh);
                reused.draw(canvas);
            } catch (Exception e) {
                System.out.println("FIND ME " + club);
            }

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 12 / 55);
            canvas.drawText(String.valueOf(rating), (pw * 11 / 60 - (paint.measureText(String.valueOf(rating)) / 2)) + dw, ph * 101 / 300 + dh, paint);
            paint.setTextSize(pw * 12 / 100);
            canvas.drawText(position, pw * 11 / 60 - (paint.measureText(position) / 2) + dw, ph * 129 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 5 / 12 + dw, ph * 38 / 50 + dh, pw * 5 / 12 + pw / 6 + dw, ph * 38 / 50 + pw / 6 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

        } else {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package));
            reused.setBounds(dw, dh, pw + dw, ph + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 8 / 80 + dw, ph * 75 / 300 + dh, pw * 8 / 80 + pw / 5 + dw, ph * 75 / 300 + dh + pw * 62 / 520);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // Same aspect-based centring as the front league logo, with half-height h*pw/(w*10),
            // e.g. 100x50 at pw=200 gives 10.
            reused.setBounds(pw * 8 / 80 + dw, ph * 146 / 300 + dh - (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 10)), pw * 8 / 80 + pw / 5 + dw, ph * 146 / 300 + dh + (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 10)));
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 8 / 80 + dw, ph * 177 / 300 + dh, pw * 8 / 80 + pw / 5 + dw, ph * 177 / 300 + pw / 5 + dh);
            reused.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 80);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()), ph * 104 / 300 + dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), ph * 157 / 300 + dh, paint);
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()), ph * 210 / 300 + dh, paint);
            } catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 72 / 80 + dw - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), ph * 210 / 300 + dh, paint);
            }
            // ph/400 is integer division, so cards shorter than 400 px get stroke width 0, which
            // Paint draws as a hairline.
            paint.setStrokeWidth(ph / 400);
            // The back-side divider lines use coloursOn[2], so three colours are required on this
            // path.
            paint.setColor(coloursOn[2]);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 62 / 300 + dh, pw * 71 / 80 + dw, ph * 62 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 117 / 300 + dh, pw * 71 / 80 + dw, ph * 117 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 172 / 300 + dh, pw * 71 / 80 + dw, ph * 172 / 300 + dh, paint);
            canvas.drawLine(pw * 9 / 80 + dw, ph * 227 / 300 + dh, pw * 71 / 80 + dw, ph * 227 / 300 + dh, paint);
        }
    }

    /**
     * Draws the 17-style card. It draws the background first so the face, flag, badge and text
     * land on top of it. onFront picks the face, rating and position layout. Otherwise it draws a
     * layout with flag and badge plus nation, club and league text.
     */
    private void drawSmallCard17(Context c, Canvas canvas, boolean onFront) {
        paint.setColor(coloursOn[0]);
        // The drawable name is the card type with spaces and hyphens turned into underscores, plus
        // "_small". For example, "gold-rare" becomes "gold_rare_small". An unknown name gives
        // identifier 0 and the following setBounds fails.
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
        reused.draw(canvas);


        if (onFront) {


            reused = retrieveFace(c);
            // The face box is centred near 17/24 of the width but extends 20/60 of pw to the left
            // and 14/60 to the right. For example, with pw = 240 it spans from 170 - 80 to 170 +
            // 56. Its height uses pw, not ph, so the face keeps its proportions.
            reused.setBounds(this.dw + this.pw * 17 / 24 - this.pw * 20 / 60,
                    this.dh + this.ph * 69 / 300,
                    this.dw + this.pw * 17 / 24 + this.pw * 14 / 60,
                    this.dh + this.ph * 69 / 300 + this.pw * 17/30);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // The flag height is pw * 682/5200, against a width of 22/100 of pw. This keeps a
            // fixed aspect ratio of about 0.59 of the width.
            reused.setBounds(this.dw + this.pw * 17 / 60 - this.pw * 11 / 100,
                    this.dh + this.ph * 163 / 300,
                    this.dw + this.pw * 17 / 60 + this.pw * 11 / 100,
                    this.dh + this.ph * 163 / 300 + this.pw * 682/5200);
            reused.draw(canvas);

            // A missing badge resource makes getDrawable or setBounds throw. The card is still
            // drawn without the badge, and only the club id is printed.
            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 17 / 60 - this.pw * 10 / 100,
                        this.dh + this.ph * 111 / 300,
                        this.dw + this.pw * 17 / 60 + this.pw * 10 / 100,
                        this.dh + this.ph * 111 / 300 + this.pw * 10/50);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 55);
            paint.setTypeface(font17_3);
            // Integer division makes the text size, for example 240 * 11 / 55 = 48. Subtracting
            // half the measured width centres the rating on x = 17/60 of pw.
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 17 / 60 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 74 / 300, paint);
            paint.setTypeface(font17_1);
            paint.setTextSize(this.pw * 13 / 100);
            // The position text is centred on the same x as the rating, so the two columns line
            // up.
            canvas.drawText(this.position, this.dw + this.pw * 17 / 60 - paint.measureText(this.position) / 2, this.dh + this.ph * 101 / 300, paint);


            // The tint is applied with MULTIPLY after setBounds and before draw. Drawables from
            // getDrawable may share state with other users of the same resource.
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 6 / 24,
                    this.dh + this.ph * 36 / 50,
                    this.dw + this.pw * 6 / 24 + this.pw * 11 / 60,
                    this.dh + this.ph * 36 / 50 + this.pw * 11 / 60);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setTextSize(this.pw * 16 / 100);
            // Sets the text colour to the tint colour so the label matches the icon drawn just
            // before it.
            paint.setColor(coloursOn[1]);
            canvas.drawText("BAS", this.dw + this.pw * 92 / 200, this.dh + this.ph * 42 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 25 / 80 - this.pw * 12 / 120,
                    this.dh + this.ph * 95 / 300,
                    this.dw + this.pw * 25 / 80 + this.pw * 12 / 120,
                    this.dh + this.ph * 95 / 300 + this.pw * 744/6240);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 25 / 80 - this.pw * 12 / 120,
                        this.dh + this.ph * 145 / 300,
                        this.dw + this.pw * 25 / 80 + this.pw * 12 / 120,
                        this.dh + this.ph * 145 / 300 + this.pw * 12/60);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }


            paint.setTextSize(this.pw * 12 / 80);
            paint.setTypeface(font17_1);
            // Nation and club text are right-aligned by ending at x = 61/80 of pw minus the
            // measured width. The nation name must have at least 3 characters, because
            // substring(0,3) has no fallback here.
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 123 / 300, paint);

            try{

            // Club names shorter than 3 characters make substring throw. The catch then draws the
            // whole name, right-aligned at the same spot.
            canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 183 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 183 / 300, paint);

            }
            // The league label uses the second colour and is taken from index 1 of the league
            // entry, so every entry needs at least two elements.
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 243 / 300, paint);

        }

    }

    /**
     * This layout mirrors drawSmallCard17 but sets font16 once for all text. Its anchors and sizes
     * differ slightly, with the columns at 15/60 and 20/80 instead of 17/60 and 25/80.
     */
    private void drawSmallCard16(Context c, Canvas canvas, boolean onFront) {
        paint.setTypeface(font16);
        paint.setColor(coloursOn[0]);
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
        reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
        reused.draw(canvas);


        if (onFront) {

            reused = retrieveFace(c);
            reused.setBounds(this.dw + this.pw * 17 / 24 - this.pw * 20 / 60,
                    this.dh + this.ph * 71 / 300,
                    this.dw + this.pw * 17 / 24 + this.pw * 14 / 60,
                    this.dh + this.ph * 71 / 300 + this.pw * 17/30);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 11 / 100,
                    this.dh + this.ph * 167 / 300,
                    this.dw + this.pw * 15 / 60 + this.pw * 11 / 100,
                    this.dh + this.ph * 167 / 300 + this.pw * 682/5200);
            reused.draw(canvas);


            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 10 / 100,
                        this.dh + this.ph * 114 / 300,
                        this.dw + this.pw * 15 / 60 + this.pw * 10 / 100,
                        this.dh + this.ph * 114 / 300 + this.pw * 10/50);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }


            paint.setTextSize(this.pw * 12 / 55);
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 15 / 60 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 78 / 300, paint);
            paint.setTextSize(this.pw * 12 / 100);
            canvas.drawText(this.position, this.dw + this.pw * 15 / 60 - paint.measureText(this.position) / 2, this.dh + this.ph * 105 / 300, paint);


            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 7 / 24,
                    this.dh + this.ph * 36 / 50,
                    this.dw + this.pw * 7 / 24 + this.pw * 11 / 60,
                    this.dh + this.ph * 36 / 50 + this.pw * 11 / 60);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[1], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            paint.setTextSize(this.pw * 14 / 100);
            paint.setColor(coloursOn[1]);
            // Drawn at half the width, on the left edge of the text, so it sits just right of the
            // icon placed at 7/24 + 11/60 of pw.
            canvas.drawText("BAS", this.dw + this.pw/2, this.dh + this.ph * 42 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 20 / 80 - this.pw * 10 / 100,
                    this.dh + this.ph * 112 / 300,
                    this.dw + this.pw * 20 / 80 + this.pw * 10 / 100,
                    this.dh + this.ph * 112 / 300 + this.pw * 620/5200);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 20 / 80 - this.pw * 10 / 100,
                        this.dh + this.ph * 154 / 300,
                        this.dw + this.pw * 20 / 80 + this.pw * 10 / 100,
                        this.dh + this.ph * 154 / 300 + this.pw * 10/50);
                reused.draw(canvas);} catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 80);


            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 139 / 300, paint);
            try{

                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 191 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 63 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 191 / 300, paint);

            }
            paint.setColor(coloursOn[1]);
            // This uses 61/80 while the nation and club lines above use 63/80, so the league label
            // ends slightly further left.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 61 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 243 / 300, paint);

        }

    }

    /**
     * The 15-style card draws its background inside each branch, because the back side uses its
     * own "_small_back" drawable. Any shadow set here stays on the shared Paint until the reset at
     * the end of the method.
     */
    private void drawSmallCard15(Context c, Canvas canvas, boolean onFront) {
        paint.setTypeface(font14_2);
        paint.setColor(coloursOn[0]);
        // Every card type except "fut15 gold non-rare nif" gets a shadow offset left and down by
        // pw/100. If pw is below 100, the radius is 0 and no shadow is drawn.
        if(!cardType.equals("fut15 gold non-rare nif")){
            paint.setShadowLayer(this.pw/100, -this.pw/100, this.pw/100, gray2);
        }
        if (onFront) {



            reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small", "drawable", Package));
            reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
            reused.draw(canvas);

            reused = retrieveFace(c);
            // The face box here is symmetric around 16/24 of the width, with a half-width of
            // 39/120 of pw and a square size of 39/60 of pw.
            reused.setBounds(this.dw + this.pw * 16 / 24 - this.pw * 39 / 120,
                    this.dh + this.ph * 69 / 300,
                    this.dw + this.pw * 16 / 24 + this.pw * 39 / 120,
                    this.dh + this.ph * 69 / 300 + this.pw * 39/60);
            reused.draw(canvas);

            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 11 / 80,
                    this.dh + this.ph * 168 / 300,
                    this.dw + this.pw * 15 / 60 + this.pw * 11 / 80,
                    this.dh + this.ph * 168 / 300 + this.pw * 682/4160);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 15 / 60 - this.pw * 9 / 80,
                        this.dh + this.ph * 105 / 300,
                        this.dw + this.pw * 15 / 60 + this.pw * 9 / 80,
                        this.dh + this.ph * 105 / 300 + this.pw * 9/40);
                reused.draw(canvas);
            } catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 13 / 55);
            canvas.drawText(String.valueOf(this.rating), this.dw + this.pw * 27 / 120 - paint.measureText(String.valueOf(this.rating)) / 2, this.dh + this.ph * 72 / 300, paint);
            paint.setTextSize(this.pw * 14 / 100);
            // The position text starts at 24/60 of pw (left-aligned) instead of being centred,
            // unlike the other layouts.
            canvas.drawText(this.position, this.dw + this.pw * 24 / 60, this.dh + this.ph * 66 / 300, paint);


            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(this.dw + this.pw * 7 / 24,
                    this.dh + this.ph * 38 / 50,
                    this.dw + this.pw * 7 / 24 + this.pw / 5,
                    this.dh + this.ph * 38 / 50 + this.pw / 5);
            // The icon is tinted with the first colour, and the label after it keeps that colour,
            // unlike the 16 and 17 layouts, which use coloursOn[1].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BAS", this.dw + this.pw * 21 / 40, this.dh + this.ph * 44 / 50, paint);


        }


        else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier(this.cardType.replaceAll(" ","_").replaceAll("-","_") + "_small_back", "drawable", Package));
            reused.setBounds(this.dw, this.dh, this.dw + this.pw, this.dh + this.ph);
            reused.draw(canvas);


            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(this.dw + this.pw * 19 / 80 - this.pw * 11 / 100,
                    this.dh + this.ph * 120 / 300,
                    this.dw + this.pw * 19 / 80 + this.pw * 11 / 100,
                    this.dh + this.ph * 120 / 300 + this.pw * 682/5200);
            reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club, "drawable", Package));
                reused.setBounds(this.dw + this.pw * 19 / 80 - this.pw * 10 / 100,
                        this.dh + this.ph * 174 / 300,
                        this.dw + this.pw * 19 / 80 + this.pw * 10 / 100,
                        this.dh + this.ph * 174 / 300 + this.pw * 10/50);
                reused.draw(canvas);} catch(Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(this.pw * 11 / 80);

            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0,3).toUpperCase()), this.dh + this.ph * 149 / 300, paint);
            try{
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0,3).toUpperCase()), this.dh + this.ph * 208 / 300, paint);} catch (Exception e) {
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()), this.dh + this.ph * 208 / 300, paint);
            }
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], this.dw + this.pw * 68 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), this.dh + this.ph * 263 / 300, paint);

        }
        // Clears the shadow so later users of the shared Paint do not inherit it. The colour
        // argument is irrelevant when the radius is 0.
        paint.setShadowLayer(0, 0, 0, black);

    }

    /**
     * Draws a fut14-style small card of size pw x ph with its top-left corner at (dw, dh). The
     * paint is static and shared by every Player, so each draw sets the typeface, colour and text
     * size it needs before using them.
     */
    private void drawSmallCard14(Context context, Canvas canvas, boolean front){

        paint.setTypeface(font14_2);

        paint.setColor(coloursOn[0]);

        // The shadow offset and radius use integer division, so they become 0 when pw is below
        // 100. For example, pw = 240 gives a radius of 2 and an offset of (-2, 2). Only "fut14
        // gold non-rare nif" is drawn without the shadow.
        if(!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);

        if(front){

            // The drawable name comes from cardType with spaces and hyphens turned into
            // underscores. For example, "fut14 gold non-rare nif" becomes
            // "fut14_gold_non_rare_nif_small". The frame is drawn first so that the face, flag and
            // badge paint over it.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The face is a square centred at x = pw*31/48, with a side of pw*39/60. For example,
            // pw = 240 gives a centre of 155, a left edge of 77, a right edge of 233 and a height
            // of 156.
            reused = retrieveFace(context); reused.setBounds(pw * 31 / 48 - pw * 39 / 120 + dw, ph * 74 / 300 + dh, pw * 31 / 48 + pw * 39 / 120 + dw, ph * 74 / 300 + dh + pw * 39 / 60); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 14 / 60 - pw * 11 / 80 + dw, ph * 168 / 300 + dh, pw * 14 / 60 + pw * 11 / 80 + dw, ph * 168 / 300 + pw * 682 / 4160 + dh); reused.draw(canvas);

            // If no "badge_<club>" drawable exists, getIdentifier returns 0 and getDrawable
            // throws. The catch only logs the club, so the rest of the card is still drawn without
            // a badge.
            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 14 / 60 - pw * 9 / 80 + dw, ph * 105 / 300 + dh, pw * 14 / 60 + pw * 9 / 80 + dw, ph * 105 / 300 + pw * 9 / 40 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 13 / 55);
            // Subtracting half the measured width centres the rating on x = pw*27/120.
            canvas.drawText(String.valueOf(rating), pw * 27 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 72 / 300 + dh, paint);

            paint.setStrokeWidth(pw / 150);
            canvas.drawLine(pw * 46 / 120 + dw, ph * 39 / 300 + dh, pw * 46 / 120 + dw, ph * 67 / 300 + dh, paint);

            paint.setTextSize(pw * 14 / 100);
            canvas.drawText(position, pw * 25 / 60 + dw, ph * 70 / 300 + dh, paint);

            // MULTIPLY tints the icon with coloursOn[0], so it matches the text colour.
            reused = ContextCompat.getDrawable(context, R.drawable.basic); reused.setBounds(pw * 7 / 24 + dw, ph * 39 / 50 + dh, pw * 7 / 24 + pw / 5 + dw, ph * 39 / 50 + pw / 5 + dh); reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY)); reused.draw(canvas);

            canvas.drawText("BAS", pw * 21 / 40 + dw, ph * 44 / 50 + dh, paint);

        }else{
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 120 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 120 / 300 + pw * 682 / 5200 + dh); reused.draw(canvas);

            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 10 / 100 + dw, ph * 176 / 300 + dh, pw * 19 / 80 + pw * 10 / 100 + dw, ph * 176 / 300 + pw * 10 / 50 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 11 / 80);
            // The text is right-aligned: it ends at x = pw*68/80 because its own width is
            // subtracted. For example, pw = 240 puts the right edge at 204. substring(0, 3) throws
            // if the nation name is shorter than three characters, and this call has no fallback.
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 149 / 300 + dh, paint);
            // A club name shorter than three characters makes substring throw, and the catch then
            // draws the whole name instead.
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 211 / 300 + dh, paint);
            }catch (Exception e){
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 68 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 211 / 300 + dh, paint);
            }
            // Element [1] of the league entry is the text drawn on the back.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 68 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 263 / 300 + dh, paint);
        }

        // The shadow is cleared because the shared paint would otherwise carry it into the next
        // card drawn.
        paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Same layout scheme as drawSmallCard14, with fut13 offsets. This method never sets a shadow,
     * so it relies on the other methods clearing it before they return.
     */
    private void drawSmallCard13(Context context, Canvas canvas, boolean front) {

        paint.setTypeface(font11);

        if(front){

            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The face is a square of side pw*36/60, centred at x = pw*29/48.
            reused = retrieveFace(context); reused.setBounds(pw * 29 / 48 - pw * 36 / 120 + dw, ph * 79 / 300 + dh, pw * 29 / 48 + pw * 36 / 120 + dw, ph * 79 / 300 + dh + pw * 36 / 60); reused.draw(canvas);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 168 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 168 / 300 + pw * 620 / 4160 + dh); reused.draw(canvas);

            try{
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 15 / 60 - pw * 10 / 80 + dw, ph * 102 / 300 + dh, pw * 15 / 60 + pw * 10 / 80 + dw, ph * 102 / 300 + pw * 10 / 40 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

            // The colour is set after the images are drawn and before any text, because the static
            // paint may still hold another card's colour.
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - (paint.measureText(position) / 2f) + dw, ph * 51 / 300 + dh, paint);

        }else{

            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

            // The back repeats the rating and position from the front, in the same places.
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 13 / 55);
            canvas.drawText(String.valueOf(rating), pw * 31 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 73 / 300 + dh, paint);
            paint.setTextSize(pw * 16 / 100);
            canvas.drawText(position, pw * 42 / 60 - (paint.measureText(position) / 2f) + dw, ph * 51 / 300 + dh, paint);

            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 11 / 100 + dw, ph * 153 / 300 + dh, pw * 19 / 80 + pw * 11 / 100 + dw, ph * 153 / 300 + pw * 682 / 5200 + dh); reused.draw(canvas);

            try {
                reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 19 / 80 - pw * 9 / 100 + dw, ph * 195 / 300 + dh, pw * 19 / 80 + pw * 9 / 100 + dw, ph * 195 / 300 + pw * 9 / 50 + dh); reused.draw(canvas);
            }catch (Exception e){
                System.out.println("FIND ME " + club);
            }

            paint.setTextSize(pw * 11 / 80);
            // The formation label uses goldPG18_2. The colour then changes to coloursOn[1] for the
            // nation, club and league labels. formation indexes formations_short, so it must be
            // within that array's bounds.
            paint.setColor(goldPG18_2);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 69 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 131 / 300 + dh, paint);
            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 179 / 300 + dh, paint);
            try {
                canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }catch (Exception e){
                canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 69 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 227 / 300 + dh, paint);
            }

            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 69 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 275 / 300 + dh, paint);
        }
    }

    /**
     * fut12-style small card. Unlike the other two methods, the front draws the flag before the
     * card frame, so the frame overlays the flag.
     */
    private void drawSmallCard12(Context context, Canvas canvas, boolean front) {
            paint.setTypeface(font11);

            if(front){

                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 62 / 600 + dw, ph * 82 / 300 + dh, pw * 262 / 600 + dw, ph * 130 / 300 + dh); reused.draw(canvas);

                reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

                // The top edge includes an extra pw/60. The side spans pw*68/120 horizontally and
                // about pw*35/60 vertically, so the face is not exactly square.
                reused = retrieveFace(context); reused.setBounds(pw * 29 / 48 - pw * 34 / 120 + dw, ph * 84 / 300 + pw / 60 + dh, pw * 29 / 48 + pw * 34 / 120 + dw, ph * 84 / 300 + dh + pw * 35 / 60); reused.draw(canvas);

                try {
                    // The right edge is written as left edge + pw*12/40, so the badge is a square
                    // of side pw*12/40.
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 17 / 60 - pw * 12 / 80 + dw, ph * 143 / 300 + dh, pw * 17 / 60 - pw * 12 / 80 + pw * 12 / 40 + dw, ph * 143 / 300 + pw * 12 / 40 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

                // The shadow is set here for the text on both faces and cleared at the end of the
                // method.
                paint.setColor(coloursOn[0]); paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
                paint.setTextSize(pw * 12 / 55);
                canvas.drawText(String.valueOf(rating), pw * 34 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 64 / 300 + dh, paint);
                paint.setTextSize(pw * 17 / 100);
                // The position is right-aligned to x = pw*50/60 rather than centred.
                canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

            }else{

                reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_small_back", "drawable", Package)); reused.setBounds(dw, dh, pw + dw, ph + dh); reused.draw(canvas);

                paint.setColor(coloursOn[0]); paint.setShadowLayer(pw / 100, -pw / 100, pw / 100, gray2);
                paint.setTextSize(pw * 12 / 55);
                canvas.drawText(String.valueOf(rating), pw * 34 / 120 - (paint.measureText(String.valueOf(rating)) / 2f) + dw, ph * 64 / 300 + dh, paint);
                paint.setTextSize(pw * 17 / 100);
                canvas.drawText(position, pw * 50 / 60 - paint.measureText(position) + dw, ph * 57 / 300 + dh, paint);

                reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package)); reused.setBounds(pw * 22 / 80 - pw * 12 / 100 + dw, ph * 143 / 300 + dh, pw * 22 / 80 + pw * 12 / 100 + dw, ph * 143 / 300 + pw * 744 / 5200 + dh); reused.draw(canvas);

                try {
                    reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package)); reused.setBounds(pw * 22 / 80 - pw * 9 / 100 + dw, ph * 186 / 300 + dh, pw * 22 / 80 + pw * 9 / 100 + dw, ph * 186 / 300 + pw * 9 / 50 + dh); reused.draw(canvas);
                }catch (Exception e){
                    System.out.println("FIND ME " + club);
                }

                // This text size applies to the formation, nation, club and league labels that
                // follow on the back.
                paint.setTextSize(pw * 12 / 80);

            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.formations_short[formation], pw * 67 / 80 + dw - paint.measureText(ListsAndArrays.formations_short[formation]), ph * 123 / 300 + dh, paint);

            canvas.drawText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.nationHash.get(nation).substring(0, 3).toUpperCase()) + dw, ph * 171 / 300 + dh, paint);
                try {
                    canvas.drawText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).substring(0, 3).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
                }catch (Exception e){
                    canvas.drawText(ListsAndArrays.clubHash.get(club).toUpperCase(), pw * 67 / 80 - paint.measureText(ListsAndArrays.clubHash.get(club).toUpperCase()) + dw, ph * 219 / 300 + dh, paint);
                }
                canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 67 / 80 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 267 / 300 + dh, paint);
            }
            // This clears the shadow set earlier on either face, so the next card drawn with the
            // shared paint starts without one.
            paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Small card layout. Each drawable is looked up by name, e.g. nation 14 resolves "flag_14"; a
     * name with no drawable gives id 0 and the draw call fails, except for the badge, which is
     * guarded.
     */
    private void drawSmallCard11(Context context, Canvas canvas, boolean isFront){
        paint.setTypeface(font11);

        // The flag is drawn before the card background, so wherever the background is opaque it
        // covers the flag.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(pw*64/600+dw, ph*89/300+dh, pw*64/600+pw*25/80+dw, ph*89/300+pw*17/80+dh);
        reused.draw(canvas);

        // Spaces and hyphens become underscores because resource names allow neither; "a-b c"
        // looks up "a_b_c_small".
        Drawable back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_")+"_small", "drawable", Package));
        reused = back;
        back.setBounds(dw,dh,dw+pw,dh+ph);
        back.draw(canvas);

        Drawable face;
        face = retrieveFace(context);
        reused = face;
        face.setBounds(pw*59/96-pw*40/120+dw, ph*67/300+pw*3/120+dh, pw*59/96+pw*34/120+dw, ph*67/300+dh+pw*40/60);
        face.draw(canvas);
        // Only the badge lookup is caught; a missing club badge logs the club and the card is
        // drawn without it.
        try {
            Drawable badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused = badge;
            badge.setBounds(pw*32/120-pw*12/80+dw, ph*143/300+dh, pw*32/120-pw*12/80+pw*12/40+dw, ph*143/300+pw*12/40+dh);
            badge.draw(canvas);
        }catch(Exception e){
            System.out.println("FIND ME " + club);
        }
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw*13/55);
        // The rating is centred on x = pw*33/120; with pw = 120 that is 33 pixels from the left
        // edge.
        canvas.drawText(String.valueOf(rating), pw*33/120-paint.measureText(String.valueOf(rating))/2+dw, ph*66/300+dh, paint);
        paint.setTextSize(pw*17/100);
        // The position is right-aligned so it ends at pw*52/60.
        canvas.drawText(position, pw*52/60-paint.measureText(position)+dw, ph*57/300+dh, paint);

    }

    /**
     * Big card layout; isFront picks the front (ratings) or the back (nation, league, club names).
     */
    private void drawBigCard21(Context context, Canvas canvas, boolean isFront){
        paint.setTypeface(font19);
        Drawable back;
        if(isFront){
            back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused = back;
            back.setBounds(dw,dh,dw+pw,dh+ph);
            back.draw(canvas);

            Drawable face;
            face = retrieveFace(context);
            reused = face;
            // A square face image gets a narrower box whose height equals its width (pw*330/644);
            // any other aspect gets a wider box.
            if(face.getIntrinsicWidth()==face.getIntrinsicHeight()) face.setBounds(pw*226/644+dw, ph*142/900+dh, pw*556/644+dw, ph*142/900+pw*330/644+dh);
            else face.setBounds(pw*140/644+dw, ph*142/900+dh, pw*540/644+dw, ph*142/900+pw*25600/35420+dh);
            face.draw(canvas);

            Drawable flag;
            flag = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused = flag;
            flag.setBounds(pw*140/644+dw, ph*299/900+dh, pw*222/644+dw, ph*299/900+pw*5084/66976+dh);
            flag.draw(canvas);

            Drawable badge;
            badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused = badge;
            badge.setBounds(pw*138/644+dw, ph*375/900+dh, pw*224/644+dw, ph*375/900+pw*86/644+dh);
            badge.draw(canvas);

            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw*10/55);
            canvas.drawText(String.valueOf(rating), pw*181/644-paint.measureText(String.valueOf(rating))/2+dw, ph*220/900+dh, paint);
            paint.setTextSize(pw*9/100);
            canvas.drawText(position, pw*181/644-paint.measureText(position)/2+dw, ph*272/900+dh, paint);

            // Integer division: when ph is under 400 the stroke width is 0, which Paint draws as a
            // hairline.
            paint.setStrokeWidth(ph/400);
            paint.setColor(coloursOn[2]);
            paint.setAlpha(150);
            canvas.drawLine(pw*152/644+dw, ph*288/900+dh, pw*210/644+dw, ph*288/900+dh, paint);
            canvas.drawLine(pw*152/644+dw, ph*364/900+dh, pw*210/644+dw, ph*364/900+dh, paint);

            canvas.drawLine(pw*147/644+dw, ph*549/900+dh, pw*497/644+dw, ph*549/900+dh, paint);
            // The vertical divider sits half a stroke left of centre, so the line centres on pw/2.
            canvas.drawLine(pw/2-ph/800+dw, ph*574/900+dh, pw/2-ph/800+dw, ph*734/900+dh, paint);

            canvas.drawLine(pw*282/644+dw, ph*748/900+dh, pw*362/644+dw, ph*748/900+dh, paint);

            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers use their own six stat labels; rating1 to rating6 go into the same slots
            // in both cases.
            if(!position.equals("GK")) {
                canvas.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }
            else{
                canvas.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }

            // Style 1 is bold; Typeface.create makes a new Typeface on each front draw, and the
            // paint keeps it for later calls.
            paint.setTypeface( Typeface.create(font19,1));
            // Values are centred on their column; a null rating prints as "null".
            canvas.drawText(String.valueOf(rating1), pw*162/644-paint.measureText(String.valueOf(rating1))/2+dw, ph*617/900+dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*162/644-paint.measureText(String.valueOf(rating2))/2+dw, ph*675/900+dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*162/644-paint.measureText(String.valueOf(rating3))/2+dw, ph*733/900+dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*398/644-paint.measureText(String.valueOf(rating4))/2+dw, ph*617/900+dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*398/644-paint.measureText(String.valueOf(rating5))/2+dw, ph*675/900+dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*398/644-paint.measureText(String.valueOf(rating6))/2+dw, ph*733/900+dh, paint);
            paint.setTextSize(pw*10/100);
            canvas.drawText(cardName.toUpperCase(), pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*535/900+dh, paint);

        }
        else{

            back = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_")+"_back", "drawable", Package));
            reused = back;
            back.setBounds(dw,dh,dw+pw,dh+ph);
            back.draw(canvas);

            Drawable flag;
            flag = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
            reused = flag;
            flag.setBounds(78*pw/466+dw, 273*ph/900+dh, 162*pw/466+dw, 273*ph/900+dh+5208*pw/48464);
            flag.draw(canvas);

            Drawable league;
            league = ContextCompat.getDrawable(context, resources.getIdentifier("league_"+this.league, "drawable", Package));
            reused = league;
            // The league logo keeps its aspect ratio at width 82*pw/466 and sits with its bottom
            // at 510*ph/900. For example, a 200x100 image with pw = 466 gets height
            // 100*82*466/(200*466) = 41.
            league.setBounds(79*pw/466+dw, 510*ph/900+dh-reused.getIntrinsicHeight()*82*pw/(reused.getIntrinsicWidth()*466), 161*pw/466+dw, 510*ph/900+dh);
            // reused still refers to league here, so this draws the league logo.
            reused.draw(canvas);

            Drawable badge;
            badge = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
            reused = badge;
            badge.setBounds(80*pw/466+dw, 550*ph/900+dh, 160*pw/466+dw, 550*ph/900+dh+80*pw/466);
            badge.draw(canvas);

            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw*9/80);
            canvas.drawText(cardName.toUpperCase(), pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*215/900+dh, paint);

            paint.setTextSize(pw*7/80);
            // The name maps are indexed by id; a missing key gives null, and measureText would
            // then throw.
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw*532/644-paint.measureText(ListsAndArrays.nationHash.get(nation))+dw, ph*111/300+dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(this.league)[1], pw*532/644-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])+dw, ph*160/300+dh, paint);

            // The font shrinks by pw/160 per step until the club name is narrower than pw*95/200.
            // If pw < 160 the step is 0 and the loop never ends, and the size can go negative when
            // the name never fits.
            while(paint.measureText(ListsAndArrays.clubHash.get(club))>=pw*95/200){
                paint.setTextSize(paint.getTextSize()-pw/160);
            }
            // The size picked by the loop above stays on the shared paint after this draw.
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw*532/644-paint.measureText(ListsAndArrays.clubHash.get(club))+dw, ph*209/300+dh, paint);

            paint.setColor(coloursOn[2]);
            canvas.drawLine(112*pw/644+dw, 239*ph/900+dh, 532*pw/644+dw, 239*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 385*ph/900+dh, 532*pw/644+dw, 385*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 532*ph/900+dh, 532*pw/644+dw, 532*ph/900+dh, paint);
            canvas.drawLine(112*pw/644+dw, 680*ph/900+dh, 532*pw/644+dw, 680*ph/900+dh, paint);
        }
    }

    /**
     * Draws one card side into the box at (dw, dh) of size pw by ph. All positions are fractions
     * of a 644-wide, 900-high layout, so the card scales with pw and ph.
     */
    private void drawBigCard20(final Context context, Canvas canvas, boolean front) {
        paint.setTypeface(font19);
        if (front) {
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            // square faces and non-square faces are placed with different bounds
            reused = retrieveFace(context);
            if (reused.getIntrinsicWidth() == reused.getIntrinsicHeight()) {
                // Integer arithmetic multiplies before dividing so the fraction is not truncated
                // to zero. For example, with pw = 322, pw * 226 / 644 = 113, whereas 226 / 644
                // alone would be 0.
                reused.setBounds(pw * 226 / 644 + dw, ph * 142 / 900 + dh, pw * 556 / 644 + dw, pw * 330 / 644 + ph * 142 / 900 + dh);
            } else {
                // The bottom edge is derived from pw, not ph, so the face keeps its own aspect
                // ratio whatever the card's height.
                reused.setBounds(pw * 140 / 644 + dw, ph * 142 / 900 + dh, pw * 540 / 644 + dw, pw * 25600 / 35420 + ph * 142 / 900 + dh);
            }
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            // The flag's height comes from pw through the 5084 / 66976 ratio, which keeps the
            // flag's proportions tied to the card width.
            reused.setBounds(pw * 140 / 644 + dw, ph * 299 / 900 + dh, pw * 222/ 644 + dw, pw * 5084 / 66976 + ph * 299 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 138 / 644 + dw, ph * 375 / 900 + dh, pw * 224 / 644 + dw, pw * 86 / 644 + ph * 375 / 900 + dh);
            reused.draw(canvas);
            paint.setTypeface(font19);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 55);
            // Subtracting half the measured width centres the rating on x = pw * 181 / 644.
            canvas.drawText(String.valueOf(rating), pw * 181 / 644 - paint.measureText(String.valueOf(rating))/2 + dw, ph * 220 / 900 + dh, paint);
            paint.setTextSize(pw * 9 / 100);
            canvas.drawText(position, pw * 181 / 644 - paint.measureText(position) / 2 + dw, ph * 272 / 900 + dh, paint);
            // Integer division gives 0 when ph < 400. A stroke width of 0 draws a hairline.
            paint.setStrokeWidth(ph / 400);
            paint.setColor(coloursOn[2]);
            // setAlpha after setColor only dims the divider lines. Alpha is reset to 255 before
            // the labels because the paint is static and shared.
            paint.setAlpha(150);
            canvas.drawLine(pw * 152 / 644+ dw, ph * 288 / 900 + dh, pw * 210 / 644 + dw, ph * 288 / 900 + dh, paint);
            canvas.drawLine(pw * 152 / 644+ dw, ph * 364 / 900 + dh, pw * 210 / 644+ dw, ph * 364 / 900 + dh, paint);
            canvas.drawLine(pw * 147 / 644+ dw, ph * 549 / 900 + dh, pw * 497 / 644 + dw, ph * 549 / 900 + dh, paint);
            // Offsetting by half the stroke width (ph / 800) centres the vertical divider on pw /
            // 2.
            canvas.drawLine(pw / 2 - ph / 800 + dw, ph * 574 / 900 + dh, pw / 2 - ph / 800 + dw, ph * 734 / 900 + dh, paint);
            canvas.drawLine(pw * 282 / 644 + dw, ph * 748 / 900 + dh, pw * 362 / 644 + dw, ph * 748 / 900 + dh, paint);
            paint.setColor(coloursOn[0]);
            paint.setAlpha(255);
            // Goalkeepers get a different set of six stat labels, while rating1 to rating6 are
            // drawn in the same slots either way.
            if (!position.equals("GK")) {
                // The labels use the last text size set, pw * 9 / 100, which was set for the
                // position.
                canvas.drawText("PAC", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SHO", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PAS", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("DRI", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("DEF", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("PHY", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 204 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("HAN", pw * 204 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("KIC", pw * 204 / 644 + dw, ph * 733 / 900 + dh, paint);
                canvas.drawText("REF", pw * 438 / 644 + dw, ph * 617 / 900 + dh, paint);
                canvas.drawText("SPE", pw * 438 / 644 + dw, ph * 675 / 900 + dh, paint);
                canvas.drawText("POS", pw * 438 / 644 + dw, ph * 733 / 900 + dh, paint);
            }
            // A new bold Typeface is created on every draw. Everything drawn after this point on
            // the front is bold.
            paint.setTypeface(Typeface.create(font19, Typeface.BOLD));
            canvas.drawText(String.valueOf(rating1), pw * 162 / 644 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 617 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 162 / 644 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 675 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 162 / 644 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 733 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 398 / 644 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 617 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 398 / 644 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 675 / 900 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 398 / 644 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 733 / 900 + dh, paint);
            paint.setTextSize(pw * 10/100);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 535 / 900 + dh, paint);
        } else {
            // The back drawable name is the front name with "_back" appended, using the same space
            // and hyphen replacement.
            reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(pw * 78 / 466 + dw, ph * 273 / 900 + dh, pw * 162/ 466 + dw, pw * 5208 / 48464 + ph * 273 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            // The league logo's top edge is found from its intrinsic aspect ratio at a width of
            // 82/466 of pw, so the logo sits with its bottom at ph * 510 / 900.
            reused.setBounds(pw * 79 / 466 + dw, ph * 510 / 900 - reused.getIntrinsicHeight() * 82 * pw / (reused.getIntrinsicWidth() * 466) + dh, pw * 161 / 466+ dw, ph * 510 / 900 + dh);
            reused.draw(canvas);
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(pw * 80 / 466 + dw, ph * 550 / 900 + dh, pw * 160 / 466 + dw, pw * 80 / 466 + ph * 550 / 900 + dh);
            reused.draw(canvas);
            paint.setColor(coloursOn[0]);
            paint.setTypeface(font19);
            paint.setTextSize(pw * 9 / 80);
            canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 215 / 900 + dh, paint);
            paint.setTextSize(pw * 7 / 80);
            // The nation, league and club names are right-aligned to x = pw * 532 / 644 by
            // subtracting their measured width.
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw * 532 / 644 - paint.measureText(ListsAndArrays.nationHash.get(nation)) + dw, ph * 111 / 300 + dh, paint);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw * 532 / 644 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) + dw, ph * 160 / 300 + dh, paint);
            // shrink the text until the club name fits
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) >= pw * 190 / 400) paint.setTextSize(paint.getTextSize() - pw / 160);
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw * 532 / 644 - paint.measureText(ListsAndArrays.clubHash.get(club)) + dw, ph * 209 / 300 + dh, paint);
            // The lines inherit the current stroke width and alpha from the static paint.
            paint.setColor(coloursOn[2]);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 239 / 900 + dh, pw * 532 / 644 + dw, ph * 239 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 385 / 900 + dh, pw * 532 / 644 + dw, ph * 385 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 532 / 900 + dh, pw * 532 / 644 + dw, ph * 532 / 900 + dh, paint);
            canvas.drawLine(pw * 112 / 644 + dw, ph * 680 / 900 + dh, pw * 532 / 644 + dw, ph * 680 / 900 + dh, paint);
        }
    }

    /**
     * Draws one card in the pw by ph box whose top-left corner is (dw, dh). Every offset is an
     * integer fraction of pw or ph, so the layout scales with the card size. The front is drawn
     * when on is true, the back otherwise. The order matters because later drawables paint over
     * earlier ones. The shared static paint keeps whatever typeface, size, colour and alpha the
     * last call left on it.
     */
    private void drawBigCard19 (Context context, Canvas canvas, boolean on) {
        paint.setTypeface(font19);

        // we are looking at front of the card
        if (on) {


            // draw the card drawable itself
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
            // The card background is drawn first so that everything after it lands on top of it.
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // draw team color band on the card
            if (coloursOn.length > 3) {
                // The band is drawn only when coloursOn has a fourth entry, which supplies its
                // tint.
                reused = ContextCompat.getDrawable(context, R.drawable.band2);
                reused.setColorFilter(new PorterDuffColorFilter(coloursOn[3], PorterDuff.Mode.MULTIPLY));
                // Band width is 36% of the card width; height keeps the band's intrinsic aspect
                // ratio at that width. Integer math multiplies before dividing so small ratios are
                // not truncated to zero.
                reused.setBounds(dw + pw / 23, dh, dw + pw / 23 + pw * 36 / 100, dh + reused.getIntrinsicHeight() * 36 * pw / (reused.getIntrinsicWidth() * 100));
                reused.draw(canvas);
            }

            // draw the central portrait
            reused = retrieveFace(context);

            // non-square faces are placed differently from square ones
            if (reused.getIntrinsicWidth() != reused.getIntrinsicHeight()) {
                // Non-square face: horizontally spans from 23/60 left of the card centre to 25/60
                // right of it, so it is 48/60 of the card wide.
                reused.setBounds(dw + (pw * 6 / 12) - (pw * 23 / 60), dh + (ph * 43 / 300), dw + (pw * 6 / 12) + (pw * 25 / 60), dh + (ph * 43 / 300) + reused.getIntrinsicHeight() * 24 * pw / (reused.getIntrinsicWidth() * 30));
            } else {
                // Square face sits right of centre: with pw = 600, the left edge is dw + 400 - 210
                // = dw + 190 and the right edge is dw + 570, giving a box 380 wide and 360 tall
                // (pw * 18 / 30).
                reused.setBounds(dw + (pw * 16 / 24) - (pw * 21 / 60), dh + ph * 167 / 1200, dw + (pw * 16 / 24) + (pw * 17 / 60), dh + (ph * 167 / 1200) + (pw * 18 / 30));
            }
            reused.draw(canvas);

            // draw the flag next to the rating and position
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (pw * 14 / 60) - (pw / 14), dh + (ph * 101 / 300), dw + (pw * 14 / 60) + (pw / 14), dh + (ph * 101 / 300) + (pw * 62 / 728));
            reused.draw(canvas);


            // draw team badge next to the rating and position
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(dw + (pw * 14 / 60) - (pw / 14), dh + (ph * 127 / 300), dw + (pw * 14 / 60) + (pw / 14), dh + (ph * 127 / 300) + (pw / 7));
            reused.draw(canvas);

            // write rating
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 11 / 55);
            canvas.drawText(String.valueOf(rating), dw + (pw * 14 / 60) - paint.measureText(String.valueOf(rating)) / 2, dh + (ph * 70 / 300), paint);

            // write position
            paint.setTextSize(pw * 10 / 100);
            canvas.drawText(position, dw + (pw * 14 / 60) - paint.measureText(position) / 2, dh + (ph * 89 / 300), paint);

            // draw accent icon at the bottom of the card
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(dw + (pw * 7 / 16), dh + ph * 87 / 100, dw + (pw * 7 / 16) + pw / 8, dh + ph * 87 / 100 + pw / 8);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            // draw in the color lines between stats and name
            paint.setStrokeWidth(ph / 400);
            // set alpha
            paint.setAlpha(150);
            // These lines use alpha 150 and the rating colour set above, so the alpha has to be
            // restored before the text below.
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 95 / 300), dw + (pw * 23 / 80), dh + (ph * 95 / 300), paint);
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 122 / 300), dw + (pw * 23 / 80), dh + (ph * 122 / 300), paint);
            canvas.drawLine(dw + (pw * 15 / 80), dh + (ph * 187 / 300), dw + (pw * 66 / 80), dh + (ph * 187 / 300), paint);
            canvas.drawLine(dw + (pw / 2) - (ph / 800), dh + (ph * 195 / 300), dw + (pw / 2) - (ph / 800), dh + (ph * 252 / 300), paint);
            canvas.drawLine(dw + (pw * 34 / 80), dh + (ph * 260 / 300), dw + (pw * 46 / 80), dh + (ph * 260 / 300), paint);
            // restore full opacity
            paint.setAlpha(255);

            // draw in descriptions of stats
            if (position.equals("GK")) {
                canvas.drawText("DIV", dw + (pw * 27 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("HAN", dw + (pw * 27 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("KIC", dw + (pw * 27 / 100), dh + (ph * 169 / 200), paint);
                canvas.drawText("REF", dw + (pw * 72 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("SPE", dw + (pw * 72 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("POS", dw + (pw * 72 / 100), dh + (ph * 169 / 200), paint);

            } else {
                canvas.drawText("PAC", dw + (pw * 27 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("SHO", dw + (pw * 27 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("PAS", dw + (pw * 27 / 100), dh + (ph * 169 / 200), paint);
                canvas.drawText("DRI", dw + (pw * 72 / 100), dh + (ph * 139 / 200), paint);
                canvas.drawText("DEF", dw + (pw * 72 / 100), dh + (ph * 154 / 200), paint);
                canvas.drawText("PHY", dw + (pw * 72 / 100), dh + (ph * 169 / 200), paint);
            }

            // draw in stat values
            canvas.drawText(String.valueOf(rating1), dw + (pw * 19 / 100) - paint.measureText(String.valueOf(rating1)) / 2, dh + (ph * 139 / 200), paint);
            canvas.drawText(String.valueOf(rating2), dw + (pw * 19/ 100) - paint.measureText(String.valueOf(rating2)) / 2, dh + (ph * 154 / 200), paint);
            canvas.drawText(String.valueOf(rating3), dw + (pw * 19 / 100) - paint.measureText(String.valueOf(rating3)) / 2, dh + (ph * 169 / 200), paint);
            canvas.drawText(String.valueOf(rating4), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating4)) / 2, dh + (ph * 139 / 200), paint);
            canvas.drawText(String.valueOf(rating5), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating5)) / 2, dh + (ph * 154 / 200), paint);
            canvas.drawText(String.valueOf(rating6), dw + (pw * 64 / 100) - paint.measureText(String.valueOf(rating6)) / 2, dh + (ph * 169 / 200), paint);

            // write player name
            paint.setTextSize(pw * 11 / 100);
            canvas.drawText(cardName.toUpperCase(), dw + pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh + (ph * 122 / 200), paint);


        // card is off, so we draw the backside of it
        } else {

            // draw card back according to rarity
            reused = ContextCompat.getDrawable(context,
                    resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_") + "_back", "drawable", Package));
            reused.setBounds(dw, dh, dw + pw, dh + ph);
            reused.draw(canvas);

            // draw in flag
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 97 / 300), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 97 / 300) + (pw * 62 / 624));
            reused.draw(canvas);

            // draw in league
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("league_" + league, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 153 / 300) - (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 12)), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 153 / 300) + (reused.getIntrinsicHeight() * pw / (reused.getIntrinsicWidth() * 12)));
            reused.draw(canvas);

            // draw in badge
            reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
            reused.setBounds(dw + (pw * 8 / 80), dh + (ph * 185 / 300), dw + (pw * 8 / 80) + pw / 6, dh + (ph * 185 / 300) + pw / 6);
            reused.draw(canvas);

            // shrink the text size until the player name fits the card width
            paint.setColor(coloursOn[0]);
            paint.setTextSize(pw * 10 / 80);
            // Each pass shrinks the text by pw / 160. If pw is under 160, that step is 0 and the
            // loop never ends for a name that is too wide.
            while (paint.measureText(cardName.toUpperCase()) >= pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }

            // draw in player name
            canvas.drawText(cardName.toUpperCase(), dw + pw / 2 - paint.measureText(cardName.toUpperCase()) / 2, dh + (ph * 13 / 60), paint);

            // calculate correct size of text to fit space
            paint.setTextSize(pw * 7 / 80);
            // The text size is reset to 7/80 of pw before each label is sized, so one long label
            // does not shrink the next. The club label, however, starts from the league label's
            // size, since it has no reset of its own.
            while ( paint.measureText(ListsAndArrays.nationHash.get(nation)) >= pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.nationHash.get(nation)), dh + (ph * 115 / 300), paint);

            paint.setTextSize(pw * 7 / 80);
            // The league label is not fitted to the width, so a long name can run past the left
            // margin.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]), dh + (ph * 162 / 300), paint);

            while ( paint.measureText(ListsAndArrays.clubHash.get(club)) >= pw * 60 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 160);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), dw + (pw * 72 / 80) - paint.measureText(ListsAndArrays.clubHash.get(club)), dh + (ph * 209 / 300), paint);

            // draw coloured divider lines
            paint.setColor(coloursOn[2]);
            // Dividers separate the name, nation, league and club rows. All of them span from 8/80
            // to 72/80 of the width, the same right edge the labels are aligned to.
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 84 / 300), dw + (pw * 72 / 80), dh + (ph * 84 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 131 / 300), dw + (pw * 72 / 80), dh + (ph * 131 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 178 / 300), dw + (pw * 72 / 80), dh + (ph * 178 / 300), paint);
            canvas.drawLine(dw + (pw * 8 / 80), dh + (ph * 225 / 300), dw + (pw * 72 / 80), dh + (ph * 225 / 300), paint);

        }

    }

    private void drawBigCard18(Context c, Canvas canvas, boolean createInfo) {
        // Paint is static and shared by every Player. Each step sets the colour, typeface, size
        // and alpha it needs before drawing, because the previous draw leaves its own settings
        // behind.
        paint.setColor(coloursOn[1]);

        // The card background drawable is found by name. Spaces and hyphens in cardType become
        // underscores, so "fut18 gold worldcup" looks up fut18_gold_worldcup. A cardType with no
        // matching drawable gives id 0, and getDrawable then has nothing to return.
        reused = ContextCompat.getDrawable(c, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        //image
        reused = retrieveFace(c);
        // The face is a square 19*pw/30 wide, centred on 28/48 of the card width. Its top sits at
        // 37/600 of the height and its height is derived from pw, not ph. With pw = 480 the face
        // is 304 px wide and its centre is 280 px from dw.
        reused.setBounds(dw + 28 * pw/48 - 19 * pw/60, dh + 37 * ph/600, dw + 28 * pw/48 + 19 * pw/60, dh + 37 * ph/600 +  19 * pw/30);
        reused.draw(canvas);

        //flag
        if (cardType.equals("fut18 gold worldcup-icon") || cardType.equals("fut18 gold worldcup")) {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation + "_wc","drawable",Package));
            // World-cup flags are square, 9*pw/60 tall, matching the badge size. Plain flags use
            // 558*pw/6240 as their height, which is about 0.6 of their 9*pw/60 width.
            reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 122 * ph/300,dw + 17 * pw/120 + 9 * pw/120,dh + 122 * ph/300 + 9 * pw/60);
            reused.draw(canvas);

            // This typeface is applied to the name text drawn below. The rating section then
            // switches to font17_1 for both branches.
            paint.setTypeface(font18);

        } else {
            reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation,"drawable",Package));
            reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 122 * ph/300, dw + 17 * pw/120 + 9 * pw/120,dh + 122 * ph/300 +  558 * pw/6240);
            reused.draw(canvas);

            paint.setTypeface(font17_1);
        }

        //club
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club,"drawable",Package));
        reused.setBounds(dw + 17 * pw/120 - 9 * pw/120, dh + 88 * ph/300, dw + 17 * pw/120 + 9 * pw/120,dh +  88 * ph/300 + 9 * pw/60);
        reused.draw(canvas);

        //name
        paint.setTextSize(11 * pw/110);
        // Shrinks the text size by pw/110 per pass until the upper-case name fits 71% of the card
        // width. There is no lower bound, so a name that never fits keeps shrinking the size
        // toward zero and below.
        while (paint.measureText(cardName.toUpperCase()) > 71 * pw/100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), 14 * pw/24 - paint.measureText(cardName.toUpperCase())/2 + dw, 55*ph/100 + dh, paint);

        paint.setColor(coloursOn[0]);

        //rating
        paint.setTextSize(8 * pw/100);
        paint.setTypeface(font17_1);
        canvas.drawText(position, 17 * pw/120 - paint.measureText(position)/2 + dw, 83 * ph/300 +  dh, paint);

        paint.setTextSize(9 * pw/55);
        canvas.drawText(String.valueOf(rating), 17 * pw/120 - paint.measureText(String.valueOf(rating))/2 + dw, 67 * ph/300 +  dh, paint);


        if (createInfo) {
            paint.setTextSize(11 * pw/110);
            paint.setColor(coloursOn[2]);
            //stats
            canvas.drawText(String.valueOf(rating1), 33 * pw/100 - paint.measureText(String.valueOf(rating1))/2 + dw, 129 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating2), 33 * pw/100 - paint.measureText(String.valueOf(rating2))/2 + dw, 145 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating3), 33 * pw/100 - paint.measureText(String.valueOf(rating3))/2 + dw, 161 * ph/200 +  dh, paint);

            canvas.drawText(String.valueOf(rating4), 64 * pw/100 - paint.measureText(String.valueOf(rating4))/2 + dw, 129 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating5), 64 * pw/100 - paint.measureText(String.valueOf(rating5))/2 + dw, 145 * ph/200 +  dh, paint);
            canvas.drawText(String.valueOf(rating6), 64 * pw/100 - paint.measureText(String.valueOf(rating6))/2 + dw, 161 * ph/200 +  dh, paint);

            //stat names
            paint.setTextSize(10*  pw/110);
            // Stat labels are drawn slightly translucent. Alpha is reset to 255 afterwards,
            // because setColor on the shared paint alone would carry this alpha into later draws.
            paint.setAlpha(200);

            // Goalkeepers get their own six stat labels. Any other position, including an empty
            // one, gets the outfield labels.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", 79 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("SHO", 79 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("PAS", 79 * pw/200 + dw, 321*ph/400 + dh, paint);
                canvas.drawText("DRI", 142 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("DEF", 142 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("PHY", 142 * pw/200 + dw, 321*ph/400 + dh, paint);

            } else {
                canvas.drawText("DIV", 79 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("HAN", 79 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("KIC", 79 * pw/200 + dw, 321*ph/400 + dh, paint);
                canvas.drawText("REF", 142 * pw/200 + dw, 257*ph/400 + dh, paint);
                canvas.drawText("SPE", 142 * pw/200 + dw, 289*ph/400 + dh, paint);
                canvas.drawText("POS", 142 * pw/200 + dw, 321*ph/400 + dh, paint);

            }

            paint.setAlpha(255);

            paint.setTextSize(8 * pw/110);
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(dw + 31 * pw/96, dh + 84 * ph/100, dw + 31 * pw/96 + pw/8, dh + 84 * ph/100 + pw/8);
            // MULTIPLY tints the basic icon with the stat colour. This filter is set on the
            // drawable returned by getDrawable, so it may also show on other uses of that drawable
            // that share its state.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", 19 * pw/40 + dw, 90 * ph/100 + dh, paint);


        } else {
            paint.setColor(coloursOn[2]);
            paint.setAlpha(200);
            paint.setTextSize(7*pw/80);

            // Index 1 of the league entry holds the text drawn here. A league missing from
            // leagueHash makes get return null and this line throws.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], 26 * pw/80 + dw, 144 * ph/200 + dh, paint);

            // Nation and club names shrink until they fit 64% of the width. The shrunk size is not
            // reset between the two, so the club name starts from the size the nation name ended
            // at.
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > 64 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.nationHash.get(nation), 26 * pw/80 + dw, 176 * ph/200 + dh, paint);

            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > 64 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.clubHash.get(club), 26 * pw/80 + dw, 160 * ph/200 + dh, paint);

        }

    }

    /**
     * Draws the FUT17 layout in the same order as the 18 layout: background, face, flag, badge,
     * name, rating, then either the stats or the league, nation and club text.
     */
    private void drawBigCard17(Context c, Canvas canvas, boolean createInfo) {

        reused = ContextCompat.getDrawable(c, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"),"drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        //image
        reused = retrieveFace(c);
        // The face here is a 16*pw/30 square centred at 2/3 of the card width, smaller and further
        // right than in the 18 layout.
        reused.setBounds(dw + 16 * pw/24 - 16 * pw/60, dh + 84 * ph/600, dw + 16 * pw/24 + 16 * pw/60, dh + 84 * ph/600 + 16 * pw/30);
        reused.draw(canvas);

        //flag
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("flag_" + nation,"drawable",Package));
        reused.setBounds(dw + 35 * pw/120 - 9 * pw/100, dh + 121 * ph/300, dw + 35 * pw/120 + 9 * pw/100,dh +  121 * ph/300 +  558 * pw/5200);
        reused.draw(canvas);

        //club
        reused = ContextCompat.getDrawable(c, resources.getIdentifier("badge_" + club,"drawable",Package));
        reused.setBounds(dw + 35 * pw/120 - 9 * pw/100, dh + 81*ph/300, dw + 35 * pw/120 + 9 * pw/100,dh + 81*ph/300 + 9 * pw/50);
        reused.draw(canvas);

        paint.setColor(coloursOn[1]);

        //name
        paint.setTextSize(11 * pw/110);
        paint.setTypeface(font17_1);

        while (paint.measureText(cardName.toUpperCase()) > 80 * pw/100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }

        canvas.drawText(cardName.toUpperCase(), pw/2 - paint.measureText(cardName.toUpperCase())/2 + dw, 225*ph/400 + dh, paint);

        //rating
        paint.setTextSize(12 * pw/100);
        paint.setColor(coloursOn[0]);
        canvas.drawText(position, 35 * pw/120 - paint.measureText(position)/2 + dw, 77 * ph/300 + dh, paint);

        paint.setTextSize(9 * pw/55);
        // Only the rating number uses font17_3. The stat names switch back to font17_1, because
        // the shared paint would otherwise keep font17_3.
        paint.setTypeface(font17_3);
        canvas.drawText(String.valueOf(rating), 35 * pw/120 - paint.measureText(String.valueOf(rating))/2 + dw, 55*ph/300 + dh, paint);


        if (createInfo) {
            paint.setTextSize(11 * pw/110);
            paint.setColor(coloursOn[2]);

            //stats
            canvas.drawText(String.valueOf(rating1), 21 * pw/100 - paint.measureText(String.valueOf(rating1))/2 + dw, 129 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), 21 * pw/100 - paint.measureText(String.valueOf(rating2))/2 + dw, 144 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), 21 * pw/100 - paint.measureText(String.valueOf(rating3))/2 + dw, 159 * ph/200 + dh, paint);

            canvas.drawText(String.valueOf(rating4), 61 * pw/100  - paint.measureText(String.valueOf(rating4))/2 + dw, 129 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), 61 * pw/100  - paint.measureText(String.valueOf(rating5))/2 + dw, 144 * ph/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), 61 * pw/100  - paint.measureText(String.valueOf(rating6))/2 + dw, 159 * ph/200 + dh, paint);

            //stat names
            paint.setTextSize(11 * pw/110);
            paint.setTypeface(font17_1);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", 59 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("SHO", 59 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("PAS", 59 * pw/200 + dw, 159*ph/200 + dh, paint);

                canvas.drawText("DRI", 141 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("DEF", 141 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("PHY", 141 * pw/200 + dw, 159*ph/200 + dh, paint);
            } else {
                canvas.drawText("DIV", 59 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("HAN", 59 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("KIC", 59 * pw/200 + dw, 159*ph/200 + dh, paint);

                canvas.drawText("REF", 141 * pw/200 + dw, 129*ph/200 + dh, paint);
                canvas.drawText("SPE", 141 * pw/200 + dw, 144*ph/200 + dh, paint);
                canvas.drawText("POS", 141 * pw/200 + dw, 159*ph/200 + dh, paint);
            }

            paint.setAlpha(255);

            paint.setColor(coloursOn[1]);

            paint.setTextSize(12 * pw/110);
            reused = ContextCompat.getDrawable(c, R.drawable.basic);
            reused.setBounds(dw + 15 * pw/48, dh + 83 * ph/100, dw + 15 * pw/48 + pw/9, dh + 83 * ph/100 + pw/9);
            // The basic icon is tinted with coloursOn[0] here, while the 18 layout tints it with
            // coloursOn[2].
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", 18 * pw/40 + dw, 89 * ph/100 + dh, paint);

        } else {

            paint.setTypeface(font17_1);
            paint.setColor(coloursOn[0]);
            paint.setTextSize(12*pw/110);
            // The league name is centred at pw/2 and is not shrunk, so a long name can run past
            // the card edges.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw/2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2 + dw, 175*ph/200 + dh, paint);

            paint.setColor(coloursOn[2]);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > 85 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw/2 - paint.measureText(ListsAndArrays.nationHash.get(nation))/2 + dw, 141*ph/200 + dh, paint);

            // The size is reset before the club loop so a long nation name does not also shrink
            // the club text. This differs from the 18 layout, which has no such reset.
            paint.setTextSize(12*pw/110);

            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > 85 * pw/100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }

            canvas.drawText(ListsAndArrays.clubHash.get(club), pw/2 - paint.measureText(ListsAndArrays.clubHash.get(club))/2 + dw, 158*ph/200 + dh, paint);

        }
    }

    /**
     * Draws a layout-16 card inside the box (dw, dh)-(dw+pw, dh+ph). The frame goes first so the
     * face, flag, badge and text paint over it. Every position is an integer fraction of pw or ph,
     * so the layout scales with the card size.
     */
    private void drawBigCard16(Context context, Canvas canvas, boolean showStats) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font16);
        // The drawable name is the card type with spaces and hyphens turned into underscores,
        // because resource names allow neither. If no drawable matches, getIdentifier returns 0
        // and the draw that follows fails.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);
        reused = retrieveFace(context);
        // The face box is centred at 16/24 of the card width and is pw*16/30 wide and tall. On a
        // 240-wide card it runs from x=96 to x=224 and is 128 square.
        reused.setBounds(pw * 16 / 24 - pw * 16 / 60 + dw, ph * 84 / 600 + dh, pw * 16 / 24 + pw * 16 / 60 + dw, ph * 84 / 600 + pw * 16/30 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        // The flag's height is taken from pw rather than ph, so its aspect ratio stays fixed
        // whatever the card height is.
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 118 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 118 / 300 + pw * 620/5200 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(pw * 37 / 120 - pw * 10 / 100 + dw, ph * 75 / 300 + dh, pw * 37 / 120 + pw * 10 / 100 + dw, ph * 75 / 300 + pw * 10/50 + dh);
        reused.draw(canvas);
        paint.setColor(coloursOn[1]);
        paint.setTextSize(pw * 11 / 110);
        while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            // Shrinks the name font by pw/110 per pass until the upper-cased name fits in 80% of
            // the card width. If pw is below 110, pw / 110 is 0 in integer math, the size never
            // drops, and a name that is too wide keeps the loop spinning.
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        // Centres the name using the width measured at the size the shrink loop settled on.
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 56 / 100 + dh, paint);
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw * 10 / 100);
        // Position and rating are centred on the same column, 37/120 of the width.
        canvas.drawText(position, pw * 37/120 - paint.measureText(position) / 2 + dw, ph * 69 / 300 + dh, paint);
        paint.setTextSize(pw * 9 / 55);
        canvas.drawText(String.valueOf(rating), pw * 37/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 50 / 300 + dh, paint);
        paint.setColor(coloursOn[1]);

        if (showStats) {
            paint.setTextSize(pw * 11 / 110);
            paint.setColor(coloursOn[2]);
            canvas.drawText(String.valueOf(rating1), pw * 21 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 21 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 21 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 159 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 129 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 159 / 200 + dh, paint);
            // Stat labels are drawn at alpha 200, which dims them against the numbers. Alpha is
            // reset to 255 afterwards because the Paint is static and shared by every card.
            paint.setAlpha(200);
            // A goalkeeper shows the six keeper stats instead of the outfield ones. The values in
            // rating1 to rating6 are drawn in the same slots either way.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("PHY", pw * 139 / 200 + dw,  ph * 159 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 159 / 200 + dh, paint);
                canvas.drawText("REF", pw * 139 / 200 + dw, ph * 129 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 139 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("POS", pw * 139 / 200 + dw, ph * 159 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            // The "basic" icon is tinted by multiplying with the card's third colour.
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 15 / 48 + dw, ph * 82 / 100 + dh, pw * 15 / 48 + pw / 7  + dw, ph * 82 / 100 + pw / 7 + dh);
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[2], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 19 / 40 + dw, ph * 88 / 100 + dh, paint);
        } else {
            paint.setColor(coloursOn[2]);
            paint.setTextSize(pw * 11 / 110);
            // Element 1 of the league entry is the text shown. A league missing from leagueHash
            // makes get return null, and indexing it throws.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw / 2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) / 2 + dw, ph * 175 / 200 + dh, paint);
            // Nation and club names are allowed 85% of the width, a little more than the card name
            // gets. Each starts again from pw*11/110 before its own shrink loop.
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw / 2 - paint.measureText(ListsAndArrays.nationHash.get(nation)) / 2 + dw, ph * 141/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw / 2 - paint.measureText(ListsAndArrays.clubHash.get(club)) / 2 + dw, ph *  158/200 + dh, paint);
        }
    }

    /**
     * The layout-15 variant of the card. The steps match drawBigCard16, but it uses the font14_2
     * typeface, puts the name near the top and draws all text in coloursOn[0].
     */
    private void drawBigCard15(Context context, Canvas canvas, boolean showStats) {
        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ", "_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, pw + dw, ph + dh);
        reused.draw(canvas);
        reused = retrieveFace(context);
        // The face box is off-centre on purpose. It reaches 178/600 of pw to the left of its
        // centre line and 174/600 to the right.
        reused.setBounds(pw * 164/240 - pw * 178/600 + dw, ph * 96/600 + dh, pw * 164/240 + pw * 174/600 + dw, ph * 96/600 + pw * 176/300 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_" + nation, "drawable", Package));
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 132/300 + dh, pw * 34/120 + pw * 11/100 + dw, ph * 132/300 + pw * 682/5200 + dh);
        reused.draw(canvas);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_" + club, "drawable", Package));
        reused.setBounds(pw * 34 / 120 - pw * 11/100 + dw, ph * 84/300 + dh, pw * 34/120 + pw * 11/100 + dw, ph * 84/300 + pw * 11 / 50 + dh);
        reused.draw(canvas);
        paint.setTextSize(pw * 13 / 110);
        // Same shrink-to-fit as in the 16 layout, with the same risk of never ending when pw is
        // below 110.
        while (paint.measureText(cardName.toUpperCase()) > pw * 80 / 100) {
            paint.setTextSize(paint.getTextSize() - pw / 110);
        }
        canvas.drawText(cardName.toUpperCase(), pw / 2 - paint.measureText(cardName.toUpperCase()) / 2 + dw, ph * 13 / 100 + dh, paint);
        paint.setTextSize(pw * 9 / 55);
        canvas.drawText(String.valueOf(rating), pw * 24/120 - paint.measureText(String.valueOf(rating)) / 2 + dw, ph * 68 / 300 + dh, paint);
        paint.setTextSize(pw * 9 / 100);
        // Position is left-aligned at a third of the width rather than centred.
        canvas.drawText(position, pw * 20/60 + dw, ph * 66 / 300 + dh, paint);
        if (showStats) {
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(String.valueOf(rating1), pw * 22 / 100 - paint.measureText(String.valueOf(rating1)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating2), pw * 22 / 100 - paint.measureText(String.valueOf(rating2)) / 2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw * 22 / 100 - paint.measureText(String.valueOf(rating3)) / 2 + dw, ph * 182 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw * 61 / 100 - paint.measureText(String.valueOf(rating4)) / 2 + dw, ph * 144 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw * 61 / 100 - paint.measureText(String.valueOf(rating5)) / 2 + dw, ph * 163 / 200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw * 61 / 100 - paint.measureText(String.valueOf(rating6)) / 2 + dw, ph * 182 / 200 + dh, paint);
            paint.setAlpha(200);
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SHO", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("PAS", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("DRI", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("DEF", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                // This layout's sixth outfield stat is headed HEA, where the 16 layout uses PHY.
                canvas.drawText("HEA", pw * 137 / 200 + dw,  ph * 182 / 200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw * 59 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("HAN", pw * 59 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("KIC", pw * 59 / 200 + dw, ph * 182 / 200 + dh, paint);
                canvas.drawText("REF", pw * 137 / 200 + dw, ph * 144 / 200 + dh, paint);
                canvas.drawText("SPE", pw * 137 / 200 + dw, ph * 163 / 200 + dh, paint);
                canvas.drawText("POS", pw * 137 / 200 + dw, ph * 182 / 200 + dh, paint);
            }
            paint.setAlpha(255);
            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(pw * 13 / 48 + dw, ph * 112/200 + dh, pw * 13 / 48 + pw * 9/70  + dw, ph * 112/200 + pw * 9/70 + dh);
            // The icon here is tinted with coloursOn[0], because this layout draws its stats in
            // that colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);
            canvas.drawText("BASIC", pw * 17/40 + dw, ph * 125 / 200 + dh, paint);
        } else {
            paint.setTextSize(pw * 11 / 110);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1], pw / 2 - paint.measureText(ListsAndArrays.leagueHash.get(league)[1]) / 2 + dw, ph * 182 / 200 + dh, paint);
            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.nationHash.get(nation), pw / 2 - paint.measureText(ListsAndArrays.nationHash.get(nation)) / 2 + dw, ph * 144/200 + dh, paint);
            paint.setTextSize(pw * 11 / 110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw * 85 / 100) {
                paint.setTextSize(paint.getTextSize() - pw / 110);
            }
            canvas.drawText(ListsAndArrays.clubHash.get(club), pw / 2 - paint.measureText(ListsAndArrays.clubHash.get(club)) / 2 + dw, ph *  163/200 + dh, paint);
        }
    }

    /**
     * Draws a large card in the FUT 14 layout at offset (dw, dh) with size pw by ph. When complete
     * is true it shows the six stats, otherwise the league, nation and club names. All positions
     * are integer fractions of pw or ph, and the multiplication happens before the division so the
     * truncation stays small. For example, pw = 300 gives a name size of 300*13/110 = 35.
     */
    private void drawBigCard14(Context context, Canvas canvas, boolean complete) {

        paint.setColor(coloursOn[0]);
        paint.setTypeface(font14_2);

        // The drawable name is the card type with spaces and hyphens turned into underscores, so
        // "fut14 gold non-rare nif" looks up "fut14_gold_non_rare_nif". If no such drawable
        // exists, getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        reused = retrieveFace(context);
        // Both width and height scale with pw, so the face stays square: (178+174)/600 = 352/600
        // of pw wide and 176/300 = 352/600 of pw tall. For pw = 600 that is a 352 by 352 box.
        reused.setBounds(dw + pw*164/240 - pw*178/600, dh + ph*101/600, dw + pw*164/240 + pw*174/600, dh + ph*101/600 + pw*176/300);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        // The flag height also follows pw, which keeps its aspect ratio. For pw = 520 it is 114
        // wide (2 × 52) and 68 tall (520 × 682 / 5200).
        reused.setBounds(dw + pw*34/120 - pw*11/100, dh + ph*132/300, dw + pw*34/120 + pw*11/100, dh + ph*132/300 + pw*682/5200);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
        // The badge is square, 20/100 of pw each way, centred on the same column as the flag.
        reused.setBounds(dw + pw*34/120 - pw*10/100, dh + ph*88/300, dw + pw*34/120 + pw*10/100, dh + ph*88/300 + pw*10/50);
        reused.draw(canvas);

        // Every card type gets a grey drop shadow except the plain gold non-rare one, which is
        // drawn flat.
        if (!cardType.equals("fut14 gold non-rare nif")) paint.setShadowLayer(pw/100,-pw/100,pw/100,gray2);
        else paint.setShadowLayer(0, 0, 0, black);
        paint.setTextSize(pw*13/110);
        while (paint.measureText(cardName.toUpperCase()) > pw * 80/100) paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(),pw/2-paint.measureText(cardName.toUpperCase())/2+dw, ph*14/100 + dh,paint);

        paint.setTextSize(pw*9/55);
        canvas.drawText(String.valueOf(rating),pw*23/120-paint.measureText(String.valueOf(rating))/2+dw, ph*71/300 + dh,paint);

        paint.setTextSize(pw*9/100);
        canvas.drawText(position , pw*20/60+dw, ph*67/300 + dh,paint);

        if (complete) {

            paint.setTextSize(pw*11/110);
            canvas.drawText(String.valueOf(rating1), pw*22/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*143/200 +dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*22/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*22/100-paint.measureText(String.valueOf(rating3))/2+dw, ph*179/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100-paint.measureText(String.valueOf(rating4))/2+dw, ph*143/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100-paint.measureText(String.valueOf(rating5))/2+dw, ph*161/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100-paint.measureText(String.valueOf(rating6))/2+dw, ph*179/200 + dh, paint);

            paint.setAlpha(200);
            // Goalkeepers show their own six stat labels in place of the outfield ones.
            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SHO", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("PAS", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*179/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*59/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("HAN", pw*59/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("KIC", pw*59/200 + dw, ph*179/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*143/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*161/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*179/200 + dh, paint);
            }
            // Restores full opacity after the dimmed stat labels, because the paint is shared.
            paint.setAlpha(255);

            reused = ContextCompat.getDrawable(context, R.drawable.basic);
            reused.setBounds(dw + pw*14/48, dh+ph*112/200, dw + pw*14/48 + pw*9/70, dh+ph*112/200 + pw*9/70);
            // MULTIPLY tints the icon with the card's main text colour.
            reused.setColorFilter(new PorterDuffColorFilter(coloursOn[0], PorterDuff.Mode.MULTIPLY));
            reused.draw(canvas);

            canvas.drawText("BASIC", pw*18/40 + dw,ph*125/200 + dh,paint);

        } else {
            // In this branch the card shows league, nation and club names instead of stats. Each
            // fit loop leaves the size reduced, so the size is reset before the next name.
            paint.setTextSize(pw*11/110);

            paint.setColor(coloursOn[1]);
            // League entries are arrays, and index 1 is the text printed here. The league name
            // gets no fit loop, so it can overflow the card.
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2+dw, ph*179/200 + dh,paint);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw*85/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.nationHash.get(nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(nation))/2+dw, ph*143/200 + dh,paint);

            paint.setTextSize(pw*11/110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw*85/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.clubHash.get(club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(club))/2+dw, ph*161/200 + dh,paint);

        }
        // Clears the shadow so that later users of the shared paint do not inherit it.
        paint.setShadowLayer(0, 0, 0, black);
    }

    /**
     * Draws a large card in the FUT 13 layout, which adds the short formation name under the
     * player's name. The paint is not reset at the end, so whatever colour it ends on carries over
     * to the next user.
     */
    private void drawBigCard13(Context context, Canvas canvas, boolean complete) {

        paint.setTypeface(font11);

        paint.setColor(coloursOn[0]);
        reused = ContextCompat.getDrawable(context, resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-", "_"), "drawable", Package));
        reused.setBounds(dw, dh, dw + pw, dh + ph);
        reused.draw(canvas);

        reused = retrieveFace(context);
        // The face is square here too, 320/600 of pw in both directions, centred at 157/240 of the
        // width.
        reused.setBounds(dw + pw*157/240 - pw*160/600, dh + ph*215/600, dw + pw*157/240 + pw*160/600, dh + ph*215/600 + pw*160/300);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("flag_"+nation, "drawable", Package));
        reused.setBounds(dw + pw*28/120 - pw*13/100, dh + ph*175/300, dw + pw*28/120 + pw*13/100, dh + ph*175/300 + pw*806/5200);
        reused.draw(canvas);

        reused = ContextCompat.getDrawable(context, resources.getIdentifier("badge_"+club, "drawable", Package));
        reused.setBounds(dw + pw*28/120 - pw*13/100, dh + ph*120/300, dw + pw*28/120 + pw*13/100, dh + ph*120/300 + pw*13/50);
        reused.draw(canvas);

        paint.setTextSize(pw*10/110);
        while (paint.measureText(cardName.toUpperCase()) > pw*54/100) paint.setTextSize(paint.getTextSize() - pw/110);
        canvas.drawText(cardName.toUpperCase(),pw*135/200-paint.measureText(cardName.toUpperCase())/2+ dw, ph*79/300 +dh,paint);

        paint.setTextSize(pw*9/110);
        // The static formation value indexes formations_short, so it must stay within that array's
        // bounds.
        canvas.drawText(ListsAndArrays.formations_short[formation],pw*135/200+dw-paint.measureText(ListsAndArrays.formations_short[formation])/2, ph*162/500 +dh,paint);

        paint.setTextSize(pw*10/55);
        canvas.drawText(String.valueOf(rating),pw*26/120-paint.measureText(String.valueOf(rating))/2+dw, ph*90/300 + dh,paint);

        paint.setTextSize(pw*9/100);
        canvas.drawText(position , pw*26/120-paint.measureText(position)/2+dw, ph*106/300 + dh,paint);

        if (complete) {

            // The stats and labels use the secondary colour, while the name and rating above use
            // the primary colour.
            paint.setColor(coloursOn[1]);

            paint.setTextSize(pw*10/110);
            canvas.drawText(String.valueOf(rating1), pw*17/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*157/200 +dh, paint);
            canvas.drawText(String.valueOf(rating2), pw*17/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*173/200 + dh, paint);
            canvas.drawText(String.valueOf(rating3), pw*17/100-paint.measureText(String.valueOf(rating3))/2+dw, ph*189/200 + dh, paint);
            canvas.drawText(String.valueOf(rating4), pw*61/100-paint.measureText(String.valueOf(rating4))/2+dw, ph*157/200 + dh, paint);
            canvas.drawText(String.valueOf(rating5), pw*61/100-paint.measureText(String.valueOf(rating5))/2+dw, ph*173/200 + dh, paint);
            canvas.drawText(String.valueOf(rating6), pw*61/100-paint.measureText(String.valueOf(rating6))/2+dw, ph*189/200 + dh, paint);


            if (!position.equals("GK")) {
                canvas.drawText("PAC", pw*49/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("SHO", pw*49/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("PAS", pw*49/200 + dw, ph*189/200 + dh, paint);
                canvas.drawText("DRI", pw*137/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("DEF", pw*137/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("HEA", pw*137/200 + dw, ph*189/200 + dh, paint);
            } else {
                canvas.drawText("DIV", pw*49/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("HAN", pw*49/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("KIC", pw*49/200 + dw, ph*189/200 + dh, paint);
                canvas.drawText("REF", pw*137/200 + dw, ph*157/200 + dh, paint);
                canvas.drawText("SPE", pw*137/200 + dw, ph*173/200 + dh, paint);
                canvas.drawText("POS", pw*137/200 + dw, ph*189/200 + dh, paint);
            }


        } else {

            paint.setTextSize(pw*10/110);

            paint.setColor(coloursOn[1]);
            canvas.drawText(ListsAndArrays.leagueHash.get(league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(league)[1])/2+dw, ph*189/200 + dh,paint);

            while (paint.measureText(ListsAndArrays.nationHash.get(nation)) > pw*80/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.nationHash.get(nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(nation))/2+dw, ph*157/200 + dh,paint);

            paint.setTextSize(pw*11/110);
            while (paint.measureText(ListsAndArrays.clubHash.get(club)) > pw*80/100) paint.setTextSize(paint.getTextSize() - pw/110);
            canvas.drawText(ListsAndArrays.clubHash.get(club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(club))/2+dw, ph*173/200 + dh,paint);

        }
    }

    /**
     * Layers are drawn in order flag, card frame, face, badge, then text, so each one paints over
     * the one before it; the flag sits under the frame. Every position is a fraction of pw/ph plus
     * the dw/dh offset.
     */
    private void drawBigCard12(Context context, Canvas c, boolean ST){
        paint.setTypeface(font11);
        // Resource names are built from the field values; getIdentifier returns 0 when no such
        // drawable exists, so the getDrawable call then fails.
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable", Package));
        // The flag height comes from pw instead of ph, so the flag keeps its own aspect ratio.
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+pw*30/80+dw,ph*108/300+pw*1860/8320+dh);
        reused.draw(c);
        // Spaces and hyphens in cardType become underscores to form a drawable resource name.
        reused=ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"),"drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(c);
        reused=retrieveFace(context);
        reused.setBounds(pw*157/240-pw*155/600+dw,ph*215/600+dh,pw*157/240+pw*155/600+dw,ph*215/600+pw*155/300+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable", Package));
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(c);
        paint.setColor(coloursOn[0]);
        paint.setShadowLayer(pw/100,-pw/100,pw/100,gray2);
        paint.setTextSize(pw*9/110);
        // The formation label is right-aligned: its x is the right edge minus its measured width,
        // so longer labels grow to the left.
        c.drawText(ListsAndArrays.formations_short[formation],pw*87/100+dw-paint.measureText(ListsAndArrays.formations_short[formation]),ph*16/50+dh,paint);
        while(paint.measureText(cardName.toUpperCase())>pw*54/100) paint.setTextSize(paint.getTextSize()-pw/110);
        c.drawText(cardName.toUpperCase(),pw*128/200-paint.measureText(cardName.toUpperCase())/2+dw,ph*68/300+dh,paint);
        // Text size is set after the name has been drawn, so the shrunken name size never carries
        // over to the rating.
        paint.setTextSize(pw*11/55);
        c.drawText(String.valueOf(this.rating),pw*29/120-paint.measureText(String.valueOf(this.rating))/2+dw,ph*82/300+dh,paint);
        paint.setTextSize(pw*10/100);
        c.drawText(this.position,pw*29/120-paint.measureText(this.position)/2+dw,ph*100/300+dh,paint);
        // Clears the shadow so the lower text on the card is drawn flat; the paint is static and
        // shared, so a set shadow would otherwise stay on for every later draw.
        paint.setShadowLayer(0,0,0,black);
        // ST selects the six-stat layout; without it the league, nation and club names are drawn
        // instead. drawBigCard11 tests the flag the other way round but draws the same two
        // branches.
        if(!ST){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            // Uses element 1 of the league entry; a league, nation or club missing from its map
            // makes get return null and the measuring throws.
            c.drawText(ListsAndArrays.leagueHash.get(this.league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])/2+dw,ph*185/200+dh,paint);
            while(paint.measureText(ListsAndArrays.nationHash.get(this.nation))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.nationHash.get(this.nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(this.nation))/2+dw,ph*155/200+dh,paint);
            // Resets the size before the club name, because the nation loop may have shrunk it.
            paint.setTextSize(pw*11/110);
            while(paint.measureText(ListsAndArrays.clubHash.get(this.club))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.clubHash.get(this.club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(this.club))/2+dw,ph*169/200+dh,paint);
        }
        else{
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            c.drawText(String.valueOf(rating1),pw*19/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*153/200+dh,paint);
            c.drawText(String.valueOf(rating2),pw*19/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*169/200+dh,paint);
            c.drawText(String.valueOf(rating3),pw*19/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*185/200+dh,paint);
            c.drawText(String.valueOf(rating4),pw*60/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*153/200+dh,paint);
            c.drawText(String.valueOf(rating5),pw*60/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*169/200+dh,paint);
            c.drawText(String.valueOf(rating6),pw*60/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*185/200+dh,paint);
            // Any position other than exactly "GK" gets outfield stat labels; goalkeepers get
            // keeper labels in the same six slots.
            if(!this.position.equals("GK")){
                c.drawText("PAC",pw*53/200+dw,ph*153/200+dh,paint);
                c.drawText("SHO",pw*53/200+dw,ph*169/200+dh,paint);
                c.drawText("PAS",pw*53/200+dw,ph*185/200+dh,paint);
                c.drawText("DRI",pw*135/200+dw,ph*153/200+dh,paint);
                c.drawText("DEF",pw*135/200+dw,ph*169/200+dh,paint);
                c.drawText("HEA",pw*135/200+dw,ph*185/200+dh,paint);
            }
            else{
                c.drawText("DIV",pw*53/200+dw,ph*153/200+dh,paint);
                c.drawText("HAN",pw*53/200+dw,ph*169/200+dh,paint);
                c.drawText("KIC",pw*53/200+dw,ph*185/200+dh,paint);
                c.drawText("REF",pw*135/200+dw,ph*153/200+dh,paint);
                c.drawText("SPE",pw*135/200+dw,ph*169/200+dh,paint);
                c.drawText("POS",pw*135/200+dw,ph*185/200+dh,paint);
            }
        }
    }

    /**
     * Same layer order as drawBigCard12, but with a larger face, a left-aligned rating and
     * position, and different text rows.
     */
    private void drawBigCard11(Context context, Canvas c, boolean ST){
        paint.setTypeface(font11);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("flag_"+nation,"drawable", Package));
        reused.setBounds(pw*37/600+dw,ph*108/300+dh,pw*37/600+pw*30/80+dw,ph*108/300+pw*1860/8320+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier(cardType.replaceAll(" ","_").replaceAll("-","_"),"drawable", Package));
        reused.setBounds(dw,dh,pw+dw,ph+dh);
        reused.draw(c);
        reused=retrieveFace(context);
        reused.setBounds(pw*156/240-pw*170/600+dw,ph*202/600+dh,pw*156/240+pw*170/600+dw,ph*202/600+pw*170/300+dh);
        reused.draw(c);
        reused=ContextCompat.getDrawable(context,resources.getIdentifier("badge_"+club,"drawable", Package));
        reused.setBounds(pw*30/120-pw*15/100+dw,ph*146/300+dh,pw*30/120+pw*15/100+dw,ph*146/300+pw*15/50+dh);
        reused.draw(c);
        paint.setColor(coloursOn[0]);
        paint.setTextSize(pw*11/110);
        while(paint.measureText(cardName.toUpperCase())>pw*60/100) paint.setTextSize(paint.getTextSize()-pw/110);
        c.drawText(cardName.toUpperCase(),pw*132/200-paint.measureText(cardName.toUpperCase())/2+dw,ph*64/300+dh,paint);
        paint.setTextSize(pw*13/55);
        c.drawText(String.valueOf(this.rating),pw*12/120+dw,ph*82/300+dh,paint);
        paint.setTextSize(pw*12/100);
        c.drawText(this.position,pw*13/120+dw,ph*103/300+dh,paint);
        if(ST){
            paint.setColor(coloursOn[1]);
            paint.setTextSize(pw*11/110);
            c.drawText(String.valueOf(rating1),pw*16/100-paint.measureText(String.valueOf(rating1))/2+dw,ph*155/200+dh,paint);
            c.drawText(String.valueOf(rating2),pw*16/100-paint.measureText(String.valueOf(rating2))/2+dw,ph*172/200+dh,paint);
            c.drawText(String.valueOf(rating3),pw*16/100-paint.measureText(String.valueOf(rating3))/2+dw,ph*189/200+dh,paint);
            c.drawText(String.valueOf(rating4),pw*62/100-paint.measureText(String.valueOf(rating4))/2+dw,ph*155/200+dh,paint);
            c.drawText(String.valueOf(rating5),pw*62/100-paint.measureText(String.valueOf(rating5))/2+dw,ph*172/200+dh,paint);
            c.drawText(String.valueOf(rating6),pw*62/100-paint.measureText(String.valueOf(rating6))/2+dw,ph*189/200+dh,paint);
            if(!this.position.equals("GK")){
                c.drawText("PAC",pw*47/200+dw,ph*155/200+dh,paint);
                c.drawText("SHO",pw*47/200+dw,ph*172/200+dh,paint);
                c.drawText("PAS",pw*47/200+dw,ph*189/200+dh,paint);
                c.drawText("DRI",pw*139/200+dw,ph*155/200+dh,paint);
                c.drawText("DEF",pw*139/200+dw,ph*172/200+dh,paint);
                c.drawText("HEA",pw*139/200+dw,ph*189/200+dh,paint);
            }
            else{
                c.drawText("DIV",pw*47/200+dw,ph*155/200+dh,paint);
                c.drawText("HAN",pw*47/200+dw,ph*172/200+dh,paint);
                c.drawText("KIC",pw*47/200+dw,ph*189/200+dh,paint);
                c.drawText("REF",pw*139/200+dw,ph*155/200+dh,paint);
                c.drawText("SPE",pw*139/200+dw,ph*172/200+dh,paint);
                c.drawText("POS",pw*139/200+dw,ph*189/200+dh,paint);
            }
        }
        else{
            paint.setTextSize(pw*11/110);
            paint.setColor(coloursOn[1]);
            c.drawText(ListsAndArrays.leagueHash.get(this.league)[1],pw/2-paint.measureText(ListsAndArrays.leagueHash.get(this.league)[1])/2+dw,ph*189/200+dh,paint);
            while(paint.measureText(ListsAndArrays.nationHash.get(this.nation))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.nationHash.get(this.nation),pw/2-paint.measureText(ListsAndArrays.nationHash.get(this.nation))/2+dw,ph*155/200+dh,paint);
            paint.setTextSize(pw*11/110);
            while(paint.measureText(ListsAndArrays.clubHash.get(this.club))>pw*80/100) paint.setTextSize(paint.getTextSize()-pw/110);
            c.drawText(ListsAndArrays.clubHash.get(this.club),pw/2-paint.measureText(ListsAndArrays.clubHash.get(this.club))/2+dw,ph*172/200+dh,paint);
        }
    }

    public void drawSmallUnownedCard(Context context, Canvas c, int w, int h, int x, int y, boolean middle){
        int adaptedWidth, adaptedHeight, offsetHeight, offsetWidth, offsetY2;
        // Fit a 400x471 box inside w x h keeping its aspect ratio: if the area is relatively wider
        // than the card, height is the limit, otherwise width is. Example: w=400, h=300 gives
        // 471*400 >= 400*300, so height 300 and width 300*400/471 = 254.
        if(dimensionsSmall[0][1]*w>=dimensionsSmall[0][0]*h) {
            adaptedHeight = h;
            adaptedWidth = h * dimensionsSmall[0][0] / dimensionsSmall[0][1];
        }
        else {
            adaptedWidth = w;
            adaptedHeight = w * dimensionsSmall[0][1] / dimensionsSmall[0][0];
        }
        // Leftover vertical space; by default the card sits at the bottom of the area, and only
        // when middle is set is it centred vertically. Horizontally it is always centred.
        offsetHeight = h-adaptedHeight;
        offsetY2 = offsetHeight+y;
        if(middle) offsetY2 = offsetHeight/2+y;
        offsetWidth = (w-adaptedWidth)/2+x;
        Drawable unowned=ContextCompat.getDrawable(context,R.drawable.unowned_small);
        unowned.setBounds(offsetWidth,offsetY2,offsetWidth+adaptedWidth,offsetY2+adaptedHeight);
        unowned.draw(c);
        reused=retrieveFace(context);
        // Square face images and non-square ones get different boxes. In both, the face height is
        // derived from adaptedWidth rather than adaptedHeight, so it keeps the image's proportions
        // whatever the card's scale.
        if(reused.getIntrinsicWidth()==reused.getIntrinsicHeight()){reused.setBounds(adaptedWidth*130/471+offsetWidth,adaptedHeight*100/471+offsetY2,adaptedWidth*410/471+offsetWidth,adaptedHeight*100/471+adaptedWidth*280/471+offsetY2);}
        else{reused.setBounds(adaptedWidth*70/471+offsetWidth,adaptedHeight*100/471+offsetY2,adaptedWidth*390/471+offsetWidth,adaptedHeight*100/471+adaptedWidth*20480/25905+offsetY2);}
        // Multiplying by black darkens the face to a silhouette for an unowned card. The face
        // drawable may share state with other cards, so the filter is cleared after drawing.
        reused.setColorFilter(black, PorterDuff.Mode.MULTIPLY);
        reused.draw(c);
        reused.clearColorFilter();
        paint.setColor(silverInform11);
        paint.setTypeface(font19);
        paint.setTextSize(adaptedWidth*11/55);
        c.drawText(String.valueOf(rating),offsetWidth+adaptedWidth*94/400-paint.measureText(String.valueOf(rating))/2,offsetY2+adaptedHeight*170/471,paint);
        paint.setTextSize(adaptedWidth*12/100);
        c.drawText(position,offsetWidth+adaptedWidth*94/400-paint.measureText(position)/2,offsetY2+adaptedHeight*213/471,paint);
    }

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

    /**
     * Loads the fonts, resolves every colour resource for this context, then rebuilds the colour
     * table. It is meant to run once the Context is available, because both asset access and
     * colour lookup need it.
     */
    static void setColours(Context context) {
        // Fonts load first. A missing asset throws here, before any colour or map entry is set.
        font19 = Typeface.createFromAsset(context.getAssets(), "fonts/font19.otf");
        font18 = Typeface.createFromAsset(context.getAssets(), "fonts/font18.otf");
        font17_1 = Typeface.createFromAsset(context.getAssets(), "fonts/font17_1.otf");
        font17_2= Typeface.createFromAsset(context.getAssets(), "fonts/font17_2.otf");
        font17_3 = Typeface.createFromAsset(context.getAssets(), "fonts/font17_3.otf");
        font16 = Typeface.createFromAsset(context.getAssets(), "fonts/font16.otf");
        font14_1 = Typeface.createFromAsset(context.getAssets(), "fonts/font14.otf");
        font14_2 = Typeface.createFromAsset(context.getAssets(), "fonts/font14_2.otf");
        font11 = Typeface.createFromAsset(context.getAssets(), "fonts/font11.otf");

        // These six are assigned to the static fields so other code can reuse them. The colours
        // below this point are locals and exist only inside the lookup table.
        goldPG18_2 = ContextCompat.getColor(context, R.color.goldPG18_2);
        lightBlue19 = ContextCompat.getColor(context, R.color.lightBlue19);
        silverInform11 = ContextCompat.getColor(context, R.color.silverInform11);
        black = ContextCompat.getColor(context, R.color.black);
        goldIconSmall18 = ContextCompat.getColor(context, R.color.goldIconSmall18);
        gray2 = ContextCompat.getColor(context, R.color.gray2);
        // ContextCompat.getColor returns a theme-independent ARGB int on older API levels as well
        // as newer ones.
        int transparent = ContextCompat.getColor(context, R.color.transparent);
        int white = ContextCompat.getColor(context, R.color.white);
        int ntpink = ContextCompat.getColor(context, R.color.ntpink);
        int silverRare11 = ContextCompat.getColor(context, R.color.silverRare11);
        // From here on, silverInform11 means this local, which shadows the static field. Both are
        // read from the same resource, so entries that use the name (such as the fut19 motm entry)
        // get the same value either way.
        int silverInform11 = ContextCompat.getColor(context, R.color.silverInform11);
        int bronzeRare11 = ContextCompat.getColor(context, R.color.bronzeRare11);
        int bronzeInform11 = ContextCompat.getColor(context, R.color.bronzeInform11);
        int goldRare11 = ContextCompat.getColor(context, R.color.goldRare11);
        int goldInform11 = ContextCompat.getColor(context, R.color.goldInform11);
        int silverInform12 = ContextCompat.getColor(context, R.color.silverInform12);
        int bronzeInform12 = ContextCompat.getColor(context, R.color.bronzeInform12);
        int goldInform12 = ContextCompat.getColor(context, R.color.goldInform12);
        int silverNonrare12 = ContextCompat.getColor(context, R.color.silverNonrare12);
        int bronzeNonrare12 = ContextCompat.getColor(context, R.color.bronzeNonrare12);
        int goldNonrare12 = ContextCompat.getColor(context, R.color.goldNonrare12);
        int silverInform13 = ContextCompat.getColor(context, R.color.silverInform13);
        int bronzeInform13 = ContextCompat.getColor(context, R.color.bronzeInform13);
        int goldInform13 = ContextCompat.getColor(context, R.color.goldInform13);
        int goldNonrare13 = ContextCompat.getColor(context, R.color.goldNonrare13);
        int silverNonrare13 = ContextCompat.getColor(context, R.color.silverNonrare13);
        int bronzeNonrare13 = ContextCompat.getColor(context, R.color.bronzeNonrare13);
        int silverInform14 = ContextCompat.getColor(context, R.color.silverInform14);
        int bronzeInform14 = ContextCompat.getColor(context, R.color.bronzeInform14);
        int goldInform14 = ContextCompat.getColor(context, R.color.goldInform14);
        int goldNonrare14 = ContextCompat.getColor(context, R.color.goldNonrare14);
        int silverNonrare14 = ContextCompat.getColor(context, R.color.silverNonrare14);
        int bronzeNonrare14 = ContextCompat.getColor(context, R.color.bronzeNonrare14);
        int silverInform15 = ContextCompat.getColor(context, R.color.silverInform15);
        int bronzeInform15 = ContextCompat.getColor(context, R.color.bronzeInform15);
        int goldInform15 = ContextCompat.getColor(context, R.color.goldInform15);
        int silverInform16 = ContextCompat.getColor(context, R.color.silverInform16);
        int bronzeInform16 = ContextCompat.getColor(context, R.color.bronzeInform16);
        int goldInform16 = ContextCompat.getColor(context, R.color.goldInform16);
        int silverTots16 = ContextCompat.getColor(context, R.color.silverTots16);
        int bronzeTots16 = ContextCompat.getColor(context, R.color.bronzeTots16);
        int goldTots16 = ContextCompat.getColor(context, R.color.goldTots16);
        int goldToty16 = ContextCompat.getColor(context, R.color.goldToty16);
        int goldLg16 = ContextCompat.getColor(context, R.color.goldLg16);
        int bronzeInform171 = ContextCompat.getColor(context, R.color.bronzeInform17_1);
        int bronzeInform172 = ContextCompat.getColor(context, R.color.bronzeInform17_2);
        int goldInform171 = ContextCompat.getColor(context, R.color.goldInform17_1);
        int goldInform172 = ContextCompat.getColor(context, R.color.goldInform17_2);
        int silverInform172 = ContextCompat.getColor(context, R.color.silverInform17_2);
        int goldLg17 = ContextCompat.getColor(context, R.color.goldLg17);
        int goldRare17 = ContextCompat.getColor(context, R.color.goldRare17);
        int goldRare172 = ContextCompat.getColor(context, R.color.goldRare17_2);
        int silverRare17 = ContextCompat.getColor(context, R.color.silverRare17);
        int bronzeRare17 = ContextCompat.getColor(context, R.color.bronzeRare17);
        int goldOtw17 = ContextCompat.getColor(context, R.color.goldOtw17);
        int goldMe17 = ContextCompat.getColor(context, R.color.goldMe17);
        int goldTots17 = ContextCompat.getColor(context, R.color.goldTots17);
        int silverTots17 = ContextCompat.getColor(context, R.color.silverTots17);
        int bronzeTots17 = ContextCompat.getColor(context, R.color.bronzeTots17);
        int goldPotm17 = ContextCompat.getColor(context, R.color.goldPotm17);
        int goldFc17 = ContextCompat.getColor(context, R.color.goldFc17);
        int silverFc17 = ContextCompat.getColor(context, R.color.silverFc17);
        int bronzeFc17 = ContextCompat.getColor(context, R.color.bronzeFc17);
        int goldMo17 = ContextCompat.getColor(context, R.color.goldMo17);
        int goldFj17 = ContextCompat.getColor(context, R.color.goldFj17);
        int goldHe171 = ContextCompat.getColor(context, R.color.goldHe17_1);
        int goldHe172 = ContextCompat.getColor(context, R.color.goldHe17_2);
        int goldToty17 = ContextCompat.getColor(context, R.color.goldToty17);
        int goldGr171 = ContextCompat.getColor(context, R.color.goldGr17_1);
        int goldGr172 = ContextCompat.getColor(context, R.color.goldGr17_2);
        int goldFu17 = ContextCompat.getColor(context, R.color.goldFu17);
        int goldMv171 = ContextCompat.getColor(context, R.color.goldMv17_1);
        int goldMv172 = ContextCompat.getColor(context, R.color.goldMv17_2);
        int goldTt17 = ContextCompat.getColor(context, R.color.goldTt17);
        int goldUs17 = ContextCompat.getColor(context, R.color.goldUs17);
        int goldRare18 = ContextCompat.getColor(context, R.color.goldRare18);
        int silverRare18 = ContextCompat.getColor(context, R.color.silverRare18);
        int bronzeRare18 = ContextCompat.getColor(context, R.color.bronzeRare18);
        int goldInform181 = ContextCompat.getColor(context, R.color.goldInform18_1);
        int goldInform182 = ContextCompat.getColor(context, R.color.goldInform18_2);
        int silverInform181 = ContextCompat.getColor(context, R.color.silverInform18_1);
        int silverInform182 = ContextCompat.getColor(context, R.color.silverInform18_2);
        int bronzeInform181 = ContextCompat.getColor(context, R.color.bronzeInform18_1);
        int bronzeInform182 = ContextCompat.getColor(context, R.color.bronzeInform18_2);
        int goldOtw18 = ContextCompat.getColor(context, R.color.goldOtw18);
        int goldIcon18 = ContextCompat.getColor(context, R.color.goldIcon18);
        int goldPM181 = ContextCompat.getColor(context, R.color.goldPM18_1);
        int goldPM182 = ContextCompat.getColor(context, R.color.goldPM18_2);
        int goldIM181 = ContextCompat.getColor(context, R.color.goldIM18_1);
        int goldIM182 = ContextCompat.getColor(context, R.color.goldIM18_2);
        int goldUS181 = ContextCompat.getColor(context, R.color.goldUS18_1);
        int goldUS182 = ContextCompat.getColor(context, R.color.goldUS18_2);
        int goldFC181 = ContextCompat.getColor(context, R.color.goldFC18_1);
        int goldFC182 = ContextCompat.getColor(context, R.color.goldFC18_2);
        int silverFC181 = ContextCompat.getColor(context, R.color.silverFC18_1);
        int goldPG181 = ContextCompat.getColor(context, R.color.goldPG18_1);
        int goldTg18 = ContextCompat.getColor(context, R.color.goldTg18);
        int goldTY18 = ContextCompat.getColor(context, R.color.goldTY18);
        int newGreen = ContextCompat.getColor(context, R.color.newGreen);
        int newBlue = ContextCompat.getColor(context, R.color.newBlue2);
        int goldMO181 = ContextCompat.getColor(context, R.color.goldMO18_1);
        int goldMO182 = ContextCompat.getColor(context, R.color.goldMO18_2);
        int wc181 = ContextCompat.getColor(context, R.color.wc18_1);
        int wc182 = ContextCompat.getColor(context, R.color.wc18_2);
        int wi181 = ContextCompat.getColor(context, R.color.wi18_1);
        int wi182 = ContextCompat.getColor(context, R.color.wi18_2);
        int gold19 = ContextCompat.getColor(context, R.color.gold19);
        int gold192 = ContextCompat.getColor(context, R.color.gold19_2);
        int silver19 = ContextCompat.getColor(context, R.color.silver19);
        int bronze19 = ContextCompat.getColor(context, R.color.bronze19);
        int goldNonrare19 = ContextCompat.getColor(context, R.color.goldNonrare19);
        int silverNonrare19 = ContextCompat.getColor(context, R.color.silverNonrare19);
        int bronzeNonrare19 = ContextCompat.getColor(context, R.color.bronzeNonrare19);
        int goldInform19 = ContextCompat.getColor(context, R.color.goldInform19);
        int silverInform19 = ContextCompat.getColor(context, R.color.silverInform19);
        int bronzeInform19 = ContextCompat.getColor(context, R.color.bronzeInform19);
        int goldOTW19 = ContextCompat.getColor(context, R.color.goldOTW19);
        int icon19 = ContextCompat.getColor(context, R.color.icon19);
        int goldEUL19 = ContextCompat.getColor(context, R.color.goldEUL19);
        int flashback19 = ContextCompat.getColor(context, R.color.flashback19);
        int futbday19 = ContextCompat.getColor(context, R.color.futbday19);
        int futtieswinner19 = ContextCompat.getColor(context, R.color.futtieswinner19);
        int potmepl19 = ContextCompat.getColor(context, R.color.potmepl19);
        int sbcprem19 = ContextCompat.getColor(context, R.color.sbcprem19);
        int sbc19 = ContextCompat.getColor(context, R.color.sbc19);
        int goldUS19 = ContextCompat.getColor(context, R.color.goldUS19);
        int goldtots19 = ContextCompat.getColor(context, R.color.goldtots19);
        int carniball = ContextCompat.getColor(context, R.color.carniball);
        int redpotm = ContextCompat.getColor(context, R.color.redpotm);
        int futties19 = ContextCompat.getColor(context, R.color.futties19);
        int goldnonrare20 = ContextCompat.getColor(context, R.color.goldnonrare20);
        int goldrare20 = ContextCompat.getColor(context, R.color.goldrare20);
        int goldif20 = ContextCompat.getColor(context, R.color.goldif20);
        int goldicon20 = ContextCompat.getColor(context, R.color.goldicon20);
        int goldOTW20 = ContextCompat.getColor(context, R.color.goldOTW20);
        int goldOTW202 = ContextCompat.getColor(context, R.color.goldOTW20_2);
        int goldPOTMPL = ContextCompat.getColor(context, R.color.goldPOTMPL);
        int goldPOTMPL2= ContextCompat.getColor(context, R.color.goldPOTMPL_2);
        int flashback20 = ContextCompat.getColor(context, R.color.flashback20);
        // This variable reads the same resource as flashback20. The fut20 flashback-sbc entry
        // therefore gets one colour in all three slots.
        int flashback202 = ContextCompat.getColor(context, R.color.flashback20);
        int scream20 = ContextCompat.getColor(context, R.color.scream20);
        int scream202= ContextCompat.getColor(context, R.color.scream20_2);
        int pro1 = ContextCompat.getColor(context, R.color.pro1);
        int sbc20 = ContextCompat.getColor(context, R.color.sbc20);
        int winter20 = ContextCompat.getColor(context, R.color.winter20);
        int tots20 = ContextCompat.getColor(context, R.color.tots20);
        int tots202 = ContextCompat.getColor(context, R.color.tots20_2);
        int totsmoments20 = ContextCompat.getColor(context, R.color.totsmoments20);
        int goldOtw21 = ContextCompat.getColor(context, R.color.goldOtw21);
        int goldif21 = ContextCompat.getColor(context, R.color.goldif21);
        int blue8 = ContextCompat.getColor(context, R.color.blue8);

        // This assigns a new map instead of clearing the old one. Code that kept a reference to
        // the earlier map keeps seeing the earlier entries, while fresh reads of Player.colours
        // see this table.
        colours = new HashMap<>();

        // Keys take the form "futNN gold <card type>", and a lookup must match exactly, including
        // case and spaces. Each value is an array of colour ints, one per text slot on the card.
        // For fut11 to fut15, each array holds two entries.
        colours.put("fut11 gold non-rare nif", new int[] {black, white});
        colours.put("fut11 gold nif", new int[] {goldRare11, goldRare11});
        colours.put("fut11 gold if", new int[] {goldInform11, goldInform11});

        // If a key were put twice, the later put would replace the earlier one. Each key below
        // appears once.
        colours.put("fut12 gold nif", new int[] {white, white});
        colours.put("fut12 gold non-rare nif", new int[] {goldNonrare12, white});
        colours.put("fut12 gold if", new int[] {goldInform12, goldInform12});
        colours.put("fut12 gold motm", new int[] {white, white});
        colours.put("fut12 gold rb", new int[] {white, white});
        colours.put("fut12 gold tots", new int[] {white, white});
        colours.put("fut12 gold toty", new int[] {goldInform12, goldInform12});
        colours.put("fut12 gold imotm", new int[] {white, white});

        colours.put("fut13 gold nif", new int[] {white, white});
        colours.put("fut13 gold non-rare nif", new int[] {goldNonrare13, white});
        colours.put("fut13 gold if", new int[] {goldInform13, goldInform13});
        colours.put("fut13 gold motm", new int[] {white, white});
        colours.put("fut13 gold rb", new int[] {white, white});
        colours.put("fut13 gold tots", new int[] {white, white});
        colours.put("fut13 gold toty", new int[] {white, white});

        colours.put("fut14 gold nif", new int[] {white, white});
        colours.put("fut14 gold non-rare nif", new int[] {goldNonrare14, goldNonrare14});
        colours.put("fut14 gold if", new int[] {goldInform14, goldInform14});
        colours.put("fut14 gold motm", new int[] {white, white});
        colours.put("fut14 gold rb", new int[] {white, white});
        colours.put("fut14 gold tots", new int[] {white, white});
        colours.put("fut14 gold toty", new int[] {white, white});
        colours.put("fut14 gold legend", new int[] {black, black});
        colours.put("fut14 gold wcmotm", new int[] {white, white});
        colours.put("fut14 gold wc", new int[] {white, white});

        colours.put("fut15 gold nif", new int[] {white, white});
        colours.put("fut15 gold non-rare nif", new int[] {black, black});
        colours.put("fut15 gold if", new int[] {goldInform15, goldInform15});
        colours.put("fut15 gold motm", new int[] {white, white});
        colours.put("fut15 gold rb", new int[] {white, white});
        colours.put("fut15 gold tots", new int[] {white, white});
        colours.put("fut15 gold heroes", new int[] {white, white});
        colours.put("fut15 gold toty", new int[] {white, white});
        colours.put("fut15 gold legend", new int[] {black, black});
        colours.put("fut15 gold green", new int[] {white, white});
        colours.put("fut15 gold futtie", new int[] {white, white});

        // From fut16 onward, each array holds three colours. Code that reads index 2 must not be
        // used with the two-entry fut11 to fut15 arrays, or it will throw
        // ArrayIndexOutOfBoundsException.
        colours.put("fut16 gold nif", new int[] {black, black, black});
        colours.put("fut16 gold non-rare nif", new int[] {black, black, black});
        colours.put("fut16 gold if", new int[] {black, goldInform16, goldInform16});
        colours.put("fut16 gold motm", new int[] {black, black, black});
        colours.put("fut16 gold rb", new int[] {white, white, white});
        colours.put("fut16 gold tots", new int[] {goldTots16, black, goldTots16});
        colours.put("fut16 gold hero", new int[] {black, black, black});
        colours.put("fut16 gold toty", new int[] {goldToty16, goldToty16, goldToty16});
        colours.put("fut16 gold legend", new int[] {goldLg16, goldLg16, goldLg16});
        colours.put("fut16 gold green", new int[] {black, black, black});
        colours.put("fut16 gold futtie", new int[] {black, black, black});
        colours.put("fut16 gold futtie-winner", new int[] {black, black, black});
        colours.put("fut16 gold imotm", new int[] {white, white, white});

        // The fut17 and fut18 entries mix per-year colours with shared ones such as white and
        // black. Some later years reuse these fut17 locals, for example goldMo17 and goldFj17 in
        // fut18.
        colours.put("fut17 gold nif", new int[] {goldRare17, goldRare17, goldRare172});
        colours.put("fut17 gold non-rare nif", new int[] {goldRare17, goldRare17, goldRare17});
        colours.put("fut17 gold if", new int[] {goldInform171, goldInform172, goldInform172});
        colours.put("fut17 gold motm", new int[] {goldMe17, white, white});
        colours.put("fut17 gold rb", new int[] {white, white, white});
        colours.put("fut17 gold tots", new int[] {goldTots17, black, goldTots17});
        colours.put("fut17 gold hero", new int[] {goldHe171, goldHe172 ,goldHe172});
        colours.put("fut17 gold toty", new int[] {goldToty17, goldToty17, goldToty17});
        colours.put("fut17 gold legend", new int[] {goldLg17, goldLg17, goldLg17});
        colours.put("fut17 gold green", new int[] {goldGr171, goldGr172, goldGr171});
        colours.put("fut17 gold futtie", new int[] {black, goldFu17, goldFu17});
        colours.put("fut17 gold futtie-winner", new int[] {black, goldFu17, goldFu17});
        colours.put("fut17 gold imotm", new int[] {goldMe17, white, white});
        colours.put("fut17 gold champ", new int[] {white, goldFc17, goldFc17});
        colours.put("fut17 gold sbc", new int[] {white, white, white});
        colours.put("fut17 gold sbc-premium", new int[] {white, white, white});
        colours.put("fut17 gold movember", new int[] {goldMv171, goldMv171, goldMv172});
        colours.put("fut17 gold cmotm", new int[] {goldMo17, white, white});
        colours.put("fut17 gold totgs", new int[] {goldTt17, white, goldTt17});
        colours.put("fut17 gold otw", new int[] {goldOtw17, goldOtw17, goldOtw17});
        colours.put("fut17 gold scream", new int[] {goldUs17, black, goldUs17});
        colours.put("fut17 gold fut-birthday", new int[] {goldFj17, white, white});
        colours.put("fut17 gold potm", new int[] {white, goldPotm17, white});

        colours.put("fut18 gold nif", new int[] {goldRare18, goldRare18, goldRare18});
        colours.put("fut18 gold non-rare nif", new int[] {goldRare18, goldRare18, goldRare18});
        colours.put("fut18 gold if", new int[] {goldInform181, goldInform182, goldInform182});
        colours.put("fut18 gold otw", new int[] {goldOtw18, goldOtw18, white});
        colours.put("fut18 gold icon", new int[] {goldIcon18, goldIcon18, goldIcon18});
        colours.put("fut18 gold potm", new int[] {goldPM181, goldPM182, goldPM182});
        colours.put("fut18 gold sbc", new int[] {white, white, white});
        colours.put("fut18 gold hero", new int[] {goldIM181, goldIM182, goldIM182});
        colours.put("fut18 gold scream", new int[] {goldUS181, goldUS182, goldUS181});
        colours.put("fut18 gold champ", new int[] {goldFC181, white, goldFC182});
        // goldPG18_2 is the static field assigned earlier in this method, not a local.
        colours.put("fut18 gold ptg", new int[] {goldPG181, white, goldPG18_2});
        colours.put("fut18 gold totgs", new int[] {goldTg18, goldTg18, goldTg18});
        colours.put("fut18 gold futmas", new int[] {white, white, white});
        colours.put("fut18 gold sbc-premium", new int[] {white, white, white});
        colours.put("fut18 gold toty", new int[] {goldTY18, goldTY18, white});
        colours.put("fut18 gold swap", new int[] {newGreen, newBlue, white});
        colours.put("fut18 gold motm", new int[] {goldMO181, goldMO182, goldMO182});
        colours.put("fut18 gold eumotm", new int[] {goldMo17, white, goldMo17});
        colours.put("fut18 gold fut-birthday", new int[] {goldFj17, goldFj17, goldFj17});
        colours.put("fut18 gold green", new int[] {goldGr172, white, white});
        colours.put("fut18 gold tots", new int[] {goldInform171, goldTots17, goldTots17});
        colours.put("fut18 gold rb", new int[] {white, white, white});
        colours.put("fut18 gold worldcup", new int[] {wc181, wc181, wc182});
        colours.put("fut18 gold worldcup-icon", new int[] {wi181, wi182, wi182});
        colours.put("fut18 gold fof", new int[] {goldHe171, white, goldHe171});
        colours.put("fut18 gold ptgs", new int[] {goldMo17, white, white});
        colours.put("fut18 gold futtie", new int[] {black, goldFu17, goldFu17});
        colours.put("fut18 gold futtie-winner", new int[] {black, goldInform13, goldInform13});
        colours.put("fut18 gold championship", new int[] {white, goldTt17, goldTt17});

        // Within fut19, arrays have either three or four entries. For example, "fut19 gold award"
        // has four and "fut19 gold champions-league-common" has three. Code that reads index 3
        // must check the array length first.
        colours.put("fut19 gold award", new int[] {goldPG18_2, goldPG18_2, goldPG18_2, goldPotm17});
        colours.put("fut19 gold carniball", new int[] {carniball, carniball, carniball, goldOTW19});
        colours.put("fut19 gold champ", new int[] {goldOtw18, goldOtw18, goldOtw18, goldMe17});
        colours.put("fut19 gold champions-league-common", new int[] {white, white, white});
        colours.put("fut19 gold champions-league-live", new int[] {white, white, white, goldIcon18});
        colours.put("fut19 gold champions-league-motm", new int[] {white, white, white});
        colours.put("fut19 gold champions-league-sbc", new int[] {white, white, white});
        colours.put("fut19 gold champions-league-tott", new int[] {white, white, white, goldIcon18});
        colours.put("fut19 gold champions-league", new int[] {white, white, white});
        colours.put("fut19 gold europa-league", new int[] {goldEUL19, goldEUL19, goldEUL19, black});
        colours.put("fut19 gold europa-live", new int[] {goldEUL19, goldEUL19, goldEUL19, black});
        colours.put("fut19 gold europa-motm", new int[] {white, black, black});
        colours.put("fut19 gold europa-sbc", new int[] {black, black, black, black});
        colours.put("fut19 gold europa-tott", new int[] {white, white, white, black});
        colours.put("fut19 gold flashback-sbc", new int[] {flashback19, flashback19, flashback19, flashback19});
        colours.put("fut19 gold fut-19-headliners", new int[] {white, white, white, goldUS19});
        colours.put("fut19 gold fut-birthday", new int[] {futbday19, futbday19, futbday19, goldOTW19});
        colours.put("fut19 gold fut-future-stars-nominees", new int[] {goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut19 gold fut-future-stars", new int[] {goldPG18_2, goldPG18_2, goldPG18_2, goldHe171});
        colours.put("fut19 gold fut-swap-deals-rewards", new int[] {white, white, white});
        colours.put("fut19 gold futmas", new int[] {white, white, white});
        colours.put("fut19 gold futtie", new int[] {white, white, white});
        colours.put("fut19 gold futties-winners", new int[] {futtieswinner19, futtieswinner19, futtieswinner19, futties19});
        colours.put("fut19 gold hero", new int[] {goldIM182, goldIM182, goldIM182, goldHe172});
        colours.put("fut19 gold icon", new int[] {goldLg17, goldLg17, goldLg17});
        colours.put("fut19 gold if", new int[] {goldInform19, goldInform19, goldInform19, black});
        colours.put("fut19 gold mls-potm", new int[] {white, white, white, goldFj17});
        // This entry uses the local silverInform11 declared above, which holds the same colour as
        // the static field.
        colours.put("fut19 gold motm", new int[] {silverInform11, silverInform11, silverInform11});
        colours.put("fut19 gold nif", new int[] {goldRare18, goldRare18, goldRare18});
        colours.put("fut19 gold non-rare nif", new int[] {goldNonrare19, goldNonrare19, goldNonrare19});
        colours.put("fut19 gold otw", new int[] {goldOTW19, goldOTW19, goldOTW19, goldTg18});
        colours.put("fut19 gold potm-bundesliga", new int[] {white, white, white, redpotm});
        colours.put("fut19 gold potm-epl", new int[] {potmepl19, potmepl19, potmepl19, goldPotm17});
        colours.put("fut19 gold prime-icon-moments", new int[] {goldLg17, goldLg17, goldLg17, white});
        colours.put("fut19 gold rb", new int[] {goldPG18_2, goldPG18_2, goldPG18_2, redpotm});
        colours.put("fut19 gold sbc-premium", new int[] {sbcprem19, sbcprem19, sbcprem19, sbc19});
        colours.put("fut19 gold sbc", new int[] {sbc19, sbc19, sbc19, sbcprem19});
        colours.put("fut19 gold scream", new int[] {goldUS19, goldUS19, goldUS19});
        colours.put("fut19 gold tots-moments", new int[] {goldInform12, goldInform12, goldInform12, goldtots19});
        colours.put("fut19 gold tots", new int[] {goldInform12, goldInform12, goldInform12, goldtots19});
        colours.put("fut19 gold toty-nominees", new int[] {goldInform12, goldInform12, goldInform12});
        colours.put("fut19 gold toty", new int[] {goldInform12, goldInform12, goldInform12, goldTg18});

        // The fut20 and fut21 entries all hold exactly three colours, matching the fut16 to fut18
        // layout.
        colours.put("fut20 gold nif", new int[] {goldrare20, goldrare20, goldrare20});
        colours.put("fut20 gold non-rare nif", new int[] {goldnonrare20, goldnonrare20, goldnonrare20});
        colours.put("fut20 gold icon", new int[] {goldicon20, goldicon20, goldicon20});
        colours.put("fut20 gold if", new int[] {goldif20, goldif20, goldif20});
        colours.put("fut20 gold flashback-sbc", new int[] {flashback20, flashback20, flashback202});
        colours.put("fut20 gold otw", new int[] {goldOTW202, goldOTW202, goldOTW20});
        colours.put("fut20 gold potm-epl", new int[] {goldPOTMPL2, goldPOTMPL2, goldPOTMPL});
        colours.put("fut20 gold potm-bundesliga", new int[] {white, white, white});
        colours.put("fut20 gold storyline", new int[] {goldOTW20, goldOTW20, goldOTW202});
        colours.put("fut20 gold sbc-premium", new int[] {potmepl19, potmepl19, sbcprem19});
        colours.put("fut20 gold mls-potm", new int[] {white, white, sbc19});
        colours.put("fut20 gold potm-ligue-1", new int[] {goldOTW20, goldOTW20, redpotm});
        colours.put("fut20 gold scream", new int[] {scream20, scream20, scream202});
        colours.put("fut20 gold champions-league", new int[] {white, white, white});
        colours.put("fut20 gold champions-league-common", new int[] {white, white, white});
        colours.put("fut20 gold champions-league-live", new int[] {futbday19, futbday19, futbday19});
        colours.put("fut20 gold champions-league-motm", new int[] {white, white, white});
        colours.put("fut20 gold champions-league-tott", new int[] {white, white, white});
        colours.put("fut20 gold conmebol-libertadores", new int[] {white, white, white});
        colours.put("fut20 gold conmebol-libertadores-2", new int[] {white, white, white});
        colours.put("fut20 gold europa-live", new int[] {black, black, black});
        colours.put("fut20 gold europa-motm", new int[] {white, black, black});
        colours.put("fut20 gold europa-tott", new int[] {white, white, white});
        colours.put("fut20 gold fut-20-headliners", new int[] {white, white, white});
        colours.put("fut20 gold fut-birthday", new int[] {white, futbday19, futbday19});
        colours.put("fut20 gold fut-future-star-academy", new int[] {carniball, carniball, carniball});
        colours.put("fut20 gold fut-future-stars", new int[] {carniball, carniball, carniball});
        colours.put("fut20 gold futmas", new int[] {white, white, white});
        colours.put("fut20 gold headliners-streak", new int[] {white, white, white});
        colours.put("fut20 gold hero", new int[] {goldif20, goldif20, goldif20});
        colours.put("fut20 gold league-player", new int[] {goldOTW202, goldOTW202, goldOTW202});
        colours.put("fut20 gold motm", new int[] {white, white, white});
        colours.put("fut20 gold player-moments", new int[] {carniball, carniball, carniball});
        colours.put("fut20 gold potm-la-liga", new int[] {pro1, pro1, pro1});
        colours.put("fut20 gold prime-icon-moments", new int[] {goldrare20, goldrare20, goldrare20});
        colours.put("fut20 gold rb", new int[] {carniball, carniball, carniball});
        colours.put("fut20 gold sbc", new int[] {sbc20, sbc20, sbc20});
        colours.put("fut20 gold shapeshifters", new int[] {white, white, white});
        colours.put("fut20 gold totw-moments", new int[] {goldOtw18, goldOtw18, goldOtw18});
        colours.put("fut20 gold toty", new int[] {goldOtw18, goldOtw18, goldOtw18});
        colours.put("fut20 gold toty-nominees", new int[] {goldOtw18, goldOtw18, goldOtw18});
        colours.put("fut20 gold winter-refresh", new int[] {winter20, winter20, winter20});
        colours.put("fut20 gold libertadores-motm", new int[] {bronzeInform16, black, black});
        colours.put("fut20 gold tots", new int[] {tots20, tots20, tots202});
        colours.put("fut20 gold totssf-2", new int[] {totsmoments20, totsmoments20, totsmoments20});
        colours.put("fut20 gold summer-heat-1", new int[] {redpotm, redpotm, redpotm});
        colours.put("fut20 gold summer-heat-2", new int[] {redpotm, redpotm, redpotm});
        // newGreen is shared with the fut18 swap entry and the fut21 rule breaker entry. Changing
        // that resource changes all of them.
        colours.put("fut20 gold award", new int[] {newGreen, newGreen, newGreen});

        colours.put("fut21 gold nif", new int[] {black, black, black});
        colours.put("fut21 gold non-rare nif", new int[] {black, black, black});
        colours.put("fut21 gold otw", new int[] {goldOtw21, goldOtw21, goldOtw21});
        colours.put("fut21 gold if", new int[] {goldif21, goldif21, goldif21});
        colours.put("fut21 gold icon", new int[] {black, black, black});
        // ntpink is used only by this key in the table.
        colours.put("fut21 gold ntcard", new int[] {ntpink, ntpink, ntpink});
        colours.put("fut21 gold libertadores", new int[] {white, white, white});
        colours.put("fut21 gold sudamericana", new int[] {white, white, white});
        colours.put("fut21 gold storyline", new int[] {carniball, carniball, goldUS19});
        colours.put("fut21 gold champions-league", new int[] {white, white, white});
        colours.put("fut21 gold champions-league-common", new int[] {white, white, white});
        colours.put("fut21 gold potm-epl", new int[] {goldPOTMPL2, goldPOTMPL2, goldPOTMPL});
        colours.put("fut21 gold potm-la-liga", new int[] {pro1, pro1, pro1});
        colours.put("fut21 gold flashback", new int[] {white, white, white});
        colours.put("fut21 gold potm-bundesliga", new int[] {white, white, white});
        colours.put("fut21 gold potm-ligue-1", new int[] {goldOTW20, goldOTW20, redpotm});
        // This key contains a space ("rule breaker") rather than the hyphen used in other
        // multi-word card types. A caller must build it with the space for the lookup to match.
        colours.put("fut21 gold rule breaker", new int[] {newGreen, newGreen, newGreen});
        colours.put("fut21 gold hero", new int[] {goldInform15, goldInform15, goldInform15});
        colours.put("fut21 gold moment", new int[] {goldInform15, goldInform15, goldInform15});
        colours.put("fut21 gold league-objective", new int[] {goldIM182, goldIM182, goldIM182});
        colours.put("fut21 gold squad-foundation", new int[] {blue8, blue8, blue8});
    }
}
