/*
 * Read access shared by the WHP Scheme message and its builder.
 */
package org.prinelix.wormhole.whp;

import com.google.protobuf.MessageOrBuilder;

public interface SchemeOrBuilder extends MessageOrBuilder {
}
