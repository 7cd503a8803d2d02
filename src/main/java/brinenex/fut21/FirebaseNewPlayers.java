/*
 * Holds a new-cards announcement read from a Firestore document: twenty-three card numbers, a
 * title, a description and an update number. buildFromOnlineData fills it from data, mapping
 * document keys p1 through p23 to player1 through player23 in order. It returns null instead of a
 * partial object when any numeric key is absent.
 */
package brinenex.fut21;

import com.google.firebase.firestore.QueryDocumentSnapshot;

public class  FirebaseNewPlayers {
    /**
     * player1 to player23 receive keys p1 to p23 in the same order. They are plain ints, so a
     * missing value cannot be stored; it makes the build fail instead.
     */
    public int player1;
    public int player2;
    public int player3;
    public int player4;
    public int player5;
    public int player6;
    public int player7;
    public int player8;
    public int player9;
    public int player10;
    public int player11;
    public int player12;
    public int player13;
    public int player14;
    public int player15;
    public int player16;
    public int player17;
    public int player18;
    public int player19;
    public int player20;
    public int player21;
    public int player22;
    public int player23;
    public String title;
    /**
     * Capitalised field, read from the capitalised document key "Description". A missing title or
     * description is kept as null rather than failing the build.
     */
    public String Description;
    /**
     * Filled from the document key "updatenumber".
     */
    public int newCardsUpdateNumber;

    public FirebaseNewPlayers(int player1, int player2, int player3, int player4, int player5,
                              int player6, int player7, int player8, int player9, int player10,
                              int player11, int player12, int player13, int player14, int player15,
                              int player16, int player17, int player18, int player19, int player20,
                              int player21, int player22, int player23, String title,
                              String description, int newCardsUpdateNumber) {
        this.player1 = player1;
        this.player2 = player2;
        this.player3 = player3;
        this.player4 = player4;
        this.player5 = player5;
        this.player6 = player6;
        this.player7 = player7;
        this.player8 = player8;
        this.player9 = player9;
        this.player10 = player10;
        this.player11 = player11;
        this.player12 = player12;
        this.player13 = player13;
        this.player14 = player14;
        this.player15 = player15;
        this.player16 = player16;
        this.player17 = player17;
        this.player18 = player18;
        this.player19 = player19;
        this.player20 = player20;
        this.player21 = player21;
        this.player22 = player22;
        this.player23 = player23;
        this.title = title;
        // The field and parameter differ only in case, so no this. qualifier is needed here.
        Description = description;
        this.newCardsUpdateNumber = newCardsUpdateNumber;
    }

    /**
     * All twenty-six keys are read in constructor order. If any of the twenty-four numeric ones is
     * missing, getLong returns null and intValue throws; the exception is caught and null is
     * returned, so callers must check for null.
     */
    public static FirebaseNewPlayers buildFromOnlineData(QueryDocumentSnapshot doc) {
        try {
            return new FirebaseNewPlayers(
                    doc.getLong("p1").intValue(),
                    doc.getLong("p2").intValue(),
                    doc.getLong("p3").intValue(),
                    doc.getLong("p4").intValue(),
                    doc.getLong("p5").intValue(),
                    doc.getLong("p6").intValue(),
                    doc.getLong("p7").intValue(),
                    doc.getLong("p8").intValue(),
                    doc.getLong("p9").intValue(),
                    doc.getLong("p10").intValue(),
                    doc.getLong("p11").intValue(),
                    doc.getLong("p12").intValue(),
                    doc.getLong("p13").intValue(),
                    doc.getLong("p14").intValue(),
                    doc.getLong("p15").intValue(),
                    doc.getLong("p16").intValue(),
                    doc.getLong("p17").intValue(),
                    doc.getLong("p18").intValue(),
                    doc.getLong("p19").intValue(),
                    doc.getLong("p20").intValue(),
                    doc.getLong("p21").intValue(),
                    doc.getLong("p22").intValue(),
                    doc.getLong("p23").intValue(),
                    doc.getString("title"),
                    doc.getString("Description"),
                    doc.getLong("updatenumber").intValue()
            );
        } catch (NullPointerException e) {
            // a field is missing from the document
        }
        return null;
    }
}
