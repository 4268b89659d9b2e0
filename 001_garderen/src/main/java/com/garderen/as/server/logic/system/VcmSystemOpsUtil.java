/*
 * Static service layer over switch, omnibus-operation, content-type change-pending and
 * serialized-object persistence. It turns low-level failures into ApplicationException or
 * ValidationException for callers. Switch and serialized-object methods are thin DAO wrappers, and
 * the EnvironBase overloads run inside a caller's environment instead of letting the DAO choose
 * one. Omnibus op control (restart, stop, failed-item listing and reprocessing) follows one shape:
 * open a fresh Environ, bump the op's lock count, read its info, check its state, act, audit, then
 * close the connection in finally. Starting and restarting both hand the op's Properties to the
 * job notifier through enqueueOmnibusMsg.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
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
import java.util.Properties;

/**
 * Holds no instance state; every declared member is static.
 */
public class VcmSystemOpsUtil {

    /**
     * Shared logger; where a debug call is wrapped in isDebugEnabled, the message string is only
     * built when debug logging is on.
     */
    private static final ContextLogger log = LoggingManager
            .getContextLogger(VcmSystemOpsUtil.class);

    // id suffixes used to derive a VAS report id from its op id
    private static final String VAS_CODE = "VASP";
    private static final String VAS_REPORT_CODE = "VASR";


