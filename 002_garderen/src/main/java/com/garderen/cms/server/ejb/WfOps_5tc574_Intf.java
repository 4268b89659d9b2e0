/*
 * Declares the local business view of the workflow operations bean, the methods that
 * WfOps_5tc574_Impl exposes to the WebLogic container. No method declares RemoteException because
 * the type does not extend Remote; most declare CMSException, while escalate, receiveEvent and
 * parseIdList declare no checked exception at all. It covers the operations of
 * WfOps_5tc574_IWfOpsRemoteIntf plus a no-argument getUser returning a String and parseIdList.
 * Since WfOps_5tc574_Impl adds only container accessors, WfOpsBean or its ancestors supply every
 * method listed here.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.util.Date;
import java.util.Hashtable;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extending WLEnterpriseBean means an implementor also owes the container accessors, which
 * WfOps_5tc574_Impl defines itself as the __WL_ methods.
 */
public interface WfOps_5tc574_Intf extends WLEnterpriseBean {
    WfRequester createRequester(String name) throws CMSException;
    void email(String toList, String ccList, String bcList, String subject, String text, String replyTo) throws CMSException;
    void email(String toList, String ccList, String bcList, String subject, String message, String replyTo, String contentType) throws CMSException;
    /**
     * escalate and receiveEvent return void and declare nothing, so a caller holding this type
     * gets no checked failure from either; the remote counterparts add only RemoteException.
     */
    void escalate(WfEscalationEventAuditBundle audit);
    WfActivity getActivity(WfId activityId) throws CMSException;
    WfActivityBundle[] getActivityBundles(WfId object) throws CMSException;
    /**
     * The two getActivityBundles overloads differ only in parameter type, so a null argument
     * passed without a cast is ambiguous at compile time.
     */
    WfActivityBundle[] getActivityBundles(WfUser user) throws CMSException;
    WfActivityBundle[] getActivityBundlesInState(WfId object, WfState state) throws CMSException;
    WfId[] getActivityIds(WfUser user) throws CMSException;
    WfAssignment getAssignment(WfId assignmentId) throws CMSException;
    WfAssignment getAssignment(WfActivity activity, WfUser user) throws CMSException;
    WfUser getCurrentUser() throws CMSException;
    /**
     * The two getDefault overloads differ in arity: this one takes a type code and one object id,
     * the next adds object type, enterprise server id, module id and a pluggable flag.
     */
    WfDefaultDefinitionBundle getDefault(WfDefaultCode typeCode, ObjectId objectId) throws CMSException;
    WfDefaultDefinitionBundle getDefault(WfDefaultCode typeCode, ObjectId definitionId, CMSObjectType type, String enterpriseServerId, ObjectId moduleId, boolean pluggable) throws CMSException;
    WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId ownerId) throws CMSException;
    WfDefaultDefinitionBundle getEscalationHandler(ObjectId processRevId) throws CMSException;
    WfGroup getGroup(String groupPath) throws CMSException;
    WfGroup[] getGroups() throws CMSException;
    WfGroup[] getGroups(String userName) throws CMSException;
    /**
     * The Hashtable is a raw type here and in getUsersWithAttributes, so the compiler checks
     * neither key nor value types of the attribute table.
     */
    WfGroup[] getGroupsWithAttributes(Hashtable groupAttributes) throws CMSException;
    WfActivityBundle getLastActivityBundle(WfUser user, WfId object) throws CMSException;
    WfProcessBundle getLastProcessBundle(ObjectId objectId) throws CMSException;
    IWfPWSHelper getPWSHelper() throws CMSException;
    WfPayload getPayload(String accessMethod) throws CMSException;
    WfProcess getProcess(WfId id) throws CMSException;
    WfProcessBundle[] getProcessBundlesInState(ObjectId object, WfState state, WfProcessBundleFlags flags) throws CMSException;
    IProcessData getProcessData() throws CMSException;
    WfProcessMgr getProcessMgr(WfId processId) throws CMSException;
    WfId[] getProcessMgrIds(boolean unlockFirst) throws CMSException;
    ProgramInfo getProgramInfo(String programName) throws CMSException;
    String[] getProgramNames(boolean includeCustomized) throws CMSException;
    WfRole getRole(String roleName) throws CMSException;
    WfRole[] getRoles() throws CMSException;
    WfGroup[] getTopLevelGroups() throws CMSException;
    /**
     * This getUser takes no argument and returns a String, while getUser(String) returns a WfUser
     * and is the only one of the two shared with the remote interface.
     */
    String getUser() throws CMSException;
    WfUser getUser(String userName) throws CMSException;
    WfUser[] getUsers(String groupPath) throws CMSException;
    WfUser[] getUsersWithAttributes(Hashtable userAttributes) throws CMSException;
    void importProgram(ObjectId bundleObjectId) throws CMSException;
    void initializeSchedules() throws CMSException;
    int lock(String lockNamespace, String lockName) throws CMSException;
    String marshallValue(String value) throws CMSException;
    /**
     * parseIdList takes a String and returns an ObjectId array; it has no remote counterpart and
     * declares no checked exception.
     */
    ObjectId[] parseIdList(String idList);
    void purge() throws CMSException;
    /**
     * purge comes in two overloads, one with no argument and one taking a java.util.Date, matching
     * the pair in the remote interface.
     */
    void purge(Date date) throws CMSException;
    void receiveEvent(WfEventAuditBundle audit);
    void unimportProgram(ObjectId programId) throws CMSException;
    /**
     * unlock takes the same namespace and name pair as lock and likewise returns an int.
     */
    int unlock(String lockNamespace, String lockName) throws CMSException;
    /**
     * The password is an ordinary String parameter, handled like any other argument of the call.
     */
    void updateCredentials(String userName, String password) throws CMSException;
    void updateSystemCredentials() throws CMSException;
}
