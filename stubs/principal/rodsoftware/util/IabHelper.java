// Stand-in for the Google Play in-app billing helper (IabHelper), which talks to the Play billing
// service. There is no billing service on this device: setup, inventory queries and purchases all
// answer with a failure, and nothing is ever bought.
package principal.rodsoftware.util;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class IabHelper {

    public static final int BILLING_UNAVAILABLE = 3;
    private static final String MSG_BILLING_UNAVAILABLE = "Billing service unavailable on device.";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, MSG_BILLING_UNAVAILABLE));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_UNAVAILABLE, MSG_BILLING_UNAVAILABLE), new Inventory());
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, MSG_BILLING_UNAVAILABLE));
    }
}
