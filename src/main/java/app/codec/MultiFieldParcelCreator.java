package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MultiFieldParcelCreator implements Parcelable.Creator {
  public MultiFieldParcelCreator() {
    return;
    }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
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
          s = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u0003':{
          s1 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u0004':{
          s2 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u0005':{
          s3 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u0006':{
          s4 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u0007':{
          s5 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\b':{
          s6 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\t':{
          s7 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\n':{
          s8 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u000b':{
          s9 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\f':{
          s10 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\r':{
          s11 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u000e':{
          s12 = SafeParcelReader.createString(parcel, header);
          break;
          }
        case '\u000f':{
          s13 = SafeParcelReader.createString(parcel, header);
          break;
          }
          default:{
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
          }
        }
      }
    SafeParcelReader.ensureAtEnd(parcel, end);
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
