/*
 * Wraps one endpoint, looked up by id, together with a proxy implementation that is loaded by
 * class name, and forwards deployment job operations to that proxy. getEPProxyWrapper is the only
 * way to build one. It calls initialize, which loads the endpoint's names and ids, creates and
 * initializes the proxy from stored init params, and hands it message params merged with system
 * headers. Each forwarding call creates a fresh ProxyContext that reads the wrapper's fields. When
 * a maximum transfer size is configured, the item-level calls first compute a ContentTransferState
 * so that large content is sent in chunks.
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
	private ObjectId 				mEpId;
	private String  				mEpName;
	private ObjectId 				mStageId;
	private String  				mStageName;
	private ObjectId 				mCdsId;
	private String 					mCdsName;
	private IEndpointProxy 			mEpProxy;
	private int						mChunkSize;
	/**
	 * -1 means no size limit. createProxyForEndpoint overwrites it only when the "maxTransferSize"
	 * init param parses as an int, and computeContentTransfer returns null right away while it
	 * stays -1.
	 */
	private int						mMaxContentTransferSize = -1;
	/**
	 * Built lazily by toString and then reused.
	 */
	private String					mToString;	

	private ContextLogger logger = 
		LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT +
			".EPWrapper");

	/**
	 * Gives the proxy a view of the enclosing wrapper: the id and name getters read the outer
	 * fields each time instead of copying them.
	 */
	class ProxyContext implements IEndpointProxyContext
	{
		/**
		 * Keyed by record source id. It belongs to one context, and every forwarding call creates
		 * a new context, so cached entries last for a single proxy call.
		 */
		HashMap mRecordSourceInfo = new HashMap();
		Environ mEnv;
		DispatcherUtil.DeploymentMessageEnvelope mEnvelope = null;

		ProxyContext(Environ env, DispatcherUtil.DeploymentMessageEnvelope envelope)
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
		 * Queries the database at most once per id for this context. Because the check uses
		 * containsKey, a null result is also stored and returned later without querying again.
		 */
		private String[] getRecordSourceInfo(ObjectId recordSourceId)
			throws CMSException, SQLException
		{
			if (mRecordSourceInfo.containsKey(recordSourceId))
			{
				return (String[]) mRecordSourceInfo.get(recordSourceId);
			}
			else
			{
				String[] rsrcInfo = JobEngineDb.getRecordSourceInfo(mEnv, recordSourceId);
				mRecordSourceInfo.put(recordSourceId, rsrcInfo);
				return rsrcInfo;
			}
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
		 * Element 1 of the cached array is the schema. A null array, or one holding only the name,
		 * such as {"src"}, gives null.
		 */
		public String getRecordSourceSchema(ObjectId recordSourceId)
			throws CMSException, SQLException
		{
			String[] rsrcInfo = getRecordSourceInfo(recordSourceId);
			if (rsrcInfo != null && rsrcInfo.length > 1)
				return rsrcInfo[1];
			return null;
		}

		/**
		 * Element 0 of the cached array is the name. A null or empty array gives null.
		 */
		public String getRecordSourceName(ObjectId recordSourceId)
			throws CMSException, SQLException
		{
			String[] rsrcInfo = getRecordSourceInfo(recordSourceId);
			if (rsrcInfo != null && rsrcInfo.length > 0)
				return rsrcInfo[0];
			return null;
		}
		
		public EpSubscription[] getSubscriptions() throws CMSException, SQLException
		{
			return EpOpsDb.getEpSubscriptions(mEnv, mEpId);
		}
        
        /**
         * Returns a new map holding only the system headers whose values are non-null.
         */
        public Map getSystemHeaders()
        {
            Map hdrs = new HashMap();
            addSystemHeaders(hdrs);
            return hdrs;
        }


		/**
		 * A context built without an envelope, including the one from the envelope-less
		 * autoDeploy, always reports false.
		 */
		public boolean isItemLocked()
		{
			if (mEnvelope != null)
					return mEnvelope.isLockAcquired();
			
			return false;
		}
	}


	IEndpointProxyContext getEndpointProxyContext(Environ env, DispatcherUtil.DeploymentMessageEnvelope envelope)
	{
		return new ProxyContext(env, envelope);
	}

	IEndpointProxyContext getEndpointProxyContext(Environ env)
	{
		return new ProxyContext(env);
	}

	private EPWrapper()
	{
	}


	/**
	 * Converts any throwable into a failure EPResult. The reason string is set only when t is
	 * non-null, while the error details are always set from the stack trace helper.
	 */
	private static EPResult getEPResultFromStackTrace(Throwable t)
	{
		EPResult result = EPResult.getInstance(1);
		if (t!=null)
			result.setReasonString(t.getMessage());
		result.setErrorDetails(JobEngineUtil.getStackTrace(t));
        return result;
	}

	/**
	 * The order matters. The names and ids must be loaded before addSystemHeaders runs, and the
	 * proxy must exist before setMsgParams. An unknown endpoint id throws INVALID_PARAMETER before
	 * any other lookup.
	 */
	private void initialize(Environ env, ObjectId epId) 
	throws CMSException, SQLException
	{
		mEpId = epId;
					
		EpInfoRow row = new EpInfoRow();
		if(!EpInfoDao.findById(env, row, epId))
		{
			MsgObject mo = SBmMsg.getMsgObject("375",epId.getId());
			throw CMSException.getOne ( CMSErrorCode.INVALID_PARAMETER, 
			getClass().getName(), mo);	
		}

		mEpName = row.getName();
		mCdsId	= row.getCdsId();
		mChunkSize = row.getChunkSize();
		
		mCdsName = CDSInfoDao.getName(env, mCdsId);

		// The stage is found through the endpoint, and its name is then looked up by that id.
		mStageId = EpOpsDb.getStageIdOfEp(env, mEpId);
		mStageName = StageInfoDao.getName(env, mStageId);

			
		// This call also sets mMaxContentTransferSize, so the debug dump below shows the parsed
		// limit.
		mEpProxy = createProxyForEndpoint(env, mEpId);
		
		if (logger.isDebugEnabled())
		{
			StringBuffer strBuf = new StringBuffer();
			strBuf.append(JobEngineConst.NL + "------------------------- Endpoint Info --------------------------- ");
			strBuf.append(JobEngineConst.NL + "EpId : " + mEpId.getId());
			strBuf.append(JobEngineConst.NL + "StageName : " + mStageName);
			
			if (mStageId != null)
			{	strBuf.append(JobEngineConst.NL + "StageId : " + mStageId.getId());	}
			else
			{	strBuf.append(JobEngineConst.NL + "StageId : " + "Null");	}
			
			if (mCdsId != null)
			{	strBuf.append(JobEngineConst.NL + "CdsId : " + mCdsId.getId());	}
			else
			{	strBuf.append(JobEngineConst.NL + "CdsId : " + "Null");	}
			
			strBuf.append(JobEngineConst.NL + "CdsName : " + mCdsName);
			strBuf.append(JobEngineConst.NL + "chunkSize : " + mChunkSize);
			strBuf.append(JobEngineConst.NL + "maxContentTransferSize : " + mMaxContentTransferSize);
			strBuf.append(JobEngineConst.NL + "ProxyClass : " + mEpProxy.getClass().getName() + JobEngineConst.NL);
			strBuf.append(JobEngineConst.NL + "------------------------------------------------------------------- ");
			logger.debug(strBuf.toString());			 			
		}

		// Get Msg Params and set them on the Proxy
		HashMap msgParams = new HashMap();
		
		// Params stored for the endpoint take precedence, because addSystemHeaders only fills keys
		// that are still missing.
		Map map = EpOpsDb.getAllMsgParamsForEP(env, mEpId);
		if (map != null)
			msgParams.putAll(map);

        addSystemHeaders(msgParams);
		// The proxy receives a shallow copy of the merged map.
		mEpProxy.setMsgParams((HashMap)msgParams.clone());
		
	}

	/**
	 * Collects the endpoint's init param rows into a map; when two rows share a name, the later
	 * row wins. Any Throwable raised while building the proxy, including the CMSException thrown
	 * here for a missing class name, is rethrown through CMSException.getOne(t, t).
	 */
	private IEndpointProxy createProxyForEndpoint(Environ env , ObjectId epId) 
	throws CMSException 
	{
		IEndpointProxy proxyInstance = null;
		try
		{
			if (logger.isDebugEnabled())
				logger.debug(" Creating proxy for Endpoint: " + epId.getId());
		
			
			
			EpInitParamsRow[] rows = EpInitParamsDao.findById(env, new ObjectId(epId.getId()) );			
			HashMap initParams = new HashMap();
			for (int i=0; i < rows.length; i++)
			{
				initParams.put(rows[i].getName(), rows[i].getVal());
			}
			if(logger.isDebugEnabled())
				logger.debug(" InitParams: " + initParams.toString());
			
			// A missing, empty or non-numeric value leaves the limit at -1. A bad value is only
			// logged at debug level.
			String maxContentTransferSizeStr = (String) initParams.get("maxTransferSize");
			if (maxContentTransferSizeStr != null && maxContentTransferSizeStr.length() > 0)
			{
				try
				{
					mMaxContentTransferSize = Integer.parseInt(maxContentTransferSizeStr);
				}
				catch (NumberFormatException ex)
				{
					logger.debug(
						"Could not parse init parameter vgnMaxContentTransferSize  " + 
						maxContentTransferSizeStr + ". The default of no size limit will be used.");
				}
			}

			
			// The proxy class must be named in the "EPCLASSNAME" init param.
			String proxyImplClassName = (String)initParams.get("EPCLASSNAME");
				
			if(proxyImplClassName == null)
			{
					MsgObject mo = SBmMsg.getMsgObject("373",proxyImplClassName, epId);
					throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, 
											 getClass().getName(), mo);
	
			}

			proxyInstance = createEPProxyFromClassName(epId, proxyImplClassName);
			
			// The proxy receives the whole init param map, including EPCLASSNAME and
			// maxTransferSize.
			proxyInstance.initialize( initParams );

		}
		catch(Throwable t)
		{
                    proxyInstance = null;
                    throw CMSException.getOne(t, t);
		}
		return proxyInstance;
	}

	/**
	 * Instantiates the class through its public no-arg constructor. If the class does not
	 * implement IEndpointProxy, the call throws INVALID_PARAMETER instead of failing with a
	 * ClassCastException.
	 */
	private IEndpointProxy createEPProxyFromClassName(ObjectId epId, String proxyImplClassName) 
	throws Throwable
	{
		IEndpointProxy proxyInstance = null;

		Class proxyClass = Class.forName(proxyImplClassName);
			
		Object instance = proxyClass.newInstance();//get a new proxy instance
		if(!(instance instanceof IEndpointProxy))   //verify that it is proxy
		{
			MsgObject mo = SBmMsg.getMsgObject("373",proxyImplClassName,epId.getId());
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, 
									 getClass().getName(), mo);
		}
		proxyInstance = (IEndpointProxy)instance;
			
		return proxyInstance;
	}
   
    /**
     * Adds each of the six identity headers only when its key is absent and its value is non-null.
     * HashMap keys are case-sensitive, so "VgnEpId" and "vgnEpId" count as different keys.
     */
    private void addSystemHeaders(Map hdrs)
	{
		if (!hdrs.containsKey("vgnStageName") && mStageName != null)
			 hdrs.put("vgnStageName", mStageName);
		if (!hdrs.containsKey("vgnStageId") && mStageId != null)
			 hdrs.put("vgnStageId", mStageId.getId());
		if (!hdrs.containsKey("vgnCdsName") && mCdsName != null)
			 hdrs.put("vgnCdsName", mCdsName);
		if (!hdrs.containsKey("vgnCdsId") && mCdsId != null)
			 hdrs.put("vgnCdsId", mCdsId.getId());
		if (!hdrs.containsKey("VgnEpId") && mEpId !=null)
			 hdrs.put("VgnEpId", mEpId.getId());
		if (!hdrs.containsKey("VgnEpName") && mEpName !=null)
			 hdrs.put("VgnEpName", mEpName);
    }


	/**
	 * Only begin turns exceptions into a failure result. The other forwarding methods let the
	 * proxy's exceptions propagate.
	 */
	EPResult begin(Environ env, GUID jobID)
	{
		try
		{
			// get job headers  - this call may be expensive for an EP that doesn't
			// need the job headers for this method
			Map jobHeaders = JobEngineDb.getJobHeaders(env, new ObjectId(jobID.getId()));
			return mEpProxy.begin(getEndpointProxyContext(env), jobID, jobHeaders);
		}
			catch(Throwable t)
		{
			EPResult result = getEPResultFromStackTrace(t);
			return result;
		}
	}
	
	/**
	 * The offset header is put into the map returned by envelope.getHeaders(). The contentFiles
	 * array passed on may have had finished parts set to null by computeContentTransfer.
	 */
	EPResult handleItem(
		Environ env, 
		GUID jobId, 
		DispatcherUtil.DeploymentMessageEnvelope envelope,
		long contentOffset)
	{
		
		Map headers = envelope.getHeaders();
		File[] contentFiles = envelope.getContentFiles();

		ContentTransferState cts = computeContentTransfer(contentFiles, contentOffset);
		if (cts != null)
			headers.put("vgnContentTransferOffset",
				"" + cts.contentOffset);
		
		EPResult result = mEpProxy.handleItem(
			this.getEndpointProxyContext(env, envelope), 
			jobId, 
			headers, 
			envelope.getBody(), 
			contentFiles,
			cts);

		return result;

	}
	
	/**
	 * Returns null when there is no limit, no content array, or content that fits without
	 * chunking. An offset of -1 means no transfer has started. Example with a limit of 1000, files
	 * of 800 and 600 bytes, and offset -1: the total of 1400 exceeds the limit, so the offset
	 * becomes 0, the target is 800 and the chunk size is 500. At offset 700 the 600-byte file is
	 * nulled out, leaving one file with chunk size 1000 and target 800.
	 */
	private ContentTransferState computeContentTransfer(File[] contentFiles, long contentOffset)
	{

		if (mMaxContentTransferSize == -1)
			return null; // unlimited file size allowed, avoid extra work

			/*
		 * examine the content parts, and determine the current
		 * chunk to be transfered, for each part. Keep track of 
		 * the total amount to be transfered for all parts.
		 */
		if (contentFiles == null)
			return null;

		ContentTransferState cts = null;
		long totalContentTransferSize = 0;
		long targetContentOffset = 0;
		int numFilesToTransfer = 0;
		for (int i = 0; i < contentFiles.length; i++)
		{
			if (contentFiles[i] == null) 
				continue;

			long contentFileSize = contentFiles[i].length();
			// When the offset is -1 no file can match this test, because file lengths are never
			// negative.
			if (contentOffset >= contentFileSize)
			{
				logger.debug(
					"Content transfer complete for " + 
					contentFiles[i].getAbsolutePath());

				// indicate this content transfer file has been completed
				// for the current job.
				contentFiles[i] = null;
				continue;
			}

			totalContentTransferSize += contentFileSize;
			// The target is the largest remaining file size, which is where chunking ends.
			if (contentFileSize > targetContentOffset)
				targetContentOffset = contentFileSize;


			// this file or part has content to transfer
			numFilesToTransfer++;
		}

		/*
		 *  was this content size too big to transfer?
		 */
		if (contentOffset == -1 && 
			totalContentTransferSize > mMaxContentTransferSize)
				contentOffset = 0;

		/*
		 *  is content transfer already in progress, or required?
		 */
		if (contentOffset >= 0)
		{
			// This is reached when an in-progress offset leaves no part with remaining bytes,
			// including an array that holds only nulls.
			if (numFilesToTransfer == 0)
			{
				throw new RuntimeException(
					"item content size was <= to the contentOffset " + 
					contentOffset + 
					" which suggests the item's content was modified before "
					+ "the multi-transfer deployment completed.");
			}

			// Integer division splits the limit evenly across the remaining parts. For example,
			// 1000 split over 3 parts gives 333 each.
			int chunkSize = mMaxContentTransferSize / numFilesToTransfer;
			cts = new ContentTransferState(contentOffset, 
				targetContentOffset, chunkSize);
		}
		
		return cts;

	}

	EPResult synchronize(Environ env, GUID jobID, Map headers)
	{
		return mEpProxy.synchronize(getEndpointProxyContext(env), jobID, headers);
	}
	
	public EPResult isJobProcessed(Environ env, GUID jobID)
	{
		return mEpProxy.isJobProcessed(getEndpointProxyContext(env), jobID);
	}
	
	EPResult commit(Environ env, GUID jobID)
	{
		return mEpProxy.commit( getEndpointProxyContext(env), jobID);
	}
	
	EPResult abort(Environ env, GUID jobID)
	{
		return mEpProxy.abort(getEndpointProxyContext(env), jobID);
	}
	
	/**
	 * Works like handleItem but also passes the optional skip id as a header. Without chunking, it
	 * marks the transfer as not chunked with an offset of "-1" and adds the auto-deploy site id
	 * and name.
	 */
	EPResult autoDeploy(Environ env, GUID jobID, DispatcherUtil.DeploymentMessageEnvelope envelope, 
		long contentOffset, ObjectId skipId )
	{
		Map headers = envelope.getHeaders();
		EPResult result = null;

		// "vgnSkipItemId" is set only when a skip id is given.
		if (skipId != null)
			headers.put("vgnSkipItemId", skipId.getId());
		File[] contentFiles = envelope.getContentFiles();

		ContentTransferState cts = computeContentTransfer(contentFiles, contentOffset);
		if (cts != null)
		{
			logger.debug(
				"BFD: chunking at offset " + cts.contentOffset);

			headers.put("vgnContentTransferOffset",
				"" + cts.contentOffset);

			result = mEpProxy.autoDeploy(
				this.getEndpointProxyContext(env, envelope), 
				jobID, headers, envelope.getBody(), contentFiles, cts);

			// handlers are only run after content transfer has completed
			// once the last chunk is handled, the target EP indicates this
			// by passing vgnContentTransferOffset == -1. 
			if (result.isSuccess() && result.getContentOffset() == -1)
			{
				logger.debug("BFD: chunking complete, attempting to process handlers...");
				result = EPResult.RETRY;
			}

		} else {
			headers.put("vgnContentTransferOffset", "-1");

			// add a fake siteid and sitename, since we're deploying w/o a siteid header
			headers.put("vgnSiteId", JobEngineConst.AUTODEP_SITE_ID);
			headers.put("vgnSiteName", JobEngineConst.AUTODEP_SITE_NAME);

			result = mEpProxy.autoDeploy(
			this.getEndpointProxyContext(env, envelope), 
			jobID, headers, envelope.getBody(), contentFiles, null);
		}

		return result;
	}
	
	/*
	 * autoDeploy() without an envelope: deploys with no body and no content.
	 */
	EPResult autoDeploy(Environ env, GUID jobId, ObjectId skipId )
	{
		Map headers = new HashMap();
		// add a fake siteid and sitename, since we're deploying w/o a siteid header
		headers.put("vgnSiteId", JobEngineConst.AUTODEP_SITE_ID);
		headers.put("vgnSiteName", JobEngineConst.AUTODEP_SITE_NAME);
		
		if (skipId != null)
			headers.put("vgnSkipItemId", skipId.getId());
		return mEpProxy.autoDeploy(getEndpointProxyContext(env, null), jobId, headers, null, null, null);
	}


	/*
	 * Begin a resync job, passing the job id as the resync id.
	 */
	EPResult resyncBegin(Environ env, GUID jobID)
	{
		Map map = new HashMap();
		map.put("vgnResyncId", jobID.toString());
		return mEpProxy.resyncBegin(getEndpointProxyContext(env), jobID, map);
	}
	
	
	/**
	 * Follows the same chunking steps as handleItem, but forwards to the proxy's resync deploy.
	 */
	EPResult resyncDeploy(
		Environ env, 
		GUID jobId, 
		DispatcherUtil.DeploymentMessageEnvelope envelope, 
		long contentOffset)
	{
		Map headers = envelope.getHeaders();
		File[] contentFiles = envelope.getContentFiles();

		ContentTransferState cts = computeContentTransfer(contentFiles, contentOffset);
		if (cts != null)
			headers.put("vgnContentTransferOffset",
				"" + cts.contentOffset);
		
		EPResult result = mEpProxy.resyncDeploy(
			this.getEndpointProxyContext(env, envelope), 
			jobId, 
			headers, 
			envelope.getBody(), 
			contentFiles,
			cts);

		return result;

	}
	
	/*
	 * Abort an ongoing resync job...
	 */
	EPResult resyncAbort( Environ env, GUID jobID )
	{
		return mEpProxy.resyncAbort(getEndpointProxyContext(env), jobID);
	}
	
	/*
	 * Commit a resync job...
	 */
	EPResult resyncCommit( Environ env, GUID jobID )
	{
		return mEpProxy.resyncCommit( getEndpointProxyContext(env), jobID );
	}

	public EPResult ping(Environ env, GUID epId)
	{
		return mEpProxy.ping(getEndpointProxyContext(env));
	}
	
	/**
	 * Builds the command headers directly instead of calling addSystemHeaders. Only the endpoint
	 * id and name, the CDS name and the stage name are sent, and they are put even when null.
	 */
	EPResult handleCommand(
		Environ env,
		ObjectId cmdId,
 		byte[] data,
		boolean bAborting)
	{
		Map requestHeaders = new HashMap();
		requestHeaders.put("VgnEpId", mEpId.getId());
		requestHeaders.put("VgnEpName", mEpName);
		requestHeaders.put("vgnCdsName", mCdsName);
		requestHeaders.put("vgnStageName", mStageName);
		// While aborting, the drop flag is added so the proxy sees the abort value.
		if (bAborting)
		{
			requestHeaders.put(
				CmdConst.PROP_DROPFLAG,
				CmdConst.PROPVAL_DROPFLAG_ABORT);
		}

		return mEpProxy.handleCommand(getEndpointProxyContext(env), cmdId, requestHeaders, data);
	}
	
	/**
	 * The constructor is private, so every wrapper comes from here. If initialize throws, the
	 * exception propagates and no wrapper is returned.
	 */
	public static EPWrapper getEPProxyWrapper(Environ env, GUID epId) throws CMSException, SQLException
	{
		EPWrapper holder = null;
		holder = new EPWrapper();
		holder.initialize(env, new ObjectId(epId.getId()));

		return holder;
	}
	
	public ObjectId getStageId() {
		return mStageId;
	}

	public ObjectId getCdsId() {
		return mCdsId;
	}

	public int getChunkSize()
	{
		return mChunkSize;
	}
	
	public String toString()
	{
		// if this code goes async
		// there could be a race condition here
		// because mToString is writing over
		// other threads are reading.
		if (mEpProxy == null)
			return null;

		// The string is cached after the first call, so it keeps the proxy's toString from that
		// moment.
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
