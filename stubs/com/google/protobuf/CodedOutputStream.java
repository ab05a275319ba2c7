// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CodedOutputStream {
	private final OutputStream out;

	private CodedOutputStream(OutputStream out) {
		this.out = out;
	}

	public static CodedOutputStream newInstance(OutputStream out) {
		return new CodedOutputStream(new BufferedOutputStream(out));
	}

	/** writeBytes */
	public void a(int field, f value) throws IOException {
		tag(field, 2);
		b(value.size());
		c(value);
	}

	/** writeBool */
	public void a(int field, boolean value) throws IOException {
		tag(field, 0);
		out.write(value ? 1 : 0);
	}

	/** writeInt32: a negative value takes ten bytes */
	public void a(int field, int value) throws IOException {
		tag(field, 0);
		varint(value);
	}

	/** writeEnum */
	public void d(int field, int value) throws IOException {
		a(field, value);
	}

	/** writeMessage */
	public void b(int field, GeneratedMessage value) throws IOException {
		tag(field, 2);
		b(value.b());
		value.a(this);
	}

	/** writeRawVarint32 */
	public void b(int value) throws IOException {
		varint(value & 0xFFFFFFFFL);
	}

	/** writeRawBytes */
	public void c(f value) throws IOException {
		out.write(value.toByteArray());
	}

	/** flush */
	public void a() throws IOException {
		out.flush();
	}

	private void tag(int field, int wireType) throws IOException {
		b(field << 3 | wireType);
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

	/** computeBytesSize */
	public static int c(int field, f value) {
		return varintSize(field << 3) + varintSize(value.size()) + value.size();
	}

	/** computeBoolSize */
	public static int b(int field, boolean value) {
		return varintSize(field << 3) + 1;
	}

	/** computeMessageSize */
	public static int e(int field, GeneratedMessage value) {
		int size = value.b();
		return varintSize(field << 3) + varintSize(size) + size;
	}

	/** computeInt32Size */
	public static int e(int field, int value) {
		return varintSize(field << 3) + varintSize(value);
	}

	/** computeEnumSize */
	public static int h(int field, int value) {
		return e(field, value);
	}
}
