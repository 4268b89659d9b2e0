package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.objdata.WfDefinitionData;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.cms.server.persist.IWfPayloadPersistor;
import com.garderen.cms.server.persist.IWfProcessMgrPersistor;
import com.garderen.cms.server.persist.IWfProcessPersistor;
import com.garderen.cms.server.persist.WfPayloadPersistor;
import com.garderen.cms.server.persist.WfProcessMgrPersistor;
import com.garderen.cms.server.persist.WfProcessPersistor;
import com.garderen.cms.server.persist.WfUserPersistor;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bm object implementing the behavior of workflow definitions.
 */
public class WfDefinitionBm extends FileItemBm {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(WfDefinitionBm.class);

    public static WfDefinitionBm getInstance() {
        // Each call returns a new instance, each with its own data object.
        return new WfDefinitionBm();
    }

    /**
     * Key under which the ObjectIds to be added to the workflow payload
     * are stored in the input data items map.
     */
    public static final String VGN_PAYLOAD_OBJECT_IDS = "vgnPayloadObjectIds";

    public WfDefinitionBm() {
        // Every instance starts with a fresh workflow definition data object, which the methods
        // below cast back to WfDefinitionData.
        super(WfDefinitionDb.newDataObject());
    }

    /**
     * returns true if the FO is in the database.
     * 
     * @param env
     *            the CMS environment
     * @param id
     *            the Object Id
     */
    public boolean existsInDb(Environ env, ObjectId id) throws SQLException {
        return WfDefinitionDb.exists(env, id);
    }

    /**
     * Get the object id of this object in the database.
     * 
     * @param env
     *            the CMS environment
     * @param projPath
     *            the object's project path.
     */
    public ObjectId findIdByProjectPathInDb(Environ env, String projPath)
            throws SQLException, CMSException {
        return WfDefinitionId.getOne(WfDefinitionDb.findIdByProjectPath(env,
                projPath));
    }

