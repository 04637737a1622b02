/*
 * Reads and writes values on an Android Parcel, grouping them into keyed sections. When writing,
 * startSection closes any open section, then writes an int length placeholder and the key, and
 * closeSection patches that placeholder after the payload. When reading, seekKey walks these
 * headers from readPosition up to endPosition, and slice returns a nested reader over the same
 * parcel and method caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelReadWriter extends ParcelBase {
	public final Parcel parcel;
	public final int startPosition;
	public final int endPosition;
	public final String tag;
	public final SparseIntArray pendingPositions = new SparseIntArray();
	public int sectionStart = -1;
	public int readPosition = 0;
	public int lastKey = -1;

	/**
	 * Bounds the reader from the parcel's current position to its data size, with an empty tag and
	 * fresh caches.
	 */
	public ParcelReadWriter(Parcel parcel) {
		this(
			parcel,
			parcel.dataPosition(),
			parcel.dataSize(),
			"",
			new u.e.a<String, Method>(),
			new u.e.a<String, Method>(),
			new u.e.a<String, Class>()
		);
	}

	public ParcelReadWriter(
		Parcel parcel, int startPosition, int endPosition, String tag,
		u.e.a<String, Method> readMethods,
		u.e.a<String, Method> writeMethods,
		u.e.a<String, Class> readClasses) {
		super(readMethods, writeMethods, readClasses);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.readPosition = startPosition;
		this.tag = tag;
	}

	// Writes the length of the open section into the placeholder left by startSection.
	@Override
	public void closeSection() {
		if (sectionStart >= 0) {
			int s = pendingPositions.get(sectionStart);
			int now = parcel.dataPosition();
			parcel.setDataPosition(s);
			// The stored length counts from the placeholder itself, so it covers length, key and
			// payload: with the placeholder at 100 and one payload int ending at 112, it stores
			// 12.
			parcel.writeInt(now - s);
			parcel.setDataPosition(now);
		}
	}

	@Override
	public ParcelBase slice() {
		// Before any seek the slice ends at endPosition; after one it ends at readPosition, the
		// end of the last section whose header was read.
		return new ParcelReadWriter(
			parcel, parcel.dataPosition(),
			readPosition == startPosition ? endPosition : readPosition,
			tag + "  ",
			readMethods, writeMethods, readClasses
		);
	}

	@Override
	public boolean readBoolean() {
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		int len = parcel.readInt();
		// A negative length is the -1 that writeByteArray stores for null.
		if (len < 0) {
			return null;
		}
		byte[] result = new byte[len];
		parcel.readByteArray(result);
		return result;
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	// Skips section by section until the one with the given key; keys are ordered by their string form.
	@Override
	public boolean seekKey(int key) {
		while (readPosition < endPosition) {
			if (lastKey == key) {
				return true;
			} else if (String.valueOf(lastKey).compareTo(String.valueOf(key)) > 0) {
				return false;
			} else {
				parcel.setDataPosition(readPosition);
				int l = parcel.readInt();
				lastKey = parcel.readInt();
				// Adding the stored length lands on the next header; a match found on the next
				// pass leaves the parcel just after this key, at its payload.
				readPosition += l;
			}
		}
		return lastKey == key;
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		return parcel.readParcelable(ParcelReadWriter.class.getClassLoader());
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	// Writes a length placeholder followed by the key.
	@Override
	public void startSection(int key) {
		closeSection();
		sectionStart = key;
		pendingPositions.put(key, parcel.dataPosition());
		parcel.writeInt(0);
		parcel.writeInt(key);
	}

	@Override
	public void writeBoolean(boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	@Override
	public void writeByteArray(byte[] value) {
		if (value != null) {
			parcel.writeInt(value.length);
			parcel.writeByteArray(value);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence value) {
		TextUtils.writeToParcel(value, parcel, 0);
	}

	@Override
	public void writeInt(int value) {
		parcel.writeInt(value);
	}

	@Override
	public void writeParcelable(Parcelable value) {
		parcel.writeParcelable(value, 0);
	}

	@Override
	public void writeString(String value) {
		parcel.writeString(value);
	}
}
