// Stand-in for a components library's provider of one service from a container.
package components;

public interface ComponentFactory {
    Object provideService(ComponentContainer container);
}
