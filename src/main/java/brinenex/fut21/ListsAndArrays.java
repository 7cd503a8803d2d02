/*
 * Holds the game's fixed lookup tables: id-to-name maps for clubs, leagues and nations,
 * per-formation tables of slot positions, links and pitch coordinates, the store products and the
 * quick-sell price rule. Class initialisation fills the three maps through setHashes, then builds
 * clubTable by pairing each distinct season opponent name, in sorted order, with a club id from
 * clubs. The formation tables are parallel: one index picks the same formation in formations,
 * formationNames, formations_short, chem1List, chem2List, chem3List, links_list, draftList and
 * places. A formation that is added or moved must therefore be added or moved in all of them. Most
 * fields are static and non-final, shared by every screen.
 */
package brinenex.fut21;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Static tables shared by the screens. The club, league and nation ids are the ones the player
 * databases hold and the badge_, league_ and flag_ drawables are named after.
 */
public class ListsAndArrays {

    /**
     * Club id to club name, filled from clubs. The ids are parsed from text, so an id that is not
     * a whole number makes class initialisation fail.
     */
    static HashMap<Integer, String> clubHash = new HashMap<>();
    /**
     * League id to {short name, full name}.
     */
    static HashMap<Integer, String[]> leagueHash = new HashMap<>();
    /**
     * Nation id to nation name. Every flag id in CountryCode, such as 5 for GB, has an entry here.
     */
    static HashMap<Integer, String> nationHash = new HashMap<>();

    /**
     * {id, name} of every club; the last one is the legends' club, which plays no season games.
     */
    private static final String[][] clubs = {
            {"21", "Ulbrook Athletic"}, {"8", "Elvadal City"}, {"11", "Osmaburg Athletic"},
            {"73", "Fenvale Town"}, {"78", "Fenmont Stars"}, {"110714", "Harfort Athletic"},
            {"697", "Nevmont Town"}, {"241", "Calholm Olympic"}, {"10", "Corefort Olympic"},
            {"243", "Morstad Wanderers"}, {"47", "Osburg City"}, {"45", "Galvale Stars"},
            {"9", "Dorvia Academy"}, {"22", "Dunvrith Stars"}, {"1", "Falostad Town"},
            {"312", "Fensund Racing"}, {"101", "Union Eseford"}, {"102", "Valnogard Athletic"},
            {"103", "Vermafort Rangers"}, {"104", "Valcrest Racing"}, {"105", "Falerith Racing"},
            {"106", "AC Elrafort"}, {"107", "Zanlin FC"}, {"108", "Racing Falriford"},
            {"109", "Selobrook Harriers"}, {"110", "Halnobrook Academy"}, {"111", "Rasgard Academy"},
            {"112", "Raslin Harriers"}, {"113", "Oriholm Town"}, {"114", "Sporting Vernofort"},
            {"115", "Almalin Victoria"}, {"116", "Nevisund Victoria"}, {"117", "Tavmont AC"},
            {"118", "Wynbrook Harriers"}, {"119", "Belnobrook Athletic"}, {"120", "Sporting Maroton"},
            {"121", "Praafort United"}, {"122", "Lunvecrest FC"}, {"123", "Elcrest Harriers"},
            {"124", "Jorlin Victoria"}, {"125", "Yarford Racing"}, {"126", "Falwick Rovers"},
            {"127", "Jorverith Racing"}, {"128", "Union Kelburg"}, {"129", "Lunsund Olympic"},
            {"130", "Union Tavrith"}, {"131", "Kelodal Academy"}, {"132", "Ivocrest Albion"},
            {"133", "Pelmere Albion"}, {"134", "Kasdor FC"}, {"135", "Rasburg Victoria"},
            {"136", "Weslin City"}, {"137", "Fenovia Albion"}, {"138", "Valricrest FC"},
            {"139", "Gorlin Rovers"}, {"140", "Verliburg Racing"}, {"141", "Dunven Rovers"},
            {"142", "Sporting Belvale"}, {"143", "Isriton United"}, {"144", "Renvia City"},
            {"145", "Jorholm FC"}, {"146", "Alvria Union"}, {"147", "Isburg Albion"},
            {"148", "Brarasund Town"}, {"149", "Osmagard United"}, {"150", "Dorlin AC"},
            {"151", "Kassund United"}, {"152", "Lunmador AC"}, {"153", "Praistad United"},
            {"154", "Gorford Academy"}, {"155", "Dormasund Academy"}, {"156", "Dorramont Wanderers"},
            {"157", "Ivdor Rovers"}, {"158", "Union Esmacrest"}, {"159", "Rasdal Racing"},
            {"160", "Pelrith Academy"}, {"161", "SC Marholm"}, {"162", "Esogard Rovers"},
            {"163", "Norvaford United"}, {"164", "Tavholm Dynamo"}, {"165", "Racing Falebrook"},
            {"166", "Verstad SC"}, {"167", "Belolin Rangers"}, {"168", "Fendor Rangers"},
            {"169", "Morvale Harriers"}, {"900", "Legends XI"},
    };

