/*
 * Home for the WfRequester entity bean. Each method hands its call, together with a per-method
 * descriptor held in a public field, to the EntityEJBHome superclass, which is built with the
 * bean's object implementation class. findByPrimaryKey also narrows the superclass's broad
 * exception to the checked exceptions the method declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRequesterHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfRequester_kq63bs_HomeImpl
  extends EntityEJBHome
  implements WfRequesterHome, PlatformConstants
{
  /**
   * Passed straight to the superclass. Nothing in this class assigns it or any of the other md_
   * fields.
   */
  public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
  
  public WfRequester_kq63bs_HomeImpl()
  {
    super(WfRequester_kq63bs_EOImpl.class);
  }
  
  public WfRequester findByPrimaryKey(WfId paramWfId)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      return (WfRequester)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, paramWfId);
    }
    catch (Exception localException)
    {
      // RemoteException, FinderException and CMSException are rethrown as they are. Any other
      // exception becomes a FinderException whose message holds the original's toString, with no
      // cause attached.
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof FinderException)) {
        throw ((FinderException)localException);
      }
      if ((localException instanceof CMSException)) {
        throw ((CMSException)localException);
      }
      throw new FinderException(new StringBuffer("Error while finding bean: ").append(localException.toString()).toString());
    }
  }
  
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  
  public void remove(Handle paramHandle)
    throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_javax_ejb_Handle, paramHandle);
  }
  
  public MethodDescriptor md_ejbRemove_O;
  
  public void remove(Object paramObject)
    throws RemoteException, RemoveException
  {
    super.remove(this.md_ejbRemove_O, paramObject);
  }
  
  public MethodDescriptor md_getEJBMetaData;
  
  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    return super.getEJBMetaData(this.md_getEJBMetaData);
  }
  
  public MethodDescriptor md_getHomeHandle;
  
  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    return super.getHomeHandle(this.md_getHomeHandle);
  }
}
