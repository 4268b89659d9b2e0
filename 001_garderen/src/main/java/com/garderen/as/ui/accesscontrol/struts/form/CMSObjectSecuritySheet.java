/*
 * Backs a security tab that shows which groups are authorized on a CMS project item and whether
 * inheritance propagates. doInit runs first. It settles the object id, caches the base object in
 * the session, and loads the groups from the parent's ACL for new items or from the item's own ACL
 * otherwise. It stores those groups as a DelegateToRoleBean keyed by "delegateToRole" plus the
 * object id. doPopulate later reads that bean back and marks the selected sheet dirty when the
 * bean reports changes. The checked exceptions doInit can meet are turned into ActionErrors
 * entries instead of being thrown.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * The security tab of a property sheet.
 * Displays the names of authorized groups, the propagate
 * inheritable flag and the inheritanceLevel attributes of ACL.
 * 
 */
public class CMSObjectSecuritySheet  extends BasePropertySheet
{
    /**
     * Read through getAuthorizedGroups, which maps null to an empty array; doInit replaces it with
     * the groups it looks up.
     */
    protected String[] authorizedGroups = new String[0];
    /**
     * getInheritanceLevel recomputes this from propagate on every call, so a value from
     * setInheritanceLevel only lasts until the next get.
     */
    protected String inheritanceLevel = null;
    protected boolean propagate =  false;
    protected String command = null;

    /**
     * Prefix for the ids of unsaved objects; doInit appends the page's session key, e.g. key "7"
     * gives "NEW_ACL_OBJECT7", so each unsaved object gets its own session entries.
     */
    public final static String NEW_OBJECT                 = "NEW_ACL_OBJECT";
    public final static String BASE_OBJECT_NAME           = "AclBaseObjectName";
    /**
     * Prefix of the session key under which doInit caches the base object, followed by the object
     * id; the groups sheet reads the same "AclBaseObject" + id key.
     */
    public final static String BASE_OBJECT                = "AclBaseObject";
    public final static String OBJ_ID                     = "objectId";
    public final static String ACL_OBJECT_TYPE            = "ACLObjectType";
    
    /**
     * Suffix of every session key this sheet writes ("AclBaseObject..." and "delegateToRole..."),
     * so it must be set before any of those keys are built.
     */
    protected  String objectId = null;
    protected  String baseObjectName = null;
    protected  Object baseObject = null;
    /**
     * True when the page creates the object or has no stored object id; determineAuthorizedGroups
     * uses it to choose the parent's ACL over the object's own.
     */
    protected  boolean isNewObject = false;
    protected Locale currLocale;

	//MSG Defaults for Csc
	protected String  msgDefault;
	
	//MSG Defaults disabled Csc
	protected String  msgOptional;



    /**
     * There is no actual ObjectId, but an id is used in the UI
     * for uniqueness.
     * @return String
     */
    public String getObjectId()
    {
        return objectId;
    }

    /**
     * Set the object id in the property tab
     * @param strObjectId
     */
    public void setObjectId( String strObjectId )
    {
        objectId = strObjectId;
    }

    /**
     * Is this a new object being created?
     * @return boolean
     */
    public boolean isNewObject()
    {
        return isNewObject;
    }

    /**
     * Set the flag to indicate that this is/is not a new object.
     * @param newObject - true or false
     */
    public void setNewObject(boolean newObject)
    {
        isNewObject = newObject;
    }


    /**
     * I.e. source of baseObject.
     * @return String
     */
    public String getObjectType()
    {
        // Always the project-item type, whatever class the base object actually has.
        return ObjectTypeEnum.CMS_PROJECT_ITEM.toString();
    }

    /**
     * Get the base object's class name.
     * @return String
     */
    public String getBaseObjectName()
    {
        return baseObjectName;
    }

    /**
     * get the base object that this security config
     * is being generated for.
     * @return ProjectItemBean, etc.
     */
    public Object getBaseObject()
    {
        return baseObject;
    }

    /**
     * Set the base object
     * @param baseObject
     */
    public void setBaseObject( Object baseObject )
    {
        this.baseObject = baseObject;
    }

    /**
     * Get the list of authorized groups
     */
    public String[] getAuthorizedGroups()
    {
        return authorizedGroups == null ? new String[0] : authorizedGroups;
    }//getAuthorizedGroups

    /**
     * Set the List of authorized Groups into this tab.
     */
    public void setAuthorizedGroups( String[] authorizedGroups )
    {
        this.authorizedGroups = authorizedGroups;
    }//setAuthorizedGroups

    public String getCommand()
    {
        return command;
    }
    public void setCommand( String command )
    {
        this.command = command;
    }

    /**
     * Find out which capabilities that this property sheet needs.
     * @return
     */
    public Capability[] getRequiredCapabilities()
    {
        // A fresh one-element array on every call, so a caller changing it does not affect later
        // calls.
        Capability[] cb = { CapabilityLogic.VCM_SECURITY_WRITE_CAPABILITY };
        return cb;
    }//getRequiredCapabilities


    /**
     * Set inheritance level
     * @param inheritanceLevel
     */
    public void setInheritanceLevel( String inheritanceLevel )
    {
        this.inheritanceLevel = inheritanceLevel;
    }//setInheritancelevel


