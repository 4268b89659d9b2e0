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

/**
 * Implementation of the base class SheetBean abstract subclass ObjectSecuritySheet
 * to populate the permissions page for managed objects. This class
 * handles retrieval and management of the ACL page for managed 
 * objects.
 * 
 */
public class ManagedObjectSecuritySheet extends CMSObjectSecuritySheet
{
    /**
     * Adds nothing to the base initialisation. Subclasses override this to change what follows
     * super.doInit.
     */
    public void doInit(ActionMapping mapping, PropertyPage page,
                        HttpServletRequest request,
                        ActionErrors errors) 
    {
        super.doInit(mapping, page, request, errors);               
    }

    /**
     * Only a new object inherits. Its groups are read from the ACL of the parent project named in
     * the page.
     */
    protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page,
	        HttpServletRequest request) throws ConfigException, CMSException,
	        RemoteException, AuthorizationException, ValidationException,
	        ApplicationException {
	    		
	    // An empty array is returned for existing objects, a missing parent path, or an unknown
	    // parent.
	    String [] authzGroups = new String [0]; 

        if (page.isNewObject ()){
	        CMS cms= ConfigUtil.getCMS();
	        
	        // Determine if the parent project path was passed in when the wizard was launched.
	        // If not, no parent groups are inherited.
	        String projectPath = (String) page.getAttribute("consoleParentProjectPath");
	        
	        ProjectItem projectItem = null;
	        // Without the wizard's parent path, no lookup is made and nothing is inherited.
	        if (projectPath != null)
	            projectItem = cms.findObjectByProjectPath(projectPath);

	        //might be null if creating child of root item.
	        if (projectItem == null)
	            return authzGroups;
	                
	        //Get ACL from parent object
	        CMSObjectBundle bundle = projectItem.getBundle(DelegateToRoleUtil.BUNDLE_FLAGS);
	        AccessControlList parentAcl =  bundle.getAcl();
	        
	        //Get all possible groups...
	        authzGroups = DelegateToRoleUtil.getAuthorizedGroups(parentAcl);
        }
        return authzGroups;
    }
    
   /**
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet#getAuthorizedGroupsForObject(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest)
	 */
	protected String[] getAuthorizedGroupsForObject(PropertyPage page,
			HttpServletRequest request) throws ApplicationException,
			ValidationException, AuthorizationException, ConfigException,
			CMSException, RemoteException {
		// Three cases: a new object without delegation, an existing object without delegation, and
		// any object with a delegation bean.
		String[] authzGroups = new String [0];
		//See if user already clicked on Update / Delete / Change inheritance
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);

    	//If this is a creation sequence,must always inherit, unless a change in the
    	//selection has take place.
    	if (isNewObject() && delegateToRole == null){
    	    // This branch returns null, not the empty array, and leaves the session untouched.
    	    authzGroups = null; //empty group
    	}
        else if (delegateToRole == null) {
            // Uses the objectId field, not a page attribute, so it must already be set by
            // initialisation.
            ManagedObjectVCMRef objReference= new ManagedObjectVCMRef(objectId);
            //Get Authorized groups
    
            authzGroups = ACGroupLogic.getSelectedGroups(objReference);
                
            // The session is refreshed only when groups were read from the store.
            setAuthorizedGroupsInSession (page, request, authzGroups);
        }
        else {
             authzGroups = delegateToRole.getAuthorizedGroups();
        }
	        
		return authzGroups;
	}
    
    public String getObjectType()
    {
		// Yields "MANAGED_OBJECT" through ObjectTypeEnum.toString.
		return ObjectTypeEnum.MANAGED_OBJECT.toString();
    }

}
