/*
 * Shrinks a size so its minor side is at most minSize and its major side at most maxSize, keeping
 * the aspect ratio and rounding both output sides down to even. Sizes already within both limits
 * are returned unchanged.
 */
package media.transform;

import com.otaliastudios.transcoder.common.Size;

public final class ScaleToFitTransform implements SizeTransform
{
    public final int maxSize;

    public final int minSize;

    public ScaleToFitTransform(int minSize, int maxSize)
    {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public ScaleToFitTransform(int minSize)
    {
        this.minSize = minSize;
        this.maxSize = Integer.MAX_VALUE;
    }

    @Override
    public Size transform(Size size)
    {
        int minSize = this.minSize;
        int height = size.getMinor();
        int maxSize = this.maxSize;
        int width = size.getMajor();
        if (height <= minSize && width <= maxSize)
        {
            return size;
        }
        float ratio = height / (float) width;
        // Example: limits 720 and 1280 with a 1080 by 1920 input give 1.5 >= 1.5, so the minor
        // side becomes (int)(1280 * 0.5625) = 720 and the major side stays 1280.
        if ((width / (float) maxSize) >= (height / (float) minSize))
        {
            minSize = (int) (maxSize * ratio);
        }
        else
        {
            maxSize = (int) (minSize / ratio);
        }

        return new Size(minSize % 2 == 0 ? minSize : minSize - 1, maxSize % 2 == 0 ? maxSize : maxSize - 1);
    }
}
