package brinenex.fut21;

import androidx.room.RoomDatabase;

/**
 * Room generates the concrete subclass. playerDao is the single access point to the player
 * queries.
 */
public abstract class PlayerDatabase extends RoomDatabase {
    public abstract PlayerDao playerDao();

}
