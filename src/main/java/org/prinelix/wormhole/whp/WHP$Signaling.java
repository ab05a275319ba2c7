/*
 * Represents a protobuf signaling record with two enum fields, a category (field 1) and a type
 * (field 2), plus a raw payload (field 3). Presence bits 0x1, 0x2 and 0x4 in bitField0 decide
 * which fields are sized and written. Each enum goes on the wire as its getNumber value. The
 * default instance holds MESSAGE, ADD and an empty payload.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class WHP$Signaling extends GeneratedMessage
        implements SignalingOrBuilder
{
    private static final WHP$Signaling defaultInstance = new WHP$Signaling(true);
    int bitField0;
    /**
     * Written by its number, so HEART_BEAT goes out as 999, not its position 5.
     */
    WHP$SignalingCategory category;
    WHP$SignalingType type;
    /**
     * Opaque bytes, never decoded here.
     */
    com.google.protobuf.ByteString payload;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
        this.category = WHP$SignalingCategory.MESSAGE;
        this.type = WHP$SignalingType.ADD;
        this.payload = com.google.protobuf.ByteString.EMPTY;
    }

    WHP$Signaling(SignalingBuilder builder)
    {
        super(builder);
    }

    private WHP$Signaling(boolean noInit)
    {
    }

    public static WHP$Signaling getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Signaling getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.signalingDescriptor;
    }

    /**
     * Presence only: getCategory returns MESSAGE on the default instance even though this returns
     * false there.
     */
    public boolean hasCategory()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public WHP$SignalingCategory getCategory()
    {
        return this.category;
    }

    public boolean hasType()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public WHP$SignalingType getType()
    {
        return this.type;
    }

    public boolean hasPayload()
    {
        return (this.bitField0 & 0x4) == 4;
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
        // Fills the size cache before writing, in field order category, type, payload.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeEnum(1, this.category.getNumber());
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.writeEnum(2, this.type.getNumber());
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.writeBytes(3, this.payload);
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
            // Example: HEART_BEAT's 999 is a 2-byte varint, so the field costs 3 bytes; MESSAGE
            // costs 2.
            size += CodedOutputStream.computeEnumSize(1, this.category.getNumber());
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.computeEnumSize(2, this.type.getNumber());
        }
        if ((this.bitField0 & 0x4) == 4) {
            // Example: a 10-byte payload costs 1 tag + 1 length + 10 = 12 bytes.
            size += CodedOutputStream.computeBytesSize(3, this.payload);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SignalingBuilder newBuilder()
    {
        return SignalingBuilder.create();
    }

    public SignalingBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static SignalingBuilder newBuilder(WHP$Signaling prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public SignalingBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected SignalingBuilder newBuilderForType(BuilderParent parent)
    {
        SignalingBuilder builder = new SignalingBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.signalingFieldAccessorTable;
    }

    /**
     * Sets the default's enums and payload so its getters never return null.
     */
    static
    {
        defaultInstance.initFields();
    }
}
