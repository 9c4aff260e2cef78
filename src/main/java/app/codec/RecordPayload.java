/*
 * Carries fourteen strings across a Parcel in the safe-parcel layout, under ids 1 to 14 in field
 * order from id to note. RawBarcode holds one in its email field, and WideRecordCreator reads the
 * ids back into the constructor, so the writer and the creator must keep the same id for each
 * field.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.auth.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Fourteen strings (ids 1 to 14), read by WideRecordCreator.
 */
public final class RecordPayload extends AbstractSafeParcelable {
    /**
     * Android looks up this creator by the CREATOR name when it unparcels the class.
     */
    public static final Parcelable.Creator<RecordPayload> CREATOR = new WideRecordCreator();
    public final String id;
    public final String name;
    public final String code;
    public final String label;
    public final String summary;
    public final String detail;
    public final String text;
    public final String hint;
    public final String prefix;
    public final String suffix;
    public final String unit;
    public final String value;
    public final String extra;
    public final String note;

    /**
     * Parameters follow the same order as the ids written below, id first and note last.
     */
    public RecordPayload(String id, String name, String code, String label, String summary, String detail, String text, String hint, String prefix, String suffix, String unit, String value, String extra, String note) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.label = label;
        this.summary = summary;
        this.detail = detail;
        this.text = text;
        this.hint = hint;
        this.prefix = prefix;
        this.suffix = suffix;
        this.unit = unit;
        this.value = value;
        this.extra = extra;
        this.note = note;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be handed to finishObjectHeader, which ends the
        // object after id 14.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The ids run without gaps from 1; a new field would take id 15, both here and in
        // WideRecordCreator.
        ParcelWriter.writeString(parcel, 1, this.id);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeString(parcel, 3, this.code);
        ParcelWriter.writeString(parcel, 4, this.label);
        ParcelWriter.writeString(parcel, 5, this.summary);
        ParcelWriter.writeString(parcel, 6, this.detail);
        ParcelWriter.writeString(parcel, 7, this.text);
        ParcelWriter.writeString(parcel, 8, this.hint);
        ParcelWriter.writeString(parcel, 9, this.prefix);
        ParcelWriter.writeString(parcel, 10, this.suffix);
        ParcelWriter.writeString(parcel, 11, this.unit);
        ParcelWriter.writeString(parcel, 12, this.value);
        ParcelWriter.writeString(parcel, 13, this.extra);
        ParcelWriter.writeString(parcel, 14, this.note);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
