/*
 * Remote home for workflow process entity beans, built on EntityEJBHome. Every method forwards one
 * of the public MethodDescriptor fields plus its arguments to the superclass and returns or
 * rethrows what comes back. The constructor hands the superclass WfProcess_ylpgs8_EOImpl.class.
 * The descriptor fields are never assigned here, so they are filled in from outside before use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfProcess_ylpgs8_HomeImpl extends EntityEJBHome implements WfProcessHome, PlatformConstants {
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
   public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getEJBMetaData;
   public MethodDescriptor md_getHomeHandle;

   public WfProcess_ylpgs8_HomeImpl() {
      super(WfProcess_ylpgs8_EOImpl.class);
   }

   /**
    * RemoteException, FinderException and CMSException pass through unchanged. A failed cast to
    * WfProcess, or any other exception including runtime ones, becomes a FinderException whose
    * message ends with its toString().
    */
   public WfProcess findByPrimaryKey(WfId pk) throws FinderException, CMSException, RemoteException {
      Object obj = null;

      try {
         obj = super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, pk);
         return (WfProcess)obj;
      } catch (Exception e) {
         if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else if (e instanceof FinderException) {
            throw (FinderException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new FinderException("Error while finding bean: " + e.toString());
         }
      }
   }

   public EJBMetaData getEJBMetaData() throws RemoteException {
      return super.getEJBMetaData(this.md_getEJBMetaData);
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      return super.getHomeHandle(this.md_getHomeHandle);
   }

   /**
    * Overloads are chosen at compile time, so a Handle held in an Object variable lands here with
    * md_ejbRemove_O, not in the Handle overload below.
    */
   public void remove(Object pk) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_O, pk);
   }

   /**
    * Only arguments statically typed as Handle reach this overload and its own
    * md_ejbRemove_javax_ejb_Handle descriptor.
    */
   public void remove(Handle h) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_javax_ejb_Handle, h);
   }
}
