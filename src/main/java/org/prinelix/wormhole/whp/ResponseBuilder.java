package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cb;
import com.google.protobuf.cu;
import com.google.protobuf.f;

public final class ResponseBuilder extends cu
{
	private final WHP$Response result = new WHP$Response(this);

	ResponseBuilder(cb parent)
	{
		WHP$Response defaults = WHP$Response.getDefaultInstance();
		result.header = defaults.header;
		result.code = defaults.code;
		result.status = defaults.status;
		result.payload = defaults.payload;
	}

	static ResponseBuilder create()
	{
		return new ResponseBuilder(null);
	}

	ResponseBuilder mergeFrom(WHP$Response other)
	{
		merge(other);
		return this;
	}

	public ResponseBuilder setStatus(WHP$ResponseStatus value)
	{
		result.status = value;
		result.bitField0 |= 0x4;
		return this;
	}

	public ResponseBuilder setPayload(f value)
	{
		result.payload = value;
		result.bitField0 |= 0x8;
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		switch (tag) {
		case 10:
			result.header = ((HeaderBuilder) WHP$Header.newBuilder().a(input.readBytes())).j();
			result.bitField0 |= 0x1;
			return true;
		case 16:
			result.code = input.readRawVarint32();
			result.bitField0 |= 0x2;
			return true;
		case 24:
			WHP$ResponseStatus status = WHP$ResponseStatus.valueOf(input.readRawVarint32());
			if (status != null) {
				setStatus(status);
			}
			return true;
		case 34:
			setPayload(input.readBytes());
			return true;
		}
		return false;
	}

	public WHP$Response u()
	{
		return result;
	}
}
