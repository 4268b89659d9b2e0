package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.BaseDALogic;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.client.AccessControlList;

/**
 * Common data access logic for objects in a content repository project.
 */
public abstract class CRProjectItemDALogic
   extends BaseDALogic {

   // ------------------------------------------------------------------------
   // Member variables
   // ------------------------------------------------------------------------

   /** Parent ACL */
   protected AccessControlList parentAcl = null;

   // ------------------------------------------------------------------------
   // Constructor
   // ------------------------------------------------------------------------

   /**
    * Create a new instance of this logic for the relevant object.
    * @param object to use for this logic
    */
   public CRProjectItemDALogic(Object object) {
      super(object);
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected scope of CR DA Logic
   // ------------------------------------------------------------------------

   /**
    * Set the parent ACL.
    * @param newParentAcl ACL to use for parent of this object
    */
   protected void setParentAcl(AccessControlList newParentAcl) {
      // A value set here is returned by getParentAcl as it is, and the parent project is not
      // consulted.
      parentAcl = newParentAcl;
   }

   /**
    * Get the parent project.
    * @return parent project or null if not found
    */
   protected abstract Project getParentProject()
      throws ApplicationException;

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected interface of BASE Logic
   // ------------------------------------------------------------------------

   /**
    * @return parent ACL or null if one cannot be found
    */
   protected synchronized AccessControlList getParentAcl()
      throws ApplicationException, AuthorizationException,
      ValidationException {
      // The lookup runs only while no ACL is cached. If there is no parent project, parentAcl
      // stays null and the lookup runs again on the next call.
      if (parentAcl == null) {
         Project parentProject = getParentProject();
         if (parentProject != null) {
            // This caches the parent's ACL for later calls, so later changes to the parent's ACL
            // are not seen by this instance.
            setParentAcl(parentProject.getProjectData().getAcl());
         }
      }
      return parentAcl;
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected interface of
   // DelegateToRoleLogic
   // ------------------------------------------------------------------------

   /**
    * @return the groups authorized by the parent ACL
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   protected String[] getParentAuthorizedGroups()
      throws ApplicationException, AuthorizationException,
      ValidationException {
      // The parent ACL may be null here, for example when the item has no parent project. It is
      // passed on as it is.
      return DelegateToRoleUtil.getAuthorizedGroups(getParentAcl());
   }
}
