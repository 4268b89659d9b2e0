package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.deployment.DeployUtil;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Little utility class used to create message headers and content when 
 * dispatching deployment-related jobs ito JMS queues. This class uses an
 * <code>IDeploymentOp</code>to get pertinent information about the version
 * of the content object which is to be deployed.
 */
public class DispatcherUtil {

	/**
	 * Logger is scoped under the job engine context, so these messages follow that context's log
	 * level.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".DispatcherUtil");

	// Old style message envelope: body, headers and the snapshot file location.
	// Still read back in getEnvelopeFromBytes and converted into a
	// DeploymentMessageEnvelope.
	protected static class MessageEnvelope implements Serializable {

		DeploymentMsgBody body = null;
		Map header = null;
		String content = null;
		boolean bCleanupContent = false;
		ObjectId itemId = null;

		/**
		 * Create a new message envelope.
		 * 
		 * @param op IDeploymentOp to driver envelope contents 
		 * @param header HashMap JMS properties
		 * @param body MessageBody wrapper for deploying this content object
		 */
		MessageEnvelope(IDeploymentOp op, Map header, DeploymentMsgBody body) {
			// Body and header are stored as given; the debug block below needs body and its new
			// bundle to be non-null.
			this.body = body;
			this.header = header;
			try {
				if (op != null) {
					File files[] = op.getEndpointMsgContentFile();
					itemId = op.getDeployableObjectId();
					if ((files != null) && (files.length > 0)) {
						// only the first content file is kept
						content = files[0].getAbsolutePath();
					}
					bCleanupContent = op.bCleanupContentFile();
				}
			} catch (Exception ex) {
				// Any failure from the op, checked or not, is rethrown unchecked, keeping only its
				// text.
				throw new IllegalStateException("Op method failure: " + ex.toString());
			}
			if (logger.isDebugEnabled()) {
				logger.debug(JobEngineConst.JE + 
							 "Computed Headers..." + header);
				logger.debug(JobEngineConst.JE + 
						     "New Bundle: " + body.getNewBundle().toString());
				logger.debug(JobEngineConst.JE + 
						     "SnapshotFile: " + content);
			}
		}

		/**
		 * Get the headers for this message.
		 */
		public Map getHeaders() {
			return header;
		}
		
		public ObjectId getItemId() {
			return itemId;
		}

		/**
		 * Get the body for this message.
		 */
		public DeploymentMsgBody getBody() {
			return body;
		}

		/**
		 * Get the file that contains the content (if any) for the snapshot
		 * that is to be deployed.
		 */
		public File getContentFile() throws CMSException, SQLException {
			if (content != null) {
				return new File(content);
			}
			return null;
		}

