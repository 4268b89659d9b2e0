/*
 * Stages content as files in a StreamOps directory under the configured working directory, so that
 * clients can upload or download it in chunks across several calls. An instance holds one transfer
 * at a time: a start method opens a byte stream or a UTF-8 character stream for a key, repeated
 * chunk calls write or read it, and a finish call closes it and clears the state, while starting a
 * new transfer first closes whatever was open. A download can name an existing key, or have a BLOB
 * or CLOB column value copied out of the database into a new file first. A static map shared by
 * all instances holds an expiration time per key, refreshed on chunk calls, and a sweep deletes
 * files whose time has passed; a one-time background thread also removes files older than an hour
 * when the directory is first resolved. Failures in the transfer methods call
 * enableInTransactionRollbackOnlyMode before being rethrown as application or validation
 * exceptions.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStreamOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.IOUtil;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

/**
 * Holds at most one open transfer per instance; the start methods call resetStreams before opening
 * anything, so after a start an instance never has an upload and a download open at once.
 */
public class StreamOpsLogic extends OpsLogic implements IStreamOps {
	public static final ContextLogger _log = LoggingManager
	        .getContextLogger(StreamOpsLogic.class);

    /**
     * Set once the one-time sweep of old files has been started; checkWorkDir tests it without the
     * lock and again inside it, so the sweep thread starts once per class load.
     */
    private static boolean _cleanedStreamOpsPath = false;

    /**
     * Used only as the lock that guards starting the old-file sweep in checkWorkDir.
     */
    private static final SerializableObject _cleanedStreamOpsPath_SyncObj = new SerializableObject();

    /*
     * Key is key (assumed to be the file name), value is the expiration time.
     */
    private static ConcurrentMap<String, Date> _mapExpirationTimes = new ConcurrentHashMap<String, Date>();

    /**
     * Cached path of the StreamOps directory ending in '/', built on the first getStreamPath call
     * and reused for every later key.
     */
    private static String _streamOpsDir = null;

    /**
     * Time the last background sweep was started; only consulted once 1000 or more keys are
     * tracked, to space background sweeps at least 30 minutes apart.
     */
    private static Date _lastStaleStorageGCTime = null;

    /**
     * Accepts one or more dot-separated identifiers, each starting with a letter or underscore and
     * continuing with letters, digits, underscore, $ or #; for example SCH.MY_TABLE matches, while
     * a name with a space, quote, semicolon or leading digit does not.
     */
    private static final Pattern SQL_NAME_PATTERN = Pattern
            .compile("[\\p{L}_][\\p{L}\\p{N}_$#]*(\\.[\\p{L}_][\\p{L}\\p{N}_$#]*)*");

    /**
     * Name of the file under the StreamOps directory for the current transfer, and its key in the
     * expiration map; null when no transfer is open.
     */
    private String _key;

    /**
     * Open while an upload is in progress; transient, so _prePassivate closes it and _postActivate
     * reopens it in append mode from _key.
     */
    private transient OutputStream _uploadStream;

    /**
     * UTF-8 writer over _uploadStream, set only for character uploads; closing it also flushes its
     * buffered characters into the stream.
     */
    private transient Writer _uploadWriter;

    /**
     * Descriptor of the current byte download, kept serializable so _postActivate can reopen the
     * file from its key.
     */
    private StreamOps _downloadStreamOps;

    /**
     * Byte stream of the current download; null when no byte download is open, which the chunk
     * methods check.
     */
    private transient InputStream _downloadStream;

    /**
     * Descriptor of the current character download, the counterpart of _downloadStreamOps for the
     * reader.
     */
    private StreamOps _downloadReaderStreamOps;

    /**
     * UTF-8 reader of the current character download; null when none is open.
     */
    private transient Reader _downloadReader;

    /**
     * Time-to-live in seconds taken from the start call's StreamOps and reapplied to the key on
     * every chunk call.
     */
    private int _ttl;

    /**
     * Units consumed so far: bytes for a byte download, chars for a char download; _postActivate
     * skips this many to restore the position, and resetStreams sets it back to 0.
     */
    private long _downloadPos;

    /**
     * Constructor.
     */
    public StreamOpsLogic() {
        super();
    }

	@Override
	protected String getLoggingContext()
	{
		// Pushed onto the ContextLogger stack at the start of each transfer method and popped in
		// its finally block.
		return "vcm.appsvcs.content.management";
	}

    /**
     * Rebuilds the transient streams from the serialized fields. The upload file is reopened with
     * append=true so bytes written before passivation are kept; an open that fails is only logged
     * and leaves the field null, so the next chunk call on it fails validation.
     */
    public void _postActivate() {
        if (_key != null) {
            try {
                _uploadStream = new FileOutputStream(getStreamPath(_key), true);
            } catch (Exception e) {
                _log.warn(StreamOpsLogic.class, e);
            }
        }

        // The writer cannot be serialized, so it is rebuilt over the reopened stream.
        if (_uploadStream != null) {
            try {
                _uploadWriter = new OutputStreamWriter(_uploadStream, "UTF8");
            } catch (Exception e) {
                _log.warn(StreamOpsLogic.class, e);
            }
        }

        if (_downloadStreamOps != null) {
            try {
                _downloadStream = getLocalInputStream(_downloadStreamOps);
                // Skipping _downloadPos bytes puts the new stream where the client left off; after
                // two 4096-byte chunks it resumes at offset 8192.
                _downloadStream.skip(_downloadPos);
            } catch (Exception e) {
                _log.warn(StreamOpsLogic.class, e);
            }
        }

        if (_downloadReaderStreamOps != null) {
            try {
                _downloadReader = getLocalReader(_downloadReaderStreamOps);
                // Here _downloadPos counts chars, so the reader skips decoded characters rather
                // than bytes.
                _downloadReader.skip(_downloadPos);
            } catch (Exception e) {
                _log.warn(StreamOpsLogic.class, e);
            }
        }
    }

