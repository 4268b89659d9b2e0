/*
 * Gives the javabean client one object for workflow-wide operations by forwarding each call to the
 * IWfOps delegate that ObjectWrapper holds. Every method fetches the delegate again through
 * getWrappedWfOps and passes its arguments on. Most lookups by id or name then ask the delegate
 * whether the typed id exists. They wrap it in a javabean with ObjectWrapper.wrapObject and this
 * object's session, and return null when it is absent. Methods that return lists turn id arrays
 * into arrays of wrappers that share one session and pass a null array on as null. Bundles, raw
 * ids, strings and counts come back unchanged.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.IWfPWSHelper;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Declares no fields of its own, so its only state is the wrapped object and session kept by
 * ObjectWrapper; every call reaches the delegate through that wrapped object.
 */
public class WfOps extends ObjectWrapper implements Serializable{

   /**
    * Casts whatever ObjectWrapper wraps, which must implement IWfOps or a ClassCastException is
    * thrown; WfIdWrapper.newBean relies on this to get its delegate from a freshly built CMS.
    */
   public IWfOps getWrappedWfOps()
      throws RemoteException{

      return (IWfOps)getWrappedObject();
   }

   /**
    * Hands the program record id to the delegate unchanged and returns nothing, so any failure
    * shows up only as an exception.
    */
   public void importProgram(ObjectId progRecordId)
      throws CMSException, RemoteException {
      getWrappedWfOps().importProgram(progRecordId);

   }


   public void unimportProgram(ObjectId progRecordId)
      throws CMSException, RemoteException {
      getWrappedWfOps().unimportProgram(progRecordId);

   }

