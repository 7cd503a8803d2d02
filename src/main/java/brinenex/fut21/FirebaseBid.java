/*
 * Models one market listing stored as a document in the Firestore "bids" collection, and holds
 * every network operation on those listings. A seller builds a bid with the short constructor and
 * calls uploadNewBid. Buyers load listings through the query methods, which turn each document
 * into a bid with buildFromOnlineData and drop unwanted ones with filterBids. A buy runs as a
 * transaction that flips executed to true. The seller's client later calls getExecutedBids to
 * delete sold documents and record them in TinyDB, and getExpiredBids to delete unsold listings
 * older than 24 hours; changes driven by Firestore results happen only inside callbacks.
 */
package brinenex.fut21;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FirebaseBid {
    /**
     * Seller's account email; filterBids compares it with the signed-in user's email to hide the
     * user's own listings, and the owner queries match on it.
     */
    public String email;
    /**
     * Card number; the card-specific queries match on it, and a completed buy adds it to the
     * buyer's items.
     */
    public int card;
    /**
     * Asking price in coins; it is compared against maxPrice and charged as coins, or as price/50
     * points, on a buy.
     */
    public long price;
    /**
     * True once a buyer's transaction has claimed the listing; open-listing queries ask for false
     * and getExecutedBids asks for true.
     */
    public boolean executed;
    /**
     * Firestore document id; it is null for a locally built bid until its upload succeeds, and
     * both buy transactions need it to locate the document.
     */
    public String firebaseID;
    /**
     * Start of the listing's 24-hour life: queries compare it against twentyFourHoursAgo or
     * twoMinutesLeft, and formatHoursLeft counts down from it.
     */
    public Timestamp creationTime;
    /**
     * club, league, nation and position are stored so the filtered queries can match on them;
     * those queries treat -1, or an empty position, as no filter.
     */
    public int club;
    public int league;
    public int nation;
    public String position;

    /**
     * Result codes returned from the buy transaction: claimed, already executed, or document gone.
     */
    private static final int BUY_DONE = 0;
    private static final int BUY_SOLD = 1;
    private static final int BUY_MISSING = 2;


    /**
     * Rebuilds a bid from stored values; buildFromOnlineData passes the document id as firebaseID.
     */
    public FirebaseBid(String email_, int card_, long price_, boolean executed_, Timestamp creationTime_, String firebaseID_, int club_, int league_, int nation_, String position_) {
        email = email_;
        card = card_;
        price = price_;
        executed = executed_;
        creationTime = creationTime_;
        firebaseID = firebaseID_;
        club = club_;
        league = league_;
        nation = nation_;
        position = position_;
    }

    /**
     * Creates a new, unsent listing: not executed, stamped with the current time, and with no
     * document id until uploadNewBid stores one.
     */
    public FirebaseBid(String email_, int card_, long price_, int club_, int league_, int nation_, String position_) {
        email = email_;
        card = card_;
        price = price_;
        executed = false;
        creationTime = Timestamp.now();
        firebaseID = null;
        club = club_;
        league = league_;
        nation = nation_;
        position = position_;
    }

    /**
     * Writes this bid as a new document and, on success, moves the card from the local transfer
     * list into the selling list. Calling it on an executed bid throws before anything is written.
     */
    public void uploadNewBid(TransferListActivity.TransferListView parent) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        if (executed) {
            throw new RuntimeException("This Card is Already Sold");
        }
        // The map keys must match the names read back by buildFromOnlineData and used in the query
        // filters.
        Map<String, Object> newBid = new HashMap<>();
        newBid.put("email", email);
        newBid.put("card", card);
        newBid.put("price", price);
        newBid.put("creationTime", creationTime);
        newBid.put("executed", executed);
        newBid.put("club", club);
        newBid.put("league", league);
        newBid.put("nation", nation);
        newBid.put("position", position);
        firebaseFirestore.collection("bids")
                .add(newBid)
                .addOnSuccessListener(documentReference -> {
                    // The id is set before addToSellingList, so the bid stored locally already
                    // carries its document id.
                    firebaseID = documentReference.getId();
                    TinyDB tinyDB = parent.tinyDB;
                    // The transfer-list index is playerOn minus the sold and selling counts, e.g.
                    // playerOn 6 with 1 sold and 2 selling removes transfer entry 3.
                    tinyDB.removeFromTransferList(parent.playerOn - parent.sold.size() - parent.selling.size());
                    tinyDB.addToSellingList(this);
                    parent.setLists();
                    // Both off flags are cleared here and again in the failure listener, so
                    // neither outcome leaves them set.
                    parent.off = false;
                    parent.view2.off = false;
                })
                .addOnFailureListener(e -> {
                    Log.e("MARKETLOG", "Error adding document", e);
                    parent.off = false;
                    parent.view2.off = false;
                });
    }

    /**
     * Loads up to 28 open listings from the last 24 hours, oldest first, narrowed by every filter
     * not set to -1 or to an empty position, and hands the bids that pass filterBids to the view.
     */
    public static void getListofBidsWithFilters(Integer cardId, Integer clubId, Integer leagueId, Integer nation, String position, int maxPrice, MarketResultsActivity.MarketResultsView view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // Throws a NullPointerException when nobody is signed in, before any query starts;
        // filterBids needs the user's email.
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        view.results.clear(); view.resultPlayers.clear();
        // A maxPrice of 0 or less means no limit. The value is copied to priceLimit because the
        // lambda can only capture an effectively final variable.
        if (maxPrice < 1) maxPrice = Integer.MAX_VALUE;
        int priceLimit = maxPrice;
        Query getBid_Task = firebaseFirestore.collection("bids")
                .whereEqualTo("executed", false)
                .whereGreaterThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                ;
        if (cardId != -1) getBid_Task = getBid_Task.whereEqualTo("card", cardId);
        if (clubId != -1) getBid_Task = getBid_Task.whereEqualTo("club", clubId);
        if (leagueId != -1) getBid_Task = getBid_Task.whereEqualTo("league", leagueId);
        if (nation != -1) getBid_Task = getBid_Task.whereEqualTo("nation", nation);
        if (!position.equals("")) getBid_Task = getBid_Task.whereEqualTo("position", position);
        // The limit applies before filterBids removes own or overpriced bids, so fewer than 28
        // results can show.
        getBid_Task = getBid_Task.limit(28);
        getBid_Task
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            FirebaseBid firebaseBid = buildFromOnlineData(doc);
                            if (filterBids(firebaseBid, user, priceLimit)) {
                                view.addResult(firebaseBid);
                            }
                        }
                    } else {
                        Log.e("MARKETLOG", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Reloads the open listings for one card into a list-backed adapter: up to 20 from the last 24
     * hours, oldest first, excluding the user's own and any priced above maxPrice.
     */
    public static void getListOfBidsForCard(int cardId, List<FirebaseBid> items, BaseAdapter adapter, int maxPrice) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        // The list is emptied and the adapter told at once, so stale rows disappear before the
        // query returns.
        items.clear();  adapter.notifyDataSetChanged();
        if (maxPrice < 1) maxPrice = Integer.MAX_VALUE;
        int priceLimit = maxPrice;
        Query getBid_Task = firebaseFirestore.collection("bids")
                .whereEqualTo("card", cardId)
                .whereEqualTo("executed", false)
                .whereGreaterThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                .limit(20);
        getBid_Task.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot doc : task.getResult()) {
                        FirebaseBid firebaseBid = buildFromOnlineData(doc);
                        if (filterBids(firebaseBid, user, priceLimit)) {
                            items.add(firebaseBid);
                        }
                        // Called for every document, even one that was filtered out, so the
                        // adapter redraws as results arrive.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Log.e("MARKETLOG", "Error getting documents.", task.getException());
                }
            });
    }

    /**
     * Variant for the results view: it resets paging and selection before querying and takes up to
     * 35 listings. The time bound is twoMinutesLeft, so listings with two minutes or less
     * remaining are left out.
     */
    public static void getListOfBidsForCard(int cardId, int league, int club, int nation, String position, MarketResultsActivity.MarketResultsView view, int maxPrice) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        view.resultPlayers.clear();
        view.results.clear();
        view.page=0;
        // The selection goes back to the first card too, so the panel never keeps a bid that is
        // no longer in the results.
        view.playerOn=0;
        view.view2.bid=null;
        view.invalidate();
        if (maxPrice < 1) maxPrice = Integer.MAX_VALUE;
        int priceLimit = maxPrice;
        Query getBid_Query = firebaseFirestore.collection("bids");
        if (cardId != -1) getBid_Query = getBid_Query.whereEqualTo("card", cardId);
        if (league != -1) getBid_Query = getBid_Query.whereEqualTo("league", league);
        if (club != -1) getBid_Query = getBid_Query.whereEqualTo("club", club);
        if (nation != -1) getBid_Query = getBid_Query.whereEqualTo("nation", nation);
        if (!position.equals("")) getBid_Query = getBid_Query.whereEqualTo("position", position);
        getBid_Query = getBid_Query.whereEqualTo("executed", false)
                .whereGreaterThan("creationTime", new Timestamp(twoMinutesLeft()))
                .orderBy("creationTime")
                .limit(35);
        getBid_Query.get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            FirebaseBid firebaseBid = buildFromOnlineData(doc);
                            if (filterBids(firebaseBid, user, priceLimit)) {
                                view.addResult(firebaseBid);
                            }
                        }
                    } else {
                        Log.e("MARKETLOG", "Error getting documents.", task.getException());
                    }
                    // Checked after both success and failure, so an error also ends in the
                    // no-results state when nothing was added.
                    if (view.results.size() == 0) {
                        view.setNoResults();
                    }
                });
    }

    /**
     * Reloads the user's own unexecuted listings, newest first and at most 30, into TinyDB's
     * selling list. No age filter is applied, so listings past 24 hours are included until
     * getExpiredBids deletes them.
     */
    public static void getListOfActiveBidsForUser(TransferListActivity.TransferListView view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        firebaseFirestore.collection("bids")
                .whereEqualTo("executed", false)
                .whereEqualTo("email", user.getEmail())
                .orderBy("creationTime", Query.Direction.DESCENDING)
                .limit(30)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            FirebaseBid firebaseBid = buildFromOnlineData(doc);
                            if (firebaseBid != null) {
                                // The view is rebuilt and redrawn after each added bid rather than
                                // once at the end.
                                view.tinyDB.addToSellingList(firebaseBid);
                                view.setLists();
                                view.requestLayout();
                                view.invalidate();
                            }
                        }
                    } else {
                        Log.e("MARKETLOG", "Error getting documents.", task.getException());
                    }
                });
        // These run immediately, before the query completes, so the view redraws its current state
        // before any result arrives.
        view.requestLayout();
        view.invalidate();
    }

    /**
     * Buys a listing shown in an adapter-backed list. The transaction reads the document and sets
     * executed only if the document exists and executed is still false. Firestore reruns a
     * transaction whose read document changed before commit, so two buyers of one listing cannot
     * both get BUY_DONE. Every outcome, including failure, reloads the card's listings.
     */
    public static void executeFirebaseBuyTransaction(FirebaseBid firebaseBid, boolean usePoints, TinyDB tinyDB, Context context, List<FirebaseBid> bidList, BaseAdapter transferListAdapter, int maxPrice, View parent) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        DocumentReference bidRef = firebaseFirestore.collection("bids").document(firebaseBid.firebaseID);
        firebaseFirestore.runTransaction(transaction -> {
            DocumentSnapshot snapshot = transaction.get(bidRef);
            if (!snapshot.exists()) return BUY_MISSING;
            if (snapshot.getBoolean("executed")) return BUY_SOLD;
            transaction.update(bidRef, "executed", true);
            return BUY_DONE;
        }).addOnSuccessListener(result -> {
            if (result == BUY_DONE) {
                // Local coins or points and the new card are applied only after the claim commits.
                updateLocalValuesOnBuy(firebaseBid, usePoints, tinyDB);
                getListOfBidsForCard(firebaseBid.card, bidList, transferListAdapter, maxPrice);
                parent.invalidate();
            } else if (result == BUY_SOLD) {
                Toast.makeText(context, "CARD NO LONGER AVAILABLE", Toast.LENGTH_LONG).show();
                getListOfBidsForCard(firebaseBid.card, bidList, transferListAdapter, maxPrice);
            } else {
                Toast.makeText(context, "CARD DOES NOT EXIST IN MARKET", Toast.LENGTH_LONG).show();
                getListOfBidsForCard(firebaseBid.card, bidList, transferListAdapter, maxPrice);
            }
        }).addOnFailureListener(e -> {
            Toast.makeText(context, "ERROR COMPLETING BUY" , Toast.LENGTH_LONG).show();
            getListOfBidsForCard(firebaseBid.card, bidList, transferListAdapter, maxPrice);
        });
    }

    /**
     * Makes the same claim as executeFirebaseBuyTransaction, but refreshes the results view with
     * the view's stored filters and price. On failure it only shows a message and does not reload.
     */
    public static void executeBuyTransaction(FirebaseBid firebaseBid, boolean usePoints, TinyDB tinyDB, Context context, MarketResultsActivity.MarketResultsView view,View parent) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        DocumentReference bidRef = firebaseFirestore.collection("bids").document(firebaseBid.firebaseID);
        firebaseFirestore.runTransaction(transaction -> {
            DocumentSnapshot snapshot = transaction.get(bidRef);
            if (!snapshot.exists()) return BUY_MISSING;
            if (snapshot.getBoolean("executed")) return BUY_SOLD;
            transaction.update(bidRef, "executed", true);
            return BUY_DONE;
        }).addOnSuccessListener(result -> {
            if (result == BUY_DONE) {
                updateLocalValuesOnBuy(firebaseBid, usePoints, tinyDB);
                parent.invalidate();
                FirebaseBid.getListOfBidsForCard(view.id, view.league, view.club, view.nation, view.position, view, view.price);
            } else if (result == BUY_SOLD) {
                Toast.makeText(context, "CARD NO LONGER AVAILABLE", Toast.LENGTH_LONG).show();
                FirebaseBid.getListOfBidsForCard(view.id, view.league, view.club, view.nation, view.position, view, view.price);
            } else {
                Toast.makeText(context, "CARD DOES NOT EXIST IN MARKET", Toast.LENGTH_LONG).show();
                FirebaseBid.getListOfBidsForCard(view.id, view.league, view.club, view.nation, view.position, view, view.price);
            }
        }).addOnFailureListener(e -> {
            Toast.makeText(context, "ERROR COMPLETING BUY" , Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Charges the buyer locally and adds the card. With points the charge is the price divided by
     * 50, rounded down: a price of 1,275 costs 25 points, and 49 costs 0.
     */
    private static void updateLocalValuesOnBuy(FirebaseBid firebaseBid, boolean usePoints, TinyDB tinyDB) {
        int coins = (int) firebaseBid.price;
        if (usePoints) tinyDB.removePoints(coins / 50);
        else tinyDB.removeCoins(coins);
        tinyDB.addNewItem(firebaseBid.card);
    }

    /**
     * Collects the user's sold listings. Each executed document is deleted, and only after the
     * delete succeeds is the sale added to the sold list and removed from the selling list. A
     * failed delete changes nothing locally, so a later call finds the same document again.
     */
    public static void getExecutedBids(TransferListActivity.TransferListView view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        firebaseFirestore.collection("bids")
                .whereEqualTo("email", user.getEmail())
                .whereEqualTo("executed", true)
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            firebaseFirestore.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        FirebaseBid firebaseBid = buildFromOnlineData(doc);
                                        if (firebaseBid != null) {
                                            TinyDB tinyDB = new TinyDB(MyApplication.getContext());
                                            tinyDB.addToSoldList(firebaseBid.card, (int) firebaseBid.price);
                                            tinyDB.removeFromSellingList(firebaseBid);
                                            view.setLists();
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("MARKETLOG", "Error deleting document", e));
                        }
                    } else {
                        Log.w("MARKETLOG", "Error getting documents.", task.getException());
                    }
                });

    }

    /**
     * Does the same cleanup for the transfer-list button; it also sets the new-sold flag and
     * redraws the button, without rebuilding any lists.
     */
    public static void getExecutedBids(TransferListButton view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        firebaseFirestore.collection("bids")
                .whereEqualTo("email", user.getEmail())
                .whereEqualTo("executed", true)
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            firebaseFirestore.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                        FirebaseBid firebaseBid = buildFromOnlineData(doc);
                                        if (firebaseBid != null) {
                                            TinyDB tinyDB = new TinyDB(MyApplication.getContext());
                                            tinyDB.addToSoldList(firebaseBid.card, (int) firebaseBid.price);
                                            tinyDB.removeFromSellingList(firebaseBid);
                                            tinyDB.setNewSold(true);
                                            view.invalidate();
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.w("MARKETLOG", "Error deleting document", e));
                        }
                    } else {
                        Log.w("MARKETLOG", "Error getting documents.", task.getException());
                    }
                });

    }

    /**
     * Deletes the user's unsold listings older than 24 hours from Firestore; local lists and the
     * view are not changed here.
     */
    public static void getExpiredBids(TransferListActivity.TransferListView view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        firebaseFirestore.collection("bids")
                .whereEqualTo("email", user.getEmail())
                .whereEqualTo("executed", false)
                .whereLessThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            firebaseFirestore.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                    })
                                    .addOnFailureListener(e -> Log.w("MARKETFAILURE", "Error deleting document", e));
                        }
                    } else {
                        Log.e("MARKETDOWNLOADFAILED", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Does the same deletion as the other getExpiredBids overload; only the log tag used when the
     * query fails differs.
     */
    public static void getExpiredBids(TransferListButton view) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        FirebaseUser user = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
        firebaseFirestore.collection("bids")
                .whereEqualTo("email", user.getEmail())
                .whereEqualTo("executed", false)
                .whereLessThan("creationTime", new Timestamp(twentyFourHoursAgo()))
                .orderBy("creationTime")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            firebaseFirestore.collection("bids").document(doc.getId())
                                    .delete()
                                    .addOnSuccessListener(aVoid -> {
                                    })
                                    .addOnFailureListener(e -> Log.w("MARKETFAILURE", "Error deleting document", e));
                        }
                    } else {
                        Log.e("MARKETLOG", "Error getting documents.", task.getException());
                    }
                });
    }

    /**
     * Keeps a bid only if it was parsed, belongs to another user and costs at most maxPrice; a
     * price equal to the limit passes.
     */
    private static boolean filterBids(FirebaseBid firebaseBid, FirebaseUser user, int maxPrice) {
        return firebaseBid != null && !firebaseBid.email.equals(user.getEmail()) && firebaseBid.price<=maxPrice;
    }

    /**
     * Converts a stored document into a bid, or returns null when a numeric field or executed is
     * missing. In that case getLong or getBoolean gives null, and unboxing it throws the
     * NullPointerException caught below. Callers skip null results.
     */
    private static FirebaseBid buildFromOnlineData(QueryDocumentSnapshot doc) {
        try {
            return new FirebaseBid(
                    doc.getString("email"),
                    doc.getLong("card").intValue(),
                    doc.getLong("price").longValue(),
                    doc.getBoolean("executed"),
                    doc.getTimestamp("creationTime"),
                    doc.getId(),
                    doc.getLong("club").intValue(),
                    doc.getLong("league").intValue(),
                    doc.getLong("nation").intValue(),
                    doc.getString("position")
            );
        } catch (NullPointerException e) {
            // a field is missing from the document
        }
        return null;
    }

    /**
     * Whole hours left in the 24-hour window; at 1 whole hour or less, whole minutes instead, e.g.
     * 90 minutes left shows "90 MINUTES".
     */
    static String formatHoursLeft(FirebaseBid firebaseBid) {
        // Remaining time is creation plus 24 hours minus now, in milliseconds.
        Date now = Timestamp.now().toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firebaseBid.creationTime.toDate());
        calendar.add(Calendar.HOUR, 24);
        long diff = calendar.getTime().getTime() - now.getTime();
        // Whole hours, e.g. 5 h 30 min left is 19,800,000 ms, giving 5 and "5 HOURS".
        long timeRemaining = (diff/(1000*60*60)%24);
        // Below two whole hours the count switches to minutes: 1 h 59 min left gives 1 hour, then
        // 119 minutes. Under one minute left, or past the end, the minute count is 0 or less and
        // the expired string is returned.
        if (timeRemaining <= 1) {
            timeRemaining = (diff/(1000*60));
            if (timeRemaining > 0) return String.format(Locale.US, "%d MINUTES",  timeRemaining );
            return MyApplication.getContext().getString(R.string.expired);
        }
        return String.format (Locale.US, "%d HOURS",  timeRemaining );
    }

    /**
     * Now minus 24 hours: the lower bound for open listings and the upper bound for expired ones.
     */
    private static Date twentyFourHoursAgo() {
        Timestamp stamp = Timestamp.now();
        Date current = stamp.toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        calendar.add(Calendar.HOUR, -24);
        return calendar.getTime();
    }

    /**
     * Now minus 24 hours plus 2 minutes; a listing created after this has more than two minutes of
     * its 24-hour window left.
     */
    private static Date twoMinutesLeft() {
        Timestamp stamp = Timestamp.now();
        Date current = stamp.toDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        calendar.add(Calendar.HOUR, -24);
        calendar.add(Calendar.MINUTE, 2);
        return calendar.getTime();
    }
}
