/*
 * Wraps CryptoUtil string encryption and decryption with one per-instance key, which the
 * constructor derives by Base64-encoding the key field's initial bytes. The byte[] overload
 * Base64-encodes its input before encrypting it.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.common.utils.Base64Util;
import com.ta.utdid2.common.utils.CryptoUtil;

import java.util.Random;

public class UtdidCipher {

    private static Random random = new Random();
    private String key = "";

    public UtdidCipher() {
        this.key = Base64Util.encodeToString(this.key.getBytes(), 2);
    }

    public String encrypt(String rawData) {
        return CryptoUtil.encrypt(this.key, rawData);
    }

    public String encrypt(byte[] rawData) {
        return CryptoUtil.encrypt(this.key, Base64Util.encodeToString(rawData, 2));
    }

    public String decrypt(String encryptedData) {
        return CryptoUtil.decrypt(this.key, encryptedData);
    }
}
