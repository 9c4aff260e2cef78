package app.bridge;

import android.util.Range;
import android.util.Rational;
import android.util.Size;

import coreutils.AspectRatio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sizes.SizeConstants;

public final class VideoSizeBuckets {
    /** Height ranges that decide which quality a size belongs to. */
    public static final HashMap<VideoQuality, Range<Integer>> RANGES_BY_QUALITY = new HashMap<>();
    /** Aspect ratios by their index in the bucket keys. */
    public static final HashMap<Integer, Rational> ASPECT_RATIOS;

    static {
        // Ranges are inclusive. Heights in no range, such as 240 or less, 1440 to 2159, or 4320
        // and up, get no quality and their sizes are skipped in step 3.
        RANGES_BY_QUALITY.put(VideoQuality.UHD, Range.create(2160, 4319));
        RANGES_BY_QUALITY.put(VideoQuality.FHD, Range.create(1080, 1439));
        RANGES_BY_QUALITY.put(VideoQuality.HD, Range.create(720, 1079));
        RANGES_BY_QUALITY.put(VideoQuality.SD, Range.create(241, 719));
        ASPECT_RATIOS = new HashMap<>();
        ASPECT_RATIOS.put(0, AspectRatio.RATIO_4_3);
        ASPECT_RATIOS.put(1, AspectRatio.RATIO_16_9);
    }

    public abstract static class BucketKey {
        public abstract VideoQuality getQuality();

        public abstract int getIndex();
    }
    /*
     * Sizes collected by the combination of quality and aspect ratio index. Index -1 holds the
     * sizes given per quality; the other indices are the keys of ASPECT_RATIOS.
     */
    public final HashMap<BucketKey, List<Size>> buckets = new HashMap<>();

    public VideoSizeBuckets(List<Size> sizes, HashMap<VideoQuality, Size> qualityResolutionMap) {
        // 1) Create map keys.
        for (VideoQuality quality : RANGES_BY_QUALITY.keySet()) {
            // Lookups below build a new key each time, so SoundChannelConfig must be equal and
            // hash alike for the same quality and index.
            buckets.put(new SoundChannelConfig(quality, -1), new ArrayList<>());

            for (int index : ASPECT_RATIOS.keySet()) {
                buckets.put(new SoundChannelConfig(quality, index), new ArrayList<>());
            }
        }

        // 2) Add the size given for each quality.
        for (Map.Entry<VideoQuality, Size> entry : qualityResolutionMap.entrySet()) {
            final VideoQuality quality = entry.getKey();
            // Every quality in qualityResolutionMap must be a key of RANGES_BY_QUALITY; otherwise
            // get() returns null here and add() throws.
            buckets.get(new SoundChannelConfig(quality, -1)).add(entry.getValue());
        }

        // 3) Put each provided size into the bucket of its quality and aspect ratio.
        for (Size size : sizes) {
            VideoQuality linkedQuality = null;

            // Find linked quality.
            for (Map.Entry<VideoQuality, Range<Integer>> entry : RANGES_BY_QUALITY.entrySet()) {
                if (entry.getValue().contains(size.getHeight())) {
                    linkedQuality = entry.getKey();
                    break;
                }
            }

            if (linkedQuality == null) {
                continue;
            }

            // Find linked aspect ratio.
            Integer linkedIndex = null;

            // The first ratio within SizeConstants.TOLERANCE wins. Sizes matching no ratio are
            // dropped even when their height has a quality.
            for (Map.Entry<Integer, Rational> entry : ASPECT_RATIOS.entrySet()) {
                if (AspectRatio.matches(size, entry.getValue(), SizeConstants.TOLERANCE)) {
                    linkedIndex = entry.getKey();
                    break;
                }
            }

            if (linkedIndex == null) {
                continue;
            }

            buckets.get(new SoundChannelConfig(linkedQuality, linkedIndex)).add(size);
        }

        // 4) Sort sizes
        for (Map.Entry<BucketKey, List<Size>> entry : buckets.entrySet()) {
            // The given size's area is the sort target, for example 1920 x 1080 = 2073600. Buckets
            // whose quality has no entry in qualityResolutionMap are left in insertion order.
            final Size targetSize = qualityResolutionMap.get(entry.getKey().getQuality());
            if (targetSize == null) {
                continue;
            }
            int width = targetSize.getWidth();
            int height = targetSize.getHeight();
            Collections.sort(entry.getValue(), new SizeComparator(width * height));
        }
    }
}
