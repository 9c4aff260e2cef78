// Stand-in for a library's conversion function.
package arch;

public interface Converter {
    Object apply(Object input);
}
