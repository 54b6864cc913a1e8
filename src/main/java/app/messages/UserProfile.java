/*
 * Describes a profile record of fifteen fields: mostly strings, an enumerated kind, a numeric
 * rank, and nested GeoPoint and GradeInfo messages, converted to and from the protobuf nano wire
 * format and Android parcels. reset puts every field at its default, with kind at -1 and rank at
 * 0, and the constructor calls it. mergeFrom decodes tags into fields and raises the matching
 * has-flag. computeSerializedSize and writeTo then emit each field in field-number order when its
 * flag is set, its value differs from the default, or its message is non-null, and the two methods
 * must keep identical conditions.
 */
package app.messages;

import android.os.Parcelable;

import app.message.GradeInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class UserProfile extends ParcelableMessageNano {

  public static final Parcelable.Creator<UserProfile> CREATOR
      = new ParcelableMessageNanoCreator<UserProfile>(UserProfile.class);

  public String name;
  public boolean hasName;
  public String title;
  public boolean hasTitle;
  public int kind;
  /**
   * Set only when mergeFrom accepts a value for field 3. A value outside the accepted set leaves
   * both kind and this flag as they were.
   */
  public boolean hasKind;
  public String summary;
  public boolean hasSummary;
  public String address;
  public boolean hasAddress;
  public String city;
  public boolean hasCity;
  public String region;
  public boolean hasRegion;
  public String phone;
  public boolean hasPhone;
  public String email;
  public boolean hasEmail;
  public GeoPoint detail;
  public int rank;
  /**
   * Lets a rank of 0 read from the wire be written back; without it, the zero default would make
   * writeTo skip field 11.
   */
  public boolean hasRank;
  public String note;
  public boolean hasNote;
  public GradeInfo extra;
  public String tag;
  public boolean hasTag;
  public String code;
  public boolean hasCode;

  public UserProfile() {
    reset();
  }

  public UserProfile reset() {
    name = "";
    hasName = false;
    title = "";
    hasTitle = false;
    kind = -1;
    hasKind = false;
    summary = "";
    hasSummary = false;
    address = "";
    hasAddress = false;
    city = "";
    hasCity = false;
    region = "";
    hasRegion = false;
    phone = "";
    hasPhone = false;
    email = "";
    hasEmail = false;
    detail = null;
    rank = 0;
    hasRank = false;
    note = "";
    hasNote = false;
    extra = null;
    tag = "";
    hasTag = false;
    code = "";
    hasCode = false;
    // -1 marks the size as not computed, so a size measured before reset is not reused.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.hasName || !this.name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }
    if (this.hasTitle || !this.title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
    }
    // Compares with -1, the kind default, so a kind of 0 is written. A kind of -1 is written only
    // when hasKind is set, and it costs one tag byte and a ten-byte varint.
    if (this.kind != -1 || this.hasKind) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.kind);
    }
    if (this.hasSummary || !this.summary.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
    }
    if (this.hasAddress || !this.address.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.address);
    }
    if (this.hasCity || !this.city.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.city);
    }
    if (this.hasRegion || !this.region.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.region);
    }
    if (this.hasPhone || !this.phone.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.phone);
    }
    if (this.hasEmail || !this.email.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.email);
    }
    // Nested messages have no has-flag: a non-null reference alone decides whether field 10 is
    // counted, and the same holds for extra at field 13.
    if (this.detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(10, this.detail);
    }
    if (this.hasRank || this.rank != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(11, this.rank);
    }
    if (this.hasNote || !this.note.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, this.note);
    }
    if (this.extra != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(13, this.extra);
    }
    if (this.hasTag || !this.tag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, this.tag);
    }
    if (this.hasCode || !this.code.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(15, this.code);
    }
    return size;
  }

  @Override
  public UserProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // The local named tag shadows the tag field inside this method, so field 14 is assigned
      // through this.tag below.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and dropped. Parsing stops early if the library returns
          // false for the tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.name = input.readString();
          this.hasName = true;
          break;
        }
        case 18: {
          this.title = input.readString();
          this.hasTitle = true;
          break;
        }
        case 24: {
          // The varint is always consumed, even when the value is rejected below. The accepted
          // values are -1 and 0 through 25 except 6 and 7, so a 6 is dropped.
          int value = input.readInt32();
          // only known enum values are taken, others are skipped
          switch (value) {
            case -1:
            case 16:
            case 13:
            case 19:
            case 3:
            case 11:
            case 12:
            case 10:
            case 23:
            case 9:
            case 0:
            case 15:
            case 14:
            case 5:
            case 21:
            case 20:
            case 8:
            case 2:
            case 24:
            case 18:
            case 4:
            case 22:
            case 1:
            case 17:
            case 25:
              this.kind = value;
              this.hasKind = true;
              break;
          }
          break;
        }
        case 34: {
          this.summary = input.readString();
          this.hasSummary = true;
          break;
        }
        case 42: {
          this.address = input.readString();
          this.hasAddress = true;
          break;
        }
        case 50: {
          this.city = input.readString();
          this.hasCity = true;
          break;
        }
        case 58: {
          this.region = input.readString();
          this.hasRegion = true;
          break;
        }
        case 66: {
          this.phone = input.readString();
          this.hasPhone = true;
          break;
        }
        case 74: {
          this.email = input.readString();
          this.hasEmail = true;
          break;
        }
        // Tag 82 is field 10, length-delimited (10 << 3 | 2). A GeoPoint already present is merged
        // into rather than replaced.
        case 82: {
          if (detail == null) {
            detail = new GeoPoint();
          }
          input.readMessage(detail);
          break;
        }
        // Tag 88 is field 11 as a varint (11 << 3 | 0). Rank is stored with no range check.
        case 88: {
          this.rank = input.readInt32();
          this.hasRank = true;
          break;
        }
        case 98: {
          this.note = input.readString();
          this.hasNote = true;
          break;
        }
        // Tag 106 is field 13 (13 << 3 | 2). extra is created lazily, so it stays null unless
        // field 13 appears.
        case 106: {
          if (extra == null) {
            extra = new GradeInfo();
          }
          input.readMessage(extra);
          break;
        }
        case 114: {
          this.tag = input.readString();
          this.hasTag = true;
          break;
        }
        // Tag 122 is field 15 (15 << 3 | 2), the highest field number here, and it still fits in a
        // single tag byte.
        case 122: {
          this.code = input.readString();
          this.hasCode = true;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.hasName || !this.name.equals("")) {
      output.writeString(1, this.name);
    }
    if (this.hasTitle || !this.title.equals("")) {
      output.writeString(2, this.title);
    }
    if (this.kind != -1 || this.hasKind) {
      output.writeInt32(3, this.kind);
    }
    if (this.hasSummary || !this.summary.equals("")) {
      output.writeString(4, this.summary);
    }
    if (this.hasAddress || !this.address.equals("")) {
      output.writeString(5, this.address);
    }
    if (this.hasCity || !this.city.equals("")) {
      output.writeString(6, this.city);
    }
    if (this.hasRegion || !this.region.equals("")) {
      output.writeString(7, this.region);
    }
    if (this.hasPhone || !this.phone.equals("")) {
      output.writeString(8, this.phone);
    }
    if (this.hasEmail || !this.email.equals("")) {
      output.writeString(9, this.email);
    }
    if (this.detail != null) {
      output.writeMessage(10, this.detail);
    }
    if (this.hasRank || this.rank != 0) {
      output.writeInt32(11, this.rank);
    }
    if (this.hasNote || !this.note.equals("")) {
      output.writeString(12, this.note);
    }
    if (this.extra != null) {
      output.writeMessage(13, this.extra);
    }
    if (this.hasTag || !this.tag.equals("")) {
      output.writeString(14, this.tag);
    }
    if (this.hasCode || !this.code.equals("")) {
      output.writeString(15, this.code);
    }
    // Comes after all fifteen fields, matching computeSerializedSize, which starts from the base
    // size.
    super.writeTo(output);
  }

}
