package com.garderen.as.ui.common.property;

import com.garderen.as.common.util.MD5DigestUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Page tokens: the MD5 digest of a page's object token, and fresh unique segments for pages of
 * new objects.
 */
public class Token
{
    /**
     * The MD5 digest of the token's UTF-8 bytes, as lower-case hexadecimal text.
     */
    public static String get(String token) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try
        {
            return MD5DigestUtil.hexifyDigest(md.digest(token.getBytes("UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * A new value on every call.
     */
    public static String get()
    {
        return UUID.randomUUID().toString();
    }
}
