/*
 * Damped bounce interpolator: its output is 1 minus the cosine of frequency times input, scaled by
 * e to the power of minus input over amplitude.
 */
package brinenex.fut21;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * At time 0 this returns 0, and it oscillates toward 1.
     */
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
