package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.RecordOps;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.ejb.RemoveException;

/**
 * This class encapsulates the details of performing a download or an upload to a
 * record data file. The record source APIs provide a chunked
 * interface to read a file without bringing the whole thing into memory. This
 * removes the boilerplate involved, and provides a simpler interface on top of
 * the chunked interface to Record source.
 *
 * <p>This class deals only with character data.
 */ 
public class UploadDownloadHelper {

    /**
     * All methods are static, so the class is never instantiated.
     */
    private UploadDownloadHelper() {

    }

    /**
     * Download the contents of a data file into a <code>String</code>.
     *
     * @return The contents of the data file in a <code>String</code>.
     * @param  recordOps The record source to use.
     * @exception  CMSException If some exception happens in CMS while reading.
     * @exception  IOException  If some I/O exception occurs locally.
     * @exception  RemoveException  If finishing the download fails.
     * @see #uploadCharsFromMemory
     */
    public static String downloadCharsToMemory(RecordOps recordOps)
	throws CMSException, IOException, RemoveException {

	StringWriter out = new StringWriter();

	downloadCharsToWriter(recordOps, out);

	String result = out.toString();
	// Closing a StringWriter has no effect, so reading the result before closing loses nothing.
	out.close();

	return result;
    }

    /**
     * Download the contents of a data file into a specified local file.
     *
     * @param  recordOps The record source to use.
     * @param  filename The name of the file into which data is to be downloaded.
     * This can be relative or absolute depending on the underlying platform.
     * @exception  CMSException  If some exception happens in CMS while reading.
     * @exception  IOException  If some I/O exception occurs locally.
     * @exception  RemoveException  If finishing the download fails.
     * @see #uploadCharsFromFile
     */
    public static void downloadCharsToFile(RecordOps recordOps, String filename)
	throws CMSException, IOException, RemoveException {

	FileWriter out = new FileWriter(filename);

	try {
	    downloadCharsToWriter(recordOps, out);
	}
	finally {
	    // Closing flushes the characters the FileWriter still buffers; until then the file may be
	    // incomplete.
	    out.close();
	}
    }

    /**
     * Download the contents of a data file using the underlying Record APIs,
     * spooling the results to the given Writer object.
     *
     * @param  recordOps The record source to use.
     * @param  out  The Writer object to use.
     * @exception  CMSException  If some exception happens in CMS while reading.
     * @exception  IOException  If some I/O exception occurs locally.
     * @exception  RemoveException  If finishing the download fails.
     * @see #uploadCharsFromReader
     */
    public static void downloadCharsToWriter(RecordOps recordOps, Writer out)
	throws CMSException, IOException, RemoveException {

	// The finally block ends the download on every exit: after the normal end and when reading a
	// chunk or writing it throws.
	try {
	    for (;;) {
		char[] buf = recordOps.continueRecordDownload();
		// An empty chunk marks the end of data. A null chunk would throw NullPointerException
		// here.
		if (buf.length == 0) {
		    return;
		}
		out.write(buf);
	    }
	}
	finally {
	    recordOps.finishRecordDownload();
	}
    }

    /**
     * Upload the specified <code>String</code> to a data file.
     *
     * @param  recordOps The record source to use.
     * @param  buf  The String to upload.
     * @exception  IOException  If some I/O exception occurs locally.
     * @exception  RemoveException  If finishing the upload fails.
     * @exception  CMSException  If some exception happens in CMS while writing.
     * @see #downloadCharsToMemory
     */
    public static void uploadCharsFromMemory(RecordOps recordOps, String buf)
	throws CMSException, IOException, RemoveException {

	StringReader in = new StringReader(buf);
	uploadCharsFromReader(recordOps, in);
	in.close();
    }

    /**
     * Upload the contents of a local file to the specified data file.
     *
     * @param  recordOps The record source to use.
     * @param  filename The file from which data is to be uploaded. This can
     * be relative or absolute depending on the underlying platform.
     * @exception  CMSException  If some exception happens in CMS while writing.
     * @exception  IOException  If some I/O exception occurs locally.
     * @exception  RemoveException  If finishing the upload fails.
     * @see #downloadCharsToFile
     */
    public static void uploadCharsFromFile(RecordOps recordOps, String filename)
	throws CMSException, IOException, RemoveException {

	FileReader in = new FileReader(filename);
	try {
	    uploadCharsFromReader(recordOps, in);
	}
	finally {
	    in.close();
	}
    }

    /**
     * Upload the contents of the given Reader to the Record source in chunks.
     *
     * @param  recordOps The record source to use.
     * @param  in  The Reader from which data is to be read and accordingly
     * transferred to the remote data store.
     * @exception  RemoveException  If finishing the upload fails.
     * @exception  IOException  If some IOException occurs locally.
     * @exception  CMSException  If some exception happens in CMS while writing.
     * @see #uploadCharsFromFile
     */
    public static void uploadCharsFromReader(RecordOps recordOps, Reader in)
	throws CMSException, IOException, RemoveException {

	// Data goes up in chunks of at most 8192 characters. For a reader that fills the buffer each
	// time, 20000 characters go up as 8192, 8192 and 3616.
	char[] buf = new char[8192];

	try {
	    for (;;) {
		int nRead = in.read(buf);
		// -1 is the Reader's end-of-stream value. The finally block still calls
		// finishRecordSubmit.
		if (nRead == -1) {
		    return;
		}

		char[] arg = buf;

		// Send only the characters actually read, so that a partly
		// filled buffer does not carry stale or zero characters.

		if (nRead < buf.length) {
		    // nRead is at least 1 here, because read on a non-empty array blocks until a character
		    // is available. So an empty chunk, which the download side treats as the end, is never
		    // submitted.
		    arg = new char[nRead];
		    System.arraycopy(buf, 0, arg, 0, nRead);
		}
		recordOps.continueRecordSubmit(arg);
	    }

	}
	finally {
	    // Runs on every exit, including when read or continueRecordSubmit throws.
	    recordOps.finishRecordSubmit();
	}
    }

}
