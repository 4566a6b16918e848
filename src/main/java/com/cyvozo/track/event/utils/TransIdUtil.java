/*
 * Builds a compact transaction id from a timestamp, an IP string and a loop counter. If that fails
 * it falls back to a random UUID written as 32 hex digits, which uuidToString and digits produce.
 */
package com.cyvozo.track.event.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 功能：TransId工具类
 */

public class TransIdUtil {
    private TransIdUtil() {
    }

    public static String format(long timeline, int loop, String ip) {
        String transId = "";
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5 = md.digest(ip.getBytes(Charset.forName("UTF-8")));

            // The layout is 6 bytes holding the low 48 bits of timeline, big-endian, then the
            // first 8 MD5 bytes of ip, then the low byte of loop. The 15 bytes encode to exactly
            // 20 Base64 characters with no padding or line break.
            byte[] bytes_transId = new byte[15];
            int destPos = 0;
            for (int j = 40; j >= 0; j -= 8) {
                bytes_transId[destPos] = (byte) ((timeline >> j) & 0xFF);
                destPos++;
            }

            for (int i = 0; i < 8; i++) {
                bytes_transId[destPos] = md5[i];
                destPos++;
            }

            bytes_transId[destPos] = (byte) (loop & 0xFF);
            transId = Base64.encodeToString(bytes_transId, Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        // Any failure above, such as a null ip, leaves transId empty and switches to the UUID
        // form.
        if (TextUtils.isEmpty(transId)) {
            try {
                transId = uuidToString(UUID.randomUUID());
            } catch (Exception ignored) {
            }
        }
        return transId;
    }

    public static String uuidToString(UUID uuid) {
        if (uuid == null) {
            uuid = UUID.randomUUID();
        }
        long mostSignificantBits = uuid.getMostSignificantBits();
        long leastSignificantBits = uuid.getLeastSignificantBits();
        return (digits(mostSignificantBits >> 32, 8) + digits(mostSignificantBits >> 16, 4) + digits(mostSignificantBits, 4) +
                digits(leastSignificantBits >> 48, 4) + digits(leastSignificantBits, 12));
    }

    private static String digits(long value, int digits) {
        // The extra high 1 bit makes toHexString print exactly digits+1 characters, keeping
        // leading zeros, and substring(1) drops it: value 0xAB with digits 4 gives 0x100AB, then
        // "100ab", then "00ab".
        long hi = 1L << (digits * 4);
        return Long.toHexString(hi | (value & (hi - 1))).substring(1);
    }

    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

}
