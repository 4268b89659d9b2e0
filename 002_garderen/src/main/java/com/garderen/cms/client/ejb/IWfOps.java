package com.garderen.cms.client.ejb;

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

import java.util.Date;
import java.util.Hashtable;

/**
 * Remote view of the workflow operations session bean: process managers, instances, tasks and
 * assignments, the user, group and role registries, defaults, purging and process credentials.
 * Several lookups are overloaded on the argument type, for example getAssignment by WfId versus by
 * activity and user, so the argument's static type picks the overload. Callers handle CMSException
 * on all methods except receiveEvent and escalate, which declare no checked exceptions and so
 * cannot report failure to the caller that way.
 */
public interface IWfOps
{
    /**
     * Name the workflow bean is bound under, matching the MAPPED_NAME convention of the other
     * session interfaces.
     */
    public static final String MAPPED_NAME = "WfOps";

    /**
     * Import the program into the Vignette Workflow system. The program can already be existing in
     * Vignette CMS.
     * 
     * @throws CMSException
     */
    void importProgram(ObjectId programId) throws CMSException;

    /**
     * Un-Import the program as part of a workflow application uninstallation.
     * 
     * @throws CMSException
     */
    void unimportProgram(ObjectId programId) throws CMSException;

    /**
     * Creates a new Workflow Requester.
     * 
     * @param processMgrName
     * @return WfRequester
     * @throws CMSException
     */
    WfRequester createRequester(String processMgrName) throws CMSException;

    /**
     * Gets a process manager object by name.
     * 
     * @return WfProcessMgr
     * @param processMgrName
     * @throws CMSException
     */
    WfProcessMgr getProcessMgr(WfId processMgrName) throws CMSException;

    /**
     * Gets an array of all the process manager IDs.
     * 
     * @param activeRegistry
     * @return WfId[]
     * @throws CMSException
     */
    WfId[] getProcessMgrIds(boolean activeRegistry) throws CMSException;

    /**
     * Gets an inspective object of a Workflow instance.
     * 
     * @param instanceId
     * @throws CMSException
     */
    WfProcess getProcess(WfId instanceId) throws CMSException;

    /**
     * Gets all workflow instances for a given program in a defined state.
     * 
     * @param programId
     * @param processState
     * @param flags
     * @return WfProcessBundle[]
     * @throws CMSException
     */
    WfProcessBundle[] getProcessBundlesInState(ObjectId programId,
                                               WfState processState,
                                               WfProcessBundleFlags flags)
        throws CMSException;

    /**
     * Gets the last launched workflow instance.
     * 
     * @param programId
     * @return WfProcessBundle
     * @throws CMSException
     */
    WfProcessBundle getLastProcessBundle(ObjectId programId) throws CMSException;

    /**
     * Gets an inspective object of a task.
     * 
     * @param activityId
     * @return WfActivity
     * @throws CMSException
     */
    WfActivity getActivity(WfId activityId) throws CMSException;

    /**
     * Gets an inspective object of an assignment.
     * 
     * @return WfAssignment
     * @param assignmentId
     * @throws CMSException
     */
    WfAssignment getAssignment(WfId assignmentId) throws CMSException;

    /**
     * Gets the assignment of a given user for a task.
     * 
     * @param activity
     * @param user
     * @return WfAssignment
     * @throws CMSException
     */
    WfAssignment getAssignment(WfActivity activity, WfUser user) throws CMSException;

    /**
     * Gets the current user.
     * 
     * @return WfUser
     * @throws CMSException
     */
    WfUser getCurrentUser() throws CMSException;

    /**
     * Gets a specific user from the user registry.
     * 
     * @param userName
     * @return WfUser
     * @throws CMSException
     */
    WfUser getUser(String userName) throws CMSException;

    /**
     * Gets a specific group from the group registry.
     * 
     * @param groupName
     * @return WfGroup
     * @throws CMSException
     */
    WfGroup getGroup(String groupName) throws CMSException;

    /**
     * Gets a specific role from the role registry.
     * 
     * @param roleName
     * @return WfRole
     * @throws CMSException
     */
    WfRole getRole(String roleName) throws CMSException;

    /**
     * Gets a certain set of users.
     * 
     * @param nameStartsWith
     * @return WfUser[]
     * @throws CMSException
     */
    WfUser[] getUsers(String nameStartsWith) throws CMSException;

    /**
     * Gets an option set of a defined set of users.
     * 
     * @return WfUser[]
     * @param attributes
     * @throws CMSException
     */
    WfUser[] getUsersWithAttributes(Hashtable attributes) throws CMSException;

