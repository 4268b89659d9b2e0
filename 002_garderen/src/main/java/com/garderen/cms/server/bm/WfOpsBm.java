/*
 * Gives the CMS server its workflow operations, most of them forwarding to static WfEngine methods
 * and turning any failure into a CMSException after marking the Environ for rollback. Other
 * methods find processes through payloads whose content holds an object, lock or unlock payload
 * content, and purge old payloads together with their processes and, if configured, their audit
 * events. Incoming audit events update payload state, trigger notifications and are passed to
 * listener classes named in configuration. Email recipients are resolved through Authz, and
 * workflow defaults are chosen through WfDefaultDao.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.IWfEventListener;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.mail.MessagingException;

/**
 * <b>
 * The WfOpsBm class provides wf business logic
 * </b>
 */
@SuppressWarnings("unchecked")
public class WfOpsBm {
    
    /**
     * Shared by all instances; used for the debug traces and for the numbered SBmMsg messages
     * logged at info, warn and error level.
     */
    private static final ContextLogger  log      = LoggingManager.getContextLogger(WfOpsBm.class);
    
    /**
     * Container-injected local CMS ops; when it is null, getCMSOps looks up the remote interface
     * through JNDI instead.
     */
    @EJB private ICMSOpsLocal cmsOpsLocal;
    
    /**
     * Protected, so outside code obtains instances through getInstance or a subclass.
     */
    protected WfOpsBm() {
    }

    /**
     * Each call builds a new instance; the env argument is not read and no instance is shared
     * between callers.
     */
    public static WfOpsBm getInstance(Environ env) throws CMSException {
        return new WfOpsBm();
    }

