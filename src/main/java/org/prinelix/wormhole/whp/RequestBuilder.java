/*
 * Builds a WHP$Request whose fields start from the default instance's values and are changed by
 * setters or by decoding wire tags. All writes go into one result object that build returns.
 * Presence bits are 0x1 header, 0x2 type, 0x4 body and 0x8 extra.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class RequestBuilder extends GeneratedMessage.Builder<RequestBuilder>
{
	private final WHP$Request result = new WHP$Request(this);

	RequestBuilder(GeneratedMessage.BuilderParent parent)
	{
		// Copying the default instance's fields means unset fields read as the defaults rather
		// than null.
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
		// The method name is stored in body, the same field tag 26 decodes, under presence bit
		// 0x4.
		result.body = value;
		result.bitField0 |= 0x4;
		return this;
	}

	public RequestBuilder setPayload(ByteString value)
	{
		result.extra = value;
		result.bitField0 |= 0x8;
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		switch (tag) {
		case 10:
			// Tag 10 is field 1, length-delimited. Its bytes are decoded by a fresh header builder
			// into a nested header.
			setHeader(WHP$Header.newBuilder().mergeFrom(input.readBytes()).build());
			return true;
		case 16:
			// No public setter exists for type, so only decoding tag 16 (field 2, varint) raises
			// bit 0x2.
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

	public WHP$Request build()
	{
		return result;
	}
}
