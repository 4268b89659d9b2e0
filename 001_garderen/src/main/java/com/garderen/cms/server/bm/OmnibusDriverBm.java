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
import com.garderen.as.client.common.be.VirtualActionSequenceReport;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOps;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.as.server.persist.dao.SerializedObjectDao;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.ActionDao;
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

/**
 * The OmnibusDriverBm drives the processing of an omnibus operation during a
 * single job execution.  The driver delegates to the handler class named
 * in the omnibus op record, through an IOmnibusOpHandlerOps proxy.
 * The driver updates the omnibus operation persistent record and issues audits.
 *
 */
public class OmnibusDriverBm 
{
	
	/**
	 * The logger.
	 */
	private static final ContextLogger logger = 
		LoggingManager.getContextLogger(OmnibusDriverBm.class);


	/**
	 * The Environ for this invocation
	 */
	private Environ mEnv;

	/**
	 * The omnibus op id for this invocation
	 */
	private ObjectId mOpId;

	
	/**
	 * The property set for this omnibus op.
	 */
	private Properties mProps;
	
	
		
	/**
	 * Provide a handle to call methods on this BM.
	 * 
	 * @return The handle
	 */
	public static OmnibusDriverBm getInstance()
	{
		// A fresh instance is returned on every call, so the per-op counters and handler below are
		// never shared between callers.
		return new OmnibusDriverBm();
	}
	
	
	
	/**
	 * Don't expose default constructor
	 */
	private OmnibusDriverBm()
	{		
	}

	
	
	/**
	 * State for the current op
	 */
	private OmnibusOpInfo mOpInfo = null; 
	
	/**
	 * number of items that failed being processed.
	 */
	private int mNumItemsFailed = 0;
	
	/**
	 * number of items successfully processed
	 */
	private int mNumItemsProcessed = 0;
	
	/**
	 * number of times processItem returns false
	 */
	private int mNumItemsNotProcessed = 0;

	/**
	 * the handler for this op
	 */
	private IOmnibusOpHandlerOps mHandler = null;
	
	/**
	 * The default JTA timeout
	 */
	private static final long JTA_TIMEOUT_DEFAULT = 1000L * 60 * 5;
	

	/**
	 * Driver calls this method to blat the environment into the bean
	 * @param env the Environ
	 * @param opId the op ID as an ObjectId
	 * @param props the op properties
	 */
	public void setContext(Environ env, ObjectId opId, Properties props) 
	{
		mEnv = env;
		mOpId = opId;
		mProps = props;
		
		// other initializations
		mNumItemsFailed = 0;
		// The counters, op info and handler are reset so that an instance given a new context
		// starts its chunk from zero.
		mNumItemsProcessed = 0;
		mNumItemsNotProcessed = 0;
		mOpInfo = null;
		mHandler = null;		
	}

	
	
