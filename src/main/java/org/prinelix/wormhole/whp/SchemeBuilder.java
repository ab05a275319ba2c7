package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cb;
import com.google.protobuf.cu;

final class SchemeBuilder extends cu
{
	private final WHP$Scheme result = new WHP$Scheme(this);

	SchemeBuilder(cb parent)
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
		result.name = input.readBytes();
		result.bitField0 |= 0x1;
		return true;
	}
}