    /**
     * Returns only the ids of the user's activities. Use getActivityBundles when the task details
     * are needed too, to avoid a lookup per id.
     */
    WfId[] getActivityIds(WfUser wfUser) throws CMSException;

    /**
     * Overload keyed by user; its sibling takes an assignment id instead.
     */
    WfActivityBundle[] getActivityBundles(WfUser wfUser) throws CMSException;

    /**
     * Same name as the user overload, but a WfId argument selects activities by assignment.
     * getActivityBundlesInState also takes a WfId for its user, so do not mix up which id each
     * method expects.
     */
    WfActivityBundle[] getActivityBundles(WfId assignmentId) throws CMSException;

    /**
     * Gets an in-depth, cached activity object.
     * 
     * @param wfUser
     * @param activityId
     * @throws CMSException
     */
    WfActivityBundle getLastActivityBundle(WfUser wfUser, WfId activityId) throws CMSException;

    /**
     * Gets a set of workflow activities of a defined program and executed by a defined user in
     * defined workflow states
     * <p>
     * 
     * @param wfUser
     * @param wfState
     *            - if not null, indicates which TaskState we're interested in
     * @exception CMSException
     *            with error code INVALID_PARAMETER.
     * @return WfActivityBundle[] an array of matching tasks. null if noting was found.
     */
    WfActivityBundle[] getActivityBundlesInState(WfId wfUser, WfState wfState) throws CMSException;

    /**
     * Gets all roles from the role registry.
     * 
     * @return WfRole[]
     * @throws CMSException
     */
    WfRole[] getRoles() throws CMSException;

    /**
     * Gets all groups from the group registry.
     * 
     * @return WfGroup[]
     * @throws CMSException
     */
    WfGroup[] getGroups() throws CMSException;

    /**
     * Gets a defined set of groups.
     * 
     * @return WfGroup[]
     * @param nameStartsWith
     * @throws CMSException
     */
    WfGroup[] getGroups(String nameStartsWith) throws CMSException;

    /**
     * Gets a defined set of groups.
     * 
     * @param attributes
     * @return WfGroup[]
     * @throws CMSException
     */
    WfGroup[] getGroupsWithAttributes(Hashtable attributes) throws CMSException;

    /**
     * Gets the first group within in a hierarchy.
     * 
     * @return WfGroup[]
     * @throws CMSException
     */
    WfGroup[] getTopLevelGroups() throws CMSException;

    /**
     * Gets a defined list of program names.
     * 
     * @param includeAllActive
     * @return String[]
     * @throws CMSException
     */
    String[] getProgramNames(boolean includeAllActive) throws CMSException;

    /**
     * Gets information about a program.
     * 
     * @param programName
     * @return ProgramInfo
     * @throws CMSException
     */
    ProgramInfo getProgramInfo(String programName) throws CMSException;

    /**
     * Gets the IProcessData object.
     * 
     * @return IProcessData that represents an object which can get and set flow variable to a
     *         specific instance.
     * @see IProcessData
     */
    IProcessData getProcessData() throws CMSException;

    /**
     * Gets the payload by name.
     * 
     * @return WfPayload
     * @param attributeName
     * @throws CMSException
     */
    WfPayload getPayload(String attributeName) throws CMSException;

    /**
     * Called to mail objects.
     * 
     * @param toAddress
     * @param fromAddress
     * @param subject
     * @param message
     * @param ccAddress
     * @param bccAddress
     * @throws CMSException
     */
    void email(String toAddress,
               String fromAddress,
               String subject,
               String message,
               String ccAddress,
               String bccAddress)
        throws CMSException;

    /**
     * Called to mail objects.
     * 
     * @param toAddress
     * @param fromAddress
     * @param subject
     * @param message
     * @param ccAddress
     * @param bccAddress
     * @param replyTo
     * @throws CMSException
     */
    void email(String toAddress,
               String fromAddress,
               String subject,
               String message,
               String ccAddress,
               String bccAddress,
               String replyTo)
        throws CMSException;

    /**
     * Locks an item of the given class and id.
     * 
     * @param objectClass
     * @param objectId
     * @return status code for the lock operation
     * @throws CMSException
     */
    int lock(String objectClass, String objectId) throws CMSException;

    /**
     * Unlocks an item of the given class and id.
     * 
     * @param objectClass
     * @param objectId
     * @return int
     * @throws CMSException
     */
    int unlock(String objectClass, String objectId) throws CMSException;

    /**
     * Receives an event.
     * 
     * @param eventBundle
     */
    void receiveEvent(WfEventAuditBundle eventBundle);

    /**
     * Propagate an escalation that occured within a process. Whether or not this involves
     * re-assignment is process manager specific.
     * 
     * @param escalationBundle
     */
    void escalate(WfEscalationEventAuditBundle escalationBundle);

