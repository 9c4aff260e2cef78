// Stand-in for a video library's processing listener.
package video;

import media.ProcessingException;

public interface ProcessingListener {
    void onError(ProcessingException exception);
}
