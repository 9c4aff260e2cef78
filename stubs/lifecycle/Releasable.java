// Stand-in for an unnamed library's releasable resource (#4).
package lifecycle;

public interface Releasable {
    void release();
}
