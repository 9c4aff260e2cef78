/*
 * Receives encoded output bytes, or an exception, from an encoding sink.
 */
package app.encoder;

public interface EncoderCallback
{
    void onData(byte[] encodedData);

    void onError(Exception error);
}
