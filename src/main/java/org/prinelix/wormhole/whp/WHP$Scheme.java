package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.bd;
import com.google.protobuf.cb;
import com.google.protobuf.cf;
import com.google.protobuf.co;
import com.google.protobuf.ct;
import com.google.protobuf.cu;
import com.google.protobuf.cw;

import java.io.IOException;

public final class WHP$Scheme extends GeneratedMessage
        implements SchemeOrBuilder
{
    private static final WHP$Scheme defaultInstance = new WHP$Scheme(true);
    int bitField0;
    Object name;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private com.google.protobuf.f getNameBytes()
    {
        Object ref = this.name;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.name = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private void initFields()
    {
        this.name = "";
    }

    WHP$Scheme(SchemeBuilder builder)
    {
        super(builder);
    }

    private WHP$Scheme(boolean noInit)
    {
    }

    public static WHP$Scheme getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Scheme getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final bd getDescriptor()
    {
        return WHP.schemeDescriptor;
    }

    public boolean hasName()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public String getName()
    {
        Object ref = this.name;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.name = s;
        }
        return s;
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
            output.a(1, getNameBytes());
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
            size += CodedOutputStream.c(1, getNameBytes());
        }
        size += e_().b();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SchemeBuilder newBuilder()
    {
        return SchemeBuilder.create();
    }

    public SchemeBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static SchemeBuilder newBuilder(WHP$Scheme prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public SchemeBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected SchemeBuilder newBuilderForType(cb parent)
    {
        SchemeBuilder builder = new SchemeBuilder(parent);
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
        return WHP.schemeFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
