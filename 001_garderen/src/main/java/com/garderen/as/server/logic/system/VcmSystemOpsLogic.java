/*
 * Exposes system operations to remote callers: named switches, omnibus operations, content type
 * change-pending records and stored serialized objects. Each public method follows the same path.
 * It pushes the "vcm.system" logging context, writes trace output if trace is on, checks its
 * arguments, delegates the real work to VcmSystemOpsUtil, and pops the context in a finally block
 * so the context stack stays balanced on every exit. Methods with catch blocks mark the
 * surrounding transaction rollback-only on any failure and rethrow, wrapping unexpected exceptions
 * as ApplicationException. Lookups such as findAllSwitches pass failures through without marking
 * rollback. Switch changes first require the ADMINISTRATOR capability.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.ejb.IVcmSystemOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collection;

/**
 * System operations: switches, omnibus operations, content type change
 * pending information and serialized objects.
 */
public class VcmSystemOpsLogic extends OpsLogic implements IVcmSystemOps

{
	/**
	 * Shared by all instances; every trace call below is guarded by isTraceEnabled so parameter
	 * strings are only built when tracing is on.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(VcmSystemOpsLogic.class);
	/**
	 * Name pushed onto the ContextLogger stack at the start of every public method; it is
	 * protected, so a subclass can change the context label for all methods at once.
	 */
	protected String getLoggingContext()
	{
		return "vcm.system";
	}

	/**
	 * @see IVcmSystemOps#findAllSwitches()
	 */
	@SuppressWarnings("unchecked")
	public SwitchData[] findAllSwitches() throws ApplicationException
	{
		// The push happens before the try, and the finally below pops it, so each call leaves the
		// context stack as deep as it found it, even when the delegate throws.
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("findAllSwitches()");
		}

		try
		{
			// Returns the delegate's array as is; with no catch block, a failure here propagates
			// unchanged and the transaction is not marked rollback-only.
			return VcmSystemOpsUtil.findAllSwitches();
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#findSwitch(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public SwitchData findSwitch(String switchName) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("findSwitch(String switchName)");
			DebugUtil.logParam(log, "findSwitch", "switchName", switchName);
		}

		try
		{
			// The null check sits inside the try, so the context is still popped when the
			// ValidationException leaves. The message is the shared common message keyed "26",
			// filled with the parameter name.
			if (switchName == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "switchName");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// No authorization check is made for reading a switch, unlike the changing methods
			// below.
			return VcmSystemOpsUtil.findSwitch(switchName);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#setSwitch(String switchName, String state)
	 */
	@SuppressWarnings("unchecked")
	public void setSwitch(String switchName, String state) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("setSwitch(String switchName,String state)");
			DebugUtil.logParam(log, "setSwitch", "switchName", switchName);
			DebugUtil.logParam(log, "setSwitch", "state", state);
		}

		try
		{
			// Builds a SwitchData from the two strings and hands it to setSwitchState, so
			// authorization, null checks, the read-only check and auditing all happen there. The
			// nested call pushes the same context a second time and pops it itself, which leaves
			// the stack balanced.
			SwitchData switchData = new SwitchData();
			switchData.setName(switchName);
			switchData.setState(state);

			setSwitchState(switchData);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#setSwitchState(SwitchData switchData)
	 */
	@SuppressWarnings("unchecked")
	public void setSwitchState(SwitchData switchData) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		// Name and state are taken out before the try so the trace lines can run even when
		// switchData is null. A null switchData then yields a null switchName and is rejected as
		// an invalid switchName parameter.
		String switchName = switchData == null ? null : switchData.getName();
		String state = switchData == null ? null : switchData.getState();
		
		if (log.isTraceEnabled())
		{
			log.trace("setSwitchState(SwitchData switchData)");
			DebugUtil.logParam(log, "setSwitchState", "switchName", switchName);	
			DebugUtil.logParam(log, "setSwitchState", "state", state);
		}

		try
		{
			// Authorization comes before any argument check, so a caller without ADMINISTRATOR is
			// refused even when the arguments are bad. Its failure still goes through the catch
			// blocks and marks rollback.
			AuthorizationHelper.verifyAuthorization(Capabilities.ADMINISTRATOR);

			if (switchName == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "switchName");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			if (state == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "state");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// The read-only check runs unless the SwitchData itself carries the skip flag.
			// setSwitch builds a fresh SwitchData, so whether that path checks depends on the
			// flag's default value in SwitchData.
			if (!switchData._getSkipValidateReadOnly())
			{
				checkReadOnly(switchName);
			}

			// The audit is issued only after the state change returns. If setSwitch throws, no
			// audit entry is written and the transaction is marked rollback-only.
			VcmSystemOpsUtil.setSwitch(switchName, state);

			String[] args = { switchName, state };
			// The audit source depends on the switch name. A name for which SwitchData.bBuiltIn
			// returns true is audited as SYSTEM, and any other name as APPLICATION.
			AlarmSource source = SwitchData.bBuiltIn(switchName) ? AlarmSource.SYSTEM : AlarmSource.APPLICATION;
			// Information-level audit keyed "48", filled with the switch name followed by the new
			// state, in that order.
			Audit audit = new Audit(AlarmLevel.INFORMATION, source, "48", args);
			audit.issue();
		}
		catch (ApplicationException e)
		{
			// Marks the current transaction rollback-only so no partial switch change is
			// committed, then rethrows the same exception so the caller sees the original error
			// code.
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception, runtime ones included, also marks rollback and is converted by
			// the inherited applicationException helper, so callers only ever see the two declared
			// exception types.
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#updateSwitchDescription(String switchName, String
	 *      description)
	 */
	@SuppressWarnings("unchecked")
	public void updateSwitchDescription(String switchName, String description) throws ApplicationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("updateSwitchDescription(String switchName,String description)");
			DebugUtil.logParam(log, "updateSwitchDescription", "switchName", switchName);
			DebugUtil.logParam(log, "updateSwitchDescription", "description", description);
		}

