/*
 * Contract a workflow engine backend fulfils for the CMS server. It covers engine lifecycle
 * (install, startup, shutdown, recover, reset, uninstall), importing and removing process
 * definitions and programs, creating process instances, and querying work items, roles, groups and
 * users. Most operations take the caller's Environ explicitly. The get…Adapter accessors hand out
 * the per-entity adapters, and those adapters are bound to an Environ through their own init or
 * setEnv.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.env.Environ;

import java.util.Hashtable;

public interface IWfEngineAdapter {

    // Manager methods
    void install(Environ env, String authDomainName) throws CMSException;

    void uninstall(Environ env) throws CMSException;

    void recover(Environ env) throws CMSException;

    void shutdown(Environ env) throws CMSException;

    void startup(Environ env) throws CMSException;

    /**
     * The definition arrives as a string along with the CMS object that holds it. The returned
     * manager id is what unimportDefinition, removeProcessMgr, hasActiveProcesses and
     * createInstance later take. validateMiDefs switches an extra validation step on or off.
     */
    WfProcessMgrId importDefinition(Environ env, String xpdl, String authDomainName,
                                    ObjectId procDefObjectId,
                                    boolean validateMiDefs) throws CMSException;

    void unimportDefinition(Environ env, WfProcessMgrId processMgrId) throws CMSException;

    /**
     * ignoreRefs lets a caller remove a manager even when other objects still refer to it.
     * hasActiveProcesses can be used to check first.
     */
    void removeProcessMgr(Environ env, WfProcessMgrId processMgrId, boolean ignoreRefs) throws CMSException;

    void importProgram(Environ env, ObjectId progRecordObjectId) throws CMSException;

    void removeProgram(Environ env, ObjectId progRecordObjectId) throws CMSException;

    String[] getProgramRecordSourceNames() throws CMSException;

    /**
     * includeTools widens the result beyond ordinary programs; getProcessMgrIds uses the same
     * flag.
     */
    String[] getProgramNames(Environ env, boolean includeTools) throws CMSException;

    WfProcessMgrId[] getProcessMgrIds(Environ env,
                                      boolean includeTools) throws CMSException;

    /**
     * Starts an instance of a previously imported manager. The procData adapter carries the
     * initial process data, and cmsTaskId links the new process to a CMS task.
     */
    WfProcessId createInstance(Environ env, ObjectId procDefObjectId,
                               WfProcessMgrId processMgrId,
                               String subject, IProcessDataAdapter procData,
                               String cmsTaskId) throws CMSException;

    /**
     * Per-owner worklist; getActivityBundles returns richer bundles for the same owner.
     */
    WfActivityId[] getActivityIds(Environ env, WfUserId asgOwner) throws CMSException;

    WfActivityBundle[] getActivityBundles(Environ env,
                                          WfUserId asgOwner) throws CMSException;

    /**
     * This overload selects by process instead of by owner, filtered to activities in the given
     * completion state.
     */
    WfActivityBundle[] getActivityBundles(Environ env,
                                          WfProcessId procId,
                                          WfState completionState) throws CMSException;

    WfActivityBundle getLastActivityBundle(Environ env,
                                           WfUserId asgOwner,
                                           WfProcessId procId) throws CMSException;

    void reset(Environ env, String authDomainName) throws CMSException;

    /**
     * Accessors for the per-entity adapters. Entity adapters must be bound with init before load,
     * store or physicalRemove.
     */
    IWfProcessMgrAdapter getProcessMgrAdapter();
    IWfRequesterAdapter getRequesterAdapter();
    IWfProcessAdapter getProcessAdapter();
    IWfActivityAdapter getActivityAdapter();
    IWfAssignmentAdapter getAssignmentAdapter();
    IProcessDataAdapter getProcessDataAdapter();
    IProcessDataInfoAdapter getProcessDataInfoAdapter();
    IProgramInfoAdapter getProgramInfoAdapter();
    IWfUserAdapter getUserAdapter();
    IWfGroupAdapter getGroupAdapter();
    IWfRoleAdapter getRoleAdapter();

    WfRoleId[] getRoles(Environ env) throws CMSException;

    WfGroupId[] getGroups(Environ env) throws CMSException;

    /**
     * The query string narrows the result; getGroupsWithAttributes filters by attribute values
     * given in a Hashtable.
     */
    WfGroupId[] getGroups(Environ env, String query) throws CMSException;

    WfGroupId[] getGroupsWithAttributes(Environ env, Hashtable queryHash) throws CMSException;

    WfGroupId[] getTopLevelGroups(Environ env) throws CMSException;

    WfUserId[] getUsers(Environ env, String query) throws CMSException;

    WfUserId[] getUsersWithAttributes(Environ env, Hashtable queryHash) throws CMSException;

    /**
     * Mail settings. EmailNotifier has matching lookups through WfEngine and falls back to port 25
     * when the port lookup throws.
     */
    String getMailHost() throws CMSException;
    int getMailPort() throws CMSException;
    String getMailFrom() throws CMSException;
    boolean hasActiveProcesses(WfProcessMgrId processMgrId) throws CMSException;
    /**
     * isCmsProcess tells the engine whether the process was started on behalf of the CMS.
     */
    void removeProcess(WfProcessId procId, boolean isCmsProcess) throws CMSException;
    void setEscalationHandler(WfProcessId wfProcessId) throws CMSException;
    boolean isEscalationHandler(WfProcessId wfProcessId) throws CMSException;

    /**
     * Update credentials 
     * @param regUsername REG username
	 * @param encRegPass	encrypted REG password
     * @throws CMSException
     */
    void updateCredentials(String regUsername, String encRegPass) throws CMSException;

    /**
     * Update system credentials 
     * @throws CMSException
     */
    void updateSystemCredentials() throws CMSException;
}
