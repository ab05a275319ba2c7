/*
 * Lets protobuf resolve wire numbers to WHP$SignalingCategory constants by delegating to
 * valueOf(int).
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.Internal.EnumLiteMap;

class SignalingCategoryMap implements EnumLiteMap<WHP$SignalingCategory> {

    @Override
    public WHP$SignalingCategory findValueByNumber(int number) {
        return WHP$SignalingCategory.valueOf(number);
    }
}
