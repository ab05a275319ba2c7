/*
 * Builds a WHP$Header by writing directly into the single result object that build returns. String
 * fields are filled by number through put. set also raises the presence bit for field n at
 * position n-1. Field 3, the keep-alive flag, is a boolean handled apart. mergeField decodes wire
 * tags into the same paths.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The string setters are lettered by field number: b is field 2, c field 4, k field 12, l field 13.
 */
public final class HeaderBuilder extends GeneratedMessage.Builder<HeaderBuilder>
{
	/**
	 * Created once, so build returns this same object each time, and later setter calls still
	 * change a header already built.
	 */
	private final WHP$Header result = new WHP$Header(this);

	HeaderBuilder(GeneratedMessage.BuilderParent parent)
	{
		// Every string field starts empty rather than null; field 3 is skipped because it holds
		// the boolean.
		for (int field = 1; field <= 13; field++) {
			if (field != 3) {
				put(field, "");
			}
		}
	}

	static HeaderBuilder create()
	{
		return new HeaderBuilder(null);
	}

	HeaderBuilder mergeFrom(WHP$Header other)
	{
		merge(other);
		return this;
	}

	public HeaderBuilder setKeepAlive(boolean keepAlive)
	{
		result.keepAlive = keepAlive;
		result.bitField0 |= 0x4;
		return this;
	}

	public HeaderBuilder setPackageName(String value)
	{
		return set(2, value);
	}

	public HeaderBuilder setGuid(String value)
	{
		return set(4, value);
	}

	public HeaderBuilder setUserAgent(String value)
	{
		return set(12, value);
	}

	public HeaderBuilder setDeviceToken(String value)
	{
		return set(13, value);
	}

	private HeaderBuilder set(int field, Object value)
	{
		put(field, value);
		// For example, field 2 raises 0x2 and field 12 raises 0x800, matching 0x4 for keep-alive
		// in field 3.
		result.bitField0 |= 1 << (field - 1);
		return this;
	}

	private void put(int field, Object value)
	{
		// Field 3 and numbers above 13 match no case and change nothing.
		switch (field) {
		case 1: result.scheme = value; break;
		case 2: result.packageName = value; break;
		case 4: result.guid = value; break;
		case 5: result.brand = value; break;
		case 6: result.model = value; break;
		case 7: result.osName = value; break;
		case 8: result.mac = value; break;
		case 9: result.resolution = value; break;
		case 10: result.imei = value; break;
		case 11: result.imsi = value; break;
		case 12: result.userAgent = value; break;
		case 13: result.deviceToken = value; break;
		}
	}

	protected boolean mergeField(CodedInputStream input, int tag) throws InvalidProtocolBufferException
	{
		// A tag is the field number shifted left by 3, with the wire type in the low bits. For
		// example, tag 98 is field 12 with type 2 (length-delimited), and tag 24 is field 3 as a
		// varint.
		int field = tag >>> 3;
		if (tag == 24) {
			// Any nonzero varint counts as true.
			setKeepAlive(input.readRawVarint64() != 0);
		} else if ((tag & 7) == 2 && field >= 1 && field <= 13 && field != 3) {
			set(field, input.readBytes());
		} else {
			// Any other tag is reported as not handled.
			return false;
		}
		return true;
	}

	public WHP$Header build()
	{
		return result;
	}
}
