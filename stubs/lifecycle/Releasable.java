// Stand-in for an unnamed library's releasable resource.
package lifecycle;

public interface Releasable {
    void release();
}
