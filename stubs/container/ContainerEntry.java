// Stand-in for a media library's container entry.
package container;

public class ContainerEntry {
}
