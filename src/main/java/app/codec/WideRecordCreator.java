package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import g9.ParcelReader;

/**
 * Parcel Creator corresponding to {@link RecordPayload}
 */
public final class WideRecordCreator implements Parcelable.Creator<RecordPayload> {

    @Override
    public final RecordPayload createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this record ends, and the loop below
        // reads fields until it reaches it.
        int recordSize = ParcelReader.validateObjectHeader(parcel);
        // Any field that is absent from the parcel stays null in the result.
        String entryId = null;
        String eventId = null;
        String versionedForm = null;
        String fallbackForm = null;
        String rendererId = null;
        String hierarchyId = null;
        String commandLink = null;
        String fallbackLink = null;
        String accessibilityLabel = null;
        String accessibilityHint = null;
        String extensionData = null;
        String richEventId = null;
        String semanticId = null;
        String windowId = null;
        while (parcel.dataPosition() < recordSize) {
            int header = parcel.readInt();
            // The cast keeps only the low 16 bits of the header, so the switch picks on the field
            // id. The full header is still passed on to the reader.
            switch ((char) header) {
                case 1:
                    entryId = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    eventId = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    versionedForm = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fallbackForm = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    rendererId = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    hierarchyId = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    commandLink = ParcelReader.createString(parcel, header);
                    break;
                // The char literals '\b', '\t', '\n', '\f' and '\r' are ids 8, 9, 10, 12 and 13.
                case '\b':
                    fallbackLink = ParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    accessibilityLabel = ParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    accessibilityHint = ParcelReader.createString(parcel, header);
                    break;
                case 11:
                    extensionData = ParcelReader.createString(parcel, header);
                    break;
                case '\f':
                    richEventId = ParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    semanticId = ParcelReader.createString(parcel, header);
                    break;
                case 14:
                    windowId = ParcelReader.createString(parcel, header);
                    break;
                // Ids outside 1 to 14 are skipped rather than rejected, so a record that carries
                // extra fields still reads.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at recordSize.
        ParcelReader.ensureAtEnd(parcel, recordSize);
        // The argument order follows the ids 1 to 14.
        return new RecordPayload(entryId, eventId, versionedForm, fallbackForm, rendererId, hierarchyId, commandLink,
                fallbackLink, accessibilityLabel, accessibilityHint, extensionData, richEventId, semanticId, windowId);
    }

    @Override
    public final RecordPayload[] newArray(int size) {
        return new RecordPayload[size];
    }
}
