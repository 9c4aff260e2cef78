package audioswitch;

import gi.j_2;

// Supplies the list of supported audio device types.
public final class DeviceTypesSupplier extends j_2 implements fi.a_2 {

    public static final DeviceTypesSupplier INSTANCE = new DeviceTypesSupplier(0);

    @Override
    public final Object a() {
        // Returns the four device classes in this order: Bluetooth, wired headset, earpiece,
        // speakerphone.
        return sh.j_2.v(new Class[]{AudioDevice.BluetoothHeadset2.class, AudioDevice.WiredHeadset.class, AudioDevice.Earpiece.class, AudioDevice.Speakerphone.class});
    }

    public DeviceTypesSupplier(int arity) {
        super(arity);
    }
}
