package brinenex.fut21;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import java.util.HashMap;

/**
 * Holds the card fonts and text colours shared across the app. Every field is static and stays at
 * its default (null or 0) until setColours runs, so call it before reading any of them.
 */
public class Player {
    /**
     * Each typeface is loaded from the app's assets in setColours. If a font file is missing,
     * Typeface.createFromAsset throws and the rest of setColours never runs.
     */
    private static Typeface font19, font18, font17_1, font17_2, font17_3, font16, font14_1, font14_2, font11;
    /**
     * These are resolved colour ints, not resource ids. They stay 0 until setColours fills them.
     */
    static int black, lightBlue19, silverInform11, gray2, goldIconSmall18, goldPG18_2;

    /**
     * Before setColours runs, this map is empty, so every lookup returns null. Callers must handle
     * null both for that case and for any key that is not listed below.
     */
    static HashMap<String, int[]> colours = new HashMap<>();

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
