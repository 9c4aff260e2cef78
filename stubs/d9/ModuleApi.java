// Stand-in for Play services' OptionalModuleApi: an API whose features come from an optional module.
package d9;

import com.google.android.gms.common.Feature;

public interface ModuleApi {
    Feature[] getOptionalFeatures();
}
