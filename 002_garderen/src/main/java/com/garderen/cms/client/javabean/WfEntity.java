package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * The superclass for all workflow entities.
 *
 */
public class WfEntity extends ObjectWrapper implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

  /**
   * Return underlying EJB instance.
   *
   * @return EJB instance
   */
  public com.garderen.cms.client.ejb.WfEntity getWrappedWfEntity() throws RemoteException
  {
    // Assumes the wrapped object is a remote entity; any other type fails here with a
    // ClassCastException.
    return (com.garderen.cms.client.ejb.WfEntity)getWrappedObject();
  }

  /**
   * Returns the workflow id of this entity.
   *
   * @return WfId of this entity
   */
  public WfId getId()
    throws CMSException, RemoteException
  {
    // Each call is a remote call and the id is not cached on the bean.
    return getWrappedWfEntity().getId();
  }

  /**
   * Returns the properties specified by the flags.
   *
   * @param flags  The set of properties to return
   * @return A bundle of properties specified by the flags
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    // Only the properties chosen by flags are filled in the returned bundle.
    return getWrappedWfEntity().getBundle(flags);
  }

  /**
   * Deletes this entity object.
   */
  public void remove()
    throws CMSException, RemoteException, RemoveException
  {
    // This deletes the remote entity, but the wrapper is not cleared, so later calls still go to
    // the deleted entity.
    getWrappedWfEntity().remove();
  }

  //
  // Protected to disallow direct instantiation.
  //
  protected WfEntity()
  {
  }
}
