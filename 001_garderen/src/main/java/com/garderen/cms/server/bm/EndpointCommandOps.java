/*
 * Carries an endpoint command through its lifecycle. startCommand stores the serialized command
 * definition as a new INITIALIZED row and sends the dispatcher a cmdP1 event. executeCmdProxySide
 * reloads that row, picks a proxy processor by definition type, marks the row EXECUTING, and moves
 * the endpoint from CMD_P1 to CMD_P2 once the processor reports completion. finalizeCommand
 * records SUCCEEDED or FAILED, takes the endpoint OFFLINE, merges agent reason and detail into the
 * stored result, and stops the deployment agent if a stop is pending. Definitions and results are
 * kept as blobs through CMSBigBytes, and each result update reads, changes and writes back the
 * whole object.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.client.msg.command.CmdConst;
import com.garderen.cms.client.msg.command.DmcEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmiEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmuEndpointCmdDef;
import com.garderen.cms.client.msg.command.GorEndpointCmdDef;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.client.msg.command.RmoEndpointCmdDef;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.EndpointCommandDao;
import com.garderen.cms.server.dao.EndpointCommandRow;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.cms.server.objdata.SObjDMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

public class EndpointCommandOps extends Object
{
	// methods
	
	public static ObjectId startCommand (Environ env, ObjectId epId, IEndpointCmdDef cmdDef)
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug(JobEngineConst.CE + " " + "create endpoint command " +
				cmdDef.getName() + " for " + epId);

		// The id is generated first because it is both the row key and part of the event payload.
		ObjectId cmdId = genCmdId();
        // The row starts in INITIALIZED, which is the state executeCmdProxySide later requires
        // when it moves the row to EXECUTING.
        EndpointCommandDao.insert (env, cmdDef.getProcessorName(), cmdDef.getName(), cmdDef.getSeqPos(),
			cmdDef.getSeqTotal(), cmdId, epId, EndpointCmdInfo.INITIALIZED, new Date(),
			getBytesFromCmdDef(cmdDef));

		// The event is sent only after the insert, so any handler of the event can already find
		// the row by cmdId.
		sendCmdP1Event (epId, cmdId, cmdDef.getName());

		return cmdId;
	} // startCommand()


	/**
	 * Returns true when there is nothing more to do on the proxy side: the row is missing, an
	 * abort is pending, or the processor reports completion.
	 */
	public static boolean executeCmdProxySide (Environ env, ObjectId epId, ObjectId cmdId)
		throws CMSException, SQLException
	{
		EndpointCommandRow cmdRow = new EndpointCommandRow();
		if (!EndpointCommandDao.findByCmdId (env, cmdRow, cmdId))
		{
			// A missing row is treated as finished rather than as an error.
			return (true);
		}

		// equals is called on the constant, so a null drop flag simply means no abort is pending.
		boolean bAbortPending = CmdConst.PROPVAL_DROPFLAG_ABORT.equals (cmdRow.getDropPending());
		if (bAbortPending)
		{
			logger.debugInfo (JobEngineConst.CE + " aborting " + cmdRow.getName() + " command proxy side.");
			return (true);
		}

		logger.debugInfo(JobEngineConst.CE + " executing " + cmdRow.getName() + " command proxy side.");

		// Reads the definition written by startCommand, or by an earlier updateInData if a
		// processor replaced it.
		IEndpointCmdDef cmdDef = EndpointCommandOps.getICmdDefFromBytes (cmdRow.getInData());
		// An unsupported definition type throws here, before any state transition, so the row
		// stays INITIALIZED.
		IProxyEndpointCmdProcessor epcp = getProxyCmdProcessor (env, cmdId, cmdDef);
		EndpointCommandDao.transitionState (env, cmdId, EndpointCmdInfo.INITIALIZED, 
			EndpointCmdInfo.EXECUTING);
		// If the processor returns a definition, it replaces the stored in-data; a null return
		// leaves the stored definition unchanged.
		IEndpointCmdDef modCmdDef = epcp.execute(epId);
		if (modCmdDef != null)
			{EndpointCommandDao.updateInData (env, cmdId, getBytesFromCmdDef(modCmdDef));}

		// The endpoint advances only on completion, and updateEpState throws if the endpoint is
		// not currently in CMD_P1.
		boolean bComplete = epcp.bProcessingComplete();
		if (bComplete)
			{updateEpState (env, epId, EpState.CMD_P1, EpState.CMD_P2);}
		return (bComplete);
	}


	/**
	 * A null result only takes the endpoint OFFLINE and leaves the command row's state and data
	 * untouched.
	 */
	public static void finalizeCommand (Environ env, ObjectId epId, ObjectId cmdId, EPResult result)
		throws CMSException, SQLException
	{
		if (result != null)
		{
			// The command is SUCCEEDED unless the result reports failure.
			String finalState = EndpointCmdInfo.SUCCEEDED;
			if (result.isFailure())
				{finalState = EndpointCmdInfo.FAILED;}
			EndpointCommandDao.finalizeCmd (env, cmdId, finalState);
			//update the endpoint state
			EpOpsDb.changeEpState (env, epId, EpState.OFFLINE);

			String reasonStr = result.getReasonString();
			String detailStr = result.getErrorDetails();
			// The stored result is rewritten only if at least one string is present; both fields
			// are then overwritten, so a null detail erases any earlier agent detail.
			if (reasonStr != null || detailStr != null)
			{
				EndpointCmdInfo.Result cmdResult = null;
				// Reading the existing result before writing keeps the proxyResult set by
				// updateProxyResult; when there is no stored data, an empty result is used
				// instead.
				byte [] outData = EndpointCommandDao.getOutData (env, cmdId);
				if (outData != null && outData.length > 0)
					{cmdResult = EndpointCommandOps.getCmdResultFromBytes (outData);}
				else
					{cmdResult = new EndpointCmdInfo.Result();}
				cmdResult.agentResultStatus = reasonStr;
				cmdResult.agentResult = detailStr;
				logger.debugInfo(JobEngineConst.CE + " cmd result: reason="
						+ reasonStr + JobEngineConst.NL + " detail=" + detailStr);
				outData = EndpointCommandOps.getBytesFromCmdResult (cmdResult);
				EndpointCommandDao.updateOutData (env, cmdId, outData);
			}
		}
		else
		{
			EpOpsDb.changeEpState (env, epId, EpState.OFFLINE);
		}

		// The returned flag decides whether this call stops the endpoint's deployment agent.
		boolean bStopDA = EpStateDao.transitionStopPending (env, epId, true, false);
		if (bStopDA)
		{
            // Any Throwable from stopping the agent is only logged as a warning, so finalization,
            // which is already written, still completes normally.
            try
            {
                EndpointUtil.stopDA (env, epId);
            }
            catch (Throwable ignoreStopError)
            {
                MsgObject msgObj = SBmMsg.getMsgObject ("398",
                        "stop", epId.toString());
                if (logger.isWarnEnabled())
                    {logger.warn (msgObj);}
            }
        }
	}

	/*
	 * finalizes the command as failed because its event message was dropped
	 */
	public static void finalizeCommandForDroppedEvent (Environ env, ObjectId cmdId, 
		ObjectId epId, String droppedEvent, String jmsMsgId)
		throws CMSException, SQLException 
	{
		// A failure instance makes finalizeCommand record the command as FAILED.
		EPResult result = EPResult.getFailureInstance();
		// The creation date feeds only the message text, so a missing date falls back to one
		// minute before now, for example ms minus 60000.
		Date creationDate = JobEngineUtil.getMsgCreationDate (env, jmsMsgId);
		if (creationDate == null)
		{
			// if fail to get message creation date for any reason, just make up by
			// subtract 1 minutes from now, the value is just for printing message
			long ms = System.currentTimeMillis();
			creationDate = new Date (ms - (60*1000));
		}
		MsgObject msgObj = SBmMsg.getMsgObject ("410",
			creationDate, jmsMsgId);
		// Because the reason string is never null here, finalizeCommand always rewrites the stored
		// result for a dropped event.
		result.setReasonString (droppedEvent + " event message dropped");
		result.setErrorDetails (msgObj.localize());
		// This method takes cmdId before epId, but finalizeCommand expects epId first, so the
		// arguments are swapped here on purpose.
		finalizeCommand(env, epId, cmdId, result);
	}

	/**
	 * Sets only the proxy part of the stored result, keeping any agent fields already present by
	 * reading and rewriting the whole object.
	 */
	public static void updateProxyResult (Environ env, ObjectId cmdId, String data)
	throws CMSException, SQLException {
		EndpointCmdInfo.Result cmdResult = null;
		byte [] outData = EndpointCommandDao.getOutData (env, cmdId);
		if (outData != null && outData.length > 0)
			{cmdResult = EndpointCommandOps.getCmdResultFromBytes (outData);}
		else
			{cmdResult = new EndpointCmdInfo.Result();}
		cmdResult.proxyResult = data;
		outData = EndpointCommandOps.getBytesFromCmdResult (cmdResult);
		EndpointCommandDao.updateOutData(env, cmdId, outData);
	}

	public static boolean bAbortPending (Environ env, ObjectId epId)
		throws SQLException
	{
		// Checks the abort drop flag by endpoint id rather than by command id.
		return (EndpointCommandDao.bDropPending (env, epId, CmdConst.PROPVAL_DROPFLAG_ABORT));
	}

