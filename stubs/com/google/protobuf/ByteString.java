// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.nio.charset.StandardCharsets;

/**
 * Lacks protobuf's content-based equals and hashCode.
 */
public final class ByteString {
	public static final ByteString EMPTY = new ByteString(new byte[0]);
	private final byte[] bytes;

	ByteString(byte[] bytes) {
		this.bytes = bytes;
	}

	public static ByteString copyFromUtf8(String text) {
		return new ByteString(text.getBytes(StandardCharsets.UTF_8));
	}

	public String toStringUtf8() {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}

	public int size() {
		return bytes.length;
	}
}
