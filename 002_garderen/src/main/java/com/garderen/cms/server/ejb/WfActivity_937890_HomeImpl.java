/*
 * Home object for the WfActivity entity bean. Each home method forwards to the EntityEJBHome
 * superclass, together with the MethodDescriptor field named after it. The constructor hands
 * WfActivity_937890_EOImpl to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfActivityHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfActivity_937890_HomeImpl
  extends EntityEJBHome
  implements WfActivityHome, PlatformConstants
{
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  public MethodDescriptor md_getEJBMetaData;
  public MethodDescriptor md_getHomeHandle;

  public WfActivity_937890_HomeImpl()
  {
    super(WfActivity_937890_EOImpl.class);
  }

  public WfActivity findByPrimaryKey(WfId pk) throws FinderException, CMSException, RemoteException
  {
    try {
      // The superclass result is cast to WfActivity, the remote type returned to callers.
      return (WfActivity)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, pk);
    }
    catch (Exception e) {
      // RemoteException, FinderException and CMSException pass through unchanged.
      if ((e instanceof RemoteException))
        throw ((RemoteException)e);
      if ((e instanceof FinderException))
        throw ((FinderException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any other exception becomes a FinderException whose message holds only the original's
      // toString, so its cause and stack trace are lost.
      throw new FinderException(new StringBuilder().append("Error while finding bean: ").append(e.toString()).toString());
    }
  }

  public EJBMetaData getEJBMetaData() throws RemoteException
  {
    return super.getEJBMetaData(this.md_getEJBMetaData);
  }

  public HomeHandle getHomeHandle() throws RemoteException
  {
    return super.getHomeHandle(this.md_getHomeHandle);
  }

  /**
   * The two remove overloads differ only in taking a primary key or a Handle, each with its own
   * descriptor.
   */
  public void remove(Object pk) throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_O, pk);
  }

  public void remove(Handle h) throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_javax_ejb_Handle, h);
  }
}
