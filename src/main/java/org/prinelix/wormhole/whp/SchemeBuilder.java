/*
 * Builds a WHP$Scheme whose only field, name, starts empty. Wire tag 10 (field 1,
 * length-delimited) fills name and raises presence bit 0x1. Every other tag is reported as not
 * handled.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

final class SchemeBuilder extends GeneratedMessage.Builder<SchemeBuilder>
{
	private final WHP$Scheme result = new WHP$Scheme(this);

	SchemeBuilder(GeneratedMessage.BuilderParent parent)
	{
		result.name = "";
	}

	static SchemeBuilder create()
	{
		return new SchemeBuilder(null);
	}

	SchemeBuilder mergeFrom(WHP$Scheme other)
	{
		merge(other);
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		if (tag != 10) {
			return false;
		}
		// The decoded bytes replace the initial string, so name holds whichever of the two was
		// written last.
		result.name = input.readBytes();
		result.bitField0 |= 0x1;
		return true;
	}
}
