/*
 * Adapter for a grid of three in-app products that sell 30-second boosts, one cell per row of
 * draftpurchases. getView fills a cell with its label and image, opens a Play Billing connection
 * whose product query writes the matching price into the cell, and makes the price view launch the
 * purchase flow for that product. The same object is the client's purchase listener:
 * onPurchasesUpdated credits boosts through handlePurchase and then consumes each purchase.
 * skuList and mBillingClient are fields replaced on every getView call, so callbacks and clicks
 * read whichever values were set last.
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

public class DraftStoreGrid extends BaseAdapter implements PurchasesUpdatedListener {
    /**
     * Each row holds the product id, the label shown and returned by getItem, and the drawable
     * name; rows must stay in the order of skuList, because prices and purchases are picked with
     * skuList.get(position).
     */
    String[][] draftpurchases = {{_30sec_times_3,MyApplication.getContext().getString(R.string.three_30sec),"plus30"},
            {_30sec_times_10,MyApplication.getContext().getString(R.string.ten_30sec),"plus30_10"},
            {_30sec_times_50,MyApplication.getContext().getString(R.string.fifty_30sec),"plus30_50"}};

    Context mContext;
    TinyDB tinyDB;
    public DraftStoreGrid(Context context) {
        mContext = context;
        tinyDB = new TinyDB(MyApplication.getContext());
    }

    @Override
    public int getCount(){ return draftpurchases.length; }

    @Override
    public Object getItem(int position) {

        return draftpurchases[position][1];
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    static final String _30sec_times_3 = "30sec_times_3";
    static final String _30sec_times_10 = "30sec_times_10";
    static final String _30sec_times_50 = "30sec_times_50";
    static final String test = "android.test";
    private static final String TAG = "InAppBilling";
    private BillingClient mBillingClient;
    /**
     * Static, so all adapters share it; getView rebuilds it with the three product ids in row
     * order followed by the test id, so index 3 is never reached by a cell position.
     */
    static List<String> skuList;


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        String name = draftpurchases[position][1];
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.draftstore_grid, null);

        }
        final TextView text = view.findViewById(R.id.item_name);
        ImageView image = view.findViewById(R.id.item_image);
        Typeface myTypePosition = Typeface.createFromAsset(mContext.getAssets(),"fonts/font19.otf");
        text.setTypeface(myTypePosition);
        final TextView price = view.findViewById(R.id.price);
        price.setTypeface(myTypePosition);
        // Resolves the cell image by the drawable name in column 2, e.g. row 1 loads drawable
        // plus30_10.
        int id = MyApplication.getContext().getResources().getIdentifier("brinenex.fut21:drawable/" + draftpurchases[position][2], null, null);
        image.setImageResource(id);

        skuList = new ArrayList<>();
        skuList.add(_30sec_times_3);
        skuList.add(_30sec_times_10);
        skuList.add(_30sec_times_50);
        skuList.add(test);
        // The context must be an Activity, since launchBillingFlow takes one; any other context
        // throws ClassCastException here.
        final Activity mContext1 = (Activity) mContext;
        // A fresh client is built and connected for every cell bound, with this adapter as its
        // purchase listener.
        mBillingClient = BillingClient.newBuilder(MyApplication.getContext()).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            (responseCode, skuDetailsList) -> {

                                // Only a successful query with a non-null list sets a price; for
                                // position 1 the text comes from the details whose sku is
                                // 30sec_times_10, and other entries are ignored.
                                if (responseCode == BillingClient.BillingResponse.OK
                                        && skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        String sku = skuDetails.getSku();
                                        String pric = skuDetails.getPrice();
                                        if (skuList.get(position).equals(sku)) {
                                            price.setText(pric);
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

        // Tapping the price starts the purchase of this cell's product; the outcome arrives in
        // onPurchasesUpdated.
        price.setOnClickListener(view12 -> {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(skuList.get(position))
                    .setType("inapp")
                    .build();
            mBillingClient.launchBillingFlow(mContext1, flowParams);
        });
        text.setText(name);
        return view;
    }

    /**
     * Sets only mContext: currentlyOnDraft is not stored and tinyDB, which handlePurchase uses, is
     * left unset.
     */
    public DraftStoreGrid(Context mContext, boolean currentlyOnDraft) {
        this.mContext = mContext;
    }



    /**
     * On OK each purchase is credited and then consumed; a user cancel and other codes are only
     * logged, and ITEM_ALREADY_OWNED is ignored.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
                String purchassToken = purchase.getPurchaseToken();

                // Consuming lets the same product be bought again; the consume result is not
                // checked.
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {  }
                });

            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d(TAG, "User Canceled" + responseCode);
        } else if (responseCode ==  BillingClient.BillingResponse.ITEM_ALREADY_OWNED){
        } else {
            // Handle any other error codes.
            Log.d(TAG, "Other code" + responseCode);
        }
    }

    /**
     * Maps the product id to a boost count of 3, 10 or 50 and shows a matching toast; any other
     * id, such as the test one, credits nothing.
     */
    private void handlePurchase(Purchase purchase){
        if (purchase.getSku().equals(_30sec_times_3)) {
            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.three_30sec_toast),Toast.LENGTH_LONG).show();
            tinyDB.addBoosts(3);
        }
        if (purchase.getSku().equals(_30sec_times_10)) {
            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.ten_30sec_toast),Toast.LENGTH_LONG).show();
            tinyDB.addBoosts(10);
        }
        if (purchase.getSku().equals(_30sec_times_50)) {
            Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getString(R.string.fifty_30sec_toast),Toast.LENGTH_LONG).show();
            tinyDB.addBoosts(50);
        }
    }

}
