// Plain stand-in for an unnamed library's responder: told of a result.
package listeners;

public final class Responses {
    public interface Responder {
        void onResult(Object result);
    }
}
