/*
 * Lists the signaling categories with their wire numbers. Positions and numbers match for every
 * constant except HEART_BEAT, which sits at index 5 with number 999.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal;

public enum WHP$SignalingCategory
        implements Internal.EnumLite
{
    MESSAGE(0, 0), CACHE(1, 1), 
    DISK(2, 2), SQLDB(3, 3), 
    ANTH(4, 4), HEART_BEAT(5, 999);

    private static Internal.EnumLiteMap<WHP$SignalingCategory> internalValueMap = new SignalingCategoryMap();
    private static final WHP$SignalingCategory[] VALUES = {MESSAGE, CACHE,
            DISK, SQLDB, ANTH,
            HEART_BEAT};
    private final int index;
    private final int value;

    public final int getNumber() { return this.value; } 
    /**
     * Looks up by number: 999 gives HEART_BEAT, and 5 or any other unlisted number gives null.
     */
    public static WHP$SignalingCategory valueOf(int value) { switch (value) { case 0:
            return MESSAGE;
        case 1:
            return CACHE;
        case 2:
            return DISK;
        case 3:
            return SQLDB;
        case 4:
            return ANTH;
        case 999:
            return HEART_BEAT;
        }
        return null;
    }

    private WHP$SignalingCategory(int index, int value)
    {
        this.index = index;
        this.value = value;
    }
}
