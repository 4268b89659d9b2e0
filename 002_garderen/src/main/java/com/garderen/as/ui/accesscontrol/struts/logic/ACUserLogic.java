/*
 * Reads the user entries of access control lists into UserACLDataBean rows, and looks up users and
 * their capabilities through the authorization service. getUsersForManagedObject,
 * getUsersForCMSObject and getUsers(WfId) each fetch an ACL from a managed object, a content
 * object or a workflow process. Each hands that ACL to getAclUsers, which calls getUser once per
 * user entry to attach the user's bundle. The mAuthzOps handle inherited from ACLogic is filled
 * lazily before any authorization call.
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
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ACUserLogic extends ACLogic
{

    /**
     * Requests the id, first name and last name fields and returns the first bundle the service
     * gives back, or null when none match. Authorization errors are rewrapped as they are, and any
     * other failure gets a message carrying the user name.
     */
    public static AuthzUserBundle getUser(String userName)
            throws ApplicationException
    {
        if (mAuthzOps == null) {
            getAuthzOps();
        }

        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();
        aubf.setFirstName();
        aubf.setLastName();

        AuthzUserBundle users[] = new AuthzUserBundle[0];
        try {
            users = mAuthzOps.getUserBundles(userName, aubf, 1);
        }
        catch (AuthzException ae) {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("67", userName);
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }

        if (users.length > 0) {
            return users[0];
        }

        return null;
    }

    /**
     * A null ACL gives an empty array. Authorization and application errors are each rewrapped,
     * and anything else is wrapped with a generic message.
     */
    public static UserACLDataBean[] getUsersForManagedObject(ManagedObjectVCMRef objRef)
            throws ApplicationException
    {
        try {
            AccessControlList initialACL = new AccessControlList();
            initialACL = ContentManagementOps.getAcl(objRef);
            UserACLDataBean[] users = new UserACLDataBean[0];
            if (initialACL != null)
                users = getAclUsers(initialACL);
            return users;
        }
        catch (AuthorizationException ae)
        {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (ApplicationException ae) {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("68");
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
    }

    /**
     * Returns null when the content bundle carries no ACL, unlike the empty array from
     * getUsersForManagedObject.
     */
    public static UserACLDataBean[] getUsersForCMSObject(ObjectId id)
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
            return getAclUsers(initialACL);
        }
        catch (ApplicationException ae)
        {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("69", id);
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
    }

    /**
     * Keeps only entries whose agent is a user, and drops users for whom getUser finds no bundle.
     * Unlike the group version, no entry is skipped for holding only DELEGATE_TO_ROLE. Each kept
     * row copies the entry's granted and revoked capabilities, and each user entry costs one
     * service lookup.
     */
    public static UserACLDataBean[] getAclUsers(AccessControlList aclList)
            throws ApplicationException
    {
        AccessControlEntry entries[] = aclList.getEntries();
        ArrayList users = new ArrayList();
        String userName = null;
        try
        {
            for (int i = 0; i < entries.length; i++)
            {
                if (!entries[i].getAgent().isUser()) {
                    continue;
                }
                userName = entries[i].getAgent().getName();

                AuthzUserBundle userBundle = getUser(userName);
                if (userBundle != null) {
                    UserACLDataBean data = new UserACLDataBean();
                    data.setUserId(userName);
                    data.setUserBundle(userBundle);
                    data.setGrantedCapabilities(entries[i].getGrantedCapabilities());
                    data.setDeniedCapabilities(entries[i].getRevokedCapabilities());
                    users.add(data);
                }

            }

            UserACLDataBean[] newUsers = new UserACLDataBean[users.size()];
            newUsers = (UserACLDataBean[])(UserACLDataBean[])users.toArray(newUsers);
            return newUsers;
        }
        catch (ApplicationException ae)
        {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
    }

    /**
     * Returns the user's capabilities exactly as the service gives them, without the
     * delegate-to-role filtering used by getAllCapabilities.
     */
    public static Capability[] getUserCapabilities(String userName)
            throws ApplicationException
    {
        if (mAuthzOps == null) {
            getAuthzOps();
        }

        Capability caps[] = new Capability[0];
        try {
            caps = mAuthzOps.getCapabilitiesForUser(userName);
        }
        catch (AuthzException ae) {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("70", userName);
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
        return caps;
    }

    /**
     * Returns null when no process exists for the id or its bundle has no ACL. Failures other than
     * ApplicationException are wrapped with a message carrying the id.
     */
    public static UserACLDataBean[] getUsers(WfId id)
            throws ApplicationException
    {
        AccessControlList initialACL = new AccessControlList();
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
            initialACL = bundle.getAcl();
            return getAclUsers(initialACL);
        }
        catch (ApplicationException ae)
        {
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e) {
            MsgObject mo = AccessControlMsg.getMsgObject("69", id);
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
    }
}
