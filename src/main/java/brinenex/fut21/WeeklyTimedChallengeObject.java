/*
 * Holds the targets for a weekly timed challenge, with fixed draft, match and pack counts, plus
 * the Firebase Timestamp at which it started, set through putStartTime.
 */
package brinenex.fut21;

import android.content.Context;

import com.google.firebase.Timestamp;

import java.io.Serializable;

public class WeeklyTimedChallengeObject implements Serializable {


    public int SBCNeeded;
    public int draftsNeeded = 125;
    public int matchesNeeded = 50;
    public int packsNeeded = 50;

    public Timestamp timeStarted;

    public Context mcontext;

    public WeeklyTimedChallengeObject(int sbcs){

    }

    public void putStartTime(Timestamp date){
        timeStarted = date;
    }
}
