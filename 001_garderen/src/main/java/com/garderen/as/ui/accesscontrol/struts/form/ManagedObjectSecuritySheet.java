/*
 * Security sheet for managed objects; it works out which groups are authorized and reports its
 * type as MANAGED_OBJECT. A delegate-to-role bean from the request takes priority. Without one, a
 * stored object's groups are read through ACGroupLogic and saved to the session. A new page
 * instead reads groups from the ACL of the parent project found at "consoleParentProjectPath".
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ManagedObjectSecuritySheet extends CMSObjectSecuritySheet
{

    public ManagedObjectSecuritySheet()
    {
    }

    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    {
        super.doInit(mapping, page, request, errors);
    }

    /**
     * Checks the page's own new-object flag. It returns an empty array when the page is not new,
     * when no path is set, or when no item is found at the path. Otherwise the groups come from
     * the parent item's ACL, loaded with DelegateToRoleUtil.BUNDLE_FLAGS.
     */
    protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page, HttpServletRequest request)
        throws ConfigException, CMSException, RemoteException, AuthorizationException, ValidationException, ApplicationException
    {
        String authzGroups[] = new String[0];
        if (page.isNewObject())
        {
            CMS cms = ConfigUtil.getCMS();
            String projectPath = (String)page.getAttribute("consoleParentProjectPath");
            ProjectItem projectItem = null;
            if (projectPath != null)
                projectItem = cms.findObjectByProjectPath(projectPath);
            if (projectItem == null)
                return authzGroups;
            CMSObjectBundle bundle = projectItem.getBundle(DelegateToRoleUtil.BUNDLE_FLAGS);
            AccessControlList parentAcl = bundle.getAcl();
            authzGroups = DelegateToRoleUtil.getAuthorizedGroups(parentAcl);
        }
        return authzGroups;
    }

    /**
     * There are three outcomes. A new object without a delegate bean gets null, not an empty
     * array. A stored object without a bean gets its selected groups, also saved to the session.
     * Any request with a bean gets the bean's groups.
     */
    protected String[] getAuthorizedGroupsForObject(PropertyPage page, HttpServletRequest request)
        throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException
    {
        String authzGroups[] = new String[0];
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
        if (isNewObject() && delegateToRole == null)
            authzGroups = null;
        else
        if (delegateToRole == null)
        {
            ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(objectId);
            authzGroups = ACGroupLogic.getSelectedGroups(objReference);
            setAuthorizedGroupsInSession(page, request, authzGroups);
        } else
        {
            authzGroups = delegateToRole.getAuthorizedGroups();
        }
        return authzGroups;
    }

    /**
     * Yields "MANAGED_OBJECT", through ObjectTypeEnum.toString.
     */
    public String getObjectType()
    {
        return ObjectTypeEnum.MANAGED_OBJECT.toString();
    }
}