   public WfRequester createRequester(String name)
      throws CMSException, RemoteException {

      // Creating and then checking existence are two separate remote calls; if exists reports
      // false, the caller gets null instead of a wrapper around a dangling id.
      WfRequesterId returnVal = getWrappedWfOps().createRequester(name);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfRequester)ObjectWrapper.wrapObject(returnVal,
                                               getSession(),
                                               WfRequester.class)
                    : null;
   }

   /**
    * Same lookup shape as the other getters: retype the generic WfId, check it remotely, and wrap
    * it only if it exists.
    */
   public WfProcessMgr getProcessMgr(WfId id)
      throws CMSException, RemoteException {

      // getOne turns the caller's generic WfId into the manager-specific id type that exists and
      // wrapObject expect.
      WfProcessMgrId returnVal = WfProcessMgrId.getOne(id);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfProcessMgr)ObjectWrapper.wrapObject(returnVal,
                                               getSession(),
                                               WfProcessMgr.class)
                    : null;
   }

   public WfProcessMgrId[] getProcessMgrIds(boolean includeDisabled)
      throws CMSException, RemoteException {

      // Returns raw ids without the existence check or wrapping used by getProcessMgr, so callers
      // must wrap each id themselves if they need javabeans.
      return getWrappedWfOps().getProcessMgrs(includeDisabled);
   }

   public WfProcess getProcess(WfId id)
      throws CMSException, RemoteException {

      // The id is retyped as a process id and checked before wrapping; a missing process gives
      // null rather than an exception from this method.
      WfProcessId returnVal = WfProcessId.getOne(id);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfProcess)ObjectWrapper.wrapObject(returnVal,
                                             getSession(),
                                             WfProcess.class)
                    : null;
   }

   public WfProcessBundle[] getProcessBundlesInState(ObjectId id, WfState state,
                                                     WfProcessBundleFlags pbfs)
      throws CMSException, RemoteException {

      // All three arguments go to the delegate unchanged, and the bundles come back unchanged too.
      return getWrappedWfOps().getProcessBundlesInState(id, state, pbfs);
   }

   public WfProcessBundle getLastProcessBundle(ObjectId id)
      throws CMSException, RemoteException {

      return getWrappedWfOps().getLastProcessBundle(id);
   }

   public WfActivity getActivity(WfId id)
      throws CMSException, RemoteException {

      // Same retype-check-wrap pattern as getProcess, applied to activities.
      WfActivityId returnVal = WfActivityId.getOne(id);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfActivity)ObjectWrapper.wrapObject(returnVal,
                                              getSession(),
                                              WfActivity.class)
                    : null;
   }

   public WfAssignment getAssignment(WfId id)
      throws CMSException, RemoteException {

      // Same retype-check-wrap pattern, applied to assignments.
      WfAssignmentId returnVal = WfAssignmentId.getOne(id);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfAssignment)ObjectWrapper.wrapObject(returnVal,
                                               getSession(),
                                               WfAssignment.class)
                    : null;
   }

   public WfAssignment getAssignment(WfActivity activity, WfUser user)
      throws CMSException, RemoteException {

      // A null activity or user becomes a null id argument to the delegate. Unlike
      // getAssignment(WfId), there is no exists check here, so whatever id the delegate returns is
      // wrapped directly.
      WfAssignmentId returnVal = getWrappedWfOps().getAssignment
         (   activity != null ? activity.getId() : null,
             user !=  null ? user.getId() : null);
      return (WfAssignment)ObjectWrapper.wrapObject(returnVal,
                                               getSession(),
                                               WfAssignment.class);
   }

   public WfUser getCurrentUser()
      throws CMSException, RemoteException {

      // Wraps the delegate's answer without an existence check, unlike the name-based getUser
      // below.
      WfUserId returnVal = getWrappedWfOps().getCurrentUser();
      return (WfUser)ObjectWrapper.wrapObject(returnVal,
                                              getSession(),
                                              WfUser.class);
   }

   public WfUser getUser(String name)
      throws CMSException, RemoteException {

      // Name lookup costs two remote calls, one to resolve the id and one to confirm it exists; a
      // missing user gives null.
      WfUserId returnVal = getWrappedWfOps().getUser(name);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfUser)ObjectWrapper.wrapObject(returnVal,
                                         getSession(),
                                         WfUser.class)
                    : null;
   }

   public WfGroup getGroup(String name)
      throws CMSException, RemoteException {

      // Same two-call name lookup as getUser, for groups.
      WfGroupId returnVal = getWrappedWfOps().getGroup(name);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfGroup)ObjectWrapper.wrapObject(returnVal,
                                          getSession(),
                                          WfGroup.class)
                    : null;
   }

   public WfRole getRole(String name)
      throws CMSException, RemoteException {

      // Same two-call name lookup, for roles.
      WfRoleId returnVal = getWrappedWfOps().getRole(name);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (WfRole)ObjectWrapper.wrapObject(returnVal,
                                         getSession(),
                                         WfRole.class)
                    : null;
   }

   public WfUser[] getUsers(String pattern)
      throws CMSException, RemoteException {

      // The pattern string goes to the delegate unchanged; how it matches is decided there.
      WfUserId[] returnVal = getWrappedWfOps().getUsers(pattern);
      // Unlike WfGroup's member lists, which turn a null id array into an empty array, this passes
      // null back, so callers must check for null as well as for length zero.
      if (returnVal == null) {
         return null;
      }

      WfUser[] returnArray = new WfUser[returnVal.length];
      // The session is read once and shared by every wrapper; for example, three returned ids give
      // three WfUser wrappers bound to the same session.
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
            returnArray[i] = (WfUser) ObjectWrapper.wrapObject(returnVal[i], session, WfUser.class);
      }

      return returnArray;
   }

   public WfUser[] getUsersWithAttributes(Hashtable attributes)
      throws CMSException, RemoteException {

      // The attribute table is passed through unchanged; the null result and the wrapping loop
      // follow the same rules as getUsers(String).
      WfUserId[] returnVal = getWrappedWfOps().getUsersWithAttributes(attributes);
      if (returnVal == null) {
         return null;
      }

      WfUser[] returnArray = new WfUser[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
            returnArray[i] = (WfUser) ObjectWrapper.wrapObject(returnVal[i], session, WfUser.class);
      }

      return returnArray;
   }


   public WfActivityId[] getActivityIds(WfUser user)
      throws CMSException, RemoteException {

      // A null user is forwarded as a null id rather than rejected here; the delegate decides what
      // that selects.
      return getWrappedWfOps().getActivities(user != null ? user.getId() : null);
   }

   public WfActivityBundle[] getActivityBundles(WfUser user)
      throws CMSException, RemoteException {

      // The same null-user handling as getActivityIds, but this returns bundles instead of ids.
      return getWrappedWfOps().getActivityBundles(user != null ?
                                                  user.getId() :
                                                  null);
   }

   public WfActivityBundle[] getActivityBundles(WfId processId)
      throws CMSException, RemoteException {

      // The generic id is retyped as a process id before the call, which picks the delegate
      // overload for processes.
      return
         getWrappedWfOps().getActivityBundles(WfProcessId.getOne(processId));
   }

   public WfActivityBundle getLastActivityBundle(WfUser user, WfId processId)
      throws CMSException, RemoteException {

      // Either argument may be null at this level: a null user becomes a null id, while processId
      // goes through WfProcessId.getOne.
      return
         getWrappedWfOps().getLastActivityBundle(user != null ?
                                                 user.getId() : null,
                                                 WfProcessId.getOne(processId));
   }

   public WfActivityBundle[] getActivityBundlesInState(WfId processId,
         WfState state) throws CMSException, RemoteException {

      return
         getWrappedWfOps().getActivityBundlesInState(
               WfProcessId.getOne(processId), state);
   }

   public WfRole[] getRoles()
      throws CMSException, RemoteException {

      // The null-array rule matches getUsers: a null from the delegate is returned as null, not as
      // an empty array.
      WfRoleId[] returnVal = getWrappedWfOps().getRoles();
      if (returnVal == null) {
         return null;
      }

      WfRole[] returnArray = new WfRole[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
            returnArray[i] = (WfRole) ObjectWrapper.wrapObject(returnVal[i], session, WfRole.class);
      }

      return returnArray;
   }

   public WfGroup[] getGroups()
      throws CMSException, RemoteException {

      // The same null-or-wrap conversion as getRoles, producing WfGroup wrappers.
      WfGroupId[] returnVal = getWrappedWfOps().getGroups();
      if (returnVal == null) {
         return null;
      }
      WfGroup[] returnArray = new WfGroup[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
         returnArray[i] = (WfGroup) ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
      }

      return returnArray;
   }

   public WfGroup[] getGroups(String pattern)
      throws CMSException, RemoteException {

      WfGroupId[] returnVal = getWrappedWfOps().getGroups(pattern);
      if (returnVal == null) {
         return null;
      }
      WfGroup[] returnArray = new WfGroup[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
         returnArray[i] = (WfGroup) ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
      }

      return returnArray;
   }

   public WfGroup[] getGroupsWithAttributes(Hashtable attributes)
      throws CMSException, RemoteException {

      WfGroupId[] returnVal = getWrappedWfOps().getGroupsWithAttributes(attributes);
      if (returnVal == null) {
         return null;
      }
      WfGroup[] returnArray = new WfGroup[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
         returnArray[i] = (WfGroup) ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
      }

      return returnArray;
   }

   public WfGroup[] getTopLevelGroups()
      throws CMSException, RemoteException {

      // The same conversion again, producing WfGroup wrappers for the delegate's top-level group
      // ids.
      WfGroupId[] returnVal = getWrappedWfOps().getTopLevelGroups();
      if (returnVal == null) {
         return null;
      }
      WfGroup[] returnArray = new WfGroup[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
         returnArray[i] = (WfGroup) ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
      }

      return returnArray;
   }


   public String[] getProgramNames(boolean excludeInternal)
      throws CMSException, RemoteException {

      return getWrappedWfOps().getProgramNames(excludeInternal);
   }


   public ProgramInfo getProgramInfo(String name)
      throws CMSException, RemoteException {

      // Program info is looked up by name, with the same existence check and null result as the
      // user, group and role lookups.
      ProgramInfoId returnVal = getWrappedWfOps().getProgramInfo(name);
      boolean exists = getWrappedWfOps().exists(returnVal);
      return exists ? (ProgramInfo)ObjectWrapper.wrapObject(returnVal,
                                                getSession(),
                                                ProgramInfo.class)
                    : null;
   }


   public ProcessData getProcessData()
      throws CMSException, RemoteException {

      // No existence check here; the delegate's IProcessData is wrapped directly with this
      // session.
      IProcessData returnVal = getWrappedWfOps().getProcessData();
      return (ProcessData)ObjectWrapper.wrapObject(returnVal,
                                                getSession(),
                                                ProcessData.class);
   }


   /** Retrieves a WfPayload object from the workflow server
    * @param   id    The payload's object id as a String.
    */
   public WfPayload getPayload(String id)
         throws CMSException, RemoteException{
      // The only lookup that skips the delegate: the string id becomes an ObjectId, then a payload
      // id, and is resolved through a new CMS.
      WfPayloadId wfPayloadId = WfPayloadId.getOne(new ObjectId(id));
      CMS cms = new CMS();
      // The cast throws ClassCastException if findObjectById returns an object that is not a
      // WfPayload.
      return (WfPayload)cms.findObjectById(wfPayloadId);
   }


   public void email(String to, String from, String subject, String body, String cc, String bcc)
         throws CMSException, RemoteException{

      getWrappedWfOps().email(to, from, subject, body, cc, bcc);
      return;
   }


   public void email(String to, String from, String subject, String body, String cc, String bcc, String listDelimiter)
         throws CMSException, RemoteException{

      // The extra delimiter is forwarded unchanged; how the address strings are split is left to
      // the delegate.
      getWrappedWfOps().email(to, from, subject, body, cc, bcc, listDelimiter);
      return;
   }


   public int lock(String vgnPayloadId, String idList)
         throws CMSException, RemoteException{

      // The int result is the delegate's and is returned unchanged; this method adds no meaning to
      // it.
      return getWrappedWfOps().lock(vgnPayloadId, idList);
   }

   public int unlock(String vgnPayloadId, String idList)
         throws CMSException, RemoteException{

      return getWrappedWfOps().unlock(vgnPayloadId, idList);
   }


   public void receiveEvent(WfEventAuditBundle event)
         throws RemoteException{

      // Declares only RemoteException, like getWrappedWfOps, so CMS-level failures cannot surface
      // from this method.
      getWrappedWfOps().receiveEvent(event);
      return;
   }

   /** Escalates a timed out workflow object
    * @param event       a WfEscalationEventAuditBundle bundle object
    */
   public void escalate(WfEscalationEventAuditBundle event)
         throws RemoteException{
      // The escalation bundle is forwarded unchanged, and like receiveEvent this method declares
      // only RemoteException.
      getWrappedWfOps().escalate(event);
      return;
   }

   public WfDefaultDefinitionBundle getDefault(WfDefaultCode opCode, ObjectId itemId)
      throws CMSException, RemoteException{
      return getWrappedWfOps().getDefault(opCode, itemId);
   }


   public WfDefaultDefinitionBundle getDefault(WfDefaultCode opCode, ObjectId projId,
                                                        CMSObjectType objType,
                                                        String deployType,
                                                        ObjectId defId, boolean exact)
         throws CMSException, RemoteException {
      // All six arguments, including the exact flag, reach the delegate as given, with no
      // defaulting done here.
      return getWrappedWfOps().getDefault(opCode, projId, objType, deployType, defId, exact);
   }

   public WfDefaultDefinitionBundle getEscalationHandler(ObjectId defId)
         throws CMSException, RemoteException {
      return getWrappedWfOps().getEscalationHandler(defId);
   }

   public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId defId)
         throws CMSException, RemoteException {
      return getWrappedWfOps().getDefaultEscalationHandler(defId);
   }

   
   /**
    * purge old and unused data from the database
    */
    public void purge()
            throws CMSException, RemoteException {
        // The no-argument form leaves the choice of what to remove to the delegate; purge(Date)
        // passes a threshold instead.
        getWrappedWfOps().purge();
    }



    /**
     * purge old unused data from the database
     */
     public void purge(Date threshold)
            throws CMSException, RemoteException {
        getWrappedWfOps().purge(threshold);
    }


     public WfPWSHelper getPWSHelper()
         throws CMSException, RemoteException{

         // The remote helper is wrapped in a WfPWSHelper bound to this session; its
         // getWrappedWfPWSHelper later casts it back to IWfPWSHelper.
         IWfPWSHelper returnVal = getWrappedWfOps().getPWSHelper();
         return (WfPWSHelper)ObjectWrapper.wrapObject(returnVal,
                                             getSession(),
                                             WfPWSHelper.class);
     }


     public String marshallValue(String value)
         throws CMSException, RemoteException {

         return getWrappedWfOps().marshallValue(value);
     }


    public void updateCredentials(String username, String password)
              throws CMSException, RemoteException  {
        // Both strings go to the delegate unchanged; nothing here checks or stores them.
        getWrappedWfOps().updateCredentials(username, password);
    }

    public void updateSystemCredentials()
              throws CMSException, RemoteException  {
        getWrappedWfOps().updateSystemCredentials();
    }


    public void initializeSchedules()
              throws CMSException, RemoteException {
        // Takes no arguments and returns nothing, so the only sign of a problem is an exception
        // from the delegate.
        getWrappedWfOps().initializeSchedules();
    }

}
