package dsp;

import java.nio.ShortBuffer;

public interface Resampler {

    int estimateOutputSize(int inputSize);

    void process(ShortBuffer input, ShortBuffer output);
}
