package brinenex.fut21;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Player search overlay of the squad screens. The search layout holds the filter panel, the
 * options list inside its scroll view and the results pages; this links them to each other and to
 * the squad, and picks the retro or the 21 player database.
 */
public class PlayerSearch {

    LinearLayout search;
    ParametersView paramsView;
    ParametersListView paramsListView;
    ParametersScrollView paramsScrollView;
    ResultsView resultsView;
    SquadView squadView;
    PlayerDatabase Playerdb;

    public PlayerSearch(LinearLayout search, SquadView squadView, boolean retro) {
        this.search = search;
        this.squadView = squadView;

        paramsView = search.findViewById(R.id.paramsView);
        paramsScrollView = search.findViewById(R.id.paramsScrollView);
        paramsListView = search.findViewById(R.id.paramsListView);
        resultsView = search.findViewById(R.id.resultsView);

        paramsView.ps = this;
        paramsListView.ps = this;
        resultsView.ps = this;
        paramsView.retro = retro;
        resultsView.retro = retro;

        if (retro) {
            Playerdb = MyApplication.getRetroPlayersDb();
        } else {
            Playerdb = MyApplication.get21PlayersDb();
        }

        // Until the first search the results page shows "no results".
        resultsView.results = new ArrayList<>();
        // The overlay and its options list stay hidden until a squad slot asks for a player.
        paramsScrollView.setVisibility(View.INVISIBLE);
        search.setVisibility(View.INVISIBLE);
    }

    public void setVisibility(boolean visible) {
        if (visible) {
            // The squad may have changed since the last search (a pick from these results, for
            // one), so the results are checked against it again and the pages reloaded from the
            // first one.
            resultsView.checkResults();
            resultsView.page = 0;
            resultsView.scrollAmount = 0;
            for (Player player : resultsView.resultsPlayers) {
                if (player != null) player.cancelFaceLoad();
            }
            resultsView.resultsPlayers = new ArrayList<>();
            for (int page = -2; page < 3; page++) {
                resultsView.loadPage(page);
            }
            search.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.INVISIBLE);
        }
    }
}
