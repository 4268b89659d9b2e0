/*
 * Resolves the users named in access control lists into UserACLDataBean rows for the
 * access-control UI. The ACL comes from a managed object through ContentManagementOps, from a CMS
 * object bundle, or from a workflow process bundle. Each source passes it to getAclUsers, which
 * looks up every user entry through getUser and copies that entry's granted and revoked
 * capabilities. getUser and getUserCapabilities share the mAuthzOps handle from the parent class.
 * Failures leave as an ApplicationException tagged with this class, and unexpected errors add a
 * numbered access-control message.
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

import java.rmi.RemoteException;
import java.util.ArrayList;

public class ACUserLogic extends ACLogic
{
    /**
     * Looks up a user by name and returns the first bundle, which holds only id, first and last
     * name, or null when the service returns no bundles.
     */
    public static AuthzUserBundle getUser(String userName) throws ApplicationException
    {
        // mAuthzOps is not declared here; getAuthzOps is called when it is still null, so callers
        // need no separate setup step before using this method.
        if (mAuthzOps == null)
            getAuthzOps();
        
        AuthzUserBundleFlags aubf = new AuthzUserBundleFlags();
        aubf.setId();
        aubf.setFirstName();
        aubf.setLastName();
        
        AuthzUserBundle[] users = new AuthzUserBundle[]{};
        
        try
        {
            users = mAuthzOps.getUserBundles(userName, aubf, 1);
        }
        catch (AuthzException ae)
        {
            // Authorization errors are wrapped without a message. aclUserLogicClass is filled on
            // the first failure and reused by later ones.
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
        }
        catch (Exception e)
        {
            // Any other failure gets access-control message 67 carrying the user name, so the
            // error shows which lookup failed.
            MsgObject mo = AccessControlMsg.getMsgObject("67",userName);
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,mo,e);            
        }
          
        if ( users.length > 0 )
        {
        	 return users[0];
        }
        else 
           return null;
    }
   
    /**
     * Unlike getUsersForCMSObject and getUsers, a null ACL here gives an empty array rather than
     * null.
     */
    public static UserACLDataBean[] getUsersForManagedObject(ManagedObjectVCMRef objRef) throws ApplicationException
    {
         
         
         try
         {
            AccessControlList initialACL = new AccessControlList();
            initialACL = ContentManagementOps.getAcl(objRef);  
            
            UserACLDataBean[] users = new UserACLDataBean[]{};		
            
            if ( initialACL != null )
            {
            	users = ACUserLogic.getAclUsers(initialACL); 
            }
            
        	return users;
			
         }
         catch (AuthorizationException ae)
         {
             throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
         }
         catch (ApplicationException ae)
         {
             // An ApplicationException from getAclUsers is rewrapped with this class; anything
             // else falls through to message 68.
             throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
         }
	     catch (Exception e) 
	     {
            MsgObject mo = AccessControlMsg.getMsgObject("68");
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,mo,e);
	     }
    }
    
    /**
     * Handles all the other CMSObjects.
     * @param id the CMS object id
     * @return the users in the object's ACL, or null if the object has no ACL
     * @throws ApplicationException
     */
    public static UserACLDataBean[] getUsersForCMSObject(ObjectId id) throws ApplicationException
    {	
 		try
 		{
 			CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
  			flags.setAcl();
 			// The flags ask only for the ACL, so the bundle is not expected to carry other fields.
 			CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(id, flags);

 			AccessControlList initialACL = new AccessControlList();
 			// An object without an ACL gives null, so callers must tell null apart from an empty
 			// array.
 			if ( ! bundle.hasAcl() )
 				return null;
			initialACL = bundle.getAcl();
			return ACUserLogic.getAclUsers(initialACL);
 
        }
        catch (ApplicationException ae)
        {
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
        }
	    catch (Exception e) 
	    {
           // Any non-application failure, including one while fetching the bundle, gets message 69
           // with the object id.
           MsgObject mo = AccessControlMsg.getMsgObject("69",id);
           throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,mo,e);
	    }
    }
    
    
     /**
      * Builds one bean per ACL entry whose agent is a user that getUser finds, keeping entry
      * order. Group entries and users for whom getUser returns null are skipped. Example: entries
      * [user alice, group editors, user bob] where bob is not found give a one-element array for
      * alice. An ACL with no entries gives an empty array.
      */
     public static UserACLDataBean[] getAclUsers(AccessControlList aclList) throws ApplicationException
    { 
    	AccessControlEntry[] entries = aclList.getEntries();
    	ArrayList users = new ArrayList();
    	String userName = null;
    	
    	try
    	{
    		for ( int i=0; i< entries.length; i++)
    		{
    			if ( entries[i].getAgent().isUser() ) 
    			{
        			userName = entries[i].getAgent().getName();
        			// Each user entry costs one call to the authorization service.
        			AuthzUserBundle userBundle = getUser(userName);
        			if (userBundle != null )
        			{
	        			UserACLDataBean data = new UserACLDataBean();
	        			data.setUserId(userName);
	        			data.setUserBundle(userBundle);
	        			data.setGrantedCapabilities(entries[i].getGrantedCapabilities());
	        			// The entry's revoked capabilities become the bean's denied capabilities.
	        			data.setDeniedCapabilities(entries[i].getRevokedCapabilities());        			
	        			users.add(data);
        			}
    			}
       		}
      		
 			UserACLDataBean[] newUsers = new UserACLDataBean[users.size()];	
 			newUsers = (UserACLDataBean[]) users.toArray(newUsers);		
			return newUsers;
    	}
        catch (ApplicationException ae)
        {
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
        }
    }
    
    /**
     * Returns the capabilities of the named user.
     * @param userName
     * @return the user's capabilities
     * @throws ApplicationException
     */
    public static Capability[] getUserCapabilities(String userName) throws ApplicationException
    {
 		// Same on-demand setup of the shared handle as in getUser.
 		if (mAuthzOps == null)
            getAuthzOps();
        
        Capability[] caps = new Capability[]{};
         
        try
        {
            caps = mAuthzOps.getCapabilitiesForUser(userName);
            return caps;
        }
        catch (AuthzException ae)
        {
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,ae);
        }
        catch (Exception e)
        {
            MsgObject mo = AccessControlMsg.getMsgObject("70",userName);
            throw ApplicationException.getOne(aclUserLogicClass == null ? (aclUserLogicClass = ACUserLogic.class$("com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic")) : aclUserLogicClass,mo,e);            
        }
     }

    /**
     * Returns the users in a workflow process's ACL, or null when the process is not found or has
     * no ACL.
     */
    public static UserACLDataBean[] getUsers(WfId id)
        throws ApplicationException
    {
        try
        {
            WfProcess process = ConfigUtil.getWfOps().getProcess(id);
            if (process == null)
                return null;
            WfProcessBundleFlags flags = new WfProcessBundleFlags();
            flags.setAcl();
            WfProcessBundle bundle = process.getBundle(flags);
            if (!bundle.hasAcl())
                return null;
            return getAclUsers(bundle.getAcl());
        }
        catch (ApplicationException ae)
        {
            // Tags errors with ACUserLogic.class directly. Message 69 is shared with
            // getUsersForCMSObject.
            throw ApplicationException.getOne(ACUserLogic.class, ae);
        }
        catch (Exception e)
        {
            MsgObject mo = AccessControlMsg.getMsgObject("69", id);
            throw ApplicationException.getOne(ACUserLogic.class, mo, e);
        }
    }

   /* ======== AUTO GENERATED METHODS ======= */

    static Class aclUserLogicClass;    /*synthetic*/ static Class class$(String className)
    {
        // Resolves a class by name for aclUserLogicClass and turns ClassNotFoundException into an
        // unchecked NoClassDefFoundError carrying its message.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
 }
