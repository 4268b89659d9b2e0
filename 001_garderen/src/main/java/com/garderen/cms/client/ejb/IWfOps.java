package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentBundleFlags;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleBundleFlags;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserBundleFlags;
import com.garderen.cms.client.common.WfUserId;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/**
 * This interface contains the methods that can be invoked on the workflow sub-system.
 * Using these methods we can manipulate the data of workflow sub-system.
 * This interface also can be used for retrieving information about the entities of workflow sub-system.
 */


public interface IWfOps {

    /**
     * Name to use when invoking EJB library as a black box.
     */
    public static final String MAPPED_NAME = "WfOps";

    /**
     * Name to use to get reference to EJB session bean.
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.WfOpsBean";

    /**
     * This method imports a program into the workflow system.
     * All input and output definitions are created in the repository.
     *
     * @param programId ObjectId of the program.
     * @throws CMSException If given ObjectId is not correct.
     */ 
    public void importProgram(ObjectId programId)
        throws CMSException;

    /**
     * This method removes a program from the workflow system.
     * The input and output definitions are also removed from the repository.
     *
     * @param programId ObjectId of program.
     * @throws CMSException If given ObjectId is not correct.
     */ 
    public void unimportProgram(ObjectId programId)
        throws CMSException;

    /**
     * This method creates a requester based on a valid entity name.
     *
     * @param name Requester name.
     * @return Id of the created requester
     * @throws CMSException
     */ 
    public WfRequesterId createRequester(String name)
        throws CMSException;

    /**
     * This method retrieves an array of process manager Ids depending on whether the process manager is enabled or not.
     *
     * @param enabled Set true if only enabled process manager Ids are to be retrieved.
     *                Else retrieves only for the disabled ones.
     * @return Array of process manager IDs.
     * @throws CMSException
     */ 
    public WfProcessMgrId[] getProcessMgrs(boolean enabled)
        throws CMSException;

    /**
     * This method retrieves a list of process bundles that are currently in the given state & are part of the passed ObjectId.
     * @param id ObjectId
     * @param state Required state of the entity. If null ignored.
     * @param flags object flags for entity (synchronous or asynchronous)
     * @return A list of Process Bundles.
     * @throws CMSException
     */ 
    public WfProcessBundle[] getProcessBundlesInState(ObjectId id, WfState state, WfProcessBundleFlags flags)
        throws CMSException;

    /**
     * This method retrieves the latest WfProcess Bundle.
     * @param id Program Id.
     * @return WfProcessBundle.
     * @throws CMSException If given ObjectId is not correct.
     */ 
    public WfProcessBundle getLastProcessBundle(ObjectId id)
        throws CMSException;

    /**
     * This method retrieves the WfAssignment identified by the given Activity and User Ids.
     * @param activityId Activity Id.
     * @param userId User Id.
     * @return WfAssignmentId.
     * @throws CMSException
     */ 
    public WfAssignmentId getAssignment(WfActivityId activityId, WfUserId userId)
        throws CMSException;


    /**
     * This method retrieves the user associated with the currently logged in user.
     * @return the WfUserId of the current user.
     * @throws CMSException
     */ 
    public WfUserId getCurrentUser()
        throws CMSException;

    /**
     * This method retrieves the identified user within the internal directory.
     * @param name The name of the user
     * @return A WfUserId containing the tag of the specified user, or null if no such user exists.
     * @throws CMSException
     */ 
    public WfUserId getUser(String name)
        throws CMSException;

    /**
     * This method retrieves the identified group within the internal directory.
     * @param name The name of the group
     * @return A WfGroupId containing the tag of the specified group, or null if no such group exists.
     * @throws CMSException
     */ 
    public WfGroupId getGroup(String name)
        throws CMSException;                

    /**
     * This method retrieves the identified role within the internal directory.
     * @param name The name of the Role.
     * @return A WfRoleId containing the tag of the specified role, or null if no such role exists.
     * @throws CMSException
     */ 
    public WfRoleId getRole(String name)
        throws CMSException;

    /**
     * This method queries the internal directory for those users whose name matches the pattern.
     *
     * @param pattern The pattern the matching user IDs should have.
     * @return A list of IDs for users matching the pattern in no particular order.
     * @throws CMSException
     */ 
    public WfUserId[] getUsers(String pattern)
        throws CMSException;

