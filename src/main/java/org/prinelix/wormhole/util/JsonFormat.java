/*
 * Container for JSON parsing support. ParseException signals invalid JSON input, and because it
 * extends IOException, IOException handlers also catch it.
 */
package org.prinelix.wormhole.util;

import java.io.IOException;
import java.util.regex.Pattern;

public class JsonFormat {

    private static final Pattern digitPattern = Pattern.compile("[0-9]",
            Pattern.CASE_INSENSITIVE);

    /**
     * Thrown when parsing an invalid JSON object.
     */
    @SuppressWarnings("serial")
    public static class ParseException extends IOException {
    }
}
