package org.prinelix.wormhole.whp;

import com.google.protobuf.bd;
import com.google.protobuf.bj;
import com.google.protobuf.cf;

public final class WHP
{
    static bd schemeDescriptor;
    static cf schemeFieldAccessorTable;
    static bd headerDescriptor;
    static cf headerFieldAccessorTable;
    static bd requestDescriptor;
    static cf requestFieldAccessorTable;
    static bd responseDescriptor;
    static cf responseFieldAccessorTable;
    static bd signalingDescriptor;
    static cf signalingFieldAccessorTable;
    static bd signalingsDescriptor;
    static cf signalingsFieldAccessorTable;
    static bd voidDescriptor;
    static cf voidFieldAccessorTable;
    static bj descriptor;

    public static bj getDescriptor()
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
        bj.a(descriptorData, new bj[0], assigner);
    }
}
