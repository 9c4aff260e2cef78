/*
 * One shared zero-argument function object. Each invoke builds a new list of the four AudioDevice
 * classes, in the order Bluetooth, wired headset, earpiece, speakerphone.
 */
package audioswitch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the list of supported audio device types.
public final class DeviceTypesSupplier extends Lambda<Object> implements Function0<Object> {

    /**
     * The arity 0 passed here matches Function0's no-argument invoke.
     */
    public static final DeviceTypesSupplier INSTANCE = new DeviceTypesSupplier(0);

    @Override
    public final Object invoke() {
        return CollectionsKt.listOf(new Class[]{AudioDevice.BluetoothHeadset2.class, AudioDevice.WiredHeadset.class, AudioDevice.Earpiece.class, AudioDevice.Speakerphone.class});
    }

    public DeviceTypesSupplier(int arity) {
        super(arity);
    }
}
