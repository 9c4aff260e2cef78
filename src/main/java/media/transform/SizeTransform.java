/*
 * Maps one size to another; TransformChain composes several in order.
 */
package media.transform;

import com.otaliastudios.transcoder.common.Size;

public interface SizeTransform
{
    Size transform(Size size);
}
