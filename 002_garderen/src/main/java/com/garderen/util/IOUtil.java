package com.garderen.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Utility methods for stream processing.
 */
public final class IOUtil
{
    /**
     * The default buffer size.
     */
    private static final int BUFFER_SIZE = 8192;
    
    /**
     * Copies all bytes from an InputStream to an OutputStream.
     *
     * @param istr the input stream to read from
     * @param ostr the output stream to write to
     * @return the number of bytes copied
     * @exception IOException  if an I/O error occurs
     */
    public static int copy(InputStream istr, OutputStream ostr) throws IOException
    {
        if (istr == null || ostr == null)
        {
            // A null stream on either side copies nothing and returns 0 without reading.
            return 0;
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        int length = 0;
        while ((read = istr.read(buffer)) != -1)
        {
            ostr.write(buffer, 0, read);
            length += read;
        }
        
        // Neither stream is flushed or closed here; that stays with the caller.
        return length;
    }

    /**
     * Convert the given Reader to a String.
     * The lines are concatenated without line separators.
     *
     * @param r Reader to convert
     * @return the contents of the reader, or null if r is null
     * @throws IOException
     */
    public static String convertToString(Reader r) throws IOException
    {
        if (r == null) return null;
        BufferedReader br = new BufferedReader(r);
        StringWriter sw = new StringWriter();
        // readLine strips "\n", "\r\n" and "\r", so a reader holding "a\nb\n" yields "ab".
        String line = br.readLine();
        while (line != null)
        {
            sw.write(line);
            line = br.readLine();
        }
        return sw.toString();
    }
}
