package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class MultiFieldParcelCreator implements Parcelable.Creator {
  public MultiFieldParcelCreator() {
    return;
    }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    String s = null;
    String s1 = null;
    String s2 = null;
    String s3 = null;
    String s4 = null;
    String s5 = null;
    String s6 = null;
    String s7 = null;
    String s8 = null;
    String s9 = null;
    String s10 = null;
    String s11 = null;
    String s12 = null;
    String s13 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        case '\u0002':{
          s = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u0003':{
          s1 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u0004':{
          s2 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u0005':{
          s3 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u0006':{
          s4 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u0007':{
          s5 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\b':{
          s6 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\t':{
          s7 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\n':{
          s8 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u000b':{
          s9 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\f':{
          s10 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\r':{
          s11 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u000e':{
          s12 = ParcelReader.readString(parcel, header);
          break;
          }
        case '\u000f':{
          s13 = ParcelReader.readString(parcel, header);
          break;
          }
          default:{
          ParcelReader.skipUnknownField(parcel, header);
          continue;
          }
        }
      }
    ParcelReader.finishHeader(parcel, end);
    MultiFieldParcel result = new MultiFieldParcel(0);
    result.field1 = s;
    result.field2 = s1;
    result.field3 = s2;
    result.field4 = s3;
    result.field5 = s4;
    result.field6 = s5;
    result.field7 = s6;
    result.field8 = s7;
    result.field9 = s8;
    result.field10 = s9;
    result.field11 = s10;
    result.field12 = s11;
    result.field13 = s12;
    result.field14 = s13;
    return result;
    }

  @Override
  public final Object[] newArray(int size) {
    MultiFieldParcel[] array;
    array = new MultiFieldParcel[size];
    return array;
    }
}
