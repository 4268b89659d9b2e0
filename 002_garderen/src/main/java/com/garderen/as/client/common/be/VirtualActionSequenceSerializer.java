/*
 * Stores and retrieves a virtual action sequence through the system's serialized-object store,
 * using the operation id's string as the key.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

public class VirtualActionSequenceSerializer implements IVirtualActionSequenceSerializer
{

  public VirtualActionSequenceSerializer()
  {
  }

  /**
   * Returns null for a null id, for a missing entry, or when the stored object is not a virtual
   * action sequence.
   */
  public VirtualActionSequence load(ObjectId opId) throws ApplicationException
  {
    VirtualActionSequence ret = null;
    try
    {
      if (opId != null)
      {
        SerializedObject so = VcmSystem.loadSerializedObject(opId.getId());
        if (so != null)
        {
          Object objInst = so.getObject();
          if (objInst != null && objInst instanceof VirtualActionSequence)
          {
            ret = (VirtualActionSequence) objInst;
          }
        }
      }
      return ret;
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Unlike load, this requires a non-null opId; validation errors from the store come back as
   * ApplicationException.
   */
  public void save(ObjectId opId, VirtualActionSequence vas) throws ApplicationException
  {
    SerializedObject so = new SerializedObject(opId.getId(), vas);
    try
    {
      VcmSystem.saveSerializedObject(so);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(this, e);
    }

  }
}
