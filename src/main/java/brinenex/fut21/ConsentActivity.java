/*
 * Consent screen that applies the custom font to its texts and buttons, stores the user's answer
 * in TinyDB under the key "consent" (true for the yes button, false for the no text), and then
 * opens Fut21HomeActivity. Both answers call finish, so this screen does not stay on the back
 * stack behind the home screen.
 */
package brinenex.fut21;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity which asks the user for consent and stores the answer
 */

public class ConsentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_activity);
        TinyDB tinyDB=new TinyDB(getApplicationContext());
        TextView q=(TextView) findViewById(R.id.text1);
        TextView heading=(TextView) findViewById(R.id.text2);
        TextView description=(TextView) findViewById(R.id.text3);
        description.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        heading.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        q.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        // The consent layout is shown when this screen is created.
        findViewById(R.id.consentlayout).setVisibility(View.VISIBLE);
        Button yes=(Button) findViewById(R.id.lambos);
        TextView no=(TextView) findViewById(R.id.no_consent);
        yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));
        no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        // Yes records true before leaving.
        yes.setOnClickListener(v -> {
            tinyDB.putBoolean("consent",true);
            Intent intent = new Intent(ConsentActivity.this, Fut21HomeActivity.class);
            startActivity(intent);
            finish();
        });

        // No records false and then takes the same path to the home screen, so later code sees the
        // choice only through the stored boolean.
        no.setOnClickListener(v -> {
            tinyDB.putBoolean("consent",false);
            Intent intent = new Intent(ConsentActivity.this, Fut21HomeActivity.class);
            startActivity(intent);
            finish();
        });
    }


}
