package fd;

import java.io.IOException;

/**
 * Stand-in for the record plugin's PCM audio format (served by no registry): hands out the
 * container that takes its samples, a raw PCM container for the given path (null: stream).
 */
public class e_2 {
    public cd.c_2 d(String path) throws IOException {
        return new cd.RawContainer(path);
    }
}
