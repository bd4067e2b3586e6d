// Stand-in for the inventory of the Google Play in-app billing helper (Inventory): the product
// details and the purchased products the billing service reported. With no billing service here
// nothing is ever reported, so it stays empty.
package principal.rodsoftware.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Inventory {

    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Set<String> purchasedSkus = new HashSet<>();

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchasedSkus.contains(sku);
    }
}
