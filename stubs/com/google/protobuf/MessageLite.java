// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.io.IOException;

public interface MessageLite {
	void writeTo(CodedOutputStream output) throws IOException;

	int getSerializedSize();

	ByteString toByteString();

	boolean isInitialized();

	interface Builder {
	}
}
