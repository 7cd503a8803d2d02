/*
 * Holds one player's online draft progress: rank, prestige, win and loss totals, wins at the
 * current rank, win streak and a string of recent results. recordResult updates the counters, and
 * checkRankup compares currentRankWins with winsNeeded. rankUp and prestigeUp both reset
 * currentRankWins.
 */
package brinenex.fut21;

public class OnlineDraftObject {
    int rank = 1;
    int prestige = 1;
    int wins = 0;
    int losses = 0;
    int currentRankWins = 0;
    int streak = 0;
    String form = "";

    public boolean checkRankup() {
        return currentRankWins >= winsNeeded();
    }

    public String record() {
        return String.valueOf(wins) + "-" + String.valueOf(losses);
    }

    public int winsNeeded() {
        // Ranks 1 to 5 need 4 wins, ranks 6 to 10 need 6, and rank 100 needs 4 + 19 * 2 = 42.
        int winsNeeded = 4 + (((rank - 1) / 5) * 2);
        return winsNeeded;
    }

    public String getForm(){
        return form;
    }


    public int getStreak() {
        return streak;
    }



    public void rankUp() {
        rank++;
        if (rank > 100) {
            rank = 100;
        }
        currentRankWins = 0;
    }

    public void prestigeUp() {
        prestige++;
        rank = 1;
        currentRankWins = 0;
    }


    public void recordResult(boolean result) {
        if(result) {
            wins++;
            currentRankWins++;
            form+="W";
            streak++;
        } else {
            losses++;
            form+="L";
            streak=0;
        }
        // One letter is added per call, so an 11-letter form drops its oldest letter and keeps the
        // last ten results.
        if(form.length() > 10) {
            form = form.substring(1);
        }
        
    }


    /**
     * Twenty rows of three strings, the third being a pack name.
     */
    public static String[][] rankRewards = new String[][] { {"150","80000","GOLD PACK"}, {"175","100000", "PREMIUM GOLD PACK"}, {"200","120000", "PREMIUM GOLD PACK"}, {"225","150000", "PREMIUM GOLD PACK"}, {"250","180000", "JUMBO PREMIUM GOLD PACK"}, {"275","220000","JUMBO PREMIUM GOLD PACK"}, {"300","240000", "JUMBO PREMIUM GOLD PACK"}, {"325","240000", "RARE PLAYERS PACK"}, {"350", "260000", "RARE PLAYERS PACK"}, {"375", "280000", "RARE PLAYERS PACK"}, {"400", "300000", "RARE PLAYERS PACK"}, {"425", "320000", "JUMBO RARE PLAYERS PACK"}, {"450", "340000", "JUMBO RARE PLAYERS PACK"}, {"475", "360000", "JUMBO RARE PLAYERS PACK"}, {"500", "380000", "JUMBO RARE PLAYERS PACK"}, {"525", "400000", "JUMBO RARE PLAYERS PACK"}, {"550", "420000", "JUMBO RARE PLAYERS PACK"}, {"575", "440000", "GUARANTEED INFORM PACK"}, {"600", "460000", "GUARANTEED INFORM PACK"}, {"625", "500000", "GUARANTEED INFORM PACK"}, };

}
