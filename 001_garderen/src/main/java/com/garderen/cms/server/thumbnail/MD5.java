/*
 * Hashes a string's UTF-8 bytes with MD5 and writes digest bytes as lowercase hex, either whole in
 * hexOf or one bit range at a time in encodeBits. FileCache.Key calls encodeBits once per hash
 * level and moves the bit offset on by that level's width, so the default 8,8 hash gives two
 * directory names of two hex digits each.
 */
package com.garderen.cms.server.thumbnail;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
    /**
     * The MD5 logger.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(MD5.class);
    // //////////////////////////////////////////////////////////////////////////
    // static fields
    // //////////////////////////////////////////////////////////////////////////
    private static final int[] LO_BIT_MASKS =
        {0, 1, 3, 7, 15, 31, 63, 127, 255};
    /**
     * HI_BIT_MASKS[n] keeps the top n bits of a byte and LO_BIT_MASKS[n] the bottom n; used
     * together they isolate the span being encoded.
     */
    private static final int[] HI_BIT_MASKS =
        {0, 128, 192, 224, 240, 248, 252, 254, 255};
    // //////////////////////////////////////////////////////////////////////////
    // static methods
    // //////////////////////////////////////////////////////////////////////////

    public static void encodeBits(StringBuilder buffer, byte[] bytes, int bitOffset, int nBits)
    {
        // Splits the bit offset into a byte index and a bit within that byte; for example, offset
        // 12 gives byte 1, bit 4.
        int byteIndex = bitOffset >> 3;
        bitOffset -= byteIndex << 3;
        int done = 0;
        int bytesLeng = bytes.length;
        while (done < nBits)
        {
            int loBits = 8 - bitOffset;
            int span = Math.min(nBits - done, loBits);
            int hiBits = bitOffset + span;
            int val = bytes[byteIndex] & 0xff;
            val &= HI_BIT_MASKS[hiBits];
            val &= LO_BIT_MASKS[loBits];
            // A hex digit is written only for a nibble the span touches: offset 0 with 4 bits
            // writes just the high digit, and offset 4 with 4 bits just the low one.
            if (bitOffset < 4) buffer.append(hexDigit[val >> 4]);
            if (hiBits > 4) buffer.append(hexDigit[val & 0x00f]);
            // Stops at the end of the array, so bits asked for beyond the last byte are dropped.
            if (++byteIndex >= bytesLeng) break;
            done += span;
            bitOffset = 0;
        }
    }

    private static final char[] hexDigit =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hexOf(byte[] digest)
    {
        char[] buf = new char[digest.length << 1];
        int off = 0;
        for (byte aDigest : digest)
        {
            int n = aDigest & 0xff;
            buf[off++] = hexDigit[n >> 4];
            buf[off++] = hexDigit[n & 0x0f];
        }
        return new String(buf);
    }

    public static byte[] digest(String s)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            return md.digest();
        } catch (NoSuchAlgorithmException e)
        {
            throw new VgnRuntimeException(e);
        } catch (UnsupportedEncodingException e)
        {
            throw new VgnRuntimeException(e);
        }
    }
}
