/*
 * Represents a protobuf header record with thirteen optional fields (twelve text values and one
 * boolean) and writes it in the protobuf wire format. Each text field is held as an Object that
 * contains either a String or a ByteString. The private get…Bytes helpers swap a String for its
 * UTF-8 ByteString when the message is sized or written. The public getters swap valid UTF-8 bytes
 * back to a String when read. Presence is tracked in bitField0, and both getSerializedSize and
 * writeTo emit a field only when its bit is set. The shared default instance has every bit clear
 * and gets empty-String text values from the static block at the end.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class WHP$Header extends GeneratedMessage
        implements HeaderOrBuilder
{
    /**
     * Built with the no-init constructor, so its fields stay null and false until the static block
     * runs initFields on it.
     */
    private static final WHP$Header defaultInstance = new WHP$Header(true);
    /**
     * Bit n-1 marks field number n as present: 0x1 is scheme (field 1), 0x4 is keepAlive (field
     * 3), and so on up to 0x1000 for deviceToken (field 13). This class only reads it, and a value
     * of 0 means no field is written.
     */
    int bitField0;
    /**
     * Holds a String or a ByteString; every Object field below follows the same rule, and the
     * getters and byte helpers may replace one form with the other.
     */
    Object scheme;
    Object packageName;
    boolean keepAlive;
    Object guid;
    Object brand;
    Object model;
    Object osName;
    Object mac;
    Object resolution;
    Object imei;
    Object imsi;
    Object userAgent;
    Object deviceToken;
    /**
     * -1 means not yet computed; isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; real sizes are never negative, so the sentinel cannot clash with
     * a cached 0.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Encodes a String value once and stores the ByteString back in the field, so the next call
     * returns it without re-encoding; for "http" this yields a 4-byte ByteString.
     */
    private com.google.protobuf.ByteString getSchemeBytes()
    {
        Object ref = this.scheme;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.scheme = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching as getSchemeBytes, for field 2; getSerializedSize and writeTo are its callers
     * here.
     */
    private com.google.protobuf.ByteString getPackageNameBytes()
    {
        Object ref = this.packageName;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.packageName = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 4, the guid text.
     */
    private com.google.protobuf.ByteString getGuidBytes()
    {
        Object ref = this.guid;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.guid = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 5.
     */
    private com.google.protobuf.ByteString getBrandBytes()
    {
        Object ref = this.brand;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.brand = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 6.
     */
    private com.google.protobuf.ByteString getModelBytes()
    {
        Object ref = this.model;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.model = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 7.
     */
    private com.google.protobuf.ByteString getOsNameBytes()
    {
        Object ref = this.osName;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.osName = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 8.
     */
    private com.google.protobuf.ByteString getMacBytes()
    {
        Object ref = this.mac;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.mac = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 9.
     */
    private com.google.protobuf.ByteString getResolutionBytes()
    {
        Object ref = this.resolution;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.resolution = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 10.
     */
    private com.google.protobuf.ByteString getImeiBytes()
    {
        Object ref = this.imei;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.imei = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 11.
     */
    private com.google.protobuf.ByteString getImsiBytes()
    {
        Object ref = this.imsi;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.imsi = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Same caching, for field 12.
     */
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

    /**
     * Same caching, for field 13, the last field this message writes.
     */
    private com.google.protobuf.ByteString getDeviceTokenBytes()
    {
        Object ref = this.deviceToken;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.deviceToken = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
    }

    /**
     * Only the static block calls this. Without it the default instance's text fields would be
     * null, and getScheme on it would throw NullPointerException when it calls toStringUtf8 on a
     * null ByteString.
     */
    private void initFields()
    {
        this.scheme = "";
        this.packageName = "";
        this.keepAlive = false;
        this.guid = "";
        this.brand = "";
        this.model = "";
        this.osName = "";
        this.mac = "";
        this.resolution = "";
        this.imei = "";
        this.imsi = "";
        this.userAgent = "";
        this.deviceToken = "";
    }

    /**
     * Passes the builder to GeneratedMessage, which takes over the builder's unknown fields; this
     * constructor itself assigns none of the fields declared here.
     */
    WHP$Header(HeaderBuilder builder)
    {
        super(builder);
    }

    /**
     * The flag is ignored; this form exists only to create defaultInstance without touching any
     * field.
     */
    private WHP$Header(boolean noInit)
    {
    }

    /**
     * Returns the one shared default object; every call gives the same reference.
     */
    public static WHP$Header getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Header getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Reading this static field of WHP triggers WHP's class initialization on first access.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.headerDescriptor;
    }

    /**
     * Presence and value are separate: on the default instance this returns false, yet getScheme
     * still returns an empty String.
     */
    public boolean hasScheme()
    {
        // Comparing with the mask value works because a single-bit mask leaves either 0 or the
        // mask itself.
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Decodes a ByteString value lazily. The String is cached only when the bytes are valid UTF-8.
     * Invalid bytes decode with replacement characters, are not cached, and are decoded again on
     * every call.
     */
    public String getScheme()
    {
        Object ref = this.scheme;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.scheme = s;
        }
        return s;
    }

    public boolean hasPackageName()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public String getPackageName()
    {
        Object ref = this.packageName;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.packageName = s;
        }
        return s;
    }

    /**
     * Bit 0x4 records presence only; getKeepAlive returns the stored boolean whether or not the
     * bit is set.
     */
    public boolean hasKeepAlive()
    {
        return (this.bitField0 & 0x4) == 4;
    }

    public boolean getKeepAlive()
    {
        return this.keepAlive;
    }

    /**
     * Bit 0x8, field 4.
     */
    public boolean hasGuid()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public String getGuid()
    {
        Object ref = this.guid;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.guid = s;
        }
        return s;
    }

    /**
     * Bit 0x10 (16), field 5.
     */
    public boolean hasBrand()
    {
        return (this.bitField0 & 0x10) == 16;
    }

    public String getBrand()
    {
        Object ref = this.brand;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.brand = s;
        }
        return s;
    }

    /**
     * Bit 0x20 (32), field 6.
     */
    public boolean hasModel()
    {
        return (this.bitField0 & 0x20) == 32;
    }

    public String getModel()
    {
        Object ref = this.model;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.model = s;
        }
        return s;
    }

    /**
     * Bit 0x40 (64), field 7.
     */
    public boolean hasOsName()
    {
        return (this.bitField0 & 0x40) == 64;
    }

    public String getOsName()
    {
        Object ref = this.osName;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.osName = s;
        }
        return s;
    }

    /**
     * Bit 0x80 (128), field 8.
     */
    public boolean hasMac()
    {
        return (this.bitField0 & 0x80) == 128;
    }

    public String getMac()
    {
        Object ref = this.mac;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.mac = s;
        }
        return s;
    }

    /**
     * Bit 0x100 (256), field 9.
     */
    public boolean hasResolution()
    {
        return (this.bitField0 & 0x100) == 256;
    }

    public String getResolution()
    {
        Object ref = this.resolution;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.resolution = s;
        }
        return s;
    }

    /**
     * Bit 0x200 (512), field 10.
     */
    public boolean hasImei()
    {
        return (this.bitField0 & 0x200) == 512;
    }

    public String getImei()
    {
        Object ref = this.imei;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.imei = s;
        }
        return s;
    }

    /**
     * Bit 0x400 (1024), field 11.
     */
    public boolean hasImsi()
    {
        return (this.bitField0 & 0x400) == 1024;
    }

    public String getImsi()
    {
        Object ref = this.imsi;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.imsi = s;
        }
        return s;
    }

    /**
     * Bit 0x800 (2048), field 12.
     */
    public boolean hasUserAgent()
    {
        return (this.bitField0 & 0x800) == 2048;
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

    /**
     * Bit 0x1000 (4096), field 13, the highest bit this class reads.
     */
    public boolean hasDeviceToken()
    {
        return (this.bitField0 & 0x1000) == 4096;
    }

    public String getDeviceToken()
    {
        Object ref = this.deviceToken;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.deviceToken = s;
        }
        return s;
    }

    /**
     * With no required fields to check, the first call stores 1, and every call returns true.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes present fields in ascending field number from 1 to 13, then any unknown fields
     * carried on the message.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Sizing first fills the size cache and converts every present text field to its
        // ByteString form before any byte is written.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            // Writes the tag, a varint length and then the raw UTF-8 bytes.
            output.writeBytes(1, getSchemeBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            output.writeBytes(2, getPackageNameBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            // Writes tag 24 (field 3, varint wire type) followed by a single 0 or 1 byte.
            output.writeBool(3, this.keepAlive);
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.writeBytes(4, getGuidBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.writeBytes(5, getBrandBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            output.writeBytes(6, getModelBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.writeBytes(7, getOsNameBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            output.writeBytes(8, getMacBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            output.writeBytes(9, getResolutionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            output.writeBytes(10, getImeiBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            output.writeBytes(11, getImsiBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            output.writeBytes(12, getUserAgentBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            output.writeBytes(13, getDeviceTokenBytes());
        }
        // Unknown fields go last so that data this class does not model still round-trips.
        getUnknownFields().writeTo(output);
    }

    /**
     * Worked example: with only scheme "http" and keepAlive true set, scheme costs 1 tag + 1
     * length + 4 bytes = 6, and keepAlive costs 1 + 1 = 2, giving 8 with no unknown fields.
     */
    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            // The cached value is returned from then on, so the fields must not change after the
            // first call.
            return size;
        }

        size = 0;
        if ((this.bitField0 & 0x1) == 1) {
            // Field numbers up to 15 fit a one-byte tag, so every field here costs 1 byte of tag
            // plus its length prefix and content.
            size += CodedOutputStream.computeBytesSize(1, getSchemeBytes());
        }
        if ((this.bitField0 & 0x2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getPackageNameBytes());
        }
        if ((this.bitField0 & 0x4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.keepAlive);
        }
        if ((this.bitField0 & 0x8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getGuidBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getBrandBytes());
        }
        if ((this.bitField0 & 0x20) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getModelBytes());
        }
        if ((this.bitField0 & 0x40) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getOsNameBytes());
        }
        if ((this.bitField0 & 0x80) == 128) {
            size += CodedOutputStream.computeBytesSize(8, getMacBytes());
        }
        if ((this.bitField0 & 0x100) == 256) {
            size += CodedOutputStream.computeBytesSize(9, getResolutionBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            size += CodedOutputStream.computeBytesSize(10, getImeiBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            size += CodedOutputStream.computeBytesSize(11, getImsiBytes());
        }
        if ((this.bitField0 & 0x800) == 2048) {
            size += CodedOutputStream.computeBytesSize(12, getUserAgentBytes());
        }
        if ((this.bitField0 & 0x1000) == 4096) {
            size += CodedOutputStream.computeBytesSize(13, getDeviceTokenBytes());
        }
        // Unknown fields count toward the total because writeTo emits them too.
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

    /**
     * Starts a fresh builder and merges the prototype into it, so callers edit a copy rather than
     * this message.
     */
    public static HeaderBuilder newBuilder(WHP$Header prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Equivalent to newBuilder(this).
     */
    public HeaderBuilder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * The protobuf library uses this form when a builder for this message must report changes to
     * an enclosing parent builder.
     */
    protected HeaderBuilder newBuilderForType(BuilderParent parent)
    {
        HeaderBuilder builder = new HeaderBuilder(parent);
        return builder;
    }

    /**
     * Returns WHP's table, which reflection-based field access on this message reads.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.headerFieldAccessorTable;
    }

    /**
     * Static initializers run in textual order, so defaultInstance already exists when this runs
     * initFields on it.
     */
    static
    {
        defaultInstance.initFields();
    }
}
