package app.codec;

/**
 * A format a detector was asked for, as logged (BarcodeUtils.ossFormats maps the format bits to it).
 */
public enum DetectorFormat implements CodedEnum {
    CODE_128, CODE_39, CODE_93, CODABAR, DATA_MATRIX, EAN_13, EAN_8, ITF, QR_CODE, UPC_A, UPC_E, PDF417, AZTEC;

    @Override
    public final int getCode() {
        return ordinal() + 1;
    }
}