    /**
     * This method queries the internal directory for those users whose attributes matches the pattern.
     *
     * @param attributes The pattern the matching user IDs should have.
     * @return A list of IDs for users matching the pattern in no particular order.
     * @throws CMSException
     */ 
    public WfUserId[] getUsersWithAttributes(Hashtable attributes)
        throws CMSException;

    /**
     * This method retrieves a list of activities to which the identified user is assigned.
     * @param userId User Id.
     * @return Array of WfActivityIds.
     * @throws CMSException
     */ 
    public WfActivityId[] getActivities(WfUserId userId)
        throws CMSException;

   /**
    * This method retrieves a list of activities for the identified user.
    * @param userId The WfUserId of the user whose activities to return.
    * @return List of WfActivity Bundles.
    * @throws CMSException
    */ 
    public WfActivityBundle[] getActivityBundles(WfUserId userId)
        throws CMSException;

    /**
     * This method retrieves a list of activities for the identified process.
     * @param processId of the Process.
     * @return List of WfActivity Bundles.
     * @throws CMSException
     */ 
    public WfActivityBundle[] getActivityBundles(WfProcessId processId)
        throws CMSException;

   /**
    * This method retrieves a WfActivityBundle using WfUserId and WfProcessId.
    * @param userId The WfUserId of the user whose activity is to be returned.
    * @param processId Process Id.
    * @return a Wfactivity bundle.
    * @throws CMSException
    */ 
    public WfActivityBundle getLastActivityBundle(WfUserId userId, WfProcessId processId)
        throws CMSException;

    /**
     * This method retrieves a list of activity bundles that are currently in the given state & are part of the passed Process Id.
     * @param processId of the Process.
     * @param state of the Process.
     * @return list of bundles for the activities in the given process that are in the given state.
     * @throws CMSException
     */ 
    public WfActivityBundle[] getActivityBundlesInState(WfProcessId processId, WfState state)
        throws CMSException;

    /**
     * This method retrieves a list of roles that are defined within the Workflow engine.
     * @return An array of WfRoleId's for the known roles.
     * @throws CMSException
     */ 
    public WfRoleId[] getRoles()
        throws CMSException;

    /**
     * This method retrieves a list of top level groups that are defined within CMS
     * directory. For getting all the groups use the method getGroups( ) .
     * @return An array of WfGroupId's for the top level groups.
     * @throws CMSException
     */ 
    public WfGroupId[] getTopLevelGroups()
        throws CMSException;

    /**
     * This method retrieves a list of groups that are defined within the Workflow engine.
     * @return An array of WfGroupId's for the known groups.
     * @throws CMSException
     */ 
    public WfGroupId[] getGroups()
        throws CMSException;

    /**
     * This method retrieves a list of groups that are defined within the Workflow engine searching them by its name.
     * @param pattern An expression used to filter group names.
     * @return An array of WfGroupId's for the matching groups.
     * @throws CMSException
     */ 
    public WfGroupId[] getGroups(String pattern)
        throws CMSException;

    /**
     * This method queries the internal directory for those groups whose attributes matches the pattern.
     *
     * @param attributes The pattern the matching group IDs should have.
     * @return A list of IDs for groups matching the pattern in no particular order.
     * @throws CMSException
     */ 
    public WfGroupId[] getGroupsWithAttributes(Hashtable attributes)
        throws CMSException;

    /**
     * This method returns an array of Strings of the program names.
     * @param enabled If true, only the names of enabled programs are returned.
     * @return array of Strings of program names.
     * @throws CMSException
     */ 
    public String[] getProgramNames(boolean enabled)
        throws CMSException;

    /**
     * This method returns the ProgramInfo object of the program.
     * @param name name of the ProgramInfo object
     * @return Program info object.
     * @throws CMSException
     */ 
    public ProgramInfoId getProgramInfo(String name)
        throws CMSException;

    /**
     * This method retrieves ProcessData entity object.
     *
     * @return IProcessData
     * @throws CMSException
     */ 
    public IProcessData getProcessData()
        throws CMSException;

