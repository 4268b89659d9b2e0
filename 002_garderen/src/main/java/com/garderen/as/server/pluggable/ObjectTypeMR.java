package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * OT MR
 */
public class ObjectTypeMR extends ManagedObjectMR
{
  /**
   * Constructor
   */
  protected ObjectTypeMR(ObjectType ot, int action)
  {
    super(ot, action);
  }

  /**
   * Override the create method so we can update the ACL on the root project
   */
  protected ObjectId createCMSObject()
       throws ApplicationException, AuthorizationException, ValidationException
  {
    // The base create runs first. If it throws, no root project path is created and no ACL is
    // touched.
    ObjectId id = super.createCMSObject();

    // Update the ACL on the root project for this OT
    ObjectType ot = (ObjectType)_mo;
    manageObjectTypeRootProjectPath(ot);

    return id;
  }

  /**
   * Override the extended data method so we can set the change pending for
   * the associated objects.
   */
  protected void setExtendedData()
                 throws ApplicationException, AuthorizationException, ValidationException
  {
    // Base extended data is set before the change-pending work. Creates stop after it, because
    // only updates mark record sources.
    super.setExtendedData();

    // Do nothing on create
    if (isCreate()) return;

    // Update the any associated record sources to indicate
    // changes pending for that source.
    manageChangePending();
  }

  /**
   * Manages the root project path for the OT and updates the ACL
   * if appropriate.
   *
   * @param ot
   *          the ObjectType to work with.
   */
  protected void manageObjectTypeRootProjectPath(ObjectType ot) throws ApplicationException, AuthorizationException, ValidationException
  {
    // Create the path
    Project project = createProjectPath(ot.getData().getRootPath());

    configureObjectTypeRootProjectACL(ot, project);
  }

