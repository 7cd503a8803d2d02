/*
 * Fetches player documents from Firestore that changed after the last recorded sync, or within the
 * past year when no sync has been recorded. Each document is turned into a PlayerEntity and the
 * batch is inserted into the local player database, then the sync time is saved. The query is
 * asynchronous, so the insert and the saved timestamp happen later in the completion listener, not
 * before updateAllNew21Players returns.
 */
package brinenex.fut21;

import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FirebasePlayer {

    public static void updateAllNew21Players() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        Timestamp timestamp;

        // The key is checked first so a first run falls back to a one-year window instead of
        // reading a missing stored value.
        if(tinyDB.preferences.contains("latestPlayersUpdate"))timestamp = tinyDB.getLatestPlayersUpdate();
        else timestamp = oneYearAgo();

        db.collection("player")
                .whereGreaterThan("timestamp", timestamp)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<PlayerEntity> playerEntityList = new ArrayList<>();
                        // Documents that fail conversion come back as null and are skipped, so one
                        // incomplete record does not stop the rest of the batch.
                        for (QueryDocumentSnapshot documents : task.getResult()) {
                            PlayerEntity playerDocument = buildFromOnlineData(documents);
                            if (playerDocument!=null) {
                                playerEntityList.add(playerDocument);
                            }
                        }
                        PlayerEntity[] playerEntityArray = playerEntityList.toArray(new PlayerEntity[playerEntityList.size()]);
                        MyApplication.get21PlayersDb().playerDao().insertPlayers(playerEntityArray);
                        // The logged count is the raw query size, which includes any documents
                        // skipped above.
                        Log.e("brinenex","Updated " + task.getResult().size() + " players from online");

                        // The new mark is saved only on success, so a failed query keeps the old
                        // mark and the same range is requested next time.
                        tinyDB.putLatestPlayersUpdate(com.google.firebase.Timestamp.now());
                    } else {
                        Log.e("BRINENEX", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Unboxing a missing numeric field from getLong throws NullPointerException, which is caught
     * to return null. Each long is narrowed to int with a cast.
     */
    private static PlayerEntity buildFromOnlineData(QueryDocumentSnapshot doc) {
        try {
            return  new PlayerEntity(
                    Integer.valueOf(doc.getId()),

                    Integer.valueOf((int) (long) doc.getLong("year")),
                    Integer.valueOf((int) (long) doc.getLong("league")),
                    Integer.valueOf((int) (long) doc.getLong("club")),
                    Integer.valueOf((int) (long) doc.getLong("nation")),

                    Integer.valueOf((int) (long) doc.getLong("rating")),
                    Integer.valueOf((int) (long) doc.getLong("rating1")),
                    Integer.valueOf((int) (long) doc.getLong("rating2")),
                    Integer.valueOf((int) (long) doc.getLong("rating3")),
                    Integer.valueOf((int) (long) doc.getLong("rating4")),
                    Integer.valueOf((int) (long) doc.getLong("rating5")),
                    Integer.valueOf((int) (long) doc.getLong("rating6")),

                    doc.getString("fullName"),
                    doc.getString("shortName"),
                    doc.getString("cardName"),
                    doc.getString("position"),
                    doc.getString("cardType"));
        }catch(NullPointerException e){
            return null;
        }
    }

    /**
     * Subtracts one calendar year from the current Firestore time.
     */
    private static Timestamp oneYearAgo(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Timestamp.now().toDate());
        calendar.add(Calendar.YEAR, -1);
        return new Timestamp(calendar.getTime());
    }
}
