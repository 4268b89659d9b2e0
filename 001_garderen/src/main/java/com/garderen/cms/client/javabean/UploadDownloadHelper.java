/*
 * Static helpers that move a record's character content in chunks between a RecordOps object and
 * memory, a file, or any Writer or Reader. The memory and file variants only wrap a stream around
 * downloadCharsToWriter or uploadCharsFromReader. Those two run the chunk loop and call the
 * matching finish method in a finally block.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.ejb.RemoveException;

/**
This class consists of static methods to handle the fragmentation of content data
sent to or from a RecordOps object.
*/ 

public class UploadDownloadHelper
{
  // Constructors

  private UploadDownloadHelper ()
  {
    
  }

  // Static methods

  /**
  See {@link IRecordOps#downloadChars}.
  */
  
  public static String downloadCharsToMemory(RecordOps record)
    throws CMSException,
           IOException,
           RemoveException
  {
    // The StringWriter collects every downloaded chunk so the whole content can be returned as one
    // String.
    StringWriter out = new StringWriter();
    downloadCharsToWriter(record, out);
    String ret = out.toString();
    // Closing a StringWriter has no effect; the text was already taken by toString.
    out.close();
    return ret;
  }

  /**
  See {@link IRecordOps#downloadChars}.
  */
  
  public static void downloadCharsToFile(RecordOps record, String filename)
    throws CMSException,
           IOException,
           RemoveException
  {
    // The writer is opened before the try, so a failure to open it leaves nothing to close; once
    // it is open, the finally closes it even if the download throws.
    FileWriter out = new FileWriter(filename);
    try {
      downloadCharsToWriter(record, out);
    }
    finally {
      out.close();
    }
  }

  /**
  See {@link IRecordOps#downloadChars}.
  */
  
  public static void downloadCharsToWriter(RecordOps record, Writer out)
    throws CMSException,
           IOException,
           RemoveException
  {
    try {
      for (;;) {
        // Chunks are pulled until the record returns an empty array, which ends the loop.
        char[] chunk = record.continueRecordDownload();
        if (chunk.length == 0) break;
        out.write(chunk);
      }
    }
    finally {
      // Runs whether the loop ends normally or a write throws, so the record's download is always
      // finished.
      record.finishRecordDownload();
    }
  }

  /**
  See {@link IRecordOps#uploadChars}.
  */
  
  public static void uploadCharsFromMemory(RecordOps record, String data)
    throws CMSException,
           IOException,
           RemoveException
  {
    StringReader in = new StringReader(data);
    uploadCharsFromReader(record, in);
    in.close();
  }

  /**
  See {@link IRecordOps#uploadChars}.
  */
  
  public static void uploadCharsFromFile(RecordOps record, String filename)
    throws CMSException,
           IOException,
           RemoveException
  {
    FileReader in = new FileReader(filename);
    try {
      uploadCharsFromReader(record, in);
    }
    finally {
      in.close();
    }
  }

  /**
  See {@link IRecordOps#uploadChars}.
  */
  
  public static void uploadCharsFromReader(RecordOps record, Reader in)
    throws CMSException,
           IOException,
           RemoveException
  {
    // This buffer is reused for every read, and each read fills at most 8192 chars.
    char[] chunk = new char[8192];
    try {
      for (;;) {
        int n = in.read(chunk);
        // For a non-empty buffer, read returns -1 only at end of input; otherwise it returns at
        // least one char.
        if (n == -1) break;
        char[] chunkToUpload = chunk;
        // A short read is copied into an exact-size array so stale chars from an earlier read are
        // never sent; for example, 20000 chars read in full blocks go up as 8192, 8192 and a
        // copied 3616.
        if (n < chunk.length) {
          chunkToUpload = new char[n];
          System.arraycopy(chunk, 0, chunkToUpload, 0, n);
        }
        record.continueRecordSubmit(chunkToUpload);
      }
    }
    finally {
      // Also runs for empty input, where the finish call follows without any chunk having been
      // submitted.
      record.finishRecordSubmit();
    }
  }
}
