/*
 * Builds a WHP$Response that starts from the default instance's header, code, status and payload.
 * Setters and mergeField write into one result object that build returns. Presence bits are 0x1
 * header, 0x2 code, 0x4 status and 0x8 payload.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ResponseBuilder extends GeneratedMessage.Builder<ResponseBuilder>
{
	private final WHP$Response result = new WHP$Response(this);

	ResponseBuilder(GeneratedMessage.BuilderParent parent)
	{
		// Copying the default instance's fields means unset fields read as the defaults rather
		// than null.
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

	public ResponseBuilder setPayload(ByteString value)
	{
		result.payload = value;
		result.bitField0 |= 0x8;
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		switch (tag) {
		case 10:
			// Writes the decoded header directly rather than through a setter, raising the same
			// 0x1 bit.
			result.header = WHP$Header.newBuilder().mergeFrom(input.readBytes()).build();
			result.bitField0 |= 0x1;
			return true;
		case 16:
			result.code = input.readRawVarint32();
			result.bitField0 |= 0x2;
			return true;
		case 24:
			// Tag 24 is field 3 as a varint. An unknown number makes valueOf return null. The
			// varint is still consumed and the tag counts as handled, but status and its bit stay
			// as they were.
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

	public WHP$Response build()
	{
		return result;
	}
}