    /**
     * getProcessMgr
     *
     * @param env the Environ instance
     *
     * @return WfProcessMgrId the process manager associated with this object. if 
     * none exist it returns a null.
     *
     * @exception CMSException
     */
    public WfProcessMgrId getProcessMgr(Environ env) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("getProcessMgr()");
        }

        try {
            WfDefinitionData data = (WfDefinitionData) mData;
            WfProcessMgrId wfProcessMgrId = data.getProcessMgrId(env);
            // A stored manager id that no longer exists is reported as null, so callers see the
            // definition as not imported.
            if (!WfProcessMgrPersistor.exists(env, wfProcessMgrId)) {
                return null;
            }

            return wfProcessMgrId;
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * logicalRemove
     *
     * @param env the Environ instance
     * @param setRollbackOnEx whether the transaction is marked for rollback on an exception
     * @param removeContent whether the content is removed as well
     *
     * @return void
     *
     * @exception CMSException
     */
    public void logicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("logicalRemove()");
        }
        super.logicalRemove(env, setRollbackOnEx, removeContent);
        // Scheduled operations referring to this definition are removed along with it, so none
        // remain to start it later.
        purgeSchedules(env);
    }

    /**
     * purgeSchedules
     *
     * @param env the Environ instance
     *
     * @return void
     *
     * @exception CMSException
     */
    protected void purgeSchedules(Environ env) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("purgeSchedules()");
        }

        try {
            SchedOpBundle[] bundles = getScheduledWorkflows(env);
            // getScheduledWorkflows returns null, not an empty array, when no operations refer to
            // this definition.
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
     * physicalRemove
     *
     * @param env the Environ instance
     * @param setRollbackOnEx whether the transaction is marked for rollback on an exception
     * @param removeContent whether the content is removed as well
     *
     * @return void
     *
     * @exception CMSException
     */
    public void physicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("physicalRemove()");
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        // Removal is refused while processes are active, unless the definition is already marked
        // for delete.
        if (!data.getMarkedForDelete() && hasActiveProcesses(env, null)) {
            MsgObject mo = SBmMsg.getMsgObject("241");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }

        // Schedules are purged after the stored item is removed. Then each process of the manager
        // is removed before the manager itself.
        super.physicalRemove(env, setRollbackOnEx, removeContent);
        purgeSchedules(env);

        WfOpsBm wfOpsBm = WfOpsBm.getInstance(env);
        WfProcessMgrId wfId = this.getProcessMgr(env);
        if (wfId != null && !(wfId.isNull())) {
            WfProcessId[] processIds = wfOpsBm.getProcesses(env, wfId);
            for (WfProcessId processId : processIds) {
                wfOpsBm.remove(env, processId);
            }
            WfEngine.removeProcessMgr(env, wfId, true);
        }
    }

    /**
     * hasActiveProcesses
     *
     * @param env the Environ instance
     * @param assetId the ObjectId of the asset to check against.
     *
     * @return boolean 
     */
    public boolean hasActiveProcesses(Environ env, ObjectId assetId)
            throws CMSException {

        if (log.isTraceEnabled()) {
            log.trace("hasActiveProcesses( assetId = " + assetId + ")");
        }

        boolean result = false;
        try {

            ObjectId payloadIds[] = null;
            // With an asset, only active payloads holding that asset under this definition count.
            // Without an asset, the engine is asked about the whole manager.
            if (assetId != null) {
                payloadIds = WfPayloadDb.findActivePayloadsForObject(env,
                        getId(env), assetId);
                if (payloadIds != null && payloadIds.length > 0) {
                    result = true;
                }
            } else {
                WfDefinitionData data = (WfDefinitionData) mData;
                WfProcessMgrId procMgrId = data.getProcessMgrId(env);
                // A definition that was never imported, or was unimported, has no active
                // processes.
                if (procMgrId != null && !procMgrId.isNull()) {
                    result = WfEngine.hasActiveProcesses(procMgrId);
                } else {
                    result = false;
                }
            }
        } catch (SQLException se) {
            throw CMSException.getOne(this, se);
        }

        if (log.isTraceEnabled()) {
            log.trace("hasActiveProcesses returned" + result);
        }

        return result;
    }

    /**
     * createScheduledWorkflow
     *
     * @param env the Environ instance
     * @param userName
     * @param startTime
     * @param endTime
     * @param interval
     * @param intervalType
     * @param dataNames array of names for the workflow's input data items
     * @param dataValues array of values for the workflow's input data items.
     * The size of this array needs to be the same as dataNames array.
     * @param objIds array of ObjectId values of the objects to be added
     * to the workflow payload upon its instantiation.
     *
     * @return ObjectId of the SObject that represents the scheduled workflow.
     * @exception CMSException
     */
    public ObjectId createScheduledWorkflow(Environ env, String userName,
            Date startTime, Date endTime, int interval, int intervalType,
            String[] dataNames, Object[] dataValues, ObjectId[] objIds)
            throws CMSException {

        // check for valid interval settings: seconds (13), minutes (12),
        // hours (10), days (5) or months (2)
        if ((interval > 0)
                && ((intervalType != 13)
                        && (intervalType != 12)
                        && (intervalType != 10)
                        && (intervalType != 5) && (intervalType != 2))) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("161");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        if (log.isDebugEnabled()) {
            String typeCodeStr = null;
            try {
                // An unknown type can reach this point only when the interval is not positive,
                // since positive intervals were checked above. The catch keeps debug logging from
                // failing the call.
                IntervalTypeCode typeCode = IntervalTypeCode
                        .getInstance(intervalType);
                typeCodeStr = typeCode.toString();
            } catch (IllegalArgumentException e) {
                typeCodeStr = "UNKNOWN VALUE " + intervalType;
            }
            log.debug("createScheduledWorkflow( userName=" + userName
                    + ", startTime =" + startTime + ", endTime = " + endTime
                    + ", interval = " + interval + ", intervalType = "
                    + typeCodeStr);
        }

        String wfUser = userName;
        // A null or blank user name falls back to the user of the environment.
        if (userName == null || userName.trim().length() == 0) {
            wfUser = env.getUser();
        }

        // The resolved user must exist as a workflow user before anything is scheduled.
        WfUserId id = WfUserId.getOne(new WfId(wfUser));
        if (!WfUserPersistor.exists(env, id)) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("238", wfUser);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        MDBMessage wfMsg = new MDBStartWorkflow();
        wfMsg.setParam("userName", wfUser);
        wfMsg.setParam("wfDefId", getId(env).toString());

        // Let's ensure that the input data items names and values are valid
        HashMap container = createContainerMap(env, dataNames, dataValues,
                objIds);

        ObjectId opId = null;
        try {
            // The definition id is stored as the reference id. findByRefId and the ownership
            // checks in the remove and start methods rely on it.
            SchedOpData soData = SchedOpDb.create(env, null, wfMsg.getMsgType(),
                    CMSProduct.getScheduledOperationsQueue()
                            .getENCLookupName(), JMSDestType.QUEUE, startTime,
                    endTime, interval, intervalType, getId(env),
                    wfMsg.getBundles());
            opId = soData.getOpId();

            // The input data items are stored keyed by the new operation id with index 0.
            // startWorkflow reads them back with that same key and index when
            // startScheduledWorkflow passes this id as inputItemsId.
            WfDefinitionDb
                    .setInputDataItems(env, container, opId, 0);
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }

        return opId;
    }

    /**
     * createContainerMap
     *
     * Creates an input data items HashMap using the provided input data items names and values pairs
     *
     * @param env
     * @param dataNames array of names for input data items
     * @param dataValues array of values for input data items. The size needs to
     * match the dataNames parameter's array size
     *
     * @return HashMap of (dataItemName, value) pairs
     */
    protected HashMap createContainerMap(Environ env, String[] dataNames,
            Object[] dataValues, ObjectId[] objIds) throws CMSException {
        IProcessDataInfo pDataInfo = null;
        HashMap dataMap = null;
        try {
            // Let's ensure that the provided input data items are valid
            WfProcessMgrId procMgr = getProcessMgr(env);
            IWfProcessMgrPersistor procMgrPersistor = new WfProcessMgrPersistor(
                    env, procMgr);
            pDataInfo = procMgrPersistor.getInputProcessDataInfo();
            String[] names = pDataInfo.getNames();

            dataMap = new HashMap();
            if (dataNames != null) {
                // Names and values are paired by index, so both arrays must have the same length.
                // A null values array counts as length 0 in the message.
                if (dataValues == null || dataValues.length != dataNames.length) {
                    env.setRollbackOnly();
                    MsgObject mo = SBmMsg.getMsgObject(
                            "233",
                            Integer.toString(dataNames.length),
                            dataValues == null ? "0" : Integer
                                    .toString(dataValues.length));
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                            this, mo);
                }

                for (int i = 0; i < dataNames.length; i++) {
                    // Every supplied name must be declared as an input item of the imported
                    // definition.
                    if (!pDataInfo.exists(dataNames[i])) {
                        MsgObject mo = SBmMsg.getMsgObject("234",
                                dataNames[i]);
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                                this, mo);
                    }

                    WfDataType dType = pDataInfo.getType(dataNames[i]);

                    // A value is accepted only when its runtime class matches the declared type.
                    // Null is accepted only for a null type, and Integer and Float must match
                    // exactly, so a Long or Double is rejected. WfId serves user, group and role
                    // items, and String serves both string and user-credential items.
                    if ((dataValues[i] == null && dType.isNullType())
                            || (dataValues[i] instanceof String && dType
                                    .isStringType())
                            || (dataValues[i] instanceof Float && dType
                                    .isFloatType())
                            || (dataValues[i] instanceof Integer && dType
                                    .isIntegerType())
                            || (dataValues[i] instanceof Date && dType
                                    .isDatetimeType())
                            || (dataValues[i] instanceof Boolean && dType
                                    .isBooleanType())
                            || (dataValues[i] instanceof WfId && dType
                                    .isUserType())
                            || (dataValues[i] instanceof WfId && dType
                                    .isGroupType())
                            || (dataValues[i] instanceof WfId && dType
                                    .isRoleType())
                            || (dataValues[i] instanceof String && dType
                                    .isUserCredType())) {
                        ;
                    } else {
                        env.setRollbackOnly();
                        MsgObject mo = SBmMsg.getMsgObject(
                                "235",
                                dataValues[i] == null ? "null"
                                        : dataValues[i].getClass().getName(),
                                dataNames[i]);
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                                this, mo);
                    }
                    // With a duplicated name, the later value replaces the earlier one in the map.
                    dataMap.put(dataNames[i], dataValues[i]);
                }
            }

            // Required data items missing
            for (int i = 0; i < names.length; i++) {
                if (pDataInfo.isRequired(names[i])
                        && !dataMap.containsKey(names[i])) {
                    env.setRollbackOnly();
                    MsgObject mo = SBmMsg
                            .getMsgObject("236", names[i]);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                            this, mo);
                }
            }
            if (objIds != null) {
                // The ObjectIds travel in the same map under a reserved key. They are put last, so
                // they replace any supplied item of the same name. startWorkflow strips this key
                // before the map reaches the engine.
                dataMap.put(WfDefinitionBm.VGN_PAYLOAD_OBJECT_IDS, objIds);
            }
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        } finally {
            // The data info handle is always released. A failure while releasing it is ignored so
            // that it cannot hide the result or the exception already in flight.
            if (pDataInfo != null) {
                try {
                    pDataInfo.remove();
                } catch (Exception ex) {

                }
            }
        }
        // When dataNames is null and no required items exist, the result is an empty map, not
        // null.
        return dataMap;
    }

    /**
     * removeScheduledWorkflow
     *
     * @param env the Environ instance
     * @param opId the scheduled operation id that represents the
     * workflow to be removed
     *
     * @return void
     *
     * @exception CMSException
     */
    public void removeScheduledWorkflow(Environ env, ObjectId opId)
            throws CMSException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("removeScheduledWorkflow( " + opId + ")");
            }
            // A null id is rejected before any lookup, with an empty id in the message.
            if (opId == null) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg
                        .getMsgObject("237", "");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            SchedOpData soData = SchedOpDb.find(env, opId);

            // An operation may be removed only through the definition it refers to. An id
            // belonging to another definition is rejected with the same message as a null id.
            if (!(soData.getRefId().equals(getId(env)))) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("237",
                        opId.toString());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            soData.remove(env);
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
        return;
    }

    /**
     * getScheduledWorkflows
     *
     * @param env the Environ instance
     *
     * @return SchedOpBundle[] the information about all scheduled workflows for
     * this Workflow Definition object.
     *
     * @exception CMSException
     */
    public SchedOpBundle[] getScheduledWorkflows(Environ env)
            throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("getScheduledWorkflows()");
        }

        SchedOpBundle[] bundles = null;
        try {
            ObjectId[] ops = SchedOpDb.findByRefId(env, getId(env));
            // The name is the formatted start time plus the interval and its symbol when the
            // interval is positive. For example, an interval of 15 with type 12 appends "(15m)".
            if (ops != null) {
                bundles = new SchedOpBundle[ops.length];
                SchedOpBundle bundle;
                // The date and time format of the default locale is used.
                DateFormat formatter = DateFormat.getDateTimeInstance();
                Date start;
                int interval;
                for (int i = 0; i < ops.length; i++) {
                    bundle = SchedOpDb.getBundle(env, ops[i]);
                    start = bundle.getStartTime();
                    interval = bundle.getInterval();
                    StringBuilder buf = new StringBuilder(formatter.format(start));
                    if (interval > 0) {
                        buf.append('(');
                        buf.append(interval);
                        buf.append(getIntervalTypeSymbol(bundle
                                .getIntervalType()));
                        buf.append(')');
                    }
                    bundle.setOpName(buf.toString());
                    bundles[i] = bundle;
                }
            }
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
        return bundles;
    }

    /**
     * getIntervalTypeSymbol
     *
     * @param value the interval type to be mapped to a character that represents
     * the interval type's label.
     *
     * @return char
     */
    private char getIntervalTypeSymbol(int value) {
        char symbol;
        // The codes match those accepted by createScheduledWorkflow. Lower-case 'm' means minutes
        // and upper-case 'M' means months. Any other code maps to a space.
        switch (value) {
        case 13:
            symbol = 's';
            break;
        case 12:
            symbol = 'm';
            break;
        case 10:
            symbol = 'h';
            break;
        case 5:
            symbol = 'd';
            break;
        case 2:
            symbol = 'M';
            break;
        default:
            symbol = ' ';
        }
        return symbol;
    }

    /**
     * getScheduledCount
     *
     * @param env the Environ instance
     *
     * @return int the number of scheduled workflows for this Workflow
     * Definition object.
     *
     * @exception CMSException
     */
    public int getScheduledCount(Environ env) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("getScheduledCount()");
        }
        int count = 0;
        try {
            ObjectId[] ops = SchedOpDb.findByRefId(env, getId(env));
            if (ops != null) {
                // The count is 0 when no operations refer to this definition.
                count = ops.length;
            }
        } catch (SQLException se) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }

        return count;
    }

    /**
     * addDefaultWorkflow
     *
     * @param env the Environ instance
     * @param defBundle WfDefaultDefinitionBundle that represents the content
     * of this default workflow.
     *
     * @return ObjectId of the SObject that represents the Workflow default
     * Definition object
     *
     * @exception CMSException
     */
    public ObjectId addDefaultWorkflow(Environ env,
            WfDefaultDefinitionBundle defBundle) throws CMSException {

        if (log.isTraceEnabled()) {
            log.trace("addDefaultWorkflow(" + defBundle + ")");
        }
        HashMap inputItemsMap = null;
        // With neither parameter names nor object ids, no map is built and null is passed on.
        if (defBundle.hasParamNames() || defBundle.hasObjectIds()) {
            inputItemsMap = createContainerMap(env, defBundle.getParamNames(),
                    defBundle.hasParamValues() ? defBundle.getParamValues()
                            : null,
                    defBundle.hasObjectIds() ? defBundle.getObjectIds() : null);
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        return data.addDefaultWorkflow(env, defBundle, inputItemsMap);
    }

    /**
     * startScheduledWorkflow
     *
     * @param env the Environ instance
     * @param schedId the ObjectId of the SObject that represents the scheduled
     * workflow to be started
     * @param requester the WfRequesterId representing the 'user' on whose
     * right the workflow needs to be instantiated and executed. If this
     * parameter is null, the user associated with the invoking Environment
     * will be used.
     *
     * @return void
     *
     * @exception CMSException
     */
    public void startScheduledWorkflow(Environ env, ObjectId schedId,
            WfRequesterId requester) throws CMSException {

        if (schedId == null) {
            MsgObject mo = SBmMsg.getMsgObject("237", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        SchedOpBundle bundle = SchedOpDb.getBundle(env, schedId);
        // The operation must exist and refer to this definition before it is started. These
        // rejections, unlike others in this class, do not mark the transaction for rollback.
        if (bundle == null || !bundle.getRefId().equals(getId(env))) {
            MsgObject mo = SBmMsg
                    .getMsgObject("237", schedId);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        // For a scheduled start, the operation id is the key of the stored input items. No extra
        // seed objects are passed, and the process is always started.
        startWorkflow(env, schedId, null, true, requester);
        return;
    }

    /**
     * startDefaultWorkflow
     *
     * @param env the Environ instance
     * @param assocId the ObjectId of the object of the created workflow will
     * be associated with.
     * @param seedObjects additional objects that will be added to the workflow content. May
     * be null.
     * @param startProcess if true,the workflow process will be started immediately.
     * If false, the workflow process will not be started. It will be in its
     * initial state from which its execution can be actually started or
     * it can be terminated and removed
     *
     * @return WfProcessId the id of the WfProcess that has been created.
     *
     * @exception CMSException
     */
    public WfProcessId startDefaultWorkflow(Environ env, ObjectId assocId,
            ObjectId[] seedObjects, boolean startProcess) throws CMSException {

        WfDefaultDefinitionBundleFlags flags = new WfDefaultDefinitionBundleFlags();
        flags.setDefaultId();
        WfDefinitionData data = (WfDefinitionData) mData;
        WfDefaultDefinitionBundle bundle = data.getDefault(env, flags, assocId);
        // Only the definition registered as the default for assocId may start it.
        if (bundle == null || !bundle.getDefaultId().equals(getId(env))) {
            MsgObject mo = SBmMsg.getMsgObject("265",
                    assocId.toString(), getId(env).toString());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        // For a default workflow, assocId is the key under which the input items are read.
        return startWorkflow(env, assocId, seedObjects, startProcess, null);
    }

    /**
     * startWorkflow
     *
     * @param env the Environ instance
     * @param inputItemsId the ObjectID of the SBase object that holds the workflow input
     * data items
     * @param seedObjects additional objects that will be added to the workflow content. May
     * be null.
     * @param startProcess if true,the workflow process will be started immediately.
     * If false, the workflow process will not be started. It will be in its
     * initial state from which its execution can be actually started or
     * it can be terminated and removed
     * @param requester the WfRequesterId representing the 'user' on whose
     * right the workflow needs to be instantiated and executed. If this
     * parameter is null, the user associated with the invoking Environment
     * will be used.
     *
     * @return WfProcessId the id of the WfProcess that has been created.
     *
     * @exception CMSException
     */
    protected WfProcessId startWorkflow(Environ env, ObjectId inputItemsId,
            ObjectId[] seedObjects, boolean startProcess,
            WfRequesterId requester) throws CMSException {

        WfProcessId wfProcess = null;

        try {

            // Get the workflow input data items HashMap from the database.
            HashMap itemsMap = WfDefinitionDb.getInputDataItems(env,
                    inputItemsId, 0);

            // The reserved payload key is removed before the map is handed to createProcess. The
            // ObjectIds stored under it are applied to the payload below instead.
            HashMap inputMap = createHashMapData(itemsMap);

            // Get the WfProcessMgr and create the new workflow process
            WfProcessMgrId wfMgr = this.getProcessMgr(env);

            IWfProcessMgrPersistor wfMgrPersistor = new WfProcessMgrPersistor(
                    env, wfMgr);
            wfProcess = wfMgrPersistor.createProcess(requester, inputMap, null);

            // Get the payload of the new workflow process
            IWfProcessPersistor wfProcessPersistor = new WfProcessPersistor(
                    env, wfProcess);
            WfPayloadId payloadId = wfProcessPersistor.getPayload();
            // ObjectIds from the stored input items come first, then the caller's seed objects.
            // Order is kept and duplicates are not removed.
            List<ObjectId> objsToSeed = new ArrayList<ObjectId>();
            // ObjectIds provided via the input data items are added, if any
            if (itemsMap != null) {
                ObjectId[] objIds = (ObjectId[]) itemsMap
                        .get(WfDefinitionBm.VGN_PAYLOAD_OBJECT_IDS);
                if (objIds != null) {
                    for (ObjectId objId : objIds) {
                        objsToSeed.add(objId);
                    }
                }
            }

            // Additional seed objects are added, if any
            if (seedObjects != null) {
                for (ObjectId objId : seedObjects) {
                    objsToSeed.add(objId);
                }
            }

            seedPayload(env, payloadId, objsToSeed);

            // start the process
            if (startProcess) {
                wfProcessPersistor.start();
            }
        } catch (Exception re) {
            throw CMSException.getOne(this, re);
        }
        return wfProcess;
    }

    /**
     * createHashMapData
     *
     * creates a new HashMap from an existing one by removing the
     * entry of key VGN_PAYLOAD_OBJECT_IDS and returning the hashmap of
     * the remaining elements
     *
     * @param inData the input HashMap
     *
     * @return HashMap the resulting HashMap
     *
     * @exception CMSException
     */
    protected HashMap createHashMapData(HashMap inData) throws CMSException {
        HashMap map = new HashMap();
        if (inData != null) {
            Iterator it = inData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys are cast to String outside the try, so a non-String key fails with a
                // ClassCastException rather than a CMSException. Values are put as they are, not
                // copied.
                String key = (String) entry.getKey();
                if (!key.equals(WfDefinitionBm.VGN_PAYLOAD_OBJECT_IDS)) {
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

    /**
     * seedPayload
     *
     * Adds the list of ObjectIds to the workflow payload if the list is not null or empty.
     * In case the payload id is null, a warning message is logged instead.
     *
     * @param env the Environ instance
     * @param payloadId the payloadId of the new workflow
     * @param objIds list of ObjectId
     *
     * @return void
     *
     * @exception CMSException
     */
    protected void seedPayload(Environ env, ObjectId payloadId,
            List<ObjectId> objIds) throws CMSException {

        if (objIds != null && !objIds.isEmpty()) {
            // A process without a payload does not fail the start. The objects are dropped and
            // only a warning is logged.
            if (payloadId == null) {
                MsgObject mo = SBmMsg.getMsgObject("240",
                        this.getId(env).toString());
                log.warn(mo);
            } else {
                IWfPayloadPersistor persistor = new WfPayloadPersistor(env,
                        payloadId);
                for (ObjectId objId : objIds) {
                    persistor.addContent(objId);
                }
            }
        }
        return;
    }

    /**
     * clearDefaultWorkflow
     *
     * @param env the Environ instance
     * @param assocId the ObjectId of the Object the default Workflow Definition
     * is associated with
     *
     * @return void
     *
     * @exception CMSException
     */
    public void clearDefaultWorkflow(Environ env, ObjectId assocId)
            throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("clearDefaultWorkflow(" + assocId + ")");
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        data.clearDefaultWorkflow(env, assocId);
    }

    /**
     * getAllDefaults
     *
     * @param env the Environ instance
     * @param flags which of the attributes of the returned WfDefaultDefinitionBundle[]
     * need to be set.
     *
     * @return WfDefaultDefinitionBundle[] the list of default workflows associated
     * with the WfDefinition object for which this method is invoked.
     *
     * @exception CMSException
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(Environ env,
            WfDefaultDefinitionBundleFlags flags) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("getAllDefaults( )");
        }
        WfDefinitionData data = (WfDefinitionData) mData;
        return data.getAllDefaults(env, flags);
    }

    /**
     * importDefinition
     *
     * @param env the Environ instance
     * @param force if true, any existing scheduled workflow
     * operations will be cancelled and the definition will be imported
     * immediately. If false and there are any scheduled workflows or there any active
     * workflows for the current definition, the import operation will fail.
     *
     * @return WfProcessMgrId the id of the WfProcessMgr object associated with
     * the XpWfDefinition object the method is invoked upon
     *
     * @exception CMSException
     */
    public WfProcessMgrId importDefinition(Environ env, boolean force)
            throws CMSException {

        if (log.isTraceEnabled()) {
            log.trace("importDefinition(force=" + force + ")");
        }
        // Forcing cancels scheduled operations but does not check for active processes. The force
        // flag is passed on to the engine as well.
        if (force) {
            purgeSchedules(env);
        } else {
            // check for active WfProcess
            if (hasActiveProcesses(env, null)) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("241");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
            // check for scheduled ops
            int count = getScheduledCount(env);
            if (count > 0) {
                env.setRollbackOnly();
                MsgObject mo = SBmMsg.getMsgObject("239",
                        Integer.toString(count));
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
        }

        WfDefinitionData data = (WfDefinitionData) mData;
        WfProcessMgrId procMgrId = null;
        try {
            procMgrId = WfEngine.importDefinition(env,
                    data.getContentsFilePath(env), data.getPlacementPath(),
                    getId(env), force);
            // The new manager id is kept on the definition, so that getProcessMgr and isImported
            // see the import.
            data.setProcessMgrId(env, procMgrId);
            data.store(env);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }

        if (log.isTraceEnabled()) {
            log.trace("importDefinition returns WfProcessMgrId=" + procMgrId);
        }
        return procMgrId;
    }

    /**
     * unimportDefinition
     *
     * @param env the Environ instance
     *
     * @return void
     *
     * @exception CMSException
     */
    public void unimportDefinition(Environ env) throws CMSException {
        if (log.isTraceEnabled()) {
            log.trace("unimportDefinition()");
        }
        try {
            WfDefinitionData data = (WfDefinitionData) mData;
            WfProcessMgrId id = data.getProcessMgrId(env);
            if (id != null && !id.isNull()) {
                WfEngine.unimportDefinition(env, id);
            }
            // A placeholder id is stored rather than null. Readers of this field check isNull() as
            // well as null.
            data.setProcessMgrId(env, WfProcessMgrId.getOne(new WfId()));
            data.store(env);
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * isImported
     *
     * @param env the Environ instance
     *
     * @return boolean returns true if the current workflow definition is
     * imported and false otherwise.
     *
     * @exception CMSException
     */
    public boolean isImported(Environ env) throws CMSException {
        // The result is true only when the stored manager id exists.
        return getProcessMgr(env) != null;
    }

    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle)
            throws CMSException {
        return WfDefinitionId.getOne(super.create(env, bundle));
    }

    @Override
    public ObjectId create(Environ env, FileItemBundle bundle,
            boolean fileDataSubmitted) throws CMSException {
        return WfDefinitionId.getOne(super.create(env, bundle, fileDataSubmitted));
    }

    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle,
            CMSObjectBundleFlags flags) throws CMSException {
        return WfDefinitionId.getOne(super.create(env, bundle, flags));
    }

    @Override
    public ObjectId getFileSourceId() {
        return WfDefinitionId.getOne(super.getFileSourceId());
    }

    @Override
    public ObjectId findIdByProjectPath(Environ env, String projPath)
            throws CMSException {
        return WfDefinitionId.getOne(super.findIdByProjectPath(env, projPath));
    }

    @Override
    public ObjectId findIdByPlacementPath(Environ env, String plcPath)
            throws CMSException {
        return WfDefinitionId.getOne(super.findIdByPlacementPath(env, plcPath));
    }

    @Override
    public ObjectId getId(Environ env) {
        // Ids are returned as WfDefinitionId, the same typed form the other overrides below use.
        return WfDefinitionId.getOne(super.getId(env));
    }

    @Override
    public ObjectId createSnapshot(Environ env, SnapshotType type,
            String labelName, String comment) throws CMSException {
        return WfDefinitionId.getOne(super.createSnapshot(env, type, labelName,
                comment));
    }
}
