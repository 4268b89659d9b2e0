/*
 * Serves as the server-side home for WfAssignment beans: each home method hands its call to the
 * EntityEJBHome base class together with the public MethodDescriptor field for that call. None of
 * the five descriptor fields is assigned in this class, so they must be set before any home method
 * runs.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfAssignmentHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfAssignment_cz9ukg_HomeImpl extends EntityEJBHome
  implements WfAssignmentHome, PlatformConstants
{
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getEJBMetaData;
  public MethodDescriptor md_getHomeHandle;

  public WfAssignment_cz9ukg_HomeImpl()
  {
    // Gives the base home the class that implements the bean's remote object; nothing else is set
    // up in this constructor.
    super(WfAssignment_cz9ukg_EOImpl.class);
  }

  public WfAssignment findByPrimaryKey(WfId id) throws FinderException, CMSException, RemoteException {
    try
    {
      return (WfAssignment)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
    }
    catch (java.lang.Exception e) {
      if (e instanceof RemoteException) {
        throw ((RemoteException)e);
      }
      if (e instanceof FinderException) {
        throw ((FinderException)e);
      }
      if (e instanceof CMSException) {
        throw ((CMSException)e);
      }
      // Any other failure is reported as a finder error
      throw new FinderException("Error while finding bean: " + e.toString()); }
  }

  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    return super.getEJBMetaData(this.md_getEJBMetaData);
  }

  public HomeHandle getHomeHandle() throws RemoteException {
    return super.getHomeHandle(this.md_getHomeHandle);
  }

  /**
   * Each remove overload passes its own descriptor, so the key form and the handle form stay
   * distinct even though both take one argument.
   */
  public void remove(Object primaryKey) throws RemoteException, RemoveException {
    super.remove(this.md_ejbRemove_O, primaryKey);
  }

  public void remove(Handle handle) throws RemoteException, RemoveException {
    super.remove(this.md_ejbRemove_javax_ejb_Handle, handle);
  }
}
