// Plain stand-in for an unnamed library's consumer (obfuscated a3.k_2): takes values, and is released when done.
package a3;

public interface k_2<T> {
    void accept(T value);

    void release();
}
