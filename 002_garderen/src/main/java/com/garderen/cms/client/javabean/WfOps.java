/*
 * Client-side bean that exposes workflow operations by forwarding each call to the remote IWfOps
 * object, fetched again through getWrappedWfOps on every call. Arguments that are beans of this
 * package are first unwrapped to their ejb counterparts, and a null argument is passed on as null.
 * Results that are remote ejb objects are turned back into beans with wrapObject under the current
 * getSession(), while ids, bundles, strings and counts come back unchanged. Array results keep
 * their length and order, and a null array stays null. The class declares no fields of its own, so
 * all state comes from ObjectWrapper.
 */
package com.garderen.cms.client.javabean;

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
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.IWfPWSHelper;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Serializable bean whose remote reference comes from ObjectWrapper.getWrappedObject rather than
 * from a field declared here.
 */
public class WfOps
    extends ObjectWrapper
    implements Serializable
{

    /**
     * Creates a bean with nothing wrapped; the forwarding methods depend on getWrappedObject
     * returning an IWfOps, which this constructor does not arrange.
     */
    public WfOps()
    {
    }
    
    public IWfOps getWrappedWfOps()
        throws RemoteException
    {
	// The cast happens on every call and the result is not cached; if the wrapped object is of
	// another type, each forwarding method fails here with ClassCastException before anything
	// reaches the remote side.
	return (IWfOps)getWrappedObject();
    }

    public void importProgram(ObjectId progRecordId)
	throws CMSException, RemoteException
    {
	// The record id is forwarded unchanged, and remote failures surface as CMSException or
	// RemoteException; unimportProgram below follows the same path.
	getWrappedWfOps().importProgram(progRecordId);
    }

    public void unimportProgram(ObjectId progRecordId)
	throws CMSException, RemoteException
    {
	getWrappedWfOps().unimportProgram(progRecordId);
    }

    public WfRequester createRequester(String name)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfRequester returnVal = getWrappedWfOps().createRequester(name);
	// The ejb requester is wrapped with this bean's session, so the returned WfRequester shares
	// that session with this bean.
	return (WfRequester)wrapObject(returnVal, getSession(), WfRequester.class);
    }

    public WfProcessMgr getProcessMgr(WfId id)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfProcessMgr returnVal = getWrappedWfOps().getProcessMgr(id);
	return (WfProcessMgr)wrapObject(returnVal, getSession(), WfProcessMgr.class);
    }

    public WfId[] getProcessMgrIds(boolean includeDisabled)
	throws CMSException, RemoteException
    {
	// Returns plain ids rather than managers; passing one of them to getProcessMgr yields a
	// wrapped WfProcessMgr.
	return getWrappedWfOps().getProcessMgrIds(includeDisabled);
    }

    public WfProcess getProcess(WfId id)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfOps().getProcess(id);
	return (WfProcess)wrapObject(returnVal, getSession(), WfProcess.class);
    }

    public WfProcessBundle[] getProcessBundlesInState(ObjectId id, WfState state, WfProcessBundleFlags flags)
	throws CMSException, RemoteException
    {
	// Process bundles are data objects and are returned as they come from the remote side, without
	// the wrapping that getProcess applies.
	return getWrappedWfOps().getProcessBundlesInState(id,state,flags);
    }

    public WfProcessBundle getLastProcessBundle(ObjectId id)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getLastProcessBundle(id);
    }

    public WfActivity getActivity(WfId id)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfActivity returnVal = getWrappedWfOps().getActivity(id);
	return (WfActivity)wrapObject(returnVal, getSession(), WfActivity.class);
    }

    public WfAssignment getAssignment(WfId id)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfAssignment returnVal = getWrappedWfOps().getAssignment(id);
	return (WfAssignment)wrapObject(returnVal, getSession(), WfAssignment.class);
    }

    public WfAssignment getAssignment(WfActivity activity, WfUser user)
	throws CMSException, RemoteException
    {
        // Either argument may be null; it reaches the remote getAssignment as null instead of
        // failing on getWrappedWfActivity or getWrappedWfUser, so the remote side decides how a
        // missing activity or user is treated.
        com.garderen.cms.client.ejb.WfActivity act = activity == null ? null : activity.getWrappedWfActivity();
        com.garderen.cms.client.ejb.WfUser user2 = user == null ? null : user.getWrappedWfUser();
	com.garderen.cms.client.ejb.WfAssignment returnVal = getWrappedWfOps().getAssignment(act,user2);
	return (WfAssignment)wrapObject(returnVal, getSession(), WfAssignment.class);
    }

    public WfUser getCurrentUser()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfUser returnVal = getWrappedWfOps().getCurrentUser();
	return (WfUser)wrapObject(returnVal, getSession(), WfUser.class);
    }

    public WfUser getUser(String name)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfUser returnVal = getWrappedWfOps().getUser(name);
	return (WfUser)wrapObject(returnVal, getSession(), WfUser.class);
    }

    public WfGroup getGroup(String name)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfGroup returnVal = getWrappedWfOps().getGroup(name);
	return (WfGroup)wrapObject(returnVal, getSession(), WfGroup.class);
    }

    public WfRole getRole(String name)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfRole returnVal = getWrappedWfOps().getRole(name);
	return (WfRole)wrapObject(returnVal, getSession(), WfRole.class);
    }

    public WfUser[] getUsers(String pattern)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfUser[] returnVal = getWrappedWfOps().getUsers(pattern);
	// A null remote result is returned as null, not as an empty array, so callers must check for
	// it; an empty remote array gives an empty array.
	if (returnVal == null)
	    return null;
	WfUser[] returnArray = new WfUser[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    // Wraps element by element at the same index, for example three remote users give a
	    // three-element WfUser array in the remote order, each element wrapped with getSession().
	    returnArray[i] = (WfUser)wrapObject(returnVal[i], getSession(), WfUser.class);
	}
	return returnArray;
    }

    public WfUser[] getUsersWithAttributes(Hashtable attributes)
	throws CMSException, RemoteException
    {
	// The attribute Hashtable is passed through untouched, and its keys and values are interpreted
	// on the remote side.
	com.garderen.cms.client.ejb.WfUser[] returnVal = getWrappedWfOps().getUsersWithAttributes(attributes);
	if (returnVal == null)
	    return null;
	WfUser[] returnArray = new WfUser[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfUser)wrapObject(returnVal[i], getSession(), WfUser.class);
	}
	return returnArray;
    }

    public WfId[] getActivityIds(WfUser user)
	throws CMSException, RemoteException
    {
        // A null user is forwarded as null rather than unwrapped.
        com.garderen.cms.client.ejb.WfUser user2 = user == null ? null : user.getWrappedWfUser();
	return getWrappedWfOps().getActivityIds(user2);
    }

    public WfActivityBundle[] getActivityBundles(WfUser user)
	throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.WfUser user2 = user == null ? null : user.getWrappedWfUser();
	return getWrappedWfOps().getActivityBundles(user2);
    }

    public WfActivityBundle[] getActivityBundles(WfId processId)
	throws CMSException, RemoteException
    {
	// This overload and getActivityBundles(WfUser) take unrelated parameter types, so a bare null
	// argument does not compile and must be cast to pick one.
	return getWrappedWfOps().getActivityBundles(processId);
    }

    public WfActivityBundle getLastActivityBundle(WfUser user, WfId processId)
	throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.WfUser user2 = user == null ? null : user.getWrappedWfUser();
	// A null user is forwarded as null; the process id is passed as given.
	return getWrappedWfOps().getLastActivityBundle(user2,processId);
    }

    public WfActivityBundle[] getActivityBundlesInState(WfId processId, WfState state)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getActivityBundlesInState(processId,state);
    }

    public WfRole[] getRoles()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfRole[] returnVal = getWrappedWfOps().getRoles();
	// Follows the same null and element-wise wrapping rules as getUsers.
	if (returnVal == null)
	    return null;
	WfRole[] returnArray = new WfRole[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfRole)wrapObject(returnVal[i], getSession(), WfRole.class);
	}
	return returnArray;
    }

    public WfGroup[] getGroups()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfOps().getGroups();
	if (returnVal == null)
	    return null;
	WfGroup[] returnArray = new WfGroup[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfGroup)wrapObject(returnVal[i], getSession(), WfGroup.class);
	}
	return returnArray;
    }

    public WfGroup[] getGroups(String pattern)
	throws CMSException, RemoteException
    {
	// Unlike the no-argument getGroups, this overload forwards a pattern string; the null result
	// rule is the same.
	com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfOps().getGroups(pattern);
	if (returnVal == null)
	    return null;
	WfGroup[] returnArray = new WfGroup[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfGroup)wrapObject(returnVal[i], getSession(), WfGroup.class);
	}
	return returnArray;
    }

    public WfGroup[] getGroupsWithAttributes(Hashtable attributes)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfOps().getGroupsWithAttributes(attributes);
	if (returnVal == null)
	    return null;
	WfGroup[] returnArray = new WfGroup[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfGroup)wrapObject(returnVal[i], getSession(), WfGroup.class);
	}
	return returnArray;
    }

    public WfGroup[] getTopLevelGroups()
	throws CMSException, RemoteException
    {
	// Same null and wrapping rules as the other group lookups.
	com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfOps().getTopLevelGroups();
	if (returnVal == null)
	    return null;
	WfGroup[] returnArray = new WfGroup[returnVal.length];
	for (int i = 0; i < returnVal.length; ++i)
	{
	    returnArray[i] = (WfGroup)wrapObject(returnVal[i], getSession(), WfGroup.class);
	}
	return returnArray;
    }

    public String[] getProgramNames(boolean excludeInternal)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getProgramNames(excludeInternal);
    }

    public ProgramInfo getProgramInfo(String name)
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.ProgramInfo returnVal = getWrappedWfOps().getProgramInfo(name);
	return (ProgramInfo)wrapObject(returnVal, getSession(), ProgramInfo.class);
    }

    public ProcessData getProcessData()
	throws CMSException, RemoteException
    {
	// The remote side returns the IProcessData interface type, which is wrapped here as the
	// ProcessData bean.
	IProcessData returnVal = getWrappedWfOps().getProcessData();
	return (ProcessData)wrapObject(returnVal, getSession(), ProcessData.class);
    }

    public WfPayload getPayload(String id)
	throws CMSException, RemoteException
    {
	// Payloads are looked up by a String id, while processes, activities and assignments use WfId.
	com.garderen.cms.client.ejb.WfPayload returnVal = getWrappedWfOps().getPayload(id);
	return (WfPayload)wrapObject(returnVal, getSession(), WfPayload.class);
    }

    public void email(String to, String from, String subject, String body, String cc, String bcc)
	throws CMSException, RemoteException
    {
	getWrappedWfOps().email(to,from,subject,body,cc,bcc);
    }

    public void email(String to, String from, String subject, String body, String cc, String bcc, String listDelimiter)
	throws CMSException, RemoteException
    {
	// The seven-argument form also forwards listDelimiter, which the six-argument form above does
	// not pass.
	getWrappedWfOps().email(to,from,subject,body,cc,bcc,listDelimiter);
    }

    public int lock(String vgnPayloadId, String idList)
	throws CMSException, RemoteException
    {
	// The int result is returned exactly as the remote side gives it, and idList travels as one
	// String; unlock below forwards the same pair.
	return getWrappedWfOps().lock(vgnPayloadId,idList);
    }

    public int unlock(String vgnPayloadId, String idList)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().unlock(vgnPayloadId,idList);
    }

    public void receiveEvent(WfEventAuditBundle event)
	throws RemoteException
    {
	// Declares only RemoteException, so, unlike most methods here, callers need not handle
	// CMSException; escalate below does the same.
	getWrappedWfOps().receiveEvent(event);
    }

    public void escalate(WfEscalationEventAuditBundle event)
	throws RemoteException
    {
	getWrappedWfOps().escalate(event);
    }

    public WfDefaultDefinitionBundle getDefault(WfDefaultCode opCode, ObjectId itemId)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getDefault(opCode,itemId);
    }

    public WfDefaultDefinitionBundle getDefault(WfDefaultCode opCode, ObjectId projId, CMSObjectType objType, String deployType, ObjectId defId, boolean exact)
	throws CMSException, RemoteException
    {
	// The six-argument overload forwards every selector, including the exact flag, while the
	// two-argument form passes only an op code and item id.
	return getWrappedWfOps().getDefault(opCode,projId,objType,deployType,defId,exact);
    }

    public WfDefaultDefinitionBundle getEscalationHandler(ObjectId defId)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getEscalationHandler(defId);
    }

    public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId defId)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().getDefaultEscalationHandler(defId);
    }

    public void purge()
	throws CMSException, RemoteException
    {
	getWrappedWfOps().purge();
    }

    public void purge(Date threshold)
	throws CMSException, RemoteException
    {
	// The threshold Date is forwarded as given; the no-argument purge passes none.
	getWrappedWfOps().purge(threshold);
    }

    public WfPWSHelper getPWSHelper()
	throws CMSException, RemoteException
    {
	IWfPWSHelper returnVal = getWrappedWfOps().getPWSHelper();
	// The remote IWfPWSHelper is wrapped as the WfPWSHelper bean with this bean's session.
	return (WfPWSHelper)wrapObject(returnVal, getSession(), WfPWSHelper.class);
    }

    public String marshallValue(String value)
	throws CMSException, RemoteException
    {
	return getWrappedWfOps().marshallValue(value);
    }

    public void updateCredentials(String username, String password)
	throws CMSException, RemoteException
    {
	// Both strings are forwarded unchanged to the remote object; updateSystemCredentials below
	// takes no arguments.
	getWrappedWfOps().updateCredentials(username,password);
    }

    public void updateSystemCredentials()
	throws CMSException, RemoteException
    {
	getWrappedWfOps().updateSystemCredentials();
    }

    public void initializeSchedules()
	throws CMSException, RemoteException
    {
	getWrappedWfOps().initializeSchedules();
    }

}