		try
		{
			AuthorizationHelper.verifyAuthorization(Capabilities.ADMINISTRATOR);

			if (switchName == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "switchName");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Built-in switches are refused here through checkImmutable, whereas setSwitchState
			// checks read-only status instead. A switch can therefore be settable but still have a
			// description that cannot be changed.
			checkImmutable(switchName);

			VcmSystemOpsUtil.updateSwitchDescription(switchName, description);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#registerSwitch(SwitchData switchData)
	 */
	@SuppressWarnings("unchecked")
	public void registerSwitch(SwitchData switchData) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("registerSwitch(SwitchData switchData)");
			DebugUtil.logParam(log, "registerSwitch", "switchData", switchData);
		}

		try
		{
			AuthorizationHelper.verifyAuthorization(Capabilities.ADMINISTRATOR);

			// Checked only after authorization. Beyond this null check, registration adds no
			// built-in or read-only check; any further validation belongs to
			// VcmSystemOpsUtil.registerSwitch.
			if (switchData == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "switchData");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			VcmSystemOpsUtil.registerSwitch(switchData);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#unregisterSwitch(String switchName)
	 */
	@SuppressWarnings("unchecked")
	public void unregisterSwitch(String switchName) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("unregisterSwitch(String switchName)");
			DebugUtil.logParam(log, "unregisterSwitch", "switchName", switchName);
		}

