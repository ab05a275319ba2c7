// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps just isValidUtf8 and the two enum interfaces of protobuf's Internal.
 */
public final class Internal {
	public static boolean isValidUtf8(ByteString bytes) {
		try {
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes.toByteArray()));
			return true;
		} catch (CharacterCodingException e) {
			return false;
		}
	}

	public interface EnumLite {
		int getNumber();
	}

	public interface EnumLiteMap<T extends EnumLite> {
		T findValueByNumber(int number);
	}
}
