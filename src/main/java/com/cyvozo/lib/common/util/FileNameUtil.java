package com.cyvozo.lib.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names for downloaded files.
 */
public class FileNameUtil {

    /**
     * The last path segment of a url or path, without query or fragment.
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A stable name for a url: the hash of the whole url, so different urls never share a file.
     */
    public static String getFileName(String url) {
        return hash(url);
    }

    /**
     * MD5 of the text as 32 hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
