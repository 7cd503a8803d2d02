/*
 * A Room database exposing SbcDao. The static version is separate from the schema version and is
 * compared with the stored newSbcs value.
 */
package brinenex.fut21;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {SbcEntity.class}, version = 1)
public abstract class SbcDatabase extends RoomDatabase {
    public static int version = 37;
    public abstract SbcDao sbcDao();
}
