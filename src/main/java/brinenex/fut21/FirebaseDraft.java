/*
 * Matches two players into a shared Firestore "draft" document and drives the match from queueing
 * to the result screen. enterQueue randomly either creates a draft and waits on a snapshot
 * listener until an opponent claims it, or searches open drafts and claims one in a transaction;
 * both paths end in startOnlineDraft. startOnlineDraft stores the draft id and the player's side
 * in TinyDB, and every static method afterwards reads those two values to pick the document and
 * choose between "home" and "away" fields. At the end, uploadDraftData writes each side's squad
 * and endOnlineDraft polls the document until it can compare both squads and open the summary
 * screen.
 */
package brinenex.fut21;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseDraft {
    /**
     * Menu that started matchmaking; startOnlineDraft updates its views and then sets this to
     * null, so later calls skip the menu updates.
     */
    OnlineDraftMenu onlineDraftMenu;
    public FirebaseDraft(OnlineDraftMenu onlineDraftMenu){
        this.onlineDraftMenu = onlineDraftMenu;
    }

    /**
     * Set only by the creating (home) player and removed in startOnlineDraft, so the listener
     * stops firing once a match starts.
     */
    ListenerRegistration opponentListener;

    /**
     * Entry point for matchmaking and also the retry path: searchForDraft and populateMatchedDraft
     * call it again whenever no draft can be joined, so each retry tosses the coin afresh.
     */
    public void enterQueue(){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        // nextInt(2) yields 0 or 1, so each call has an even chance of hosting a new draft or
        // trying to join one.
        boolean createNewDraft = new Random().nextInt(2) == 0;
        if(createNewDraft){
            createDraft(db, email, Timestamp.now());
        }
        else
            searchForDraft(db, email, Timestamp.now());

    }



    /**
     * Removes drafts this user hosts that nobody has joined yet, so a player who stops searching
     * leaves no open draft behind; drafts that already have an away player are kept.
     */
    public void deleteDraftIfExists(){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        // Firestore equality to null matches only documents where the field exists and holds null,
        // which is why createDraft writes awayEmail as an explicit null.
        db.collection("draft")
                .whereEqualTo("homeEmail", email)
                .whereEqualTo("awayEmail", null)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            db.collection("draft").document(document.getId())
                                    .delete()
                                    .addOnFailureListener(e -> Log.w("FUT_DRAFT", "Error deleting document", e));
                        }
                    } else {
                        Log.w("FUT_DRAFT", "Error getting documents.", task.getException());
                    }
                }).addOnFailureListener(e -> Log.e("FUT_DRAFT", "Error getting documents. : " + e.getMessage()));

    }

    /**
     * Hosts a new draft: the home fields come from the local TinyDB profile and every opponent and
     * result field starts out null, then the creator waits for a joiner.
     */
    private void createDraft(FirebaseFirestore db, String email, Timestamp now){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        // Away and result fields are written as explicit nulls rather than left out, because
        // searchForDraft and deleteDraftIfExists find open drafts with equality-to-null filters,
        // and those filters do not match a missing field.
        Map<String, Object> draftData = new HashMap<>();
        draftData.put("homeClubName", clubName);
        draftData.put("awayClubName", null);
        // Stored as long so that readers can cast the value back to Long, as listenForOpponent and
        // populateMatchedDraft do.
        draftData.put("homeRank", (long) onlineDraftObject.rank);
        draftData.put("awayRank", null);
        draftData.put("homePrestige", (long) onlineDraftObject.prestige);
        draftData.put("awayPrestige", null);
        draftData.put("homeBadge", tinyDB.getBadge());
        draftData.put("awayBadge", null);
        draftData.put("homeEmail", email);
        draftData.put("awayEmail", null);
        draftData.put("homeFlag", tinyDB.getUserFlag());
        draftData.put("awayFlag", null);
        draftData.put("homeTeamRatings", null);
        draftData.put("awayTeamRatings", null);
        draftData.put("homeTeamCards", null);
        draftData.put("awayTeamCards", null);
        draftData.put("homeRating", null);
        draftData.put("homeChem", null);
        draftData.put("awayRating", null);
        draftData.put("awayChem", null);
        draftData.put("homeFormation", null);
        draftData.put("awayFormation", null);
        draftData.put("winner", null);
        draftData.put("homeFinished", null);
        draftData.put("awayFinished", null);
        draftData.put("matchStartTime", null);
        // searchForDraft filters and orders on this time to pick recent open drafts, oldest first.
        draftData.put("creationTime", now);
        // The listener can only be attached after the server assigns the document id, so it is set
        // up in the success callback.
        db.collection("draft").add(draftData)
                .addOnSuccessListener(documentReference -> listenForOpponent(documentReference))
                .addOnFailureListener(e -> Log.e("FUT_DRAFT", "Error getting documents. : " + e.getMessage()));
    }

    /**
     * Fires once with the current document and again on each change; the first snapshot that has
     * an awayEmail starts the match as the home player.
     */
    private void listenForOpponent(DocumentReference documentReference) {
        opponentListener = documentReference.addSnapshotListener((snapshot, e) -> {
            if (e != null) {
                Log.e("FUT_DRAFT", "Error listening to document. : " + e.getMessage());
            }

            // A deleted draft, for example one removed by deleteDraftIfExists, arrives as a
            // snapshot that does not exist and is only logged.
            if (snapshot != null && snapshot.exists()) {
                // awayEmail is set together with the other away fields in one merged write in
                // populateMatchedDraft, so once it is present rank and prestige are present too.
                if(snapshot.get("awayEmail") != null) {
                    String flag = (String) snapshot.get("awayFlag");
                    Long rank = (Long) snapshot.get("awayRank");
                    Long prestige = (Long) snapshot.get("awayPrestige");
                    String club = (String) snapshot.get("awayClubName");
                    String badge = (String) snapshot.get("awayBadge");
                    // startOnlineDraft removes opponentListener, so later changes to this document
                    // do not start the match a second time.
                    startOnlineDraft(documentReference.getId(), true, badge, flag,rank.intValue(), prestige.intValue(), club);
                }
            } else {
                Log.e("FUT_DRAFT", "Draft data is null");
            }
        });
    }


    /**
     * Looks for a recent open draft hosted by someone else and joins one picked at random; if
     * there is none, it goes back through enterQueue.
     */
    private void searchForDraft(FirebaseFirestore db,String email, Timestamp now){
        db.collection("draft")
                .whereEqualTo("awayClubName", null)
                .whereGreaterThan("creationTime", getTimeof2MinutesAgo())
                .orderBy("creationTime")
                .limit(10)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        int size = task.getResult().size();
                        // An empty result does not create a draft directly; enterQueue tosses the
                        // coin again, so the player may search several times before hosting.
                        if (size == 0) {
                            enterQueue();
                        } else {
                            ArrayList<QueryDocumentSnapshot> availableDrafts = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // The query can return this player's own open draft, so drafts
                                // whose homeEmail matches the current user are skipped.
                                if(!email.equals(document.getString("homeEmail"))) {
                                    availableDrafts.add(document);
                                }
                            }
                            if (availableDrafts.isEmpty()) {
                                enterQueue();
                            } else {
                                // Picking at random among up to 10 candidates makes it less likely
                                // that two searchers try to claim the same draft at the same
                                // moment.
                                int randomIndex = new Random().nextInt(availableDrafts.size());
                                QueryDocumentSnapshot document = availableDrafts.get(randomIndex);
                                populateMatchedDraft(db, document);
                            }
                        }
                    } else {
                        Log.e("FUT_DRAFT", "Error getting documents.", task.getException());
                    }
                });


    }

    /**
     * Claims the chosen draft as the away player and then starts the match with the host's details
     * taken from the search result.
     */
    private void populateMatchedDraft(FirebaseFirestore db, QueryDocumentSnapshot matchedDraft){
        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String clubName = tinyDB.getClubName();
        OnlineDraftObject onlineDraftObject = tinyDB.getOnlineDraftObject();
        Map<String, Object> faceData = new HashMap<>();
        faceData.put("awayClubName", clubName);
        faceData.put("awayEmail", email);
        faceData.put("awayBadge", tinyDB.getBadge());
        faceData.put("awayFlag", tinyDB.getUserFlag());
        faceData.put("matchStartTime", Timestamp.now());
        faceData.put("awayRank", (long) onlineDraftObject.rank);
        faceData.put("awayPrestige", (long) onlineDraftObject.prestige);
        DocumentReference draftRef = db.collection("draft").document(matchedDraft.getId());
        // The transaction re-reads the draft, so if two players race for it only one write
        // succeeds, and the other sees awayEmail already set and gets false.
        db.runTransaction(transaction -> {
                    DocumentSnapshot current = transaction.get(draftRef);
                    // A draft deleted by its host, or already claimed by someone else, is left as
                    // it is and this player requeues.
                    if (!current.exists() || current.get("awayEmail") != null) {
                        return false;
                    }
                    // Merge updates only the away fields and matchStartTime and keeps the host's
                    // fields.
                    transaction.set(draftRef, faceData, SetOptions.merge());
                    return true;
                })
                .addOnSuccessListener(claimed->{
                    // The transaction returns false when the claim lost, and the player goes back
                    // through enterQueue.
                    if (!Boolean.TRUE.equals(claimed)) {
                        enterQueue();
                        return;
                    }
                    // Host details come from the snapshot taken during the search, not from the
                    // transaction's read.
                    String flag = (String) matchedDraft.get("homeFlag");
                    Long rank = (Long) matchedDraft.get("homeRank");
                    Long prestige = (Long) matchedDraft.get("homePrestige");
                    String club = (String) matchedDraft.get("homeClubName");
                    String badge = (String) matchedDraft.get("homeBadge");
                    int level;
                    int prest;
                    // Missing rank or prestige becomes 0 before it is passed on as a level, so an
                    // older draft without these fields still starts.
                    if(rank == null)
                        level = 0;
                    else
                        level = rank.intValue();
                    if(prestige == null)
                        prest = 0;
                    else
                        prest = prestige.intValue();
                    startOnlineDraft(matchedDraft.getId(), false, badge, flag, level, prest, club);
                });
    }



    /**
     * Called by both sides once they are paired; home is true for the creator and false for the
     * joiner, and the badge, flag, level, prestige and club describe the opponent.
     */
    public void startOnlineDraft(String id, boolean home, String badge, String flag, int level, int prestige, String club){
        // The menu is null after an earlier match has started, in which case only the storage and
        // navigation below run.
        if(onlineDraftMenu != null){
            onlineDraftMenu.matched = true;
            onlineDraftMenu.foundOpponent();

        }
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        // Every later static method finds the draft document through this id and chooses its field
        // prefix through the side stored next.
        tinyDB.putCurrentOnlineDraft(id);
        tinyDB.putIsHomePlayer(home);
        FirebaseFirestore.getInstance();
        // Only the home player registered a listener; for the joiner this field is null.
        if(opponentListener != null)
            opponentListener.remove();
        Intent intent = new Intent(MyApplication.getContext(), DraftFormationActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("flag", flag);
        intent.putExtra("badge", badge);
        intent.putExtra("level", level);
        intent.putExtra("prestige", prestige);
        intent.putExtra("club", club);
        // The activity is started from the application context rather than from an activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The 1000 ms delay leaves the menu's found-opponent state on screen for a second before
        // the next activity opens; Handler() posts to the looper of the calling thread.
        new Handler().postDelayed(()->{
            MyApplication.getContext().startActivity(intent);
            if(onlineDraftMenu != null) {
                onlineDraftMenu.finding_opponent.startAnimation(onlineDraftMenu.myAnim1);
                onlineDraftMenu.finding_opponent.setVisibility(View.GONE);
                onlineDraftMenu.spinKitView.setColor(onlineDraftMenu.purple);
                onlineDraftMenu.matched = false;
                // Clearing the reference releases the menu, and a later call to this method skips
                // the menu updates.
                onlineDraftMenu = null;
            }
        },1000);
    }

    /**
     * Fetches the draft once and shows the other side's flag: the away flag for the home player
     * and the home flag for the away player.
     */
    public static void setOpponentFlag(ImageView flag){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String id = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean isHome = tinyDB.getIsHomePlayer();
        db.collection("draft")
                .document(id).get().addOnSuccessListener(avoid -> {
            String prefix;
            if(isHome){
                prefix = avoid.getString("awayFlag");
            }
            else {
                prefix = avoid.getString("homeFlag");
            }
            // The drawable is looked up by the name "flag_" plus the stored value; getIdentifier
            // returns 0 when no such drawable exists.
            flag.setImageResource(MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/flag_" + prefix, null, null));
        });
    }

    /**
     * Records that this player used the extra-time boost; the value is the player's side, but
     * checkBoostUsed only tests that the field is not null.
     */
    static void useExtraTimeBoost(){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String id = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean isHome = tinyDB.getIsHomePlayer();
        Map<String, Object> checkData = new HashMap<>();
        // Merge adds the extraTime field to the draft and keeps everything else; the empty success
        // callback does nothing.
        checkData.put("extraTime", isHome);
        db.collection("draft")
                .document(id)
                .set(checkData, SetOptions.merge())
                .addOnSuccessListener(avoid -> {

                });
    }
    /**
     * Runs when this player's draft time ends: if this player's own boost was used it ends at
     * once, and otherwise it checks whether the draft document has an extraTime field before
     * ending.
     */
    public static void checkBoostUsed(OnlineDraftActivity onlineDraftActivity){
        // boostUsed is checked before any network read, so this case ends without waiting for
        // Firestore.
        if(onlineDraftActivity.draft.boostUsed){
            endOnlineDraft(onlineDraftActivity);
        }
        else{
            TinyDB tinyDB = new TinyDB(MyApplication.getContext());
            String id = tinyDB.getCurrentOnlineDraft();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("draft")
                    .document(id).get().addOnSuccessListener(avoid -> {
                        // Any non-null extraTime counts, whichever side wrote it; the timer is set
                        // to 30 again and endOnlineDraft runs only when it completes.
                        if(avoid.get("extraTime") != null){
                            onlineDraftActivity.timer.setTime(30);
                            onlineDraftActivity.timer.waiting = true;
                            onlineDraftActivity.timer.setOnCompleteTask(()-> endOnlineDraft(onlineDraftActivity));
                            onlineDraftActivity.timer.setPartialTask(()->{

                            });
                        }
                        else {
                           endOnlineDraft(onlineDraftActivity);
                        }
            });
        }
    }

    /**
     * Same lookup as setOpponentFlag, showing the other side's club name in the given view.
     */
    public static void setOpponentClubName(TextView textView){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        String id = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        boolean isHome = tinyDB.getIsHomePlayer();
        db.collection("draft")
                .document(id).get().addOnSuccessListener(avoid -> {
            String club;
            if(isHome){
                club = avoid.getString("awayClubName");
            }
            else {
                club = avoid.getString("homeClubName");
            }
            textView.setText(club);
        });

    }
    /**
     * Compares both squads once both players have finished and opens the summary screen; it polls
     * the draft document by re-registering the same listener until the needed finished flags are
     * present.
     */
    public static void endOnlineDraft(OnlineDraftActivity onlineDraftActivity){
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        // Read once before polling starts, so every pass of the listener below uses the same side.
        final boolean homeBoolean = tinyDB.getIsHomePlayer();
        String id = tinyDB.getCurrentOnlineDraft();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Start of the wait for the opponent, used for the 2-second notice and the 10-second limit
        // below.
        Timestamp now = Timestamp.now();
        // A one-element array so the anonymous listener can change the flag; it keeps the waiting
        // toast to one showing per call.
        final boolean[] toasted = {false};
        // Each pass reads one snapshot and either schedules another get with this same listener or
        // finishes; passing this keeps the local state across passes.
        OnSuccessListener<DocumentSnapshot> onSuccessListener = new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                Boolean awayFinished = documentSnapshot.getBoolean("awayFinished");
                Boolean homeFinished = documentSnapshot.getBoolean("homeFinished");
                String badge1 = documentSnapshot.getString("awayBadge");
                String club1 = documentSnapshot.getString("awayClubName");
                String badge2 = documentSnapshot.getString("homeBadge");
                String club2 = documentSnapshot.getString("homeClubName");
                // The home and away branches have the same shape; in each, the player's own
                // finished flag is checked first and then the opponent's.
                if(homeBoolean){
                    // Until this player's own upload sets homeFinished to true, the listener polls
                    // again with no time limit.
                    if(homeFinished == null){
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    }
                    else if(!homeFinished) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);

                    }
                    else {
                        // A null awayFinished means the opponent never uploaded a squad, so the
                        // home player is sent to the summary as the winner against an empty team
                        // of 18 zero ids and zero scores.
                        if(awayFinished == null){
                            int chem1 = documentSnapshot.getLong("homeChem").intValue();
                            int rating1 = documentSnapshot.getLong("homeRating").intValue();
                            int formation1 = documentSnapshot.getLong("homeFormation").intValue();
                            // The empty opposing side is shown with formation value 22.
                            int formation2 = 22;
                            ArrayList<Long> cardsId = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                            ArrayList<Integer> cardsId1 = new ArrayList<>();
                            ArrayList<Integer> cardsId2 = new ArrayList<>();
                            // 18 zeros match the 18 squad slots written by uploadDraftData.
                            for(int i = 0; i<18; i++){
                                cardsId1.add(0);
                            }
                            for(Long card: cardsId){
                                cardsId2.add(card.intValue());
                            }
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            intent.putIntegerArrayListExtra("ids1", cardsId2);
                            intent.putIntegerArrayListExtra("ids2", cardsId1);
                            intent.putExtra("formation1", formation1);
                            intent.putExtra("formation2", formation2);
                            intent.putExtra("rating1", rating1);
                            intent.putExtra("rating2", 0);
                            intent.putExtra("chemistry1", chem1);
                            intent.putExtra("chemistry2", 0);
                            intent.putExtra("club", club1);
                            intent.putExtra("badge", badge1);
                            // The personal best counts rating plus chemistry, for example 80 + 95
                            // = 175 replaces a stored best of 170.
                            if(chem1 + rating1 > tinyDB.getBestOnlineDraft()){
                                tinyDB.putBestOnlineDraft(chem1 + rating1);
                            }
                            intent.putExtra("win", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();
                        }
                        else {
                            // While the opponent has uploaded but not finished, polling goes on
                            // for up to 10 seconds after now; once their flag is true, or the 10
                            // seconds pass, the squads are compared.
                            if(!awayFinished && Timestamp.now().getSeconds()-now.getSeconds() <= 10) {
                                // The toast appears only after more than 2 seconds, for example on
                                // a pass at 3 seconds, and toasted keeps it from showing again on
                                // later passes.
                                if(Timestamp.now().getSeconds()-now.getSeconds() > 2){
                                    if(!toasted[0]) {
                                        toasted[0] = true;
                                        Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                    }
                                }
                                db.collection("draft").document(id).get().addOnSuccessListener(this);
                            }
                            else{
                                // Both sides' values are read and passed to didCurrentUserWin in
                                // home-then-away order; for the home player the summary also shows
                                // them in that order.
                                int chem1 = documentSnapshot.getLong("homeChem").intValue();
                                int chem2 = documentSnapshot.getLong("awayChem").intValue();
                                int rating1 = documentSnapshot.getLong("homeRating").intValue();
                                int rating2 = documentSnapshot.getLong("awayRating").intValue();
                                int formation1 = documentSnapshot.getLong("homeFormation").intValue();
                                int formation2 = documentSnapshot.getLong("awayFormation").intValue();
                                ArrayList<Long> ratings1 = (ArrayList<Long>) documentSnapshot.get("homeTeamRatings");
                                ArrayList<Long> ratings2 = (ArrayList<Long>) documentSnapshot.get("awayTeamRatings");
                                ArrayList<Long> cardsId1 = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                                ArrayList<Long> cardsId2 = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                                ArrayList<Integer> cardsId1_i = new ArrayList<>();
                                ArrayList<Integer> cardsId2_i = new ArrayList<>();
                                ArrayList<Integer> ratings1_i = new ArrayList<>();
                                ArrayList<Integer> ratings2_i = new ArrayList<>();
                                for(Long card: cardsId1){
                                    cardsId1_i.add(card.intValue());
                                }
                                for(Long card: cardsId2){
                                    cardsId2_i.add(card.intValue());
                                }
                                for(Long card: ratings1){
                                    ratings1_i.add(card.intValue());
                                }
                                for(Long card: ratings2){
                                    ratings2_i.add(card.intValue());
                                }
                                // Win is judged on rating plus chemistry, with the sorted squad
                                // ratings as tiebreak.
                                boolean win = didCurrentUserWin(homeBoolean, chem1, rating1, chem2, rating2, ratings1_i, ratings2_i);
                                Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                                intent.putIntegerArrayListExtra("ids1", cardsId1_i);
                                intent.putIntegerArrayListExtra("ids2", cardsId2_i);
                                intent.putExtra("formation1", formation1);
                                intent.putExtra("formation2", formation2);
                                intent.putExtra("rating1", rating1);
                                intent.putExtra("rating2", rating2);
                                intent.putExtra("chemistry1", chem1);
                                intent.putExtra("chemistry2", chem2);
                                intent.putExtra("club", club1);
                                intent.putExtra("badge", badge1);
                                if(chem1 + rating1 > tinyDB.getBestOnlineDraft()){
                                    tinyDB.putBestOnlineDraft(chem1 + rating1);
                                }
                                intent.putExtra("win", win);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getContext().startActivity(intent);
                                onlineDraftActivity.finish();
                                onlineDraftActivity.timer.stop();
                            }
                        }
                    }
                }
                else {
                    // Away player's view: the same checks with the roles swapped, waiting first
                    // for awayFinished and then for homeFinished.
                    if(awayFinished == null){
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    }
                    else if(!awayFinished) {
                        db.collection("draft").document(id).get().addOnSuccessListener(this);
                    }
                    else {
                        // A null homeFinished means the host never uploaded, so the away player is
                        // sent to the summary as the winner against an empty side.
                        if(homeFinished == null){
                            int chem1 = documentSnapshot.getLong("awayChem").intValue();
                            int rating1 = documentSnapshot.getLong("awayRating").intValue();
                            int formation1 = documentSnapshot.getLong("awayFormation").intValue();
                            int formation2 = 22;
                            ArrayList<Long> cardsId = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                            ArrayList<Integer> cardsId1 = new ArrayList<>();
                            ArrayList<Integer> cardsId2 = new ArrayList<>();
                            for(int i = 0; i<18; i++){
                                cardsId1.add(0);
                            }
                            for(Long card: cardsId){
                                cardsId2.add(card.intValue());
                            }
                            Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                            intent.putIntegerArrayListExtra("ids1", cardsId2);
                            intent.putIntegerArrayListExtra("ids2", cardsId1);
                            intent.putExtra("formation1", formation1);
                            intent.putExtra("formation2", formation2);
                            intent.putExtra("rating1", rating1);
                            intent.putExtra("rating2", 0);
                            intent.putExtra("chemistry1", chem1);
                            intent.putExtra("chemistry2", 0);
                            // The club and badge extras carry the home side's details here, while
                            // the home branch passes the away side's, so each player gets the
                            // opponent's club and badge.
                            intent.putExtra("club", club2);
                            intent.putExtra("badge", badge2);
                            if(chem1 + rating1 > tinyDB.getBestOnlineDraft()){
                                tinyDB.putBestOnlineDraft(chem1 + rating1);
                            }
                            intent.putExtra("win", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                            onlineDraftActivity.finish();
                            onlineDraftActivity.timer.stop();                        }
                        else {
                            // Same 10-second wait as the home branch, this time for homeFinished.
                            if(!homeFinished && Timestamp.now().getSeconds()-now.getSeconds() <= 10) {
                                if(Timestamp.now().getSeconds()-now.getSeconds() > 2){
                                    if(!toasted[0]) {
                                        toasted[0] = true;
                                        Toast.makeText(MyApplication.getContext(), "WAITING FOR OPPONENT", Toast.LENGTH_LONG).show();
                                    }
                                }
                                db.collection("draft").document(id).get().addOnSuccessListener(this);
                            }
                            else{
                                // Values are read in home-then-away order for didCurrentUserWin,
                                // which takes the side as a separate argument.
                                int chem1 = documentSnapshot.getLong("homeChem").intValue();
                                int chem2 = documentSnapshot.getLong("awayChem").intValue();
                                int rating1 = documentSnapshot.getLong("homeRating").intValue();
                                int rating2 = documentSnapshot.getLong("awayRating").intValue();
                                int formation1 = documentSnapshot.getLong("homeFormation").intValue();
                                int formation2 = documentSnapshot.getLong("awayFormation").intValue();
                                ArrayList<Long> ratings1 = (ArrayList<Long>) documentSnapshot.get("homeTeamRatings");
                                ArrayList<Long> ratings2 = (ArrayList<Long>) documentSnapshot.get("awayTeamRatings");
                                ArrayList<Long> cardsId1 = (ArrayList<Long>) documentSnapshot.get("homeTeamCards");
                                ArrayList<Long> cardsId2 = (ArrayList<Long>) documentSnapshot.get("awayTeamCards");
                                ArrayList<Integer> cardsId1_i = new ArrayList<>();
                                ArrayList<Integer> cardsId2_i = new ArrayList<>();
                                ArrayList<Integer> ratings1_i = new ArrayList<>();
                                ArrayList<Integer> ratings2_i = new ArrayList<>();
                                for(Long card: cardsId1){
                                    cardsId1_i.add(card.intValue());
                                }
                                for(Long card: cardsId2){
                                    cardsId2_i.add(card.intValue());
                                }
                                for(Long card: ratings1){
                                    ratings1_i.add(card.intValue());
                                }
                                for(Long card: ratings2){
                                    ratings2_i.add(card.intValue());
                                }
                                boolean win = didCurrentUserWin(homeBoolean, chem1, rating1, chem2, rating2, ratings1_i, ratings2_i);
                                Intent intent = new Intent(MyApplication.getContext(), OnlineDraftSummaryActivty.class);
                                // The summary extras are swapped here so the away player's own
                                // squad, formation, rating and chemistry appear in the first
                                // slots.
                                intent.putIntegerArrayListExtra("ids1", cardsId2_i);
                                intent.putIntegerArrayListExtra("ids2", cardsId1_i);
                                intent.putExtra("formation1", formation2);
                                intent.putExtra("formation2", formation1);
                                intent.putExtra("rating1", rating2);
                                intent.putExtra("rating2", rating1);
                                intent.putExtra("chemistry1", chem2);
                                intent.putExtra("chemistry2", chem1);
                                intent.putExtra("club", club2);
                                intent.putExtra("badge", badge2);
                                // The away player's personal best is compared with the away score,
                                // chem2 + rating2.
                                if(chem2 + rating2 > tinyDB.getBestOnlineDraft()){
                                    tinyDB.putBestOnlineDraft(chem2 + rating2);
                                }
                                intent.putExtra("win", win);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getContext().startActivity(intent);
                                onlineDraftActivity.finish();
                                onlineDraftActivity.timer.stop();
                            }
                        }
                    }
                }
            }
        };

        // First read; the listener above schedules each later read itself until one of the result
        // branches starts the summary.
        db.collection("draft").document(id).get().addOnSuccessListener(onSuccessListener);

    }


    /**
     * Writes this player's squad to the draft under the side's prefix; endOnlineDraft waits for
     * the finished flag written here, and players must hold at least 18 entries.
     */
    public static void uploadDraftData(int chem, int rating, Player[] players, int formationResource, boolean finished){
        Long chemL = (long) chem;
        Long ratingL = (long) rating;
        Long formationResourceL = (long) formationResource;
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        boolean isHomePlayer = tinyDB.getIsHomePlayer();

        ArrayList<Integer> teamRatings = new ArrayList<>();
        ArrayList<Integer> playersUsed = new ArrayList<>();
        // Every one of the 18 slots is written, with an empty slot stored as rating 0 and id 0, so
        // both lists always have 18 entries.
        for (int i = 0; i<18; i++) {
            Player player = players[i];
            if (player != null) {
                teamRatings.add(player.rating);
                playersUsed.add(player.id);
            }
            else {
                teamRatings.add(0);
                playersUsed.add(0);
            }

        }
        // Only the ratings are sorted, highest first; card ids keep their slot order so the
        // summary can place them.
        Collections.sort(teamRatings, Collections.reverseOrder());
        FirebaseFirestore db = FirebaseFirestore.getInstance();


        Map<String, Object> faceData = new HashMap<>();
        // Only this side's keys are written, so the merge below cannot overwrite the opponent's
        // upload.
        if(isHomePlayer) {
            faceData.put("homeChem", chemL);
            faceData.put("homeRating", ratingL);
            faceData.put("homeTeamRatings", teamRatings);
            faceData.put("homeTeamCards", playersUsed);
            faceData.put("homeFormation", formationResourceL);
            faceData.put("homeFinished", finished);
        }
        else {
            faceData.put("awayChem", chemL);
            faceData.put("awayRating", ratingL);
            faceData.put("awayTeamRatings", teamRatings);
            faceData.put("awayTeamCards", playersUsed);
            faceData.put("awayFormation", formationResourceL);
            faceData.put("awayFinished", finished);
        }
        // Merge keeps the opponent's fields and the match details already in the document.
        db.collection("draft")
                .document(tinyDB.getCurrentOnlineDraft())
                .set(faceData, SetOptions.merge());
    }



    /**
     * Decides whether the player on the given side won; ratings1 and ratings2 must hold at least
     * 18 entries and are re-sorted in place.
     */
    private static boolean didCurrentUserWin(boolean isHomePlayer, int chem1, int rating1, int chem2, int rating2, ArrayList<Integer> ratings1, ArrayList<Integer> ratings2){
        int scoreHome = chem1 + rating1;
        int scoreAway = chem2 + rating2;
        boolean didHomeTeamWin = scoreHome > scoreAway;
        // Equal totals go to a tiebreak on the squad ratings, highest first, compared slot by
        // slot.
        if(scoreHome == scoreAway){
            Collections.sort(ratings1, Collections.reverseOrder());
            Collections.sort(ratings2, Collections.reverseOrder());
            // The first slot that differs decides, for example home 90, 88 against away 90, 87
            // gives the home player the win at the second slot.
            for (int j = 0; j<18; j++){
                if(ratings1.get(j).intValue() != ratings2.get(j).intValue()){
                    if(isHomePlayer){
                        return ratings1.get(j) > ratings2.get(j);
                    }
                    else {
                        return ratings1.get(j) < ratings2.get(j);
                    }
                }
            }
            // A complete tie counts as a win for both players
            return true;
        }

        // Without a tie the result depends only on which total is higher and which side the caller
        // plays, for example 175 against 170 is a win for home and a loss for away.
        return (didHomeTeamWin && isHomePlayer) || (!didHomeTeamWin && !isHomePlayer);
    }


    /**
     * Returns the moment 999 minutes before now; searchForDraft uses it as the cutoff for open
     * drafts.
     */
    private static Timestamp getTimeof2MinutesAgo(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(Timestamp.now().toDate());
        // Calendar.add with a negative amount moves the time back and handles hour and day
        // changes.
        cal.add(Calendar.MINUTE, -999);
        return new Timestamp(cal.getTime());
    }
}
