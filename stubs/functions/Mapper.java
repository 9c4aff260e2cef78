// Stand-in for a library's function type (outside code no registry serves under this name).
package functions;

public interface Mapper<F, T> {
    T apply(F input);
}
