/*
 * Feeds the in-app store grid from ListsAndArrays.inAppPurchases, where column 1 is the row title
 * and column 2 is a drawable name. Each getView opens a Play Billing client, queries in-app SKU
 * details and writes the localized price into its row. Tapping the price launches the purchase
 * flow for that SKU. Row i is tied to index i of skuList, so the table order must match that
 * list's order. The adapter is also the purchase listener: each successful purchase is credited to
 * TinyDB in handlePurchase and then consumed.
 */
package brinenex.fut21;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class CustomStoreGrid extends BaseAdapter implements PurchasesUpdatedListener {
    Context mContext;
    private BillingClient mBillingClient;
    TinyDB tinyDB;

    private static final String TAG = "InAppBilling";
    /**
     * Product ids as registered with Play Billing. The purchase handler matches them exactly, so
     * renaming one means changing the store listing too.
     */
    static final String _300_nt = "300_nt";
    static final String _1000_nt = "1000_nt";
    static final String _6500_nt = "6500_nt";
    static final String _25000_nt = "25000_nt";
    static final String deluxe = "deluxe";
    static final String _300000_nt = "300000_nt_points";
    static final String adfree = "ad_free";
    static final String test = "android.test";

    /**
     * Static and reassigned by the first constructor with seven ids, without the test id.
     */
    static String[] ITEM_SKU;

    /**
     * Static and shared by every instance. getView rebuilds it on each bind with eight ids in row
     * order, the test id last.
     */
    static List<String> skuList;

    public CustomStoreGrid(Context context) {
        mContext = context;
        ITEM_SKU = new String[]{_300_nt, _1000_nt, _6500_nt, _25000_nt, deluxe, _300000_nt, adfree};
        tinyDB = new TinyDB(MyApplication.getContext());
    }

    /**
     * Sets only the context; the boolean is not read.
     */
    public CustomStoreGrid(Context c, boolean fut){
        mContext = c;
    }

    public int getCount() {
        return ListsAndArrays.inAppPurchases.length;
    }

    public Object getItem(int i) {
        return ListsAndArrays.inAppPurchases[i][1];
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {

        final String name = ListsAndArrays.inAppPurchases[position][1];

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.custom_store_grid, null);
        }

        final TextView textView = view.findViewById(R.id.item_name);
        final ImageView imageView = view.findViewById(R.id.item_image);


        Typeface fontpath = Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf");
        textView.setTypeface(fontpath);
        final TextView price = view.findViewById(R.id.price);
        price.setTypeface(fontpath);

        // Column 2 of the table names the drawable, resolved at runtime; 0 means it was not found.
        final Integer imageResource = MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/" + ListsAndArrays.inAppPurchases[position][2], null, null);
        imageView.setImageResource(imageResource);

        skuList = new ArrayList<>();
        skuList.add(_300_nt);
        skuList.add(_1000_nt);
        skuList.add(_6500_nt);
        skuList.add(_25000_nt);
        skuList.add(deluxe);
        skuList.add(_300000_nt);
        skuList.add(adfree);
        skuList.add(test);

        // The context must be an Activity, because launchBillingFlow needs one; the cast throws
        // otherwise.
        Activity activity = (Activity) mContext;

        // A new client is built and connected on every bind, each with this adapter as listener.
        // The field holds the latest one, so the price click and consumeAsync use the client from
        // the most recent getView.
        mBillingClient = BillingClient.newBuilder(MyApplication.getContext()).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {

                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Billing client setup finished. Now you can query and launch purchases.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    mBillingClient.querySkuDetailsAsync(params.build(), (responseCode1, skuDetailsList) -> {

                        // The query returns details for every listed SKU, but only the one equal
                        // to skuList.get(position) sets this row's price. For example, position 2
                        // keeps only "6500_nt".
                        if (responseCode1 == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Process the result.
                                String sku = skuDetails.getSku();
                                String price1 = skuDetails.getPrice();
                                if (skuList.get(position).equals(sku)) {
                                    price.setText(price1);
                                }
                            }
                        }
                    });
                }

            }


            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The purchase is for the SKU at the same index as the row, of type INAPP, launched from
        // the host activity.
        price.setOnClickListener(v -> {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(skuList.get(position))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.launchBillingFlow(activity, flowParams);

        });
        textView.setText(name);
        return view;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Each purchase is credited first, then consumed, so the same consumable SKU can be bought
        // again. The consume result is ignored.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
                purchase.getPurchaseToken();
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {

                    }
                });

            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Log.d(TAG, "User Canceled" + responseCode);
        } else if (responseCode != BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // Handle any other error codes.
            Log.d(TAG, "Other code" + responseCode);
        }
    }


    /**
     * The checks are separate ifs, but the SKU ids differ, so at most one matches. Credits are:
     * 300, 1000, 6500 and 25000 points for their ids; deluxe gives 40000 points plus ad-free;
     * "300000_nt_points" gives 300000 points plus ad-free; "ad_free" only turns "ads" off. The
     * test id and unknown ids credit nothing. "ads" is the same flag CreateProfileActivity sets to
     * true for a new profile.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getSku().equals(_300_nt)) {
            tinyDB.addPoints(300);
            Toast.makeText(MyApplication.getContext(), "300 NT Points Purchased!", Toast.LENGTH_LONG).show();

        }
        if (purchase.getSku().equals(_300000_nt)) {
            tinyDB.addPoints(300000);
            tinyDB.putBoolean("ads", false);
            Toast.makeText(MyApplication.getContext(), "300,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();

        }
        if (purchase.getSku().equals(_1000_nt)) {
            tinyDB.addPoints(1000);
            Toast.makeText(MyApplication.getContext(), "1,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
        }
        if (purchase.getSku().equals(_6500_nt)) {
            tinyDB.addPoints(6500);
            Toast.makeText(MyApplication.getContext(), "6,500 NT Points Purchased!", Toast.LENGTH_LONG).show();
        }
        if (purchase.getSku().equals(_25000_nt)) {
            tinyDB.addPoints(25000);
            Toast.makeText(MyApplication.getContext(), "25,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
        }
        if (purchase.getSku().equals(deluxe)) {
            tinyDB.addPoints(40000);
            tinyDB.putBoolean("ads", false);
            Toast.makeText(MyApplication.getContext(), "40,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
        }
        if (purchase.getSku().equals(adfree)) {
            tinyDB.putBoolean("ads", false);
            Toast.makeText(MyApplication.getContext(), "Ad Free Purchased!", Toast.LENGTH_LONG).show();
        }

    }
}
