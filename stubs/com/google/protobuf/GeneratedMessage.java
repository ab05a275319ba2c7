// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class GeneratedMessage implements Message {
	private static final UnknownFieldSet NO_UNKNOWN_FIELDS = new UnknownFieldSet();

	protected GeneratedMessage() {
	}

	protected GeneratedMessage(Builder<?> builder) {
	}

	protected abstract Message.Builder newBuilderForType(BuilderParent parent);

	protected abstract FieldAccessorTable internalGetFieldAccessorTable();

	/** Unknown fields are dropped when parsing. */
	public UnknownFieldSet getUnknownFields() {
		return NO_UNKNOWN_FIELDS;
	}

	public ByteString toByteString() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(getSerializedSize());
		try {
			CodedOutputStream output = CodedOutputStream.newInstance(bytes);
			writeTo(output);
			output.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new ByteString(bytes.toByteArray());
	}

	public interface BuilderParent {
	}

	/** Inert. */
	public static final class FieldAccessorTable {
		public FieldAccessorTable(Descriptors.Descriptor descriptor, String[] camelCaseNames,
				Class<? extends GeneratedMessage> messageClass, Class<? extends Builder<?>> builderClass) {
		}
	}

	/** Parses the wire format field by field; subclasses read their own tags. */
	public abstract static class Builder<BuilderType extends Builder<BuilderType>> implements Message.Builder {
		public BuilderType mergeFrom(ByteString data) throws InvalidProtocolBufferException {
			return mergeFrom(data.toByteArray());
		}

		/** Unknown fields are skipped. */
		@SuppressWarnings("unchecked")
		public BuilderType mergeFrom(byte[] data) throws InvalidProtocolBufferException {
			CodedInputStream input = CodedInputStream.newInstance(data);
			for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
				if (!mergeField(input, tag)) {
					input.skipField(tag);
				}
			}
			return (BuilderType) this;
		}

		/** Reads the field of this tag; false when the tag is not one of this message's. */
		protected abstract boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException;

		/** mergeFrom(Message), through the wire format */
		protected void merge(GeneratedMessage other) {
			try {
				mergeFrom(other.toByteString());
			} catch (InvalidProtocolBufferException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
