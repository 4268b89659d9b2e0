package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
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
 * CM modeling registrar for ObjectType.
 * 
 */
public class ObjectTypeMR extends ManagedObjectMR
{
  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------

  /**
   * Constructor
   */
  protected ObjectTypeMR(ObjectType ot, int action)
  {
    super(ot, action);
  }

  //----------------------------------------------------------------------
  // Utils
  //----------------------------------------------------------------------

  protected ObjectId createCMSObject()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The root project path is built only after the CM object has been created, and on every
    // create.
    ObjectId id = super.createCMSObject();

    manageObjectTypeRootProjectPath((ObjectType)_mo);

    return id;
  }

  protected void setExtendedData()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.setExtendedData();
    // The change-pending state is recorded only for updates. manageChangePending also rejects
    // deletes through its own isUpdate check.
    if (!isCreate())
    {
      // not on create, because child data (attributes) not there yet
      manageChangePending();
    }
  }

  protected void manageObjectTypeRootProjectPath(ObjectType ot)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Project project = createProjectPath(ot.getData().getRootPath());

    // This call will only change the ACL on the top level
    // object type project folder.
    configureObjectTypeRootProjectACL(ot, project);
  }

  protected static void configureObjectTypeRootProjectACL(ObjectType ot,
      Project project)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // A null type or project is a no-op.
    if ((ot == null) || (project == null)) return;

    try
    {
      CMS cms = getCMS();

      // obtain the current project bundle
      ProjectBundleFlags pbf = new ProjectBundleFlags();
      // Only the ACL is requested, so the bundle read carries the current ACL.
      pbf.setAcl();
      ProjectBundle pb = (ProjectBundle)
        cms.getBundle(project.getProjectData().getId(), pbf);

      // if there is no ACL, create one
      AccessControlList acl = pb.getAcl();
      // An existing ACL is kept and the new entry is appended to it.
      if (acl == null)
        acl = new AccessControlList();

      // create the default ACE for this project
      AuthzAgent allUsers =
        AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
      // All users get ADD on the root folder. The name check that follows is an exact,
      // case-sensitive match on "ObjectType".
      AccessControlEntry ace =
        new AccessControlEntry(allUsers, new Capability[] { Capabilities.ADD },
            null);

      // for the ObjectType object type, also grant delegation to role
      if (ot.getData().getName().equals("ObjectType"))
        ace.addGrantedCapability(Capabilities.DELEGATE_TO_ROLE);

      // add the ACE to the ACL for this project
      acl.addEntry(ace);

      // re-set the project ACL
      pb.setAcl(acl);
      // The whole bundle, with the extended ACL, is written back to the project.
      cms.setBundle(project.getProjectData().getId(), pb);

    } catch (CMSException ce)
    {
      throwCMSException(ce, ObjectTypeMR.class);
    } catch (RemoteException re)
    {
      throwRemoteException(re, ObjectTypeMR.class);
    }
  }

  protected void manageChangePending()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (!isUpdate()) return;  // not on insert or delete

    ObjectType ot = (ObjectType)_mo;

    // Every check up to updateChangePending must pass. Any failing one leaves the change-pending
    // state and change date untouched.
    if (!ot.hasStructuralChanges())
    {
      logger.trace("changePending update=no: no structure change");
      return;
    }

    if (!ot.getData().canCreateInstances())
    {
      logger.debug("changePending update=no: can't create instances of OT");
      return;
    }

    // our local changes have impact (calculated locally),
    //  OR the changes are flagged as impacting instances
    if (!ot.hasStructuralChangesWithImpactToInstances() && 
        !ot.getStructuralChangesImpactInstances())
    {
      // Impact is either computed locally or flagged on the type. Both false means instances need
      // no reprocessing.
      logger.debug("changePending update=no: no impact to instances of OT");
      return;
    }

    // structure changed:
    //    update changePending
    updateChangePending(ot.getData().getName());
  }

  /**
   * Update changePending.
   *
   * @param rsName record source name
   */
  protected void updateChangePending(String rsName)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("updateChangePending("
          + DebugUtil.printableString("rsName", rsName) + ')');
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName(rsName,
          CMSConstantsBase.RecordSource.TYPE);
      if (rsrc == null)
      {
        // A missing record source gives OBJECT_NOT_FOUND_ERROR with message "75", as in
        // ContentTypeMR.updateRecordSource.
        MsgObject mo = ServerPluggableMsg.getMsgObject("75", rsName);
        throw ApplicationException.getOne(
            ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
      } else
      {
        RecordSourceBundle rsBundle = new RecordSourceBundle();
        ObjectType ot = (ObjectType)_mo;
        // With no instances nothing needs reprocessing, so any earlier pending state is reset to
        // NONE.
        if (!ot.hasInstances())
        {
          // all is clear, no instances
          rsBundle.setChangePending(RecordSourceChange.NONE);
        } else
        {
          // OT has instances

          // retrieve current bundle
          RecordSourceBundleFlags rsBundleFlags = new RecordSourceBundleFlags();
          rsBundleFlags.setChangePending();
          // Only the change-pending field of the stored bundle is read, so the new state can be
          // compared with it.
          RecordSourceBundle rsBundleOld =
            (RecordSourceBundle)rsrc.getBundle(rsBundleFlags);
          RecordSourceChange currentChangePending =
            rsBundleOld.getChangePending();

          // Precedence from strongest to weakest: DATA_GEN_DEFINITE, DATA_GEN_INDEFINITE,
          // REFERENCE_DEFINITE, REFERENCE_INDEFINITE, EXPIRED. A weaker state never replaces a
          // stronger one already stored. For example, stored REFERENCE_DEFINITE plus an indefinite
          // reference change sets nothing.
          if (ot.hasDataGeneratorChanges(false))
          {
            if (ot.hasDataGeneratorChanges(true))
            {
              // unambiguous data generator changes to those instances
              // who get processed
              rsBundle.setChangePending(RecordSourceChange.DATA_GEN_DEFINITE);
            } else
            {
              // instances' data generator may or may not be changed
              //   push DATA_GEN_INDEFINITE, unless already set at higher level
              if (!RecordSourceChange.DATA_GEN_DEFINITE.equals
                  (currentChangePending))
              {
                // This overwrites REFERENCE_* or EXPIRED, but not DATA_GEN_DEFINITE.
                rsBundle.setChangePending
                  (RecordSourceChange.DATA_GEN_INDEFINITE);
              }
            }
          } else
            if (ot.hasReferenceChanges(false))
            {
              // reference changes are only recorded if no data generator
              // change is already pending
              if (!RecordSourceChange.DATA_GEN_DEFINITE.equals
                  (currentChangePending) &&
                  !RecordSourceChange.DATA_GEN_INDEFINITE.equals
                  (currentChangePending))
              {
                // Reached only when no data generator state is stored, so reference states cannot
                // demote one.
                if (ot.hasReferenceChanges(true))
                {
                  // unambiguous data reference changes to those instances
                  // who get processed
                  rsBundle.setChangePending
                    (RecordSourceChange.REFERENCE_DEFINITE);
                } else
                {
                  // instances' data reference may or may not be changed
                  //   push REFERENCE_INDEFINITE, unless already set at
                  //   higher level
                  if (!RecordSourceChange.REFERENCE_DEFINITE.equals
                      (currentChangePending))
                  {
                    // This overwrites EXPIRED or NONE, but not REFERENCE_DEFINITE.
                    rsBundle.setChangePending
                      (RecordSourceChange.REFERENCE_INDEFINITE);
                  }
                }
              }
            } else
            {
              // no data generator or reference changes: mark as EXPIRED,
              // unless a more specific change is already pending
              if (!RecordSourceChange.DATA_GEN_DEFINITE.equals
                  (currentChangePending) &&
                  !RecordSourceChange.DATA_GEN_INDEFINITE.equals
                  (currentChangePending) &&
                  !RecordSourceChange.REFERENCE_DEFINITE.equals
                  (currentChangePending) &&
                  !RecordSourceChange.REFERENCE_INDEFINITE.equals
                  (currentChangePending))
              {
                // EXPIRED is the weakest state and is set only if nothing stronger is stored.
                rsBundle.setChangePending(RecordSourceChange.EXPIRED);
              }
            }
        }

        // The change date is set on every call that gets this far, even when no new change-pending
        // value was chosen.
        rsBundle.setChangeDate(new java.util.Date()); // current time

        rsrc.setBundle(rsBundle);
      }
    } catch (RemoteException re)
    {
      throwRemoteException(re, ObjectTypeMR.class);
    } catch (CMSException ce)
    {
      throwCMSException(ce, ObjectTypeMR.class);
    }
  }
}
