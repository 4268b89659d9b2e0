/*
 * Runs file-source scans that arrive as scheduled map messages on the file scan queue, without a
 * transaction. onMessage reads the op id, iteration number and interval delta, checks that the
 * scheduled op still exists, and then calls preOp, perform and postOp in that order. preOp picks a
 * message definition by JMS type and saves it and the type in instance fields, which perform and
 * the scan methods read later, so the three calls depend on one another's state. Each scan handles
 * one batch through ScanFilesBm. If more files remain, it stores the resume point in the message
 * parameters and creates a timer carrying them. The activity is finished only when the scan
 * reports completion.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.bm.MDBActiveScan;
import com.garderen.cms.server.bm.MDBMessage;
import com.garderen.cms.server.bm.MDBPassiveScan;
import com.garderen.cms.server.bm.MDBTestMsg;
import com.garderen.cms.server.bm.ScanFilesBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;

public class ScanFilesImpl extends SchedOpsImpl {
	private static final ContextLogger logger = LoggingManager.getContextLogger(ScanFilesImpl.class);
	public static final String DESTINATION = CMSProduct.getFileScanQueue().getRefName();

	/**
	 * Shared ScanFilesBm from getInstance; doActiveScan also reads the resume paths back from it
	 * after each call.
	 */
	private ScanFilesBm mBm = null;
	private String mMsgType = null;
	private MDBMessage mMsgDef = null;
	/**
	 * Set by preOp or perform and read by postOp to decide whether the activity is closed.
	 */
	private boolean mScanComplete = false;
	
	public ScanFilesImpl() {
		mBm = ScanFilesBm.getInstance();
		
	}
	
	public void onMessage(Message msgObj, Environ env) {
		// A transaction is not supported here, whereas the base class requires one.
		env.setTransactionNotSupported();
		if (logger.isDebugEnabled()) {
			logger.debug("onMessage()");
		}
		try {
			if (msgObj instanceof MapMessage) {
				MapMessage mapMsg = (MapMessage)msgObj;
				String msgType = null, opId = null;
				int iterNum = 0;
				long deltaTime = 0;
				
				try {
					msgType = msgObj.getJMSType();
					if (logger.isDebugEnabled()) {
						logger.debug("Message type = " + msgType);
					}
					// Drops the first character of the stored id. An empty string or a missing key
					// throws, which is not a JMSException, so the outer catch handles it and marks
					// the message rollback-only.
					opId = mapMsg.getString("schedOpId").substring(1);
					iterNum = mapMsg.getInt("__iternum__");
					deltaTime = mapMsg.getLong("schedOpDelta");
				} catch (JMSException e) {
					// When the read fails partway, msgType or opId may still be null and iterNum
					// still 0, so the logged message shows how far parsing got.
					MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_MSG_GETPARAM, msgType, opId, Integer.toString(iterNum));
					logger.error(mo, e);
					return;
				}
				
				ObjectId objId = new ObjectId(opId);
				
				try {
					// A database error here is only logged by the inner catch, with no rollback.
					// Other exceptions reach the outer catch, which does set rollback.
					if (SchedOpDb.exists(env, objId)) {
						if (this.preOp(env, objId, iterNum, deltaTime, mapMsg)) {
							this.perform(env, objId, iterNum, mapMsg);
							this.postOp(env, objId, iterNum);
						}
					} else {
						if (logger.isInfoEnabled()) {
							MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.INFO_SCHEDOPS_NOTEXIST, Integer.toString(iterNum), opId);
							logger.info(mo);
						}
					}
				} catch (SQLException se) {
					MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_DBERROR, opId);
					logger.error(mo, se);
				}
			}
		} catch (Exception e) {
			env.setRollbackOnly();
			MsgObject mo  = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_FAILURE);
			logger.error(mo, e);
		} finally {
			// Runs on every path, including the early return after a parameter error, so the
			// connection is always closed and the transaction mode reset.
			env.closeConnection();
			env.setTransactionUnknown();
		}
		logger.debug("onMessage() completed");
	}					

	protected boolean preOp(Environ env, ObjectId opId, int iterNum, long deltaTime, MapMessage msgObj) {
		if (logger.isDebugEnabled()) {
			logger.debug("preOp (opId=" +  opId +
				", iterNum=" + Integer.toString(iterNum) + 
				", deltaTime=" + Long.toString(deltaTime) + ").");
		}
		try {
			mMsgType = msgObj.getJMSType();
			
			// TestMsg has no resume state, so it always goes through the base checks for activity
			// creation and overlap.
			if (mMsgType.equals("TestMsg")) {
				mMsgDef = new MDBTestMsg();
				mMsgDef.retrieveValues(msgObj);
				return super.preOp(env, opId, iterNum, deltaTime, msgObj);
			}
			if (mMsgType.equals("PassiveScanMsg")) {
				mMsgDef = new MDBPassiveScan();
				mMsgDef.retrieveValues(msgObj);
				String lastPath = (String)mMsgDef.getParam("lastPath");
				// An empty or whitespace-only lastPath means a new scan, which must pass the base
				// activity checks before it starts.
				if (lastPath == null || lastPath.trim().length() == 0) {
					// Starting from scratch
					boolean doPerform = super.preOp(env, opId, iterNum, deltaTime, msgObj);
					if (!doPerform) {
						mScanComplete = true;
					}
					return doPerform;
				} else {
					// Not starting from scratch
					return true;
				}
			}
			if (mMsgType.equals("ActiveScanMsg")) {
				mMsgDef = new MDBActiveScan();
				mMsgDef.retrieveValues(msgObj);
				String lastPath = (String)mMsgDef.getParam("lastPath");
				if (lastPath == null || lastPath.trim().length() == 0) {
					// Starting from scratch
					boolean doPerform = super.preOp(env, opId, iterNum, deltaTime, msgObj);
					if (!doPerform) {
						mScanComplete = true;
					}
					return doPerform;
				} else {
					// Not starting from scratch
					return true;
				}
			} else {
				// Any other JMS type is logged and falls through to return false, so perform and
				// postOp do not run.
				MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_BAD_MSGTYPE, mMsgType);
				logger.error(mo);
			}
		} catch (JMSException je) {
			MsgObject mo  = SMDBMsg.getMsgObject(SMDBMsg.ERR_MSGTYPE_ERROR);
			logger.error(mo, je);
		} catch (CMSException ce) {
			// Reached when retrieveValues fails. The log entry reuses the parameter-error message
			// with the type, id and iteration.
			MsgObject mo  = SMDBMsg.getMsgObject(SMDBMsg.ERR_MSG_GETPARAM, mMsgType, opId, Integer.toString(iterNum));
			logger.error(mo, ce);
		}
		return false;
	}

	protected void perform(Environ env, ObjectId opId, int iterNum, MapMessage msgObj) throws CMSException {
		if (mMsgType.equals("PassiveScanMsg")) {
			// The scan's boolean becomes mScanComplete: true means no further batch is scheduled.
			mScanComplete = this.doPassiveScan(env, opId, iterNum);
		} else if (mMsgType.equals("ActiveScanMsg")) {
			mScanComplete = this.doActiveScan(env, opId, iterNum);
		} else {
			// TestMsg is the only other type that gets here, because preOp rejects unknown types;
			// it runs the base perform.
			super.perform(env, opId, iterNum, msgObj);
		}
	}

	protected void postOp(Environ env, ObjectId opId, int iterNum) {
		if (mMsgType.equals("TestMsg")) {
			super.postOp(env, opId, iterNum);
		} else if (mMsgType.equals("PassiveScanMsg") || mMsgType.equals("ActiveScanMsg")) {
			// While a scan is incomplete the activity stays open, because a timer has been set to
			// carry the next batch.
			if (mScanComplete) {
				super.postOp(env, opId, iterNum);
			}
		} else {
			MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_BAD_MSGTYPE, mMsgType);
			logger.error(mo);
		}
	}

	protected boolean doPassiveScan(Environ env, ObjectId opId, int iterNum) {
		long interval = 0;
		String nextPath = null;
		try {
			// Pull out parameters
			String lastPath = (String)mMsgDef.getParam("lastPath");
			// Blank resume paths are replaced by a single space before reaching ScanFilesBm, so an
			// empty string is never passed on.
			if (lastPath == null || lastPath.length() == 0) lastPath = " ";
			Integer numFilesInt = (Integer)mMsgDef.getParam("numFiles");
			// A missing numFiles or interval throws NullPointerException when unboxed. This method
			// catches only CMSException, so such a failure propagates up to onMessage.
			int numFiles = numFilesInt.intValue();
			ObjectId fsId = new ObjectId((String)mMsgDef.getParam("fileSourceId"));
			Long intervalLong = (Long)mMsgDef.getParam("interval");
			interval = intervalLong.longValue();
			
			// Query for FSI's in filesource, but don't make any activities yet
			nextPath = mBm.doPassiveScan(env, lastPath, numFiles, fsId);
			
			// We're done when no new activities generated
			if (nextPath == null) return true;
			
			// Set up paramDef with all of the new parameters
			mMsgDef.setParam("lastPath", nextPath);
			
			// Start a new timer with new param block
			Date curTime = new Date();
			// The interval is added to a millisecond clock value, so it is in milliseconds. For
			// example, 1,000,000 plus 30,000 gives a start time of 1,030,000.
			long startTime = curTime.getTime() + interval;
			// The id is the op id followed by the iteration number, an underscore and the start
			// time; iteration 4 starting at 1,030,000 ends in 41_1030000.
			String timerId = opId.toString() + Integer.toString(iterNum) + "_" + Long.toString(startTime);
			try {
				ITimerManager itm = getTimerMgr();
				itm.removeEarliestTimer(opId.toString());
				// The timer carries the same JMS type and the updated names and values, including
				// the new lastPath, to the file scan queue.
				itm.createTimer(DESTINATION, JMSDestType.QUEUE, mMsgType, mMsgDef.getNames(), mMsgDef.getValues(), timerId, 
					startTime, 0L, 0, IntervalTypeCode.SECOND, iterNum-1);
			} catch (IllegalArgumentException iae) {
				MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_TIMER_CREATE, mMsgType, timerId, Long.toString(startTime));
				logger.error(mo, iae);
			}
			return false;
		} catch (CMSException ce) {
			MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCAN_FAILURE);
			logger.error(mo, ce);
		}
		// If we're here, we got errors, so return as complete to remove activity block
		return true;
	}

	protected boolean doActiveScan(Environ env, ObjectId opId, int iterNum) {
		long interval = 0;
		try {
			// Pull out parameters
			String lastPath = (String)mMsgDef.getParam("lastPath");
			// Same blank-path replacement as in doPassiveScan.
			if (lastPath == null || lastPath.length() == 0) lastPath = " ";
			String lastFilePath = (String)mMsgDef.getParam("lastFilePath");
			String rootProjPath = (String)mMsgDef.getParam("rootProj");
			Integer numFilesInt = (Integer)mMsgDef.getParam("numFiles");
			int numFiles = numFilesInt.intValue();
			ObjectId fsId = new ObjectId((String)mMsgDef.getParam("fileSourceId"));
			Long intervalLong = (Long)mMsgDef.getParam("interval");
			interval = intervalLong.longValue();
			String excludeExts = (String)mMsgDef.getParam("excludeExts");
			// The excludePaths parameter holds an Integer index, which is used to load the stored
			// HashSet of excluded paths from SchedOpDb.
			Integer indexInt = (Integer)mMsgDef.getParam("excludePaths");
			HashSet excludePathsSet = (HashSet)SchedOpDb.getSerialParam(env, opId, indexInt);
			
			// Query for FSI's in filesource, but don't make any activities yet
			if (!mBm.doActiveScan(env, lastPath, lastFilePath, numFiles, fsId, rootProjPath, excludeExts, excludePathsSet)) {
				// A false result from ScanFilesBm means nothing is left to scan, so the scan
				// counts as complete.
				return true;
			}

			// Set up paramDef with all of the new parameters
			mMsgDef.setParam("lastPath", mBm.getLastFileItemPath());
			mMsgDef.setParam("lastFilePath", mBm.getLastFilePath());
			
			// Start a new timer with new param block
			Date curTime = new Date();
			long startTime = curTime.getTime() + interval;
			String timerId = opId.toString() + Integer.toString(iterNum) + "_" + Long.toString(startTime);
			try {
				ITimerManager itm = getTimerMgr();
				itm.removeEarliestTimer(opId.toString());
				itm.createTimer(DESTINATION, JMSDestType.QUEUE, mMsgType, mMsgDef.getNames(), mMsgDef.getValues(), timerId, 
					startTime, 0L, 0, IntervalTypeCode.SECOND, iterNum-1);
			} catch (IllegalArgumentException iae) {
				MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_TIMER_CREATE, mMsgType, timerId, Long.toString(startTime));
				logger.error(mo, iae);
			}
			return false;
		} catch (Exception ex) {
			MsgObject mo  = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCAN_FAILURE);
			logger.error(mo, ex);
		}
		// If we're here, we got errors, so return as complete to remove activity block
		return true;
	}
}