    /**
     * {club id, opponent name} rows for every name in SeasonObject.opponents. The names are taken
     * in sorted order, so each keeps its club however the seasons shuffle their rows.
     */
    static String[][] clubTable;

    static {
        // setHashes runs first and only needs clubs, which is already set because static
        // initialisers run in textual order and clubs is declared above this block. Fields
        // declared below the block, such as positions and formations, are still null while it
        // runs, so the block must not read them.
        setHashes();
        // A TreeSet both sorts the names and drops repeats, so a name that appears in several
        // divisions gets one row and one club id.
        TreeSet<String> opponents = new TreeSet<>();
        // Reading SeasonObject.opponents here makes SeasonObject initialise first if it has not
        // already.
        for (String[] division : SeasonObject.opponents) {
            opponents.addAll(Arrays.asList(division));
        }
        // One row per distinct name. The count must not exceed the number of rows in clubs, or
        // clubs[i] below runs past its end and class initialisation fails.
        clubTable = new String[opponents.size()][];
        // i counts the rows, so the n-th name in sorted order takes the n-th club id.
        int i = 0;
        // A TreeSet of Strings iterates in ascending compareTo order, which compares character
        // codes, so every upper-case initial sorts before every lower-case one.
        for (String opponent : opponents) {
            // Only the id column of clubs is used; the opponent's name replaces the club's own.
            // Example: if the divisions held {B, A} and {A, C}, the sorted set is A, B, C, and the
            // rows become {21, A}, {8, B} and {11, C}, taking the ids in the order clubs lists
            // them.
            clubTable[i] = new String[]{clubs[i][0], opponent};
            i++;
        }
    }

    /**
     * The seventeen position codes, grouped from goalkeeper through defence and midfield to
     * attack.
     */
    static String[] positions = {"GK", "RWB", "RB", "CB", "LB", "LWB", "CDM", "CM", "RM", "LM", "CAM", "CF", "RF", "LF", "RW", "LW", "ST"};

    /**
     * Rows follow CustomStoreGrid's SKU order: {sku, name shown, drawable name}.
     */
    static String[][] inAppPurchases = {
            {"300_nt", "300 NT POINTS", "store_300"},
            {"1000_nt", "1,000 NT POINTS", "store_1000"},
            {"6500_nt", "6,500 NT POINTS", "store_6500"},
            {"25000_nt", "25,000 NT POINTS", "store_25000"},
            {"deluxe", "DELUXE: 40,000 NT POINTS + NO ADS", "store_deluxe"},
            {"300000_nt_points", "300,000 NT POINTS + NO ADS", "store_300000"},
            {"ad_free", "NO ADS", "store_ad_free"},
    };

    /**
     * Coins for quick-selling a card, by rarity and rating of any year's card type.
     */
    static int quickSellPrice(Player player) {
        // The checks run in this order and the first match wins. A type containing non-rare
        // therefore pays 4 a rating point even if it also ends in gold nif or icon. Example for a
        // rating of 80: non-rare gives 320, gold nif 640, icon 60000 and any other type 9760.
        // cardType must not be null, since contains is called on it.
        if (player.cardType.contains("non-rare")) {
            return player.rating * 4;
        }
        // endsWith matches only the end of the type, so any prefix before gold nif is ignored.
        if (player.cardType.endsWith("gold nif")) {
            return player.rating * 8;
        }
        if (player.cardType.endsWith("icon")) {
            // Icons pay 750 a point, so a 90-rated icon sells for 67500.
            return player.rating * 750;
        }
        // Every type not matched above pays 122 a point, which is more than any other type except
        // icons.
        return player.rating * 122;
    }

