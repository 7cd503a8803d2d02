/*
 * Room data-access interface over the player table, plus rowid reads from the league, nation and
 * version tables. Its queries supply the id lists for filter pickers, random pack draws, draft
 * pools, and lookups by club, nation, league, name, position and year. Many queries include or
 * exclude players whose nation_id is in one fixed id list. Queries with ORDER BY random() return a
 * new shuffle on each call.
 */
package brinenex.fut21;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.SkipQueryVerification;

import java.util.List;

@Dao
public interface PlayerDao {
    /**
     * A player whose primary key already exists replaces the stored row instead of raising a
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayers(PlayerEntity... players);

    @Query("SELECT count(id) FROM player")
    int getSize();

   /**
    * Room does not check this SQL at compile time, because league is not one of the database's
    * declared entities.
    */
   @SkipQueryVerification
   @Query("SELECT rowid FROM league")
    List<Integer> getAllLeagues();

    /**
     * Distinct team ids for one league, in ascending order, with no year filter.
     */
    @Query("SELECT DISTINCT team_id FROM player WHERE league_id = :league_id ORDER BY team_id ASC")
    List<Integer> getAllClubsbyLeague(int league_id);

    @SkipQueryVerification
    @Query("SELECT rowid FROM nation")
    List<Integer> getAllNations();

    /**
     * Distinct league ids for one year, in no stated order.
     */
    @Query("SELECT DISTINCT league_id FROM player WHERE year = :year")
    List<Integer> getAllLeagues(int year);

    @Query("SELECT DISTINCT team_id FROM player WHERE league_id = :league_id AND year = :year ORDER BY team_id ASC")
    List<Integer> getAllClubsbyLeague(int league_id, int year);

    @Query("SELECT DISTINCT team_id FROM player WHERE nation_id = :nation_id ORDER BY team_id ASC")
    List<Integer> getAllClubs(int nation_id);

    @Query("SELECT DISTINCT team_id FROM player ORDER BY team_id ASC")
    List<Integer> getAllClubs();

    @Query("SELECT * FROM player")
    List<PlayerEntity> getAll();


    /**
     * Returns at most i rows in no stated order.
     */
    @Query("SELECT * FROM player LIMIT :i")
    List<PlayerEntity> getAll(int i);

    @Query("SELECT * FROM player WHERE id IN (:ids)")
    List<PlayerEntity> getAll(int[] ids);

    @Query("SELECT * FROM player WHERE id = :i LIMIT 1")
    PlayerEntity findByID(int i);

    @Query("SELECT * FROM player WHERE id IN (:ids)")
    List<PlayerEntity> loadbyIds(int[] ids);


    /**
     * Only players whose nation_id is in the fixed list, shuffled. With no LIMIT, the whole
     * matching set comes back.
     */
    @Query("SELECT * FROM player WHERE nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) ORDER BY random()")
    List<PlayerEntity> packPlayerCommon();

    @Query("SELECT * FROM player WHERE nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) AND year IN (:years) ORDER BY random()")
    List<PlayerEntity> packPlayerCommonRetro(int[] years);

    /**
     * One random player rated 88 to 96 from outside the fixed nation list. It is wrapped in a
     * list, so an empty list means no match.
     */
    @Query("SELECT * FROM player WHERE rating IN (88,89,90,91,92,93,94,95,96) AND  NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) ORDER BY random() LIMIT 1")
    List<PlayerEntity> packPlayerSpecial();

    /**
     * Exactly rating r, outside the fixed nation list, with up to n random rows.
     */
    @Query("SELECT * FROM player WHERE rating = :r  AND NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) ORDER BY random() LIMIT :n")
    List<PlayerEntity> packPlayer(int r, int n);

    /**
     * Both rating bounds are inclusive, and no order is set.
     */
    @Query("SELECT * FROM player WHERE rating >= :r AND rating <= :n AND NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308)")
    List<PlayerEntity> packPlayerRare(int r, int n);


    /**
     * Players rated r to n from nations outside the listed set, limited to the given card types.
     */
    @Query("SELECT * FROM player WHERE rating >= :r AND rating <= :n AND NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) AND card_type IN (:cardTypes) ORDER BY random()")
    List<PlayerEntity> packPlayerSpecific(int r,int n, String[] cardTypes);

    /**
     * pos is bound as a single string, so the IN list holds one value and acts as an equality
     * test.
     */
    @Query("SELECT * FROM player WHERE rating = :r  AND NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) AND position IN (:pos) ORDER BY random() LIMIT :n")
    List<PlayerEntity> packPlayerSpecific(int r, int n, String pos);

    /**
     * Same pool as packPlayerRare, narrowed to the given years and shuffled.
     */
    @Query("SELECT * FROM player WHERE rating >= :r AND rating <= :n AND NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308) AND year IN (:years) ORDER BY random()")
    List<PlayerEntity> packPlayerRareRetro(int r,int n, int[] years);

    /**
     * Players of club c rated from r to s inclusive, highest rating first.
     */
    @Query("SELECT * FROM player WHERE rating >= :r AND rating<=:s AND team_id = :c ORDER BY rating DESC")
    List<PlayerEntity> getAllPlayersByClub(int c, int r, int s);

