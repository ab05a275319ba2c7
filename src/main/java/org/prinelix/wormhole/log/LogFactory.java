/*
 * Every caller gets the commons-logging logger named "wormhole", so all output shares one
 * category.
 */
package org.prinelix.wormhole.log;

import org.apache.commons.logging.Log;

/**
 * Hands out the commons-logging Log that LogWrapper delegates to.
 */
public class LogFactory {

    public static Log getLog() {
        return org.apache.commons.logging.LogFactory.getLog("wormhole");
    }
}
