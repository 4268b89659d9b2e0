package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Base class of the objects that are not managed (not versioned, not workflowed): a data object
 * and the ops interface that persists it.
 */
public abstract class UnmanagedObject implements Serializable
{
  private ApplicationObjectData data;

  protected UnmanagedObject(ApplicationObjectData objData)
  {
    data = objData;
  }

  /**
   * Returns the data object of this object.
   */
  public ApplicationObjectData getBaseData()
  {
    return data;
  }

  public void setData(ApplicationObjectData objData)
  {
    data = objData;
  }

  /**
   * Returns the id held by the data object, or null while the object was never saved.
   */
  public AppObjectId getId()
  {
    return data == null ? null : data.getId();
  }

  public boolean isNew()
  {
    return getId() == null;
  }

  /**
   * The ops interface that persists objects of this class.
   */
  protected abstract Class getLogicInterface();

  /**
   * The class of the data object of this class.
   */
  protected abstract Class getDataObjectClass();

  /**
   * Returns the ops named by getLogicInterface.
   */
  protected Object getOps() throws ApplicationException
  {
    try
    {
      return OpsFactory.create(getLogicInterface());
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(getClass(), mo, e);
    }
  }
}
