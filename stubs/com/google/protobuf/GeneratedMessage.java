// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class GeneratedMessage implements ct {
	private static final UnknownFieldSet NO_UNKNOWN_FIELDS = new UnknownFieldSet();

	protected GeneratedMessage() {
	}

	protected GeneratedMessage(cu builder) {
	}

	/** writeTo */
	public abstract void a(CodedOutputStream output) throws IOException;

	/** getSerializedSize */
	public abstract int b();

	/** newBuilderForType */
	public abstract cu t();

	/** getUnknownFields: unknown fields are dropped when parsing. */
	protected UnknownFieldSet e_() {
		return NO_UNKNOWN_FIELDS;
	}

	/** toByteString */
	public f c() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(b());
		try {
			CodedOutputStream output = CodedOutputStream.newInstance(bytes);
			a(output);
			output.a();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new f(bytes.toByteArray());
	}

	/** newBuilderForType, called on a default instance */
	public cu l() {
		return t();
	}

	public static final class FieldAccessorTable extends cf {
		public FieldAccessorTable(bd descriptor, String[] fieldNames, Class<?> messageClass, Class<?> builderClass) {
		}
	}

	public static final class UnknownFieldSet {
		public void a(CodedOutputStream output) {
		}

		public int b() {
			return 0;
		}
	}
}
