package app.encoding;

/**
 * Takes one logged request.
 */
public interface Detector {
    void process(EncoderHost request);
}
