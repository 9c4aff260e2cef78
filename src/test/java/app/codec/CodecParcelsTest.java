/*
 * Writes barcode result records to an Android Parcel and reads them back with their CREATOR
 * objects, checking that each nested record arrives in the field it was written from. roundTrip
 * handles the write, rewind and read for whole records. The last two tests build parcels by hand
 * with the parcel writer, to show that unknown field ids are skipped and that data without an
 * object header is refused. Robolectric supplies a working Parcel on the JVM.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result parcel creators read back what their records wrote. */
@RunWith(RobolectricTestRunner.class)
public class CodecParcelsTest {

    /**
     * Writes the record, rewinds the parcel and lets the creator read it back; without
     * setDataPosition(0) the read would start at the end of the written data. The finally block
     * recycles the parcel even when reading throws.
     */
    private static <T> T roundTrip(Parcelable record, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            record.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void mlkitBarcodeReadsBackEveryResultKind() {
        // The contact record nests a seven-string header, two strings and one element in each of
        // four arrays, so each array reader runs once.
        TokenRecord contact = new TokenRecord(
                new RecordHeader("Dr", "Ada", "B", "Lovelace", "Jr", "Ada L.", "pron"),
                "Analytical Engines", "Countess",
                new CodeLabelParcel[] {new CodeLabelParcel(2, "+44 20")},
                new ItemRecord[] {new ItemRecord(1, "ada@ex.org", "Hi", "Body")},
                new String[] {"https://ex.org"},
                new IntStringArrayRecord[] {new IntStringArrayRecord(2, new String[] {"1 Road", "London"})});
        // Fourteen distinct strings, L0 to L13, fill every slot of the last record, so a shifted
        // field would show up as a wrong string.
        String[] licence = new String[14];
        for (int i = 0; i < 14; i++) {
            licence[i] = "L" + i;
        }
        // Every result slot gets a value, so every nested creator runs in one pass.
        RawBarcode barcode = new RawBarcode(256, "raw", "display", new byte[] {1, 2, 3},
                new Point[] {new Point(1, 2), new Point(3, 4)}, 11,
                new ItemRecord(1, "a@b.c", "subject", "body"),
                new CodeLabelParcel(4, "+1 555"),
                new KeyValueParcel("hello", "+1 556"),
                new KeyValueParcel2(2, "ssid", "secret"),
                new NameValueRecord("Site", "https://x.y"),
                new LatLngPoint(51.5, -0.12),
                new DetailParcel("Meeting", "Notes", "Room 1", "org@x.y", "CONFIRMED"),
                contact,
                new RecordPayload(licence[0], licence[1], licence[2], licence[3], licence[4], licence[5], licence[6],
                        licence[7], licence[8], licence[9], licence[10], licence[11], licence[12], licence[13]));

        RawBarcode read = roundTrip(barcode, RawBarcode.CREATOR);

        assertEquals(256, read.format);
        assertEquals("raw", read.rawValue);
        assertEquals("display", read.displayValue);
        assertArrayEquals(new byte[] {1, 2, 3}, read.rawBytes);
        // Checking the second corner proves that the whole point array is read, not only its first
        // element.
        assertEquals(new Point(3, 4), read.cornerPoints[1]);
        assertEquals(11, read.valueType);
        assertEquals("body", read.address.third);
        assertEquals(4, read.phone.code);
        assertEquals("+1 555", read.phone.label);
        assertEquals("+1 556", read.geoPoint.value);
        assertEquals(2, read.labelSpec.type);
        assertEquals("ssid", read.labelSpec.key);
        assertEquals("secret", read.labelSpec.value);
        assertEquals("https://x.y", read.url.value);
        // A delta of 0 requires the double to come back exactly as written.
        assertEquals(-0.12, read.location.longitude, 0);
        assertEquals("CONFIRMED", read.calendarEvent.caption);
        assertEquals("pron", read.contactInfo.header.icon);
        assertEquals("Countess", read.contactInfo.subtitle);
        assertEquals("+44 20", read.contactInfo.items[0].label);
        assertEquals("ada@ex.org", read.contactInfo.entries[0].first);
        assertEquals("https://ex.org", read.contactInfo.tags[0]);
        assertArrayEquals(new String[] {"1 Road", "London"}, read.contactInfo.links[0].names);
        // The last of the fourteen strings lands in email.note, confirming that the fields are
        // read in written order through to the end.
        assertEquals("L13", read.email.note);
    }

    @Test
    public void visionBarcodeReadsBackEveryResultKind() {
        // Filled field by field; calendarEvent stays unset, so the round trip must also keep a
        // missing nested record null.
        BarcodeValue value = new BarcodeValue();
        value.format = 32;
        value.text = "text";
        value.displayText = "shown";
        value.valueType = 8;
        value.corners = new Point[] {new Point(5, 6)};
        value.contactDetails = new ContactDetails();
        value.contactDetails.type = 1;
        value.contactDetails.name = "x@y.z";
        value.emailInfo = new IntStringRecord(0);
        value.emailInfo.number = 3;
        value.emailInfo.text = "+49 30";
        value.urlBookmark = new UrlBookmark();
        value.urlBookmark.url = "https://u.v";
        value.phoneInfo = new ResultValue(0);
        value.phoneInfo.second = "pass";
        value.phoneInfo.count = 2;
        value.latLng = new LatLng();
        value.latLng.latitude = 48.1;
        value.summary = new SummaryParcel();
        value.summary.title = "Party";
        value.summary.start = new ParcelData();
        value.summary.start.first = 2026;
        value.summary.start.label = "20261216";
        value.smsInfo = new CompositeRecord(0);
        value.smsInfo.record = new SevenStringRecord();
        value.smsInfo.record.name = "Grace";
        value.smsInfo.strings = new String[] {"https://g.h"};
        value.smsInfo.stringArrayParcels = new StringArrayParcel[] {new StringArrayParcel()};
        value.smsInfo.stringArrayParcels[0].names = new String[] {"Main St"};
        value.driverLicense = new MultiFieldParcel(0);
        value.driverLicense.field14 = "DL";
        // rawBytes, flag and doubleValue cover the byte array, boolean and double readers.
        value.rawBytes = new byte[] {9};
        value.flag = true;
        value.doubleValue = 0.5;

        BarcodeValue read = roundTrip(value, BarcodeValue.CREATOR);

        assertEquals(32, read.format);
        assertEquals("shown", read.displayText);
        assertEquals(new Point(5, 6), read.corners[0]);
        assertEquals("x@y.z", read.contactDetails.name);
        assertEquals("+49 30", read.emailInfo.text);
        assertEquals(3, read.emailInfo.number);
        assertEquals("https://u.v", read.urlBookmark.url);
        assertEquals(2, read.phoneInfo.count);
        // Never set, so the reader must give null rather than an empty record.
        assertNull(read.calendarEvent);
        assertEquals(48.1, read.latLng.latitude, 0);
        assertEquals(2026, read.summary.start.first);
        assertEquals("20261216", read.summary.start.label);
        assertEquals("Grace", read.smsInfo.record.name);
        assertEquals("Main St", read.smsInfo.stringArrayParcels[0].names[0]);
        assertEquals("DL", read.driverLicense.field14);
        assertArrayEquals(new byte[] {9}, read.rawBytes);
        assertEquals(true, read.flag);
        assertEquals(0.5, read.doubleValue, 0);
    }

    @Test
    public void unknownFieldIdsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the start position, which finishObjectHeader must receive to
        // close the object.
        int start = app.auth.ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field id 9 means nothing to NameValueRecord, so its reader must skip the string and
        // carry on to field 2.
        app.auth.ParcelWriter.writeString(parcel, 9, "ignored");
        app.auth.ParcelWriter.writeString(parcel, 2, "kept");
        app.auth.ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        NameValueRecord read = NameValueRecord.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // name was never written, so it stays null while field 2 lands in value.
        assertNull(read.name);
        assertEquals("kept", read.value);
    }

    @Test
    public void parcelWithoutObjectHeaderIsRejected() {
        Parcel parcel = Parcel.obtain();
        // Two plain ints stand where an object header belongs, so the reader must throw
        // ParseException instead of reading fields.
        parcel.writeInt(7);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> ItemRecord.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