    /**
     * This method sends an e-mail message to the given list of recipients using the given sender, subject and message body.
     * @param from The sender of the message.
     * @param to The recipients (comma-delimited list supported.)
     * @param cc The carbon copy recipients (comma-delimited list supported.)
     * @param bcc The blind carbon copy recipients (comma-delimited list supported.)
     * @param subject The mail subject.
     * @param body The mail body.
     * @throws CMSException
     */ 
    public void email(String from, String to, String cc, String bcc, String subject, String body)
        throws CMSException;

    /**
     * This method sends an e-mail message to the given list of recipients using the given sender, subject, footer and message body
     * @param from The sender of the message.
     * @param to The recipients (comma-delimited list supported.)
     * @param cc The carbon copy recipients (comma-delimited list supported.)
     * @param bcc The blind carbon copy recipients (comma-delimited list supported.)
     * @param subject The mail subject.
     * @param body The mail body.
     * @param footer The footer to be added to the mail body
     * @throws CMSException
     */ 
    public void email(String from, String to, String cc, String bcc, String subject, String body, String footer)
        throws CMSException;

    /**
     * This method locks the given key, relinquishing lock on the expiry date.
     * @param key The key name to lock.
     * @param expiry The date on which the lock will expire.
     * @return 0 if acquired, 1 if lock held, otherwise returns -1
     * @throws CMSException
     */ 
    public int lock(String key, String expiry)
        throws CMSException;

    /**
     * This method unlocks the given key, if lock currently held by this user.
     * @param key The key name to unlock.
     * @param user The user holding the lock.
     * @return 0 if unlocked, 1 if lock held by a different user, otherwise returns -1
     * @throws CMSException
     */ 
    public int unlock(String key, String user)
        throws CMSException;

    /**
     * This method receives an event based on the given event audit bundle.
     * @param eventAuditBundle the eventAuditBundle passed.
     */ 
    public void receiveEvent(WfEventAuditBundle eventAuditBundle);

    /**
     * This method distributes an escalation event.
     * @param escalationAuditBundle the escalation event.
     */ 
    public void escalate(WfEscalationEventAuditBundle escalationAuditBundle);

