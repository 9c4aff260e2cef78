// Stand-in for a media library's media load data.
package mediasource;

public class LoadData {
}
