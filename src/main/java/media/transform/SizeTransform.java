package media.transform;

/**
 * Maps a size to a new one; implementations may return the same instance.
 */
public interface SizeTransform
{
    sd.b_2 transform(sd.b_2 size);
}
