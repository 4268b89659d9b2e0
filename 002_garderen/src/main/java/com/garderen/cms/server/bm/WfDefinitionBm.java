package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.objdata.WfDefinitionData;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class does all the heavy lifting for the WfDefinition object.
 */
public class WfDefinitionBm extends FileItemBm {
    private static final ContextLogger log = LoggingManager.getContextLogger(WfDefinitionBm.class);

    /**
     * Workflow app can pass a list of object ids to WfPayload When starting many processes, the list may get large, so in
     * this case the ids are not added to the SchedOpData bundle directly but are added to the input item hash table. The
     * ObjectId[] will be stored as a property value under this name.
     */
    public static final String VGN_PAYLOAD_OBJECT_IDS = "vgnPayloadObjectIds";

    /**
     * Each call builds a new instance with its own fresh data object; nothing is shared between
     * callers.
     */
    public static WfDefinitionBm getInstance() {
        return new WfDefinitionBm();
    }

    public WfDefinitionBm() {
        super(WfDefinitionDb.newDataObject());
        if (log.isDebugEnabled()) {
            log.debug("Constructor invoked");
        }
    }

    /**
     * Overrides CMSObjectBm method.
     */
    @Override
    public boolean existsInDb(Environ env, ObjectId id) throws SQLException {
        return (WfDefinitionDb.exists(env, id));
    }

    /**
     * Overrides CMSObjectBm method.
     */
    @Override
    public ObjectId findIdByProjectPathInDb(Environ env, String path) throws SQLException, CMSException {
        return (WfDefinitionDb.findIdByProjectPath(env, path));
    }

