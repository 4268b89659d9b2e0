package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.util.MsgObject;

/**
 * Common data access logic for objects in CMS projects.
 */
public class CMSProjectItemDALogic extends CRProjectItemDALogic {

   // ------------------------------------------------------------------------
   // Constants
   // ------------------------------------------------------------------------

   /**
    * Capabilities needed on a project item to create another project item of
    * the same type.
    */
   protected static final Capability[] CREATOR_CAPABILITIES = {
         Capabilities.SECURITY_READ,
         Capabilities.SECURITY_WRITE,
         Capabilities.MODIFY_ACL,
         Capabilities.MODIFY,
         Capabilities.DELETE,
         Capabilities.WORKFLOW_DEF_READ };

   // ------------------------------------------------------------------------
   // Private helper methods
   // ------------------------------------------------------------------------

   /**
    * Get the relevant bundle for a project item javabean.
    */
   private static final ProjectItemBundle getBundleForProjectItem(
      ProjectItem projectItem)
      throws ApplicationException {
      // Any failure here, including a failed bundle fetch, is wrapped in one ApplicationException
      // that names the project item and carries ERR_PROJ_ITEM_BUNDLE.
      try {
         // return null if supplied project item is null
         if (projectItem == null) {
            // A null item gives a null bundle, and the constructor passes that on to the
            // superclass without a check.
            return null;
         }
         // set bundle flags
         ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
         // Only the id, ACL and project path are requested. getParentProject reads the path and
         // setAuthorizedGroups reads the ACL, so removing either flag affects those methods.
         pibf.setId();
         pibf.setAcl();
         pibf.setProjectPath();
         // get and return the bundle
         return (ProjectItemBundle) projectItem.getBundle(pibf);
      } catch (Exception e) {
         MsgObject mo = ServerLogicCmsMsg.getMsgObject(
            ServerLogicCmsMsg.ERR_PROJ_ITEM_BUNDLE);
         throw ApplicationException.getOne(projectItem, mo, e);
      }
   }

   // ------------------------------------------------------------------------
   // Constructor
   // ------------------------------------------------------------------------

   /**
    * Create a new instance of this logic form the relevant javabean
    * @param projectItem with which to create this logic
    * @throws ApplicationException if the bundle of the javabean cannot be
    *    retrieved
    */
   public CMSProjectItemDALogic(ProjectItem projectItem)
      throws ApplicationException {
      // This uses a static helper because this(...) must be the first statement, so the bundle has
      // to be fetched inside the call's own argument.
      this(getBundleForProjectItem(projectItem));
   }

   /**
    * Create a new instance of this logic from the relevant project item
    * bundle.
    * @param projectItemBundle to use for this logic
    */
   public CMSProjectItemDALogic(ProjectItemBundle projectItemBundle) {
      super(projectItemBundle);
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected scope of BASE DA Logic
   // ------------------------------------------------------------------------

   /**
    * Get the project item bundle used by this logic.
    * @return project item bundle used by this logic
    * @throws ApplicationException
    */
   protected synchronized ProjectItemBundle getProjectItemBundle()
      throws ApplicationException {
      // The object given at construction is cast here. It must be a ProjectItemBundle, or every
      // caller gets a ClassCastException.
      return (ProjectItemBundle) getObject();
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected interface of BASE Logic
   // ------------------------------------------------------------------------

   /**
    * A project item requires "security read", "security write", "modify
    * ACL", "modify", "delete" and "workflow definition read" permission to
    * create another project item.
    */
   public Capability[] getCreatorCapabilities()
      throws ApplicationException, AuthorizationException, ValidationException {
      // This returns the shared static array itself. Changing an element changes the answer for
      // every instance of this class.
      return CREATOR_CAPABILITIES;
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected scope of CR DA Logic
   // ------------------------------------------------------------------------

   /**
    * Get the parent project.
    * @return parent project or null if not found
    * @throws ApplicationException
    */
   public Project getParentProject()
      throws ApplicationException {
      try {
         Project parentProject = null;
         // Without a project path no parent is looked up, and null is returned.
         if (getProjectItemBundle().hasProjectPath()) {
            String projectPath = getProjectItemBundle().getProjectPath();
            // The parent path is everything before the last slash. For example, "/A/B" gives "/A".
            int lastSlash = projectPath.lastIndexOf("/");
            // If the only slash is at index 0, as in "/A", or there is no slash at all (-1), no
            // lookup is made and the result stays null.
            if (lastSlash > 0) {
               String parentProjectPath = projectPath.substring(0, lastSlash);
               parentProject = Project.findProjectByPath(parentProjectPath);
            }
         }
         return parentProject;
      } catch (Exception e) {
         MsgObject mo = ServerLogicCmsMsg.getMsgObject(
            ServerLogicCmsMsg.ERR_GET_PARENT_PROJ);
         // Failures from reading the bundle or from the lookup are wrapped with
         // ERR_GET_PARENT_PROJ.
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   // ------------------------------------------------------------------------
   // Protected methods in the scope of the protected scope of DelegateToRole
   // Logic
   // ------------------------------------------------------------------------

   /**
    * Set the authorized groups.
    * @param authorizedGroups new authorized groups
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   protected void setAuthorizedGroups(String[] authorizedGroups)
      throws ApplicationException, AuthorizationException,
      ValidationException {
      // The ACL taken from this logic's bundle is passed to DelegateToRoleUtil. Nothing in this
      // method writes the bundle back.
      DelegateToRoleUtil.setAuthorizedGroups(
         getProjectItemBundle().getAcl(), authorizedGroups);
   }
}
