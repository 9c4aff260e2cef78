// Stand-in for a components library's container services are looked up in.
package components;

public interface ComponentContainer {
}
