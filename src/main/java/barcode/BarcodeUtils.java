/*
 * Holds static lookup tables that translate integer barcode format and value-type codes into
 * logging enums and detector formats, plus helpers shared by the detector classes. buildFormatList
 * turns an options bitmask into a wrapped list of DetectorFormat values, and logEvent records a
 * load event. isDynamiteModuleAvailable checks whether the barcode dynamite module is installed
 * locally and caches the answer.
 */
package barcode;

import model.ValueBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import app.codec.ArrayBuilder;
import app.codec.ArrayCollection;
import app.codec.BarcodeDetectorImpl;
import app.codec.BarcodeFormat;
import app.codec.DetectorFormat;
import app.codec.ErrorCode;
import app.codec.EventType;
import app.codec.Payload;
import app.codec.ValueType;
import app.codec.WrappedValue;
import app.image.CacheKey;

import events.EventMessage;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import mlkit.MlKitContext;

public final class BarcodeUtils {
    /**
     * Keys are single-bit format codes plus -1 for unknown. logDetection maps out-of-range codes
     * to -1 before the lookup.
     */
    public static final SparseArray formatsByCode;
    /**
     * Keys 0 to 12 are present; callers treat any other code as TYPE_UNKNOWN.
     */
    public static final SparseArray typesByCode;
    @SuppressLint("UseSparseArrays")
    public static final HashMap ossFormats;
    /**
     * Null until the first availability check, then the cached Boolean.
     */
    public static final AtomicReference dynamiteLoaded;

    static {
        SparseArray sparseArray = new SparseArray();
        formatsByCode = sparseArray;
        SparseArray sparseArray2 = new SparseArray();
        typesByCode = sparseArray2;
        dynamiteLoaded = new AtomicReference();

        sparseArray.put(-1, BarcodeFormat.FORMAT_UNKNOWN);
        sparseArray.put(1, BarcodeFormat.FORMAT_CODE_128);
        sparseArray.put(2, BarcodeFormat.FORMAT_CODE_39);
        sparseArray.put(4, BarcodeFormat.FORMAT_CODE_93);
        sparseArray.put(8, BarcodeFormat.FORMAT_CODABAR);
        sparseArray.put(16, BarcodeFormat.FORMAT_DATA_MATRIX);
        sparseArray.put(32, BarcodeFormat.FORMAT_EAN_13);
        sparseArray.put(64, BarcodeFormat.FORMAT_EAN_8);
        sparseArray.put(128, BarcodeFormat.FORMAT_ITF);
        sparseArray.put(256, BarcodeFormat.FORMAT_QR_CODE);
        sparseArray.put(512, BarcodeFormat.FORMAT_UPC_A);
        sparseArray.put(1024, BarcodeFormat.FORMAT_UPC_E);
        sparseArray.put(2048, BarcodeFormat.FORMAT_PDF417);
        sparseArray.put(4096, BarcodeFormat.FORMAT_AZTEC);

        sparseArray2.put(0, ValueType.TYPE_UNKNOWN);
        sparseArray2.put(1, ValueType.TYPE_CONTACT_INFO);
        sparseArray2.put(2, ValueType.TYPE_EMAIL);
        sparseArray2.put(3, ValueType.TYPE_ISBN);
        sparseArray2.put(4, ValueType.TYPE_PHONE);
        sparseArray2.put(5, ValueType.TYPE_PRODUCT);
        sparseArray2.put(6, ValueType.TYPE_SMS);
        sparseArray2.put(7, ValueType.TYPE_TEXT);
        sparseArray2.put(8, ValueType.TYPE_URL);
        sparseArray2.put(9, ValueType.TYPE_WIFI);
        sparseArray2.put(10, ValueType.TYPE_GEO);
        sparseArray2.put(11, ValueType.TYPE_CALENDAR_EVENT);
        sparseArray2.put(12, ValueType.TYPE_DRIVER_LICENSE);

        HashMap hashMap = new HashMap();
        ossFormats = hashMap;
        hashMap.put(1, DetectorFormat.CODE_128);
        hashMap.put(2, DetectorFormat.CODE_39);
        hashMap.put(4, DetectorFormat.CODE_93);
        hashMap.put(8, DetectorFormat.CODABAR);
        hashMap.put(16, DetectorFormat.DATA_MATRIX);
        hashMap.put(32, DetectorFormat.EAN_13);
        hashMap.put(64, DetectorFormat.EAN_8);
        hashMap.put(128, DetectorFormat.ITF);
        hashMap.put(256, DetectorFormat.QR_CODE);
        hashMap.put(512, DetectorFormat.UPC_A);
        hashMap.put(1024, DetectorFormat.UPC_E);
        hashMap.put(2048, DetectorFormat.PDF417);
        hashMap.put(4096, DetectorFormat.AZTEC);
    }

    /**
     * A level of 0 selects every format; any other value is a bitmask. For example, 256 | 32 = 288
     * selects only QR_CODE and EAN_13, and a mask with no matching bit, such as 8192, gives an
     * empty list.
     */
    public static WrappedValue buildFormatList(CacheKey options) {
        int mask = options.level;
        ArrayBuilder builder = new ArrayBuilder();

        if (mask == 0) {
            Collection collection = ossFormats.values();
            addAll:
            {
                if (collection != null) {
                    int size = builder.size;
                    // Room for the whole collection is reserved before copying.
                    builder.ensureCapacity(collection.size() + size);
                    // Array-backed collections are copied straight into the builder
                    if (collection instanceof ArrayCollection) {
                        ArrayCollection arrayCollection = (ArrayCollection) collection;
                        Object[] contents = builder.elements;
                        // copyIntoArray returns the new element count, which replaces the
                        // builder's size. The labelled break then skips the per-element path.
                        builder.size = arrayCollection.copyIntoArray(builder.size, contents);
                        break addAll;
                    }
                }
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    builder.add(iterator.next());
                }
            }
        } else {
            // Each key's single bit is tested against the mask.
            for (Map.Entry entry : (Set<Map.Entry>) ossFormats.entrySet()) {
                if ((((Integer) entry.getKey()) & mask) != 0) {
                    builder.add((DetectorFormat) entry.getValue());
                }
            }
        }

        ValueBuilder valueBuilder = new ValueBuilder();
        valueBuilder.value = builder.build();
        return new WrappedValue(valueBuilder);
    }


    /**
     * Wraps the error code with the tag 4 and logs it as a barcode load event.
     */
    public static void logEvent(BarcodeDetectorImpl impl, ErrorCode errorCode) {
        EventMessage message = new EventMessage(4, errorCode);
        impl.logEvent(message, EventType.ON_DEVICE_BARCODE_LOAD);
    }

    public static boolean isDynamiteModuleAvailable() {
        // Once cached, the answer is returned without reading the context. Threads racing on the
        // first call may each run the check and store a result.
        if (dynamiteLoaded.get() != null) {
            return (Boolean) dynamiteLoaded.get();
        }
        Context context = MlKitContext.getInstance().getContext();
        // Reading the field makes sure ModuleDetector is initialised
        Payload payload = ModuleDetector.payload;
        // Any local version above 0 counts as available; 0 means the module is not installed
        // locally.
        boolean available = DynamiteModule.getLocalVersion(context, "com.google.mlkit.dynamite.barcode") > 0;
        dynamiteLoaded.set(available);
        return available;
    }
}
