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

public final class WHP$Header extends GeneratedMessage
        implements HeaderOrBuilder
{
    private static final WHP$Header defaultInstance = new WHP$Header(true);
    int bitField0;
    Object fromId;
    Object toId;
    boolean ackRequired;
    Object sessionId;
    Object nonce;
    Object deviceId;
    Object userId;
    Object token;
    Object clientVersion;
    Object platform;
    Object locale;
    Object timezone;
    Object userAgent;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private com.google.protobuf.f getFromIdBytes()
    {
        Object ref = this.fromId;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.fromId = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getToIdBytes()
    {
        Object ref = this.toId;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.toId = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getSessionIdBytes()
    {
        Object ref = this.sessionId;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.sessionId = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getNonceBytes()
    {
        Object ref = this.nonce;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.nonce = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getDeviceIdBytes()
    {
        Object ref = this.deviceId;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.deviceId = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getUserIdBytes()
    {
        Object ref = this.userId;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.userId = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getTokenBytes()
    {
        Object ref = this.token;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.token = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getClientVersionBytes()
    {
        Object ref = this.clientVersion;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.clientVersion = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getPlatformBytes()
    {
        Object ref = this.platform;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.platform = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getLocaleBytes()
    {
        Object ref = this.locale;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.locale = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getTimezoneBytes()
    {
        Object ref = this.timezone;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.timezone = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private com.google.protobuf.f getUserAgentBytes()
    {
        Object ref = this.userAgent;
        if ((ref instanceof String)) {
            com.google.protobuf.f b = com.google.protobuf.f.a((String)ref);
            this.userAgent = b;
            return b;
        }
        return (com.google.protobuf.f)ref;
    }

    private void initFields()
    {
        this.fromId = "";
        this.toId = "";
        this.ackRequired = false;
        this.sessionId = "";
        this.nonce = "";
        this.deviceId = "";
        this.userId = "";
        this.token = "";
        this.clientVersion = "";
        this.platform = "";
        this.locale = "";
        this.timezone = "";
        this.userAgent = "";
    }

    WHP$Header(HeaderBuilder builder)
    {
        super(builder);
    }

    private WHP$Header(boolean noInit)
    {
    }

    public static WHP$Header getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Header getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final bd getDescriptor()
    {
        return WHP.headerDescriptor;
    }

    public boolean hasFromId()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public String getFromId()
    {
        Object ref = this.fromId;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.fromId = s;
        }
        return s;
    }

    public boolean hasToId()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public String getToId()
    {
        Object ref = this.toId;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.toId = s;
        }
        return s;
    }

    public boolean hasAckRequired()
    {
        return (this.bitField0 & 0x4) == 4;
    }

    public boolean getAckRequired()
    {
        return this.ackRequired;
    }

    public boolean hasSessionId()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public String getSessionId()
    {
        Object ref = this.sessionId;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.sessionId = s;
        }
        return s;
    }

    public boolean hasNonce()
    {
        return (this.bitField0 & 0x10) == 16;
    }

    public String getNonce()
    {
        Object ref = this.nonce;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.nonce = s;
        }
        return s;
    }

    public boolean hasDeviceId()
    {
        return (this.bitField0 & 0x20) == 32;
    }

    public String getDeviceId()
    {
        Object ref = this.deviceId;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.deviceId = s;
        }
        return s;
    }

    public boolean hasUserId()
    {
        return (this.bitField0 & 0x40) == 64;
    }

    public String getUserId()
    {
        Object ref = this.userId;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.userId = s;
        }
        return s;
    }

    public boolean hasToken()
    {
        return (this.bitField0 & 0x80) == 128;
    }

    public String getToken()
    {
        Object ref = this.token;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.token = s;
        }
        return s;
    }

    public boolean hasClientVersion()
    {
        return (this.bitField0 & 0x100) == 256;
    }

    public String getClientVersion()
    {
        Object ref = this.clientVersion;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.clientVersion = s;
        }
        return s;
    }

    public boolean hasPlatform()
    {
        return (this.bitField0 & 0x200) == 512;
    }

    public String getPlatform()
    {
        Object ref = this.platform;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.platform = s;
        }
        return s;
    }

    public boolean hasLocale()
    {
        return (this.bitField0 & 0x400) == 1024;
    }

    public String getLocale()
    {
        Object ref = this.locale;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.locale = s;
        }
        return s;
    }

    public boolean hasTimezone()
    {
        return (this.bitField0 & 0x800) == 2048;
    }

    public String getTimezone()
    {
        Object ref = this.timezone;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.timezone = s;
        }
        return s;
    }

    public boolean hasUserAgent()
    {
        return (this.bitField0 & 0x1000) == 4096;
    }

    public String getUserAgent()
    {
        Object ref = this.userAgent;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.f bs = (com.google.protobuf.f)ref;
        String s = bs.b();
        if (co.a(bs)) {
            this.userAgent = s;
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
            output.a(1, getFromIdBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.a(2, getToIdBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.a(3, this.ackRequired);
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.a(4, getSessionIdBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.a(5, getNonceBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            output.a(6, getDeviceIdBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.a(7, getUserIdBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            output.a(8, getTokenBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            output.a(9, getClientVersionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            output.a(10, getPlatformBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            output.a(11, getLocaleBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            output.a(12, getTimezoneBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            output.a(13, getUserAgentBytes());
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
            size += CodedOutputStream.c(1, getFromIdBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.c(2, getToIdBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.b(3, this.ackRequired);
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.c(4, getSessionIdBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            size += CodedOutputStream.c(5, getNonceBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            size += CodedOutputStream.c(6, getDeviceIdBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            size += CodedOutputStream.c(7, getUserIdBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            size += CodedOutputStream.c(8, getTokenBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            size += CodedOutputStream.c(9, getClientVersionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            size += CodedOutputStream.c(10, getPlatformBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            size += CodedOutputStream.c(11, getLocaleBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            size += CodedOutputStream.c(12, getTimezoneBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            size += CodedOutputStream.c(13, getUserAgentBytes());
        }
        size += e_().b();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static HeaderBuilder newBuilder()
    {
        return HeaderBuilder.create();
    }

    public HeaderBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static HeaderBuilder newBuilder(WHP$Header prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public HeaderBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected HeaderBuilder newBuilderForType(cb parent)
    {
        HeaderBuilder builder = new HeaderBuilder(parent);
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
        return WHP.headerFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
