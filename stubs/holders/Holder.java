// Stand-in for the camera library's holder of the current camera session (not served by any
// registry): the zoom request reads the session from it.
package holders;

public class Holder {
    public Object value;
}
