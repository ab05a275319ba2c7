/*
 * Holds the protobuf file descriptor together with one descriptor and one field-accessor table per
 * message class in this package. The message classes read these static fields in getDescriptor and
 * internalGetFieldAccessorTable, so the fields must be set before those methods are called. The
 * static block builds the file descriptor from descriptorData.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class WHP
{
    static Descriptor schemeDescriptor;
    static FieldAccessorTable schemeFieldAccessorTable;
    static Descriptor headerDescriptor;
    static FieldAccessorTable headerFieldAccessorTable;
    static Descriptor requestDescriptor;
    static FieldAccessorTable requestFieldAccessorTable;
    static Descriptor responseDescriptor;
    static FieldAccessorTable responseFieldAccessorTable;
    static Descriptor signalingDescriptor;
    static FieldAccessorTable signalingFieldAccessorTable;
    static Descriptor signalingsDescriptor;
    static FieldAccessorTable signalingsFieldAccessorTable;
    static Descriptor voidDescriptor;
    static FieldAccessorTable voidFieldAccessorTable;
    static FileDescriptor descriptor;

    public static FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    static
    {
        String[] descriptorData = {
                "",
                "",
                "",
                ""
        };
        DescriptorInitializer assigner = new DescriptorInitializer();
        // Builds with no dependency files and passes assigner to the protobuf library as the
        // callback that receives the built FileDescriptor.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }
}
