/*
 * A draft hub screen with three custom buttons. Each button's touch listener sets its down flag on
 * press for the pressed look and clears it on cancel or release. A release on the online button
 * opens OnlineDraftMenu, and a release on either of the other two opens DraftFormationActivity
 * with type 0 or 1. The rank display is filled from the stored online draft object and refreshed
 * in onResume.
 */
package brinenex.fut21;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class DraftMenuActivity extends AppCompatActivity {

    Context context;
    TinyDB tinyDB;
    RankView rankView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_menu);

        context = this;

        final DraftButton draft = findViewById(R.id.draft);
        final OnlineDraftButton online = findViewById(R.id.online);
        rankView = findViewById(R.id.rankView);

        tinyDB = new TinyDB(context);
        OnlineDraftObject draftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(draftObject.rank);
        rankView.setPrestige(draftObject.prestige);
        // The online button is handed the same RankView instance the screen updates.
        online.rankView = rankView;

        SbcHeader sbcHeader = findViewById(R.id.sbcHeader);
        sbcHeader.text = context.getString(R.string.draft1);

        // Returning true on ACTION_DOWN is what makes the later UP arrive. The UP branch falls
        // through to the final return true, and MOVE and other actions are consumed with no
        // change.
        online.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                online.down = true;
                online.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                online.down = false;
                online.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                online.down = false;
                online.invalidate();

                Intent intent = new Intent(context, OnlineDraftMenu.class);
                startActivity(intent);
            }
            return true;
        });

        draft.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                draft.down = true;
                draft.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                draft.down = false;
                draft.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                draft.down = false;
                draft.invalidate();

                // In DraftFormationActivity, type 0 leads to DraftActivity and type 1 leads to
                // RetroDraftActivity.
                Intent intent = new Intent(context, DraftFormationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            return true;
        });

        final RetroDraftButton retro = findViewById(R.id.retro);
        retro.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                retro.down = true;
                retro.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                retro.down = false;
                retro.invalidate();
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                retro.down = false;
                retro.invalidate();

                Intent intent = new Intent(context, DraftFormationActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            return true;
        });
    }

    /**
     * Re-reads rank and prestige from TinyDB, so values stored while another screen was open show
     * on return. tinyDB is created in onCreate, which always runs before this.
     */
    @Override
    protected void onResume() {
        super.onResume();

        OnlineDraftObject draftObject = tinyDB.getOnlineDraftObject();
        rankView.setRank(draftObject.rank);
        rankView.setPrestige(draftObject.prestige);
    }
}
