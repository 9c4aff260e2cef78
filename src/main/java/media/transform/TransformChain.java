/*
 * Passes a size through each SizeTransform in the transforms list in insertion order, each output
 * feeding the next; an empty list returns the input unchanged.
 */
package media.transform;

import com.otaliastudios.transcoder.common.Size;

import java.util.ArrayList;

public final class TransformChain implements SizeTransform
{
    public final ArrayList transforms;

    public TransformChain()
    {
        this.transforms = new ArrayList<>();
    }

    @Override
    public Size transform(Size size)
    {
        ArrayList transforms = this.transforms;
        int count = transforms.size();
        for (int i = 0; i < count; i++)
        {
            size = ((SizeTransform) transforms.get(i)).transform(size);
        }
        return size;
    }
}
