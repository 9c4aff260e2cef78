// Stand-in for ML Kit's task input marker (com.google.mlkit:common), under the name the barcode code gives it.
package mlkit;

public interface DetectorInput {
}
