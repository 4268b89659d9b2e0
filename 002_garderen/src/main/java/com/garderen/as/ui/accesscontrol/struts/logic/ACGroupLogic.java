/*
 * Reads the group entries of an access control list and turns them into GroupACLDataBean rows for
 * the access control pages, and looks up group bundles through the authorization service. The
 * three getGroups overloads each fetch an ACL from a different source: a managed object, a content
 * object or a workflow process. Each passes that ACL to getAclGroups, which calls getGroup once
 * per group entry to attach the group's bundle. All authorization calls go through the mAuthzOps
 * handle inherited from ACLogic, which each method fills lazily before first use.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;

public class ACGroupLogic extends ACLogic
{

    /**
     * Returns the bundles matching groupName, filled with names only; a null name gives an empty
     * array without contacting the service. Authorization errors are rewrapped as they are, and
     * any other failure is wrapped with a message that carries the group name.
     */
    public static AuthzGroupBundle[] findGroups(String groupName)
            throws ApplicationException
    {
        if (mAuthzOps == null) {
            getAuthzOps();
        }

        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();

        AuthzGroupBundle groups[] = new AuthzGroupBundle[0];

        if (groupName == null) {
            return groups;
        }
        try {
            groups = mAuthzOps.getGroupBundles(groupName, agbf);
        }
        catch (AuthzException ae) {
            throw ApplicationException.getOne(ACGroupLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("66", groupName);
            throw ApplicationException.getOne(ACGroupLogic.class, mo, e);
        }
        return groups;
    }

    /**
     * Looks up one group by exact name, filled with its name only. A NOT_FOUND error code yields
     * null rather than an exception, which is how getAclGroups tells deleted or unknown groups
     * apart from real failures; any other authorization error is rethrown wrapped.
     */
    public static AuthzGroupBundle getGroup(String groupName)
            throws ApplicationException
    {
        if (mAuthzOps == null) {
            getAuthzOps();
        }

        AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
        agbf.setName();

        AuthzGroupBundle group = new AuthzGroupBundle();
        try {
            group = mAuthzOps.getGroupBundle(groupName, agbf);
        }
        catch (AuthzException ae) {
            if (ae.getErrorCode() == AuthzErrorCode.NOT_FOUND) {
                return null;
            }
            throw ApplicationException.getOne(ACGroupLogic.class, ae);
        }
        return group;
    }

    /**
     * Gives an empty array when the managed object has no ACL, whereas the ObjectId and WfId
     * overloads give null in that case, so callers must handle both.
     */
    public static GroupACLDataBean[] getGroups(ManagedObjectVCMRef objRef)
    throws ApplicationException
    {

        try {
            AccessControlList initialACL = new AccessControlList();
            initialACL = ContentManagementOps.getAcl(objRef);
            GroupACLDataBean[] groups = new GroupACLDataBean[0];
            if (initialACL != null)
                groups = getAclGroups(initialACL);
            return groups;
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ACGroupLogic.class, ae);
        }
    }

    /**
     * Asks the content service for the ACL part of the object's bundle only, and returns null when
     * the bundle carries no ACL.
     */
    public static GroupACLDataBean[] getGroups(ObjectId id)
    throws ApplicationException
    {
        try
        {
            CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
            flags.setAcl();
            CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(id, flags);
            AccessControlList initialACL = new AccessControlList();
            if (!bundle.hasAcl()) return null;
            initialACL = bundle.getAcl();
            return getAclGroups(initialACL);
        }
        catch (CMSException se)
        {
            throw ApplicationException.getOne(ACLogic.class, se);
        }
        catch (RemoteException re)
        {
            MsgObject mo = AccessControlMsg.getMsgObject("64");
            throw ApplicationException.getOne(ACLogic.class, mo, re);
        }
        catch (ConfigException ce) {
            throw ApplicationException.getOne(ACLogic.class, ce);
        }
    }

    /**
     * Returns null both when no process exists for the id and when the process bundle has no ACL.
     */
    public static GroupACLDataBean[] getGroups(WfId id)
            throws ApplicationException
    {
        try {
            WfProcess process = ConfigUtil.getWfOps().getProcess(id);

            if (process == null) {
                return null;
            }

            WfProcessBundleFlags flags = new WfProcessBundleFlags();
            flags.setAcl();
            WfProcessBundle bundle = (WfProcessBundle)process.getBundle(flags);

            if (!bundle.hasAcl()) {
                return null;
            }
            AccessControlList initialACL = bundle.getAcl();
            return getAclGroups(initialACL);
        }
        catch (CMSException se) {
            throw ApplicationException.getOne(ACLogic.class, se);
        }
        catch (RemoteException re) {
            MsgObject mo = AccessControlMsg.getMsgObject("64");
            throw ApplicationException.getOne(ACLogic.class, mo, re);
        }
        catch (ConfigException ce)
        {
            throw ApplicationException.getOne(ACLogic.class, ce);
        }
    }

    /**
     * Keeps only entries whose agent is a group. An entry is skipped when its sole effect is
     * granting DELEGATE_TO_ROLE, that is, when it grants exactly one capability, DELEGATE_TO_ROLE,
     * and revokes none. Such entries are managed through removeDA and getSelectedGroups instead.
     * For example, an entry granting READ and DELEGATE_TO_ROLE is kept with both grants, while one
     * granting DELEGATE_TO_ROLE alone is dropped.
     */
    public static GroupACLDataBean[] getAclGroups(AccessControlList aclList)
    throws ApplicationException {
        AccessControlEntry entries[] = aclList.getEntries();
        ArrayList groups = new ArrayList();
        String groupName = null;
        try {
            for (int i = 0; i < entries.length; i++)
            {
                if (!entries[i].getAgent().isGroup())
                    continue;
                if ((entries[i].getRevokedCapabilities().length != 0) || (entries[i].getGrantedCapabilities().length != 1)
                        || (!entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE))) {
                    groupName = entries[i].getAgent().getName();
                    // Groups the service reports as not found come back null and are left out. The
                    // ALL_USERS pseudo-group is the exception: it is kept with a null bundle, so
                    // consumers of GroupACLDataBean must allow a null group bundle.
                    AuthzGroupBundle groupBundle = ACGroupLogic.getGroup(groupName);
                    if ((groupBundle == null) && (!(groupName.equals(AuthzConstants.ALL_USERS))))
                        continue;
                    GroupACLDataBean data = new GroupACLDataBean();
                    data.setGroupId(groupName);
                    data.setGroupBundle(groupBundle);
                    data.setGrantedCapabilities(entries[i].getGrantedCapabilities());
                    data.setDeniedCapabilities(entries[i].getRevokedCapabilities());
                    groups.add(data);
                }

            }

            GroupACLDataBean[] newGroups = new GroupACLDataBean[groups.size()];
            newGroups = (GroupACLDataBean[])(GroupACLDataBean[])groups.toArray(newGroups);
            return newGroups;
        }
        catch (ApplicationException ae) { throw ApplicationException.getOne(ACGroupLogic.class, ae); }
    }

    /**
     * Finds the first entry granting DELEGATE_TO_ROLE whose agent name equals groupName, ignoring
     * case, or returns null. The agent's type is not checked, so a user with the same name would
     * also match.
     */
    protected static AccessControlEntry hasDelegateToRoleCapability(String groupName, AccessControlEntry[] entries)
    {
        if (entries == null) {
            return null;
        }
        for (int i = 0; i < entries.length; i++) {
            if (!entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) continue;
            if (!(entries[i].getAgent().getName().equalsIgnoreCase(groupName))) {
                continue;
            }
            return entries[i];
        }

        return null;
    }

    /**
     * Collects the agent name of each ACL entry granted DELEGATE_TO_ROLE, whatever else the entry
     * grants or revokes. A missing ACL gives an empty array.
     */
    public static String[] getSelectedGroups(ManagedObjectVCMRef objRef)
    throws ApplicationException
    {
        ArrayList authorizedGroups = new ArrayList();
        try {
            AccessControlList initialACL = new AccessControlList();
            initialACL = ContentManagementOps.getAcl(objRef);
            if (initialACL != null) {
                AccessControlEntry entries[] = initialACL.getEntries();

                for (int i = 0; i < entries.length; i++)
                {
                    if (!(entries[i].isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)))
                        continue;
                    authorizedGroups.add(entries[i].getAgent().getName());
                }
            }
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ACGroupLogic.class, ae);
        }
        // Sorts by natural String order, so the result is alphabetical and case-sensitive
        // regardless of the order of entries in the ACL.
        Collections.sort(authorizedGroups);
        return (String[])(String[])authorizedGroups.toArray(new String[0]);
    }
}
