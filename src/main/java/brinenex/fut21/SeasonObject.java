/*
 * Holds one league season: the division (clamped to 1 to 10), points, win/tie/loss counts, a W/D/L
 * form string and a shuffled fixture list taken from that division's opponent row. Each result
 * goes through recordResult, which updates these counters and also the all-time record string kept
 * by TinyDB. checkSeason reports when the outcome can no longer change, using the per-division
 * thresholds. endSeason then stores a fresh season one division up, down or the same under
 * "currentSeason" and increments "SeasonNumber". The XP methods and reward tables are keyed by the
 * same division number.
 */
package brinenex.fut21;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SeasonObject implements Serializable {

    /**
     * Division 1 is the top tier: promotion lowers the number and relegation raises it.
     */
    public int division; //1-10

    /**
     * seasonLength and gamesLeft both start at 10, matching the ten names in each opponent row.
     * gamesPlayed also serves as the index of the next fixture.
     */
    public int divisionPoints, seasonLength, gamesLeft, gamesPlayed;

    public int wins = 0;
    public int ties = 0;
    public int losses = 0;

    /**
     * Grows by one letter per result here; getForm shows only the last ten.
     */
    public StringBuilder form;

    public Context mcontext;

    public ArrayList<String> fixtureList;

    String getSeasonRecord(){
        return wins + "-" + ties + "-" + losses;
    }

    public void recordResult(int ourscore, int theirscore,Context ctx){
        // Only the letters W, D and L are written, and SeasonsButton picks its square colours by
        // exactly these three.
        if(ourscore==theirscore){  recordTie(ctx); form.append("D");}
        else if(ourscore>theirscore)  {recordWin(ctx) ; form.append("W");}
        else  {recordLoss(ctx) ;form.append("L");}
    }

    public String getForm(){
        StringBuilder thisform = new StringBuilder();
        // Returns the last ten letters. For a 13-letter form, the loop copies indices 3 to 12.
        if(form.length()>10){
            for(int i= form.length()-10; i<form.length() ;i++){
                thisform.append(form.charAt(i));
            }
            return thisform.toString();
        }
        else return form.toString();
    }

    /**
     * Besides updating the season fields, this reads the persisted all-time record
     * "wins-ties-losses" from TinyDB, increments its first part and writes it back. The locals
     * shadow the fields, so the fields change only in the four lines above. A stored value without
     * three dash-separated integers makes parseInt or the array index throw.
     */
    void recordWin(Context ctx){
        wins++;
        gamesPlayed++;
        // A win is worth 3 points, a tie 1 and a loss 0.
        divisionPoints+=3;
        gamesLeft--;
        TinyDB tinyDb = new TinyDB(ctx);
        String record = tinyDb.getRecord();
        String[] parts = record.split("-");
        int wins = Integer.parseInt(parts[0]);
        int ties = Integer.parseInt(parts[1]);
        int losses = Integer.parseInt(parts[2]);
        wins++;
        String newrecord = Integer.toString(wins) + "-" + Integer.toString(ties) + "-" + Integer.toString(losses);
        tinyDb.putRecord(newrecord);
    }

    /**
     * Does the same read-modify-write as recordWin, but increments the middle part of the stored
     * record.
     */
    void recordTie(Context ctx){
        ties++;
        gamesPlayed++;
        divisionPoints++;
        gamesLeft--;
        TinyDB tinyDb = new TinyDB(ctx);
        String record = tinyDb.getRecord();
        String[] parts = record.split("-");
        int wins = Integer.parseInt(parts[0]);
        int ties = Integer.parseInt(parts[1]);
        int losses = Integer.parseInt(parts[2]);
        ties++;
        String newrecord = Integer.toString(wins) + "-" + Integer.toString(ties) + "-" + Integer.toString(losses);
        tinyDb.putRecord(newrecord);
    }

    /**
     * Does the same as recordWin, but increments the last part and adds no points.
     */
    void recordLoss(Context ctx){
        losses++;
        gamesPlayed++;
        gamesLeft--;
        TinyDB tinyDb = new TinyDB(ctx);
        String record = tinyDb.getRecord();
        String[] parts = record.split("-");
        int wins = Integer.parseInt(parts[0]);
        int ties = Integer.parseInt(parts[1]);
        int losses = Integer.parseInt(parts[2]);
        losses++;
        String newrecord = Integer.toString(wins) + "-" + Integer.toString(ties) + "-" + Integer.toString(losses);
        tinyDb.putRecord(newrecord);
    }

    /**
     * Higher tiers pay more: division 1 gives 600 + 9*100 = 1500, and division 10 gives 600.
     */
    public int promotionXp(){
        int division = 10 - this.division;
        return 600 + (division*100);
    }
    /**
     * Division 1 gives 400 + 9*75 = 1075, and division 10 gives 400.
     */
    public int stagnationXp(){
        int division = 10 - this.division;
        return 400 + (division*75);
    }
    /**
     * Division 1 gives 200 + 9*50 = 650, and division 10 gives 200.
     */
    public int relegationXp(){
        int division = 10 - this.division;
        return 200 + (division*50);
    }

    /**
     * Rows are indexed by division number, so row 0 is empty padding. Each row holds a pack name
     * and an amount, both as text.
     */
    static String[][] promotionRewards  = {
            {},
            {"JUMBO RARE PLAYERS PACK","200000"},
            {"RARE PLAYERS PACK","180000"},
            {"RARE PLAYERS PACK","160000"},
            {"GUARANTEED INFORM PACK","150000"},
            {"GUARANTEED INFORM PACK","140000"},
            {"JUMBO PREMIUM GOLD PACK","130000"},
            {"JUMBO PREMIUM GOLD PACK","120000"},
            {"PREMIUM GOLD PACK","110000"},
            {"PREMIUM GOLD PACK","90000"},
            {"GOLD PACK","70000"}
    };

    /**
     * Row 10 is empty as well as row 0, in line with division 10's relegation threshold of 0.
     */
    static String[][] relegationRewards  = {
            {},
            {"RARE PLAYERS PACK","100000"},
            {"RARE PLAYERS PACK","90000"},
            {"GUARANTEED INFORM PACK","80000"},
            {"GUARANTEED INFORM PACK","70000"},
            {"JUMBO PREMIUM GOLD PACK","60000"},
            {"JUMBO PREMIUM GOLD PACK","50000"},
            {"PREMIUM GOLD PACK","40000"},
            {"PREMIUM GOLD PACK","30000"},
            {"GOLD PACK","20000"},
            {}
    };

    static String[][] stagnationRewards  = {
            {},
            {"RARE PLAYERS PACK","185000"},
            {"RARE PLAYERS PACK","170000"},
            {"GUARANTEED INFORM PACK","155000"},
            {"GUARANTEED INFORM PACK","140000"},
            {"JUMBO PREMIUM GOLD PACK","125000"},
            {"JUMBO PREMIUM GOLD PACK","110000"},
            {"PREMIUM GOLD PACK","95000"},
            {"PREMIUM GOLD PACK","80000"},
            {"GOLD PACK","65000"},
            {"GOLD PACK","50000"}
    };


    public String[] fixtures;
    /**
     * Ten rows of ten names each; row division-1 becomes the fixture list.
     */
    static String[][] opponents={
            {"FC Barcelona","Real Madrid","Chelsea","Manchester City","Bayern München","Manchester United","Atlético de Madrid","Borussia Dortmund","Paris Saint-Germain","Liverpool"},
            {"AS Monaco","FC Porto","Chelsea","Tottenham Hotspur","Sevilla FC","Lazio","Arsenal","Inter","SL Benfica","Roma"},
            {"Milan","Newcastle United","Watford","Fenerbahçe","Villarreal CF","Real Sociedad","TSG 1899 Hoffenheim","RB Leipzig","Toronto FC","Everton"},
            {"Burnley","Sporting CP","Sheffield United","VfL Wolfsburg","Torino","Sampdoria","Fiorentina","Valencia CF","Olympique Lyonnais","Southampton"},
            {"RC Celta de Vigo","Getafe CF","Athletic Club de Bilbao","Southampton","Derby County","RC Celta de Vigo","RCD Espanyol","Borussia M'gladbach","Burnley","Arsenal"},
            {"FC Augsburg","FC Schalke 04","Hertha BSC","Leeds United","West Ham United","Real Betis Balompié","Bournemouth","Bologna","Olympique de Marseille","U.N.A.M."},
            {"Atalanta","Olympiacos CFP","Cagliari","Sassuolo","Genoa","SD Eibar","Crystal Palace","Ajax","Wolverhampton Wanderers","Lazio"},
            {"Shakhtar Donetsk","1. FC Köln","Los Angeles FC","SC Freiburg","FC Augsburg","Girona FC","Aston Villa","Getafe CF","Napoli","Galatasaray"},
            {"Genoa","Los Angeles FC","Inter Miama CF","Sheffield United","Leicester City","OGC Nice","Slavia Praha","Werder Bremen","Sampdoria","Fiorentina"},
            {"Levante UD","Beşiktaş","Sporting CP","Bayer 04 Leverkusen","Eintracht Frankfurt","SD Eibar","LOSC Lille","Real Valladolid","CA Osasuna","Los Angeles Galaxy"}};

    /**
     * Clamping here means endSeason's promotion from division 1 (to 0) comes back as division 1.
     */
    public SeasonObject(int division){
        if(division>10) division=10;
        if(division<1) division = 1;
        this.division = division;
        this.divisionPoints = 0;
        this.seasonLength = 10;
        this.gamesLeft = 10;
        this.gamesPlayed = 0;
        // Must run after division is assigned, because the row is chosen from it.
        setFixtures();
        this.form = new StringBuilder();
    }

    /**
     * Each row is {promotion points, relegation points} for that division. Reaching the first
     * value promotes, and ending below the second relegates. Division 10's relegation value of 0
     * can never be undercut.
     */
    int[][] divisionThresholds = {{0,0},
    /*D1*/  {23,13},
    /*D2*/  {21,11},
    /*D3*/  {20,11},
    /*D4*/  {19,9},
    /*D5*/  {18,9},
    /*D6*/  {18,9},
    /*D7*/  {17,7},
    /*D8*/  {15,7},
    /*D9*/  {13,5},
    /*D10*/ {12,0}};


    /**
     * Extrapolates the current points-per-game over the remaining games and truncates the result.
     * For example, 7 points from 4 games with 6 left gives 7 + 1.75*6 = 17.5, returned as 17.
     * SeasonsButton calls this only when gamesPlayed is above 0.
     */
    public int getProjectedPoints(){
        double averagePointsPerGame = (double)divisionPoints/gamesPlayed;
        double calculatedPoints = averagePointsPerGame * (double)gamesLeft;
        calculatedPoints += divisionPoints;
        int finalpoints = (int) calculatedPoints;
        return finalpoints;
    }

    /**
     * Returns true once the outcome is fixed. That happens when relegation can't be avoided even
     * by winning every remaining game, when promotion is out of reach but the relegation line is
     * already passed, when promotion points are reached, or when no games remain. For example, in
     * division 5 ({18, 9}), 4 points with 1 game left gives 4 + 3 = 7 < 9, so it returns true.
     */
    public boolean checkSeason(){
        int forfeitThreshold3Wins = divisionThresholds[division][1];
        int promotionThreshold = divisionThresholds[division][0];
        if(divisionPoints+3*gamesLeft<forfeitThreshold3Wins){
            return true;
        }
        if(divisionPoints+3*gamesLeft<promotionThreshold && divisionPoints>=forfeitThreshold3Wins)
        {
            return true;
        }
        if(divisionPoints>=promotionThreshold){
            return true;
        }
        if(gamesLeft<=0) return true;
        else return false;
    }

    /**
     * @return 1 for successful promotion, 0 for stagnation, -1 for relegation
     */
    public int endSeason(Context ctx){
        // Both branches can't hold at once, because each promotion value exceeds its relegation
        // value. When neither holds, result stays 0 and the division is kept.
        int forfeitThreshold3Wins = divisionThresholds[division][1];
        int promotionThreshold = divisionThresholds[division][0];
        int result = 0;
        TinyDB tinyDB = new TinyDB(ctx);
        int nextSeason_division = division;
        if(this.divisionPoints<forfeitThreshold3Wins) {
            result = -1;
            nextSeason_division++;
        }
        else if(this.divisionPoints>=promotionThreshold){
            result = 1;
            nextSeason_division--;
        }
        // The finished season is not stored. The new one replaces it under "currentSeason",
        // starting from zero points with freshly shuffled fixtures.
        SeasonObject nextSeason = new SeasonObject(nextSeason_division);
        tinyDB.putObject("currentSeason", nextSeason);
        tinyDB.putInt("SeasonNumber",tinyDB.getInt("SeasonNumber")+1);
        return result;
    }

    public void setFixtures(){
        fixtures = opponents[division-1];
        // fixtures is the same array as the static row, and Arrays.asList writes through to it. So
        // the shuffle reorders that shared row in place rather than a copy.
        Collections.shuffle(Arrays.asList(fixtures));
    }
}
