/*
 * Runs a timed online draft: the formation from the intent sets up the draft view, and the timer
 * drives the uploads. Each partial task uploads the current squad, chemistry and rating marked as
 * not final. Completion locks the draft, uploads it as final and checks boost use. A third task
 * disables the boost and redraws.
 */
package brinenex.fut21;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class OnlineDraftActivity extends AppCompatActivity {

    OnlineDraftView draft;
    TimerView timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_draft);
        draft = (OnlineDraftView)findViewById(R.id.squad);
        int f = getIntent().getIntExtra("formation",0);
        draft.setFormation(f);
        timer = (TimerView)findViewById(R.id.timer);
        draft.timer = timer;
        int time = getIntent().getExtras().getInt("time");
        timer.setTime(time);
        timer.setOnCompleteTask(() -> {
            draft.locked = true;
            FirebaseDraft.uploadDraftData(draft.chemistry,draft.rating,draft.squad,draft.formation,true);
            FirebaseDraft.checkBoostUsed(OnlineDraftActivity.this);
        });
        timer.setPartialTask(() -> FirebaseDraft.uploadDraftData(draft.chemistry,draft.rating,draft.squad,draft.formation,false));
        timer.setDisableBoostTask(() -> {
            draft.boostDisabled = true;
            draft.invalidate();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops its three callbacks, so none of them fires after this activity
        // is destroyed.
        timer.stop();
        timer.complete = null;
        timer.disableboost = null;
        timer.partial = null;
        super.onDestroy();
    }
}
