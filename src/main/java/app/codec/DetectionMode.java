package app.codec;

/**
 * The input image format a detection ran on.
 */
public interface DetectionMode extends CodedEnum {
}
