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

/**
 * Class to handle Channel permission property page  
 * 
 */
public class ChannelSecuritySheet extends ManagedObjectSecuritySheet {    
    /**
     * We are overriding this method becos, we need to override setting of default messages 
     * from the base class. For Channel, default messages are different from other 
     * CMS objects.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, 
                        HttpServletRequest request, 
                        ActionErrors errors) {
        super.doInit(mapping, page, request, errors);               
        // Runs after super.doInit so these channel messages replace the defaults the base class
        // set.
        setMsgDefault(AccessControlMsg.getMsgObject("53").localize(currLocale));
        setMsgOptional(AccessControlMsg.getMsgObject("54").localize(currLocale));
    }
    
    
    /**
     * Determines the authorized groups of the channel, falling back to the
     * parent's groups for a new channel.
     */
    protected String[] determineAuthorizedGroups(PropertyPage page,
            HttpServletRequest request) throws ApplicationException,
            ValidationException, AuthorizationException, ConfigException,
            CMSException, RemoteException {
        
        String[] authzGroups = null;
        
        //See if user already clicked on Update / Delete / Change inheritance // Delegate
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);

        // With no delegation bean, groups are read from the store and cached in the session. With
        // one, the bean's groups are used and the session is left alone.
        if (delegateToRole == null) 
        {
            // A blank id or a new object skips the lookup, so authzGroups stays null.
            if (objectId != null && !objectId.equals("") && !isNewObject()){
                
                ManagedObjectVCMRef objReference= new ManagedObjectVCMRef(objectId);
                //Get Authorized groups
                authzGroups = ACGroupLogic.getSelectedGroups(objReference);
            }
            
            //We will be here when someone has created a managedobject
            //OR did a File -> New
            if (authzGroups == null || authzGroups.length == 0){
                // Only a new object falls back to the parent. An existing object with no groups
                // keeps its null or empty result.
                if (isNewObject()){
                    authzGroups = retrieveAuthorizedGroupsFromParent(page, request);
                }
                
            }
            
            // Stores whatever was found, including null.
            setAuthorizedGroupsInSession (page, request, authzGroups);

        } else {
            authzGroups = delegateToRole.getAuthorizedGroups();
        }
        return authzGroups;
    }
    
    /**
     * The parent id is the last "/"-separated segment of the page path. For "a/b/c" the parent id
     * is "c".
     */
    protected String[] retrieveAuthorizedGroupsFromParent (PropertyPage page,
            HttpServletRequest request) throws ApplicationException,
            ValidationException, AuthorizationException, ConfigException,
            CMSException {
        
        String[] authzGroups = null;
                
        String path = (String) page.getAttribute("consolePropertyObjectPath");
      
        //We need to get the ID of the parent object
        StringTokenizer tokenizer = new StringTokenizer (path, "/");
        // Stays null if the path has no segments.
        String parentId = null;
        
        while (tokenizer.hasMoreTokens()){
            parentId = tokenizer.nextToken();
        }
        
        //Read ManagedObject
        ManagedObject parent = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef (parentId));
        
        // Returns null, not an empty array, when the parent cannot be found.
        if (parent == null) 
            return authzGroups;       
        
        authzGroups = ObjectOpener.getAuthorizedGroups ( parent);
        
        return authzGroups;
    }
    
    
    /**
     * Gets the inheritanceLevel.
     *
     * @return Returns a String
     */
     public String getInheritanceLevel() {
        // Recomputed from propagate on every call, overwriting any earlier inheritanceLevel.
        if (!propagate){
            inheritanceLevel = "INHERIT_NONE";
        }else {
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        }
        
        return inheritanceLevel;
    }
    
    
    
}
