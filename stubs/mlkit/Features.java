// Stand-in for ML Kit's optional-module feature list (com.google.mlkit:common): the Play services
// features a barcode detector asks for.
package mlkit;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature defaultFeature = new Feature("barcode", 1L);
    public static final Feature[] dynamiteFeatures = {new Feature("barcode_scanner", 1L)};

    private Features() {
    }
}
