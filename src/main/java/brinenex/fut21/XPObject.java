/*
 * Holds a player's XP-track progress, made up of a current level and the XP earned within that
 * level, alongside static reward tables. checkXP compares xp with a per-level threshold of level
 * times 1500 to report whether a level-up is due; endXP carries it out by clearing xp and raising
 * the level. XPLevelUpActivity reads the rewards row at index XPlevel-1 before it calls endXP and
 * stores the object again, so the level must still hold its old value while the row is read. That
 * activity loads and saves instances through TinyDB.
 */
package brinenex.fut21;

import java.io.Serializable;

/**
 * Serializable lets instances be stored and restored. Static fields are not part of an instance's
 * serialized state, so only XPlevel and xp travel with it.
 */
public class XPObject implements Serializable {

    /**
     * Starts at 1, and within this class it changes only through endXP. As a reward index it is
     * used minus one: at level 3 the activity reads rewards[2] and credits its player value, 50000
     * coins and a GOLD PACK.
     */
    int XPlevel;
    /**
     * Each row belongs to one level. Column 0 is the value handed to setPlayerReward and
     * putPlayer, or empty when the level grants no player; every third row has one, and the rest
     * leave it empty. Column 1 is a coin amount passed to Integer.valueOf, so it must be a plain
     * decimal integer; amounts never fall from one row to the next, running from 50000 to 100000.
     * Column 2 is looked up as a key in PackStoreActivity.Pack.packs, so it must match a key there
     * exactly, spaces and case included.
     */
    public static String[][] rewards = {
            {"" ,         "50000"  ,  "GOLD PACK"},
            {"" ,       "50000"  , "PREMIUM GOLD PACK"},
            {"38607" ,  "50000", "GOLD PACK"},
            {"" ,       "60000", "PREMIUM GOLD PACK"},
            {"" ,       "60000", "PREMIUM GOLD PACK"},
            {"38608" ,"60000", "PREMIUM GOLD PACK"},
            {"" ,      "60000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,      "60000", "JUMBO PREMIUM GOLD PACK"},
            {"38609" ,"60000", "PREMIUM GOLD PACK"},
            {"" ,     "60000", "RARE PLAYERS PACK"},
            {"" ,     "60000", "JUMBO PREMIUM GOLD PACK"},
            {"38611" ,"60000", "PREMIUM GOLD PACK"},
            {"" ,     "60000", "RARE PLAYERS PACK"},
            {"" ,     "60000", "JUMBO RARE PLAYERS PACK"},
            {"38606" ,"65000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "65000", "PREMIUM GOLD PACK"},
            {"" ,     "65000", "JUMBO PREMIUM GOLD PACK"},
            {"38610" ,"65000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "65000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "65000", "RARE PLAYERS PACK"},
            {"38612" ,"65000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "65000", "RARE PLAYERS PACK"},
            {"" ,     "65000", "GUARANTEED INFORM PACK"},
            {"38613" ,"70000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "70000", "RARE PLAYERS PACK"},
            {"" ,     "70000", "GUARANTEED INFORM PACK"},
            {"38614" ,"70000", "JUMBO PREMIUM GOLD PACK"},
            {"" , "70000", "RARE PLAYERS PACK"},
            {"" ,     "70000", "JUMBO PREMIUM GOLD PACK"},
            {"38615" ,"70000", "RARE PLAYERS PACK"},
            {"" ,     "70000", "GUARANTEED INFORM PACK"},
            {"" ,   "70000", "JUMBO PREMIUM GOLD PACK"},
            {"38616" ,"70000", "PREMIUM GOLD PACK"},
            {"" ,"70000", "GUARANTEED INFORM PACK"},
            {"" ,     "70000", "RARE PLAYERS PACK"},
            {"38617" ,"70000", "PREMIUM GOLD PACK"},
            {"" ,     "75000", "JUMBO RARE PLAYERS PACK"},
            {"" ,     "75000", "JUMBO PREMIUM GOLD PACK"},
            {"38618" ,"75000", "RARE PLAYERS PACK"},
            {"" ,     "75000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "75000", "RARE PLAYERS PACK"},
            {"38619" ,"75000", "RARE PLAYERS PACK"},
            {"" , "75000", "GUARANTEED INFORM PACK"},
            {"" ,    "75000", "JUMBO PREMIUM GOLD PACK"},
            {"38620" ,"75000", "GUARANTEED INFORM PACK"},
            {"" ,    "75000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "75000", "PREMIUM GOLD PACK"},
            {"38621" ,"75000", "RARE PLAYERS PACK"},
            {"" ,"75000", "JUMBO RARE PLAYERS PACK"},
            {"" ,    "75000", "JUMBO PREMIUM GOLD PACK"},
            {"38622" ,"75000", "GUARANTEED INFORM PACK"},
            {"" ,     "75000", "RARE PLAYERS PACK"},
            {"" ,"75000", "GUARANTEED INFORM PACK"},
            {"38623" ,"75000", "GUARANTEED INFORM PACK"},
            {"" , "75000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,"75000", "JUMBO PREMIUM GOLD PACK"},
            {"38624" ,"80000", "GUARANTEED INFORM PACK"},
            {"" ,"80000", "JUMBO PREMIUM GOLD PACK"},
            {"" ,     "80000", "RARE PLAYERS PACK"},
            {"38625" ,"80000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"80000", "JUMBO PREMIUM GOLD PACK"},
            {"" , "80000", "JUMBO RARE PLAYERS PACK"},
            {"38626" ,"80000", "RARE PLAYERS PACK"},
            {"" ,"90000", "PREMIUM GOLD PACK"},
            {"" ,     "90000", "GUARANTEED INFORM PACK"},
            {"38627" ,"90000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"90000", "RARE PLAYERS PACK"},
            {"" ,     "90000", "PREMIUM GOLD PACK"},
            {"38628" ,"90000", "JUMBO RARE PLAYERS PACK"},
            {"" ,    "90000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"90000", "GUARANTEED INFORM PACK"},
            {"38629" ,"90000", "JUMBO RARE PLAYERS PACK"},
            {"" , "90000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"90000", "GUARANTEED INFORM PACK"},
            {"38630" ,"90000", "JUMBO RARE PLAYERS PACK"},
            {"" ,   "90000", "JUMBO RARE PLAYERS PACK"},
            {"" , "90000", "GUARANTEED INFORM PACK"},
            {"38631" ,"90000",  "JUMBO RARE PLAYERS PACK"},
            {"" ,    "90000",  "JUMBO RARE PLAYERS PACK"},
            {"" ,"100000",  "GUARANTEED INFORM PACK"},
            {"38632",  "100000",  "JUMBO RARE PLAYERS PACK"},
            {"" ,    "100000",  "JUMBO RARE PLAYERS PACK"},
            {"" ,"100000",  "GUARANTEED INFORM PACK"},
            {"38633" , "100000",   "JUMBO RARE PLAYERS PACK"},
            {"" ,   "100000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"100000","GUARANTEED INFORM PACK"},
            {"38634" , "100000",  "JUMBO RARE PLAYERS PACK"},
            {"" ,  "100000", "JUMBO RARE PLAYERS PACK"},
            {"" ,"100000",   "GUARANTEED INFORM PACK"},
            {"38635" , "100000", "JUMBO RARE PLAYERS PACK"},
    };

    /**
     * Rows again hold three strings, but unlike rewards any column may be empty, including the
     * first. A reader must therefore test each cell before parsing it.
     */
    public static String[][] daily_rewards = {
            {"50", "", "GOLD PACK"},
            {"50", "60000", ""},
            {"70", "", "PREMIUM GOLD PACK"},
            {"50", "80000", ""},
            {"50", "80000", "PREMIUM GOLD PACK"},
            {"70", "", "JUMBO PREMIUM GOLD PACK"},
            {"150", "", ""},
            {"50", "80000", "RARE PLAYERS PACK"},
            {"150", "80000", ""},
            {"50", "80000", "RARE PLAYERS PACK"},
            {"150", "", "JUMBO PREMIUM GOLD PACK"},
            {"50", "80000", "PREMIUM GOLD PACK"},
            {"150", "80000", ""},
            {"70", "", "GUARANTEED INFORM PACK"},
            {"150", "", ""},
            {"150", "80000", ""},
            {"70", "", "GUARANTEED INFORM PACK"},
            {"200", "", ""},
            {"80", "100000", ""},
            {"150", "100000", ""},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", "JUMBO RARE PLAYERS PACK"},
            {"50", "100000", "GUARANTEED INFORM PACK"},
            {"300", "", ""},
            {"50", "100000", "GUARANTEED INFORM PACK"},
            {"80", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", "GUARANTEED INFORM PACK"},
            {"50", "", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", ""},
            {"300", "", ""},
            {"50", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "", "GUARANTEED INFORM PACK"},
            {"300", "100000", "JUMBO RARE PLAYERS PACK"},
            {"300", "100000", "JUMBO RARE PLAYERS PACK"},
            {"50", "100000", "JUMBO RARE PLAYERS PACK"},
            {"50", "100000", "GUARANTEED INFORM PACK"},
            {"300", "", ""},
            {"80", "100000", "GUARANTEED INFORM PACK"},
            {"80", "125000", "JUMBO RARE PLAYERS PACK"},
            {"150", "", "JUMBO RARE PLAYERS PACK"},
            {"80", "125000", "GUARANTEED INFORM PACK"},
            {"80", "", "JUMBO RARE PLAYERS PACK"},
            {"80", "125000", ""},
            {"350", "", ""},
            {"80", "125000", "JUMBO RARE PLAYERS PACK"},
            {"", "125000", "JUMBO RARE PLAYERS PACK"},
            {"80", "", "GUARANTEED INFORM PACK"},
            {"180", "125000", "JUMBO RARE PLAYERS PACK"},
            {"150", "", ""},
            {"80", "125000", "JUMBO RARE PLAYERS PACK"},
            {"80", "125000", "JUMBO RARE PLAYERS PACK"},
            {"80", "", "GUARANTEED INFORM PACK"},
            {"350", "125000", "JUMBO RARE PLAYERS PACK"},
            {"400", "125000", "JUMBO RARE PLAYERS PACK"},
            {"80", "125000", "JUMBO RARE PLAYERS PACK"},
            {"80", "125000", "GUARANTEED INFORM PACK"},
            {"400", "", ""},
            {"80", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "50000", "JUMBO RARE PLAYERS PACK"},
            {"80", "", "GUARANTEED INFORM PACK"},
            {"250", "50000", "JUMBO RARE PLAYERS PACK"},
            {"300", "", ""},
            {"80", "50000", "JUMBO RARE PLAYERS PACK"},
            {"80", "50000", "JUMBO RARE PLAYERS PACK"},
            {"80", "", "GUARANTEED INFORM PACK"},
            {"400", "100000", "JUMBO RARE PLAYERS PACK"},
            {"400", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", "JUMBO RARE PLAYERS PACK"},
            {"80", "100000", "GUARANTEED INFORM PACK"},
            {"400", "", ""},
            {"450", "", ""},
            {"100", "100000", "JUMBO RARE PLAYERS PACK"},
            {"100", "100000", "JUMBO RARE PLAYERS PACK"},
            {"100", "", "GUARANTEED INFORM PACK"},
            {"300", "100000", "JUMBO RARE PLAYERS PACK"},
            {"350", "100000", "JUMBO RARE PLAYERS PACK"},
            {"100", "100000", "JUMBO RARE PLAYERS PACK"},
            {"100", "100000", "GUARANTEED INFORM PACK"},
            {"500", "", ""},
            {"100", "100000", "JUMBO RARE PLAYERS PACK"},
            {"100", "", "GUARANTEED INFORM PACK"},
            {"1000", "100000", "JUMBO RARE PLAYERS PACK"},
            {"1000", "", ""},
            {"100", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "", "GUARANTEED INFORM PACK"},
            {"400", "100000", "JUMBO RARE PLAYERS PACK"},
            {"350", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "100000", "GUARANTEED INFORM PACK"},
            {"600", "", ""},
            {"600", "", ""},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"150", "", "GUARANTEED INFORM PACK"},
            {"400", "90000", "JUMBO RARE PLAYERS PACK"},
            {"450", "110000", "JUMBO RARE PLAYERS PACK"},
            {"150", "110000", "JUMBO RARE PLAYERS PACK"},
            {"150", "110000", "GUARANTEED INFORM PACK"},
            {"1000", "", ""},
            {"300", "110000", "JUMBO RARE PLAYERS PACK"},
            {"300", "110000", "JUMBO RARE PLAYERS PACK"},
            {"150", "110000", "JUMBO RARE PLAYERS PACK"},
            {"150", "110000", "GUARANTEED INFORM PACK"},
            {"300", "", ""},
            {"300", "", ""},
            {"150", "100000", "JUMBO RARE PLAYERS PACK"},
            {"200", "110000", "JUMBO RARE PLAYERS PACK"},
            {"200", "", "GUARANTEED INFORM PACK"},
            {"1000", "70000", "JUMBO RARE PLAYERS PACK"},
            {"1000", "70000", "JUMBO RARE PLAYERS PACK"},
            {"200", "70000", "JUMBO RARE PLAYERS PACK"},
            {"200", "110000", "GUARANTEED INFORM PACK"},
            {"1000", "", ""},
            {"200", "110000", "JUMBO RARE PLAYERS PACK"},
            {"200", "", "GUARANTEED INFORM PACK"},
            {"1800", "70000", "JUMBO RARE PLAYERS PACK"},
            {"1000", "", ""},
            {"200", "70000", "JUMBO RARE PLAYERS PACK"},
            {"200", "50000", "JUMBO RARE PLAYERS PACK"},
            {"200", "", "GUARANTEED INFORM PACK"},
            {"1000", "70000", "JUMBO RARE PLAYERS PACK"},
            {"2000", "110000", "JUMBO RARE PLAYERS PACK"},
            {"200", "110000", "JUMBO RARE PLAYERS PACK"},
            {"200", "70000", "GUARANTEED INFORM PACK"},
            {"1500", "", ""},
            {"1200", "", ""},
            {"200", "110000", "JUMBO RARE PLAYERS PACK"},
            {"200", "110000", "JUMBO RARE PLAYERS PACK"},
            {"250", "", "GUARANTEED INFORM PACK"},
            {"2000", "110000", "JUMBO RARE PLAYERS PACK"},
            {"1000", "110000", "JUMBO RARE PLAYERS PACK"},
            {"250", "110000", "JUMBO RARE PLAYERS PACK"},
            {"300", "100000", "GUARANTEED INFORM PACK"},
            {"5000", "", ""},
    };

    /**
     * XP gathered toward the next level. It is counted from zero after each level-up rather than
     * kept as a running total, and nothing in this class adds to it.
     */
    int xp;

    /**
     * New objects start at level 1 with no XP, so the first threshold is xpthresholds(1) = 1500
     * and the first reward row is rewards[0].
     */
    public XPObject(){
        this.XPlevel = 1;
        this.xp = 0;
    }

    /**
     * Returns true only when a further level exists and xp is strictly above the current
     * threshold. At level 2 the threshold is 3000, so xp of 3000 gives false and 3001 gives true.
     * The level test comes first with &&, so once XPlevel reaches rewards.length no level-up is
     * reported, whatever xp holds.
     */
    public boolean checkXP(){

        if (XPlevel < rewards.length && xp > xpthresholds(XPlevel)){

            return true;
        } else {

            return false;
        }

    }

    /**
     * Clears xp instead of subtracting the threshold, so any XP above it is dropped: level 1 with
     * xp 1600 becomes level 2 with xp 0, not 100. Callers read the reward row for the old level
     * first and save the object afterwards, so the stored copy carries the new level.
     */
    public void endXP(){
        this.xp = 0;
        // After this step checkXP at the new level needs more than (old level + 1) * 1500, for
        // example more than 3000 after leaving level 1.
        this.XPlevel++;
    }

    /**
     * The threshold applies per level and is not cumulative, because xp restarts at zero on each
     * level-up. Level 1 needs more than 1500 and level 10 more than 15000. It is static and
     * depends only on its argument, so it can be computed for any level without an instance.
     */
    static int xpthresholds(int XPlevel){
        return  XPlevel == 0? 0 : XPlevel * 1500;
    }


}
