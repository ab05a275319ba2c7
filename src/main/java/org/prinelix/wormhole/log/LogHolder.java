/*
 * Holds one shared LogFactory, created when this holder class is first used.
 */
package org.prinelix.wormhole.log;

final class LogHolder {
    static final LogFactory factory = new LogFactory();
}
