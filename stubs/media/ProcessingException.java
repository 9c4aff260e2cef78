// Stand-in for a media library's video processing exception.
package media;

public class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }
}
