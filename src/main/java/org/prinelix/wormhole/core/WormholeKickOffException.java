/*
 * A WormholeException subtype whose only constructor supplies one fixed message string.
 */
package org.prinelix.wormhole.core;

public class WormholeKickOffException extends WormholeException {

    public WormholeKickOffException() {
        super("\u00cb\u00d8\u2211\u00c2\u00d6\u00e0\u00c1\u00f4\u00aa\u00c2\u03a9\u00ef");
    }
}
