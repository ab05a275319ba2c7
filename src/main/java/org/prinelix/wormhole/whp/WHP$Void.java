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

    public static final bd getDescriptor()
    {
        return WHP.voidDescriptor;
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
        e_().a(output);
    }

    public int b()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        size += e_().b();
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

    protected VoidBuilder newBuilderForType(cb parent)
    {
        VoidBuilder builder = new VoidBuilder(parent);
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
        return WHP.voidFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
