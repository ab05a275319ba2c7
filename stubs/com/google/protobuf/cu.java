// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

/** Message.Builder: parses the wire format field by field; subclasses read their own tags. */
public abstract class cu implements cw {
	/** mergeFrom(ByteString) */
	public cu a(f data) throws InvalidProtocolBufferException {
		return a(data.toByteArray());
	}

	/** mergeFrom(byte[]): unknown fields are skipped */
	public cu a(byte[] data) throws InvalidProtocolBufferException {
		CodedInputStream input = CodedInputStream.newInstance(data);
		for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
			if (!mergeField(input, tag)) {
				input.skipField(tag);
			}
		}
		return this;
	}

	/** Reads the field of this tag; false when the tag is not one of this message's. */
	protected abstract boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException;

	/** mergeFrom(Message), through the wire format */
	protected void merge(GeneratedMessage other) {
		try {
			a(other.c());
		} catch (InvalidProtocolBufferException e) {
			throw new IllegalStateException(e);
		}
	}
}
