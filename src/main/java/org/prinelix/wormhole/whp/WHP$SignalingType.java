/*
 * Lists the signaling operations with their wire numbers. For every constant the index equals the
 * number, from ADD at 0 to KICK_OUT at 5.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal;

public enum WHP$SignalingType
        implements Internal.EnumLite
{
    ADD(0, 0), DELETE(1, 1), 
    MODIFY(2, 2), LOCAL_QUERY(3, 3), 
    REMOTE_QUERY(4, 4), KICK_OUT(5, 5);

    private static Internal.EnumLiteMap<WHP$SignalingType> internalValueMap = new SignalingTypeMap();
    private static final WHP$SignalingType[] VALUES = {ADD, DELETE,
            MODIFY, LOCAL_QUERY, REMOTE_QUERY,
            KICK_OUT};
    private final int index;
    private final int value;

    public final int getNumber() { return this.value; } 
    /**
     * Only 0 to 5 map to a constant, so valueOf(6) or valueOf(-1) returns null.
     */
    public static WHP$SignalingType valueOf(int value) { switch (value) { case 0:
            return ADD;
        case 1:
            return DELETE;
        case 2:
            return MODIFY;
        case 3:
            return LOCAL_QUERY;
        case 4:
            return REMOTE_QUERY;
        case 5:
            return KICK_OUT;
        }
        return null;
    }

    private WHP$SignalingType(int index, int value)
    {
        this.index = index;
        this.value = value;
    }
}
