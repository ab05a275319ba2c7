// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes only bytes, bool, int32, enum and embedded-message fields; protobuf's class also writes
 * strings, 64-bit, fixed-width and other field types.
 */
public final class CodedOutputStream {
	private final OutputStream out;

	private CodedOutputStream(OutputStream out) {
		this.out = out;
	}

	public static CodedOutputStream newInstance(OutputStream out) {
		return new CodedOutputStream(new BufferedOutputStream(out));
	}

	public void writeBytes(int field, ByteString value) throws IOException {
		tag(field, 2);
		writeRawVarint32(value.size());
		writeRawBytes(value);
	}

	public void writeBool(int field, boolean value) throws IOException {
		tag(field, 0);
		out.write(value ? 1 : 0);
	}

	/** A negative value takes ten bytes. */
	public void writeInt32(int field, int value) throws IOException {
		tag(field, 0);
		varint(value);
	}

	public void writeEnum(int field, int value) throws IOException {
		writeInt32(field, value);
	}

	public void writeMessage(int field, MessageLite value) throws IOException {
		tag(field, 2);
		writeRawVarint32(value.getSerializedSize());
		value.writeTo(this);
	}

	public void writeRawVarint32(int value) throws IOException {
		varint(value & 0xFFFFFFFFL);
	}

	public void writeRawBytes(ByteString value) throws IOException {
		out.write(value.toByteArray());
	}

	public void flush() throws IOException {
		out.flush();
	}

	private void tag(int field, int wireType) throws IOException {
		writeRawVarint32(field << 3 | wireType);
	}

	private void varint(long value) throws IOException {
		while ((value & ~0x7FL) != 0) {
			out.write((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write((int) value);
	}

	private static int varintSize(long value) {
		int size = 1;
		while ((value & ~0x7FL) != 0) {
			size++;
			value >>>= 7;
		}
		return size;
	}

	public static int computeBytesSize(int field, ByteString value) {
		return varintSize(field << 3) + varintSize(value.size()) + value.size();
	}

	public static int computeBoolSize(int field, boolean value) {
		return varintSize(field << 3) + 1;
	}

	public static int computeMessageSize(int field, MessageLite value) {
		int size = value.getSerializedSize();
		return varintSize(field << 3) + varintSize(size) + size;
	}

	public static int computeInt32Size(int field, int value) {
		return varintSize(field << 3) + varintSize(value);
	}

	public static int computeEnumSize(int field, int value) {
		return computeInt32Size(field, value);
	}
}
