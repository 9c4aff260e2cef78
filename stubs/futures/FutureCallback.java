// Stand-in for CameraX's FutureCallback (#4).
package futures;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
