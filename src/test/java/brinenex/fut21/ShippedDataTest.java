package brinenex.fut21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The shipped databases answer the DAO calls as their callers pass them. */
@RunWith(RobolectricTestRunner.class)
public class ShippedDataTest {

    @Test
    public void packDraftAndMyPlayersQueriesReadWhatTheirCallersPass() {
        PlayerDao dao21 = MyApplication.get21PlayersDb().playerDao();
        PlayerDao retro = MyApplication.getRetroPlayersDb().playerDao();

        // A retro rare pack of two years and a pack of one card type (PackStoreActivity.setPack).
        List<PlayerEntity> pack = retro.packPlayerRareRetro(80, 99, new int[]{15, 16});
        assertFalse(pack.isEmpty());
        // Every card must respect both the lower rating bound and the list of years passed in.
        for (PlayerEntity p : pack) assertTrue(p.rating >= 80 && (p.year == 15 || p.year == 16));
        List<PlayerEntity> special = dao21.packPlayerSpecific(75, 99, new String[]{"fut21 gold if"});
        assertFalse(special.isEmpty());
        for (PlayerEntity p : special) assertEquals("fut21 gold if", p.cardType);

        // A draft's choice of full-backs (DraftView).
        List<PlayerEntity> backs = dao21.draftSelection21(75, 99, new String[]{"LB", "LWB"}, true);
        assertFalse(backs.isEmpty());
        for (PlayerEntity p : backs) assertTrue(p.rating >= 75 && Arrays.asList("LB", "LWB").contains(p.position));

        // My Players: the leagues of a year, their clubs in that year, and those clubs' cards.
        HashSet<Integer> leaguesOf15 = new HashSet<>();
        for (PlayerEntity p : retro.getAllbyYear(15)) leaguesOf15.add(p.league);
        // Collecting the leagues from the year's own cards checks that getAllLeagues(15) misses
        // none and adds none.
        assertEquals(leaguesOf15, new HashSet<>(retro.getAllLeagues(15)));
        int byLeague = 0, byClub = 0;
        for (int league : leaguesOf15) {
            byLeague += retro.getAllPlayersByLeague(league, 15).size();
            for (int club : retro.getAllClubsbyLeague(league, 15)) {
                for (PlayerEntity p : retro.findByClub(club, 15)) {
                    assertTrue(p.year == 15 && p.club == club);
                    byClub++;
                }
            }
        }
        // Each card of the year must be counted once by league and once through its club. A club
        // listed under two leagues, or a card outside its league's clubs, breaks these equalities.
        assertEquals(retro.getAllbyYear(15).size(), byLeague);
        assertEquals(byLeague, byClub);
    }
}
