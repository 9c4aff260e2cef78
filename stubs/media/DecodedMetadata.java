// Stand-in for a media library's decoded metadata (outside code no registry serves under this name).
package media;

public class DecodedMetadata {
}