    /**
     * Fills the three name maps; the static initialiser has already run it, and running it again
     * changes nothing.
     */
    static void setHashes() {
        // If an id appeared twice in clubs, put would keep only the later name.
        for (String[] club : clubs) {
            clubHash.put(Integer.parseInt(club[0]), club[1]);
        }
        // Each league value is {short name, full name}.
        leagueHash.put(41, new String[]{"HAL", "Halcyria Liga"});
        leagueHash.put(42, new String[]{"ILV", "Ilvaria First"});
        leagueHash.put(43, new String[]{"JOR", "Jorvania Liga"});
        leagueHash.put(44, new String[]{"KES", "Kestovia First"});
        leagueHash.put(45, new String[]{"LUN", "Lunaria Elite"});
        leagueHash.put(46, new String[]{"MOR", "Moravelle One"});
        leagueHash.put(47, new String[]{"NOR", "Norvane Liga"});
        leagueHash.put(48, new String[]{"ARC", "Arvenia Coast"});
        // The legends' league id lies far outside the 41 to 48 run of the others, so league ids do
        // not form a continuous range and can't serve as array indexes.
        leagueHash.put(2118, new String[]{"LEG", "Legends"});
        // The nation ids are out of order and skip numbers. Looking up an id not entered here
        // returns null from the map.
        nationHash.put(4, "Arvenia");
        nationHash.put(16, "Belmora");
        nationHash.put(18, "Corvalia");
        nationHash.put(27, "Drennland");
        nationHash.put(45, "Estmere");
        nationHash.put(52, "Fjordhal");
        nationHash.put(60, "Galvania");
        nationHash.put(5, "Halcyria");
        nationHash.put(10, "Ilvaria");
        nationHash.put(14, "Jorvania");
        nationHash.put(21, "Kestovia");
        nationHash.put(34, "Lunaria");
        nationHash.put(40, "Moravelle");
        nationHash.put(54, "Norvane");
    }


    // Formations are indexed by id. 22 (4-4-2) is the default of a new profile.
    public static String[] formations = {"3142", "3412", "3421", "343", "3511", "352", "41212", "4132", "4141", "4213", "4222", "4231", "4231 (2)", "424", "4312", "4321", "433", "433 (2)", "433 (3)", "433 (4)", "433 (5)", "4411", "442", "442 (2)", "451", "451 (2)", "5212", "5221", "532", "541"};
    /**
     * Display names for the same formations, with a dash between the lines of players. The digits
     * give the outfield lines from the back, so 4-2-3-1 means four defenders, then lines of two,
     * three and one.
     */
    public static String[] formationNames = {"3-1-4-2", "3-4-1-2", "3-4-2-1", "3-4-3", "3-5-1-1", "3-5-2", "4-1-2-1-2", "4-1-3-2", "4-1-4-1", "4-2-1-3", "4-2-2-2", "4-2-3-1", "4-2-3-1 (2)", "4-2-4", "4-3-1-2", "4-3-2-1", "4-3-3", "4-3-3 (2)", "4-3-3 (3)", "4-3-3 (4)", "4-3-3 (5)", "4-4-1-1", "4-4-2", "4-4-2 (2)", "4-5-1", "4-5-1 (2)", "5-2-1-2", "5-2-2-1", "5-3-2", "5-4-1"};
    /**
     * formations_short drops the space before a suffix, so 4231 (2) becomes 4231(2). Its order
     * matches formations entry for entry.
     */
    public static String[] formations_short = {"3142", "3412", "3421", "343", "3511", "352", "41212", "4132", "4141", "4213", "4222", "4231", "4231(2)", "424", "4312", "4321", "433", "433(2)", "433(3)", "433(4)", "433(5)", "4411", "442", "442(2)", "451", "451(2)", "5212", "5221", "532", "541"};

