// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

/** Internal.EnumLiteMap. */
public interface cq<T> {
	T findValueByNumber(int number);
}
