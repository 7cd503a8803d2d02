package brinenex.fut21;

import android.os.CountDownTimer;

/**
 * Match clock; Matchsimulator subclasses it with its own onTick and onFinish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    /**
     * Both times are in milliseconds, as CountDownTimer takes them.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
