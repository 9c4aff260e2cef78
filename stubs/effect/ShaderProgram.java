// Stand-in for a video effects library's shader program: its error listener.
package effect;

import media.ProcessingException;

public interface ShaderProgram {
    interface ErrorListener {
        void onError(ProcessingException exception);
    }
}
