/*
 * Hashes an event's timestamp, counter, device id and resource type into a 32-character lower-case
 * hex MD5 string, or null if hashing throws.
 */
package com.cyvozo.track.event.utils;

import java.security.MessageDigest;

/** MD5 (lower-case hex) of the values that make an event unique. */
public class MD5Util {

    public static String encrypt(long timeStamp, int counter, String deviceId, String resourceType) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((timeStamp + "" + counter + deviceId + resourceType).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
