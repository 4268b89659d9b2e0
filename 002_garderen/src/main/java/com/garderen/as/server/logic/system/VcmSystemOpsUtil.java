package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.ISwitchOption;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.ContentScrubDao;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.as.server.persist.dao.SerializedObjectDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.bm.IOmnibusOpHandler;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

/**
 * Static helpers for switches, Omnibus operations, pending content-type changes and serialized
 * objects. SQL and other failures are wrapped as ApplicationException, mostly with message "1".
 * Callers' bad input or bad state is reported as ValidationException.
 */
public class VcmSystemOpsUtil
{
	
	private static final ContextLogger log = LoggingManager
				.getContextLogger(VcmSystemOpsUtil.class);
	
	//---------------------------------
	// SWITCH MANAGEMENT
	//---------------------------------

	/**
	 * Retrieve all switches.
	 * 
	 * @return SwitchData[], the array of all registered switches.
	 * @throws ApplicationException
	 */
	public static SwitchData[] findAllSwitches() throws ApplicationException
	{
		// The guard avoids building the debug string when debug logging is off. The other methods
		// use the same pattern.
		if (log.isDebugEnabled())
		{
			log.debug("findAllSwitches()");
		}
		
		SwitchData[] switchData = null;
		
		try
		{
			// Any exception from the lookup, not only SQLException, is wrapped as an
			// ApplicationException.
			switchData = SwitchDao.findAll();
		}
		
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}
		
