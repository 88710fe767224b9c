/*
 * Encodes the text as UTF-8 and digests it. Either checked exception is rethrown unchecked, since
 * every Java platform must supply both MD5 and UTF-8.
 */
package com.caldevo.mi.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the radio server's requests: the lower-case hex MD5 of the text given.
 */
public final class SignHelper {
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a negative byte into 0..255, so -1 prints as "ff"; the 16 digest
                // bytes make 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
