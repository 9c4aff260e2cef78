package app.codec;

/**
 * The coded value (such as an error code) that heads an aggregated log state.
 */
public interface EncodingHeader extends CodedEnum {
}
