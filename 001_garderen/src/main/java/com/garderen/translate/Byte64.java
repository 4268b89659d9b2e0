package com.garderen.translate;

import java.io.IOException;
import java.io.Writer;
import java.util.Base64;

/**
 * Base64 text for byte arrays carried in XML (RFC 2045 alphabet, padded, no line breaks).
 */
public final class Byte64
{
    private Byte64()
    {
    }

    public static String encode(byte[] b)
    {
        return Base64.getEncoder().encodeToString(b);
    }

    /** Writes len bytes of b, from off, as Base64 text to out. */
    public static void encode(byte[] b, int off, int len, Writer out)
        throws IOException
    {
        byte[] part = new byte[len];
        System.arraycopy(b, off, part, 0, len);
        out.write(Base64.getEncoder().encodeToString(part));
    }

    /**
     * The bytes of Base64 text; line breaks and other whitespace in the text are skipped.
     * @throws IllegalArgumentException if s is not Base64 text
     */
    public static byte[] decode(String s)
    {
        return Base64.getMimeDecoder().decode(s);
    }
}
