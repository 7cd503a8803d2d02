/*
 * Screen for choosing a badge. Sixteen image slots each show the drawable named "badge_" plus the
 * number at the same index of arr. After 300 ms they bounce in, and after one second a hint toast
 * appears. Tapping a slot stores that drawable name in TinyDB, previews it, makes the create
 * button opaque and arms it to open Fut21HomeActivity and close this screen. A Google sign-in flow
 * through FirebaseUI also ends at the home screen whether sign-in succeeds or not, and back
 * navigation is ignored.
 */
package brinenex.fut21;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Lets the user pick a badge from a grid of badges and stores the choice
 */
public class ChooseBadgeActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 123;
    LinearLayout choosebadgelayout;
    /**
     * Parallel to arr: slot i shows and stores the name built from arr[i].
     */
    ImageView[] badges;
    ImageView chosen;
    int[] arr;
    TextView create;
    LinearLayout create_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_badge);

        choosebadgelayout=(LinearLayout) findViewById(R.id.choosebadgelayout);

        // Slot i is the view with id badge_(i+1), so slot order follows these ids.
        badges= new ImageView[16];
        badges[0]=(ImageView) findViewById(R.id.badge_1);
        badges[1]=(ImageView) findViewById(R.id.badge_2);
        badges[2]=(ImageView) findViewById(R.id.badge_3);
        badges[3]=(ImageView) findViewById(R.id.badge_4);
        badges[4]=(ImageView) findViewById(R.id.badge_5);
        badges[5]=(ImageView) findViewById(R.id.badge_6);
        badges[6]=(ImageView) findViewById(R.id.badge_7);
        badges[7]=(ImageView) findViewById(R.id.badge_8);
        badges[8]=(ImageView) findViewById(R.id.badge_9);
        badges[9]=(ImageView) findViewById(R.id.badge_10);
        badges[10]=(ImageView) findViewById(R.id.badge_11);
        badges[11]=(ImageView) findViewById(R.id.badge_12);
        badges[12]=(ImageView) findViewById(R.id.badge_13);
        badges[13]=(ImageView) findViewById(R.id.badge_14);
        badges[14]=(ImageView) findViewById(R.id.badge_15);
        badges[15]=(ImageView) findViewById(R.id.badge_16);

        chosen=(ImageView) findViewById(R.id.chosen_badge);
        create=(TextView) findViewById(R.id.create);
        create_button=(LinearLayout) findViewById(R.id.creat_button);

        create.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));


        final Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        final Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        final Animation myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);;
        final Animation myAnim4 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);;


        Random rand=new Random();
        arr=new int[16];
        // These numbers only form drawable names; reordering them changes both the image each slot
        // shows and the name a tap on that slot stores.
        arr[0]=21; arr[1]=8; arr[2]=11; arr[3]=73; arr[4]=78; arr[5]=110714; arr[6]=697; arr[7]=241;
        arr[8]=10; arr[9]=243; arr[10]=47; arr[11]=45; arr[12]=9; arr[13]=22; arr[14]=1; arr[15]=312;
        // For example arr[0]=21 loads drawable "badge_21" into badges[0].
        for(int i=0;i<arr.length;i++){
            String str="badge_"+arr[i];
            int resID=getResources().getIdentifier(str , "drawable", getPackageName());
            badges[i].setImageResource(resID);
        }

            // The four animations are shared in turn: slots 1 to 15 take myAnim1 to myAnim4 in
            // rotation, and slot 0 comes last with myAnim4.
            choosebadgelayout.postDelayed(() -> {

                // Each block makes a slot visible and starts its animation with the shared bounce
                // interpolator, so the badge appears as its bounce begins.
                badges[1].startAnimation(myAnim1);
                badges[1].setVisibility(View.VISIBLE);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                myAnim1.setInterpolator(interpolator);
                badges[1].startAnimation(myAnim1);

                badges[2].setVisibility(View.VISIBLE);
                badges[2].startAnimation(myAnim2);
                myAnim2.setInterpolator(interpolator);
                badges[2].startAnimation(myAnim2);

                badges[3].startAnimation(myAnim3);
                badges[3].setVisibility(View.VISIBLE);
                myAnim3.setInterpolator(interpolator);
                badges[3].startAnimation(myAnim3);

                badges[4].startAnimation(myAnim4);
                badges[4].setVisibility(View.VISIBLE);
                myAnim4.setInterpolator(interpolator);
                badges[4].startAnimation(myAnim4);

                badges[5].setVisibility(View.VISIBLE);
                badges[5].startAnimation(myAnim1);
                myAnim1.setInterpolator(interpolator);
                badges[5].startAnimation(myAnim1);

                badges[6].setVisibility(View.VISIBLE);
                badges[6].startAnimation(myAnim2);
                myAnim2.setInterpolator(interpolator);
                badges[6].startAnimation(myAnim2);

                badges[7].setVisibility(View.VISIBLE);
                badges[7].startAnimation(myAnim3);
                myAnim3.setInterpolator(interpolator);
                badges[7].startAnimation(myAnim3);

                badges[8].setVisibility(View.VISIBLE);
                badges[8].startAnimation(myAnim4);
                myAnim4.setInterpolator(interpolator);
                badges[8].startAnimation(myAnim4);

                badges[9].setVisibility(View.VISIBLE);
                badges[9].startAnimation(myAnim1);
                myAnim1.setInterpolator(interpolator);
                badges[9].startAnimation(myAnim1);

                badges[10].setVisibility(View.VISIBLE);
                badges[10].startAnimation(myAnim2);
                myAnim2.setInterpolator(interpolator);
                badges[10].startAnimation(myAnim2);

                badges[11].setVisibility(View.VISIBLE);
                badges[11].startAnimation(myAnim3);
                myAnim3.setInterpolator(interpolator);
                badges[11].startAnimation(myAnim3);

                badges[12].setVisibility(View.VISIBLE);
                badges[12].startAnimation(myAnim4);
                myAnim4.setInterpolator(interpolator);
                badges[12].startAnimation(myAnim4);

                badges[13].setVisibility(View.VISIBLE);
                badges[13].startAnimation(myAnim1);
                myAnim1.setInterpolator(interpolator);
                badges[13].startAnimation(myAnim1);

                badges[14].setVisibility(View.VISIBLE);
                badges[14].startAnimation(myAnim2);
                myAnim2.setInterpolator(interpolator);
                badges[14].startAnimation(myAnim2);

                badges[15].setVisibility(View.VISIBLE);
                badges[15].startAnimation(myAnim3);
                myAnim3.setInterpolator(interpolator);
                badges[15].startAnimation(myAnim3);

                badges[0].setVisibility(View.VISIBLE);
                badges[0].startAnimation(myAnim4);
                myAnim4.setInterpolator(interpolator);
                badges[0].startAnimation(myAnim4);

            },300);

        // Posted on the same layout, this runs 700 ms after the bounce starts.
        choosebadgelayout.postDelayed(() -> {


            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.press_badge),Toast.LENGTH_LONG).show();

        },1000);

        for(int i=0;i<16;i++) {
            // The lambda needs an effectively final copy of the loop index to know which slot was
            // tapped.
            final int k=i;
            badges[i].setOnClickListener(v -> {
                TinyDB tinyDB=new TinyDB(getApplicationContext());
                // ChangeBadgeButton resolves the name from TinyDB.getBadge as a drawable, so the
                // stored string must be a drawable name in this "badge_" plus number form.
                tinyDB.putBadge("badge_"+arr[k]);
                create_button.setAlpha(1);
                String str="badge_"+(arr[k]);
                int resID=getResources().getIdentifier(str , "drawable", getPackageName());
                chosen.setImageResource(resID);

                // In this code the create button gets its listener only after a badge is tapped,
                // and each later tap replaces it with the same action.
                create_button.setOnClickListener(view -> {
                    Intent intent= new Intent(ChooseBadgeActivity.this, Fut21HomeActivity.class);
                    startActivity(intent);
                    finish();
                });

            });
        }
    }



    private void loginWithFirebaseUI(){
        // Google is the only sign-in provider offered.
        List<AuthUI.IdpConfig> providers= Collections.singletonList(new AuthUI.IdpConfig
                                                             .GoogleBuilder()
                                                             .build());
        startActivityForResult(AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build(), RC_SIGN_IN);
    }

    /**
     * Both sign-in outcomes go to the home screen and close this one; only the toast differs.
     * Other request codes go only to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==RC_SIGN_IN){

            if (resultCode==RESULT_OK){
                Toast.makeText(this, "LOGIN SUCCESSFUL", Toast.LENGTH_SHORT).show();
                final Intent intentn= new Intent(this, Fut21HomeActivity.class);
                startActivity(intentn);
                finish();
            }
            else {
                Toast.makeText(this, "LOGIN NOT SUCCESSFUL, SOME FEATURES MAY NOT WORK WITHOUT GOOGLE LOGIN", Toast.LENGTH_LONG).show();
                final Intent intentn= new Intent(this, Fut21HomeActivity.class);
                startActivity(intentn);
                finish();
            }
        }
    }

    /**
     * Without a call to super, pressing back leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
