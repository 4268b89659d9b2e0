/*
 * Acts as the remote home for the process manager bean. It lets callers find a bean by WfId, fetch
 * metadata and the home handle, and remove a bean by primary key or by Handle, passing a
 * MethodDescriptor to EntityEJBHome for each operation. The class declares no create method
 * itself.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfProcessMgrHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfProcessMgr_cp7ut4_HomeImpl extends EntityEJBHome
  implements WfProcessMgrHome, PlatformConstants
{
  /**
   * These descriptors are public and not assigned here. Each is passed directly to the superclass
   * call of the same purpose.
   */
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getEJBMetaData;
  public MethodDescriptor md_getHomeHandle;

  public WfProcessMgr_cp7ut4_HomeImpl()
  {
    super(WfProcessMgr_cp7ut4_EOImpl.class);
  }

  /**
   * The result is cast to the remote WfProcessMgr interface. Instances are built from
   * WfProcessMgr_cp7ut4_EOImpl, which is given to the superclass in the constructor.
   */
  public WfProcessMgr findByPrimaryKey(WfId id)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      return (WfProcessMgr)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
    }
    catch (Exception e) {
      // In this remote home, RemoteException is rethrown first. Any exception other than
      // RemoteException, FinderException and CMSException becomes a FinderException carrying only
      // its text.
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof FinderException)) {
        throw ((FinderException)e);
      }
      if ((e instanceof CMSException))
        throw ((CMSException)e);
      throw new FinderException("Error while finding bean: " + e.toString());
    }
  }

  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    return super.getEJBMetaData(this.md_getEJBMetaData);
  }

  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    return super.getHomeHandle(this.md_getHomeHandle);
  }

  public void remove(Object primaryKey)
    throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_O, primaryKey);
  }

  /**
   * The two remove overloads use separate descriptors, md_ejbRemove_O for a primary key and
   * md_ejbRemove_javax_ejb_Handle for a Handle.
   */
  public void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_javax_ejb_Handle, handle);
  }
}