    /**
     * This method retrieves a default value, given the object type.
     * @param  code  The reason to retrieve.
     * @param  targetId  The ObjectId of the entity for which to retrieve is a default value.
     * @return  The handler, or, if one could not be found, null.
     * @throws  CMSException  If some exception occurs.
     */
    public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId targetId)
	throws CMSException;

    /**
     * This method retrieves a default value, given the object id and type.
     *
     * @param  code  The reason to retrieve.
     * @param  targetId  The ObjectId of the entity for which to retrieve is a default value.
     * @param  type  The object type.
     * @param  name  The entity name.
     * @param  programId  The program to which the user belongs.
     * @param  enabledOnly  Whether to retrieve only entities that are enabled.
     * @return  The  handler value, or, if one could not be found, null.
     * @throws  CMSException  If some exception occurs.
     */
    public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId targetId, CMSObjectType type, String name, ObjectId programId, boolean enabledOnly)
	throws CMSException;

    /**
     * Given an object id, this method retrieves the escalation handler
     * for the program to which the target belongs.
     *
     * @param  programId  The program id for which to retrieve the
     * escalation handler.
     * @return  The handler, or, if one could not be found, null.
     * @throws  CMSException  If some exception occurs.
     */
    public WfDefaultDefinitionBundle getEscalationHandler(ObjectId programId)
	throws CMSException;

    /**
     * Given an object id, this method retrieves the default escalation handler
     * for the program to which the target belongs.
     *
     * @param  programId  The program id for which to retrieve the
     * escalation handler.
     * @return  The handler, or, if one could not be found, null.
     * @throws  CMSException  If some exception occurs.
     */
    public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId programId)
	throws CMSException;

    /**
     * This method purges old workflow entities.
     * @throws CMSException
     */
    public void purge()
        throws CMSException;

    /**
     * This method purges all logging up to the given date, then purges all old
     * workflow entities (described in <I>#purge()</I>).
     * @param expiry The date up to which logging is purged.
     * @throws CMSException
     */
    public void purge(Date expiry)
        throws CMSException;

    /**
     * This method returns the helper instance for this class.
     *
     * @return The helper.
     * @throws CMSException
     */
    public IWfPWSHelper getPWSHelper()
	throws CMSException;

    /**
     * Convert a string into a marshalled form that is safe to use within the
     * CMS repository.
     */
    public String marshallValue(String value)
        throws CMSException;

    /**
     * This method updates the session stored in the EJB bean to make it refer to the given user.
     *
     *@param userId The user ID as a String.
     *@throws CMSException
     */
    public void updateCredentials(String userId,String headers)
        throws CMSException;


    /**
     * This method sets the system credentials of the EJB session.
     */
    public void updateSystemCredentials()
        throws CMSException;

    /**
     * This method initializes the workflow schedules.
     * @throws CMSException
     */ 
    public void initializeSchedules()
        throws CMSException;


    
    /**
     * Operations on program info entities, keyed by ProgramInfoId. From here on, each method is
     * overloaded only on the type of its first id argument. The overload is chosen at compile time
     * from the declared type of that argument, so a bare null id is ambiguous and needs a cast.
     */
    public boolean exists(ProgramInfoId id)
	throws CMSException; 
    /**
     * The flags select which parts of the bundle are filled, so one call can return several
     * attributes that the single getters below fetch one at a time.
     */
    public WfEntityBundle getBundle(ProgramInfoId id, WfEntityBundleFlags flags) 
	throws CMSException; 
    public String getDescription(ProgramInfoId id) 
	throws CMSException; 
    /**
     * Inputs and outputs are described by the same IProcessDataInfo type, so only the method name
     * tells them apart.
     */
    public IProcessDataInfo getInputs(ProgramInfoId id) 
	throws CMSException; 
    public String getName(ProgramInfoId id) 
	throws CMSException; 
    public IProcessDataInfo getOutputs(ProgramInfoId id) 
	throws CMSException; 
    /**
     * Each entity group below ends with the same pair, store and remove, taking only the id.
     */
    public void store(ProgramInfoId id) 
	throws CMSException; 
    public void remove(ProgramInfoId id) 
	throws CMSException;
    

    
    /**
     * Operations on assignments, keyed by WfAssignmentId. Each assignment links one activity,
     * returned by getActivity, to one user, returned by getAssignee.
     */
    public boolean exists(WfAssignmentId id)
	throws CMSException; 
    public WfActivityId getActivity(WfAssignmentId id) 
	throws CMSException; 
    public WfUserId getAssignee(WfAssignmentId id) 
	throws CMSException; 
    public WfAssignmentBundle getBundle(WfAssignmentId id, WfAssignmentBundleFlags flags) 
	throws CMSException; 
    /**
     * Replaces the assignee with the given user id.
     */
    public void setAssignee(WfAssignmentId id, WfUserId assignee) 
	throws CMSException; 
    /**
     * Clearing the assignee is a separate call that takes no user argument.
     */
    public void unsetAssignee(WfAssignmentId id) 
	throws CMSException; 
    public void store(WfAssignmentId id) 
	throws CMSException; 
    public void remove(WfAssignmentId id) 
	throws CMSException;
    

    
    /**
     * Operations on activities, keyed by WfActivityId. An activity can be viewed as a process:
     * isProcess tests for this and asProcess returns the process id.
     */
    public boolean exists(WfActivityId id)
	throws CMSException; 
    public void activate(WfActivityId id) 
	throws CMSException; 
    /**
     * This fully qualified type is the same class as the imported WfProcessId.
     */
    public com.garderen.cms.client.common.WfProcessId asProcess(WfActivityId id) 
	throws CMSException; 
    /**
     * assign and offer take the same arguments but are separate operations on the activity.
     */
    public void assign(WfActivityId id, WfUserId performer) 
	throws CMSException; 
    public void complete(WfActivityId id) 
	throws CMSException; 
    /**
     * Returns a primitive int, so an activity with no assignments gives 0, never null.
     */
    public int getAssignmentCount(WfActivityId id) 
	throws CMSException; 
    public WfAssignmentId[] getAssignments(WfActivityId id) 
	throws CMSException; 
    public WfActivityBundle getBundle(WfActivityId id, WfActivityBundleFlags flags) 
	throws CMSException; 
    /**
     * Returns the whole audit trail as an array. getHistoryCount gives only its size.
     */
    public WfEventAuditBundle[] getHistory(WfActivityId id) 
	throws CMSException;
    public int getHistoryCount(WfActivityId id) 
	throws CMSException;
    public IProcessData getInputProcessData(WfActivityId id) 
	throws CMSException; 
    /**
     * The detail flag selects how much of the data description is filled in. The output variant
     * takes the same flag.
     */
    public IProcessDataInfo getInputProcessDataInfo(WfActivityId id, boolean detail) 
	throws CMSException;
    public IProcessData getOutputProcessData(WfActivityId id) 
	throws CMSException; 
    public IProcessDataInfo getOutputProcessDataInfo(WfActivityId id, boolean detail) 
	throws CMSException; 
    public WfPayloadId getPayload(WfActivityId id) 
	throws CMSException; 
    public com.garderen.cms.client.common.WfProcessId getProcess(WfActivityId id) 
	throws CMSException; 
    public WfState[] getValidStates(WfActivityId id) 
	throws CMSException; 
    /**
     * The parameter named ass is the assignment tested against this activity.
     */
    public boolean isAssignedActivity(WfActivityId id, WfAssignmentId ass) 
	throws CMSException; 
    public boolean isInputReadOnly(WfActivityId id) 
	throws CMSException; 
    public boolean isOutputReadOnly(WfActivityId id) 
	throws CMSException; 
    public boolean isProcess(WfActivityId id) 
	throws CMSException; 
    public void offer(WfActivityId id, WfUserId performer) 
	throws CMSException; 
    public void proceed(WfActivityId id) 
	throws CMSException; 
    /**
     * Unlike activate and resume, which take only the id, reactivate also supplies new input data.
     */
    public void reactivate(WfActivityId id, IProcessData inputData) 
	throws CMSException; 
    public void resume(WfActivityId id) 
	throws CMSException; 
    /**
     * Input and output data are set separately. isInputReadOnly and isOutputReadOnly report on
     * each side independently.
     */
    public void setInputProcessData(WfActivityId id, IProcessData data) 
	throws CMSException; 
    public void setOutputProcessData(WfActivityId id, IProcessData data) 
	throws CMSException;
    public void setPriority(WfActivityId id, WfPriority priority) 
	throws CMSException; 
    /**
     * The timeout is an absolute Date, not a duration.
     */
    public void setTimeout(WfActivityId id, Date timeout) 
	throws CMSException; 
    public void suspend(WfActivityId id) 
	throws CMSException; 
    public void terminate(WfActivityId id) 
	throws CMSException; 
    public void store(WfActivityId id) 
	throws CMSException; 
    public void remove(WfActivityId id) 
	throws CMSException;
    

    
    /**
     * Operations on processes, keyed by WfProcessId. These mirror the activity group: a process
     * can be viewed as an activity through isActivity and asActivity.
     */
    public boolean exists(WfProcessId id)
	throws CMSException; 
    public com.garderen.cms.client.common.WfActivityId asActivity(WfProcessId id) 
	throws CMSException; 
    /**
     * Returns the same id type as the imported WfActivityId. The state-filtered variant below
     * narrows the same list.
     */
    public com.garderen.cms.client.common.WfActivityId[] getActivities(WfProcessId id) 
	throws CMSException;
    public com.garderen.cms.client.common.WfActivityId[] getActivitiesInState(WfProcessId id, WfState state) 
	throws CMSException;
    /**
     * Returns a primitive int, so a process without activities gives 0.
     */
    public int getActivityCount(WfProcessId id) 
	throws CMSException; 
    public WfProcessBundle getBundle(WfProcessId id, WfProcessBundleFlags flags) 
	throws CMSException; 
    /**
     * Apart from receiveEvent and escalate, this is the only method in the interface that declares
     * no CMSException. Implementations therefore cannot throw that checked exception from here.
     */
    public com.garderen.authz.client.Capability[] getCapabilities(WfProcessId id);
    public WfEventAuditBundle[] getHistory(WfProcessId id) 
	throws CMSException;
    public int getHistoryCount(WfProcessId id) 
	throws CMSException;
    public IProcessData getInputProcessData(WfProcessId id) 
	throws CMSException; 
    public IProcessDataInfo getInputProcessDataInfo(WfProcessId id, boolean detail) 
	throws CMSException;
    /**
     * Returns a process manager id. getManager on a group id returns a user id instead, so the
     * result type depends on the overload chosen.
     */
    public WfProcessMgrId getManager(WfProcessId id) 
	throws CMSException;
    public IProcessData getOutputProcessData(WfProcessId id) 
	throws CMSException; 
    public IProcessDataInfo getOutputProcessDataInfo(WfProcessId id, boolean detail) 
	throws CMSException;
    public WfPayloadId getPayload(WfProcessId id) 
	throws CMSException; 
    public WfRequesterId getRequester(WfProcessId id) 
	throws CMSException; 
    public WfState[] getValidStates(WfProcessId id) 
	throws CMSException; 
    public boolean isActivity(WfProcessId id) 
	throws CMSException; 
    public boolean isInputReadOnly(WfProcessId id) 
	throws CMSException; 
    public boolean isOutputReadOnly(WfProcessId id) 
	throws CMSException; 
    /**
     * The second argument is an activity id, unlike the one-argument isProcess on activities.
     */
    public boolean isProcess(WfProcessId id, WfActivityId startId) 
	throws CMSException; 
    public void proceed(WfProcessId id) 
	throws CMSException; 
    public void resume(WfProcessId id) 
	throws CMSException; 
    /**
     * The fully qualified type is the same class as the imported AccessControlList.
     */
    public void setAcl(WfProcessId id,com.garderen.authz.client.AccessControlList value) 
	throws CMSException;
    public void setInputProcessData(WfProcessId id, IProcessData data) 
	throws CMSException; 
    /**
     * Processes are the only entity here with a name setter. The other groups expose getName only.
     */
    public void setName(WfProcessId id, String name) 
	throws CMSException; 
    public void setOutputProcessData(WfProcessId id, IProcessData data) 
	throws CMSException;
    public void setPriority(WfProcessId id, WfPriority priority) 
	throws CMSException; 
    public void setRequester(WfProcessId id, WfRequesterId requester) 
	throws CMSException; 
    /**
     * As for activities, the timeout is an absolute Date.
     */
    public void setTimeout(WfProcessId id, Date timeout) 
	throws CMSException;
    /**
     * start, proceed and resume are separate transitions, each taking only the id.
     */
    public void start(WfProcessId id) 
	throws CMSException;
    public void suspend(WfProcessId id) 
	throws CMSException; 
    public void terminate(WfProcessId id) 
	throws CMSException; 
    public void store(WfProcessId id) 
	throws CMSException; 
    public void remove(WfProcessId id) 
	throws CMSException;
    

    
    /**
     * Operations on process managers, keyed by WfProcessMgrId. getProcessMgrs filters on the same
     * enabled flag that isEnabled and setEnabled read and write.
     */
    public boolean exists(WfProcessMgrId id)
	throws CMSException; 
    /**
     * The createProcess overloads combine an optional requester, input data and name. A call such
     * as createProcess(id, null) matches the IProcessData, String and WfRequesterId overloads
     * alike and does not compile without a cast.
     */
    public WfProcessId createProcess(WfProcessMgrId id) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, IProcessData in) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, IProcessData in, String name) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, String name) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, IProcessData in) 
	throws CMSException; 
    public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, IProcessData in, String name) 
	throws CMSException; 
    /**
     * This is the only creation overload that takes plain variables as a String-keyed map instead
     * of an IProcessData object.
     */
    public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, 
				     Map<String,Object> vars, 
				     String name)
	throws CMSException;
    public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, String name) 
	throws CMSException; 
    public WfProcessMgrBundle getBundle(WfProcessMgrId id, WfProcessMgrBundleFlags flags) 
	throws CMSException; 
    public WfDefinitionId getDefinition(WfProcessMgrId id) 
	throws CMSException; 
    /**
     * Kept apart from getInputProcessDataInfo; the two return the same type from different
     * sources.
     */
    public IProcessDataInfo getDefinitionInputProcessDataInfo(WfProcessMgrId id) 
	throws CMSException; 
    public IProcessDataInfo getInputProcessDataInfo(WfProcessMgrId id) 
	throws CMSException; 
    public IProcessDataInfo getOutputProcessDataInfo(WfProcessMgrId id) 
	throws CMSException; 
    /**
     * Returns a primitive count, so a manager without processes gives 0.
     */
    public int getProcessCount(WfProcessMgrId id) 
	throws CMSException; 
    public WfProcessId[] getProcesses(WfProcessMgrId id) 
	throws CMSException; 
    public WfProcessId[] getProcessesInState(WfProcessMgrId id, WfState state) 
	throws CMSException; 
    public boolean isEnabled(WfProcessMgrId id) 
	throws CMSException; 
    /**
     * Tests whether the given process belongs to this manager.
     */
    public boolean isProcessMgr(WfProcessMgrId id, WfProcessId pid) 
	throws CMSException; 
    public void setEnabled(WfProcessMgrId id, boolean on) 
	throws CMSException; 
    public void store(WfProcessMgrId id) 
	throws CMSException; 
    public void remove(WfProcessMgrId id) 
	throws CMSException;
    

    
    /**
     * Operations on requesters, keyed by WfRequesterId. Unlike the id-less receiveEvent above,
     * this receiveEvent targets one requester and declares CMSException.
     */
    public boolean exists(WfRequesterId id)
	throws CMSException; 
    public WfEntityBundle getBundle(WfRequesterId id, WfEntityBundleFlags flags) 
	throws CMSException; 
    public String getName(WfRequesterId id) 
	throws CMSException; 
    public com.garderen.cms.client.common.WfProcessId[] getProcesses(WfRequesterId id) 
	throws CMSException; 
    public void receiveEvent(WfRequesterId id, WfEventAuditBundle bundle) 
	throws CMSException; 
    public void store(WfRequesterId id) 
	throws CMSException; 
    public void remove(WfRequesterId id) 
	throws CMSException;
    

    
    
    /**
     * Operations on directory groups, keyed by WfGroupId. getTopLevelGroups, getGroups and
     * getGroup produce these ids.
     */
    public boolean exists(WfGroupId id)
	throws CMSException; 
    public WfGroupBundle getBundle(WfGroupId id, WfGroupBundleFlags flags) 
	throws CMSException; 
    public WfUserId getManager(WfGroupId id) 
	throws CMSException; 
    public String getName(WfGroupId id) 
	throws CMSException; 
    public WfRoleId[] getRoles(WfGroupId id) 
	throws CMSException; 
    /**
     * Returns only the direct subgroups of this group. Users are listed separately by getUsers.
     */
    public WfGroupId[] getSubgroups(WfGroupId id) 
	throws CMSException; 
    public WfUserId[] getUsers(WfGroupId id) 
	throws CMSException; 
    public void store(WfGroupId id) 
	throws CMSException; 
    public void remove(WfGroupId id) 
	throws CMSException;
    

    
    /**
     * Operations on roles, keyed by WfRoleId. The role and group link is readable from both sides,
     * through getGroups here and getRoles on a group id.
     */
    public boolean exists(WfRoleId id)
	throws CMSException; 
    public WfRoleBundle getBundle(WfRoleId id, WfRoleBundleFlags flags) 
	throws CMSException; 
    public WfGroupId[] getGroups(WfRoleId id) 
	throws CMSException; 
    public String getName(WfRoleId id) 
	throws CMSException; 
    public WfUserId[] getUsers(WfRoleId id) 
	throws CMSException; 
    public void store(WfRoleId id) 
	throws CMSException; 
    public void remove(WfRoleId id) 
	throws CMSException;
    

    
    /**
     * Operations on users, keyed by WfUserId, as returned by getUser, getUsers and getCurrentUser.
     */
    public boolean exists(WfUserId id)
	throws CMSException; 
    /**
     * Bridges to the authorization model, returning the authz view of the same user.
     */
    public com.garderen.authz.client.AuthzUserBundle getAuthzUser(WfUserId id) 
	throws CMSException; 
    public WfUserBundle getBundle(WfUserId id, WfUserBundleFlags flags) 
	throws CMSException; 
    public WfGroupId[] getGroups(WfUserId id) 
	throws CMSException; 
    public String getName(WfUserId id) 
	throws CMSException; 
    public WfRoleId[] getRoles(WfUserId id) 
	throws CMSException; 
    public void store(WfUserId id) 
	throws CMSException; 
    public void remove(WfUserId id) 
	throws CMSException;
    
}
