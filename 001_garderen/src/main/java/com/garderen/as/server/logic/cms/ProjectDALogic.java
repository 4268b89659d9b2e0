package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

//----------------------------------------------------------------------------
/**
 * Data access logic for projects
 */
public class ProjectDALogic
   extends CMSProjectItemDALogic {

   // ------------------------------------------------------------------------
   // Constants
   // ------------------------------------------------------------------------

   /** Context logger for debugging */
   private static final ContextLogger logger = LoggingManager.
      getContextLogger(ProjectDALogic.class);

   /**
    * Capabilities needed on a project item to create a project.
    */
   protected static final Capability[] CREATOR_CAPABILITIES =
      CapabilityLogic.concatenateCapabilities(
      CMSProjectItemDALogic.CREATOR_CAPABILITIES,
      new Capability[] {
         Capabilities.ADD,
         Capabilities.PROJECT_READ,
         Capabilities.PROJECT_WRITE,
         Capabilities.PROJECT_DELETE });

   // ----------------------------------------------------------------------
   // Constructor
   // ----------------------------------------------------------------------

   /**
    * Create a new instance of this logic from the relevant project bundle.
    * @param projectBundle to use for this logic
    */
   public ProjectDALogic(ProjectBundle projectBundle) {
      // The bundle must be a ProjectBundle, because getProjectBundle casts it.
      super(projectBundle);
   }

   // ------------------------------------------------------------------------
   // Protected method in the scope of the protected scope of this logic
   // ------------------------------------------------------------------------

   /**
    * Get the project bundle relevant to this logic.
    * @return project bundle relevant to this logic
    * @throws ApplicationException
    */
   protected ProjectBundle getProjectBundle()
      throws ApplicationException {
      return (ProjectBundle) getProjectItemBundle();
   }

   // ------------------------------------------------------------------------
   // Protected method in the scope of the protected interface of BASE logic
   // ------------------------------------------------------------------------

   /**
    * In addition to the capabilities needed for any project item,
    * the creator of a project must be able to "add", "read project",
    * "write project", and "delete project".
    */
   @Override
   public synchronized Capability[] getCreatorCapabilities()
      throws ApplicationException, AuthorizationException,
      ValidationException {
      // Static fields are not polymorphic. This override makes the four project capabilities
      // apply; without it, the inherited method returns only the six base ones.
      return CREATOR_CAPABILITIES;
   }

   // ------------------------------------------------------------------------
   // Protected method in the scope of the protected interface of DELEGATE TO
   // ACL logic
   // ------------------------------------------------------------------------

   /**
    * A project inherits the full ACL, so return true
    */
   protected boolean isFullAclInherited() {
      // This is true for every project, regardless of its contents.
      return true;
   }

   // ------------------------------------------------------------------------
   // Protected method in the scope of the protected interface of DELEGATE TO
   // ROLE logic
   // ------------------------------------------------------------------------

   /**
    * Propagates the authorized groups of this project to its associations.
    */
   public void propagateAuthorizedGroup(
      InheritanceLevelType inheritanceLevel)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      // Same work as propagateAuthorizedGroups. Both start from this project's own bundle.
      propagateAuthorizedGroupForProject(getProjectBundle(), inheritanceLevel);
   }

   // ------------------------------------------------------------------------
   // Protected method in the scope of the protected interface of DELEGATE TO
   // ROLE logic
   // ------------------------------------------------------------------------

   /**
    * Propagates the authorized groups of this project to its associations.
    */
   public void propagateAuthorizedGroups(
      InheritanceLevelType inheritanceLevel)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      // Same work as propagateAuthorizedGroup.
      propagateAuthorizedGroupForProject(getProjectBundle(), inheritanceLevel);
   }

   // ------------------------------------------------------------------------
   // Private methods
   // ------------------------------------------------------------------------

   /**
    * Propagates the ACL of the given project to its associations.
    *
    * @param projectBundle project data
    * @param inheritanceLevel the inheritance level that must be updated for
    * the associations
    *
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   private void propagateAuthorizedGroupForProject(
      ProjectBundle projectBundle, InheritanceLevelType inheritanceLevel)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      // Groups come from the given bundle's ACL. They are written to managed objects, static files
      // and workflow definitions, and to subprojects only for INHERIT_ALL_RECURSIVELY.
      // inheritanceLevel must not be null. Each object is saved on its own, so a failure partway
      // leaves earlier objects already changed.
      logger.debug("propagateAuthorizedGroupForProject: begin");

      String[] groupNames =
         DelegateToRoleUtil.getAuthorizedGroups(projectBundle.getAcl());
      CRProject crProject = new CRProject(projectBundle);
      RequestParameters reqParams = new RequestParameters(false);

      // Get & propagate the ACL of associated managed objects

      List managedObjects =
         crProject
         .getManagedObjects(reqParams).asList();
      // Empty lists skip the helper calls; the helper loops would do nothing for them anyway.
      if (managedObjects.size() > 0) {
         propagateAuthorizedGroupsToManagedObjects(managedObjects, groupNames);
      }

      // Get & propagate the ACL of associated static files

      List staticFiles =
         crProject
         .getStaticFiles(reqParams).asList();
      if (staticFiles.size() > 0) {
         propagateAuthorizedGroupsToStaticFiles(staticFiles, groupNames);
      }

      // Get & propagate the ACL of workflow definition

      List cmsObjects = crProject.getWfDefinitions().asList();
      if (cmsObjects.size() > 0) {
         propagateAuthorizedGroupsToCMSObjects(cmsObjects, groupNames);
      }

      // If the inheritance level of this project is "inherit all recursively"
      // then propagate it to its subprojects.

      if (inheritanceLevel.equals(InheritanceLevelType.INHERIT_ALL_RECURSIVELY)) {
         // Recursion goes as deep as the project tree, and each level repeats the whole set of
         // steps for its own subproject.
         List subprojects =
            crProject
            .getSubprojects().asList();
         if (subprojects.size() > 0) {
            propagateAuthorizedGroupsToSubprojects(
               subprojects, groupNames, inheritanceLevel);
         }
      }
      logger.debug("propagateAuthorizedGroupForProject: end");
   }

   /**
    * Sets the authorized groups of the given managed objects.
    *
    * @param managedObjectList list of CRManagedObject's
    * @param groupNames list of authorized group names
    *
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   private static void propagateAuthorizedGroupsToManagedObjects(
      List managedObjectList, String[] groupNames)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      logger.debug("propagateAuthorizedGroupsToManagedObjects: begin");

      for (
         Iterator moIter = managedObjectList.iterator(); moIter.hasNext(); ) {
         // Elements must be CRManagedObject, or the cast throws.
         CRManagedObject crmo = (CRManagedObject) moIter.next();
         ManagedObject mo = crmo.getManagedObject();
         mo.setAuthorizedGroups(groupNames);
         // Each object is committed right away, not in one batch with the others.
         mo.commit();
      }

      logger.debug("propagateAuthorizedGroupsToManagedObjects: end");
   }

   /**
    * Sets the authorized groups of the given static files.
    *
    * @param sfList list of CRStaticFile's
    * @param groupNames list of authorized group names
    *
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   private static void propagateAuthorizedGroupsToStaticFiles(
      List sfList, String[] groupNames)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      logger.debug("propagateAuthorizedGroupsToStaticFiles: begin");

      for (Iterator sfIter = sfList.iterator(); sfIter.hasNext(); ) {
         CRStaticFile crsf = (CRStaticFile) sfIter.next();
         // Elements must be CRStaticFile, or the cast throws.
         StaticFile sf = crsf.getStaticFile(); 
         sf.setAuthorizedGroups(groupNames);
         sf.commit();
      }

      logger.debug("propagateAuthorizedGroupsToStaticFiles: end");
   }

   /**
    * Sets the authorized groups of the given CMSObject.
    *
    * @param cmsObjectBundleList list of CMSObjectBundle's
    * @param groupNames list of authorized group names
    *
    * @throws ApplicationException
    */
   private void propagateAuthorizedGroupsToCMSObjects(
      List cmsObjectBundleList, String[] groupNames)
      throws ApplicationException {

      logger.debug("propagateAuthorizedGroupsToCMSObjects: begin");

      try {
         // toArray with a typed array throws ArrayStoreException if any element is not a
         // CMSObjectBundle. That typed array is also what makes the cast valid.
         CMSObjectBundle[] cmsBundles = (CMSObjectBundle[]) cmsObjectBundleList
            .toArray(new CMSObjectBundle[cmsObjectBundleList.size()]);
         for (int i = 0; i < cmsBundles.length; i++) {
            // The ACL is changed and set back on the bundle before setBundle saves that bundle
            // under its own id.
            AccessControlList acl = cmsBundles[i].getAcl();
            DelegateToRoleUtil.setAuthorizedGroups(acl, groupNames);
            cmsBundles[i].setAcl(acl);
            ConfigUtil.getCMS().setBundle(cmsBundles[i].getId(), cmsBundles[i]);
         }
      } catch (ConfigException e) {
         // Config and CMS failures are wrapped as they are. A remote failure gets
         // ERR_EJB_REMOTE_EXCEPTION, with the class rather than this instance as the source.
         throw ApplicationException.getOne(this, e);
      } catch (CMSException e) {
         throw ApplicationException.getOne(this, e);
      } catch (RemoteException e) {
         MsgObject mo = ServerLogicCmsMsg.getMsgObject(
            ServerLogicCmsMsg.ERR_EJB_REMOTE_EXCEPTION);
         throw ApplicationException.getOne(ProjectDALogic.class, mo, e);
      }

      logger.debug("propagateAuthorizedGroupsToCMSObjects: end");
   }

   /**
    * Sets the authorized groups of the given projects and subprojects
    *
    * @param projectList list of Project's
    * @param groupNames list of authorized group names
    * @param inheritanceLevel the inheritance level that must be updated for
    * the subprojects
    *
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   private void propagateAuthorizedGroupsToSubprojects(
      List projectList, String[] groupNames,
      InheritanceLevelType inheritanceLevel)
      throws ApplicationException, AuthorizationException,
      ValidationException {

      try {
         Project[] projects = (Project[]) projectList.toArray(
            new Project[projectList.size()]);
         for (int i = 0; i < projects.length; i++) {
            // Each subproject gets the top project's group names; its own earlier groups are
            // replaced.
            ProjectBundle bundle = projects[i].getProjectData().getBundle();
            AccessControlList acl = bundle.getAcl();
            DelegateToRoleUtil.setAuthorizedGroups(acl, groupNames);
            bundle.setAcl(acl);
            ConfigUtil.getCMS().setBundle(bundle.getId(), bundle);
            // The nested call runs after the subproject's ACL is saved, so the group names it
            // reads again from that bundle match groupNames. Authorization and validation
            // exceptions from it pass through unwrapped.
            propagateAuthorizedGroupForProject(bundle, inheritanceLevel);
         }
      } catch (ConfigException e) {
         throw ApplicationException.getOne(this, e);
      } catch (CMSException e) {
         throw ApplicationException.getOne(this, e);
      } catch (RemoteException e) {
         MsgObject mo = ServerLogicCmsMsg.getMsgObject(
            ServerLogicCmsMsg.ERR_EJB_REMOTE_EXCEPTION);
         throw ApplicationException.getOne(ProjectDALogic.class, mo, e);
      }
   }
}
