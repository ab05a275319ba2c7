/*
 * Lists the response statuses with their wire numbers. Each constant pairs a position (index) with
 * a number (value). Only the number is returned by getNumber and accepted by valueOf.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal;

public enum WHP$ResponseStatus
        implements Internal.EnumLite
{
    OK(0, 0), OUTOFCONNECTIONS(1, 1), 
    NOTFOUND(2, 2), NOTLOGIN(3, 3), 
    EXCEPTION(4, 800), ERROR(5, 999);

    private static Internal.EnumLiteMap<WHP$ResponseStatus> internalValueMap = new ResponseStatusMap();
    private static final WHP$ResponseStatus[] VALUES = {OK, OUTOFCONNECTIONS,
            NOTFOUND, NOTLOGIN, EXCEPTION,
            ERROR};
    private final int index;
    private final int value;

    public final int getNumber() { return this.value; } 
    /**
     * Looks up by wire number, not position: valueOf(800) is EXCEPTION, while valueOf(4) is null
     * even though EXCEPTION sits at index 4. Any unlisted number also gives null.
     */
    public static WHP$ResponseStatus valueOf(int value) { switch (value) { case 0:
            return OK;
        case 1:
            return OUTOFCONNECTIONS;
        case 2:
            return NOTFOUND;
        case 3:
            return NOTLOGIN;
        case 800:
            return EXCEPTION;
        case 999:
            return ERROR;
        }
        return null;
    }

    private WHP$ResponseStatus(int index, int value)
    {
        this.index = index;
        this.value = value;
    }
}