  /**
   * Configures the object type project's acl so that:
   *
   *   o - All users can instantiate the objects for the object type represented by
   *       the object type's name.
   */
  protected static void configureObjectTypeRootProjectACL(ObjectType ot,
                                                          Project    project) throws ApplicationException, AuthorizationException, ValidationException
  {
    // Null arguments return silently instead of raising an error.
    if ((ot == null) || (project == null))
    {
      return;
    }

    try
    {
      CMS             cms = getCMS();
      ProjectBundleFlags pbf = new ProjectBundleFlags();
      pbf.setAcl();
      ProjectBundle     pb  = (ProjectBundle)cms.getBundle(project.getProjectData().getId(), pbf);
      // The existing ACL is extended, so entries already on the project are kept. A project with
      // no ACL gets a fresh one.
      AccessControlList acl = pb.getAcl();
      if (acl == null)
        acl = new AccessControlList();

      // Grant All Users "Add" capability for instances.
      AuthzAgent allUsers = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);

      AccessControlEntry ace = new AccessControlEntry(allUsers, new Capability[]{CapabilityLogic.VCM_ADD_CAPABILITY}, null);

      // Grant the ObjectType branch the capability
      // to delegate its own privileges.
      if (ot.getData().getName().equals("ObjectType"))
      {
        // Only the object type named exactly "ObjectType" gets delegation, added to the same All
        // Users entry.
        ace.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
      }

      acl.addEntry(ace);

      pb.setAcl(acl);

      cms.setBundle(project.getProjectData().getId(), pb);
    }
    catch (CMSException e)
    {
      // Both failure kinds are handed to the base-class helpers with this class for context.
      throwCMSException(e, ObjectTypeMR.class);
    }
    catch (RemoteException re)
    {
      throwRemoteException(re, ObjectTypeMR.class);
    }
  }

  /**
   * This method does all the work to update any associated record
   * sources to reflect pending changes
   */
  protected void manageChangePending() throws ApplicationException,
                                              AuthorizationException, ValidationException
  {
    // We only need to handle updates.
    if (!isUpdate()) return;

    ObjectType ot = (ObjectType)_mo;

    // If we have no structural changes, no work to do.
    if (!ot.hasStructuralChanges())
    {
      // Each skip is logged at debug level, so a missing change-pending update can be traced to
      // its reason.
      logger.debug("changePending update=no: no structure change");
      return;
    }

    // If we can't create instances, no work to do.
    if (!ot.getData().canCreateInstances())
    {
      logger.debug("changePending update=no: can't create instances of OT");
      return;
    }

    // The record source is looked up by the object type's own name.
    updateChangePending(ot.getData().getName());
  }

  /** Updates the record source that matches the specified name with a changePending */
  protected void updateChangePending(String rsName) throws ApplicationException,
                                                           AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- updateChangePending(String name)");
      DebugUtil.logParam(logger, "updateChangePending", "name", rsName);
    }

    try
    {
      // Goto the repository and get the Record Source that is
      // associated with this object type.
      CMS cms = getCMS();
      RecordSource rsrc = (RecordSource)cms.findObjectByName(rsName, CMSConstants.RecordSource.TYPE);
      // A missing record source raises OBJECT_NOT_FOUND_ERROR instead of being skipped.
      if (rsrc == null)
      {
        MsgObject mo = ServerPluggableMsg.getMsgObject("75", rsName);
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
      }

      // A fresh bundle is filled in. In the branches that keep the stored value, no change pending
      // is set on it, but every path that reaches the save sets the change date.
      RecordSourceBundle rsBundle = new RecordSourceBundle();
      ObjectType         ot       = (ObjectType)_mo;

      // If we have no instances then
      // we can have no change pending.
      if (!ot.hasInstances())
      {
        // No instances means nothing to republish, so NONE replaces any earlier value, however
        // severe.
        rsBundle.setChangePending(RecordSourceChange.NONE);
      }
      else
      {
        RecordSourceBundleFlags rsBundleFlags = new RecordSourceBundleFlags();
        rsBundleFlags.setChangePending();
        // Obtain the current change pending
        RecordSourceBundle rsBundleOld = (RecordSourceBundle)rsrc.getBundle(rsBundleFlags);
        // The stored value is read only so it is never lowered. Severity runs DATA_GEN_DEFINITE,
        // DATA_GEN_INDEFINITE, REFERENCE_DEFINITE, REFERENCE_INDEFINITE, then EXPIRED, and each
        // branch below sets a value only if it is not below the stored one. For example, a stored
        // REFERENCE_DEFINITE with a reference change where hasReferenceChanges(true) is false is
        // left as it is.
        RecordSourceChange currentChangePending = rsBundleOld.getChangePending();

        // Now update the change pending
        if (ot.hasDataGeneratorChanges(false))
        {
          // This is checked only after the false form, so DATA_GEN_DEFINITE needs both forms to be
          // true.
          if (ot.hasDataGeneratorChanges(true))
          {
            // If we have data generator changes and if
            // the OT is checked out, then a republish
            // is definitely required.  This trumps any
            // previous change pending.

            rsBundle.setChangePending(RecordSourceChange.DATA_GEN_DEFINITE);
          }
          else
          {
            // Since the OT is checked in, then the republish
            // is indefinite based on whether a check out occurs.
            // This trumps any previous change pending except definite
            // data generation.

            if (!RecordSourceChange.DATA_GEN_DEFINITE.equals(currentChangePending))
            {
              rsBundle.setChangePending(RecordSourceChange.DATA_GEN_INDEFINITE);
            }
            // else
            // we leave the current since the current is worse than indefinite data
            // generation.
          }
        }
        else if (ot.hasReferenceChanges(false))
        {
          // If there was DG, reduction would be impossible.  If there was already Indefinite
          // REF, no further indication of reduction of the severity is given, even if there
          // is definite REF.
          if ((!RecordSourceChange.DATA_GEN_DEFINITE.equals(currentChangePending)) &&
              (!RecordSourceChange.DATA_GEN_INDEFINITE.equals(currentChangePending)))
          {
            // A stored REFERENCE_INDEFINITE with this true becomes REFERENCE_DEFINITE. A stored
            // DATA_GEN_INDEFINITE never reaches here and is kept.
            if (ot.hasReferenceChanges(true))
            {
              // If we have reference changes and if
              // the OT is checked out, then a republish
              // is definitely required.

              rsBundle.setChangePending(RecordSourceChange.REFERENCE_DEFINITE);
            }
            else if (!RecordSourceChange.REFERENCE_DEFINITE.equals(currentChangePending))
            {
              // Since the OT is checked in, then the republish
              // is indefinite based on whether a check out occurs.
              // This trumps any previous change pending except definite
              // data generation and reference.
              rsBundle.setChangePending(RecordSourceChange.REFERENCE_INDEFINITE);
            }
            // else
            // we keep the current definite reference indication as is.
          }
        }
        else
        {
          // If a definite data generator or reference was made before, we stay at that level of bad news --
          // indefinite data generator, indefinite reference, or expired
          if ((!RecordSourceChange.DATA_GEN_DEFINITE.equals(currentChangePending)) &&
              (!RecordSourceChange.DATA_GEN_INDEFINITE.equals(currentChangePending)) &&
              (!RecordSourceChange.REFERENCE_DEFINITE.equals(currentChangePending)) &&
              (!RecordSourceChange.REFERENCE_INDEFINITE.equals(currentChangePending)))
          {
            // If there are no DG changes, no REF changes and therefore nothing to undo, then we indicate
            // that what was true is now old news. This may be the first or another RS EXPIRED.
            rsBundle.setChangePending(RecordSourceChange.EXPIRED);
          }
          // else
          // leave untouched
        }
      }

      // Set the date to today
      rsBundle.setChangeDate(new Date());

      // Save to repository
      rsrc.setBundle(rsBundle);
    }
    catch (RemoteException re)
    {
      throwRemoteException(re, ObjectTypeMR.class);
    }
    catch (CMSException e)
    {
      throwCMSException(e, ObjectTypeMR.class);
    }

    // LOG_END is reached only when no exception was raised.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- updateChangePending()");
    }
  }
}
