/*
 * Presents a chunked download as an InputStream: the first read() opens a session through an
 * IStreamOps bean, and bytes are then fetched one chunk of the StreamOps chunk size at a time and
 * returned one by one. startDownload stores the session key that the bean returns into the
 * StreamOps object. cleanDownload resets the counters, finishes the session and releases the bean;
 * close and each new start call it. A null chunk marks the end of the stream.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IStreamOps;
import com.garderen.as.client.ejb.IStreamOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.StreamOps;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.ejb.EJB;

public class StreamOpsInputStream extends InputStream implements Serializable
{
   /**
    * Holds the current chunk; _offset indexes its next unread byte, and _total counts the bytes
    * returned since the last reset.
    */
   private byte _buffer[] = null;
   private int _offset;
   private int _total;
   private boolean _eof = false;
   private StreamOps _streamOps;
   private IStreamOps _iStreamOps;
   private boolean _downloadBegun;

   public StreamOpsInputStream(StreamOps streamOps)
   {
      _streamOps = streamOps;
   }

   public StreamOps getStreamOps()
   {
      return _streamOps;
   }

   public void setStreamOps(StreamOps streamOps)
   {
      _streamOps = streamOps;
   }

   public int read() throws IOException
   {
      if (!_downloadBegun)
      {
         try
         {
            startDownload();
         } catch (Exception e)
         {
            throw new IOException(e.getLocalizedMessage());
         }

      }
      if (_eof)
      {
         return -1;
      }
      if (_buffer == null || _offset == _buffer.length)
      {
         _offset = 0;
         try
         {
            _buffer = _iStreamOps.downloadBytes(_streamOps.getChunksize());
         } catch (Exception e)
         {
            throw new IOException(e.getLocalizedMessage());
         }
      }
      // A null chunk means the download is exhausted. Setting _eof makes every later call return
      // -1 without fetching again.
      if (_buffer == null)
      {
         _eof = true;
         return -1;
      }
        // Masking yields 0 to 255, so a stored byte of -1 comes back as 255 and cannot be mistaken
        // for the -1 end marker.
        int ret = (0x00FF & ((int) _buffer[_offset]));
      _offset++;
      _total++;
      return ret;
   }

   public int read(byte[] b, int off, int len) throws IOException
   {
      if (b == null)
      {
         throw new NullPointerException();
      } else if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0))
      {
         throw new IndexOutOfBoundsException();
      } else if (len == 0)
      {
         return 0;
      }

      // The first byte is read on its own so that an immediate end of stream returns -1 rather
      // than 0.
      int c = read();
      if (c == -1)
      {
         return -1;
      }
      b[off] = (byte) c;

      int i = 1;
      for (; i < len; i++)
      {
         c = read();
         if (c == -1)
         {
            break;
         }
         if (b != null)
         {
            b[off + i] = (byte) c;
         }
      }
      // Returns the number of bytes stored; if the stream ends after 3 of len 5, the result is 3.
      return i;
   }

   public void close() throws IOException
   {
      try
      {
         cleanDownload();
      } catch (Exception e)
      {
         throw new IOException(e.getLocalizedMessage());
      }
   }

   /**
    * Any earlier session is closed first. If obtaining the bean or starting the download throws,
    * the finally block releases what was set up and ignores its own errors so the original
    * exception propagates.
    */
   private synchronized void startDownload() throws ApplicationException, ValidationException
   {
      cleanDownload();
      try
      {
         _iStreamOps = getLocalOps();
         _streamOps.setKey(_iStreamOps.startDownloadBytes(_streamOps));
         _downloadBegun = true;
      } finally
      {
         if (!_downloadBegun)
         {
            try
            {
               cleanDownload();
            } catch (Exception e)
            {
            }
         }
      }

   }

   /**
    * Counters are reset before the bean calls, so even if finishDownload throws, the finally block
    * still removes the bean and clears the reference.
    */
   private synchronized void cleanDownload() throws ApplicationException, ValidationException
   {
      _eof = false;
      _total = 0;
      _offset = 0;
      _downloadBegun = false;

      try
      {
         if (_iStreamOps != null)
         {
            _iStreamOps.finishDownload();
         }
      } finally
      {
         if (_iStreamOps != null)
         {
            try
            {
               _iStreamOps.remove();
            } catch (Exception e)
            {
            }
         }
         _iStreamOps = null;
      }
   }
   private static class StreamOpsBeanHelper {
       @EJB private IStreamOpsLocal _opsLocal;
       public IStreamOps getBean() throws ApplicationException {
           // use the injected local bean if present, otherwise create one through the factory
           return _opsLocal != null ? _opsLocal : (IStreamOps)OpsFactory.create(IStreamOps.class);
       }
   }
   /**
    * Builds a new helper on each call, so each download session gets its own bean, which
    * cleanDownload later releases.
    */
   private static IStreamOps getLocalOps() throws ApplicationException {
       return new StreamOpsBeanHelper().getBean();
   }
}
