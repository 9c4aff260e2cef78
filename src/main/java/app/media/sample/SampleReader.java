/*
 * A pipeline Stage that yields one sample at a time as a ByteBuffer paired with an Integer.
 */
package app.media.sample;

import java.nio.ByteBuffer;

import app.media.pipeline.Stage;
import kotlin.Pair;

public interface SampleReader extends Stage {
    Pair<ByteBuffer, Integer> readSample();
}
