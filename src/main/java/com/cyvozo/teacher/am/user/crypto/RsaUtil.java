/*
 * Provides RSA helpers that encrypt a UTF-8 string with a public key and decrypt with a private
 * key, exchanging keys and ciphertext as text. The static block creates one KeyFactory and one
 * Cipher shared by all calls, and each call re-initialises the cipher. If that setup throws, the
 * fields stay null and later calls fail inside their try blocks and return null. decode and encode
 * convert between text and bytes, as Base64 or hex depending on encodeType, for both the keys and
 * the ciphertext.
 */
package com.cyvozo.teacher.am.user.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    /**
     * encrypt(String) reads this through decode as encoded X.509 public key bytes.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHNUXVU5A12fP1r+K6V/lli4jjO9R3M2HpGqAI0qDzDUCSMNQT0NMNPPZ72IQL4UFLijWG1X/gGnMyNhtAzX64i4KJhmtGe5pql0pVYayii+SX5afp+6NdFYaEXIQLqwWDFEWahzq74pEF0BKOWD3KIllFOI6y0GhhIwBfs/l4hwIDAQAB";
    // 64 selects Base64 text, any other value hex text
    static int encodeType = 64;
    static KeyPairGenerator keyPairGenerator;
    static KeyFactory keyFactory;
    static Cipher cipher;

    static {
        try {
            keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyFactory = KeyFactory.getInstance("RSA");
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encrypt(String str) {
        return encrypt(str,PUBLIC_KEY);
    }

    /**
     * PKCS#1 v1.5 padding limits the plaintext to the key's byte length minus 11. Longer input
     * fails in doFinal and, like any exception here, makes the method return null.
     */
    public static String encrypt(String str, String pubKey) {
        String result = null;
        try {
            byte[] bytes=decode(pubKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes);
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            result = encode(cipher.doFinal(str.getBytes("utf-8")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The private key must be PKCS#8 bytes in the current encodeType, and code is decoded the same
     * way before doFinal.
     */
    public static String decrypt(String code, String privateKey) {
        String result = null;
        try {
            byte[] temp = decode(privateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(temp);
            PrivateKey prik = keyFactory.generatePrivate(keySpec);
            cipher.init(Cipher.DECRYPT_MODE, prik);
            byte[] arr = cipher.doFinal(decode(code));
            result = new String(arr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] decode(String data) {
        if (data == null || "".equals(data))
            return null;
        if (encodeType == 64) {
            //解码
            return Base64.decode(data, Base64.DEFAULT);
        }
        // The hex path reads two digits per byte, high nibble first, as AesUtil.hexToBytes does.
        int length = data.length() / 2;
        char[] hexChars = (data.toUpperCase()).toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ("0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
        }
        return d;
    }

    public static String encode(byte[] data) {
        StringBuilder hexStringBuffer = new StringBuilder();
        if (data == null || data.length == 0) return null;
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, which
        // decode accepts back. The hex loop below runs only when encodeType is not 64 or the UTF-8
        // conversion throws.
        if (encodeType == 64) {
            //编码
            byte[] input = Base64.encode(data, Base64.DEFAULT);
            try {
                return new String(input, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String tmp = null;
        for (int i = 0; i < data.length; i++) {
            tmp = Integer.toHexString(0xff & data[i]);
            if (tmp.length() == 1) hexStringBuffer.append(0);
            hexStringBuffer.append(tmp);
        }
        return hexStringBuffer.toString();
    }
}
