/*
 * Represents a protobuf message with one optional text field, name (field 1), whose presence is
 * bit 0x1 of bitField0. The name is held as a String or a ByteString. getNameBytes encodes and
 * caches it for sizing and writing, and getName decodes and caches it when the bytes are valid
 * UTF-8. The default instance has the bit clear and an empty name.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class WHP$Scheme extends GeneratedMessage
        implements SchemeOrBuilder
{
    private static final WHP$Scheme defaultInstance = new WHP$Scheme(true);
    int bitField0;
    /**
     * String or ByteString; either accessor may replace one form with the other.
     */
    Object name;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Example: "web" becomes a 3-byte ByteString that replaces the String, so later calls skip
     * encoding.
     */
    private com.google.protobuf.ByteString getNameBytes()
    {
        Object ref = this.name;
        if ((ref instanceof String)) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        }
        return (com.google.protobuf.ByteString)ref;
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

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.schemeDescriptor;
    }

    public boolean hasName()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    /**
     * Invalid UTF-8 is returned with replacement characters and left uncached.
     */
    public String getName()
    {
        Object ref = this.name;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            this.name = s;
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
        // Sizing first caches the size and the ByteString form of name.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeBytes(1, getNameBytes());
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
            // Example: name "web" costs 1 tag + 1 length + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        size += getUnknownFields().getSerializedSize();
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

    protected SchemeBuilder newBuilderForType(BuilderParent parent)
    {
        SchemeBuilder builder = new SchemeBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.schemeFieldAccessorTable;
    }

    /**
     * Without this, name on the default instance would stay null and getName would fail.
     */
    static
    {
        defaultInstance.initFields();
    }
}
