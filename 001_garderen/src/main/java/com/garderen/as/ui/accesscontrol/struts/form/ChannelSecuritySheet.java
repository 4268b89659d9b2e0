/*
 * Channel version of the managed-object security sheet; it decides which groups are authorized and
 * sets its own default and optional messages. determineAuthorizedGroups uses a delegate-to-role
 * bean from the request when one exists. Otherwise it uses the groups of the stored object, and
 * for a new object that has none, the groups of the parent named by the last segment of
 * "consolePropertyObjectPath". Groups found without a delegate bean are saved to the session.
 * getInheritanceLevel turns the propagate flag into an inheritance level.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ChannelSecuritySheet extends ManagedObjectSecuritySheet
{

    public ChannelSecuritySheet()
    {
    }

    /**
     * Messages 53 and 54 are localized with currLocale and become the default and optional
     * messages.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    {
        super.doInit(mapping, page, request, errors);
        setMsgDefault(AccessControlMsg.getMsgObject("53").localize(currLocale));
        setMsgOptional(AccessControlMsg.getMsgObject("54").localize(currLocale));
    }

    /**
     * Returns the delegate bean's groups unchanged when a bean exists. Otherwise it returns the
     * stored or parent groups, which may be null. Only that second path writes to the session.
     */
    protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request)
        throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException
    {
        String authzGroups[] = null;
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
        if (delegateToRole == null)
        {
            // The stored-object lookup is skipped for an empty id, a null id or a new object.
            if (objectId != null && !objectId.equals("") && !isNewObject())
            {
                ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(objectId);
                authzGroups = ACGroupLogic.getSelectedGroups(objReference);
            }
            // The parent is consulted only for a new object with no groups; an existing object
            // with no groups keeps null or empty.
            if ((authzGroups == null || authzGroups.length == 0) && isNewObject())
                authzGroups = retrieveAuthorizedGroupsFromParent(page, request);
            setAuthorizedGroupsInSession(page, request, authzGroups);
        } else
        {
            authzGroups = delegateToRole.getAuthorizedGroups();
        }
        return authzGroups;
    }

    protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page, HttpServletRequest request)
        throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException
    {
        String authzGroups[] = null;
        String path = (String)page.getAttribute("consolePropertyObjectPath");
        // The loop keeps the last token: "/a/b/c" gives parentId "c". A path of only slashes
        // leaves parentId null, and a null path makes StringTokenizer throw NullPointerException.
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        String parentId = null;
        // the parent is the last segment of the object path
        for (; tokenizer.hasMoreTokens(); parentId = tokenizer.nextToken());
        ManagedObject parent = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(parentId));
        // When no parent is found, the method returns null rather than an empty array.
        if (parent == null)
            return authzGroups;
        authzGroups = ObjectOpener.getAuthorizedGroups(parent);
        return authzGroups;
    }

    /**
     * The field is overwritten on every call: propagate true gives "INHERIT_ALL_RECURSIVELY",
     * false gives "INHERIT_NONE".
     */
    public String getInheritanceLevel()
    {
        if (!propagate)
            inheritanceLevel = "INHERIT_NONE";
        else
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        return inheritanceLevel;
    }
}
