// Stand-in for JAI's com.sun.media.jai.codec.SeekableStream: an input stream that can go back to
// any earlier position, as image decoders need.
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class SeekableStream extends InputStream
{
    private long markPos = -1;

    /**
     * The stream itself when it already is a SeekableStream; otherwise a copy that can seek
     * (buffered in a temporary file).
     */
    public static SeekableStream wrapInputStream(InputStream is, boolean canSeekBackwards) throws IOException
    {
        if (is instanceof SeekableStream)
        {
            return (SeekableStream) is;
        }
        return new FileCacheSeekableStream(is);
    }

    public abstract long getFilePointer() throws IOException;

    public abstract void seek(long pos) throws IOException;

    public boolean canSeekBackwards()
    {
        return true;
    }

    public boolean markSupported()
    {
        return true;
    }

    public synchronized void mark(int readLimit)
    {
        try
        {
            markPos = getFilePointer();
        }
        catch (IOException e)
        {
            markPos = -1;
        }
    }

    public synchronized void reset() throws IOException
    {
        if (markPos == -1)
        {
            throw new IOException("No mark set");
        }
        seek(markPos);
    }
}
