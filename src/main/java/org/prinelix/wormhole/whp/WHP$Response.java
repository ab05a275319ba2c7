/*
 * Represents a protobuf response with a nested header (field 1), an int32 code (2), a
 * WHP$ResponseStatus (3) and a raw payload (4). Presence bits 0x1 to 0x8 in bitField0 decide which
 * fields are sized and written. The status goes on the wire as its number from getNumber, not its
 * position, so EXCEPTION is written as 800. parseFrom turns received bytes into a message through
 * a ResponseBuilder.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class WHP$Response extends GeneratedMessage
        implements ResponseOrBuilder
{
    private static final WHP$Response defaultInstance = new WHP$Response(true);
    int bitField0;
    WHP$Header header;
    int code;
    /**
     * On the default instance this is OK, whose number is 0.
     */
    WHP$ResponseStatus status;
    /**
     * Opaque bytes, written as they are.
     */
    com.google.protobuf.ByteString payload;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
        this.header = WHP$Header.getDefaultInstance();
        this.code = 0;
        this.status = WHP$ResponseStatus.OK;
        this.payload = com.google.protobuf.ByteString.EMPTY;
    }

    WHP$Response(ResponseBuilder builder)
    {
        super(builder);
    }

    private WHP$Response(boolean noInit)
    {
    }

    public static WHP$Response getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Response getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.responseDescriptor;
    }

    public boolean hasHeader()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public WHP$Header getHeader()
    {
        return this.header;
    }

    public boolean hasCode()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * Presence only: getStatus returns OK on the default instance even though this returns false
     * there.
     */
    public boolean hasStatus()
    {
        return (this.bitField0 & 0x4) == 4;
    }

    public WHP$ResponseStatus getStatus()
    {
        return this.status;
    }

    public boolean hasPayload()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public com.google.protobuf.ByteString getPayload()
    {
        return this.payload;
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
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.writeInt32(2, this.code);
        }
        if ((this.bitField0 & 0x4) == 4) {
            // Writes the status number, not its position; ERROR goes out as 999.
            output.writeEnum(3, this.status.getNumber());
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.writeBytes(4, this.payload);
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
            size += CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.code);
        }
        if ((this.bitField0 & 0x4) == 4) {
            // Example: ERROR's number 999 needs a 2-byte varint, so the field costs 3 bytes; OK's
            // 0 costs 2.
            size += CodedOutputStream.computeEnumSize(3, this.status.getNumber());
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.payload);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ResponseBuilder newBuilder()
    {
        return ResponseBuilder.create();
    }

    public ResponseBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static ResponseBuilder newBuilder(WHP$Response prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public ResponseBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected ResponseBuilder newBuilderForType(BuilderParent parent)
    {
        ResponseBuilder builder = new ResponseBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.responseFieldAccessorTable;
    }

    /**
     * Merges the bytes into a fresh builder and builds the result; the checked
     * InvalidProtocolBufferException from mergeFrom passes to the caller.
     */
    public static WHP$Response parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).build();
    }

    /**
     * Gives the default instance its header, OK status and empty payload before any caller can
     * read it.
     */
    static
    {
        defaultInstance.initFields();
    }
}
