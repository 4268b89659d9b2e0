package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStreamOps;
import com.garderen.as.client.ejb.IStreamOpsLocal;
import com.garderen.as.client.ejb.IStreamOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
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

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * <p>
 * This object is an implementation of the StreamOps facade that describes
 * APIs that deal with stream operations. The client uses this facade to
 * retrieve or upload into an object instance in its entirety using an input
 * or output stream.
 * </p>
 */
@Stateful(name = "StreamOps", description = "The StreamOps bean", mappedName = "StreamOps")
@Remote(IStreamOpsRemote.class)
@Local(IStreamOpsLocal.class)
@EJBs(value = { @EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
		@EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
		@EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@Resources(value = { @Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class StreamOpsLogic extends OpsLogic implements IStreamOps, IStreamOpsLocal, IStreamOpsRemote {
	/**
	 * The debug logger.
	 */
	private transient ContextLogger _log = LoggingManager.getContextLogger(StreamOpsLogic.class);
	/**
	 * This flag indicates whether or not the Stream Ops work directory
	 * has been cleaned.
	 */
	private static boolean _cleanedStreamOpsPath = false;
	/**
	 * It is used to synchronize the process of setting {@link #_cleanedStreamOpsPath} flag
	 * to true.
	 */
	private static final SerializableObject _cleanedStreamOpsPath_SyncObj = new SerializableObject();
	/**
	 * Map containing the expiration time of stored stream ops.
	 */
	private static ConcurrentMap<String, Date> _mapExpirationTimes = new ConcurrentHashMap<String, Date>();
	/**
	 * Allowed form of table and column names used in generated SQL.
	 */
	private static final Pattern SQL_IDENTIFIER = Pattern.compile("[\\p{L}_][\\p{L}\\p{N}_$#]*(\\.[\\p{L}_][\\p{L}\\p{N}_$#]*)*");
	/**
	 * directory under which stream content will be stored
	 */
	private static String _streamOpsDir = null;
	/**
	 * last time the stale storage check ran
	 */
	private static Date _lastStaleStorageGCTime = null;
	/**
	 * key for identifying data
	 */
	private String _key;
	/**
	 * output streams when processing an upload
	 */
	private transient OutputStream _uploadStream;
	private transient Writer _uploadWriter;
	/**
	 * streams for downloading - only one should be specified for each download op
	 */
	private StreamOps _downloadStreamOps;
	private transient InputStream _downloadStream;
	private StreamOps _downloadReaderStreamOps;
	private transient Reader _downloadReader;
	/**
	 * "time to live" - seconds to hold on to the data before removing it from storage
	 */
	private int _ttl;

	@Override
	protected String getLoggingContext() {
		return "vcm.appsvcs.content.management";
	}

	/**
	 * <p>
	 * Lifecycle hook called after construction; nothing to initialize.
	 * </p>
	 */
	@PostConstruct
	void _postConstruct() {
	}

	@PostActivate
	void _postActivate() {
		_log = this.getLogger();
		if (this._key != null && this._downloadStreamOps == null && this._downloadReaderStreamOps == null) {
			try {
				this._uploadStream = new FileOutputStream(getStreamPath(this._key), true);
			} catch (Exception e) {
				_log.warn(StreamOpsLogic.class, e);
			}
		}
		if (this._uploadStream != null) {
			try {
				this._uploadWriter = new OutputStreamWriter(this._uploadStream, "UTF8");
			} catch (Exception e) {
				_log.warn(StreamOpsLogic.class, e);
			}
		}
		if (this._downloadStreamOps != null) {
			try {
				this._downloadStream = getLocalInputStream(this._downloadStreamOps);
			} catch (Exception e) {
				_log.warn(StreamOpsLogic.class, e);
			}
		}
		if (this._downloadReaderStreamOps != null) {
			try {
				this._downloadReader = getLocalReader(this._downloadReaderStreamOps);
			} catch (Exception e) {
				_log.warn(StreamOpsLogic.class, e);
			}
		}
	}

	/**
	 * <p>
	 * Closes and drops the transient streams and the logger before passivation.
	 * </p>
	 */
	@PrePassivate
	void _prePassivate() {
		IOUtil.closeQuietly(this._uploadWriter);
		this._uploadWriter = null;
		IOUtil.closeQuietly(this._uploadStream);
		this._uploadStream = null;
		IOUtil.closeQuietly(this._downloadReader);
		this._downloadReader = null;
		IOUtil.closeQuietly(this._downloadStream);
		this._downloadStream = null;
		this._log = null;
	}

	/**
	 * <p>
	 * Lifecycle hook called before destruction; closes any open streams.
	 * </p>
	 */
	@PreDestroy
	void _preDestroy() {
		resetStreams();
	}

	private static String checkIdentifier(String name) throws ValidationException {
		if (name == null || !SQL_IDENTIFIER.matcher(name).matches())
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
		return name;
	}

	/**
	 * <p>
	 * Removes the bean; only logs the call.
	 * </p>
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@Remove
	public void remove() throws ApplicationException {
		ContextLogger log = this.getLogger();
		log.debug("remove()");
	}

	/**
	 * <p>
	 * This method to initialize the upload of binary data to a byte based file based stream.  
	 * It must be called before uploading data for reading.
	 * </p>
	 * 
	 * @param streamOps
	 *            Used to control stream operations (such as for uploading a
	 *            file.)
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void startUploadBytes(StreamOps streamOps) throws ApplicationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startUploadBytes(StreamOps streamOps)");
			DebugUtil.logParam(log, "startUploadBytes", "streamOps", streamOps);
		}
		try {
			resetStreams();
			checkForStaleStorage();
			String key = streamOps.getKey();
			if (key == null) {
				try {
					// create the key to use to reference the stream when the caller
					// did not specify one
					this._key = GUID.generateString();
				} catch (VgnException e) {
					log.error(e.getMessage(), e);
				}
			} else {
				this._key = key;
			}
			this._uploadStream = getOutputStream(this._key);
			this._ttl = streamOps.getTTL();
			updateTTL(this._key, this._ttl);
			if (log.isDebugEnabled()) {
				log.debug("startUpload: key=" + key);
			}
		} catch (IOException e) {
			// if error occurred, no reason to try the commit
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14", e));
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method to create a character based file based stream.  A stream must be created
	 * before data can be uploaded.  
	 * </p>
	 * 
	 * @param streamOps
	 *            Used to control stream operations (such as for uploading a
	 *            file.)
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void startUploadChars(StreamOps streamOps) throws ApplicationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startUploadChars(StreamOps streamOps)");
			DebugUtil.logParam(log, "startUploadChars", "streamOps", streamOps);
		}
		try {
			startUploadBytes(streamOps);
			try {
				this._uploadWriter = new OutputStreamWriter(this._uploadStream, "UTF8");
			} catch (IOException e) {
				resetStreams(); // error here, need to reset streams
				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14", e));
			}
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method uploads the specified chunk to the StreamOps origin. The
	 * chunks are written sequentially. Hence, each chunk upload call should be
	 * in sequential order. This method should be called only after a stream has
	 * been created with {@link #startUploadBytes(StreamOps)}
	 * </p>
	 * 
	 * @param chunk
	 *            the byte chunk to upload.
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void uploadBytes(byte[] chunk) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("uploadBytes(byte[] chunk), chuck.length=" + ((chunk == null) ? "null" : chunk.length));
		}
		try {
			// make sure stream was created
			if (this._uploadStream == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("6"));
			// make sure chunk of data is not null or empty
			if (chunk == null || chunk.length == 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("9"));

			// update TTL again since we are changing it
			updateTTL(this._key, this._ttl);
			this._uploadStream.write(chunk);
			if (log.isDebugEnabled()) {
				log.debug("upload: wrote " + chunk.length + " bytes");
			}
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14", e));
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method uploads the specified chunk to the StreamOps origin. The
	 * chunks are written sequentially. Hence, each chunk upload call should be
	 * in sequential order.  This method should be called only after a stream has been
	 * created with {@link #startUploadChars(StreamOps)}
	 * </p>
	 * 
	 * @param chunk
	 *            the character chunk to upload.
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void uploadChars(char[] chunk) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("uploadChars(char[] chunk), chuck.length=" + ((chunk == null) ? "null" : chunk.length));
		}
		try {
			// make sure stream was created
			if (this._uploadStream == null || this._uploadWriter == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("6"));
			// make sure chunk of data is not null or empty
			if (chunk == null || chunk.length == 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("9"));

			// update TTL again since we are changing it
			updateTTL(this._key, this._ttl);
			this._uploadWriter.write(chunk);
			if (log.isDebugEnabled()) {
				log.debug("upload: wrote " + chunk.length + " characters");
			}
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14", e));
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method provides a mechanism to a caller to close the stream ops
	 * handle created for uploading a file. Once the upload is complete,
	 * this method should be called to release all resources associated with
	 * this stream.
	 * </p>
	 * 
	 * @return a unique key referring to the data that was uploaded.
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String finishUpload() throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("finishUpload()");
		}
		try {
			// make sure streams are open
			if (this._uploadStream == null && this._uploadWriter == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("6"));

			// update TTL once more
			updateTTL(this._key, this._ttl);

			String uploadKey = this._key;
			if (log.isDebugEnabled()) {
				log.debug("finishUpload: uploadKey = " + this._key);
			}
			if (this._uploadWriter != null) {
				this._uploadWriter.close();
				this._uploadWriter = null;
			}
			if (this._uploadStream != null) {
				this._uploadStream.close();
				this._uploadStream = null;
			}
			return uploadKey;
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("13"), e);
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			resetStreams();
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This is a convenience method that provides a mechanism to clean up any
	 * leftover uploads.
	 * </p>
	 * 
	 * @param key
	 *            whose data should be removed
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void clean(String key) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("clean(String key)");
			DebugUtil.logParam(log, "clean", "key", key);
		}
		try {
			if (key == null || key.length() == 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("10"));
			removeStorage(key);
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method to initialize the download of binary data.  It must be called
	 * before downloading data.
	 * </p>
	 * <p>
	 * If the streamOps has no key and is a content instance stream ops, the
	 * column data is first copied from the database into local storage.
	 * </p>
	 * 
	 * @param streamOps
	 *            Used to control stream operations (such as for downloading a
	 *            file.)
	 * @return the key to use to download from
	 * 
	 * @throws ApplicationException
	 *             on error
	 * @throws ValidationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String startDownloadBytes(StreamOps streamOps) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startDownloadBytes(StreamOps streamOps)");
			DebugUtil.logParam(log, "startDownloadBytes", "streamOps", streamOps);
		}
		try {
			resetStreams();
			checkForStaleStorage();
			this._ttl = streamOps.getTTL();

			String key = prepareDownloadKey(streamOps);
			if (key == null || key.length() == 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("10"));
			updateTTL(key, 1); // set minimum TTL - so that later call will always update it
			this._downloadStreamOps = streamOps;
			this._downloadStream = getLocalInputStream(this._downloadStreamOps);
			this._key = key;
			updateTTL(this._key, this._ttl); // now set specified TTL
			if (log.isDebugEnabled()) {
				log.debug("startDownloadBytes: _key = " + this._key);
			}
			return key;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method to initialize the download of character data.  It must be called
	 * before downloading character data.
	 * </p>
	 * 
	 * @param streamOps
	 *            Used to control stream operations (such as for downloading a
	 *            file.)
	 * @return the key to use to download from
	 * 
	 * @throws ApplicationException
	 *             on error
	 * @throws ValidationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String startDownloadChars(StreamOps streamOps) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("startDownloadChars(StreamOps streamOps)");
			DebugUtil.logParam(log, "startDownloadChars", "streamOps", streamOps);
		}
		try {
			resetStreams();
			checkForStaleStorage();
			this._ttl = streamOps.getTTL();

			String key = prepareDownloadKey(streamOps);
			if (key == null || key.length() == 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("10"));
			updateTTL(key, 1); // set minimum TTL - so that later call will always update it

			this._downloadReaderStreamOps = streamOps;
			this._downloadReader = getLocalReader(this._downloadReaderStreamOps);
			this._key = key;
			updateTTL(this._key, this._ttl); // now set specified TTL
			if (log.isDebugEnabled()) {
				log.debug("startDownloadChars: _key = " + this._key);
			}
			return this._key;
		} catch (ApplicationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method facilitates skipping some bytes from the data source
	 * when the file is being downloaded. This could also be used with
	 * resuming an interrupted download, where the user tracks the progress
	 * and then when resumes, simply skips the amount they already have.
	 * </p>
	 * 
	 * @param skip
	 *            number of bytes to skip.
	 * @return the actual number of bytes skipped
	 * 
	 * @throws ApplicationException
	 *             on error
	 * @throws ValidationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public int skipBytes(int skip) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("skipBytes(int skip)");
			DebugUtil.logParam(log, "skipBytes", "skip", skip);
		}
		try {
			// make sure stream was opened
			if (this._downloadStream == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("7"));

			if (skip < 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("18"));
			updateTTL(this._key, this._ttl);
			if (log.isDebugEnabled()) {
				log.debug("download: skipping " + skip + " bytes");
			}
			return (int) this._downloadStream.skip(skip);
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15", e));
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method downloads the specified chunk from the StreamOps origin.
	 * The chunks are downloaded sequentially. Hence, each chunk download call
	 * should be in sequential order.
	 * </p>
	 * <p>
	 * The caller cannot depend on the number of bytes returned matching
	 * what was requested in cases such as the end of file being read.  The
	 * returned chunk is shortened to the bytes actually read and is null
	 * once nothing is left.
	 * </p>
	 * 
	 * @param chunksize
	 *            a value indicating the number of bytes to read
	 * @return the byte chunk downloaded.
	 * 
	 * @throws ApplicationException
	 *             on error
	 * @throws ValidationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public byte[] downloadBytes(int chunksize) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("downloadBytes(int chunksize)");
			DebugUtil.logParam(log, "downloadBytes", "chunksize", chunksize);
		}
		try {
			// make sure stream was opened
			if (this._downloadStream == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("7"));
			if (chunksize <= 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("8"));
			updateTTL(this._key, this._ttl);
			byte[] chunk = new byte[chunksize];
			int read = this._downloadStream.read(chunk);
			if (read == -1) // -1 means nothing left - return null
			{
				if (log.isDebugEnabled()) {
					log.debug("download: nothing left - returning null");
				}
				chunk = null;
			} else if (read < chunksize) {
				// shrink the chunk to the size read
				byte[] newchunk = new byte[read];
				for (int i = 0; i < read; i++)
					newchunk[i] = chunk[i];
				chunk = newchunk;
			}
			if (log.isDebugEnabled()) {
				log.debug("download: returning chunk of " + ((chunk == null) ? "null" : Integer.toString(chunk.length)) + " bytes");
			}
			return chunk;
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15", e));
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method downloads the specified chunk from the StreamOps origin.
	 * The chunks are downloaded sequentially. Hence, each chunk download call
	 * should be in sequential order.
	 * </p>
	 * <p>
	 * The caller cannot depend on the number of character returned matching
	 * what was requested in cases such as the end of file being read.  The
	 * returned chunk is shortened to the characters actually read and is null
	 * once nothing is left.
	 * </p>
	 * 
	 * @param chunksize
	 *            a value indicating the number of characters to read
	 * @return the character chunk downloaded.
	 * 
	 * @throws ApplicationException
	 *             on error
	 * @throws ValidationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public char[] downloadChars(int chunksize) throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("downloadChars(int chunksize)");
			DebugUtil.logParam(log, "downloadChars", "chunksize", chunksize);
		}
		try {
			// make sure streams were opened
			if (this._downloadReader == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("7"));
			if (chunksize <= 0)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("8"));
			updateTTL(this._key, this._ttl);
			char[] chunk = new char[chunksize];
			int read = this._downloadReader.read(chunk);
			if (read == -1) // -1 means nothing left - return null
			{
				if (log.isDebugEnabled()) {
					log.debug("download: nothing left - returning null");
				}
				chunk = null;
			} else if (read < chunksize) {
				// shrink the chunk to the size read
				char[] newchunk = new char[read];
				for (int i = 0; i < read; i++)
					newchunk[i] = chunk[i];
				chunk = newchunk;
			}
			if (log.isDebugEnabled()) {
				log.debug("download: returning chunk of " + ((chunk == null) ? "null" : Integer.toString(chunk.length)) + " chars");
			}
			return chunk;
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15", e));
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * <p>
	 * This method provides a mechanism to a caller to close the stream ops
	 * handle created for downloading a file. Once the download is complete,
	 * this method should be called to release all resources associated with
	 * this stream.
	 * </p>
	 * 
	 * @throws ApplicationException
	 *             on error
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void finishDownload() throws ApplicationException, ValidationException {
		ContextLogger log = this.getLogger();
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("finishDownload()");
		}
		try {
			// make sure streams are open
			if (this._downloadStream == null && this._downloadReader == null)
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("6"));

			updateTTL(this._key, this._ttl);
			// close them and set objects to null
			if (this._downloadReader != null) {
				this._downloadReader.close();
				this._downloadReader = null;
			}
			if (this._downloadStream != null) {
				this._downloadStream.close();
				this._downloadStream = null;
			}
		} catch (IOException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("13"), e);
		} catch (ValidationException e) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw e;
		} finally {
			resetStreams();
			ContextLogger.popContext();
		}
	}

	/**
	 * Size lookup by key is not supported; always returns -1 so that callers
	 * determine the size from the stored data.
	 */
	private static long getSizeFromKey(String key) {
		return -1;
	}

	/**
	 * <p>
	 * Determines the local size in bytes of the specified stream ops
	 * </p>
	 * 
	 * @param streamOps
	 *            the stream ops describing the stream to get size for
	 * @return the size (in bytes) of the data referenced by streamOps
	 * 
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static long getLocalSizeInBytes(StreamOps streamOps) throws ValidationException, ApplicationException {
		String key;
		if (streamOps == null || (key = streamOps.getKey()) == null || key.length() == 0)
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
		long size = getSizeFromKey(key);
		if (size != -1)
			return size;
		String path = getStreamPath(key);
		File file = new File(path);
		size = file.length();
		return size;
	}

	/**
	 * <p>
	 * Determines the local size in characters of the specified stream ops.
	 * </p>
	 * 
	 * @param streamOps
	 *            the stream ops describing the stream to get size for
	 * @return the size (in characters) of the data referenced by streamOps
	 * 
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static long getLocalSizeInChars(StreamOps streamOps) throws ValidationException, ApplicationException {
		String key;
		if (streamOps == null || (key = streamOps.getKey()) == null || key.length() == 0)
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
		long size = getSizeFromKey(key);
		if (size != -1)
			return size;
		Reader reader = getLocalReader(streamOps);
		size = 0;
		// we must do it the hard way - by reading it
		// get the char length of the data
		char[] chunk = new char[8192];
		try {
			int chunksize;
			while ((chunksize = reader.read(chunk)) != -1) {
				size += chunksize;
			}
			return size;
		} catch (IOException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15", e));
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Returns an <code>InputStream</code> which correspond to the given StreamOps,
	 * reading the locally stored data for its key.
	 * 
	 * @param streamOps -
	 *            StreamOps object that refers to the stream that the caller desires to read from
	 * @return The <code>InputStream</code> associated with the given StreamOps
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static InputStream getLocalInputStream(StreamOps streamOps) throws ValidationException, ApplicationException {
		String key;
		if (streamOps == null || (key = streamOps.getKey()) == null || key.length() == 0)
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
		try {
			return getInputStream(key);
		} catch (FileNotFoundException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15"), e);
		}

	}

	/**
	 * Returns an UTF-8 <code>Reader</code> which correspond to the given StreamOps,
	 * reading the locally stored data for its key.
	 * 
	 * @param streamOps -
	 *            StreamOps object that refers to the stream that the caller desires to read from
	 * @return The <code>Reader</code> associated with the given StreamOps
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static Reader getLocalReader(StreamOps streamOps) throws ValidationException, ApplicationException {
		// now just open the file as an InputStream and convert to a reader
		InputStream inputStream = getLocalInputStream(streamOps);
		try {
			return new InputStreamReader(inputStream, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("17"), e);
		}
	}

	/**
	 * Returns an <code>OutputStream</code> which correspond to the given StreamOps,
	 * writing the locally stored data for its key.
	 * 
	 * @param streamOps -
	 *            StreamOps object that refers to the stream that the caller desires to write to
	 * @return The <code>OutputStream</code> associated with the given StreamOps
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static OutputStream getLocalOutputStream(StreamOps streamOps) throws ValidationException, ApplicationException {
		String key;
		if (streamOps == null || (key = streamOps.getKey()) == null || key.length() == 0)
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("16"));
		try {
			return getOutputStream(key);
		} catch (FileNotFoundException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15"), e);
		}
	}

	/**
	 * Returns an UTF-8 <code>Writer</code> which correspond to the given StreamOps,
	 * writing the locally stored data for its key.
	 * 
	 * @param streamOps -
	 *            StreamOps object that refers to the stream that the caller desires to write to
	 * @return The <code>Writer</code> associated with the given StreamOps
	 * @throws ValidationException
	 *             on error
	 * @throws ApplicationException
	 *             on error
	 */
	public static Writer getLocalWriter(StreamOps streamOps) throws ValidationException, ApplicationException {
		// now just open the file as an OutputStream and convert to a writer
		OutputStream outputStream = getLocalOutputStream(streamOps);
		try {
			return new OutputStreamWriter(outputStream, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("17"), e);
		}
	}

	public static String persistStream(StreamOps sOps) throws ApplicationException, ValidationException {
		checkForStaleStorage(); // opportunistically handle stale storage

		String key = null;
		if (sOps.getKey() != null && sOps.getKey().length() != 0) {
			key = sOps.getKey();
		} else if (sOps instanceof ContentInstanceStreamOps) {
			key = prepareInputStream((ContentInstanceStreamOps) sOps);
		}
		return key;
	}

	private void resetStreams() {
		try {
			if (this._uploadWriter != null)
				this._uploadWriter.close();
		} catch (IOException ignore) {
		} finally {
			this._uploadWriter = null;
		}
		try {
			if (this._uploadStream != null)
				this._uploadStream.close();
		} catch (IOException ignore) {
		} finally {
			this._uploadStream = null;
		}
		try {
			if (this._downloadReader != null)
				this._downloadReader.close();
		} catch (IOException ignore) {
		} finally {
			this._downloadReader = null;
		}
		try {
			if (this._downloadStream != null)
				this._downloadStream.close();
		} catch (IOException ignore) {
		} finally {
			this._downloadStream = null;
		}
		this._downloadReaderStreamOps = null;
		this._downloadStreamOps = null;
		this._key = null;
	}

	public static String getStreamPath(String key) throws ApplicationException {
		if (_streamOpsDir == null) {
			StringBuilder path = new StringBuilder(128);

			try {
				path.append(ConfigUtil.getASComponent().getWorkingDirectory());
			} catch (ConfigException e) {
				throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, e);
			}
			path.append("/StreamOps");
			checkWorkDir(path.toString());
			_streamOpsDir = path.toString() + '/';
		}
		String streamPath = _streamOpsDir + key;
		try {
			String basePath = new File(_streamOpsDir).getCanonicalPath();
			String targetPath = new File(streamPath).getCanonicalPath();
			if (!targetPath.startsWith(basePath + File.separator))
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("10"));
		} catch (IOException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("15"), e);
		}
		return streamPath;
	}

	private static void checkWorkDir(String workDir) {
		File file = new File(workDir);
		if (!file.exists()) {
			file.mkdir();
		}

		if (!_cleanedStreamOpsPath) {
			synchronized (_cleanedStreamOpsPath_SyncObj) {
				if (!_cleanedStreamOpsPath) {
					// delete any files older than 1 hour
					long minAllowedModifiedTime = System.currentTimeMillis() - (60 * 60 * 1000);
					// create the inner run class
					DeleteOldFiles deleteOldFiles = new DeleteOldFiles(file.getAbsolutePath(), minAllowedModifiedTime);
					Thread deleteFilesDaemonThread = new Thread(deleteOldFiles, "DeleteOldFilesDaemonThread");
					deleteFilesDaemonThread.setDaemon(true);
					deleteFilesDaemonThread.start();
					_cleanedStreamOpsPath = true;
				}
			}

		}
	}

	private static class DeleteOldFiles implements Runnable, Serializable {
		private String _dirPathStr;
		private long _minAllowedModifiedTime;

		public DeleteOldFiles(String dirPathStr, long minAllowedModifiedTime) {
			_dirPathStr = dirPathStr;
			_minAllowedModifiedTime = minAllowedModifiedTime;
		}

		public void run() {
			ContextLogger logger = LoggingManager.getContextLogger(DeleteOldFiles.class);

			long currTime = System.currentTimeMillis();
			if (_minAllowedModifiedTime > currTime) {
				logger.warn("No action because minAllowedModifiedTime=" + new Date(_minAllowedModifiedTime) + " > currTime=" + new Date(currTime));
				return;
			}

			logger.debugInfo("About to delete files from " + _dirPathStr + " that were last modified before " + new Date(_minAllowedModifiedTime));

			int filesDeleted = 0;

			File directory = new File(_dirPathStr);
			if (directory.exists() && directory.isDirectory()) {
				// List all the files that haven't been modified since _minAllowedModifiedTime
				File[] contents = directory.listFiles(new OldFileFilter(_minAllowedModifiedTime));

				if (contents != null) {
					logger.debugInfo("Deleting " + contents.length + " file(s)");

					for (File f : contents) {
						// Delete them one by one
						if (f.delete()) {
							++filesDeleted;
						}
					}
				}
			}

			logger.debugInfo("Deleted: " + filesDeleted);
		}

		private static class OldFileFilter implements FileFilter, Serializable {
			private long _minAllowedModifiedTime;

			public OldFileFilter(long minAllowedModifiedTime) {
				_minAllowedModifiedTime = minAllowedModifiedTime;
			}

			public boolean accept(File f) {
				return (f.isFile() && (f.lastModified() < _minAllowedModifiedTime));
			}
		}

	}

	private static OutputStream getOutputStream(String key) throws ApplicationException, FileNotFoundException {
		String path = getStreamPath(key);
		return new FileOutputStream(path);
	}

	private static InputStream getInputStream(String key) throws ApplicationException, FileNotFoundException {
		String path = getStreamPath(key);
		return new FileInputStream(path);
	}

	private String prepareDownloadKey(StreamOps sOps) throws ApplicationException, ValidationException {
		String key = null;

		if (sOps.getKey() != null && sOps.getKey().length() > 0) {
			key = sOps.getKey();
		} else if (sOps instanceof ContentInstanceStreamOps) {
			key = prepareInputStream((ContentInstanceStreamOps) sOps);
			this._key = key;
		}

		return key;
	}

	private static String prepareInputStream(ContentInstanceStreamOps sOps) throws ApplicationException, ValidationException {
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
			String tableName = checkIdentifier(sOps.getTable());
			if (tableName.indexOf('.') < 0) {
				tableName = getSchemaName("AppSvcs Resource") + '.' + tableName;
			}
			StringBuilder sqlBuffer = new StringBuilder(512);
			sqlBuffer.append("select ");
			sqlBuffer.append(checkIdentifier(sOps.getColumn()));
			sqlBuffer.append(" from ");
			sqlBuffer.append(tableName);
			sqlBuffer.append(" where ");

			HashMap keyMap = sOps.getKeyMap();
			Iterator iterator = keyMap.keySet().iterator();
			int whereCount = 0;
			Object[] values = new Object[keyMap.size()];
			while (iterator.hasNext()) {
				String column = (String) iterator.next();
				values[whereCount] = keyMap.get(column);
				sqlBuffer.append((whereCount == 0) ? "" : " AND ");
				whereCount++;
				sqlBuffer.append(checkIdentifier(column));
				sqlBuffer.append(" = ?");
			}
			stmt = conn.prepareStatement(sqlBuffer.toString());
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			rs = stmt.executeQuery();
			rs.next();

			try {
				key = GUID.generateString();
			} catch (VgnException e1) {
			}

			if (sOps.getDataType().equals(DataType.BLOB)) {
				inputStream = rs.getBinaryStream(sOps.getColumn());
				outputStream = getOutputStream(key);
				byte[] buf = new byte[sOps.getChunksize()];
				int readsize;
				while (-1 != (readsize = inputStream.read(buf))) {
					outputStream.write(buf, 0, readsize);
				}
			} else if (sOps.getDataType().equals(DataType.CLOB)) {
				reader = rs.getCharacterStream(sOps.getColumn());
				writer = new OutputStreamWriter(getOutputStream(key), "UTF8");
				char[] buf = new char[sOps.getChunksize()];
				int readsize;
				while (-1 != (readsize = reader.read(buf))) {
					writer.write(buf, 0, readsize);
				}
			} else {
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, StreamOpsLogic.class, ServerPersistMsg.getMsgObject("19"));
			}
			// now persist the key in the StreamOps.
			sOps.setKey(key);
		} catch (SQLException e) {
			Object[] msgArgs = new Object[] { e.getMessage() };
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, StreamOpsLogic.class, ServerPersistMsg.getMsgObject("22", msgArgs), e);
		} catch (ConfigException ex) {
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, StreamOpsLogic.class, ex);
		} catch (IOException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StreamOpsLogic.class, ServerLogicCmsMsg.getMsgObject("14", e));
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException ignore) {
				}
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException ignore) {
				}
			if (reader != null)
				try {
					reader.close();
				} catch (IOException ignore) {
				}
			if (writer != null)
				try {
					writer.close();
				} catch (IOException ignore) {
				}
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
		}

		return key;
	}

	private static String getSchemaName(String dsName) throws ApplicationException, ConfigException {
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

	private static void updateTTL(String key, int ttl) {
		if (key == null)
			return;
		boolean mapUpdated = false;
		Date expiration = new Date(System.currentTimeMillis() + ttl * 1000L);
		Date prevVal = _mapExpirationTimes.putIfAbsent(key, expiration);
		if (prevVal != null) {
			if (prevVal.before(expiration)) {
				_mapExpirationTimes.put(key, expiration);
				mapUpdated = true;
			}
		} else
			mapUpdated = true;
		if (mapUpdated) {
			ContextLogger log = LoggingManager.getContextLogger(StreamOpsLogic.class);
			if (log.isDebugEnabled()) {
				log.debug("Putting key " + key + " expiration time to " + expiration);
			}
		}
	}

	/**
	 * Checks for stale storage from existing stream ops and garbage collects them
	 */
	private final static void checkForStaleStorage() {
		if (_mapExpirationTimes.size() < 1000) // less than 1000 entries - run the GC inline
		{
			StaleStorageGC staleStorageGC = new StaleStorageGC();
			staleStorageGC.run();
		} else {
			// more than 1000 - check if we need to run GC again
			//
			// check if at least 30 minutes have passed since the last time it ran
			if ((_lastStaleStorageGCTime == null) || new Date(System.currentTimeMillis() - (30L * 60L * 1000L)).after(_lastStaleStorageGCTime)) {
				_lastStaleStorageGCTime = new Date();
				StaleStorageGC staleStorageGC = new StaleStorageGC();
				Thread staleStorageGCThread = new Thread(staleStorageGC, "StaleStorageGCDaemonThread");
				staleStorageGCThread.setDaemon(true);
				staleStorageGCThread.start();
			}
		}
	}

	private static class StaleStorageGC implements Runnable, Serializable {
		public void run() {
			Date now = new Date();
			ContextLogger logger = LoggingManager.getContextLogger(StaleStorageGC.class);
			boolean logTraceEnabled = logger.isTraceEnabled();
			for (Iterator<Map.Entry<String, Date>> i = _mapExpirationTimes.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, Date> entry = i.next();
				// if the date has passed, then the storage is stale and can be removed
				if (now.after(entry.getValue())) {
					if (logTraceEnabled) {
						logger.trace("key " + entry.getKey() + " expiration time was " + entry.getValue() + ", time is now " + now);
					}
					removeStorage(entry.getKey());
				}
			}

		}
	}

	private static boolean removeStorage(String key) {
		boolean storageRemoved = false;
		try {
			String path = getStreamPath(key);
			File file = new File(path);
			if (file.exists()) {
				ContextLogger log = LoggingManager.getContextLogger(StreamOpsLogic.class);
				storageRemoved = file.delete(); // nuke it
				if (log.isDebugEnabled() && storageRemoved) {
					log.debug("Deleted: " + path);
				}
			} else {
				storageRemoved = true; // does not exist -> so it is removed
			}
		} catch (ApplicationException ignore) {
		} finally {
			// if the storage has been removed/doesn't exist, remove from map
			if (storageRemoved) {
				_mapExpirationTimes.remove(key);
			}
		}
		return storageRemoved;
	}

	private ContextLogger getLogger() {
		if (this._log == null) {
			this._log = LoggingManager.getContextLogger(StreamOpsLogic.class);
		}
		return this._log;
	}

	public static class SerializableObject implements Serializable {
	}
}