    /**
     * does the propagate check box get checked
     * @return
     */
    public boolean isPropagate()
   {
       return propagate;
   }//isPropagate


    /**
     * Sets the propagate flag for object
     * @param propagate
     */
    public void setPropagate( boolean propagate )
    {
        this.propagate = propagate;
    }//setPropagate


	/**
	 * @return Default Message used for modifying CSC
	 */
	 public String getMsgDefault() 
    {
		 return msgDefault;
	 }


     /**
      * @param msg  to set
      */
     public void setMsgDefault( String msg )
     {
         msgDefault = msg;
     }


 	/**
 	 * @return Default Message diabled modifying CSC
 	 */
 	 public String getMsgOptional() 
    {
 		 return msgOptional;
 	 }


      /**
       * @param msg  to set
       */
      public void setMsgOptional( String msg )
      {
          msgOptional = msg;
      }


   /**
     * Load the page's info: records the request locale.
     */
    public void doLoad( ActionMapping mapping, PropertyPage page,
                        HttpServletRequest request, ActionErrors errors )
        throws ApplicationException, AuthorizationException,
               ValidationException
    {
    	
    	// Only the locale is kept here; doInit localizes using the request's locale directly
    	// rather than this field.
    	currLocale = VgnLocale.getLocale(request); // set locale
    	
    	
    }//doLoad


    /**
     * Order matters: the new-object flag and objectId are settled before
     * determineAuthorizedGroups, because that method picks its ACL source by the flag and keys the
     * session entry by the id.
     */
    public void doInit( ActionMapping mapping, PropertyPage page,
                        HttpServletRequest request, ActionErrors errors )
    {
        try
        {
            super.doInit( mapping, page, request, errors );
            VgnSession session = VgnSessionMgr.getSession( request, false );
            // A missing session raises a ValidationException that the catch below turns into an
            // error entry, so nothing else is initialized.
            if ( session == null )
            {
                MsgObject mo = UiCommonMsg.getMsgObject( "43" );
                throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
            }

            if ( page.isNewObject() )
            {
                setNewObject(true);
                objectId = NEW_OBJECT + page.getSessionKey();
            }
            else
            {
                // A page with no stored console object id is treated as new, so it still gets a
                // unique NEW_ACL_OBJECT id and groups taken from the parent.
                objectId = (String)page.getAttribute("consolePropertyObjectId");
                if (objectId == null)
                {
                    setNewObject(true);
                    objectId = NEW_OBJECT + page.getSessionKey();
                }
            }

            // The base object is cached so the groups sheet can read it under the same key; when
            // the page has none, baseObject and baseObjectName keep their earlier values.
            Object obj = page.getBaseObject();
            if ( obj != null )
            {
                setBaseObject(obj);
                session.setAttribute(BASE_OBJECT + objectId, obj );
                baseObjectName = obj.getClass().getName();
            }

            authorizedGroups = determineAuthorizedGroups(page, request);


            // need to localize the "ALL Users" Group
            if(authorizedGroups != null){
        		for(int i=0; i<authorizedGroups.length; i++){
        			if( authorizedGroups[i].equals(AuthzConstants.ALL_USERS) ){
        				authorizedGroups[i] = RoleMsg.getMsgObject( "77" ).localize( VgnLocale.getLocale(request) );
        			} 
        		}    			        	
            }
            
            
        }

        catch ( AuthorizationException e )
        {
            errors.add( AuthorizationException.class.getName(), new
                        VgnActionError( e ) );
        }

        catch ( ApplicationException e )
        {
            errors.add( ApplicationException.class.getName(), new
                        VgnActionError( e ) );
        }

        catch ( ValidationException e )
        {
            errors.add( ValidationException.class.getName(), new
                        VgnActionError( e ) );
        }

        catch ( ConfigException e )
        {
            errors.add( org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new
                        VgnActionError( e ) );
        }

        catch ( CMSException e )
        {
            errors.add( org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new
                        VgnActionError( e ) );
        }

        catch ( RemoteException e )
        {
            // Remote failures are reported with a fixed access-control message rather than the
            // exception's own text.
            MsgObject mo = AccessControlMsg.getMsgObject( "44" );
            errors.add( org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new
                        VgnActionError( mo ) );

        }


    }//doInit


     /**
      * Store the authorized groups in the session and mark
      * the security tab dirty.
      */
     protected void setAuthorizedGroupsInSession( PropertyPage page,
                                                  HttpServletRequest request,
                                                  String[] authzGroups )
         throws ApplicationException
     {
         // With no groups nothing is stored and the tab is not marked dirty, so any earlier bean
         // for this id stays in the session.
         if ( authzGroups == null || authzGroups.length == 0 ) return;
         setAuthorizedGroupsInSession( request, authzGroups );
         setSecurityTabDirtyFlag( page );
     }//setAuthorizedGroupsInSession


