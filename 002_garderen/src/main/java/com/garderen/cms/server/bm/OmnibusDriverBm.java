/*
 * Runs one chunk of a long-running op per call. Each call loads the op's database record, gets a
 * handler bean for the record's handler class, asks it for up to chunkSize items and passes them
 * to it one at a time until half the transaction timeout has passed. Each item's outcome is
 * counted in one of three tallies. The op is then completed, aborted, or continued: continuing
 * updates its record and dispatches the driver properties as a delayed message, so a later call
 * handles the next chunk. setContext must run before handleOmnibusOp, because every step reads the
 * environment, op id and properties it stores. The static JTA timeout cache is the only state
 * shared between driver instances.
 */
package com.garderen.cms.server.bm;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOps;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.ejb.EJB;

//
//	Purpose:	This is the omnibus driver.   This driver makes the call 
//				out to the registered handlers per the handler API (as defined
//				in IOmnibusOpHandlerOps.java and IOmnibusChunkItem.) 
//

public class OmnibusDriverBm {

    private static final ContextLogger logger = LoggingManager.getContextLogger(OmnibusDriverBm.class);
    /**
     * Set only by setContext; handleOmnibusOp and every helper it calls read these, so setContext
     * must come first.
     */
    private Environ mEnv;
    private ObjectId mOpId;
    /**
     * mProps is also changed during a call: continuation props are merged into it, and the
     * delivery delay is set on it before it is dispatched as the next message.
     */
    private Properties mProps;// chunkSize, chunkInterval, failureThreshold,
                              // displayName + other handler-oriented props

    public static OmnibusDriverBm getInstance() {
        // A new driver is returned on each call, so the only state shared between calls is the
        // static JTA cache.
        return new OmnibusDriverBm();
    }

    // do not construct directly - use getInstance()
    private OmnibusDriverBm() {
    }

    /**
     * Loaded at the start of handleOmnibusOp; its done count is the base of the totals that
     * completeOp and abortOp report.
     */
    private OmnibusOpInfo mOpInfo = null;
    /**
     * Per-call tallies: processed when processChunkItem returns true, not processed when it
     * returns false, failed when it throws. Only the processed count is written with updateOp.
     */
    private int mNumItemsFailed = 0;
    private int mNumItemsProcessed = 0;
    private int mNumItemsNotProcessed = 0;
    /**
     * Resolved in each handleOmnibusOp call; stays null until then.
     */
    private IOmnibusOpHandlerOps mHandler = null;
    /**
     * Fallback in milliseconds that getJTA caches when the app server cannot report its
     * transaction timeout.
     */
    private final static long JTA_TIMEOUT_DEFAULT = 300000L; // === 5 minutes.
                                                             // ultimately
                                                             // overridden by
                                                             // jta config.

    // call this method load the drive up with needed context

    public void setContext(Environ env, ObjectId opId, Properties props) {
        mEnv = env;
        mOpId = opId;
        mProps = props;
        // Resets the tallies, op info and handler, so a reused driver starts each op with zero
        // counts.
        mNumItemsFailed = 0;
        mNumItemsProcessed = 0;
        mNumItemsNotProcessed = 0;
        mOpInfo = null;
        mHandler = null;
    }

