package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cb;
import com.google.protobuf.cu;

import java.util.ArrayList;

public final class SignalingsBuilder extends cu
{
	private final WHP$Signalings result = new WHP$Signalings(this);

	SignalingsBuilder(cb parent)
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
		result.signalingList.add(builder.j());
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		if (tag != 10) {
			return false;
		}
		addSignaling((SignalingBuilder) WHP$Signaling.newBuilder().a(input.readBytes()));
		return true;
	}

	public WHP$Signalings j()
	{
		return result;
	}
}
