// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

/** Internal.EnumLite: a() is the wire number. */
public interface cz {
	int a();
}
