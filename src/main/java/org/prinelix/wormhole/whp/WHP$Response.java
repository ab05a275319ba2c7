package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.bd;
import com.google.protobuf.cb;
import com.google.protobuf.cf;
import com.google.protobuf.ct;
import com.google.protobuf.cu;
import com.google.protobuf.cw;

import java.io.IOException;

public final class WHP$Response extends GeneratedMessage
        implements ResponseOrBuilder
{
    private static final WHP$Response defaultInstance = new WHP$Response(true);
    int bitField0;
    WHP$Header header;
    int code;
    WHP$ResponseStatus status;
    com.google.protobuf.f payload;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
        this.header = WHP$Header.getDefaultInstance();
        this.code = 0;
        this.status = WHP$ResponseStatus.OK;
        this.payload = com.google.protobuf.f.a;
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

    public static final bd getDescriptor()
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
            output.b(1, this.header);
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.a(2, this.code);
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.d(3, this.status.a());
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.a(4, this.payload);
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
            size += CodedOutputStream.e(2, this.code);
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.h(3, this.status.a());
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.c(4, this.payload);
        }
        size += e_().b();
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

    protected ResponseBuilder newBuilderForType(cb parent)
    {
        ResponseBuilder builder = new ResponseBuilder(parent);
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
        return WHP.responseFieldAccessorTable;
    }

    public static WHP$Response parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return ((ResponseBuilder)newBuilder().a(data)).u();
    }

    static
    {
        defaultInstance.initFields();
    }
}
