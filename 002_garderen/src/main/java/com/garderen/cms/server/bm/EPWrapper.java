/*
 * Wraps one endpoint's IEndpointProxy together with the endpoint's name and the ids and names of
 * its stage and CDS, and forwards job calls (begin, handleItem, commit, abort, resync, autoDeploy,
 * commands, ping) to that proxy. getEPProxyWrapper runs initialize, which loads the endpoint row,
 * resolves stage and CDS names, builds the proxy from the class named by the "EPCLASSNAME" init
 * parameter, and gives it a copy of the message parameters merged with system headers. Every
 * forwarded call passes a new ProxyContext, an inner class that reads the wrapper's fields. Calls
 * that carry item content first run computeContentTransfer, which uses the "maxTransferSize" limit
 * to decide whether content goes in chunks and at what offset.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.CmdConst;
import com.garderen.cms.client.msg.deployment.ContentTransferState;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.deployment.epproxy.IEndpointProxy;
import com.garderen.cms.deployment.epproxy.IEndpointProxyContext;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CDSInfoDao;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.EpInfoRow;
import com.garderen.cms.server.dao.EpInitParamsDao;
import com.garderen.cms.server.dao.EpInitParamsRow;
import com.garderen.cms.server.dao.StageInfoDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class EPWrapper
{

    /**
     * The context reads the enclosing wrapper's fields, so the values it reports are the ones
     * initialize set. Its record-source cache belongs to one context, and every forwarded call
     * builds a new context, so the cache never spans more than one call.
     */
    class ProxyContext implements IEndpointProxyContext
    {
        Environ mEnv;
        HashMap mRecordSourceInfo = new HashMap();
        DispatcherUtil.DeploymentMessageEnvelope mEnvelope = null;

        ProxyContext(
            Environ env,
            DispatcherUtil.DeploymentMessageEnvelope envelope)
        {
            mEnvelope = envelope;
            mEnv = env;
        }

        ProxyContext(Environ env)
        {
            mEnvelope = null;
            mEnv = env;
        }

        /**
         * A null result from the database is cached as well, because containsKey is true for a key
         * that maps to null, so a repeat lookup does not query again.
         */
        private String[] getRecordSourceInfo(ObjectId recordSourceId)
            throws CMSException, SQLException
        {
            if (mRecordSourceInfo.containsKey(recordSourceId))
            {
                return (String[]) (String[]) mRecordSourceInfo.get(
                    recordSourceId);
            }

            String[] rsrcInfo =
                JobEngineDb.getRecordSourceInfo(mEnv, recordSourceId);
            mRecordSourceInfo.put(recordSourceId, rsrcInfo);
            return rsrcInfo;
        }

        public ObjectId getStageId()
        {
            return mStageId;
        }

        public ObjectId getCdsId()
        {
            return mCdsId;
        }

        public ObjectId getEpId()
        {
            return mEpId;
        }

        public String getStageName()
        {
            return mStageName;
        }

        public String getCdsName()
        {
            return mCdsName;
        }

        public String getEpName()
        {
            return mEpName;
        }

        /**
         * The schema is element 1 of the record-source array; null is returned when the array is
         * missing or has fewer than two entries.
         */
        public String getRecordSourceSchema(ObjectId recordSourceId)
            throws CMSException, SQLException
        {
            String[] rsrcInfo = getRecordSourceInfo(recordSourceId);

            if ((rsrcInfo != null) && (rsrcInfo.length > 1))
            {
                return rsrcInfo[1];
            }
            else
            {
                return null;
            }
        }

        /**
         * The name is element 0; null is returned when the array is null or empty.
         */
        public String getRecordSourceName(ObjectId recordSourceId)
            throws CMSException, SQLException
        {
            String[] rsrcInfo = getRecordSourceInfo(recordSourceId);

            if ((rsrcInfo != null) && (rsrcInfo.length > 0))
            {
                return rsrcInfo[0];
            }
            else
            {
                return null;
            }
        }

        public EpSubscription[] getSubscriptions()
            throws CMSException, SQLException
        {
            return EpOpsDb.getEpSubscriptions(mEnv, mEpId);

        }

        /**
         * Builds a new map on each call and fills it through addSystemHeaders, so only keys whose
         * wrapper fields are non-null appear.
         */
        public Map getSystemHeaders()
        {
            Map hdrs = new HashMap();
            addSystemHeaders(hdrs);
            return hdrs;
        }

        /**
         * Contexts made without an envelope report false, which covers begin, commit, abort, ping
         * and the envelope-less autoDeploy.
         */
        public boolean isItemLocked()
        {
            if (mEnvelope != null)
            {
                return mEnvelope.isLockAcquired();
            }
            else
                return false;
        }
    }

    IEndpointProxyContext getEndpointProxyContext(
        Environ env,
        DispatcherUtil.DeploymentMessageEnvelope envelope)
    {
        return new ProxyContext(env, envelope);
    }

    IEndpointProxyContext getEndpointProxyContext(Environ env)
    {
        return new ProxyContext(env);
    }

    private ObjectId mEpId;

    private String mEpName;
    private ObjectId mStageId;

    private String mStageName;
    private ObjectId mCdsId;
    private String mCdsName;
    private IEndpointProxy mEpProxy;
    private int mChunkSize;
    /**
     * Stays -1 unless "maxTransferSize" parses to an integer in createProxyForEndpoint;
     * computeContentTransfer treats -1 as "never chunk".
     */
    private int mMaxContentTransferSize = -1; // no size limit
    /**
     * Filled on the first toString call while a proxy exists and reused after that.
     */
    private String mToString;

    private ContextLogger logger =
        LoggingManager.getContextLogger(
            JobEngineConst.JE_LOGGING_CONTEXT + ".EPWrapper");

    private EPWrapper()
    {
    }

    /**
     * Builds a failed result from EPResult.getInstance(1), takes the message as the reason when a
     * Throwable is given, and always stores the stack-trace text from JobEngineUtil as the error
     * details.
     */
    private static EPResult getEPResultFromStackTrace(Throwable t)
    {
        EPResult result = EPResult.getInstance(1);

        if (t != null)
        {
            result.setReasonString(t.getMessage());
        }

        result.setErrorDetails(JobEngineUtil.getStackTrace(t));
        return result;
    }

    /**
     * The fields are set in a fixed order: ids and names first, then the proxy, then the message
     * parameters. addSystemHeaders at the end reads the id and name fields, so it must run after
     * they are set.
     */
    private void initialize(Environ env, ObjectId epId)
        throws CMSException, SQLException
    {
        mEpId = epId;

        EpInfoRow row = new EpInfoRow();

        if (!EpInfoDao.findById(env, row, epId))
        {
            // An unknown endpoint id fails with INVALID_PARAMETER and message "375"; no field past
            // mEpId is set.
            MsgObject mo = SBmMsg.getMsgObject("375", epId.getId());
            throw CMSException.getOne(
                CMSErrorCode.INVALID_PARAMETER,
                getClass().getName(),
                mo);
        }

        // Get name, stageId, cdsId and ChunkSize
        mEpName = row.getName();
        mCdsId = row.getCdsId();
        mChunkSize = row.getChunkSize();
        mCdsName = CDSInfoDao.getName(env, mCdsId);

        // The stage id comes from EpOpsDb, not from the endpoint row, and its name is then looked
        // up by that id.
        mStageId = EpOpsDb.getStageIdOfEp(env, mEpId);
        mStageName = StageInfoDao.getName(env, mStageId);

        // This call also sets mMaxContentTransferSize, so the debug dump below shows the parsed
        // limit.
        mEpProxy = createProxyForEndpoint(env, mEpId);

        if (logger.isDebugEnabled())
        {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(
                JobEngineConst.NL
                    + "------------------------- Endpoint Info --------------------------- ");
            strBuf.append(JobEngineConst.NL + "EpId : " + mEpId.getId());
            strBuf.append(JobEngineConst.NL + "StageName : " + mStageName);

            if (mStageId != null)
            {
                strBuf.append(JobEngineConst.NL + "StageId : " + mStageId.getId());
            }
            else
            {
                strBuf.append(JobEngineConst.NL + "StageId : " + "Null");
            }

            if (mCdsId != null)
            {
                strBuf.append(JobEngineConst.NL + "CdsId : " + mCdsId.getId());
            }
            else
            {
                strBuf.append(JobEngineConst.NL + "CdsId : " + "Null");
            }

            strBuf.append(JobEngineConst.NL + "CdsName : " + mCdsName);
            strBuf.append(JobEngineConst.NL + "chunkSize : " + mChunkSize);
            strBuf.append(JobEngineConst.NL + "maxContentTransferSize : " + mMaxContentTransferSize);
            strBuf.append(
                JobEngineConst.NL
                    + "ProxyClass : "
                    + mEpProxy.getClass().getName()
                    + JobEngineConst.NL);
            strBuf.append(
                JobEngineConst.NL
                    + "------------------------------------------------------------------- ");
            logger.debug(strBuf.toString());
        }

        HashMap msgParams = new HashMap();

        // Get Endpoint Specific msg params
        Map map = EpOpsDb.getAllMsgParamsForEP(env, mEpId);

        if (map != null)
        {
            // Endpoint-specific parameters go in first. addSystemHeaders then adds only keys that
            // are absent, so a user-set value wins; for example, a parameter vgnStageName="X"
            // keeps "X" over the stage name from the database.
            msgParams.putAll(map);
        }

        // Add system level msg params if not super imposed by user specified EP msg specific params.
        addSystemHeaders(msgParams);

        // Set global msgParams and also sys vars
        mEpProxy.setMsgParams((HashMap) msgParams.clone());
    }

    /**
     * Init-parameter rows become a name-to-value map, and if two rows share a name the later one
     * wins. Every failure, including the CMSException raised for a missing class name, leaves
     * through CMSException.getOne(t, t).
     */
    private IEndpointProxy createProxyForEndpoint(
        Environ env,
        ObjectId epId)
        throws CMSException
    {
        IEndpointProxy proxyInstance = null;

        try
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(" Creating proxy for Endpoint: " + epId.getId());
            }

            EpInitParamsRow[] rows =
                EpInitParamsDao.findById(env, new ObjectId(epId.getId()));
            HashMap initParams = new HashMap();

            for (int i = 0; i < rows.length; i++)
            {
                initParams.put(rows[i].getName(), rows[i].getVal());
            }

            if (logger.isDebugEnabled())
            {
                logger.debug(" InitParams: " + initParams.toString());
            }

            // Get any limit on content transfer size by individual content transfers.
            String maxContentTransferSizeStr = (String) initParams.get(
                    "maxTransferSize");

            // An empty value is ignored, and a value that is not an integer is logged at debug and
            // leaves the limit at -1. A value such as "1048576" caps chunked transfers at that
            // many bytes, because computeContentTransfer compares it with file lengths.
            if ((maxContentTransferSizeStr != null) && (maxContentTransferSizeStr.length() > 0))
            {
                try
                {
                    mMaxContentTransferSize = Integer.parseInt(maxContentTransferSizeStr);
                }
                catch (NumberFormatException ex)
                {
                    logger.debug("Could not parse init parameter vgnMaxContentTransferSize  " + maxContentTransferSizeStr + ". The default of no size limit will be used.");
                }
            }

            // The user should have specifed the Endpoint proxy class name
            String proxyImplClassName =
                (String) initParams.get("EPCLASSNAME");

            // With no "EPCLASSNAME" parameter, creation fails with INVALID_PARAMETER and message
            // "373".
            if (proxyImplClassName == null)
            {
                MsgObject mo = SBmMsg.getMsgObject("373", proxyImplClassName, epId);
                throw CMSException.getOne(
                    CMSErrorCode.INVALID_PARAMETER,
                    getClass().getName(),
                    mo);

            }

            // create this class and set the proxy, if no errors
            proxyInstance =
                createEPProxyFromClassName(epId, proxyImplClassName);

            // apply the input params...
            proxyInstance.initialize(initParams);
            return proxyInstance;
        }
        catch (Throwable t)
        {
            proxyInstance = null;
            throw CMSException.getOne(t, t);
        }
    }

    /**
     * Loads the class by name and calls its no-argument constructor. Lookup or instantiation
     * errors propagate to createProxyForEndpoint, which wraps them. A class that does not
     * implement IEndpointProxy fails with message "373".
     */
    private IEndpointProxy createEPProxyFromClassName(
        ObjectId epId,
        String proxyImplClassName)
        throws Throwable
    {
        IEndpointProxy proxyInstance = null;

        // get the class for the raw class name
        Class t = Class.forName(proxyImplClassName);
        Object obj = t.newInstance();

        if (obj instanceof IEndpointProxy)
        {
            proxyInstance = (IEndpointProxy) obj;
        }
        else
        {
            MsgObject mo = SBmMsg.getMsgObject("373", proxyImplClassName, epId.getId());
            throw CMSException.getOne(
                CMSErrorCode.INVALID_PARAMETER,
                getClass().getName(),
                mo);
        }

        return proxyInstance;
    }

    // If not set explicitly via msg params, Add system headers
    private void addSystemHeaders(Map hdrs)
    {
        // Each of the six headers is added only when its key is absent and its source field is
        // non-null; keys are spelled exactly as here, including the capitalized "VgnEpId" and
        // "VgnEpName".
        if (!hdrs.containsKey("vgnStageName")
            && (mStageName != null))
        {
            hdrs.put("vgnStageName", mStageName);
        }

        if (!hdrs.containsKey("vgnStageId")
            && (mStageId != null))
        {
            hdrs.put("vgnStageId", mStageId.getId());
        }

        if (!hdrs.containsKey("vgnCdsName")
            && (mCdsName != null))
        {
            hdrs.put("vgnCdsName", mCdsName);
        }

        if (!hdrs.containsKey("vgnCdsId")
            && (mCdsId != null))
        {
            hdrs.put("vgnCdsId", mCdsId.getId());
        }

        if (!hdrs.containsKey("VgnEpId")
            && (mEpId != null))
        {
            hdrs.put("VgnEpId", mEpId.getId());
        }

        if (!hdrs.containsKey("VgnEpName")
            && (mEpName != null))
        {
            hdrs.put("VgnEpName", mEpName);
        }

        return;
    }

    // Add the site id and name of the job to the request headers
    private void addSiteInfo(Environ env, GUID jobID, Map requestHdrs)
        throws SQLException
    {
        String[] siteInfo =
            JobEngineDb.getSiteInfoForJob(env, new ObjectId(jobID.getId()));

        // Site headers are added only when the lookup returns at least two entries, and each one
        // is skipped when its own entry is null.
        if ((siteInfo != null) && (siteInfo.length > 1))
        {
            if (siteInfo[0] != null)
            {
                requestHdrs.put(
                    "vgnSiteId",
                    siteInfo[0]);
            }

            if (siteInfo[1] != null)
            {
                requestHdrs.put(
                    "vgnSiteName",
                    siteInfo[1]);
            }
        }
    }

    //
    // Endpoint proxy interface methods
    //

    EPResult begin(Environ env, GUID jobID)
    {
        Map requestHdrs = new HashMap();

        // A failure while reading site info returns an error result built by
        // getEPResultFromStackTrace; the proxy's begin is then not called.
        try
        {
            addSiteInfo(env, jobID, requestHdrs);
        }
        catch (Throwable t)
        {
            EPResult result = getEPResultFromStackTrace(t);
            return result;
        }

        return mEpProxy.begin(getEndpointProxyContext(env), jobID, requestHdrs);
    }

    EPResult handleItem(
        Environ env,
        GUID jobId,
        DispatcherUtil.DeploymentMessageEnvelope envelope,
        long contentOffset)
    {
        // The envelope's own header map is changed in place, and the offset header is added only
        // when computeContentTransfer chose chunking.
        Map headers = envelope.getHeaders();
        File[] contentFiles = envelope.getContentFiles();
        ContentTransferState cts =
            computeContentTransfer(contentFiles, contentOffset);

        if (cts != null)
        {
            headers.put(
                "vgnContentTransferOffset",
                "" + cts.contentOffset);
        }

        EPResult result =
            mEpProxy.handleItem(
                getEndpointProxyContext(env, envelope),
                jobId,
                headers,
                envelope.getBody(),
                contentFiles,
                cts);
        return result;
    }

    /**
     * An offset of -1 means no transfer is under way. If the remaining files together exceed the
     * limit, chunking starts at 0; otherwise null is returned. Example: limit 1000, files of 600
     * and 900 bytes, offset -1, gives total 1500 and offset 0, so the result is state (0, 900,
     * 500). A later call at offset 700 drops the 600-byte file, leaving one file, so the result is
     * (700, 900, 1000).
     */
    private ContentTransferState computeContentTransfer(
        File[] contentFiles,
        long contentOffset)
    {
        if (mMaxContentTransferSize == -1)
        {
            // no content transfer size limit is defined
            return null;
        }

        if (contentFiles == null)
        {
            return null;
        }
        
        ContentTransferState cts = null;
        long totalContentTransferSize = 0;
        long targetContentOffset = 0;
        int numFilesToTransfer = 0;

        // stop transferring each content file that has already been completely transferred.
        // and caculate the total number of bytes to be transferred.
        for (int i = 0; i < contentFiles.length; i++)
        {
            // Null entries are skipped and do not count toward the total or the file count.
            if (contentFiles[i] != null)
            {
                long contentFileSize = contentFiles[i].length();

                if (contentOffset >= contentFileSize)
                {
                    logger.debug("Content transfer complete for " + contentFiles[i].getAbsolutePath());
                    // The file is removed from the array the caller passed in, so the proxy
                    // receives only files that still have bytes past the offset. At offset -1 no
                    // file is removed, because every length is at least 0.
                    contentFiles[i] = null;
                }
                else
                {
                    totalContentTransferSize += contentFileSize;

                    if (contentFileSize > targetContentOffset)
                    {
                        // The target offset is the largest remaining file size, which marks where
                        // the whole transfer ends.
                        targetContentOffset = contentFileSize;
                    }

                    ++numFilesToTransfer;
                }
            }
        }

        if (contentOffset == -1)
        {
            if (totalContentTransferSize > mMaxContentTransferSize)
            {
                // content exceeds the limit, start a chunked transfer
                contentOffset = 0;
            }
        }

        // Non-negative offsets reach here only when the caller passed them or the check above set
        // offset 0 because the total exceeded the limit.
        if (contentOffset >= 0)
        {
            // position is continuing chunked content transfer
            if (numFilesToTransfer == 0)
            {
                // With an offset of 0 or more and no file left to send, processing stops with an
                // unchecked exception.
                throw new RuntimeException(
                    "item content size was <= to the contentOffset " + contentOffset
                        + " which suggests the item's content was modified before the multi-transfer deployment completed.");
            }

            // split by the number of files to be transferred.
            int chunkSize = (mMaxContentTransferSize / numFilesToTransfer);
            cts = new ContentTransferState(contentOffset, targetContentOffset, chunkSize);
        }

        return cts;
    }

    EPResult synchronize(Environ env, GUID jobID, Map headers)
    {
        return mEpProxy.synchronize(
            getEndpointProxyContext(env),
            jobID,
            headers);
    }

    public EPResult isJobProcessed(Environ env, GUID jobID)
    {
        return mEpProxy.isJobProcessed(getEndpointProxyContext(env), jobID);
    }

    EPResult commit(Environ env, GUID jobID)
    {
        return mEpProxy.commit(getEndpointProxyContext(env), jobID);
    }

    EPResult abort(Environ env, GUID jobID)
    {
        return mEpProxy.abort(getEndpointProxyContext(env), jobID);
    }

    /**
     * @param skipId if not null then indicates deployment of the item with this id should be skipped for this endpoint.
     */
    EPResult autoDeploy(
        Environ env,
        GUID jobID,
        DispatcherUtil.DeploymentMessageEnvelope envelope,
        long contentOffset,
        ObjectId skipId)
    {
        Map headers = envelope.getHeaders();
        EPResult result = null;
        if (skipId != null)
        {
            headers.put(
                "vgnSkipItemId",
                skipId.getId());
        }

        File[] contentFiles = envelope.getContentFiles();
        ContentTransferState cts =
            computeContentTransfer(contentFiles, contentOffset);

        if (cts != null)
        {
            logger.debug("BFD: chunking at offset " + cts.contentOffset);
            headers.put(
                "vgnContentTransferOffset",
                "" + cts.contentOffset);

            result =
                mEpProxy.autoDeploy(
                    getEndpointProxyContext(env, envelope),
                    jobID,
                    headers,
                    envelope.getBody(),
                    contentFiles,
                    cts);
            // Unless chunking is finished, the proxy's result is returned unchanged, including any
            // non-zero content offset it reports.
            if (result.isSuccess() && result.getContentOffset() == -1)
            {
                // chunking is done; retry so the content handlers get processed.
                logger.debug("BFD: chunking complete, attempting to process handlers...");
                result = EPResult.RETRY;
            }
        }
        else
        {
            // there is no content to chunk, or the item size is less than the max content transfer limit
            headers.put(
                "vgnContentTransferOffset",
                "-1");
            headers.put(
                "vgnSiteId",
                JobEngineConst.AUTODEP_SITE_ID);
            headers.put(
                "vgnSiteName",
                JobEngineConst.AUTODEP_SITE_NAME);

            result =
                mEpProxy.autoDeploy(
                    getEndpointProxyContext(env, envelope),
                    jobID,
                    headers,
                    envelope.getBody(),
                    contentFiles,
                    null);
        }
        return result;
    }

    /**
     * Works without an item: the proxy gets null body, files and transfer state, and a context
     * whose isItemLocked is false.
     */
    EPResult autoDeploy(Environ env, GUID jobId, ObjectId skipId)
    {
        Map headers = new HashMap();
        headers.put(
            "vgnSiteId",
            JobEngineConst.AUTODEP_SITE_ID);
        headers.put(
            "vgnSiteName",
            JobEngineConst.AUTODEP_SITE_NAME);
        if (skipId != null)
        {
            headers.put(
                "vgnSkipItemId",
                skipId.getId());
        }
        return mEpProxy.autoDeploy(
            getEndpointProxyContext(env, null),
            jobId,
            headers,
            null,
            null,
            null);
    }

    EPResult resyncBegin(Environ env, GUID jobID)
    {
        // set vgnResyncId property to the job id.
        Map map = new HashMap();
        // The map passed to the proxy holds only vgnResyncId, set to the job id string.
        map.put("vgnResyncId", jobID.toString());
        return mEpProxy.resyncBegin(getEndpointProxyContext(env), jobID, map);
    }

    EPResult resyncDeploy(
        Environ env,
        GUID jobId,
        DispatcherUtil.DeploymentMessageEnvelope envelope,
        long contentOffset)
    {
        // The same chunking steps as handleItem, sent to the proxy's resyncDeploy.
        Map headers = envelope.getHeaders();

        File[] contentFiles = envelope.getContentFiles();
        ContentTransferState cts =
            computeContentTransfer(contentFiles, contentOffset);

        if (cts != null)
        {
            headers.put(
                "vgnContentTransferOffset",
                "" + cts.contentOffset);
        }
        EPResult result =
            mEpProxy.resyncDeploy(
                getEndpointProxyContext(env, envelope),
                jobId,
                headers,
                envelope.getBody(),
                contentFiles,
                cts);
        return result;
    }

    EPResult resyncAbort(Environ env, GUID jobID)
    {
        return mEpProxy.resyncAbort(getEndpointProxyContext(env), jobID);
    }

    EPResult resyncCommit(Environ env, GUID jobID)
    {
        return mEpProxy.resyncCommit(getEndpointProxyContext(env), jobID);
    }

    public EPResult ping(Environ env, GUID epId)
    {
        return mEpProxy.ping(getEndpointProxyContext(env));
    }

    /**
     * The endpoint should be expected to be able to interpret the message.
     *
     * @param  cmdId  a key for the incoming command.
     * @param  data   the data to be processed.
     * @param  bAborting  true if this is the last try.
     */
    EPResult handleCommand(
        Environ env,
        ObjectId cmdId,
        byte[] data,
        boolean bAborting)
    {
        // These headers are copied straight from the fields and do not go through
        // addSystemHeaders, so a null name goes in as a null value and stage and CDS ids are not
        // included.
        Map requestHeaders = new HashMap();
        requestHeaders.put(
            "VgnEpId",
            mEpId.getId());
        requestHeaders.put(
            "VgnEpName",
            mEpName);
        requestHeaders.put(
            "vgnCdsName",
            mCdsName);
        requestHeaders.put(
            "vgnStageName",
            mStageName);

        if (bAborting)
        {
            // The drop flag is added only when bAborting is true.
            requestHeaders.put(CmdConst.PROP_DROPFLAG, CmdConst.PROPVAL_DROPFLAG_ABORT);
        }

        return mEpProxy.handleCommand(
            getEndpointProxyContext(env),
            cmdId,
            requestHeaders,
            data);
    }

    /**
     * Any Throwable from the proxy's cleanup is logged at debug and swallowed. The reference is
     * cleared in every case, so after this call toString returns null.
     */
    void cleanup()
    {
        // calls the clean up method.
        try
        {
            if (mEpProxy != null)
            {
                mEpProxy.cleanup();
            }
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(t, t);
            }
        }

        // null the reference
        mEpProxy = null;
    }

    /**
     * Builds the wrapper, converting the GUID to an ObjectId through its id string. It either
     * returns a fully initialized wrapper or throws; it does not return null.
     */
    public static EPWrapper getEPProxyWrapper(Environ env, GUID epId)
        throws CMSException, SQLException
    {
        EPWrapper holder = null;

        holder = new EPWrapper();

        holder.initialize(env, new ObjectId(epId.getId()));

        return holder;
    }

    public ObjectId getStageId()
    {
        return mStageId;
    }

    public ObjectId getCdsId()
    {
        return mCdsId;
    }

    public int getChunkSize()
    {
        return mChunkSize;
    }

    /**
     * The text is the default Object form followed by the proxy's own toString in braces, built
     * once and cached.
     */
    public String toString()
    {
        if (mEpProxy == null)
            return null;
        if (mToString == null)
        {
            StringBuffer buf = new StringBuffer(64);
            buf.append(super.toString());
            buf.append("{");
            buf.append(mEpProxy.toString());
            buf.append("}");
            mToString = buf.toString();
        }
        return mToString;
    }

}
