package brinenex.fut21;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Static tables shared by the screens. The club, league and nation ids are the ones the player
 * databases hold and the badge_, league_ and flag_ drawables are named after.
 */
public class ListsAndArrays {

    static HashMap<Integer, String> clubHash = new HashMap<>();
    /**
     * League id to {short name, full name}.
     */
    static HashMap<Integer, String[]> leagueHash = new HashMap<>();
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
        setHashes();
        TreeSet<String> opponents = new TreeSet<>();
        for (String[] division : SeasonObject.opponents) {
            opponents.addAll(Arrays.asList(division));
        }
        clubTable = new String[opponents.size()][];
        int i = 0;
        for (String opponent : opponents) {
            clubTable[i] = new String[]{clubs[i][0], opponent};
            i++;
        }
    }

    static String[] positions = {"GK", "RWB", "RB", "CB", "LB", "LWB", "CDM", "CM", "RM", "LM", "CAM", "CF", "RF", "LF", "RW", "LW", "ST"};

    /**
     * Rows follow CustomStoreGrid's SKU order: {sku, name shown, drawable name}.
     */
    static String[][] inAppPurchases = {
            {"300_nt", "300 NT POINTS", "futpoints_big"},
            {"1000_nt", "1,000 NT POINTS", "futpoints_big"},
            {"6500_nt", "6,500 NT POINTS", "futpoints_big"},
            {"25000_nt", "25,000 NT POINTS", "futpoints_big"},
            {"deluxe", "DELUXE: 40,000 NT POINTS + NO ADS", "special_pack"},
            {"300000_nt_points", "300,000 NT POINTS + NO ADS", "futpoints_big"},
            {"ad_free", "NO ADS", "ex_big"},
    };

    /**
     * Coins for quick-selling a card, by rarity and rating of any year's card type.
     */
    static int quickSellPrice(Player player) {
        if (player.cardType.contains("non-rare")) {
            return player.rating * 4;
        }
        if (player.cardType.endsWith("gold nif")) {
            return player.rating * 8;
        }
        if (player.cardType.endsWith("icon")) {
            return player.rating * 750;
        }
        return player.rating * 122;
    }

    /**
     * Fills the three name maps; the static initialiser has already run it, and running it again
     * changes nothing.
     */
    static void setHashes() {
        for (String[] club : clubs) {
            clubHash.put(Integer.parseInt(club[0]), club[1]);
        }
        leagueHash.put(41, new String[]{"HAL", "Halcyria League"});
        leagueHash.put(42, new String[]{"ILV", "Ilvaria Division"});
        leagueHash.put(43, new String[]{"JOR", "Jorvania Premier"});
        leagueHash.put(44, new String[]{"KES", "Kestovia First"});
        leagueHash.put(45, new String[]{"LUN", "Lunaria Championship"});
        leagueHash.put(46, new String[]{"MOR", "Moravelle Elite"});
        leagueHash.put(47, new String[]{"NOR", "Norvane Super League"});
        leagueHash.put(48, new String[]{"ARC", "Arvenia Coastal"});
        leagueHash.put(2118, new String[]{"LEG", "Legends"});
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
}
