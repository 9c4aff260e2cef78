package dsp;

import com.otaliastudios.transcoder.internal.audio.remix.AudioRemixer;
import com.otaliastudios.transcoder.internal.audio.remix.DownMixAudioRemixer;
import com.otaliastudios.transcoder.internal.audio.remix.PassThroughAudioRemixer;
import com.otaliastudios.transcoder.internal.audio.remix.UpMixAudioRemixer;

import java.nio.ShortBuffer;

/**
 * Resampler that remixes interleaved 16-bit PCM between mono and stereo, handing on to the
 * transcoder's remixers.
 */
public final class ChannelRemixer implements Resampler {
    private final AudioRemixer remixer;

    public ChannelRemixer(int inputChannels, int outputChannels) {
        if (inputChannels == outputChannels) {
            remixer = new PassThroughAudioRemixer();
        } else if (inputChannels == 2 && outputChannels == 1) {
            remixer = new DownMixAudioRemixer();
        } else if (inputChannels == 1 && outputChannels == 2) {
            remixer = new UpMixAudioRemixer();
        } else {
            throw new IllegalArgumentException("Can't remix " + inputChannels + " channels to " + outputChannels);
        }
    }

    @Override
    public int estimateOutputSize(int inputSize) {
        return remixer.getRemixedSize(inputSize);
    }

    @Override
    public void process(ShortBuffer input, ShortBuffer output) {
        remixer.remix(input, output);
    }
}
