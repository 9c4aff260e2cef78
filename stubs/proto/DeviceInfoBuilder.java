// Stand-in for DeviceInfo's generated protobuf-lite builder (not in the first commit).
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;

public final class DeviceInfoBuilder extends MessageBuilder {
    public DeviceInfoBuilder(s2_2 defaultInstance) {
        super(defaultInstance);
    }
}
