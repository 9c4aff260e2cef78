// Stand-in for a library's one-argument function type (outside code no registry serves under this name).
package functions;

public interface Function {
    Object apply(Object input);
}
