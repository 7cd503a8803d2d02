package brinenex.fut21;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a ProgressBar's progress from one value to another over the animation's duration.
 */
public class ProgressBarAnimation extends Animation {

    ProgressBar progressBar;
    float from;
    float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Progress moves linearly with the interpolated time and truncates: 0 to 80 at 0.5 gives
        // 40, and at 0.99 gives 79.
        super.applyTransformation(interpolatedTime, t);
        // The int cast turns a NaN end value (a 0 to 0 share in RewardsActivity) into 0, so the
        // bar stays empty.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
