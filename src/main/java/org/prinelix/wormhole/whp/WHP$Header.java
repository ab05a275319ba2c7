package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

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

    private com.google.protobuf.ByteString getFromIdBytes()
    {
        Object ref = this.fromId;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.fromId = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getToIdBytes()
    {
        Object ref = this.toId;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.toId = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getSessionIdBytes()
    {
        Object ref = this.sessionId;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.sessionId = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getNonceBytes()
    {
        Object ref = this.nonce;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.nonce = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getDeviceIdBytes()
    {
        Object ref = this.deviceId;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.deviceId = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getUserIdBytes()
    {
        Object ref = this.userId;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.userId = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getTokenBytes()
    {
        Object ref = this.token;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.token = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getClientVersionBytes()
    {
        Object ref = this.clientVersion;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.clientVersion = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getPlatformBytes()
    {
        Object ref = this.platform;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.platform = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getLocaleBytes()
    {
        Object ref = this.locale;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.locale = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getTimezoneBytes()
    {
        Object ref = this.timezone;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.timezone = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    private com.google.protobuf.ByteString getUserAgentBytes()
    {
        Object ref = this.userAgent;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.userAgent = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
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

    public static final Descriptors.Descriptor getDescriptor()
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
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
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.userAgent = s;
        }
        return s;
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
            output.writeBytes(1, getFromIdBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.writeBytes(2, getToIdBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.writeBool(3, this.ackRequired);
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.writeBytes(4, getSessionIdBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.writeBytes(5, getNonceBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            output.writeBytes(6, getDeviceIdBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.writeBytes(7, getUserIdBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            output.writeBytes(8, getTokenBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            output.writeBytes(9, getClientVersionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            output.writeBytes(10, getPlatformBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            output.writeBytes(11, getLocaleBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            output.writeBytes(12, getTimezoneBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            output.writeBytes(13, getUserAgentBytes());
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
            size += CodedOutputStream.computeBytesSize(1, getFromIdBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getToIdBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.ackRequired);
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getSessionIdBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getNonceBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getDeviceIdBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getUserIdBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            size += CodedOutputStream.computeBytesSize(8, getTokenBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            size += CodedOutputStream.computeBytesSize(9, getClientVersionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            size += CodedOutputStream.computeBytesSize(10, getPlatformBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            size += CodedOutputStream.computeBytesSize(11, getLocaleBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            size += CodedOutputStream.computeBytesSize(12, getTimezoneBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            size += CodedOutputStream.computeBytesSize(13, getUserAgentBytes());
        }
        size += getUnknownFields().getSerializedSize();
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

    protected HeaderBuilder newBuilderForType(BuilderParent parent)
    {
        HeaderBuilder builder = new HeaderBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.headerFieldAccessorTable;
    }

    static
    {
        defaultInstance.initFields();
    }
}