		try
		{
			AuthorizationHelper.verifyAuthorization(Capabilities.ADMINISTRATOR);

			if (switchName == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "switchName");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Same built-in guard as updateSwitchDescription, so built-in switches can be neither
			// described nor unregistered through this class.
			checkImmutable(switchName);

			VcmSystemOpsUtil.unregisterSwitch(switchName);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * Throws an ILLEGAL_ACCESS_ERROR ValidationException for any name that SwitchData.bBuiltIn
	 * reports as built in. The message comes from the module's own ServerLogicVcmSystemMsg key "6"
	 * with the switch name.
	 */
	private void checkImmutable(String switchName) throws ValidationException
	{
		if (SwitchData.bBuiltIn(switchName))
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("6", switchName);
			throw ValidationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, VcmSystemOpsLogic.class, msg);
		}
	}

	/**
	 * Same pattern as checkImmutable, but driven by SwitchData.isReadOnly and message key "15".
	 * Callers run it inside their try, so a rejection marks the transaction rollback-only.
	 */
	private void checkReadOnly(String switchName) throws ValidationException
	{
		if (SwitchData.isReadOnly(switchName))
		{
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("15", switchName);
			throw ValidationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, VcmSystemOpsLogic.class, msg);
		}
	}

	/**
	 * @see IVcmSystemOps#getOmnibusOpInfo()
	 */
	@SuppressWarnings("unchecked")
	public OmnibusOpInfo[] getOmnibusOpInfo() throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getOmnibusOpInfo()");
		}

		try
		{
			// Returns information on all omnibus operations; this class adds no filtering and no
			// authorization.
			return VcmSystemOpsUtil.getOmnibusOpInfo();
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	
	/**
	 * Passes user to the delegate as is, null included, with no check here. The trace text is the
	 * same one the no-argument getOmnibusOpInfo writes, so the two calls look alike in trace
	 * output.
	 */
	public OmnibusOpInfo[] getOmnibusOpInfoForUser(String user) throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getOmnibusOpInfo()");
		}

		try
		{
			return VcmSystemOpsUtil.getOmnibusOpInfoForUser(user);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}
	
	/**
	 * @see IVcmSystemOps#getOmnibusOpInfo(ObjectId opId)
	 */
	@SuppressWarnings("unchecked")
	public OmnibusOpInfo getOmnibusOpInfo(ObjectId opId) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getOmnibusOpInfo(ObjectId opId)");
			DebugUtil.logParam(log, "getOmnibusOpInfo", "opId", opId);
		}

		try
		{
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Only the null check is done here; a missing operation is whatever the delegate
			// reports for that id.
			return VcmSystemOpsUtil.getOmnibusOpInfo(opId);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#startOmnibusOp(OmnibusOpDef opDef)
	 */
	@SuppressWarnings("unchecked")
	public void startOmnibusOp(OmnibusOpDef opDef) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("startOmnibusOp(OmnibusOpDef opDef)");
			DebugUtil.logParam(log, "startOmnibusOp", "opDef", opDef);
		}

		try
		{
			// Validation is done by the delegate before the start call, with no null check here. A
			// validation failure is thrown from inside the try, so it also marks the transaction
			// rollback-only.
			VcmSystemOpsUtil.validateOmnibusOpDef(opDef);

			VcmSystemOpsUtil.startOmnibusOp(opDef);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#restartOmnibusOp(ObjectId opId)
	 */
	@SuppressWarnings("unchecked")
	public void restartOmnibusOp(ObjectId opId) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("restartOmnibusOp(ObjectId opId)");
			DebugUtil.logParam(log, "restartOmnibusOp", "opId", opId);
		}

		try
		{
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Restart is delegated by id only; the current state of the operation is not checked
			// in this class.
			VcmSystemOpsUtil.restartOmnibusOp(opId);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#getOmnibusOpFailedItems(ObjectId opId)
	 */
	@SuppressWarnings("unchecked")
	public Collection getOmnibusOpFailedItems(ObjectId opId) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getOmnibusOpFailedItems(ObjectId opId)");
			DebugUtil.logParam(log, "getOmnibusOpFailedItems", "opId", opId);
		}

		try
		{
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Returns an untyped Collection straight from the delegate. Like the other lookups it
			// has no catch block, so failures do not mark rollback.
			return VcmSystemOpsUtil.getOmnibusOpFailedItems(opId);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#processOmnibusOpFailedItem(ObjectId opId,
	 *      IOmnibusChunkItem item)
	 */
	@SuppressWarnings("unchecked")
	public boolean processOmnibusOpFailedItem(ObjectId opId, IOmnibusChunkItem item) throws ApplicationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("processOmnibusOpFailedItem(ObjectId opId,IOmnibusChunkItem item)");
			DebugUtil.logParam(log, "processOmnibusOpFailedItem", "opId", opId);
			DebugUtil.logParam(log, "processOmnibusOpFailedItem", "item", item);
		}

		try
		{
			// opId is checked before item, so when both are null the error names opId.
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			if (item == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "item");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// The boolean result from the delegate is returned unchanged; its meaning is defined
			// by VcmSystemOpsUtil.processOmnibusOpFailedItem.
			return VcmSystemOpsUtil.processOmnibusOpFailedItem(opId, item);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#stopOmnibusOp(ObjectId opId)
	 */
	@SuppressWarnings("unchecked")
	public void stopOmnibusOp(ObjectId opId) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("stopOmnibusOp(ObjectId opId)");
			DebugUtil.logParam(log, "stopOmnibusOp", "opId", opId);
		}

		try
		{
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Stopping is delegated by id, and any failure marks the transaction rollback-only.
			VcmSystemOpsUtil.stopOmnibusOp(opId);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#removeOmnibusOp(ObjectId opId)
	 */
	@SuppressWarnings("unchecked")
	public boolean removeOmnibusOp(ObjectId opId) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("removeOmnibusOp(ObjectId opId)");
			DebugUtil.logParam(log, "removeOmnibusOp", "opId", opId);
		}

		try
		{
			if (opId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "opId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			// Returns the delegate's boolean result for the removal as is.
			return VcmSystemOpsUtil.removeOmnibusOp(opId);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#getCTChangePendingInfo(boolean
	 *      bExcludeNoChangePending)
	 */
	@SuppressWarnings("unchecked")
	public CTChangePendingInfo[] getCTChangePendingInfo(boolean bExcludeNoChangePending) throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getCTChangePendingInfo(boolean bExcludeNoChangePending)");
			DebugUtil.logParam(log, "getCTChangePendingInfo", "bExcludeNoChangePending", bExcludeNoChangePending);
		}

		try
		{
			// The flag is passed through unchanged; this method neither checks authorization nor
			// marks rollback.
			return VcmSystemOpsUtil.getCTChangePendingInfo(bExcludeNoChangePending);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#getCTChangePendingInfo(ObjectId ctId)
	 */
	@SuppressWarnings("unchecked")
	public CTChangePendingInfo getCTChangePendingInfo(ObjectId ctId) throws ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("getCTChangePendingInfo(ObjectId ctId)");
			DebugUtil.logParam(log, "getCTChangePendingInfo", "ctId", ctId);
		}

		try
		{
			// Unlike the other methods taking an ObjectId, ctId is not null-checked here, so a
			// null reaches the delegate.
			return VcmSystemOpsUtil.getCTChangePendingInfo(ctId);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#overrideCTChangePending(ObjectId rsId,
	 *      RecordSourceChange override,boolean bResetChangeDate)
	 */
	@SuppressWarnings("unchecked")
	public void overrideCTChangePending(ObjectId rsId, RecordSourceChange override, boolean bResetChangeDate)
			throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("overrideCTChangePending(ObjectId rsId,RecordSourceChange override,boolean bResetChangeDate)");
			DebugUtil.logParam(log, "overrideCTChangePending", "rsId", rsId);
			DebugUtil.logParam(log, "overrideCTChangePending", "override", override);
			DebugUtil.logParam(log, "overrideCTChangePending", "bResetChangeDate", bResetChangeDate);
		}

		try
		{
			// rsId is checked before override, and bResetChangeDate is passed through unchanged to
			// the delegate.
			if (rsId == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "rsId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			if (override == null)
			{
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "override");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, msg);
			}

			VcmSystemOpsUtil.overrideCTChangePending(rsId, override, bResetChangeDate);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#insertSerializedObject(SerializedObject
	 *      serializedObject)
	 */
	@SuppressWarnings("unchecked")
	public void insertSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("insertSerializedObject(SerializedObject serializedObject)");
			DebugUtil.logParam(log, "insertSerializedObject", "serializedObject", serializedObject);
		}

		try
		{

			// The serialized-object methods add no null check and no authorization of their own;
			// argument checks are left entirely to VcmSystemOpsUtil, and any failure marks
			// rollback.
			VcmSystemOpsUtil.insertSerializedObject(serializedObject);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#saveSerializedObject(SerializedObject
	 *      serializedObject)
	 */
	@SuppressWarnings("unchecked")
	public void saveSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("saveSerializedObject(SerializedObject serializedObject)");
			DebugUtil.logParam(log, "saveSerializedObject", "serializedObject", serializedObject);
		}

		try
		{
			// Delegates straight to the util; as in insertSerializedObject, this class adds only
			// context handling and rollback marking.
			VcmSystemOpsUtil.saveSerializedObject(serializedObject);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#updateSerializedObject(SerializedObject
	 *      serializedObject)
	 */
	@SuppressWarnings("unchecked")
	public boolean updateSerializedObject(SerializedObject serializedObject) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("updateSerializedObject(SerializedObject serializedObject)");
			DebugUtil.logParam(log, "updateSerializedObject", "serializedObject", serializedObject);
		}

		try
		{

			// Returns the delegate's boolean result for the update as is.
			return VcmSystemOpsUtil.updateSerializedObject(serializedObject);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#removeSerializedObject(String id)
	 */
	@SuppressWarnings("unchecked")
	public boolean removeSerializedObject(String id) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("removeSerializedObject(String id)");
			DebugUtil.logParam(log, "removeSerializedObject", "id", id);
		}

		try
		{

			// The id is passed unchecked, null included, and the delegate's boolean is returned.
			return VcmSystemOpsUtil.removeSerializedObject(id);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#loadSerializedObject(String id)
	 */
	@SuppressWarnings("unchecked")
	public SerializedObject loadSerializedObject(String id) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("loadSerializedObject(String id)");
			DebugUtil.logParam(log, "loadSerializedObject", "id", id);
		}

		try
		{

			// Although this only reads, it keeps the catch blocks of the changing methods, so a
			// failed load marks the transaction rollback-only.
			return VcmSystemOpsUtil.loadSerializedObject(id);
		}
		catch (ApplicationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (ValidationException e)
		{
			enableInTransactionRollbackOnlyMode();
			throw e;
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw applicationException(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * @see IVcmSystemOps#existsSerializedObject(String id)
	 */
	@SuppressWarnings("unchecked")
	public boolean existsSerializedObject(String id) throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());

		if (log.isTraceEnabled())
		{
			log.trace("existsSerializedObject(String id)");
			DebugUtil.logParam(log, "existsSerializedObject", "id", id);
		}

		try
		{
			// No catch block here, unlike loadSerializedObject, so a failure propagates unchanged
			// without marking the transaction rollback-only.
			return VcmSystemOpsUtil.existsSerializedObject(id);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}
}