    /**
     * Pattern for the wrappers below: any exception from WfEngine marks the Environ for rollback
     * before being wrapped with CMSException.getOne, so a failed workflow call also fails the
     * caller's transaction.
     */
    public void importProgram(Environ env, ObjectId progRecordId) throws CMSException {
        try {
            WfEngine.importProgram(env, progRecordId);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Same rollback-and-wrap handling as importProgram, around WfEngine.removeProgram.
     */
    public void unimportProgram(Environ env, ObjectId progRecordId) throws CMSException {
        try {
            WfEngine.removeProgram(env, progRecordId);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns whatever WfEngine.getRequester gives for the name; no object is constructed in this
     * method.
     */
    public WfRequester createRequester(Environ env, String name)
            throws CMSException {
        try {
            return WfEngine.getRequester(name);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * The WfId is handed to the engine unchanged; a failed lookup marks rollback like the other
     * wrappers.
     */
    public WfProcessMgr getProcessMgr(Environ env, WfId id)
            throws CMSException {
        try {
            return WfEngine.getProcessMgr(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * includeDisabled is passed through unchanged to WfEngine.getProcessMgrIds.
     */
    public WfId[] getProcessMgrIds(Environ env, boolean includeDisabled) throws CMSException {
        try {
            return WfEngine.getProcessMgrIds(env, includeDisabled);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Used internally by getProcessBundlesInState, getLastProcessBundle and receiveEvent, so a
     * failure here marks rollback even when reached through those methods.
     */
    public WfProcess getProcess(Environ env, WfId id) throws CMSException {
        try {
            return WfEngine.getProcess(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Collects bundles for each process whose payload content contains id, keeping those whose
     * state matches state; a null state keeps them all. Each process is fetched separately, so
     * cost grows with the number of matching payloads.
     */
    public WfProcessBundle[] getProcessBundlesInState(Environ env,
            ObjectId id, WfState state, WfProcessBundleFlags flags)

    throws CMSException {
        try {
            ArrayList bundles = new ArrayList();
            // The state flag is forced on so that bundle.getState() is populated for the filter;
            // this changes the caller's flags object.
            if (!flags.hasState()) {
                flags.setState();
            }
            WfId[] pids = getProcessIdsByPayloadContent(env, id);
            for (int i = 0; i < pids.length; i++) {
                WfProcess p = getProcess(env, pids[i]);
                WfProcessBundle bundle =
                    (WfProcessBundle) p.getBundle(flags);
                // With state null the short-circuit skips getState entirely and every bundle is
                // kept.
                if ((state == null) || bundle.getState().is(state)) {
                    bundles.add(bundle);
                }
            }
            return (WfProcessBundle[])  bundles.toArray(
                    new WfProcessBundle[bundles.size()]);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }


    /**
     * Returns null, without marking rollback, when no process id is recorded for the object or the
     * engine returns no process; otherwise returns a bundle with every flag set.
     */
    public WfProcessBundle getLastProcessBundle(Environ env, ObjectId id) throws CMSException {
        try {

            // WfPayloadDao decides which process counts as the last one for this object id.
            WfId processId = WfPayloadDao.getLastProcessId(env, id);
            if (processId ==  null) {
                return null;
            }

            WfProcess process =  getProcess(env, processId);
            if (process ==  null) {
                return null;
            }

            WfProcessBundleFlags flags =  new WfProcessBundleFlags();
            flags.setAll();
            WfProcessBundle bundle =  (WfProcessBundle) process.getBundle(flags);
            return bundle;
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Runs a payload query matching content equal to id and returning only process ids, then
     * drains the results page by page. The query ops instance is removed in finally whether or not
     * the query succeeded; a failure to remove it is only logged.
     */
    private WfId[] getProcessIdsByPayloadContent(Environ env, ObjectId id)
            throws CMSException {
        IQueryOps qops = null;
        try {
            WfPayloadWhereClause clause = new WfPayloadWhereClause();
            clause.checkContent(ObjectQueryOp.EQUAL, id);

            WfPayloadBundleFlags returnFlags = new WfPayloadBundleFlags();
            returnFlags.setProcessId();

            WfPayloadQuery query = new WfPayloadQuery();
            query.setWhereClause(clause);
            query.setReturns(returnFlags);

            qops = getCMSOps().getQueryOps();
            qops.runObjectQuery(query);
            // Page size; a page shorter than this ends the loop. Example: 250 matches are read as
            // pages of 100, 100 and 50; with exactly 200 matches the third call returns an empty
            // or null page, which also ends the loop.
            int REQUEST_SIZE = 100;
            CMSObjectBundle[] results = qops.getObjectQueryResults(REQUEST_SIZE);
            ArrayList ids = new ArrayList();
            while ((results != null) && (results.length > 0)) {
                for (int i = 0; i < results.length; i++) {
                    WfPayloadBundle payloadBundle = (WfPayloadBundle)results[i];
                    // One id is added per matching payload; repeated process ids are not merged.
                    ids.add(payloadBundle.getProcessId());
                }
                if (results.length == REQUEST_SIZE) {
                    results = qops.getObjectQueryResults(REQUEST_SIZE);
                } else {
                    results = null;
                }
            }
            return (WfId[]) ids.toArray(new WfId[ids.size()]);
        } catch (Exception e) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, e);
        } finally {
            if (qops != null) {
                try {
                    qops.remove();
                } catch (Exception e) {
                    log.debug("Exception removing QueryOps instance", e);
                }
            }
        }
    }

    /**
     * The activity is looked up by WfId alone; failures mark rollback and are wrapped.
     */
    public WfActivity getActivity(Environ env, WfId id) throws CMSException {
        try {
            return WfEngine.getActivity(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Single-id lookup; the overload below finds the assignment from an activity and a user
     * instead.
     */
    public WfAssignment getAssignment(Environ env, WfId id)
            throws CMSException {
        try {
            return WfEngine.getAssignment(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Looks up the assignment that links the given activity and user.
     */
    public WfAssignment getAssignment(Environ env,
            WfActivity activity, WfUser user)
            throws CMSException {
        try {
            return WfEngine.getAssignment(activity, user);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * The caller's name from env.getUser() is used directly as the WfId of the workflow user.
     */
    public WfUser getCurrentUser(Environ env) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getResource for user " + env.getUser());
        }
        try {
            WfId id = new WfId(env.getUser());
            return WfEngine.getUser(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * name becomes the WfId directly; getGroup and getRole below use the same name-to-WfId step.
     */
    public WfUser getUser(Environ env, String name) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getUser for user name = " + name);
        }
        try {
            WfId id = new WfId(name);
            return WfEngine.getUser(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Group lookup by name wrapped in a WfId, with the usual rollback-and-wrap on failure.
     */
    public WfGroup getGroup(Environ env, String name) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getGroup for group name= " + name);
        }
        try {
            WfId id = new WfId(name);
            return WfEngine.getGroup(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Role lookup by name wrapped in a WfId, with the usual rollback-and-wrap on failure.
     */
    public WfRole getRole(Environ env, String name) throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getRole for role name= " + name);
        }
        try {
            WfId id = new WfId(name);
            return WfEngine.getRole(id);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * pattern is passed through unchanged; its syntax is defined by WfEngine.getUsers.
     */
    public WfUser[] getUsers(Environ env, String pattern)
            throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getUser for user " + pattern);
        }
        try {
            return WfEngine.getUsers(env, pattern);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * attributes is a raw Hashtable passed to the engine unchanged; it is also written whole into
     * the debug log.
     */
    public WfUser[] getUsersWithAttributes(Environ env, Hashtable attributes)
        throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getUsersWithAttributes " + attributes);
        }
        try {
            return WfEngine.getUsersWithAttributes(env, attributes);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns the activity ids the engine associates with the user.
     */
    public WfId[] getActivityIds(Environ env, WfUser user) throws CMSException {
        try {
            return WfEngine.getActivityIds(env, user);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Same lookup as getActivityIds but returning bundles instead of ids.
     */
    public WfActivityBundle[] getActivityBundles(Environ env, WfUser user)
        throws CMSException {
        try {
            return WfEngine.getActivityBundles(env, user);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }
    
    /**
     * Delegates to WfEngine.getLastActivityBundle for the user within the process given by
     * processId.
     */
    public WfActivityBundle getLastActivityBundle(Environ env, WfUser user, WfId processId)
    throws CMSException {
        try {
            return WfEngine.getLastActivityBundle(env, user, processId);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Uses the process-id and state overload of WfEngine.getActivityBundles rather than the
     * per-user one.
     */
    public WfActivityBundle[] getActivityBundlesInState(Environ env,
        WfId processId, WfState state)
        throws CMSException {
        try {
            return WfEngine.getActivityBundles(env, processId, state);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns every role the engine reports for this env.
     */
    public WfRole[] getRoles(Environ env)
            throws CMSException {
        try {
            return WfEngine.getRoles(env);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * The env argument serves only for rollback marking; the engine call takes no arguments.
     */
    public IProcessData getProcessData(Environ env)
            throws CMSException {
        try {
            return WfEngine.getProcessData();
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * id is parsed into an ObjectId inside the try, so a malformed string is wrapped and marks
     * rollback like an engine error.
     */
    public WfPayload getPayload(Environ env, String id)
            throws CMSException {
        try {
            ObjectId oid = new ObjectId(id);
            return WfEngine.getPayload(oid);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Unfiltered group list; the overload below narrows it by pattern.
     */
    public WfGroup[] getGroups(Environ env) throws CMSException {
        try {
            return WfEngine.getGroups(env);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * pattern is forwarded to WfEngine.getGroups unchanged.
     */
    public WfGroup[] getGroups(Environ env, String pattern)
            throws CMSException {
        try {
            return WfEngine.getGroups(env, pattern);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * attributes is passed to the engine unchanged and written whole into the debug log.
     */
    public WfGroup[] getGroupsWithAttributes(Environ env, Hashtable attributes)
                throws CMSException {
        if (log.isDebugEnabled()) {
            log.debug("getGroupsWithAttributes " + attributes);
        }
        try {
            return WfEngine.getGroupsWithAttributes(env, attributes);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns the groups the engine reports as top level.
     */
    public WfGroup[] getTopLevelGroups(Environ env) throws CMSException {
        try {
            return WfEngine.getTopLevelGroups(env);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * excludeInternal is forwarded to the engine unchanged.
     */
    public String[] getProgramNames(Environ env, boolean excludeInternal)
            throws CMSException {
        try {
            return WfEngine.getProgramNames(env, excludeInternal);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * The program is found by name; env is used only for rollback marking.
     */
    public ProgramInfo getProgramInfo(Environ env, String name)
            throws CMSException {
        try {
            return WfEngine.getProgramInfo(name);
        } catch (Exception ex) {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Prefers the injected local interface; otherwise looks up ICMSOpsRemote.JNDI through
     * CMSServerHomeFactory. Having no Environ, it only wraps lookup failures and does not mark
     * rollback.
     */
    protected ICMSOps getCMSOps() throws CMSException {
        try {
            if (cmsOpsLocal != null) {
                return cmsOpsLocal;
            } else {
                HomeFactory hf = CMSServerHomeFactory.getInstance();
                return (ICMSOpsRemote)hf.getJNDIContext().lookup(ICMSOpsRemote.JNDI);
            }
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * env is not used; locking goes straight to performLockOp.
     */
    public int lock(Environ env, ObjectId payloadId,  ObjectId[] ids)
            throws CMSException {
        return performLockOp(true, payloadId, ids);
    }


    /**
     * env is not used; unlocking goes straight to performLockOp.
     */
    public int unlock(Environ env, ObjectId payloadId,  ObjectId[] ids)
            throws CMSException {
        return performLockOp(false, payloadId, ids);
    }


    /**
     * Locks or unlocks the intersection of the payload's content with ids and returns how many
     * objects were passed to the CMS call. Example: content {A, B, C} with ids {B, D} locks only B
     * and returns 1; ids null or empty means all three and returns 3; no overlap or empty content
     * returns 0 without a CMS call. A null payloadId returns 0 before any lookup.
     */
    protected int performLockOp(boolean isLock, ObjectId payloadId,  ObjectId[] ids)
            throws CMSException {
        int count = 0;
        if (payloadId == null) {
            return count;
        }
        try {
            ICMSOps cmsOps = getCMSOps();
            WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
            flags.setContent();
            WfPayloadBundle bundle =
                (WfPayloadBundle)cmsOps.getBundle(payloadId, flags);
            ObjectId[] content = bundle.getContent();
            ObjectId[] objs = null;
            if (content != null && content.length > 0) {
                if (ids == null || ids.length == 0) {
                    objs = content;
                } else {
                    // A set makes each membership test constant time instead of scanning content
                    // for every requested id.
                    HashSet payloadSet = new HashSet(content.length);
                    for (int i = 0; i < content.length; i++) {
                        payloadSet.add(content[i]);
                    }
                    ArrayList idList = new ArrayList();
                    // The requested order is kept, and an id repeated in ids is passed on and
                    // counted twice.
                    for (int i = 0; i < ids.length; i++) {
                        if (payloadSet.contains(ids[i])) {
                            idList.add(ids[i]);
                        }
                    }
                    if (idList.size() > 0) {
                        objs = (ObjectId[]) idList.toArray(new ObjectId[idList.size()]);
                    }
                }
                if (objs != null) {
                    if (isLock) {
                        // The second argument is false for both lock and unlock.
                        cmsOps.lockObjects(objs, false);
                    } else {
                        cmsOps.unlockObjects(objs, false);
                    }
                    count = objs.length;
                }
            }
            return count;
        } catch (Exception e) {
            // Failures are wrapped but, unlike the wrappers above, rollback is not marked here.
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Builds the cutoff from configuration: intervalType is a Calendar field constant and interval
     * a count subtracted from now. Example: with the day-of-month field and interval 30, the
     * threshold is 30 days before the current time. The configured maximum then bounds how many
     * payloads one run handles.
     */
    public void purge(Environ env) throws CMSException {
        Date threshold =  null;
        int max =  0;
        try {
            int intervalType = CMSLocalData.getCMSComp().getWfCheckPointIntervalType();
            int interval = CMSLocalData.getCMSComp().getWfCheckPointInterval();
            Calendar cal = Calendar.getInstance();
            cal.add(intervalType, -interval);
            threshold =  cal.getTime();
            max = CMSLocalData.getCMSComp().getWfCheckPointPurgeMax();
        } catch (Exception e) {
            // Configuration errors are wrapped before any purging starts.
            throw CMSException.getOne(this, e);
        }
        purge(env, threshold, max);
    }

    /**
     * Takes the caller's threshold but still reads the batch maximum from configuration.
     */
    public void purge(Environ env, Date threshold) throws CMSException {
        int max =  0;
        try {
            max = CMSLocalData.getCMSComp().getWfCheckPointPurgeMax();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
        purge(env, threshold, max);
    }

    /**
     * Each payload returned by findForPurge is handled on its own: remove the engine process if
     * one exists, optionally drop its audit events, then delete the payload object. A failure on
     * one payload is only logged at debug level and the loop goes on, so a run can finish with
     * some payloads left in place.
     */
    public void purge(Environ env, Date threshold, int max)
            throws CMSException {

        if (log.isInfoEnabled()) {
            MsgObject mo = SBmMsg.getMsgObject("346", threshold.toString(), new Integer(max));
            log.info(mo);
        }
        try {
            // Which payloads qualify against threshold and how max limits them is decided by
            // WfPayloadDao.findForPurge.
            WfPayloadBundle[] payloads =
                WfPayloadDao.findForPurge(env, threshold, max);
            for (int i = 0; i < payloads.length; i++) {
                ObjectId  id = payloads[i].getId();
                WfId pid = new WfId(payloads[i].getProcessId());
                try {
                    if (log.isDebugEnabled()) {
                        log.debug("purge instance " + pid.getId());
                    }
                    
                    WfProcess p = WfEngine.getProcess(pid);
                    // A missing process is skipped so that the audit rows and payload can still be
                    // removed.
                    if (p != null) {
                        p.remove();
                    }

                    String purgeAudit = CMSLocalData.getCMSComp().getWfCheckPointPurgeAudit();
                    // Audit removal runs only when the configured value equals true, ignoring
                    // case; any other value, including null, keeps the audit records.
                    if (new Boolean(true).toString().equalsIgnoreCase(purgeAudit)) {
                        WfEventAuditDao.removeByProcessId(env, pid);
                    }
                    // The payload is deleted last, so if process or audit removal throws, the
                    // payload stays and a later purge can select it again.
                    getCMSOps().deleteObject(id);

                } catch (Exception e) {
                    if (log.isDebugEnabled()) {
                        log.debug("purge instance " + pid.getId(), e);
                    }
                }
            }  //..end for

        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }


    /**
     * Deletes the payload object and, when audit purging is enabled,
     * the event audit records of its process.
     * @param env
     * @param payloadBundle
     * @throws CMSException
     */
    private void purgeWfRelatedData(Environ env, WfPayloadBundle payloadBundle) throws CMSException {
        try {
            // Deletes the payload before the audit check, the reverse of the order used in purge.
            getCMSOps().deleteObject(payloadBundle.getId());

            String purgeAudit = CMSLocalData.getCMSComp().getWfCheckPointPurgeAudit();
            if (new Boolean(true).toString().equalsIgnoreCase(purgeAudit)) {
                WfEventAuditDao.removeByProcessId(env, payloadBundle.getProcessId());
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is logged at debug level and then rethrown wrapped,
            // so the caller still sees every failure.
            if (log.isDebugEnabled()) {
                log.debug("purgeWfRelatedData() exception ignored", e);
            }
            throw CMSException.getOne(this, e);
        }
    }

    // handles assignment, escalation and state events, then notifies the configured listeners
    public void receiveEvent(Environ env, WfEventAuditBundle event) {
        // The whole handler is guarded: no exception leaves this method, and a failure before the
        // listener loop skips the listeners for this event.
        try {
            if (event instanceof WfAssignmentEventAuditBundle) {

                WfAssignmentEventAuditBundle bundle =
                        (WfAssignmentEventAuditBundle) event;
                // An event without a type yields null here, which never equals
                // ACTIVITY_ASSIGNMENT_OFFERED, so only offered assignments trigger a notification.
                WfEventType type =
                        bundle.hasEventType() ? bundle.getEventType() : null;

                if (WfEventType.ACTIVITY_ASSIGNMENT_OFFERED.equals(type)) {
                    WfEngine.getWfNotifier().assignment(bundle, null);
                }
            } else if (event instanceof WfEscalationEventAuditBundle) {

                WfEscalationEventAuditBundle bundle =
                        (WfEscalationEventAuditBundle) event;
                // The event is replaced by the engine's escalated result, and it is this result,
                // not the original bundle, that goes to the notifier and to the listeners.
                event = WfEngine.escalate(bundle);
                WfEngine.getWfNotifier().escalation(
                        (WfEscalationEventAuditBundle) event, null);
            } else if (event instanceof WfStateEventAuditBundle) {

                WfStateEventAuditBundle bundle =
                        (WfStateEventAuditBundle) event;
                WfId wfid = bundle.getProcessId();
                WfProcess wfp = getProcess(env, wfid);

                /**
                 * do stuff only for parent flow, for sub-flows
                 * there is no payload or final state to update
                 */
                boolean isRootProcess = !wfp.isActivity();
                // Payload update and completion notice need all three: a process state change
                // event, a root process, and a new state that is closed completed, aborted or
                // terminated. Example: a root process moving to closed aborted updates its
                // payload; a sub-flow reaching the same state only logs.
                WfState state = bundle.getNewState();
                if (!isRootProcess && log.isDebugEnabled()) {
                    log.debug("No need to update payload state for sub-flow: "
                                + wfid.getId());
                }
                if (bundle.getEventType().isProcessStateChanged()
                        && isRootProcess
                        && (state.isClosedCompleted() || state.isClosedAborted() || state.isClosedTerminated())) {
                    // update payload
                    updatePayloadState(env, bundle);
                    // notification
                    WfEngine.getWfNotifier().completion(bundle, null);
                }
            }
            // Listeners run after the built-in handling for every event, including types not
            // matched above. Each listener is isolated: a Throwable from one is logged and the
            // next still runs.
            IWfEventListener[] listeners = getEventListeners();
            for (int i=0; i<listeners.length; i++) {
              try {
                listeners[i].receiveEvent(event);
              } catch (Throwable t) {
                if (log.isDebugEnabled()) {
                  log.debug("receiveEvent listener exception", t);
                }
              }
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("receiveEvent exception", e);
            }
        }
    }

   /**
    * Update the payload state for a workflow event by copying the new
    * state of the process into the payload's final state.
    */
    protected void updatePayloadState(Environ env, WfStateEventAuditBundle event)
        throws CMSException {
        // Finds the payload by process id through the payload home and hands it a new bundle whose
        // only set value is the final state. Failures are wrapped without marking rollback, and
        // receiveEvent then only logs them.
        if (log.isDebugEnabled()) {
            log.debug("updatePayloadState(" + event + ")");
        }
        WfId procId = event.getProcessId();
        try {
            // WfPayloadTypeInfo supplies the home interface used for the findByProcessId lookup.
            WfPayloadTypeInfo plTypeInfo = new WfPayloadTypeInfo();
            WfPayloadHome plHome = (WfPayloadHome)plTypeInfo.getHome();
            WfPayload pl = plHome.findByProcessId(procId);
            WfPayloadBundle bundle =  new WfPayloadBundle();
            // copy the state from the state event into the payload
            bundle.setFinalState(event.getNewState());
            
            // Writing this sparse bundle stores the copied state on the payload found for the
            // process.
            pl.setBundle(bundle);
        } catch (Exception ex) {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Cached listener array, built once per instance by getEventListeners and then reused.
     */
    private IWfEventListener[] mEventListeners = null;

    /**
     * Reads a whitespace-separated list of class names from configuration and instantiates each
     * through its no-argument constructor, keeping only those that implement IWfEventListener.
     * Example: two names where the second is not a listener yield a one-element array.
     */
    private IWfEventListener[] getEventListeners()
    {
      if (mEventListeners == null) {
        if (log.isDebugEnabled()) {
          log.debug("getEventListeners: initilizing listeners");
        }
        ArrayList listeners = new ArrayList();
        try {
          String classnames =
            CMSLocalData.getCMSComp().getWfEventListenerClassnames();
          StringTokenizer entries = new StringTokenizer(classnames);
          while (entries.hasMoreTokens()) {
            String classname = entries.nextToken();
            Object instance = Class.forName(classname).newInstance();
            if (instance instanceof IWfEventListener) {
              if (log.isDebugEnabled()) {
                log.debug("getEventListeners: adding class=" + classname);
              }
              listeners.add((IWfEventListener)instance);
            } else {
              if (log.isDebugEnabled()) {
                log.debug("getEventListeners: rejecting noncompliant class=" +
                  classname);
              }
            }
          }
        } catch (Exception e) {
          // One failing class name, or an unreadable setting, stops the scan; listeners added
          // before the failure are kept.
          if (log.isDebugEnabled()) {
            log.debug("getEventListeners exception", e);
          }
        }
        // The array is cached even when empty or partial after an error, so configuration is not
        // read again for this instance.
        mEventListeners = (IWfEventListener[])
          listeners.toArray(new IWfEventListener[listeners.size()]);
      }
      return mEventListeners;
    }

    /**
     * Each of from, to, cc and bcc goes through getEmailRecipientsFromArray, so entries may be
     * addresses, user ids, or g: and r: prefixed group and role names. Host and port come from
     * WfEngine and the message is sent as utf-8.
     */
    public void email(String[] to, String from, String subject, String body,
            String[] cc, String[] bcc)
            throws CMSException {

        String mailhost = null;
        // from is wrapped in a one-element array to reuse the same resolution, and the first
        // resolved address is used.
        String fromAddress = getEmailRecipientsFromArray(new String[]{from})[0];
        String[] toAddress = getEmailRecipientsFromArray(to);
        String[] ccAddress = getEmailRecipientsFromArray(cc);
        String[] bccAddress = getEmailRecipientsFromArray(bcc);

        mailhost = WfEngine.getMailHost();
        int mailport = WfEngine.getMailPort();

        if (log.isDebugEnabled()) {
            log.debug("email");
            log.debug("\tfrom=" + fromAddress);
            log.debug("\tto=" + WfProcessData.encodeList(toAddress, null));
            log.debug("\tcc=" + WfProcessData.encodeList(ccAddress, null));
            log.debug("\tbcc=" + WfProcessData.encodeList(bccAddress, null));
            log.debug("\thost=" + mailhost);
            log.debug("\tport=" + mailport);
        }

        // only send the message when there is at least one to address
        if (toAddress != null) {
            EmailMsg msg = new EmailMsg(toAddress, fromAddress, subject, body, ccAddress, bccAddress);
            msg.setServer(mailhost);
            msg.setPort(mailport);
            msg.setEncoding("utf-8");
            try {
                // Only MessagingException from send is wrapped; no rollback is marked here.
                msg.send();
            } catch (MessagingException e) {
                throw CMSException.getOne(this, e);
            }
        } else {
            // When no to address resolves, message 242 is logged as a warning and nothing is sent.
            MsgObject mo = SBmMsg.getMsgObject("242");
            log.warn(mo);
        }
    }

    /**
     * Returns null for null input and also when nothing resolves, never an empty array. Each entry
     * is tried in order: g: prefix, then r: prefix, then a bare name without @, otherwise the
     * entry is taken as an address as is.
     */
    private String[] getEmailRecipientsFromArray(String[] recipients) {
        if (recipients == null) {
            return null;
        }
        ArrayList recipientAddress = new ArrayList();

        Authz authz = CMSServerHomeFactory.getAuthz();
        for (int i = 0; i < recipients.length; i++) {
            try {
                int toIndex = -1;
                String[] users = null;
                // indexOf finds the prefix anywhere in the string and the name is everything after
                // it. Example: g:editors gives the group name editors.
                if ((toIndex = recipients[i].indexOf("g:")) != -1) {
                    //get the group name
                    String groupName =
                            recipients[i].substring(
                                    toIndex + 2,
                                    recipients[i].length());

                    // An invalid group is logged with message 316 and contributes no addresses.
                    if (authz.isGroupValid(groupName)) {
                        AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
                        flags.setMembers();
                        AuthzGroupBundle group = authz.getGroupBundle(groupName, flags);
                        users = group.getMembers();
                    } else {
                        MsgObject msg = SBmMsg.getMsgObject("316", groupName);
                        log.warn(msg);
                    }
                }

                else if ((toIndex = recipients[i].indexOf("r:")) != -1) {
                    // Role members are read as user ids, which then go through the same per-user
                    // lookup as group members.
                    String roleName =
                            recipients[i].substring(
                                    toIndex + 2,
                                    recipients[i].length());

                    if (authz.isRoleValid(roleName)) {
                        AuthzUserBundle[] userBundles = null;
                        AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
                        flags.setId();
                        userBundles = authz.getUserBundlesForRole(roleName, flags);
                        users = new String[userBundles.length];
                        for (int j = 0; j < userBundles.length; j++) {
                            users[j] = userBundles[j].getId();
                        }

                    } else {
                        MsgObject msg = SBmMsg.getMsgObject("407", roleName);
                        log.warn(msg);
                    }
                } else if (recipients[i].indexOf("@") == -1) { //not found

                    // An entry with no @ is treated as a user id and resolved to that user's
                    // addresses.
                    getEmailAddressForUser(recipients[i], recipientAddress);
                } else {
                    recipientAddress.add(recipients[i]);
                }

                // users is set only by the group and role branches; the other branches have
                // already added their addresses.
                if (users != null) {
                    for (int k = 0; k < users.length; k++) {
                        getEmailAddressForUser(users[k], recipientAddress);
                    }
                }

            } catch (AuthzException e) {
                // Authz and remote errors affect only the current entry; the loop continues with
                // the next recipient.
                MsgObject mo = e.getMsgObject();
                log.error(mo);
            } catch (RemoteException e) {
                log.error("Exception resolving email recipient " + recipients[i],
                        CMSException.getOne(this, e));
            }
        }
        if (recipientAddress.size() > 0) {
            return (String[]) recipientAddress.toArray(
                    new String[recipientAddress.size()]);
        }
        return null;
    }

    /**
     * Appends every address Authz lists for a valid user, so one user can contribute several; an
     * unknown user is logged with message 315 and adds nothing.
     */
    private void getEmailAddressForUser(String recipient, ArrayList recipientAddress)
            throws AuthzException, RemoteException {
        Authz authz = CMSServerHomeFactory.getAuthz();

        if (!authz.isUserValid(recipient)) {
            MsgObject msg = SBmMsg.getMsgObject("315", recipient);
            log.warn(msg);
            return;
        }

        String[] emailAddress = authz.getEmailForUser(recipient);
        if (emailAddress != null && emailAddress.length > 0) {
            for (int i = 0; i < emailAddress.length; i++) {
                recipientAddress.add(emailAddress[i]);
            }
        }
    }

    /**
     * Resolves the item first; when no object is found, null is returned without querying
     * defaults.
     */
    public WfDefaultDefinitionBundle getDefault(
            Environ env,
            WfDefaultCode opCode,
            ObjectId itemId)

    throws CMSException {
        WfDefaultDefinitionBundle result = null;

        // item id is either a project item or a content object
        CMSObject cmsObject = BmUtil.findObjectById(env, itemId);
        if (cmsObject != null) {
            try {
                // Project items supply their parent project id as well as object and deployment
                // type for the best-match lookup.
                if (cmsObject instanceof ProjectItem) {
                    ProjectItemBundleFlags piFlags = new ProjectItemBundleFlags();

                    piFlags.setParentProjectId();
                    piFlags.setObjectType();
                    piFlags.setDeploymentType();

                    ProjectItemBundle bundle =
                        (ProjectItemBundle) cmsObject.getBundle(piFlags);

                    result = WfDefaultDao.findBestDefault(
                            env,
                            opCode,
                            bundle.getParentProjectId(),
                            bundle.getObjectType(),
                            bundle.getDeploymentType());
                } else {
                    CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                    flags.setObjectType();
                    flags.setDeploymentType();

                    CMSObjectBundle bundle =  cmsObject.getBundle(flags);
                    // Content objects have no parent project here, so a newly constructed ObjectId
                    // is passed in the project position.
                    result = WfDefaultDao.findBestDefault(env,
                                                          opCode,
                                                          new ObjectId(),
                                                          bundle.getObjectType(),
                                                          bundle.getDeploymentType());
                }
            }  catch (Exception ex) {
                throw CMSException.getOne(this, ex);
            }
        }
        return result;
    }

    /**
     * Three lookup modes, checked in order: exact uses every key including defId; otherwise an
     * escalation op code looks up the handler by defId; otherwise the best match is chosen from
     * project, object type and deployment type. Example: exact true with an escalation op code
     * still takes the exact branch.
     */
    public WfDefaultDefinitionBundle getDefault(
            Environ env,
            WfDefaultCode opCode,
            ObjectId projId,
            CMSObjectType objType,
            String deployType,
            ObjectId defId,
            boolean exact)

    throws CMSException {
        WfDefaultDefinitionBundle result = null;
        
        try {
            if (exact) {
                result = WfDefaultDao.findDefault(env, opCode,
                                  projId, objType, deployType, defId);
            } else if (opCode.isEscalationOp()) {
                result = WfDefaultDao.findHandler(env, opCode, defId);
            } else {
                result = WfDefaultDao.findBestDefault(env, opCode,
                                  projId, objType, deployType);
            }
            return result;
        } catch (SQLException se) {
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * Get the escalation handler associated with the default definition
     */
    public WfDefaultDefinitionBundle getEscalationHandler(
            Environ env,
            ObjectId defId)
    throws CMSException {
        
        WfDefaultDefinitionBundle result = null;
        try {
            // The fixed ESCALATION_OP code selects the handler lookup for defId.
            result = WfDefaultDao.findHandler(env, WfDefaultCode.ESCALATION_OP, defId);
     
            // Unset id fields are set explicitly to null, so callers see a set null value instead
            // of an absent one.
            if (!result.hasDefaultId()) {
                result.setDefaultId(null);
            }

            if (!result.hasDefaultAssocId()) {
                result.setDefaultAssocId(null);
            }

            return result;
        } catch (SQLException se) {
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * Calls the engine directly with no Environ, and the escalated result returned by
     * WfEngine.escalate is discarded.
     */
    public void escalate(WfEscalationEventAuditBundle event) {
        WfEngine.escalate(event);
    }
    
    /**
     * Returns WfEngine.encryptValue's output for value; exceptions are neither wrapped nor rolled
     * back here.
     */
    public String marshallValue(String value) throws CMSException {
        return WfEngine.encryptValue(value);
    }

    /**
     * Like the remaining methods, a direct pass-through to WfEngine without the rollback-and-wrap
     * handling used above.
     */
    public void updateCredentials(Environ env, String username, String password)
            throws CMSException {
        WfEngine.updateCredentials(env, username, password);
    }

    /**
     * Refreshes system credentials through the engine for the given env.
     */
    public void updateSystemCredentials(Environ env)
        throws CMSException {
        WfEngine.updateSystemCredentials(env);
    }

    /**
     * Delegates schedule setup to the engine for the given env.
     */
    public void initializeSchedules(Environ env)
        throws CMSException {
        WfEngine.initializeSchedules(env);
    }
}
