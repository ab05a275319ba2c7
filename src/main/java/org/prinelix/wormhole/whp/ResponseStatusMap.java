/*
 * Lets protobuf resolve wire numbers to WHP$ResponseStatus constants by delegating to
 * valueOf(int).
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal.EnumLiteMap;

class ResponseStatusMap implements EnumLiteMap<WHP$ResponseStatus> {

    @Override
    public WHP$ResponseStatus findValueByNumber(int number) {
        return WHP$ResponseStatus.valueOf(number);
    }
}