    @Query("SELECT DISTINCT * FROM player WHERE nation_id = :nationOn OR league_id = :leagueOn OR team_id = :clubOn AND  year = :year")
    List<PlayerEntity> fullSearch(int nationOn, int leagueOn,int clubOn, int year);

    /**
     * Each filter is off when it holds its marker: -1 for numbers and '' for position, the same
     * values ParametersListView writes when nothing is picked. For example, leagueOn=-1, clubOn=5,
     * nationOn=-1, position='' and year=-1 returns only the players among ids whose team_id is 5.
     */
    @Query("SELECT DISTINCT * FROM player WHERE id IN (:ids) AND (:leagueOn = -1 OR league_id = :leagueOn) AND (:clubOn = -1 OR team_id = :clubOn) AND (:nationOn = -1 OR nation_id = :nationOn) AND (:position = '' OR position = :position) AND (:year = -1 OR year = :year)")
    List<PlayerEntity> fullSearch(int leagueOn, int clubOn, int nationOn, String position, int year, Integer[] ids);

    /**
     * Excludes rows whose position is 'unknown'; several lookups below do the same.
     */
    @Query("SELECT DISTINCT * FROM player WHERE team_id= :club AND position <>'unknown' AND year = :year")
    List<PlayerEntity> findByClub(int club, int year);

    @Query("SELECT DISTINCT * FROM player WHERE team_id= :team AND position IN ('CAM','LW','RW','LF','RF','CF','ST')")
    List<PlayerEntity> findAttackersByTeam(int team);

    @Query("SELECT DISTINCT * FROM player WHERE team_id= :team AND position <>'unknown'")
    List<PlayerEntity> findByClub(int team);

    @Query("SELECT DISTINCT * FROM player WHERE nation_id= :id AND position <>'unknown'")
    List<PlayerEntity> findByNation(int id);

    @Query("SELECT DISTINCT * FROM player WHERE league_id= :id AND position <>'unknown'")
    List<PlayerEntity> findByLeague(int id);

   /**
    * Substring match on either name column. SQLite LIKE ignores ASCII case, so "mes" matches
    * "Mes".
    */
   @Query("SELECT DISTINCT * FROM player WHERE full_name like '%' || :name || '%' or common_name like '%' || :name || '%'")
    List<PlayerEntity> findByName(String name);

    @Query("SELECT DISTINCT * FROM player WHERE position = :position")
    List<PlayerEntity> findByPosition(String position);

    /**
     * Room binds commons as 1 or 0. When it is true, the nation test passes every row; when it is
     * false, the fixed nation list is excluded. Both rating bounds are inclusive.
     */
    @Query("SELECT DISTINCT * FROM player WHERE (:commons OR NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308)) AND position IN (:positions) AND rating >= :minV AND rating <= :maxR")
    List<PlayerEntity> draftSelection21(int minV, int maxR, String[] positions, boolean commons);

    @Query("SELECT DISTINCT * FROM player WHERE position IN (:positions) AND rating >= :minV AND rating <= :maxR")
    List<PlayerEntity> draftSelectionRetro(int minV, int maxR, String[] positions);

    @Query("SELECT DISTINCT * FROM player WHERE (:commons OR NOT nation_id IN (4,16,18,27,45,52,60,73,83,113,114,117,118,133,145,163,176,179,186,191,192,213,224,231,240,246,248,261,273,275,308)) AND rating >= :minV AND rating <= :maxR")
    List<PlayerEntity> draftSelectionFree21(int minV, int maxR, boolean commons);

    @Query("SELECT DISTINCT * FROM player WHERE rating >= :minV AND rating <= :maxR")
    List<PlayerEntity> draftSelectionFreeRetro(int minV, int maxR);

    @Query("SELECT * FROM player WHERE team_id= :team AND position = 'DID' OR position = 'DAD' OR position ='OAD' OR position ='OOA' OR position ='OOE' OR position ='OIE' OR position Like '%WIA' OR position ='STD' OR position ='STC' OR position ='STL'")
    List<PlayerEntity> getAllPlayersByClub(int team);

    /**
     * Returns the club's players whose ids are not in owned.
     */
    @Query("SELECT DISTINCT * FROM player WHERE team_id= :team AND position <>'unknown'  AND id not IN (:owned)")
    List<PlayerEntity> getOwnedPlayersByClub(int team, Integer[] owned);

    @Query("SELECT * FROM player WHERE league_id= :league AND year = :year")
    List<PlayerEntity> getAllPlayersByLeague(int league, int year);

    /**
     * Half-open range: minV is included and maxR is excluded, unlike the inclusive ranges above.
     */
    @Query("SELECT * FROM player WHERE rating >= :minV AND rating < :maxR")
    List<PlayerEntity> getAllByRating(int minV, int maxR);

    @Query("SELECT * FROM player WHERE league_id= :league")
    List<PlayerEntity> getAllPlayersByLeague(int league);

    /**
     * Unverified SQL against the version table, which is not a declared entity.
     */
    @SkipQueryVerification
    @Query("SELECT DISTINCT player_id FROM version WHERE revision_id =1")
    List<Integer> dummyQuery();

    @Query("SELECT * FROM player WHERE year= :year")
    List<PlayerEntity> getAllbyYear(int year);


}
