/*
 * Sink for raw bytes to encode, with start and stop controlling its lifecycle.
 */
package app.encoder;

public interface EncoderSink
{
    void write(byte[] bytes) throws Exception;

    void start();

    void stop() throws InterruptedException;
}
