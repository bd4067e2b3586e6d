// Stand-in for the product details of the Google Play in-app billing helper (SkuDetails), as the
// billing service would describe a product.
package principal.rodsoftware.util;

public class SkuDetails {

    private String sku;
    private String type;
    private String title;
    private String price;
    private String description;

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
