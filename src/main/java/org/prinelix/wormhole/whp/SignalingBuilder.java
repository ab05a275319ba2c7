/*
 * Builds a WHP$Signaling from the default instance's category, type and payload. Public setters
 * cover category and payload. mergeField decodes tags 8, 16 and 26 into the same fields, raising
 * bits 0x1, 0x2 and 0x4. build returns the one result object.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public final class SignalingBuilder extends GeneratedMessage.Builder<SignalingBuilder>
{
	private final WHP$Signaling result = new WHP$Signaling(this);

	SignalingBuilder(GeneratedMessage.BuilderParent parent)
	{
		// Copying the default instance's fields means unset fields read as the defaults.
		WHP$Signaling defaults = WHP$Signaling.getDefaultInstance();
		result.category = defaults.category;
		result.type = defaults.type;
		result.payload = defaults.payload;
	}

	static SignalingBuilder create()
	{
		return new SignalingBuilder(null);
	}

	SignalingBuilder mergeFrom(WHP$Signaling other)
	{
		merge(other);
		return this;
	}

	public SignalingBuilder setCategory(WHP$SignalingCategory value)
	{
		result.category = value;
		result.bitField0 |= 0x1;
		return this;
	}

	public SignalingBuilder setPayload(ByteString value)
	{
		result.payload = value;
		result.bitField0 |= 0x4;
		return this;
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		switch (tag) {
		case 8:
			// numbers this client does not know are dropped
			WHP$SignalingCategory category = WHP$SignalingCategory.valueOf(input.readRawVarint32());
			if (category != null) {
				setCategory(category);
			}
			return true;
		case 16:
			// With no public setter for type, only a known number decoded from tag 16 sets it and
			// raises 0x2.
			WHP$SignalingType type = WHP$SignalingType.valueOf(input.readRawVarint32());
			if (type != null) {
				result.type = type;
				result.bitField0 |= 0x2;
			}
			return true;
		case 26:
			setPayload(input.readBytes());
			return true;
		}
		return false;
	}

	public WHP$Signaling build()
	{
		return result;
	}
}
