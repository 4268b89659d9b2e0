/*
 * Declares the remote view of the workflow operations, through which a client reaches process
 * managers, processes, activities, assignments, users, groups and roles, and also asks for
 * locking, e-mail, program import, purging and event delivery. Every method declares
 * RemoteException, as RMI requires of a Remote interface, so any call can fail in transport as
 * well as with a CMSException from the workflow layer. Arguments and results cross the wire by RMI
 * rules, so any that are not themselves remote must be serializable. The method set matches
 * WfOps_5tc574_Intf, except that the no-argument getUser and parseIdList appear only there.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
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

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending Remote is what lets an RMI stub stand for this type, so any method added here must
 * also list RemoteException in its throws clause to remain a valid remote method.
 */
public interface WfOps_5tc574_IWfOpsRemoteIntf extends
      Remote {
    WfProcessMgr getProcessMgr(WfId processId)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * A lock is addressed by a namespace string plus a name string, and unlock takes the same
     * two-string key; both report their outcome as an int.
     */
    int lock(java.lang.String lockNamespace,java.lang.String lockName)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * The Hashtable is serialized with the call, so every key and value put into it must be
     * serializable or the call fails with a RemoteException before the server sees it.
     */
    WfUser [] getUsersWithAttributes(java.util.Hashtable userAttributes)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfProcess getProcess(WfId id)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * Returns only ids, so a caller needs a further round trip per id, for example through
     * getActivity, to obtain the activities themselves.
     */
    WfId [] getActivityIds(WfUser user)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * This seven-argument form adds contentType after the reply address; the six-argument overload
     * further down takes the same addresses, subject and body without a content type.
     */
    void email(java.lang.String toList,
                 java.lang.String ccList,
                 java.lang.String bcList,
                 java.lang.String subject,
                 java.lang.String message,
                 java.lang.String repyTo,
                 java.lang.String contentType)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfUser getCurrentUser()
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfPayload getPayload(java.lang.String accessMethod)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfId [] getProcessMgrIds(boolean unlockFirst)
          throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfUser getUser(java.lang.String userName)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfGroup [] getGroups(java.lang.String userName)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void updateSystemCredentials()
       throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfAssignment getAssignment(WfId assignmentId)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfRole getRole(java.lang.String roleName)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * Takes an attribute table like getUsersWithAttributes, with the same rule that its contents
     * must survive serialization.
     */
    WfGroup [] getGroupsWithAttributes(java.util.Hashtable groupAttributes)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfGroup getGroup(java.lang.String groupPath)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    int unlock(java.lang.String lockNamespace,java.lang.String lockName)
          throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * Narrows the object's activity bundles to one WfState, whereas the two getActivityBundles
     * overloads select only by object id or by user.
     */
    WfActivityBundle [] getActivityBundlesInState(WfId object,WfState state)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfActivityBundle [] getActivityBundles(WfUser user)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * This getDefault takes the definition id, object type, enterprise server id, module id and a
     * pluggable flag; the overload that follows takes only the type code and a single object id.
     */
    WfDefaultDefinitionBundle getDefault(WfDefaultCode typeCode,com.garderen.cms.client.common.ObjectId definitionId,
 com.garderen.cms.client.common.CMSObjectType type,java.lang.String enterpriseServerId,com.garderen.cms.client.common.ObjectId moduleId,boolean pluggable)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * This overload finds an assignment by its activity and user pair, while the one declared
     * earlier finds it directly by its WfId.
     */
    WfAssignment getAssignment(WfActivity activity,WfUser user)
        throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
    WfDefaultDefinitionBundle getDefault(WfDefaultCode typeCode,com.garderen.cms.client.common.ObjectId objectId)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void email(java.lang.String toList,
                 java.lang.String ccList,
                 java.lang.String bcList,
                 java.lang.String subject,
                 java.lang.String text,
                 java.lang.String replyTo)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    IWfPWSHelper getPWSHelper()
          throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * The no-argument purge sits beside purge(Date), so a caller picks the overload by whether it
     * supplies a date.
     */
    void purge()
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfDefaultDefinitionBundle getEscalationHandler(com.garderen.cms.client.common.ObjectId processRevId)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfProcessBundle getLastProcessBundle(com.garderen.cms.client.common.ObjectId objectId)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfRequester createRequester(java.lang.String requester)
          throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    ProgramInfo getProgramInfo(java.lang.String programName)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfUser [] getUsers(java.lang.String groupPath)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfRole [] getRoles()
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void importProgram(com.garderen.cms.client.common.ObjectId bundleObjectId)
          throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
    /**
     * Returns one bundle for a user and object pair, unlike the array-returning getActivityBundles
     * overloads.
     */
    WfActivityBundle getLastActivityBundle(WfUser user,WfId object)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfActivityBundle [] getActivityBundles(WfId object)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void unimportProgram(com.garderen.cms.client.common.ObjectId programId)
          throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * receiveEvent, like escalate below, declares only RemoteException, so a workflow failure
     * inside it cannot reach the caller as a checked CMSException.
     */
    void receiveEvent(WfEventAuditBundle audit)
       throws java.rmi.RemoteException;
    /**
     * Besides the object and state filters, the flags argument is passed along with the query,
     * which returns an array rather than the single bundle of getLastProcessBundle.
     */
    WfProcessBundle [] getProcessBundlesInState(com.garderen.cms.client.common.ObjectId object,WfState state,WfProcessBundleFlags flags)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfGroup [] getGroups()
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfDefaultDefinitionBundle getDefaultEscalationHandler(com.garderen.cms.client.common.ObjectId ownerId)
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void purge(java.util.Date date)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    /**
     * The boolean is the only input, so the same call returns either of two name lists depending
     * on includeCustomized.
     */
    java.lang.String [] getProgramNames(boolean includeCustomized)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    WfGroup [] getTopLevelGroups()
        throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void escalate(WfEscalationEventAuditBundle audit) throws java.rmi.RemoteException;
    WfActivity getActivity(WfId activityId)
         throws com.garderen.cms.client.common.CMSException,
                   java.rmi.RemoteException;
    void updateCredentials(java.lang.String userName,java.lang.String password)
      throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
    void initializeSchedules()
               throws CMSException, RemoteException; 
    /**
     * These last declarations use the imported short names CMSException and RemoteException, which
     * denote the same types as the fully qualified names used above.
     */
    java.lang.String marshallValue(java.lang.String value)
               throws CMSException, RemoteException; 

    IProcessData getProcessData()
               throws CMSException, RemoteException;
}
