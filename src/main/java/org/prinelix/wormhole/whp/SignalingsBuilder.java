/*
 * Collects signalings into a list that starts empty. Entries come from addSignaling or from each
 * wire tag 10, whose bytes a fresh SignalingBuilder decodes. They keep the order they arrive in.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;

public final class SignalingsBuilder extends GeneratedMessage.Builder<SignalingsBuilder>
{
	private final WHP$Signalings result = new WHP$Signalings(this);

	SignalingsBuilder(GeneratedMessage.BuilderParent parent)
	{
		result.signalingList = new ArrayList<WHP$Signaling>();
	}

	static SignalingsBuilder create()
	{
		return new SignalingsBuilder(null);
	}

	SignalingsBuilder mergeFrom(WHP$Signalings other)
	{
		merge(other);
		return this;
	}

	public SignalingsBuilder addSignaling(SignalingBuilder builder)
	{
		// Stores the given builder's result object, so later changes made through that builder
		// also show in the stored entry.
		result.signalingList.add(builder.build());
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		if (tag != 10) {
			return false;
		}
		// Each repeated tag 10 adds another entry rather than replacing one.
		addSignaling(WHP$Signaling.newBuilder().mergeFrom(input.readBytes()));
		return true;
	}

	public WHP$Signalings build()
	{
		return result;
	}
}
