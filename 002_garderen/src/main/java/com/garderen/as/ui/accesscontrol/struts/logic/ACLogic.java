/*
 * Shared static helpers for the access control screens. They fetch and filter capabilities, turn
 * the users and groups chosen in a UsersGroupsDataBean into an AccessControlList, merge that list
 * with a project's default ACL, and strip the delegate-to-role grant from one group. The
 * authorization service handle lives in the static field mAuthzOps, shared with the ACUserLogic
 * and ACGroupLogic subclasses. Every method that needs it first checks for null and calls
 * getAuthzOps, which fills it from ConfigUtil.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class ACLogic
{
    /**
     * Lazily set by getAuthzOps and then reused by every caller in this class and its subclasses.
     */
    protected static IAuthzOps mAuthzOps = null;

    /**
     * Loads the managed object behind the reference and returns all of its capabilities; remote
     * failures are wrapped in an ApplicationException.
     */
    public static Capability[] getObjectCapabilityForManagedObject(ManagedObjectVCMRef objectRef)
            throws ApplicationException
    {
        try {
            ManagedObject obj = objectRef.retrieveManagedObject();
            Capability capabilities[] = obj.getAllCapabilities();
            return capabilities;
        }
        catch (RemoteException re) {
            MsgObject mo = AccessControlMsg.getMsgObject("64");
            throw ApplicationException.getOne(ACLogic.class, mo, re);
        }
    }

    /**
     * Unlike ACUserLogic.getUserCapabilities, this list passes through filterCapabilities before
     * being returned.
     */
    public static Capability[] getAllCapabilities()
            throws ApplicationException
    {
        if (mAuthzOps == null) {
            getAuthzOps();
        }

        Capability allCaps[] = new Capability[0];
        try {
            allCaps = mAuthzOps.getCapabilities();
        }
        catch (AuthzException ae) {
            throw ApplicationException.getOne(ACLogic.class, ae);
        }
        return filterCapabilities(allCaps);
    }

    /**
     * Copies the array into a list, so the caller's array is not modified, and removes entries
     * equal to the delegate-to-role capability. Delegate-to-role is handled separately from the
     * capabilities offered on these pages.
     */
    public static Capability[] filterCapabilities(Capability[] capabilities)
    {
        Capability delegateToRole = CapabilityLogic.AUTH_DELAGATE_TO_ROLE;

        ArrayList capsList = new ArrayList(Arrays.asList(capabilities));
        for (int i = 0; i < capsList.size(); i++) {
            capsList.remove(delegateToRole);
        }
        Capability caps[] = (Capability[])(Capability[])capsList.toArray(new Capability[capsList.size()]);
        return caps;
    }

    /**
     * Copies the bean's user rows into a new list; a null array gives an empty list.
     * getSelectedGroups below does the same for group rows.
     */
    public static ArrayList getSelectedUsers(UsersGroupsDataBean usersGroupsDataBean)
    {
        UserACLDataBean users[] = usersGroupsDataBean.getACLUsers();
        ArrayList usersList = new ArrayList();

        if (users != null) {
            for (int i = 0; i < users.length; i++) {
                UserACLDataBean user = users[i];
                usersList.add(user);
            }
        }
        return usersList;
    }

    public static ArrayList getSelectedGroups(UsersGroupsDataBean usersGroupsDataBean)
    {
        GroupACLDataBean groups[] = usersGroupsDataBean.getACLGroups();
        ArrayList groupList = new ArrayList();

        if (groups != null) {
            for (int i = 0; i < groups.length; i++) {
                GroupACLDataBean group = groups[i];
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * Loads the default ACL of the project named by projectItemBean. For a new object, the given
     * entries get the default entries appended, or the default ACL is used alone when acl is null.
     * For an existing object, a null acl is also replaced by the default, but a non-null acl is
     * returned unchanged with no merge. For example, a new object with entries {U1} and defaults
     * {G1} gets {U1, G1}.
     */
    public static AccessControlList mergeACL(AccessControlList acl, ProjectItemBean projectItemBean, boolean isNewObject)
            throws RemoteException, CMSException, ConfigException
    {
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(projectItemBean.getId()), DelegateToRoleUtil.BUNDLE_FLAGS);

        AccessControlList defaultACL = bundle.getAcl();
        if (isNewObject) {
            if (acl == null) {
                return defaultACL;
            }

            acl = mergeACLEntries(acl, defaultACL);
        }
        else if (acl == null) {
            return defaultACL;
        }
        return acl;
    }

    /**
     * Builds a fresh ACL from the bean's selected users and groups; see buildControlList for the
     * entry layout.
     */
    public static AccessControlList getObjectACL(UsersGroupsDataBean usersGroupsDataBean)
    {
        AccessControlList controlList = null;
        controlList = buildControlList(getSelectedUsers(usersGroupsDataBean), getSelectedGroups(usersGroupsDataBean));

        return controlList;
    }

    /**
     * Adds one entry per user first, then one per group, each copying that row's granted and
     * denied capabilities. Users and groups with the same id stay separate because the agent is
     * created as a user or as a group.
     */
    private static AccessControlList buildControlList(ArrayList selectedUsers, ArrayList selectedGroups)
    {
        AccessControlList controlList = new AccessControlList();

        for (int i = 0; i < selectedUsers.size(); i++) {
            UserACLDataBean current = (UserACLDataBean)selectedUsers.get(i);
            AuthzAgent agent = AuthzAgent.createAsUser(current.getUserId());
            AccessControlEntry entry = new AccessControlEntry();
            entry.setAgent(agent);
            entry.addGrantedCapabilities(current.getGrantedCapabilities());
            entry.addRevokedCapabilities(current.getDeniedCapabilities());
            controlList.addEntry(entry);
        }

        for (int i = 0; i < selectedGroups.size(); i++) {
            GroupACLDataBean current = (GroupACLDataBean)selectedGroups.get(i);
            AuthzAgent agent = AuthzAgent.createAsGroup(current.getGroupId());
            AccessControlEntry entry = new AccessControlEntry();
            entry.setAgent(agent);
            entry.addGrantedCapabilities(current.getGrantedCapabilities());
            entry.addRevokedCapabilities(current.getDeniedCapabilities());
            controlList.addEntry(entry);
        }
        return controlList;
    }

    /**
     * Changes acl in place and returns the same object. When the matched entry grants at most one
     * capability and revokes none, the agent's entries are simply removed. Otherwise the entries
     * are removed and the matched entry is re-added without DELEGATE_TO_ROLE, which moves it to
     * the end of the list. For example, an entry granting READ and DELEGATE_TO_ROLE comes back
     * granting only READ.
     */
    public static AccessControlList removeDA(AccessControlList acl, String groupName)
    {
        AccessControlEntry initialEntries[] = acl.getEntries();
        AccessControlEntry delegateEntry = ACGroupLogic.hasDelegateToRoleCapability(groupName, initialEntries);

        if (delegateEntry != null)
        {
            if ((delegateEntry.getGrantedCapabilities().length <= 1) && (delegateEntry.getRevokedCapabilities().length <= 0)) {
                acl.removeEntriesForAgent(delegateEntry.getAgent());
            }
            else
            {
                acl.removeEntriesForAgent(delegateEntry.getAgent());
                delegateEntry.removeGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                acl.addEntry(delegateEntry);
            }

        }

        return acl;
    }

    /**
     * Stores the service handle in mAuthzOps as well as returning it, so callers that ignore the
     * return value still see it. A ConfigException is rethrown with its underlying cause, and any
     * other failure is wrapped with a generic message.
     */
    protected static IAuthzOps getAuthzOps()
            throws ApplicationException
    {
        try
        {
            mAuthzOps = ConfigUtil.getAuthzOps();
        }
        catch (ConfigException ce) {
            Throwable t = ce.getCausedByException();
            throw ApplicationException.getOne(ASErrorCode.EJB_ERROR, ACGroupLogic.class, AccessControlMsg.getMsgObject("2"), t);
        }
        catch (Exception e)
        {
            MsgObject mo = AccessControlMsg.getMsgObject("65");
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
        return mAuthzOps;
    }

    /**
     * Appends every default entry to acl in place without checking for duplicates, so an agent
     * already present gains a second entry.
     */
    public static AccessControlList mergeACLEntries(AccessControlList acl, AccessControlList defaultACL) {
        AccessControlEntry defaultEntries[] = defaultACL.getEntries();
        for (int i = 0; i < defaultEntries.length; i++) {
            acl.addEntry(defaultEntries[i]);
        }
        return acl;
    }
}
