// Stand-in for a JSON library's object constructor.
package constructors;

public interface ObjectConstructor {
    Object construct();
}
