/*
 * Keeps the player's locally stored progress (TinyDB) in step with a Firestore document in the
 * "user" collection whose id is the signed-in account's email, and handles referral rewards and
 * the player's country flag. syncOnlineProfile reads that document; if it exists its values
 * overwrite local storage, otherwise a new document is built from local values with a generated
 * referral code. useReferralCode runs on the referred player's device: it grants a pack locally
 * and raises the referrer's referralsUsed counter. checkReferralCodeUsed runs on the referrer's
 * device, turns that counter into packs and resets it to zero. Every Firestore result arrives
 * later in a listener, so callers get no return value.
 */
package brinenex.fut21;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseUserProfile {
    private String clubName;
    private int xpLevel;
    private int xp;
    private boolean ads;
    private int seasonNumber;
    private int points;
    private int coins;
    private int bestDraft;
    private int rank;
    private int prestige;
    private int wins;
    private int losses;
    private int currentRankWins;
    private int streak;
    private String email;
    private int formation;
    private int chemistry;
    private int gamesecs;
    private int rating;
    private int referralsUsed;

    /**
     * Requires a signed-in Firebase user, since getCurrentUser() is dereferenced directly; an
     * account with a null email makes the method do nothing. When the remote document exists it
     * wins: local values are replaced, not merged.
     */
    public static void syncOnlineProfile(){
        FirebaseUser loggedUser = FirebaseAuth.getInstance().getCurrentUser();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = loggedUser.getEmail();
        if(email!=null) {
            // The email is the document id, so each account has at most one profile document.
            DocumentReference docRef = db.collection("user").document(email);
            docRef.get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot.exists()) {
                    restoreFromOnlineProfile(tinyDB,documentSnapshot);
                }
                else {
                    // Only reached on the first sync for an account, so the device's current local
                    // progress becomes the initial online profile.
                    createNewOnlineProfile(tinyDB,email,db);
                }
            }).addOnFailureListener(e -> {
                Log.e("BRINENEX", "Error fetching user profile.", e);
            });
        }
    }

    /**
     * The query excludes documents whose email equals the caller's, so a player entering their own
     * code gets the "not valid" toast. With a match, the reward is stored locally first, then the
     * referrer's counter is raised, and only after that write succeeds is the caller's own
     * document marked referralCodeUsed.
     */
    public static void useReferralCode(String code, Context context){
        FirebaseUser loggedUser = FirebaseAuth.getInstance().getCurrentUser();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = loggedUser.getEmail();

        if(email!=null) {
            db.collection("user").whereEqualTo("referralCode", code).whereNotEqualTo("email",email).limit(1)
                    .get()
                    .addOnSuccessListener(documentSnapshots -> {
                        // A size of 1 means some other user holds this code; 0 covers both an
                        // unknown code and the caller's own code.
                        if(documentSnapshots.size() == 1){

                            // These local writes happen immediately and do not wait for either
                            // Firestore update below.
                            tinyDB.putPack("ICON PACK");
                            tinyDB.putBoolean("referralCodeUsed",true);
                            Toast.makeText(context, "Icon Pack Added to Inventory!",Toast.LENGTH_SHORT).show();

                            DocumentSnapshot referrersDocument = documentSnapshots.getDocuments().get(0);
                            // The document id, which is the referrer's email, is what addresses
                            // the update below.
                            String referrersEmail = referrersDocument.getId();
                            String referrersEmail2 = referrersDocument.getString("email");
                            // The new count is the value just read plus one, e.g. a stored 2 is
                            // written back as 3; the field must exist, because the Long is
                            // unboxed.
                            long referrersUsedCount = referrersDocument.getLong("referralsUsed") + 1;
                            Map<String, Object> referralsUpdate = new HashMap<>();
                            referralsUpdate.put("referralsUsed", referrersUsedCount);

                            db.collection("user")
                                    .document(referrersEmail)
                                    .update(referralsUpdate)
                                    .addOnSuccessListener(aVoid -> db.collection("user")
                                        .document(email)
                                        .update("referralCodeUsed", true))
                                    .addOnFailureListener(e -> Log.e("BRINENEX", "Error updating User Profile", e));
                        }
                        else{
                            Toast.makeText(context, "Referral code not valid!", Toast.LENGTH_SHORT).show();
                        }

                    }).addOnFailureListener(e -> Log.e("BRINENEX", "Error fetching user profile.", e));
        }
    }

    /**
     * Referrer-side claim: each unit in referralsUsed becomes one ICON PACK in local storage, and
     * the online counter is then set back to 0 so the same referrals are not paid twice. For
     * example, a stored 3 gives three packs and a single toast.
     */
    public static void checkReferralCodeUsed(Context context){
        FirebaseUser loggedUser = FirebaseAuth.getInstance().getCurrentUser();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String email = loggedUser.getEmail();

        if(email!=null) {
            db.collection("user").document(email)
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        if(documentSnapshot.exists()){
                            // The field must be present on the document, since getLong's Long is
                            // unboxed for the comparison.
                            if(documentSnapshot.getLong("referralsUsed") > 0) {
                                int updateCount = documentSnapshot.getLong("referralsUsed").intValue();
                                Toast.makeText(context, "Referral Code used, Icon Pack Added to Inventory!",Toast.LENGTH_LONG).show();

                                // The reset to 0 is sent once per loop pass; every pass writes the
                                // same value, so the final state is 0.
                                for(int i = 0; i < updateCount; i++) {
                                    tinyDB.putPack("ICON PACK");
                                    // Set referrals used to zero in online db
                                    db.collection("user").document(email).update("referralsUsed", 0);
                                }
                            }
                        }
                    }).addOnFailureListener(e -> Log.e("BRINENEX", "Error fetching user profile.", e));
        }
    }

    /**
     * Field names here must match those written by createNewOnlineProfile, including the
     * capitalised "SeasonNumber". Each numeric field must exist, or unboxing the null Long throws.
     * The referralsUsed and referralCodeUsed fields are not copied into local storage.
     */
    private static void restoreFromOnlineProfile(TinyDB tinyDB, DocumentSnapshot documentSnapshot){
        tinyDB.putClubName(documentSnapshot.getString("clubName"));
        XPObject newXP = new XPObject();
        newXP.XPlevel = documentSnapshot.getLong("xpLevel").intValue();
        newXP.xp = documentSnapshot.getLong("xp").intValue();
        tinyDB.putXPObject(newXP);
        tinyDB.putBoolean("ads",documentSnapshot.getBoolean("ads"));
        tinyDB.putInt("SeasonNumber",documentSnapshot.getLong("SeasonNumber").intValue());
        tinyDB.putPoints(documentSnapshot.getLong("points").intValue());
        tinyDB.putCoins(documentSnapshot.getLong("coins").intValue());
        tinyDB.putBestDraft(documentSnapshot.getLong("bestDraft").intValue());
        OnlineDraftObject newODO = new OnlineDraftObject();
        newODO.rank = documentSnapshot.getLong("rank").intValue();
        newODO.prestige = documentSnapshot.getLong("prestige").intValue();
        newODO.wins = documentSnapshot.getLong("wins").intValue();
        newODO.losses = documentSnapshot.getLong("losses").intValue();
        newODO.currentRankWins = documentSnapshot.getLong("currentRankWins").intValue();
        newODO.streak = documentSnapshot.getLong("streak").intValue();
        tinyDB.putOnlineDraftObject(newODO);
        tinyDB.putBadge(documentSnapshot.getString("badge"));
        tinyDB.putReferralCode(documentSnapshot.getString("referralCode"));

    }

    private static void createNewOnlineProfile(TinyDB tinyDB, String email, FirebaseFirestore db){
        Map<String, Object> userProfile = new HashMap<>();
        userProfile.put("email", email);
        userProfile.put("clubName", tinyDB.getClubName());
        userProfile.put("xpLevel", tinyDB.getXPObject().XPlevel);
        userProfile.put("xp", tinyDB.getXPObject().xp);
        userProfile.put("ads", tinyDB.getBoolean("ads"));
        userProfile.put("SeasonNumber", tinyDB.getInt("SeasonNumber"));
        userProfile.put("points", tinyDB.getPoints());
        userProfile.put("coins", tinyDB.getCoins());
        userProfile.put("bestDraft", tinyDB.getBestDraft());
        userProfile.put("rank", tinyDB.getOnlineDraftObject().rank);
        userProfile.put("prestige", tinyDB.getOnlineDraftObject().prestige);
        userProfile.put("wins", tinyDB.getOnlineDraftObject().wins);
        userProfile.put("losses", tinyDB.getOnlineDraftObject().losses);
        userProfile.put("currentRankWins", tinyDB.getOnlineDraftObject().currentRankWins);
        userProfile.put("streak", tinyDB.getOnlineDraftObject().streak);
        // New profiles start with no referrals credited and no code redeemed.
        userProfile.put("referralsUsed",0);
        userProfile.put("referralCodeUsed",false);
        userProfile.put("badge",tinyDB.getBadge());
        userProfile.put("lastModified", com.google.firebase.Timestamp.now());

        Random r = new Random();

        String newReferralCode = email.substring(0,5) + r.nextInt(100);
        userProfile.put("referralCode", newReferralCode);

        db.collection("user")
            .document(email)
            .set(userProfile)
            .addOnSuccessListener(aVoid -> tinyDB.putReferralCode(newReferralCode))
            .addOnFailureListener(e -> Log.e("BRINENEX", "Error updating User Profile", e));
    }

    /**
     * Uses set without merge options, which replaces the whole document. Fields not put here, such
     * as referralsUsed and referralCodeUsed, are therefore not kept after this write.
     */
    private static void updateExistingOnlineProfile(TinyDB tinyDB, String email, FirebaseFirestore db) {
        Map<String, Object> userProfile = new HashMap<>();
        userProfile.put("email", email);
        userProfile.put("clubName", tinyDB.getClubName());
        userProfile.put("xpLevel", tinyDB.getXPObject().XPlevel);
        userProfile.put("xp", tinyDB.getXPObject().xp);
        userProfile.put("ads", tinyDB.getBoolean("ads"));
        userProfile.put("SeasonNumber", tinyDB.getInt("SeasonNumber"));
        userProfile.put("points", tinyDB.getPoints());
        userProfile.put("coins", tinyDB.getCoins());
        userProfile.put("bestDraft", tinyDB.getBestDraft());
        userProfile.put("rank", tinyDB.getOnlineDraftObject().rank);
        userProfile.put("prestige", tinyDB.getOnlineDraftObject().prestige);
        userProfile.put("wins", tinyDB.getOnlineDraftObject().wins);
        userProfile.put("losses", tinyDB.getOnlineDraftObject().losses);
        userProfile.put("currentRankWins", tinyDB.getOnlineDraftObject().currentRankWins);
        userProfile.put("streak", tinyDB.getOnlineDraftObject().streak);
        userProfile.put("badge",tinyDB.getBadge());
        userProfile.put("lastModified", com.google.firebase.Timestamp.now());
        userProfile.put("referralCode", tinyDB.getReferralCode());

        db.collection("user")
                .document(email)
                .set(userProfile)
                .addOnSuccessListener(aVoid -> Log.i("BRINENEX", "Successfully updated user profile"))
                .addOnFailureListener(e -> Log.e("BRINENEX", "Error updating User Profile", e));
    }

    /**
     * Resolves the device's last known location to a country and stores that country's flag id
     * locally. Passing the activity to addOnSuccessListener ties the listener to the activity's
     * lifecycle, so it is removed when the activity stops.
     */
    public static void updateUserLocation(FusedLocationProviderClient mFusedLocationClient, Activity activity){
        // Either fine or coarse permission is enough; the method stops only when both are denied.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("brinenex","LOCATION PERMISSION NOT ENABLED");
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(activity, location -> {
                    // Location may be null if none is known yet
                    if (location != null) {
                        Geocoder gcd = new Geocoder(activity);
                        List<Address> addresses = null;
                        try {
                            // Asks for up to five addresses, but only the first result's country
                            // code is used.
                            addresses = gcd.getFromLocation(location.getLatitude(),
                                    location.getLongitude(), 5);
                            String country_code = addresses.get(0).getCountryCode();
                            // The two-letter country code is mapped through CountryCode, and its
                            // flag id is stored as a string.
                            String flagID = String.valueOf(CountryCode.getByAlpha2Code(country_code).getFlagId());
                            TinyDB tinyDB = new TinyDB(activity);
                            tinyDB.putUserFlag(flagID);

                        } catch (IOException e) {
                            // On a geocoder I/O failure the stack trace is printed and the stored
                            // flag is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
