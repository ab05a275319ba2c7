package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cb;
import com.google.protobuf.cu;
import com.google.protobuf.f;

public final class RequestBuilder extends cu
{
	private final WHP$Request result = new WHP$Request(this);

	RequestBuilder(cb parent)
	{
		WHP$Request defaults = WHP$Request.getDefaultInstance();
		result.header = defaults.header;
		result.type = defaults.type;
		result.body = defaults.body;
		result.extra = defaults.extra;
	}

	static RequestBuilder create()
	{
		return new RequestBuilder(null);
	}

	RequestBuilder mergeFrom(WHP$Request other)
	{
		merge(other);
		return this;
	}

	public RequestBuilder setHeader(WHP$Header value)
	{
		result.header = value;
		result.bitField0 |= 0x1;
		return this;
	}

	public RequestBuilder setMethod(String value)
	{
		result.body = value;
		result.bitField0 |= 0x4;
		return this;
	}

	public RequestBuilder setPayload(f value)
	{
		result.extra = value;
		result.bitField0 |= 0x8;
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		switch (tag) {
		case 10:
			setHeader(((HeaderBuilder) WHP$Header.newBuilder().a(input.readBytes())).j());
			return true;
		case 16:
			result.type = input.readRawVarint32();
			result.bitField0 |= 0x2;
			return true;
		case 26:
			result.body = input.readBytes();
			result.bitField0 |= 0x4;
			return true;
		case 34:
			setPayload(input.readBytes());
			return true;
		}
		return false;
	}

	public WHP$Request j()
	{
		return result;
	}
}
