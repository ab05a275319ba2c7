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

public final class WHP$Request extends GeneratedMessage
        implements RequestOrBuilder
{
    private static final WHP$Request defaultInstance = new WHP$Request(true);
    int bitField0;
    WHP$Header header;
    int type;
    Object body;
    com.google.protobuf.f extra;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private com.google.protobuf.f getBodyBytes()
    {
        Object ref = this.body;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.body = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private void initFields()
    {
        this.header = WHP$Header.getDefaultInstance();
        this.type = 0;
        this.body = "";
        this.extra = com.google.protobuf.f.a;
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

    public static final bd getDescriptor()
    {
        return WHP.requestDescriptor;
    }

    public boolean hasHeader()
    {
        return (this.bitField0 & 0x1) == 1;
    }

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

    public String getBody()
    {
        Object ref = this.body;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.body = s;
        }
        return s;
    }

    public boolean hasExtra()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public com.google.protobuf.f getExtra()
    {
        return this.extra;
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
            output.b(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.a(2, this.type);
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.a(3, getBodyBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.a(4, this.extra);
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
            size += CodedOutputStream.e(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.e(2, this.type);
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.c(3, getBodyBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.c(4, this.extra);
        }
        size += e_().b();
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

    protected RequestBuilder newBuilderForType(cb parent)
    {
        RequestBuilder builder = new RequestBuilder(parent);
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
        return WHP.requestFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