		/**
		 * Cleanup after this message has been deployed.
		 */
		public void cleanup() {
			if (bCleanupContent && (content != null)) {
				try {
					if (logger.isDebugEnabled())
						logger.debug("Deleting file: " + content);
					File contentFile = new File(content);
					contentFile.delete();
				} catch (Throwable t) {
					CMSException.getOne(this, t);
				}
			}
		}
	}
	
	
	/**
	 * The class is a class that represents the JMS message that the deployment
	 * manager sends to the remote endpoint.
	 */
	public static class DeploymentMessageEnvelope implements Serializable {

		/**
		 * Fixed so envelopes already stored as BLOB bytes still deserialize after this class
		 * changes.
		 */
		static final long serialVersionUID = 231670426369218204L;
		
		boolean bCleanupContent = false;

		/* Use HashMap to store the all the contents that are
		 * sent to the remote endpoint through JMS.  The key is
		 * a string to specify one objects information like body,
		 * headers, etc. The value is any kind of object that 
		 * holds the information we need to send to the remote 
		 * endpoint.
		 */

		private static final String HEADERS_KEY = "headers";
		private static final String BODY_KEY = "body";
		private static final String ITEMID_KEY = "itemId";
		private static final String CONTENTFILES_KEY = "contentFiles";
				
		/**
		 * Keeping everything in one map lets entries be added without changing the serialized
		 * field layout.
		 */
		private HashMap mMsgContents = new HashMap();
        
        /**
         * Defaults to true; only setLockAcquired changes it, and it is not used in building the
         * envelope.
         */
        private boolean mLockAcquired = true;

		/**
		 * Create a new message envelope.
		 * 
		 * @param op IDeploymentOp to driver envelope contents 
		 * @param header HashMap JMS properties
		 * @param body MessageBody wrapper for deploying this content object
		 */
		DeploymentMessageEnvelope(IDeploymentOp op, Map header, DeploymentMsgBody body) {
			// Paths are kept as strings in the map and turned back into File objects by
			// getContentFiles.
			String[] contentFiles = null;
			File[] files = null;
			// put the message body in the map
			mMsgContents.put(BODY_KEY, body);
			// put the message header in the map
			mMsgContents.put(HEADERS_KEY, header);
			try {
				if (op != null) {
					files = op.getEndpointMsgContentFile();
					ObjectId itemId = op.getDeployableObjectId();
					if (itemId != null) {
						// put the ItemId in the map. we store it as a string
						mMsgContents.put(ITEMID_KEY, itemId.toString());
						// content files are only stored when there is an item id
						if (files != null && files.length > 0) {
							contentFiles = new String[files.length];
							for (int i = 0; i < files.length; i++) {
								// Null entries keep their slot, so index i still lines up with the
								// op's file i.
								contentFiles[i] = (files[i] != null) ? 
														files[i].getAbsolutePath() : null;
							}
							mMsgContents.put(CONTENTFILES_KEY, contentFiles);
						}
					}
					bCleanupContent = op.bCleanupContentFile();
				}
			} catch (Exception ex) {
				// Any failure from the op, checked or not, is rethrown unchecked, keeping only its
				// text.
				throw new IllegalStateException("Op method failure: " + ex.toString());
			}
			if (logger.isDebugEnabled()) {
				// toString needs a non-null body with a new bundle, so that is required whenever
				// debug logging is on.
				logger.debug(toString());
			}
		}
	
		
		/**
		 * Create a new message envelope from an old style MessageEnvelope
		 * 
		 * @param msgEnv MessageEnvelope
		 */
		DeploymentMessageEnvelope(MessageEnvelope msgEnv) {
			// The old envelope's item id and cleanup flag are carried over as well.
			mMsgContents.put(BODY_KEY, msgEnv.getBody());
			mMsgContents.put(HEADERS_KEY, msgEnv.getHeaders());
			if (msgEnv.getItemId() != null) {
				mMsgContents.put(ITEMID_KEY, msgEnv.getItemId().toString());
			}
			bCleanupContent = msgEnv.bCleanupContent;
			String[] contentFiles = null;
			try {
				File contentFile = msgEnv.getContentFile();
				if (contentFile != null) {
					// An old envelope holds at most one file, so the converted array has length
					// one.
					contentFiles = new String[1];
					contentFiles[0] = contentFile.getAbsolutePath();
				}
			} catch (Exception ex) {
				throw new IllegalStateException("Op method failure: " + ex.toString());
			}
			
			if (contentFiles != null) {
				mMsgContents.put(CONTENTFILES_KEY, contentFiles);
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Converted old style" + toString());
			}
		}
	
	
		/**
		 * Return the String representation of the DeploymentMessageEnvelope
		 */
		@Override
		public String toString() {
			StringBuffer strBuf = new StringBuffer(1024);
			strBuf.append(JobEngineConst.NL + "\t\tComputed Headers..." + getHeaders());
			strBuf.append(JobEngineConst.NL + "\t\tNew Bundle: " + getBody().getNewBundle().toString());
			File[] contentFiles = getContentFiles();
			if (contentFiles != null && (contentFiles.length > 0)) {
				for (int i = 0; i < contentFiles.length; i++) {
					File f = contentFiles[i];
					if (f != null) {
						strBuf.append(JobEngineConst.NL + "\t\tcontentFile " + i + " : " 
								+ contentFiles[i].getAbsolutePath());
					} else {
						strBuf.append(JobEngineConst.NL + "\t\tcontentFile " + i + " : null");
					}
				}
			}
			return strBuf.toString();
			
		}
	
		/**
		 * Get the headers for this message.
		 */
		public Map getHeaders() {
			return (Map)mMsgContents.get(HEADERS_KEY);
		}
		
		/**
		 * Get the ObjectId for this message
		 */
		public ObjectId getItemId() {
			ObjectId itemId = null;
			// A new ObjectId is built from the stored string on every call; null if no id was
			// stored.
			String itemIdStr = (String)mMsgContents.get(ITEMID_KEY);
			if (itemIdStr != null) {
				itemId = new ObjectId(itemIdStr);
			}
			return itemId;
		}

		/**
		 * Get the body for this message.
		 */
		public DeploymentMsgBody getBody() {
			return (DeploymentMsgBody)mMsgContents.get(BODY_KEY);
		}

		/**
		 * Get the files that contains the content (if any) for the snapshot
		 * that is to be deployed.  If we have content files, we store them in the 
		 * order the deployment operations put them in there.  This allows the 
		 * deployment operations to know the order of these files.
		 */
		public File[] getContentFiles() {
			// Returns null, not an empty array, when there are no files; null entries stay at
			// their index.
			File[] files = null;
			String[] fileNames = (String[])mMsgContents.get(CONTENTFILES_KEY);
			if (fileNames != null && fileNames.length > 0) {
				files = new File[fileNames.length];
				for (int i = 0; i < fileNames.length; i++) {
					files[i] = (fileNames[i] != null) ? new File(fileNames[i]) : null;
				}
			}
			return files;
		}

        /**
         * @return Returns the mLockAcquired.
         */
        public boolean isLockAcquired() {
            return mLockAcquired;
        }
        /**
         * @param lockAcquired The mLockAcquired to set.
         */
        public void setLockAcquired(boolean lockAcquired) {
            mLockAcquired = lockAcquired;
        }
		/**
		 * Cleanup after this message has been deployed.
		 */
		public void cleanup() {
			File[] contentFiles = getContentFiles();
			// Each file is tried on its own; a failure is only logged and the remaining files are
			// still attempted.
			if (bCleanupContent && (contentFiles != null && contentFiles.length > 0)) {
				for (int i = 0; i < contentFiles.length; i++) {
					File contentFile = contentFiles[i];
					try {
						if (contentFile != null) {
							if (logger.isDebugEnabled())
								logger.debug("Deleting file: " + contentFile.getAbsolutePath());
							
							contentFile.delete();
						}
					} catch (Throwable t) {
						// just log the message
						if (logger.isDebugEnabled())
							logger.debug(t, t);
					}
				}
			}
		}
	}
	
	/**
	 * A Util that extracts the Message Body from an IDeploymentOp
	 * 
	 * @param env A cms Environ to give greater context to the 
	 * operation
	 * @return A MessageBody defined by the semantics of the 
	 * op.
	 * @throws CMSException
	 */
	public static DeploymentMsgBody getRequestBody(Environ env,
			IDeploymentOp op)
	throws CMSException, SQLException {
		// Content is never sent inline in the body; the endpoint works from the content files.
		DeploymentMsgBody body =
			new DeploymentMsgBody(op.getDeployableObjectId(), op.getNewBundle(),
					op.getOldBundle());
		body.setContentData(null);
		body.setTransferContent(false);
		body.setSnapshotUsed(op.bUsingSnapshot());
		// The op adds its own elements directly into the body's map after the defaults above.
		op.addEndpointMsgBodyElements(body.getBodyMap()); 
		
		// set the record source id from record item and static file bundles
		CMSObjectBundle bundle = body.getNewBundle();
		// Only record item and static file bundles carry a record source id; every other bundle
		// type gets an explicit null.
		if (bundle instanceof RecordItemBundle) {
			body.setRecordSourceId(((RecordItemBundle)bundle).getRecordSourceId());
		} else if (bundle instanceof StaticFileBundle) {
			body.setRecordSourceId(((StaticFileBundle)bundle).getRecordSourceId());
		} else { 
			body.setRecordSourceId(null);
		}
		return body;
	}
	
	/**
	 * A Util that extracts JMS message properties from an
	 * IDeploymentOp.
	 * @param op An IDeploymentOp that includes information
	 * regarding the deployment.
	 * @param itemInfo The info regarding the sub job item being deployed
	 * @return A HashMap with String keys and String
	 * values defined by the semantics of the IDeploymentOp.
	 * @throws CMSException
	 */
	public static HashMap getRequestHeaders(IDeploymentOp op, 
			JobEngineDao.SubJobDispatchItem itemInfo)
	throws CMSException, SQLException {
		HashMap map = new HashMap();
		ObjectId prevSnapId = null;
		ObjectId curSnapId = null;
		// The deployable object id must be non-null here; every standard header value is a String.
		map.put("vgnContentType",  DeployUtil
				.getContentTypeName(op.getContentType()));
		map.put("vgnContentId", op.getDeployableObjectId()
				.getId());
		map.put("vgnContentDeploymentTypeName", op
				.getDeploymentTypeName());
		// Concatenation turns the numeric type id into a String, like the other header values.
		map.put("vgnContentDeploymentTypeId", "" + op
				.getDeploymentTypeId());
		map.put("vgnDeploymentOperation", op
				.getDeploymentCode());
		map.put("vgnDeploymentPolicy", op
				.getDeploymentPolicy());
		// Added after the standard headers, so an op header with the same key replaces the
		// standard value.
		op.addEndpointMsgHeaders(map);
		// add the snapid to the headers, only if the item info is there
		if (itemInfo != null) {
			prevSnapId = itemInfo.getPreviousSnapShotId();
			curSnapId = itemInfo.getCurrentSnapShotId();
			// prefer the current snapshot id, fall back to the previous one
			if (curSnapId != null) {
				map.put("vgnContentSnapId", curSnapId.getId());
			} else if (prevSnapId != null) {
				map.put("vgnContentSnapId", prevSnapId.getId());
			}
			// add the sub job item order to the headers
			map.put("vgnContentItemOrder", 
					Integer.toString(itemInfo.getItemOrder()));
		}
		return map;
	}

	/**
	 * Returns an instance of <code>IDeployable</code> that the deployment manager
	 * needs to deploy some object.
	 *  
	 * @param env A cms Environ that gives greater context to the operation
	 * @param dbObject that has the item id
	 * @return The deployable object
	 * @throws CMSException
	 */
	
	public static IDeployable getIDeployable(Environ env, JobEngineDao.SubJobDispatchItem dbObject)
			throws CMSException {
		ObjectId itemId = dbObject.getItemId();
		// The deployable object is looked up without taking a lock on it.
		return (DeploymentUtil
				.findDeployableObjectWithoutLock(env, itemId));
		
	}
	
	/**
	 * Provides the deployment operation to the dispatcher so that it knows
	 * which strategy to call to deploy the object in question.
	 * @param env A cms Environ that gives greater context to the operation
	 * @param itemInfo that has information about the object to be deployed
	 * @param depObj that has the dep op to get the deployment operation.
	 * @param bForcedRoster whether staleness is ignored on an update
	 * @return IDeploymentOp, or null if both snapshot ids are null
	 * @throws CMSException
	 */
	public static IDeploymentOp getExplicitDeploymentOp (Environ env, JobEngineDao.SubJobDispatchItem itemInfo, 
													   IDeployable depObj, 
													   boolean bForcedRoster)
	throws CMSException, SQLException {
		ObjectId prevSnapId = itemInfo.getPreviousSnapShotId();
		ObjectId curSnapId = itemInfo.getCurrentSnapShotId();
		
		IDeploymentOp op = null;
		
		// Both ids mean update from the previous snapshot, only current means create, only
		// previous means demote.
		if (prevSnapId != null && curSnapId != null) {
			op = depObj.getPromoteUpdateOp(env,
					prevSnapId);
			// set the snapshot ids on the op explicitly
			op.setPreviousSnapshotId(prevSnapId);
			op.setCurrentSnapshotId(curSnapId);
			// Staleness is ignored only for updates, and only when the roster is forced.
			if (bForcedRoster) {
				op.setIgnoreStaleness(true);
			}
		} else if (prevSnapId == null & curSnapId != null) {
			op = depObj.getPromoteCreateOp(env);
			// set the snapshot id on the op explicitly
			op.setCurrentSnapshotId(curSnapId);
		} else if (curSnapId == null && prevSnapId != null) {
			op = depObj.getDemoteOp(env, prevSnapId);
		} else {
			// With no snapshot ids no op is built and null is returned; this is logged at debug
			// only.
			logger.debug("BOTH CURRENT & PREVIOUS SNAPSHOT ARE NULL");
						 
		}
		return op;
	}
	
	/**
	 * Builds the message envelope for a given sub job item. 
	 * @param env A cms Environ that gives greater context to the operation
	 * @param itemInfo that has information about the object to be deployed
	 * @param bForcedRoster whether staleness is ignored on an update
	 * @return A DeploymentMessageEnvelope that contains all of the objects needed to create
	 * a JMS message, or null if no deployable object or op could be obtained.
	 * @throws CMSException
	 */
	protected static DeploymentMessageEnvelope getMessageEnvelope(Environ env,
			JobEngineDao.SubJobDispatchItem itemInfo, boolean bForcedRoster)
			throws CMSException, SQLException {
		if (logger.isDebugEnabled()) {
			logger.debug("Explicit Deployment Item: " + JobEngineConst.NL + itemInfo.toString());
		}
		// A missing object or op yields null rather than an exception, logged at debug only.
		IDeployable depObj = getIDeployable(env, itemInfo);
		if (depObj == null) {
			logger.debug("A deployable object could not be obtained for: " +
					itemInfo); 
				return null;
		}
		IDeploymentOp op = getExplicitDeploymentOp(env, itemInfo, depObj, bForcedRoster);
		if (op == null) {
			logger.debug("Unable to obtain deployment op for  " +
					itemInfo); 
			return null;
		}
		HashMap headers = getRequestHeaders(op, itemInfo);
		DeploymentMsgBody body = getRequestBody(env, op);
		return new DeploymentMessageEnvelope(op, headers, body);

	}

	/**
	 * Builds the message envelope for a given deployment operation. 
	 * @param env A cms Environ that gives greater context to the operation
	 * @param op A DeploymentOp that contains all of the objects needed
	 * to create a JMS message.
	 * @return A DeploymentMessageEnvelope that contains all of the objects needed to create
	 * a JMS message.
	 * @throws CMSException
	 */
	
	protected static DeploymentMessageEnvelope getMessageEnvelope(Environ env, IDeploymentOp op) throws CMSException, SQLException {
		// No sub job item here, so the headers carry neither snapshot id nor item order.
		HashMap headers = getRequestHeaders(op, null);
		DeploymentMsgBody body = getRequestBody(env, op);
		return new DeploymentMessageEnvelope(op, headers, body);
	
	}
	
	/**
	 * Extracts the message envelope out of a byte[] read from a BLOB and
	 * returns the envelope. Old style MessageEnvelopes are converted.
	 * 
	 * @param bytes
	 *            that includes all the contents needed to create a JMS message
	 * @return A DeploymentMessageEnvelope that contains all of the objects needed to
	 *         create a JMS message.
	 * @throws CMSException
	 */
	
	public static DeploymentMessageEnvelope getEnvelopeFromBytes(byte[] bytes)
			throws CMSException {
		DeploymentMessageEnvelope msgEnvelope = null; 
		
		Object blobObj = CMSBigBytes.fromBLOBBytes(bytes);
		// Old style envelopes are converted on read; anything else must be a
		// DeploymentMessageEnvelope or the cast throws ClassCastException.
		if (blobObj instanceof MessageEnvelope) {
			msgEnvelope = new DeploymentMessageEnvelope((MessageEnvelope)blobObj);
		} else {
			msgEnvelope = (DeploymentMessageEnvelope)blobObj;
		}
			
		return msgEnvelope;		
	}


	/**
	 * Stores the message envelope into BLOB bytes.
	 * 
	 * @param envelope
	 *            A DeploymentMessageEnvelope that contains all of the objects needed to
	 *            create a JMS message.
	 * @throws CMSException
	 */
	
	public static byte[] getBytesFromEnvelope(DeploymentMessageEnvelope envelope)
			throws CMSException {
		return CMSBigBytes.toBLOBBytes(envelope);
	}


}
