// Stand-in for a components library's factory of one component.
package components;

public interface ComponentCreator<T> {
    T create(ComponentLookup container);
}
