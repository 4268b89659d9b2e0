package com.garderen.shared.cache.standard;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of cache keys, and their lowercase hex form (the cache file names).
 */
public final class Md5Util
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Util()
    {
    }

    /** The MD5 digest of the UTF-8 bytes of the text. */
    public static byte[] md5Digest(String text)
    {
        try
        {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Two lowercase hex digits per byte, e.g. {0x1f, 0x0a} gives "1f0a". */
    public static String hexifyDigest(byte[] digest)
    {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++)
        {
            sb.append(HEX[(digest[i] >> 4) & 0x0f]).append(HEX[digest[i] & 0x0f]);
        }
        return sb.toString();
    }
}
