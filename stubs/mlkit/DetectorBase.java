// Stand-in for ML Kit's task base (com.google.mlkit:common MLTask), under the name the barcode code gives it.
package mlkit;

import errors.MlKitException;

import java.util.List;

public abstract class DetectorBase {
    public abstract List detect(DetectorInput input) throws MlKitException;
}
