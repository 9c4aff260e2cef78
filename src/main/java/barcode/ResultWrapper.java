/*
 * Adapts a RawBarcode to the LayoutSource interface. Plain fields are exposed directly, and each
 * structured part is copied into the matching ScreenLayout type. Each structured getter returns
 * null when its source field is null instead of building an empty object. Inside contact info,
 * null array elements are skipped. logDetection reads the format and value type to label each
 * detection.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import app.codec.CodeLabelParcel;
import app.codec.DetailParcel;
import app.codec.IntStringArrayRecord;
import app.codec.ItemRecord;
import app.codec.KeyValueParcel;
import app.codec.KeyValueParcel2;
import app.codec.LatLngPoint;
import app.codec.NameValueRecord;
import app.codec.RawBarcode;
import app.codec.RecordHeader;
import app.codec.RecordPayload;
import app.codec.TokenRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layout.ScreenLayout;

import source.LayoutSource;

public final class ResultWrapper implements LayoutSource {
    /**
     * Only read here. Arrays such as rawBytes and cornerPoints are returned as they are, so
     * callers share them with this result.
     */
    public final RawBarcode result;

    public ResultWrapper(RawBarcode result) {

        this.result = result;
    }

    @Override
    public final ScreenLayout.Item getPhone() {
        CodeLabelParcel p = result.phone;
        if (p != null) {
            // Label and code are passed to Item in that order.
            return new ScreenLayout.Item(p.label, p.code);
        }
        return null;
    }

    @Override
    public final ScreenLayout.Details getEmail() {
        RecordPayload e = result.email;
        if (e != null) {
            // Fourteen fields are passed by position, so this order must match the Details
            // constructor's parameter order.
            return new ScreenLayout.Details(
                    e.id,
                    e.name,
                    e.code,
                    e.label,
                    e.summary,
                    e.detail,
                    e.text,
                    e.hint,
                    e.prefix,
                    e.suffix,
                    e.unit,
                    e.value,
                    e.extra,
                    e.note
            );
        }
        return null;
    }

    @Override
    public final Rect getBoundingBox() {
        // The box spans the extremes of all corner points. For example, corners (10,20), (50,18),
        // (52,60) and (8,62) give left 8, top 18, right 52 and bottom 62. An empty array leaves
        // left at MAX_VALUE and right at MIN_VALUE.
        Point[] points = result.cornerPoints;
        if (points != null) {
            int minX = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;

            for (int i = 0; i < points.length; i++) {
                Point point = points[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }


            // Rect takes left, top, right and bottom, so each axis's minimum comes before its
            // maximum.
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public final String getRawValue() {
        return result.rawValue;
    }

    @Override
    public final ScreenLayout.Header getCalendarEvent() {
        DetailParcel header = result.calendarEvent;
        if (header != null) {
            // Primary and secondary are wrapped in Text only when present; the five string fields
            // are passed as they are.
            return new ScreenLayout.Header(
                    header.title,
                    header.subtitle,
                    header.body,
                    header.footer,
                    header.caption,
                    (header.primary == null) ? null : new ScreenLayout.Text(header.primary.text),
                    (header.secondary == null) ? null : new ScreenLayout.Text(header.secondary.text)
            );
        }
        return null;
    }

    @Override
    public final int getValueType() {
        return result.valueType;
    }

    @Override
    public final ScreenLayout.TextPair getGeoPoint() {
        KeyValueParcel g = result.geoPoint;
        if (g != null) {
            return new ScreenLayout.TextPair(g.key, g.value);
        }
        return null;
    }

    @Override
    public final ScreenLayout.Section getContactInfo() {
        // Each part is converted on its own: a missing header leaves the Fields null, while
        // missing arrays become empty lists. This way a returned Section always has non-null
        // lists.
        TokenRecord token = this.result.contactInfo;
        if (token != null) {
            ScreenLayout.Fields contactInfo = null;
            RecordHeader info = token.header;
            if (info != null) {
                String title = info.title;
                String subtitle = info.subtitle;
                String body = info.description;
                String footer = info.url;
                String caption = info.imageUrl;
                String primary = info.color;
                String secondary = info.icon;
                contactInfo = new ScreenLayout.Fields(title, subtitle, body, footer, caption, primary, secondary);
            }

            String title = token.title;
            String subtitle = token.subtitle;

            CodeLabelParcel[] phonesRaw = token.items;
            ArrayList<ScreenLayout.Item> phones = new ArrayList<>();
            // Null elements are dropped, so a list can be shorter than its source array.
            if (phonesRaw != null) {
                for (int i = 0; i < phonesRaw.length; i++) {
                    CodeLabelParcel r = phonesRaw[i];
                    if (r != null) {
                        String label = r.label;
                        int code = r.code;
                        ScreenLayout.Item phone = new ScreenLayout.Item(label, code);
                        phones.add(phone);
                    }
                }
            }

            ItemRecord[] emailRecords = token.entries;
            ArrayList<ScreenLayout.Entry> emails = new ArrayList<>();
            if (emailRecords != null) {
                for (int i = 0; i < emailRecords.length; i++) {
                    ItemRecord record = emailRecords[i];
                    if (record != null) {
                        int val1 = record.kind;
                        String track = record.first;
                        String album = record.second;
                        String artist = record.third;
                        ScreenLayout.Entry email = new ScreenLayout.Entry(val1, track, album, artist);
                        emails.add(email);
                    }
                }
            }

            String[] addressRaw = token.tags;
            List<String> addresses;
            if (addressRaw != null) {
                // Arrays.asList gives a fixed-size view backed by the tags array, unlike the other
                // three lists, which are new ArrayLists.
                addresses = Arrays.asList(addressRaw);
            } else {
                addresses = new ArrayList<>();
            }

            IntStringArrayRecord[] groups = token.links;
            ArrayList<ScreenLayout.Group> phoneticNames = new ArrayList<>();
            if (groups != null) {
                for (int i = 0; i < groups.length; i++) {
                    IntStringArrayRecord g = groups[i];
                    if (g != null) {
                        // The record's count field becomes the group's first argument.
                        int type = g.count;
                        String[] names = g.names;
                        ScreenLayout.Group n = new ScreenLayout.Group(type, names);
                        phoneticNames.add(n);
                    }
                }
            }

            return new ScreenLayout.Section(
                    contactInfo,
                    title,
                    subtitle,
                    phones,
                    emails,
                    addresses,
                    phoneticNames);
        }
        return null;
    }

    @Override
    public final String getDisplayValue() {
        return result.displayValue;
    }

    @Override
    public final byte[] getRawBytes() {
        return result.rawBytes;
    }

    @Override
    public final Point[] getCornerPoints() {
        return result.cornerPoints;
    }

    @Override
    public final ScreenLayout.Entry getAddress() {
        ItemRecord record = result.address;
        if (record == null)
            return null;

        // The record's kind and its three strings are passed in field order.
        return new ScreenLayout.Entry(
                record.kind,
                record.first,
                record.second,
                record.third
        );
    }

    @Override
    public final ScreenLayout.Coordinates getSms() {
        LatLngPoint g = result.location;
        if (g != null) {
            // Built from the result's location field, latitude first.
            return new ScreenLayout.Coordinates(g.latitude, g.longitude);
        }
        return null;
    }

    @Override
    public final ScreenLayout.LabelSpec getWifi() {
        KeyValueParcel2 w = this.result.labelSpec;
        if (w != null) {
            // Type, key and value are passed in that order.
            return new ScreenLayout.LabelSpec(w.type, w.key, w.value);
        }
        return null;
    }

    @Override
    public final int getFormat() {
        // Format codes are single bits, as keyed in BarcodeUtils.formatsByCode; logDetection
        // treats values above 4096, or 0, as unknown.
        return result.format;
    }

    @Override
    public final ScreenLayout.KeyValue getUrl() {
        NameValueRecord u = result.url;
        if (u != null) {
            return new ScreenLayout.KeyValue(u.name, u.value);
        }
        return null;
    }

}