    /**
     * Returns the switch rows from SwitchDao.findAll as an array. Any DAO failure, checked or
     * runtime, is wrapped in an ApplicationException with the generic system message, so callers
     * handle a single exception type.
     */
    public static SwitchData[] findAllSwitches() throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("findAllSwitches()");
        }
        SwitchData[] switchData = null;
        try {
            switchData = SwitchDao.findAll();
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return switchData;
    }


    /**
     * Looks a switch up by name on the DAO's own connection and returns the result of findByName
     * as is.
     */
    public static SwitchData findSwitch(String switchName)
            throws ApplicationException {
        try {
            return SwitchDao.findByName(switchName);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }

    /**
     * Same lookup as the name-only overload, but run through the caller's EnvironBase. The
     * environment is not closed here and stays owned by the caller; getSystemState relies on this
     * overload.
     */
    public static SwitchData findSwitch(
            final EnvironBase env, final String switchName) throws ApplicationException
    {
        try
        {
            return SwitchDao.findByName(env, switchName);
        }
        catch (Exception e)
        {
            final MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }

    /**
     * Writes the given state string for the named switch. The state value is passed to the DAO
     * without any check here.
     */
    public static void setSwitch(String switchName, String state)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("setSwitch(" + switchName + ',' + state + ')');
        }
        try {
            SwitchDao.updateState(switchName, state);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }

    /**
     * Environment-scoped variant of setSwitch. The update is issued through the caller's
     * EnvironBase, which is left open for the caller.
     */
    public static void setSwitch(
            final EnvironBase env, final String switchName, final String state) throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("setSwitch(" + switchName + ',' + state + ')');
        }
        try {
        	SwitchDao.updateState(env, switchName, state);
        } catch (Exception e) {
            final MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }

    /**
     * Only the switch name is logged, not the description text.
     */
    public static void updateSwitchDescription(String switchName,
            String description) throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("updateSwitchDescription(" + switchName + ')');
        }
        try {
            SwitchDao.updateDescription(switchName, description);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }


    /**
     * Registers a new switch after checking that no switch with the same name exists. A duplicate
     * name yields a ValidationException carrying that name, while any DAO failure becomes an
     * ApplicationException.
     */
    public static void registerSwitch(SwitchData switchData)
            throws ValidationException, ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("registerSwitch(" + switchData + ')');
        }
        try {
            // switchData must be non-null, since getName is read before any DAO call.
            if (SwitchDao.exists(switchData.getName())) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "7",
                                switchData.getName());
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        VcmSystemOpsUtil.class, msg);
            }
            SwitchDao.insert(switchData);
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }

    }

    /**
     * Same duplicate-name check and insert as registerSwitch. Both the existence test and the
     * insert go through the caller's environment.
     */
    public static void registerSwitch(
            final EnvironBase env, final SwitchData switchData) throws ValidationException, ApplicationException
    {
        if (log.isDebugEnabled()) {
            log.debug("registerSwitch(" + switchData + ')');
        }
        try {
            if (SwitchDao.exists(env, switchData.getName())) {
                final MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("7", switchData.getName());
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        VcmSystemOpsUtil.class, msg);
            }
            SwitchDao.insert(env, switchData);
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            final MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }


    /**
     * Removes the named switch through SwitchDao; only DAO failures surface, wrapped as
     * ApplicationException.
     */
    public static void unregisterSwitch(String switchName)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("unregisterSwitch(" + switchName + ')');
        }
        try {
            SwitchDao.delete(switchName);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }


    /**
     * Returns the info of all omnibus ops as OmnibusOpDao reports them, with failures wrapped in
     * ApplicationException.
     */
    public static OmnibusOpInfo[] getOmnibusOpInfo()
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("getOmnibusOpInfo()");
        }
        OmnibusOpInfo[] opInfo = null;
        try {
            opInfo = OmnibusOpDao.getOmnibusOpInfo();
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return opInfo;
    }


    /**
     * Same as getOmnibusOpInfo() but with the user passed to the DAO for filtering.
     */
    public static OmnibusOpInfo[] getOmnibusOpInfoForUser(String user)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("getOmnibusOpInfoForUser)");
        }
        OmnibusOpInfo[] opInfo = null;
        try {
            opInfo = OmnibusOpDao.getOmnibusOpInfoForUser(user);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return opInfo;
    }


    /**
     * Reads one op's info on the DAO's own connection. The control methods below instead read it
     * through a fresh Environ after bumping the lock count.
     */
    public static OmnibusOpInfo getOmnibusOpInfo(ObjectId opId)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("getOmnibusOpInfo(" + opId.toString() + ")");
        }
        OmnibusOpInfo opInfo = null;
        try {
            opInfo = OmnibusOpDao.getOmnibusOpInfo(opId);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return opInfo;
    }


    /**
     * Starts an op at most once. If an entry for its id already exists, the call returns without
     * dispatching or auditing, so a repeated start is silent. If the insert fails, nothing is
     * dispatched. A dispatch failure surfaces as ApplicationException and no audit is issued.
     */
    public static void startOmnibusOp(OmnibusOpDef opDef)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("startOmnibusOp(" + opDef.getOpId().toString() + ")");
        }
        try {
            if (OmnibusOpDao.getOmnibusOpInfo(opDef.getOpId()) != null) {
                // omnibus op already registered
                log.debug("omnibus entry already exists for " + opDef.getOpId());
                return;
            }
            // put entry into database, then start the actual op
            OmnibusOpDao.insertEntry(opDef);
            sendOmnibusMessage(opDef);

            // The audit arguments are the op's displayName property and its id; a missing
            // displayName ends up as null in the array.
            String[] args = { opDef.getProps().getProperty(
                    "displayName"),
                    opDef.getOpId().toString() };
            Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM,
                    "49", args);
            audit.issue();

        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }


    /**
     * Restarts an op that is stopped, failed or aborted. A processing op is refused with a
     * ValidationException. Any other state raises IllegalStateException, which the Throwable catch
     * turns into an ApplicationException. After the state update, the stored Properties are
     * dispatched again and an audit is issued.
     */
    public static void restartOmnibusOp(ObjectId opId)
            throws ApplicationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("restartOmnibusOp(" + opId.toString() + ")");
        }
        Environ env = null;
        try {
            // restart op
            OmnibusOpInfo opInfo = null;
            env = new Environ(ConfigUtil.getASConnection());
            // The lock count is incremented on this Environ before the info is read, as in the
            // other three op-control methods here.
            OmnibusOpDao.incrementLockCount(env, opId);
            opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
            // An unknown op id is reported as a validation failure that names the id.
            if (opInfo == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "9",
                                "Omnibus op", opId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }
            OmnibusOpState state = opInfo.getState();
            if (state.isProcessing()) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject("14", "restart", state);
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            } else if (state.isAborted() || state.isFailed()) {
                // For failed or aborted ops, the negated done count is passed with the processing
                // state; a done count of 120 is sent as -120. The stopped branch below passes 0
                // instead.
                OmnibusOpDao.updateOp(env, opId,
                        (- opInfo.getDoneCount()), OmnibusOpState.PROCESSING_STR);
            } else if (state.isStopped()) {
                OmnibusOpDao.updateOp(env, opId, 0,
                        OmnibusOpState.PROCESSING_STR);
            } else {
                // Reached for any state that is none of processing, aborted, failed or stopped.
                throw new IllegalStateException("Unexpected Omnibus Op state: "
                        + state);
            }
            // Re-dispatches using the Properties read back from the op record, not any
            // caller-supplied values.
            enqueueOmnibusMsg(opInfo.getProps());

            String[] args = { opInfo.getProps().getProperty(
                    "displayName"),
                    opId.toString() };
            Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM,
                    "54", args);
            audit.issue();
        } catch (Throwable t) {
            if (t instanceof ValidationException) {
                throw (ValidationException) t;
            }
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) { /* unexpected, ignore */
            }
        }
    }


    /**
     * Lists the items that failed in an op; this is allowed only while the op is failed or
     * aborted. The handler named in the op record is created by PluggableInterfaceFactory. It is
     * given the op name from the omnibusOp property, the id and the properties through setContext,
     * then asked for failures relative to the op's last activity. A missing handler or a null item
     * collection raises a ValidationException.
     */
    public static Collection getOmnibusOpFailedItems(ObjectId opId)
            throws ApplicationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("getOmnibusFailedItems(" + opId.toString() + ")");
        }
        Environ env = null;
        try {
            OmnibusOpInfo opInfo = null;
            env = new Environ(ConfigUtil.getASConnection());
            OmnibusOpDao.incrementLockCount(env, opId);
            opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
            if (opInfo == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "9",
                                "Omnibus op", opId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            OmnibusOpState state = opInfo.getState();
            // This gate and the one in processOmnibusOpFailedItem accept the same two states and
            // differ only in the message key used.
            if (!state.isFailed() && !state.isAborted()) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject("10", state);
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            // A null result from the factory is treated as an invalid-state validation error
            // naming the handler class, not as an internal error.
            IOmnibusOpHandler opHandler = PluggableInterfaceFactory
                    .newInstance(opInfo.getHandlerClassName(),
                            IOmnibusOpHandler.class);
            if (opHandler == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "11",
                                opInfo.getHandlerClassName());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            String opName = opInfo.getProps().getProperty("omnibusOp");
            // setContext is called before any handler query, so the handler holds the op name, id
            // and properties when it is asked for items.
            opHandler.setContext(opName, opId, opInfo.getProps());
            Collection failedItems = opHandler.getFailedItems(opInfo
                    .getLastActivity());
            // An empty collection is returned normally; only null is turned into an error naming
            // the op and its id.
            if (failedItems == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "12", opName, opId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }
            return failedItems;

        } catch (Throwable t) {
            if (t instanceof ValidationException) {
                throw (ValidationException) t;
            }
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) { /* unexpected, ignore */
            }
        }
    }

    /**
     * Re-runs one failed item through the op's handler. It uses the same state gate, handler
     * lookup and setContext call as getOmnibusOpFailedItems, and returns the handler's boolean
     * result unchanged.
     */
    public static boolean processOmnibusOpFailedItem(
            ObjectId opId,
            IOmnibusChunkItem item
            ) throws ApplicationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("prcessOmnibusFailedItem(" + opId.toString() + ")");
        }
        Environ env = null;
        try {
            OmnibusOpInfo opInfo = null;
            env = new Environ(ConfigUtil.getASConnection());
            OmnibusOpDao.incrementLockCount(env, opId);
            opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
            if (opInfo == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "9",
                                "Omnibus op", opId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            OmnibusOpState state = opInfo.getState();
            if (!state.isFailed() && !state.isAborted()) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject("13", state);
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            IOmnibusOpHandler opHandler = PluggableInterfaceFactory
                    .newInstance(opInfo.getHandlerClassName(),
                    IOmnibusOpHandler.class);
            if (opHandler == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "11",
                                opInfo.getHandlerClassName());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            String opName = opInfo.getProps().getProperty("omnibusOp");
            opHandler.setContext(opName, opId, opInfo.getProps());
            return opHandler.processFailedItem(opInfo.getLastActivity(), item);

        } catch (Throwable t) {
            if (t instanceof ValidationException) {
                throw (ValidationException) t;
            }
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) { /* unexpected, ignore */
            }
        }
    }


    /**
     * Stops an op that is currently processing. The record is moved to the stopped state with a
     * count argument of 0, and an audit records the display name and id. No message is sent to the
     * job notifier here.
     */
    public static void stopOmnibusOp(ObjectId opId)
            throws ApplicationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("stopOmnibusOp(" + opId.toString() + ")");
        }
        Environ env = null;
        try {
            OmnibusOpInfo opInfo = null;
            env = new Environ(ConfigUtil.getASConnection());
            OmnibusOpDao.incrementLockCount(env, opId);
            opInfo = OmnibusOpDao.getOmnibusOpInfo(env, opId);
            if (opInfo == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "9",
                                "Omnibus op", opId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            OmnibusOpState state = opInfo.getState();
            // Any op not processing is refused, and the message includes the word stop and the
            // current state.
            if (!state.isProcessing()) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject("14", "stop", state);
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }

            OmnibusOpDao.updateOp(env, opId, 0, OmnibusOpState.STOPPED_STR);

            String[] args = { opInfo.getProps().getProperty(
                    "displayName"),
                    opId.toString() };
            Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM,
                    "55", args);
            audit.issue();
        } catch (Throwable t) {
            if (t instanceof ValidationException) {
                throw (ValidationException) t;
            }
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, t);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) { /* unexpected, ignore */
            }
        }
    }


    /**
     * Returns only the outcome of removing the op entry; the SerializedObjectDao results are
     * discarded. A failure from any of the DAO calls surfaces as an ApplicationException.
     */
    public static boolean removeOmnibusOp(ObjectId opId)
            throws ApplicationException {
        try {
            //
            // remove the op entry and its serialized object; for VAS ops
            // also remove the serialized report, whose id is derived from
            // the op id
            //
            boolean result = OmnibusOpDao.removeEntry(opId);
            // The op id's getId string is used unchanged as the serialized object id.
            String serializedObjectId = opId.getId();
            SerializedObjectDao.removeEntry(serializedObjectId);
            if (serializedObjectId.endsWith(VAS_CODE)) {
                // Example: the id 123VASP has length 7, so substring(0, 3) keeps 123, and
                // appending VAS_REPORT_CODE gives 123VASR.
                String reportId = serializedObjectId.substring(0,
                        (serializedObjectId.length() - VAS_CODE.length()))
                        + VAS_REPORT_CODE;
                SerializedObjectDao.removeEntry(reportId);
            }
            return result;
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
    }


    /**
     * Returns content-type change-pending info; the flag is passed unchanged to ContentScrubDao.
     */
    public static CTChangePendingInfo[] getCTChangePendingInfo(
            boolean bExcludeNoChangePending) throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("getCTChangePendingInfo("
                    + (bExcludeNoChangePending ? "true"
                            : "false") + ")");
        }
        CTChangePendingInfo[] cpi = null;
        try {
            cpi = ContentScrubDao.getChangePendingInfo(bExcludeNoChangePending);
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return cpi;
    }


    /**
     * Finds one content type's change-pending info. It fetches the full list with the flag set to
     * false, then scans linearly for the first entry whose getOtId equals ctId.
     */
    public static CTChangePendingInfo getCTChangePendingInfo(ObjectId ctId)
            throws ApplicationException {
        if (log.isDebugEnabled()) {
            log.debug("getCTChangePendingInfo(ctId)");
        }
        CTChangePendingInfo cpi = null;
        try {
            CTChangePendingInfo[] cpiArray = ContentScrubDao
                    .getChangePendingInfo(false);
            for (int i = 0; i < cpiArray.length; ++i) {
                // equals is called on ctId, so ctId must be non-null; an entry with a null otId
                // simply fails to match.
                if (ctId.equals(cpiArray[i].getOtId())) {
                    cpi = cpiArray[i];
                    break;
                }
            }
            if (cpi == null) {
                MsgObject msg = ServerLogicVcmSystemMsg
                        .getMsgObject(
                                "9",
                                "ContentType", ctId.toString());
                throw ValidationException.getOne(ASErrorCode.INVALID_STATE,
                        VcmSystemOpsUtil.class, msg);
            }
        } catch (Exception e) {
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        }
        return cpi;
    }


    /**
     * Overrides a record source's pending change on a fresh Environ. It then audits the record
     * source id, the override and whether the change date was reset. CMSExceptions with code
     * INVALID_STATE, NOT_FOUND or UNEXPECTED_OBJECT_UPDATE become ValidationExceptions built from
     * the CMS exception. Every other failure, including other CMS codes and audit errors, becomes
     * an ApplicationException.
     */
    public static void overrideCTChangePending(ObjectId rsId,
            RecordSourceChange override, boolean bResetChangeDate)
            throws ApplicationException, ValidationException {
        // This debug line is not guarded, so the string is built even when debug is off. rsId must
        // be non-null because toString is called on it.
        log.debug("overriding pending change " + override + ", "
                + rsId.toString() + ", resetChangeDate="
                + (bResetChangeDate ? "true" : "false"));
        Environ env = null;
        try {
            env = new Environ(ConfigUtil.getASConnection());
            RecordSourceDb.overrideChangePending(env, rsId, override,
                    bResetChangeDate);

            // The third audit argument is chosen from the reset flag: true gives was, false gives
            // was not.
            String[] args = { rsId.toString(), override.toString(),
                    (bResetChangeDate ? "was" : "was not") };
            Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM,
                    "56", args);
            audit.issue();
        } catch (Exception e) {
            // convert any expected CMSExceptions to ValidationExceptions
            if (e instanceof CMSException) {
                // The cast requires the CMS error code to be a CMSErrorCode.
                CMSErrorCode ec = (CMSErrorCode) ((CMSException) e)
                        .getErrorCode();
                if (CMSErrorCode.INVALID_STATE.equals(ec)
                        || CMSErrorCode.NOT_FOUND.equals(ec)
                        || CMSErrorCode.UNEXPECTED_OBJECT_UPDATE.equals(ec)) {
                    throw ValidationException.getOne(VcmSystemOpsUtil.class,
                            (CMSException) e);
                }
            }
            MsgObject msg = ServerLogicVcmSystemMsg
                    .getMsgObject("1");
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, msg, e);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) { /* unexpected, ignore */
            }
        }
    }


    /**
     * Only checks that opDef is non-null; its contents are not validated here.
     */
    public static void validateOmnibusOpDef(OmnibusOpDef opDef)
            throws ValidationException {
        if (opDef == null) {
            MsgObject msg = ServerLogicCommonMsg
                    .getMsgObject(
                            "26", "opDef");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    VcmSystemOpsUtil.class, msg);
        }
    }


    /**
     * Dispatches the definition's Properties through the job notifier. startOmnibusOp calls this
     * after inserting the entry, while restartOmnibusOp calls the private helper directly with the
     * stored properties.
     */
    public static void sendOmnibusMessage(OmnibusOpDef opDef)
            throws ApplicationException {
        Properties props = opDef.getProps();
        enqueueOmnibusMsg(props);
    }


    /**
     * Looks up the job notifier through JobEngineUtil on each call and hands it the properties.
     * Any Throwable, including errors from the lookup itself, is wrapped using the class name
     * instead of a system message.
     */
    private static void enqueueOmnibusMsg(
            Properties props) throws ApplicationException
    {
        try
        {
            IJobNotifier notifier = JobEngineUtil.getJobNotifier();
            notifier.dispatchOmnibusOp(props);
        }
        catch (Throwable t)
        {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class.getName(), t);
        }
    }


    /**
     * Inserts a serialized object only if its id is 1 to 40 characters, its payload is non-null,
     * and the payload's runtime class name equals getClassName and is at most 255 characters.
     * Because className stays null when the payload is null, a null payload fails the className
     * check. SQL errors are wrapped with the SQL message as customer text, and CMSExceptions are
     * wrapped directly.
     */
    public static void insertSerializedObject(SerializedObject serializedObject)
            throws ApplicationException, ValidationException {
        String id = serializedObject.getId();
        validateStringParameter(id, "id", 40);

        // validate that the instance class matches the serialized object
        Object object = serializedObject.getObject();
        String className = null;
        if (object != null) {
            className = object.getClass().getName();
            // Only an exact runtime name matches. A java.util.HashMap payload whose getClassName
            // says java.util.Map is rejected.
            if (!className.equals(serializedObject.getClassName())) {
                throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                        CustomerMsg.getMsgObject("Invalid class for SerializedObject instance id=" + id),
                        new Exception());
            }
        }
        validateStringParameter(className, "className", 255);

        try {
            SerializedObjectDao.insertEntry(serializedObject);
        } catch (SQLException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                    CustomerMsg.getMsgObject(e.getMessage()), e);
        } catch (CMSException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, e);
        }
    }


    /**
     * Applies the same id and class checks as insertSerializedObject, then updates the stored
     * entry and returns the boolean from updateInfoData.
     */
    public static boolean updateSerializedObject(
            SerializedObject serializedObject) throws ApplicationException,
            ValidationException {
        String id = serializedObject.getId();
        validateStringParameter(id, "id", 40);

        // validate that the instance class matches the serialized object
        Object object = serializedObject.getObject();
        String className = null;
        if (object != null) {
            className = object.getClass().getName();
            if (!className.equals(serializedObject.getClassName())) {
                throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                        CustomerMsg.getMsgObject("Invalid class for SerializedObject instance id=" + id),
                        new Exception());
            }
        }
        validateStringParameter(className, "className", 255);

        try {
            return SerializedObjectDao.updateInfoData(serializedObject);
        } catch (SQLException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                    CustomerMsg.getMsgObject(e.getMessage()), e);
        } catch (CMSException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class, e);
        }
    }


    /**
     * Validates the id, asks existsSerializedObject, then updates or inserts. Both of those repeat
     * the id check along with the payload checks. The update's boolean result is discarded. A null
     * argument is only logged at debug level, and the call returns normally.
     */
    public static void saveSerializedObject(SerializedObject serializedObject) throws ApplicationException,
            ValidationException {
        if (serializedObject != null) {
            String id = serializedObject.getId();
            validateStringParameter(id, "id", 40);
            if (existsSerializedObject(id)) {
                updateSerializedObject(serializedObject);
            }
            else {
                insertSerializedObject(serializedObject);
            }
        } else {
            log.debug("Attempt to save a null SerializedObject instance");
        }
    }


    /**
     * Removes by id without validating it; only SQLException is wrapped, and the DAO's boolean is
     * returned.
     */
    public static boolean removeSerializedObject(String id)
            throws ApplicationException, ValidationException {
        try {
            return SerializedObjectDao.removeEntry(id);
        } catch (SQLException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                    CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }


    /**
     * Runs an existence query by id without validating the id; SQL errors become
     * ApplicationException.
     */
    public static boolean existsSerializedObject(String id)
            throws ApplicationException, ValidationException {
        try {
            return SerializedObjectDao.exists(id);
        } catch (SQLException e) {
            throw ApplicationException.getOne(VcmSystemOpsUtil.class,
                    CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }


    /**
     * Loads a serialized object by id and passes back what the DAO returns; SQL and CMS failures
     * are wrapped in ApplicationException.
     */
    public static SerializedObject loadSerializedObject(String id)
            throws ApplicationException, ValidationException {
        SerializedObject ret = null;
        try
        {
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
    }

    
    /**
     * Rejects null or empty strings, and strings longer than sizeLimit, with an INVALID_PARAMETER
     * ValidationException naming paramName (and, for the length case, the limit). With sizeLimit
     * 40, a 40-character id passes and a 41-character one fails. The exceptions name
     * SwitchData.class as their source whichever method called.
     */
    public static void validateStringParameter(
            String param, String paramName, int sizeLimit) throws ValidationException
    {
        if (param == null || param.length() == 0) {
            MsgObject msg = ServerLogicCommonMsg
                    .getMsgObject("26", paramName);
            throw ValidationException.getOne(
                    ASErrorCode.INVALID_PARAMETER, SwitchData.class, msg);
        }
        if (param.length() > sizeLimit) {
            MsgObject msg = ServerLogicCommonMsg
                    .getMsgObject("28", paramName, "" + sizeLimit);
            throw ValidationException.getOne(
                    ASErrorCode.INVALID_PARAMETER, SwitchData.class, msg);
        }
    }


    /**
     * Returns the state string of the switch named System State, read through the caller's
     * environment, or null when the lookup finds no switch.
     */
    public static String getSystemState(
            final EnvironBase env) throws ApplicationException
    {
        if (log.isDebugEnabled()) {
            log.debug("getSystemState()");
        }
        // the system state is kept as the state of a dedicated switch
        final SwitchData switchData = findSwitch(env, "System State");
        return (switchData == null ? null : switchData.getState());
    }
}
