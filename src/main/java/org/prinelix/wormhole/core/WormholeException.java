/*
 * Checked protobuf ServiceException subclass, created either with a caller-given message or with a
 * null one.
 */
package org.prinelix.wormhole.core;

import com.google.protobuf.ServiceException;

public class WormholeException extends ServiceException {

    public WormholeException() {
        super(null);
    }

    public WormholeException(String message) {
        super(message);
    }
}