////////////////////////////////////////////////////////////////
// private methods
////////////////////////////////////////////////////////////////

	private static void updateEpState (Environ env, ObjectId epId, EpState curState, EpState nextState)
		throws SQLException, CMSException
	{
		// A compare-and-set on the endpoint state; if the endpoint is not in curState, this throws
		// JOB_ENGINE_ERROR instead of overwriting the state.
		if (!EpOpsDb.transitionEpState (env, epId, curState, nextState))
		{
			MsgObject msgObj = SBmMsg.getMsgObject ("370",
					curState.toString(), nextState.toString());
			CMSException cmsEx = CMSException.getOne (CMSErrorCode.JOB_ENGINE_ERROR,
					JobPlannerBm.class.getName(), msgObj);
			throw (cmsEx);
		}
	}

	private static void sendCmdP1Event (ObjectId epId, ObjectId cmdId, String cmdName)
		throws SQLException, CMSException
	{
		IJobNotifier notifier = JobEngineUtil.getJobNotifier();
		Properties props = new Properties ();
		// The event type, the processing mode and the endpoint and command ids travel as string
		// properties for the dispatcher.
		props.setProperty (JobEngineConst.PROP_DISPATCHER_EVENT, JobEngineConst.DISPATCHER_EVENT_DOP1);
		props.setProperty (JobEngineConst.PROP_PMODE, JobEngineConst.VAL_CMD);
		props.setProperty (JobEngineConst.PROP_EPID, epId.toString());
		props.setProperty (JobEngineConst.PROP_CMDID, cmdId.toString());
		props.setProperty (JobEngineConst.PROP_CMDNAME, cmdName);
		notifier.dispatchJob (props);
		if (logger.isDebugEnabled())
			{logger.debug (JobEngineConst.CE + " sent dispatcher a cmdP1 event: " +
				"epId=" + epId + " cmdId=" + cmdId);}
	}

	private static IProxyEndpointCmdProcessor getProxyCmdProcessor
		(Environ env, ObjectId cmdId, IEndpointCmdDef cmdDef)
	throws CMSException
	{
		// Dmi and Dmu definitions get their own processors; Dmc, Rmo and Gor share the generic
		// one, and any other type is rejected as INVALID_PARAMETER.
		if (cmdDef instanceof DmiEndpointCmdDef)
			{return (new DmiProxyCmdProcessor (env, cmdId, cmdDef));}
		else if (cmdDef instanceof DmuEndpointCmdDef)
			{return (new DmuProxyCmdProcessor (env, cmdId, cmdDef));}
		else if (cmdDef instanceof DmcEndpointCmdDef)
			{return (new ProxyEndpointCmdProcessor (env, cmdId, cmdDef));}
		else if (cmdDef instanceof RmoEndpointCmdDef)
			{return (new ProxyEndpointCmdProcessor (env, cmdId, cmdDef));}
		else if (cmdDef instanceof GorEndpointCmdDef)
			{return (new ProxyEndpointCmdProcessor (env, cmdId, cmdDef));}
		else
		{
			MsgObject msgObj = SBmMsg.getMsgObject ("409",
				cmdDef.getClass().getName());
			CMSException cmsEx = CMSException.getOne (CMSErrorCode.INVALID_PARAMETER,
				EndpointCommandOps.class, msgObj);
			throw (cmsEx);
		}
	}


	private static ObjectId genCmdId() throws CMSException
	{
		try
		{
			// Ids are generated with the "CMND" prefix; any failure is wrapped in a CMSException
			// with the underlying cause.
			return (ObjectId.generateNew ("CMND"));
		}
		catch (Exception ex)
		{
			MsgObject msgObj = SObjDMsg.getMsgObject ("260");
			throw (CMSException.getOne (EndpointCommandOps.class, msgObj, ex));
		}
	}

	private static byte [] getBytesFromCmdDef (IEndpointCmdDef cmdDef)
		throws CMSException {return (CMSBigBytes.toBLOBBytes(cmdDef));}

	/**
	 * The cast throws ClassCastException if the blob holds some other type, so each to/from pair
	 * must be used on the matching column.
	 */
	private static IEndpointCmdDef getICmdDefFromBytes (byte [] bytes) 
		throws CMSException {return ((IEndpointCmdDef)CMSBigBytes.fromBLOBBytes (bytes));}

	private static byte [] getBytesFromCmdResult (EndpointCmdInfo.Result cmdResult)
		throws CMSException {return (CMSBigBytes.toBLOBBytes(cmdResult));}

	private static EndpointCmdInfo.Result getCmdResultFromBytes (byte [] bytes) 
		throws CMSException 
		{return ((EndpointCmdInfo.Result)CMSBigBytes.fromBLOBBytes (bytes));}

	
	// data
	
	private static final ContextLogger logger = 
		LoggingManager.getContextLogger (JobEngineConst.JE_LOGGING_CONTEXT + ".EndpointCommandOps");

}	// class EndpointCommandOps
