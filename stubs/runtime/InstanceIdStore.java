// Stand-in for ML Kit's shared-preferences manager under the name the older logger uses: the SDK
// instance id, through app.common.ValueProvider.
package runtime;

import android.content.Context;

import app.common.ValueProvider;

public final class InstanceIdStore {
    private final ValueProvider provider;

    public InstanceIdStore(Context context) {
        this.provider = new ValueProvider(context);
    }

    public String getId() {
        return (String) provider.read();
    }
}
