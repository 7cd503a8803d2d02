// Stand-in for the Appodeal ads SDK: no ad ever loads or shows, and no callback fires unless a test plays one.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 2;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static boolean show(Activity activity, int adTypes) {
        // Always false here; the SDK shows an ad when one is loaded.
        return false;
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean canShow(int adTypes) {
        return false;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /** For tests only: the rewarded-video callbacks set last, for a test to play one. */
    public static RewardedVideoCallbacks rewardedVideoCallbacksForTest() {
        return rewardedVideoCallbacks;
    }
}
