package brinenex.fut21;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Comparator;

/**
 * One card of the player table. TinyDB also stores these as Gson JSON, so the field names are the
 * JSON keys; the column names are the ones PlayerDao's SQL reads.
 */
@Entity(tableName = "player")
public class PlayerEntity {
    @PrimaryKey
    @NonNull
    public Integer id;
    /**
     * All columns but id are boxed, so a row may leave them null.
     */
    public Integer year;
    @ColumnInfo(name = "league_id")
    public Integer league;
    @ColumnInfo(name = "team_id")
    public Integer club;
    @ColumnInfo(name = "nation_id")
    public Integer nation;
    public Integer rating;
    public Integer rating1;
    public Integer rating2;
    public Integer rating3;
    public Integer rating4;
    public Integer rating5;
    public Integer rating6;
    @ColumnInfo(name = "full_name")
    public String fullName;
    @ColumnInfo(name = "short_name")
    public String shortName;
    @ColumnInfo(name = "common_name")
    public String cardName;
    public String position;
    @ColumnInfo(name = "card_type")
    public String cardType;

    public PlayerEntity() {
    }

    @Ignore
    public PlayerEntity(Integer id, Integer year, Integer league, Integer club, Integer nation, Integer rating,
                        Integer rating1, Integer rating2, Integer rating3, Integer rating4, Integer rating5, Integer rating6,
                        String fullName, String shortName, String cardName, String position, String cardType) {
        this.id = id;
        this.year = year;
        this.league = league;
        this.club = club;
        this.nation = nation;
        this.rating = rating;
        this.rating1 = rating1;
        this.rating2 = rating2;
        this.rating3 = rating3;
        this.rating4 = rating4;
        this.rating5 = rating5;
        this.rating6 = rating6;
        this.fullName = fullName;
        this.shortName = shortName;
        this.cardName = cardName;
        this.position = position;
        this.cardType = cardType;
    }

    /**
     * Sorts by rating, highest first, with nulls at the end, as Player.playerComparator does.
     */
    public static Comparator<PlayerEntity> playerComparator = (o1, o2) -> {
        if (o1 == null && o2 == null)
            return 0;
        else if (o1 == null)
            return 1;
        else if (o2 == null)
            return -1;
        // Both ratings must be non-null, as unboxing a null throws. Ratings 90 and 85 give -5, so
        // 90 sorts first.
        return o2.rating - o1.rating;
    };

    /**
     * Lowest rating first, so pack bands that start at index 0 hold the common low ratings.
     */
    public static Comparator<PlayerEntity> playerComparatorReverse = (o1, o2) -> playerComparator.compare(o2, o1);
}