    // Slot 0 is the goalkeeper, then each line of the formation from the back, left to right.
    public static String[][] chem1List = {
            {"GK", "CB", "CB", "CB", "CDM", "LM", "CM", "CM", "RM", "ST", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "CAM", "ST", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "LF", "RF", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "LW", "ST", "RW"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CDM", "CM", "RM", "CF", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CDM", "CAM", "CDM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "CM", "RM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "CAM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "LM", "CAM", "RM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "LW", "ST", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LF", "RF", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CDM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CAM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CM", "LW", "CF", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "CF", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CDM", "CDM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CAM", "CM", "RM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CDM", "CM", "RM", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "LW", "RW", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CDM", "CM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST"}
    };
    /**
     * chem1List gives one position per slot, and its rows follow the formation's digits. For
     * example, row 0 (3-1-4-2) reads GK, three CB, one CDM, then LM CM CM RM, then two ST.
     * chem2List and chem3List give further position lists for the same formation and slot, and the
     * goalkeeper slot's lists are empty. Example: in formation 0, slot 4 holds CDM in chem1List,
     * {CM, CB} here and {CAM} in chem3List; slot 5, LM, holds {LW, LWB} here and {LF, CM} in
     * chem3List.
     */
    public static String[][][] chem2List = {
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"CM", "CB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}, {"CF"}},
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CM", "CF"}, {"CF"}, {"CF"}},
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"LW", "CF"}, {"RW", "CF"}, {"CF"}},
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CM", "CB"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"ST", "CAM"}, {"CF"}},
            {{}, {"CDM"}, {"CDM"}, {"CDM"}, {"LW", "LWB"}, {"CM", "CB"}, {"CM", "CF"}, {"CM", "CB"}, {"RW", "RWB"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CM", "CF"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CM", "CB"}, {"CM", "CF"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CM", "CB"}, {"CM", "CF"}, {"CM", "CF"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CM", "CB"}, {"CM", "CF"}, {"CM", "CF"}, {"CM", "CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CM", "CB"}, {"LW", "LWB"}, {"CM", "CF"}, {"RW", "RWB"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"LM", "LF"}, {"CF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CM", "CF"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"LW", "CF"}, {"RW", "CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CM", "CB"}, {"CDM", "CAM"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CM", "CB"}, {"CDM", "CAM"}, {"CM", "CB"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CM", "CF"}, {"CDM", "CAM"}, {"LM", "LF"}, {"CF"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"CDM", "CAM"}, {"CM", "CB"}, {"CDM", "CAM"}, {"LM", "LF"}, {"ST", "CAM"}, {"RM", "RF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"ST", "CAM"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CM", "CB"}, {"CM", "CB"}, {"RW", "RWB"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CM", "CF"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CM", "CB"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}},
            {{}, {"LB", "LM"}, {"CDM"}, {"CDM"}, {"CDM"}, {"RB", "RM"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"CM", "CF"}, {"CF"}, {"CF"}},
            {{}, {"LB", "LM"}, {"CDM"}, {"CDM"}, {"CDM"}, {"RB", "RM"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"LM", "LF"}, {"RM", "RF"}, {"CF"}},
            {{}, {"LB", "LM"}, {"CDM"}, {"CDM"}, {"CDM"}, {"RB", "RM"}, {"CDM", "CAM"}, {"CM", "CB"}, {"CDM", "CAM"}, {"CF"}, {"CF"}},
            {{}, {"LWB"}, {"CDM"}, {"CDM"}, {"CDM"}, {"RWB"}, {"LW", "LWB"}, {"CDM", "CAM"}, {"CDM", "CAM"}, {"RW", "RWB"}, {"CF"}}
    };
    /**
     * Rows and slots line up with chem1List and chem2List. Any change to a formation's slot order
     * must be made in all three tables, or a slot's lists will belong to a different position. A
     * slot lists at most three positions here, as the two strikers of row 0 do with {LF, RF, CAM}.
     */
    public static String[][][] chem3List = {
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"CAM"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"ST", "LM"}, {"ST", "RM"}, {"LF", "RF", "CAM"}},
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"LF", "CM"}, {"LM", "RM"}, {"CAM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF"}, {"LF", "RF", "CAM"}},
            {{}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"LF", "CM"}, {"CAM"}, {"ST", "CDM"}, {"CAM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"LM", "RM"}, {"LM", "RM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"LF", "CM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"CAM"}, {"ST", "CDM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"CAM"}, {"ST", "CDM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"CAM"}, {"ST", "CDM"}, {"ST", "CDM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"CAM"}, {"LF", "CM"}, {"ST", "CDM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"ST", "LM"}, {"ST", "RM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"LM", "RM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"CAM"}, {"LM", "RM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"CAM"}, {"LM", "RM"}, {"CAM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"ST", "CDM"}, {"LM", "RM"}, {"LWB", "ST"}, {"LF", "RF", "CAM"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LM", "RM"}, {"CAM"}, {"LM", "RM"}, {"LWB", "ST"}, {"LF", "RF"}, {"RWB", "ST"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"CAM"}, {"CAM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"LM", "RM"}, {"ST", "CDM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"LM", "RM"}, {"CAM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}},
            {{}, {"LW"}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"RW"}, {"LM", "RM"}, {"LM", "RM"}, {"ST", "CDM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"LW"}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"RW"}, {"LM", "RM"}, {"LM", "RM"}, {"LWB", "ST"}, {"RWB", "ST"}, {"LF", "RF", "CAM"}},
            {{}, {"LW"}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"RW"}, {"LM", "RM"}, {"CAM"}, {"LM", "RM"}, {"LF", "RF", "CAM"}, {"LF", "RF", "CAM"}},
            {{}, {"CB", "LM"}, {"LB", "RB"}, {"LB", "RB"}, {"LB", "RB"}, {"CB", "RM"}, {"LF", "CM"}, {"LM", "RM"}, {"LM", "RM"}, {"RF", "CM"}, {"LF", "RF", "CAM"}}
    };

    /**
     * For each formation, the row for slot i lists the slots linked to it, using the same 0 to 10
     * slot index. In formation 0 the goalkeeper links to slots 1, 2 and 3, its three centre backs,
     * and each link is listed from both ends; for example, slot 1 lists 5 and slot 5 lists 1.
     * Formations of the same shape share identical rows: the five 4-3-3 variants at 16 to 20 have
     * the same links even though their positions differ.
     */
    public static int[][][] links_list = {
            {{1, 2, 3}, {0, 2, 5}, {0, 1, 3, 4}, {0, 2, 8}, {2, 6, 7}, {1, 6, 9}, {4, 5, 7, 9}, {4, 6, 8, 10}, {3, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 9}, {1, 2, 4, 6, 8}, {2, 3, 5, 7, 8}, {3, 6, 10}, {5, 6, 9, 10}, {4, 8, 10}, {7, 8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 8}, {1, 2, 4, 6, 8}, {2, 3, 5, 7, 9}, {3, 6, 9}, {4, 5, 9, 10}, {6, 7, 8, 10}, {8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 8}, {1, 2, 4, 6, 8, 9}, {2, 3, 5, 7, 9, 10}, {3, 6, 10}, {4, 5, 9}, {5, 6, 8, 10}, {6, 7, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6, 7}, {0, 2, 7, 8}, {1, 5, 10}, {1, 2, 4, 6, 9}, {2, 5, 7, 9}, {2, 3, 6, 8, 9}, {3, 7, 10}, {5, 6, 7, 10}, {4, 8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6, 7}, {0, 2, 7, 8}, {1, 5, 9}, {1, 2, 4, 6, 9}, {2, 5, 7, 9, 10}, {2, 3, 6, 8, 10}, {3, 7, 10}, {4, 5, 6, 10}, {6, 7, 8, 9}},
            {{2, 3}, {2, 6}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 7}, {2, 3, 6, 7}, {1, 5, 7, 8}, {4, 5, 6, 8}, {6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3}, {2, 6}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 8}, {2, 3, 7}, {1, 7, 9}, {5, 6, 8, 9, 10}, {4, 7, 10}, {6, 7, 10}, {7, 8, 9}},
            {{2, 3}, {2, 6}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 9}, {2, 3, 7, 8}, {1, 7}, {5, 6, 8, 10}, {5, 7, 9, 10}, {4, 8}, {7, 8}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 7, 10}, {5, 6, 9}, {5, 9}, {7, 8, 10}, {6, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7}, {3, 4, 5, 8}, {5, 9}, {6, 10}, {7, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 8, 9}, {5, 8, 10}, {5, 6, 7, 9, 10}, {6, 8, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 8, 9}, {5, 8, 10}, {5, 6, 7, 9, 10}, {6, 8, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 9, 10}, {5, 8}, {5, 7, 9}, {6, 8, 10}, {6, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8}, {2, 3, 5, 7, 8}, {3, 4, 6, 8}, {5, 6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8}, {2, 3, 5, 7, 8, 9}, {3, 4, 6, 9}, {5, 6, 9, 10}, {6, 7, 8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8, 9}, {2, 3, 5, 7, 9}, {3, 4, 6, 9, 10}, {5, 9}, {5, 6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8, 9}, {2, 3, 5, 7, 9}, {3, 4, 6, 9, 10}, {5, 9}, {5, 6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8, 9}, {2, 3, 5, 7, 9}, {3, 4, 6, 9, 10}, {5, 9}, {5, 6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8, 9}, {2, 3, 5, 7, 9}, {3, 4, 6, 9, 10}, {5, 9}, {5, 6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8, 9}, {2, 3, 5, 7, 9}, {3, 4, 6, 9, 10}, {5, 9}, {5, 6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 10}, {2, 5, 7, 9}, {3, 6, 8, 9}, {4, 7, 10}, {6, 7, 10}, {5, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 9}, {2, 5, 7, 9}, {3, 6, 8, 10}, {4, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 9}, {2, 5, 7, 9}, {3, 6, 8, 10}, {4, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6, 7}, {0, 2, 4, 7, 8}, {3, 9}, {1, 6}, {2, 5, 7, 10}, {2, 3, 6, 8, 10}, {3, 7, 9, 10}, {4, 8}, {6, 7, 8}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6, 7}, {0, 2, 4, 7, 8}, {3, 9}, {1, 6}, {2, 5, 7, 10}, {2, 3, 6, 8, 10}, {3, 7, 9, 10}, {4, 8}, {6, 7, 8}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 6, 7}, {0, 3, 5, 7}, {4, 7}, {1, 2, 3, 7, 8}, {3, 4, 5, 6, 8}, {6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 6, 7}, {0, 3, 5, 7}, {4, 7}, {1, 2, 3, 7, 8, 10}, {3, 4, 5, 6, 9, 10}, {6, 10}, {7, 10}, {6, 7, 8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 7}, {0, 3, 5, 8}, {4, 8}, {1, 2, 7, 9}, {3, 6, 8, 9, 10}, {4, 5, 7, 10}, {6, 7, 10}, {7, 8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 7}, {0, 2, 4, 7, 8}, {0, 3, 5, 8}, {4, 9}, {1, 7}, {2, 3, 6, 8, 10}, {3, 4, 7, 9, 10}, {5, 8}, {7, 8}}
    };

    // Slot 0..10, then bench 11..17 and reserves 18..22.
    public static String[][] draftList = {
            {"GK", "CB", "CB", "CB", "CDM", "LM", "CM", "CM", "RM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "CAM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "LF", "RF", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CDM", "CM", "RM", "CF", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "CB", "CB", "CB", "LM", "CDM", "CAM", "CDM", "RM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CM", "CAM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "RM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "CM", "RM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "CAM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "LM", "CAM", "RM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "LW", "ST", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "CAM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LF", "RF", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CDM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CAM", "CM", "LW", "ST", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CDM", "CM", "LW", "CF", "RW", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "CF", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CDM", "CDM", "RM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CAM", "CM", "RM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CDM", "CM", "RM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "CAM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "LW", "RW", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CDM", "CM", "ST", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"},
            {"GK", "LB", "CB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "GK", "DEF", "MID", "MID", "ATT"}
    };

    // Slot centres (the bottom edge of the card) in thousandths of the pitch width and height.
    // The goal is on the left, the left wing at the top.
    private static int[][][] places = {
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {357, 565}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {714, 565}, {857, 422}, {857, 708}},
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {786, 422}, {786, 708}, {929, 565}},
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {786, 280}, {893, 565}, {786, 850}},
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {643, 280}, {500, 422}, {357, 565}, {500, 708}, {643, 850}, {750, 565}, {929, 565}},
            {{71, 565}, {214, 280}, {214, 565}, {214, 850}, {571, 280}, {429, 422}, {643, 565}, {429, 708}, {571, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {357, 565}, {500, 422}, {500, 708}, {643, 565}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {357, 565}, {571, 280}, {571, 565}, {571, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {357, 565}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {857, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {500, 708}, {643, 565}, {786, 280}, {893, 565}, {786, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {500, 708}, {679, 280}, {679, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {500, 708}, {679, 280}, {679, 565}, {679, 850}, {857, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {500, 708}, {643, 280}, {714, 565}, {643, 850}, {893, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {500, 708}, {714, 280}, {857, 422}, {857, 708}, {714, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {571, 422}, {429, 565}, {571, 708}, {714, 565}, {893, 422}, {893, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {571, 422}, {429, 565}, {571, 708}, {750, 422}, {750, 708}, {929, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {571, 422}, {429, 565}, {571, 708}, {750, 280}, {893, 565}, {750, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {536, 422}, {357, 565}, {536, 708}, {750, 280}, {893, 565}, {750, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {643, 565}, {500, 708}, {750, 280}, {893, 565}, {750, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {500, 422}, {679, 565}, {500, 708}, {750, 280}, {893, 565}, {750, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {536, 422}, {357, 565}, {536, 708}, {750, 280}, {821, 565}, {750, 850}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {750, 565}, {929, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {643, 280}, {500, 422}, {500, 708}, {643, 850}, {857, 422}, {857, 708}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {679, 280}, {500, 422}, {643, 565}, {500, 708}, {679, 850}, {857, 565}},
            {{71, 565}, {357, 280}, {214, 422}, {214, 708}, {357, 850}, {679, 280}, {536, 422}, {357, 565}, {536, 708}, {679, 850}, {857, 565}},
            {{71, 565}, {500, 280}, {357, 422}, {214, 565}, {357, 708}, {500, 850}, {643, 422}, {643, 708}, {786, 565}, {929, 422}, {929, 708}},
            {{71, 565}, {500, 280}, {357, 422}, {214, 565}, {357, 708}, {500, 850}, {643, 422}, {643, 708}, {786, 280}, {786, 850}, {929, 565}},
            {{71, 565}, {500, 280}, {357, 422}, {214, 565}, {357, 708}, {500, 850}, {643, 422}, {500, 565}, {643, 708}, {857, 422}, {857, 708}},
            {{71, 565}, {500, 280}, {357, 422}, {214, 565}, {357, 708}, {500, 850}, {786, 280}, {643, 422}, {643, 708}, {786, 850}, {929, 565}}
    };

    /**
     * Scales places to pixels for a pitch of the given size and returns a new array, so callers
     * can change the result without touching places. Each call builds the whole table for every
     * formation.
     */
    public static int[][][] places_list_getter_landscape(int width, int height) {
        // Only the eleven pitch slots are read per formation. The bench and reserve entries that
        // draftList adds at 11 to 22 have no place on the pitch.
        int[][][] list = new int[places.length][11][2];
        for (int f = 0; f < places.length; f++) {
            for (int i = 0; i < 11; i++) {
                // Multiplying before dividing keeps the fraction. With width 1400 and height 800,
                // the goalkeeper's {71, 565} becomes {99, 452}, whereas 71 / 1000 * 1400 would
                // give 0. Integer division rounds down, so a striker at {857, 422} lands at {1199,
                // 337}.
                list[f][i][0] = places[f][i][0] * width / 1000;
                // y runs across the pitch and scales with the height, with the left wing at the
                // top. Formations of the same shape, such as 4-4-2 and 4-4-2 (2) at 22 and 23,
                // share identical coordinates.
                list[f][i][1] = places[f][i][1] * height / 1000;
            }
        }
        return list;
    }
}
