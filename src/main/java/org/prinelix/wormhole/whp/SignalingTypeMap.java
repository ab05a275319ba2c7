/*
 * Lets protobuf resolve wire numbers to WHP$SignalingType constants by delegating to valueOf(int).
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal.EnumLiteMap;

class SignalingTypeMap implements EnumLiteMap<WHP$SignalingType> {

    @Override
    public WHP$SignalingType findValueByNumber(int number) {
        return WHP$SignalingType.valueOf(number);
    }
}
