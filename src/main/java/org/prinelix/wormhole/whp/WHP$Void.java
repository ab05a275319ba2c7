/*
 * Represents a protobuf message with no fields of its own. Its serialized form holds only whatever
 * unknown fields it carries, so a message without any serializes to zero bytes. It supports the
 * same builder, descriptor and default-instance access as the other messages here.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

public final class WHP$Void extends GeneratedMessage
        implements VoidOrBuilder
{
    private static final WHP$Void defaultInstance = new WHP$Void(true);
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
    }

    WHP$Void(VoidBuilder builder)
    {
        super(builder);
    }

    private WHP$Void(boolean noInit)
    {
    }

    public static WHP$Void getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Void getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.voidDescriptor;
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
        // Calls sizing first, which caches the size even though only unknown fields follow.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // With no fields declared, the size is just the unknown fields' size; it is 0 for a
        // message that carries none.
        size = 0;
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static VoidBuilder newBuilder()
    {
        return VoidBuilder.create();
    }

    public VoidBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static VoidBuilder newBuilder(WHP$Void prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public VoidBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected VoidBuilder newBuilderForType(BuilderParent parent)
    {
        VoidBuilder builder = new VoidBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.voidFieldAccessorTable;
    }

    /**
     * initFields is empty here, so the default instance needs nothing beyond construction.
     */
    static
    {
        defaultInstance.initFields();
    }
}