    //
    // Processes one chunk of the op: the op is then completed, aborted,
    // or continued with a new message.
    //
    public void handleOmnibusOp(String opName) throws Throwable {
        
        // increment the lock count on the db table record
        OmnibusOpDao.incrementLockCount(mEnv, mOpId);

        // get op info and do some trivial checks
        mOpInfo = OmnibusOpDao.getOmnibusOpInfo(mEnv, mOpId);
        // A missing record means there is no op to run, so the message is dropped without any
        // update or audit.
        if (mOpInfo == null) {
            logger.debug(OmnibusRegistry.OMNIBUS + "NOOP. No op in progress for " + mOpId);
            return;
        }
        // A stopped op keeps its record, but its message is discarded, so no continue message is
        // sent and the chain of chunks ends.
        if (mOpInfo.getState().isStopped()) {
            logger.debug(OmnibusRegistry.OMNIBUS + opName + " op is stopped, message discarded for " + mOpId);
            return;
        }

        // instantiate and setup handler
        mHandler = getHandler(mOpInfo.getHandlerClassName());
        // Failing to get a handler abandons the op. The record is removed, so any later message
        // for this op id stops at the null check above.
        if (mHandler == null) {
            logger.debug(OmnibusRegistry.OMNIBUS + "Unable to instantiate handler class " +
                         mOpInfo.getHandlerClassName());
            MsgObject auditDetails = SBmMsg.getMsgObject("420", mOpInfo.getHandlerClassName());
            abandonOp(opName, auditDetails);
            return;
        }
        
        // verify handler
        if (!bValidOp(opName)) {
            // An op name that is not among the handler's supported names abandons the op.
            MsgObject auditDetails = SBmMsg.getMsgObject("421", mHandler.getClass().getName());
            abandonOp(opName, auditDetails);
            return;
        }
        // Missing expected properties also abandon the op, with the same message key as an
        // unsupported op.
        if (!bValidProps()) {
            MsgObject auditDetails = SBmMsg.getMsgObject("421", mHandler.getClass().getName());
            abandonOp(opName, auditDetails);
            return;
        }
        
        
        // Deadline for starting new items: half the JTA timeout from now. For example, the 300000
        // ms default gives now + 150000 ms.
        long chunkTimeLimit = System.currentTimeMillis() + (getJTA()/2);        
        
        // process chunks
        mHandler.setContext(opName, mOpId, mProps);
        // Reads the chunkSize property, default 30. A non-numeric value throws
        // NumberFormatException out of this method.
        int chunkSize = getChunkSize();
        Collection chunk = mHandler.getChunk(chunkSize);
        // A null chunk completes the op at once. An empty collection also completes below, because
        // 0 handled equals 0 items and 0 is below chunkSize.
        if (chunk == null) {
            // bail... no work to do.
            completeOp(opName);
            return;
        }
        int numChunkItems = chunk.size();
        // Caps the work at chunkSize even if the handler returns more. For example, 40 items with
        // chunkSize 30 processes 30, and the other 10 are never read from the iterator.
        numChunkItems = numChunkItems > chunkSize ? chunkSize : numChunkItems;
        
        // process the chunk items
        Iterator it = chunk.iterator();
        for (int i = 0; i < numChunkItems; i++) {

            // check on JTA time; the first chunk item is always processed.
            //
            if ( i > 0 ) {
                // From the second item on, passing the deadline stops the loop. The skipped items
                // leave numItemsHandled below numChunkItems, so the op continues rather than
                // completes.
                if (System.currentTimeMillis() > chunkTimeLimit) {
                    // The message gives the full timeout in seconds, not the half used as the
                    // limit, together with the number of items already handled.
                    String timeLimitSeconds = "" + (getJTA()/1000L);
                    MsgObject mo = SBmMsg.getMsgObject("415", timeLimitSeconds, new Integer(i));
                    logger.warn(mo);
                    break;
                }
            }

            try {
                // Both true and false results count toward numItemsHandled; only true adds to the
                // processed count that is stored.
                if (mHandler.processChunkItem((IOmnibusChunkItem)it.next())) {
                    mNumItemsProcessed++;
                } else {
                    mNumItemsNotProcessed++;
                }
            } catch ( Throwable t ) {
                // A throwing item counts as failed. The op aborts only when failures go above the
                // threshold; with the default of 3, the fourth failure aborts and the rest of the
                // chunk is skipped.
                logger.debug(OmnibusRegistry.OMNIBUS + "process item failure", t );
                if (++mNumItemsFailed > getFailureThreshold()) {
                    String[] args = {Integer.toString(mNumItemsFailed), Integer.toString(getFailureThreshold())};
                    MsgObject auditDetails = SBmMsg.getMsgObject("422", args);
                    abortOp(opName, auditDetails);
                    return;
                }
            }
        }
        
        // Sum of the three tallies; it is less than numChunkItems only when the deadline stopped
        // the loop.
        int numItemsHandled = mNumItemsProcessed + mNumItemsNotProcessed + mNumItemsFailed;
        // Completion needs every item handled in a short chunk. For example, with chunkSize 30, 12
        // items all handled completes the op, while exactly 30 items continues it and the handler
        // is asked for another chunk.
        if ( (numItemsHandled == numChunkItems) && (numChunkItems < chunkSize) ) {
            completeOp(opName);
        } else if ( mNumItemsFailed == numChunkItems ) {
            String[] args = {Integer.toString(mNumItemsFailed), Integer.toString(numChunkItems)};
            MsgObject auditDetails = SBmMsg.getMsgObject("423", args);
            abortOp(opName, auditDetails);
        } else {
            // Continuation props the handler returns overwrite driver props of the same name, so
            // they travel in the next message.
            Properties continuationProps = mHandler.getOpContinueProps();
            if ( continuationProps != null ) {
                mergeContinuationProps(continuationProps);
            }
            continueOp(opName);
        }
    }

