package ce.audio.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Nano protobuf message describing one audio item: title, artist, duration in milliseconds, URL,
 * cover URL and local path. Each field has a has-flag that is set when the field is read. It is
 * Parcelable through CREATOR. A field is written when its flag is set or its value differs from
 * the default. computeSerializedSize repeats the conditions used by writeTo, so the two must
 * change together.
 */
public final class AudioInfo extends ParcelableMessageNano {

	public String title = "";
	public boolean hasTitle;
	public String artist = "";
	public boolean hasArtist;
	public long durationMs = 0L;
	public boolean hasDurationMs;
	public String url = "";
	public boolean hasUrl;
	public String coverUrl = "";
	public boolean hasCoverUrl;
	public String localPath = "";
	public boolean hasLocalPath;
	
	
	public static final Parcelable.Creator<AudioInfo> CREATOR = new ParcelableMessageNanoCreator<AudioInfo>(AudioInfo.class);

	/**
	 * The constructor starts from the same defaults that reset restores.
	 */
	public AudioInfo() { 
		reset();
	}

	public AudioInfo reset() {
		title = "";
		hasTitle = false;
		artist = "";
		hasArtist = false;
		durationMs = 0L;
		hasDurationMs = false;
		url = "";
		hasUrl = false;
		coverUrl = "";
		hasCoverUrl = false;
		localPath = "";
		hasLocalPath = false;
		// -1 marks the cached serialized size as not computed, so it is calculated again after the
		// fields change.
		cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// If the flag is set, an explicitly set empty title is still written out.
		if (hasTitle || !this.title.equals("")) {
			size += CodedOutputByteBufferNano.
					computeStringSize(1, this.title);
		}
		if (hasArtist || !this.artist.equals("")) {
			size += CodedOutputByteBufferNano.
					computeStringSize(2, this.artist);
		}
		if (hasDurationMs || this.durationMs != 0L) {
			size += CodedOutputByteBufferNano.
					computeInt64Size(3, this.durationMs);
		}
		if (hasUrl || !this.url.equals("")) {
			size += CodedOutputByteBufferNano.
					computeStringSize(4, this.url);
		}
		if (hasCoverUrl || !this.coverUrl.equals("")) {
			size += CodedOutputByteBufferNano.
					computeStringSize(5, this.coverUrl);
		}
		if (hasLocalPath || !this.localPath.equals("")) {
			size += CodedOutputByteBufferNano.
					computeStringSize(6, this.localPath);
		}
		return size;
	}

	public AudioInfo readFrom(CodedInputByteBufferNano input) throws IOException {

		while (true) {
			// A tag of 0 means the input has ended.
			int tag = input.readTag();
			if (tag == 0) {
				break;
			}
			switch (tag) {
			// Each tag is the field number shifted left by 3 and combined with the wire type. For
			// example, 10 = (1<<3)|2 is field 1 as a length-delimited string, and 24 = (3<<3)|0 is
			// field 3 as a varint.
			case 10:
				this.title = input.readString();
				hasTitle = true;
				continue;
			case 18:
				this.artist = input.readString();
				hasArtist = true;
				continue;
			case 24:
				this.durationMs = input.readInt64();
				hasDurationMs = true;
				continue;
			case 34:
				this.url = input.readString();
				hasUrl = true;
				continue;
			case 42:
				this.coverUrl = input.readString();
				hasCoverUrl = true;
				continue;
			case 50:
				this.localPath = input.readString();
				hasLocalPath = true;
				continue;
			default:
				// Unknown fields are skipped. A false result, such as at an end-group tag, stops
				// parsing and keeps what has been read so far.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				// This leaves only the switch, so the loop goes on to read the next tag.
				break;
			}
		}
		return this;
	}
	
	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		// Merging just reads into this object, so fields missing from the input keep their current
		// values.
		return readFrom(input);
	}
	
	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (hasTitle || !this.title.equals("")) {
			output.writeString(1, this.title);
		}
		if (hasArtist || !this.artist.equals("")) {
			output.writeString(2, this.artist);
		}
		if (hasDurationMs || this.durationMs != 0L) {
			output.writeInt64(3, this.durationMs);
		}
		if (hasUrl || !this.url.equals("")) {
			output.writeString(4, this.url);
		}
		if (hasCoverUrl || !this.coverUrl.equals("")) {
			output.writeString(5, this.coverUrl);
		}
		if (hasLocalPath || !this.localPath.equals("")) {
			output.writeString(6, this.localPath);
		}
		super.writeTo(output);
	}

}
