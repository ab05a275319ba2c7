/*
 * Builder for the empty WHP$Void message: it holds no state, merging another message changes
 * nothing, and every tag is reported as not handled.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;

final class VoidBuilder extends GeneratedMessage.Builder<VoidBuilder>
{
	VoidBuilder(GeneratedMessage.BuilderParent parent)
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
