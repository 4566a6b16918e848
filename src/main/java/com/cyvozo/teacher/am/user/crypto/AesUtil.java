/*
 * Provides AES helpers that turn strings into encrypted bytes or lowercase hex text and back.
 * encrypt and decrypt build a key from the UTF-8 bytes of the key string and use the bare "AES"
 * transformation, so mode and padding come from the provider default and the other side must use
 * the same ones. encryptToHex encrypts then calls toHex, and decryptHex calls hexToBytes then
 * decrypt and reads the result as UTF-8. Overloads without a key use DEFAULT_KEY. Caught
 * exceptions are printed and become null returns.
 */
package com.cyvozo.teacher.am.user.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static final String DEFAULT_KEY = "REPLACE_WITH_32_CHAR_AES_KEY_000";

    /**
     * The key string's UTF-8 bytes become the AES key directly, so the key must encode to 16, 24
     * or 32 bytes. Any other length raises InvalidKeyException, which is caught and yields null.
     * Only the listed checked exceptions are caught, so a null data or key throws
     * NullPointerException out of the method.
     */
    public static byte[] encrypt(String data, String key) {
        byte[] encryptedBytes = null;
        try {
            byte[] rawKey = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encryptedBytes = cipher.doFinal(byteContent);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encryptedBytes;

    }

    public static byte[] decrypt(byte[] data) {
        return decrypt(data, DEFAULT_KEY);
    }

    public static String encryptToHex(String data, String key) {
        byte[] rawKey = encrypt(data, key);
        return toHex(rawKey);
    }

    /**
     * Reads two hex digits per byte after uppercasing, high nibble first; an odd final character
     * is ignored. For example, "0aFF" becomes "0AFF", which gives 0<<4|10 = 0x0A and 15<<4|15 =
     * 0xFF, so the bytes are {10, -1}. Null or empty input returns null.
     */
    public static byte[] hexToBytes(String data) {
        if (data == null || "".equals(data))
            return null;
        int length = data.length() / 2;
        char[] hexChars = (data.toUpperCase()).toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ("0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
        }
        return d;

    }

    public static String decryptHex(String data) {
        return decryptHex(data, DEFAULT_KEY);
    }

    /**
     * Returns null when the hex is null or empty and when decryption fails, so callers cannot tell
     * these cases apart.
     */
    public static String decryptHex(String data, String key) {
        byte[] decryptedBytes = hexToBytes(data);
        if (decryptedBytes == null)
            return null;
        decryptedBytes = decrypt(decryptedBytes, key);
        if (decryptedBytes == null)
            return null;
        String str = null;
        try {
            str = new String(decryptedBytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Masks each byte to 0..255 and pads single digits with a leading zero. Byte 10 gives "a" and
     * then "0a"; byte -1 gives 0xff & -1 = 255, which is "ff". Output is lowercase, and hexToBytes
     * uppercases first, so the two round-trip. Null or empty input returns null.
     */
    public static String toHex(byte[] buf) {
        StringBuilder hexStringBuffer = new StringBuilder();
        if (buf == null || buf.length == 0) return null;
        String tmp = null;
        for (int i = 0; i < buf.length; i++) {
            tmp = Integer.toHexString(0xff & buf[i]);
            if (tmp.length() == 1) hexStringBuffer.append(0);
            hexStringBuffer.append(tmp);
        }

        return hexStringBuffer.toString();
    }

    public static String encryptToHex(String data) {
        return encryptToHex(data,DEFAULT_KEY);
    }

    public static byte[] encrypt(String data) {
        return encrypt(data,DEFAULT_KEY);
    }

    /**
     * Mirrors encrypt using DECRYPT_MODE. A wrong key or altered ciphertext can fail in doFinal
     * with BadPaddingException, which returns null.
     */
    public static byte[] decrypt(byte[] code, String key) {
        byte[] decryptedBytes = null;
        try {
            byte[] rawKey = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            decryptedBytes = cipher.doFinal(code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return decryptedBytes;
    }

}
