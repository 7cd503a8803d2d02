/*
 * Room database holding only PlayerEntity at schema version 1, reached through playerDao().
 */
package brinenex.fut21;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {PlayerEntity.class}, version = 1, exportSchema = false)
public abstract class PlayerDatabase extends RoomDatabase {
    public abstract PlayerDao playerDao();

}
