package app.bridge;

import java.util.Objects;

/**
 * Stand-in for CameraX's quality-and-ratio key (CameraX is served by no registry here): equal and
 * hashing alike for the same quality and ratio index.
 */
public final class SoundChannelConfig extends VideoSizeBuckets.BucketKey {
    private final VideoQuality quality;
    private final int index;

    public SoundChannelConfig(VideoQuality quality, int index) {
        this.quality = quality;
        this.index = index;
    }

    @Override public VideoQuality getQuality() {
        return quality;
    }

    @Override public int getIndex() {
        return index;
    }

    @Override public boolean equals(Object o) {
        return o instanceof SoundChannelConfig && ((SoundChannelConfig) o).quality == quality && ((SoundChannelConfig) o).index == index;
    }

    @Override public int hashCode() {
        return Objects.hash(quality, index);
    }
}
