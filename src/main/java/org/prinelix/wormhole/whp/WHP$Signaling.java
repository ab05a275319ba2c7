package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.bd;
import com.google.protobuf.cb;
import com.google.protobuf.cf;
import com.google.protobuf.ct;
import com.google.protobuf.cu;
import com.google.protobuf.cw;

import java.io.IOException;

public final class WHP$Signaling extends GeneratedMessage
        implements SignalingOrBuilder
{
    private static final WHP$Signaling defaultInstance = new WHP$Signaling(true);
    int bitField0;
    WHP$SignalingCategory category;
    WHP$SignalingType type;
    com.google.protobuf.f payload;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
        this.category = WHP$SignalingCategory.MESSAGE;
        this.type = WHP$SignalingType.ADD;
        this.payload = com.google.protobuf.f.a;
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

    public static final bd getDescriptor()
    {
        return WHP.signalingDescriptor;
    }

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

    public com.google.protobuf.f getPayload()
    {
        return this.payload;
    }

    public final boolean a()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void a(CodedOutputStream output)
            throws IOException
    {
        b();
        if ((this.bitField0 & 0x1) == 1) {
            output.d(1, this.category.a());
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.d(2, this.type.a());
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.a(3, this.payload);
        }
        e_().a(output);
    }

    public int b()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 0x1) == 1) {
            size += CodedOutputStream.h(1, this.category.a());
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.h(2, this.type.a());
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.c(3, this.payload);
        }
        size += e_().b();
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

    protected SignalingBuilder newBuilderForType(cb parent)
    {
        SignalingBuilder builder = new SignalingBuilder(parent);
        return builder;
    }

    public cu t()
    {
        return newBuilderForType();
    }

    public cw u()
    {
        return toBuilder();
    }

    public ct v()
    {
        return getDefaultInstanceForType();
    }

    protected cu b(cb parent)
    {
        return newBuilderForType(parent);
    }

    protected cf b_()
    {
        return WHP.signalingFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
