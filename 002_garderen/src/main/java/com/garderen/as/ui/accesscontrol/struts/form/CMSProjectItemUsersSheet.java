/*
 * Runs the users tab of a project item's access-control editor. doInit creates or reuses the
 * UsersGroupsDataBean it shares with the groups tab, and doPopulate stores the users checked in
 * the request into it. The bean lives in the session under ACLUsersGroups plus the objectId
 * request parameter and is also placed on the page, where the groups sheet requires it. On the
 * first init for an id the bean is created, filled with ACL users and default user capabilities,
 * and flagged new or not; later inits copy those values back from the bean. Ids that start with
 * NEW_OBJECT mark unsaved items, whose users come from a default ACL built from the base object in
 * session.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.cms.CMSProjectItemDALogic;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class CMSProjectItemUsersSheet extends BaseAdvancedAccessControlSheet
{
   /**
    * Users of the ACL being edited; null until doInit sets them from a lookup or from the shared
    * bean.
    */
   protected UserACLDataBean[] ACLUsers =  null;
 	
	public UserACLDataBean[] getACLUsers()
	{
	  return ACLUsers;
	}
	
	public void setAclUsers(UserACLDataBean[] ACLUsers)
          {    
            this.ACLUsers = ACLUsers;
          }

        
        /**
         * Writes the inherited flag directly; doInit sets the field itself when the id carries the
         * NEW_OBJECT prefix.
         */
        protected void setNewObject(boolean newObject)
	{
		  this.isNewObject = newObject;
        }
        
   public void doInit( ActionMapping mapping, PropertyPage page,
                        HttpServletRequest request, ActionErrors errors )
      throws ApplicationException, AuthorizationException, ValidationException 
   {         
           super.doInit(mapping, page, request, errors);
    
           try {
        
               UsersGroupsDataBean usersGroupsDataBean = null;
         
          
               // A missing objectId is rejected here because it forms every session key that
               // follows.
               String objectId = request.getParameter("objectId");
                               
               if(objectId == null)
               {
                  MsgObject mo = AccessControlMsg.getMsgObject("19");
                  throw ValidationException.getOne(
                  ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);          
               }
                 
                 setObjectId(objectId);
                 VgnSession session = VgnSessionMgr.getSession( request, false );
            if (session == null) {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                    throw ValidationException.getOne(
        				ASErrorCode.INVALID_SESSION, this, mo);          
            }
                 
                 // A bean already present means an earlier init for this id, from either tab, has
                 // loaded the lists; the ACL is read only when it is absent.
                 usersGroupsDataBean = (UsersGroupsDataBean) 
                 session.getAttribute("ACLUsersGroups"+objectId) ;
                 if( usersGroupsDataBean == null) {
                         usersGroupsDataBean = new UsersGroupsDataBean();
                         Capability[] defaultCapabilities = null;
                         
                         // Unsaved ids are NEW_OBJECT followed by a session key, as
                         // CMSObjectSecuritySheet.doInit builds them, so an id beginning
                         // NEW_ACL_OBJECT takes this branch and no stored ACL is read.
                         if(objectId.startsWith(NEW_OBJECT)){
                             isNewObject = true;
                             // Base object stored by the security sheet under BASE_OBJECT plus the
                             // same id; getDefaultAcl casts it to ProjectItemBean.
                             Object baseObject = session.getAttribute(BASE_OBJECT + objectId );
                             AccessControlList acl = getDefaultAcl(baseObject);
                             setAclUsers (ACUserLogic.getAclUsers(acl));
                             defaultCapabilities = getDefaultCapabilities(baseObject);
                              
                         }
                         else {
                             setAclUsers (getUsers(objectId));
                             defaultCapabilities = getDefaultCapabilities(objectId);
                         }
                         // The default capabilities join the sheet's list and are saved in the
                         // bean as the users' defaults, together with the new-object flag that the
                         // groups sheet later checks.
                         addCapabilitiesToList(defaultCapabilities);
                         usersGroupsDataBean.setACLUsers(getACLUsers());
                         usersGroupsDataBean.setDefaultUsersCapabilities(getCapabilities());
                         usersGroupsDataBean.setNewObject(isNewObject());
                     
                 }
                 else {
                     // With a reused bean the lists come from it, so later inits do not query the
                     // ACL again.
                     setAclUsers(usersGroupsDataBean.getACLUsers()  );
                     setCapabilities(usersGroupsDataBean.getDefaultUsersCapabilities());
                 }
                 // Marks users as the active tab before the bean goes on the page, where the
                 // groups sheet looks for it.
                 usersGroupsDataBean.setSelectedTab ("ACLUsers");
                 page.setAttribute( "ACLUsersGroups", usersGroupsDataBean);

               
                 // A filter with criterion ACLObjectId set to this id, plus the page as user
                 // object, is published as request attribute reqParams.
                 RequestParameters reqParams = new RequestParameters();
                 Filter filter = new Filter();

	                  String[] filterValues = {objectId};
	                  filter.addFilterCriterion( new FilterCriterion( "ACLObjectId", filterValues ) );
	                  reqParams.setFilter(filter);
	                  reqParams.setUserObject(page);
	                  request.setAttribute("reqParams", reqParams);	         
         
                 // Saving under ACLUsersGroups plus the id lets doPopulate and the groups sheet
                 // find this same bean.
                 session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);
            }
           catch (ApplicationException ae) {
               // Any ApplicationException raised in the block is rethrown as one built by
               // ApplicationException.getOne from BaseAdvancedAccessControlSheet.class and the
               // original.
               throw ApplicationException.getOne(BaseAdvancedAccessControlSheet.class, ae);
           }
     }
         
  
     public void doPopulate( PropertyPage page, HttpServletRequest request,
                          ActionErrors errors )
           throws AuthorizationException, ValidationException, ApplicationException
     {
         super.doPopulate(page, request, errors);  
           
         // A null result leaves the bean's earlier user selection untouched.
         String[] strSelectedUsers = URLAction.getSelectedIdsFromRequest( request );
         String objectId = request.getParameter("objectId");
         
         VgnSession session = VgnSessionMgr.getSession( request, false );
         if (session == null) {
             MsgObject mo = UiCommonMsg.getMsgObject("43");
             throw ValidationException.getOne(
                 ASErrorCode.INVALID_SESSION, this, mo);
         }
         // If no bean exists for this id, because no init ran, nothing is recorded and the call
         // returns quietly.
         UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)
           session.getAttribute("ACLUsersGroups"+objectId);
         if (usersGroupsDataBean != null) 
         {
              if(strSelectedUsers != null) usersGroupsDataBean.setSelectedUsers(strSelectedUsers);   
              
              // Written back to both page and session so the next request and the other tab see
              // the updated selection.
              page.setAttribute("ACLUsersGroups", usersGroupsDataBean);
              session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);
         }
                  
     }
     
     /**
      * Returns an empty array without a lookup when this sheet is flagged as new; otherwise it
      * reads the users from the stored object's ACL by id.
      */
     protected UserACLDataBean[] getUsers(String id) throws ApplicationException
     {
           
           if(!isNewObject())
           {
             return ACUserLogic.getUsersForCMSObject(new ObjectId(id)); 
           }
	return new UserACLDataBean[0];
      
     }
     
     /**
      * Builds a ProjectItemBundle with only the parent project id and item id, each set when
      * non-null and non-empty. For example, a bean with parent "" and a set id gives a bundle with
      * only the id. CMSProjectItemDALogic then supplies the default ACL.
      */
     protected AccessControlList getDefaultAcl(Object object)
               throws ApplicationException, ValidationException, AuthorizationException 
        {
           ProjectItemBean projectItemBean = (ProjectItemBean) object;
           ProjectItemBundle bundle = new ProjectItemBundle();
           if (projectItemBean.getParentProjectID() != null && projectItemBean.getParentProjectID().length() > 0) {
                bundle.setParentProjectId(new ObjectId(projectItemBean.getParentProjectID() ) );
           }
            
           if (projectItemBean.getId() != null && projectItemBean.getId().length() > 0) {
                bundle.setId(new ObjectId(projectItemBean.getId()));
           }        
        
            AccessControlList acl = new CMSProjectItemDALogic(bundle).getDefaultAcl();
            return acl;
       }
}
