// Stand-in for ML Kit's barcode source (the interface behind a detected Barcode), read by
// layout.ScreenLayout and implemented by barcode.ResultWrapper.
package source;

import android.graphics.Point;
import android.graphics.Rect;

import layout.ScreenLayout;

public interface LayoutSource {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    String getRawValue();

    String getDisplayValue();

    byte[] getRawBytes();

    int getFormat();

    int getValueType();

    ScreenLayout.Item getPhone();

    ScreenLayout.Details getEmail();

    ScreenLayout.Header getCalendarEvent();

    ScreenLayout.TextPair getGeoPoint();

    ScreenLayout.Section getContactInfo();

    ScreenLayout.Entry getAddress();

    ScreenLayout.Coordinates getSms();

    ScreenLayout.LabelSpec getWifi();

    ScreenLayout.KeyValue getUrl();
}
