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
    /**
     * Chosen once here by the retro flag: players_retro.db or players21.db.
     */
    PlayerDatabase Playerdb;

    public PlayerSearch(LinearLayout search, SquadView squadView, boolean retro) {
        this.search = search;
        this.squadView = squadView;

        paramsView = search.findViewById(R.id.paramsView);
        paramsScrollView = search.findViewById(R.id.paramsScrollView);
        paramsListView = search.findViewById(R.id.paramsListView);
        resultsView = search.findViewById(R.id.resultsView);

        // Back-references the views use to reach this search.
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
    }

    /**
     * Opening the search drops what the squad now holds from the results and reloads the pages
     * from page 0, as a new search does.
     */
    public void setVisibility(boolean visible) {
        // GONE, not INVISIBLE, so the hidden overlay takes no layout space.
        search.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // checkResults runs first, so the pages load from the filtered results.
            resultsView.checkResults();
            resultsView.page = 0;
            resultsView.resultsPlayers = new ArrayList<>();
            // resultsPlayers is emptied above, then the five pages from -2 to 2 around page 0 are
            // loaded afresh.
            for (int page = -2; page <= 2; page++) {
                resultsView.loadPage(page);
            }
            resultsView.invalidate();
        }
    }
}
