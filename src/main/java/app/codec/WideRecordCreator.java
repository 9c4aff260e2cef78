/*
 * Rebuilds a RecordPayload from a SafeParcel-format Parcel. It reads headers up to the object's
 * end and stores each of field ids 1 to 14 as a string. It then passes all fourteen to the
 * RecordPayload constructor in id order. Ids missing from the parcel leave null, and ids outside 1
 * to 14 are skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel Creator corresponding to {@link RecordPayload}
 */
public final class WideRecordCreator implements Parcelable.Creator<RecordPayload> {

    @Override
    public final RecordPayload createFromParcel(Parcel parcel) {
        // Gives the position where this object's data ends; the loop below stops there.
        int recordSize = SafeParcelReader.validateObjectHeader(parcel);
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
            // A SafeParcel header packs the field id in its low 16 bits and the field size above
            // them.
            int header = parcel.readInt();
            // The char cast extracts that id, and the char literals are ids 8, 9, 10, 12 and 13.
            // For example, header 0x0008000C has id 12 and fills richEventId. A repeated id keeps
            // its last value.
            switch ((char) header) {
                case 1:
                    entryId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    eventId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    versionedForm = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fallbackForm = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    rendererId = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    hierarchyId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    commandLink = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    fallbackLink = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    accessibilityLabel = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    accessibilityHint = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    extensionData = SafeParcelReader.createString(parcel, header);
                    break;
                case '\f':
                    richEventId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    semanticId = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    windowId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Moves past an unrecognised field using its encoded size, so the fields after
                    // it are still read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position ended anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, recordSize);
        // Argument order mirrors ids 1 through 14, so adding or reordering a field means changing
        // both the switch and this call.
        return new RecordPayload(entryId, eventId, versionedForm, fallbackForm, rendererId, hierarchyId, commandLink,
                fallbackLink, accessibilityLabel, accessibilityHint, extensionData, richEventId, semanticId, windowId);
    }

    @Override
    public final RecordPayload[] newArray(int size) {
        return new RecordPayload[size];
    }
}
