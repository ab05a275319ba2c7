/*
 * Read access shared by the WHP Request message and its builder.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.MessageOrBuilder;

public interface RequestOrBuilder extends MessageOrBuilder {
}
