package org.prinelix.wormhole.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * All settings come from wormhole.properties on the classpath; a system property of the same key
 * overrides the file, and each getter falls back to its own default when a key is absent.
 */
public class WormholeConfig {

    private static final Properties properties = new Properties();
    private static final String[] packagesToScan;

    static {
        try {
            InputStream in = WormholeConfig.class.getClassLoader().getResourceAsStream("wormhole.properties");
            // a missing file falls back to the defaults below
            if (in == null) {
                throw new FileNotFoundException("wormhole.properties");
            }
            properties.load(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String ps = properties.getProperty("wormhole.packagesToScan", "org.prinelix.wormhole.handler");
        // An empty value yields no packages, where split would give one empty entry. Entries are
        // not trimmed: "a, b" gives "a" and " b".
        packagesToScan = ps.isEmpty() ? new String[0] : ps.split(",");
    }

    public static String getHost() {
        return System.getProperty("wormhole.server.host", properties.getProperty("wormhole.server.host", "127.0.0.1"));
    }

    public static int getPort() {
        // Read on every call. A non-numeric value throws NumberFormatException.
        return Integer.parseInt(System.getProperty("wormhole.server.port", properties.getProperty("wormhole.server.port", "8080")));
    }
}