	/**
	 * Handle the omnibus op.
	 * @param opName The op name
	 * @throws Throwable
	 */
	public void handleOmnibusOp(String opName) throws Throwable
	{
		// The lock count is raised before the op record is read, so it is incremented even when
		// the method returns early.
		OmnibusOpDao.incrementLockCount(mEnv, mOpId);
		
		// Null means no op record exists for this id, which is treated as nothing to do.
		mOpInfo = OmnibusOpDao.getOmnibusOpInfo(mEnv, mOpId);
			
		// No op record means there is nothing to do.
		if (mOpInfo == null) 
		{
			if (logger.isTraceEnabled())
			{
				logger.trace(OmnibusRegistry.OMNIBUS+"NOOP. No op in progress for "+mOpId);
			}
			
			return ;
		}
		else if (mOpInfo.getState().isStopped())
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+opName+" op is stopped, message discarded for "+mOpId);
			}

			return ;
		}

		// Null covers both a failed proxy creation and a handler class whose init returned false.
		mHandler = getHandler(mOpInfo.getHandlerClassName());
		
		if (mHandler == null)
		{	
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"Unable to instantiate"
					+ " handler class " + mOpInfo.getHandlerClassName());
			}

			MsgObject auditDetails = 
				SBmMsg.getMsgObject("420", mOpInfo.getHandlerClassName());
				
			abandonOp(opName, auditDetails);

			return ;
		}
		
		if (!bValidOp(opName))
		{
			MsgObject auditDetails = 
				SBmMsg.getMsgObject("421", mHandler.getClass().getName());
				
			abandonOp(opName, auditDetails);

			return ;
		}
		
		if (!bValidProps())
		{
			// The same audit key as an unsupported op name is used for missing properties.
			MsgObject auditDetails = 
				SBmMsg.getMsgObject("421", mHandler.getClass().getName());
				
			abandonOp(opName, auditDetails);

			return ;
		}
		
			
		// Time limit for processing this chunk, derived from the JTA timeout.
		// Items not reached before the limit are left for the next chunk.
		
		long chunkTimeLimit = System.currentTimeMillis()+getJTA()/2L;
			
		// The handler must have its context before getChunk is called.
		mHandler.setContext(opName, mOpId, mProps);
		
		int chunkSize = getChunkSize();
		
		Collection chunk = mHandler.getChunk(chunkSize);
		
		// A null chunk, as opposed to an empty one, signals that the op has no more items.
		if (chunk == null)
		{
			// End of the op.
			completeOp(opName);
			
			return ;
		}
		
		int numChunkItems = chunk.size();
		
		// A handler may return more than chunkSize items; the extras are ignored this round.
		numChunkItems = 
			( (numChunkItems > chunkSize) ? chunkSize : numChunkItems );

		Iterator it = chunk.iterator();
		
		for (int i = 0; i < numChunkItems; i++) 
		{
			// The first item is always processed regardless of time, so every chunk makes some
			// progress.
			if (i > 0)
			{			
				if (System.currentTimeMillis() > chunkTimeLimit) 
				{
					// The warning reports the full JTA timeout and the number of items done so
					// far, although the limit itself is half of it; for a 300 s timeout it reports
					// 300 while stopping after 150 s.
					String timeLimitSeconds = "" + (getJTA() / 1000);
							
					MsgObject mo =
						SBmMsg.getMsgObject(
							"415", 
							timeLimitSeconds, 
							new Integer(i));

					logger.warn(mo);

					break;
				}
			}

			try 
			{
				if (mHandler.processChunkItem(
						(IOmnibusChunkItem)it.next()))
				{
					mNumItemsProcessed++;
				}
				else
				{
					mNumItemsNotProcessed++;
				}
			} 
			catch (Throwable t) 
			{
				if (logger.isDebugEnabled())
				{
					logger.debug(OmnibusRegistry.OMNIBUS+"process item failure", t);
				}

				// Failures only abort once they exceed the threshold; with the default of 3, the
				// fourth failure aborts.
				if (++mNumItemsFailed > getFailureThreshold()) 
				{
					String args[] = new String[]{Integer.toString(mNumItemsFailed),
						Integer.toString(getFailureThreshold())};
					
					MsgObject auditDetails =
						SBmMsg.getMsgObject(
							"422", 
							args);
							
					MsgObject rootMsg = null;
							
					// see if root cause was an AS exception with a message.
					if (ASException.class.isInstance(t))
					{
						ASException e = (ASException)t;
						
						// If the cause is not an ASException, rootMsg stays null and the abort
						// audit falls back to auditDetails.
						Throwable causedBy = e.getCausedByException();
						
						if (causedBy != null)
						{
							if (causedBy instanceof ASException)
							{
								rootMsg = ((ASException)causedBy).getMsgObject();
							}
						}
						else
						{
							rootMsg = e.getMsgObject();
						}
					}
						
					abortOp(opName, auditDetails, rootMsg);
					return ;
				}
			}
		}
		
		// we're finished processing this chunk
		int numItemsHandled = mNumItemsProcessed + mNumItemsNotProcessed +
			mNumItemsFailed;
		
		// is this the last chunk?
		if (numItemsHandled == numChunkItems && numChunkItems < chunkSize)
		{
			// yes
			if (numItemsHandled == 0)
			{
				// An empty chunk completes the op without consulting getForceContinueOp.
				completeOp(opName);
			}
			else if (mHandler.getForceContinueOp())
			{
				continueOp(opName);
			}
			else
			{
				completeOp(opName);
			}
		}
		else if (mNumItemsFailed == numChunkItems)
		{
			// abort on no successfully handled chunk items
			String args[] = new String[]{Integer.toString(mNumItemsFailed),
					Integer.toString(numChunkItems)};
					
				MsgObject auditDetails =
					SBmMsg.getMsgObject(
							"423", 
						args);
							
			abortOp(opName, auditDetails, auditDetails);
		}
		else
		{
			// not last chunk
			Properties continuationProps = mHandler.getOpContinueProps();
			// Continuation props are merged into mProps before continueOp, so the next message
			// carries them.
			if (continuationProps != null)
				mergeContinuationProps(continuationProps);
			continueOp(opName);
		}
	}


	/**
	 * Complete the op.
	 */
	private void completeOp(String opName) throws SQLException, ApplicationException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace(OmnibusRegistry.OMNIBUS+" complete op "+opName);			
		}
		
		// end the handler
		try 
		{
			// Handler failures here are only logged, so the op record and audit are still updated.
			mHandler.endOp(mNumItemsFailed);
			mHandler.completeOp(mNumItemsFailed);
		} 
		catch (Throwable t) 
		{
			if (logger.isDebugEnabled()) 
			{
				logger.debug( OmnibusRegistry.OMNIBUS+" handler "
						+ mHandler.getClass().getName() + " failed endOp: "
						+ t.getMessage(), t);
			}
		}
		
		// track state
		int finalCount = mOpInfo.getDoneCount() + mNumItemsProcessed;

		if (logger.isDebugEnabled())
		{
			logger.debug(OmnibusRegistry.OMNIBUS+" items processed="+finalCount+" items failed="+mNumItemsFailed);
		}

		// Issue an audit and update the op state
		
		if (mNumItemsFailed == 0)
		{
			// entire op success
		
			if (mHandler.getAutoprune())
			{
				// Autoprune removes the op record entirely, so no COMPLETED state is kept.
				OmnibusOpDao.removeEntry(mEnv, mOpId);
				
				// also remove a serialized virtual action sequence and its report
				
				String vasId = mOpId.getId();
				
				// virtual action sequence ids end with VASP
				
				if (vasId.endsWith("VASP"))
				{
					String vasReportId = 
						VirtualActionSequenceReport.getId(vasId);
					
					SerializedObjectDao.removeEntry(mEnv, vasId);
					SerializedObjectDao.removeEntry(mEnv, vasReportId);
				}
			}
			else
			{
				OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.COMPLETED_STR);
			}
			
			String args[] = new String[]{getDisplayName(), 
					mOpId.toString(), "" + finalCount};
					
			issueAudit( AlarmLevel.INFORMATION, "50", args, null);	
		}
		else
		{
			// failure on items in this op
			
			String args[] = new String[]{getDisplayName(), "" + mNumItemsFailed, mOpId.toString()};

			MsgObject auditDetails = SBmMsg.getMsgObject("425");
			
			issueAudit( AlarmLevel.ERROR, "51", args, auditDetails);

			OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.FAILED_STR);
		}
	}


	/**
	 * Continue the op.
	 * @throws Throwable
	 */
	private void continueOp(String opName) throws Throwable
	{
		if (logger.isDebugEnabled())
		{
			logger.debug(OmnibusRegistry.OMNIBUS+" continue op "+opName);			
		}

		// update the op record
		OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.PROCESSING_STR);

		// call the handler
		try 
		{
			mHandler.endChunk();
		} 
		catch (Throwable t) 
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"Handler "+mHandler.getClass().getName()+" failed endChunk: ", t);
			}

			String args[] = new String[]{mHandler.getClass().getName(), 
					t.getMessage()};
					
			MsgObject auditDetails = SBmMsg.getMsgObject( "424", args);

			abortOp(opName, auditDetails, auditDetails);
			return ;
		}
		
		// enqueue the next message
		sendContinueMessage();
	}


	/**
	 * Housekeeping on an aborted op.
	 * @param opName The op name
	 * @param auditDetails The details to include in the audit
	 * @param rootMsg The root cause message, used in the audit when present
	 * @throws SQLException
	 */
	private void abortOp(String opName, MsgObject auditDetails, MsgObject rootMsg)
			throws SQLException {
		if (logger.isDebugEnabled()) 
		{
			logger.debug(OmnibusRegistry.OMNIBUS+" abort op " + opName);
		}

		try 
		{
			mHandler.abortOp(auditDetails, rootMsg);
		} 
		catch (Throwable t) 
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+" handler "+ mHandler.getClass().getName()+" failed abortOp: "+t.getMessage(), t);
			}
		}

		int finalCount = mOpInfo.getDoneCount() + mNumItemsProcessed;

		String args[] = new String[]{getDisplayName(), mOpId.toString(), "" + finalCount};
		
		// generate the audit msg
		
		if (rootMsg != null)
		{
			// The root cause message, when present, replaces auditDetails in the audit.
			issueAudit(AlarmLevel.ERROR, "52", args, rootMsg);
		}
		else
		{
			issueAudit(AlarmLevel.ERROR, "52", args, auditDetails);
		}
			
		// update the op state
		OmnibusOpDao.updateOp(mEnv, mOpId, mNumItemsProcessed, OmnibusOpState.ABORTED_STR);
	}

	
	/**
	 * Aborts an op without a handler instance, e.g. when the handler class
	 * cannot be instantiated. No handler processing is done.
	 * 
	 * @param env the Environ
	 * @param opName The op name
	 * @param opIdStr the op ID as a string
	 * @param displayName the display name to use in the audit
	 * @param errMsg the error message to include in the audit
	 * @exception SQLException
	 */
	public static void abortOp(
		Environ env,
		String opName,
		String opIdStr, 
		String displayName, 
		String errMsg)
	    throws SQLException
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug(OmnibusRegistry.OMNIBUS+" abort op " + opName);
		}

		String args[] = new String[]{displayName, opIdStr, "unknown"};
		
		// generate the audit msg
		
		issueAudit(
			AlarmLevel.ERROR, 
			"52", 
			args,
			CustomerMsg.getMsgObject(errMsg));

		// update the op state
		OmnibusOpDao.updateOp(env, new ObjectId(opIdStr), 0, OmnibusOpState.ABORTED_STR);
		
		// update the state in the action table
		ActionDao.updateState(opIdStr, Action.State.Failed);
	}



	/**
	 * Abandon the op during startup
	 * @param opName the name of the op
	 * @param auditDetails the MO containing exception info
	 * @throws SQLException
	 */
	private void abandonOp(String opName, MsgObject auditDetails)
			throws SQLException {
		if (logger.isDebugEnabled()) 
		{
			logger.debug(OmnibusRegistry.OMNIBUS+"abandon op " + opName);
		}

		try 
		{
			if (mHandler != null)
				mHandler.abandonOp(auditDetails, auditDetails);
		} 
		catch (Throwable t) 
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+" handler "+ mHandler.getClass().getName()+" failed abandonOp: "+t.getMessage(), t);
			}
		}

		// stop tracking
		OmnibusOpDao.removeEntry(mEnv, mOpId);
		
		String[] args = new String[] { getDisplayName(), mOpId.toString()};
		
		// generate the audit message
		
		issueAudit(AlarmLevel.INFORMATION, "53", args, auditDetails);
	}

	
	
	
	/**
	 * Attempt to load the handler. 
	 * @return null or an IOmnibusOpHandlerOps lookup
	 */
	private static IOmnibusOpHandlerOps getHandler(String handlerClassName) 
	{
		// Any exception while creating or initialising the proxy yields null instead of
		// propagating.
		IOmnibusOpHandlerOps proxy = null;
		
		try 
		{
			proxy =
				(IOmnibusOpHandlerOps) OpsFactory.create(IOmnibusOpHandlerOps.class);
			
			// init returns false if the handler class can't be initialized
				
			if (!proxy.init(handlerClassName))
				proxy = null;
		} 
		catch (Exception e) 
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"Failed to instantiate handler: " + e.getMessage(), e);
			}

			proxy = null;
		}
		
		return proxy;
	}


	
	private int getChunkSize()
	{
		// Non-numeric values make parseInt throw NumberFormatException. The defaults are 30 items,
		// 2 seconds and 3 failures.
		String s = mProps.getProperty("chunkSize", "30");
		
		return Integer.parseInt(s);
	}
	
	private int getChunkInterval()
	{
		String s = mProps.getProperty("chunkInterval", "2");
		
		return Integer.parseInt(s);
	}
	
	private int getFailureThreshold()
	{
		String s = mProps.getProperty("failureThreshold", "3");
		
		return Integer.parseInt(s);
	}
	
	private String getDisplayName()
	{
		// Null when the property is absent; the audits then carry a null display name.
		return mProps.getProperty("displayName");
	}
	


	
	/**
	 * Determine whether the op is supported by the handler. Ok if they
	 * match ignoring case.
	 * 
	 * @return t/f
	 */
	private boolean bValidOp(String opName)
	{
		String[] supportedOps = null;
		
		try 
		{
			supportedOps = mHandler.getSupportedOpNames();
		} 
		catch (Exception ex)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"Handler "+mHandler.getClass().getName()+ " failed trying to deliver supported op info ", ex);
			}

			return false;
		}

		// An empty list is rejected, so a handler must name at least one op.
		if (supportedOps == null || supportedOps.length == 0)
		{	
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"handler "+ mHandler.getClass().getName()+ " did not implement the getSupportedOps() API correctly.");
			}

			return false;
		}
		
		for (int i = 0; i < supportedOps.length; i++)
		{
			if (opName.equalsIgnoreCase(supportedOps[i]))
				return true;
		}
		
		if (logger.isDebugEnabled())
		{
			logger.debug(OmnibusRegistry.OMNIBUS+"Handler "+mHandler.getClass().getName()+" does not support op "+opName);
		}
		
		return false;
	}
			

	/**
	 * Determine whether all the expected properties are present
	 * 
	 * @return t/f 
	 */
	private boolean bValidProps()
	{
		String[] expectedProps = null;
		
		try
		{
			expectedProps = mHandler.getExpectedPropNames();
		}
		catch (Exception ex)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"Handler "+mHandler.getClass().getName()+" failed trying to deliver expected prop names ", ex);
			}

			return false;
		}
		
		// Unlike bValidOp, an empty array is accepted and means no properties are required.
		if (expectedProps == null)
		{	
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"handler "+ mHandler.getClass().getName()+ " did not implement the getExpectedProps() API correctly.");
			}

			return false;
		}
			
		ArrayList missingPropList = null;
		
		for (int i = 0; i < expectedProps.length; i++)
		{
			if (!mProps.containsKey(expectedProps[i]))
			{
				if (missingPropList == null)
				{
					missingPropList = new ArrayList();
				}
				
				missingPropList.add(expectedProps[i]);
			}
		}
		
		if (missingPropList != null)
		{
			StringBuilder sb = new StringBuilder();

			// At most five missing names are logged; for example, 7 missing names produce a log
			// line listing 5.
			int numToReport = missingPropList.size() < 5 ? missingPropList.size() : 5;

			for (int i = 0; i < numToReport; i++)
			{
				sb.append( (String) missingPropList.get( i ) );
				
				if (i < numToReport - 1)
				{
					sb.append(",");
				}
			}
			
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+"handler "+ mHandler.getClass().getName()+ " can't run due to missing props: " + sb.toString());
			}

			return false;
		}
		
		return true;
	}
	
	
	
	/**
	 * Adjust the continuation properties.
	 * 
	 *@param conProps the continuation properties
	 */
	private void mergeContinuationProps(Properties conProps) 
	{
		// copy the continuation props into the op props
		
		Enumeration enu = conProps.propertyNames();
		
		while (enu.hasMoreElements())
		{
			String key = (String) enu.nextElement();
			
			String val = conProps.getProperty(key);
			
			// Existing keys are overwritten; the replaced value is logged.
			String prevVal = (String) mProps.setProperty(key, val);
			
			if (prevVal != null)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug(OmnibusRegistry.OMNIBUS+"handler "+mHandler.getClass().getName()+" replacing "+key+" property val of "+prevVal+" with new val "+val);
				}
			}
		}
	}
	
	
	
	/**
	 * Send a subsequent message to continue this op at chunkInterval periods.
	 * Stamp the op properties with the TIME_TO_DELIVER property and dispatch
	 * them through the job notifier.
	 * 
	 * @throws ApplicationException
	 */
	private void sendContinueMessage() throws ApplicationException
	{
		try 
		{
			IJobNotifier notifier = JobEngineUtil.getJobNotifier();
			
			// the chunk interval is in seconds
			
			int chunkIntervalInSeconds = getChunkInterval();
			
			// Set the PROP_TIME_TO_DELIVER property to the chunk interval in
			// milliseconds and pass the properties through the notifier.
			
			String numMilliseconds = "" + (chunkIntervalInSeconds * 1000);
			
			// This modifies mProps itself, so the delivery time stays in the op properties.
			mProps.setProperty(JobEngineConst.PROP_TIME_TO_DELIVER, numMilliseconds);
			
			notifier.dispatchOmnibusOp(mProps);
		} 
		catch (Throwable t) 
		{
			// Any failure, including from obtaining the notifier, is rethrown wrapped as an
			// ApplicationException.
			throw ApplicationException.getOne(
				OmnibusDriverBm.class.getName(),
				t);
		}
	}


	/**
	 * Initialized once. Stores JTA timeout in millis.
	 */
	private static Long _jta = null;
	
	/**
	 * Caches the JTA timeout.
	 * @return JTA timeout in milliseconds
	 */
	private long getJTA()
	{
		// The cache is static, so the first lookup is shared by every instance.
		if (_jta == null)
		{
			try 
			{
				IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();

				// Returns in seconds.

				int jtaTimeoutSeconds = as.getTransactionTimeout();

				// The seconds are multiplied in int before widening; for example, 120 s gives
				// 120000 ms.
				_jta = new Long(jtaTimeoutSeconds * 1000);

				if (logger.isDebugEnabled()) 
				{
					logger.debug(OmnibusRegistry.OMNIBUS+"JTA initialized "+ _jta.toString());
				}
			} 
			catch (Exception e) 
			{
				// Any lookup failure falls back to 5 minutes, that is 300000 ms.
				_jta = new Long(JTA_TIMEOUT_DEFAULT);

				if (logger.isDebugEnabled()) 
				{
					logger.debug(OmnibusRegistry.OMNIBUS+"JTA defaulted "+ _jta.toString(), e);
				}
			}
		}
		
		return _jta.longValue();
	}
	
	
	/**
	 * Configure and issue an audit. Errors are simply logged.
	 * @param level The level (info, warning, etc)
	 * @param msgKey The msg key
	 * @param args The args
	 * @param auditDetails The audit details, may be null
	 */
	private static void issueAudit(
		AlarmLevel level, 
		String msgKey,
		String[] args,
		MsgObject auditDetails)
	{
		Audit audit = null;
		
		try
		{	
			audit =
				new Audit(
					level,
					AlarmSource.SYSTEM,
					msgKey,
					args,
					Audit.getByteArray(auditDetails));
					
			// Audit failures are only logged, so a failed audit never interrupts the op state
			// update that follows it.
			audit.issue();
		}
		catch (Exception ex)
		{	
			if (logger.isDebugEnabled())
			{
				logger.debug(OmnibusRegistry.OMNIBUS+" an attempt to issue an audit failed: "+ ex.getMessage(), ex);

				if (audit != null)
				{
					logger.debug(OmnibusRegistry.OMNIBUS+" audit: "+ audit.toString());
				}
			}
		}
	}	
		
}
