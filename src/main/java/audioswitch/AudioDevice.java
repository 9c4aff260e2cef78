/*
 * Models the four audio routes a call can use as subclasses of an abstract base that exposes only
 * a display name. Each subclass builds equals, hashCode and toString from that one name field.
 * Earpiece, Speakerphone and WiredHeadset always get a fixed name, so every instance of one of
 * them equals every other. BluetoothHeadset2 takes its name from the caller, so two Bluetooth
 * headsets count as the same device only when their names match. Equality also requires the same
 * subclass, so devices of different kinds never compare equal.
 */
package audioswitch;

import kotlin.jvm.internal.Intrinsics;

public abstract class AudioDevice {
    /**
     * Each subclass returns the name set in its constructor; for the three fixed-name classes this
     * string never varies.
     */
    public abstract String getName();

    public static final class Earpiece extends AudioDevice {
        public final String name;

        /**
         * Goes through the int constructor so both constructors end with the same fixed name.
         */
        public Earpiece() {
            this(0);
        }

        @Override
        public final String getName() {
            return this.name;
        }

        /**
         * True for the same instance or for another Earpiece with an equal name;
         * Intrinsics.areEqual also treats two nulls as equal. Since the name is always "Earpiece",
         * this is true for any two Earpiece objects.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Earpiece) {
                    Earpiece earpiece = (Earpiece) obj;
                    if (Intrinsics.areEqual(this.name, earpiece.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Hashes only the name, returning 0 for null, so two instances that are equal also hash
         * alike.
         */
        public final int hashCode() {
            String currentName = this.name;
            if (currentName != null) {
                return currentName.hashCode();
            }
            return 0;
        }

        /**
         * AudioSwitch.activate puts this text into its log line, e.g.
         * "onActivate(Earpiece(name=Earpiece))".
         */
        public final String toString() {
            return "Earpiece(name=" + this.name + ")";
        }

        // The argument is ignored; the name is fixed.
        public Earpiece(int i) {
            this.name = "Earpiece";
        }
    }

    public static final class Speakerphone extends AudioDevice {
        public final String name;

        public Speakerphone() {
            this(0);
        }

        @Override
        public final String getName() {
            return this.name;
        }

        /**
         * Works like the Earpiece check: the same instance or another Speakerphone with an equal
         * name.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Speakerphone) {
                    Speakerphone speakerphone = (Speakerphone) obj;
                    if (Intrinsics.areEqual(this.name, speakerphone.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final int hashCode() {
            String currentName = this.name;
            if (currentName != null) {
                return currentName.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Speakerphone(name=" + this.name + ")";
        }

        // The argument is ignored; the name is fixed.
        public Speakerphone(int i) {
            // This fixed string is what getName, equals and hashCode all use.
            this.name = "Speakerphone";
        }
    }

    public static final class WiredHeadset extends AudioDevice {
        public final String name;

        public WiredHeadset() {
            this(0);
        }

        @Override
        public final String getName() {
            return this.name;
        }

        /**
         * Another WiredHeadset with an equal name counts as the same device.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof WiredHeadset) {
                    WiredHeadset wiredHeadset = (WiredHeadset) obj;
                    if (Intrinsics.areEqual(this.name, wiredHeadset.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final int hashCode() {
            String currentName = this.name;
            if (currentName != null) {
                return currentName.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "WiredHeadset(name=" + this.name + ")";
        }

        // The argument is ignored; the name is fixed.
        public WiredHeadset(int i) {
            // Unlike the class name, the display name contains a space.
            this.name = "Wired Headset";
        }
    }

    public static final class BluetoothHeadset2 extends AudioDevice {
        public final String name;

        public BluetoothHeadset2() {
            // The no-argument form names the device "Bluetooth".
            this("Bluetooth");
        }

        @Override
        public final String getName() {
            return this.name;
        }

        /**
         * Compares by name alone, so a headset named "Bluetooth" and one with any other name are
         * different keys in a set or map.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BluetoothHeadset2) {
                    BluetoothHeadset2 bluetoothHeadset2 = (BluetoothHeadset2) obj;
                    if (Intrinsics.areEqual(this.name, bluetoothHeadset2.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final int hashCode() {
            String currentName = this.name;
            if (currentName != null) {
                return currentName.hashCode();
            }
            return 0;
        }

        public final String toString() {
            // Prints "BluetoothHeadset" rather than the class name, so log lines lack the trailing
            // 2.
            return "BluetoothHeadset(name=" + this.name + ")";
        }

        public BluetoothHeadset2(String name) {
            // Throws at once for a null name, so hashCode's null branch is never reached for this
            // class.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }
    }
}
