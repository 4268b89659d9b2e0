package com.garderen.as.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests and their lower-case hexadecimal text.
 */
public class MD5DigestUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The MD5 digest of the bytes.
     */
    public static byte[] md5Digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bytes as lower-case hexadecimal text, two characters per byte.
     */
    public static String hexifyDigest(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            chars[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    /**
     * The MD5 digest of the bytes as lower-case hexadecimal text.
     */
    public static String md5(byte[] data) {
        return hexifyDigest(md5Digest(data));
    }

    public static byte[] readFileToByteArray(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
