/*
 * Four container types, each holding a fixed code from 0 to 3 that getCode returns.
 */
package app.codec;

public enum ContainerType implements CodedEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int code;

    ContainerType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
