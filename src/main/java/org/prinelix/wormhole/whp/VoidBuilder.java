package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.cb;
import com.google.protobuf.cu;

final class VoidBuilder extends cu
{
	VoidBuilder(cb parent)
	{
	}

	static VoidBuilder create()
	{
		return new VoidBuilder(null);
	}

	VoidBuilder mergeFrom(WHP$Void other)
	{
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag)
	{
		return false;
	}
}
