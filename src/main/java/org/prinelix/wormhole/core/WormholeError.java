/*
 * Checked protobuf ServiceException subclass whose only constructor passes a null message.
 */
package org.prinelix.wormhole.core;

import com.google.protobuf.ServiceException;

public class WormholeError extends ServiceException {

    public WormholeError() {
        super(null);
    }
}
