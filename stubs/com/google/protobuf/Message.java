// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

public interface Message extends MessageLite, MessageOrBuilder {
	Builder newBuilderForType();

	Builder toBuilder();

	Message getDefaultInstanceForType();

	interface Builder extends MessageLite.Builder {
	}
}
