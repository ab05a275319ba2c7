/*
 * Represents a protobuf message that carries a repeated list of WHP$Signaling records under field
 * 1. No presence bits are kept, because an empty list simply writes nothing. Sizing and writing
 * walk the list in order, giving each element its own tag and length prefix. The default instance
 * holds an empty list.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class WHP$Signalings extends GeneratedMessage
        implements SignalingsOrBuilder
{
    private static final WHP$Signalings defaultInstance = new WHP$Signalings(true);
    /**
     * Elements in wire order; the default instance's list is Collections.emptyList(), which
     * rejects changes.
     */
    List<WHP$Signaling> signalingList;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private void initFields()
    {
        this.signalingList = Collections.emptyList();
    }

    WHP$Signalings(SignalingsBuilder builder)
    {
        super(builder);
    }

    private WHP$Signalings(boolean noInit)
    {
    }

    public static WHP$Signalings getDefaultInstance()
    {
        return defaultInstance;
    }

    public WHP$Signalings getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return WHP.signalingsDescriptor;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<WHP$Signaling> getSignalingList()
    {
        return this.signalingList;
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
        // Each element is written under the same field number 1, so the order of the list is the
        // order on the wire.
        for (int i = 0; i < this.signalingList.size(); i++) {
            output.writeMessage(1, this.signalingList.get(i));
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
        for (int i = 0; i < this.signalingList.size(); i++) {
            // Example: an element whose size is 3 (category HEART_BEAT only) costs 1 tag + 1
            // length + 3 = 5 bytes.
            size += CodedOutputStream.computeMessageSize(1, this.signalingList.get(i));
        }

        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SignalingsBuilder newBuilder()
    {
        return SignalingsBuilder.create();
    }

    public SignalingsBuilder newBuilderForType()
    {
        return newBuilder();
    }

    public static SignalingsBuilder newBuilder(WHP$Signalings prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public SignalingsBuilder toBuilder()
    {
        return newBuilder(this);
    }

    protected SignalingsBuilder newBuilderForType(BuilderParent parent)
    {
        SignalingsBuilder builder = new SignalingsBuilder(parent);
        return builder;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return WHP.signalingsFieldAccessorTable;
    }

    /**
     * Replaces the default's null list with an empty one so getSignalingList and sizing work on
     * it.
     */
    static
    {
        defaultInstance.initFields();
    }
}
