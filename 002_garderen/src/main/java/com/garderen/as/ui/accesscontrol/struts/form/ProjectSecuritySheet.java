package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base form bean implementation for Project. This class 
 * handles retrieval and management of the ACL page fields
 * and tables in the base, handling group management.  The fields
 * are specific to cms objects, such as users and groups, for 
 * Project project items and projects.
 * 
 * 
 */
public class ProjectSecuritySheet extends CMSObjectSecuritySheet
{
    /**
     * Determines the authorized groups of the project and stores them in the session,
     * unless a delegation is already in progress.
     * @param page
     * @param request
     */
    protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request)
            throws ApplicationException, ValidationException,
                   AuthorizationException, ConfigException, CMSException, RemoteException 
    {
        // Defaults to an empty array, so an existing project whose lookup is skipped stores an
        // empty list.
        String[] authzGroups = new String[0];
        
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
        // Without a delegation bean, groups are loaded and cached in the session. With one, the
        // bean's groups are used and the session is unchanged.
        if (delegateToRole == null) {
            // A blank id or a new project skips the ACL lookup.
            if (objectId != null && !objectId.equals("") ){
                if (!isNewObject()){
                    ObjectId objReference = new ObjectId(objectId);
                    authzGroups = getAuthorizedGroupsForProject(objReference);
                }
            }
            
            //We will be here when someone is creating subproject or did File -> New
            if (authzGroups == null || authzGroups.length == 0)
            {
                // Only a new project, such as a subproject, inherits groups from its parent.
                if (isNewObject())
                    authzGroups = retrieveAuthorizedGroupsFromParent(page, request);
            }
              
            // Stores the result even when it is empty.
            setAuthorizedGroupsInSession (page, request, authzGroups);
        } else if ( delegateToRole != null)  {
             authzGroups = delegateToRole.getAuthorizedGroups();
        }
            
        return authzGroups;
    }
    
    /**
     * Obtains the authorized groups from the ACL of the given project.
     * 
     * @param objectId
     * @throws ConfigException
     *             - any exception while retrieving groups from the content
     *             server
     */
    private String[] getAuthorizedGroupsForProject(ObjectId objectId) throws ConfigException, CMSException, RemoteException {
        
        // The groups are those DelegateToRoleUtil finds in the project's ACL.
        String [] authzGroups; 
        //Get ACL from the project
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle (new ObjectId(objectId), DelegateToRoleUtil.BUNDLE_FLAGS);
        AccessControlList acl =  bundle.getAcl();
        
        //Get all possible groups...
        authzGroups = DelegateToRoleUtil.getAuthorizedGroups(acl);
        
        return authzGroups;
    }
    
    
    /**
     * Gets the inheritanceLevel.
     *
     * @return Returns a String
     */
     public String getInheritanceLevel() {
        // Maps propagate to an inheritance level. False gives INHERIT_NONE, true gives
        // INHERIT_ALL_RECURSIVELY, and the field is overwritten on each read.
        if (!propagate){
            inheritanceLevel = "INHERIT_NONE";
        }
        else
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        
        return inheritanceLevel;
    }
     
    public String getObjectType()
    {        
		// Yields "PROJECT" through ObjectTypeEnum.toString.
		return ObjectTypeEnum.PROJECT.toString();
    }
    
}
