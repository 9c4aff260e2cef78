package app.codec;

/**
 * An enum value that is logged as its numeric code.
 */
public interface CodedEnum {
    int getCode();
}
