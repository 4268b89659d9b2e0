// Stand-in for JAI's com.sun.media.jai.codec.FileCacheSeekableStream: the data of a plain input
// stream copied to a temporary file, read from there with seeking. close deletes the file and does
// not close the source stream.
package com.sun.media.jai.codec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class FileCacheSeekableStream extends SeekableStream
{
    private final File cacheFile;
    private final RandomAccessFile cache;

    public FileCacheSeekableStream(InputStream stream) throws IOException
    {
        cacheFile = File.createTempFile("jai-FCSS", ".tmp");
        cacheFile.deleteOnExit();
        OutputStream out = new FileOutputStream(cacheFile);
        try
        {
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
        }
        finally
        {
            out.close();
        }
        cache = new RandomAccessFile(cacheFile, "r");
    }

    public long getFilePointer() throws IOException
    {
        return cache.getFilePointer();
    }

    public void seek(long pos) throws IOException
    {
        cache.seek(pos);
    }

    public int read() throws IOException
    {
        return cache.read();
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        return cache.read(b, off, len);
    }

    public int available() throws IOException
    {
        return (int) Math.min(Integer.MAX_VALUE, cache.length() - cache.getFilePointer());
    }

    public void close() throws IOException
    {
        cache.close();
        cacheFile.delete();
    }
}
