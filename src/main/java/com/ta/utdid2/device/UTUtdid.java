/*
 * Each instance reads and writes the "utdid" key in the private "utdid" preferences file, so all
 * instances share one stored value.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: made once at random and kept in the app's preferences.
 */
public class UTUtdid {
    private final SharedPreferences preferences;

    private UTUtdid(Context ctx) {
        preferences = ctx.getSharedPreferences("utdid", Context.MODE_PRIVATE);
    }

    public static UTUtdid instance(Context ctx) {
        return new UTUtdid(ctx);
    }

    public synchronized String getValue() {
        String value = preferences.getString("utdid", null);
        if (value == null) {
            // Removing the four dashes from a UUID's 36 characters leaves 32 hex digits.
            value = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but later reads through these preferences
            // see the value at once.
            preferences.edit().putString("utdid", value).apply();
        }
        return value;
    }
}