     protected void setAuthorizedGroupsInSession( HttpServletRequest request,
                                                  String[] authzGroups )
         throws ApplicationException
     {
         // A new DelegateToRoleBean replaces any earlier one stored under "delegateToRole" +
         // objectId; the session is used without a null check, so it must already exist.
         DelegateToRoleBean delegateToRole = new DelegateToRoleBean();
         delegateToRole.setAuthorizedGroups(authzGroups);
         VgnSession session = VgnSessionMgr.getSession( request, false );
         session.setAttribute("delegateToRole" + objectId, delegateToRole );
     }//setAuthorizedGroupsInSession


     public void doPopulate( PropertyPage page,
                             HttpServletRequest request,
                             ActionErrors errors )
         throws AuthorizationException, ValidationException,
                ApplicationException
     {
         super.doPopulate( page, request, errors);
         // The session is checked here because getDelegateToRoleBean reads from it without
         // checking.
         if ( VgnSessionMgr.getSession( request, false ) == null )
         {
             MsgObject mo = UiCommonMsg.getMsgObject( "43" );
             throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
         }

         DelegateToRoleBean delegateToRole = getDelegateToRoleBean( request );
         // Only a bean that reports changes marks the currently selected sheet dirty; no bean
         // means nothing was stored for this id.
         if ( delegateToRole != null && delegateToRole.isModified())
         {
             page.getSelectedSheet().setDirty( true );
         }
     }//doPopulate


    protected DelegateToRoleBean getDelegateToRoleBean(HttpServletRequest request)
    {
        DelegateToRoleBean delegateToRole = null;
        VgnSession session = VgnSessionMgr.getSession( request, false );
         delegateToRole = (DelegateToRoleBean)session.getAttribute("delegateToRole" + objectId );
        return delegateToRole;

    }//getDelegateToRoleBean

     /**
      * Find the tab with this property sheet and set its dirty
      * flag so that it is saved.
      * @param page
      */
     protected void setSecurityTabDirtyFlag( PropertyPage page )
     {
         // Marks only the first sheet on the page that is a CMSObjectSecuritySheet or a subclass
         // of it, which need not be this instance.
         PropertySheet[] propertySheet = page.getSheets();
         CMSObjectSecuritySheet securitySheet = null;
         for ( int i = 0; i < propertySheet.length; i++)
         {
             if ( propertySheet[i] instanceof CMSObjectSecuritySheet )
             {
                 securitySheet = (CMSObjectSecuritySheet)propertySheet[i];
                 securitySheet.setDirty( true );
                 break;
             }
         }

     }//setSecurityTabDirtyFlag



     protected String[] determineAuthorizedGroups ( PropertyPage page,
                                                    HttpServletRequest request)
         throws ApplicationException, ValidationException,
                AuthorizationException, ConfigException,
                CMSException, RemoteException
     {
         // New objects start from the groups on the parent's ACL; existing ones read their own ACL
         // from the CMS by objectId.
         String[] authzGroups = isNewObject() ?
             retrieveAuthorizedGroupsFromParent(page, request) : getAuthorizedGroupsForObject(page, request);

         setAuthorizedGroupsInSession( page, request, authzGroups );
         return authzGroups;
     }//determineAuthorizedGroups

     protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page,
                                                           HttpServletRequest request)
         throws ConfigException, CMSException, RemoteException,
                AuthorizationException, ValidationException,
                ApplicationException
     {
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage( page );
        AccessControlList parentAcl = retrieveACLFromParent(projectItemBean);
        return DelegateToRoleUtil.getAuthorizedGroups( parentAcl);
     }//retrieveAuthorizedFromParent


     protected String[] getAuthorizedGroupsForObject( PropertyPage page,
                                                      HttpServletRequest request)
         throws ApplicationException, ValidationException,
                AuthorizationException, ConfigException,
                CMSException, RemoteException
    {
        // Through determineAuthorizedGroups this runs only for objects that are not new, so
        // objectId is a stored console id here, not a NEW_ACL_OBJECT one.
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new
            ObjectId( objectId ),
            DelegateToRoleUtil.BUNDLE_FLAGS);
        AccessControlList acl = bundle.getAcl();
        return DelegateToRoleUtil.getAuthorizedGroups(acl);
    }//getAuthorizedGroupsForObject



     protected AccessControlList retrieveACLFromParent(ProjectItemBean
            child)
        throws ConfigException, CMSException, RemoteException
    {
        String parentId = child.getParentProjectID();
        // A null or empty parent id yields an empty AccessControlList, which is what
        // DelegateToRoleUtil then reads groups from.
        if ( parentId != null && !parentId.equals("")){
            CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle( new
               ObjectId(parentId),
               DelegateToRoleUtil.BUNDLE_FLAGS);

            AccessControlList parentAcl = bundle.getAcl();
            return parentAcl;
       }
       return new AccessControlList();
   }//retrieveACLFromParent

    public String getInheritanceLevel() 
    {
       // propagate true maps to INHERIT_ALL_RECURSIVELY and false to INHERIT_NONE; the field is
       // updated as a side effect of reading it.
       if ( !propagate )
        {
	        inheritanceLevel = "INHERIT_NONE";
        }
        else
        {
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        }
        return inheritanceLevel;
    }//getInheritanceLevel
}//CMSObjectSecuritySheet
