// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

/** Always empty: unknown fields are dropped when parsing. */
public final class UnknownFieldSet {
	public void writeTo(CodedOutputStream output) {
	}

	public int getSerializedSize() {
		return 0;
	}
}
