/*
 * Serves as the home for WfRole entities. It hands the object class WfRole_in07iq_EOImpl to
 * EntityEJBHome and turns each home method into a call on the matching superclass method, passing
 * its own MethodDescriptor field.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class WfRole_in07iq_HomeImpl extends EntityEJBHome implements WfRoleHome, PlatformConstants {
   
   /**
    * None of these public descriptors is assigned in this class; each method hands its field to
    * the superclass as it stands.
    */
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
   public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getEJBMetaData;
   public MethodDescriptor md_getHomeHandle;
   
   public WfRole_in07iq_HomeImpl() {
      super(WfRole_in07iq_EOImpl.class);
   }
   
   /**
    * RemoteException, FinderException and CMSException are rethrown unchanged. Any other exception
    * becomes a FinderException whose message holds only the toString text of the original, e.g.
    * "Error while finding bean: java.lang.IllegalStateException".
    */
   public WfRole findByPrimaryKey(WfId primaryKey) throws FinderException, CMSException, RemoteException {
      try {
         return (WfRole)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, primaryKey);
      } catch (Exception e) {
         if(e instanceof RemoteException) {
            throw (RemoteException)e;
         } else if(e instanceof FinderException) {
            throw (FinderException)e;
         } else if(e instanceof CMSException) {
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
    * There are two remove overloads, one by primary key and one by Handle, each with its own
    * descriptor. Their exceptions come straight from the superclass.
    */
   public void remove(Object p) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_O, p);
   }
   
   public void remove(Handle p) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_javax_ejb_Handle, p);
   }
}
