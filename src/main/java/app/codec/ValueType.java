package app.codec;

/**
 * A detected barcode's value type, as logged; the codes are the value-type codes 0 to 12.
 */
public enum ValueType implements CodedEnum {
    TYPE_UNKNOWN, TYPE_CONTACT_INFO, TYPE_EMAIL, TYPE_ISBN, TYPE_PHONE, TYPE_PRODUCT, TYPE_SMS, TYPE_TEXT,
    TYPE_URL, TYPE_WIFI, TYPE_GEO, TYPE_CALENDAR_EVENT, TYPE_DRIVER_LICENSE;

    @Override
    public final int getCode() {
        return ordinal();
    }
}
