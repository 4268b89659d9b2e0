/*
 * Scrubs the items of one record source that have a pending change, working as a chunked operation
 * handler. The caller first sets the context from properties, then repeatedly fetches a chunk and
 * processes each item, and finally calls endOp; separate entry points retry failed items. Each
 * pending item is either synchronized in place or touched through its managed object, depending on
 * whether a touch level was configured. The time of the last chunk read ties the steps together:
 * endOp hands it to RecordSourceDb.clearChangePending, while the retry methods compare the
 * caller's completion time with the record source's change date to tell whether newer activity
 * made the retry obsolete. Each method that opens an environment closes its connection in a
 * finally block and ignores errors from closing.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.ContentScrubItem;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchOptionScrubberTestMode;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.dao.ContentScrubDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

public class ContentScrubber implements IOmnibusOpHandler {
    // Logger
    //
    private static final ContextLogger logger = 
           LoggingManager.getContextLogger(ContentScrubber.class);
    
    /**
     * Looked up once at class load; the supported op code, the expected property names and the
     * autoprune setting all come from this registry entry.
     */
    private static OmnibusOpHandlerInfo mHandlerInfo =
		    OmnibusRegistry.getOpHandlerInfo("ContentScrubber");

    private static final String[] SUPPORTED_OP_NAMES = 
            new String[] { mHandlerInfo.getOpCode() };

    private static final String[] EXPECTED_PROP_NAMES =
    		mHandlerInfo.getExpectedPropNames();

    private String mOpName;
    private ObjectId mOtId;
    private Properties mProps;
	private ObjectId mRsId;
    private String mCtName;
    private boolean mRequiresPublishing;
    private TouchRequestParameters.TouchLevel mTouchLevel;
    private boolean mMaintainApprovalStatus;
    private boolean mStartWorkflow;
    /**
     * Null until the first successful getChunk in the current context.
     */
    private Date mLastChunkTime;
    /**
     * Read once in setContext, so creating or deleting the test-mode switch later has no effect
     * until the next setContext, although checkTestMode re-reads the switch state on every check.
     */
    private boolean bTestMode;

    public ContentScrubber()
    {
    }

    public String[] getSupportedOpNames()
    {
        return SUPPORTED_OP_NAMES;
    }

    public String[] getExpectedPropNames()
    {
        return EXPECTED_PROP_NAMES;
    }

    public void setContext
    (String opName, ObjectId otId, Properties props)
    {
        mOpName = opName;
        mOtId = otId;
        mProps = props;
        mRsId = new ObjectId(mProps.getProperty("rsId"));
        mCtName = mProps.getProperty("ctName");
        // The boolean defaults differ: publishing and keeping approval status default to false and
        // starting workflow to true when the property is missing or blank.
        mRequiresPublishing = parseBoolean(mProps.getProperty(
            "bRequiresPublishing"), false);
        // A null touch level matters: handleChangePending then synchronizes items instead of
        // touching them.
        mTouchLevel = TouchRequestParameters.TouchLevel.fromString(mProps.getProperty("touchLevel"));
        mMaintainApprovalStatus = parseBoolean(mProps.getProperty(
            "bMaintainApprovalStatus"), false);
        mStartWorkflow = parseBoolean(mProps.getProperty(
            "bStartWorkflow"), true);
        // Cleared so that endOp in a new context cannot reuse the chunk time of a previous one.
        mLastChunkTime = null;
        this.bTestMode = getTestMode();
    }

    public Collection getChunk(int chunkSize) throws Throwable
    {
        Environ env = Environ.getASInstance();
        try
        {
            if (bTestMode)
                checkTestMode(SwitchOptionScrubberTestMode.STATE_GETCHUNK);
            // The time is taken before the query and stored only after it returns, so a failed
            // query keeps the previous value and the stored time is never later than the read it
            // belongs to.
            Date chunkTime = new Date();
            Collection chunk = ContentScrubDao.getScrubChunk
                (env, mOtId, mRsId, chunkSize);
            mLastChunkTime = chunkTime;
            return chunk;
        }
        finally {
            try { 
                // env is assigned before the try, so it is set here; the null check and the
                // swallowed close error keep a close failure from hiding the result or the real
                // exception.
                if (env != null) env.getConnection().close(); 
            } catch (Exception ex) {}
        }
	}

    public boolean processChunkItem(IOmnibusChunkItem chunkItem) throws Throwable
    {
        ContentScrubItem item = (ContentScrubItem) chunkItem;
        boolean bProcessed = false;
		// Items are handled only when the context's op name matches the registered op code,
		// ignoring case; otherwise the item is reported as not processed.
		if (mHandlerInfo.getOpCode().equalsIgnoreCase(mOpName))
            bProcessed = handleChangePending
                           (item.getId(), item.getName(), 
                            item.getChangePending());
		return bProcessed;
    }

    public Properties getOpContinueProps()
    {
        return null;
    }

    public void endChunk() throws Throwable
	{
	}

    public void endOp(int failureCount)
    {
        // If any item failed, the change is left pending so a later run can pick the record source
        // up again.
        if (failureCount > 0) {
            // 1 or more items have not been scrubbed, do not clear changePending
            logger.debug("SCRUB:  endOp did not clear changePending because "+failureCount+" items failed to be scrubbed.");
            return;
        }
        Environ env = null;
        try {
            env = Environ.getASInstance();
            // clearChangePending receives the time of the last chunk read; a false result is only
            // logged, with a message attributing it to a newer change having arrived.
            if (!RecordSourceDb.clearChangePending(env, mRsId, mLastChunkTime))
                logger.debug("SCRUB:  endOp did not clear changePending. "+
                    "It appears that another change came in.");
        }
        catch (Exception ex) {
            // Exceptions while clearing are logged at debug level and not rethrown.
            logger.debug("SCRUB: endOp failed: "+ex.getMessage());
        }
        finally {
            try { 
                if (env != null) env.getConnection().close(); 
            } catch (Exception ex) {}
        }
    }

    public Collection getFailedItems(Date opCompletionTime) throws Throwable
    {
        Environ env = null;
        Collection failedItems = null;
        try {
            env = Environ.getASInstance();
            RecordSourceData rsd = RecordSourceDb.findByPrimaryKey(
                env, mRsId);
            // rsd object date more recent than opCompletionTime, there has
            // been other scrubber activity and opCompletionTime is no longer 
            // applicable.
            if (opCompletionTime.before(rsd.getChangeDate())) {
                // If the record source changed after the operation completed, that is, its change
                // date is later than opCompletionTime, the retry is abandoned by returning null.
                return null;
            } 
           /** 
            *  Scrubber picks up all chunkSize items, without regard to
            *  whether they have already been successfully processed.
            *  This implies that we may process the identical ids successfully.
            */
            int chunkSize = Integer.parseInt(mProps.getProperty("chunkSize",
                    "30"));
            // The retry re-reads the first chunkSize pending items, 30 when the property is
            // absent; a non-numeric value makes Integer.parseInt throw.
            failedItems = ContentScrubDao.getScrubChunk
                (env, mOtId, mRsId, chunkSize);
            return failedItems;

         } finally {
            try { 
                if (env != null) env.getConnection().close(); 
            } catch (Exception ex) {}

        }
    }

    public boolean processFailedItem(Date opCompletionTime, IOmnibusChunkItem item) 
        throws Throwable
    {
        Environ env = null;
        boolean bProcessed = false;
        try {
            env = Environ.getASInstance();
            RecordSourceData rsd = RecordSourceDb.findByPrimaryKey(
                env, mRsId);
            // rsd object date more recent than opCompletionTime, there has
            // been other scrubber activity and opCompletionTime is no longer 
            // applicable.
            if (opCompletionTime.before(rsd.getChangeDate())) {
                // Same staleness test as getFailedItems, but here a newer change is an error: a
                // ValidationException with INVALID_STATE and message 416 naming the op and the
                // object type id.
                MsgObject msg = SBmMsg.getMsgObject
                    ("416", mOpName, mOtId.toString());
                throw ValidationException.getOne
                    (ASErrorCode.INVALID_STATE, ContentScrubber.class, msg);
            } 
            // A current retry is handled exactly like a normal chunk item, including the op-name
            // check.
            bProcessed = processChunkItem(item); 
        } finally {
            try { 
                if (env != null) env.getConnection().close(); 
            } catch (Exception ex) {}
        }
        return bProcessed;
    }

    protected boolean handleChangePending
    (ObjectId vcmId, String ciName, RecordSourceChange change) throws Throwable
    {
        logger.debug("SCRUB: "+mCtName+" "+ciName+" changePending "+
            change.toString());
        // A change that is not pending counts as processed, so it is not retried.
        if (!change.isPending()) {
            logger.debug("SCRUB:  skipped invalid change");
            return true;
        }
        try {
            if (mTouchLevel == null)
                synchronizeItem(vcmId, change);
            else
                touchItem(vcmId, change);
            // successfully scrubbed.
            return true;
        }
        catch (Throwable t) {
            // could not be scrubbed
            return handleChunkItemException(t);
        }
    }

    protected void synchronizeItem(ObjectId vcmId, RecordSourceChange change) throws Throwable
    {
        // Deployment dirtiness follows the requiresPublishing setting, and references are
        // recalculated only when the change has not expired.
        boolean bDeploymentDirty = mRequiresPublishing;
        boolean bRecalcReferences = !change.isExpired();
        Environ env = null;
        try {
            env = Environ.getASInstance();
            CMSObject obj = BmUtil.findObjectById(env, vcmId);
            // The test hook fires after the object is found but before synchronize, so a simulated
            // failure leaves the object unchanged.
            if (bTestMode)
                checkTestMode(SwitchOptionScrubberTestMode.STATE_CHUNKITEM);
            obj.synchronize(bRecalcReferences, bDeploymentDirty);
        } finally {
            try { 
                if (env != null) env.getConnection().close(); 
            } catch (Exception ex) {}
        }
    }

    protected void touchItem(ObjectId vcmId, RecordSourceChange change) throws Throwable
    {
        boolean bRecalcReferences = !change.isExpired();
        // Unlike synchronizeItem, no environment is opened here; the object is found through its
        // managed object by content-management id.
        ManagedObject mo = ManagedObject.findByContentManagementId(
            new ManagedObjectVCMRef(vcmId));
        if (bTestMode)
            checkTestMode(SwitchOptionScrubberTestMode.STATE_CHUNKITEM);
        // Every touch option comes from the context properties except recalculating references,
        // which again depends on the change not being expired.
        TouchRequestParameters trp = new TouchRequestParameters();
        trp.setTouchLevel(mTouchLevel);
        trp.setRecalculateReferences(bRecalcReferences);
        trp.setMakeDeploymentDirty(mRequiresPublishing);
        trp.setMaintainApprovalStatus(mMaintainApprovalStatus);
        trp.setStartWorkflow(mStartWorkflow);
        mo.touch(trp);
    }
    
    /**
     * Declared to return boolean so handleChangePending can return its result, but it always
     * throws the given error.
     */
    private boolean handleChunkItemException(Throwable t) throws Throwable
    {
        // could not be scrubbed; let the failure mechanism deal with this
        throw t;
    }

    private boolean parseBoolean(String s, boolean defaultValue)
    {
        // Only leading spaces are removed and only the first character decides: " yes", "TRUE" and
        // "1" give true, "no" or "0" give false, and a missing or all-space value gives the
        // default.
        s = StringUtil.stripLeading(s, ' ');  // trim leading spaces
        if (s == null || s.length() == 0)
            return defaultValue;
        char c = s.charAt(0);
        switch (c) {
            case 't':
            case 'T':
            case 'y':
            case 'Y':
            case '1':
                return true;
        }
        return false;
    }

    private boolean getTestMode()
    {
        boolean bTestMode = false;
        try {
            SwitchData s = VcmSystemOpsUtil.findSwitch
                            (SwitchOptionScrubberTestMode.SWITCH_NAME);
            // Test mode means only that the switch exists; its state is compared later in
            // checkTestMode.
            bTestMode = s != null;
        }
        catch (Exception ex) {
            logger.debug("SCRUB: could not get test mode state: "+ex.getMessage());
        }
        return bTestMode;
    }

    /*
     * Test hook.  When the test mode switch exists and its state
     * matches the given state, throws an exception to simulate an
     * error in the scrubber.
     */
    private void checkTestMode(String state)
    {
        SwitchData s = null;
        try {
            s = VcmSystemOpsUtil.findSwitch
                    (SwitchOptionScrubberTestMode.SWITCH_NAME);
        }
        catch (Exception ex) {
            logger.debug("SCRUB: could not get test mode switch even though test mode active: "+ex.getMessage());
        }
        if (s == null)
            return;
        // The state comparison ignores case; a switch holding any other state lets processing
        // continue normally.
        if (s.getState().equalsIgnoreCase(state))
            throw new RuntimeException
                ("ContentScrubber "+state+" intentionally threw this "+
                 "exception to inflict an error for testing purposes.");
    }

	public boolean getAutoprune() {
		// Whether finished work is pruned automatically is decided by the registry entry, not by
		// this handler.
		return mHandlerInfo.getAutoprune();
	}
}
