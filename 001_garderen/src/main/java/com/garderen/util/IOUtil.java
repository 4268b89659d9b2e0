package com.garderen.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Utility functions for low-level I/O.
 *
 */
public final class IOUtil
{
    private static final int BUFFER_SIZE = 8192;


    /**
     * Copies contents of the specified input stream to the specified output stream.  This will not close either stream, that is up to the caller.
     *
     * @param istr The InputStream from which to read.
     * @param ostr The OutputStream to be written too.
     *
     * @return The total number of bytes copied. 
     *
     * @exception IOException Thrown if there is a problem accessing the streams.
     */
    public static int copy(InputStream istr, OutputStream ostr) throws IOException
    {
        if (istr == null || ostr == null)
        {
            return 0;
        }

        byte[] buffer = new byte[BUFFER_SIZE];

        int length = 0;
        int i;
        while ((i = istr.read(buffer)) != -1)
        {
            ostr.write(buffer, 0, i);
            length += i;
        }
        return length;
    }
    

    /**
     * Turns the given reader into a string.  Note the underlying stream is not closed and must be closed by the caller.
     *
     * @param r The reader to stream into a String
     *
     * @return A String containing the contents of the stream.
     *
     * @exception IOException Thrown if there is a problem accessing the Reader.
     */
    public static String convertToString(Reader r) throws IOException
    {
        if (r == null)
        {
            return null;
        }

        StringWriter sw = new StringWriter();

        char[] ch = new char[BUFFER_SIZE];
        for (int c = r.read(ch); c != -1; c = r.read(ch))
        {
            sw.write(ch, 0, c);
        }

        return sw.toString();
    }


    /**
     * Clones the given InputStream into a new InputStream.
     *
     * @param     is        the InputStream to clone.  This stream will be closed by the caller.
     * @param     charSet   the character set to use for encoding bytes.
     *
     * @return    a clone InputStream.
     *
     * @exception    IOException thrown if there is an access error.
     */
    public static final InputStream cloneInputStream(InputStream is, String charSet)
        throws IOException
    {
        if (is == null)
        {
            return null;
        }

        Reader reader = new InputStreamReader(is, charSet);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        char[] ch = new char[BUFFER_SIZE];
        for (int c = reader.read(ch); c != -1; c = reader.read(ch))
        {
            String str = new String(ch, 0, c);
            baos.write(str.getBytes(charSet));
        }

        return new ByteArrayInputStream(baos.toByteArray());
    }


    /**
     * Closes the given stream.  Any exceptions are caught and ignored.  Note this should not be used for a stream that's being read
     * from.
     *
     * @param     is        the stream to be closed.
     */
    public static final void closeQuietly(InputStream is)
    {
        try
        {
            if (is != null)
            {
                is.close();
            }
        }
        catch (Exception ignore)
        {
        }
    }


    /**
     * Closes the given stream.  Any exceptions are caught and ignored.  Note this should not be used on a stream that's being read from
     * until all I/O has finished and no more data is to be written to the stream.
     *
     * @param     os        the stream to be closed.
     */
    public static final void closeQuietly(OutputStream os)
    {
        try
        {
            if (os != null)
            {
                os.close();
            }
        }
        catch (Exception ignore)
        {
        }
    }


    /**
     * Closes the Closeable quitely.
     * Convenience method intended to be used in finally blocks of try statements.
     */
    public static final void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (Exception ignore)
        {
        }
    }

}