    //
    // a failure in handler.endOp() is only logged.
    //
    private void completeOp(String opName) throws SQLException, ApplicationException {
        logger.debug(OmnibusRegistry.OMNIBUS + " complete op " + opName);
        try {
            // endOp receives the failure count. The record update and the audit still follow if it
            // throws.
            mHandler.endOp(mNumItemsFailed);
        } catch ( Throwable t ) {
            logger.debug(OmnibusRegistry.OMNIBUS + " handler " + mHandler.getClass().getName() +
                         " failed endOp: " + t.getMessage() );
        }
        // Total for the audit: items done in earlier chunks, from the record, plus this chunk's
        // processed items. For example, 60 + 12 = 72.
        int finalCount = mOpInfo.getDoneCount() + mNumItemsProcessed;
        logger.debug(OmnibusRegistry.OMNIBUS + " items processed=" + finalCount + " items failed=" + mNumItemsFailed);
        // Any failed item marks the op FAILED with an error audit. Otherwise it is marked
        // COMPLETED, or its record is removed when the handler asks for autoprune.
        if (mNumItemsFailed == 0) {
            if (mHandler.getAutoprune()) {
                OmnibusOpDao.removeEntry(mEnv, mOpId);
            } else {
                OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.COMPLETED_STR);
            }
            String[] args = {getDisplayName(), mOpId.toString(), "" + finalCount};
            issueAudit(AlarmLevel.INFORMATION, "50", args, null);
        } else {
            String[] args = {getDisplayName(), "" + mNumItemsFailed, mOpId.toString()};
            MsgObject auditDetails = SBmMsg.getMsgObject("425");
            issueAudit(AlarmLevel.ERROR, "51", args, auditDetails);
            OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.FAILED_STR);
        }
    }

    //
    // marks the op as processing, ends the chunk and queues a continue message.
    //
    private void continueOp(String opName) throws Throwable {
        logger.debug(OmnibusRegistry.OMNIBUS + " continue op " + opName);

        // The record is set to PROCESSING before endChunk. If endChunk throws, abortOp overwrites
        // it with ABORTED and no continue message is sent.
        OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.PROCESSING_STR);
        try {
            mHandler.endChunk();
        } catch ( Throwable t ) {
            logger.debug(OmnibusRegistry.OMNIBUS + "Handler " + mHandler.getClass().getName() +
                         " failed endChunk: " ,t);
            String[] args = {mHandler.getClass().getName(), t.getMessage()};
            MsgObject auditDetails = SBmMsg.getMsgObject("424", args);
            abortOp(opName, auditDetails);
            return;
        }
        sendContinueMessage();
    }

    private void abortOp(String opName, MsgObject auditDetails) throws SQLException {
        logger.debug(OmnibusRegistry.OMNIBUS + " abort op " + opName);
        // Counts done items the same way completeOp does. The record is kept and marked ABORTED,
        // not removed.
        int finalCount = mOpInfo.getDoneCount() + mNumItemsProcessed;
        String[] args = {getDisplayName(), mOpId.toString(), "" + finalCount};
        issueAudit(AlarmLevel.ERROR, "52", args, auditDetails);
        OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.ABORTED_STR);
    }
    
    //
    // aborts an op without the driver's normal context.
    //
    public static void abortOp(Environ env, String opName, String opIdStr, String displayName, String errMsg) throws SQLException {
        // Needs no setContext: it works from the given id string and display name, reports the
        // count as unknown, and stores 0 processed items.
        logger.debug(OmnibusRegistry.OMNIBUS + " abort op " + opName);
        String[] args = {displayName, opIdStr, "unknown" };
        issueAudit(AlarmLevel.ERROR, "52", args, CustomerMsg.getMsgObject(errMsg) );
        OmnibusOpDao.updateOp(env, new ObjectId(opIdStr), 0, OmnibusOpState.ABORTED_STR );
    }

    //
    // removes the OpInfo DB entry therefore, no other driver calls. 
    //    
    private void abandonOp(String opName, MsgObject auditDetails) throws SQLException {
        // Unlike abortOp, the record is removed before the audit, and no item count is reported.
        logger.debug(OmnibusRegistry.OMNIBUS + "abandon op " + opName);
        OmnibusOpDao.removeEntry(mEnv, mOpId);
        String[] args = {getDisplayName(), mOpId.toString()};
        issueAudit(AlarmLevel.INFORMATION, "53", args, auditDetails);
    }
    
    
    //
    // gets a handler bean and initializes it with the handler class;
    // returns null on failure.
    //
    private static IOmnibusOpHandlerOps getHandler(String handlerClassName) {
        // Returns null when init returns false or any Exception is thrown, including while getting
        // the bean; the caller abandons the op on null.
        IOmnibusOpHandlerOps proxy = null;
        try {
            proxy = new OmnibusOpHandlerOpsBeanHelper().getBean();
            if ( proxy.init(handlerClassName) == false ) {
                proxy = null;
            }
        } catch (Exception e) {
            logger.debug(OmnibusRegistry.OMNIBUS + "Failed to instantiate handler: " + e.getMessage());
        }
        return proxy;
    }

    // uses the injected local bean if present, else the ops factory.
    private static class OmnibusOpHandlerOpsBeanHelper {
        @EJB private IOmnibusOpHandlerOpsLocal _opsLocal;

        public IOmnibusOpHandlerOps getBean() throws ApplicationException {
            // Uses OpsFactory when no local bean was injected into this helper instance.
            return (_opsLocal != null) ? _opsLocal :
            (IOmnibusOpHandlerOps) OpsFactory.create(IOmnibusOpHandlerOps.class);
        }
    }
    //
    // methods to retrieve chunk size, chunk interval and failureThreshold from
    // the driver properties.
    //
    private int getChunkSize() {
        // Each numeric property is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException.
        String s = mProps.getProperty("chunkSize", "30");// defaults to 30 if
                                                         // not set.
        return Integer.parseInt(s);
    }

    /**
     * Interval in seconds; sendContinueMessage converts it to milliseconds.
     */
    private int getChunkInterval() {
        String s = mProps.getProperty("chunkInterval", "2");// defaults to 2 if
                                                            // not set.
        return Integer.parseInt(s);
    }

    /**
     * Failures are tolerated up to and including this count in one call.
     */
    private int getFailureThreshold() {
        String s = mProps.getProperty("failureThreshold", "3");// defaults to 3 if
                                                               // not set.
        return Integer.parseInt(s);
    }

    private String getDisplayName() {
        // Null when unset; that null then goes into the audit arguments.
        return mProps.getProperty("displayName");
    }

    // checks that the handler supports the op name.
    private boolean bValidOp(String opName) {
        String[] supportedOps = null;
        try {
            supportedOps = mHandler.getSupportedOpNames();
        } catch ( Exception ex ) {
            logger.debug(OmnibusRegistry.OMNIBUS + "Handler " + mHandler.getClass().getName() +
                         " failed trying to deliver supported op info ", ex );
            return false;
        }
        // A null or empty list, like an exception from getSupportedOpNames, counts as unsupported.
        if ( supportedOps == null || supportedOps.length == 0 ) {
            logger.debug(OmnibusRegistry.OMNIBUS + "handler " + mHandler.getClass().getName() +
                               " did not implement the getSupportedOps() API correctly." );
            return false;
        }
        for ( int i=0; i < supportedOps.length; i++ ) {
            // Names match case-insensitively; for example, "continue" matches "CONTINUE".
            if ( opName.equalsIgnoreCase(supportedOps[i]) ) {
                return true;
            }
        }
        logger.debug(OmnibusRegistry.OMNIBUS + "Handler " + mHandler.getClass().getName() + " does not support op " + opName );
        return false;
    }
    
    //
    // checks that all properties the handler expects are present.
    //
    private boolean bValidProps() {
        String[] expectedProps = null;
        try {
            expectedProps = mHandler.getExpectedPropNames();
        } catch ( Exception ex ) {
            logger.debug(OmnibusRegistry.OMNIBUS + "Handler " + mHandler.getClass().getName() +
                         " failed trying to deliver expected prop names ", ex );
            return false;
        }
        // A null list fails, but an empty array passes, because the loop below finds nothing
        // missing.
        if ( expectedProps == null ) {
            logger.debug(OmnibusRegistry.OMNIBUS + "handler " + mHandler.getClass().getName() +
                          " did not implement the getExpectedProps() API correctly." );
            return false;
        }
        ArrayList missingPropList = null;
        for ( int i=0; i < expectedProps.length; i++ ) {
            // containsKey checks only this table's own keys, so values supplied only through a
            // Properties defaults table count as missing.
            if ( !mProps.containsKey(expectedProps[i]) ) {
                if ( missingPropList == null ) {
                    missingPropList = new ArrayList();
                }
                missingPropList.add( expectedProps[i] );
            }
        }
        if ( missingPropList != null ) {
            // limiting the printout to 5 missing props.
            StringBuffer sb = new StringBuffer();
            // At most 5 names are logged, comma-separated. For example, 7 missing props logs the
            // first 5, and the check still fails.
            int numToReport = (missingPropList.size() < 5) ? missingPropList.size() : 5;
            
            for ( int i=0; i < numToReport; i++ ) {
                sb.append((String)missingPropList.get(i));
                if ( i < numToReport - 1 ) {
                    sb.append(",");
                }
            }
            logger.debug(OmnibusRegistry.OMNIBUS + "handler " + mHandler.getClass().getName() + " can't run due to missing props: " + sb.toString());
            return false;
        }
        return true;
    }

    //
    // merges the handler's continuation props into the driver props.
    //
    private void mergeContinuationProps(Properties conProps) {
        // propertyNames also includes keys from the continuation props' defaults. Each value
        // overwrites the driver's value, and any replaced value is logged.
        Enumeration enu = conProps.propertyNames();
        while ( enu.hasMoreElements() ) {
            String key = (String) enu.nextElement();
            String val =  conProps.getProperty(key);
            String prevVal = (String) mProps.setProperty(key, val);
            if ( prevVal != null ) {
                logger.debug(OmnibusRegistry.OMNIBUS + "handler " + mHandler.getClass().getName() +
                             " replacing " + key + " property val of " + prevVal + " with new val " + val);
            }
        }
    }

    
    //
    // send a continuation message to the queue (to be processed by
    // this bean.)
    //
    private void sendContinueMessage() throws ApplicationException {
        try {
            IJobNotifier notifier = JobEngineUtil.getJobNotifier();
            // For example, the default of 2 seconds sets a delivery delay of 2000 ms on the props
            // before they are dispatched.
            int chunkIntervalInSeconds = getChunkInterval();
            String numMilliseconds = "" + (chunkIntervalInSeconds * 1000);
            // deliver the next message after the chunk interval
            mProps.setProperty(JobEngineConst.PROP_TIME_TO_DELIVER, numMilliseconds);
            // The whole driver props, including merged continuation props, become the next
            // message. Any failure is wrapped in an ApplicationException.
            notifier.dispatchOmnibusOp(mProps);

        } catch ( Throwable t ) {
            throw ApplicationException.getOne(OmnibusDriverBm.class.getName(), t);
        }
    }
    
    /**
     * Static cache in milliseconds, filled by the first getJTA call and then reused by every
     * driver instance.
     */
    private static Long _jta = null;
    private long getJTA() {
        if ( _jta == null ) {
           // create one instance of a transaction timeout, as this value should not change during run time.
            try {
                IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
                int jtaTimeoutSeconds = as.getTransactionTimeout();
                // Seconds are multiplied by 1000 to get milliseconds; for example, 300 s gives
                // 300000 ms.
                _jta = new Long(jtaTimeoutSeconds*1000);
                if ( logger.isDebugEnabled() ) {
                    logger.debug(OmnibusRegistry.OMNIBUS + "JTA initialized " + _jta.toString() );
                }
            } catch ( Exception e ) {
                // default when the app server timeout is unavailable.
                _jta = new Long(JTA_TIMEOUT_DEFAULT);
                if ( logger.isDebugEnabled() ) {
                    logger.debug(OmnibusRegistry.OMNIBUS + "JTA defaulted " + _jta.toString(), e );
                }
            }
        }
        return _jta;
    }   
    
    
    /**
     * Used by both abortOp variants, completeOp and abandonOp. It builds a system-source audit
     * with the details turned into bytes by Audit.getByteArray, then issues it.
     */
    private static void issueAudit(AlarmLevel level, String msgKey, String[] args, MsgObject auditDetails) {
        Audit audit = null;
        try {
            audit = new Audit(level, AlarmSource.SYSTEM, msgKey, args, Audit.getByteArray(auditDetails));
            audit.issue();
        } catch (Exception ex) {
            // even if we can't issue and audit.. we need to complete and get
            // out.
            // therefore... log the fact that we failed to issue an audit and
            // continue processing.
            logger.debug(OmnibusRegistry.OMNIBUS + " an attempt to issue an audit failed: " + ex.getMessage());
            // audit is still null when the constructor threw, so only an audit that was built gets
            // logged.
            if (audit != null) {
                logger.debug(OmnibusRegistry.OMNIBUS + " audit: " + (audit.toString()));
            }
        }
    }

}
