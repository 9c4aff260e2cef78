/*
 * Captures one detection attempt's duration, outcome, detected formats and value types, and the
 * input image. On getResult it assembles them into the encoded record logged for a barcode
 * detection. That record combines model settings, the engine's requested format list, the two
 * detected lists, the image format with an estimated byte size, and the thick or thin container
 * type.
 */
package barcode;

import android.graphics.Bitmap;
import android.media.Image;

import app.codec.ArrayBuilder;
import app.codec.ByteEncoder;
import app.codec.ContainerType;
import app.codec.DetectionOptions;
import app.codec.ErrorCode;
import app.codec.ImageFormat;
import app.codec.ModelSettings;
import app.codec.ModelSettingsBuilder;
import app.codec.RecordBuilder;
import app.codec.ResultSource;
import app.codec.SessionConfig;
import app.codec.SessionConfigBuilder;

import config.ValueHolder;

import com.google.android.gms.common.internal.Preconditions;

import input.InputImage;

import vision.LogOptions;

public final class DetectionEvent implements ResultSource {
    public final BarcodeDetectorEngine detector;
    public final long durationMs;
    public final ErrorCode errorCode;
    /**
     * Builders that logDetection fills with one entry per detected barcode; getResult builds lists
     * from them.
     */
    public final ArrayBuilder formats;
    public final ArrayBuilder types;
    public final InputImage inputImage;

    public DetectionEvent(BarcodeDetectorEngine detector,
                          long durationMs,
                          ErrorCode errorCode,
                          ArrayBuilder formats,
                          ArrayBuilder types,
                          InputImage inputImage) {
        this.detector = detector;
        this.durationMs = durationMs;
        this.errorCode = errorCode;
        this.formats = formats;
        this.types = types;
        this.inputImage = inputImage;
    }

    @Override
    public final ByteEncoder getResult() {
        BarcodeDetectorEngine engine = this.detector;
        long duration = this.durationMs;
        ErrorCode errorCode = this.errorCode;
        ArrayBuilder formats = this.formats;
        ArrayBuilder types = this.types;
        InputImage image = this.inputImage;

        SessionConfigBuilder sessionBuilder = new SessionConfigBuilder();

        ModelSettingsBuilder modelSettingsBuilder = new ModelSettingsBuilder();
        // Masking clears the sign bit so the stored duration is never negative; a normal value
        // such as 120 stays 120.
        modelSettingsBuilder.timestamp = duration & 0x7FFFFFFFFFFFFFFFL;
        modelSettingsBuilder.errorCode = errorCode;
        modelSettingsBuilder.firstRun = BarcodeDetectorEngine.firstRun;
        // Both flags are always set to true.
        modelSettingsBuilder.active = modelSettingsBuilder.enabled = Boolean.TRUE;

        ModelSettings settings = new ModelSettings(modelSettingsBuilder);
        sessionBuilder.kind = settings;
        sessionBuilder.wrapped = BarcodeUtils.buildFormatList(engine.options);
        sessionBuilder.firstList = formats.build();
        sessionBuilder.secondList = types.build();

        int rawFormat = image.format;

        LogOptions logOptions = BarcodeDetectorEngine.defaultLogOptions;
        // Throws if the shared log options are null.
        logOptions.getClass();

        // Estimated input size in bytes. Bitmaps use their allocation size, YUV_420_888 uses 1.5
        // times the plane-0 limit, NV21 and YV12 their buffer's limit, and other formats use 0.
        int bufferSize;
        int format = image.format;

        // The value -1 marks bitmap input, which must carry a bitmap or checkNotNull throws.
        if (format == -1) {
            Bitmap bitmap = image.bitmap;
            Preconditions.checkNotNull(bitmap);
            bufferSize = bitmap.getAllocationByteCount();
        } else if (format == 17 || format == 842094169) {
            // NV21 and YV12 input uses the size of its byte buffer
            bufferSize = Preconditions.checkNotNull(image.byteBuffer).limit();
        } else if (format == 35) {
            Image.Plane[] planes = image.getPlanes();
            Preconditions.checkNotNull(planes);

            Image.Plane t = planes[0];
            int planeBufferLimit = t.getBuffer().limit();

            // Plane 0 holds the luma bytes, and 4:2:0 chroma adds half as much again. For example,
            // a limit of 640,000 gives 960,000.
            int totalCapacity = 3 * planeBufferLimit / 2;
            bufferSize = totalCapacity;
        } else {
            // A format such as 16 (NV16) reports size 0 here even though the switch below still
            // maps it to a named format.
            bufferSize = 0;
        }

        ValueHolder optionsBuilder = new ValueHolder();

        // Unrecognised codes map to UNKNOWN_FORMAT instead of failing.
        ImageFormat mappedFormat;
        switch (rawFormat) {
            case -1:
                mappedFormat = ImageFormat.BITMAP;
                break;
            case 16:
                mappedFormat = ImageFormat.NV16;
                break;
            case 17:
                mappedFormat = ImageFormat.NV21;
                break;
            case 35:
                mappedFormat = ImageFormat.YUV_420_888;
                break;
            case 842094169:
                mappedFormat = ImageFormat.YV12;
                break;
            default:
                mappedFormat = ImageFormat.UNKNOWN_FORMAT;
        }

        optionsBuilder.first = mappedFormat;
        // Masking clears the sign bit so the stored size is non-negative.
        optionsBuilder.second = bufferSize & 0x7FFFFFFF;

        DetectionOptions options = new DetectionOptions(optionsBuilder);
        sessionBuilder.options = options;

        RecordBuilder modelConfigBuilder = new RecordBuilder();

        ContainerType containerType;
        if (engine.useThickModel) {
            containerType = ContainerType.TYPE_THICK;
        } else {
            containerType = ContainerType.TYPE_THIN;
        }

        modelConfigBuilder.type = containerType;
        SessionConfig sessionConfig = new SessionConfig(sessionBuilder);
        modelConfigBuilder.sampling = sessionConfig;

        // Encoded with 0 here, whereas the creation record in BarcodeDetector uses 1.
        return new ByteEncoder(modelConfigBuilder, 0);
    }
}
