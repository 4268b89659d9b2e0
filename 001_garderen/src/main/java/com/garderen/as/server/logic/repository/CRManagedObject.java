/*
 * Ties a ManagedObject to the RecordBundle the CMS keeps for its content, so the object can be
 * handled as a record of the content repository. One constructor fetches the bundle itself through
 * the object's content management id. The other takes a bundle that was already fetched, as the
 * paging list adapter passes in. Deletion goes through the ManagedObject rather than through the
 * record.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * ContentRepository RecordServer representation of a ManagedObject.
 */
public class CRManagedObject extends CRRecord
{
  private ManagedObject  managedObject;

  /**
   * Looks up the RecordBundle of the given ManagedObject.
   *
   * @throws ApplicationException
   */
  public CRManagedObject(ManagedObject managedObjectIn) throws ApplicationException
  {
    // The bundle is looked up in a static helper because it has to exist before the super
    // constructor call.
    super(getRecordBundleForManagedObject(managedObjectIn));
    setManagedObject(managedObjectIn);
  }

  public CRManagedObject(ManagedObject managedObjectIn, RecordBundle bundleIn)
  {
    super(bundleIn);
    setManagedObject(managedObjectIn);
  }

  private static RecordBundle getRecordBundleForManagedObject(ManagedObject mObject) throws ApplicationException
  {
    try
    {
      RecordBundle rb = null;
      ManagedObjectVCMRef vcmRef = mObject.getContentManagementId();
      // An object with no content management id yields a null bundle, which is passed on to the
      // superclass unchanged.
      if (vcmRef != null)
      {
        ObjectId vcmID = new ObjectId(vcmRef.getId());
        // BUNDLE_FLAGS, taken from the record base class, chooses which bundle fields the CMS
        // returns.
        rb = (RecordBundle) ConfigUtil.getCMS().getBundle(vcmID, BUNDLE_FLAGS);
      }
      return rb;
    }
    catch (ConfigException ce)
    {
      // Configuration, CMS and remote failures each map to their own error code; only the remote
      // case adds message 11.
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, CRManagedObject.class, ce);
    }
    catch (CMSException ce)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, CRManagedObject.class, ce);
    }
    catch (RemoteException e)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, CRManagedObject.class, mo, e);
    }
  }

  private void setManagedObject(ManagedObject mo)
  {
    managedObject = mo;
  }

  public ManagedObject getManagedObject()
  {
    return managedObject;
  }

  /**
   * For a CRManagedObject, deleting removes the underlying ManagedObject.
   *
   * @throws AuthorizationException
   */
  public void delete() throws ApplicationException, AuthorizationException, ValidationException
  {
    // The object's own remove does the deletion; this wrapper's record bundle is not touched here.
    getManagedObject().remove();
  }

}
