// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

public final class Internal {
	public interface EnumLiteMap<T> extends cq<T> {
	}
}
