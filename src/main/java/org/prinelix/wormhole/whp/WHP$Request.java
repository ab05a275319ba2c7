/*
 * Represents a protobuf request with a nested header (field 1), an int32 type (2), a text body (3)
 * and raw extra bytes (4). The body is held as a String or a ByteString and converts lazily in the
 * same way as the header's text fields. Presence bits 0x1 to 0x8 in bitField0 decide which fields
 * getSerializedSize and writeTo emit. The default instance carries the header's default instance,
 * type 0, an empty body and empty extra bytes.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class WHP$Request extends GeneratedMessage
        implements RequestOrBuilder
{
    private static final WHP$Request defaultInstance = new WHP$Request(true);
    int bitField0;
    /**
     * Nested message, written with a length prefix taken from its own serialized size.
     */
    WHP$Header header;
    /**
     * Signed int32. A negative value takes a 10-byte varint on the wire.
     */
    int type;
    Object body;
    /**
     * Raw bytes that are written as they are, with no UTF-8 conversion.
     */
    com.google.protobuf.ByteString extra;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Caches the UTF-8 ByteString in body, so later sizing and writing reuse it.
     */
    private com.google.protobuf.ByteString getBodyBytes()
    {
        Object ref = this.body;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.body = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private void initFields()
    {
        this.header = WHP$Header.getDefaultInstance();
        this.type = 0;
        this.body = "";
        this.extra = com.google.protobuf.ByteString.EMPTY;
    }

    WHP$Request(RequestBuilder builder)
    {
        super(builder);
    }

    private WHP$Request(boolean noInit)
    {
    }

    public static WHP$Request getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Request getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.requestDescriptor;
    }

    public boolean hasHeader()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * On the default instance this is the header's default instance, not null.
     */
    public WHP$Header getHeader()
    {
        return this.header;
    }

    public boolean hasType()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public int getType()
    {
        return this.type;
    }

    public boolean hasBody()
    {
        return (this.bitField0 & 0x4) == 4;
    }

    /**
     * Caches the decoded String only for valid UTF-8, so invalid bytes decode again on every call.
     */
    public String getBody()
    {
        Object ref = this.body;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.body = s;
        }
        return s;
    }

    public boolean hasExtra()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public com.google.protobuf.ByteString getExtra()
    {
        return this.extra;
    }

    public final boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills the size cache, including the nested header's size that writeMessage needs for its
        // length prefix.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            // Writes the tag, the header's size as a varint, then the header's own fields.
            output.writeMessage(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.writeInt32(2, this.type);
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.writeBytes(3, getBodyBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.writeBytes(4, this.extra);
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 0x1) == 1) {
            // Example: an empty default header costs 1 tag + 1 length byte + 0 = 2 bytes.
            size += CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            // Example: type 5 costs 2 bytes, while type -1 costs 1 + 10 = 11 bytes.
            size += CodedOutputStream.computeInt32Size(2, this.type);
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getBodyBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.extra);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static RequestBuilder newBuilder()
    {
        return RequestBuilder.create();
    }

    public RequestBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static RequestBuilder newBuilder(WHP$Request prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public RequestBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected RequestBuilder newBuilderForType(BuilderParent parent)
    {
        RequestBuilder builder = new RequestBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.requestFieldAccessorTable;
    }

    /**
     * Runs after defaultInstance is assigned, giving it a non-null header, body and extra.
     */
    static
    {
        defaultInstance.initFields();
    }
}
