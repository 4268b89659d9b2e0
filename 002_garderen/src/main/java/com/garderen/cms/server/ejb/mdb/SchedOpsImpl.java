/*
 * Base handler for scheduled operations that arrive as map messages and run inside a required
 * transaction. onMessage extracts the op id, iteration number and interval delta, and skips ops
 * that no longer exist. It then runs preOp, and only if preOp agrees, perform and postOp. preOp
 * creates the iteration's activity record and declines duplicates, and it also declines iterations
 * that start too soon after the previous one. perform delegates to SchedOpsBm, and postOp finishes
 * the activity record. Subclasses override these hooks and use getTimerMgr, which creates the
 * configured timer manager on first use and keeps it for the instance.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.bm.SchedOpsBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.cms.server.timer.TimerMgrFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;

import javax.jms.MapMessage;
import javax.jms.Message;

public class SchedOpsImpl {
	private static final ContextLogger logger = LoggingManager.getContextLogger(SchedOpsImpl.class);

	private ITimerManager mTimerMgr = null;
	private SchedOpsBm mBm = null;
	
	/**
	 * An iteration runs only if the previous one started more than this many intervals ago.
	 */
	private static final int MAXCYCLES = 2;
	
	public SchedOpsImpl() {
		mBm = SchedOpsBm.getInstance();
	}

	public void onMessage(Message msgObj, Environ env) {
		env.setTransactionRequired();
		try {
		
			if (logger.isDebugEnabled()) {
				logger.debug("onMessage() entry");
			}
	
			if (!(msgObj instanceof MapMessage)) {
				if (logger.isDebugEnabled()) {
					logger.debug("onMessage returning : non-MapMessage input");
				}
				return;
			}
	
			MapMessage mapMsg = (MapMessage)msgObj;
	
			String msgType = msgObj.getJMSType();
			// The first character of schedOpId is dropped before the ObjectId is built, as in
			// ScanFilesImpl.
			String opId = mapMsg.getString("schedOpId").substring(1);
			int iterNum = mapMsg.getInt("__iternum__");
			long deltaTime = mapMsg.getLong("schedOpDelta");
		
			ObjectId objId = new ObjectId(opId);
	
			if (logger.isDebugEnabled()) {
				logger.debug("onMessage type="+msgType);
			}
	
			// An op deleted after its timer fired is logged at info level and acknowledged without
			// work.
			if (!SchedOpDb.exists(env, objId)) {
				if (logger.isInfoEnabled()) {
					logger.info(SMDBMsg.getMsgObject(SMDBMsg.INFO_SCHEDOPS_NOTEXIST, Integer.toString(iterNum), opId));
				}
				return;
			}
				
			if (preOp(env, objId, iterNum, deltaTime, mapMsg)) {
				perform(env, objId, iterNum, mapMsg);
				postOp(env, objId, iterNum);
			}
		} catch (Exception e) {
			// Any exception from the hooks or from parsing is logged and marks the transaction
			// rollback-only.
			logger.error(SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_FAILURE), e);
			env.setRollbackOnly();
		} finally {
			env.closeConnection();
			env.setTransactionUnknown();
			if (logger.isDebugEnabled()) {
				logger.debug("onMessage() exit");
			}
		}
	}

    protected boolean preOp(Environ env, ObjectId opId, int iterNum, long deltaTime, MapMessage msgObj) {
		boolean proceed = false;
		if (logger.isDebugEnabled()) {
			logger.debug("preOp (opId=" +  opId +
				", iterNum=" + Integer.toString(iterNum) + 
				", deltaTime=" + Long.toString(deltaTime) + ").");
		}

		try {
			Date curTime = null;
			Date prevStartTime = null;
			
			// Iteration 1 has no predecessor, so the time check and the read of the previous start
			// time apply only from iteration 2 on.
			if (iterNum > 1) {
				curTime = new Date();
				// Read before createActivity, so the previous iteration's start time is fetched
				// before this iteration's activity record is created.
				prevStartTime = SchedOpDb.getStartTime(env, opId, iterNum-1, false);
			}
			
			// A false result means an activity record for this iteration already exists, for
			// example from a repeated delivery, so nothing runs.
			if (SchedOpDb.createActivity(env, opId, iterNum)) {
				if (iterNum > 1) {
					if (prevStartTime != null) {
						// only execute if the previous iteration started more than
						// MAXCYCLES intervals ago
						if ((prevStartTime.getTime() + (deltaTime * MAXCYCLES)) < curTime.getTime()) {
							proceed = true;
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug("Skipping iteration (num=" +  Integer.toString(iterNum) +
									") for scheduled operation (id=" +  opId + ").  Previous iteration has not finished.");
							}
							// A skipped iteration is finished at once so that its new activity
							// record is not left open.
							this.markCompleted(env, opId, iterNum);
						}
					} else {
						// No start time recorded for the previous iteration, so go ahead
						proceed = true;
					}
				} else {
					proceed = true;
				}
			} else {
				// The activity has already been visited
				// we're okay not doing anything, here
				if (logger.isDebugEnabled()) {
					logger.debug("Skipping iteration (num=" +  Integer.toString(iterNum) +
						") for scheduled operation (id=" +  opId + ").  Activity record already exists.");
				}
			}
		} catch (SQLException se) {
			// A database error leaves proceed false and is only logged, so onMessage neither runs
			// the operation nor rolls back.
			MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_PREOPDBERROR,
				opId.toString(), Integer.toString(iterNum));
			logger.error(mo, se);
		}
	
		if (logger.isDebugEnabled()) {
			logger.debug("preOp return = " + (proceed ? "true": "false"));
		}

		return proceed;
	}

	protected void perform(Environ env, ObjectId opId, int iterNum, MapMessage msgObj) throws CMSException {
		mBm.perform(env, opId, iterNum, msgObj);
	}
	
	protected void postOp(Environ env, ObjectId opId, int iterNum) {
		// Finishes the activity record that preOp created for the same iteration.
		this.markCompleted(env, opId, iterNum);
	}

	private void markCompleted(Environ env, ObjectId opId, int iterNum) {
		try {
			SchedOpDb.finishActivity(env, opId, iterNum);
		} catch (SQLException se) {
			MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_POSTOPDBERROR,
				opId.toString(), Integer.toString(iterNum));
			logger.error(mo, se);
		}
	}

    protected ITimerManager getTimerMgr() throws CMSException {
		// Built once per handler instance, so repeated scans reuse the same manager.
		if (mTimerMgr == null) {
			String timerClassName = CMSProduct.getTimerManagerClassname();
			if (timerClassName == null) {
				MsgObject mo = SMDBMsg.getMsgObject(SMDBMsg.ERR_SCHEDOPS_TIMERNOTDEF, CMSProduct.getTimerManagerClassname());
				// Throws with INVALID_STATE when no timer manager class is configured.
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
			}
			try {
				mTimerMgr = TimerMgrFactory.getTimerManager(timerClassName);
			} catch (Exception ex) {
				// Any factory failure is wrapped as a CMSException, which the scan methods catch.
				throw CMSException.getOne(this, ex);
			}
		}
		return mTimerMgr;
	}
}
