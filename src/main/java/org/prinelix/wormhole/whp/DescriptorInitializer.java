/*
 * Acts as the protobuf descriptor assigner for the WHP file. Once the file descriptor is built, it
 * stores it in WHP, then stores the descriptor and a reflection field accessor table for each of
 * seven message types. Each accessor table binds field names to a message class and its builder
 * class. Message types are fetched by position, so indexes 0 to 6 must follow the order of
 * messages in the schema, and each name list must follow that message's field order.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Fills in the WHP message descriptors and field accessor tables once the file descriptor is built.
 */
class DescriptorInitializer implements InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        // Stored before the lookups below, which fetch message types through WHP.getDescriptor().
        WHP.descriptor = root;
        WHP.schemeDescriptor = WHP.getDescriptor().getMessageTypes().get(0);
        WHP.schemeFieldAccessorTable = new FieldAccessorTable(WHP.schemeDescriptor, new String[]{"Scheme", }, WHP$Scheme.class, SchemeBuilder.class);
        WHP.headerDescriptor = WHP.getDescriptor().getMessageTypes().get(1);
        // Protobuf derives accessor method names from these camel-case names, so "SeqNo" is
        // resolved as getSeqNo and setSeqNo on the message and builder classes.
        WHP.headerFieldAccessorTable = new FieldAccessorTable(WHP.headerDescriptor, new String[]{"Scheme", "PackageName", "KeepAlive", "Guid", "Brand", "Model", "OsName",
                "Mac", "Resolution", "IMEI", "IMSI", "UserAgent", "DeviceToken", }, WHP$Header.class, HeaderBuilder.class);
        WHP.requestDescriptor = WHP.getDescriptor().getMessageTypes().get(2);
        WHP.requestFieldAccessorTable = new FieldAccessorTable(WHP.requestDescriptor, new String[]{"Header", "SeqNo", "Uri", "Content", }, WHP$Request.class, RequestBuilder.class);
        WHP.responseDescriptor = WHP.getDescriptor().getMessageTypes().get(3);
        WHP.responseFieldAccessorTable = new FieldAccessorTable(WHP.responseDescriptor, new String[]{"Header", "SeqNo", "Status", "Content", }, WHP$Response.class, ResponseBuilder.class);
        WHP.signalingDescriptor = WHP.getDescriptor().getMessageTypes().get(4);
        WHP.signalingFieldAccessorTable = new FieldAccessorTable(WHP.signalingDescriptor, new String[]{"SignalingCategory", "SignalingType", "Signaling", }, WHP$Signaling.class, SignalingBuilder.class);
        WHP.signalingsDescriptor = WHP.getDescriptor().getMessageTypes().get(5);
        WHP.signalingsFieldAccessorTable = new FieldAccessorTable(WHP.signalingsDescriptor, new String[]{"Signalings", }, WHP$Signalings.class, SignalingsBuilder.class);
        WHP.voidDescriptor = WHP.getDescriptor().getMessageTypes().get(6);
        // Void declares no fields, so its table receives an empty name array.
        WHP.voidFieldAccessorTable = new FieldAccessorTable(WHP.voidDescriptor, new String[]{}, WHP$Void.class, VoidBuilder.class);
        // Returning null tells protobuf this file has no extensions to register.
        return null;
    }
}
