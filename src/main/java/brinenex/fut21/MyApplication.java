package brinenex.fut21;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Holds the application context and the three databases for static callers. Each database is
 * built on first use from its prefilled copy in assets; every DAO call runs on the UI thread.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate; every static getter dereferences it.
     */
    private static MyApplication app;
    private PlayerDatabase players21Db;
    private PlayerDatabase retroPlayersDb;
    private SbcDatabase sbcDb;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getContext() {
        return app;
    }

    public static PlayerDatabase get21PlayersDb() {
        // Built on first call and kept for the life of the process.
        if (app.players21Db == null) app.players21Db = build(PlayerDatabase.class, "players21.db");
        return app.players21Db;
    }

    public static PlayerDatabase getRetroPlayersDb() {
        if (app.retroPlayersDb == null) app.retroPlayersDb = build(PlayerDatabase.class, "players_retro.db");
        return app.retroPlayersDb;
    }

    public static SbcDatabase getSbcDb() {
        if (app.sbcDb == null) app.sbcDb = build(SbcDatabase.class, "sbc.db");
        return app.sbcDb;
    }

    private static <T extends RoomDatabase> T build(Class<T> database, String file) {
        // createFromAsset copies the asset of the same name only when the database file does not
        // exist yet; allowMainThreadQueries lets DAO calls run on the UI thread.
        return Room.databaseBuilder(app, database, file).createFromAsset(file).allowMainThreadQueries().build();
    }
}
