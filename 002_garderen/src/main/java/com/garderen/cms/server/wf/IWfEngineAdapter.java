/*
 * Declares what a workflow engine implementation provides. This covers lifecycle calls that take
 * an Environ, import and removal of definitions and programs, process creation, activity queries,
 * and lookups of users, groups and roles. It also covers mail settings and credential updates.
 * Eleven getters hand out the entity adapters through which individual workflow objects are
 * handled. Every method except those getters declares CMSException.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;

import java.util.Hashtable;

public interface IWfEngineAdapter
{
    /**
     * engineProps arrives as a single String, and this interface does not fix its format.
     */
    void install(Environ env, String engineProps) throws CMSException;

    void uninstall(Environ env) throws CMSException;

    void recover(Environ env) throws CMSException;

    void shutdown(Environ env) throws CMSException;

    void startup(Environ env) throws CMSException;

    /**
     * Returns the imported definition's WfId, the same type that unimportDefinition,
     * removeProcessMgr and createInstance take as pmId.
     */
    WfId importDefinition(Environ env, String code, String xpdlVersion,
                          ObjectId id, boolean isDraft) throws CMSException;

    void unimportDefinition(Environ env, WfId pmId) throws CMSException;

    void removeProcessMgr(Environ env, WfId pmId, boolean f) throws CMSException;

    void importProgram(Environ env, ObjectId id) throws CMSException;

    void removeProgram(Environ env, ObjectId id) throws CMSException;

    String[] getProgramRecordSourceNames() throws CMSException;

    String[] getProgramNames(Environ env, boolean prctvOnly) throws
                             CMSException;

    WfId[] getProcessMgrIds(Environ env, boolean UNUSED) throws CMSException;

    /**
     * Takes a definition id as pmId and the initial process data as an IProcessDataAdapter, and
     * returns the created WfProcess.
     */
    WfProcess createInstance(ObjectId id, WfId pmId, java.lang.String dispID,
                             IProcessDataAdapter processData, String performer)
                             throws CMSException;

    WfId[] getActivityIds(Environ env, WfUser perfmr) throws CMSException;

    /**
     * The overloads select activities either by performer or by process id together with a
     * WfState.
     */
    WfActivityBundle[] getActivityBundles(Environ env, WfUser perfmr) throws
                       CMSException;

    WfActivityBundle[] getActivityBundles(Environ env, WfId procId, WfState stat)
                       throws CMSException;

    /**
     * Takes both a performer and a process id and returns a single bundle rather than an array.
     */
    WfActivityBundle getLastActivityBundle(Environ env, WfUser perfmr,
                                           WfId procId) throws CMSException;

    void reset(Environ env, String state) throws CMSException;

    /**
     * Each getter returns one entity adapter; none returns an IWfResourceAdapter.
     */
    IWfProcessMgrAdapter    getProcessMgrAdapter();
    IWfRequesterAdapter     getRequesterAdapter();
    IWfProcessAdapter       getProcessAdapter();
    IWfActivityAdapter      getActivityAdapter();
    IWfAssignmentAdapter    getAssignmentAdapter();
    IProcessDataAdapter     getProcessDataAdapter();
    IProcessDataInfoAdapter getProcessDataInfoAdapter();
    IProgramInfoAdapter     getProgramInfoAdapter();
    IWfUserAdapter          getUserAdapter();
    IWfGroupAdapter         getGroupAdapter();
    IWfRoleAdapter          getRoleAdapter();

    public WfRole[]  getRoles(Environ env) throws CMSException;

    public WfGroup[] getGroups(Environ env) throws CMSException;

    public WfGroup[] getGroups(Environ env, String groupId) throws CMSException;

    /**
     * The Hashtable is raw, so this signature does not fix the key and value types of the
     * attribute filter.
     */
    public WfGroup[] getGroupsWithAttributes(Environ env, Hashtable attributes)
                     throws CMSException;

    public WfGroup[] getTopLevelGroups(Environ env) throws CMSException;

    public WfUser[]  getUsers(Environ env, String userId) throws CMSException;

    public WfUser[]  getUsersWithAttributes(Environ env, Hashtable attributes)
                     throws CMSException;

    /**
     * Host, port and sender address are separate calls, and each can fail with CMSException.
     */
    public String getMailHost() throws CMSException;

    public int getMailPort() throws CMSException;

    public String getMailFrom() throws CMSException;

    boolean hasActiveProcesses(WfId procId) throws CMSException;

    public void removeProcess(WfId processId, boolean deleteApplData) throws CMSException;

    /**
     * Both escalation calls identify the user by WfId rather than by name.
     */
    public void setEscalationHandler(WfId userId) throws CMSException;

    public boolean isEscalationHandler(WfId userId) throws CMSException;

    public void updateCredentials(String user, String password) throws
                                  CMSException;

    public void updateSystemCredentials() throws CMSException;
}
