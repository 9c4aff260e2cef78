// Stand-in for ML Kit's barcode backend that runs the native barcode model of the Play services
// module (only on a phone): it decodes for real with the served ZXing library and builds the raw
// barcode records ResultWrapper reads (format bit, raw value, bytes, corner points, value type and
// the URL, e-mail, phone, SMS, geo and Wi-Fi details).
package barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.Image;

import app.codec.BarcodeDetectorImpl;
import app.codec.CodeLabelParcel;
import app.codec.ItemRecord;
import app.codec.KeyValueParcel;
import app.codec.KeyValueParcel2;
import app.codec.LatLngPoint;
import app.codec.NameValueRecord;
import app.codec.Payload;
import app.codec.RawBarcode;
import app.image.CacheKey;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import errors.MlKitException;

import input.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import layout.ScreenLayout;

public final class ModuleDetector implements DetectorBackend {
    public static final Payload payload = new Payload();
    /** ZXing's formats in the order of the format bits 1, 2, 4 ... 4096. */
    static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    public final Context context;
    public final CacheKey options;
    public final BarcodeDetectorImpl logger;
    private Map<DecodeHintType, Object> hints;

    public ModuleDetector(Context context, CacheKey options, BarcodeDetectorImpl logger) {
        this.context = context;
        this.options = options;
        this.logger = logger;
    }

    @Override
    public synchronized boolean initialize() {
        if (hints == null) {
            EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            for (int i = 0; i < FORMATS.length; i++) {
                if (options.level == 0 || (options.level & (1 << i)) != 0) {
                    formats.add(FORMATS[i]);
                }
            }
            hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        return true;
    }

    @Override
    public synchronized void release() {
        hints = null;
    }

    @Override
    public synchronized ArrayList detect(InputImage image) throws MlKitException {
        initialize();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminance(image)));
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result[] found;
        try {
            found = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
        } catch (NotFoundException e) {
            found = new Result[0];
        }
        ArrayList results = new ArrayList();
        for (Result result : found) {
            int bit = 1 << java.util.Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat());
            if (options.level == 0 || (options.level & bit) != 0) {
                results.add(new ScreenLayout(new ResultWrapper(toRaw(result, bit))));
            }
        }
        return results;
    }

    static LuminanceSource luminance(InputImage image) throws MlKitException {
        int w = image.width;
        int h = image.height;
        if (image.format == -1) {
            Bitmap bitmap = image.bitmap;
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new RGBLuminanceSource(w, h, pixels);
        }
        if (image.format == 17 || image.format == 842094169) {
            ByteBuffer buffer = image.byteBuffer.duplicate();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
        }
        if (image.format == 35) {
            Image.Plane luma = image.getPlanes()[0];
            ByteBuffer buffer = luma.getBuffer().duplicate();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            int stride = luma.getRowStride();
            return new PlanarYUVLuminanceSource(data, stride, data.length / stride, 0, 0, w, h, false);
        }
        throw new MlKitException("Unsupported image format: " + image.format, 3);
    }

    static RawBarcode toRaw(Result result, int formatBit) {
        ParsedResult parsed = ResultParser.parseResult(result);
        ItemRecord email = null;
        CodeLabelParcel phone = null;
        KeyValueParcel sms = null;
        KeyValueParcel2 wifi = null;
        NameValueRecord url = null;
        LatLngPoint geo = null;
        int valueType;
        switch (parsed.getType()) {
            // Address-book and calendar codes get their type numbers (1 and 11) but no contact or
            // calendar details, and the driver-licence type 12 is never produced, whereas ML Kit
            // fills in those details.
            case ADDRESSBOOK: valueType = 1; break;
            case EMAIL_ADDRESS: {
                EmailAddressParsedResult e = (EmailAddressParsedResult) parsed;
                String[] tos = e.getTos();
                email = new ItemRecord(0, tos != null && tos.length > 0 ? tos[0] : null, e.getSubject(), e.getBody());
                valueType = 2;
                break;
            }
            case ISBN: valueType = 3; break;
            case TEL: phone = new CodeLabelParcel(0, ((TelParsedResult) parsed).getNumber()); valueType = 4; break;
            case PRODUCT: valueType = 5; break;
            case SMS: {
                SMSParsedResult s = (SMSParsedResult) parsed;
                sms = new KeyValueParcel(s.getBody(), s.getNumbers().length > 0 ? s.getNumbers()[0] : null);
                valueType = 6;
                break;
            }
            case URI: {
                URIParsedResult u = (URIParsedResult) parsed;
                url = new NameValueRecord(u.getTitle(), u.getURI());
                valueType = 8;
                break;
            }
            case WIFI: {
                WifiParsedResult wf = (WifiParsedResult) parsed;
                String type = wf.getNetworkEncryption();
                int encryption = type == null || type.isEmpty() || "nopass".equalsIgnoreCase(type) ? 1 : "WEP".equalsIgnoreCase(type) ? 3 : 2;
                wifi = new KeyValueParcel2(encryption, wf.getSsid(), wf.getPassword());
                valueType = 9;
                break;
            }
            case GEO: geo = new LatLngPoint(((GeoParsedResult) parsed).getLatitude(), ((GeoParsedResult) parsed).getLongitude()); valueType = 10; break;
            case CALENDAR: valueType = 11; break;
            default: valueType = 7;
        }
        return new RawBarcode(formatBit, result.getText(), parsed.getDisplayResult(), result.getRawBytes(),
                corners(result.getResultPoints()), valueType, email, phone, sms, wifi, url, geo, null, null, null);
    }

    /** Four corners clockwise from top left: from a 2D code's three finder points, or a 1D code's scan line. */
    static Point[] corners(ResultPoint[] points) {
        if (points == null || points.length < 2) {
            return null;
        }
        // A 1D code's two scan-line ends give a flat shape (a, b, b, a) instead of the box around
        // the code that ML Kit reports.
        if (points.length == 2) {
            Point a = point(points[0].getX(), points[0].getY());
            Point b = point(points[1].getX(), points[1].getY());
            return new Point[]{a, b, new Point(b), new Point(a)};
        }
        // For a QR code, ZXing's points are finder-pattern centres, so this box sits inside the
        // code's edges, unlike ML Kit's corners; any fourth point ZXing returns is not used.
        ResultPoint bottomLeft = points[0];
        ResultPoint topLeft = points[1];
        ResultPoint topRight = points[2];
        return new Point[]{
                point(topLeft.getX(), topLeft.getY()),
                point(topRight.getX(), topRight.getY()),
                point(topRight.getX() + bottomLeft.getX() - topLeft.getX(), topRight.getY() + bottomLeft.getY() - topLeft.getY()),
                point(bottomLeft.getX(), bottomLeft.getY())};
    }

    private static Point point(float x, float y) {
        return new Point(Math.round(x), Math.round(y));
    }
}
