/*
 * Holds one daily challenge read from a Firestore document: targets for packs, matches and drafts,
 * a coin reward and a date string, filled through buildFromOnlineData.
 */
package brinenex.fut21;

import com.google.firebase.firestore.QueryDocumentSnapshot;

public class FirebaseDailyChallenge {
    public int packs;
    public int matches;
    public int drafts;
    public int coinReward;
    public String date;

    public FirebaseDailyChallenge(int packs_, int matches_, int drafts_, int coinReward_, String date_) {
        packs = packs_;
        matches = matches_;
        drafts = drafts_;
        coinReward = coinReward_;
        date = date_;
    }

    /**
     * Reads the reward from the lowercase key "coinreward". If any numeric field is missing,
     * getLong returns null, intValue throws, and null is returned.
     */
    public static FirebaseDailyChallenge buildFromOnlineData(QueryDocumentSnapshot doc) {
        try {
            return new FirebaseDailyChallenge(
                    doc.getLong("packs").intValue(),
                    doc.getLong("matches").intValue(),
                    doc.getLong("drafts").intValue(),
                    doc.getLong("coinreward").intValue(),
                    doc.getString("date")
            );
        } catch (NullPointerException e) {
            // a field is missing from the document
        }
        return null;
    }
}
