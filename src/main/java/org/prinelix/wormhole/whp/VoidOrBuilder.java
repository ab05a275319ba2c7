/*
 * Read access shared by the WHP Void message and its builder.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.MessageOrBuilder;

public interface VoidOrBuilder extends MessageOrBuilder {
}
