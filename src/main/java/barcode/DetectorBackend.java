/*
 * Backend contract the engine calls to detect barcodes in one image.
 */
package barcode;

import java.util.ArrayList;

import errors.MlKitException;

import input.InputImage;

public interface DetectorBackend {
    ArrayList detect(InputImage image) throws MlKitException;

    boolean initialize() throws MlKitException;

    void release();
}