    /**
     * Gets the specified default for the given context program. The return value may either hold
     * the specified value, or a proxy to the specified value (depending on the context and
     * properties).
     * 
     * @param defaultId
     * @param contextProgramId
     * @return WfDefaultDefinitionBundle
     * @throws CMSException
     *             with error code NO_DEFAULT if no default can be found for the given arguments.
     * @throws CMSException
     *             with error code NO_IMPLEMENTATION to indicate the receiving engine lacks support
     *             for the Default Interface.
     */
    WfDefaultDefinitionBundle getDefault(WfDefaultCode defaultId, ObjectId contextProgramId)
        throws CMSException;

    /**
     * Gets the specified default for the given context program and context object. The return value
     * may either hold the specified value, or a proxy to the specified value (depending on the
     * context and properties).
     * 
     * @param defaultId
     *            - the id of the desired default object
     * @param contextProgramId
     *            - the context id of the desired default object
     * @param contextObjectClass
     *            - the ocm object class of the desired default object's context object
     * @param contextObjectType
     *            - the ocm object definition (name) of the desired default's context object
     * @param contextObjectId
     *            - the ocm object id of the desired default's context object
     * @param defaultIfNone
     *            - if true, could not get specific default, return default for object type or just
     *            the default
     * @return a WfDefaultDefinitionBundle containing the appropriate defaults
     * @throws CMSException
     *             with error code NO_DEFAULT if no default can be found for the given arguments.
     * @throws CMSException
     *             with error code NO_IMPLEMENTATION to indicate the receiving engine lacks support
     *             for the Default Interface.
     */
    WfDefaultDefinitionBundle getDefault(WfDefaultCode defaultId,
                                         ObjectId contextProgramId,
                                         CMSObjectType contextObjectClass,
                                         String contextObjectType,
                                         ObjectId contextObjectId,
                                         boolean defaultIfNone)
        throws CMSException;

    /**
     * Gets the object that implements these interfaces for the given program (and workflow engine).
     * This is a special "default", and is not O(1). Non-synchronous activities with no rendezvous
     * handler must have an argument of this type.
     * 
     * @param contextId
     * @return WfDefaultDefinitionBundle
     * @throws CMSException
     *             with error code NO_DEFAULT
     */
    WfDefaultDefinitionBundle getEscalationHandler(ObjectId contextId) throws CMSException;

    /**
     * Gets the default object that implements these interfaces regardless of the context. This is a
     * special "default", and is not O(1). Non-synchronous activities with no rendezvous handler
     * must have an argument of this type.
     * 
     * @param contextProgramId
     * @return WfDefaultDefinitionBundle
     * @throws CMSException
     *             with error code NO_DEFAULT if no default can be found for the given arguments.
     */
    WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId contextProgramId)
        throws CMSException;

    /**
     * Purges any workflows that have ended.
     * 
     * @throws CMSException
     */
    void purge() throws CMSException;

    /**
     * Purges—or backs up—workflows that have ended before the defined date.
     * 
     * @param date
     * @throws CMSException
     */
    void purge(Date date) throws CMSException;

    /**
     * Gets the Pws Helper to be used by the engines for creating the program record object and
     * importing the programs.
     * 
     * @return IWfPWSHelper
     * @throws CMSException
     */
    IWfPWSHelper getPWSHelper() throws CMSException;

    /**
     * Given a WfPayloadContent.VALUE in string form, return the designated value. This is analogous
     * to the pretty-print formatting performed when printing the VALUE.
     * <p>
     * The separators available for display are ", " for array attributes and ", " for lists of
     * values (such as strings or array values). These characters should be used as the token
     * separator when parsing such a composite String. Note that additional white space is permitted
     * between elements. In addition, " = " is used to separate names from values in Structs.
     * <p>
     * Note that this method will not work for BLOB MIMEType objects (WfPayloadContent VALUE attributes
     * which return an invalid String (0x00 0x01 0x02)).
     * <p>
     * 
     * @param val
     * @return String
     * @throws CMSException
     */
    String marshallValue(String val) throws CMSException;

    /**
     * This method updates the credentials of the Process Context to the specified user.
     * <p>
     * 
     * @param user
     *            The user name to set
     * @param password
     *            The user password
     * @throws CMSException
     */
    void updateCredentials(String user, String password) throws CMSException;

    /**
     * This method sets the credentials at the Process Context level to the original user who
     * started the flow.
     * 
     * @throws CMSException
     */
    void updateSystemCredentials() throws CMSException;

    /**
     * Initialize and start the workflow schedules.
     * 
     * @throws CMSException
     */
    void initializeSchedules() throws CMSException;

}

// END OF FILE
