package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IStreamOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Simple, streaming, binary input stream wrapper.
 * <p>
 * This class wraps StreamOps and facilitates reading a binary byte stream.
 * </p>
 * <p>
 * Example:
 * 
 * <pre>
 * StreamOps strOps = ...;
 * 
 * // construct a binary input stream for reading
 * InputStream istrm = new StreamOpsInputStream(strOps);
 * 
 * // read all bytes from the stream into the file system
 * FileOutputStream fos = new FileOutputStream(&quot;c:\\temp.gif&quot;);
 * byte[] data = new byte[1024];
 * int bread = 0;
 * while ((bread = istrm.read(data, 0, 1024)) != -1) {
 *     fos.write(data, 0, bread);
 * }
 * </pre>
 * 
 * </p>
 */
public class StreamOpsInputStream extends InputStream implements Serializable {

    private StreamOps _streamOps;

    /**
     * This holds the current chunk. It is null before the first fetch, after reset or close, and
     * once the server returns no more data.
     */
    private byte[] _buffer = null;

    /**
     * _offset is the next index to return from _buffer. _total counts bytes returned since the
     * last cleanDownload.
     */
    private int _offset;

    private int _total;

    /**
     * This is set when a fetch yields null and stays set until cleanDownload, so later reads
     * return -1 without another remote call.
     */
    private boolean _eof = false;

    private IStreamOps _iStreamOps;

    private boolean _downloadBegun;

    /**
     * Constructs an <code>InputStream</code> object that uses <code>streamOps</code> to input a stream of bytes.
     * 
     * @param streamOps A reference to a StreamOps which identifies the byte source.
     */
    public StreamOpsInputStream(StreamOps streamOps) {
        _streamOps = streamOps;
    }

    /**
     * Returns a reference to a StreamOps which identifies the byte source.
     * 
     * @return a reference to a StreamOps which identifies the byte source.
     */
    public StreamOps getStreamOps() {
        return _streamOps;
    }

    /**
     * Specify a StreamOps which identifies the byte source.
     * 
     * @param streamOps A reference to a StreamOps which identifies the byte source.
     */
    public void setStreamOps(StreamOps streamOps) {
        _streamOps = streamOps;
    }

    // adf javadoc inherited
    public int read() throws IOException {

        // The download starts lazily on the first read. After close or reset it starts again, from
        // the first byte. Wrapped exceptions keep only their message.
        if (!_downloadBegun) {
            try {
                startDownload();
            } catch (Exception e) {
                throw new IOException(e.getLocalizedMessage());
            }
        }

        if (_eof) // If we've hit the end.
            return -1;

        // The next chunk is fetched once the current one is used up. The chunk size is read from
        // _streamOps on every fetch.
        if (_buffer == null || _offset == _buffer.length) {
            _offset = 0;
            try {
                _buffer = _iStreamOps.downloadBytes(_streamOps.getChunksize());
            } catch (Exception e2) {
                throw new IOException(e2.getLocalizedMessage());
            }
        }

        if (_buffer == null) {
            _eof = true;
            return -1;
        }

        // java bytes are two's-complement, i.e. floor of -128 to ceiling of 127;
        // use an AND mask to effectively cast the byte to integer value between 0 and 255
        // and therefore never return -1 (which implies EOF is reached)
        int ret = 0xFF & _buffer[_offset];

        _offset++;
        _total++;
        return ret;

    }

    // adf javadoc inherited
    public int read(byte[] b, int off, int len) throws java.io.IOException {

        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }

        // -1 is returned only when no byte was available at all. Otherwise the result is the count
        // read, which may be less than len if the stream ends during the call.
        int c = read();
        if (c == -1) {
            return -1;
        }
        b[off] = (byte) c;

        int i = 1;
        for (; i < len; i++) {
            c = read();
            if (c == -1) {
                break;
            }
            if (b != null) {
                b[off + i] = (byte) c;
            }
        }
        return i;

    }

    // adf javadoc inherited
    public void close() throws java.io.IOException {
        try {
            cleanDownload();
        } catch (Exception e) {
            throw new IOException(e.getLocalizedMessage());
        }
    }

    // adf javadoc inherited
    public synchronized void reset() throws IOException {
        try {
            cleanDownload();
        } catch (VgnException ve) {
            IOException se = new IOException(ve.getMessage());
            se.setStackTrace(ve.getStackTrace());
            throw se;
        }
    }

    /**
     * _downloadBegun is set only after the key is stored. On any earlier failure, the finally
     * block releases the new ops and swallows cleanup errors, so the original exception
     * propagates.
     */
    private synchronized void startDownload() throws ApplicationException, ValidationException {
        // Any previous download is released first, so a stream never holds two.
        cleanDownload();
        try {
            _iStreamOps = getLocalOps();
            _streamOps.setKey(_iStreamOps.startDownloadBytes(_streamOps));
            _downloadBegun = true;
        } finally {
            if (!_downloadBegun) {
                try {
                    cleanDownload();
                } catch (Exception e1) {
                }
            }
        }

    }

    private synchronized void cleanDownload() throws ApplicationException, ValidationException {

        // State is reset before the remote calls, so it is reset even if finishDownload throws.
        _eof = false;
        _total = 0;
        _offset = 0;
        _downloadBegun = false;
        // drop any chunk left over from a previous download
        _buffer = null;

        try {
            // remove runs in the finally block even when finishDownload throws, and that exception
            // still propagates after remove.
            if (_iStreamOps != null)
                _iStreamOps.finishDownload();

        } finally {
            try {
                if (_iStreamOps != null)
                    _iStreamOps.remove();

            } catch (Exception e) {
            }
            // never have more than one instance of finishDownload/remove
            _iStreamOps = null;
        }
    }
    
    private static IStreamOps getLocalOps() throws ApplicationException {
         // Each download gets a new ops instance from the factory.
         return (IStreamOps) OpsFactory.create(IStreamOps.class);
    }

}
