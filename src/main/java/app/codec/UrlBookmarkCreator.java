/*
 * Rebuilds a UrlBookmark from a safe-parcel. The object header yields the end position, and field
 * headers are read and dispatched by id until the read position reaches it, with unknown ids
 * skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a UrlBookmark: id 2 the url, id 3 the label; any other id is skipped.
 */
public final class UrlBookmarkCreator implements Parcelable.Creator<UrlBookmark> {
    @Override
    public final UrlBookmark createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        UrlBookmark record = new UrlBookmark(0);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    record.url = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    record.label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails with a parse exception when the read position does not land exactly on the end, so
        // a malformed parcel never yields a half-read bookmark.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return record;
    }

    @Override
    public final UrlBookmark[] newArray(int size) {
        return new UrlBookmark[size];
    }
}