    /**
     * Return a reference to the WfProcessMgr EJB attached to this object, or null if none.
    */
    public WfProcessMgr getProcessMgr(Environ env) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getProcessMgr()");
        }

        WfProcessMgr ejb = null;

        try {
            // Returns null when no process manager id is stored or the stored id is empty, so an
            // unimported definition yields null rather than an error.
            WfDefinitionData data = (WfDefinitionData) mData;
            WfId wfId = data.getProcessMgrId(env);
            if (wfId != null && !wfId.isNull()) {
                ejb = WfEngine.getProcessMgr(wfId);
            }
            return ejb;
        } catch (Exception e) {
            // Any failure, including the engine lookup, marks the transaction for rollback before
            // it is wrapped.
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * WfDefinition-specific logicalRemove, which purges all scheduled operations for this WfDefinition.
     */
    @Override
    public void logicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("logicalRemove()");
        }
        // Schedules are purged only after the base removal succeeds; if the purge fails it marks
        // the transaction for rollback, so the removal is undone with it.
        super.logicalRemove(env, setRollbackOnEx, removeContent);

        purgeSchedules(env);
    }

    /**
     * Delete all scheduled operations for this object.
     */
    protected void purgeSchedules(Environ env) throws CMSException {

        if(log.isDebugEnabled()) {
            log.debug("purgeSchedules()");
        }

        try {
            // Bundles are fetched only for their op ids. A null result means there is nothing to
            // remove. Each removal re-checks that the operation belongs to this definition.
            SchedOpBundle[] bundles = getScheduledWorkflows(env);
            if (bundles != null) {
                for (int i = 0; i < bundles.length; i++) {
                    removeScheduledWorkflow(env, bundles[i].getOpId());

                }
            }
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * WfDefinition-specific physical remove, which removes the process mgr object, purges all scheduled operations for
     * this WfDefinition. Unless it is marked for delete, the WfDefinition cannot have any active processes.
     */
    @Override
    public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("physicalRemove()");
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        // This check runs before anything is removed. A definition marked for delete skips it and
        // is removed even with running processes.
        if (!data.getMarkedForDelete() && hasActiveProcesses(env, null)) {
            MsgObject mo = SBmMsg.getMsgObject("241");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }

        super.physicalRemove(env, setRollbackOnEx, removeContent);

        // Schedules are purged after the base removal and before the process manager is removed
        // from the engine.
        purgeSchedules(env);

        try {
            // With no id, or an empty one, the definition was never imported and there is no
            // engine object to remove.
            WfId wfId = data.getProcessMgrId(env);

            if (wfId != null && !wfId.isNull()) {
                WfEngine.removeProcessMgr(env, wfId, true);
            }

        } catch (SQLException se) {
            throw CMSException.getOne(this, se);
        }
    }

    /**
     * Check if the current object has any active workflow processes. If assetId is non-null, only processes taking that
     * asset as a payload object are considered. If null, all workflows referred to by the definition are considered.
     * 
     * @param env The environ.
     * @param assetId The asset to check for.
    */
    public boolean hasActiveProcesses(Environ env, ObjectId assetId) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("hasActiveProcesses( assetId = " + assetId + ")");
        }

        boolean result = false;

        try {
            ObjectId[] payloadIds = null;

            // With an asset id only payload records are queried and the engine is never called.
            // Without one, the engine is asked, and an unimported definition reports false.
            if (assetId != null) {
                payloadIds = WfPayloadDb.findActivePayloadsForObject(env, getId(env), assetId);

                if (payloadIds != null && payloadIds.length > 0) {
                    result = true;
                }
            } else {
                WfDefinitionData data = (WfDefinitionData) mData;
                WfId pMgrId = data.getProcessMgrId(env);

                if (pMgrId != null && !pMgrId.isNull()) {
                    result = WfEngine.hasActiveProcesses(pMgrId);
                } else {
                    result = false;
                }

            }

        } catch (SQLException se) {
            throw CMSException.getOne(this, se);
        }

        if (log.isDebugEnabled()) {
            log.debug("hasActiveProcesses returned" + result);
        }

        return result;
    }

    /**
     * Create a new schedule for starting this workflow.
     * 
     * @param env The environ
     * @param userName The user name to log in as when running the workflow. If null or empty, the current user name is used
     *        instead.
     * @param startTime The date to start performing this workflow
     * @param endTime The date to end performing this workflow, or null if no end
     * @param interval The amount of time between repetitions, or 0 if not repeating
     * @param intervalType 13 -> seconds, 12 -> minutes, 10 -> hours, 5 -> days, 2 -> months
     * @param dataNames The array of names of parameters passed to the process
     * @param dataValues The array of values of parameters passed to the process
     * @param objIds The array of ObjectIds passed as payload to the process
     * @return The unique operation id of the scheduled operation
     */
    public ObjectId createScheduledWorkflow(Environ env, String userName, Date startTime, Date endTime, int interval,
            int intervalType, String[] dataNames, Object[] dataValues, ObjectId[] objIds) throws CMSException {

        if (log.isDebugEnabled()) {
            log.debug("createScheduledWorkflow( userName=" + userName + ", startTime =" + startTime + ", endTime = "
                    + endTime + ", interval = " + interval + ", intervalType = " + intervalType);
        }

        // The interval type is checked only for repeating schedules. With interval 0 it is
        // ignored, so any value passes for a single run.
        if (interval > 0 && (intervalType != 13 && intervalType != 12 && intervalType != 10 && intervalType != 5
                && intervalType != 2)) {

            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("161");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        String wfUser = userName;
        // A blank name such as "   " falls back to the current user, just as null does.
        if (userName == null || userName.trim().length() == 0) {
            wfUser = env.getUser();
        }
        WfId id = new WfId(wfUser);
        // The workflow user must be known to the engine; otherwise nothing is created.
        if (WfEngine.getUser(id) == null) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("238", wfUser);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        MDBMessage wfMsg = new MDBStartWorkflow();

        wfMsg.setParam("userName", wfUser);
        wfMsg.setParam("wfDefId", getId(env).toString());

        // Parameters are validated before the schedule row exists, so a bad parameter leaves no
        // schedule behind.
        HashMap container = createContainerMap(env, dataNames, dataValues, objIds);

        ObjectId opId = null;
        try {
            // The ref id is this definition's id. getScheduledWorkflows, getScheduledCount and the
            // ownership checks in removeScheduledWorkflow and startScheduledWorkflow all rely on
            // it.
            SchedOpData soData = SchedOpDb.create( env, null, wfMsg.getMsgType(),
                    CMSProduct.getScheduledOperationsQueue().getRefName(), JMSDestType.QUEUE, startTime, endTime,
                    interval, intervalType, getId(env), wfMsg.getBundles());
            opId = soData.getOpId();
            // Input items are keyed by the new op id so that startScheduledWorkflow, given that
            // id, can load them back.
            WfDefinitionDb.setInputDataItems(env, container, opId, 0);

            return opId;
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

    /**
     * Used by createScheduledWorkflow and addDefaultWorkflow to create a hash map data bundle for running a workflow.
     * The given parameters are checked against the input data of the imported process definition; if they don't match,
     * an exception is thrown. The starting values and payload object ids are loaded into the hash map.
     * 
     * @param env The environ
     * @param dataNames The array of names of parameters passed to the process
     * @param dataValues The array of values of parameters passed to the process
     * @param objIds The array of ObjectIds passed as payload to the process
     */
    protected HashMap createContainerMap(Environ env, String[] dataNames, Object[] dataValues, ObjectId[] objIds) throws CMSException {

        IProcessDataInfo pDataInfo = null;
        HashMap dataMap = null;
        String[] names = null;

        try {
            WfProcessMgr procMgr = getProcessMgr(env);
            if (procMgr == null) {
                env.setRollbackOnly();
                throw CMSException.getOne(this, new IllegalStateException("Workflow definition is not imported"));
            }
            pDataInfo = procMgr.getInputProcessDataInfo();
            names = pDataInfo.getNames();
            dataMap = new HashMap();

            // dataMap must have an entry for each dataname, of the correct
            // datatype.

            if (dataNames != null) {
                // Names and values are paired by position, so the counts must match. For example,
                // 3 names with 2 values gives message 233 with "3" and "2". Null values with names
                // gives "0".
                if (dataValues == null || dataValues.length != dataNames.length) {
                    env.setRollbackOnly();
                    MsgObject mo = SBmMsg.getMsgObject("233", new Integer(dataNames.length).toString(),
                            dataValues == null ? "0" : new Integer(dataValues.length).toString());

                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                for (int i = 0; i < dataNames.length; i++) {
                    // Every supplied name must be declared as an input of the imported process;
                    // unknown names are rejected.
                    if (!pDataInfo.exists(dataNames[i])) {
                        MsgObject mo = SBmMsg.getMsgObject("234", dataNames[i]);
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }

                    // Values must match the declared type by exact class. A null is accepted only
                    // for the null type. A Double or Long does not satisfy float or integer. A
                    // String fits either a string or a user-credential type, and a WfId fits user,
                    // group or role.
                    WfDataType dType = pDataInfo.getType(dataNames[i]);

                    // If the payload is null, the data type must be null.
                    // If the payload is non-null, it must match the right kind
                    // of object.

                    if (!((dataValues[i] == null && dType.isNullType())
                            || (dataValues[i] instanceof String && dType.isStringType())
                            || (dataValues[i] instanceof Float && dType.isFloatType())
                            || (dataValues[i] instanceof Integer && dType.isIntegerType())
                            || (dataValues[i] instanceof Date && dType.isDatetimeType())
                            || (dataValues[i] instanceof Boolean && dType.isBooleanType())
                            || (dataValues[i] instanceof WfId && dType.isUserType())
                            || (dataValues[i] instanceof WfId && dType.isGroupType())
                            || (dataValues[i] instanceof WfId && dType.isRoleType())
                            || (dataValues[i] instanceof String && dType.isUserCredType()))) {
                        env.setRollbackOnly();

                        // We stick in the class name in the insert string 1
                        MsgObject mo = SBmMsg.getMsgObject("235", dataValues[i] == null ? "null"
                                : dataValues[i].getClass().getName(), dataNames[i]);
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }

                    // A repeated name overwrites the earlier value, so the last one wins.
                    dataMap.put(dataNames[i], dataValues[i]);
                }
            }
            // Next, iterate through each parameter of the XPDL file.
            // Verify that each required parameter is present in the user-
            // supplied data.

            for (int i = 0; i < names.length; i++) {
                // This runs after all supplied values are in the map, so only declared inputs that
                // are required yet absent fail here.
                if (pDataInfo.isRequired(names[i]) && !dataMap.containsKey(names[i])) {
                    env.setRollbackOnly();
                    MsgObject mo = SBmMsg.getMsgObject("236", names[i]);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }

            // Object ids share the map with process data under this reserved key.
            // createHashMapData strips the key again before the process is created.
            if (objIds != null) {
                dataMap.put(VGN_PAYLOAD_OBJECT_IDS, objIds);
            }
        } catch (RemoteException re) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, re);
        } finally {
            // The data info object is released on every path. A failure while releasing is ignored
            // so that it does not replace the original exception.
            if (pDataInfo != null) {
                try {
                    pDataInfo.remove();
                } catch (Exception ex) {
                }
            }
        }

        return dataMap;
    }

    /**
     * Remove the scheduled operation with the given SchedOpId. If there is no matching operation, or if the operation is
     * not for this workflow definition, an error occurs.
     * 
     * @param env The environ
     * @param opId The id of the scheduled operation
     */
    public void removeScheduledWorkflow(Environ env, ObjectId opId) throws CMSException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("removeScheduledWorkflow( " + opId + ")");
            }

            // A null id gives message 237 with an empty insert.
            if (opId == null) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("237", "");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            SchedOpData soData = SchedOpDb.find(env, opId);

            // An operation that belongs to another definition is refused, so one definition cannot
            // delete another's schedules.
            if (!soData.getRefId().equals(getId(env))) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("237", opId.toString());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            soData.remove(env);

        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

    
    /**
     * Returns null, not an empty array, when no operations reference this definition. Each
     * bundle's op name is rewritten as a display label.
     */
    public SchedOpBundle[] getScheduledWorkflows(Environ env) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getScheduledWorkflows()");
        }

        SchedOpBundle[] bundles = null;

        try {
            ObjectId[] ops = SchedOpDb.findByRefId(env, getId(env));
            if (ops != null) {
                bundles = new SchedOpBundle[ops.length];
                DateFormat formatter = DateFormat.getDateTimeInstance();
                for (int i = 0; i < ops.length; i++) {
                    SchedOpBundle bundle = SchedOpDb.getBundle(env, ops[i]);
                    Date start = bundle.getStartTime();
                    int interval = bundle.getInterval();

                    // Label example: a start time followed by "(30m)" for interval 30 with type
                    // 12. A non-repeating schedule shows only the formatted start time.
                    StringBuffer buf = new StringBuffer(formatter.format(start));

                    if (interval > 0) {
                        buf.append('(');
                        buf.append(interval);
                        buf.append(getIntervalTypeSymbol(bundle.getIntervalType()));
                        buf.append(')');
                    }
                    bundle.setOpName(buf.toString());
                    bundles[i] = bundle;
                }
            }
            return bundles;
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

    /**
     * Any code outside the five listed maps to a space, so the label still forms, for example "(30
     * )".
     */
    private char getIntervalTypeSymbol(int value) {
        char c = ' ';
        switch (value) {
        case 13:
            c = 's'; // seconds
            break;
        case 12:
            c = 'm'; // minutes
            break;
        case 10:
            c = 'h'; // hours
            break;
        case 5:
            c = 'd'; // days
            break;
        case 2:
            c = 'M'; // months
            break;
        }
        return c;
    }

    public int getScheduledCount(Environ env) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getScheduledCount()");
        }

        int count = 0;

        try {
            ObjectId[] ops = SchedOpDb.findByRefId(env, getId(env));
            // A null result is reported as 0.
            if (ops != null) {
                count = ops.length;
            }
            return count;
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

    /**
     * Associate this object with the given association ObjectId, and adds a set of input parameters and seed objects to
     * the database. startDefaultWorkflow can be used to start this default workflow.
     * 
     * @param env The environ
     */
    public ObjectId addDefaultWorkflow(Environ env, WfDefaultDefinitionBundle defBundle) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("addDefaultWorkflow(" + defBundle + ")");
        }

        HashMap inputItemsMap = null;

        // A map is built only when names or object ids are given; otherwise null is passed on.
        // Names given without values fail the count check with "0".
        if (defBundle.hasParamNames() || defBundle.hasObjectIds()) {
            inputItemsMap = createContainerMap(env, defBundle.getParamNames(),
                    defBundle.hasParamValues() ? defBundle.getParamValues() : null,
                    defBundle.hasObjectIds() ? defBundle.getObjectIds() : null);
        }

        WfDefinitionData data = (WfDefinitionData) mData;
        return data.addDefaultWorkflow(env, defBundle, inputItemsMap);
    }
    
    /**
     * Start a deferred workflow instance. The workflow definition must be imported, and the schedId must correspond to
     * an existing scheduled workflow for this workflow definition.
     * 
     * @param env The environ
     * @param schedId The scheduled op
     * @param requester The requester of the new process
     */
    public void startScheduledWorkflow(Environ env, ObjectId schedId, WfRequester requester) throws CMSException {

        // No process is created unless the operation exists and references this definition.
        if (schedId == null) {
            MsgObject mo = SBmMsg.getMsgObject("237", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        SchedOpBundle bundle = SchedOpDb.getBundle(env, schedId);
        if (bundle == null || !bundle.getRefId().equals(getId(env))) {
            MsgObject mo = SBmMsg.getMsgObject("237", schedId);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Input items are loaded by the schedule id, under which createScheduledWorkflow stored
        // them. No extra seeds are added, and the process is always started.
        startWorkflow(env, schedId, null, true, requester);
    }

    /**
     * Start the workflow for the default workflow associated with associatedObjectId. The seedObjects are added to the
     * process's payload objects. The default workflow must already exist. If the startProcess flag is
     * true, the process will be started, otherwise it will be created but not started.
     * 
     * @param env The environ
     * @param associatedObjectId The object to run the default workflow on
     * @param seedObjects The list of OIDs to seed the payload with, in addition to the stored ones. May be null.
     * @param startProcess whether to start the workflow or not
    */
    public WfId startDefaultWorkflow(Environ env, ObjectId associatedObjectId, ObjectId[] seedObjects, boolean startProcess)
            throws CMSException {

        WfDefaultDefinitionBundleFlags flags = new WfDefaultDefinitionBundleFlags();
        flags.setDefaultId();
        WfDefinitionData data = (WfDefinitionData) mData;
        WfDefaultDefinitionBundle bundle = data.getDefault(env, flags, associatedObjectId);

        // The association must name this definition as its default; otherwise message 265 cites
        // both ids.
        if (bundle == null || !bundle.getDefaultId().equals(getId(env))) {
            MsgObject mo = SBmMsg.getMsgObject("265", associatedObjectId.toString(), getId(env).toString());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // The default's stored input items are looked up by the associated object id.
        return startWorkflow(env, associatedObjectId, seedObjects, startProcess, null);
    }
    /**
     * Internal routine to start new workflow instances based on a WfDefaultDefinition or a SchedOpData object. The
     * inputItemsId is an Objectid attached to the new object. its tablename can be either WfDefaultDefinition or
     * SchedOpData.
     * 
     * @param env
     * @param ObjectId inputItemsId
     * @param ObjectId[] seedObjects
     * @param boolean startProcess
     * @return the new WfId
     */

    protected WfId startWorkflow(Environ env, ObjectId inputItemsId, ObjectId[] seedObjects, boolean startProcess,
            WfRequester requester) throws CMSException {

        WfId wfId = null;
        try {

            // Input items are read by the given id, which is either a schedule op id or an
            // associated object id.
            HashMap itemsMap = WfDefinitionDb.getInputDataItems(env, inputItemsId, 0);
            // The payload id list is removed here, so it never reaches the process as input data.
            HashMap inputMap = createHashMapData(itemsMap);

            WfProcessMgr wfMgr = getProcessMgr(env);

            WfProcess wfProcess = wfMgr.createProcess(requester, inputMap, null);
            wfId = wfProcess.getId();
            WfPayload payload = wfProcess.getPayload();

            if (itemsMap != null) {
                ObjectId[] objIds = (ObjectId[]) itemsMap.get(VGN_PAYLOAD_OBJECT_IDS);
                seedPayload(env, payload, objIds);
            }
            // Stored ids are added to the payload first, then the caller's seeds. The process
            // starts only after both are in the payload.
            seedPayload(env, payload, seedObjects);

            if (startProcess) {
                wfProcess.start();
            }
        } catch (Exception re) {
            throw CMSException.getOne(this, re);
        }
        return wfId;
    }

    /**
     * Returns an empty map for null input. Keys are cast to String.
     */
    protected HashMap createHashMapData(HashMap inData) throws CMSException {
        HashMap map = new HashMap();
        if (inData != null) {
            for (Iterator it = inData.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                if (!key.equals(VGN_PAYLOAD_OBJECT_IDS)) {
                    try {

                        map.put(key, entry.getValue());
                    } catch (Exception ex) {
                        throw CMSException.getOne(this, ex);
                    }
                }
            }
        }
        return map;
    }

    protected void seedPayload(Environ env, WfPayload payload, ObjectId[] objIds) throws CMSException {
        if (objIds != null && objIds.length > 0) {
            // Without a payload the ids are dropped with a warning and the process still goes
            // ahead. Null or empty ids do nothing.
            if (payload == null) {
                MsgObject mo = SBmMsg.getMsgObject("240", getId(env).toString());
                log.warn(mo);
            } else {
                for (int i = 0; i < objIds.length; i++) {
                    try {
                        payload.addContent(objIds[i]);
                    } catch (RemoteException re) {
                        throw CMSException.getOne(this, re);
                    }
                }
            }
        }
    }

    /**
     * Remove the default workflow the object with id assocId. This also removes any stored input parameters
     * and seed objects.
     * 
     * @param env The environ
     * @param assocId The Associated object
     */
    public void clearDefaultWorkflow(Environ env, ObjectId assocId) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("clearDefaultWorkflow(" + assocId + ")");
        }

        WfDefinitionData data = (WfDefinitionData) mData;
        data.clearDefaultWorkflow(env, assocId);
    }

    /**
     * Returns an array of defaults associated with this object.
    */
    public WfDefaultDefinitionBundle[] getAllDefaults(Environ env, WfDefaultDefinitionBundleFlags flags) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getAllDefaults( )");
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        return data.getAllDefaults(env, flags);
    }

    /**
     * Import the workflow definition, and return the unique WfId assigned to the pNode.
     * @param env the environ
     * @param force If true, remove any scheduled workflows prior to importing. If false, the import fails when there are
     *        active processes or scheduled workflows for this definition.
     * @return The unique WfId assigned to the pNode.
    */
    public WfId importDefinition(Environ env, boolean force) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("importDefinition(force=" + force + ")");
        }

        // Forcing purges the schedules but skips the active-process check here. The force flag is
        // also passed on to the engine.
        if (force) {
            purgeSchedules(env);
        } else {

            if (hasActiveProcesses(env, null)) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("241");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }

            // Without force, any schedule at all blocks the import, and the count goes in message
            // 239.
            int count = getScheduledCount(env);
            if (count > 0) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("239", new Integer(count).toString());
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        
        WfId procMgrId = null;
        try {
            // The new process manager id is stored on the definition. getProcessMgr and isImported
            // read it.
            procMgrId = WfEngine.importDefinition(env, data.getServerSidePath(env), data.getPlacementPath(), getId(env), force);
            data.setProcessMgrId(env, procMgrId);
            data.store(env);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }

        
        if(log.isDebugEnabled()) {
            log.debug("importDefinition returns WfId=" + procMgrId);
        }

        return procMgrId;
    }

    /**
    * Remove the process mgr object and clear the process mgr id of this definition.
    */
    public void unimportDefinition(Environ env) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("unimportDefinition()");
        }

        try {
            WfDefinitionData data = (WfDefinitionData) mData;
            WfId id = data.getProcessMgrId(env);
            if (id != null && !id.isNull()) {
                WfEngine.unimportDefinition(env, id);
            }
            // An empty WfId is stored rather than null. The getProcessMgr id check treats an empty
            // id as not imported.
            data.setProcessMgrId(env, new WfId());
            data.store(env);
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * True only when a non-empty id is stored and the engine returns a manager for it.
     */
    public boolean isImported(Environ env) throws CMSException {
        return (getProcessMgr(env) != null);
    }
}
