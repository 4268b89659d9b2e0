/*
 * Runs the groups tab of a project item's access-control editor. doInit fills a
 * UsersGroupsDataBean with the ACL groups and default capabilities, and doPopulate records the
 * groups checked in the request into that bean. The bean has to be on the page already, and it is
 * shared through the session under ACLUsersGroups plus the object id, the same key the users sheet
 * writes, so both tabs edit one bean. For an unsaved object the groups come from a default ACL
 * built from the base object held in session; for a saved one they are read by id.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.cms.CMSProjectItemDALogic;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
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

public class CMSProjectItemGroupsSheet extends BaseAdvancedAccessControlSheet
{
	 /**
	  * Groups of the ACL being edited; null until doInit sets them and copies them into the shared
	  * bean.
	  */
	 protected GroupACLDataBean[] ACLGroups = null ;
	 
   public CMSProjectItemGroupsSheet()
   {        
	super ();
   }                                       
   
	public GroupACLDataBean[] getACLGroups()
	{
	  return ACLGroups;
	}
	
	public void setAclGroups(GroupACLDataBean[] ACLGroups)
          {    
            this.ACLGroups = ACLGroups;
          }        
  
	/**
	 * Writes the inherited flag directly; doInit in this sheet never calls it and decides on the
	 * bean's isNewObject instead.
	 */
	public void setNewObject(boolean newObject)
	{
		  this.isNewObject = newObject;
        }


		public void doInit( ActionMapping mapping, PropertyPage page, 
						HttpServletRequest request, ActionErrors errors ) 
       throws ValidationException, ApplicationException, AuthorizationException
       {        
         super.doInit(mapping, page, request, errors);
         // An earlier init, such as the users sheet's, puts the bean on the page; without it this
         // tab cannot build its lists and fails with OBJECT_NOT_FOUND_ERROR.
         UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)page.
                                                      getAttribute( "ACLUsersGroups" );  
         
         if (usersGroupsDataBean == null)
         {   
            MsgObject mo = AccessControlMsg.getMsgObject("19");
    	    throw ValidationException.getOne(
			ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);         
         }
         // The id is taken from the request and must match the id used for the session keys below
         // and in doPopulate.
         String objectId = request.getParameter("objectId");
         setObjectId(objectId);
         VgnSession session = VgnSessionMgr.getSession( request, false );         
            if (session == null) {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                    throw ValidationException.getOne(
        				ASErrorCode.INVALID_SESSION, this, mo);          
            } 
         // Read under BASE_OBJECT plus the id, the key CMSObjectSecuritySheet.doInit uses to store
         // the page's base object; it is used only when the bean marks the object as new.
         Object baseObject = session.getAttribute(BASE_OBJECT + objectId );
         // On the first groups visit for this bean, groups come from the default ACL or from the
         // stored ACL by id; later visits take the groups and capabilities already held in the
         // bean, so the lists built earlier are kept.
         if(!usersGroupsDataBean.isGroupsInit())
         {
           if(usersGroupsDataBean.isNewObject())
           {
               // first set the default security category 
              AccessControlList acl = getDefaultAcl(baseObject);
              // getDefaultAcl casts the base object to ProjectItemBean, so for new objects the
              // stored object must be one.
              setAclGroups (ACGroupLogic.getAclGroups (acl));
           }
           else 
           {
                setAclGroups (getGroups(objectId));
           }
                                 
         }
         else
         {
          setAclGroups (usersGroupsDataBean.getACLGroups()  );
          setCapabilities(usersGroupsDataBean.getDefaultGroupsCapabilities());          
         }

         // Default capabilities are added on every init and then written back to the bean together
         // with the groups; a saved object's come from its id.
         Capability[] defaultCapabilities = usersGroupsDataBean.isNewObject() ? getDefaultCapabilities(baseObject) : getDefaultCapabilities(objectId);
         addCapabilitiesToList(defaultCapabilities);
         usersGroupsDataBean.setACLGroups(getACLGroups());
         usersGroupsDataBean.setDefaultGroupsCapabilities(getCapabilities());         
             
         // Marks groups as the active tab before the bean goes back on the page.
         usersGroupsDataBean.setSelectedTab ("ACLGroups");
         page.setAttribute( "ACLUsersGroups", usersGroupsDataBean );
         
         // A filter with criterion ACLObjectId set to this id, plus the page as user object, is
         // published as request attribute reqParams.
         RequestParameters reqParams = new RequestParameters();
	      Filter filter = new Filter();

	      String[] filterValues = new String[0];
	      filterValues = new String[] {objectId};
	      filter.addFilterCriterion( new FilterCriterion( "ACLObjectId", filterValues ) );
	      reqParams.setFilter(filter);
	      reqParams.setUserObject(page);
	      request.setAttribute("reqParams", reqParams);	         
         
         // Saving under ACLUsersGroups plus the id lets doPopulate and the users sheet find this
         // same bean.
         session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);
        
       }
                   
       public void doPopulate( PropertyPage page, HttpServletRequest request,
                        ActionErrors errors )
	   throws ValidationException, ApplicationException, AuthorizationException
       {
           super.doPopulate(page, request, errors);         
           
           // A null result leaves the bean's earlier group selection untouched.
           String[] strSelectedGroups = URLAction.getSelectedIdsFromRequest( request );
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
        	  
              if(strSelectedGroups!= null) usersGroupsDataBean.setSelectedGroups(strSelectedGroups);   
              
              // Written back to both page and session so the next request and the other tab see
              // the updated selection.
              page.setAttribute("ACLUsersGroups", usersGroupsDataBean);
              session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);
           }
                  
       }
               
       /**
        * Returns an empty array without any lookup when this sheet is flagged as new, because an
        * unsaved object has no stored ACL to read.
        */
       protected GroupACLDataBean[] getGroups(String id) throws ApplicationException
       {
                 
         	if(!isNewObject())
         	{
         	  return ACGroupLogic.getGroups(new ObjectId(id));         	
         	}
	                                  
      	   return new GroupACLDataBean[0];
       }
       
       /**
        * Builds a ProjectItemBundle holding only the parent project id and the item id, each set
        * only when non-null and non-empty, so an empty parent id leaves the parent unset. It then
        * asks CMSProjectItemDALogic for the default ACL of such an item.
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
