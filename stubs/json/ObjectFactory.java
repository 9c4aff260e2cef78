// Stand-in for a JSON library's object constructor type.
package json;

public interface ObjectFactory<T> {
    T construct();
}