		return switchData;
	}//end findAllSwitches

	/**
	 * Retrieve the specified switch.
	 * 
	 * @param switchName The unique name of a switch.
	 * @return SwitchData, the specific switch or null.
	 * @throws ApplicationException
	 */
	public static SwitchData findSwitch(String switchName)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("findSwitch(" + switchName + ')');
		}

		SwitchData switchData = null;
		
		try
		{
			switchData = SwitchDao.findOne(switchName);
		}
		
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}
		
		return switchData;		
	}//end findSwitch

	
	/**
	 * Update the state of a specified switch.
	 * 
	 * @param switchName The unique name of a switch.
	 * @param state The new state for the switch. 
	 * @throws ApplicationException
	 */
	public static void setSwitch(String switchName, String state)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("setSwitch(" + switchName + ',' + state + ')');
		}
		
		try
		{
			// The new state is written as given. It is not checked against the states the switch's
			// option allows.
			SwitchDao.updateState(switchName, state);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}		
	}//end setSwitch

	/**
	 * Update the description of a specified switch.
	 * 
	 * @param switchName The unique name of a switch.
	 * @param description The updated description for the switch.
	 * @throws ApplicationException
	 */	
	public static void updateSwitchDescription(String switchName, String description)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("updateSwitchDescription(" + switchName + ')');
		}
		
		try
		{
			SwitchDao.updateDescription(switchName, description);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}			
	}//end updateSwitchDescription
	
	/**
	 * Register a new switch.
	 * 
	 * @param switchData The new switch data.
	 * @throws ApplicationException
	 */
	public static void registerSwitch(SwitchData switchData)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("registerSwitch(" + switchData + ')');
		}
		
		try
		{
			// Duplicate names are rejected only in this overload. The Environ overload inserts
			// without checking, so its callers can use bSwitchExists first.
			if (SwitchDao.bExistsByName(switchData.getName()))
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("7",
							switchData.getName());
				
				throw ValidationException.getOne(
							ASErrorCode.INVALID_PARAMETER,
							VcmSystemOpsUtil.class,
							msg);
			}
			
			verifyAndPrepareSwitchData(switchData);
			
			SwitchDao.insert(switchData);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}	
	}//end registerSwitch

	/**
	 * Register a new switch using the given Environ.
	 * 
	 * @param env    The Environ to use for the operation.
	 * @param  switchData The new switch data.
	 * @exception ApplicationException
	 */
	public static void registerSwitch(EnvironBase env, SwitchData switchData)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("registerSwitch(env, " + switchData + ')');
		}
		
		try
		{			
			verifyAndPrepareSwitchData(switchData);
			
			SwitchDao.insert(env, switchData);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}	
	}//end registerSwitch

	/**
	 * Check the existence of a switch with the given name.
	 * 
	 * @param  env      The Environ to use for the operation.
	 * @param  name     Name of the switch to look for.
	 * @return boolean True if the id is found.
	 * @exception ApplicationException
	 * @exception ValidationException
	 */
	public static boolean bSwitchExists(EnvironBase env, String name) 
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("bSwitchExist(env, " + name + ')');
		}	
		
		boolean bExists = false;
		try
		{	
			bExists = SwitchDao.bExistsByName(env, name);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}

		return bExists;
	}//end bSwitchExists
	
	/**
	 * Check that the switch attributes are valid and set the switch's
	 * initial state and update date.
	 * 
	 * @param  switchData The switch data to validate and prepare.
	 * @exception ApplicationException
	 */
	private static void verifyAndPrepareSwitchData(SwitchData switchData)
			throws ApplicationException, ValidationException
	{
		// instantiateClass never returns null. A class that does not implement ISwitchOption
		// raises ClassCastException here, which the registerSwitch methods do not catch or wrap.
		ISwitchOption option = (ISwitchOption) instantiateClass(switchData.getOptionClassName());
		
		String[] possibleState = option.getAllStates();
		// An option must offer at least two states. Each must be 1 to 32 characters long, or
		// registration fails.
		if (possibleState == null || possibleState.length < 2)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("3", 
						switchData.getOptionClassName());
				
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
							VcmSystemOpsUtil.class,	msg);  
		}
		for (int i = 0; i < possibleState.length; i++)
		{
			validateStringParameter(possibleState[i], "state value", 32);
		}
		
		String defaultState = option.getDefaultState();
		if ( defaultState == null || defaultState.length() == 0)
		{
			// A missing default falls back to the first listed state and only logs a warning. An
			// unknown default does the same at 308.
			defaultState = possibleState[0];
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					"4", defaultState);
			log.warn(msg);
		}
		else
		{
			int i = 0;
			for (; i < possibleState.length; i++)
			{
				// The match ignores case, but the value stored is the default exactly as the
				// option returned it. With states {"ON","OFF"} and default "on", the switch is
				// stored as "on".
				if (defaultState.equalsIgnoreCase(possibleState[i]))
					break;
			}
			if (i == possibleState.length)
			{
				defaultState = possibleState[0];
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("5",
							option.getDefaultState(), defaultState);
				log.warn(msg);
			}
		}

		// Any state already set on the incoming SwitchData is overwritten. A new switch always
		// starts in the option's default state.
		switchData.setState(defaultState);
		switchData.setLastUpdate(new Date());
	}//end verifyAndPrepareSwitchData
	
	/**
	 * Un-register the specified switch.
	 * 
	 * @param switchName The unique name of the switch to be removed.
	 * @throws ApplicationException
	 */
	public static void unregisterSwitch(String switchName)
			throws ApplicationException
	{
	if (log.isDebugEnabled())
		{
			log.debug("unregisterSwitch(" + switchName + ')');
		}
		
		try
		{
			SwitchDao.delete(switchName);
		}
		catch (SQLException e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}	

	}//end unregisterSwitch
	
	//---------------------------------
	// OMNIBUS OPERATION MANAGEMENT
	//---------------------------------	

	// getOmnibusOpInfo

	/**
	 * List all Omnibus operations in the system.
	 * 
	 * @return OmnibusOpInfo[], array of instances representing the
	 *         Omnibus Operations.
	 * @throws ApplicationException
	 */	
	public static OmnibusOpInfo[] getOmnibusOpInfo()
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getOmnibusOpInfo()");
		}

		OmnibusOpInfo[] opInfo = null;
		
		try
		{
			opInfo = OmnibusOpDao.getOmnibusOpInfo();
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}

		return opInfo;
		
	}//end getOmnibusOpInfo

	/**
	 * Returns a snapshot of a specific Omnibus Operation in the system.
	 * 
	 * @param opId The ID of the Omnibus Op to retrieve the Info on.
	 * @return OmnibusOpInfo, the Omnibus Op Info for the specified op.
	 * @throws ApplicationException
	 */	
	public static OmnibusOpInfo getOmnibusOpInfo(ObjectId opId)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getOmnibusOpInfo(" + opId.toString() + ")");
		}
		
		OmnibusOpInfo opInfo = null;
		
		try
		{
			opInfo = OmnibusOpDao.getOmnibusOpInfo(opId);
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}

		return opInfo;		
	}//end getOmnibusOpInfo
	
	
	// startOmnibusOp

	/**
	 * Tell the system to begin an Omnibus operation.
	 * Does nothing if an entry for the op already exists.
	 * 
	 * @param opDef Omnibus operation definition
	 * @throws ApplicationException
	 * @see com.garderen.as.client.common.OmnibusOpDef
	 */
	public static void startOmnibusOp(OmnibusOpDef opDef)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("startOmnibusOp(" + opDef.getOpId().toString() + ")");
		}	

		try
		{
			// An existing entry makes this return early, before dispatch and audit. Starting the
			// same op twice therefore dispatches and audits it only once.
			if (OmnibusOpDao.getOmnibusOpInfo(opDef.getOpId()) != null)
			{
				log.debug("omnibus entry already exists for " + opDef.getOpId());
				return;				
			}
			// The entry is inserted before the op is dispatched. If dispatch fails, the entry
			// stays and the caller gets an ApplicationException.
			OmnibusOpDao.insertEntry(opDef);
			
			sendOmnibusMessage(opDef);
			
			String[] args = new String[2];
			// getProperty returns null when "displayName" is absent, and the audit then receives a
			// null argument.
			args[0] = (String) opDef.getProps().getProperty("displayName");
			args[1] = opDef.getOpId().toString();			
			Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM, "49", args);
			audit.issue();				
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}		
	}//end startOmnibusOp

	// restartOmnibusOp
	
	/**
	 * Restart an existing Omnibus operation.
	 * 
	 * @param opId Unique Omnibus Op Id
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static void restartOmnibusOp(ObjectId opId)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("restartOmnibusOp(" + opId.toString() + ")");
		}
		
		Environ env = null;
		
		try
		{				
			OmnibusOpInfo opInfo = null;
			env = new Environ(ConfigUtil.getASConnection());		
			// This runs before the read, on the same connection as the read and the update that
			// follow. The restart, stop and failed-item methods all start with this same sequence.
			OmnibusOpDao.incrementLockCount(env, opId);		
			
			opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
			if (opInfo == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("9", "Omnibus op", opId.toString());
				
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			OmnibusOpState state = opInfo.getState();					
			
			// A running op cannot be restarted. Only aborted, failed or stopped states go on to
			// the update.
			if (state.isProcessing())
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("14", "restart", state);

				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}
			
			if (state.isAborted() || state.isFailed())
			{
				// A failed or aborted op passes its done count negated (a done count of 120 is
				// passed as -120), while a stopped op at 505 passes 0. Both then move the op to
				// PROCESSING before the message is queued.
				OmnibusOpDao.updateOp(env, opId, -(opInfo.getDoneCount()), OmnibusOpState.PROCESSING_STR);
			}
			else if (state.isStopped())
			{
				OmnibusOpDao.updateOp(env, opId, 0, OmnibusOpState.PROCESSING_STR);
			}
			else
				// Unexpected.
				throw new IllegalStateException("Unexpected Omnibus Op state: " + state);
			
			// The message is queued only after the state has been written as PROCESSING. If
			// queuing fails, the op keeps that state and the caller gets an ApplicationException.
			enqueueOmnibusMsg(opInfo.getProps());
			
			String[] args = new String[2];
			args[0] = (String) opInfo.getProps().getProperty("displayName");
			args[1] = opId.toString();			
			Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM, "54", args);
			audit.issue();				
		}
		catch (Throwable t)
		{
			if (t instanceof ValidationException)
			{
				throw (ValidationException) t;
			}

			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
		}
		finally
		{		
			// Errors from closing are swallowed so that they never replace the exception already
			// on its way out of the try block.
			try
			{
				if (env != null)
					env.getConnection().close();
			}
			catch (Exception e)
			{
			}
		}
	}//end restartOmnibusOp
			
	
	// getOmnibusOpFailedItems
	
	/**
	 * Gets an Omnibus handler's list of failed items that can be processed by
	 * the admin user in an attempt to fix the problem.
	 * <p>
	 * Note that the operation must be failed or aborted before calling this
	 * method.
	 * 
	 * @param opId Omnibus Op id to get failed items for.
	 * @throws ValidationException
	 * @throws ApplicationException
	 */		
	public static Collection getOmnibusOpFailedItems(ObjectId opId)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getOmnibusFailedItems(" + opId.toString() + ")");
		}

		Environ env = null;
		
		try
		{		
			OmnibusOpInfo opInfo = null;
			env = new Environ(ConfigUtil.getASConnection());		
			OmnibusOpDao.incrementLockCount(env, opId);		
			
			opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
			if (opInfo == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("9", "Omnibus op", opId.toString());
				
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			OmnibusOpState state = opInfo.getState();
			
			// Failed items are only available for failed or aborted ops. Any other state,
			// processing or stopped, is rejected.
			if (!state.isFailed() && !state.isAborted())
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("10", state);

				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}
	
			// Instantiate an instance of the handler class.
			IOmnibusOpHandler opHandler = (IOmnibusOpHandler) instantiateClass(
						opInfo.getHandlerClassName());
			if (opHandler == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("11",
							opInfo.getHandlerClassName());
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			String opName = (String) opInfo.getProps().getProperty("omnibusOp");
			opHandler.setContext(opName, opId, opInfo.getProps());

			
			Collection failedItems = opHandler.getFailedItems(
						opInfo.getLastActivity());
			// A null result is treated as an error, but an empty collection is returned as is.
			if (failedItems == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("12", 
							opName, opId.toString());
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}

			return failedItems;
		}
		catch (Throwable t)
		{
			if (t instanceof ValidationException)
			{
				throw (ValidationException) t;
			}

			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
		}
		finally
		{		
			try
			{
				if (env != null)
					env.getConnection().close();
			}
			catch (Exception e)
			{
			}
		}
	}//end getOmnibusOpFailedItems
		
	
	// processOmnibusOpFailedItem

	/**
	 * Attempts to process a single failed item, using the Omnibus handler class
	 * for the specified Op.
	 * <p>
	 * Note that the operation must be failed or aborted before calling this
	 * method.
	 * 
	 * @param opId Omnibus Op id to process failed item for.
	 * @param item IOmnibusChunkItem to be handled by the opHandler
	 * @return <code>true</code> if successful, <code>false</code> otherwise.
	 * @throws ValidationException
	 * @throws ApplicationException
	 */		
	public static boolean processOmnibusOpFailedItem(ObjectId opId,
			IOmnibusChunkItem item)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("prcessOmnibusFailedItem(" + opId.toString() + ")");
		}

		Environ env = null;
		
		try
		{		
			OmnibusOpInfo opInfo = null;
			env = new Environ(ConfigUtil.getASConnection());		
			OmnibusOpDao.incrementLockCount(env, opId);		
			
			opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
			if (opInfo == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("9", "Omnibus op", opId.toString());
				
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			OmnibusOpState state = opInfo.getState();
			
			// This uses the same state rule as getOmnibusOpFailedItems, reported with message "13"
			// instead of "10".
			if (!state.isFailed() && !state.isAborted())
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("13", state);

				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}
	
			// Instantiate an instance of the handler class.
			IOmnibusOpHandler opHandler = (IOmnibusOpHandler) instantiateClass(
						opInfo.getHandlerClassName());
			if (opHandler == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
							"11", opInfo.getHandlerClassName());
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			String opName = (String) opInfo.getProps().getProperty("omnibusOp");
			opHandler.setContext(opName, opId, opInfo.getProps());
				
			return opHandler.processFailedItem(opInfo.getLastActivity(), item);				
		}
		catch (Throwable t)
		{
			if (t instanceof ValidationException)
			{
				throw (ValidationException) t;
			}

			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
		}
		finally
		{		
			try
			{
				if (env != null)
					env.getConnection().close();
			}
			catch (Exception e)
			{
			}
		}
	}//end processOmnibusOpFailedItem
	
	// stopOmnibusOp 

	/**
	 * Stops an active Omnibus Operation.
	 * 
	 * @param opId Unique Omnibus Op Id
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static void stopOmnibusOp(ObjectId opId)
			throws ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("stopOmnibusOp(" + opId.toString() + ")");
		}
		
		Environ env = null;
		
		try
		{		
			OmnibusOpInfo opInfo = null;
			env = new Environ(ConfigUtil.getASConnection());		
			OmnibusOpDao.incrementLockCount(env, opId);		
			
			opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
			if (opInfo == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("9", "Omnibus op", opId.toString());
				
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);
			}
			
			OmnibusOpState state = opInfo.getState();
			
			// Only a processing op can be stopped. The 0 passed at 776 is the same value a stopped
			// op later passes on restart.
			if (!state.isProcessing())
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("14", "stop", state);

				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}
			
			OmnibusOpDao.updateOp(env, opId, 0, OmnibusOpState.STOPPED_STR);			
			
			String[] args = new String[2];
			args[0] = (String) opInfo.getProps().getProperty("displayName");
			args[1] = opId.toString();			
			Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM, "55", args);
			audit.issue();			
		}
		catch (Throwable t)
		{
			if (t instanceof ValidationException)
			{
				throw (ValidationException) t;
			}

			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
		}
		finally
		{		
			try
			{
				if (env != null)
					env.getConnection().close();
			}
			catch (Exception e)
			{
			}
		}
		
	}//end stopOmnibusOp

	// removeOmnibusOp
	
	/**
	 * Remove an Omnibus Operation from the system.  This removes all
	 * information associated with the operation, i.e. the record that 
	 * tracks the operation and any associated serialized objects.
	 * <br>
	 * It is the responsibility of the user calling this to only remove
	 * Omnibus operations for which there is no active processing of
	 * the operation.
	 * @param opId - OmnibusOp Id
	 * @return true if the operation was removed, false otherwise.
	 * @exception ApplicationException
	 */
	public static boolean removeOmnibusOp(ObjectId opId)
			throws ApplicationException
	{
		try
		{
			//remove any SerializedObject instance with the same Id, if it exists
			SerializedObjectDao.removeEntry(opId.getId());
			return OmnibusOpDao.removeEntry(opId);
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}		
	}//end removeOmnibusOp

	//---------------------------------
	// PENDING CONTENTTYPE CHANGE/DROP
	//---------------------------------	
	
	// getCTChangePendingInfo
	
	/**
	 * List all Content Types that are pending changes or drops.  If
	 * bExcludeNoChangePending is set, then content type's for which there
	 * are no pending changes (e.g. pending records have been scrubbed 
	 * already) are not returned.
	 * 
	 * @param bExcludeNoChangePending
	 * @return CTChangePendingInfo[] - array of instances representing
	 *         content types with pending changes/drops.
	 * @throws ApplicationException
	 */
	public static CTChangePendingInfo[] getCTChangePendingInfo(
			boolean bExcludeNoChangePending)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getCTChangePendingInfo(" + (bExcludeNoChangePending ? "true" : "false") + ")");
		}

		CTChangePendingInfo[] cpi = null;		
		
		try
		{
			cpi = ContentScrubDao.getChangePendingInfo(bExcludeNoChangePending);
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}

		return cpi;
		
	}//end getCTChangePendingInfo
	
	/**
	 * Return change pending info for a single content type.
	 * @param ctId ObjectId
	 * @return CTChangePendingInfo - never null; an ApplicationException is
	 *         thrown if the content type is not found.
	 * @throws ApplicationException
	 */
	public static CTChangePendingInfo getCTChangePendingInfo(ObjectId ctId)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("getCTChangePendingInfo(ctId)");
		}
		
		CTChangePendingInfo cpi = null;
		
		try
		{
			// Passing false reads every type, including those with nothing left pending, so a
			// known type is always found.
			CTChangePendingInfo[] cpiArray = ContentScrubDao.getChangePendingInfo(false);
			
			for (int i = 0; i < cpiArray.length; i++)
			{
				if (ctId.equals(cpiArray[i].getOtId()))
				{
					cpi = cpiArray[i];
					break;
				}
			}			
			
			if (cpi == null)
			{
				MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("9", "ContentType", ctId.toString());
				
				// This ValidationException is caught at 920 and rethrown as an
				// ApplicationException. Callers therefore see only ApplicationException, as the
				// Javadoc states.
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
							VcmSystemOpsUtil.class, msg);				
			}
			
			return cpi;
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}
	}//end getCTChangePendingInfo
	
	// overrideCTChangePending
	
	/**
	 * Allows an administrator to override the 'pending change' status
	 * of a recordsource		
	 *
	 * @param rsId ObjectId of the recordsource to affect
	 * @param override the RecordSourceChange to set				
	 * @param bResetChangeDate if true the change data is to be reset allowing
	 *        dropped/changed content types to be readded/changed.
	 */
	public static void overrideCTChangePending(ObjectId rsId, 
			RecordSourceChange override,
			boolean bResetChangeDate)
			throws ApplicationException, ValidationException
	{
		// This call is not guarded by isDebugEnabled, so the message string is built on every
		// call.
		log.debug("overriding pending change " + override + ", " + 
				rsId.toString() + ", resetChangeDate=" + 
				(bResetChangeDate ? "true" : "false"));	
		
		Environ env = null;
		
		try
		{
			env = new Environ(ConfigUtil.getASConnection());
			
			RecordSourceDb.overrideChangePending(env, rsId, override, bResetChangeDate);
						
			String[] args = new String[3];
			args[0] = rsId.toString();
			args[1] = override.toString();
			// This value fills the third argument of audit message "56".
			args[2] = bResetChangeDate ? "was" : "was not";
			Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM, "56", args);
			audit.issue();				
		}
		catch (Exception e)
		{
			// Only these three CMS error codes become a ValidationException. Any other failure,
			// CMS or not, becomes an ApplicationException.
			if (e instanceof CMSException)
			{
				CMSErrorCode ec = (CMSErrorCode) ((CMSException)e).getErrorCode();
				if (CMSErrorCode.INVALID_STATE.equals(ec)
						|| CMSErrorCode.NOT_FOUND.equals(ec)
						|| CMSErrorCode.UNEXPECTED_OBJECT_UPDATE.equals(ec))
				{
					throw ValidationException.getOne(VcmSystemOpsUtil.class,
								(CMSException) e);
				}
			}
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}
		finally
		{		
			try
			{
				if (env != null)
					env.getConnection().close();
			}
			catch (Exception e)
			{
			}
		}
	}//end overrideCTChangePending
	
	//---------------------------------
	// UTILITY METHODS
	//---------------------------------	
	
	public static void validateOmnibusOpDef(OmnibusOpDef opDef)
			throws ValidationException
	{
		// This checks only for null. No field of the definition is examined.
		if (opDef == null)
		{
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opDef");

			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						VcmSystemOpsUtil.class, msg);
		}
	}//end validateOmnibusOpDef

	/**
	 * This dispatches using only the definition's properties. startOmnibusOp calls it only after
	 * the entry is inserted.
	 */
	public static void sendOmnibusMessage(OmnibusOpDef opDef)
		throws ApplicationException
	{
		Properties props = opDef.getProps();

		enqueueOmnibusMsg(props);
	}//end sendOmnibusMessage

	private static void enqueueOmnibusMsg(Properties props)
		throws ApplicationException
	{
		try
		{
			// dispatch the op through the job notifier
			IJobNotifier notifier = JobEngineUtil.getJobNotifier();
			notifier.dispatchOmnibusOp(props);
		}
		catch (Throwable t)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class.getName(),
						t);
		}
	}//end enqueueOmnibusMsg
	
	/**
	 * Inserts a new SerializedObject instance
	 * @param serializedObject definition
	 */
	public static void insertSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException
	{
		String id = serializedObject.getId();
		validateStringParameter(id, "id", 40);
		Object object = serializedObject.getObject();
		String className = null;
		// A null object leaves className null, and the check at 1052 then rejects it as a missing
		// parameter. So a SerializedObject must carry an object.
		if (object != null)
		{
			className = object.getClass().getName();
			// The runtime class must equal the declared class name exactly. An instance of a
			// subclass of the declared class is rejected.
			if (!className.equals(serializedObject.getClassName()))
			{
				throw ApplicationException.getOne(
							VcmSystemOpsUtil.class,
							CustomerMsg.getMsgObject("Invalid class for SerializedObject instance id=" + id), new Exception());
			}
		}
		validateStringParameter(className, "className", 255);

		try
		{
			SerializedObjectDao.insertEntry(serializedObject);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class,
						CustomerMsg.getMsgObject(e.getMessage()), e);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, e);
		}
	}//end insertSerializedObject
	
	/**
	 * Updates a previously saved SerializedObject instance
	 * @param serializedObject definition
	 */
	public static boolean updateSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException
	{
		String id = serializedObject.getId();
		validateStringParameter(id, "id", 40);
		Object object = serializedObject.getObject();
		String className = null;
		if (object != null)
		{
			className = object.getClass().getName();
			if (!className.equals(serializedObject.getClassName()))
			{
				throw ApplicationException.getOne(
							VcmSystemOpsUtil.class,
							CustomerMsg.getMsgObject("Invalid class for SerializedObject instance id=" + id), new Exception());
			}
		}
		validateStringParameter(className, "className", 255);

		try
		{
			return SerializedObjectDao.updateInfoData(serializedObject);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class,
						CustomerMsg.getMsgObject(e.getMessage()), e);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, e);
		}
	}//end updateSerializedObject
	
	/**
	 * Saves a SerializedObject instance, updating it if it already exists
	 * and inserting it otherwise.
	 * @param serializedObject definition
	 */
	public static void saveSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException
	{
		// A null argument is only logged, and nothing is written.
		if (serializedObject != null)
		{
			String id = serializedObject.getId();
			validateStringParameter(id, "id", 40);

			// The existence check and the write are separate calls. The boolean returned by
			// updateSerializedObject is ignored here.
			boolean exists = existsSerializedObject(id);
			if (exists)
			{
				updateSerializedObject(serializedObject);
			}
			else
			{
				insertSerializedObject(serializedObject);
			}
		}
		else
		{
			log.debug("Attempt to save a null SerializedObject instance");
		}
	}//end saveSerializedObject
	
	/**
	 * Remove a SerializedObject entry by id.
	 * @param id
	 * @return true if a row was deleted, false if no action taken.
	 */
	public static boolean removeSerializedObject(String id)
			throws ApplicationException, ValidationException
	{
		try
		{
			// Returns false when no row has this id, and no exception is raised for a missing row.
			return SerializedObjectDao.removeEntry(id);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class,
						CustomerMsg.getMsgObject(e.getMessage()), e);
		}
	}//end removeSerializedObject
	
	/**
	 * Determine whether a SerializedObject instance exists
	 * @param id ID of the SerializedObject instance
	 * @return true if the object exists
	 */
	public static boolean existsSerializedObject(String id)
			throws ApplicationException, ValidationException
	{
		try
		{
			return SerializedObjectDao.exists(id);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class,
						CustomerMsg.getMsgObject(e.getMessage()), e);
		}
	}//end existsSerializedObject
	
	/**
	 * Loads a previously saved SerializedObject instance
	 * @param id ID of the SerializedObject instance
	 */
	public static SerializedObject loadSerializedObject(String id)
			throws ApplicationException, ValidationException
	{
		SerializedObject ret = null;
		try
		{
			// The DAO's result is returned as is, and no check for a missing id is made here.
			ret = SerializedObjectDao.getSerializedObject(id);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class,
						CustomerMsg.getMsgObject(e.getMessage()), e);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(VcmSystemOpsUtil.class, e);
		}

		return ret;
	}//end loadSerializedObject
	
	private static Object instantiateClass(String className)
			throws ApplicationException
	{
		Object o = null;

		try
		{
			// The class must be loadable by name and have an accessible no-argument constructor.
			// Any failure is reported with message "2" and the class name. This method never
			// returns null.
			Class c = Class.forName(className);
			o = c.newInstance();
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("2", className);

			throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
		}

		return o;
	}//end instantiateClass
	
	
	private static void validateStringParameter(String param, String paramName,
			int sizeLimit) throws ValidationException
	{
		// Null and empty values are both treated as a missing parameter.
		if (param == null || (param.length() == 0))
		{
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", paramName);

			// The exception names SwitchData as its source even when a SerializedObject field is
			// being checked.
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						SwitchData.class, msg);
		}

		// The limit is inclusive: with a limit of 40, a 40-character id passes and a 41-character
		// id fails.
		if (param.length() > sizeLimit)
		{
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("28", paramName,
						"" + sizeLimit);

			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						SwitchData.class, msg);
		}
	}//end validateStringParameter
	
}