    /**
     * Closes the transient streams quietly and drops the references; _key, the stored StreamOps
     * descriptors and _downloadPos are kept so _postActivate can reopen them, and the file stays
     * on disk.
     */
    public void _prePassivate() {
        IOUtil.closeQuietly(_uploadWriter);
        IOUtil.closeQuietly(_uploadStream);
        IOUtil.closeQuietly(_downloadReader);
        IOUtil.closeQuietly(_downloadStream);
        _uploadWriter = null;
        _uploadStream = null;
        _downloadReader = null;
        _downloadStream = null;
    }

    /**
     * Closes any open transfer without deleting its file, which stays until a sweep finds its
     * expiration passed or clean is called.
     */
    @Override
    public void remove() throws ApplicationException {
        ContextLogger log = getLogger();

        log.trace("remove()");
        resetStreams();
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#startUploadBytes(com.garderen.as.client.javabean.StreamOps)
     */
    public void startUploadBytes(StreamOps streamOps)
            throws ApplicationException {
        // Opens a new byte upload: the file for the supplied or a freshly generated key is created
        // or truncated, and the key is tracked with the request's TTL; finishUpload later returns
        // the key.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("startUploadBytes(StreamOps streamOps)");
            DebugUtil.logParam(log, "startUploadBytes", "streamOps", streamOps);
        }
        try {
            // close any outstanding uploads or downloads
            resetStreams();

            // Sweeps expired files before adding a new one to disk.
            checkForStaleStorage();

            String key = streamOps.getKey();

            // use the key if supplied, else generate a new one
            _key = key;
            // If GUID generation fails, the error is only logged and _key stays null for the steps
            // below.
            if (key == null) {
                try {
                    _key = GUID.generateString();
                } catch (VgnException e) {
                    log.error(e.getMessage(), e);
                }
            }

            // getOutputStream opens with append=false, so reusing an existing key overwrites that
            // file.
            _uploadStream = getOutputStream(_key);
            _ttl = streamOps.getTTL();
            // Tracking starts before any chunk arrives, so an upload that is never finished is
            // still swept once its TTL runs out.
            updateTTL(_key, _ttl);
            if (log.isTraceEnabled()) {
                // Logs the supplied key, which is null when one was generated.
                log.trace("startUpload: key=" + key);
            }
        } catch (IOException ioe) {
            // Marks the current transaction rollback-only before wrapping the I/O error in an
            // ApplicationException; the other catch blocks follow the same pattern.
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14",
                            ioe));
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#startUploadChars(com.garderen.as.client.javabean.StreamOps)
     */
    public void startUploadChars(StreamOps streamOps)
            throws ApplicationException {
        // A character upload is a byte upload with a UTF-8 writer on top; startUploadBytes pushes
        // and pops its own logging context inside this one.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("startUploadChars(StreamOps streamOps)");
            DebugUtil.logParam(log, "startUploadChars", "streamOps", streamOps);
        }
        try {
            startUploadBytes(streamOps);
            try {
                // Characters reach the file only through this writer, which buffers, so the file
                // can lag behind the chunks until finishUpload closes it.
                _uploadWriter = new OutputStreamWriter(_uploadStream, "UTF8");
            } catch (IOException ioe) {
                // Closes the just-opened stream and clears _key, so a half-started character
                // upload cannot be continued.
                resetStreams();
                throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                        StreamOpsLogic.class,
                        ServerLogicCmsMsg.getMsgObject("14", ioe));
            }
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#uploadBytes(byte[])
     */
    public void uploadBytes(byte[] chunk) throws ApplicationException,
            ValidationException {
        // Appends one chunk to the open upload, byte or character, writing straight to the file
        // stream.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            // No need to dump the contents of the chunk
            log.trace("uploadBytes(byte[] chunk), chuck.length="
                    + (chunk == null ? "null" : Integer.valueOf(chunk.length)));
        }
        try {
            // No open upload means no start call was made, or the last transfer was already
            // finished or reset.
            if (_uploadStream == null) {
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class,
                        ServerLogicCmsMsg.getMsgObject("6"));
            }
            // An empty chunk is rejected rather than treated as a no-op.
            if (chunk == null || chunk.length == 0) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("9"));
            }
            // Refreshing before the write moves the expiration to now plus TTL, so with a TTL of
            // 300 an upload never expires while chunks arrive less than 300 seconds apart.
            updateTTL(_key, _ttl);
            _uploadStream.write(chunk);
            if (log.isTraceEnabled()) {
                log.trace("upload: wrote " + chunk.length + " bytes");
            }
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14",
                            ioe));
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#uploadChars(char[])
     */
    public void uploadChars(char[] chunk) throws ApplicationException,
            ValidationException {
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            // No need to dump the contents of the chunk
            log.trace("uploadChars(char[] chunk), chuck.length="
                    + (chunk == null ? "null" : Integer.valueOf(chunk.length)));
        }
        try {
            // Requires the writer, so an upload started with startUploadBytes cannot accept chars.
            if ((_uploadStream == null) || (_uploadWriter == null)) {
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class,
                        ServerLogicCmsMsg.getMsgObject("6"));
            }
            if (chunk == null || chunk.length == 0) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("9"));
            }
            updateTTL(_key, _ttl);
            // Encoded as UTF-8, so each char adds one to three bytes and the file length differs
            // from chunk.length.
            _uploadWriter.write(chunk);
            if (log.isTraceEnabled()) {
                log.trace("upload: wrote " + chunk.length + " characters");
            }
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14",
                            ioe));
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#finishUpload()
     */
    public String finishUpload() throws ApplicationException,
            ValidationException {
        // Closes the current upload and returns its key, by which the stored file is referred to
        // afterwards.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("finishUpload()");
        }

        try {
            // Either stream being set counts as an open upload.
            if ((_uploadStream != null) || (_uploadWriter != null)) {
                updateTTL(_key, _ttl);
                // Captured before resetStreams in the finally block clears _key.
                String key = _key;
                if (log.isTraceEnabled()) {
                    log.trace("finishUpload: uploadKey = " + _key);
                }
                // The writer is closed first so its buffered characters are flushed into the
                // stream before the stream itself closes.
                if (_uploadWriter != null) {
                    _uploadWriter.close();
                    _uploadWriter = null;
                }
                if (_uploadStream != null) {
                    _uploadStream.close();
                    _uploadStream = null;
                }
                return key;
            }
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg
                            .getMsgObject("6"));
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class,
                    ServerLogicCmsMsg.getMsgObject("13"), ioe);
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            // Runs on success and on failure, so the instance is ready for a new transfer; the
            // file and its expiration entry remain.
            resetStreams();
			ContextLogger.popContext();
        }
    }

    /**
     * Deletes the file for key and stops tracking it; a missing file counts as removed, and the
     * boolean from removeStorage is not passed back to the caller.
     */
    public void clean(String key) throws ApplicationException,
            ValidationException {
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("clean(String key)");
            DebugUtil.logParam(log, "clean", "key", key);
        }
        try {
            // Null or empty keys are rejected before any path is built.
            if (key == null || key.length() == 0) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        StreamOpsLogic.class, ServerLogicCmsMsg
                                .getMsgObject("10"));
            }

            removeStorage(key);
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
			ContextLogger.popContext();
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#startDownloadBytes(com.garderen.as.client.javabean.StreamOps)
     */
    public String startDownloadBytes(StreamOps streamOps)
            throws ApplicationException, ValidationException {
        // Opens a byte download for an existing key, or for content first copied out of the
        // database, and returns the key so the client can later clean it.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("startDownloadBytes(StreamOps streamOps)");
            DebugUtil.logParam(log, "startDownloadBytes", "streamOps", streamOps);
        }
        try {
            // close any outstanding uploads or downloads
            resetStreams();

            // Expired files are swept before the download may add another file to disk.
            checkForStaleStorage();

            _ttl = streamOps.getTTL();

            String key = null;

            // For a ContentInstanceStreamOps without a key, this runs the query, writes the column
            // value into a new file and stores the new key back into streamOps, which
            // getLocalInputStream relies on below.
            key = prepareDownloadKey(streamOps);

            // A plain StreamOps with no key yields null here and is rejected.
            if (key == null || key.length() == 0) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                                "10"));
            }

            // A one-second expiration is registered before the file is opened; if opening throws,
            // the key stays tracked with that short time (unless it already had a later one) and
            // the next sweep deletes its file.
            updateTTL(key, 1);
            _downloadStreamOps = streamOps;
            _downloadStream = getLocalInputStream(_downloadStreamOps);
            _key = key;
            // Replaces the one-second entry only when now plus _ttl is later, so a TTL of 0
            // normally leaves the one-second expiration in place.
            updateTTL(_key, _ttl);
            if (log.isTraceEnabled()) {
                log.trace("startDownloadBytes: _key = " + _key);
            }
            return key;
        } catch (ApplicationException ae) {
            enableInTransactionRollbackOnlyMode();
            throw ae;
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#startDownloadChars(com.garderen.as.client.javabean.StreamOps)
     */
    public String startDownloadChars(StreamOps streamOps)
            throws ApplicationException, ValidationException {
        // Same steps as startDownloadBytes, but the file is decoded as UTF-8 through a Reader and
        // the descriptor is kept in _downloadReaderStreamOps.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("startDownloadChars(StreamOps streamOps)");
            DebugUtil.logParam(log, "startDownloadChars", "streamOps", streamOps);
        }
        try {
            // close any outstanding uploads or downloads
            resetStreams();

            checkForStaleStorage();

            _ttl = streamOps.getTTL();

            String key = prepareDownloadKey(streamOps);

            if (key == null || key.length() == 0) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                                "10"));
            }

            // As in the byte variant, the one-second entry covers a failure while the reader is
            // being opened.
            updateTTL(key, 1);

            _downloadReaderStreamOps = streamOps;
            _downloadReader = getLocalReader(_downloadReaderStreamOps);
            _key = key;
            updateTTL(_key, _ttl);
            if (log.isTraceEnabled()) {
                log.trace("startDownloadChars: _key = " + _key);
            }
            return _key;
        } catch (ApplicationException ae) {
            enableInTransactionRollbackOnlyMode();
            throw ae;
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#skipBytes(int)
     */
    public int skipBytes(int skip) throws ApplicationException,
            ValidationException {
        // Advances a byte download without returning data; a char download leaves _downloadStream
        // null and is rejected here.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("skipBytes(int skip)");
            DebugUtil.logParam(log, "skipBytes", "skip", skip);
        }
        try {
            if (_downloadStream == null) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("7"));
            } else if (skip < 0) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("18"));
            }
            updateTTL(_key, _ttl);
            if (log.isTraceEnabled()) {
                log.trace("download: skipping " + skip + " bytes");
            }
            // InputStream.skip may skip fewer bytes than asked, for instance near the end of the
            // file, so the actual count is added to _downloadPos and returned; it never exceeds
            // the int requested, so the cast keeps the value.
            long skipped = _downloadStream.skip(skip);
            _downloadPos += skipped;
            return (int) skipped;
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15",
                            ioe));
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#downloadBytes(int)
     */
    public byte[] downloadBytes(int chunksize) throws ApplicationException,
            ValidationException {
        // Reads the next chunk of up to chunksize bytes; returns a shorter array for a short read
        // and null once the end is reached, so callers loop until null.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("downloadBytes(int chunksize)");
            DebugUtil.logParam(log, "downloadBytes", "chunksize", chunksize);
        }
        try {
            byte[] chunk;
            if (_downloadStream == null) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("7"));
            } else if (chunksize <= 0) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("8"));
            }
            updateTTL(_key, _ttl);
            // A fresh buffer per call, since the array itself is handed to the caller.
            chunk = new byte[chunksize];
            // One read call may return fewer bytes than are left, so a short chunk does not by
            // itself mean the end.
            int read = _downloadStream.read(chunk);
            // -1 must not be added, so only positive counts advance the position used on
            // reactivation.
            if (read > 0) {
                _downloadPos += read;
            }
            if (read == -1) // nothing left
            {
                if (log.isTraceEnabled()) {
                    log.trace("download: nothing left - returning null");
                }
                chunk = null;
            } else if (read < chunksize) {
                byte[] newchunk = new byte[read];
                for (int index = 0; index < read; index++) {
                    newchunk[index] = chunk[index];
                }
                chunk = newchunk;
            }
            if (log.isTraceEnabled()) {
                log.trace("download: returning chunk of "
                        + (chunk == null ? "null" : Integer.toString(
                                chunk.length)) + " bytes");
            }
            return chunk;
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15",
                            ioe));
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#downloadChars(int)
     */
    public char[] downloadChars(int chunksize) throws ApplicationException,
            ValidationException {
        // Character counterpart of downloadBytes, reading decoded UTF-8 chars from _downloadReader
        // with the same null-at-end and trimming rules.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("downloadChars(int chunksize)");
            DebugUtil.logParam(log, "downloadChars", "chunksize", chunksize);
        }
        try {
            char[] chunk;
            if (_downloadReader == null) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("7"));
            } else if (chunksize <= 0) {
                throw ValidationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerLogicCmsMsg
                                        .getMsgObject("8"));
            }
            updateTTL(_key, _ttl);
            chunk = new char[chunksize];
            int read = _downloadReader.read(chunk);
            if (read > 0) {
                // _downloadPos counts chars here, matching the reader skip in _postActivate.
                _downloadPos += read;
            }
            if (read == -1) // nothing left
            {
                if (log.isTraceEnabled()) {
                    log.trace("download: nothing left - returning null");
                }
                chunk = null;
            } else if (read < chunksize) {
                char[] newchunk = new char[read];
                for (int index = 0; index < read; index++) {
                    newchunk[index] = chunk[index];
                }
                chunk = newchunk;
            }
            if (log.isTraceEnabled()) {
                log.trace("download: returning chunk of "
                        + (chunk == null ? "null" : Integer.toString(
                                chunk.length)) + " chars");
            }
            return chunk;
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15",
                            ioe));
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        }
        finally
		{
			ContextLogger.popContext();
		}
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.ejb.IStreamOps#finishDownload()
     */
    public void finishDownload() throws ApplicationException,
            ValidationException {
        // Closes the open download; the file is not deleted and stays until clean or the
        // expiration sweep removes it.
        ContextLogger log = getLogger();
		ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("finishDownload()");
        }
        try {
            // Fails when neither a byte nor a char download is open.
            if ((_downloadStream == null) && (_downloadReader == null)) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                                "6"));
            }
            // The TTL is refreshed once more, so the file stays for a full TTL after the download
            // ends.
            updateTTL(_key, _ttl);
            if (_downloadReader != null) {
                _downloadReader.close();
                _downloadReader = null;
            }
            if (_downloadStream != null) {
                _downloadStream.close();
                _downloadStream = null;
            }
        } catch (IOException ioe) {
            enableInTransactionRollbackOnlyMode();
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                            "13"), ioe);
        } catch (ValidationException ve) {
            enableInTransactionRollbackOnlyMode();
            throw ve;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            // Clears the key, descriptors and position even when closing failed.
            resetStreams();
			ContextLogger.popContext();
        }
    }

    /**
     * @param key
     * @return always -1 (size unknown from the key alone)
     */
    private static long getSizeFromKey(String key) {
        // Returns -1 for every key, so both size methods below fall through to reading the file.
        return -1;
    }

    /**
     * @param streamOps
     * @return long
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static long getLocalSizeInBytes(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // Byte size of the stored file for a non-empty key; File.length returns 0 for a file that
        // does not exist, so a missing file reads as empty rather than failing.
        String key;
        if (streamOps == null
                || (key = streamOps.getKey()) == null
                || key.length() == 0) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }

        long size = getSizeFromKey(key);
        if (size != -1) {
            return size;
        }

        // getStreamPath also rejects a key that would resolve outside the StreamOps directory.
        String path = getStreamPath(key);

        File file = new File(path);

        size = file.length();

        return size;
    }

    /**
     * @param streamOps
     * @return long
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static long getLocalSizeInChars(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // Counts chars by decoding the whole file as UTF-8 in 8192-char blocks, so the cost grows
        // with file size; the two bytes of é count as one char, while a character outside the
        // Basic Multilingual Plane counts as two.
        String key;
        if (streamOps == null
                || (key = streamOps.getKey()) == null
                || key.length() == 0) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }

        long size = getSizeFromKey(key);
        if (size != -1) {
            return size;
        }

        Reader reader = getLocalReader(streamOps);

        try {
            size = 0;

            char[] chunk = new char[8192];
            int chunksize;
            while (-1 != (chunksize = reader.read(chunk))) {
                size += chunksize;
            }
        } catch (IOException ioe) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                            "15", ioe));
        } finally {
            try {
                // A close failure is ignored so it cannot hide the computed size or the read
                // error.
                reader.close();
            } catch (IOException ioe) {
            }
        }

        return size;
    }

    /**
     * @param streamOps
     * @return InputStream
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static InputStream getLocalInputStream(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // Opens the stored file for reading; a missing file becomes an IO_ERROR
        // ApplicationException and a null or empty key a ValidationException. The caller owns the
        // stream and must close it.
        String key;
        if (streamOps == null
                || (key = streamOps.getKey()) == null
                || key.length() == 0) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }

        try {
            InputStream inputStream = getInputStream(key);
            return inputStream;
        } catch (FileNotFoundException e) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                            "15"), e);
        }
    }

    /**
     * @param streamOps
     * @return Reader
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static Reader getLocalReader(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // UTF-8 view of getLocalInputStream, the same encoding the upload writer and the CLOB copy
        // use.
        InputStream inputStream = getLocalInputStream(streamOps);

        try {
            return new InputStreamReader(inputStream, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("17"),
                    e);
        }
    }

    /**
     * @param streamOps
     * @return OutputStream
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static OutputStream getLocalOutputStream(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // Opens the stored file for writing with truncation, so any existing content for the key
        // is replaced; the caller closes it.
        String key;
        if (streamOps == null
                || (key = streamOps.getKey()) == null
                || key.length() == 0) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }

        try {
            OutputStream outputStream = getOutputStream(key);
            return outputStream;
        } catch (FileNotFoundException e) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject(
                            "15"), e);
        }
    }

    /**
     * @param streamOps
     * @return Writer
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static Writer getLocalWriter(StreamOps streamOps)
            throws ValidationException, ApplicationException {
        // UTF-8 writer over getLocalOutputStream; it buffers, so content reaches the file only on
        // flush or close.
        OutputStream outputStream = getLocalOutputStream(streamOps);

        try {
            return new OutputStreamWriter(outputStream, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("17"),
                    e);
        }
    }

    /**
     * @param sOps StreamOps
     * @return String key used to write to the local file system
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static String persistStream(StreamOps sOps)
            throws ApplicationException, ValidationException {
        // clean up any stale storage before adding more to disk
        checkForStaleStorage();

        // A supplied non-empty key is returned unchanged; otherwise a ContentInstanceStreamOps has
        // its column copied to a new file and the generated key is returned, and any other
        // StreamOps yields null.
        String key = null;
        if (sOps.getKey() != null && sOps.getKey().length() != 0) {
            key = sOps.getKey();
        } else if (sOps instanceof ContentInstanceStreamOps) {
            key = prepareInputStream((ContentInstanceStreamOps) sOps);
        }

        return key;
    }

    /**
     *  Closes any open streams and null the references
     */
    private void resetStreams() {
        // Each close sits in its own try, so one failing close neither skips the others nor leaves
        // a reference set; the writer is closed before its stream so buffered chars are flushed.
        try {
            if (_uploadWriter != null) {
                _uploadWriter.close();
            }
        } catch (IOException ignore) {
        } finally {
            _uploadWriter = null;
        }

        try {
            if (_uploadStream != null) {
                _uploadStream.close();
            }
        } catch (IOException ignore) {
        } finally {
            _uploadStream = null;
        }

        try {
            if (_downloadReader != null) {
                _downloadReader.close();
            }
        } catch (IOException ignore) {
        } finally {
            _downloadReader = null;
        }

        try {
            if (_downloadStream != null) {
                _downloadStream.close();
            }
        } catch (IOException ignore) {
        } finally {
            _downloadStream = null;
        }

        // With these and _key cleared, _postActivate has nothing to reopen; _ttl is left as is and
        // is overwritten by the next start call.
        _downloadReaderStreamOps = null;
        _downloadStreamOps = null;
        _downloadPos = 0;
        _key = null;
    }

    /**
     * @param key
     * @return String path ("[working directory]/StreamOps/[key]")
     * @throws ApplicationException
     */
    public static String getStreamPath(String key)
            throws ApplicationException {
        // With a working directory of /data/as and key abc the result is /data/as/StreamOps/abc.
        // The directory is resolved once, and checkWorkDir also creates it and starts the one-time
        // old-file sweep.
        if (_streamOpsDir == null) {
            StringBuilder path = new StringBuilder(128);
            try {
                path.append(ConfigUtil.getASComponent().getWorkingDirectory());
            } catch (ConfigException e) {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, e);
            }
            path.append("/StreamOps");
            checkWorkDir(path.toString());

            // ends with '/'
            _streamOpsDir = path.toString() + '/';
        }

        String streamPath = _streamOpsDir + key;
        // A key such as ../other resolves outside the directory and is rejected with the same
        // error used for a bad key.
        if (!isInsideStreamOpsDir(_streamOpsDir, streamPath)) {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }
        return streamPath;
    }

    /**
     * @param dir the StreamOps directory
     * @param path the path built from the directory and a key
     * @return true if the path resolves to a location below the directory
     * @throws ApplicationException
     */
    private static boolean isInsideStreamOpsDir(String dir, String path)
            throws ApplicationException {
        try {
            // Canonical paths resolve . and .. segments before comparing, so StreamOps/../x is
            // compared by where it really points.
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling such as StreamOpsOld from matching by prefix,
            // and makes the directory itself, reached with an empty key, fail the check.
            return target.startsWith(base + File.separator);
        } catch (IOException ioe) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14",
                            ioe));
        }
    }

    /**
     * @param workDir
     */
    private static void checkWorkDir(String workDir) {
        // mkdir creates only the last directory level.
        File file = new File(workDir);

        if (!file.exists()) {
            file.mkdir();
        }

        // Double-checked: the unsynchronized test skips the lock on later calls, and the second
        // test inside the lock stops two threads that both saw false from starting two sweeps.
        if (!_cleanedStreamOpsPath) {
            synchronized (_cleanedStreamOpsPath_SyncObj) {
                if (!_cleanedStreamOpsPath) {

                    // clean up files older than one hour
                    long minAllowedModifiedTime = System.currentTimeMillis()
                            - 1 * 60 * 60 * 1000; // 1 hour
                    DeleteOldFiles deleteOldFiles = new DeleteOldFiles(file
                            .getAbsolutePath(), minAllowedModifiedTime);
                    Thread deleteFilesDaemonThread = new Thread(
                            deleteOldFiles, "DeleteOldFilesDaemonThread");
                    // A daemon thread does not keep the JVM alive, and running the deletions apart
                    // keeps the first getStreamPath call from waiting on them.
                    deleteFilesDaemonThread.setDaemon(true);
                    deleteFilesDaemonThread.start();

                    // Set after the thread starts, still under the lock, so later callers skip the
                    // block.
                    _cleanedStreamOpsPath = true;
                }
            }
        }
    }

    /**
     * Deletes regular files in one directory whose last-modified time is before a fixed threshold;
     * checkWorkDir runs it once on its own thread.
     */
    private static class DeleteOldFiles implements Runnable, Serializable {
        private String _dirPathStr;

        private long _minAllowedModifiedTime;

        /**
         * @param dirPathStr
         * @param minAllowedModifiedTime
         */
        public DeleteOldFiles(String dirPathStr,
                long minAllowedModifiedTime) {
            super();

            _dirPathStr = dirPathStr;
            _minAllowedModifiedTime = minAllowedModifiedTime;
        }

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        public void run() {
            ContextLogger logger = LoggingManager
                    .getContextLogger(DeleteOldFiles.class);
            long currTime = System.currentTimeMillis();
            // If the threshold lies after the current time nothing is deleted; with the one-hour
            // offset from checkWorkDir this happens only if the clock moves back by more than an
            // hour before run starts.
            if (_minAllowedModifiedTime > currTime) {
                logger
                        .warn("No action because minAllowedModifiedTime="
                                + new Date(_minAllowedModifiedTime)
                                + " > currTime=" + new Date(currTime));
                return;
            }

            if (logger.isTraceEnabled()) {
                logger
                        .trace("About to delete files from "
                                + _dirPathStr
                                + " that were last modified before "
                                + new Date(_minAllowedModifiedTime));
            }
            int filesDeleted = 0;
            File directory = new File(_dirPathStr);

            if (directory.exists() && directory.isDirectory()) {
                // listFiles returns null if the directory cannot be read, which the check below
                // treats as nothing to delete.
                File[] contents = directory
                        .listFiles(new OldFileFilter(_minAllowedModifiedTime));
                if (contents != null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Deleting " + contents.length
                                + " file(s) last modified before "
                                + new Date(_minAllowedModifiedTime) + " from "
                                + _dirPathStr);
                    }
                    for (File f : contents) {
                        // Files that cannot be deleted are skipped and not counted; the filter
                        // already excludes subdirectories.
                        if (f.delete()) {
                            filesDeleted++;
                        }
                    }
                }
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Deleted: " + filesDeleted);
            }
        }

        /**
         * Accepts only regular files modified strictly before the threshold; a file modified
         * exactly at it is kept.
         */
        private static class OldFileFilter implements FileFilter, Serializable {
            private long _minAllowedModifiedTime;

            /**
             * @param minAllowedModifiedTime
             */
            public OldFileFilter(long minAllowedModifiedTime) {
                super();
                _minAllowedModifiedTime = minAllowedModifiedTime;
            }

            /**
             * @see java.io.FileFilter#accept(java.io.File)
             */
            public boolean accept(File f) {
                boolean result = (f.isFile() && f.lastModified() < _minAllowedModifiedTime);

                return result;
            }
        }
    }

    /**
     * @param key
     * @return OutputStream to write the contents of the add/update
     * @throws ApplicationException
     * @throws FileNotFoundException
     */
    private static OutputStream getOutputStream(String key)
            throws ApplicationException, FileNotFoundException {
        // FileOutputStream(path) truncates an existing file and creates a missing one in the
        // StreamOps directory.
        String path = getStreamPath(key);

        // append=false to overwrite existing file
        return new FileOutputStream(path);
    }

    /**
     * @param key
     * @return InputStream to read the contents of a file (usually an input for an add/update)
     * @throws ApplicationException
     * @throws FileNotFoundException
     */
    private static InputStream getInputStream(String key)
            throws ApplicationException, FileNotFoundException {
        // Throws FileNotFoundException when the key's file is absent, which getLocalInputStream
        // maps to IO_ERROR.
        String path = getStreamPath(key);

        return new FileInputStream(path);
    }

    /**
     * @param sOps
     * @return key
     * @throws ApplicationException
     * @throws ValidationException
     */
    private String prepareDownloadKey(StreamOps sOps)
            throws ApplicationException, ValidationException {
        // Picks the key for a download: a non-empty supplied key as is, otherwise a new key from
        // copying the database column for a ContentInstanceStreamOps, otherwise null, which both
        // callers reject.
        String key = null;
        if (sOps.getKey() != null && sOps.getKey().length() > 0) {
            key = sOps.getKey();
        } else if (sOps instanceof ContentInstanceStreamOps) {
            key = prepareInputStream((ContentInstanceStreamOps) sOps);
            // The instance holds the generated key before the file is opened; both callers set
            // _key again after opening.
            _key = key;
        }

        return key;
    }

    /**
     * @param sOps
     * @return key  a file key
     * @throws ApplicationException
     * @throws ValidationException
     */
    private static String prepareInputStream(ContentInstanceStreamOps sOps)
            throws ApplicationException, ValidationException {

        // Copies one column value, chosen by the table, column and key-column values in sOps, into
        // a new file under a generated key, stores that key in sOps and returns it; the data
        // source comes from the object type's data-source label.
        ObjectTypeRef otRef = sOps.getObjectTypeRef();
        ObjectTypeData objectTypeData = otRef.getObjectType().getData();
        String dsName = objectTypeData.getDataSourceLabel();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String key = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Reader reader = null;
        Writer writer = null;

        try {
            conn = ConfigUtil.getConnection(dsName);

            // Table, column and key-column names are checked against SQL_NAME_PATTERN before being
            // spliced into the SQL text, since only values can be bound as parameters.
            String tableName = checkSqlName(sOps.getTable());
            // An unqualified table name gets the schema of the AppSvcs Resource data source
            // prepended, so T becomes SCH.T when that schema is SCH.
            if (tableName.indexOf('.') < 0) {
                tableName = getSchemaName("AppSvcs Resource") + '.' + tableName;
            }

            StringBuilder sqlBuffer = new StringBuilder(512);

            sqlBuffer.append("select ");
            sqlBuffer.append(checkSqlName(sOps.getColumn()));
            sqlBuffer.append(" from ");
            sqlBuffer.append(tableName);
            sqlBuffer.append(" where ");

            HashMap keyMap = sOps.getKeyMap();
            Iterator iterator = keyMap.keySet().iterator();
            // The same loop fills values and appends the predicates, so parameter i + 1 lines up
            // with the i-th column in the SQL.
            int whereCount = 0;
            Object[] values = new Object[keyMap.size()];
            while (iterator.hasNext()) {
                String column = (String) iterator.next();
                values[whereCount] = keyMap.get(column);

                // keyMap {ID=5, LANG=en} gives select BODY from SCH.T where ID = ? AND LANG = ?
                // with 5 and en bound, in the HashMap's iteration order; an empty map leaves the
                // text ending in where, which the database rejects as an SQLException.
                sqlBuffer.append((whereCount == 0) ? "" : " AND ");
                whereCount++;

                sqlBuffer.append(checkSqlName(column));
                sqlBuffer.append(" = ?");
            }

            stmt = conn.prepareStatement(sqlBuffer.toString());

            for (int i = 0; i < values.length; i++) {
                stmt.setObject(i + 1, values[i]);
            }

            rs = stmt.executeQuery();

            try {
                // The GUID becomes the file name; a generation failure is ignored here.
                key = GUID.generateString();
            } catch (VgnException ve) {
            }

            // getDataType must be non-null; BLOB content is copied as raw bytes, and CLOB content
            // below is encoded to UTF-8, matching getLocalReader.
            if (sOps.getDataType().equals(DataType.BLOB)) {
                // The file is created before the result is checked, so a query with no row still
                // yields an empty file and a usable key.
                outputStream = getOutputStream(key);

                // Only the first row is read; further matches are ignored, and a null column value
                // leaves the file empty.
                if (rs.next()) {
                    inputStream = rs.getBinaryStream(sOps.getColumn());
                    if (inputStream != null) {
                        // The copy buffer is sized by sOps.getChunksize().
                        byte[] buf = new byte[sOps.getChunksize()];
                        int readsize;
                        while (-1 != (readsize = inputStream.read(buf))) {
                            outputStream.write(buf, 0, readsize);
                        }
                    }
                }
            } else if (sOps.getDataType().equals(DataType.CLOB)) {
                // Same flow for character data, written through a UTF-8 writer that buffers until
                // it is closed in the finally block.
                writer = new OutputStreamWriter(getOutputStream(key), "UTF8");

                if (rs.next()) {
                    reader = rs.getCharacterStream(sOps.getColumn());
                    if (reader != null) {
                        char[] buf = new char[sOps.getChunksize()];
                        int readsize;
                        while (-1 != (readsize = reader.read(buf))) {
                            writer.write(buf, 0, readsize);
                        }
                    }
                }
            } else {
                // Any other data type throws before a file is created.
                throw ApplicationException
                        .getOne(ASErrorCode.INVALID_PARAMETER,
                                StreamOpsLogic.class, ServerPersistMsg
                                        .getMsgObject("19"));
            }

            // Writing the key back into sOps lets a later getLocalInputStream or getLocalReader
            // call on the same object find the file.
            sOps.setKey(key);
        } catch (SQLException sqle) {
            // Any SQL failure, including a bad table or column, is reported as
            // OBJECT_NOT_FOUND_ERROR carrying the driver's message.
            Object[] msgArgs =
                { sqle.getMessage() };
            throw ApplicationException.getOne(
                    ASErrorCode.OBJECT_NOT_FOUND_ERROR, StreamOpsLogic.class,
                    ServerPersistMsg.getMsgObject("22", msgArgs), sqle);
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    StreamOpsLogic.class, ce);
        } catch (IOException ioe) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14",
                            ioe));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
            // Closing the writer here is what flushes the last CLOB chars to disk, and it happens
            // before the key is returned.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignore) {
                }
            }

            // JDBC resources are closed result set first, then statement, then connection, each
            // ignoring its own close failure.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException sqle) {
                }
            }
        }

        return key;
    }

    /**
     * Returns the name unchanged when it matches; null or any other text fails with the same
     * validation error as a bad key.
     */
    private static String checkSqlName(String name) throws ValidationException {
        if (name == null || !SQL_NAME_PATTERN.matcher(name).matches()) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
        }
        return name;
    }

    /**
     * Looks up the schema name of the named data source through DBHelper and closes the helper's
     * connection in finally, even when reading the schema throws.
     */
    private static String getSchemaName(String dsName)
            throws ApplicationException, ConfigException {
        String schemaName = null;

        DBHelper dbHelper = null;

        try {
            dbHelper = DBHelper.getDBHelper(dsName);
            schemaName = dbHelper.getDBSchema().getName();
        } finally {
            if (dbHelper != null) {
                dbHelper.closeDBConnection();
            }
        }

        return schemaName;
    }

    /**
     * When reading or writing, call this method and make sure to
     * call it having set the key.
     * Time-to-live is in seconds.
     */
    private static void updateTTL(String key, int ttl) {
        // A null key is ignored, so calls made before a key exists do nothing.
        if (key == null) {
            return;
        }

        // If the key is already tracked, the later expiration time is kept.
        boolean mapUpdated = false;
        // ttl is in seconds and multiplying by 1000L keeps the product in long range; ttl 600
        // gives now plus 600,000 ms.
        Date expiration = new Date(System.currentTimeMillis() + ttl * 1000L);
        // putIfAbsent inserts a new key; for a known key the entry is replaced only when the new
        // time is later, so a shorter TTL never shortens an existing expiration.
        Date prevVal = _mapExpirationTimes.putIfAbsent(key, expiration);
        if (prevVal != null) {
            if (prevVal.before(expiration)) {
                _mapExpirationTimes.put(key, expiration);
                mapUpdated = true;
            }
        } else {
            mapUpdated = true;
        }

        // Logging happens only when the stored time changed.
        if (mapUpdated) {
            ContextLogger log = LoggingManager
                    .getContextLogger(StreamOpsLogic.class);
            if (log.isTraceEnabled()) {
                log.trace("Putting key " + key + " expiration time to "
                        + expiration);
            }
        }
    }

    /**
     * Removes expired storage, on this thread when few keys are tracked,
     * otherwise in a background thread at most every 30 minutes.
     */
    private static final void checkForStaleStorage() {
        // Below 1000 tracked keys the sweep runs inline on the calling thread on every call; at
        // 1000 or more it runs on a daemon thread, started only when none has run yet or 30
        // minutes (1,800,000 ms) have passed since the last start.
        if (_mapExpirationTimes.size() < 1000) {
            // Just call the GC method on this thread
            StaleStorageGC staleStorageGC = new StaleStorageGC();
            staleStorageGC.run();
        } else if (_lastStaleStorageGCTime == null
                || new Date(System.currentTimeMillis() - 1000 * 60 * 30)
                        .after(_lastStaleStorageGCTime)) {
            // Recorded before the thread starts, so later calls within 30 minutes skip starting
            // another.
            _lastStaleStorageGCTime = new Date();
            StaleStorageGC staleStorageGC = new StaleStorageGC();
            Thread staleStorageGCThread =
                    new Thread(staleStorageGC, "StaleStorageGCDaemonThread");

            staleStorageGCThread.setDaemon(true);
            staleStorageGCThread.start();
        }
    }

    /**
     * Deletes the file of each tracked key whose expiration lies before the time the sweep
     * started.
     */
    private static class StaleStorageGC implements Runnable, Serializable {

        /**
         * @see java.lang.Runnable#run()
         */
        public void run() {
            Date now = new Date();
            ContextLogger logger = LoggingManager
                    .getContextLogger(StaleStorageGC.class);
            boolean logTraceEnabled = logger.isTraceEnabled();

            // ConcurrentHashMap iteration tolerates removeStorage removing entries during the loop
            // and other threads updating the map.
            for (Map.Entry<String, Date> entry : _mapExpirationTimes.entrySet()) {
                if (now.after(entry.getValue())) {
                    if (logTraceEnabled) {
                        logger.trace("key " + entry.getKey()
                                + " expiration time was " + entry.getValue()
                                + ", time is now " + now);
                    }
                    // A key whose file cannot be deleted stays in the map and is tried again on
                    // the next sweep.
                    removeStorage(entry.getKey());
                }
            }
        }
    }

    /**
     *
     * @param key String
     * @return true if deemed deleted (or it was already deleted), false otherwise
     */
    private static boolean removeStorage(String key) {
        // Reports success when the file was deleted or did not exist, and only then drops the key
        // from the expiration map.
        boolean storageRemoved = false;
        try {
            String path = getStreamPath(key);
            File file = new File(path);

            if (file.exists()) {
                ContextLogger log = LoggingManager
                        .getContextLogger(StreamOpsLogic.class);
                storageRemoved = file.delete();
                if (log.isTraceEnabled() && storageRemoved) {
                    log.trace("Deleted: " + path);
                }
            } else {
                storageRemoved = true;
            }
        } catch (ApplicationException e) {
            return storageRemoved;
        } finally {
            if (storageRemoved) {
                _mapExpirationTimes.remove(key);
            }
        }
        return storageRemoved;
    }

    /**
     * @return ContextLogger
     */
    private ContextLogger getLogger() {
        return _log;
    }

    /**
     * Empty serializable class whose only use here is as the lock object in checkWorkDir.
     */
    public static class SerializableObject implements Serializable {
        /**
         * constructor
         */
        public SerializableObject() {
            super();
        }
    }
}
