// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.util.Arrays;

public final class CodedInputStream {
	private final byte[] buffer;
	private int position;

	private CodedInputStream(byte[] buffer) {
		this.buffer = buffer;
	}

	public static CodedInputStream newInstance(byte[] buffer) {
		return new CodedInputStream(buffer);
	}

	/** Returns 0 at the end of the data. */
	public int readTag() throws InvalidProtocolBufferException {
		// A zero tag in the middle of the data also reads as the end here; protobuf throws on it.
		return position == buffer.length ? 0 : readRawVarint32();
	}

	public int readRawVarint32() throws InvalidProtocolBufferException {
		return (int) readRawVarint64();
	}

	public long readRawVarint64() throws InvalidProtocolBufferException {
		long result = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = readRaw(1)[0];
			result |= (long) (b & 0x7F) << shift;
			if (b >= 0) {
				return result;
			}
		}
		throw new InvalidProtocolBufferException("malformed varint");
	}

	public ByteString readBytes() throws InvalidProtocolBufferException {
		return new ByteString(readRaw(readRawVarint32()));
	}

	public void skipField(int tag) throws InvalidProtocolBufferException {
		switch (tag & 7) {
		case 0:
			readRawVarint64();
			break;
		case 1:
			readRaw(8);
			break;
		case 2:
			readRaw(readRawVarint32());
			break;
		case 5:
			readRaw(4);
			break;
		// Group wire types 3 and 4 throw here; protobuf handles them.
		default:
			throw new InvalidProtocolBufferException("invalid wire type " + (tag & 7));
		}
	}

	private byte[] readRaw(int size) throws InvalidProtocolBufferException {
		if (size < 0 || size > buffer.length - position) {
			throw new InvalidProtocolBufferException("truncated message");
		}
		position += size;
		return Arrays.copyOfRange(buffer, position - size, position);
	}
}
