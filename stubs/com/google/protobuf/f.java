// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.nio.charset.StandardCharsets;

/** ByteString. */
public final class f {
	public static final f a = new f(new byte[0]);
	private final byte[] bytes;

	f(byte[] bytes) {
		this.bytes = bytes;
	}

	public static f a(String s) {
		return new f(s.getBytes(StandardCharsets.UTF_8));
	}

	public String b() {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}

	public int size() {
		return bytes.length;
	}
}
